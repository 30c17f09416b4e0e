/*
 * Robolectric test for the about screen. It calls the screen's click handlers directly and checks
 * the version text, the activities opened for the agreement and the guide, the help fragment's
 * groups and child text, and closing it with back. It also checks the QQ chat intent, and the
 * toast when no app can take that intent.
 */
package com.zalnovex.gs.android.activity.mine;

import static com.zalnovex.gs.android.testsupport.Ui.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zalnovex.gs.android.GsApp;
import com.zalnovex.gs.android.R;
import com.zalnovex.gs.android.activity.account.AccountAgreementActivity;
import com.zalnovex.gs.android.activity.splash.FirstLaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

	@Test
	public void aboutShowsVersionAgreementHelpGuideAndQq() {
		AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
		assertEquals("版本号\t V 1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
		// Each handler is called directly with null in place of the clicked view.
		activity.toUa(null);
		assertEquals(AccountAgreementActivity.class.getName(), opened(activity));
		activity.toWelcome(null);
		assertEquals(FirstLaunchActivity.class.getName(), opened(activity));

		activity.toHelp(null);
		// The idle lets the help fragment be added before its list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ExpandableListView help = activity.findViewById(R.id.frag_help_list);
		String[] titles = activity.getResources().getStringArray(R.array.help_group_title);
		assertEquals(titles.length, help.getExpandableListAdapter().getGroupCount());
		// Group 1's first child shows the second entry of help_group_text, so the group titles and
		// texts are matched by index.
		help.expandGroup(1);
		View child = help.getExpandableListAdapter().getChildView(1, 0, true, null, help);
		assertEquals(activity.getResources().getStringArray(R.array.help_group_text)[1],
				((TextView) child.findViewById(R.id.childText)).getText().toString());
		activity.back(null);
		shadowOf(Looper.getMainLooper()).idle();
		// After back and an idle the help list is gone, so the fragment has been removed.
		assertNull(activity.findViewById(R.id.frag_help_list));

		activity.toQQ(null);
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000001", shadowOf(activity).getNextStartedActivity().getDataString());
		// With checkActivities(true), Robolectric fails startActivity for an intent that no
		// registered activity resolves, so the second toQQ call falls back to the toast.
		shadowOf(GsApp.getInstance()).checkActivities(true); // no QQ installed
		activity.toQQ(null);
		assertEquals("未安装QQ，无法联系客服", ShadowToast.getTextOfLatestToast());
	}
}
