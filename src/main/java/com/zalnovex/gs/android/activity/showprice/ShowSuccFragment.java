/*
 * A fragment that shows a result screen for one station and its price ranks. On the first
 * onCreateView it inflates its layout and caches it in rootView. Then setupViews reads station and
 * priceRanks straight from the host ShowPriceActivity, fills in the station name and adds one row
 * per rank. It also hands the submit button to SuccFragmentClickListener. The cached view is
 * detached from any earlier parent before each return, so it can be reused.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.Station;
import com.zalnovex.gs.model.StationPriceRank;

import java.util.List;

public class ShowSuccFragment extends Fragment {

    private View rootView;
    private TextView nameView;
    private LinearLayout rankContainer;
    private Button submitButton;

    private int[] oilIcons;
    private Station station;
    private List<StationPriceRank> priceRanks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is built only once per fragment instance, so the rows are added only once.
        // Without this guard, each view re-creation would append a second set of rank rows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_showprice_succ, null);
            setupViews();
        }
        // The cached view may still be attached to the container of an earlier pass. A view can
        // have only one parent, so it must be detached before the framework adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupViews(){
        // The fragment must be attached to a ShowPriceActivity, or this cast throws. That
        // activity's station must already be set and non-null, since getName is called on it
        // below.
        ShowPriceActivity host = (ShowPriceActivity) getActivity();
        station = host.station;
        priceRanks = host.priceRanks;
        // The index order matters to getOilIcon: 0 is for "0#", 1 is for "92#", and 2 is for every
        // other grade.
        oilIcons = new int[]{R.drawable.showprice_oil_0, R.drawable.showprice_oil_92,R.drawable.showprice_oil_95};

        TextView titleView = findViewIn(rootView, R.id.ab_title);
        titleView.setText(getResources().getString(R.string.showprice_title));

        rankContainer = findViewIn(rootView, R.id.sf_rank_container);
        submitButton = findViewIn(rootView, R.id.sf_btn_submit);
        nameView = findViewIn(rootView, R.id.sf_name);
        String nameFormat = getResources().getString(R.string.showprice_station_name_format);

        nameView.setText(String.format(nameFormat, this.station.getName()));

        String priceRankFormat = getResources().getString(R.string.showprice_price_rank_format);

        // redraw price rank
        if(priceRanks !=null && priceRanks.size()>0){
            for (StationPriceRank priceRank : priceRanks) {
                // Each row is inflated with no parent and then added to rankContainer. A null or
                // empty priceRanks list leaves the container as the layout defines it.
                View view = getActivity().getLayoutInflater().inflate(R.layout.listitem_station, null);
                TextView oilNumberView = findViewIn(view, R.id.pr_oil_number);
                TextView oilPriceView = findViewIn(view, R.id.pr_oil_price);
                TextView oilRanksView = findViewIn(view, R.id.pr_rank);
                String oilNumber = priceRank.getOilNumber();
                oilNumberView.setText(oilNumber);
                oilNumberView.setBackgroundResource(getOilIcon(oilNumber));
                oilPriceView.setText("\uffe5" +priceRank.getPrice());
                oilRanksView.setText(String.format(priceRankFormat,priceRank.getRank()));
                rankContainer.addView(view);
            }
        }

        submitButton.setOnClickListener(new SuccFragmentClickListener(this));
    }

    /**
     * Exact string match on the grade, so oilNumber must be non-null. For example, "92#" gives
     * oilIcons[1], while "95#" or "98#" both give oilIcons[2].
     */
    private int getOilIcon(String oilNumber) {
        return oilNumber.equals("0#") ? oilIcons[0] : oilNumber
                .equals("92#") ? oilIcons[1] : oilIcons[2];
    }

    /**
     * The unchecked cast takes its target type from the caller's assignment. If the id belongs to
     * a different widget type, a ClassCastException is thrown at that assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewIn(View view, int id) {
        return (T) view.findViewById(id);
    }
}
