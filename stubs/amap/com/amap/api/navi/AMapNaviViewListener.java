package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation view's listener (com.amap.api.navi), which no registry serves: the
 * buttons of the navigation view, which the stand-in view does not draw.
 */
public interface AMapNaviViewListener {
	void onNaviSetting();

	void onNaviCancel();

	void onNaviMapMode(int isLock);

	void onNaviTurnClick();

	void onNextRoadClick();

	void onScanViewButtonClick();
}
