// Stands in for the app's backend server (test-only, never packaged into the app). It speaks the
// app's protocol on a loopback port: the token request is AES/CBC + Base64 text, encrypted as
// AppConfig.buildRequestBody does; every answer is a JSON string whose content is AES/CBC + Base64
// encrypted JSON, as RhythmCipher.decrypt opens it, with the code/message/data keys each caller
// passes to buildResultKeys. Nodes, ad slots, app config, service info and IP data are read from
// the plain files in stubs/backend/data; the reports the app sends are kept in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class RhythmBackend {
    /** The system property RhythmDataNetUtil reads for its base URL. */
    public static final String BASE_URL_PROPERTY = "rhythm.baseUrl";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String PACKAGE_NAME = "zentetro.rhythm";
    private static final String APPLICATION_KEY = "YOUR_APPLICATION_KEY";
    private static final String REQUEST_KEY = "QYEC3RH5UH6GMDKQ"; // AppConfig.buildRequestBody
    private static final String ANSWER_KEY = "AES_KEY_16_BYTES"; // RhythmCipher.decrypt
    private static final long TOKEN_LIFETIME = 2 * 60 * 60 * 1000L;

    private static RhythmBackend running;

    private final HttpServer server;
    private final Path data;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> ipPrices = new CopyOnWriteArrayList<>();

    /** Starts the server once (later calls return it) and points the app's base URL at it. */
    public static synchronized RhythmBackend start() throws IOException {
        if (running == null) {
            running = new RhythmBackend(Paths.get("stubs/backend/data"));
            System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        RhythmBackend backend = start();
        System.out.println("backend listening on " + backend.baseUrl()
                + " (port " + backend.server.getAddress().getPort() + "); start the app with -D"
                + BASE_URL_PROPERTY + "=" + backend.baseUrl());
    }

    private RhythmBackend(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        route("/api/token", "POST", false, "backState", "exegesis", "gen", this::token);
        route("/api/opera", "POST", true, "returnStatus", "footNote", "intel", this::opera);
        route("/api/adConfig", "GET", true, "turnBack", "message", "data", (p, b) -> file(p, "ads.json"));
        route("/api/ipPrice", "POST", true, "ment", "exegesis", "means", this::ipPrice);
        route("/api/nodeList", "GET", true, "state", "notes", "gen", (p, b) -> file(p, "nodes.json"));
        route("/api/serviceInfo", "GET", true, "state", "explanatoryNote", "gen",
                (p, b) -> entry(p, "services.json", p.get("nodeId")));
        route("/api/appConfig", "GET", true, "turnBack", "footNote", "news", (p, b) -> file(p, "config.json"));
        route("/api/zoneIp", "GET", true, "ship", "gloss", "dataInfo", (p, b) -> entry(null, "ips.json", p.get("ip")));
        server.start();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** Whether this token was issued here and has not expired. */
    public boolean tokenValid(String token) {
        Long expiry = token == null ? null : tokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    /** The "opera" reports received with this scene (save_user, save_ads_click, connect_proxy...), oldest first. */
    public List<Map<String, String>> reports(String scene) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> report : reports) {
            if (scene.equals(report.get("scene"))) found.add(report);
        }
        return found;
    }

    /** The ad revenue reports (api/ipPrice form fields) received, oldest first. */
    public List<Map<String, String>> ipPrices() {
        return new ArrayList<>(ipPrices);
    }

    private interface Endpoint {
        String serve(Map<String, String> params, String body) throws Refused;
    }

    /** A bad request: answered with this code and message instead of 200. */
    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void route(String path, String method, boolean needsToken, String codeKey, String msgKey, String dataKey,
            Endpoint endpoint) {
        server.createContext(path, exchange -> {
            try {
                if (!method.equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
                Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(form(body));
                JsonObject answer = new JsonObject();
                try {
                    if (needsToken) checkToken(exchange.getRequestHeaders().getFirst("token"));
                    String result = endpoint.serve(params, body);
                    answer.addProperty(codeKey, 200);
                    answer.addProperty(msgKey, "success");
                    answer.addProperty(dataKey, result);
                } catch (Refused refused) {
                    answer.addProperty(codeKey, refused.code);
                    answer.addProperty(msgKey, refused.getMessage());
                }
                send(exchange, "\"" + crypt(Cipher.ENCRYPT_MODE, ANSWER_KEY, answer.toString()) + "\"");
            } catch (Exception e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
    }

    private void checkToken(String token) throws Refused {
        if (token == null || token.isEmpty()) throw new Refused(401, "token required");
        Long expiry = tokens.get(token);
        if (expiry == null) throw new Refused(401, "unknown token");
        if (expiry <= System.currentTimeMillis()) throw new Refused(401, "token expired");
    }

    private String token(Map<String, String> params, String body) throws Refused {
        JsonObject request;
        try {
            request = JsonParser.parseString(crypt(Cipher.DECRYPT_MODE, REQUEST_KEY, body.trim())).getAsJsonObject();
        } catch (Exception e) {
            throw new Refused(400, "unreadable token request");
        }
        if (!APP_ID.equals(text(request, "appId")) || !PACKAGE_NAME.equals(text(request, "packageName"))) {
            throw new Refused(403, "unknown app");
        }
        if (text(request, "deviceId").isEmpty()) throw new Refused(400, "deviceId required");
        String token = UUID.randomUUID().toString().replace("-", "");
        long expiry = System.currentTimeMillis() + TOKEN_LIFETIME;
        tokens.put(token, expiry);
        JsonObject issued = new JsonObject();
        issued.addProperty("nullityTime", expiry);
        issued.addProperty("encrypt", token);
        return issued.toString();
    }

    private String opera(Map<String, String> params, String body) throws Refused {
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            throw new Refused(400, "unreadable report");
        }
        checkKey(text(request, "applicationKey"));
        if (text(request, "scene").isEmpty()) throw new Refused(400, "scene required");
        Map<String, String> report = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            report.put(field.getKey(), text(request, field.getKey()));
        }
        reports.add(report);
        return "saved";
    }

    private String ipPrice(Map<String, String> params, String body) throws Refused {
        checkKey(params.get("applicationKey"));
        if (params.getOrDefault("valueMicros", "").isEmpty()) throw new Refused(400, "valueMicros required");
        ipPrices.add(params);
        return "saved";
    }

    /** A whole data file, for a request that names this app. */
    private String file(Map<String, String> params, String name) throws Refused {
        checkKey(params.get("applicationKey"));
        return read(name).toString();
    }

    /** One entry of a data file keyed by id (node id, IP address). */
    private String entry(Map<String, String> params, String name, String id) throws Refused {
        if (params != null) checkKey(params.get("applicationKey"));
        JsonElement found = read(name).getAsJsonObject().get(id == null ? "" : id);
        if (found == null) throw new Refused(404, "nothing known for '" + id + "'");
        return found.toString();
    }

    private JsonElement read(String name) throws Refused {
        try {
            return JsonParser.parseString(Files.readString(data.resolve(name)));
        } catch (IOException e) {
            throw new Refused(500, "no data: " + name);
        }
    }

    private static void checkKey(String applicationKey) throws Refused {
        if (!APPLICATION_KEY.equals(applicationKey)) throw new Refused(403, "unknown applicationKey");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return params;
    }

    private static String crypt(int mode, String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(key.getBytes(UTF_8)));
        if (mode == Cipher.DECRYPT_MODE) return new String(cipher.doFinal(Base64.getDecoder().decode(text)), UTF_8);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF_8)));
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
