/*
 * Pops up a KeyboardView loaded from the qwerty keyboard XML at the bottom of a window and types
 * into one EditText. The popup and its field live in static fields, so all instances share one
 * keyboard; show keeps it, swaps it or makes it. onKey works on the current selection: a key
 * replaces the selection, delete removes it or the character before the cursor, and cancel closes
 * the popup.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalnovex.gs.android.R;

/**
 * 车牌号, 发动机号, 车架号的输入键盘 (数字与大写字母), 在窗口底部弹出, 输入到 edit.
 * 同一时刻只有一个键盘: 为同一输入框再次 show 不变, 为别的输入框 show 先关掉旧的.
 */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {

	/**
	 * The shown keyboard and the field it types into, shared by every instance.
	 */
	private static PopupWindow current;
	private static EditText currentEdit;

	private final Context context;
	private final EditText edit;
	private final View anchor;

	/** 在 activity 的窗口中输入 */
	public KeyboardHelper(Activity activity, Context context, EditText edit) {
		// The context may differ from the activity; it is used to inflate the view and load the
		// keyboard.
		this(context, edit, activity.getWindow());
	}

	/** 在 window (如对话框的窗口) 中输入 */
	public KeyboardHelper(Context context, EditText edit, Window window) {
		this.context = context;
		this.edit = edit;
		// The decor view anchors the popup to the bottom of that window.
		this.anchor = window.getDecorView();
	}

	public void show() {
		if (current != null && current.isShowing()) {
			if (currentEdit == edit) {
				return;
			}
			current.dismiss();
		}
		KeyboardView view = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.keyboard_view, null);
		view.setKeyboard(new Keyboard(context, R.xml.qwerty));
		// Key previews are off, so no enlarged key appears above a pressed key.
		view.setPreviewEnabled(false);
		view.setOnKeyboardActionListener(this);
		current = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		currentEdit = edit;
		current.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable text = edit.getText();
		// Without a selection getSelectionStart returns -1, so both ends are clamped to 0.
		int start = Math.max(Math.min(edit.getSelectionStart(), edit.getSelectionEnd()), 0);
		int end = Math.max(Math.max(edit.getSelectionStart(), edit.getSelectionEnd()), 0);
		// Closes whichever keyboard is current, which is the one show attached this listener to.
		if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			current.dismiss();
		} else if (primaryCode != Keyboard.KEYCODE_DELETE) {
			// The key code is taken as a character; with a selection from 1 to 4, pressing a key
			// replaces those three characters.
			text.replace(start, end, String.valueOf((char) primaryCode));
		} else if (start < end) {
			text.delete(start, end);
		} else if (start > 0) {
			// With no selection, delete removes the character before the cursor; at position 0
			// nothing happens.
			text.delete(start - 1, start);
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
