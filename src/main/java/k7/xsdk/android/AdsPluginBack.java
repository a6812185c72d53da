/*
 * Sends ad events to the game's JavaScript. emit builds a call such as
 * platformClass.BannerAd.on({eventName:'onLoad', res:'{"onLoaded":"true"}'}) and runs it through
 * ConchJNI.RunJS, passing the JSON as a string in res.
 */
package k7.xsdk.android;

import android.util.Log;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

public class AdsPluginBack {
	
	private static AdsPluginBack _instance = null;

	public static AdsPluginBack getInstance(){
		if(_instance == null)
			_instance = new AdsPluginBack();
		
		return _instance;
	}
	
	
	public static void emit(String type,String eventName,JSONObject object){
		Log.v("tag", "type:" + type+"@eventName:" + eventName +"@object:"+ object);
		StringBuffer str=new StringBuffer();
		str.append("platformClass.");
		str.append(type);
		str.append(".on({eventName:'");
		str.append(eventName);
		str.append("', res:'");
		str.append(object.toString());
		str.append("'})");
		ConchJNI.RunJS(str.toString());
	}
	
}
