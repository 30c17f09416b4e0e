/*
 * Refreshes OfflineMapActivity's city list. The background step stores the manager's offline city
 * list in activity.cities, and when it finishes, the main-thread step sends message 1 to the
 * activity's handler.
 */
package com.zalnovex.gs.android.activity.mine;

import android.content.Context;
import android.os.AsyncTask;

class LoadCityListTask extends AsyncTask<Void,Integer,Integer>
{
    final OfflineMapActivity activity;
    
    
    
    private Context context;
     
    LoadCityListTask( OfflineMapActivity activity, Context context )
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void onPreExecute()
    {

    }
     
    @Override
    protected Integer doInBackground(Void... params)
    {
        return loadCityList(params);
    }

    @Override
    protected void onPostExecute(Integer result)
    {
        notifyLoaded(result);
    }
     
    @Override
    protected void onProgressUpdate(Integer...values)
    {
        updateProgress(values);
    }


    protected Integer loadCityList(Void... voids)
    {
        // The field is assigned on the background thread. The handler message goes out only after
        // this returns, because onPostExecute follows doInBackground.
        activity.cities = activity.offlineMapManager.getOfflineMapCityList();
        return null;
    }

    protected void notifyLoaded( Integer result )
    {
        activity.handler.sendEmptyMessage(1);
    }

    protected void updateProgress( Integer... values )
    {
    }
     
}
