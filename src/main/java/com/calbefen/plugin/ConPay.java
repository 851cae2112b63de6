/*
 * Routes a game's payment request to the payment plugin that PluginFactory supplies. After init
 * loads the IPay plugin, pay checks in turn that the plugin exists, that a user token exists and
 * that each order field is filled, reports the first failure through a CalbeFen callback and
 * stops. A valid request is copied into a fresh PayParams and handed to an OrderIdCallback
 * registered as the SDK's order-id listener, while the original params go to GetOrderIdTask. init
 * must run before pay or isSupport, otherwise pay reports failure and isSupport answers false.
 */
package com.calbefen.plugin;

import android.text.TextUtils;

import com.calbefen.CalbeFen;
import com.calbefen.GetOrderIdTask;
import com.calbefen.IPay;
import com.calbefen.PayParams;
import com.calbefen.PayResult;
import com.calbefen.PluginFactory;
import com.calbefen.verify.TokenBean;

public class ConPay {
    private static ConPay instance = null;
    /**
     * Package-visible so OrderIdCallback can call this plugin's pay once an order id arrives; null
     * until init runs.
     */
    IPay payPlugin;

    private ConPay() {}

    public static ConPay getInstance() {
        if (instance == null) {
            instance = new ConPay();
        }
        return instance;
    }

    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
    }

    /**
     * Answers false rather than throwing when init has not run.
     */
    public boolean isSupport(String method){
        if(payPlugin == null){ return false; }
        return payPlugin.isSupportMethod(method);
    }

    /**
     * Each parameter failure is reported with result code 11 and the given message through the
     * SDK's pay callback.
     */
    private void paramsEmptyWarn(String warnMsg){
        PayResult payResult = new PayResult(11, warnMsg);
        CalbeFen.getInstance().onPayResult(payResult);
    }

    public void pay(final PayParams params) {
        if(this.payPlugin == null){
            PayResult payResult = new PayResult(11, "支付失败，未初始化");
            CalbeFen.getInstance().onPayResult(payResult);
            return;
        }

        // A missing user token is reported as a login result tagged "pay", not as a pay result.
        if(CalbeFen.getInstance().getUToken() == null){
            TokenBean tokenError = new TokenBean(7, "pay");
            CalbeFen.getInstance().onLoginResult(tokenError);
            return;
        }

        String productId = params.getProductId();
        // An id of "0" is rejected the same way as an empty one; the same rule is applied to
        // serverId below.
        if(TextUtils.isEmpty(productId) || "0".equals(productId)){
            paramsEmptyWarn("支付失败，productId不能为空或者0");
            return;
        }
        if(TextUtils.isEmpty(params.getProductName())){
            paramsEmptyWarn("支付失败，productName不能为空");
            return;
        }
        if(TextUtils.isEmpty(params.getProductDesc())){
            paramsEmptyWarn("支付失败，productDesc不能为空");
            return;
        }
        // The price is compared only against exactly 0.0, and roleLevel below accepts zero but no
        // negative value.
        if(params.getPrice() == 0.0){
            paramsEmptyWarn("支付失败，商品价格不能为0");
            return;
        }
        String serverId = params.getServerId();
        if(TextUtils.isEmpty(serverId) || "0".equals(serverId)){
            paramsEmptyWarn("支付失败，serverId不能为空或者0");
            return;
        }
        if(TextUtils.isEmpty(params.getServerName())){
            paramsEmptyWarn("支付失败，serverName不能为空");
            return;
        }
        if(TextUtils.isEmpty(params.getRoleId())){
            paramsEmptyWarn("支付失败，roleId不能为空");
            return;
        }
        if(TextUtils.isEmpty(params.getRoleName())){
            paramsEmptyWarn("支付失败，roleName不能为空");
            return;
        }
        if(params.getRoleLevel() < 0 ){
            paramsEmptyWarn("支付失败，roleLevel不能为负数");
            return;
        }
        if(TextUtils.isEmpty(params.getVip())){
            paramsEmptyWarn("支付失败，vip等级不能为空");
            return;
        }

        // The copy is what the plugin finally receives; only the fields set here are carried over
        // from the caller's params.
        final PayParams mParam = new PayParams();
        mParam.setProductId(params.getProductId());
        mParam.setProductName(params.getProductName());
        mParam.setProductDesc(params.getProductDesc());
        mParam.setPrice(params.getPrice());
        mParam.setServerId(params.getServerId());
        mParam.setServerName(params.getServerName());
        mParam.setRoleId(params.getRoleId());
        mParam.setRoleName(params.getRoleName());
        mParam.setRoleLevel(params.getRoleLevel());
        mParam.setPayNotifyUrl(params.getPayNotifyUrl());
        mParam.setVip(params.getVip());

        // OrderIdCallback later attaches the order id to mParam and forwards that copy to the
        // plugin, while the task itself is given the original params; a later pay call replaces
        // this listener.
        CalbeFen.getInstance().setGetOrderIdListener(new OrderIdCallback(this,mParam));
        new GetOrderIdTask(CalbeFen.getInstance()).execute(params);
    }

}
