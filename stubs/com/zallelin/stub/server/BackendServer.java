// Stand-in for the servers the app talks to: the vendor backend (app.vendor.example/jcloud, api.vendor.example/pushServer and /intlsso) and the third-party Seniverse weather, Strava and Google Places APIs; an in-memory HTTP server on 127.0.0.1.
package com.zallelin.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;

public class BackendServer {
    // Vendor URLs it hands out (files, avatars); requests for them come back here through the app's setting.
    static final String FILES = "https://app.vendor.example/jcloud/files/";
    static final String APP_KEY = "YOUR_APP_KEY", APP_SECRET = "YOUR_APP_SECRET";
    static final long PK_ACT = 1;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();

    private final Map<String, User> accounts = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private final List<JsonObject> contacts = new ArrayList<>(), sos = new ArrayList<>(), banners = new ArrayList<>(), dials = new ArrayList<>(), languages = new ArrayList<>(), stations = new ArrayList<>(), places = new ArrayList<>();
    private final Map<String, JsonObject> firmware = new HashMap<>(), lastTimes = new HashMap<>();
    private final Map<String, Map<String, TreeMap<String, JsonElement>>> uploads = new HashMap<>();
    private final Map<Long, JsonObject> events = new TreeMap<>();
    private final Map<Long, Map<String, Integer>> members = new HashMap<>();
    private final Map<Long, Team> teams = new TreeMap<>();
    private final Set<String> likes = new HashSet<>();
    private final Map<String, Long> stravaCodes = new HashMap<>(), stravaTokens = new HashMap<>();
    private String appVersion, gpsFile, pkName = "", pkStart, pkEnd;
    private int nextUid = 10001, nextId = 1;

    static class User {
        int uid;
        String account, salt, pwdHash;
        JsonObject profile = new JsonObject();
    }

    static class Code {
        String code, reqType;
        long sentAt;
        int sentToday;
        boolean verified;
    }

    static class Team {
        long id;
        String name;
        Map<String, String> members = new LinkedHashMap<>();
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Reply {
        final int status;
        final Object body;
        final String location;

        Reply(int status, Object body, String location) {
            this.status = status;
            this.body = body;
            this.location = location;
        }
    }

    static class Req {
        String path, auth;
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        JsonObject json;

        String s(String k) {
            return p.containsKey(k) ? p.get(k) : json != null && json.has(k) && !json.get(k).isJsonNull() ? json.get(k).getAsString() : null;
        }

        long l(String k) {
            String v = s(k);
            return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
        System.out.println("backend stand-in on " + server.url() + "  (run the app with -Dzallelin.backend=" + server.url() + ")");
    }

    // Port 0 picks a free port.
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        routeAccounts();
        routeContacts();
        routeContent();
        routeEvents();
        routeThirdParty();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task);
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // The last SMS or e-mail code issued to an account ("0086-13800000000" or an address).
    public synchronized String lastCode(String account) {
        Code c = codes.get(account);
        return c == null ? null : c.code;
    }

    // Everything posted to a path that the server only records (SOS alerts, logs, feedback, push registrations, ...).
    public synchronized List<JsonObject> received(String path) {
        return received.getOrDefault(path, new ArrayList<>());
    }

    private JsonObject keep(Req r) {
        JsonObject o = r.json != null ? r.json.deepCopy() : gson.toJsonTree(r.p).getAsJsonObject();
        received.computeIfAbsent(r.path, k -> new ArrayList<>()).add(o);
        return o;
    }

    // What the app uploaded for a user: dataType -> time -> dataDetail.
    public synchronized Map<String, TreeMap<String, JsonElement>> uploads(String uid) {
        return uploads.get(uid);
    }

    public synchronized void publishFirmware(String type, String version, byte[] bin) {
        firmware.put(type, obj("version", version, "url", file("fw_" + type + "_" + version + ".bin", bin)));
    }

    public synchronized void publishApp(String version) {
        appVersion = version;
    }

    public synchronized void publishGpsFile(String name, byte[] data) {
        gpsFile = file(name, data);
    }

    public synchronized void publishLanguage(String type, String language, byte[] bin) {
        languages.add(obj("type", type, "language", language, "langUrl", file("lang_" + type + "_" + language + ".bin", bin)));
    }

    public synchronized void publishDial(String type, String style, String title, byte[] img, byte[] bin) {
        String name = "dial_" + type + "_" + dials.size();
        dials.add(obj("devType", type, "style", style, "type", 0, "title", title, "img", file(name + ".png", img), "bin", file(name + ".bin", bin)));
    }

    public synchronized void publishBanner(String language, String type, String title, byte[] img) {
        banners.add(obj("actId", banners.size() + 1, "language", language, "type", type, "title", title, "url", file("banner_" + banners.size() + ".png", img)));
    }

    // A team of the one PK, which runs 30 days from its first team.
    public synchronized long publishTeam(String pk, String name) {
        pkName = pk;
        if (pkStart == null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            pkStart = f.format(new Date());
            pkEnd = f.format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        }
        Team t = new Team();
        t.id = teams.size() + 1;
        t.name = name;
        teams.put(t.id, t);
        return t.id;
    }

    public synchronized void publishPlace(String name, String vicinity, double lat, double lng) {
        places.add(obj("name", name, "vicinity", vicinity, "geometry", obj("location", obj("lat", lat, "lng", lng))));
    }

