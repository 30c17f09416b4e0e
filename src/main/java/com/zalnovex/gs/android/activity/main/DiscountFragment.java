/*
 * Lists discount entries for the current city, with category tabs and pull-to-refresh paging. The
 * inflated view is built once and reused on later onCreateView calls, and categories are fetched
 * by DiscountTypeLoadTask while loaded is false. Refresh, load-more and a city change each reset
 * or advance page, then post message 779 to DiscountHandler after a delay; loadDiscoveries runs
 * DiscountLoader on a new thread. The helper classes share the package-private fields
 * (discoveries, page, loading, requestParams, checkedTabId) with this fragment.
 */
package com.zalnovex.gs.android.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;
import com.zalnovex.gs.android.view.holizentalbackview.MHorizontalScrollView;
import com.zalnovex.gs.model.Discovery;
import com.zalnovex.gs.model.DiscoveryType;

import app.imageloader.ImageCarouselLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//==========================================================================================================================
// Discount Home Fragment
//==========================================================================================================================

public class DiscountFragment extends Fragment implements XListViewListener {
    private View rootView;

    XListView listView;
    DiscountAdapter adapter;
    RadioGroup tabGroup;
    List<DiscoveryType> types;
    ImageCarouselLoader carouselLoader;
    MHorizontalScrollView scrollView;

    Map<String, String> requestParams = new HashMap<String, String>();
    List<Discovery> discoveries = new ArrayList<Discovery>();

    boolean loading = false;
    int page = 0;
    boolean loaded = false;
    int checkedTabId = 0;
    /**
     * 226 is also the value used below when GsApp has no city.
     */
    int cityId = 226;

    Handler handler = new DiscountHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view setup happen only on the first call; later calls reuse the cached
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_discount, null);
            // 获取城市信息
            cityId = GsApp.getInstance().city == null ? 226 : GsApp.getInstance().city.getId();
            // init image loader
            carouselLoader = new ImageCarouselLoader();
            // 初始化组件
            initViews();
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached view may still be attached to its old container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        if (parent != null) {
            parent.removeView(rootView);
        }

        if (!loaded) {
            // 加载优惠分类信息
            (new DiscountTypeLoadTask(this, this.getActivity())).execute();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comparing with the stored cityId detects a city switch made elsewhere; the list is
        // emptied and page reset before reloading with a shorter 500 ms delay. A null city leaves
        // the list as it is.
        if (GsApp.getInstance().city != null && cityId != GsApp.getInstance().city.getId()) {
            cityId = GsApp.getInstance().city.getId();
            discoveries.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            handler.sendEmptyMessageDelayed(779, 500);
        }
    }

    public void initViews() {
        listView = findView(rootView, R.id.discount_list);
        tabGroup = findView(rootView, R.id.discount_category_group);
        scrollView = findView(rootView, R.id.discount_category_scroll);

        adapter = new DiscountAdapter(this);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new DiscountItemClickListener(this));
        tabGroup.setOnCheckedChangeListener(new DiscountTypeCheckListener(this));
    }

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter told at once, so old entries vanish during the 2000
        // ms delay before the reload.
        discoveries.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        handler.sendEmptyMessageDelayed(779, 2000);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the delayed request, so that request asks for the next page; after
        // a refresh sets page to 0, the first load-more makes it 1.
        page++;
        handler.sendEmptyMessageDelayed(779, 2000);
    }

    /**
     * 加载折扣信息列表
     */
    public void loadDiscoveries() {
        new Thread(new DiscountLoader(this)).start();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(View parent, int resourceId) {
        return (T) parent.findViewById(resourceId);
    }
}
