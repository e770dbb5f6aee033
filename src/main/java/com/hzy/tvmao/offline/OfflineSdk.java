/*
 * Implements BaseSDK by forwarding each request to a control-package facade or service
 * (RemoteFacade, BrandFacade, CountryFacade, ServiceOwner). Each call first converts the caller's
 * IRequestResult with ResultAdapter.wrap, so results arrive through the caller's own listener. A
 * new facade is created on every call, so the only state kept between calls is the lazily built
 * SingleKeyTester. getDvbsStb does not report through its result and throws instead.
 */
package com.hzy.tvmao.offline;

import android.content.Context;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.control.BrandFacade;
import com.hzy.tvmao.control.CountryFacade;
import com.hzy.tvmao.control.RemoteFacade;
import com.hzy.tvmao.control.ResultAdapter;
import com.hzy.tvmao.control.ServiceOwner;
import com.hzy.tvmao.control.SingleKeyTester;
import com.hzy.tvmao.control.param.IrDataParam;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;

public class OfflineSdk implements BaseSDK {

    /**
     * Created on the first single-key test and then reused for every later one on this instance.
     */
    private SingleKeyTester singleKeyTester;

    public OfflineSdk() {
    }

    /**
     * The parameter order here is brandId, typeId, sourceType, pageNo, keyword, matching
     * RemoteFacade.getRemoteList rather than the public getAllRemoteIds signature.
     */
    private static void fetchRemoteIds(int brandId, int typeId, int sourceType, int pageNo, String keyword, final IRequestResult<RemoteList> result) {
        new RemoteFacade().getRemoteList(brandId, typeId, sourceType, pageNo, keyword, ResultAdapter.wrap(result));
    }

    private static void fetchIrData(IrDataParam param, final IRequestResult<IrDataList> result) {
        new RemoteFacade().getIrData(param, ResultAdapter.wrap(result));
    }

    @Override
    public void getAllRemoteIds(int brandId, int typeId, int pageNo, int sourceType, String keyword, IRequestResult<RemoteList> result) {
        // getAllRemoteIds receives pageNo before sourceType; the two are swapped back here, so
        // editing either signature needs care to keep the values in the right slots.
        fetchRemoteIds(brandId, typeId, sourceType, pageNo, keyword, result);
    }

    @Override
    public void getAreaId(String country, String province, String city, final IRequestResult<Integer> result) {
        new ServiceOwner().getAreaId(country, province, city, ResultAdapter.wrap(result));
    }

    @Override
    public void getBrandList(int categoryId, String keyword, final IRequestResult<BrandList> result) {
        new BrandFacade().getBrandList(categoryId, keyword, ResultAdapter.wrap(result));
    }

    @Override
    public Context getContext() {
        // Returns the context held by KookongSDK; this class keeps no Context of its own.
        return KookongSDK.getContext();
    }

    @Override
    public void getCountryList(final IRequestResult<CountryList> result) {
        new CountryFacade().getCountryList(ResultAdapter.wrap(result));
    }

    @Override
    public void getDvbsStb(IRequestResult<RemoteList> result) {
        // Always throws a RuntimeException and never calls result, so callers get an exception on
        // their own thread rather than an onFail.
        throw new RuntimeException("getDvbsStb暂不支持在线获取");
    }

    @Override
    public void getIptvBrandList(int provinceId, final IRequestResult<StbList> result) {
        new ServiceOwner().getIptvList(provinceId, ResultAdapter.wrap(result));
    }

    @Override
    public void getOperater(int countryId, final IRequestResult<SpList> result) {
        new ServiceOwner().getSpList(countryId, ResultAdapter.wrap(result));
    }

    @Override
    public void getRemoteDataById(IrDataParam param, final IRequestResult<IrDataList> result) {
        fetchIrData(param, result);
    }

    @Override
    public void getSingleKeyTestIrData(String brandId, String remoteId, String keyCode, boolean remoteKeyListener, boolean isCustomSetting, final BaseService.RequestCallback listener) {
        // The null check makes creation lazy; the check is not synchronized.
        if (singleKeyTester == null) {
            singleKeyTester = new SingleKeyTester();
        }
        // Only brandId, remoteId, keyCode, remoteKeyListener and listener are forwarded to the
        // tester.
        singleKeyTester.fetchTestKeys(brandId, remoteId, keyCode, remoteKeyListener, listener);
    }
}
