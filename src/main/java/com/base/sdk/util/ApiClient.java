/*
 * Sends the SDK's account, payment and content requests to the server and turns the replies into
 * result objects. Most request methods build a JSON body from their arguments and the shared
 * SDKService fields, sign it with CommonUtils.buildSignFromJson as the last key, and pass it to
 * postRequest. The others send a body string the caller has already built. postRequest encodes the
 * body according to CommonUtils.transferMode and tries twice, and decodeResponse reads the reply
 * with the same mode, so the two switches must stay in step. A single instance shares one static
 * Context, used for the IP lookup and the HTTP client.
 */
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
    /**
     * Static and set at most once while non-null; getIpAddress, getHttpClient and
     * postFileAndString all receive this same Context.
     */
    private static Context context;
    private static ApiClient instance = null;
    public static String lastResult = null;

    private ApiClient(Context ctx) {
        context = ctx;
    }

    /**
     * Lazily creates the single instance without locking. The Context is stored on the first call,
     * and a later ctx is taken only if the stored one is still null, for example when the first
     * call passed null.
     */
    public static ApiClient getInstance(Context ctx) {
        if (instance == null) {
            instance = new ApiClient(ctx);
        }
        if (context == null) {
            context = ctx;
        }
        return instance;
    }

    /**
     * Copies in to out through a GZIP stream in 1024-byte chunks. finish writes the gzip trailer,
     * and close also closes out, so out must be a stream whose bytes can still be read after
     * closing, such as a ByteArrayOutputStream.
     */
    public static void gzipCompress(InputStream in,
                                    OutputStream out) throws IOException {
        GZIPOutputStream gzipOut = new GZIPOutputStream(
                out);
        byte[] buffer = new byte[1024];
        while (true) {
            int count = in.read(buffer, 0, buffer.length);
            // read returns -1 only at end of stream, which is the only exit from the loop.
            if (count == -1)

            {
                gzipOut.finish();
                gzipOut.close();
                return;
            }
            gzipOut.write(buffer, 0, count);
        }
    }

    /**
     * Gzips a byte array in memory and returns the compressed bytes, or null if any exception
     * occurs.
     */
    public static byte[] compressBytes(byte[] data) {
        ByteArrayInputStream in;
        ByteArrayOutputStream out;
        byte[] compressed;
        try {
            in = new ByteArrayInputStream(data);
            out = new ByteArrayOutputStream();
            gzipCompress(in, out);
            // Taken before flush and close; on a ByteArrayOutputStream those calls do not change
            // the collected bytes.
            compressed = out.toByteArray();
            out.flush();
            out.close();
            in.close();
            return compressed;
        } catch (Exception e) {
            Logger.logMessage("数据压缩异常！");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inflates a gzip stream fully into memory, builds a String with the platform default charset
     * and passes it through StringCodec.decode. A null stream or an IOException, including input
     * that is not gzip, gives null.
     */
    public static String gunzipToString(InputStream in) {
        try {
            if (in != null) {
                GZIPInputStream gzipIn = new GZIPInputStream(new BufferedInputStream(in));
                Log.i("kd", "文件解压中1。。。");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = gzipIn.read(buffer);
                    // read into a non-empty buffer returns -1 at the end and never 0, so in
                    // practice this stops only at end of stream.
                    if (count <= 0) {
                        break;
                    }
                    out.write(buffer, 0, count);
                }
                gzipIn.close();
                out.close();
                String text = new String(out.toByteArray());
                return StringCodec.decode(text);
            }
            Logger.logMessage("没有输入流========");
        } catch (IOException e) {
            Logger.logMessage("解压文件异常:" + e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * type picks the endpoint: "PTB" goes to rechargeList, "YXB" to yxb, and anything else to
     * payList; a null type throws NullPointerException, which is not caught here. Returns null
     * when there is no reply text or the JSON fails to parse.
     */
    public RechargeListResult getRechargeList(String gid, String pkg, String userID, int page, int offset, String type) {
        RechargeListResult records;
        try {
            JSONObject request = new JSONObject();
            // The gid key is filled from pkg, not from the gid argument.
            request.put("gid", pkg);
            request.put("aid", SDKService.appId);
            request.put("userID", SDKService.userId);
            request.put("page", page);
            request.put("offset", offset);
            request.put("ip", CommonUtils.getIpAddress(context));
            request.put("imeil", SDKService.device.imei);
            request.put("deviceinfo", SDKService.device.deviceInfo);
            request.put("sdkVersionName", "3.2");
            // The signature covers only the keys put so far, so it must remain the last put; any
            // key added after it would go unsigned.
            request.put("sign", CommonUtils.buildSignFromJson(request));
            InputStream input;
            if (type.equals("PTB")) {
                input = postRequest(CommonUtils.buildApiUrl("/wealth/rechargeList/infoType/"), request.toString());
            } else if (type.equals("YXB")) {
                input = postRequest(CommonUtils.buildApiUrl("/wealth/yxb/infoType/"), request.toString());
            } else {
                input = postRequest(CommonUtils.buildApiUrl("/wealth/payList/infoType/"), request.toString());
            }
            String response = decodeResponse(input);
            if (response != null) {
                JSONObject json = new JSONObject(response);
                records = new RechargeListResult();
                // parse receives the caller's userID, while the request body carries
                // SDKService.userId.
                records.parse(json, userID);
            } else {
                records = null;
            }
        } catch (JSONException e) {
            records = null;
            e.printStackTrace();
        }
        return records;
    }

    /**
     * For "PTB" the order is named by orderID under the key orderId; every other type sends the
     * numeric id instead, and orderID is then not sent.
     */
    public OrderResult getPayDetail(String orderID, int id, String type) {
        OrderResult orderResult;
        try {
            JSONObject request = new JSONObject();
            request.put("gid", SDKService.gameId);
            request.put("aid", SDKService.appId);
            request.put("ip", CommonUtils.getIpAddress(context));
            request.put("imeil", SDKService.device.imei);
            request.put("deviceinfo", SDKService.device.deviceInfo);
            request.put("sdkVersionName", "3.2");
            InputStream input;
            if (type.equals("PTB")) {
                request.put("orderId", orderID);
                // sign is put inside each branch after the branch-specific key, so the signature
                // also covers orderId or id.
                request.put("sign", CommonUtils.buildSignFromJson(request));
                input = postRequest(CommonUtils.buildApiUrl("/wealth/rechargeDetail/infoType/"), request.toString());
            } else if (type.equals("YXB")) {
                request.put("id", id);
                request.put("sign", CommonUtils.buildSignFromJson(request));
                input = postRequest(CommonUtils.buildApiUrl("/wealth/yxbDetail/infoType/"), request.toString());
            } else {
                request.put("id", id);
                request.put("sign", CommonUtils.buildSignFromJson(request));
                input = postRequest(CommonUtils.buildApiUrl("/wealth/payDetail/infoType/"), request.toString());
            }
            String response = decodeResponse(input);
            if (response != null) {
                JSONObject json = new JSONObject(response);
                orderResult = new OrderResult();
                orderResult.parse(json);
            } else {
                orderResult = null;
            }
        } catch (JSONException e) {
            orderResult = null;
            e.printStackTrace();
        }
        return orderResult;
    }

    /**
     * Requests the user-centre data for SDKService.userId and fills it with parseUserInfo. Returns
     * null only when a JSONException is thrown.
     */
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

    /**
     * params is sent unchanged, so it must already carry every field and its sign. Always returns
     * an ApiResponse, which is left unparsed when there is no reply text or the JSON fails.
     */
    public ApiResponse login(String params) {

        InputStream input = postRequest(CommonUtils
                .buildApiUrl("/user/login/infoType/"), params);
        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null)
                resp.parseLogin(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Creates a balance top-up order. gold is sent as money, and productdesc is a note built from
     * gameid. Returns null when there is no reply text or parsing fails; otherwise
     * parseExtraString fills the response.
     */
    public ApiResponse recharge(String aid, String uid, int gold, String gameid,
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

    /**
     * Creates a payment order from the caller's values. It signs the body, posts it, and fills the
     * response with parseExtraString. Returns null on no reply text or on a JSON error.
     */
    public ApiResponse payment(String aid, String uid,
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
            // TextUtils.isEmpty is true for null as well as empty, so a missing isAgg falls back
            // to "0" and a missing ver to "v1".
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


    /**
     * The upload goes through NetworkImpl.postFileAndString, so postRequest's transfer-mode
     * encoding and second attempt do not apply. The reply is still read by decodeResponse with the
     * current transferMode.
     */
    public ApiResponse uploadAvatar(List params) {
        InputStream input = NetworkImpl.postFileAndString(
                context, CommonUtils.buildApiUrl("/user/editImage/infoType/"), params
        );

        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null)
                resp.parseDataText(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Posts params to url and returns the reply body stream on HTTP 200, or null after two failed
     * attempts or when no HttpClient is available. It blocks the calling thread for the whole
     * exchange.
     */
    public InputStream postRequest(String url, String params) {
        HttpClient httpClient = NetworkImpl.getHttpClient(context);
        if (httpClient != null) {
            HttpPost post = new HttpPost(url);
            post.setHeader("Content-Type", "application/x-www-form-urlencoded");
            post.setHeader("Charset", "utf-8");

            // With null params no entity is set and the POST goes out without a body.
            if (params != null) {
                ByteArrayEntity bae = null;
                // 0: query string, 1: encoded, 2: encoded and gzipped, 3: raw
                switch (CommonUtils.transferMode) {
                    case 0:
                        // Mode 0 sends the JSON turned into a query string by
                        // CommonUtils.jsonToQuery, which fits the form Content-Type header.
                        String result = CommonUtils.jsonToQuery(params);
                        bae = new ByteArrayEntity(result.getBytes());
                        break;

                    case 1:
                        // Mode 1 sends the StringCodec-encoded text, and decodeResponse mode 1
                        // decodes the reply the same way.
                        String base64 = StringCodec.encode(params);
                        bae = new ByteArrayEntity(base64.getBytes());
                        break;

                    case 2:
                        String base64com = StringCodec.encode(params);
                        // Mode 2 gzips the encoded text, and decodeResponse mode 2 expects a gzip
                        // reply in return.
                        bae = new ByteArrayEntity(compressBytes(base64com.getBytes()));
                        break;

                    case 3:
                        bae = new ByteArrayEntity(params.getBytes());
                        break;
                }

                post.setEntity(bae);
            }

            // At most two attempts, with times at 0 and then 1. Every failure, a non-200 status
            // included, is followed by a 3-second sleep. A server that does not answer therefore
            // costs two request timeouts plus 6 seconds before null is returned.
            int times = 0;
            while (times <= 1) {
                try {
                    HttpResponse response = httpClient.execute(post);
                    if (response.getStatusLine().getStatusCode() == 200) {
                        // The caller owns this stream and must read it; neither the stream nor the
                        // response is closed here.
                        return response.getEntity().getContent();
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
                    // sleep is a static method, so calling it through currentThread still pauses
                    // the current thread; an interrupt only cuts this wait short.
                    Thread.currentThread().sleep(3 * 1000);
                } catch (InterruptedException e) {
                    Logger.logMessage("网络连接异常");
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Reads the whole stream into a String using the platform default charset. Returns null on an
     * IOException, and a null input throws NullPointerException. The input stream itself is not
     * closed.
     */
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

    /**
     * Sends the device identifiers with page "1" and offset "5" as strings. Returns the decoded
     * reply text without parsing it.
     */
    public String getImei(String aid, String imeil, String gid) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("aid", aid);
            obj.put("imeil", imeil);

            obj.put("gid", gid);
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

    /**
     * Same flow as login, posting the prebuilt body to the register endpoint and parsing the reply
     * with parseLogin.
     */
    public ApiResponse register(String request) {
        InputStream input = postRequest(CommonUtils
                .buildApiUrl("/user/register/infoType/"), request);

        ApiResponse resp = new ApiResponse();
        try {
            String result = decodeResponse(input);
            if (result != null)
                resp.parseLogin(new JSONObject(result));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Posts the prebuilt body to the logout endpoint. The returned ApiResponse is filled by
     * parseStringData when reply text exists.
     */
    public ApiResponse logOut(String request) {
        Logger.logMessage("loginOut = :退出");
        InputStream input = postRequest(CommonUtils.buildApiUrl("/user/logOut/infoType/"), request);

        ApiResponse resp = new ApiResponse();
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
        // Starts empty, so a null stream or a transferMode outside 0 to 3 gives an empty string
        // rather than null. null comes only from a reader that failed.
        String result = "";
        if (input != null) {
            switch (CommonUtils.transferMode) {
                case 0:
                    result = readStreamToString(input);
                    break;
                case 1:
                    // Mode 1 reverses the StringCodec encoding that postRequest applies in the
                    // same mode.
                    result = StringCodec.decode(readStreamToString(input));
                    break;
                case 2:
                    // gunzipToString also applies StringCodec.decode after inflating, which
                    // matches postRequest mode 2, where the body is encoded before it is gzipped.
                    result = gunzipToString(input);
                    break;
                case 3:
                    result = readStreamToString(input);
                    break;
            }
        }

        return result;
    }

    /**
     * Posts the prebuilt body and keeps only what parseFirstItem takes from the reply. Always
     * returns an ApiResponse.
     */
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

    /**
     * Posts the prebuilt body to the rename endpoint and parses the reply with parseMessageData.
     */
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

    /**
     * Fetches the agreement text; parseDataText fills the response, which is returned even when
     * unparsed.
     */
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

    /**
     * Fetches the about page; parseContact fills the response.
     */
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

    /**
     * Posts the prebuilt body to the resetPass endpoint and fills the response with
     * parsePlainData.
     */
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

    /**
     * Same shape as getAgreement, posting to resetPassEmail.
     */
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

    /**
     * Same shape as getAgreement, posting to actionEmail.
     */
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

    /**
     * obj starts as an empty object, so parseCodeOnly still runs when decodeResponse returns null.
     * null is returned only on a JSONException.
     */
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

    /**
     * pkg is posted as the whole body, unchanged and unsigned here. As in saveRoles, the parser
     * gets an empty object when there is no reply text.
     */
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

    /**
     * Posts pkg as the body to the update endpoint and reads the reply with parseAppUpdate;
     * returns null only on a JSONException.
     */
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
