/*
 * Filters the offline map city list as the user types in the search field.
 */
package com.zalnovex.gs.android.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

class OfflineMapSearchWatcher implements TextWatcher
{
	final OfflineMapActivity activity;
    
    OfflineMapSearchWatcher( OfflineMapActivity activity )
    {
        this.activity = activity;
    }

	@Override
	public void afterTextChanged(Editable editable)
	{
		
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int before,
			int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence sequence, int before, int count,
			int after)
	{
        // Filtering runs only when cityItems exists and holds more than one entry; with none or
        // one, typing changes nothing.
        if(this.activity.cityItems!=null && this.activity.cityItems.size()>1){
            this.activity.filterCities(sequence.toString());
        }
	}


}
