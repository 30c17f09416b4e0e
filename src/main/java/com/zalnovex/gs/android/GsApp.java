/*
 * Application subclass that holds process-wide state. In onCreate it stores itself as the static
 * instance, opens the city database and makes sure the image cache folder exists. It then loads
 * saved user data from the "saveUserinfo" preferences into userInfo. Because locationMap is the
 * same map as userInfo, and member is set through userInfo.put, all three stay in step as long as
 * writes go through put.
 */
package com.zalnovex.gs.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.util.CityDbHelper;
import util.StringUtils2;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.city.City;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsApp extends Application
{
	public List<Activity> activities;

	public boolean enabled=true; 
	
	public CityDbHelper cityDb; 
	public SharedPreferences preferences=null;//记住用户信息的类
	public boolean busy=false;
	/**
	 * Only put is overridden, so a non-null value stored under "member" must be a Member or the
	 * cast throws ClassCastException.
	 */
	public Map<String,Object> userInfo = new HashMap<String,Object>() {
		@Override
		public Object put(String key, Object value) {
			// keeps member in step with userInfo's "member"
			if ("member".equals(key)) member = (Member) value;
			return super.put(key, value);
		}
	};
	/** The logged-in member: always the same as userInfo.get("member"). */
	public Member member;
	/** The last location ("lat", "lng", "myLocation", ...): the same map as userInfo. */
	public Map<String,Object> locationMap = userInfo;
	/** When 1, ShowPriceActivity reloads its station on resume. */
	public int stationRefreshFlag = 0;
	public int count=0;
	public int wechatSuccessFlag=0;
	public boolean loadingUnreadCount=false;
	public boolean ready=false;
	
	public City city;

	/**
	 * This is set in onCreate, so getInstance returns null before then.
	 */
	private static GsApp instance = null;

	@Override
	public void onCreate()
	{
		super.onCreate();
		this.activities = new ArrayList<Activity>();
		this.cityDb = new CityDbHelper(this); 
		instance = this;
		this.createStorageDir();
		this.loadUserInfo();
	}

	public static GsApp getInstance()
	{
		return instance;
	}

	public void loadUserInfo() {
		//因为SharedPreferences是基于xml文件存储key-value键值对数据的，通常用来存储一些简单的配置信息  
		this.preferences = this.getSharedPreferences("saveUserinfo", Context.MODE_PRIVATE);
		String loginName = this.preferences.getString("loginName", "");
		this.userInfo.put("loginName", loginName);

		String cityStr = this.preferences.getString("city", "");
		String myLocation = this.preferences.getString("myLocation", "");

		String memberStr = this.preferences.getString("member", "");
		System.out.println("member:"+memberStr);
		
		// If parsing throws, the error is swallowed and "member" is not written, so member keeps
		// its earlier value.
		try {
			Member member = JSON.parseObject(memberStr,Member.class);
			this.userInfo.put("member", member);
		} catch (Exception e) {
		}
		
		this.userInfo.put("myLocation", myLocation);
		// Latitude and longitude stay as strings, with "0.0" when never saved.
		String lat = this.preferences.getString("lat", "0.0");
		String lng = this.preferences.getString("lng", "0.0");
		this.userInfo.put("lat", lat);
		String token = this.preferences.getString("token", "YOUR_DEFAULT_TOKEN");
		this.userInfo.put("token", token);
		this.userInfo.put("lng", lng);
		this.userInfo.put("myCityByLocation", this.preferences.getString("myCityByLocation",""));
		// A saved city has the form "id,name". For example, "12,Name" gives id 12 and name "Name".
		// A non-numeric id throws NumberFormatException, which is not caught here.
		if(cityStr.indexOf(",")!=-1)
		{
			this.city = new City();
			this.city.setId(Integer.parseInt(cityStr.split(",")[0]));
			this.city.setName(cityStr.split(",")[1]);
		}else{
			// With no comma, including the empty default, the city falls back to id 226 and a name
			// taken from a string resource.
			this.city = new City();
			this.city.setId(226);
			this.city.setName(this.getResources().getString(R.string.app_common_beijing));
		}
		this.userInfo.put("oil", this.preferences.getString("oil", "95#"));
	}

	/**
	 * A member counts as logged in only when one is stored and its mobile is non-empty.
	 */
	public boolean isLoggedIn() {
		if (this.userInfo.get("member") == null) {
			return false;
		}
		return !StringUtils2.isEmpty(((Member)this.userInfo.get("member")).getMobile());
	}

	public boolean isLogin() {
		return isLoggedIn();
	}

	public void createStorageDir() {
		// mkdirs also creates any missing parent folders. Its result is not checked.
		File file = new File(AppConfig.cacheImgDir);
		if (!file.exists())
			file.mkdirs();
	}
	
	
}
