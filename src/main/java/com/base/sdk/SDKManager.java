/*
 * Single entry point a game calls into. The first getInstance builds the instance, which starts
 * SDKService, installs the crash handler, collects device config, sets up the image loader, runs
 * InitRunnable in the background, and then either shows a splash screen or runs an update check.
 * Later calls send login, payment, logout, exit and role-data submission to their activities or
 * tasks, and pass callbacks through static listener fields on the target class. The update path
 * runs UpdateCheckTask, then startUpdate, then UpdateMessageHandler, which opens UpdateActivity.
 * The context and several settings live in static fields shared with SDKService and the tasks.
 */
package com.base.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.base.sdk.floatview.FloatViewManager;
import com.base.sdk.domain.ConfigInfo;
import com.base.sdk.domain.OnExitListener;
import com.base.sdk.domain.OnLoginListener;
import com.base.sdk.domain.OnLogoutListener;
import com.base.sdk.domain.OnPaymentListener;
import com.base.sdk.domain.OnSubmitExtraDataListener;
import com.base.sdk.domain.SubmitExtraDataInfo;
import com.base.sdk.view.UserCenterView;
import com.base.sdk.ui.ChargeActivity;
import com.base.sdk.ui.ExitActivity;
import com.base.sdk.ui.LoginActivity;
import com.base.sdk.ui.SplashActivity;
import com.base.sdk.ui.UserCenterActivity;
import com.base.sdk.util.NetworkImpl;
import com.base.sdk.util.SdkConfig;
import com.base.sdk.util.CrashHandler;
import com.base.sdk.util.DensityHelper;
import com.base.sdk.util.Logger;
import com.base.sdk.util.ResourceUtil;
import com.base.sdk.util.TaskExecutor;
import com.base.sdk.util.CommonUtils;

import java.util.HashMap;

/**
 * * SDK管理类,游戏中使用需要在主线程初使化该类,不能在异步线程中初使化
 * 
 *
 */
public class SDKManager {
	/**
	 * The handler is created in the constructor without an explicit looper, so it binds to the
	 * looper of the thread running getInstance. That is why the class must be built on the main
	 * thread. startUpdate and UpdateCheckTask post delayed messages to it.
	 */
	Handler handler;
	private static SDKManager instance;
	/**
	 * These codes must match the literal 1 posted by UpdateCheckTask and the case 2 handled in
	 * UpdateMessageHandler.
	 */
	private final int CANCEL_SPLASH_MSG = 1;
	private final int ENTER_UPDATE_MSG = 2;

	/**
	 * Process-wide context read by the tasks and by InitRunnable. It is set only by the first
	 * getInstance call, or later while it is still null, so contexts passed on later calls are
	 * otherwise ignored.
	 */
	static Context mContext;

	/**
	 * getInstance assigns mContext before calling this constructor, and init depends on it. The
	 * service setup and key fields are assigned before init so the background work started there
	 * can read them.
	 */
	private SDKManager(Context context, boolean isSplash) {
		handler = new UpdateMessageHandler(this);

		SDKService.initService(context);

		SDKService.codecKey = CommonUtils.toCharArraySafe("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ*!/+=#");
		SDKService.secretKey = "YOUR_SDK_SECRET";

		// Sets the shared SdkConfig debug flag for the whole process.
		SdkConfig.debug = true;
		
		init(isSplash);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed because the given context need not be an Activity.
	 */
	private void autoLogin(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("isShowQuikLogin", true);
		intent.putExtra("hide", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * A call off the main thread is only logged, not refused. Only the first call creates the
	 * instance, and that instance always takes the splash path.
	 */
	public synchronized static SDKManager getInstance(Context context) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Logger.logMessage("实例化失败,未在主线程调用");
		}
		if (instance == null) {
			mContext = context;
			instance = new SDKManager(context, true);
		}

		if (mContext == null) {
			mContext = context;
		}
		return instance;
	}
	
	/**
	 * Same as the one-argument form, but lets the first caller choose the path: true shows
	 * SplashActivity, false starts the update check directly. On later calls isSplash has no
	 * effect.
	 */
	public synchronized static SDKManager getInstance(Context context, boolean isSplash) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			Logger.logMessage("实例化失败,未在主线程调用");
		}
		if (instance == null) {
			mContext = context;
			instance = new SDKManager(context, isSplash);
		}

