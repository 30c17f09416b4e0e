/*
 * Shows one saved plate passed in the starting intent and lets the user change its prefix, number,
 * chassis and engine numbers, save it, or delete it. The fields are read-only; clicks open small
 * edit dialogs, and the prefix button opens the same two-wheel picker as AddCarActivity. That
 * picker is fed from the "plateList" cache in preferences, with PlatePrefixFetchTask started when
 * the cache is unusable. Saving runs PlateUpdateThread on currentPlate. Deleting shows a
 * confirmation dialog, and startDeletePlate runs DeletePlateTask on its own thread.
 * MyCarInfoHandler receives message 800 and the work threads' results on the main thread.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.wheel.WheelView;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Plate;
import com.zalnovex.gs.model.PlatePrefix;

import app.util.AppUtils;
import util.StringUtils2;
import adapter.ArrayWheelAdapter;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 我的车牌信息Activity
 */
public class MyCarInfoActivity extends Activity {

	/**
	 * The plate from the intent; prefix through engineNumber are its values, read once in
	 * initViews.
	 */
	private Plate plate;// 车牌对象
	private String prefix;
	private String infix;
	private String plateNumber;
	private String chassisNumber;
	private String engineNumber;
	/**
	 * Set to the same object as plate, not a copy, so a change made through either reference shows
	 * in both. PlateUpdateThread sends its fields.
	 */
	Plate currentPlate;// 编辑中的车牌对象
	TextView plateNumberView;// 车牌号
	Button plateTypeButton;// 车牌类型
	EditText chassisNumberInput;// 编辑车架号
	EditText engineNumberInput;// 编辑发动机号
	private Button deleteButton;// 删除车牌
	private Button saveButton;// 保存车牌
	String plateId; // 车牌ID
	/**
	 * Cached or fetched prefix list; showPrefixPicker reads entry 0, so it must hold an entry when
	 * the picker opens.
	 */
	List<PlatePrefix> platePrefixes;
	/**
	 * One prefix name per platePrefixes entry, in the same order, for the prefix wheel.
	 */
	String[] prefixNames;
	/**
	 * Suffixes of the prefix now on the wheel; PrefixWheelChangedListener rebuilds this and
	 * suffixAdapter.
	 */
	String[] suffixNames;
	/**
	 * One field serves both the save and the delete loading dialogs; each request replaces it.
	 */
	Dialog progressDialog;
	int suffixIndex;
	int prefixIndex;
	ArrayWheelAdapter suffixAdapter;
	SharedPreferences preferences;
	/**
	 * Built with the activity on the main thread, so work threads such as PlateUpdateThread can
	 * post results that are handled there.
	 */
	Handler handler = new MyCarInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_car_info);
		// initViews must come first, because bindListeners attaches listeners to the views it
		// looks up.
		initViews();
		bindListeners();
		preferences = GsApp.getInstance().preferences;
		// Off until a prefix list is in hand (message 800), because showPrefixPicker reads it.
		plateTypeButton.setEnabled(false);
		if (StringUtils2.isEmpty(preferences.getString("plateList", null))) {
			fetchPlatePrefixes();
		} else {
			try {
				// The cache holds a JsonResult; its data is written back out as JSON and parsed
				// again as a list of PlatePrefix.
				platePrefixes = JSONArray.parseArray(JSON.toJSONString(JSON.parseObject(
						preferences.getString("plateList", ""), JsonResult.class).getData()),
						PlatePrefix.class);
				// Queued, not run now: message 800 is handled after onCreate returns.
				handler.sendEmptyMessage(800);
				if (platePrefixes == null || platePrefixes.size() < 1) {
					fetchPlatePrefixes();
				} else {
					plateTypeButton.setEnabled(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A cache that fails to parse falls back to a fresh fetch.
				fetchPlatePrefixes();
			}
		}
	}

	public void initViews() {
		plateNumberView = (TextView) findViewById(R.id.eidt_plate_number);
		chassisNumberInput = (EditText) findViewById(R.id.edit_chassis);
		engineNumberInput = (EditText) findViewById(R.id.edit_engine);
		deleteButton = (Button) findViewById(R.id.button_deletePlate);
		plateTypeButton = (Button) findViewById(R.id.button_addCar_citySelect);
		saveButton = (Button) findViewById(R.id.button_queryPlate_submit);
		// The starting intent must carry a Serializable Plate under "plate"; without extras,
		// getExtras() returns null and this line throws.
		plate = (Plate) getIntent().getExtras().getSerializable("plate");
		currentPlate = plate;
		prefix = plate.getPrefix();
		infix = plate.getInfix();
		plateNumber = plate.getPlateNumber();
		chassisNumber = plate.getChassisNumber();
		engineNumber = plate.getEngineeNumber();
		plateId = plate.getId();
		// The two parts are shown joined; for example prefix "A" and infix "B" show "AB".
		plateTypeButton.setText(prefix + infix); // 设置车牌类型
		plateNumberView.setText(plateNumber);
		chassisNumberInput.setText(chassisNumber);
		engineNumberInput.setText(engineNumber);
		// Not focusable, so a tap does not start editing in place; the click listeners open an
		// edit dialog instead.
		chassisNumberInput.setFocusable(false);
		chassisNumberInput.setFocusableInTouchMode(false);// 禁止编辑
		engineNumberInput.setFocusable(false);
		engineNumberInput.setFocusableInTouchMode(false);// 禁止编辑
	}

	public void bindListeners() {
		// Each listener holds this activity and calls back into it; for example
		// ChassisClickListener runs showChassisEditDialog.
		deleteButton.setOnClickListener(new DeletePlateClickListener(this));
		chassisNumberInput.setOnClickListener(new ChassisClickListener(this));
		engineNumberInput.setOnClickListener(new EngineClickListener(this));
		plateTypeButton.setOnClickListener(new PrefixClickListener(this));
		plateNumberView.setOnClickListener(new PlateNumberClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	/** 显示车牌选择 */
	final void showPrefixPicker() {
		// Builds a title-less, full-width dialog with a transparent background, anchored to the
		// bottom, holding a prefix wheel and a suffix wheel. PrefixConfirmListener receives the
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
		// The suffix wheel opens with entry 0's suffixes to match the prefix wheel's first row.
		suffixNames = new String[suffixs.size()];
		for (int i = 0; i < suffixs.size(); i++) {
			suffixNames[i] = suffixs.get(i);
		}
		suffixAdapter = new ArrayWheelAdapter<String>(this, suffixNames);
		WheelView suffixWheel = (WheelView) window.findViewById(R.id.las_wv);
		suffixWheel.setVisibleItems(5);
		suffixWheel.setViewAdapter(suffixAdapter);
		Button confirmButton = (Button) window.findViewById(R.id.button_confirmPlate);
		// The wheel listeners write their positions back into prefixIndex and suffixIndex.
		prefixWheel.addChangingListener(new PrefixWheelChangedListener(this, suffixWheel));
		suffixWheel.addChangingListener(new SuffixWheelChangedListener(this));
		confirmButton.setOnClickListener(new PrefixConfirmListener(this, plateDialog));
		plateDialog.show();
	}

	/** 开始删除车牌 */
	public void startDeletePlate() {
		// Shows the deletePlate_ing loading dialog, then starts DeletePlateTask on a new thread so
		// the request stays off the main thread.
		progressDialog = AppUtils.createLoadingDialog(MyCarInfoActivity.this,
				R.string.deletePlate_ing);
		progressDialog.show();
		new Thread(new DeletePlateTask(this)).start();
	}

	/**
	 * It has the public void (View) shape that a layout onClick attribute can call.
	 */
	public void finish(View v) {
		finish();
	}

	/**
	 * 弹出确认框，确定是否删除车牌
	 */
	public void showDeleteConfirmDialog() {
		// Reuses the dialog_cancel_order layout with the is_delete_plate text; both button
		// listeners receive this dialog.
		Dialog confirmDialog = new Dialog(this);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = confirmDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setContentView(R.layout.dialog_cancel_order);
		TextView message = (TextView) window.findViewById(R.id.text_cancelOrderMessage);
		message.setText(getResources().getString(R.string.is_delete_plate));
		Button confirmButton = (Button) window.findViewById(R.id.queryPlateDialog_confirm);
		confirmButton.setOnClickListener(new DeleteConfirmListener(this, confirmDialog));
		Button cancelButton = (Button) window.findViewById(R.id.queryPlateDialog_cancel);
		cancelButton.setOnClickListener(new DeleteCancelListener(this, confirmDialog));
		confirmDialog.show();
	}

	public void showChassisEditDialog() {
		// Opens an edit box seeded with the chassis field's text; ChassisConfirmListener receives
		// the box and the dialog.
		final Dialog editDialog = new Dialog(this);
		editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = editDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setContentView(R.layout.dialog_plate_edit);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView title = (TextView) window.findViewById(R.id.queryPlateDialog_chass_or_engine);
		EditText content = (EditText) window.findViewById(R.id.queryPlateDialog_inputContent);
		// At most six characters. The filter is set before setText, so a longer stored value is
		// cut to its first six; for example 12345678 shows as 123456.
		final InputFilter[] filters = { new InputFilter.LengthFilter(6) };
		content.setFilters(filters);
		// The system keyboard is kept shut as in initViews of AddCarActivity: TYPE_NULL on API 10
		// and below, otherwise a hidden soft-input mode on the activity window plus
		// setShowSoftInputOnFocus(false) by reflection.
		if (Build.VERSION.SDK_INT <= 10) {
			content.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
						new Class[] { boolean.class });
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(content, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		content.setText(chassisNumberInput.getText().toString());
		title.setText(getResources().getString(R.string.plate_add_chassis_number));
		// Puts the cursor after the last character, for example at index 6 for a six-character
		// value; this has to follow setText.
		content.setSelection(content.getText().length());
		// ChassisTouchListener receives the edit box and the dialog's window.
		content.setOnTouchListener(new ChassisTouchListener(this, content, window));
		Button confirmButton = (Button) window.findViewById(R.id.queryPlateDialog_confirm);
		confirmButton.setOnClickListener(new ChassisConfirmListener(this, content, editDialog));
		Button cancelButton = (Button) window.findViewById(R.id.queryPlateDialog_cancel);
		cancelButton.setOnClickListener(new ChassisCancelListener(this, editDialog));
		editDialog.show();
	}

	public void showPlateNumberEditDialog() {
		final Dialog editDialog = new Dialog(this);
		editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = editDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setContentView(R.layout.dialog_plate_edit);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView title = (TextView) window.findViewById(R.id.queryPlateDialog_chass_or_engine);
		EditText content = (EditText) window.findViewById(R.id.queryPlateDialog_inputContent);
		// Five characters, the same length AddCarActivity requires for a plate number.
		final InputFilter[] filters = { new InputFilter.LengthFilter(5) };
		content.setFilters(filters);
		if (Build.VERSION.SDK_INT <= 10) {
			content.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
						new Class[] { boolean.class });
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(content, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Seeded from the plate number text view rather than from currentPlate.
		content.setText(plateNumberView.getText().toString());
		title.setText(getResources().getString(R.string.plate_add_number));
		content.setSelection(content.getText().length());
		content.setOnTouchListener(new PlateNumberTouchListener(this, content, window));
		Button confirmButton = (Button) window.findViewById(R.id.queryPlateDialog_confirm);
		confirmButton.setOnClickListener(new PlateNumberConfirmListener(this, content,
				editDialog));
		Button cancelButton = (Button) window.findViewById(R.id.queryPlateDialog_cancel);
		cancelButton.setOnClickListener(new PlateNumberCancelListener(this, editDialog));
		editDialog.show();
	}

	public void showEngineEditDialog() {
		final Dialog editDialog = new Dialog(this);
		editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = editDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setContentView(R.layout.dialog_plate_edit);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView title = (TextView) window.findViewById(R.id.queryPlateDialog_chass_or_engine);
		EditText content = (EditText) window.findViewById(R.id.queryPlateDialog_inputContent);
		// Six characters, as for the chassis number.
		final InputFilter[] filters = { new InputFilter.LengthFilter(6) };
		content.setFilters(filters);
		if (Build.VERSION.SDK_INT <= 10) {
			content.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
						new Class[] { boolean.class });
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(content, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Seeded from the engine field, with the cursor placed at the end as in the chassis
		// dialog.
		content.setText(engineNumberInput.getText().toString());
		title.setText(getResources().getString(R.string.plate_add_enginenumber));
		content.setSelection(content.getText().length());
		content.setOnTouchListener(new EngineTouchListener(this, content, window));
		Button confirmButton = (Button) window.findViewById(R.id.queryPlateDialog_confirm);
		confirmButton.setOnClickListener(new EngineConfirmListener(this, content, editDialog));
		Button cancelButton = (Button) window.findViewById(R.id.queryPlateDialog_cancel);
		cancelButton.setOnClickListener(new EngineCancelListener(this, editDialog));
		editDialog.show();
	}

	/**
	 * Each call starts a new thread running PlatePrefixFetchTask.
	 */
	private void fetchPlatePrefixes() {
		new Thread(new PlatePrefixFetchTask(MyCarInfoActivity.this)).start();
	}
}
