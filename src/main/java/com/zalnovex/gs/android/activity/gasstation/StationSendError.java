/*
 * Feedback screen for reporting a station error. The user picks a report type from a popup list
 * and types content, and submit is enabled once both are set. Submitting shows a loading dialog
 * and runs FeedbackThread, and SendHandler shows its result. ContentWatcher keeps the character
 * count current.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;

import app.util.AppUtils;
import util.StringUtils2;

public class StationSendError extends Activity {

	/**
	 * Created on the main thread with the activity, so FeedbackThread's messages are handled on
	 * the UI thread.
	 */
	Handler handler = new SendHandler(this);

	@ViewInject(R.id.send_type_button)
	Button typeButton;

	@ViewInject(R.id.send_type_anchor)
	LinearLayout typeAnchor;

	@ViewInject(R.id.send_to_button)
	Button submitButton;

	@ViewInject(R.id.send_content_text)
	EditText contentInput;

	@ViewInject(R.id.send_content_count)
	TextView countText;

	/**
	 * 弹出选择层 视图
	 */
	PopupWindow typePopup;
	/**
	 * 弹出选择层 适配器
	 */
	private ArrayAdapter<String> typeAdapter;

	/**
	 * 弹出选择层内容
	 */
	private ListView typeList;

	/**
	 * 弹出选择层内容 dom视图
	 */
	private View popupContent;

	private LayoutInflater inflater;

	/**
	 * Created anew by each feedback call and dismissed by SendHandler on either result.
	 */
	Dialog progressDialog;

	/**
	 * Report type labels from error_report_types; their order matches the popup rows, so
	 * TypeItemListener can index by the clicked position.
	 */
	String[] types;
	
	TextWatcher textWatcher = new ContentWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station_send);
		// Fills the annotated views before loadTypes and bindListeners use them.
		ViewUtils.inject(this);

		// loadTypes must come first because it creates typeList, which bindListeners gives a click
		// listener.
		loadTypes();
		bindListeners();

		// Shows a count of zero before any typing; ContentWatcher replaces it after each edit.
		countText.setText(StringUtils2.formatString(this, R.string.station_send_error_alert, "0"));
	}

	public void finish(View view) {
		this.finish();
	}

	/**
	 * 加载提交类型
	 */
	private void loadTypes() {
		types= getResources().getStringArray(R.array.error_report_types);
		this.setupPopup();
	}

	private void setupPopup() {
		inflater = LayoutInflater.from(this);

		popupContent = inflater.inflate(R.layout.station_error_popup, null);

		typePopup = new PopupWindow(popupContent, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		typePopup.setAnimationStyle(R.style.popAnimation);
		// Setting a background together with outside touch lets a tap outside the popup close it.
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		typePopup.setOutsideTouchable(true);
		typePopup.setFocusable(true);
		typePopup.setOnDismissListener(new PopupDismissListener(this));

		typeAdapter = new ArrayAdapter<String>(inflater.getContext(),
				R.layout.item_popup_select, types);

		typeList = (ListView) popupContent.findViewById(R.id.popup_select_list);
		typeList.setAdapter(typeAdapter);

	}

	/**
	 * 反馈信息
	 */
	public void feedback(View view) {
		progressDialog = AppUtils.createLoadingDialog(this, getResources()
				.getString(R.string.waiting_tip_loading));
		progressDialog.show();
		Thread thread = new FeedbackThread(this);
		thread.start();
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		typeButton.setOnClickListener(new TypeButtonListener(this));
		typeList.setOnItemClickListener(new TypeItemListener(this));
		// Submit starts disabled until ContentWatcher or TypeItemListener enables it.
		submitButton.setEnabled(false);
		// From here on, each edit of the content updates the count and the submit state.
		contentInput.addTextChangedListener(textWatcher);
	}

	

}
