/*
 * A full-width popup whose amount buttons each write their own label into the given amount field
 * and then close the popup.
 */
package app.paypassword;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnovex.gs.android.R;

/**
 * 快捷金额弹窗（100、200、300、500）：点一个金额即填入金额输入框并关闭
 */
public class QuantityPopup extends PopupWindow implements View.OnClickListener {

	private final EditText amountEdit;

	public QuantityPopup(Activity activity, EditText amountEdit) {
		super(activity);
		this.amountEdit = amountEdit;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_quantity, null);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0)); // 有背景时点外部和返回键才能关闭
		// Focusable so the back key goes to the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		ViewGroup amounts = (ViewGroup) contentView.findViewById(R.id.quantity_amounts);
		// Every child of the amount container gets the listener, so each must be a TextView (a
		// Button is one) for the cast in onClick.
		for (int i = 0; i < amounts.getChildCount(); i++) {
			amounts.getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		String amount = ((TextView) v).getText().toString();
		amountEdit.setText(amount);
		// Puts the cursor after the inserted amount, e.g. at position 3 for "200".
		amountEdit.setSelection(amount.length());
		dismiss();
	}
}
