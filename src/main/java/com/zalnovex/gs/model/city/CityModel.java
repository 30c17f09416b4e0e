/*
 * Bean for a city: its name and the districts it contains, both null until set. toString prints
 * the name and each district's own toString.
 */
package com.zalnovex.gs.model.city;

import java.util.List;

public class CityModel {

    private String name;
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        return "CityModel [name=" + name + ", districtList=" + districtList + "]";
    }
    
}
