/* Stand-in for the platform API server (com.base.sdk.util.ApiClient: /game/<api><mode>.api) and the aggregator
 * server (com.calbefen.verify.*: /agg/auth, /agg/order, /agg/logout), not the real ones: one JDK HTTP server on
 * 127.0.0.1 with in-memory state. Start it with StandInServer.start() (once per JVM; later calls return the same
 * base URL) or run main. Settings (Java system properties): standin.port (18765), standin.codecKey (the platform
 * SDK's codec key), standin.appKey (platform sign key, else JS_KEY of src/main/AndroidManifest.xml),
 * standin.aggConfig (the middleware configuration whose CALBEFEN_APPKEY signs aggregator calls). */
package com.standin.server;

import com.calbefen.SdkKeys;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class StandInServer {

    public static final int DEFAULT_PORT = 18765;
    /** The setting com.base.sdk.util.CommonUtils.buildApiUrl reads in test mode. */
    public static final String API_URL_SETTING = "basesdk.api.url";

    private static String base;
    private static HttpServer server;
    private static String codecKey;
    private static PlatformApi platform;
    private static AggregatorApi aggregator;
    private static byte[] banner;

    public static void main(String[] args) {
        System.out.println("stand-in server listening at " + start());
    }

    /** Starts the server once (later calls do nothing), sets basesdk.api.url when unset and returns the base URL. */
    public static synchronized String start() {
        if (base == null) {
            int port = Integer.getInteger("standin.port", DEFAULT_PORT);
            base = "http://127.0.0.1:" + port;
            codecKey = System.getProperty("standin.codecKey", "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ*!/+=#");
            platform = new PlatformApi(System.getProperty("standin.appKey", manifestKey()), base);
            aggregator = new AggregatorApi(aggregatorKey(), platform);
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", StandInServer::serve);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            } catch (BindException e) {
                System.out.println("stand-in server: " + base + " is already served (another class loader of this JVM or a standalone run)");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (System.getProperty(API_URL_SETTING) == null) System.setProperty(API_URL_SETTING, base);
        return base;
    }

    // the operator's back office: what the platform publishes or grants without a client request
    public static void addNotice(String title, String content) {
        platform.addNotice(title, content);
    }

    public static void clearNotices() {
        platform.clearNotices();
    }

    public static void grantCoins(String userIdOrName, int cents, String game) {
        platform.grantCoins(userIdOrName, cents, game);
    }

    public static void publishUpdate(String packageName, String versionName, String versionCode, byte[] apk) {
        platform.publishUpdate(packageName, versionName, versionCode, apk);
    }

    /** Role data the games submitted (the /user/saveRoles/ requests). */
    public static List<JSONObject> roles() {
        return platform.roles;
    }

    /** Mails the platform sent (to, subject, text). */
    public static List<String[]> sentMail() {
        return platform.outbox;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = WireCodec.readAll(ex.getRequestBody());
        byte[] answer;
        String type = "application/octet-stream";
        try {
            Matcher api = Pattern.compile("^/game(/.+/)(\\d)\\.api$").matcher(path);
            if (api.matches()) {
                int mode = Integer.parseInt(api.group(2));
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                JSONObject req = contentType != null && contentType.startsWith("multipart/form-data")
                        ? multipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), mode)
                        : platformRequest(body, mode);
                JSONObject resp = req == null ? new JSONObject().put("code", -1).put("msg", "请求格式错误") : platform.handle(api.group(1), req);
                answer = platformAnswer(resp.toString(), mode);
            } else if (path.startsWith("/agg/")) {
                String text = WireCodec.decode(new String(WireCodec.gunzip(body), StandardCharsets.ISO_8859_1), SdkKeys.SCRAMBLE_KEY);
                JSONObject resp = text == null ? new JSONObject().put("code", 0).put("msg", "请求格式错误")
                        : aggregator.handle(path, new JSONObject(text));
                answer = WireCodec.gzip(WireCodec.encode(resp.toString(), SdkKeys.SCRAMBLE_KEY).getBytes(StandardCharsets.ISO_8859_1));
            } else if (path.equals("/notify")) {
                Matcher no = Pattern.compile("(?:out_trade_no|mhtOrderNo)=\"?([^\"&]+)").matcher(URLDecoder.decode(new String(body, StandardCharsets.UTF_8), "UTF-8"));
                answer = (no.find() && platform.paid(no.group(1)) ? "success" : "fail").getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (path.equals("/img/ad.png")) {
                answer = banner();
                type = "image/png";
            } else if (path.equals("/site")) {
                answer = "<html><body><h1>游戏官网</h1></body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                answer = platform.file(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = null;
        }
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, answer.length);
            OutputStream out = ex.getResponseBody();
            out.write(answer);
            out.close();
        }
        ex.close();
    }

    /** The body ApiClient.postRequest sends: 0 a query string, 1 the codec text, 2 that gzipped, 3 the JSON. */
    private static JSONObject platformRequest(byte[] body, int mode) throws Exception {
        String text = new String(mode == 2 ? WireCodec.gunzip(body) : body, mode == 1 || mode == 2 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        if (mode == 0) {
            JSONObject req = new JSONObject();
            for (String pair : text.replace("%2B", "+").replace("%2A", "*").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) req.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            return req;
        }
        if (mode == 1 || mode == 2) text = WireCodec.decode(text, codecKey);
        return text == null ? null : new JSONObject(text);
    }

    private static byte[] platformAnswer(String json, int mode) throws IOException {
        if (mode == 1 || mode == 2) {
            byte[] coded = WireCodec.encode(json, codecKey).getBytes(StandardCharsets.ISO_8859_1);
            return mode == 2 ? WireCodec.gzip(coded) : coded;
        }
        return json.getBytes(StandardCharsets.UTF_8);
    }

    /** NetworkImpl.postFileAndString: text parts (codec text in modes 1 and 2) and file parts (kept as bytes). */
    private static JSONObject multipart(byte[] body, String boundary, int mode) throws Exception {
        JSONObject req = new JSONObject();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String value = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                req.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                req.put(name.group(1), mode == 1 || mode == 2 ? WireCodec.decode(value, codecKey) : value);
            }
        }
        return req;
    }

    /** The sign key the game's manifest gives the platform SDK (meta-data JS_KEY, read as an int; 0 when absent). */
    private static String manifestKey() {
        try {
            String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
            Matcher meta = Pattern.compile("<meta-data[^>]*\"JS_KEY\"[^>]*>").matcher(manifest);
            Matcher value = Pattern.compile("android:value=\"(-?\\d+)\"").matcher(meta.find() ? meta.group() : "");
            return value.find() ? "" + Integer.parseInt(value.group(1)) : "0";
        } catch (IOException e) {
            return "0";
        }
    }

    /** The game's key on the aggregator: CALBEFEN_APPKEY of the middleware configuration. */
    private static String aggregatorKey() {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("standin.aggConfig", "src/main/assets/calbefen_config.properties"))) {
            config.load(in);
        } catch (IOException e) {
            System.out.println("stand-in server: no middleware configuration, aggregator calls will fail their signature check");
        }
        return config.getProperty("CALBEFEN_APPKEY", "");
    }

    private static synchronized byte[] banner() throws IOException {
        if (banner == null) {
            BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x2E7D32));
            g.fillRect(0, 0, 320, 160);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            banner = out.toByteArray();
        }
        return banner;
    }
}
