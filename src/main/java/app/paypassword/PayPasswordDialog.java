/*
 * Full-screen dialog holding a GridPasswordView and a KeyboardPopup in grid mode. onCreate
 * inflates the layout and calls initViews. initViews makes taps on the grid toggle the keyboard,
 * attaches DialogPasswordListener, and asks DialogHandler to open the keyboard after 500 ms. The
 * caller's handler receives callbackWhat with the six-digit password, or with "-1" when back is
 * pressed.
 */
package app.paypassword;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.view.paypasswordview.GridPasswordView;

/**
 * 支付密码输入对话框，输入完成后通过Handler回调
 * 
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {

	Context context;
	DialogHandler handler = new DialogHandler(this);
	// 设置密码框
	GridPasswordView passwordView;
	View contentView;
	// key board
	private KeyboardPopup keyboard;

	/**
	 * Message code chosen by the caller; it is used for both the password and the "-1" result.
	 */
	int callbackWhat;
	Handler callbackHandler;

	/**
	 * Only needs to match the code DialogHandler checks; it has no other use here.
	 */
	final int delayMessageWhat = 366;

	/**
	 * @param context
	 * @param callbackHandler
	 *            回调
	 * @param callbackWhat
	 *            回调code
	 */
	public PayPasswordDialog(Context context, Handler callbackHandler, int callbackWhat) {
		super(context, R.style.Theme_Dialog);
		this.context = context;
		this.callbackHandler = callbackHandler;
		this.callbackWhat = callbackWhat;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
		setContentView(contentView); // 设置布局文件
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // 设置窗口大小

		initViews();
	}

	/** 初始化界面 */
	void initViews() {
		passwordView = (GridPasswordView) contentView.findViewById(R.id.payPasswordView); // 设置密码框
		// Created here, so toggleKeyboard must not run before onCreate.
		keyboard = new KeyboardPopup(context, passwordView); // 软键盘
		passwordView.setOnClickListener(this);
		passwordView.setEtClick(this);
		// 实现回调
		passwordView.setOnPasswordChangedListener(new DialogPasswordListener(this));

		// Half a second after setup, toggleKeyboard opens the keypad; if a tap has already opened
		// it, the keypad is closed instead.
		handler.sendEmptyMessageDelayed(delayMessageWhat, 500);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// 取消时回调"-1"
		callbackHandler.obtainMessage(callbackWhat, "-1").sendToTarget();
		dismiss();
	}

	/** 点击密码框时切换键盘 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.payPasswordView || v.getId() == R.id.et_pass_word) {
			toggleKeyboard();
		}

	}

	/** 显示或隐藏键盘 */
	final void toggleKeyboard() {
		if (!keyboard.isShowing()) {
			// 从底部弹出
			keyboard.showAtLocation((View) findViewById(R.id.layoutView), Gravity.BOTTOM, 0, 0);
		} else {
			keyboard.dismiss();
		}
	}
}
