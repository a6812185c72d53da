/*
 * Adds nothing to QGWXEntryActivity; every behaviour is inherited unchanged.
 */
package com.selrelio.gamecenter.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}
