/*
 * Wraps SDKManager behind a lazily created singleton and reports its outcomes to CalbeFen as init,
 * login, logout, exit and pay results. One SDKState value, compared by ordinal, gates the entry
 * points. Login first triggers initialization when needed and resumes through loginAfterInit. Pay
 * is refused until login has succeeded. Initialization registers lifecycle hooks for the floating
 * view and recycling, builds the manager from the context and splash flag, and installs a logout
 * listener. A successful login is turned into a JSON-style string by reflecting over the callback
 * object's fields.
 */
package com.calbefen.middleware;

import com.base.sdk.SDKManager;
import com.base.sdk.domain.LoginErrorMsg;
import com.base.sdk.domain.LogincallBack;
import com.base.sdk.domain.OnExitListener;
import com.base.sdk.domain.OnLoginListener;
import com.base.sdk.domain.OnLogoutListener;
import com.base.sdk.domain.OnPaymentListener;
import com.base.sdk.domain.OnSubmitExtraDataListener;
import com.base.sdk.domain.PaymentCallbackInfo;
import com.base.sdk.domain.PaymentErrorMsg;
import com.base.sdk.domain.SubmitExtraDataInfo;
import com.calbefen.ActivityCallbackAdapter;
import com.calbefen.CalbeFen;
import com.calbefen.InitResult;
import com.calbefen.PayParams;
import com.calbefen.PayResult;
import com.calbefen.SDKParams;
import com.calbefen.SDKTools;
import com.calbefen.UserExtraData;
import com.calbefen.verify.TokenBean;

import java.lang.reflect.Field;

public class JsBaseSDK {
    private static JsBaseSDK instance = null;
    private SDKManager sdkmanager;
    /**
     * Set when login is requested before initialization finishes; initSDK clears it and calls
     * login once the state reaches StateInited.
     */
    private boolean loginAfterInit = false;
    private boolean isShowQuikLogin = true; //true表示显示快速登录
    /**
     * Read from CG_SHOW_SPLASH and passed to SDKManager.getInstance, so it only matters if
     * parseSDKParams runs before the first initialization.
     */
    private boolean isSplash = true;
    /**
     * Init failures reset this to StateDefault, while login failures drop it back to StateInited.
     */
    private SDKState state  = SDKState.StateDefault;

    /**
     * Constants must stay in this order because every state check compares ordinals.
     */
    enum SDKState{
        StateDefault,       //未初始化
        StateIniting,       //初始化中
        StateInited,        //初始化完成
        StateLogin,         //登录中
        StateLogined        //登录完成
    }