		if (mContext == null) {
			mContext = context;
		}
		return instance;
	}

	/**
	 * Order matters here. SDKService.configInfo must be filled before UpdateCheckTask runs,
	 * because that task reads configInfo.deviceInfo and imei. The image loader is initialised
	 * before options_head is built.
	 */
	private void init(boolean isSplash) {
		Intent bIntent = new Intent(mContext, SDKService.class);
		mContext.startService(bIntent);

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(mContext,"");

		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

		ConfigInfo config = new ConfigInfo();
		config.imei = tm.getDeviceId();
		// A null or empty line number becomes "", so deviceInfo then starts with "||". For
		// example, a device with no number on Android release 9 gives "||android9".
		String number = TextUtils.isEmpty(tm.getLine1Number()) ? "" : tm.getLine1Number();
		String deviceInfo = number + "||" + "android" + Build.VERSION.RELEASE;
		String userAgent = CommonUtils.getUserAgent(mContext);

		// imei,deviceInfo,userAgent
		config.deviceInfo = deviceInfo;
		config.userAgent = userAgent;
		SDKService.configInfo = config;
		

		CommonUtils.loadSdkMeta(mContext);

		
		initImageLoader(mContext);

		
		// These are the shared display options for head images. The same drawable is shown while
		// loading, for an empty URI and on failure, and images are cached in memory and on disk. A
		// corner radius of 0 pixels keeps the corners square.
		SDKManager.options_head = new DisplayImageOptions.Builder()
				.showImageOnLoading(ResourceUtil.getResourceId(mContext, "drawable", "basesdk_touxiang"))
				.showImageForEmptyUri(ResourceUtil.getResourceId(mContext, "drawable", "basesdk_touxiang"))
				.showImageOnFail(ResourceUtil.getResourceId(mContext, "drawable", "basesdk_touxiang"))
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(DensityHelper.toPixels(mContext, 0)))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// Running on the executor keeps InitRunnable's network call off the main thread.
		TaskExecutor.getInstance().execute(new InitRunnable(this));//后台初始化

		// With the splash flag, SplashActivity is shown. Without it, the update check starts at
		// once.
		if (isSplash) {
			Intent intent = new Intent(mContext, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}else {
			startUpdata();
		}
	}
	
	public static DisplayImageOptions options_head;
	/**
	 * Configures three low-priority loader threads and keeps one cached size per image in memory.
	 * Disk cache files get MD5-based names, the newest requests are served first (LIFO), and the
	 * memory cache holds weak references.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * The listener is stored statically on ExitActivity before the activity starts. NEW_TASK
	 * allows a non-Activity context.
	 */
	public void exit(Context context, OnExitListener exitListener) {
		ExitActivity.exitListener = exitListener;
		Intent intent = new Intent(context, ExitActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * When offline, only a toast is shown. Otherwise the logout is delegated to
	 * UserCenterView.logout.
	 */
	public void logout() {
		if (!NetworkImpl.isNetWorkConneted(mContext)) {
			Toast.makeText(mContext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
		} else {
			if (!NetworkImpl.isNetWorkConneted(mContext))
				Toast.makeText(mContext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
			else {
				UserCenterView.logout(mContext);
			}
		}
	}

	/**
	 * Only stores the listener in UserCenterActivity's static field; it does not start a logout.
	 */
	public void logoutCallBack(OnLogoutListener logoutListener) {
		UserCenterActivity.logoutListener = logoutListener;
	}

	/**
	 * The logout request runs only if a user is stored. The float view and service are torn down
	 * here without waiting for the task. When the logout finishes, RecycleTask removes the float
	 * view and stops the service again.
	 */
	public void recycle() {

		Logger.logMessage("回收资源");
		if (SDKService.userInfo != null) {
			new RecycleTask(this).execute(new Void[0]);
		}
		FloatViewManager.getInstance(mContext).recycle();
		Intent intent = new Intent(mContext, SDKService.class);
		mContext.stopService(intent);
	}

	public void removeFloatView() {
		FloatViewManager.getInstance(mContext).removeFloatView();
	}

	/**
	 * Does nothing until SDKService.isLogin is true.
	 */
	public void showFloatView() {
		if (SDKService.isLogin)
			FloatViewManager.getInstance(mContext).showFloatView();
	}

	/**
	 * The listener is set before either branch. When offline, a toast is shown and LoginActivity
	 * still opens, but with quick login forced off. When online, isAutoLogin decides.
	 */
	public void showLogin(Context context, boolean isAutoLogin, OnLoginListener loginListener) {
		LoginActivity.loginListener = loginListener;
		if (!NetworkImpl.isNetWorkConneted(context)) {
			Toast.makeText(context, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("isShowQuikLogin", false);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("isShowQuikLogin", isAutoLogin);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Checks run in this order: network, then login, then amount. The amount must contain only
	 * ASCII digits, so "100" becomes 100, while "", "1.5" or "-5" are rejected with a toast. A
	 * digit string beyond int range, such as "3000000000", passes the pattern but makes parseInt
	 * throw NumberFormatException. The listener is stored only when the activity is launched. The
	 * id goes into the "server_name" extra and orderId into "note".
	 */
	public void showPay(Context context, String roleId, String amountStr, String id,
			String orderName, String orderDescription, String orderId, OnPaymentListener paymentListener) {
		if (!NetworkImpl.isNetWorkConneted(context)) {
			Toast.makeText(mContext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (!SDKService.isLogin) {
				Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
			} else {
				if (amountStr == null || ("").equals(amountStr) || !amountStr.matches("[0-9]+")) {
					Toast.makeText(mContext, "请输入金额,金额为数字", Toast.LENGTH_SHORT).show();
					return;
				} else {
					
					int amount = Integer.parseInt(amountStr);

					ChargeActivity.paymentListener = paymentListener;
					Intent intent = new Intent(context, ChargeActivity.class);
					intent.putExtra("productname", orderName);
					intent.putExtra("productdesc", orderDescription);
					intent.putExtra("amount", amount);
					intent.putExtra("roleid", roleId);
					intent.putExtra("server_name", id);
					intent.putExtra("backurl", "");
					intent.putExtra("note", orderId);
					intent.putExtra("start", "pay");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		}
	}
	
	/**
	 * Same checks and extras as the other showPay, plus param1 and param2 under base_param1 and
	 * base_param2.
	 */
	public void showPay(Context context, String roleId, String amountStr, String id,
			String orderName, String orderDescription, String orderId, String param1, String param2, OnPaymentListener paymentListener) {
			if (!NetworkImpl.isNetWorkConneted(context)) {
			Toast.makeText(mContext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (!SDKService.isLogin) {
				Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
			} else {
				if (amountStr == null || ("").equals(amountStr) || !amountStr.matches("[0-9]+")) {
					Toast.makeText(mContext, "请输入金额,金额为数字", Toast.LENGTH_SHORT).show();
					return;
				} else {
					
					int amount = Integer.parseInt(amountStr);

					ChargeActivity.paymentListener = paymentListener;
					Intent intent = new Intent(context, ChargeActivity.class);
					intent.putExtra("productname", orderName);
					intent.putExtra("productdesc", orderDescription);
					intent.putExtra("amount", amount);
					intent.putExtra("roleid", roleId);
					intent.putExtra("server_name", id);
					intent.putExtra("backurl", "");
					intent.putExtra("note", orderId);
					intent.putExtra("start", "pay");
					intent.putExtra("base_param1", param1);
					intent.putExtra("base_param2", param2);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Starts UpdateCheckTask. Its result leads either to startUpdate or to a delayed message 1 on
	 * the handler.
	 */
	public void startUpdata() {
		new UpdateCheckTask(this).execute(new Void[0]);
	}

	/**
	 * Chooses the path by network type. No connection, or any unknown code, posts
	 * CANCEL_SPLASH_MSG after 1.5 s. Mobile or Wi-Fi posts ENTER_UPDATE_MSG after 1 s with the
	 * download details and a type of "mobile" or "wifi". The map keys must match the keys
	 * UpdateMessageHandler reads.
	 */
	public void startUpdate(String size, String downUrl, String versionName, String sizeFormat) {
		switch (NetworkImpl.getNetStatus(mContext)) {
		default:
			handler.sendEmptyMessageDelayed(CANCEL_SPLASH_MSG, 1500L);
			break;
		case NetworkImpl.NO_NET_CONNECT_CODE:
			handler.sendEmptyMessageDelayed(CANCEL_SPLASH_MSG, 1500L);
			break;
		case NetworkImpl.MOBILE_NET_CONNECT_CODE:
			Message mobileMessage = new Message();
			mobileMessage.what = ENTER_UPDATE_MSG;
			HashMap<String, String> mobileParams = new HashMap<String, String>();
			mobileParams.put("size", size);
			mobileParams.put("downUrl", downUrl);
			mobileParams.put("type", "mobile");
			mobileParams.put("VersionName", versionName);
			mobileParams.put("sizeFormat", sizeFormat);
			mobileMessage.obj = mobileParams;
			handler.sendMessageDelayed(mobileMessage, 1000L);
			break;
		case NetworkImpl.WIFI_NET_CONNECT_CODE:
			Message wifiMessage = new Message();
			wifiMessage.what = ENTER_UPDATE_MSG;
			HashMap<String, String> wifiParams = new HashMap<String, String>();
			wifiParams.put("size", size);
			wifiParams.put("downUrl", downUrl);
			wifiParams.put("type", "wifi");
			wifiParams.put("VersionName", versionName);
			wifiParams.put("sizeFormat", sizeFormat);
			wifiMessage.obj = wifiParams;
			handler.sendMessageDelayed(wifiMessage, 1000L);
		}
	}

	/**
	 * 
	 * * 提交游戏角色信息
	 * 
	 */
	public void submitExtraData(final Context context, int dataType, String roleID, String roleName, String roleLevel,
			String roleGendar, String otherInfo, String serverID, String serverName, String moneyNum,
			final OnSubmitExtraDataListener listener) {
		// When offline, the method returns after a toast and the listener is never called.
		// Otherwise SubmitExtraDataTask sends the data in the background.
		if (!NetworkImpl.isNetWorkConneted(context)) {
			Toast.makeText(mContext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (!NetworkImpl.isNetWorkConneted(context)) {
				Toast.makeText(mContext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// info starts empty. The task fills it with the sent fields and then with the
				// server's code and message, and hands it to the listener.
				final SubmitExtraDataInfo info = new SubmitExtraDataInfo();
				SubmitExtraDataTask submitExtraData = new SubmitExtraDataTask(this, dataType, moneyNum, otherInfo,
						roleGendar, roleID, roleLevel, roleName, serverID, serverName, info, context, listener);
				submitExtraData.execute();
			}
		}
	}
}
