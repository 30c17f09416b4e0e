package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;

/**
 * Stand-in for the AMap navigation SDK's listener (com.amap.api.navi), which no registry serves: the
 * callbacks that the app implements. The stand-in AMapNavi calls the route and start ones.
 */
public interface AMapNaviListener {
	void onArriveDestination();

	void onArrivedWayPoint(int index);

	void onCalculateRouteFailure(int errorInfo);

	void onCalculateRouteSuccess();

	void onEndEmulatorNavi();

	void onGetNavigationText(int type, String text);

	void onGpsOpenStatus(boolean enabled);

	void onInitNaviFailure();

	void onInitNaviSuccess();

	void onLocationChange(AMapNaviLocation location);

	void onNaviInfoUpdated(AMapNaviInfo info);

	void onReCalculateRouteForTrafficJam();

	void onReCalculateRouteForYaw();

	void onStartNavi(int type);

	void onTrafficStatusUpdate();
}
