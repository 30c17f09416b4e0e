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
		// Reads the group's current checked id, not checkedId. An unlisted or cleared selection
		// saves nothing.
		switch(group.getCheckedRadioButtonId()){
		case R.id.oil0strl:
			activity.saveOil("0#");
			break;
		case R.id.oil92strl:
			activity.saveOil("92#");
			break;
		case R.id.oil95strl:
			activity.saveOil("95#");
			break;
		case R.id.oil98strl:
			activity.saveOil("98#");
			break;
		}

	}
}
