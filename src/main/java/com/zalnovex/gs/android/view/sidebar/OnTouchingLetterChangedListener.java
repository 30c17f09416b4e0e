/*
 * Callback SideBar fires with the newly touched index letter.
 */
package com.zalnovex.gs.android.view.sidebar;

/**
 * 侧边字母栏触摸到新字母时回调
 */
public interface OnTouchingLetterChangedListener {
	void onTouchingLetterChanged(String s);
}
