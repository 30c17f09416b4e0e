/*
 * Record screen with an expandable list of months and a month-picker popup. initViews loads the
 * month names, builds twelve monthList entries with a matching childLists array, and wires the
 * group click, popup toggle, popup dismissal and month selection listeners. onResume reads the
 * member for a logged-in user and otherwise starts FreeLoginActivity. Any result code other than
 * 999 then closes the screen.
 */
package com.zalnovex.gs.android.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.FreeLoginActivity;
import com.zalnovex.gs.model.Member;

import java.util.ArrayList;

public class MineRecordActivity extends Activity implements AbsListView.OnScrollListener {

	private ListView listView;
	private LayoutInflater inflater;
	private View popupView;

	private Member member;

	PopupWindow popupWindow;
	// 显示的筛选月份的列表
	private ArrayAdapter<String> monthAdapter;
	/**
	 * One slot for each monthList entry, so twelve slots. collapseAll nulls the slots up to the
	 * adapter's group count.
	 */
	ArrayList[] childLists;
	ArrayList monthList;
	/**
	 * Static, so every instance shares it and each initViews call replaces it. It is empty until
	 * then.
	 */
	static String[] monthNames = {};

	OilingHistoryAdapter expandableAdapter = null;
	ExpandableListView expandableList;

	private TextView titleView = null;

	Button dateButton;
	String selectedMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_mine_record);
		initViews();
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
		switch (resultCode) {
		// 999 keeps the screen open. Any other code, such as RESULT_CANCELED (0), finishes it.
		case 999:
			break;
		default:
			finish();
		}
	}

	public void setupGroupClick() {
		expandableList.setOnGroupClickListener(new MineGroupClickListener(this));
	}

	int selectedIndex = 0;
	int expandedGroup = -1;

	/**
	 * Called through MineGroupClickListener. It toggles the tapped group, scrolls to the group
	 * when it opens, and records it in expandedGroup.
	 */
	public void onGroupClick(ExpandableListView parent, int groupPosition) {
		if (parent.isGroupExpanded(groupPosition)) {
			expandableList.collapseGroup(groupPosition);
		} else {
			expandableList.expandGroup(groupPosition);
			expandableList.setSelectedGroup(groupPosition);
		}

		// 在这里设置要展开哪行
		for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {
			if (parent.isGroupExpanded(i)) {
				selectedIndex = i + 1;
				break;
			} else {
				selectedIndex = 0;
			}
		}
		selectedIndex = 1;
		expandedGroup = groupPosition;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void finish(View view) {
		finish();
	}

	public void initViews() {
		monthNames = getResources().getStringArray(R.array.date_month);
		dateButton = (Button) findViewById(R.id.map_refresh_with_date);
		dateButton.setText(monthNames[0] + " ∨");
		expandableList = (ExpandableListView) findViewById(R.id.mine_record_elist_history);
		// A zero divider height and null indicators leave all separators and expand marks to the
		// row layouts.
		expandableList.setDividerHeight(0);
		expandableList.setGroupIndicator(null);
		expandableList.setChildIndicator(null);
		setupGroupClick();
		monthList = new ArrayList();
		// Each entry is the first month name followed by the month number and 月, so a first name X
		// gives X1月 through X12月.
		for (int j = 0; j < 12; j++) {
			monthList.add(monthNames[0] + (j+1) + "月");
		}
		childLists = new ArrayList[monthList.size()];

		expandableList = (ExpandableListView) this
				.findViewById(R.id.mine_record_elist_history);
		expandableAdapter = new OilingHistoryAdapter(this);

		expandableList.setAdapter(expandableAdapter);

		// 搜索弹框
		inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.applotversion_spinner, null);
		popupWindow = new PopupWindow(popupView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setAnimationStyle(R.style.ToastAnimPopup);
		// A background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		// The popup lists the raw month names, not the twelve monthList entries.
		monthAdapter = new ArrayAdapter<String>(inflater.getContext(),
				R.layout.spinner_item, monthNames);
		listView = (ListView) popupView.findViewById(R.id.offerlist);
		listView.setAdapter(monthAdapter);
		dateButton.setOnClickListener(new PopupToggleListener(this));
		listView.setOnItemClickListener(new MonthSelectListener(this));
	}

	public void collapseAll() {
		for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {
			if (childLists[i] != null) {
				childLists[i] = null;
			}
			if (expandableList.isGroupExpanded(i)) {
				expandableList.collapseGroup(i);
			}
		}
	}
}
