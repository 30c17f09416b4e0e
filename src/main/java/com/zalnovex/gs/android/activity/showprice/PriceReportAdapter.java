/*
 * Binds each StationPriceReport in the activity's priceReports to one row. The adapter keeps no
 * copy of the list, so it shows whatever that list holds whenever notifyDataSetChanged runs after
 * a change.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.StationPriceReport;

/**
 * Rows of priceReports (layout item_price_report): reporter and station, grade and price, how long ago.
 */
class PriceReportAdapter extends BaseAdapter {
	final ToShowPriceActivity activity;

	PriceReportAdapter(ToShowPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the live list, so it must change only on the main thread, as PriceReportsLoader
		// does, or the count and the rows can disagree.
		return activity.priceReports.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.priceReports.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, because reports have no stable id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then recycled. All three texts are set on every call, so a
		// recycled row shows no old text.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_price_report, parent, false);
		}
		StationPriceReport report = activity.priceReports.get(position);
		// A null or empty reporter name falls back to the fixed label, so a null name shows "油友 晒了
		// " followed by the station name.
		String who = report.getReportName() == null || report.getReportName().length() == 0 ? "油友" : report.getReportName();
		((TextView) convertView.findViewById(R.id.report_name)).setText(who + " 晒了 " + report.getStationName());
		((TextView) convertView.findViewById(R.id.report_price)).setText(report.getOilNumber() + " ￥" + report.getPrice());
		((TextView) convertView.findViewById(R.id.report_time)).setText(activity.formatTimeAgo(report.getReportDate()));
		return convertView;
	}
}
