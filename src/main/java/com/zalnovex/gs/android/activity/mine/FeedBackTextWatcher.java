/*
 * Keeps the submit button's look in step with the feedback text. Any non-empty text gives the
 * active send_btn background, and erasing the last character switches it back to send_btn_gray.
 * Only onTextChanged acts; the other two callbacks are empty.
 */
package com.zalnovex.gs.android.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalnovex.gs.android.R;

class FeedBackTextWatcher implements TextWatcher
{

    final FeedBackActivity activity;

    FeedBackTextWatcher( FeedBackActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged( Editable s )
    {

    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after )
    {
    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count )
    {
        if(s.length()>0)
            activity.submitButton.setBackgroundResource(R.drawable.send_btn);
        else
            activity.submitButton.setBackgroundResource(R.drawable.send_btn_gray);
    }
}
