/*
 * Order list screen with three filter tabs and paging. The loading flag gates onResume's initial
 * load, onRefresh and onLoadMore, and each of them starts a LoadOrdersTask. Tapping an order goes
 * through OrderItemClickListener and openOrderDialog to a confirm dialog. Package-private fields
 * such as orders, page, loading, filterMap and loadingDialog are reachable from the helper classes
 * in this package.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.util.AppUtils;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.android.view.hohoxlistview.XListView;
import com.zalnovex.gs.android.view.hohoxlistview.XListViewListener;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderActivity extends Activity implements XListViewListener {

	Button tabAll;
	Button tabPending;
	Button tabDone;

	XListView listView;
	OrderListAdapter adapter;
	List<Order> orders;
	Drawable emptyIcon;
	Member member;
	Dialog loadingDialog;
	TextView emptyText;
	Map<String, String> filterMap = new HashMap<String, String>();
	/**
	 * Set to true before each task starts. onRefresh and onLoadMore ignore calls while it is true.
	 */
	boolean loading = false;
	int page = 0;
	Handler handler = new MyOrderHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_order);

		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 999 keeps the screen open. Any other result code, such as RESULT_CANCELED (0), finishes
		// it.
		switch (resultCode) {
		case 999:

			break;
		default:
			finish();
		}
	}

	public void initViews() {
		emptyText = findViewByIdTyped(R.id.my_order_list_empty);
		orders = new ArrayList<Order>();
		listView = findViewByIdTyped(R.id.my_order_list);
		adapter = new OrderListAdapter(this, orders);
		listView.setAdapter(adapter);
		tabAll = findViewByIdTyped(R.id.my_order_tab_all);
		tabPending = findViewByIdTyped(R.id.my_order_tab_pending);
		tabDone = findViewByIdTyped(R.id.my_order_tab_done);
		emptyIcon = getResources().getDrawable(R.drawable.ic_data_load_empty);
		tabAll.setOnClickListener(clickListener);
		tabPending.setOnClickListener(clickListener);
		tabDone.setOnClickListener(clickListener);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume clears the list and reloads from page 0 behind a loading dialog. A logged-out
		// user is sent to login instead.
		if (GsApp.getInstance().isLoggedIn()) {
			loadingDialog = AppUtils.createLoadingDialog(this, getResources()
					.getString(R.string.operation_loading));
			loadingDialog.show();
			orders.clear();
			page = 0;
			// Also set here, so a pull-to-refresh during this load is ignored instead of starting
			// a second task.
			loading = true;
			adapter.notifyDataSetChanged();
			member = (Member) GsApp.getInstance().userInfo.get("member");
			new LoadOrdersTask(this, this).execute();
		} else {
			startActivityForResult(new Intent(this, FreeLoginActivity.class),
					0);
		}
	}

	// lets the list's item listener open the private order dialog
	static void openOrderDialog(MyOrderActivity activity, Order order) {
		activity.showOrderDialog(order);
	}

	/**
	 * Builds a dialog without a title from R.layout.call_dialog, showing the cancel-order prompt.
	 * The ok button passes this dialog and the order to OrderCancelClickListener, and the
	 * call_dialog_number button only dismisses.
	 */
	private void showOrderDialog(Order order) {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.dialog_window_bg);
		window.setContentView(R.layout.call_dialog);
		TextView titleView = (TextView) window
				.findViewById(R.id.call_dialog_body);
		titleView.setText(getResources().getString(
				R.string.dialog_cancel_order_prompt));
		Button okButton = (Button) window.findViewById(R.id.call_dialog_ok);
		okButton.setOnClickListener(new OrderCancelClickListener(this, dialog,
				order));
        Button cancelButton = (Button) window.findViewById(R.id.call_dialog_number);
        cancelButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
		dialog.show();
	}
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByIdTyped(int id) {
        return (T)findViewById(id);
    }
	public void finish(View v) {
		finish();
	}
	
	@Override
	public void onRefresh() {
		if (!loading) {
			page = 0;
			// Emptied before the task starts, so new page 0 rows do not append to the old ones.
			orders.clear();
			adapter.notifyDataSetChanged();
			loading = true;
			new LoadOrdersTask(this, this).execute();
		}
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			// The page advances before the task runs, so after page 0 the first load-more requests
			// page 1.
			page ++;
			loading = true;
			new LoadOrdersTask(this, this).execute();
		}
	}

	/**
	 * Field initializers run at construction, before onCreate, so initViews can attach this one
	 * shared listener to all three tabs.
	 */
	View.OnClickListener clickListener = new OrderFilterClickListener(this);
}
