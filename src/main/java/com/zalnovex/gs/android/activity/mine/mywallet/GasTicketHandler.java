package com.zalnovex.gs.android.activity.mine.mywallet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnovex.gs.model.CouponItem;

import java.util.List;

class GasTicketHandler extends Handler {

	final GasTicketActivity activity;

	GasTicketHandler(GasTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Each load sends what 1 twice, first with the list and then empty, so loading is cleared
		// even when parsing fails. Both carry in arg1 the generation the load started in.
		switch(msg.what){
		case 1:
			// A load started before the rows were last cleared (tab, resume or refresh) is dropped
			if(msg.arg1!=activity.generation){
				break;
			}
			// A message without a list only ends the current load
			if(msg.obj!=null){
				List<CouponItem> newItems=(List<CouponItem>)msg.obj;
				// 10 or more rows enables load-more; fewer marks the last page.
				if(newItems!=null&&newItems.size()>=10){
					activity.listView.setPullLoadEnable(true);
				}else{
					activity.listView.setPullLoadEnable(false);
				}
				activity.items.addAll(newItems);
				// The empty notice shows only on the all tab.
				if(activity.items.size()<1&&activity.statusType==1){
					activity.emptyView.setVisibility(View.VISIBLE);
				}else{
					activity.emptyView.setVisibility(View.GONE);
				}
			}
			activity.loading=false;
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			activity.adapter.notifyDataSetChanged();
			break;
		default:
		}
	}
}
