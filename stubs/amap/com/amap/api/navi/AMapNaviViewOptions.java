package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation view's options (com.amap.api.navi): the stand-in view draws
 * nothing, so the options are accepted and dropped.
 */
public class AMapNaviViewOptions {

	public void setSettingMenuEnabled(boolean enabled) {
	}

	public void setNaviNight(boolean night) {
	}

	public void setReCalculateRouteForYaw(boolean enabled) {
	}

	public void setReCalculateRouteForTrafficJam(boolean enabled) {
	}

	public void setTrafficInfoUpdateEnabled(boolean enabled) {
	}

	public void setCameraInfoUpdateEnabled(boolean enabled) {
	}

	public void setScreenAlwaysBright(boolean bright) {
	}

	public void setNaviViewTopic(int topic) {
	}
}
