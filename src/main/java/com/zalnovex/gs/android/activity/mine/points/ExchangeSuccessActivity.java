/*
 * Shows the exchange success layout; finish(View) has the public void (View) signature that
 * android:onClick needs, so the layout can close the page with a button.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zalnovex.gs.android.R;

public class ExchangeSuccessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_exchange_success);
	}

	public void finish(View view) {
		finish();
	}
}
