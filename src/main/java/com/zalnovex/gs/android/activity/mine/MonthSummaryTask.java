/*
 * Fetches the summary for one month group in MineRecordActivity and opens that group. The
 * background step takes the group index as a string, builds the year-month key, stores the raw
 * reply as the group's only child and returns the index. onPostExecute then expands that group
 * unless the result is "-1".
 */
package com.zalnovex.gs.android.activity.mine;

import android.os.AsyncTask;

import app.util.HttpUtil;
import com.zalnovex.gs.android.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MonthSummaryTask extends AsyncTask
{

    final MineRecordActivity activity;

    @Override
    protected Object doInBackground( Object params[] )
    {
        return loadMonthSummary((String[])params);
    }

    @Override
    protected void onPostExecute( Object result )
    {
        applyMonthResult((String)result);
    }

    public MonthSummaryTask( MineRecordActivity activity )
    {
        this.activity = activity;
    }

    protected String loadMonthSummary( String params[] )
    {
        String result;
        try{
            int groupIndex = Integer.parseInt(params[0]);
            // The year is the first four characters of the date button text. Group 2 gives that
            // year, a "-" and 3, with no zero padding.
            String year = activity.dateButton.getText().toString().substring(0, 4);
            activity.selectedMonth = year + "-" + (groupIndex + 1);
            Map<String, String> map = new HashMap<String, String>();
            map.put("monthofYear", activity.selectedMonth);
            String summary = HttpUtil.get(AppConfig.getServerUrl() + "/member/stat/summary", map);
            ArrayList list = new ArrayList();
            list.add(summary);
            activity.childLists[groupIndex] = list;
            result = params[0];
        }catch (Exception x){
            x.getStackTrace();
            // Any failure, such as a non-numeric index or button text shorter than four
            // characters, returns "-1", so no group is expanded.
            result = "-1";
        }
        return result;
    }

    protected void applyMonthResult( String result )
    {
        if(!result.equals("-1")){
            int groupIndex = Integer.parseInt(result);
            activity.selectedIndex = 1;
            activity.expandableList.expandGroup(groupIndex);
            activity.expandedGroup = groupIndex;
        }
    }
}
