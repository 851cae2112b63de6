/*
 * Posts SDK requests and decodes their replies. postForString turns a map into a JSON object
 * string, postRequest scrambles and gzips that body and POSTs it, and readResponse inflates and
 * unscrambles the reply through GzipUtils. postRequest needs CalbeFen's context to build the
 * client, makes up to two attempts and returns the response stream or null. Errors along the way
 * are printed and come back as null or an empty string, not as exceptions, apart from a JSON
 * failure in toJson.
 */
package com.calbefen.utils;

import android.content.Context;

import com.calbefen.CalbeFen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    public static InputStream postRequest(String url, String params) {
        InputStream content = null;

        CalbeFen sdk = CalbeFen.getInstance();
        Context context = sdk.getContext();
        HttpClient httpClient = HttpClientFactory.createHttpClient(context);

        // A null client from the factory ends the request at once, before any body is built.
        if(httpClient == null){
            return null;
        }
        HttpPost request = new HttpPost(url);

        request.setHeader("Content-Type",
                "application/x-www-form-urlencoded");
        request.setHeader("Charset", "utf-8");

        // With null params no entity is set, so the POST carries an empty body.
        if (params != null) {
            ByteArrayEntity bodyEntity = null;
            String entityStr = "";

            // The body encoding is fixed at type 2: scrambled, then gzipped
            switch (2) {
                case 0:
                    entityStr = QueryStringBuilder.toSortedQueryString(params);
                    bodyEntity = new ByteArrayEntity(entityStr.getBytes());
                    break;
                case 1:
                    entityStr = EncodeUtils.scrambleEncode(params);
                    bodyEntity = new ByteArrayEntity(entityStr.getBytes());
                    break;
                case 2:
                    entityStr = EncodeUtils.scrambleEncode(params);
                    byte[] gzipBytes = GzipUtils.gzipBytes(entityStr.getBytes());
                    bodyEntity = new ByteArrayEntity(gzipBytes);
                    break;
                case 3:
                    entityStr = params;
                    bodyEntity = new ByteArrayEntity(entityStr.getBytes());
                    break;
            }
            request.setEntity(bodyEntity);
        }

        // Two attempts in total: a non-200 status or an I/O error falls through to the pause. The
        // pause also follows the second failure, so a full failure sleeps six seconds before
        // returning null.
        int retryTime = 2;
        for (int i = 0; i < retryTime; i++) {
            try {
                HttpResponse httpResponse = httpClient.execute(request);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // The stream is returned unread; readResponse is what consumes and decodes it.
                    content = httpResponse.getEntity().getContent();
                    return content;
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // This blocks the calling thread; Android also refuses network calls on the main
                // thread, so this method belongs on a worker thread.
                Thread.currentThread().sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * JSONObject.put replaces the value of a repeated name, so a later pair overwrites an earlier
     * one, and a null value removes the name.
     */
    public static String toJson(List<NameValuePair> params) {
        try {
            JSONObject json = new JSONObject();

            for (int i = 0; i < params.size(); i++) {
                json.put(params.get(i).getName(), params.get(i).getValue());
            }
            return json.toString();
        } catch (JSONException e) {
            // JSONException is a checked exception but leaves here unchanged through sneakyThrow;
            // the throw keyword only meets Java's rule that the method return or throw, since
            // sneakyThrow never returns.
            throw HttpUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Map entries become name-value pairs in the map's iteration order; a null map sends the empty
     * JSON object "{}".
     */
    public static String postForString(String url, Map<String, String> params) {
        List nvps = new ArrayList();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                nvps.add(new BasicNameValuePair(key, value));
            }

        }

        String data = "";
        try {
			// When postRequest returns null, gunzipToString returns null and so does this method;
			// only a thrown exception leaves the empty string.
			data = readResponse(postRequest(url, toJson(nvps)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String readResponse(InputStream inputstream) {
        String result = "";
        // The response encoding is fixed at type 2: gzipped, then scrambled
        switch (2) {
            case 0:
                result = readStream(inputstream);
                break;
            case 1:
                result = readStream(inputstream);
                result = EncodeUtils.scrambleDecode(result);
                break;
            case 2:
                result = GzipUtils.gunzipToString(inputstream);
                break;
            case 3:
                result = readStream(inputstream);
                break;
        }
        return result;
    }

    /**
     * Reads the whole stream into memory and decodes it with the platform default charset; an I/O
     * error gives null, and the input stream is left open for its owner.
     */
    public static String readStream(InputStream inputstream) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int len = -1;
        byte[] buf = new byte[1024];
        String result = null;
        try {
            while ((len = inputstream.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            result = new String(os.toByteArray());
            return result;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates as it
        // is.
        throw (T) thrown;
    }
}
