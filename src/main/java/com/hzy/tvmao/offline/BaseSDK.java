package com.hzy.tvmao.offline;

import android.content.Context;

import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.control.param.IrDataParam;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;

/**
 * The IR-code calls of the SDK; SDKSwitcher picks the implementation.
 */
public interface BaseSDK {
    void getAllRemoteIds(int brandId, int typeId, int pageNo, int sourceType, String keyword, IRequestResult<RemoteList> result);

    void getAreaId(String country, String province, String city, IRequestResult<Integer> result);

    void getBrandList(int categoryId, String keyword, IRequestResult<BrandList> result);

    Context getContext();

    void getCountryList(IRequestResult<CountryList> result);

    void getDvbsStb(IRequestResult<RemoteList> result);

    void getIptvBrandList(int provinceId, IRequestResult<StbList> result);

    void getOperater(int countryId, IRequestResult<SpList> result);

    void getRemoteDataById(IrDataParam param, IRequestResult<IrDataList> result);

    void getSingleKeyTestIrData(String brandId, String remoteId, String keyCode, boolean remoteKeyListener, boolean isCustomSetting, BaseService.RequestCallback listener);
}
