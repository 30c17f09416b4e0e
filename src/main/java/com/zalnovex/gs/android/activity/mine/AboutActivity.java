/*
 * About screen. It shows the installed version name after a prefix string, with click handlers for
 * the user agreement, the first-launch guide, a chat link and a help page. Help is a HelpFragment
 * placed into R.id.container and added to the back stack, and back() pops it again. Both use the
 * fragmentManager captured when the activity is constructed.
 */
package com.zalnovex.gs.android.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.AccountAgreementActivity;
import com.zalnovex.gs.android.activity.splash.FirstLaunchActivity;

// 关于
public class AboutActivity extends FragmentActivity {

	/**
	 * Filled by ViewUtils.inject in onCreate, so it is null before that call.
	 */
	@ViewInject(R.id.about_version)
	private TextView versionView;

	private FragmentManager fragmentManager;

	private HelpFragment helpFragment;

	public AboutActivity() {
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_about);
		ViewUtils.inject(this);

		String prefix = getResources().getString(R.string.mine_about_version);
		String version = getVersionName();

		// With versionName "2.3", the text is the prefix followed by a tab and "V 2.3".
		versionView.setText(prefix + version);
	}

	// finish
	public void finish(View v) {
		finish();
	}

	public void toUa(View v) {

		Intent it = new Intent(this, AccountAgreementActivity.class);

		startActivity(it);

		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);

	}

	public void toHelp(View v) {

		final FragmentTransaction ft = fragmentManager.beginTransaction();

		// Created once and then reused, so repeated taps swap in the same instance. HelpFragment
		// keeps its inflated view between uses.
		if (helpFragment == null) {
			helpFragment = new HelpFragment();
		}
		// 加入进入和离开动画
		ft.setCustomAnimations(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);

		ft.replace(R.id.container, helpFragment);
		// Added to the back stack so that back() or the system back key pops the help page and
		// restores the previous content.
		ft.addToBackStack(null);
		ft.commit();
	}

	public void toWelcome(View v) {
		// 去导航页

		Intent it = new Intent(this, FirstLaunchActivity.class);
		startActivity(it);
	}

	public void toQQ(View v) {
		try {

			// If no installed app handles this URI, startActivity throws
			// ActivityNotFoundException, and the catch shows a toast instead.
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001"));

			startActivity(intent);

		} catch (Exception e) {

			AppUtils.showToast(this, R.string.about_no_qq_error);
		}
	}

	public void back(View v) {
		fragmentManager.popBackStack();
	}

	/**
	 * Returns a tab, "V " and the package's versionName. If the package lookup throws, the
	 * fallback string built first is returned unchanged.
	 */
	private String getVersionName() {
		// 获取packagemanager的实例
		String ver = "\t V 1.0" + "." + "1";
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			String version = packInfo.versionName;
			ver = "\t V " + version;
		} catch (NameNotFoundException e) {

		}

		return ver;
	}
}
