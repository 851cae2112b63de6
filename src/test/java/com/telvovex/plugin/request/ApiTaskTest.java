/*
 * Starts a real HTTP server on a free loopback port to test ApiTask end to end: the body it posts,
 * and how the answer reaches its ResultCallback. The /role handler records the request body and
 * answers an envelope. The errNum in that envelope comes from the test field, and its contentBody
 * is a JSON string holding roleName. run() builds a new RoleTask for each call, because an
 * AsyncTask executes only once. It waits for the background work, then idles the main looper so
 * the callback runs. The test covers a success, a nonzero errNum and an unknown path.
 */
package com.telvovex.plugin.request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;
import com.telvovex.plugin.api.callback.ResultCallback;
import com.telvovex.plugin.api.context.RequestContext;
import com.telvovex.plugin.core.EntityHolder;
import com.telvovex.plugin.entity.KSBaseEntity;
import com.telvovex.plugin.entity.KSDeviceEntity;
import com.telvovex.plugin.util.SignHelper;
import com.telvovex.sdk.export.entity.KSAppEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApiTaskTest {

    /**
     * roleId is what appears in the posted contentBody, and this object's toString is what the
     * sign is computed from.
     */
    static class RoleQuery extends KSBaseEntity {
        String roleId = "r1";
    }

    static class RoleInfo extends KSBaseEntity {
        String roleName;
    }

    static class RoleTask extends ApiTask<RoleQuery, RoleInfo> {
        RoleTask(RequestContext request, String url) {
            super(request, url);
        }
    }

    /**
     * These are written on the server's handler thread and read by the test thread, hence
     * volatile.
     */
    private volatile String received;
    private volatile int errNum;
    /**
     * Counting successes lets the later failure runs prove that onSuccess was not called again.
     */
    private int successes;
    private String failure;
    private RoleInfo data;

    @Test
    public void signedBodyIsPostedAndTheCallbackGetsTheDataOrTheFailure() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress() reports later.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/role", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            received = buf.toString("UTF-8");
            // errNum is read on each request, so changing the field changes the next answer.
            byte[] answer = ("{\"errNum\":" + errNum + ",\"message\":\"ok\",\"contentBody\":\"{\\\"roleName\\\":\\\"勇者\\\"}\"}")
                    .getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/role";
            KSAppEntity app = new KSAppEntity();
            app.setAppId("1001");
            RequestContext request = new RequestContext(RuntimeEnvironment.getApplication(), app, new KSDeviceEntity());

            run(request, url);
            assertEquals(1, successes);
            assertEquals("勇者", data.roleName);
            JSONObject body = new JSONObject(received);
            assertEquals(1, body.getInt("signMethod"));
            assertEquals("3.2", body.getString("version"));
            assertEquals("1001", body.getJSONObject("app").getString("appId"));
            JSONObject content = new JSONObject(body.getString("contentBody"));
            assertEquals("r1", content.getString("roleId"));
            // The sign is characters 8 to 23 of SignHelper.hash applied to the entity's toString;
            // a new RoleQuery yields the same text as the one that was sent.
            assertEquals(SignHelper.hash(new RoleQuery().toString()).substring(8, 24), content.getString("sign"));

            errNum = 1;
            run(request, url);
            assertEquals(1, successes);
            // A nonzero errNum goes to onFailure as the code, with the envelope's message.
            assertEquals("1:ok", failure);
            run(request, url.replace("/role", "/none"));
            // HttpServer answers 404 for an unknown context, and the callback gets that status
            // with a null message.
            assertEquals("404:null", failure);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    private void run(RequestContext request, String url) throws Exception {
        RoleTask task = new RoleTask(request, url);
        task.setCallback(new ResultCallback<RoleInfo>() {
            public void onSuccess(RoleInfo info) { successes++; data = info; }
            public void onFailure(int code, String message) { failure = code + ":" + message; }
        });
        task.executeOnExecutor(ApiTask.getExecutor(), new EntityHolder(new RoleQuery()));
        // get() waits up to 10 s for the background work only. The callback is posted to the main
        // looper, which is why the looper is idled next.
        task.get(10, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }
}
