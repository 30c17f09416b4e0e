/*
 * An entry screen for price reporting. After setContentView, xUtils injects its views and
 * resources. onCreate starts a background thread that loads nearby stations and posts a delayed
 * message to ShowPriceHandler. Every onResume empties the report list and starts a second loader
 * thread. Both loaders receive this activity, so ownerId, the lists and the location fields are
 * state it shares with them. The search box and the two buttons pass the typed key on to the map
 * or station-list screens. showPrice opens ShowPriceActivity with selectedStation.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.gasstation.NearStationListActivity;
import com.zalnovex.gs.android.activity.gasstation.StationAdapter;
import com.zalnovex.gs.android.activity.gasstation.StationMapActivity;
import com.zalnovex.gs.android.view.gifview.GifView;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPriceReport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.StringUtil;
import util.ToastUtil;

/**
 * 报告油价首页
 * 
 */
public class ToShowPriceActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.ab_title)
    private TextView titleView;
    @ViewInject(R.id.sp_time_update)
    TextView timeView;
    @ViewInject(R.id.sp_time_station_count)
    TextView countView;
    @ResInject(id = R.string.search_hint, type = ResType.String)
    String searchHint;
    Station selectedStation;

    @ViewInject(R.id.sp_nearby_station)
    ListView stationListView;

    StationAdapter stationAdapter;
    @ViewInject(R.id.sp_price_report_list)
    private ListView reportListView;

    PriceReportAdapter reportAdapter;

    /**
     * Filled by parseLocation. A value of 0.0 for both means no stored location, or one that
     * failed to parse.
     */
    double latitude = 0.0f;
    double longitude = 0.0f;

    @ViewInject(R.id.sp_price_list_indicator)
    GifView loadingView;

    List<Station> nearbyStations = new ArrayList<Station>();
    List<StationPriceReport> priceReports = new ArrayList<StationPriceReport>();
    private final int MSG_REFRESH_PRICES = 456;
    private final int REQUEST_NEAR_STATIONS = 457;
    private final int REQUEST_LOCATION = 458;

    /**
     * Posted 500 ms after onCreate to ShowPriceHandler, which holds this activity.
     */
    private final int MSG_LOAD_DELAY = 489;
    Handler handler = new ShowPriceHandler(ToShowPriceActivity.this);
    @ViewInject(R.id.sp_tb)
    LinearLayout actionBar;
    @ViewInject(R.id.sp_et_search)
    EditText searchInput;
    /**
     * Overwritten at the start of each loadStations or loadReports call. It becomes the member id,
     * or -1 when no member is set.
     */
    int ownerId = 226;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showprice_toshow);
        // This must run after setContentView, because it resolves the ViewInject ids against the
        // content view. Until it runs, the annotated fields are null and setupViews would fail.
        ViewUtils.inject(this);
        setupViews();
        handler.sendEmptyMessageDelayed(MSG_LOAD_DELAY, 500);
    }

    private void setupViews() {
        titleView.setText(getResources().getString(R.string.showprice_title));

        findViewById(R.id.sp_btn_map_mode).setOnClickListener(this);

        findViewById(R.id.sch_et_ok).setOnClickListener(this);

        loadingView.setGifImage(R.drawable.running_bus);

        // The adapter is created in onCreate, which always runs before onResume. onResume can
        // therefore call notifyDataSetChanged on it without a null check.
        reportAdapter = new PriceReportAdapter(this);

        reportListView.setAdapter(reportAdapter);

        // Stations are loaded once per creation. Reports are reloaded on every resume.
        loadStations();

        searchInput.setOnKeyListener(new SearchKeyListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The old reports are cleared and the list is refreshed before the new loader starts. This
        // way the previous results are not shown while the thread runs.
        priceReports.clear();// 清空列表
        reportAdapter.notifyDataSetChanged();
        loadReports();
    }

    /**
     * The flag is stored as false before the popup is built, so the guide appears at most once,
     * even if the popup is never dismissed normally.
     */
    final void showFirstRunGuide() {
        if (GsApp.getInstance().preferences.getBoolean("firstShow", true)) {
            SharedPreferences.Editor editor = GsApp.getInstance().preferences.edit();
            editor.putBoolean("firstShow", false);
            editor.commit();
            ImageView img = new ImageView(this);
            img.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            img.setBackgroundResource(R.drawable.showprice_guide);
            final PopupWindow window = new PopupWindow(img, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            // An empty background, together with focusable and outside-touchable, lets touches
            // outside the popup and the back key dismiss it.
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            // The anchor view only supplies the window token. The full-screen popup is placed with
            // bottom gravity at offset 0,0.
            window.showAtLocation((View) findViewById(R.id.sp_btn_show_mode), Gravity.BOTTOM, 0, 0);
            img.setOnClickListener(new FirstRunDismissListener(this, window));
        }
    }

    public void showPrice(View view) {
        // no station yet (the nearby list hasn't come back): no form to open, it needs one
        if (selectedStation == null) {
            return;
        }
        Intent intent = new Intent(this, ShowPriceActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("station", selectedStation);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    public void loadStations() {
        // ownerId is read on the UI thread before the loader thread starts. Each call starts its
        // own thread, and nothing here waits for or cancels an earlier one.
        ownerId = GsApp.getInstance().member == null ? -1 : GsApp.getInstance().member.getId();
        // 启动线程加载
        Thread stationThread = new Thread(new NearbyStationsLoader(this));
        stationThread.start();
    }

    public void loadReports() {
        ownerId = GsApp.getInstance().member == null ? -1 : GsApp.getInstance().member.getId();
        // 启动线程加载
        Thread reportThread = new Thread(new PriceReportsLoader(this));
        reportThread.start();
    }

    /**
     * 解析上一次保存的经纬度，失败时置为0
     */
    final void parseLocation() {
        try {
            // A missing "lat" or "lng" entry, or text that is not a number, lands in the catch.
            // The catch resets both values to 0. For example, if "lat" is "31.2" and "lng" is
            // missing, latitude is parsed first but is then put back to 0 as well.
            latitude = Double.parseDouble(GsApp.getInstance().locationMap.get("lat").toString());
            longitude = Double.parseDouble(GsApp.getInstance().locationMap.get("lng").toString());
        } catch (Exception e) {
            latitude = 0.0f;
            longitude = 0.0f;
        }
    }

    /**
     * priceDate is in epoch milliseconds, and the result is the largest whole unit. For example,
     * 90000 s ago gives day 1, so the result is "1" plus the days text. 5400 s gives hour 1. 59 s
     * gives "0" plus the minutes text. A priceDate of 0 or less returns the none text. A future
     * date makes every unit negative, so it falls through to "0" plus the minutes text.
     */
    public String formatTimeAgo(long priceDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting now and parsing it back drops the milliseconds, so the difference counts from
        // the current whole second.
        String now = df.format(new Date());
        String timeDes = "";
        if (priceDate > 0) {
            try {
                Date past = new Date(priceDate);
                long seconds = (df.parse(now).getTime() - past.getTime()) / 1000;
                long day = seconds / (24 * 60 * 60);
                long hour = seconds % (24 * 60 * 60) / (60 * 60);
                long min = seconds % (60 * 60) / 60;
                if (day > 0) {
                    timeDes = day + getResources().getString(R.string.days) ;
                } else if (hour > 0) {
                    timeDes = hour + getResources().getString(R.string.hours);
                } else {
                    if (min > 0)
                        timeDes = min + getResources().getString(R.string.minutes) ;
                    else
                        timeDes = 0 + getResources().getString(R.string.minutes) ;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                timeDes = getResources().getString(R.string.none);
            }
        } else {
            timeDes = getResources().getString(R.string.none);
        }
        return timeDes;
    }

    /**
     * A View-taking overload so the layout can bind to it. searchStation calls it with null.
     */
    public void finish(View view) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Both buttons read the same search text. The map button also refuses an empty key.
        String key = searchInput.getText().toString();
        switch (v.getId()) {
        case R.id.sp_btn_map_mode:
            if (StringUtil.isEmpty(key)) {
                ToastUtil.showToast(this, R.string.station_name_alert);
            } else {
                Intent intent = new Intent(this, StationMapActivity.class);
                intent.putExtra("key", key);
                startActivity(intent);
            }
            break;

        case R.id.sch_et_ok:
            searchStation(key);
            break;
        }
    }

    void searchStation(String key) {
        if (StringUtil.isEmpty(key)) {
            ToastUtil.showToast(this, R.string.station_name_alert);
        } else {
            Intent intent = new Intent(this, NearStationListActivity.class);
            // The key is passed along with a fixed turn extra. This activity then finishes, so
            // going back from the list does not return here.
            intent.putExtra("turn", 33);
            intent.putExtra("key", key);
            startActivity(intent);
            this.finish(null);
        }
    }

}
