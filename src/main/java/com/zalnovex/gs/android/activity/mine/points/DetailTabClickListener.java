/*
 * Handles clicks on the two tabs of the points detail screen. It clears the marker drawable on
 * both tab buttons and puts the activity's selected drawable under the clicked tab. When the
 * clicked tab differs from the activity's page field, it empties the shared transaction list,
 * refreshes the adapter, stores the new tab number and asks the activity to load that tab.
 */
package com.zalnovex.gs.android.activity.mine.points;

import android.view.View;

import com.zalnovex.gs.android.R;

class DetailTabClickListener implements View.OnClickListener {
    final MyPointsDetailActivity activity;
    DetailTabClickListener(MyPointsDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Both tabs are reset first, so only the clicked one keeps the marker after the switch.
        this.activity.firstButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.activity.secondButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Mark the selected tab and reload only when the tab changes
        switch(v.getId()) {
            case R.id.my_first_btn:
                this.activity.firstButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, this.activity.selectedDrawable);
                // page holds the current tab number, 1 or 2. Tapping the tab already shown only
                // redraws the marker and loads nothing.
                if(this.activity.page!=1) {
                    this.activity.transactions.clear();
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.page=1;
                    // The tab number goes to the activity as a string, so tab 1 is requested as
                    // "1".
                    this.activity.loadTransactions(this.activity.page + "");
                }
                break;
            case R.id.my_second_btn:
                this.activity.secondButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, this.activity.selectedDrawable);
                if(this.activity.page!=2) {
                    this.activity.transactions.clear();
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.page=2;
                    this.activity.loadTransactions(this.activity.page+"");
                }
                break;
        }
    }
}
