package com.zalnovex.gs.android.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Pass-through shadow for TabHost.TabSpec, beside RealTabHostShadow. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
