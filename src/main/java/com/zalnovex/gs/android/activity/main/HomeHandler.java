package com.zalnovex.gs.android.activity.main;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.model.Station;

import app.util.PreciseMath;

import java.util.List;

/**
 * 首页数据刷新Handler
 * 
 */
class HomeHandler extends Handler {

	final HomeFragment fragment;

	HomeHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The message codes are posted by the loaders and listeners in this package, and each case
	 * runs on the handler's thread.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 456:// 油站加载完成
			if (msg.obj != null) {
				fragment.stations.addAll((List<Station>) msg.obj);
			}
			fragment.stationAdapter.notifyDataSetChanged();
			fragment.refreshView.onRefreshComplete();
			fragment.refreshing = false;
			fragment.loadLocation();
			break;
		// CachedCityLoader sends 744 when fewer than 10 cities are cached.
		case 744:// 城市缓存不足,重新获取城市列表
			new CityListTask(
					fragment).execute();
			break;
		case 743:// 保存城市缓存
			// The city list is saved on a worker thread so the database write does not run on this
			// thread.
			new Thread(new HomeCacheSaveRunnable(this)).start();
			break;
		case 687://重置油站列表
			fragment.stations.clear();
			fragment.loadLocation();
			fragment.reloadStations();
			break;
		case 667:// 油价加载成功
			// If a price is missing or not a number, the remaining steps are skipped. defaultPrice
			// is saved as "StatePrice" before price is read.
			try {
				final JSONObject obj = (JSONObject) msg.obj;
				final String defaultPrice = obj.getString("defaultPrice");
				fragment.defaultPriceText.setText("\uffe5"
						+ PreciseMath.twoDecimalFormat.format(Double.parseDouble(defaultPrice)));
				final SharedPreferences.Editor editor = GsApp.getInstance().preferences
						.edit();
				editor.putString("StatePrice", defaultPrice);
				editor.commit();
				final String price = obj.getString("price");
				fragment.priceText.setText("\uffe5" + PreciseMath.twoDecimalFormat.format(Double.parseDouble(price)));
			} catch (Exception e) {

			}

			break;
		case 771:// 轮播图切换
			// The index wraps to 0 after the last banner; with 3 images it runs 0, 1, 2, 0.
			fragment.bannerIndex += 1;
			if (fragment.bannerIndex >= fragment.bannerImages.length)
				fragment.bannerIndex = 0;
			fragment.bannerSwitcher.setInAnimation(fragment.nextInAnimation);
			fragment.bannerSwitcher.setOutAnimation(fragment.nextOutAnimation);
			fragment.bannerSwitcher
					.setImageResource(fragment.bannerImages[fragment.bannerIndex]);
			fragment.updateDots(fragment.bannerIndex);
			break;
		case 657:// 重新加载油站
			fragment.reloadStations();
			break;
		case 668:// 更新余额
			fragment.updateBalance();
			break;
		// UnreadCountLoader sends 700 and 701.
		case 700:// 有未读消息
			fragment.messageBadge.setText(""
					+ fragment.unreadCount);
			fragment.messageBadge.show();
			break;
		case 701:// 无未读消息
			fragment.messageBadge.setText(""
					+ fragment.unreadCount);
			fragment.messageBadge.hide();
			break;
		default:
			break;
		}
	}

}
