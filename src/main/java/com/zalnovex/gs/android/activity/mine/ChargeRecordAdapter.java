/*
 * Turns a list of BalanceInfo records into batance_item rows for ChargeRecordActivity. Each row
 * shows the amount with a currency sign, the post date and the remark. The list is held by
 * reference, so whoever changes it must call notifyDataSetChanged.
 */
package com.zalnovex.gs.android.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.BalanceInfo;

import java.util.List;

import app.util.DateFormats;
import app.util.PreciseMath;

class ChargeRecordAdapter extends BaseAdapter {
	final ChargeRecordActivity activity;
	private LayoutInflater inflater;
	private List<BalanceInfo> records;

	// 构造器
	public ChargeRecordAdapter(ChargeRecordActivity activity, List data) {
		this.activity = activity;
		this.records = data;

		this.inflater = LayoutInflater.from(this.activity);
	}

	public int getCount() {
		return records.size();
	}

	public Object getItem(int position) {
		return records.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(int position, View view, ViewGroup root) {
		ChargeRecordViewHolder holder = null;
		BalanceInfo self = records.get(position);
		// holder is always null here, so every call inflates a fresh row and ignores the passed-in
		// view.
		if (null == holder) {
			view = inflater.inflate(R.layout.batance_item, null);
			holder = new ChargeRecordViewHolder(activity);
			holder.timeText = (TextView) view.findViewById(R.id.timeText);
			holder.amountText = (TextView) view.findViewById(R.id.amountText);
			holder.statusText = (TextView) view.findViewById(R.id.tradeLastText);
			view.setTag(holder);
		}
		// The view bound as timeText receives the formatted amount, and the one bound as
		// amountText receives the date.
		holder.timeText
				.setText("￥"
						+ PreciseMath.twoDecimalFormat.format(self.getAmount()));
		String date = "";
		try {
			// If formatting the post date throws, the exception is swallowed and the date text
			// stays empty.
			date = DateFormats.dateFormat.format(self.getPostDate());
		} catch (Exception e) {
		}
		holder.amountText.setText(date);
		holder.statusText.setText(self.getRemark());
		return view;
	}
}
