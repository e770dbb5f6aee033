/*
 * Checks the KookongSDK entry points against the data that MyApp.initSdk loads. Each call fills an
 * ISyncRequest holder, and the test reads getData or isSuccess right after the call returns, so
 * every result must already be set by then. Results are chained from call to call: an area id
 * feeds the operator lookup, and the operators' spIds feed the IPTV and remote-id queries. The
 * remote ids found here are the same ones the activity tests expect. After each test, Waits.idle
 * drains any pending work so that nothing carries into the next test.
 */
package com.hzy.tvmao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hzy.tvmao.interf.ISingleMatchResult;
import com.hzy.tvmao.interf.ISyncRequest;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RcTestRemoteKeyV3;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.SpList;

import app.Waits;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KookongSDKTest {

    @After
    public void endIdle() throws Exception {
        Waits.idle();
    }

    @Before
    public void setUp() {
        // Every test calls KookongSDK statics, so the SDK is initialised again before each one
        // against the test application.
        MyApp.initSdk(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deviceTypesAndBrandsHotFirst() {
        // The null argument yields all 13 device types, which is the same count the device-type
        // grid in AddFlowTest shows.
        assertEquals(13, KookongSDK.getSupportDevices(null).size());
        ISyncRequest<BrandList> brands = new ISyncRequest<>();
        // For device type 2, a hotCount of 2 marks the first two entries as hot brands, ahead of
        // the entries ordered by initial.
        KookongSDK.getBrandListFromNet(2, brands);
        assertEquals(2, brands.getData().hotCount);
        assertEquals("Brightvale", brands.getData().brandList.get(0).ename);
        assertEquals("C", brands.getData().brandList.get(1).initial);
        // The same holder is reused, so the second call replaces its data and the size check sees
        // only the keyword-filtered list.
        KookongSDK.getSdkSwitcher().getSDK().getBrandList(2, "珂", brands);
        assertEquals(1, brands.getData().brandList.size());
    }

    @Test
    public void areaOperatorsIptvAndDvbs() {
        ISyncRequest<Integer> area = new ISyncRequest<>();
        // The resulting area id is passed on to getOperaters and to getAllRemoteIds below; unknown
        // names fail, as unknownIdsFail shows.
        KookongSDK.getAreaId("广东省", "深圳市", "南山区", area);
        ISyncRequest<SpList> sps = new ISyncRequest<>();
        KookongSDK.getOperaters(area.getData(), sps);
        assertEquals(0, sps.getData().spList.get(0).type);
        assertEquals(1, sps.getData().spList.get(1).type);
        ISyncRequest<com.seldeno.app.data.StbList> stbs = new ISyncRequest<>();
        // The IPTV lookup takes the spId of the second operator, the one whose type is 1.
        KookongSDK.getIPTV(sps.getData().spList.get(1).spId, stbs);
        assertEquals(11, stbs.getData().stbList.get(0).bid);
        ISyncRequest<RemoteList> rids = new ISyncRequest<>();
        // The ids are asserted in the order returned, 102 before 101, so the result is not sorted
        // ascending.
        KookongSDK.getAllRemoteIds(1, 0, sps.getData().spList.get(0).spId, area.getData(), rids);
        assertEquals(Arrays.asList(102, 101), rids.getData().rids);
        // The offline DVB-S query writes into the same rids holder and replaces 102,101 with
        // 105,106, the same ids the DVB-S row passes as pre_rids in AddFlowTest.
        KookongSDK.getSdkSwitcher().getOfflineSDK().getDvbsStb(rids);
        assertEquals(Arrays.asList(105, 106), rids.getData().rids);
        ISyncRequest<com.seldeno.app.data.CountryList> countries = new ISyncRequest<>();
        KookongSDK.getCountryList(countries);
        assertEquals("CN", countries.getData().countryList.get(0).countryCode);
    }

    @Test
    public void remoteIdsThenIrData() {
        ISyncRequest<RemoteList> rids = new ISyncRequest<>();
        // Device type 5 with brand 51 gives 154 then 153; the air-conditioner flow in AddFlowTest
        // starts from exactly this list.
        KookongSDK.getAllRemoteIds(5, 51, 0, 0, rids);
        assertEquals(Arrays.asList(154, 153), rids.getData().rids);
        ISyncRequest<IrDataList> ir = new ISyncRequest<>();
        // The ids go in as one comma-separated string, and the results come back in that order:
        // index 0 is rid 108 and index 1 is rid 153.
        KookongSDK.getIRDataById("108,153", 2, ir);
        IrData tv = ir.getData().getIrDataList().get(0);
        assertEquals(38000, tv.fre);
        assertEquals("power", tv.keys.get(0).fkey);
        assertTrue(tv.keys.get(0).pulse.startsWith("9000,4500,"));
        IrData ac = ir.getData().getIrDataList().get(1);
        assertEquals(2, ac.type);
        assertEquals("16-30", ac.exts.get(3));
    }

    @Test
    public void keyByKeyMatchAndKeyRepair() {
        final List<Object> events = new ArrayList<>();
        // Each callback appends to events in order, so the test reads them by index: 0 is the
        // first key group, 1 the next group, 2 the matched rid and 3 the no-match marker.
        ISingleMatchResult result = new ISingleMatchResult() {
            public void onError() { events.add("error"); }
            public void onMatchedIR(String rid) { events.add(rid); }
            public void onNextGroupKey(List<RcTestRemoteKeyV3> keys) { events.add(keys); }
            public void onNotMatchIR() { events.add("none"); }
        };
        KKSingleMatchManager matcher = new KKSingleMatchManager();
        // Matching brand 21 over candidates 107, 108 and 109 first offers the power key
        // (functionId 1) that is shared by 108 and 107.
        matcher.getMatchKey(21, "107,108,109", true, result);
        List<RcTestRemoteKeyV3> power = (List<RcTestRemoteKeyV3>) events.get(0);
        assertEquals(1, power.get(0).functionId);
        assertEquals("108,107", power.get(0).remoteIds);
        // Confirming that key narrows the candidates and produces a next group of two keys.
        matcher.keyIsWorking(power.get(0), result);
        List<RcTestRemoteKeyV3> next = (List<RcTestRemoteKeyV3>) events.get(1);
        assertEquals(2, next.size());
        // Confirming the second key of that group leaves only rid 107, which is reported through
        // onMatchedIR.
        matcher.keyIsWorking(next.get(1), result);
        assertEquals("107", events.get(2));
        // Rejecting the whole group reports onNotMatchIR.
        matcher.groupKeyNotWork(next, result);
        assertEquals("none", events.get(3));

        ISyncRequest<RemoteList> rids = new ISyncRequest<>();
        // Asking by function key for remote 107 returns the other remotes, 108 and 109, without
        // 107 itself.
        KookongSDK.getRemoteIdListByFunctionKey(2, 107, 3, 21, rids);
        assertEquals(Arrays.asList(108, 109), rids.getData().rids);
        ISyncRequest<IrData> key = new ISyncRequest<>();
        // The returned key carries a dcode value of "43" rather than only a pulse.
        KookongSDK.getIrDataByFunctionKey(108, 3, false, key);
        assertEquals("43", key.getData().keys.get(0).dcode);
    }

    @Test
    public void unknownIdsFail() {
        // Unknown ids, area names and operator ids each end with isSuccess false instead of
        // throwing an exception.
        ISyncRequest<IrDataList> ir = new ISyncRequest<>();
        KookongSDK.getIRDataById("999", 2, ir);
        assertFalse(ir.isSuccess());
        ISyncRequest<Integer> area = new ISyncRequest<>();
        KookongSDK.getAreaId("x", "y", "z", area);
        assertFalse(area.isSuccess());
        ISyncRequest<RemoteList> rids = new ISyncRequest<>();
        KookongSDK.getAllRemoteIds(2, 999, 0, 0, rids);
        assertFalse(rids.isSuccess());
        ISyncRequest<SpList> sps = new ISyncRequest<>();
        KookongSDK.getOperaters(4242, sps);
        assertFalse(sps.isSuccess());
    }
}
