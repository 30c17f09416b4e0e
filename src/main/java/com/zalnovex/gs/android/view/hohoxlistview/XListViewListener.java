/*
 * Callback contract an XListView calls for pull-down refresh and load-more.
 */
package com.zalnovex.gs.android.view.hohoxlistview;

/**
 * XListView的下拉刷新与加载更多回调
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