    private JsBaseSDK(){
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static JsBaseSDK getInstance(){
        if(instance == null){
            instance = new JsBaseSDK();
        }

        return instance;
    }

    /**
     * Runs synchronously. It reports code 1 on success, or code 2 on any exception, and resets the
     * state to StateDefault so a later call can retry.
     */
    private void initSDK(){
        state = SDKState.StateIniting;
        try {
            // The hooks null-check sdkmanager because they can fire before getInstance below
            // assigns it, or after that call failed.
            CalbeFen.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onDestroy() {
                    if(sdkmanager != null)
                        sdkmanager.recycle();
                }

                @Override
                public void onResume() {
                    if(sdkmanager != null)
                        sdkmanager.showFloatView();
                }

                @Override
                public void onStop() {
                    if(sdkmanager != null)
                        sdkmanager.removeFloatView();
                }
            });

            // Uses isSplash as it is at this moment; a later parseSDKParams call does not rebuild
            // the manager.
            sdkmanager = SDKManager.getInstance(CalbeFen.getInstance().getContext(),isSplash);     //获取实例

            //注销接口回调
            OnLogoutListener logoutListener = new OnLogoutListener() {
                @Override
                public void logoutSuccess() {
                    CalbeFen.getInstance().onLogout(8,"登出成功， logoutSuccess");
                }

                @Override
                public void logoutError() {
                    CalbeFen.getInstance().onLogout(9,"登出失败， logoutError");
                }
            };
            // Logout results arrive here rather than in logout(): success reports code 8 and
            // failure code 9.
            sdkmanager.logoutCallBack(logoutListener);
            // The state changes only after every step above has succeeded, so an exception in any
            // of them leaves the catch to reset it.
            state = SDKState.StateInited;
            InitResult result = new InitResult(1,"初始化成功");
            CalbeFen.getInstance().onInitResult(result);

            // The flag is cleared first, so the nested login, which now sees StateInited, proceeds
            // instead of deferring again.
            if(loginAfterInit){
                loginAfterInit = false;
                login();
            }

        }catch (Exception e){
            state = SDKState.StateDefault;
            e.printStackTrace();
            InitResult result = new InitResult(2,"初始化失败, code:" + e.getMessage());
            CalbeFen.getInstance().onInitResult(result);
        }
    }

    /**
     * Always refreshes both flags, but initializes only when the state is below StateInited. For
     * example, a call made after init only changes isShowQuikLogin for the next showLogin.
     */
    public void initSDK(SDKParams data){
        parseSDKParams(data);
        if(state.ordinal() < SDKState.StateInited.ordinal()){
            initSDK();
        }
    }

    private void parseSDKParams(SDKParams data){
        // Both flags are overwritten on every call, replacing their defaults of true.
        isShowQuikLogin = data.getBoolean("CG_SHOW_QUICKLOGIN");
        isSplash = data.getBoolean("CG_SHOW_SPLASH");
    }

    /**
     * Below StateInited it defers to initSDK, without a network it reports code 0, and otherwise
     * it opens the login UI.
     */
    public void login(){
        if(state.ordinal() < SDKState.StateInited.ordinal()){
            loginAfterInit = true;
            // initSDK calls login itself on success. On failure loginAfterInit stays true, so the
            // next successful initialization still logs in.
            initSDK();
            return;
        }

        if(!SDKTools.isNetworkAvailable(CalbeFen.getInstance().getContext())){
            TokenBean tokenBean = new TokenBean(0,"未连接网络");
            CalbeFen.getInstance().onLoginResult(tokenBean);
            return;
        }

        try {
            // Both callbacks and the catch below move the state out of StateLogin.
            state = SDKState.StateLogin;
            sdkmanager.showLogin(CalbeFen.getInstance().getContext(),isShowQuikLogin,new OnLoginListener() {
                @Override
                public void loginSuccess(LogincallBack logincallback) {
                    // Set before serialization so that pay is allowed. If reflection throws, the
                    // state falls back to StateInited and code 5 is reported instead of the user
                    // data.
                    state = SDKState.StateLogined;
                    try {
                        String loginResult = readClassAttr(logincallback);
                        CalbeFen.getInstance().onLoginResult(loginResult);
                        sdkmanager.showFloatView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        state = SDKState.StateInited;
                        TokenBean tokenBean = new TokenBean(5,"登录失败， exception:" + e.getMessage());
                        CalbeFen.getInstance().onLoginResult(tokenBean);
                    }
                }

                @Override
                public void loginError(LoginErrorMsg exceptionData) {
                    // Reports code 5 with the error object's string form appended.
                    state = SDKState.StateInited;
                    TokenBean tokenBean = new TokenBean(5,"登录失败， " + "exception:"+exceptionData);
                    CalbeFen.getInstance().onLoginResult(tokenBean);
                }

            });
        } catch (Exception e) {
            // Covers synchronous throws from showLogin; resetting the state lets the next login
            // open the dialog again.
            state = SDKState.StateInited;
            e.printStackTrace();
            TokenBean tokenBean = new TokenBean(5,"登录失败， " + "exception:"+e.getMessage());
            CalbeFen.getInstance().onLoginResult(tokenBean);
        }

    }

    /**
     * Uses sdkmanager without a null check, so initSDK must have succeeded. The callbacks map to
     * codes 31 for success, 32 for cancel and 33 for error.
     */
    public void exit(){
        sdkmanager.exit(CalbeFen.getInstance().getContext(), new OnExitListener() {
            @Override
            public void exitSuccess() {
                CalbeFen.getInstance().onExit(31,"退出成功");
            }

            @Override
            public void exitError() {
                CalbeFen.getInstance().onExit(33,"退出失败");
            }

            @Override
            public void exitCancel() {
                CalbeFen.getInstance().onExit(32,"取消退出");
            }
        });
    }

    public void logout(){
        sdkmanager.logout();
    }

    /**
     * Passes the role fields by position and the money amount as a string. Both callbacks are
     * empty, so nothing is reported to CalbeFen.
     */
    public void submitExtendData(UserExtraData extraData){
        sdkmanager.submitExtraData(CalbeFen.getInstance().getContext(),
                extraData.getDataType(), extraData.getRoleID(), extraData.getRoleName(),
                extraData.getRoleLevel(), extraData.getRoleGendar(), extraData.getOtherInfo(),
                extraData.getServerID(), extraData.getServerName(), String.valueOf(extraData.getMoneyNum()),
                new OnSubmitExtraDataListener() {
                    @Override
                    public void submitSuccess(SubmitExtraDataInfo result) {

                    }

                    @Override
                    public void submitError(SubmitExtraDataInfo result) {

                    }
                });
    }

    /**
     * Before login it reports code 7 through onLoginResult, and without a network code 0;
     * otherwise it opens the payment screen.
     */
    public void pay(PayParams data){
        if(state.ordinal() < SDKState.StateLogined.ordinal()){
            TokenBean tokenBean = new TokenBean(7,"请登录后再进行支付");
            CalbeFen.getInstance().onLoginResult(tokenBean);
            return;
        }

        if(!SDKTools.isNetworkAvailable(CalbeFen.getInstance().getContext())){
            PayResult payResult = new PayResult(0,"未连接网络");
            CalbeFen.getInstance().onPayResult(payResult);
            return;
        }

        try {
            final String roleId = data.getRoleId();
            // Sent as a decimal string, so for example 600 becomes "600".
            int price = data.getPrice();
            final String serverId = data.getServerId();
            final String productName = data.getProductName();
            final String productDesc = data.getProductDesc();
            final String extension = data.getExtension();
            final String productId = data.getProductId();

            //支付接口实例
            sdkmanager.showPay(CalbeFen.getInstance().getContext(),
                    roleId, String.valueOf(price), serverId, productName, productDesc, extension,"1","v1",
                    new OnPaymentListener() {

                        @Override
                        public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
                            // Success reports code 10 with the library message plus productId,
                            // productName and extension from the request.
                            PayResult payResult = new PayResult(10,callbackInfo.msg,productId,productName,extension);
                            CalbeFen.getInstance().onPayResult(payResult);
                        }

                        @Override
                        public void paymentError(PaymentErrorMsg errorMsg) {
                            // Callback failures and thrown exceptions below both report code 11.
                            PayResult payResult = new PayResult(11, errorMsg.msg);
                            CalbeFen.getInstance().onPayResult(payResult);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            PayResult payResult = new PayResult(11,e.getMessage());
            CalbeFen.getInstance().onPayResult(payResult);
        }
    }

    /**
     * Serializes every field declared on the runtime class of info, including private ones through
     * setAccessible; inherited fields are not included.
     */
    public static String readClassAttr(LogincallBack info) throws Exception {
        StringBuilder json = new StringBuilder();
        Class cls = info.getClass();
        Field[]fields=cls.getDeclaredFields();
        // Empty before the first entry and a comma afterwards, so entries are joined without a
        // trailing comma.
        String separator = "";

        json.append("{");
        //遍历属性
        for(Field field : fields){
            field.setAccessible(true);
            Object val  = field.get(info);
            json.append(separator);
            separator = ",";
            json.append("\"");
            json.append(field.getName());
            json.append("\"");
            json.append(":");
            // Null values are written bare as null; others are wrapped in quotes, so a field uid
            // holding 42 yields "uid":"42".
            if(val == null){
                json.append(field.get(info));
            }else{
                json.append("\"");
                json.append(field.get(info));
                json.append("\"");
            }
        }
        json.append("}");
        return json.toString();
    }
}
