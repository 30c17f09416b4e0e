package com.zalnovex.gs.android.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Pass-through shadow: the real TabHost code runs, so the TabWidget gets its indicator views. */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
