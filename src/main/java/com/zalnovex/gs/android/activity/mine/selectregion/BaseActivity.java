/*
 * Parses the region XML asset with ProvinceXmlHandler and flattens the province, city and district
 * tree into name-keyed maps that subclasses such as the region picker read. loadRegionData must
 * run before the maps or the provinces array are used, and it seeds the current province, city,
 * district and code from the first entry at each level. Any failure, from opening the asset to
 * filling the maps, is caught and printed, so callers see only what was filled in before it.
 */
package com.zalnovex.gs.android.activity.mine.selectregion;

import android.app.Activity;
import android.content.res.AssetManager;

import com.zalnovex.gs.model.city.CityModel;
import com.zalnovex.gs.model.city.DistrictModel;
import com.zalnovex.gs.model.city.ProvinceModel;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 解析XML
 */
public class BaseActivity extends Activity {
    /**
     * Keyed by province name, and each value lists that province's city names in document order.
     */
    protected Map<String, String[]> citiesByProvince = new HashMap<String, String[]>();
    /**
     * Keyed by city name alone, so two provinces with a same-named city share one entry and the
     * later one wins.
     */
    protected Map<String, String[]> districtsByCity = new HashMap<String, String[]>();
    /**
     * Maps district name to zipcode; for a repeated district name, the last code put is kept.
     */
    protected Map<String, String> districtCodes = new HashMap<String, String>();
    protected String[] provinces;
    protected String currentProvince;
    protected String currentCity;
    protected String currentDistrict = "";
    protected String currentDistrictCode = "";

    protected void loadRegionData() {
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            parser.parse(input, handler);
            input.close();
            List<ProvinceModel> provinceList = handler.getProvinces();
            // For example, if the first province's first city lists districts A then B,
            // currentDistrict starts as A with A's code.
            if (provinceList != null && !provinceList.isEmpty()) {
                currentProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    currentCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    currentDistrict = districtList.get(0).getName();
                    currentDistrictCode = districtList.get(0).getZipcode();
                }
            }

            // Second pass, by index at every level, so each array keeps document order for the
            // wheels.
            provinces = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                provinces[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cities = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cities[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] districtNames = new String[districtList.size()];
                    DistrictModel[] districtModels = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        districtCodes.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        districtModels[k] = districtModel;
                        districtNames[k] = districtModel.getName();
                    }
                    districtsByCity.put(cities[j], districtNames);
                }
                citiesByProvince.put(provinceList.get(i).getName(), cities);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
