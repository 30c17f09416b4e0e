/*
 * Draws MineFragment's balance and points buttons from the fragment's balance and points fields.
 * It colours part of each text and sets that part to the mine_text_size_medium dimension. Message
 * 11 also shows the balance row and divider and styles the number. Message 112 styles the unit
 * string and shows the points button.
 */
package com.zalnovex.gs.android.activity.main;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import app.util.PreciseMath;
import util.StringUtils2;

import com.zalnovex.gs.android.R;

class MineFragmentHandler extends Handler {
	final MineFragment fragment;

	MineFragmentHandler(MineFragment fragment) {
		this.fragment = fragment;
	}

	public void dispatchMessage(Message msg) {
		SpannableStringBuilder builder;
		ColorStateList colorStateList;
		int start;
		String text;
		switch (msg.what) {
		case 11:
			fragment.balanceLayout.setVisibility(View.VISIBLE);
			fragment.balanceDivider.setVisibility(View.VISIBLE);
			// The span covers only the formatted number: from its first occurrence in text for
			// balance.length() characters. For example, "12.50" found at index 4 spans indexes 4
			// to 8, with 9 as the exclusive end.
			String balance = PreciseMath.twoDecimalFormat.format(fragment.balance);
			text = StringUtils2.formatString(fragment.getActivity(), R.string.balance_display, "\uffe5" + balance);
			start = text.indexOf(balance);	
			builder = new SpannableStringBuilder(text);

			// TextAppearanceSpan with a null family and style 0 sets only the size and the colour
			// from this single-colour state list.
			colorStateList = ColorStateList.valueOf(0xff666666);
			builder.setSpan(
					new TextAppearanceSpan(null, 0, 
							fragment.getResources().getDimensionPixelOffset(R.dimen.mine_text_size_medium), colorStateList, null), 
							start, balance.length() + start,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			fragment.balanceButton.setText(builder);
			break;
			
		case 112:
			String numberStr = fragment.getString(R.string.mine_number);
			// points is truncated to an int. For example, 3.0 plus the unit string reads "3"
			// followed by that unit.
			text = StringUtils2.formatString(fragment.getActivity(), R.string.points_display, (int) fragment.points + numberStr);
			// Here the span marks the unit string rather than the number, starting at numberStr's
			// first occurrence in text.
			start = text.indexOf(numberStr);
			builder = new SpannableStringBuilder(text);
			colorStateList = ColorStateList.valueOf(0xff666666);
			builder.setSpan(
					new TextAppearanceSpan(null, 0,
							fragment.getResources().getDimensionPixelOffset(R.dimen.mine_text_size_medium), colorStateList, null),
							start, numberStr.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			fragment.pointsButton.setText(builder);
			// pointsButton becomes visible only once message 112 arrives.
			fragment.pointsButton.setVisibility(View.VISIBLE);
			break;
		}

	}
}
