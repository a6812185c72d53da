/*
 * Checks that the WeChat entry activity is exported, so WeChat, as another app, may start it, and
 * that when started with a WeChat command extra it finishes at once.
 */
package com.selrelio.gamecenter.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	@Test
	public void weChatStartsTheExportedEntryWhichTakesTheIntentAndFinishes() throws PackageManager.NameNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		ComponentName entry = new ComponentName("com.selrelio.gamecenter", "com.selrelio.gamecenter.wxapi.WXEntryActivity");
		assertTrue(context.getPackageManager().getActivityInfo(entry, 0).exported);
		Intent intent = new Intent().setComponent(entry).putExtra("_wxapi_command_type", 1);
		// setup() runs create, start and resume; isFinishing shows the activity called finish by
		// then.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
	}
}
