/*
 * Rebuilds a province, city and district tree from SAX events. startElement makes a fresh model
 * for each element and reads its name, and a district's zipcode, by attribute position. endElement
 * attaches the finished model to its parent, so districts must nest inside cities inside
 * provinces. Text content is ignored.
 */
package com.zalnovex.gs.android.activity.mine.selectregion;

import com.zalnovex.gs.model.city.CityModel;
import com.zalnovex.gs.model.city.DistrictModel;
import com.zalnovex.gs.model.city.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ProvinceXmlHandler extends DefaultHandler {

    /**
     * A province is added only when its end tag arrives; read this list through getProvinces after
     * parsing.
     */
    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
    ProvinceModel currentProvince = new ProvinceModel();// 省模型
    CityModel currentCity = new CityModel();// 城市模型
    DistrictModel currentDistrict = new DistrictModel();// 县模型

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    @Override
    public void characters(char[] ch, int start, int length) {

    }
 
    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        if (qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {

        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            // The first attribute is read by position, so attribute order in the XML matters and
            // its name does not.
            currentProvince.setName(atts.getValue(0));
            currentProvince.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(atts.getValue(0));
            currentCity.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(atts.getValue(0));
            // The second attribute is the zipcode; a district with only one attribute gets null,
            // because getValue returns null past the end.
            currentDistrict.setZipcode(atts.getValue(1));
        }

    }
}
