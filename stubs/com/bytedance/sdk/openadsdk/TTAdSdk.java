// Stand-in for the Chuanshanjia ad SDK (not the real SDK): its entry. init logs the app it is
// set up for and makes the ad manager; no ad network is reached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdManager sAdManager;

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.mAppId + " appName=" + config.mAppName);
        sAdManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
