/*
 * Shows the splash view and decides what comes next. Without a network it posts the no-network
 * message after two seconds; otherwise it runs SplashInitTask. sendUpdateInfo packs update details
 * into a string map and posts the update message to SplashHandler after one second. It tags the
 * connection as wifi or mobile from NetworkImpl's status, and for status 1 or an unknown status it
 * posts the no-network message instead.
 */
package com.base.sdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;

import com.base.sdk.util.SdkActivityManager;
import com.base.sdk.util.NetworkImpl;
import com.base.sdk.view.SplashView;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {
	/**
	 * Message codes handled by SplashHandler: 1 signals no network, and 2 carries the update map
	 * in msg.obj.
	 */
	private final int noNetworkCode = 1;
	private final int updateCode = 2;
	private SplashView splashView;
	/**
	 * Built with this activity so the delayed messages posted below are handled against it.
	 */
	Handler handler = new SplashHandler(this);
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SdkActivityManager.getInstance().addActivity("SplashActivity",this);
		
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		context = this;
		splashView = new SplashView(this);
		pushView2Stack(splashView.getView());
		checkNetworkAndNavigate();
	}
	
	private void checkNetworkAndNavigate(){
		if(!NetworkImpl.isNetWorkConneted(this)){
			handler.sendEmptyMessageDelayed(noNetworkCode, 2000);
		} else {
			SplashInitTask splashTask = new SplashInitTask(this);
			splashTask.execute();
		}
	}
	

	/**
	 * 界面传送消息
	 */
	public void sendUpdateInfo(String size, String downUrl, String versionName,String sizeFormat) {
		// Status 2 is tagged "wifi" and 3 "mobile"; status 1 and any other value post the
		// no-network message after 1.5 seconds instead of the update.
		int status = NetworkImpl.getNetStatus(this);
		switch (status) {
		case 1: {
			handler.sendEmptyMessageDelayed(noNetworkCode, 1500);
			break;
		}
		case 2:{
			Message msg = new Message();
			msg.what = updateCode;
			Map<String,String> map = new HashMap<String,String>();
			map.put("size", size);
			map.put("downUrl", downUrl);
			map.put("VersionName", versionName);
			map.put("sizeFormat", sizeFormat);
			map.put("type", "wifi");
			msg.obj = map;
			handler.sendMessageDelayed(msg, 1000);
			break;
		}
		case 3:{
			Message msg = new Message();
			msg.what = updateCode;
			Map<String,String> map = new HashMap<String,String>();
			map.put("size", size);
			map.put("downUrl", downUrl);
			map.put("VersionName", versionName);
			map.put("sizeFormat", sizeFormat);
			map.put("type", "mobile");
			msg.obj =map;
			handler.sendMessageDelayed(msg, 1000);
			break;
		}
		default:{
			handler.sendEmptyMessageDelayed(noNetworkCode, 1500);
		}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 屏幕方向改变，重新布局
		
		int orientationId = newConfig.orientation;
		// The splash view is re-laid out for the new orientation before the framework handles the
		// change.
		splashView.applyOrientation(orientationId);
		
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

}
