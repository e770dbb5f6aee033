/*
 * Turns a JSON array of provinces into ProvinceEntity objects. Each province holds its cities, and
 * each city holds its areas. Fields are read by the key names in CityJsonKeys, so other JSON
 * layouts need only different keys, not different loops. Values are read with optString, so a
 * missing key gives an empty string rather than an exception. Provinces and cities keep their
 * input order.
 */
package app.region;

import app.address.AddressEntity;
import app.address.AreaEntity;
import app.address.CityEntity;
import app.address.ProvinceEntity;
import app.parser.JsonArrayParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从 JSONArray 解析出 List<ProvinceEntity>
 */
@SuppressWarnings("WeakerAccess")
public final class CityParser implements JsonArrayParser<List<ProvinceEntity>> {

    public final CityJsonKeys keys ;

    public CityParser(CityJsonKeys keys) {
        this.keys = keys ;
    }

    /**
     * Each level has its own code and name keys, although by default all levels share "code" and
     * "name". Changing a field here affects only that level.
     */
    public static final class CityJsonKeys {
        public String provinceCodeKey = "code";
        public String provinceNameKey = "name";

        public String cityListKey = "cityList";
        public String cityCodeKey = "code";
        public String cityNameKey = "name";

        public String areaListKey = "areaList";
        public String areaCodeKey = "code";
        public String areaNameKey = "name";
    }

    @Override
    public ArrayList<ProvinceEntity> parse(JSONArray jArray) {

        CityJsonKeys keys = this.keys ;

        ArrayList<ProvinceEntity> provinceEntities = new ArrayList<>();

        //一级地区:省份
        for (int i = 0, n = jArray.length(); i < n; i++) {

            ProvinceEntity pModel = new ProvinceEntity();
            // Every array element has to be a JSON object. optJSONObject returns null for anything
            // else, and the next line would then throw NullPointerException; the same holds for
            // cities and areas.
            JSONObject province = jArray.optJSONObject(i);
            pModel.code = province.optString(keys.provinceCodeKey);
            pModel.name = province.optString(keys.provinceNameKey);
            pModel.cities = new ArrayList<>();

            //二级地区:城市
            JSONArray cityList = province.optJSONArray(keys.cityListKey);
            // A province with no city list, or an empty one, is still kept, with an empty cities
            // list.
            if (cityList == null || cityList.length() == 0) {
                provinceEntities.add(pModel);
                continue;
            }

            //二级地区:城市
            for (int j = 0, jN = cityList.length(); j < jN; j++) {

                CityEntity cModel = new CityEntity();
                JSONObject city = cityList.optJSONObject(j);
                cModel.code = city.optString(keys.cityCodeKey);
                cModel.name = city.optString(keys.cityNameKey);
                cModel.areas = new ArrayList<>();

                if (pModel.cities == null) pModel.cities = new ArrayList<>();
                // The city is added before its areas are read, so a city without areas still
                // appears, with an empty areas list.
                pModel.cities.add(cModel);

                //三级地区，县/区
                JSONArray areaList = city.optJSONArray(keys.areaListKey);
                if (areaList == null || areaList.length() == 0) {
                    continue;
                }
                //三级地区，县/区
                for (int k = 0, kN = areaList.length(); k < kN; k++) {

                    AddressEntity aModel = new AreaEntity();
                    JSONObject area = areaList.optJSONObject(k);
                    aModel.code = area.optString(keys.areaCodeKey);
                    aModel.name = area.optString(keys.areaNameKey);

                    if (cModel.areas == null) cModel.areas = new ArrayList<>();
                    ((List) cModel.areas).add(aModel);
                }
            }
            // A province is added only after all of its cities have been filled in, so the output
            // keeps the input order.
            provinceEntities.add(pModel);
        }
        return provinceEntities;
    }
}
