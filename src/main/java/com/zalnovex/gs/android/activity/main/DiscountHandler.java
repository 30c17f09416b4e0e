/*
 * Applies results to a DiscountFragment's tab bar and list, reading and writing the fragment's
 * fields directly. Message 777 rebuilds one radio button per entry in types and checks the first.
 * If no load is under way, it also marks one as running and puts the first type's id under
 * "typeId" in the request parameters. Message 779 asks the fragment to load discoveries, 778
 * appends a page, and 766 only ends the list's refresh and load-more states. Any other code is
 * ignored.
 */
package com.zalnovex.gs.android.activity.main;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Discovery;
import com.zalnovex.gs.model.DiscoveryType;

import java.util.List;

class DiscountHandler extends Handler {
	final DiscountFragment fragment;

	DiscountHandler(DiscountFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * This overrides dispatchMessage, so each message lands in this switch by its what code, and
	 * the default routing to a message callback or handleMessage is not used.
	 */
	public void dispatchMessage(Message msg) {
	    switch (msg.what) {
	    case 766:
	      fragment.listView.stopRefresh();
	      fragment.listView.stopLoadMore();
	      break;
	      
	    case 777:
	    	fragment.tabGroup.removeAllViews();
	      
			if (fragment.types != null && fragment.types.size() > 0) {
				for (int i = 0; i < fragment.types.size(); i++) {
					// loaded becomes true only when at least one type exists, since it is set
					// inside the loop.
					fragment.loaded = true;
					DiscoveryType type = fragment.types.get(i);
					RadioButton radioButton = new RadioButton(
							fragment.getActivity());
					// The button id is the list index i, while the tag carries the type's own id;
					// both are read back from the button later.
					radioButton.setId(i);
					radioButton.setLayoutParams(new RadioGroup.LayoutParams(
							RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.FILL_PARENT));
					int padding = (int) fragment.getResources().getDimension(
								R.dimen.tab_interval);
					
					radioButton.setButtonDrawable(android.R.color.transparent);
					radioButton.setBackgroundDrawable(fragment.getResources()
							.getDrawable(R.drawable.tab_back_slt));
					radioButton.setPadding(padding, 0, padding, 0);
					
					radioButton.setText(type.getTabName());
					radioButton.setTextColor(fragment.getResources().getColor(
							R.color.gray));
					radioButton.setTag(type.getId());
					radioButton.setGravity(Gravity.CENTER);
					radioButton.setTextSize(15);
					
					fragment.tabGroup.addView(radioButton);
					
					// Only index 0 starts checked. For example, with three types, button 0 is
					// checked and buttons 1 and 2 are not.
					if (i == 0) {
						radioButton.setChecked(true);
					} else {
						radioButton.setChecked(false);
					}
				}
				
				// typeId is written only while loading is false, and loading is set to true first,
				// so a second 777 during a load leaves the parameter alone.
				if (!fragment.loading) {
					fragment.loading = true;
					fragment.requestParams.put("typeId", fragment.types.get(0).getId());
				}
			}
			break;
			
		case 778:
			// A page asked for by a tab that is no longer picked is dropped.
			if (msg.obj != null && msg.arg1 == fragment.checkedTabId) {
				List<Discovery> page = (List<Discovery>) msg.obj;
				fragment.discoveries.addAll(page);
				fragment.listView.setPullLoadEnable(page.size() >= 10); // a full page
			}
			fragment.listView.stopRefresh(); // 停止下拉刷新
			fragment.listView.stopLoadMore(); // 停止加载更多
			fragment.adapter.notifyDataSetChanged();
			break;
			
		case 779:
			fragment.loadDiscoveries();
			break;

		default:
			break;
		}
	}
}
