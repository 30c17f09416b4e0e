/*
 * Lets the user pick a fuel grade from four radio buttons. initViews checks the button for the
 * grade saved in preferences under "oil". Only after that does it attach OilNumberCheckListener,
 * so restoring the saved grade does not reach the listener. saveOil writes a grade to preferences
 * and to GsApp's userInfo map.
 */
package com.zalnovex.gs.android.activity.mine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.ZalnovexAty;

import util.StringUtils2;

public class SelectOilNumberActivity extends ZalnovexAty {

	@ViewInject(R.id.title_text_view)private TextView titleView;
	@ViewInject(R.id.radio_group_oil)private RadioGroup oilGroup;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_oil_number);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews(){
		titleView.setText(getResources().getString(R.string.oil_label));
		// Defaults to "95#", as the rest of the app does, when nothing is saved. A stored value
		// other than the four known grades leaves no button checked.
		String oil = GsApp.getInstance().preferences.getString("oil","95#");
		if(oil.equals("0#")){
			oilGroup.check(R.id.oil_number_0);
		}
		if(oil.equals("92#")){
			oilGroup.check(R.id.oil_number_92);
		}
		if(oil.equals("95#")){
			oilGroup.check(R.id.oil_number_95);
		}
		if(oil.equals("98#")){
			oilGroup.check(R.id.oil_number_98);
		}
		
		bindListeners();
	}
	
	private void bindListeners(){
		oilGroup.setOnCheckedChangeListener(new OilNumberCheckListener(this));
	}
	
	/**
	 * Skips any grade that StringUtils2.isEmpty rejects. commit writes synchronously, and the
	 * userInfo copy lets in-memory readers see the grade without reading preferences again.
	 */
	void saveOil(String oil){
		if (!StringUtils2.isEmpty(oil)) {
			SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
			editor.putString("oil", oil);
			editor.commit();
			GsApp.getInstance().userInfo.put("oil",oil);
		}
	}
	
}
