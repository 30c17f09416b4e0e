/*
 * Bean for a province: its name and its list of CityModel entries, both null until set. toString
 * nests each city's toString, which in turn lists that city's districts.
 */
package com.zalnovex.gs.model.city;

import java.util.List;

public class ProvinceModel {

    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }
    
}
