/*
 * Single callback fired when a released pull starts a PullToRefreshView refresh.
 */
package com.zalnovex.gs.android.view.refreshlinearlayout;

/**
 * 下拉刷新时回调
 */
public interface HeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
