/*
 * Saves the fuel grade picked in SelectOilNumberActivity's radio group as a label such as "92#".
 */
package com.zalnovex.gs.android.activity.mine;

import android.widget.RadioGroup;

import com.zalnovex.gs.android.R;

class OilNumberCheckListener implements RadioGroup.OnCheckedChangeListener
{

    final SelectOilNumberActivity activity;
    
    OilNumberCheckListener( SelectOilNumberActivity activity )
    {
        this.activity = activity;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This reads the group's current checked id instead of the checkedId argument. An id
		// outside the four buttons, such as -1 after the group is cleared, saves nothing.
		switch(group.getCheckedRadioButtonId()){
		case R.id.oil_number_0:
			activity.saveOil("0#");
			break;
		case R.id.oil_number_92:
			activity.saveOil("92#");
			break;
		case R.id.oil_number_95:
			activity.saveOil("95#");
			break;
		case R.id.oil_number_98:
			activity.saveOil("98#");
			break;
		}

	}
}
