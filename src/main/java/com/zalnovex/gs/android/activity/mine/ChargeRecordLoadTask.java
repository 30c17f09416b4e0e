/*
 * Loads one page of balance detail records off the main thread and hands them to
 * ChargeRecordActivity through its handler. doInBackground delegates to loadRecords, which reads
 * activity.page, sends a GET to the balance detail endpoint and, when the reply's status code is
 * 1, posts message 1 carrying a BalanceInfo list. The pre-execute, post-execute and progress hooks
 * do nothing.
 */
package com.zalnovex.gs.android.activity.mine;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.model.BalanceInfo;
import com.zalnovex.gs.model.JsonResult;

import app.util.HttpUtil;
import util.StringUtils2;
import com.zalnovex.gs.android.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChargeRecordLoadTask extends AsyncTask<Void, Integer, Integer>
{

    final ChargeRecordActivity activity;
    
    
    
    private Context context;
     
    ChargeRecordLoadTask( ChargeRecordActivity activity, Context context )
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
		return loadRecords(params);
	}

	@Override
	protected void onPostExecute(Integer result)
	{
		handleResult(result);
	}
	 
	@Override
	protected void onProgressUpdate(Integer...values)
	{
		updateProgress(values);
	}


	protected Integer loadRecords(Void... voids)
	{
		try {
			Map<String,String> map = new HashMap<String, String>();
			map.put("page", String.valueOf(activity.page));
			String result = HttpUtil.get(AppConfig.getServerUrl() + "/member/balance/detailed", map);
			if (StringUtils2.isValid(result)) {
				JsonResult jsonResult = JSON.parseObject(result, JsonResult.class);
				if (jsonResult.getStatusCode() == 1) {
					// getData is turned back into JSON text and parsed again so that the untyped
					// payload becomes a list of BalanceInfo objects.
					List<BalanceInfo> list = JSON.parseArray(JSON.toJSONString(jsonResult.getData()), BalanceInfo.class);
					activity.handler.obtainMessage(1, list).sendToTarget();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs on every path, including after a successful post, so the handler also receives
		// a message 1 whose obj is null.
		activity.handler.sendEmptyMessage(1);
		return null;
	}

	protected void handleResult(Integer result)
	{

	}

	protected void updateProgress(Integer... values)
	{

	}
}
