/*
 * Callbacks a scroller fires as a wheel scroll starts, moves, ends and is justified.
 */
package com.zalnovex.gs.android.view.wheel;

public interface ScrollListener {
	/**
	 * 滑动开始时回调
	 */
	public void onScrollStart();

	/**
	 * 手动滑动时，调用改方法时候
	 * 
	 * @param distance:移动位置
	 */
	public void onScroll(int distance);

	/**
	 * 滑动结束时回调
	 */
	void onScrollEnd();

	void onJustify();
}
