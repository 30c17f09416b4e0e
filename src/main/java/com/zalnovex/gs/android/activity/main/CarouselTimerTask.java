package com.zalnovex.gs.android.activity.main;

import java.util.TimerTask;

/**
 * <p>
 * 轮播图定时切换
 * </p>
 * 
 */
class CarouselTimerTask extends TimerTask {

	final HomeFragment fragment;

	CarouselTimerTask(HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Runs on the timer thread, so it only posts 771 and the banner changes on the handler's
	 * thread.
	 */
	@Override
	public void run() {
		HomeFragment.handler
				.sendEmptyMessage(771);
	}
}
