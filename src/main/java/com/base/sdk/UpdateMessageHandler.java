/*
 * Receives the update messages that SDKManager posts. For what 2, it opens UpdateActivity in a new
 * task, with the size, version, URL and network type copied from the message's map.
 */
package com.base.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.base.sdk.ui.UpdateActivity;

import java.util.Map;

class UpdateMessageHandler extends Handler{

	final SDKManager sdkManager;

	UpdateMessageHandler(SDKManager sdkmanager) {
		sdkManager = sdkmanager;
	}
	
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		switch (msg.what) {
		
		case 2:
			// obj must be the String map built in SDKManager.startUpdate, because this cast is
			// unchecked; any other object type here throws ClassCastException.
			Map<String, String> params = (Map<String, String>) msg.obj;
			Intent intent = new Intent(SDKManager.mContext, UpdateActivity.class);
			intent.putExtra("sizeFormat", params.get("sizeFormat"));
			intent.putExtra("VersionName", params.get("VersionName"));
			intent.putExtra("size", params.get("size"));
			intent.putExtra("downUrl", params.get("downUrl"));
			intent.putExtra("type", params.get("type"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			SDKManager.mContext.startActivity(intent);
			break;
		
		}
	}

}
