/*
 * Checks how AgentManger.loadPlugin files plugins by kind, using small nested classes whose names
 * are loaded as the settings would give them, relative to com.belsalix.xsdk. Each test uses its
 * own fresh AgentManger, so the singleton that MainActivity's start fills plays no part. The start
 * is still needed because initPlugin builds each plugin with PluginWrapper's activity.
 */
package com.belsalix.xsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belsalix.xsdk.chuanshanjia.AdsAdapter;

import demo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * AgentManger.loadPlugin with plugins of each kind, loaded by name as from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentMangerTest {
	/**
	 * Public and static with a public (Context) constructor, since initPlugin looks that
	 * constructor up with getConstructor; User is an IAP too, to test which kind wins.
	 */
	public static class User implements InterfaceUser, InterfaceIAP {
		public User(Context context) {}
	}

	public static class IAP implements InterfaceIAP {
		public IAP(Context context) {}
	}

	/**
	 * Gets InterfaceIAP only through its superclass.
	 */
	public static class OtherIAP extends IAP {
		public OtherIAP(Context context) {
			super(context);
		}
	}

	public static class Share implements InterfaceShare, InterfaceAnalytics {
		public Share(Context context) {}
	}

	public static class Analytics implements InterfaceAnalytics {
		public Analytics(Context context) {}
	}

	public static class Service implements InterfaceService {
		public Service(Context context) {}
	}

	private final AgentManger manager = new AgentManger();

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	private void load(String... pluginNames) {
		for (String pluginName : pluginNames) {
			manager.loadPlugin(pluginName);
		}
	}

	@Test
	public void loadedPluginsComeBackFromTheirGetters() {
		// The $ form is the binary name Class.forName needs for a nested class.
		load("chuanshanjia/AdsAdapter", "AgentMangerTest$User", "AgentMangerTest$IAP", "AgentMangerTest$Share",
				"AgentMangerTest$Analytics", "AgentMangerTest$Service");
		assertTrue(manager.getAdsPlugin() instanceof AdsAdapter);
		assertTrue(manager.getUerPlugin() instanceof User);
		assertTrue(manager.getIAPPlugin() instanceof IAP);
		assertSame(manager.getIAPPlugin(), manager.getIAPPlugin("AgentMangerTest$IAP"));
		assertTrue(manager.getSharePlugin() instanceof Share);
		assertTrue(manager.getAnalyticsPlugin() instanceof Analytics);
		assertTrue(manager.getServicePlugin() instanceof Service);
	}

	@Test
	public void aPluginIsFiledUnderItsFirstInterfaceOnly() {
		load("AgentMangerTest$User", "AgentMangerTest$Share");
		assertNull(manager.getIAPPlugin());
		assertTrue(manager.getIAPPlugins().isEmpty());
		assertNull(manager.getAnalyticsPlugin());
	}

	@Test
	public void everyIAPPluginStaysByNameAndANameThatLoadsNothingIsIgnored() {
		load("AgentMangerTest$IAP", "AgentMangerTest$OtherIAP", "NoSuchPlugin");
		// The getter without a name gives the IAP plugin loaded last.
		assertTrue(manager.getIAPPlugin() instanceof OtherIAP);
		assertEquals(2, manager.getIAPPlugins().size());
		// Compares classes exactly, since OtherIAP is also an instance of IAP.
		assertTrue(manager.getIAPPlugin("AgentMangerTest$IAP").getClass() == IAP.class);
		assertNull(manager.getIAPPlugin("NoSuchPlugin"));
	}
}
