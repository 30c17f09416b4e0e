/*
 * Shows the tapped plate in the plate field and closes the plate popup.
 */
package com.zalnovex.gs.android.activity.pay;

import android.view.View;
import android.widget.AdapterView;

import com.zalnovex.gs.model.Plate;

import java.util.List;

/**
 * 功能描述: 选中某条车牌记录结果
 * 
 */
class PlateItemClickListener implements AdapterView.OnItemClickListener {
    final CommitOrderActivity activity;
    private final List<Plate> plates;

    PlateItemClickListener(CommitOrderActivity activity, List<Plate> plates) {
        this.activity = activity;
        this.plates = plates;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the list given at construction, which must match the adapter's item
        // order.
        Plate plate = plates.get(position);
        // The parts are joined with no separator, so a prefix "A", infix "B" and number "12345"
        // show as "AB12345".
        activity.plateText.setText(plate.getPrefix() + plate.getInfix()
                + plate.getPlateNumber());
        activity.platePopup.dismiss();
    }
}
