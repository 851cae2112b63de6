/* Billing stand-in for the Alipay SDK's PayTask, not the real one: pay answers unpaid (resultStatus 6001, the user
 * cancelled) unless a test's own call to setPaid(true) says the user pays; then it reports the payment to the
 * notify_url of the order string, as Alipay's server would, and answers 9000 (paid). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static boolean paid = false;

    /** Test hook: only a test's own call makes pay answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Ignores the activity and opens no pay page, unlike Alipay's PayTask.
     */
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        if (!paid) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        Matcher notifyUrl = Pattern.compile("notify_url=\"?([^\"&]+)").matcher(orderInfo);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl.find() ? notifyUrl.group(1) : "").openConnection();
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write((orderInfo + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            out.close();
            conn.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
    }
}
