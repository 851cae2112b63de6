/* Billing stand-in for the ipaynow (现在支付) SDK's IpaynowPlugin, not the real one: pay answers unpaid (respCode
 * "02", cancelled) unless a test's own call to setPaid(true) says the user pays; then it reports the payment to the
 * notifyUrl of the pay request, as ipaynow's server would, and answers "00". The result reaches the receiver on the
 * main thread, like the real plugin's. */
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IpaynowPlugin {
    private static IpaynowPlugin instance;
    private static boolean paid = false;
    private ReceivePayResult receiver;

    /** Test hook: only a test's own call makes pay answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static IpaynowPlugin getInstance() {
        if (instance == null) {
            instance = new IpaynowPlugin();
        }
        return instance;
    }

    public IpaynowPlugin init(Context context) {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(final String request) {
        final ReceivePayResult target = receiver;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ResponseParams result = new ResponseParams();
                result.respCode = paid ? "00" : "02";
                result.respMsg = paid ? "支付成功" : "支付取消";
                if (paid) {
                    Matcher notifyUrl = Pattern.compile("notifyUrl=([^&]+)").matcher(request);
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl.find() ? notifyUrl.group(1) : "").openConnection();
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        out.write((request + "&tradeStatus=A001").getBytes("UTF-8"));
                        out.close();
                        conn.getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onIpaynowTransResult(result);
                    }
                });
            }
        }).start();
    }
}
