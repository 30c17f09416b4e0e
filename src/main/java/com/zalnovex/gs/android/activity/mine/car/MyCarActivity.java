/*
 * Lists the member's plates, taken from the Member stored in GsApp's userInfo, and opens
 * AddCarActivity to add one. The list is rebuilt in onResume, so it is read again each time the
 * screen returns, for example after AddCarActivity closes.
 */
package com.zalnovex.gs.android.activity.mine.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Plate;

import java.util.List;

public class MyCarActivity extends Activity {

	List<Plate> plates; // 车牌列表
	private ListView plateListView;
	private PlateListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_car);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshPlateList();
	}

	/***
	 * 获取车牌列表
	 */
	public void refreshPlateList() {
		Member member = (Member) GsApp.getInstance().userInfo
				.get("member");
		// With no member or no plate list, nothing is set and the list view keeps whatever adapter
		// it had.
		if (member != null && member.getPlateList() != null) {
			this.plates = member.getPlateList();
			this.adapter = new PlateListAdapter(this);
			this.plateListView = (ListView) findViewById(R.id.plate_list);
			this.plateListView.setAdapter(adapter);
		}
	}

	/**
	 * It has the public void (View) shape that a layout onClick attribute can call.
	 */
	public void addCar(View v) {
		this.startActivity(new Intent(this, AddCarActivity.class));
	}

	public void finish(View v) {
		this.finish();
	}

}
