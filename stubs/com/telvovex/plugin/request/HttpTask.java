/* Replacement for the Nox (BigNox/夜神) SDK's internal HTTP layer, not the real one: a small working version of what ApiTask uses. */
package com.telvovex.plugin.request;

import android.content.Context;
import android.os.AsyncTask;

import com.telvovex.plugin.api.request.response.RawResponse;
import com.telvovex.plugin.core.EntityHolder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** POSTs buildRequestBody(..) to its url in the background; onPostExecute gets createResponse(code, body), code 0 = HTTP 200. */
public abstract class HttpTask extends AsyncTask<EntityHolder, Void, Object> {
    private String url;

    public HttpTask(Context context, String url, boolean isScheme) {
        this.url = url;
    }

    protected abstract RawResponse createResponse(int code, String body);

    protected abstract String buildRequestBody(EntityHolder params);

    @Override
    protected Object doInBackground(EntityHolder... params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(buildRequestBody(params.length > 0 ? params[0] : null).getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return createResponse(status, null);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return createResponse(0, buf.toString("UTF-8"));
        } catch (Exception e) {
            return createResponse(-1, null);
        }
    }
}
