/*
 * Caches one order row's four TextViews, kept as the row's tag by OrderAdapter.
 */
package com.zalnovex.gs.android.activity.mine;

import android.widget.TextView;

class OrderViewHolder{
	
	public TextView stationView;
    public TextView dateView;
    public TextView quantityView;
    public TextView priceView;
    
	final OrderAdapter adapter;
	OrderViewHolder (OrderAdapter adapter){
			this.adapter = adapter;
		}
	}
