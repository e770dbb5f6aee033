/*
 * A small stand-in for the TV guide's data server, which can't be had. A plain HTTP server
 * (the JDK's com.sun.net.httpserver) that answers the paths the app calls (/m/...) from its own
 * invented data file, stubs/guide-data.json: channels, lineups and a daily schedule per channel.
 * Every answer is computed from the request (what is on at a given time, one day's guide, a
 * keyword's matches, a lineup's channels) and sent as the app expects: a JSON array
 * [code, message, data], code 1 for success. Dates are epoch milliseconds in this machine's zone.
 * It also answers the photo recogniser's paths: /m/token issues a token, /m/controllersp lists
 * an area's operators, and /m/identify is a STAND-IN for recognising a remote in a photo (which
 * no package can do): it only checks that a PNG or JPEG image arrived with a token it issued,
 * and answers the candidate remotes of its data file, all of them remotes of the IR-code library,
 * each with its IR data as that library (src/main/assets/irdata.sql) holds it.
 * Pictures: the app asks for every picture over https, as the real server serves them, so the
 * /img/ placeholders are served by an HTTPS server on a second port, and the picture
 * addresses handed out name that port (http://localhost:<port>/img/..., which the app turns into
 * https). Its certificate, for localhost, is made with the JDK's keytool when the first server of
 * this JVM starts, and this JVM (the app's host) is made to trust it, as a phone trusts the real
 * server's.
 * Start: see the README ("The guide stub server").
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class GuideServer {
    private final JsonObject data;
    private final HttpServer server;
    private final HttpsServer pictures;
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();

    /** One airing: a programme on a channel from start to end. */
    private static final class Slot {
        JsonObject channel;
        String resId;
        JsonObject program;
        LocalDateTime start;
        LocalDateTime end;
        String nextName;
    }

    public GuideServer(String dataFile, int port, int picturesPort) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        pictures = HttpsServer.create(new InetSocketAddress("localhost", picturesPort), 0);
        pictures.setHttpsConfigurator(new HttpsConfigurator(tls()));
        pictures.createContext("/img/", this::image);
        pictures.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        routes.put("/m/lineups", this::lineups);
        routes.put("/m/lineupdata", this::lineupData);
        routes.put("/m/tvwall", this::tvWall);
        routes.put("/m/epg", this::epg);
        routes.put("/m/playingprogram", this::playing);
        routes.put("/m/searchchannel", this::searchChannel);
        routes.put("/m/search", this::search);
        routes.put("/m/playtimes", this::playTimes);
        routes.put("/m/moviedetail", this::movieDetail);
        routes.put("/m/dramadetail", this::dramaDetail);
        routes.put("/m/compdetail", this::descOnly);
        routes.put("/m/tvcolumndetail", this::descOnly);
        routes.put("/m/tvcsectiondata", this::sectionData);
        routes.put("/m/dramaepidata", this::dramaEpisode);
        routes.put("/m/stillslist", this::stills);
        routes.put("/m/objcounter", this::counter);
        routes.put("/m/picurl", this::picUrl);
        routes.put("/m/token", this::token);
        routes.put("/m/controllersp", this::controllerSp);
        server.createContext("/", this::handle);
        server.createContext("/m/identify", this::identify);
        // Each exchange on its own thread, so a client slow to send its request holds up no other.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    public GuideServer start() {
        server.start();
        pictures.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        pictures.stop(0);
    }

    /** The base address to give the app, e.g. as the system property guide.server. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The base of the picture addresses handed out: the HTTPS server, named with http as the real server's are. */
    public String picturesUrl() {
        return "http://localhost:" + pictures.getAddress().getPort();
    }

    /**
     * The TLS setup of the picture server: a key and certificate for localhost, made once per JVM
     * with the JDK's keytool into a temporary PKCS12 file (system property guide.keystore), which
     * this JVM's https connections then trust (and only it).
     */
    private static synchronized SSLContext tls() throws IOException {
        char[] password = "guide-stub".toCharArray();
        String file = System.getProperty("guide.keystore");
        try {
            if (file == null) {
                java.io.File dir = Files.createTempDirectory("guide-stub").toFile();
                dir.deleteOnExit();
                file = new java.io.File(dir, "localhost.p12").getPath();
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                        "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                        "-keystore", file, "-storepass", new String(password), "-keypass", new String(password))
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
                new java.io.File(file).deleteOnExit();
                System.setProperty("guide.keystore", file);
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (java.io.InputStream in = Files.newInputStream(Paths.get(file))) {
                store.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            // The host's part: the app's https connections trust this certificate.
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return context;
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static GuideServer shared;
    private static int sharedPort;
    private static int sharedPicturesPort;

    /**
     * For tests: starts one server on a free port of this machine (once per class loader, again
     * on the same port after stopForTests) and points the app's setting guide.server at it.
     */
    public static synchronized String startForTests() throws IOException {
        if (shared == null) {
            shared = new GuideServer("stubs/guide-data.json", sharedPort, sharedPicturesPort).start();
            sharedPort = shared.server.getAddress().getPort();
            sharedPicturesPort = shared.pictures.getAddress().getPort();
            System.setProperty("guide.server", shared.url());
        }
        return shared.url();
    }

    /** For tests: the server goes down; the setting still points at its port. */
    public static synchronized void stopForTests() {
        if (shared != null) {
            shared.stop();
            shared = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        GuideServer s = new GuideServer(args.length > 1 ? args[1] : "stubs/guide-data.json", port, port + 1).start();
        System.out.println("Guide stub server at " + s.url() + ", pictures over https at " + s.picturesUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        Function<Map<String, String>, Object> route = routes.get(ex.getRequestURI().getPath());
        JsonArray answer = new JsonArray();
        try {
            if (route == null) throw new IllegalArgumentException("unknown path " + ex.getRequestURI().getPath());
            Object result = route.apply(params);
            answer.add(1);
            answer.add("");
            answer.add(new Gson().toJsonTree(result));
        } catch (RuntimeException e) {
            answer = new JsonArray();
            answer.add(0);
            answer.add(String.valueOf(e.getMessage()));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- photo recogniser

    private final java.util.Set<String> tokens = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    private Object token(Map<String, String> p) {
        String token = java.util.UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        return bean;
    }

    private Object controllerSp(Map<String, String> p) {
        JsonArray sps = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("recognizer").getAsJsonArray("operators")) {
            if (e.getAsJsonObject().get("areaId").getAsInt() == num(p, "areaId")) sps.add(e);
        }
        return sps;
    }

    /** Multipart upload: fields and the picture "imageup"; answers [code, message, match JSON text]. */
    private void identify(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        int b = type.indexOf("boundary=");
        if (b >= 0) {
            for (String part : body.split("--" + type.substring(b + 9))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) continue;
                String value = part.substring(head + 4);
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        String image = parts.getOrDefault("imageup", "");
        JsonArray answer = new JsonArray();
        if (!tokens.contains(parts.get("token"))) {
            answer.add(0);
            answer.add("invalid token");
        } else if (!(image.startsWith("\u0089PNG") || image.startsWith("\u00ff\u00d8\u00ff"))) {
            answer.add(0);
            answer.add("no image");
        } else {
            JsonArray controllers = data.getAsJsonObject("recognizer").getAsJsonArray("remotes").deepCopy();
            for (int i = 0; i < controllers.size(); i++) {
                JsonObject c = controllers.get(i).getAsJsonObject();
                c.addProperty("score", 0.9 - 0.2 * i);
                c.addProperty("url", picturesUrl() + c.get("url").getAsString());
                c.add("irData", irData(c.get("remoteId").getAsInt()));
            }
            JsonObject match = new JsonObject();
            match.addProperty("left", 0);
            match.add("controllers", controllers);
            answer.add(1);
            answer.add("");
            answer.add(match.toString());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The IR-code library's data of remote rid, read from the app's library file. */
    private static JsonObject irData(int rid) throws IOException {
        String sql = new String(Files.readAllBytes(Paths.get("src/main/assets/irdata.sql")), StandardCharsets.UTF_8);
        JsonObject ir = new JsonObject();
        JsonArray keys = new JsonArray();
        java.util.regex.Matcher remote = java.util.regex.Pattern.compile("INSERT INTO remote \\([^)]*\\) VALUES \\("
                + rid + ", \\d+, \\d+, \\d+, \\d+, \\d+, '[^']*', (\\d+), (\\d+)").matcher(sql);
        if (remote.find()) {
            ir.addProperty("rid", rid);
            ir.addProperty("fre", Integer.parseInt(remote.group(1)));
            ir.addProperty("type", Integer.parseInt(remote.group(2)));
        }
        java.util.regex.Matcher key = java.util.regex.Pattern.compile("INSERT INTO ir_key VALUES \\(" + rid
                + ", (\\d+), '([^']*)', '([^']*)', (\\d+), '([^']*)', '([^']*)', '([^']*)'\\);").matcher(sql);
        while (key.find()) {
            JsonObject k = new JsonObject();
            k.addProperty("fid", Integer.parseInt(key.group(1)));
            k.addProperty("fkey", key.group(2));
            k.addProperty("fname", key.group(3));
            k.addProperty("format", Integer.parseInt(key.group(4)));
            k.addProperty("scode", key.group(5));
            k.addProperty("dcode", key.group(6));
            k.addProperty("pulse", key.group(7));
            keys.add(k);
        }
        ir.add("keys", keys);
        return ir;
    }

    // ---- data lookups

    private JsonObject lineup(int lid) {
        for (JsonElement e : data.getAsJsonArray("lineups")) {
            if (e.getAsJsonObject().get("lid").getAsInt() == lid) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("no lineup " + lid);
    }

    private JsonObject channel(int cid) {
        for (JsonElement e : data.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == cid) return e.getAsJsonObject();
        }
        return null;
    }

    private static int num(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null) throw new IllegalArgumentException("missing " + name);
        return Integer.parseInt(v.trim());
    }

    private static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The airings of one channel on one day, each ending where the next begins. */
    private List<Slot> day(JsonObject channel, LocalDate date) {
        JsonArray plan = data.getAsJsonObject("schedules").getAsJsonArray(channel.get("cid").getAsString());
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < plan.size(); i++) {
            JsonArray entry = plan.get(i).getAsJsonArray();
            Slot s = new Slot();
            s.channel = channel;
            s.resId = entry.get(1).getAsString();
            s.program = data.getAsJsonObject("programs").getAsJsonObject(s.resId);
            s.start = date.atTime(LocalTime.parse(entry.get(0).getAsString()));
            JsonArray next = plan.get((i + 1) % plan.size()).getAsJsonArray();
            s.end = i + 1 < plan.size() ? date.atTime(LocalTime.parse(next.get(0).getAsString())) : date.plusDays(1).atStartOfDay();
            s.nextName = data.getAsJsonObject("programs").getAsJsonObject(next.get(1).getAsString()).get("name").getAsString();
            slots.add(s);
        }
        return slots;
    }

    private Slot onAt(JsonObject channel, LocalDateTime time) {
        for (Slot s : day(channel, time.toLocalDate())) {
            if (!time.isBefore(s.start) && time.isBefore(s.end)) return s;
        }
        return null;
    }

    /** A drama's episode: one more each day, from 1 to its number of episodes. */
    private static int episode(Slot s) {
        JsonElement count = s.program.get("episodes");
        return count == null ? 0 : s.start.getDayOfYear() % count.getAsInt() + 1;
    }

    private static LocalDateTime time(Map<String, String> p) {
        String t = p.get("time");
        return t == null || t.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(t, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    private Map<String, Object> airing(Slot s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cid", s.channel.get("cid").getAsInt());
        m.put("ctry", s.channel.get("ctry").getAsString());
        m.put("ishd", s.channel.get("hd").getAsInt());
        m.put("cname", s.channel.get("name").getAsString());
        m.put("fee", s.channel.get("fee").getAsInt());
        m.put("tid", s.program.get("typeId").getAsInt());
        m.put("rid", s.resId);
        m.put("name", s.program.get("name").getAsString());
        m.put("epi", episode(s));
        m.put("st", millis(s.start));
        m.put("et", millis(s.end));
        return m;
    }

    // ---- the paths

    /** The lineups of an operator (spId) in an area. */
    private Object lineups(Map<String, String> p) {
        int areaId = num(p, "areaId");
        int spId = num(p, "spId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("lineups")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("areaId").getAsInt() == areaId && l.get("spId").getAsInt() == spId) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("lid", l.get("lid").getAsInt());
                m.put("lname", l.get("lname").getAsString());
                list.add(m);
            }
        }
        if (list.isEmpty()) throw new IllegalArgumentException("no lineup for area " + areaId + " operator " + spId);
        return Map.of("lineupList", list);
    }

    /** One lineup's channels with their numbers. */
    private Object lineupData(Map<String, String> p) {
        JsonObject l = lineup(num(p, "lid"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : l.getAsJsonArray("channels")) {
            JsonObject c = channel(e.getAsJsonArray().get(0).getAsInt());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cid", c.get("cid").getAsInt());
            m.put("num", e.getAsJsonArray().get(1).getAsInt());
            m.put("name", c.get("name").getAsString());
            m.put("ctrid", c.get("ctry").getAsString());
            m.put("hd", c.get("hd").getAsInt());
            m.put("fee", c.get("fee").getAsInt());
            m.put("type", c.get("type").getAsInt());
            m.put("hidden", 0);
            m.put("logo", c.get("logo").getAsString());
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lid", l.get("lid").getAsInt());
        m.put("areaId", l.get("areaId").getAsInt());
        m.put("type", 1);
        m.put("stbrid", p.containsKey("stbRemote") ? num(p, "stbRemote") : 0);
        m.put("list", list);
        return m;
    }

    /** What is on at a time (param time yyyyMMddHHmmss, else now) on a lineup's channels, by category. */
    private Object tvWall(Map<String, String> p) {
        LocalDateTime at = time(p);
        Map<String, List<Map<String, Object>>> byCat = new LinkedHashMap<>();
        for (JsonElement e : lineup(num(p, "lid")).getAsJsonArray("channels")) {
            Slot s = onAt(channel(e.getAsJsonArray().get(0).getAsInt()), at);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cid", s.channel.get("cid").getAsInt());
            m.put("ishd", s.channel.get("hd").getAsInt());
            m.put("ctry", s.channel.get("ctry").getAsString());
            m.put("typeId", s.program.get("typeId").getAsInt());
            m.put("resId", s.resId);
            m.put("sn", s.program.get("name").getAsString());
            m.put("thumb", "");
            m.put("nn", s.nextName);
            m.put("epi", episode(s));
            m.put("weight", s.channel.get("hd").getAsInt());
            m.put("cdate", millis(s.start));
            m.put("cedate", millis(s.end));
            m.put("ndate", millis(s.end));
            byCat.computeIfAbsent(s.program.get("cat").getAsString(), k -> new ArrayList<>()).add(m);
        }
        List<Map<String, Object>> cats = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> c : byCat.entrySet()) {
            cats.add(Map.of("catTitle", c.getKey(), "programItemLists", List.of(Map.of("singleDataList", c.getValue()))));
        }
        return Map.of("catItemDatas", cats);
    }

    /** One channel's guide for a day: day 1 is this week's Monday, 8 the next Monday. */
    private Object epg(Map<String, String> p) {
        JsonObject c = channel(num(p, "cid"));
        if (c == null) throw new IllegalArgumentException("no channel " + p.get("cid"));
        LocalDate date = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(num(p, "day") - 1);
        List<Map<String, Object>> list = new ArrayList<>();
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        for (Slot s : day(c, date)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("time", s.start.format(hm));
            m.put("name", s.program.get("name").getAsString());
            m.put("typeId", s.program.get("typeId").getAsInt());
            m.put("resId", s.resId);
            m.put("edate", s.end.toLocalDate().toString());
            m.put("etime", s.end.format(hm));
            list.add(m);
        }
        return Map.of("date", date.toString(), "epgList", list);
    }

    /** What is on now on each channel of "cid,ishd,ctry;..." (param channels). */
    private Object playing(Map<String, String> p) {
        List<Map<String, Object>> pgs = new ArrayList<>();
        String channels = p.getOrDefault("channels", "");
        for (String one : channels.split(";")) {
            String[] f = one.split(",");
            if (f.length < 3) continue;
            JsonObject c = channel(Integer.parseInt(f[0].trim()));
            if (c == null) continue;
            Slot s = onAt(c, LocalDateTime.now());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cid", c.get("cid").getAsInt());
            m.put("ishd", Integer.parseInt(f[1].trim()));
            m.put("ctry", f[2].trim());
            m.put("sn", s.program.get("name").getAsString());
            m.put("epi", episode(s));
            pgs.add(m);
        }
        return Map.of("pgs", pgs);
    }

    /** Channels whose name holds the keyword, ignoring case. */
    private Object searchChannel(Map<String, String> p) {
        String kw = p.getOrDefault("keyword", "").toLowerCase();
        List<Map<String, Object>> chn = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (!kw.isEmpty() && c.get("name").getAsString().toLowerCase().contains(kw)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("cid").getAsInt());
                m.put("ctyId", c.get("ctry").getAsString());
                m.put("name", c.get("name").getAsString());
                m.put("logo", c.get("logo").getAsString());
                m.put("fee", c.get("fee").getAsInt());
                m.put("type", c.get("type").getAsInt());
                chn.add(m);
            }
        }
        return Map.of("chn", chn);
    }

    /** Today's airings of the programmes whose name holds the keyword, ignoring case. */
    private Object search(Map<String, String> p) {
        String kw = p.getOrDefault("keyword", "").toLowerCase();
        List<Map<String, Object>> epgs = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("channels")) {
            for (Slot s : day(e.getAsJsonObject(), LocalDate.now())) {
                if (!kw.isEmpty() && s.program.get("name").getAsString().toLowerCase().contains(kw)) epgs.add(airing(s));
            }
        }
        return Map.of("epgs", epgs);
    }

    /** The airings of a programme (resId) on every channel, from today for seven days. */
    private Object playTimes(Map<String, String> p) {
        String resId = p.getOrDefault("resId", "");
        List<Map<String, Object>> tvs = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            for (JsonElement e : data.getAsJsonArray("channels")) {
                for (Slot s : day(e.getAsJsonObject(), LocalDate.now().plusDays(d))) {
                    if (s.resId.equals(resId)) tvs.add(airing(s));
                }
            }
        }
        return Map.of("tvs", tvs);
    }

    // ---- programme details

    private JsonObject program(Map<String, String> p) {
        JsonObject prog = data.getAsJsonObject("programs").getAsJsonObject(p.getOrDefault("resId", ""));
        if (prog == null) throw new IllegalArgumentException("no programme " + p.get("resId"));
        return prog;
    }

    /** The programme's list field, or an empty list. */
    private static JsonArray list(JsonObject prog, String name) {
        return prog.has(name) ? prog.getAsJsonArray(name) : new JsonArray();
    }

    private static String text(JsonObject prog, String name) {
        return prog.has(name) ? prog.get(name).getAsString() : "";
    }

    /** A programme of the given kind (typeId), or an error naming the kind it is. */
    private JsonObject programOfType(Map<String, String> p) {
        JsonObject prog = program(p);
        if (prog.get("typeId").getAsInt() != num(p, "type")) {
            throw new IllegalArgumentException(p.get("resId") + " is of type " + prog.get("typeId").getAsInt());
        }
        return prog;
    }

    private Object movieDetail(Map<String, String> p) {
        JsonObject prog = program(p);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String name : new String[] {"dirs", "sws", "acts"}) m.put(name, list(prog, name));
        m.put("chars", roles(prog));
        for (String name : new String[] {"country", "language", "year", "desc"}) m.put(name, text(prog, name));
        return m;
    }

    private Object dramaDetail(Map<String, String> p) {
        JsonObject prog = program(p);
        return Map.of("desc", text(prog, "desc"), "chars", roles(prog));
    }

    /** The programme's roles, a picture path "t" made an address of the picture server. */
    private JsonArray roles(JsonObject prog) {
        JsonArray chars = list(prog, "chars").deepCopy();
        for (JsonElement e : chars) {
            JsonObject role = e.getAsJsonObject();
            if (!text(role, "t").isEmpty()) role.addProperty("t", picturesUrl() + text(role, "t"));
        }
        return chars;
    }

    private Object descOnly(Map<String, String> p) {
        return Map.of("desc", text(program(p), "desc"));
    }

    /** The show's latest issue: the last airing that has begun this week, numbered by its day of the year. */
    private Object sectionData(Map<String, String> p) {
        JsonObject prog = program(p);
        Slot last = null;
        LocalDateTime now = LocalDateTime.now();
        for (int d = 6; d >= 0; d--) {
            for (JsonElement e : data.getAsJsonArray("channels")) {
                for (Slot s : day(e.getAsJsonObject(), now.toLocalDate().minusDays(d))) {
                    if (s.resId.equals(p.get("resId")) && s.start.isBefore(now)
                            && (last == null || s.start.isAfter(last.start))) last = s;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("secTitle", text(prog, "name"));
        m.put("secDesc", text(prog, "desc"));
        m.put("ssnum", 1);
        m.put("stnum", last == null ? 0 : last.start.getDayOfYear());
        if (last != null) m.put("secPlayDate", millis(last.start));
        m.put("topResults", Map.of());
        m.put("cfgRoleNames", List.of());
        m.put("roleMapList", Map.of());
        m.put("resultCfgMap", Map.of());
        return m;
    }

    /** One episode's text, episodes from 1 to the drama's number of episodes. */
    private Object dramaEpisode(Map<String, String> p) {
        JsonObject prog = program(p);
        int epi = num(p, "epi");
        if (!prog.has("episodes") || epi < 1 || epi > prog.get("episodes").getAsInt()) {
            throw new IllegalArgumentException("no episode " + epi);
        }
        return Map.of("content", text(prog, "name") + ", episode " + epi + ": " + text(prog, "desc"));
    }

    /** The programme's stills (its "stills" tags), each picture served under /img/. */
    private Object stills(Map<String, String> p) {
        JsonArray tags = list(programOfType(p), "stills");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            JsonArray t = tags.get(i).getAsJsonArray();
            String picture = picturesUrl() + "/img/" + p.get("resId") + "-" + i + ".png";
            out.add(Map.of("url", picture, "burl", picture, "tagId", t.get(0).getAsInt(), "tag", t.get(1).getAsString()));
        }
        return Map.of("list", out);
    }

    private Object counter(Map<String, String> p) {
        JsonObject prog = programOfType(p);
        return Map.of("stillNum", list(prog, "stills").size(),
                "iactl", prog.has("episodes") ? prog.get("episodes").getAsInt() : 0);
    }

    /** The address of a programme's thumbnail (resId, cid, size "WxH"). */
    private Object picUrl(Map<String, String> p) {
        program(p);
        return picturesUrl() + "/img/" + p.get("resId") + "-" + p.get("size") + ".png";
    }

    /** A plain grey placeholder picture for any /img/ address. */
    private void image(HttpExchange ex) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, 0x78909C);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        ex.getResponseHeaders().add("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }
}
