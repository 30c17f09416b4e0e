/*
 * Lists the orders for one month. onCreate builds orders, the adapter and GasDetailsHandler first,
 * then reads the "monthofYear" extra into month. Only after that does it start OrderDetailLoader
 * on a new thread, so all of them exist when the loader receives this activity. onResume rereads
 * the member or sends a logged-out user to FreeLoginActivity.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Order;

import java.util.ArrayList;
import java.util.List;

// 我的加油详细
public class MyGasDetailsActivity extends Activity {
	private ListView listView;
	// adapter
	OrderAdapter adapter;
	private Member member;
	List<Order> orders;
	GasDetailsHandler loadHandler;
	String month;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_gas_details);
		orders = new ArrayList<Order>();
		loadHandler = new GasDetailsHandler(this);
		initList();
		// 接收信息
		Bundle extras = getIntent().getExtras();
		// Precondition: the starting intent must carry extras. If the key is missing, month is
		// left null.
		month = (String) extras.getSerializable("monthofYear");
		// The load starts once per creation, before onResume's login check runs.
		loadOrders();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果登录就取出user；否则进入登录页
		if (GsApp.getInstance().isLoggedIn()) {
			member = (Member) GsApp.getInstance().userInfo.get("member");
		} else {
			startActivityForResult(new Intent(getApplicationContext(),
					FreeLoginActivity.class), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 999 (a finished login) rechecks login and opens login again if the user is still logged
		// out. Any other result finishes the screen.
		switch (resultCode) {
		case 999:
			// 如果登录就取出user；否则进入登录页
			if (GsApp.getInstance().isLoggedIn()) {
				member = (Member) GsApp.getInstance().userInfo.get("member");
			} else {
				startActivityForResult(new Intent(getApplicationContext(),
						FreeLoginActivity.class), 0);
			}
			break;
		default:
			finish();
		}
	}

	public void initList() {
		listView = (ListView) findViewById(R.id.mine_order_details);
		// Built on the application context over the shared orders list, so changes to orders
		// appear after notifyDataSetChanged.
		adapter = new OrderAdapter(getApplicationContext(), orders);
		listView.setAdapter(adapter);
	}

	public void finish(View view) {
		finish();
	}

	public void loadOrders() {
		new Thread(new OrderDetailLoader(this)).start();
	}
}