    // A weather observation, found by city name or as the nearest to a "lat:lng" location.
    public synchronized void setWeather(String city, double lat, double lng, String code, int temperature) {
        stations.removeIf(s -> s.get("name").getAsString().equals(city));
        stations.add(obj("name", city, "lat", lat, "lng", lng, "code", code, "temperature", String.valueOf(temperature)));
    }

    private void route(String paths, Handler h) {
        for (String path : paths.split(" ")) {
            routes.put(path, h);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = parse(ex);
            Handler h = routes.get(r.path);
            if (h == null && r.path.startsWith("/jcloud/files/")) {
                h = q -> files.containsKey(q.path.substring(14)) ? files.get(q.path.substring(14)) : new Reply(404, obj("message", "Not Found"), null);
            }
            synchronized (this) {
                out = h == null ? new Reply(404, obj("message", "Not Found"), null) : h.handle(r);
            }
        } catch (Exception e) {
            out = new Reply(500, obj("message", String.valueOf(e)), null);
        }
        int status = 200;
        if (out instanceof Reply) {
            status = ((Reply) out).status;
            if (((Reply) out).location != null) {
                ex.getResponseHeaders().add("Location", ((Reply) out).location);
            }
            out = ((Reply) out).body;
        }
        byte[] body = out instanceof byte[] ? (byte[]) out : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (type.startsWith("application/json")) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), r);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = between(head, "name=\"");
            if (head.contains("filename=\"")) {
                r.files.put(name, content);
                r.p.put(name + ".filename", between(head, "filename=\""));
            } else {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String between(String s, String open) {
        int i = s.indexOf(open) + open.length();
        return s.substring(i, s.indexOf('"', i));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private JsonObject ok(Object data) {
        return obj("msgCode", 1, "msgInfo", "success", "data", data);
    }

    private JsonObject result(int code, String info) {
        return obj("msgCode", code, "msgInfo", info);
    }

    private JsonObject coded(int code, Object data) {
        return obj("code", code, "msg", code == 1 ? "success" : "fail", "data", data);
    }

    private String file(String name, byte[] data) {
        files.put(name, data);
        return FILES + name;
    }

    private static String hex(String algorithm, String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // The app signs with SHA1 over "k=v&..." of every field plus its secret, keys sorted.
    private boolean signed(Req r) throws Exception {
        if (!APP_KEY.equals(r.p.get("appkey")) || r.p.get("sign") == null) {
            return false;
        }
        TreeMap<String, String> fields = new TreeMap<>(r.p);
        fields.remove("sign");
        fields.put("secret", APP_SECRET);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return hex("SHA-1", sb.toString()).equalsIgnoreCase(r.p.get("sign"));
    }

    private static String account(Req r) {
        return r.s("phone") != null ? r.s("phone") : r.s("userEmail") != null ? r.s("userEmail") : r.s("account");
    }

    private User user(String uid) {
        try {
            return users.get(Integer.parseInt(uid.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String nick(String uid) {
        User u = user(uid);
        return u == null ? "" : u.profile.get("nikeName").getAsString();
    }

    private User create(String account, String md5) throws Exception {
        User u = new User();
        u.uid = nextUid++;
        u.account = account;
        password(u, md5);
        u.profile = obj("uid", u.uid, "nikeName", "", "avatar", "", "birthday", "", "gender", "", "stature", 0, "weight", 0);
        accounts.put(account, u);
        users.put(u.uid, u);
        return u;
    }

    private void password(User u, String md5) throws Exception {
        u.salt = Long.toHexString(random.nextLong());
        u.pwdHash = hex("SHA-256", u.salt + md5);
    }

    private boolean verified(String account, String... reqTypes) {
        Code c = codes.get(account);
        if (c == null || !c.verified || !java.util.Arrays.asList(reqTypes).contains(c.reqType)) {
            return false;
        }
        codes.remove(account);
        return true;
    }

    private void routeAccounts() {
        route("/jcloud/usercenter/sms/send /jcloud/usercenter/sms/sendEmail", r -> {
            String account = account(r), reqType = r.s("reqType");
            boolean email = r.path.endsWith("Email");
            if (!signed(r)) {
                return result(2, "sign error");
            }
            if (email ? !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !account.matches("00\\d{1,4}-\\d{5,15}")) {
                return result(email ? 1221 : 1224, "format");
            }
            boolean register = "zc".equals(reqType) || "en_zc".equals(reqType);
            if (register && accounts.containsKey(account)) {
                return result(email ? 1016 : 1015, "exists");
            }
            if (!register && !accounts.containsKey(account)) {
                return result(1012, "no such user");
            }
            long now = System.currentTimeMillis();
            Code c = codes.get(account);
            boolean sameDay = c != null && now / 86400000L == c.sentAt / 86400000L;
            if (c != null && now - c.sentAt < 60000) {
                return result(1366, "too soon");
            }
            if (sameDay && c.sentToday >= 10) {
                return result(1367, "limit");
            }
            Code n = new Code();
            n.code = String.format("%06d", random.nextInt(1000000));
            n.reqType = reqType;
            n.sentAt = now;
            n.sentToday = sameDay ? c.sentToday + 1 : 1;
            codes.put(account, n);
            System.out.println("[backend] " + (email ? "e-mail" : "SMS") + " code for " + account + ": " + n.code);
            return ok(null);
        });
        route("/jcloud/usercenter/sms/verifyCode", r -> {
            Code c = codes.get(account(r));
            if (!signed(r) || c == null || !c.code.equals(r.s("code"))) {
                return result(1368, "wrong code");
            }
            if (System.currentTimeMillis() - c.sentAt > 10 * 60000) {
                return result(1369, "expired");
            }
            c.verified = true;
            return ok(null);
        });
        route("/jcloud/usercenter/user/v2/register", r -> {
            String account = account(r);
            if (accounts.containsKey(account)) {
                return result(r.s("phone") != null ? 1015 : 1016, "exists");
            }
            if (!signed(r) || !verified(account, "zc", "en_zc")) {
                return result(2, "not verified");
            }
            return ok(String.valueOf(create(account, r.s("userpwd")).uid));
        });
        route("/jcloud/usercenter/user/v2/retrieve", r -> {
            User u = accounts.get(account(r));
            if (u == null) {
                return result(1012, "no such user");
            }
            if (!signed(r) || !verified(u.account, "zh", "en_zh")) {
                return result(2, "not verified");
            }
            password(u, r.s("userpwd"));
            return ok(null);
        });
        route("/jcloud/usercenter/user/login /jcloud/usercenter/user/delete", r -> {
            User u = accounts.get(account(r));
            if (!signed(r)) {
                return result(2, "sign error");
            }
            if (u == null) {
                return result(1012, "no such user");
            }
            if (!hex("SHA-256", u.salt + r.s("userpwd")).equals(u.pwdHash)) {
                return result(1013, "wrong password");
            }
            if (r.path.endsWith("delete")) {
                String uid = String.valueOf(u.uid);
                accounts.remove(u.account);
                users.remove(u.uid);
                uploads.remove(uid);
                contacts.removeIf(c -> uid.equals(c.get("userId").getAsString()));
                sos.removeIf(c -> uid.equals(c.get("uid").getAsString()));
                for (Map<String, Integer> m : members.values()) {
                    m.remove(uid);
                }
                for (Team t : teams.values()) {
                    t.members.remove(uid);
                }
            }
            return ok(String.valueOf(u.uid));
        });
        route("/jcloud/usercenter/third/save", r -> {
            String account = r.s("platName") + ":" + r.s("openID");
            User u = accounts.containsKey(account) ? accounts.get(account) : create(account, Long.toHexString(random.nextLong()));
            return ok(String.valueOf(u.uid));
        });
        route("/jcloud/usercenter/userInfo/save", r -> {
            User u = user(r.s("uid"));
            if (u == null) {
                return result(1012, "no such user");
            }
            u.profile.addProperty("nikeName", r.s("nickname"));
            u.profile.addProperty("birthday", r.s("birthday"));
            u.profile.addProperty("gender", r.s("gender"));
            u.profile.addProperty("stature", Math.round(Double.parseDouble(r.s("stature"))));
            u.profile.addProperty("weight", Math.round(Double.parseDouble(r.s("weight"))));
            return ok(String.valueOf(u.uid));
        });
        route("/jcloud/usercenter/userInfo/avatar", r -> {
            User u = user(r.s("uid"));
            if (u == null || !r.files.containsKey("img")) {
                return result(2, "no image");
            }
            String url = file("avatar_" + u.uid + "_" + nextId++ + ".png", r.files.get("img"));
            u.profile.addProperty("avatar", url);
            return ok(url);
        });
        route("/jcloud/usercenter/userInfo/query /jcloud/user/queryActivate", r -> {
            User u = user(r.s("uid"));
            return u == null ? result(1012, "no such user") : ok(u.profile);
        });
    }

    private void routeContacts() {
        route("/jcloud/jchealth/contacts/add /jcloud/jchealth/contacts/update /jcloud/jchealth/contacts/del", r -> {
            String uid = r.s("userId");
            if (user(uid) == null) {
                return coded(1012, null);
            }
            contacts.removeIf(c -> c.get("id").getAsString().equals(r.s("id")) && uid.equals(c.get("userId").getAsString()));
            if (!r.path.endsWith("del")) {
                contacts.add(obj("id", r.s("id") != null ? r.s("id") : String.valueOf(nextId++), "userId", uid, "name", r.s("name"), "phone", r.s("phone")));
            }
            return coded(1, null);
        });
        route("/jcloud/jchealth/contacts/queryAll", r -> {
            JsonArray list = new JsonArray();
            contacts.stream().filter(c -> c.get("userId").getAsString().equals(r.s("userId"))).forEach(list::add);
            return coded(1, list);
        });
        route("/pushServer/api/sos/add /pushServer/api/sos/update", r -> {
            if (user(r.s("uid")) == null) {
                return result(1012, "no such user");
            }
            long id = r.path.endsWith("add") ? nextId++ : r.l("id");
            String remake = r.s("remake") != null ? r.s("remake") : sos.stream().filter(c -> c.get("id").getAsLong() == id)
                    .map(c -> c.get("remake").getAsString()).findFirst().orElse("");
            sos.removeIf(c -> c.get("id").getAsLong() == id);
            sos.add(obj("id", id, "uid", r.l("uid"), "uname", r.s("uname"), "phone", r.s("phone"), "remake", remake));
            return ok(null);
        });
        route("/pushServer/api/sos/delete", r -> sos.removeIf(c -> c.get("id").getAsLong() == r.l("id")) ? ok(null) : result(2, "no such contact"));
        route("/pushServer/api/sos/queryAll /pushServer/api/sos/sos", r -> {
            JsonArray list = new JsonArray();
            sos.stream().filter(c -> c.get("uid").getAsLong() == r.l("uid")).forEach(list::add);
            if (r.path.endsWith("sos")) {
                keep(r).add("notified", list);
            }
            return ok(list);
        });
    }

    private void routeContent() {
        route("/jcloud/devicesp/firmware/v2/update", r -> {
            JsonObject fw = firmware.get(r.s("type"));
            boolean newer = fw != null && Long.parseLong(fw.get("version").getAsString().replace(".", "")) > Long.parseLong(r.s("version"));
            return newer ? coded(1052, fw) : coded(1051, null);
        });
        route("/jcloud/devicesp/appupdate/query", r -> appVersion != null && newer(appVersion, r.s("version")) ? coded(1, obj("version", appVersion)) : coded(2, null));
        route("/jcloud/devicesp/gps/update", r -> gpsFile == null ? result(2, "no file") : ok(gpsFile));
        route("/jcloud/devicesp/language/query", r -> {
            JsonArray list = new JsonArray();
            languages.stream().filter(l -> l.get("type").getAsString().equals(r.s("type"))).forEach(list::add);
            return coded(1, list);
        });
        route("/jcloud/devicesp/dial/query", r -> {
            Map<String, JsonArray> styles = new LinkedHashMap<>();
            dials.stream().filter(d -> d.get("devType").getAsString().equals(r.s("type")))
                    .forEach(d -> styles.computeIfAbsent(d.get("style").getAsString(), k -> new JsonArray()).add(d));
            JsonArray list = new JsonArray();
            styles.forEach((style, dial) -> list.add(obj("style", style, "dial", dial)));
            return coded(1, list);
        });
        route("/jcloud/jclifedata/appResources/queryBanner", r -> {
            JsonArray list = new JsonArray();
            String lang = String.valueOf(r.s("language"));
            banners.stream().filter(b -> lang.startsWith(b.get("language").getAsString().substring(0, 2))).forEach(list::add);
            return ok(list);
        });
        route("/jcloud/jclifedata/data/save /jcloud/jclifedata/data/saveGps", r -> {
            if (r.json == null || user(r.s("uid")) == null) {
                return result(2, "no user");
            }
            TreeMap<String, JsonElement> kept = uploads.computeIfAbsent(r.s("uid"), k -> new HashMap<>())
                    .computeIfAbsent(r.s("dataType"), k -> new TreeMap<>());
            for (JsonElement e : r.json.getAsJsonArray("dataTotal")) {
                kept.put(e.getAsJsonObject().get("time").getAsString(), e.getAsJsonObject().get("dataDetail"));
            }
            return ok(null);
        });
        route("/jcloud/jclifedata/bgmuser/prediction", r -> {
            keep(r);
            JsonArray ppg = r.json.getAsJsonArray("ppgData");
            // The prediction model itself is out of reach: any complete record is reported as normal.
            return ppg == null || ppg.size() == 0 ? result(2, "no data") : ok(obj("bgmStatus", "normal", "predictProbability", 1.0));
        });
        route("/jcloud/jclifedata/bgmuser/save /jcloud/usercenter/applog/save /jcloud/jclifedata/push/save", r -> {
            keep(r);
            return ok(null);
        });
        route("/intlsso/opinion/save", r -> {
            String email = r.s("email");
            if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return result(1221, "email format");
            }
            keep(r);
            return ok(null);
        });
        route("/jcloud/share/upImg /jcloud/jclifedata/activites/uploadPoster", r -> {
            byte[] img = r.files.isEmpty() ? null : r.files.values().iterator().next();
            return img == null ? result(2, "no image") : ok(file("img_" + nextId++ + ".png", img));
        });
        route("/jcloud/jclifedata/strava/queryLastTime /jcloud/jclifedata/strava/saveLastTime", r -> {
            String key = "strava/" + r.s("uid") + "/" + r.s("mac");
            if (r.path.endsWith("saveLastTime")) {
                lastTimes.put(key, obj("time", r.s("time")));
            }
            return ok(lastTimes.containsKey(key) ? lastTimes.get(key).get("time") : null);
        });
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    // Sport records: time -> [mode, heart, seconds, steps, pace seconds, calories, km].
    private TreeMap<String, double[]> sports(String uid) {
        TreeMap<String, double[]> out = new TreeMap<>();
        Map<String, TreeMap<String, JsonElement>> u = uploads.get(uid);
        if (u != null && u.containsKey("sportTypeData")) {
            u.get("sportTypeData").forEach((time, d) -> out.put(time, numbers(d.getAsJsonArray())));
        }
        return out;
    }

    private static double[] numbers(JsonArray a) {
        double[] v = new double[a.size()];
        for (int i = 0; i < v.length; i++) {
            String s = a.get(i).isJsonNull() ? "0" : a.get(i).getAsString().trim();
            double n = 0;
            for (String part : s.split(":")) {
                n = s.contains(":") ? n * 60 + Double.parseDouble(part) : Double.parseDouble(part.isEmpty() ? "0" : part);
            }
            v[i] = n;
        }
        return v;
    }

    private static String day(String time) {
        return time.replace('-', '.').substring(0, Math.min(10, time.length()));
    }

    // min in the low byte, seconds above it, as the day ranking and the PK results read it.
    private static int pace(double seconds, double km) {
        if (km <= 0) {
            return 0;
        }
        int perKm = (int) Math.round(seconds / km);
        return perKm / 60 + (perKm % 60) * 256;
    }

    // The day ranking reads a packed pace, the month and event rankings seconds per km; active time is in minutes.
    private JsonObject rankEntry(String uid, double km, double seconds, long steps, int days, String likeKey, String viewer, boolean packed) {
        User u = user(uid);
        int liked = 0;
        for (String l : likes) {
            liked += l.startsWith(likeKey + ":") ? 1 : 0;
        }
        return obj("uid", Long.parseLong(uid), "nickname", nick(uid), "avatar", u == null ? "" : u.profile.get("avatar").getAsString(),
                "distance", km, "pace", packed ? pace(seconds, km) : km > 0 ? (int) Math.round(seconds / km) : 0, "step", steps, "days", days, "activeTime", (int) Math.round(seconds / 60),
                "like", liked, "status", likes.contains(likeKey + ":" + viewer) ? 1 : 0);
    }

    // Longest distance first: the screens keep the server's order for distance.
    private JsonObject rank(String from, String to, String likePrefix, Iterable<String> who, String viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (String uid : who) {
            double km = 0, seconds = 0;
            long steps = 0;
            Set<String> days = new TreeSet<>();
            Map<String, TreeMap<String, JsonElement>> u = uploads.get(uid);
            for (Map.Entry<String, double[]> s : sports(uid).entrySet()) {
                if (day(s.getKey()).compareTo(from) >= 0 && day(s.getKey()).compareTo(to) <= 0) {
                    seconds += s.getValue()[2];
                    km += s.getValue()[6];
                    days.add(day(s.getKey()));
                }
            }
            if (likePrefix == null && u != null && u.containsKey("totalSportData")) {
                days.clear();
                for (Map.Entry<String, JsonElement> t : u.get("totalSportData").entrySet()) {
                    double[] v = numbers(t.getValue().getAsJsonArray());
                    if (day(t.getKey()).compareTo(from) >= 0 && day(t.getKey()).compareTo(to) <= 0) {
                        steps += (long) v[0];
                        if (v[0] >= v[4] && v[4] > 0) {
                            days.add(day(t.getKey()));
                        }
                    }
                }
            }
            if (steps > 0 || km > 0 || likePrefix != null) {
                list.add(rankEntry(uid, km, seconds, steps, days.size(), likePrefix == null ? "rank:" + uid : likePrefix + uid, viewer, likePrefix == null && from.length() == 10));
            }
        }
        list.sort((a, b) -> Double.compare(b.get("distance").getAsDouble(), a.get("distance").getAsDouble()));
        return ok(list);
    }

    private JsonObject event(long actId, String viewer) {
        JsonObject e = events.get(actId).deepCopy();
        Map<String, Integer> m = members.get(actId);
        long joined = m.values().stream().filter(s -> s == 1).count();
        e.addProperty("joinNumber", joined);
        boolean ended = day(e.get("end").getAsString()).compareTo(new SimpleDateFormat("yyyy.MM.dd").format(new Date())) < 0;
        e.addProperty("availably", ended ? 3 : joined < e.get("number").getAsLong() ? 1 : 4);
        e.addProperty("state", m.getOrDefault(viewer, 0));
        return e;
    }

    private void routeEvents() {
        route("/jcloud/jclifedata/activites/create", r -> {
            if (user(r.s("uid")) == null) {
                return result(1012, "no such user");
            }
            long id = 100 + nextId++;
            events.put(id, obj("actId", id, "createrUid", r.l("uid"), "title", r.s("title"), "type", r.s("type"), "sportType", r.s("sportType"),
                    "start", r.s("start"), "end", r.s("end"), "address", r.s("address"), "createrName", r.s("createrName"), "nickname", nick(r.s("uid")),
                    "detail", r.s("detail"), "number", r.l("number"), "signupTime", r.s("signupTime"), "imgUrl", r.s("imgUrl"),
                    "audit", Boolean.parseBoolean(r.s("audit"))));
            members.put(id, new LinkedHashMap<>());
            members.get(id).put(r.s("uid"), 1);
            return ok(id);
        });
        route("/jcloud/jclifedata/activites/queryAll /jcloud/jclifedata/activites/query", r -> {
            JsonArray list = new JsonArray();
            String uid = String.valueOf(r.s("uid"));
            for (long id : events.keySet()) {
                list.add(event(id, uid));
            }
            if (!teams.isEmpty()) {
                list.add(obj("actId", PK_ACT, "type", "pk", "title", pkName, "start", pkStart, "end", pkEnd, "availably", 1, "number", 9999,
                        "joinNumber", teams.values().stream().mapToInt(t -> t.members.size()).sum(),
                        "state", teams.values().stream().anyMatch(t -> t.members.containsKey(uid)) ? 1 : 0));
            }
            return ok(list);
        });
        route("/jcloud/jclifedata/activites/queryAuditAll", r -> {
            JsonArray list = new JsonArray();
            for (long id : events.keySet()) {
                if (events.get(id).get("createrUid").getAsString().equals(r.s("uid"))) {
                    members.get(id).forEach((uid, state) -> {
                        if (state == 2) {
                            JsonObject e = event(id, uid);
                            e.addProperty("applyUid", Long.parseLong(uid));
                            e.addProperty("nickname", nick(uid));
                            list.add(e);
                        }
                    });
                }
            }
            return ok(list);
        });
        route("/jcloud/jclifedata/activites/join /jcloud/jclifedata/activites/quit /jcloud/jclifedata/activites/delete /jcloud/jclifedata/activites/saveAuditResult", r -> {
            keep(r);
            long id = r.l("actId");
            String uid = r.s("uid");
            if (!events.containsKey(id) || user(uid) == null) {
                return result(2, "失败");
            }
            Map<String, Integer> m = members.get(id);
            JsonObject e = event(id, uid);
            if (r.path.endsWith("join")) {
                if (m.getOrDefault(uid, 3) != 3) {
                    return result(m.get(uid) == 1 ? 7305 : 7307, "already joined");
                }
                if (e.get("availably").getAsInt() == 3) {
                    return result(7304, "expired");
                }
                if (e.get("availably").getAsInt() == 4) {
                    return result(7303, "full");
                }
                m.put(uid, e.get("audit").getAsBoolean() ? 2 : 1);
                return result(m.get(uid) == 1 ? 7302 : 7307, "joined");
            } else if (r.path.endsWith("quit")) {
                m.remove(uid);
            } else if (r.path.endsWith("delete")) {
                if (!events.get(id).get("createrUid").getAsString().equals(uid)) {
                    return result(2, "not the creator");
                }
                events.remove(id);
                members.remove(id);
            } else {
                m.put(uid, "1".equals(r.s("result")) ? 1 : 3);
            }
            return ok(null);
        });
        route("/jcloud/jclifedata/activites/queryUserState", r -> {
            String uid = r.s("uid");
            List<Long> joined = new ArrayList<>();
            members.forEach((id, m) -> {
                if (m.getOrDefault(uid, 0) == 1) {
                    joined.add(id);
                }
            });
            Team team = teams.values().stream().filter(t -> t.members.containsKey(uid)).findFirst().orElse(null);
            return ok(obj("pkState", team == null ? "no" : "yes", "actState", joined.isEmpty() ? "no" : "yes",
                    "teamId", team == null ? 0 : team.id, "pkActId", team == null ? 0 : PK_ACT, "actIds", joined));
        });
        route("/jcloud/jclifedata/activites/queryJoinUser", r -> {
            JsonArray list = new JsonArray();
            long id = r.l("actId");
            if (events.containsKey(id)) {
                members.get(id).forEach((uid, state) -> {
                    if (state == 1) {
                        User u = user(uid);
                        list.add(obj("uid", Long.parseLong(uid), "nickname", nick(uid), "avatar", u == null ? "" : u.profile.get("avatar").getAsString(),
                                "tag", events.get(id).get("createrUid").getAsString().equals(uid) ? "creator" : "member"));
                    }
                });
            }
            return ok(list);
        });
        route("/jcloud/jclifedata/activites/rank", r -> {
            long id = r.l("actId");
            if (!events.containsKey(id)) {
                return ok(new JsonArray());
            }
            List<String> who = new ArrayList<>();
            members.get(id).forEach((uid, state) -> {
                if (state == 1) {
                    who.add(uid);
                }
            });
            JsonObject e = events.get(id);
            return rank(day(e.get("start").getAsString()), day(e.get("end").getAsString()) + "~", "act:" + id + ":", who, r.s("uid"));
        });
        route("/jcloud/jclifedata/rank/activity/day", r -> rank(r.s("day"), r.s("day") + "~", null, users.keySet().stream().map(String::valueOf)::iterator, r.s("uid")));
        route("/jcloud/jclifedata/rank/activity/month", r -> {
            String month = new SimpleDateFormat("yyyy.MM").format(new Date());
            return rank(month, month + "~", null, users.keySet().stream().map(String::valueOf)::iterator, r.s("uid"));
        });
        route("/jcloud/jclifedata/activites/liked/add /jcloud/jclifedata/team/liked/add", r -> {
            keep(r);
            String key = (r.path.contains("team") ? "team:" + r.s("teamId") : "act:" + r.s("actId") + ":" + r.s("likedUid")) + ":" + r.s("uid");
            if (!likes.remove(key)) {
                likes.add(key);
            }
            return ok(null);
        });
        route("/jcloud/jclifedata/team/info/queryAll", r -> {
            JsonArray list = new JsonArray();
            teams.values().forEach(t -> list.add(obj("id", t.id, "name", t.name)));
            return ok(list);
        });
        route("/jcloud/jclifedata/team/join", r -> {
            keep(r);
            Team t = teams.get(r.l("teamId"));
            if (t == null || user(r.s("uid")) == null) {
                return result(2, "失败");
            }
            if (teams.values().stream().anyMatch(x -> x.members.containsKey(r.s("uid")))) {
                return result(2, "already in a team");
            }
            t.members.put(r.s("uid"), r.s("nickname"));
            return obj("msgCode", 1, "msgInfo", "成功");
        });
        route("/jcloud/jclifedata/team/quitTeam", r -> {
            keep(r);
            teams.values().forEach(t -> t.members.remove(r.s("uid")));
            return ok(null);
        });
        route("/jcloud/jclifedata/team/queryMember", r -> {
            JsonArray list = new JsonArray();
            Team t = teams.get(r.l("teamId"));
            if (t != null) {
                int i = 0;
                for (Map.Entry<String, String> m : t.members.entrySet()) {
                    list.add(obj("uid", m.getKey(), "nickname", m.getValue(), "tag", i++ == 0 ? "captain" : "member",
                            "liveness", sports(m.getKey()).keySet().stream().map(BackendServer::day).distinct().count()));
                }
            }
            return ok(list);
        });
        route("/jcloud/jclifedata/team/pk/result", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Team t : teams.values()) {
                double km = 0, seconds = 0, steps = 0;
                int active = 0, fastest = 0;
                for (String uid : t.members.keySet()) {
                    TreeMap<String, double[]> s = sports(uid);
                    active += s.isEmpty() ? 0 : 1;
                    for (double[] v : s.values()) {
                        km += v[6];
                        seconds += v[2];
                        steps += v[3];
                        int p = (int) Math.round(v[2] / Math.max(v[6], 0.001));
                        fastest = v[6] > 0 && (fastest == 0 || p < fastest) ? p : fastest;
                    }
                }
                int n = Math.max(1, t.members.size());
                int liked = (int) likes.stream().filter(l -> l.startsWith("team:" + t.id + ":")).count();
                list.add(obj("actId", PK_ACT, "teamId", t.id, "teamName", t.name, "actName", pkName, "standard", active, "liked", liked,
                        "likedStatus", likes.contains("team:" + t.id + ":" + r.s("uid")) ? 1 : 0,
                        "avgDistance", String.format("%.2f", km / n), "avgDuration", String.valueOf((int) (seconds / n)), "avgStep", String.valueOf((int) (steps / n)),
                        "avgStride", steps > 0 ? String.valueOf((int) (km * 100000 / steps)) : "0",
                        "avgPace", String.valueOf(pace(seconds, km)), "fastestPace", String.valueOf(fastest / 60 + (fastest % 60) * 256)));
            }
            list.sort((a, b) -> Double.compare(Double.parseDouble(b.get("avgDistance").getAsString()), Double.parseDouble(a.get("avgDistance").getAsString())));
            JsonArray out = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addProperty("rank", i + 1);
                out.add(list.get(i));
            }
            return ok(out);
        });
        route("/jcloud/jclifedata/growth/queryGrade", r -> {
            TreeMap<String, double[]> s = sports(r.s("uid"));
            double km = 0, seconds = 0;
            int half = 0, full = 0;
            Map<String, JsonArray> grade = new LinkedHashMap<>();
            for (String g : new String[]{"cyc50", "run42", "run22", "run10", "run3", "run5"}) {
                grade.put(g, new JsonArray());
            }
            for (Map.Entry<String, double[]> e : s.entrySet()) {
                double[] v = e.getValue();
                km += v[6];
                seconds += v[2];
                JsonObject entry = obj("day", day(e.getKey()), "distance", v[6], "activeTime", (int) v[2]);
                if (v[0] != 0) {
                    if (v[6] >= 50) {
                        grade.get("cyc50").add(entry);
                    }
                    continue;
                }
                half += v[6] >= 21.0975 ? 1 : 0;
                full += v[6] >= 42.195 ? 1 : 0;
                for (int d : new int[]{42, 22, 10, 5, 3}) {
                    if (v[6] >= (d == 42 ? 42.195 : d == 22 ? 21.0975 : d)) {
                        grade.get("run" + d).add(entry);
                    }
                }
            }
            return ok(obj("days", s.keySet().stream().map(BackendServer::day).distinct().count(), "mileage", km, "duration", seconds,
                    "halfMarathon", half, "marathon", full, "grade", grade, "start", s.isEmpty() ? "" : day(s.firstKey())));
        });
        route("/jcloud/jclifedata/growth/queryMonthRecord /jcloud/jclifedata/growth/queryYearRecord", r -> {
            boolean month = r.path.contains("Month");
            String prefix = (month ? r.s("month") : r.s("year")).replace('-', '.');
            TreeMap<Integer, double[]> sums = new TreeMap<>();
            sports(r.s("uid")).forEach((time, v) -> {
                if (day(time).startsWith(prefix)) {
                    double[] sum = sums.computeIfAbsent(Integer.parseInt(day(time).substring(month ? 8 : 5, month ? 10 : 7)), k -> new double[5]);
                    sum[0] += v[6];
                    sum[1] += v[2];
                    sum[2] += v[3];
                    sum[3] += v[1];
                    sum[4]++;
                }
            });
            JsonArray list = new JsonArray();
            sums.forEach((index, v) -> list.add(obj("index", index, "distance", v[0], "stride", v[2] > 0 ? (int) (v[0] * 100000 / v[2]) : 0,
                    "pace", pace(v[1], v[0]), "heartRate", (int) (v[3] / v[4]))));
            return ok(list);
        });
    }

    private void routeThirdParty() {
        // Seniverse's now.json needs a key and returns more in each result, such as the location
        // id, country, timezone and weather text. This stub ignores key, language and unit, and
        // answers only name, code and temperature. It matches a city name exactly, ignoring case.
        // It maps any "lat:lng" location to the nearest station set with setWeather by plain
        // degree distance, however far away that station is. So the 404 comes only for a name that
        // matches no station and isn't coordinates.
        route("/v3/weather/now.json", r -> {
            String loc = String.valueOf(r.s("location"));
            JsonObject best = null;
            double bestD = Double.MAX_VALUE;
            for (JsonObject s : stations) {
                double d = s.get("name").getAsString().equalsIgnoreCase(loc) ? -1 : Double.MAX_VALUE;
                if (loc.matches("-?[\\d.]+:-?[\\d.]+")) {
                    String[] ll = loc.split(":");
                    d = Math.hypot(Double.parseDouble(ll[0]) - s.get("lat").getAsDouble(), Double.parseDouble(ll[1]) - s.get("lng").getAsDouble());
                }
                if (d < bestD) {
                    best = s;
                    bestD = d;
                }
            }
            if (best == null) {
                return new Reply(404, obj("status", "The location can not be found.", "status_code", "AP010010"), null);
            }
            JsonArray results = new JsonArray();
            results.add(obj("location", obj("name", best.get("name").getAsString()), "now", obj("code", best.get("code").getAsString(),
                    "temperature", best.get("temperature").getAsString()), "last_update", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date())));
            return obj("results", results);
        });
        // Google's Nearby Search needs a key, ranks by prominence unless rankby=distance is asked
        // for, and returns at most 20 results a page with a next_page_token. This stub ignores
        // key, type and rankby. It keeps only places added with publishPlace that lie within
        // radius metres and whose name plus vicinity contains keyword. A missing radius reads as
        // 0, so only a place at exactly the given point passes. It always sorts nearest first and
        // returns every match in one page, with only name, vicinity and location.
        route("/maps/api/place/nearbysearch/json", r -> {
            String[] at = r.s("location").split(",");
            double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
            String keyword = r.p.getOrDefault("keyword", "").toLowerCase();
            java.util.function.ToDoubleFunction<JsonObject> metres = p -> {
                JsonObject l = p.getAsJsonObject("geometry").getAsJsonObject("location");
                return Math.hypot((l.get("lat").getAsDouble() - lat) * 111320, (l.get("lng").getAsDouble() - lng) * 111320 * Math.cos(Math.toRadians(lat)));
            };
            JsonArray results = new JsonArray();
            places.stream().filter(p -> metres.applyAsDouble(p) <= r.l("radius") && (p.get("name").getAsString() + " " + p.get("vicinity").getAsString()).toLowerCase().contains(keyword))
                    .sorted(java.util.Comparator.comparingDouble(metres)).forEach(results::add);
            return obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        });
        // Strava's authorize step shows a consent screen, echoes the state the app sent and grants
        // only the approved scopes. This stub checks nothing and ignores client_id, state and
        // scope. It redirects at once with an empty state and activity:write, and ties each code
        // to a fresh athlete id, so authorizing the same person twice gives two athletes. The ids
        // count up from 5000 without repeats: an exchanged code moves from stravaCodes to
        // stravaTokens, so the sum of both sizes grows by one per authorize.
        route("/oauth/mobile/authorize", r -> {
            String code = Long.toHexString(random.nextLong());
            stravaCodes.put(code, 5000L + stravaCodes.size() + stravaTokens.size());
            return new Reply(302, new byte[0], r.s("redirect_uri") + (r.s("redirect_uri").contains("?") ? "&" : "?") + "state=&code=" + code + "&scope=activity:write");
        });
        // Strava's token endpoint also requires client_id, client_secret and grant_type, accepts
        // grant_type=refresh_token, and returns expires_in and a full athlete summary. This stub
        // reads only code, so a code works once and a refresh request finds no code and gets the
        // 400. The refresh_token it hands out is never recorded, and the athlete carries only its
        // id. expires_at is six hours ahead, as with Strava, but nothing here ever expires the
        // access token.
        route("/oauth/token", r -> {
            Long athlete = stravaCodes.remove(r.s("code"));
            if (athlete == null) {
                return new Reply(400, obj("message", "Bad Request", "errors", new JsonArray()), null);
            }
            String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            stravaTokens.put(token, athlete);
            return obj("token_type", "Bearer", "access_token", token, "refresh_token", Long.toHexString(random.nextLong()),
                    "expires_at", System.currentTimeMillis() / 1000 + 21600, "athlete", obj("id", athlete));
        });
        // Strava's upload needs data_type (fit, tcx or gpx, optionally gzipped) and a token with
        // activity:write; it parses the file and also returns id_str and error. This stub ignores
        // data_type and the file's content and stores the bytes as a file under the files URL. It
        // forms the id as athlete × 1000 plus the uploads recorded on this path, so athlete 5001
        // making the third upload overall gets 5001003. The status never moves past processing,
        // and only this exact path is routed, so polling /api/v3/uploads/{id} gets the 404.
        route("/api/v3/uploads", r -> {
            Long athlete = r.auth == null ? null : stravaTokens.get(r.auth.replace("Bearer ", ""));
            if (athlete == null) {
                return new Reply(401, obj("message", "Authorization Error"), null);
            }
            if (!r.files.containsKey("file")) {
                return new Reply(400, obj("message", "Bad Request"), null);
            }
            file("strava_" + athlete + "_" + r.p.get("file.filename"), r.files.get("file"));
            keep(r);
            return new Reply(201, obj("id", athlete * 1000 + received.get(r.path).size(), "external_id", r.s("external_id"), "status", "Your activity is still being processed."), null);
        });
    }
}
