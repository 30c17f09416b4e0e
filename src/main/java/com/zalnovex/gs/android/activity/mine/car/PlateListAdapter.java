/*
 * Supplies the rows of the car list from MyCarActivity.plates; each row shows the plate label and
 * opens that car's detail screen when tapped.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Plate;

import util.StringUtils2;

/**
 * 车辆列表 适配器
 */
public class PlateListAdapter extends BaseAdapter {

	final MyCarActivity activity;

	public PlateListAdapter(MyCarActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		// This reads the activity's list on every call, so the count follows whatever plates holds
		// at that moment.
		return activity.plates.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		View layout = LayoutInflater.from(activity).inflate(R.layout.item_car_list_mine, null);
		PlateViewHolder plateViewHolder = new PlateViewHolder(PlateListAdapter.this);
		Plate car = activity.plates.get(position);
		plateViewHolder.plateText = (TextView) layout.findViewById(R.id.plate_plate);
		plateViewHolder.infoText = (TextView) layout.findViewById(R.id.plate_text);
		plateViewHolder.detailText = (TextView) layout.findViewById(R.id.plate_toward);

		// The label is prefix plus infix, a tab, then the number: prefix "X", infix "Y" and number
		// "12345" give "XY\t12345".
		String plateLabel = car.getPrefix() + car.getInfix() + "\t" + car.getPlateNumber();
		plateViewHolder.plateText.setText(StringUtils2.format(activity, R.string.car_img, plateLabel));
		plateViewHolder.plateText.setText(plateLabel);

		layout.setOnClickListener(new PlateItemClickListener(PlateListAdapter.this, position));
		return layout;
	}

}
