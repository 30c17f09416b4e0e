/*
 * Builds one station row per list entry, reusing recycled views, and fills in the name, address,
 * distance, one grade's price, the partner tag and the order button. The row and its order button
 * both carry the Station as their tag, which onClick and the order button's handler read back.
 * priceOf and distanceOf are static and need no adapter instance.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPrice;

import java.text.DecimalFormat;
import java.util.List;

import app.util.AppUtils;

/**
 * Station rows (layout item_station): name, address, distance from the last fix, and the price of one
 * grade (partner: the app price; others: the regulated price, else the default one) with a tag on partners.
 * On the home tab (home = true) the grade is the saved "oil" preference and the host list opens a row;
 * elsewhere the grade is oilType, chosen in the station list, and a tap on a row opens the station.
 */
public class StationListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Grade of the rows outside the home tab: 0="0#", 1="92#", 2="95#", 3="98#".
	 */
	public static int oilType = 0;
	/**
	 * oilType indexes this array, so it must stay within 0 to 3 or getView throws.
	 */
	private static final String[] grades = { "0#", "92#", "95#", "98#" };

	final Context context;
	/**
	 * The list is held by reference: the caller changes it and then calls notifyDataSetChanged.
	 */
	final List<Station> stations;
	final boolean home;

	public StationListAdapter(Context context, List<Station> stations) {
		this(context, stations, false);
	}

	public StationListAdapter(Context context, List<Station> stations, boolean home) {
		this.context = context;
		this.stations = stations;
		this.home = home;
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its old values, so every text, visibility and tag below is set
		// again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_station, parent, false);
		}
		Station station = stations.get(position);
		((TextView) convertView.findViewById(R.id.station_name)).setText(station.getName());
		((TextView) convertView.findViewById(R.id.station_address)).setText(station.getAddress());
		((TextView) convertView.findViewById(R.id.station_distance)).setText(distanceOf(station));
		// The grade is read again for every row; e.g. oilType 2 gives "95#", and on home a missing
		// preference also gives "95#".
		String grade = home ? GsApp.getInstance().preferences.getString("oil", "95#") : grades[oilType];
		// 0 means no matching price; e.g. 7.456 shows as 95# ￥7.46, while 0 shows the grade with
		// the fallback text.
		double price = priceOf(station, grade);
		((TextView) convertView.findViewById(R.id.station_price)).setText(
				price > 0 ? grade + " ￥" + new DecimalFormat("0.00").format(price) : grade + " 暂无");
		TextView tag = (TextView) convertView.findViewById(R.id.station_tag);
		tag.setText("可下单");
		tag.setVisibility(station.isPartner() ? View.VISIBLE : View.GONE);
		convertView.setTag(station);
		// The nearby list's order button (its GotoPay) takes the row's station.
		View order = convertView.findViewById(R.id.station_order);
		order.setTag(station);
		// The button shows only for partner stations when the host is NearStationListActivity; in
		// any other host it stays gone, even for partners.
		order.setVisibility(station.isPartner() && context instanceof NearStationListActivity ? View.VISIBLE : View.GONE);
		if (!home) {
			convertView.setOnClickListener(this);
		}
		return convertView;
	}

	@Override
	public void onClick(View row) {
		// The station goes in as the "station" extra, which onClick reads back from the row tag
		// set in getView.
		Intent intent = new Intent(context, StationInfoActivity.class);
		intent.putExtra("station", (Station) row.getTag());
		context.startActivity(intent);
	}

	/**
	 * 0 when the station has no price for the grade.
	 */
	static double priceOf(Station station, String grade) {
		// The first entry whose oil number equals the grade decides; e.g. a non-partner with
		// regulated price 0 and default 7.20 gives 7.20, while a partner always gives its app
		// price.
		if (station.getPriceList() != null) {
			for (StationPrice p : station.getPriceList()) {
				if (grade.equals(p.getOilNumber())) {
					return station.isPartner() ? p.getPrice()
							: p.getRegulatedPrice() != 0 ? p.getRegulatedPrice() : p.getDefaultPrice();
				}
			}
		}
		return 0;
	}

	/**
	 * Metres below 1 km ("870m"), else kilometres ("1.5km"); empty without a location.
	 */
	static String distanceOf(Station station) {
		// Any failure, such as a missing location, no lat or lng in userInfo or a value that does
		// not parse, lands in the catch and gives an empty string.
		try {
			double d = AppUtils.calculateDistance(station.getLocation().getLatitude(),
					station.getLocation().getLongitude(),
					Double.parseDouble(GsApp.getInstance().userInfo.get("lat").toString()),
					Double.parseDouble(GsApp.getInstance().userInfo.get("lng").toString()));
			// The int cast truncates, so 999.9 gives "999m", 1000 gives "1.0km" and 1534 gives
			// "1.5km".
			return d < 1000 ? (int) d + "m" : new DecimalFormat("0.0").format(d / 1000) + "km";
		} catch (Exception e) {
			return "";
		}
	}
}
