/*
 * Three-level region picker: the wheels show provinces, the chosen province's cities, and the
 * chosen city's districts, all read from the maps BaseActivity builds. Turning a wheel rebuilds
 * the wheels below it through updateCities and updateDistricts, which keep the current province,
 * city, district and code in step. The confirm button returns the three names as an "area" extra
 * with RESULT_OK.
 */
package com.zalnovex.gs.android.activity.mine.selectregion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.wheel.OnWheelChangedListener;
import com.zalnovex.gs.android.view.wheel.WheelView;

import adapter.ArrayWheelAdapter;

public class SelectRegionAty extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_region);
        bindViews();
        setListeners();
        initWheels();
    }

    private void bindViews() {
        provinceWheel = (WheelView) findViewById(R.id.province_wv);
        cityWheel = (WheelView) findViewById(R.id.city_wv);
        districtWheel = (WheelView) findViewById(R.id.district_wv);
        confirmButton = (Button) findViewById(R.id.confirm_bt);
    }

    private void setListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void initWheels() {
        // Fills provinces and the maps, which the adapters below read, so it has to come first.
        loadRegionData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinces));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // updateCities ends by calling updateDistricts, so the districts are built twice here.
        updateCities();
        updateDistricts();
        // A change of index is reported to onChanged, which rebuilds the cities and districts for
        // the province at index 4.
        provinceWheel.setCurrentItem(4);
        cityWheel.setCurrentItem(2);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if (wheel == provinceWheel) {
            // 更新市列表
            cityWheel.setCurrentItem(0);
            districtWheel.setCurrentItem(0);
            updateCities();
        } else if (wheel == cityWheel) {
            // 更新县列表
            updateDistricts();
        } else if (wheel == districtWheel) {
            // 更新区域信息
            currentDistrict = districtsByCity.get(currentCity)[newValue];
            currentDistrictCode = districtCodes.get(currentDistrict);
        }
    }

    private void updateDistricts() {
        int cityIndex = cityWheel.getCurrentItem();
        // For example, index 2 in a province listing [X, Y, Z] makes Z the current city.
        currentCity = citiesByProvince.get(currentProvince)[cityIndex];
        String[] districts = districtsByCity.get(currentCity);
        // A city with no districts gets one empty entry, so the wheel and districts[0] below still
        // have an element.
        if (districts == null) {
            districts = new String[] { "" };

        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
        districtWheel.setCurrentItem(0);
        // setCurrentItem(0) tells no listener when the wheel is already at 0: take the first district here
        currentDistrict = districts[0];
        currentDistrictCode = districtCodes.get(currentDistrict);
    }

    private void updateCities() {
        int provinceIndex = provinceWheel.getCurrentItem();
        currentProvince = provinces[provinceIndex];
        String[] cities = citiesByProvince.get(currentProvince);
        if (cities == null) {
            // Keeps the city wheel from being empty when a province has no cities.
            cities = new String[] { "" };
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        updateDistricts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.confirm_bt:
            submitSelection();
            break;
        default:
            break;
        }
    }

    private void submitSelection() {
        // The names are joined with no separator, so "A", "B" and "C" give "ABC".
        String area = currentProvince + currentCity + currentDistrict;
        Intent data = new Intent();
        data.putExtra("area", area);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The View parameter lets an XML onClick attribute reach this method.
     */
    public void finish(View view) {
        finish();
    }

}
