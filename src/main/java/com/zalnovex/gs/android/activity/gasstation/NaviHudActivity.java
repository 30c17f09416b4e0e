/*
 * Hosts a full-screen AMap driving-navigation view that starts GPS navigation as soon as it is
 * created. The activity forwards its lifecycle calls to the AMapNaviView and gets view events
 * through AMapNaviViewListener. The back key and the view's cancel button stop the navigator,
 * finish the activity and stop NaviManager. onPause only stops the navigator.
 */
package com.zalnovex.gs.android.activity.gasstation;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.zalnovex.gs.android.R;

/**
 * 精简的导航界面，部分实现逻辑已封装在AMapNaviView里面 若有需要特殊处理的功能继承AMapNaviViewListener
 * 
 */
public class NaviHudActivity extends Activity implements AMapNaviViewListener {
   
    private AMapNaviView naviView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        // The view must get onCreate with the saved state before it is configured, and the
        // lifecycle methods below forward to it in the same way.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);//设置监听
        setNaviViewOptions();//设置导航界面UI
        
        // NaviManager is started before guidance begins; the back key and onNaviCancel stop it
        // again.
        NaviManager.getInstance(this).start();
        // Both branches start GPS mode, so whether extras are present does not change the
        // navigation mode.
        if(this.getIntent().getExtras()!=null){
            	 AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
        }else{
            AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
        }
    }
    
    private void setNaviViewOptions() {
        if (naviView != null) {//导航界面属性设置
            AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
            viewOptions.setSettingMenuEnabled(true);//设置菜单按钮是否在导航界面显示
            viewOptions.setNaviNight(false);//设置导航界面是否显示夜间模式
            viewOptions.setReCalculateRouteForYaw(true);//设置偏航后是否自动重算路径
            viewOptions.setReCalculateRouteForTrafficJam(false);//设置拥堵时是否自动重算路径
            viewOptions.setTrafficInfoUpdateEnabled(true);//设置是否更新路况
            viewOptions.setCameraInfoUpdateEnabled(true);//设置是否更新摄像头信息
            viewOptions.setScreenAlwaysBright(false);
            viewOptions.setNaviViewTopic(4);//设置导航界面加载主题
            naviView.setViewOptions(viewOptions);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops the navigator, finishes the activity and stops NaviManager, in the
        // same order as onNaviCancel.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            AMapNavi.getInstance(this).stopNavi();
            finish();
            NaviManager.getInstance(this).stop();
        }
        // super is still called, so the back key's default handling runs after navigation has been
        // stopped.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }
    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
         // Navigation is stopped on every pause, while onResume only resumes the view, so guidance
         // does not restart when the screen returns.
         AMapNavi.getInstance(this).stopNavi();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
    }
    
    @Override
    public void onNaviSetting() {
    }
    
    @Override
    public void onNaviCancel() {
        AMapNavi.getInstance(this).stopNavi();
        finish();
        NaviManager.getInstance(this).stop();
        
    }
    
    @Override
    public void onNaviMapMode(int isLock) {
    }
    
    @Override
    public void onNaviTurnClick() {
    }
    
    @Override
    public void onNextRoadClick() {
    }
    
    @Override
    public void onScanViewButtonClick() {
    }
}
