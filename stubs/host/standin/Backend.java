// Backend stand-in for the app's servers (the product's server can't be had): one local proxy port that
// answers every host the app calls (http://api.example, http://api.service.example, and over CONNECT
// https://api-host.example and https://orders.example), holding users, tokens, orders, messages, revenues
// and uploaded files in memory, seeded from the classpath resource /backend.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend stand-in. Envelope of every JSON reply: {"code":0,"msg":"success","data":...} on success,
 * {"code":1,"msg":"<reason>"} on a refused request (also a call with no token), {"code":401,
 * "msg":"登录已失效，请重新登录"} when the token is unknown or ended, {"code":404,...} for an unknown path. Every AutoNet call carries userId,
 * token, supplierId and api_version; the token decides the user, a non-empty supplierId narrows lists
 * and statistics to that supplier. Uploads, images and files (/api/img/..., /api/file/...) need no token.
 * All state is in memory and every request runs under the instance lock.
 */
public final class Backend {

    static final String IMG_BASE = "http://api.service.example/api/img/";
    static final long MINUTE = 60_000L;
    static final long DAY = 86_400_000L;
    private static final String[] FINGER_ORDER = {"L1", "L2", "L3", "L4", "L5", "R1", "R2", "R3", "R4", "R5"};
    private static final String[] CERT_SLOTS = {"idCardFrontUrl", "idCardBackUrl", "certificateFrontUrl",
            "equipmentLoanProtocol", "bankCardFrontUrl", "bankCardBackUrl", "holdIdCardUrl",
            "holdCertificateUrl", "holdBankCardUrl"};
    private static final String[] BANK_FIELDS = {"bankAccountName", "bankAccount", "bankName", "bankNumber"};
    private static final String[] INFO_FIELDS = {"province", "city", "birthday", "idNumber", "occupationNumber",
            "certificationDate", "effectiveDate"};
    /** Stored order members that are not part of OrderEntity replies. */
    private static final Set<String> HIDDEN = new HashSet<>(Arrays.asList("fingers", "interpretations",
            "settings", "horn", "interpretationSet", "fingerPatternSet", "copies"));
    private static final Pattern NOW = Pattern.compile("now((?:[+-]\\d+[dhms])*)");
    private static final Pattern NOW_PART = Pattern.compile("([+-])(\\d+)([dhms])");
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private static volatile Backend current;

    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket proxy;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    /** Class loader the push stand-in is looked up in (the one the app's classes live in). */
    private final ClassLoader loader;

    private JsonObject tables = new JsonObject();
    private JsonArray templates = new JsonArray();
    private final Map<String, JsonObject> suppliers = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> revenues = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    /** token -> {userId, expiredTimestamp, refreshToken} */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** phone -> {code, timestamp} of the code waiting to be used */
    private final Map<String, JsonObject> smsCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence;
    /** How far the stand-in's clock (token and SMS code lifetimes) runs ahead of the JVM's. */
    private long ahead;

    // ================================================================== life cycle

    /** Binds 127.0.0.1:port (proxy for http and CONNECT) and serves until {@link #stop()}. */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            current = b;
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    /** The instance started last (null when none runs). */
    public static Backend current() {
        return current;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("[standin] backend stand-in listening on 127.0.0.1:" + port);
        new CountDownLatch(1).await();
    }

