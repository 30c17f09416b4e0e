/*
 * Lets a signed-in user enter a new plate: a prefix picked from a two-wheel dialog, a
 * five-character number, and chassis and engine numbers typed on KeyboardHelper instead of the
 * system keyboard. The prefix list is parsed from the JSON cached in preferences under
 * "plateList". When that cache is absent, holds no entries or fails to parse, FetchPrefixTask is
 * started on a new thread instead. AddCarHandler turns the list into prefixNames and enables the
 * prefix button. Submitting checks the lengths, shows a progress dialog and starts
 * SubmitPlateTask; the handler closes the dialog on message 764 and closes the screen on 765.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.view.wheel.WheelView;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.PlatePrefix;
import com.zalnovex.gs.model.city.City;

import app.util.AppUtils;
import util.StringUtils2;
import adapter.ArrayWheelAdapter;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 添加车牌
 */
public class AddCarActivity extends Activity implements OnClickListener {
	private Button submitButton;
	EditText plateNumberEdit;
	EditText chassisNumberEdit;
	EditText engineNumberEdit;
	Button prefixButton;// 车牌前缀
	/**
	 * Read in onCreate; showPrefixPicker reads entry 0 from it, so it must hold at least one entry
	 * before the prefix button is used.
	 */
	List<PlatePrefix> platePrefixes;// 服务端返回的车牌数据
	/**
	 * One name per platePrefixes entry, in the same order, built by message 800 and shown on the
	 * prefix wheel.
	 */
	String[] prefixNames;
	/**
	 * The suffix wheel's current list and adapter, rebuilt each time the picker opens.
	 */
	String[] suffixNames;
	ArrayWheelAdapter suffixAdapter;
	int suffixIndex; // 后缀下标
	int prefixIndex; // 前缀下标
	/**
	 * Created anew on each submit; AddCarHandler dismisses it on message 764.
	 */
	Dialog progressDialog;
	/**
	 * Both this and activity point at this activity for the touch listeners' KeyboardHelper. They
	 * are assigned in onCreate after initViews, which works because the listeners read them only
	 * when a touch arrives.
	 */
	Context context;
	SharedPreferences preferences;
	Activity activity;
	/**
	 * Built while the activity is constructed on the main thread, so its messages are handled
	 * there even when sent from another thread.
	 */
	Handler handler = new AddCarHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_car);
		initViews();
		preferences = GsApp.getInstance().preferences;
		context = this;
		activity = this;
		// Stays off until a non-empty prefix list is known, since showPrefixPicker needs
		// platePrefixes and prefixNames.
		prefixButton.setEnabled(false);
		// Any result other than 999 from the login screen finishes this activity (see
		// onActivityResult).
		if (!GsApp.getInstance().isLoggedIn()) {
			this.startActivityForResult(new Intent(this, FreeLoginActivity.class), 0);
		}
		bindListeners();
		// With no cached prefix list, the list is fetched in the background.
		if (StringUtils2.isEmpty(preferences.getString("plateList", null))) {
			fetchPlatePrefixes();
		} else {
			try {
				// The cache holds a JsonResult; its data is written back out as JSON and parsed
				// again as a list of PlatePrefix.
				platePrefixes = JSONArray.parseArray(JSON.toJSONString(JSON.parseObject(
						preferences.getString("plateList", ""), JsonResult.class).getData()),
						PlatePrefix.class);
				// Queued rather than run now, so prefixNames is built after onCreate returns.
				handler.sendEmptyMessage(800);
				if (platePrefixes == null || platePrefixes.size() < 1) {
					fetchPlatePrefixes();
				} else {
					prefixButton.setEnabled(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A cache that fails to parse falls back to a fresh fetch.
				fetchPlatePrefixes();
			}
		}
	}

	public void bindListeners() {
		submitButton.setOnClickListener(this);
		prefixButton.setOnClickListener(this);
	}

	/**
	 * AddCarHandler also calls this with null after a plate is added.
	 */
	public void finish(View v) {
		finish();
	}

	public void initViews() {
		submitButton = findViewOf(R.id.button_addCar_submit);
		prefixButton = findViewOf(R.id.button_addCar_citySelect);
		plateNumberEdit = findViewOf(R.id.addCar_number);
		chassisNumberEdit = findViewOf(R.id.add_car_chassisNumber);
		engineNumberEdit = findViewOf(R.id.add_car_engine);
		// On API 10 and below, TYPE_NULL keeps the system keyboard shut. Newer versions hide it
		// through the window mode and setShowSoftInputOnFocus(false), called by reflection. If the
		// reflective call fails, only the stack trace is printed.
		if (Build.VERSION.SDK_INT <= 10) {
			plateNumberEdit.setInputType(InputType.TYPE_NULL);
			engineNumberEdit.setInputType(InputType.TYPE_NULL);
			chassisNumberEdit.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
						new Class[] { boolean.class });
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(plateNumberEdit, false);
				setShowSoftInputOnFocus.invoke(engineNumberEdit, false);
				setShowSoftInputOnFocus.invoke(chassisNumberEdit, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A touch on each field opens KeyboardHelper for that field.
		plateNumberEdit.setOnTouchListener(new AddCarPlateTouchListener(this));

		engineNumberEdit.setOnTouchListener(new AddCarEngineTouchListener(this));

		chassisNumberEdit.setOnTouchListener(new AddCarChassisTouchListener(this));
		// Any exception during the city lookup leaves the layout's button text in place.
		try {
			// The beijing_city string stands in when the app has no city name.
			String city = GsApp.getInstance().city.getName();
			if (StringUtils2.isEmpty(city)) {
				city = getString(R.string.beijing_city);
			}
			Cursor cursor = GsApp.getInstance().cityDb.queryCity(city);
			City myCity = null;
			// When several rows match, the last one read supplies the prefix.
			while (cursor.moveToNext()) {
				myCity = JSON
						.parseObject(cursor.getString(cursor.getColumnIndex("citystr")), City.class);
			}
			cursor.close();
			if (myCity != null) {
				prefixButton.setText(myCity.getPlatePrefix());
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_addCar_citySelect:
			showPrefixPicker();
			break;
		case R.id.button_addCar_submit:
			// The number must be non-empty, the prefix exactly two characters and the number
			// exactly five; for example 12345 passes and 1234 shows plate_number_fail.
			String plateNumber = plateNumberEdit.getText().toString();
			if (plateNumber == null || plateNumber.equals("")) {
				AppUtils.showToast(activity, R.string.plateNumber_isnot_null);
			} else {
				String prefixText = prefixButton.getText().toString();
				String numberText = plateNumberEdit.getText().toString();
				if (prefixText.length() != 2) {
					AppUtils.showToast(activity, R.string.plate_prefix_fail);
					// This break leaves the switch, so nothing is sent.
					break;
				}
				if (numberText.length() != 5) {
					AppUtils.showToast(activity, R.string.plate_number_fail);
					break;
				}
				// Only after every check passes is the dialog shown and SubmitPlateTask started on
				// a new thread.
				progressDialog = AppUtils.createLoadingDialog(this, R.string.request_submit);
				progressDialog.show();
				new Thread(new SubmitPlateTask(this)).start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The cast is unchecked, so a mismatched target type fails with ClassCastException at the
	 * caller's assignment rather than here.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewOf(int id) {
		return (T) super.findViewById(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 999:
			break;
		default:
			finish();
			break;
		}
	}

	/** 显示车牌选择 */
	private void showPrefixPicker() {
		// Builds a title-less, full-width dialog with a transparent background, anchored to the
		// bottom and holding a prefix wheel and a suffix wheel; PlateConfirmListener receives the
		// dialog.
		Dialog plateDialog = new Dialog(this);
		plateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = plateDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setContentView(R.layout.wheel_plate_prefix);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		WheelView prefixWheel = (WheelView) window.findViewById(R.id.pre_wv);
		ArrayWheelAdapter prefixAdapter = new ArrayWheelAdapter<String>(this, prefixNames);
		prefixWheel.setVisibleItems(5);
		// Both wheels open at their first entries, so the picked positions start there too.
		prefixIndex = suffixIndex = 0;
		prefixWheel.setViewAdapter(prefixAdapter);
		// 后缀列表
		List<String> suffixs = platePrefixes.get(0).getSuffix();
		// The suffix wheel starts with entry 0's suffixes to match the prefix wheel's first row.
		suffixNames = new String[suffixs.size()];
		for (int i = 0; i < suffixs.size(); i++) {
			suffixNames[i] = suffixs.get(i);
		}
		suffixAdapter = new ArrayWheelAdapter<String>(this, suffixNames);
		WheelView suffixWheel = (WheelView) window.findViewById(R.id.las_wv);
		suffixWheel.setVisibleItems(5);
		suffixWheel.setViewAdapter(suffixAdapter);
		Button confirmButton = (Button) window.findViewById(R.id.button_confirmPlate);
		prefixWheel.addChangingListener(new PrefixWheelListener(this, suffixWheel));
		suffixWheel.addChangingListener(new SuffixWheelListener(this));
		confirmButton.setOnClickListener(new PlateConfirmListener(this, plateDialog));
		plateDialog.show();
	}

	/**
	 * Each call starts a new thread running FetchPrefixTask.
	 */
	private void fetchPlatePrefixes() {
		new Thread(new FetchPrefixTask(AddCarActivity.this)).start();
	}
}
