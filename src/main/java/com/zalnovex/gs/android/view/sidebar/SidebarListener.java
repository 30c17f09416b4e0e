/*
 * Second SideBar callback, given the same letter as the letter listener.
 */
package com.zalnovex.gs.android.view.sidebar;

/**
 * 侧边字母栏触摸到新分组（字母）时回调
 */
public interface SidebarListener {
	void onSectionChanged(String section);
}
