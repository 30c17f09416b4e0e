/*
 * Shows an ad page whose toShow action opens ToShowPriceActivity and finishes this screen, so the
 * back key does not return to the ad.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.android.R;

public class ShowPriceAd extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_ad);
	}

	public void toShow(View view) {
		startActivity(new Intent(this, ToShowPriceActivity.class));
		finish();
	}
}
