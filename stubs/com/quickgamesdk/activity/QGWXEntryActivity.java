// Stand-in for the sign-in SDK's WeChat entry (not the real SDK): takes the intent that WeChat
// starts it with, logs it and finishes; no sign-in is made.
package com.quickgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class QGWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("QGWXEntryActivity", "WeChat intent: " + getIntent());
        finish();
    }
}