    private Backend(int port) throws Exception {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        loader = context != null ? context : Backend.class.getClassLoader();
        loadSeed();
        InetAddress lo = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        String keystore = System.getProperty("standin.keystore");
        if (keystore != null && !keystore.isEmpty()) {
            https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(serverSslContext(keystore)));
            https.createContext("/", this::handle);
            https.setExecutor(pool);
            https.start();
        } else {
            https = null;
        }
        proxy = new ServerSocket(port, 50, lo);
        pool.execute(this::acceptLoop);
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // closing
        }
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
        pool.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    /** The last SMS code made for the phone (null when none was asked for). */
    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Moves the stand-in's clock on, as the start's time step moves the app's. */
    public synchronized void advance(long millis) {
        ahead += millis;
    }

    private long now() {
        return System.currentTimeMillis() + ahead;
    }

    private static SSLContext serverSslContext(String keystore) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ================================================================== proxy (one port, http + CONNECT)

    private void acceptLoop() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                pool.execute(() -> serve(client));
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String head = readHead(in);
            int eol = head.indexOf("\r\n");
            if (eol < 0) {
                return;
            }
            String[] line = head.substring(0, eol).split(" ");
            Socket upstream;
            if ("CONNECT".equals(line[0])) {
                String target = line[1];
                String host = target.substring(0, target.lastIndexOf(':'));
                int port = Integer.parseInt(target.substring(target.lastIndexOf(':') + 1));
                if (host.endsWith(".example")) {
                    if (https == null) {
                        c.getOutputStream().write("HTTP/1.1 502 No TLS keystore (standin.keystore)\r\n\r\n"
                                .getBytes(StandardCharsets.ISO_8859_1));
                        return;
                    }
                    upstream = new Socket(https.getAddress().getAddress(), https.getAddress().getPort());
                } else {
                    upstream = new Socket(host, port);
                }
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
            } else {
                upstream = new Socket(http.getAddress().getAddress(), http.getAddress().getPort());
                upstream.getOutputStream().write(head.getBytes(StandardCharsets.ISO_8859_1));
            }
            try (Socket u = upstream) {
                Future<?> back = pool.submit(() -> pipe(u, c));
                pipe(c, u);
                back.get();
            }
        } catch (Exception ignored) {
            // client or server went away
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int b, last4 = 0; last4 != 0x0d0a0d0a && (b = in.read()) != -1; last4 = last4 << 8 | b) {
            buf.write(b);
        }
        return buf.toString("ISO-8859-1");
    }

    private static Void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // close both so the other direction ends too
            closeQuietly(from);
            closeQuietly(to);
        }
        return null;
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // closing
        }
    }

    // ================================================================== HTTP handling

    /** One reply: a JSON envelope, or raw bytes with a content type; optionally a push to send. */
    private static final class Reply {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        JsonObject envelope;
        byte[] body;
        String pushAlias;
        String pushPayload;

        byte[] bytes() {
            return envelope != null ? envelope.toString().getBytes(StandardCharsets.UTF_8) : body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request r = Request.read(exchange);
            synchronized (this) {
                reply = route(r);
            }
            if (reply.pushAlias != null) {
                boolean delivered = push(reply.pushAlias, reply.pushPayload);
                Json.obj(reply.envelope, "data").addProperty("delivered", delivered);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("服务器内部错误: " + e);
            reply.status = 500;
        }
        byte[] body = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(Request r) {
        String p = r.path;
        if ("/api/img/upload".equals(p)) {
            return upload(r);
        }
        if (p.startsWith("/api/img/")) {
            return image(p.substring("/api/img/".length()));
        }
        if ("/api/file/default/equipmentLoanProtocol".equals(p)) {
            return protocolPdf();
        }
        if (p.startsWith("/api/file/")) {
            return reportPdf(p.substring("/api/file/".length()));
        }
        switch (p) {
            case "/api/sms/getSmsCode":
                return smsCode(r);
            case "/api/login":
                return login(r);
            case "/api/login/refreshToken":
                return refreshToken(r);
            case "/api/order/getOrderH5":
                return orderH5(r);
            default:
                break;
        }
        JsonObject u = auth(r);
        if (u == null) {
            // no token at all is a signed-out app (e.g. the Mine tab asking for income): refused,
            // not a forced logout; a token the server does not know (or ended) is invalid
            return r.str("token").isEmpty() ? fail("请先登录") : tokenInvalid();
        }
        switch (p) {
            case "/api/login/logout":
                return logout(r);
            case "/api/account/cancel":
                return cancel(u);
            case "/api/order/getorderstat":
                return orderStat(r, u);
            case "/api/order/getOrderDistributeStat":
                return distributeStat(r, u);
            case "/api/message/getMessages":
                return getMessages(r, u);
            case "/api/message/getUnReadCount":
                return ok(new JsonPrimitive(unread(u)));
            case "/api/message/readMessage":
                return readMessage(r, u);
            case "/api/order/getOrders":
                return getOrders(r, u);
            case "/api/order/acceptOrder":
                return acceptOrder(r, u);
            case "/api/order/snatchOrder":
                return snatchOrder(r, u);
            case "/api/order/snatchRecheckOrder":
                return snatchRecheckOrder(r, u);
            case "/api/order/getOrderInfo":
                return orderInfo(r, u);
            case "/api/order/pushMsgToInterpreta":
                return pushMsgToInterpreta(r, u);
            case "/api/order/searchOrders":
                return searchOrders(r, u);
            case "/api/order/saveCollectionReservationOrderInfo":
                return reservation(r, u, false, false);
            case "/api/order/resetCollectionReservationOrderInfo":
                return reservation(r, u, false, true);
            case "/api/order/saveAnalysisReservationOrderInfo":
                return reservation(r, u, true, false);
            case "/api/order/resetAnalysisReservationOrderInfo":
                return reservation(r, u, true, true);
            case "/api/order/saveOrder":
                return saveOrder(r, u);
            case "/api/order/getOrderFingerInfo":
                return fingerInfo(r, u);
            case "/api/order/saveOrderFingers":
                return saveFingers(r, u, false);
            case "/api/order/updateOrderFingers":
                return saveFingers(r, u, true);
            case "/api/order/getOrderInterpretationInfo":
                return interpretationInfo(r, u);
            case "/api/order/saveOrderInterpretations":
                return saveInterpretations(r, u);
            case "/api/order/resetOrder":
                return resetOrder(r, u);
            case "/api/order/getOrderAnalysisInfo":
                return analysisInfo(r, u);
            case "/api/order/analysisSetting":
                return analysisSetting(r, u);
            case "/api/order/saveAnalysisRemark":
                return saveAnalysisRemark(r, u);
            case "/api/order/analysis":
                return presentation(r, u);
            case "/api/order/seniorReport":
                return seniorReport(r, u);
            case "/api/order/remark_template":
                return remarkTemplates();
            case "/api/order/getUserRevenues":
                return userRevenues(r, u);
            case "/api/order/getUserRevenueStat":
                return revenueStat(u);
            case "/api/user/getUserInfo":
                return ok(userInfo(u));
            case "/api/user/saveUserBankInfo":
                return saveBankInfo(r, u);
            case "/api/user/saveUserCertInfo":
                return saveCertInfo(r, u);
            default:
                Reply notFound = envelope(404, "接口不存在: " + p, null);
                notFound.status = 404;
                return notFound;
        }
    }

    // ================================================================== envelopes

    private static Reply envelope(int code, String msg, JsonElement data) {
        Reply reply = new Reply();
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        reply.envelope = o;
        return reply;
    }

    private static Reply ok(JsonElement data) {
        return envelope(0, "success", data == null ? new JsonObject() : data);
    }

    private static Reply fail(String msg) {
        return envelope(1, msg, null);
    }

    private static Reply tokenInvalid() {
        return envelope(401, "登录已失效，请重新登录", null);
    }

    private static Reply raw(int status, String type, byte[] body) {
        Reply reply = new Reply();
        reply.status = status;
        reply.type = type;
        reply.body = body;
        return reply;
    }

    // ================================================================== seed

    private void loadSeed() throws IOException {
        JsonObject seed;
        try (InputStream in = Backend.class.getResourceAsStream("/backend.json")) {
            if (in == null) {
                throw new IOException("classpath resource /backend.json not found");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        long now = System.currentTimeMillis();
        resolveTimes(seed, now);
        tables = Json.obj(seed, "analysis");
        templates = Json.arr(seed, "templates");
        for (JsonElement e : Json.arr(seed, "suppliers")) {
            JsonObject s = e.getAsJsonObject();
            suppliers.put(Json.s(s, "supplierId"), s);
        }
        for (JsonElement e : Json.arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject info = Json.obj(u, "info");
            for (String slot : CERT_SLOTS) {
                if ("generate".equals(Json.s(info, slot))) {
                    info.addProperty(slot, store(Png.card(Json.s(u, "userId") + slot)));
                }
            }
            u.add("info", info);
            users.put(Json.s(u, "userId"), u);
        }
        JsonObject sets = Json.obj(seed, "interpretationSets");
        for (JsonElement e : Json.arr(seed, "orders")) {
            JsonObject o = e.getAsJsonObject();
            int copies = Json.i(o, "copies", 0);
            addSeedOrder(o, sets, now);
            for (int i = 1; i <= copies; i++) {
                JsonObject c = o.deepCopy();
                c.addProperty("orderId", Json.s(o, "orderId") + String.format("%02d", i));
                c.addProperty("orderTimestamp", Json.l(o, "orderTimestamp", now) - i * 3_600_000L);
                c.addProperty("payTimestamp", Json.l(c, "orderTimestamp", now));
                if (Json.has(o, "backtrackCode")) {
                    c.addProperty("backtrackCode", newTraceCode());
                }
                addSeedOrder(c, sets, now);
            }
        }
        int n = 0;
        for (JsonElement e : Json.arr(seed, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!Json.has(m, "messageId")) {
                m.addProperty("messageId", "M" + (++n));
            }
            if (!Json.has(m, "read")) {
                m.addProperty("read", false);
            }
            messages.add(m);
        }
        n = 0;
        for (JsonElement e : Json.arr(seed, "revenues")) {
            JsonObject rv = e.getAsJsonObject();
            if (!Json.has(rv, "revenueId")) {
                rv.addProperty("revenueId", "R" + (++n));
            }
            revenues.add(rv);
        }
    }

    private void addSeedOrder(JsonObject o, JsonObject sets, long now) {
        o.remove("copies");
        String id = Json.s(o, "orderId");
        if (!o.has("orderTimestamp")) {
            o.addProperty("orderTimestamp", now);
        }
        if (!o.has("payTimestamp")) {
            o.addProperty("payTimestamp", Json.l(o, "orderTimestamp", now));
        }
        for (String k : new String[]{"collectorUserId", "interpreterUserId", "analystUserId", "recheckOneUserId",
                "recheckTwoUserId", "remark", "analysisRemark"}) {
            if (!o.has(k)) {
                o.addProperty(k, "");
            }
        }
        if (!o.has("orderPeopleNum")) {
            o.addProperty("orderPeopleNum", 1);
        }
        if (!o.has("reportType")) {
            o.addProperty("reportType", 1);
        }
        if (!o.has("settingsStatus")) {
            o.addProperty("settingsStatus", 0);
        }
        if (!o.has("recheckLevel")) {
            o.addProperty("recheckLevel", 0);
        }
        if (!o.has("payUid")) {
            o.addProperty("payUid", "PAY" + id);
        }
        if ("generate".equals(Json.s(o, "fingers"))) {
            JsonArray fingers = new JsonArray();
            String setName = Json.has(o, "fingerPatternSet") ? Json.s(o, "fingerPatternSet") : Json.s(o, "interpretationSet");
            JsonArray set = Json.arr(sets, setName);
            for (String f : FINGER_ORDER) {
                String kind = "W";
                for (JsonElement e : set) {
                    if (f.equals(Json.s(e.getAsJsonObject(), "finger"))) {
                        String code = Json.s(e.getAsJsonObject(), "fcode");
                        kind = Json.s(Json.obj(Json.obj(tables, "patterns"), code), "kind");
                    }
                }
                if (kind.isEmpty()) {
                    kind = "L";
                }
                JsonObject fi = new JsonObject();
                fi.addProperty("finger", f);
                fi.addProperty("imageUrl", IMG_BASE + store(Png.fingerprint(kind, f, id)));
                fingers.add(fi);
            }
            o.add("fingers", fingers);
        }
        if (Json.has(o, "interpretationSet") && !o.has("interpretations")) {
            o.add("interpretations", Json.arr(sets, Json.s(o, "interpretationSet")).deepCopy());
        }
        for (String key : new String[]{"collectionReservation", "analysisReservation", "finishCollection",
                "finishInterpreta", "finishAnalysis", "analysisReportComment", "orderComment"}) {
            if (o.has(key) && o.get(key).isJsonObject()) {
                fillNodeTimes(o.getAsJsonObject(key));
            }
        }
        JsonArray nodes = Json.arr(o, "nodes");
        for (JsonElement e : nodes) {
            fillNodeTimes(e.getAsJsonObject());
        }
        o.add("nodes", nodes);
        if ("default".equals(Json.s(o, "settings"))) {
            o.add("settings", new Analysis(o, tables).defaultSettings());
        }
        orders.put(id, o);
    }

    private void fillNodeTimes(JsonObject node) {
        if (node.has("timestamp") && !node.has("time")) {
            node.addProperty("time", fmt(Json.l(node, "timestamp", 0)));
        }
        if (node.has("updateTimestamp") && !node.has("updateTime")) {
            node.addProperty("updateTime", fmt(Json.l(node, "updateTimestamp", 0)));
        }
        String userId = Json.s(node, "userId");
        JsonObject u = users.get(userId);
        if (u != null) {
            addUserFields(node, u);
        }
    }

    /** Replaces every text "now", "now-3d", "now+2h30m"... by that epoch millisecond number. */
    private static void resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(key);
                Long t = timeOf(v, now);
                if (t != null) {
                    o.addProperty(key, t);
                } else {
                    resolveTimes(v, now);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                Long t = timeOf(a.get(i), now);
                if (t != null) {
                    a.set(i, new JsonPrimitive(t));
                } else {
                    resolveTimes(a.get(i), now);
                }
            }
        }
    }

    private static Long timeOf(JsonElement v, long now) {
        if (v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) {
            return null;
        }
        Matcher m = NOW.matcher(v.getAsString());
        if (!m.matches()) {
            return null;
        }
        long t = now;
        Matcher part = NOW_PART.matcher(m.group(1));
        while (part.find()) {
            long n = Long.parseLong(part.group(2));
            long unit = "d".equals(part.group(3)) ? DAY : "h".equals(part.group(3)) ? 3_600_000L
                    : "m".equals(part.group(3)) ? MINUTE : 1000L;
            t += "-".equals(part.group(1)) ? -n * unit : n * unit;
        }
        return t;
    }

    // ================================================================== helpers

    private static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** Keeps the bytes under their md5 and returns that hex name. */
    private String store(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder s = new StringBuilder();
            for (byte x : d) {
                s.append(String.format("%02x", x));
            }
            images.put(s.toString(), bytes);
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An md5 (or other name) becomes an absolute image URL; absolute URLs stay as they are. */
    private static String imageUrl(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        return value.startsWith("http://") || value.startsWith("https://") ? value : IMG_BASE + value;
    }

    private JsonObject auth(Request r) {
        JsonObject t = tokens.get(r.str("token"));
        if (t == null) {
            return null;
        }
        if (Json.l(t, "expiredTimestamp", 0) < now()) {
            tokens.remove(r.str("token"));
            return null;
        }
        return users.get(Json.s(t, "userId"));
    }

    private static String uid(JsonObject u) {
        return Json.s(u, "userId");
    }

    private static int userType(JsonObject u) {
        return Json.i(u, "userType", -1);
    }

    private static List<String> supplierIds(JsonObject u) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : Json.arr(u, "suppliers")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    /** Orders of the user's suppliers; with selectedOnly and a non-empty supplierId param only that one. */
    private List<JsonObject> scoped(Request r, JsonObject u, boolean selectedOnly) {
        List<String> ids = supplierIds(u);
        String selected = r.str("supplierId");
        if (selectedOnly && !selected.isEmpty()) {
            ids = new ArrayList<>();
            ids.add(selected);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (ids.contains(Json.s(o, "supplierId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject findOrder(Request r, JsonObject u) {
        String id = r.str("orderId");
        if (id.isEmpty()) {
            id = r.str("order_id");
        }
        JsonObject o = orders.get(id);
        if (o == null || !supplierIds(u).contains(Json.s(o, "supplierId"))) {
            return null;
        }
        return o;
    }

    private static int status(JsonObject o) {
        return Json.i(o, "status", 0);
    }

    private static boolean involves(JsonObject o, String uid) {
        for (String k : new String[]{"collectorUserId", "interpreterUserId", "analystUserId", "recheckOneUserId",
                "recheckTwoUserId"}) {
            if (uid.equals(Json.s(o, k))) {
                return true;
            }
        }
        return false;
    }

    /** The list-only pseudo statuses: 50 grabbable interpretation, 51/52 grabbable 1st/2nd recheck. */
    private static boolean grabbable(JsonObject o, int code, String uid) {
        int st = status(o);
        String interpreter = Json.s(o, "interpreterUserId");
        if (code == 50) {
            return st == 13 && interpreter.isEmpty();
        }
        if (code == 51) {
            return st == 22 && Json.i(o, "recheckLevel", 0) == 0 && !uid.equals(interpreter)
                    && Json.s(o, "recheckOneUserId").isEmpty();
        }
        if (code == 52) {
            return st == 22 && Json.i(o, "recheckLevel", 0) == 1 && !uid.equals(interpreter)
                    && !uid.equals(Json.s(o, "recheckOneUserId")) && Json.s(o, "recheckTwoUserId").isEmpty();
        }
        return false;
    }

    /** status spec: "" or -1 all of the user's; one code; comma-separated codes; 50/51/52 grabbable. */
    private static boolean matchesStatus(JsonObject o, String spec, String uid) {
        spec = spec.trim();
        if (spec.isEmpty() || "-1".equals(spec)) {
            return involves(o, uid);
        }
        for (String part : spec.split(",")) {
            int code;
            try {
                code = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (code == -1 && involves(o, uid)) {
                return true;
            }
            if (code == 50 || code == 51 || code == 52) {
                if (grabbable(o, code, uid)) {
                    return true;
                }
            } else if (code == status(o) && ownsStage(o, uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the user holds the order at its current stage: collection statuses belong to the
     * collector, interpretation ones to the interpreter (and the rechecking users), analysis ones to the
     * analyst; 13 (collected, ready to interpret) to both collector and interpreter.
     */
    private static boolean ownsStage(JsonObject o, String uid) {
        int st = status(o);
        String collector = Json.s(o, "collectorUserId");
        String interpreter = Json.s(o, "interpreterUserId");
        if (st <= 12) {
            return uid.equals(collector);
        }
        if (st == 13) {
            return uid.equals(collector) || uid.equals(interpreter);
        }
        if (st == 14 || st == 20 || st == 21) {
            return uid.equals(interpreter);
        }
        if (st == 24) {
            return uid.equals(Json.s(o, "recheckOneUserId"));
        }
        if (st == 26) {
            return uid.equals(Json.s(o, "recheckTwoUserId"));
        }
        if (st == 22) {
            return uid.equals(interpreter) || uid.equals(Json.s(o, "recheckOneUserId"))
                    || uid.equals(Json.s(o, "recheckTwoUserId"));
        }
        return uid.equals(Json.s(o, "analystUserId"));
    }

    private static List<JsonObject> inTime(List<JsonObject> list, Request r, String key) {
        long start = r.longParam("startTime", 0);
        long end = r.longParam("endTime", Long.MAX_VALUE);
        if (end <= 0) {
            end = Long.MAX_VALUE;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            long t = Json.l(o, key, 0);
            if (t >= start && t <= end) {
                out.add(o);
            }
        }
        return out;
    }

    /** Newest first by key; minTime&gt;0 keeps the older ones only; then the first limit items. */
    private static List<JsonObject> page(List<JsonObject> list, Request r, String key) {
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> Long.compare(Json.l(b, key, 0), Json.l(a, key, 0)));
        long minTime = r.longParam("minTime", 0);
        int limit = r.intParam("limit", 10);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sorted) {
            if (minTime > 0 && Json.l(o, key, 0) >= minTime) {
                continue;
            }
            if (limit > 0 && out.size() >= limit) {
                break;
            }
            out.add(o);
        }
        return out;
    }

    private static void addUserFields(JsonObject node, JsonObject u) {
        node.addProperty("userId", uid(u));
        node.addProperty("name", Json.s(u, "userName"));
        node.addProperty("occupationType", Json.s(u, "occupationType"));
        node.addProperty("occupationCompany", Json.s(u, "occupationCompany"));
        node.addProperty("phone", Json.s(u, "phone"));
    }

    private static JsonObject newNode(JsonObject u, int type, String name, long time) {
        JsonObject n = new JsonObject();
        n.addProperty("nodeType", type);
        n.addProperty("nodeName", name);
        n.addProperty("timestamp", time);
        n.addProperty("time", fmt(time));
        if (u != null) {
            addUserFields(n, u);
        }
        return n;
    }

    /** Changes the status and records the change in the order's node history. */
    private static JsonObject setStatus(JsonObject o, int to, JsonObject u, String what, String remark) {
        int from = status(o);
        o.addProperty("status", to);
        JsonObject n = newNode(u, to, statusName(to), System.currentTimeMillis());
        n.addProperty("fromStatus", from);
        n.addProperty("action", what);
        if (remark != null && !remark.isEmpty()) {
            n.addProperty("remark", remark);
        }
        JsonArray nodes = Json.arr(o, "nodes");
        nodes.add(n);
        o.add("nodes", nodes);
        return n;
    }

    private static void historyNode(JsonObject o, JsonObject u, String what, String remark) {
        JsonObject n = newNode(u, status(o), what, System.currentTimeMillis());
        n.addProperty("action", what);
        if (remark != null && !remark.isEmpty()) {
            n.addProperty("remark", remark);
        }
        JsonArray nodes = Json.arr(o, "nodes");
        nodes.add(n);
        o.add("nodes", nodes);
    }

    /** Sets a timeline node (finishCollection...): a new one, or the update fields of an existing one. */
    private static void markNode(JsonObject o, String key, JsonObject u, int type, String name) {
        long now = System.currentTimeMillis();
        if (o.has(key) && o.get(key).isJsonObject() && o.getAsJsonObject(key).has("time")) {
            JsonObject n = o.getAsJsonObject(key);
            n.addProperty("updateTimestamp", now);
            n.addProperty("updateTime", fmt(now));
            addUserFields(n, u);
        } else {
            JsonObject n = newNode(u, type, name, now);
            n.addProperty("useTime", duration(now - Json.l(o, "orderTimestamp", now)));
            o.add(key, n);
        }
    }

    static String statusName(int status) {
        switch (status) {
            case 1: return "待支付";
            case 2: return "支付失败";
            case 3: return "支付成功";
            case 4: return "采集未接单";
            case 10: return "待采集预约";
            case 11: return "待采集";
            case 12: return "重新采集";
            case 13: return "采集完成";
            case 14: return "判读未接单";
            case 20: return "待判读";
            case 21: return "重新判读";
            case 22: return "判读完成";
            case 23: return "分析未接单";
            case 24: return "一级复核中";
            case 26: return "二级复核中";
            case 30: return "待分析预约";
            case 31: return "待分析";
            case 32: return "完成分析待审核";
            case 33: return "分析附言完成";
            case 34: return "重新分析";
            case 40: return "完成评价";
            default: return "未知";
        }
    }

    private static String duration(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format("%02d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    private static boolean traceValid(JsonObject o) {
        return Json.has(o, "backtrackCode") && !Json.s(o, "backtrackCode").isEmpty()
                && Json.l(o, "backtrackCodeExpiredTimestamp", 0) > System.currentTimeMillis();
    }

    private String newTraceCode() {
        while (true) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            boolean used = false;
            for (JsonObject o : orders.values()) {
                used |= code.equals(Json.s(o, "backtrackCode"));
            }
            if (!used) {
                return code;
            }
        }
    }

    /** An order as OrderEntity: stored fields plus supplier name, trace state, nodes, collector, times. */
    private JsonObject orderJson(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!HIDDEN.contains(e.getKey())) {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        out.addProperty("supplierName", Json.s(suppliers.get(Json.s(o, "supplierId")), "supplierName"));
        if (traceValid(o)) {
            out.addProperty("backtrackCodeExpiredStatus", 1);
        } else {
            out.remove("backtrackCodeExpiredStatus");
        }
        for (String key : new String[]{"collectionReservation", "analysisReservation"}) {
            if (!out.has(key) || !out.get(key).isJsonObject()) {
                out.add(key, new JsonObject());
            }
        }
        JsonObject collector = users.get(Json.s(o, "collectorUserId"));
        if (collector != null) {
            JsonObject c = new JsonObject();
            c.addProperty("phoneNumber", Json.s(collector, "phone"));
            c.addProperty("userName", Json.s(collector, "userName"));
            c.addProperty("occupationType", Json.s(collector, "occupationType"));
            out.add("collection", c);
        }
        if (Json.arr(o, "interpretations").size() > 0) {
            out.addProperty("reportUrl", Json.s(o, "orderId") + ".pdf");
        }
        String[][] stamps = {{"finishCollection", "finishCollectionTimestamp"},
                {"finishInterpreta", "finishInterpretaTimestamp"}, {"finishAnalysis", "finishAnalysisTimestamp"}};
        for (String[] s : stamps) {
            if (o.has(s[0]) && o.get(s[0]).isJsonObject() && !out.has(s[1])) {
                out.addProperty(s[1], Json.l(o.getAsJsonObject(s[0]), "timestamp", 0));
            }
        }
        if (!Json.has(o, "useTime")) {
            long last = Json.l(o, "orderTimestamp", 0);
            for (JsonElement e : Json.arr(o, "nodes")) {
                last = Math.max(last, Json.l(e.getAsJsonObject(), "timestamp", 0));
            }
            out.addProperty("useTime", duration(last - Json.l(o, "orderTimestamp", last)));
        }
        return out;
    }

    private Analysis analysis(JsonObject o) {
        return new Analysis(o, tables);
    }

    // ================================================================== auth and account

    private Reply smsCode(Request r) {
        String phone = r.str("phoneNumber").trim();
        if (phone.isEmpty()) {
            return fail("手机号不能为空");
        }
        if (!PHONE.matcher(phone).matches()) {
            return fail("手机号格式不正确");
        }
        if (userByPhone(phone) == null) {
            return fail("该手机号未开通账号，请联系您的执业单位获取账号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("timestamp", now());
        smsCodes.put(phone, c);
        lastCodes.put(phone, code);
        System.out.println("[standin] SMS code for " + phone + ": " + code);
        System.out.flush();
        return ok(new JsonObject());
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(Json.s(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    private Reply login(Request r) {
        String phone = r.str("phoneNumber").trim();
        String code = r.str("smsCode").trim();
        if (phone.isEmpty()) {
            return fail("手机号不能为空");
        }
        JsonObject u = userByPhone(phone);
        if (u == null) {
            return fail("该手机号未开通账号，请联系您的执业单位获取账号");
        }
        if (code.isEmpty()) {
            return fail("验证码不能为空");
        }
        JsonObject sent = smsCodes.get(phone);
        if (sent == null) {
            return fail("请先获取验证码");
        }
        if (now() - Json.l(sent, "timestamp", 0) > 10 * MINUTE) {
            smsCodes.remove(phone);
            return fail("验证码已过期，请重新获取");
        }
        if (!code.equals(Json.s(sent, "code"))) {
            return fail("验证码错误");
        }
        smsCodes.remove(phone);
        return ok(issueToken(u));
    }

    private JsonObject issueToken(JsonObject u) {
        String token = hex(16);
        String refresh = hex(16);
        long expires = now() + 7 * DAY;
        JsonObject t = new JsonObject();
        t.addProperty("userId", uid(u));
        t.addProperty("expiredTimestamp", expires);
        t.addProperty("refreshToken", refresh);
        tokens.put(token, t);

        JsonObject e = new JsonObject();
        e.addProperty("token", token);
        e.addProperty("userId", uid(u));
        e.addProperty("expiredTimestamp", expires);
        e.addProperty("refreshToken", refresh);
        e.addProperty("userName", Json.s(u, "userName"));
        e.addProperty("occupationType", Json.s(u, "occupationType"));
        e.addProperty("gender", Json.i(u, "gender", -1));
        e.addProperty("occupationCompany", Json.s(u, "occupationCompany"));
        e.addProperty("userType", Json.i(u, "userType", -1));
        e.addProperty("userLevel", Json.s(u, "userLevel"));
        JsonArray list = new JsonArray();
        for (String id : supplierIds(u)) {
            JsonObject s = suppliers.get(id);
            if (s == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("supplierId", id);
            item.addProperty("supplierName", Json.s(s, "supplierName"));
            list.add(item);
        }
        e.addProperty("supplierName", list.size() > 0 ? Json.s(list.get(0).getAsJsonObject(), "supplierName") : "");
        e.add("suppliers", list);
        return e;
    }

    private Reply refreshToken(Request r) {
        String refresh = r.str("refreshToken");
        for (Map.Entry<String, JsonObject> e : new ArrayList<>(tokens.entrySet())) {
            if (!refresh.isEmpty() && refresh.equals(Json.s(e.getValue(), "refreshToken"))) {
                JsonObject u = users.get(Json.s(e.getValue(), "userId"));
                tokens.remove(e.getKey());
                return u == null ? tokenInvalid() : ok(issueToken(u));
            }
        }
        return tokenInvalid();
    }

    private Reply logout(Request r) {
        tokens.remove(r.str("token"));
        return ok(new JsonObject());
    }

    private Reply cancel(JsonObject u) {
        users.remove(uid(u));
        tokens.values().removeIf(t -> uid(u).equals(Json.s(t, "userId")));
        return ok(new JsonObject());
    }

    // ================================================================== statistics and messages

    private Reply orderStat(Request r, JsonObject u) {
        String id = uid(u);
        List<JsonObject> list = inTime(scoped(r, u, true), r, "orderTimestamp");
        JsonObject s = new JsonObject();
        String[][] byStatus = {
                {"waitAcceptCollectionCount", "4"}, {"waitAcceptInterpretaCount", "14"},
                {"waitAcceptAnalysisCount", "23"}, {"waitCollectionReservationCount", "10"},
                {"finishCollectionReservationCount", "11"}, {"againCollectionCount", "12"},
                {"finishCollectionCount", "13"}, {"waitInterpretaOrderCount", "20"},
                {"againInterpretaOrderCount", "21"}, {"finishInterpretaOrderCount", "22"},
                {"waitAnalysisReservationCount", "30"}, {"finishAnalysisReservationCount", "31"},
                {"finishAnalysisCount", "33"}, {"finishAnalysisWaitExamineCount", "32"},
                {"reportOrderCount", "33"}, {"againAnalysisCount", "34"}, {"finishCommentOrderCount", "40"},
                {"allOrderCount", "-1"}, {"robInterpretaCount", "50"}, {"robRecheckOneCount", "51"},
                {"robRecheckTwoCount", "52"}};
        for (String[] f : byStatus) {
            int n = 0;
            for (JsonObject o : list) {
                if (matchesStatus(o, f[1], id)) {
                    n++;
                }
            }
            s.addProperty(f[0], String.valueOf(n));
        }
        int robCollection = 0;
        int recheckOneIng = 0;
        int recheckTwoIng = 0;
        int robAnalysis = 0;
        for (JsonObject o : list) {
            int st = status(o);
            if (st == 4 && Json.s(o, "collectorUserId").isEmpty()) {
                robCollection++;
            }
            if (st == 24 && id.equals(Json.s(o, "recheckOneUserId"))) {
                recheckOneIng++;
            }
            if (st == 26 && id.equals(Json.s(o, "recheckTwoUserId"))) {
                recheckTwoIng++;
            }
            if (st == 22 && Json.s(o, "analystUserId").isEmpty()) {
                robAnalysis++;
            }
        }
        s.addProperty("robCollectionCount", String.valueOf(robCollection));
        s.addProperty("robRecheckOneIngCount", String.valueOf(recheckOneIng));
        s.addProperty("robRecheckTwoIngCount", String.valueOf(recheckTwoIng));
        s.addProperty("robAnalysisCount", String.valueOf(robAnalysis));
        return ok(s);
    }

    /** Per kind: the user's orders of its receipt chips (4/10, 14/20, 23/30), those still to accept, newest. */
    private Reply distributeStat(Request r, JsonObject u) {
        String id = uid(u);
        List<JsonObject> list = scoped(r, u, true);
        String[][] kinds = {{"collection", "collectorUserId", "4", "10"}, {"interpreta", "interpreterUserId", "14", "20"},
                {"analysis", "analystUserId", "23", "30"}};
        JsonObject s = new JsonObject();
        for (String[] k : kinds) {
            int total = 0;
            int fresh = 0;
            long last = 0;
            int waiting = Integer.parseInt(k[2]);
            int accepted = Integer.parseInt(k[3]);
            for (JsonObject o : list) {
                int st = status(o);
                if (id.equals(Json.s(o, k[1])) && (st == waiting || st == accepted)) {
                    total++;
                    if (st == waiting) {
                        fresh++;
                    }
                    last = Math.max(last, Json.l(o, "orderTimestamp", 0));
                }
            }
            s.addProperty(k[0] + "TotalCount", total);
            s.addProperty(k[0] + "NewAddCount", fresh);
            s.addProperty(k[0] + "LastTime", last);
        }
        return ok(s);
    }

    private List<JsonObject> messagesOf(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if (uid(u).equals(Json.s(m, "userId"))) {
                list.add(m);
            }
        }
        return list;
    }

    private int unread(JsonObject u) {
        int n = 0;
        for (JsonObject m : messagesOf(u)) {
            if (!m.get("read").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    private Reply getMessages(Request r, JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonObject m : page(messagesOf(u), r, "createdTimestamp")) {
            JsonObject n = new JsonObject();
            n.addProperty("messageId", Json.s(m, "messageId"));
            n.addProperty("type", Json.i(m, "type", 0));
            n.addProperty("title", Json.s(m, "title"));
            n.addProperty("content", Json.s(m, "content"));
            n.addProperty("read", m.get("read").getAsBoolean());
            n.addProperty("createdTimestamp", Json.l(m, "createdTimestamp", 0));
            n.addProperty("time", fmt(Json.l(m, "createdTimestamp", 0)));
            if (!Json.s(m, "orderId").isEmpty()) {
                JsonObject extend = new JsonObject();
                extend.addProperty("orderId", Json.s(m, "orderId"));
                n.add("extend", extend);
            }
            list.add(n);
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", unread(u));
        body.add("notice", list);
        return ok(body);
    }

    private Reply readMessage(Request r, JsonObject u) {
        String id = r.str("messageId").trim();
        int changed = 0;
        boolean found = false;
        for (JsonObject m : messagesOf(u)) {
            if (id.isEmpty() || id.equals(Json.s(m, "messageId"))) {
                found = true;
                if (!m.get("read").getAsBoolean()) {
                    changed++;
                }
                m.addProperty("read", true);
            }
        }
        if (!id.isEmpty() && !found) {
            return fail("消息不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("readCount", changed);
        return ok(d);
    }

    private void addMessage(String userId, int type, String title, String content, String orderId) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", "M" + System.currentTimeMillis() + (++sequence));
        m.addProperty("userId", userId);
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("orderId", orderId == null ? "" : orderId);
        m.addProperty("read", false);
        m.addProperty("createdTimestamp", System.currentTimeMillis());
        messages.add(m);
    }

    // ================================================================== order lists and grabbing

    private Reply getOrders(Request r, JsonObject u) {
        String spec = r.str("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : inTime(scoped(r, u, true), r, "orderTimestamp")) {
            if (matchesStatus(o, spec, uid(u))) {
                list.add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page(list, r, "orderTimestamp")) {
            out.add(orderJson(o));
        }
        return ok(out);
    }

    private Reply acceptOrder(Request r, JsonObject u) {
        JsonObject o = findOrder(r, u);
        if (o == null) {
            return fail("订单不存在");
        }
        int st = status(o);
        String owner;
        int to;
        boolean roleFits;
        if (st == 4) {
            owner = "collectorUserId";
            to = 10;
            roleFits = userType(u) >= 1 && userType(u) <= 3;
        } else if (st == 14) {
            owner = "interpreterUserId";
            to = 20;
            roleFits = userType(u) == 2 || userType(u) == 3;
        } else if (st == 23) {
            owner = "analystUserId";
            to = 30;
            roleFits = userType(u) == 3;
        } else {
            return fail("当前订单状态（" + statusName(st) + "）不可接单");
        }
        if (!roleFits) {
            return fail("您的角色不能接" + statusName(st) + "的订单");
        }
        String current = Json.s(o, owner);
        if (!current.isEmpty() && !current.equals(uid(u))) {
            return fail("该订单已派给其他人员");
        }
        o.addProperty(owner, uid(u));
        setStatus(o, to, u, "接单", null);
        return ok(statusData(o));
    }

    private static JsonObject statusData(JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", Json.s(o, "orderId"));
        d.addProperty("status", status(o));
        return d;
    }

    private Reply snatchOrder(Request r, JsonObject u) {
        String code = r.str("backtrackCode").trim();
        if (code.isEmpty()) {
            if (userType(u) != 2 && userType(u) != 3) {
                return fail("您没有判读权限");
            }
            JsonObject oldest = oldest(scoped(r, u, true), 50, uid(u));
            if (oldest == null) {
                return fail("暂无可抢的判读订单");
            }
            oldest.addProperty("interpreterUserId", uid(u));
            setStatus(oldest, 20, u, "抢判读单", null);
            return ok(statusData(oldest));
        }
        JsonObject found = null;
        for (JsonObject o : scoped(r, u, false)) {
            if (code.equalsIgnoreCase(Json.s(o, "backtrackCode"))) {
                found = o;
            }
        }
        if (found == null || !traceValid(found)) {
            return fail("您输入的追溯码已失效");
        }
        String collector = Json.s(found, "collectorUserId");
        if (status(found) != 4 || (!collector.isEmpty() && !collector.equals(uid(u)))) {
            return fail("该追溯码的订单已被领取");
        }
        found.addProperty("collectorUserId", uid(u));
        setStatus(found, 10, u, "追溯抢单", "追溯码 " + code);
        return ok(statusData(found));
    }

    private static JsonObject oldest(List<JsonObject> list, int pseudo, String uid) {
        JsonObject best = null;
        for (JsonObject o : list) {
            if (grabbable(o, pseudo, uid)
                    && (best == null || Json.l(o, "orderTimestamp", 0) < Json.l(best, "orderTimestamp", 0))) {
                best = o;
            }
        }
        return best;
    }

    private Reply snatchRecheckOrder(Request r, JsonObject u) {
        String level = r.str("recheck").trim();
        if (!"1".equals(level) && !"2".equals(level)) {
            return fail("复核级别错误");
        }
        if (userType(u) != 2 && userType(u) != 3) {
            return fail("您没有复核权限");
        }
        boolean first = "1".equals(level);
        JsonObject o = oldest(scoped(r, u, true), first ? 51 : 52, uid(u));
        if (o == null) {
            return fail(first ? "暂无可抢的一级复核订单" : "暂无可抢的二级复核订单");
        }
        o.addProperty(first ? "recheckOneUserId" : "recheckTwoUserId", uid(u));
        setStatus(o, first ? 24 : 26, u, first ? "抢一级复核" : "抢二级复核", null);
        return ok(statusData(o));
    }

    private Reply orderInfo(Request r, JsonObject u) {
        JsonObject o = findOrder(r, u);
        return o == null ? fail("订单不存在") : ok(orderJson(o));
    }

    private Reply pushMsgToInterpreta(Request r, JsonObject u) {
        JsonObject o = findOrder(r, u);
        if (o == null) {
            return fail("订单不存在");
        }
        String interpreter = Json.s(o, "interpreterUserId");
        if (interpreter.isEmpty()) {
            return fail("该订单暂无判读师");
        }
        String title = "判读提醒";
        String content = "订单" + Json.s(o, "orderId") + "（" + Json.s(o, "collectName") + "）已通知您尽快判读";
        addMessage(interpreter, 2, title, content, Json.s(o, "orderId"));
        JsonObject payload = new JsonObject();
        payload.addProperty("title", title);
        payload.addProperty("content", content);
        payload.addProperty("orderId", Json.s(o, "orderId"));
        payload.addProperty("msgType", 2);
        historyNode(o, u, "通知判读", null);
        JsonObject d = new JsonObject();
        d.addProperty("alias", interpreter);
        Reply reply = ok(d);
        reply.pushAlias = interpreter;
        reply.pushPayload = payload.toString();
        return reply;
    }

    /** Hands a transmission to the push stand-in (com.igexin.sdk.PushManager), looked up by reflection. */
    private boolean push(String alias, String payload) {
        try {
            Class<?> c = Class.forName("com.igexin.sdk.PushManager", true, loader);
            Method m = c.getMethod("transmitToAlias", String.class, String.class);
            Object result = m.invoke(null, alias, payload);
            return result instanceof Boolean && (Boolean) result;
        } catch (ClassNotFoundException e) {
            System.out.println("[standin] push to " + alias + " not sent: no com.igexin.sdk.PushManager");
            return false;
        } catch (Exception e) {
            System.out.println("[standin] push to " + alias + " failed: " + e);
            return false;
        }
    }

    private Reply searchOrders(Request r, JsonObject u) {
        String name = r.str("name").trim();
        String gender = r.str("gender").trim();
        String birthday = r.str("birthday").trim();
        String phone = r.str("phone").trim();
        String code = r.str("backtrackCode").trim();
        String orderId = r.str("orderId").trim();
        if (name.isEmpty() && gender.isEmpty() && birthday.isEmpty() && phone.isEmpty() && code.isEmpty()
                && orderId.isEmpty()) {
            return fail("请至少填写一个检索条件");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : scoped(r, u, true)) {
            if (!name.isEmpty() && !Json.s(o, "collectName").contains(name)) {
                continue;
            }
            if (!gender.isEmpty() && !gender.equals(String.valueOf(Json.i(o, "collectGender", -1)))) {
                continue;
            }
            if (!birthday.isEmpty() && !sameDate(birthday, Json.s(o, "collectBirthday"))) {
                continue;
            }
            if (!phone.isEmpty() && !Json.s(o, "collectPhone").contains(phone)) {
                continue;
            }
            if (!code.isEmpty() && !code.equalsIgnoreCase(Json.s(o, "backtrackCode"))) {
                continue;
            }
            if (!orderId.isEmpty() && !Json.s(o, "orderId").contains(orderId)) {
                continue;
            }
            list.add(o);
        }
        r.params.remove("minTime");
        r.params.put("limit", new ArrayList<>(Arrays.asList("0")));
        JsonArray out = new JsonArray();
        for (JsonObject o : page(list, r, "orderTimestamp")) {
            out.add(orderJson(o));
        }
        return ok(out);
    }

    /** "2001-3-5" and "2001-03-05" are the same date. */
    private static boolean sameDate(String a, String b) {
        return normalDate(a).equals(normalDate(b));
    }

    private static String normalDate(String s) {
        String[] p = s.trim().split("[-/.]");
        if (p.length != 3) {
            return s.trim();
        }
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]),
                    Integer.parseInt(p[2].split(" ")[0]));
        } catch (NumberFormatException e) {
            return s.trim();
        }
    }

    // ================================================================== order web page

    private Reply orderH5(Request r) {
        JsonObject u = auth(r);
        String body;
        if (u == null) {
            body = "<h2>登录已失效，请重新登录</h2>";
        } else {
            JsonObject o = findOrder(r, u);
            if (o == null) {
                body = "<h2>订单不存在</h2>";
            } else {
                body = orderHtml(o);
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>订单详情</title>"
                + "<style>body{font-family:sans-serif;margin:16px}td{padding:2px 8px}</style></head><body>"
                + body + "</body></html>";
        return raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private String orderHtml(JsonObject o) {
        StringBuilder b = new StringBuilder();
        b.append("<h2>订单 ").append(esc(Json.s(o, "orderId"))).append("</h2>");
        b.append("<p id=\"status\">").append(esc(statusName(status(o)))).append("</p><table>");
        row(b, "姓名", Json.s(o, "collectName"));
        row(b, "性别", Json.i(o, "collectGender", -1) == 1 ? "女" : Json.i(o, "collectGender", -1) == 0 ? "男" : "");
        row(b, "出生日期", Json.s(o, "collectBirthday"));
        row(b, "联系电话", Json.s(o, "collectPhone"));
        row(b, "服务商", Json.s(suppliers.get(Json.s(o, "supplierId")), "supplierName"));
        row(b, "下单时间", fmt(Json.l(o, "orderTimestamp", 0)));
        row(b, "追溯码", Json.s(o, "backtrackCode") + (traceValid(o) ? "" : "（已失效）"));
        b.append("</table>");
        if (Json.arr(o, "interpretations").size() > 0) {
            Analysis a = analysis(o);
            b.append("<h3>测评数据</h3><table><tr><th>手指</th><th>纹型</th><th>RC</th><th>潜能%</th><th>排序</th></tr>");
            for (Analysis.Finger f : a.fingers.values()) {
                b.append("<tr><td>").append(f.finger).append("</td><td>").append(esc(f.fcode + " " + f.fname))
                        .append("</td><td>").append(f.rc).append("</td><td>").append(Analysis.fmt(f.qdz))
                        .append("</td><td>").append(f.sort).append("</td></tr>");
            }
            b.append("</table><p>TFRC ").append(a.tfrc).append(" · AFRC ").append(a.afrc).append(" · 左脑 ")
                    .append(Analysis.fmt(a.leftBrain)).append("% · 右脑 ").append(Analysis.fmt(a.rightBrain))
                    .append("%</p>");
            b.append("<p><a href=\"").append("http://api.service.example/api/file/").append(esc(Json.s(o, "orderId")))
                    .append(".pdf\">PDF 报告</a></p>");
        }
        b.append("<h3>订单记录</h3><ul>");
        for (JsonElement e : Json.arr(o, "nodes")) {
            JsonObject n = e.getAsJsonObject();
            b.append("<li>").append(esc(Json.s(n, "time"))).append(" ").append(esc(Json.s(n, "nodeName")))
                    .append(" ").append(esc(Json.s(n, "name"))).append(" ").append(esc(Json.s(n, "remark")))
                    .append("</li>");
        }
        b.append("</ul>");
        return b.toString();
    }

    private static void row(StringBuilder b, String k, String v) {
        b.append("<tr><td>").append(esc(k)).append("</td><td>").append(esc(v)).append("</td></tr>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ================================================================== appointment and new orders

    private Reply reservation(Request r, JsonObject u, boolean analysisKind, boolean again) {
        JsonObject o = findOrder(r, u);
        if (o == null) {
            return fail("订单不存在");
        }
        int st = status(o);
        int waiting = analysisKind ? 30 : 10;
        if (st != waiting && st != waiting + 1) {
            return fail("当前订单状态（" + statusName(st) + "）不可预约");
        }
        long time = r.longParam("timestamp", 0);
        String address = r.str("address").trim();
        String remark = r.str("remark");
        if (time <= 0 || address.isEmpty()) {
            return fail("请确认已经填写预约时间及地点");
        }
        String key = analysisKind ? "analysisReservation" : "collectionReservation";
        JsonObject node = Json.obj(o, key);
        boolean exists = !Json.s(node, "time").isEmpty() || !Json.s(node, "address").isEmpty();
        if (again && exists) {
            node.addProperty("updateTime", fmt(time));
            node.addProperty("updateTimestamp", time);
            node.addProperty("updateAddress", address);
        } else {
            node = newNode(u, waiting, analysisKind ? "分析预约" : "采集预约", time);
            node.addProperty("address", address);
        }
        node.addProperty("remark", remark);
        addUserFields(node, u);
        o.add(key, node);
        o.addProperty(analysisKind ? "analysisRemark" : "remark", remark);
        if (st == waiting) {
            JsonObject n = setStatus(o, waiting + 1, u, analysisKind ? "分析预约" : "采集预约", remark);
            n.addProperty("address", address);
            n.addProperty("reservationTime", fmt(time));
        } else {
            historyNode(o, u, analysisKind ? "更改分析预约" : "更改采集预约", remark);
        }
        return ok(statusData(o));
    }

    private Reply saveOrder(Request r, JsonObject u) {
        String name = r.str("collectName").trim();
        if (name.isEmpty()) {
            return fail("姓名不能为空");
        }
        if (r.str("collectBirthday").trim().isEmpty()) {
            return fail("请选择出生日期");
        }
        if (r.str("collectPhone").trim().isEmpty()) {
            return fail("联系电话不能为空");
        }
        String supplierId = r.str("supplierId");
        List<String> mine = supplierIds(u);
        if (!mine.contains(supplierId)) {
            supplierId = mine.isEmpty() ? "" : mine.get(0);
        }
        String id;
        do {
            id = "ADT" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%02d", (++sequence) % 100);
        } while (orders.containsKey(id));
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("supplierId", supplierId);
        o.addProperty("status", 11);
        o.addProperty("orderTimestamp", now);
        o.addProperty("payTimestamp", now);
        o.addProperty("payUserId", uid(u));
        o.addProperty("payUserName", Json.s(u, "userName"));
        o.addProperty("payUid", "PAY" + id);
        o.addProperty("orderPeopleNum", 1);
        o.addProperty("collectorUserId", uid(u));
        for (String k : new String[]{"interpreterUserId", "analystUserId", "recheckOneUserId", "recheckTwoUserId",
                "remark", "analysisRemark"}) {
            o.addProperty(k, "");
        }
        o.addProperty("collectName", name);
        o.addProperty("collectGender", r.intParam("collectGender", 0));
        o.addProperty("collectBirthday", r.str("collectBirthday").trim());
        o.addProperty("collectPhone", r.str("collectPhone").trim());
        o.addProperty("collectUserType", r.intParam("collectUserType", 2));
        o.addProperty("collectUserSchool", r.str("collectUserSchool"));
        o.addProperty("collectUserClass", r.str("collectUserClass"));
        o.addProperty("collectCompany", r.str("collectCompany"));
        o.addProperty("collectOccupation", r.intParam("collectOccupation", -1));
        o.addProperty("backtrackCode", newTraceCode());
        o.addProperty("backtrackCodeExpiredTimestamp", now + 7 * DAY);
        o.addProperty("reportType", 1);
        o.addProperty("settingsStatus", 0);
        o.addProperty("recheckLevel", 0);
        o.add("nodes", new JsonArray());
        orders.put(id, o);
        JsonObject created = newNode(u, 11, statusName(11), now);
        created.addProperty("action", "创建采集订单");
        Json.arr(o, "nodes").add(created);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", id);
        return ok(d);
    }

    // ================================================================== collection

    private Reply fingerInfo(Request r, JsonObject u) {
        JsonObject o = findOrder(r, u);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray data = new JsonArray();
        for (String f : FINGER_ORDER) {
            for (JsonElement e : Json.arr(o, "fingers")) {
                JsonObject fi = e.getAsJsonObject();
                if (f.equals(Json.s(fi, "finger"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("finger", f);
                    item.addProperty("imageUrl", imageUrl(Json.s(fi, "imageUrl")));
                    data.add(item);
                }
            }
        }
        JsonObject horn = new JsonObject();
        horn.addProperty("left", Json.s(Json.obj(o, "horn"), "left"));
        horn.addProperty("right", Json.s(Json.obj(o, "horn"), "right"));
        Reply reply = ok(data);
        reply.envelope.add("horn", horn);
        return reply;
    }

    private Reply upload(Request r) {
        Request.FilePart part = null;
        for (Request.FilePart f : r.files) {
            if (part == null || "upload".equals(f.name) || "update".equals(f.name)) {
                part = f;
            }
        }
        byte[] bytes = part != null ? part.bytes : r.rawBody;
        if (bytes == null || bytes.length == 0) {
            return fail("未收到上传的文件");
        }
        JsonObject d = new JsonObject();
        d.addProperty("file_md5", store(bytes));
        return ok(d);
    }

    private Reply image(String name) {
        byte[] b = images.get(name);
        if (b == null) {
            for (JsonElement e : Json.arr(tables, "elfs")) {
                if (name.equals(Json.s(e.getAsJsonObject(), "cover"))) {
                    b = Png.cover(name);
                    images.put(name, b);
                }
            }
        }
        if (b == null) {
            return raw(404, "text/plain;charset=UTF-8", ("no image " + name).getBytes(StandardCharsets.UTF_8));
        }
        return raw(200, imageType(b), b);
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            return "image/jpeg";
        }
        if (b.length > 1 && b[0] == 'B' && b[1] == 'M') {
            return "image/bmp";
        }
        if (b.length > 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    private Reply saveFingers(Request r, JsonObject u, boolean update) {
        JsonObject o = findOrder(r, u);
        if (o == null) {
            return fail("订单不存在");
        }
        int st = status(o);
        if (st != 11 && st != 12 && st != 13) {
            return fail("当前订单状态（" + statusName(st) + "）不可提交采集数据");
        }
        if (userType(u) < 1 || userType(u) > 3) {
            return fail("您没有采集权限");
        }
        String collector = Json.s(o, "collectorUserId");
        if (!collector.isEmpty() && !collector.equals(uid(u)) && userType(u) == 1) {
            return fail("该订单不是您的采集订单");
        }
        JsonArray sent;
        try {
            String text = r.str("fingers").trim();
            sent = text.isEmpty() ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
        } catch (Exception e) {
            return fail("指纹数据格式错误");
        }
        JsonArray stored = Json.arr(o, "fingers");
        for (JsonElement e : sent) {
            JsonObject f = e.getAsJsonObject();
            String finger = Json.s(f, "finger");
            if (finger.isEmpty()) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("finger", finger);
            entry.addProperty("imageUrl", imageUrl(Json.s(f, "imageUrl")));
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (finger.equals(Json.s(stored.get(i).getAsJsonObject(), "finger"))) {
                    stored.remove(i);
                }
            }
            stored.add(entry);
        }
        o.add("fingers", stored);
        JsonObject horn = Json.obj(o, "horn");
        if (!r.str("leftHorn").trim().isEmpty()) {
            horn.addProperty("left", r.str("leftHorn").trim());
        }
        if (!r.str("rightHorn").trim().isEmpty()) {
            horn.addProperty("right", r.str("rightHorn").trim());
        }
        o.add("horn", horn);
        if (collector.isEmpty()) {
            o.addProperty("collectorUserId", uid(u));
        }
        markNode(o, "finishCollection", u, 13, "完成采集");
        String what = update ? "重新采集上传" : "采集上传";
        if (st != 13) {
            setStatus(o, 13, u, what, sent.size() + " 枚指纹");
        } else {
            historyNode(o, u, what, sent.size() + " 枚指纹");
        }
        return ok(statusData(o));
    }

    // ================================================================== interpretation

    private Reply interpretationInfo(Request r, JsonObject u) {
        JsonObject o = findOrder(r, u);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonArray data = new JsonArray();
        for (String f : FINGER_ORDER) {
            for (JsonElement e : Json.arr(o, "interpretations")) {
                JsonObject it = e.getAsJsonObject();
                if (f.equals(Json.s(it, "finger"))) {
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"finger", "fcode", "lrc", "rrc", "fallcode", "sub_fcode"}) {
                        item.addProperty(k, Json.s(it, k));
                    }
                    data.add(item);
                }
            }
        }
        return ok(data);
    }

    private Reply saveInterpretations(Request r, JsonObject u) {
        JsonObject o = findOrder(r, u);
        if (o == null) {
            return fail("订单不存在");
        }
        int st = status(o);
        if (st != 13 && st != 20 && st != 21 && st != 24 && st != 26) {
            return fail("当前订单状态（" + statusName(st) + "）不可提交判读数据");
        }
        if (userType(u) != 2 && userType(u) != 3) {
            return fail("您没有判读权限");
        }
        JsonArray sent;
        try {
            sent = JsonParser.parseString(r.str("interpretations").trim()).getAsJsonArray();
        } catch (Exception e) {
            return fail("判读数据格式错误");
        }
        if (sent.size() == 0) {
            return fail("判读数据为空");
        }
        JsonArray stored = Json.arr(o, "interpretations");
        for (JsonElement e : sent) {
            JsonObject f = e.getAsJsonObject();
            String finger = Json.s(f, "finger");
            if (finger.isEmpty()) {
                continue;
            }
            JsonObject entry = null;
            for (JsonElement s : stored) {
                if (finger.equals(Json.s(s.getAsJsonObject(), "finger"))) {
                    entry = s.getAsJsonObject();
                }
            }
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("finger", finger);
                stored.add(entry);
            }
            for (String k : new String[]{"fcode", "lrc", "rrc", "fallcode"}) {
                if (Json.has(f, k)) {
                    entry.addProperty(k, Json.s(f, k));
                }
            }
            if (Json.has(f, "subFcode")) {
                entry.addProperty("sub_fcode", Json.s(f, "subFcode"));
            } else if (Json.has(f, "sub_fcode")) {
                entry.addProperty("sub_fcode", Json.s(f, "sub_fcode"));
            }
        }
        o.add("interpretations", stored);
        if (Json.s(o, "interpreterUserId").isEmpty() && (st == 13 || st == 20 || st == 21)) {
            o.addProperty("interpreterUserId", uid(u));
        }
        String what = "判读上传";
        if (st == 24) {
            o.addProperty("recheckLevel", 1);
            what = "一级复核完成";
        } else if (st == 26) {
            o.addProperty("recheckLevel", 2);
            what = "二级复核完成";
        }
        markNode(o, "finishInterpreta", u, 22, "完成判读");
        setStatus(o, 22, u, what, sent.size() + " 指判读");
        return ok(statusData(o));
    }

    private Reply resetOrder(Request r, JsonObject u) {
        JsonObject o = findOrder(r, u);
        if (o == null) {
            return fail("订单不存在");
        }
        int st = status(o);
        if (st != 13 && st != 20 && st != 21 && st != 24 && st != 26) {
            return fail("当前订单状态（" + statusName(st) + "）不可退回重新采集");
        }
        String remark = r.str("remark").trim();
        if (remark.isEmpty()) {
            return fail("请填写不合格原因");
        }
        o.addProperty("remark", remark);
        setStatus(o, 12, u, "采集不合格", remark);
        return ok(statusData(o));
    }

    // ================================================================== analysis and reports

    private JsonObject analysable(Request r, JsonObject u) {
        JsonObject o = findOrder(r, u);
        if (o == null || Json.arr(o, "interpretations").size() == 0) {
            return null;
        }
        return o;
    }

    private Reply noAnalysis(Request r, JsonObject u) {
        return findOrder(r, u) == null ? fail("订单不存在") : fail("该订单暂无判读数据");
    }

    private Reply analysisInfo(Request r, JsonObject u) {
        JsonObject o = analysable(r, u);
        return o == null ? noAnalysis(r, u) : ok(analysis(o).figures());
    }

    private Reply analysisSetting(Request r, JsonObject u) {
        JsonObject o = analysable(r, u);
        if (o == null) {
            return noAnalysis(r, u);
        }
        Analysis a = analysis(o);
        if (r.intParam("type", 1) == 1) {
            return ok(a.simpleSetting());
        }
        JsonObject body = a.complexSetting();
        if (Json.has(o, "settings") && o.get("settings").isJsonObject()) {
            Analysis.markSaved(body, o.getAsJsonObject("settings"));
        }
        return ok(body);
    }

    private Reply saveAnalysisRemark(Request r, JsonObject u) {
        JsonObject o = findOrder(r, u);
        if (o == null) {
            return fail("订单不存在");
        }
        if (userType(u) != 3) {
            return fail("您没有分析权限");
        }
        String remark = r.str("remark");
        if (!remark.trim().isEmpty()) {
            o.addProperty("analysisRemark", remark);
        }
        int kind = 0;
        String elfText = r.str("elfId").trim();
        if (!elfText.isEmpty()) {
            int elfId = r.intParam("elfId", -1);
            if (analysis(o).elf(elfId) == null) {
                return fail("精灵不存在");
            }
            o.addProperty("elfId", elfId);
            kind = 1;
        }
        String settings = r.str("settings").trim();
        if (!settings.isEmpty()) {
            try {
                o.add("settings", JsonParser.parseString(settings).getAsJsonObject());
            } catch (Exception e) {
                return fail("配置数据格式错误");
            }
            int type = r.intParam("type", 2);
            // all reports (20) with the simple report's elf: every report is configured at once
            kind = type == 20 && kind == 1 ? 20 : type >= 2 && type <= 5 ? type : 2;
        }
        if (kind != 0) {
            int old = Json.i(o, "settingsStatus", 0);
            int now = old == 0 || old == kind ? kind : 20;
            o.addProperty("settingsStatus", now);
            historyNode(o, u, kind == 1 ? "保存简版报告配置" : "保存报告配置", null);
            int reportType = Json.i(o, "reportType", 1);
            boolean complete = reportType == 20 ? now == 20 : (now == reportType || now == 20);
            int st = status(o);
            // the analysis is finished with the analyst's postscript (32: 完成分析附言待审核)
            if (complete && !remark.trim().isEmpty() && (st == 31 || st == 34)) {
                markNode(o, "finishAnalysis", u, 32, "完成分析");
                if (!Json.s(o, "analysisRemark").isEmpty()) {
                    o.getAsJsonObject("finishAnalysis").addProperty("analysisRemark", Json.s(o, "analysisRemark"));
                }
                setStatus(o, 32, u, "完成分析", null);
            }
        } else if (!remark.trim().isEmpty()) {
            historyNode(o, u, "保存附言", remark);
        }
        JsonObject d = statusData(o);
        d.addProperty("settingsStatus", Json.i(o, "settingsStatus", 0));
        return ok(d);
    }

    private Reply presentation(Request r, JsonObject u) {
        JsonObject o = analysable(r, u);
        if (o == null) {
            return noAnalysis(r, u);
        }
        Analysis a = analysis(o);
        JsonObject elf = a.elf(Json.i(o, "elfId", -1));
        if (elf == null && a.elfs().size() > 0) {
            elf = a.elfs().get(0).getAsJsonObject();
        }
        return ok(a.presentation(elf, users.get(Json.s(o, "analystUserId"))));
    }

    private Reply seniorReport(Request r, JsonObject u) {
        JsonObject o = analysable(r, u);
        if (o == null) {
            return noAnalysis(r, u);
        }
        Analysis a = analysis(o);
        JsonObject d = a.figures();
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("collectName", Json.s(o, "collectName"));
        userInfo.addProperty("collectBirthday", Json.s(o, "collectBirthday"));
        if (o.has("collectGender")) {
            userInfo.add("collectGender", o.get("collectGender"));
        }
        d.add("userInfo", userInfo);
        JsonObject settings = Json.obj(o, "settings").deepCopy();
        a.addStudentSections(settings);
        d.add("settings", settings);
        return ok(d);
    }

    private Reply remarkTemplates() {
        if (templates.size() == 0) {
            // no templates: no data at all (the app shows "没有任何引用模板" for a missing list)
            return envelope(0, "success", null);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : templates) {
            JsonObject t = new JsonObject();
            t.addProperty("remark", e.isJsonObject() ? Json.s(e.getAsJsonObject(), "remark") : e.getAsString());
            out.add(t);
        }
        return ok(out);
    }

    private Reply reportPdf(String name) {
        String id = name;
        if (id.endsWith(".pdf")) {
            id = id.substring(0, id.length() - 4);
        }
        if (id.startsWith("report")) {
            id = id.substring("report".length());
        }
        while (id.startsWith("_") || id.startsWith("-") || id.startsWith("/")) {
            id = id.substring(1);
        }
        JsonObject o = orders.get(id);
        if (o == null || Json.arr(o, "interpretations").size() == 0) {
            return raw(404, "text/plain;charset=UTF-8", ("no report " + name).getBytes(StandardCharsets.UTF_8));
        }
        Analysis a = analysis(o);
        String[] typeNames = {"", "简版报告", "综合报告", "学生报告", "豪华报告", "高中报告"};
        int rt = Json.i(o, "reportType", 1);
        String typeName = rt >= 1 && rt <= 5 ? typeNames[rt] : "全部报告";
        return raw(200, "application/pdf", a.pdf(typeName, a.elf(Json.i(o, "elfId", -1))));
    }

    private Reply protocolPdf() {
        List<String> lines = new ArrayList<>();
        for (JsonElement e : Json.arr(tables, "equipmentLoanProtocol")) {
            lines.add(e.getAsString());
        }
        return raw(200, "application/pdf", new Pdf().page("采集设备借用协议", lines).build());
    }

    // ================================================================== income

    private static Set<Integer> typeFilter(Request r) {
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
            if ("type".equals(e.getKey()) || e.getKey().startsWith("type[")) {
                values.addAll(e.getValue());
            }
        }
        Set<Integer> out = new HashSet<>();
        for (String v : values) {
            String t = v.replace("[", "").replace("]", "").trim();
            for (String part : t.split(",")) {
                try {
                    out.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException ignored) {
                    // e.g. "[I@1b2c3d": an array's identity text carries no types, so no filter
                }
            }
        }
        return out;
    }

    private List<JsonObject> revenuesOf(JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rv : revenues) {
            if (uid(u).equals(Json.s(rv, "userId"))) {
                list.add(rv);
            }
        }
        return list;
    }

    private Reply userRevenues(Request r, JsonObject u) {
        Set<Integer> types = typeFilter(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rv : revenuesOf(u)) {
            if (types.isEmpty() || types.contains(Json.i(rv, "type", 0))) {
                list.add(rv);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject rv : page(list, r, "createdTimestamp")) {
            JsonObject e = new JsonObject();
            e.addProperty("revenueId", Json.s(rv, "revenueId"));
            e.addProperty("type", Json.i(rv, "type", 0));
            e.addProperty("price", Json.s(rv, "price"));
            e.addProperty("createdTimestamp", Json.l(rv, "createdTimestamp", 0));
            e.addProperty("payerRemark", Json.s(rv, "payerRemark"));
            e.addProperty("payerPhone", Json.s(rv, "payerPhone"));
            e.addProperty("orderId", Json.s(rv, "orderId"));
            out.add(e);
        }
        return ok(out);
    }

    private Reply revenueStat(JsonObject u) {
        double all = 0;
        double[] byType = new double[8];
        for (JsonObject rv : revenuesOf(u)) {
            double price;
            try {
                price = Double.parseDouble(Json.s(rv, "price"));
            } catch (NumberFormatException e) {
                price = 0;
            }
            all += price;
            int type = Json.i(rv, "type", 0);
            if (type >= 0 && type < byType.length) {
                byType[type] += price;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("allPrice", money(all));
        s.addProperty("collectionPrice", money(byType[2]));
        s.addProperty("interpretaPrice", money(byType[3]));
        s.addProperty("analysisPrice", money(byType[4]));
        return ok(s);
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    // ================================================================== user info

    private JsonObject userInfo(JsonObject u) {
        JsonObject info = Json.obj(u, "info");
        JsonObject e = new JsonObject();
        e.addProperty("userName", Json.s(u, "userName"));
        e.addProperty("gender", Json.i(u, "gender", 0));
        e.addProperty("phoneNumber", Json.s(u, "phone"));
        e.addProperty("occupationType", Json.s(u, "occupationType"));
        e.addProperty("occupationCompany", Json.s(u, "occupationCompany"));
        int filled = 0;
        int total = 0;
        for (String k : new String[]{"userName", "phoneNumber", "occupationType", "occupationCompany"}) {
            total++;
            filled += Json.s(e, k).isEmpty() ? 0 : 1;
        }
        for (String k : INFO_FIELDS) {
            total++;
            if (!Json.s(info, k).isEmpty()) {
                filled++;
                e.addProperty(k, Json.s(info, k));
            }
        }
        for (String k : BANK_FIELDS) {
            total++;
            filled += Json.s(info, k).isEmpty() ? 0 : 1;
            e.addProperty(k, Json.s(info, k));
        }
        JsonArray images = new JsonArray();
        for (String k : CERT_SLOTS) {
            total++;
            String url = imageUrl(Json.s(info, k));
            e.addProperty(k, url);
            if (!url.isEmpty()) {
                filled++;
                images.add(url);
            }
        }
        e.add("images", images);
        e.addProperty("completenessRate", String.valueOf(filled * 100 / total));
        return e;
    }

    private Reply saveBankInfo(Request r, JsonObject u) {
        JsonObject info = Json.obj(u, "info");
        int n = 0;
        for (String k : BANK_FIELDS) {
            String v = r.str(k).trim();
            if (!v.isEmpty()) {
                info.addProperty(k, v);
                n++;
            }
        }
        if (n == 0) {
            return fail("未检测到任何需要提交的银行信息");
        }
        u.add("info", info);
        return ok(userInfo(u));
    }

    private Reply saveCertInfo(Request r, JsonObject u) {
        JsonObject info = Json.obj(u, "info");
        int n = 0;
        for (String k : CERT_SLOTS) {
            String v = r.str(k).trim();
            if (!v.isEmpty()) {
                info.addProperty(k, v);
                n++;
            }
        }
        if (n == 0) {
            return fail("未检测到任何证件图片");
        }
        u.add("info", info);
        return ok(userInfo(u));
    }
}
