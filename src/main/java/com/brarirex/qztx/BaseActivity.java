/*
 * Base Cocos2d-x activity that sets up the screen, binds LocalService, loads the native game
 * library and starts the engine, then tears these down again. onCreate ties the ImagePicker
 * singleton to this activity and stores itself in a static field for getApp. onActivityResult
 * hands picker request codes to that picker and reruns initGame when a result code of 99 arrives.
 * Subclasses supply the class used for update resource lookups, and a finishing activity ends the
 * whole process in onDestroy.
 */
package com.brarirex.qztx;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

import com.brarirex.qztx.update.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public abstract class BaseActivity extends Cocos2dxActivity
{
    // used to communicate with background service
    static private ServiceConnection m_serviceConnection;
    /**
     * Set only by the service connection callbacks, so it turns true once LocalService is
     * connected. onDestroy reads it to decide whether to unbind.
     */
    boolean m_bound = false;
    /**
     * Static handle for getApp and sendAlarm. It stays null until the first onCreate runs.
     */
    private static BaseActivity mActivity = null;
    private ImagePicker imagePicker = null;

    public static BaseActivity getApp() {
        return mActivity;
    }

    static public void sendAlarm(int msgType) {
        Log.d("BaseActivity", (mActivity != null) + "");
    }


    private void initHelper() {

    }
    
    private void destroyHelper() {

    }

    /**
     * Resource lookup by name goes through the class each subclass returns here; AppActivity
     * returns its R class.
     */
    protected abstract Class getUpdateResourceClass();
    public int getUpdateResourceId(String resName){
    	return Utils.getResourceId(getUpdateResourceClass(),resName);
    }
    
    public void initApplication()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
        
    }
    
    public void initGame(){
        // The native init needs the game library, which onCreate loads just before the first call.
        Cocos2dxHelper.initNative();
        init();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("lx_____BaseActivity","lx_____BaseActivity onActivityResult"+"requestCode"+requestCode+"resultCode"+resultCode);
        // Any request code from 15535 up goes to the picker. That range covers its take, pick and
        // crop codes, 15535 to 15537.
        if (requestCode >= ImagePicker.SELECT_PIC_BY_TAKE_PHOTO)
        {
            Log.e("lx_____imagePicke___is__true","lx_____imagePicke___is__true"+imagePicker);
            if (imagePicker != null)
            {
                Log.e("lx_____imagePicke___is__true","lx_____imagePicke___is__true");
                imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        }
        
        // Cancelled results never reach Cocos2dxActivity. A result code of 99 also reinitialises
        // the engine.
        if(resultCode!=Activity.RESULT_CANCELED){
            super.onActivityResult(requestCode, resultCode, data);
            if(resultCode==99){
            initGame();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.d("BaseActivity", "onCreate!!!!!");
    	super.onCreate(savedInstanceState);


    	imagePicker = ImagePicker.getInstance();
    	imagePicker.init(this);

    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
    	{
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    	};
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    	Intent intent = new Intent(this, LocalService.class);
    	m_serviceConnection = new ServiceConnection() {
    		@Override
    		public void onServiceConnected(ComponentName className, IBinder service) {
    			m_bound = true;
    		}
    		@Override
    		public void onServiceDisconnected(ComponentName className)
    			{
    				m_bound = false;
    			}
    	};
    	
    	// BIND_AUTO_CREATE starts LocalService if it is not running. m_bound stays false until the
    	// connection callback arrives.
    	bindService(intent, m_serviceConnection, Context.BIND_AUTO_CREATE);

    	mActivity = this;
    	initHelper();
    	System.loadLibrary("game");
    	initGame();
    }
    @Override
    protected void onDestroy()
    {
    	Log.d("BaseActivity", "onDestroy!!!!!" + m_bound);
    	super.onDestroy();
    	if (m_bound)
    	{
    		unbindService(m_serviceConnection);
    		m_bound = false;
    	}
    	destroyHelper();
    	// isFinishing is false when the activity is recreated for a configuration change, so only
    	// a real finish exits the process. Anything thrown by exit is logged.
    	if (isFinishing())
    	{
    		try{
    			System.exit(0);
    		}
    		catch(Throwable e){
    			Log.e("BaseActivity", "BaseActivity destroy error!");
    			e.printStackTrace();
    		}
    	}
    }

    @Override
    protected void onPause()
    {
    	super.onPause();
    	Log.d("BaseActivity", "onPause!!!!!");
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    	Log.d("BaseActivity", "onResume!!!!!");
    }

    private boolean detectOpenGLES20() {
        ActivityManager am =
            (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();

        // reqGlEsVersion keeps the major version in its upper 16 bits. So 0x20000 means 2.0, and a
        // device reporting 0x30000 (3.0) also passes.
        return (info.reqGlEsVersion >= 0x20000);
    } 
}
