/*
 * Wraps NoxSDKPlatform behind a lazily created singleton and turns its status-coded events into
 * CalbeFen init, login, logout, pay and exit results. An SDKState value compared by ordinal gates
 * the calls. Login starts initialization when needed and resumes through loginAfterInit once the
 * init callback reports success. Pay is refused until login has succeeded. Initialization finishes
 * asynchronously inside the init listener, so StateIniting lasts until that callback arrives. The
 * app id and key configure initialization, and the notify URL goes into each payment order.
 */
package com.calbefen.middleware;

import android.app.Activity;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.calbefen.ActivityCallbackAdapter;
import com.calbefen.CalbeFen;
import com.calbefen.InitResult;
import com.calbefen.PayParams;
import com.calbefen.PayResult;
import com.calbefen.SDKParams;
import com.calbefen.SDKTools;
import com.calbefen.UserExtraData;
import com.calbefen.verify.TokenBean;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class YeShenSDK {
    /**
     * Constants must keep this order because every state check compares ordinals.
     */
    enum SDKState {
        StateDefault,       //未初始化
        StateIniting,       //初始化中
        StateInited,        //初始化完成
        StateLogin,         //登录中
        StateLogined        //登录完成
    }

    private static YeShenSDK instance = null;
    /**
     * Reset to StateDefault by init exceptions and by login statuses 1003 and 1006, which makes
     * the next login initialize again.
     */
    private SDKState state = SDKState.StateDefault;
    /**
     * Consumed only in the init success branch, which then calls login with the same activity.
     */
    private boolean loginAfterInit = false;
    /**
     * These three are filled by parseSDKParams from NOX_APPID, NOX_APPKEY and NOX_NOTIFYURL.
     */
    private String appId = "";
    private String appKey = "";
    private String notifyUrl = "";

    private YeShenSDK() {
    }

    public static YeShenSDK getInstance() {
        if (instance == null) {
            instance = new YeShenSDK();
        }

        return instance;
    }

    /**
     * Reparses the parameters and always reinitializes, whatever the current state.
     */
    public void initSDK(final Activity context, SDKParams data) {
        parseSDKParams(data);
        initSDK(context);
    }

    private void initSDK(final Activity context) {
        // Stays StateIniting until the asynchronous listener reports status 1005; every other
        // status leaves it unchanged.
        state = SDKState.StateIniting;
        try {
            // Forwards activity resume, pause and destroy events to the platform instance.
            CalbeFen.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onResume() {
                    NoxSDKPlatform.getInstance().noxResume();
                }

                @Override
                public void onPause() {
                    NoxSDKPlatform.getInstance().noxPause();
                }

                @Override
                public void onDestroy() {
                    NoxSDKPlatform.getInstance().noxDestroy();
                }

            });
            KSAppEntity appInfo = new KSAppEntity();
            appInfo.setAppId(appId);
            appInfo.setAppKey(appKey);
            // init only starts the request; the outcome arrives later in finish, so code after
            // this call does not yet see an initialized state.
            NoxSDKPlatform.init(appInfo, context, new OnInitListener() {

                @Override
                public void finish(NoxEvent<KSAppEntity> event) {

                    switch (event.getStatus()) {

                        // 初始化成功
                        case 1005:
                            // Registered only on successful init. Status 0 reports logout code 8,
                            // and any other status code 9 with the status appended.
                            NoxSDKPlatform.getInstance().registerLogoutListener(new OnLogoutListener() {
                                @Override
                                public void finish(NoxEvent<KSUserEntity> logoutEvent) {
                                    if (logoutEvent.getStatus() == 0) {
                                        CalbeFen.getInstance().onLogout(8, "登出成功" + logoutEvent.getStatus());
                                    } else {
                                        CalbeFen.getInstance().onLogout(9, "登出失败， logoutError" + logoutEvent.getStatus());
                                    }
                                }
                            });
                            state = SDKState.StateInited;
                            InitResult result = new InitResult(1, "初始化成功");
                            CalbeFen.getInstance().onInitResult(result);

                            // The deferred login runs only after the state is StateInited, so the
                            // nested call passes its state check.
                            if (loginAfterInit) {
                                loginAfterInit = false;
                                login(context);
                            }

                            break;

                        // 初始化失败
                        case 1001:
                            // Statuses 1001 and 1006 report init code 2 but leave the state at
                            // StateIniting, so a later login call retries initSDK.
                            CalbeFen.getInstance().onInitResult(new InitResult(2, "初始化失败, code:errorMsg"));

                            break;

                        // 初始化失败
                        case 1006:
                            CalbeFen.getInstance().onInitResult(new InitResult(2, "初始化失败, code:errorMsg"));
                            break;

                        // Unlisted statuses report nothing and leave the state at StateIniting.
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {
            state = SDKState.StateDefault;
            e.printStackTrace();
            InitResult result = new InitResult(2, "初始化失败, code:" + e.getMessage());
            CalbeFen.getInstance().onInitResult(result);
        }
    }

    private void parseSDKParams(SDKParams data) {
        appId = data.getString("NOX_APPID");
        appKey = data.getString("NOX_APPKEY");
        notifyUrl = data.getString("NOX_NOTIFYURL");
    }

    /**
     * Below StateInited it stores the request and initializes with this activity, without a
     * network it reports code 0, and otherwise it starts the platform login.
     */
    public void login(final Activity context) {
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            loginAfterInit = true;
            initSDK(context);
            return;
        }

        // The network check uses CalbeFen's context, not the activity argument.
        if (!SDKTools.isNetworkAvailable(CalbeFen.getInstance().getContext())) {
            TokenBean tokenBean = new TokenBean(0, "未连接网络");
            CalbeFen.getInstance().onLoginResult(tokenBean);
            return;
        }

        try {
            state = SDKState.StateLogin;
            NoxSDKPlatform.getInstance().noxLogin(new OnLoginListener() {
                @Override
                public void finish(NoxEvent<KSUserEntity> event) {
                    // Status 0 logs in. Status 1116 and any unlisted status return to StateInited
                    // with code 5. Status 1003 resets to StateDefault with code 3, and 1006 does
                    // the same with code 5. Status 1004 does nothing, so the state stays
                    // StateLogin.
                    KSUserEntity userInfo = event.getObject();
                    if (event.getStatus() == 0) {
                        state = SDKState.StateLogined;
                        String loginResult = "";
                        // A serialization failure is only logged: login still counts as
                        // successful, and the result is reported unchanged from its initial value.
                        try {
                            loginResult = readClassAttr(userInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CalbeFen.getInstance().onLoginResult(loginResult);
                    } else if (event.getStatus() == 1116) {
                        state = SDKState.StateInited;
                        TokenBean tokenBean = new TokenBean(5, "登录失败， exception:" + event.getMessage());
                        CalbeFen.getInstance().onLoginResult(tokenBean);
                    } else if (event.getStatus() == 1003) {
                        // Dropping to StateDefault makes the next login reinitialize the platform
                        // before showing the login screen.
                        state = SDKState.StateDefault;
                        TokenBean tokenBean = new TokenBean(3, "登录失败， exception:" + event.getMessage());
                        CalbeFen.getInstance().onLoginResult(tokenBean);
                    } else if (event.getStatus() == 1004) {

                    } else if (event.getStatus() == 1006) {
                        state = SDKState.StateDefault;
                        TokenBean tokenBean = new TokenBean(5, "登录失败， exception:" + event.getMessage());
                        CalbeFen.getInstance().onLoginResult(tokenBean);
                    } else {
                        state = SDKState.StateInited;
                        TokenBean tokenBean = new TokenBean(5, "登录失败， exception:" + event.getMessage());
                        CalbeFen.getInstance().onLoginResult(tokenBean);
                    }

                }
            });
        } catch (Exception e) {
            // Catches only synchronous throws from noxLogin; asynchronous failures are handled in
            // finish above.
            state = SDKState.StateInited;
            e.printStackTrace();
            TokenBean tokenBean = new TokenBean(5, "登录失败， exception:" + e.getMessage());
            CalbeFen.getInstance().onLoginResult(tokenBean);
        }
    }

    /**
     * Reports through its own listener with the same codes as the listener registered at init: 8
     * for status 0, otherwise 9.
     */
    public void logout() {
        NoxSDKPlatform.getInstance().noxLogout(new OnLogoutListener() {
            @Override
            public void finish(NoxEvent<KSUserEntity> event) {
                if (event.getStatus() == 0) {
                    CalbeFen.getInstance().onLogout(8, "登出成功" + event.getStatus());
                } else {
                    CalbeFen.getInstance().onLogout(9, "登出失败， logoutError" + event.getStatus());
                }
            }
        });
    }

    /**
     * Sent as a create-role call. Data type, role level, other info and money from UserExtraData
     * are not passed, and the result callback is empty.
     */
    public void submitExtendData(UserExtraData info) {
        try {
            KSUserRoleEntity roleEntity = new KSUserRoleEntity();
            roleEntity.setServerName(info.getServerName());  // 服务器名称
            roleEntity.setServerId(info.getServerID());    // 服务器编号
            roleEntity.setRoleId(info.getRoleID());        // 角色uid
            roleEntity.setRoleName(info.getRoleName());     // 角色名称
            roleEntity.setGender(info.getRoleGendar());

            // The creation time is the moment of this call in epoch milliseconds, not a value from
            // the game data.
            long time = System.currentTimeMillis();
            roleEntity.setRoleCreateTime(time);  // 角色创建时间 时间戳
            NoxSDKPlatform.getInstance().noxCreateRole(roleEntity, new OnCreateRoleListener() {
                @Override
                public void finish(NoxEvent<KSUserRoleEntity> event) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before login it reports code 7 through onLoginResult, and without a network code 0;
     * otherwise it sends an order to the platform.
     */
    public void pay(PayParams data) {
        if (state.ordinal() < SDKState.StateLogined.ordinal()) {
            TokenBean tokenBean = new TokenBean(7, "请登录后再进行支付");
            CalbeFen.getInstance().onLoginResult(tokenBean);
            return;
        }

        if (!SDKTools.isNetworkAvailable(CalbeFen.getInstance().getContext())) {
            PayResult payResult = new PayResult(0, "未连接网络");
            CalbeFen.getInstance().onPayResult(payResult);
            return;
        }

        try {

            final String productName = data.getProductName();
            // The order id and the private info both come from the extension, so the two carry the
            // same string.
            final String orderId = data.getExtension();
            final String extension = data.getExtension();
            int price = data.getPrice();
            final String productDesc = data.getProductDesc();
            final String productId = data.getProductId();

            // 创建一个订单实例
            KSConsumeEntity consume = new KSConsumeEntity();
            consume.setGoodsTitle(productName);       // 商品名称
            consume.setGoodsDesc(productDesc);// 商品描述
            consume.setGoodsOrderId(orderId);
            // The int price is passed as the coin amount without conversion.
            consume.setOrderCoin(price);
            consume.setNotifyUrl(notifyUrl); // 充值回调url
            consume.setPrivateInfo(extension);
            // Status 0 reports code 10 with productId, productName and extension. Any other status
            // reports code 11, as do synchronous exceptions.
            NoxSDKPlatform.getInstance().noxConsume(consume, new OnConsumeListener() {

                @Override
                public void finish(NoxEvent<KSConsumeEntity> event) {
                    if (event.getStatus() == 0) {
                        PayResult payResult = new PayResult(10, "consume success", productId, productName, extension);
                        CalbeFen.getInstance().onPayResult(payResult);
                    } else {
                        PayResult payResult = new PayResult(11, "errorMsg");
                        CalbeFen.getInstance().onPayResult(payResult);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            PayResult payResult = new PayResult(11, e.getMessage());
            CalbeFen.getInstance().onPayResult(payResult);
        }
    }

    public void exit() {
        NoxSDKPlatform.getInstance().noxExit(new OnExitListener() {

            @Override
            public void finish(NoxEvent<KSAppEntity> event) {

                // Only status 0 ends the process, through System.exit(0). Status 4102 reports code
                // 30, and any other status sends no onExit result.
                if (event.getStatus() == 4101) {
                    // 不做处理
                } else if (event.getStatus() == 4102) {
                    // 无退出行为
                    CalbeFen.getInstance().onExit(30, "渠道无退出");
                } else if (event.getStatus() == 0) {
                    System.exit(0);
                    return;
                }

            }
        });
    }

    /**
     * Reflects over declared fields like the JsBase version, but passes non-null values through
     * JSONObject.quote, which escapes quotes and control characters; for example a field level
     * holding 5 yields "level":"5".
     */
    public static String readClassAttr(KSUserEntity info) throws Exception {
        StringBuilder json = new StringBuilder();
        Class cls = info.getClass();
        Field[] fields = cls.getDeclaredFields();
        String separator = "";

        json.append("{");
        //遍历属性
        for (Field field : fields) {
            field.setAccessible(true);
            Object val = field.get(info);
            json.append(separator);
            separator = ",";
            json.append("\"");
            json.append(field.getName());
            json.append("\"");
            json.append(":");
            // Null values are written bare as null.
            if (val == null) {
                json.append(field.get(info));
            } else {
                json.append(JSONObject.quote(String.valueOf(val)));
            }
        }
        json.append("}");
        return json.toString();
    }
}
