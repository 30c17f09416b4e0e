/*
 * Runs the city picker: City objects are loaded from a local cache or the server off the UI
 * thread, shown sorted by initials with hot cities in a grid at the top, and the chosen city goes
 * back to the caller as a "city" extra. Loaders and the locate lookup send message codes to
 * CitySelectHandler, which fetches, caches, refreshes the list or finishes with a result. Helper
 * classes read and write the package-private fields directly, above all cities, adapter and
 * recommendedCities.
 */
package com.zalnovex.gs.android.activity.city;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.PinyinHelper;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.android.view.sidebar.SideBar;
import com.zalnovex.gs.model.city.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 城市选择界面的实现类，使用SideBar实现城市的索引查询和展示，通过引入拼音工具类对中文汉字进行拼音转换，再进行搜索
 * </p>
 * <p>
 * 城市数据优先读取本地缓存，缓存不足时从服务器端获取
 * </p>
 * <p>
 * 本界面支持搜索功能，可根据汉字或拼音进行搜索
 * </p>
 */
public class CitySelectActivity extends Activity {
    /**
     * 显示城市列表的主体ListView
     */
    ListView cityListView;
    /**
     * 城市列表的适配器
     */
    CityListAdapter adapter;
    /**
     * 所有城市数据（本地缓存或服务器端）
     */
    List<City> cities;
    /**
     * 城市名的拼音转换工具
     */
    private PinyinHelper pinyinHelper;

    /**
     * 热门城市
     */
    List<City> recommendedCities;
    /**
     * 热门城市gridview 列表
     */
    BaseAdapter gridAdapter;
    /**
     * 城市列表的comparator
     */
    private CityComparator pinyinComparator;

    /**
     * 输入中文或拼音进行搜索的EditText
     */
    private EditText searchEdit;
    /**
     * 显示字母索引的侧边栏
     */
    private SideBar sideBar;
    /**
     *  顶部显示当前定位城市的文本框
     */
    TextView currentCityText;
    /**
     * 底部加载动画布局
     */
    LinearLayout lazyView;

    /**
     * Read from the "turn" intent extra, default 0; with 11, initViews leaves the side bar and
     * search box as the layout has them, and rows hide names and letters.
     */
    int turn = 0;

    /**
     * 加载动画的View
     */
    private GifView gifView;

    final static int SUCCESS_GET_CITY_NAME = 732;

    final static int FETCH_CITIES = 741;
    final static int CACHE_CITIES = 743;
    final static int REFRESH_LIST = 744;

    /**
     * Made with no looper argument while the activity is constructed, so it handles messages on
     * that thread's looper, the UI thread.
     */
    Handler handler = new CitySelectHandler(this);

    /**
     * 读取本地缓存城市数据的游标
     */
    Cursor cursor;

    /**
     * 读取跳转参数，初始化界面并加载城市数据
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        turn = getIntent().getIntExtra("turn", 0);
        GsApp.getInstance().activities.add(this);

        setContentView(R.layout.activity_city_select);
        initViews();
        loadCities();
    }

    /**
     * 初始化控件及各监听事件
     */
    private void initViews() {

        cityListView = findView(R.id.sortlistview);
        currentCityText = findView(R.id.current_city_tv);

        lazyView = findView(R.id.lazy_view);
        gifView = findView(R.id.lazyView_gifview);
        gifView.setGifImage(R.drawable.preloader);

        // locate() later matches this exact text against city names.
        currentCityText.setText(GsApp.getInstance().userInfo.get("myCityByLocation").toString());

        pinyinHelper = PinyinHelper.getInstance();

        pinyinComparator = new CityComparator(this);

        cityListView.setOnItemClickListener(new ItemClickListener(this));
        // 根据输入框输入值的改变来过滤搜索
        searchEdit = findView(R.id.filter_edit);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        sideBar = findView(R.id.sidrbar);
        sideBar.setTextView(findView(R.id.dialog_text));
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));

        //点击当前定位城市直接选中
        currentCityText.setOnClickListener(new CityClickListener(this));

        findView(R.id.reposition).setOnClickListener(new LocationClickListener(this));

        // Side bar and search box are only ever made visible here, never hidden.
        if (turn != 11) {
            sideBar.setVisibility(View.VISIBLE);
            searchEdit.setVisibility(View.VISIBLE);
        }
    }


    final void locate() {
        // A new thread per call, running LocateRunnable.
        new Thread(new LocateRunnable(this)).start();
    }

    /**
     * 在后台线程中加载城市数据
     */
    void loadCities() {
        // A fresh empty list: LoadCitiesRunnable appends cached cities to it, while
        // FetchCitiesTask replaces it.
        cities = new ArrayList<City>();
        new Thread(new LoadCitiesRunnable(this)).start();
    }

    final void refreshCityList() {

        // Sorts in place the list the new adapter will hold: initials "@" first, "#" last, others
        // in plain string order.
        Collections.sort(cities, pinyinComparator);

        // Hot cities are collected after sorting, so the grid keeps that order, and gridAdapter
        // exists before the list adapter binds it into row 0.
        recommendedCities = new ArrayList<City>();
        for (City city : cities) {
            if (city.isRecommended()) {
                recommendedCities.add(city);
            }
        }
        gridAdapter = new RecommendedCityAdapter(this);
        adapter = new CityListAdapter(this, cities);
        cityListView.setAdapter(adapter);
    }

    /**
     * 根据名字筛选城市
     */
    void filterCities(String filterStr) {
        List<City> filteredCities = new ArrayList<City>();

        // An empty filter hands back the full list itself, so the grid returns at row 0; any other
        // filter builds a new list.
        if (TextUtils.isEmpty(filterStr)) {
            filteredCities = cities;
        } else {
            filteredCities.clear();
            for (City city : cities) {
                String sortName = city.getName();
                // A city matches when the lower-cased filter occurs in the pinyin of its name, or
                // the filter as typed occurs in the name, so both pinyin and the name's own
                // characters work.
                if (pinyinHelper.toPinyin(sortName).contains(filterStr.toLowerCase())) {
                    filteredCities.add(city);
                } else if (sortName.contains(filterStr)) {
                    filteredCities.add(city);
                } else if (sortName.equals(filterStr)) {
                    filteredCities.add(city);
                }
            }

            // 根据首字母进行排序
            Collections.sort(filteredCities, pinyinComparator);
        }

        adapter.setCities(filteredCities);
    }

    /**
     * 点击返回，关闭界面
     */
    public void finish(final View view) {
        finish();
    }

    public <T extends View> T findView(final int id) {
        // Unchecked cast to the type the caller assigns to; a mismatch shows up as
        // ClassCastException at the call site.
        return (T) findViewById(id);
    }
}
