package demo;

import android.app.Activity;
import android.os.Bundle;

import com.belsalix.xsdk.AgentManger;
import com.belsalix.xsdk.PluginWrapper;

import k7.xsdk.android.AdsActivity;

/**
 * The game's start: sets the plugin framework going. The engine's game view is not part of this
 * project.
 */
public class MainActivity extends Activity {
	private static MainActivity mInstance;

	public static MainActivity getInstance(){
		return mInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		mInstance = this;
		PluginWrapper.init(this);
		AgentManger.getInstance().loadAllPlugins();
		AdsActivity.getInstance().initAdsSetting();
	}

	@Override
	protected void onDestroy(){
		PluginWrapper.onDestroy();
		super.onDestroy();
	}
}
