/*
 * A fragment that tells the user how many points were earned. The points rule travels in the
 * fragment's arguments under the key "rule". On the first onCreateView the layout is inflated once
 * and cached. setupPointsText then builds a single string from four resource pieces plus the point
 * count, and styles only the count with a span. The cached view is detached from any previous
 * parent before it is returned.
 */
package com.zalnovex.gs.android.activity.showprice;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovex.gs.android.R;
import com.zalnovex.gs.model.ObtainPointsRuleVo;

public class ShowSuccFragmentSecond extends Fragment {

    private View rootView;
    private TextView pointsView;
    private ObtainPointsRuleVo rule;

    /**
     * A fragment created directly through this constructor has no arguments, so setupPointsText
     * would fail when it calls getArguments().
     */
    public ShowSuccFragmentSecond() {
    }

    /** The rule goes in the arguments, which a re-created fragment gets back. */
    public ShowSuccFragmentSecond(ObtainPointsRuleVo rule) {
        Bundle args = new Bundle();
        args.putSerializable("rule", rule);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its text are built only on the first pass. Later calls reuse the same view
        // and do not read the arguments again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_showprice_succ_two, null);
            setupPointsText();
        }
        // Detaching is needed because a view can have only one parent when the framework adds it
        // to the new container.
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

    void setupPointsText() {
        // The key must match the one written by the one-argument constructor.
        rule = (ObtainPointsRuleVo) getArguments().getSerializable("rule");
        pointsView = (TextView)rootView.findViewById(R.id.sp_succ_points_text);
        
        String prefix = getResources().getString(R.string.showprice_obtained_points);
        // The points are cast to int before being joined to the indicator text, so the span below
        // covers only this whole-number form.
        String succPoints = (int)rule.getPoints() + getString(R.string.showprice_points_indicator);
        String suffix = getResources().getString(R.string.showprice_go_ahead_to);
        String notice = getResources().getString(R.string.showprice_contribute_points_web);
        String totalString = prefix + succPoints + suffix + notice;
        // indexOf returns the first match. If the prefix already contained the same text, the span
        // would land there instead. With a 10-character prefix and a 4-character succPoints, start
        // is 10 and the span covers characters 10 to 14.
        int start = totalString.indexOf(succPoints);
        SpannableStringBuilder builder = new SpannableStringBuilder(totalString);
        ColorStateList pointsColor = ColorStateList.valueOf(Color.WHITE);
        // The family and link colour are null and the style is 0, so the span changes only the
        // text size and colour. The size is font_20sp converted to whole pixels.
        TextAppearanceSpan pointsSpan = new TextAppearanceSpan(null, 0, getResources().getDimensionPixelOffset(R.dimen.font_20sp), pointsColor, null);
        // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the points does not pick
        // up the style.
        builder.setSpan(pointsSpan, start, start + succPoints.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pointsView.setText(builder);
        
    }
}
