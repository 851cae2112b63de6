package com.base.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.sdk.SDKService;
import com.base.sdk.domain.ApiResponse;
import com.base.sdk.domain.NoticeResult;
import com.base.sdk.domain.OrderResult;
import com.base.sdk.domain.RechargeListResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    private static Context context;
    private static ApiClient instance = null;
    public static String lastResult = null;

    private ApiClient(Context paramContext) {
        context = paramContext;
    }

    public static ApiClient getInstance(Context paramContext) {
        if (instance == null) {
            instance = new ApiClient(paramContext);
        }
        if (context == null) {
            context = paramContext;
        }
        return instance;
    }

    public static void gzipCompress(InputStream paramInputStream,
                                    OutputStream paramOutputStream) throws IOException {
        GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(
                paramOutputStream);
        byte[] arrayOfByte = new byte[1024];
        while (true) {
            int i = paramInputStream.read(arrayOfByte, 0, arrayOfByte.length);
            if (i == -1)

            {
                localGZIPOutputStream.finish();
                localGZIPOutputStream.close();
                return;
            }
            localGZIPOutputStream.write(arrayOfByte, 0, i);
        }
    }

    public static byte[] compressBytes(byte[] paramArrayOfByte) {
        ByteArrayInputStream localByteArrayInputStream;
        Object localObject2;
        byte[] arrayOfByte;
        try {
            localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
            localObject2 = new ByteArrayOutputStream();
            gzipCompress(localByteArrayInputStream, (OutputStream) localObject2);
            arrayOfByte = ((ByteArrayOutputStream) localObject2).toByteArray();
            ((ByteArrayOutputStream) localObject2).flush();
            ((ByteArrayOutputStream) localObject2).close();
            localByteArrayInputStream.close();
            return arrayOfByte;
        } catch (Exception localException) {
            Logger.logMessage("数据压缩异常！");
            localException.printStackTrace();
        }
        return null;
    }

    public static String gunzipToString(InputStream paramInputStream) {
        try {
            if (paramInputStream != null) {
                GZIPInputStream localGZIPInputStream = new GZIPInputStream(new BufferedInputStream(paramInputStream));
                Log.i("kd", "文件解压中1。。。");
                ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                byte[] arrayOfByte = new byte[1024];
                while (true) {
                    int i = localGZIPInputStream.read(arrayOfByte);
                    if (i <= 0) {
                        break;
                    }
                    localByteArrayOutputStream.write(arrayOfByte, 0, i);
                }
                localGZIPInputStream.close();
                localByteArrayOutputStream.close();
                String str2 = new String(localByteArrayOutputStream.toByteArray());
                String str3 = StringCodec.decode(str2);
                return str3;
            }
            Logger.logMessage("没有输入流========");
        } catch (IOException localIOException) {
            Logger.logMessage("解压文件异常:" + localIOException.getMessage());
            localIOException.printStackTrace();
        }

        return null;
    }

    public RechargeListResult getRechargeList(String gid, String pkg, String userID, int page, int offset, String type) {
        RechargeListResult localRechargeListResult;
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("gid", pkg);
            jsonObject1.put("aid", SDKService.appId);
            jsonObject1.put("userID", SDKService.userId);
            jsonObject1.put("page", page);
            jsonObject1.put("offset", offset);
            jsonObject1.put("ip", CommonUtils.getIpAddress(context));
            jsonObject1.put("imeil", SDKService.device.imei);
            jsonObject1.put("deviceinfo", SDKService.device.deviceInfo);
            jsonObject1.put("sdkVersionName", "3.2");
            jsonObject1.put("sign", CommonUtils.buildSignFromJson(jsonObject1));
            InputStream localInputStream2;
            if (type.equals("PTB")) {
                localInputStream2 = postRequest(CommonUtils.buildApiUrl("/wealth/rechargeList/infoType/"), jsonObject1.toString());
            } else if (type.equals("YXB")) {
                localInputStream2 = postRequest(CommonUtils.buildApiUrl("/wealth/yxb/infoType/"), jsonObject1.toString());
            } else {
                localInputStream2 = postRequest(CommonUtils.buildApiUrl("/wealth/payList/infoType/"), jsonObject1.toString());
            }
            String str2 = decodeResponse(localInputStream2);
            if (str2 != null) {
                JSONObject localJSONObject2 = new JSONObject(str2);
                localRechargeListResult = new RechargeListResult();
                localRechargeListResult.parse(localJSONObject2, userID);
            } else {
                localRechargeListResult = null;
            }
        } catch (JSONException e) {
            localRechargeListResult = null;
            e.printStackTrace();
        }
        return localRechargeListResult;
    }

    public OrderResult getPayDetail(String orderID, int id, String type) {
        OrderResult localOrderResult;
        try {
            JSONObject localJSONObject1 = new JSONObject();
            localJSONObject1.put("gid", SDKService.gameId);
            localJSONObject1.put("aid", SDKService.appId);
            localJSONObject1.put("ip", CommonUtils.getIpAddress(context));
            localJSONObject1.put("imeil", SDKService.device.imei);
            localJSONObject1.put("deviceinfo", SDKService.device.deviceInfo);
            localJSONObject1.put("sdkVersionName", "3.2");
            InputStream localInputStream2;
            if (type.equals("PTB")) {
                localJSONObject1.put("orderId", orderID);
                localJSONObject1.put("sign", CommonUtils.buildSignFromJson(localJSONObject1));
                localInputStream2 = postRequest(CommonUtils.buildApiUrl("/wealth/rechargeDetail/infoType/"), localJSONObject1.toString());
            } else if (type.equals("YXB")) {
                localJSONObject1.put("id", id);
                localJSONObject1.put("sign", CommonUtils.buildSignFromJson(localJSONObject1));
                localInputStream2 = postRequest(CommonUtils.buildApiUrl("/wealth/yxbDetail/infoType/"), localJSONObject1.toString());
            } else {
                localJSONObject1.put("id", id);
                localJSONObject1.put("sign", CommonUtils.buildSignFromJson(localJSONObject1));
                localInputStream2 = postRequest(CommonUtils.buildApiUrl("/wealth/payDetail/infoType/"), localJSONObject1.toString());
            }
            String str2 = decodeResponse(localInputStream2);
            if (str2 != null) {
                JSONObject localJSONObject2 = new JSONObject(str2);
                localOrderResult = new OrderResult();
                localOrderResult.parse(localJSONObject2);
            } else {
                localOrderResult = null;
            }
        } catch (JSONException e) {
            localOrderResult = null;
            e.printStackTrace();
        }
        return localOrderResult;
    }

    public ApiResponse getUserCenter() {


        try {
            JSONObject obj = new JSONObject();
            obj.put("userID", SDKService.userId);
            obj.put("gid", SDKService.gameId);
            obj.put("aid", SDKService.appId);
            obj.put("imeil", SDKService.device.imei);
            obj.put("ip", CommonUtils.getIpAddress(context));
            obj.put("deviceinfo", SDKService.device.deviceInfo);
            obj.put("sdkVersionName", "3.2");
            obj.put("sign",
                    CommonUtils.buildSignFromJson(obj));

            InputStream input = postRequest(CommonUtils
                    .buildApiUrl("/wealth/uCenter/infoType/"), obj.toString());
            String result = decodeResponse(input);
            if (result != null)
                obj = new JSONObject(result);

            ApiResponse resp = new ApiResponse();
            resp.parseUserInfo(obj);

            return resp;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public com.base.sdk.domain.ApiResponse login(String params) {

        InputStream input = postRequest(CommonUtils
                .buildApiUrl("/user/login/infoType/"), params);
        com.base.sdk.domain.ApiResponse resp = new com.base.sdk.domain.ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null)
                resp.parseLogin(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resp;
    }

    public com.base.sdk.domain.ApiResponse recharge(String aid, String uid, int gold, String gameid,
                                                    String ip, String imei, String device, String paytype, String channeltype) {
        String note = "在gid为" + gameid + "的游戏里充值";

        try {
            JSONObject obj = new JSONObject();
            obj.put("aid", aid);
            obj.put("userID", uid);
            obj.put("productname", "余额充值");
            obj.put("productdesc", note);
            obj.put("money", gold);
            obj.put("gid", gameid);
            obj.put("ip", ip);
            obj.put("imeil", imei);
            obj.put("deviceinfo", device);
            obj.put("pay_type", paytype);
            obj.put("channel_type", channeltype);
            obj.put("sdkVersionName", "3.2");
            obj.put("sign",
                    CommonUtils.buildSignFromJson(obj));

            InputStream input = postRequest(CommonUtils
                    .buildApiUrl("/Wealth/recharge/infoType/"), obj.toString());
            String result = decodeResponse(input);
            if (result != null) {
                obj = new JSONObject(result);
                ApiResponse resp = new ApiResponse();
                resp.parseExtraString(obj);
                return resp;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public com.base.sdk.domain.ApiResponse payment(String aid, String uid,
                                                   String pname, String pdesc, int amount, int money,
                                                   int yxb, String roleid, String gid, String svrname,
                                                   String ip, String imei, String deviceinfo,
                                                   String callback, String note, String paytype,
                                                   String channeltype, String isAgg, String ver) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("aid", aid);
            obj.put("userID", uid);
            obj.put("productname", pname);
            obj.put("productdesc", pdesc);
            obj.put("amount", amount);
            obj.put("money", money);
            obj.put("yxb", yxb);
            obj.put("roleid", roleid);
            obj.put("gid", gid);
            obj.put("server_name", svrname);
            obj.put("ip", ip);
            obj.put("imeil", imei);
            obj.put("deviceinfo", deviceinfo);
            obj.put("backurl", callback);
            obj.put("note", note);
            obj.put("pay_type", paytype);
            obj.put("channel_type", channeltype);
            obj.put("isagg", TextUtils.isEmpty(isAgg) ? "0" : isAgg);
            obj.put("ver", TextUtils.isEmpty(ver) ? "v1" : ver);
            obj.put("sdkVersionName", "3.2");
            obj.put("sign",
                    CommonUtils.buildSignFromJson(obj));

            InputStream input = postRequest(CommonUtils
                    .buildApiUrl("/Wealth/payMent/infoType/"), obj.toString());
            String result = decodeResponse(input);
            if (result != null) {
                obj = new JSONObject(result);
                ApiResponse resp = new ApiResponse();
                resp.parseExtraString(obj);
                return resp;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


    public com.base.sdk.domain.ApiResponse uploadAvatar(List params) {
        InputStream input = NetworkImpl.postFileAndString(
                context, CommonUtils.buildApiUrl("/user/editImage/infoType/"), params
        );

        com.base.sdk.domain.ApiResponse resp = new com.base.sdk.domain.ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null)
                resp.parseDataText(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resp;
    }

    public InputStream postRequest(String url, String params) {
        HttpClient httpClient = NetworkImpl.getHttpClient(context);
        if (httpClient != null) {
            HttpPost post = new HttpPost(url);
            post.setHeader("Content-Type", "application/x-www-form-urlencoded");
            post.setHeader("Charset", "utf-8");

            if (params != null) {
                ByteArrayEntity bae = null;
                // 0: query string, 1: encoded, 2: encoded and gzipped, 3: raw
                switch (CommonUtils.transferMode) {
                    case 0:
                        String result = CommonUtils.jsonToQuery(params);
                        bae = new ByteArrayEntity(result.getBytes());
                        break;

                    case 1:
                        String base64 = StringCodec.encode(params);
                        bae = new ByteArrayEntity(base64.getBytes());
                        break;

                    case 2:
                        String base64com = StringCodec.encode(params);
                        bae = new ByteArrayEntity(compressBytes(base64com.getBytes()));
                        break;

                    case 3:
                        bae = new ByteArrayEntity(params.getBytes());
                        break;
                }

                post.setEntity(bae);
            }

            int times = 0;
            while (times <= 1) {
                try {
                    HttpResponse respons = httpClient.execute(post);
                    if (respons.getStatusLine().getStatusCode() == 200) {
                        return respons.getEntity().getContent();
                    }
                } catch (ClientProtocolException e) {
                    Logger.logMessage("网络连接异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    Logger.logMessage("网络连接异常");
                    e.printStackTrace();
                }

                ++times;
                try {
                    Thread.currentThread().sleep(3 * 1000);
                } catch (InterruptedException e) {
                    Logger.logMessage("网络连接异常");
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public String readStreamToString(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        try {
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = input.read(buffer)) != -1)
                output.write(buffer, 0, count);

            return new String(output.toByteArray());
        } catch (ClientProtocolException e) {
            Logger.logMessage("网络连接异常");
            e.printStackTrace();
        } catch (IOException e) {
            Logger.logMessage("网络连接异常");
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    Logger.logMessage("网络连接异常");
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public String getImei(String gid, String aid, String imeil) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("aid", gid);
            obj.put("imeil", aid);

            obj.put("gid", imeil);
            obj.put("ip", CommonUtils.getIpAddress(context));
            obj.put("page", "1");
            obj.put("offset", "5");
            obj.put("deviceinfo", SDKService.device.deviceInfo);
            obj.put("sdkVersionName", "3.2");
            obj.put("sign",
                    CommonUtils.buildSignFromJson(obj));

            InputStream input = postRequest(CommonUtils
                    .buildApiUrl("/user/getImeil/infoType/"), obj.toString());

            return decodeResponse(input);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public com.base.sdk.domain.ApiResponse register(String request) {
        InputStream input = postRequest(CommonUtils
                .buildApiUrl("/user/register/infoType/"), request);

        com.base.sdk.domain.ApiResponse resp = new com.base.sdk.domain.ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null)
                resp.parseLogin(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resp;
    }

    public com.base.sdk.domain.ApiResponse logOut(String request) {
        Logger.logMessage("loginOut = :退出");
        InputStream input = postRequest(CommonUtils.buildApiUrl("/user/logOut/infoType/"), request);

        com.base.sdk.domain.ApiResponse resp = new com.base.sdk.domain.ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null)
                resp.parseStringData(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /* 解析数据，方式由 CommonUtils.transferMode 决定 */
    public String decodeResponse(InputStream input) {
        String result = "";
        if (input != null) {
            switch (CommonUtils.transferMode) {
                case 0:
                    result = readStreamToString(input);
                    break;
                case 1:
                    result = StringCodec.decode(readStreamToString(input));
                    break;
                case 2:
                    result = gunzipToString(input);
                    break;
                case 3:
                    result = readStreamToString(input);
                    break;
            }
        }

        return result;
    }

    public ApiResponse getAdvBanner(String request) {
        InputStream input = postRequest(CommonUtils.buildApiUrl("/public/advBanner/infoType/"), request);

        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null)
                resp.parseFirstItem(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApiResponse editUserName(String request) {
        Logger.logMessage("loginOut = :修改用户名");
        InputStream input = postRequest(CommonUtils.buildApiUrl("/user/editUserName/infoType/"), request);

        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null)
                resp.parseMessageData(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApiResponse getAgreement(String request) {
        InputStream input = postRequest(CommonUtils
                .buildApiUrl("/user/Agreement/infoType/"), request);
        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null) {
                resp.parseDataText(new JSONObject(result));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApiResponse getAbout(String request) {
        InputStream input = postRequest(CommonUtils
                .buildApiUrl("/user/about/infoType/"), request);
        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null) {
                resp.parseContact(new JSONObject(result));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApiResponse resetPassword(String request) {
        InputStream input = postRequest(CommonUtils
                .buildApiUrl("/user/resetPass/infoType/"), request);
        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null) {
                resp.parsePlainData(new JSONObject(result));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApiResponse resetPasswordByEmail(String request) {
        InputStream input = postRequest(CommonUtils
                .buildApiUrl("/user/resetPassEmail/infoType/"), request);
        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null) {
                resp.parseDataText(new JSONObject(result));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApiResponse activateEmail(String request) {
        InputStream input = postRequest(CommonUtils
                .buildApiUrl("/user/actionEmail/infoType/"), request);
        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null) {
                resp.parseDataText(new JSONObject(result));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public ApiResponse saveRoles(String request) {
        try {
            JSONObject obj = new JSONObject();
            InputStream input = postRequest(CommonUtils
                    .buildApiUrl("/user/saveRoles/infoType/"), request);
            String result = decodeResponse(input);
            if (result != null)
                obj = new JSONObject(result);

            ApiResponse resp = new ApiResponse();
            resp.parseCodeOnly(obj);

            return resp;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public NoticeResult getNotice(String pkg) {
        try {
            JSONObject obj = new JSONObject();
            InputStream input = postRequest(CommonUtils
                    .buildApiUrl("/public/getNotice/infoType/"), pkg);
            String result = decodeResponse(input);
            if (result != null)
                obj = new JSONObject(result);

            NoticeResult ret = new NoticeResult();
            ret.parse(obj);

            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public ApiResponse checkUpdate(String pkg) {
        try {
            JSONObject obj = new JSONObject();
            InputStream input = postRequest(CommonUtils
                    .buildApiUrl("/public/update/infoType/"), pkg);
            String result = decodeResponse(input);
            if (result != null)
                obj = new JSONObject(result);

            ApiResponse resp = new ApiResponse();
            resp.parseAppUpdate(obj);

            return resp;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
