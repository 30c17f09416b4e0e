/*
 * Handles the outcomes of deleting or updating a car and of loading plate prefixes on the car-info
 * screen. Result messages dismiss the progress dialog first. On status 1 they replace the cached
 * member's plate list with the list the server returned, save the member in GsApp.userInfo and as
 * JSON in preferences, show a toast, finish the activity and schedule a follow-up message one
 * second later. Error messages carry their toast text in msg.obj.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Plate;

import java.util.List;

import app.util.AppUtils;

/**
 * 车辆信息的 HANDLER
 */
class MyCarInfoHandler extends Handler {

	final MyCarInfoActivity activity;

	MyCarInfoHandler(MyCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Codes pair up by action: 866 is the delete result, 864 a delete error and 865 the
		// delayed step after a delete. 766 is the update result, 764 an update error and 800 means
		// the prefix list is ready.
		switch (msg.what) {
		case 865:
			// 删除车辆信息后，回到之前的页面
			activity.finish(null);
			break;
		case 866:
			// 删除车辆信息
			activity.progressDialog.dismiss();
			JsonResult deleteResult = (JsonResult) msg.obj;
			// A null result gets the generic failure toast and returns early.
			if (deleteResult == null) {
				AppUtils.showToast(activity, R.string.operation_failed);
				return;
			}
			// Status 1 is success, 3 gets the delete-failure message, and any other status gets
			// the generic one.
			if (deleteResult.getStatusCode() == 1) {
				try {
                    String str=activity.getResources().getString(R.string.myplate_delete_sucess);
					// user info
					Member member = (Member) GsApp.getInstance().userInfo.get("member");
					// cars
					List<Plate> cars = JSONArray.parseArray(JSON.toJSONString(deleteResult.getData()), Plate.class);
					member.setPlateList(cars);
					// put into memory
					GsApp.getInstance().userInfo.put("member", member);
					// put into sp
					GsApp.getInstance().preferences.edit().putString("member", JSON.toJSONString(member)).commit();
					// The message goes to activity.handler one second later; in this handler, code
					// 865 calls finish(null).
					activity.handler.sendEmptyMessageDelayed(865, 1 * 1000);
					AppUtils.showToast(activity, str);
					activity.finish();
				} catch (Exception e) {
					// Any exception while refreshing the cached member, such as a parse failure,
					// shows the delete-failure toast instead.
					e.printStackTrace();
					AppUtils.showToast(activity, activity.getResources().getString(R.string.myplate_delete_fail));
				}
			} else if (deleteResult.getStatusCode() == 3) {
				AppUtils.showToast(activity, activity.getResources().getString(R.string.myplate_delete_fail));
			} else {
				AppUtils.showToast(activity, R.string.operation_failed);
			}
			break;
		case 864:
			activity.progressDialog.dismiss();
			// The error text arrives in msg.obj, so senders must pass a non-null object.
			AppUtils.showToast(activity, msg.obj.toString());
			break;
		case 766:
			activity.progressDialog.dismiss();
			JsonResult result = (JsonResult) msg.obj;
			if (result == null) {
				AppUtils.showToast(activity, R.string.operation_failed);
				return;
			}

			// 成功
			if (result.getStatusCode() == 1) {

				String str=activity.getResources().getString(R.string.myplate_update_sucess);
				// user info
				Member member = (Member) GsApp.getInstance().userInfo.get("member");

				// cars
				List<Plate> cars = JSONArray.parseArray(JSON.toJSONString(result.getData()), Plate.class);
				member.setPlateList(cars);

				// put into memory
				GsApp.getInstance().userInfo.put("member", member);

				// put into sp
				SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
				editor.putString("member", JSON.toJSONString(member));
				editor.commit();

				activity.handler.sendEmptyMessageDelayed(765, 1 * 1000);
				AppUtils.showToast(activity, str);
				activity.finish();

			} else if (result.getStatusCode() == 3) {
				AppUtils.showToast(activity, activity.getResources().getString(R.string.myplate_update_plate_error));
			} else {
				AppUtils.showToast(activity, R.string.operation_failed);
			}
			break;
		case 764:
			activity.progressDialog.dismiss();
			AppUtils.showToast(activity, msg.obj.toString());
			break;
		case 800:
			// A null or empty list leaves prefixNames as it was and the prefix button off.
			if (activity.platePrefixes != null && activity.platePrefixes.size() > 0) {
				// For example, three prefixes give a three-element prefixNames holding each
				// entry's getPrefix() in list order.
				activity.prefixNames = new String[activity.platePrefixes.size()];
				for (int i = 0; i < activity.platePrefixes.size(); i++) {
					activity.prefixNames[i] = activity.platePrefixes.get(i).getPrefix();
				}
				activity.plateTypeButton.setEnabled(true);
			}
			break;
		default:
			break;

		}
	}
}
