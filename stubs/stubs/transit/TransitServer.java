// Stands in for the transit network's servers (feed API, v2 "scoop" API with its token endpoint, push subscriptions, HERE places/geocoder) on 127.0.0.1.
package stubs.transit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.here.android.mpa.search.AutoSuggestPlace;

import stubs.here.Places;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One in-process HTTP server on 127.0.0.1:{@link #PORT} answering the app's Retrofit paths from the
 * data set in stubs/stubs/transit/data (network.json and files/):
 * <ul>
 * <li>feed API at the root: /feed/... (stations, lines, boarding ids, timetable, realtime, SIRI,
 * itineraries, line sections, POI categories, version check); a department's feed under /dept/{code}/feed/...</li>
 * <li>v2 API under /v2/: auth/token (client credentials) and the bearer-protected resources</li>
 * <li>push subscriptions under /push/subscribe/..., kept per device</li>
 * <li>HERE places and geocoder under /here/places/v1/ and /here/geocoder/6.2/, on stubs.here.Places</li>
 * <li>files (icons, images, plan PDFs) under /files/</li>
 * </ul>
 * Timetables are computed from each line's runs per day type; realtime is the next scheduled
 * departures after now; itineraries join the nearest stops of both ends through a common line.
 */
public final class TransitServer {

    public static final int PORT = 8091;
    public static final String HOST = "127.0.0.1";
    public static final String BASE = "http://" + HOST + ":" + PORT + "/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO_ZONED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.FRANCE);
    private static final DateTimeFormatter ISO_LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm", Locale.FRANCE);
    /** Walking speed used for the walking legs, in metres per minute. */
    private static final double WALK_M_PER_MIN = 80.0;
    /** Farthest walk to or from a stop that an itinerary accepts, in metres. */
    private static final double MAX_WALK_M = 1500.0;

    private static HttpServer server;
    private static TransitServer instance;

    private final File dataDir;
    private final JsonObject data;
    private final ZoneId zone;
    /** access token to expiry (epoch ms) */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** device id to the channels it subscribed */
    private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();
    /** device id to the words its channel names put before a line id ("LINE ", or "31 " in the department build) */
    private final Map<String, String> naming = new ConcurrentHashMap<>();

    /** Clock of the server; tests may set it to a fixed instant. */
    public static volatile java.time.Clock clock = java.time.Clock.systemUTC();

    private TransitServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.data = JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "network.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.zone = ZoneId.of(data.get("timezone").getAsString());
    }

    /**
     * Starts the server once per JVM. If the port is already bound in this JVM the server is
     * running and nothing is done.
     */
    public static synchronized TransitServer start() {
        if (instance != null) {
            return instance;
        }
        try {
            TransitServer s = new TransitServer(findDataDir());
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), PORT), 0);
            http.createContext("/", s::handle);
            http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "transit-stand-in");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            server = http;
            instance = s;
            return s;
        } catch (BindException e) {
            // taken: another copy already serves this port
            return null;
        } catch (IOException e) {
            throw new IllegalStateException("transit stand-in server cannot start", e);
        }
    }

    public static TransitServer get() {
        return instance;
    }

    private static File findDataDir() {
        File dir = new File(System.getProperty("user.dir"), "stubs/stubs/transit/data");
        if (!new File(dir, "network.json").isFile()) {
            dir = new File("stubs/stubs/transit/data").getAbsoluteFile();
        }
        return dir;
    }

    /** Subscribed channels of one device, as the push server keeps them. */
    public Set<String> channelsOf(String deviceId) {
        Set<String> set = subscriptions.get(deviceId);
        return set == null ? new LinkedHashSet<>() : new LinkedHashSet<>(set);
    }

    // ---------------------------------------------------------------------------------------
    // dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                if (ex.getRequestHeaders().getFirst("Content-Type") != null
                        && ex.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded")) {
                    q.putAll(parseQuery(body));
                }
            }
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(1));
            } else if (path.equals("/feed/Version/checkVersion.json")) {
                send(ex, 200, versionCheck(q.get("version"), q.get("platform")));
            } else if (path.startsWith("/feed/")) {
                send(ex, 200, feed(path.substring("/feed/".length()), q));
            } else if (path.matches("/dept/\\w+/feed/.*")) {
                // a department's own feed: this network's data for its department, no stations elsewhere
                String code = path.split("/")[2];
                String rest = path.substring(("/dept/" + code + "/feed/").length());
                boolean served = code.equals(data.get("department").getAsString());
                send(ex, 200, served ? feed(rest, q) : emptyFeed(rest));
            } else if (path.equals("/v2/auth/token")) {
                token(ex, q);
            } else if (path.startsWith("/v2/")) {
                if (!authorized(ex)) {
                    JsonObject err = new JsonObject();
                    err.addProperty("error", "invalid_token");
                    send(ex, 401, err);
                    return;
                }
                JsonElement answer = v2(path.substring("/v2/".length()), q);
                send(ex, answer == null ? 404 : 200, answer == null ? new JsonObject() : answer);
            } else if (path.startsWith("/push/subscribe/")) {
                send(ex, 200, push(path.substring("/push/subscribe/".length()), q));
            } else if (path.startsWith("/here/")) {
                send(ex, 200, here(path.substring("/here/".length()), q));
            } else {
                send(ex, 404, new JsonObject());
            }
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("error", String.valueOf(e));
            send(ex, 500, err);
        }
    }

    // ---------------------------------------------------------------------------------------
    // feed API

    private JsonElement feed(String path, Map<String, String> q) {
        switch (path) {
            case "Station/getAllStations.json": {
                JsonObject stations = new JsonObject();
                stations.add("stations", stationsJson());
                return wrap(stations);
            }
            case "Station/getNearest.json": {
                JsonObject nearest = new JsonObject();
                JsonObject st = nearestStation(Double.parseDouble(q.get("latitude")), Double.parseDouble(q.get("longitude")));
                nearest.add("nearest", st == null ? JsonNull.INSTANCE : stationJson(st));
                return wrap(nearest);
            }
            case "Station/getStationInfo.json": {
                JsonObject st = findStation(q.get("name"));
                JsonObject info = new JsonObject();
                info.add("station", st == null ? JsonNull.INSTANCE : stationJson(st));
                return wrap(info);
            }
            case "Line/getAllLines.json": {
                JsonArray lines = new JsonArray();
                for (JsonElement l : data.getAsJsonArray("lines")) {
                    lines.add(lineJson(l.getAsJsonObject()));
                }
                JsonObject r = new JsonObject();
                r.add("lines", lines);
                return wrap(r);
            }
            case "Line/getStationLines.json": {
                JsonObject st = findStation(q.get("station"));
                JsonArray lines = new JsonArray();
                if (st != null) {
                    for (JsonElement l : data.getAsJsonArray("lines")) {
                        if (stopIndex(l.getAsJsonObject(), st.get("stop_id").getAsString()) >= 0) {
                            lines.add(lineJson(l.getAsJsonObject()));
                        }
                    }
                }
                JsonObject r = new JsonObject();
                r.add("lines", lines);
                return wrap(r);
            }
            case "Station/getBoardingIDs.json":
                return wrap(boardingIds(q.get("line"), q.get("station")));
            case "Horaire/getHoraire.json":
                return wrap(timetable(q.get("date"), q.get("direction"), q.get("line"), q.get("stop_id")));
            case "Realtime/getRealtimeWithErrors.json":
                return wrap(realtime(q.get("stopPoint"), q.get("max"), q.get("line"), false));
            case "SIRI/getSIRIWithErrors.json":
                return wrap(realtime(q.get("stopPoint"), q.get("max"), q.get("line"), true));
            case "Itinerary/getItineraries.json":
                return wrap(itineraries(q));
            case "Line/getLineSections.json":
                return wrap(lineSections());
            case "Poi/getCategoryPOI.json": {
                JsonObject r = new JsonObject();
                JsonArray categs = new JsonArray();
                Set<String> ids = idList(q.get("filter"));
                for (JsonElement c : data.getAsJsonArray("poi_categories")) {
                    if (ids.contains(c.getAsJsonObject().get("id").getAsString())) {
                        categs.add(poiCategoryJson(c.getAsJsonObject(), true));
                    }
                }
                r.add("categs", categs);
                return wrap(r);
            }
            case "Cgu/getCgu.json": {
                // a department's terms of use (the multi-department build): the network's, updated_at in epoch ms
                JsonObject tos = data.getAsJsonObject("tos");
                JsonObject o = new JsonObject();
                o.addProperty("id", tos.get("id").getAsInt());
                o.addProperty("content", tos.get("tos").getAsString());
                o.addProperty("created_at", tos.get("updated_at").getAsString());
                o.addProperty("updated_at", LocalDateTime.parse(tos.get("updated_at").getAsString(), ISO_LOCAL).atZone(zone).toInstant().toEpochMilli());
                o.addProperty("network_id", data.get("network_id").getAsInt());
                return wrap(o);
            }
            default:
                return wrap(JsonNull.INSTANCE);
        }
    }

    /**
     * Whether the app version sent is older than the latest release (update_required), and older
     * than the oldest one still supported (force). Not wrapped in "response".
     */
    private JsonObject versionCheck(String version, String platform) {
        JsonObject v = data.getAsJsonObject("app_versions").getAsJsonObject(platform == null ? "android" : platform);
        JsonObject o = new JsonObject();
        String latest = v.get("latest").getAsString();
        o.addProperty("update_required", compareVersions(version, latest) < 0);
        o.addProperty("force", compareVersions(version, v.get("minimum").getAsString()) < 0);
        o.addProperty("version", latest);
        JsonObject redirection = new JsonObject();
        redirection.addProperty("url", v.get("store_url").getAsString());
        o.add("redirection", redirection);
        return o;
    }

    /** "3.9" < "3.10"; a missing version is the oldest. */
    static int compareVersions(String a, String b) {
        if (a == null) {
            return -1;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** A department feed with no network: no stations, no lines. */
    private static JsonElement emptyFeed(String path) {
        JsonObject r = new JsonObject();
        r.add(path.startsWith("Line/") ? "lines" : "stations", new JsonArray());
        return wrap(r);
    }

    private static JsonObject wrap(JsonElement response) {
        JsonObject o = new JsonObject();
        o.add("response", response);
        return o;
    }

    private JsonArray stationsJson() {
        JsonArray a = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("stations")) {
            a.add(stationJson(s.getAsJsonObject()));
        }
        return a;
    }

    private static JsonObject stationJson(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("stop_id", s.get("stop_id").getAsString());
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("latitude", s.get("latitude").getAsDouble());
        o.addProperty("longitude", s.get("longitude").getAsDouble());
        return o;
    }

    /** A station by its name (accents and case ignored) or by its stop id. */
    private JsonObject findStation(String key) {
        if (key == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("stop_id").getAsString().equals(key) || fold(s.get("name").getAsString()).equals(fold(key))) {
                return s;
            }
        }
        return null;
    }

    private JsonObject station(String stopId) {
        for (JsonElement e : data.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("stop_id").getAsString().equals(stopId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject line(String lineId) {
        for (JsonElement e : data.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("line_id").getAsString().equals(lineId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject nearestStation(double lat, double lon) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            double d = distance(lat, lon, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
            if (d < bestD) {
                bestD = d;
                best = s;
            }
        }
        return best;
    }

    private List<String> stops(JsonObject line, boolean aller) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : line.getAsJsonArray("stops")) {
            list.add(e.getAsString());
        }
        if (!aller) {
            java.util.Collections.reverse(list);
        }
        return list;
    }

    /** Minutes from the first stop of the direction to each stop of it. */
    private List<Integer> offsets(JsonObject line, boolean aller) {
        List<Integer> m = new ArrayList<>();
        for (JsonElement e : line.getAsJsonArray("minutes")) {
            m.add(e.getAsInt());
        }
        if (aller) {
            return m;
        }
        int total = m.get(m.size() - 1);
        List<Integer> r = new ArrayList<>();
        for (int i = m.size() - 1; i >= 0; i--) {
            r.add(total - m.get(i));
        }
        return r;
    }

    private static int stopIndex(JsonObject line, String stopId) {
        JsonArray stops = line.getAsJsonArray("stops");
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsString().equals(stopId)) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject lineJson(JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("line_id", l.get("line_id").getAsString());
        o.addProperty("name", l.get("name").getAsString());
        o.addProperty("color", l.get("color").getAsString());
        o.addProperty("order", l.get("order").getAsInt());
        o.addProperty("realtime", l.get("realtime").getAsString());
        o.add("direction", directionJson(l));
        return o;
    }

    /** The terminus names of each direction. */
    private JsonObject directionJson(JsonObject l) {
        JsonObject d = new JsonObject();
        JsonArray aller = new JsonArray();
        List<String> a = stops(l, true);
        aller.add(station(a.get(a.size() - 1)).get("name").getAsString());
        JsonArray retour = new JsonArray();
        retour.add(station(a.get(0)).get("name").getAsString());
        d.add("aller", aller);
        d.add("retour", retour);
        return d;
    }

    private String dayType(LocalDate date) {
        DayOfWeek d = date.getDayOfWeek();
        return d == DayOfWeek.SATURDAY ? "saturday" : d == DayOfWeek.SUNDAY ? "sunday" : "weekday";
    }

    /** Start times (minutes after midnight, at the first stop of the direction) of the day's trips. */
    private List<Integer> tripStarts(JsonObject line, LocalDate date) {
        List<Integer> starts = new ArrayList<>();
        JsonElement runs = line.getAsJsonObject("runs").get(dayType(date));
        if (runs == null) {
            return starts;
        }
        for (JsonElement e : runs.getAsJsonArray()) {
            JsonObject run = e.getAsJsonObject();
            int from = minutes(run.get("from").getAsString());
            int to = minutes(run.get("to").getAsString());
            int every = run.get("every").getAsInt();
            for (int t = from; t <= to; t += every) {
                starts.add(t);
            }
        }
        return starts;
    }

    private static int minutes(String hhmm) {
        LocalTime t = LocalTime.parse(hhmm);
        return t.getHour() * 60 + t.getMinute();
    }

    /** One scheduled passage of a trip at a stop. */
    private static final class Passage {
        final JsonObject line;
        final boolean aller;
        final String stopId;
        final ZonedDateTime time;
        final String destinationId;
        final String tripId;

        Passage(JsonObject line, boolean aller, String stopId, ZonedDateTime time, String destinationId, String tripId) {
            this.line = line;
            this.aller = aller;
            this.stopId = stopId;
            this.time = time;
            this.destinationId = destinationId;
            this.tripId = tripId;
        }
    }

    /** Departures (the terminus of the direction excluded) at a stop on a day, in time order. */
    private List<Passage> departures(JsonObject line, boolean aller, String stopId, LocalDate date) {
        List<Passage> list = new ArrayList<>();
        List<String> stops = stops(line, aller);
        int idx = stops.indexOf(stopId);
        if (idx < 0 || idx == stops.size() - 1) {
            return list;
        }
        int offset = offsets(line, aller).get(idx);
        for (int start : tripStarts(line, date)) {
            int m = start + offset;
            ZonedDateTime time = date.atStartOfDay(zone).plusMinutes(m);
            String tripId = line.get("line_id").getAsString() + "-" + (aller ? "1" : "0") + "-" + date + "-" + start;
            list.add(new Passage(line, aller, stopId, time, stops.get(stops.size() - 1), tripId));
        }
        return list;
    }

    private JsonObject boardingIds(String lineId, String stationKey) {
        JsonObject line = line(lineId);
        JsonObject st = findStation(stationKey);
        JsonObject b = new JsonObject();
        JsonArray aller = new JsonArray();
        JsonArray retour = new JsonArray();
        if (line != null && st != null) {
            String id = st.get("stop_id").getAsString();
            List<String> a = stops(line, true);
            int i = a.indexOf(id);
            if (i >= 0 && i < a.size() - 1) {
                aller.add(id);
            }
            if (i > 0) {
                retour.add(id);
            }
        }
        b.add("aller", aller);
        b.add("retour", retour);
        JsonObject r = new JsonObject();
        r.add("boarding_ids", b);
        return r;
    }

    private JsonObject timetable(String date, String direction, String lineId, String stopId) {
        JsonObject full = new JsonObject();
        JsonArray horaire = new JsonArray();
        JsonArray terminus = new JsonArray();
        JsonObject line = line(lineId);
        if (line != null && date != null) {
            boolean aller = !"0".equals(direction);
            List<String> stops = stops(line, aller);
            String label = "a";
            JsonObject t = new JsonObject();
            t.addProperty("label", label);
            t.addProperty("name", station(stops.get(stops.size() - 1)).get("name").getAsString());
            terminus.add(t);
            for (Passage p : departures(line, aller, stopId, LocalDate.parse(date.substring(0, 10)))) {
                JsonObject s = new JsonObject();
                s.addProperty("label", label);
                s.addProperty("time", p.time.format(HH_MM));
                s.addProperty("tod", false);
                horaire.add(s);
            }
        }
        full.add("horaire", horaire);
        full.add("terminus", terminus);
        return full;
    }

    /** The next scheduled departures after now at a stop, on every line or on one. */
    private JsonObject realtime(String stopId, String max, String lineId, boolean siri) {
        int limit = max == null ? 20 : Integer.parseInt(max);
        ZonedDateTime now = ZonedDateTime.now(clock).withZoneSameInstant(zone);
        List<Passage> next = new ArrayList<>();
        for (int day = 0; day < 2; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (JsonElement e : data.getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject();
                if (lineId != null && !lineId.equals(line.get("line_id").getAsString())) {
                    continue;
                }
                for (boolean aller : new boolean[]{true, false}) {
                    for (Passage p : departures(line, aller, stopId, date)) {
                        if (!p.time.isBefore(now)) {
                            next.add(p);
                        }
                    }
                }
            }
        }
        next.sort(Comparator.comparing(p -> p.time));
        JsonArray list = new JsonArray();
        for (Passage p : next.subList(0, Math.min(limit, next.size()))) {
            String time = p.time.format(ISO_ZONED);
            String destination = station(p.destinationId).get("name").getAsString();
            JsonObject o = new JsonObject();
            if (siri) {
                o.addProperty("lineRef", p.line.get("line_id").getAsString());
                o.add("line", lineJson(p.line));
                o.addProperty("destinationName", destination);
                o.addProperty("publishedLineName", p.line.get("name").getAsString());
                o.addProperty("vehicleAtStop", p.time.isBefore(now.plusMinutes(1)) ? "true" : "false");
                o.addProperty("aimedDepartureTime", time);
                o.addProperty("expectedDepartureTime", time);
                o.addProperty("departureStatus", "onTime");
                o.addProperty("arrivalStatus", "onTime");
                JsonObject st = station(p.stopId);
                JsonObject loc = new JsonObject();
                loc.addProperty("latitude", st.get("latitude").getAsString());
                loc.addProperty("longitude", st.get("longitude").getAsString());
                o.add("vehicleLocation", loc);
                o.addProperty("realtime", "1".equals(p.line.get("realtime").getAsString()));
            } else {
                o.addProperty("trip_id", p.tripId);
                o.addProperty("route_id", p.line.get("line_id").getAsString());
                o.addProperty("route_short_name", p.line.get("name").getAsString());
                JsonObject debug = new JsonObject();
                debug.addProperty("realtime", false);
                o.add("debug", debug);
                o.addProperty("expectedDepartureTime", time);
                o.addProperty("realDepartureTime", time);
                o.addProperty("aimedDepartureTime", time);
                o.add("line", lineJson(p.line));
                o.addProperty("realtime", "1".equals(p.line.get("realtime").getAsString()));
                o.addProperty("destinationName", destination);
            }
            list.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("realtime_error", station(stopId) == null);
        r.addProperty("realtime_empty", list.size() == 0);
        r.add("realtime", list);
        return r;
    }

    private JsonArray lineSections() {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject o = lineJson(l);
            JsonArray points = new JsonArray();
            int ordre = 0;
            for (String id : stops(l, true)) {
                JsonObject st = station(id);
                JsonObject p = new JsonObject();
                p.addProperty("latitude", st.get("latitude").getAsDouble());
                p.addProperty("longitude", st.get("longitude").getAsDouble());
                p.addProperty("ordre", ordre++);
                points.add(p);
            }
            JsonObject sections = new JsonObject();
            sections.add("0", points);
            o.add("sections", sections);
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------------------------------
    // itineraries

    /** A boarding or alighting candidate: a stop and the walk to or from it. */
    private static final class Access {
        final JsonObject station;
        final double metres;

        Access(JsonObject station, double metres) {
            this.station = station;
            this.metres = metres;
        }
    }

    private List<Access> accesses(double lat, double lon) {
        List<Access> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            double d = distance(lat, lon, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
            if (d <= MAX_WALK_M) {
                list.add(new Access(s, d));
            }
        }
        return list;
    }

    private static double[] latLon(String s) {
        String[] parts = s.replace("[", "").replace("]", "").split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** One way to ride: walk to a stop, a trip of a line, walk from the alighting stop. */
    private static final class Route {
        final Access from;
        final Access to;
        final JsonObject line;
        final boolean aller;
        final ZonedDateTime board;
        final ZonedDateTime alight;
        final ZonedDateTime start;
        final ZonedDateTime end;

        Route(Access from, Access to, JsonObject line, boolean aller, ZonedDateTime board, ZonedDateTime alight, ZonedDateTime start, ZonedDateTime end) {
            this.from = from;
            this.to = to;
            this.line = line;
            this.aller = aller;
            this.board = board;
            this.alight = alight;
            this.start = start;
            this.end = end;
        }
    }

    private JsonArray itineraries(Map<String, String> q) {
        double[] start = latLon(q.get("start"));
        double[] end = latLon(q.get("end"));
        boolean arrival = "arrival".equals(q.get("date_type"));
        int count = q.get("count") == null ? 5 : Integer.parseInt(q.get("count"));
        ZonedDateTime at = q.get("date") == null ? ZonedDateTime.now(clock).withZoneSameInstant(zone)
                : java.time.Instant.ofEpochSecond(Long.parseLong(q.get("date"))).atZone(zone);
        List<Route> routes = new ArrayList<>();
        for (Access a : accesses(start[0], start[1])) {
            for (Access b : accesses(end[0], end[1])) {
                String from = a.station.get("stop_id").getAsString();
                String to = b.station.get("stop_id").getAsString();
                if (from.equals(to)) {
                    continue;
                }
                for (JsonElement e : data.getAsJsonArray("lines")) {
                    JsonObject line = e.getAsJsonObject();
                    for (boolean aller : new boolean[]{true, false}) {
                        List<String> stops = stops(line, aller);
                        int i = stops.indexOf(from);
                        int j = stops.indexOf(to);
                        if (i < 0 || j < 0 || i >= j) {
                            continue;
                        }
                        List<Integer> off = offsets(line, aller);
                        long walkIn = Math.round(a.metres / WALK_M_PER_MIN);
                        long walkOut = Math.round(b.metres / WALK_M_PER_MIN);
                        for (int day = -1; day <= 1; day++) {
                            LocalDate date = at.toLocalDate().plusDays(day);
                            for (int t0 : tripStarts(line, date)) {
                                ZonedDateTime board = date.atStartOfDay(zone).plusMinutes(t0 + off.get(i));
                                ZonedDateTime alight = date.atStartOfDay(zone).plusMinutes(t0 + off.get(j));
                                ZonedDateTime s = board.minusMinutes(walkIn);
                                ZonedDateTime f = alight.plusMinutes(walkOut);
                                boolean fits = arrival ? !f.isAfter(at) : !s.isBefore(at);
                                if (fits) {
                                    routes.add(new Route(a, b, line, aller, board, alight, s, f));
                                }
                            }
                        }
                    }
                }
            }
        }
        // departure: earliest arrivals first; arrival: latest departures first
        if (arrival) {
            routes.sort(Comparator.comparing((Route r) -> r.start).reversed().thenComparing(r -> r.end));
        } else {
            routes.sort(Comparator.comparing((Route r) -> r.end).thenComparing(r -> r.start, Comparator.reverseOrder()));
        }
        JsonArray out = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Route r : routes) {
            String key = r.start + "|" + r.end;
            if (out.size() >= count || !seen.add(key)) {
                continue;
            }
            out.add(itineraryJson(r, q.get("start_name"), q.get("end_name"), start, end, out.size()));
        }
        return out;
    }

    private JsonObject itineraryJson(Route r, String startName, String endName, double[] start, double[] end, int index) {
        JsonObject hereLine = new JsonObject();
        hereLine.addProperty("id", r.line.get("line_id").getAsString());
        hereLine.addProperty("lineName", r.line.get("name").getAsString());
        List<String> stops = stops(r.line, r.aller);
        hereLine.addProperty("destination", station(stops.get(stops.size() - 1)).get("name").getAsString());
        hereLine.addProperty("lineBackground", r.line.get("color").getAsString());
        hereLine.addProperty("lineForeground", "#FFFFFF");
        hereLine.addProperty("companyName", "Réseau");
        hereLine.addProperty("type", r.line.get("type").getAsString());
        hereLine.add("trafficInfos", new JsonArray());

        String boardName = r.from.station.get("name").getAsString();
        String alightName = r.to.station.get("name").getAsString();
        JsonArray legs = new JsonArray();
        legs.add(leg(startName == null ? "" : startName, boardName, r.start, r.board, (int) Math.round(r.from.metres), "walk", null));
        legs.add(leg(boardName, alightName, r.board, r.alight, null, r.line.get("type").getAsString(), hereLine));
        legs.add(leg(alightName, endName == null ? "" : endName, r.alight, r.end, (int) Math.round(r.to.metres), "walk", null));

        JsonArray polylines = new JsonArray();
        polylines.add(polyline(new double[][]{start, {r.from.station.get("latitude").getAsDouble(), r.from.station.get("longitude").getAsDouble()}}, "#757575", true));
        List<double[]> ride = new ArrayList<>();
        int i = stops.indexOf(r.from.station.get("stop_id").getAsString());
        int j = stops.indexOf(r.to.station.get("stop_id").getAsString());
        for (int k = i; k <= j; k++) {
            JsonObject st = station(stops.get(k));
            ride.add(new double[]{st.get("latitude").getAsDouble(), st.get("longitude").getAsDouble()});
        }
        polylines.add(polyline(ride.toArray(new double[0][]), r.line.get("color").getAsString(), false));
        polylines.add(polyline(new double[][]{{r.to.station.get("latitude").getAsDouble(), r.to.station.get("longitude").getAsDouble()}, end}, "#757575", true));

        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(index + 1));
        o.addProperty("connections", 0);
        o.addProperty("totalTravelTime", (int) java.time.Duration.between(r.start, r.end).getSeconds());
        o.add("firstLine", hereLine);
        o.add("itinerary", legs);
        o.add("polylines", polylines);
        return o;
    }

    private static JsonObject leg(String from, String to, ZonedDateTime s, ZonedDateTime e, Integer metres, String type, JsonObject line) {
        JsonObject o = new JsonObject();
        o.addProperty("start", from);
        o.addProperty("end", to);
        o.addProperty("startTime", s.format(ISO_ZONED));
        o.addProperty("endTime", e.format(ISO_ZONED));
        if (metres != null) {
            o.addProperty("travelDistance", metres);
        }
        o.addProperty("travelTime", (int) java.time.Duration.between(s, e).getSeconds());
        o.addProperty("type", type);
        if (line != null) {
            o.add("line", line);
        }
        return o;
    }

    private static JsonObject polyline(double[][] points, String color, boolean dashed) {
        JsonObject o = new JsonObject();
        JsonArray ls = new JsonArray();
        for (double[] p : points) {
            ls.add(p[0]);
            ls.add(p[1]);
        }
        o.add("lineString", ls);
        JsonObject style = new JsonObject();
        style.addProperty("lineWidth", dashed ? 4 : 8);
        style.addProperty("strokeColor", color);
        JsonArray dash = new JsonArray();
        if (dashed) {
            dash.add(4);
            dash.add(4);
        }
        style.add("lineDash", dash);
        o.add("style", style);
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // v2 API

    private void token(HttpExchange ex, Map<String, String> q) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("authorization");
        boolean known = false;
        if (auth != null && auth.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            for (JsonElement e : data.getAsJsonArray("clients")) {
                JsonObject c = e.getAsJsonObject();
                if (pair.equals(c.get("id").getAsString() + ":" + c.get("secret").getAsString())) {
                    known = true;
                }
            }
        }
        if (!known || !"client_credentials".equals(q.get("grant_type"))) {
            JsonObject err = new JsonObject();
            err.addProperty("error", known ? "unsupported_grant_type" : "invalid_client");
            send(ex, known ? 400 : 401, err);
            return;
        }
        String token = UUID.randomUUID().toString();
        int expiresIn = 3600;
        tokens.put(token, clock.millis() + expiresIn * 1000L);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", expiresIn);
        o.addProperty("scope", q.get("scope"));
        send(ex, 200, o);
    }

    private boolean authorized(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return false;
        }
        Long expiry = tokens.get(auth.substring(7).trim());
        return expiry != null && expiry > clock.millis();
    }

    private JsonElement v2(String path, Map<String, String> q) {
        String networkId = data.get("network_id").getAsString();
        Matcher m;
        if (path.equals("poi-categories")) {
            JsonArray a = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("poi_categories")) {
                a.add(poiCategoryJson(c.getAsJsonObject(), false));
            }
            return a;
        } else if (path.equals("pois")) {
            Set<String> ids = idList(q.get("filter"));
            JsonArray a = new JsonArray();
            for (JsonElement p : data.getAsJsonArray("pois")) {
                if (ids.isEmpty() || ids.contains(p.getAsJsonObject().get("category_id").getAsString())) {
                    a.add(poiJson(p.getAsJsonObject()));
                }
            }
            return a;
        } else if ((m = Pattern.compile("pois/(\\w+)").matcher(path)).matches()) {
            for (JsonElement p : data.getAsJsonArray("pois")) {
                if (p.getAsJsonObject().get("id").getAsString().equals(m.group(1))) {
                    return poiJson(p.getAsJsonObject());
                }
            }
            return null;
        } else if (path.equals("price-categories")) {
            return data.getAsJsonArray("price_categories");
        } else if (path.equals("prices")) {
            String cat = q.get("categories") == null ? null : q.get("categories").replace("\"", "").trim();
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("prices")) {
                JsonObject p = e.getAsJsonObject();
                if (cat == null || p.getAsJsonArray("categories").contains(new com.google.gson.JsonPrimitive(cat))) {
                    JsonObject o = p.deepCopy();
                    o.addProperty("network_id", Integer.parseInt(networkId));
                    a.add(o);
                }
            }
            return a;
        } else if (path.equals("lines")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", l.get("order").getAsLong());
                o.addProperty("name", l.get("name").getAsString());
                o.addProperty("slug", l.get("slug").getAsString());
                o.addProperty("color", l.get("color").getAsString());
                o.addProperty("order", l.get("order").getAsLong());
                o.addProperty("active", 1L);
                o.addProperty("description", "Ligne " + l.get("name").getAsString());
                o.addProperty("network_id", Long.parseLong(networkId));
                a.add(o);
            }
            return a;
        } else if (path.equals("traffics")) {
            LocalDateTime now = ZonedDateTime.now(clock).withZoneSameInstant(zone).toLocalDateTime();
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("traffics")) {
                JsonObject t = e.getAsJsonObject();
                LocalDateTime from = LocalDateTime.parse(t.get("starting_at").getAsString(), ISO_LOCAL);
                LocalDateTime to = LocalDateTime.parse(t.get("ending_at").getAsString(), ISO_LOCAL);
                if ("1".equals(q.get("displayable")) && (now.isBefore(from) || now.isAfter(to))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                // the data's ids are [<line id as "lines" gives it>,<number>] in base64, the form the app decodes (a push names the line id)
                o.addProperty("id", t.get("id").getAsString());
                o.addProperty("title", t.get("title").getAsString());
                o.addProperty("content", t.get("content").getAsString());
                JsonArray lineIds = new JsonArray();
                JsonArray lines = new JsonArray();
                for (JsonElement s : t.getAsJsonArray("lines")) {
                    lineIds.add(s.getAsString());
                    JsonObject tl = new JsonObject();
                    tl.addProperty("slug", s.getAsString());
                    tl.addProperty("network_id", Integer.parseInt(networkId));
                    lines.add(tl);
                }
                o.add("line_ids", lineIds);
                o.add("lines", lines);
                o.addProperty("network_id", Integer.parseInt(networkId));
                // starting_at / ending_at in epoch seconds, the range as text
                o.addProperty("starting_at", (int) from.atZone(zone).toEpochSecond());
                o.addProperty("ending_at", (int) to.atZone(zone).toEpochSecond());
                o.addProperty("range_start", t.get("starting_at").getAsString());
                o.addProperty("range_end", t.get("ending_at").getAsString());
                o.addProperty("timezone", zone.getId());
                a.add(o);
            }
            return a;
        } else if (path.equals("news")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("news")) {
                a.add(newsJson(e.getAsJsonObject()));
            }
            return a;
        } else if ((m = Pattern.compile("news/(\\w+)").matcher(path)).matches()) {
            for (JsonElement e : data.getAsJsonArray("news")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(m.group(1))) {
                    return newsJson(e.getAsJsonObject());
                }
            }
            return null;
        } else if ((m = Pattern.compile("networks/(\\w+)/(tos|contact|notices)").matcher(path)).matches()) {
            if (!m.group(1).equals(networkId)) {
                return null;
            }
            if (m.group(2).equals("tos")) {
                JsonObject tos = data.getAsJsonObject("tos");
                JsonObject o = new JsonObject();
                o.addProperty("id", tos.get("id").getAsInt());
                o.addProperty("tos", tos.get("tos").getAsString());
                o.addProperty("created_at", tos.get("updated_at").getAsString());
                o.addProperty("updated_at", tos.get("updated_at").getAsString());
                o.addProperty("network_id", Integer.parseInt(networkId));
                return o;
            } else if (m.group(2).equals("contact")) {
                return data.getAsJsonObject("contact");
            } else {
                return notices("1".equals(q.get("active")));
            }
        } else if (path.equals("maps")) {
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("maps")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", p.get("id").getAsLong());
                o.addProperty("name", p.get("name").getAsString());
                if (p.get("line").isJsonNull()) {
                    o.add("line_id", JsonNull.INSTANCE);
                } else {
                    // ["line","<slug>"] in base64, the form the app decodes to find the line's slug
                    String key = "[\"line\",\"" + p.get("line").getAsString() + "\"]";
                    o.addProperty("line_id", Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8)));
                }
                o.addProperty("checksum", md5(new File(dataDir, p.get("file").getAsString())));
                o.addProperty("url", BASE + p.get("file").getAsString());
                a.add(o);
            }
            return a;
        }
        return null;
    }

    private JsonArray notices(boolean activeOnly) {
        LocalDateTime now = ZonedDateTime.now(clock).withZoneSameInstant(zone).toLocalDateTime();
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            LocalDateTime from = LocalDateTime.parse(n.get("starting_at").getAsString(), ISO_LOCAL);
            LocalDateTime to = LocalDateTime.parse(n.get("ending_at").getAsString(), ISO_LOCAL);
            if (activeOnly && (now.isBefore(from) || now.isAfter(to))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", n.get("id").getAsInt());
            o.addProperty("link_type", n.get("link_type").getAsString());
            o.addProperty("link_target", n.get("link_target").getAsString());
            o.addProperty("starting_at", n.get("starting_at").getAsString());
            o.addProperty("ending_at", n.get("ending_at").getAsString());
            o.add("recurrence", new JsonArray());
            o.addProperty("network_id", data.get("network_id").getAsInt());
            JsonArray images = new JsonArray();
            for (JsonElement ie : n.getAsJsonArray("images")) {
                JsonObject img = ie.getAsJsonObject();
                JsonObject media = new JsonObject();
                String file = img.get("file").getAsString();
                media.addProperty("id", img.get("id").getAsInt());
                media.addProperty("url", BASE + file);
                media.addProperty("filename", new File(file).getName());
                media.addProperty("mimetype", "image/png");
                media.addProperty("name", new File(file).getName());
                JsonObject io = new JsonObject();
                io.addProperty("id", img.get("id").getAsInt());
                io.addProperty("ratio", img.get("ratio").getAsString());
                io.addProperty("media_id", img.get("id").getAsInt());
                io.add("media", media);
                images.add(io);
            }
            o.add("images", images);
            a.add(o);
        }
        return a;
    }

    private JsonObject poiCategoryJson(JsonObject c, boolean withPois) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsString());
        o.addProperty("name", c.get("name").getAsString());
        o.addProperty("icon", BASE + c.get("icon").getAsString());
        o.addProperty("realtime", c.get("realtime").getAsBoolean());
        o.addProperty("label", c.get("label").getAsString());
        o.addProperty("created_at", "2026-01-01T00:00:00");
        o.addProperty("updated_at", "2026-01-01T00:00:00");
        JsonArray pois = new JsonArray();
        if (withPois) {
            for (JsonElement p : data.getAsJsonArray("pois")) {
                if (p.getAsJsonObject().get("category_id").getAsString().equals(c.get("id").getAsString())) {
                    pois.add(poiJson(p.getAsJsonObject()));
                }
            }
        }
        o.add("poi", pois);
        return o;
    }

    private JsonObject poiJson(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsString());
        o.addProperty("available", "1");
        o.addProperty("network_id", data.get("network_id").getAsString());
        o.addProperty("category_id", p.get("category_id").getAsInt());
        for (String k : new String[]{"name", "address", "cp", "city", "latitude", "longitude", "phone", "description", "info"}) {
            o.addProperty(k, p.get(k).getAsString());
        }
        StringBuilder html = new StringBuilder("<h3>").append(p.get("name").getAsString()).append("</h3><p>")
                .append(p.get("address").getAsString()).append(", ").append(p.get("cp").getAsString()).append(' ')
                .append(p.get("city").getAsString()).append("</p><p>").append(p.get("description").getAsString()).append("</p>");
        if (p.has("bikes")) {
            JsonObject meta = new JsonObject();
            JsonObject availability = new JsonObject();
            availability.addProperty("available", p.get("bikes").getAsInt());
            availability.addProperty("total", p.get("docks").getAsInt());
            meta.add("availability", availability);
            o.add("data", meta);
            html.append("<p>").append(p.get("bikes").getAsInt()).append(" / ").append(p.get("docks").getAsInt()).append("</p>");
        }
        o.addProperty("webview", html.toString());
        return o;
    }

    private JsonObject newsJson(JsonObject n) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "subtitle", "content", "excerpt", "slug", "created_at", "updated_at"}) {
            o.addProperty(k, n.get(k).getAsString());
        }
        o.add("featured_image", gallery(n.get("title").getAsString(), n.get("image").getAsString()));
        JsonArray g = new JsonArray();
        for (JsonElement e : n.getAsJsonArray("gallery")) {
            g.add(gallery(n.get("title").getAsString(), e.getAsString()));
        }
        o.add("gallery", g);
        o.addProperty("network", data.get("network_id").getAsString());
        return o;
    }

    private JsonObject gallery(String title, String file) {
        JsonObject size = new JsonObject();
        size.addProperty("url", BASE + file);
        int[] wh = pngSize(new File(dataDir, file));
        size.addProperty("width", wh[0]);
        size.addProperty("height", wh[1]);
        JsonObject sizes = new JsonObject();
        for (String k : new String[]{"thumbnail", "medium", "medium_large", "large", "original"}) {
            sizes.add(k, size);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("sizes", sizes);
        return o;
    }

    // ---------------------------------------------------------------------------------------
    // push subscriptions

    private JsonElement push(String op, Map<String, String> q) {
        String device = deviceId(q.get("terminalinfo"));
        Set<String> channels = subscriptions.computeIfAbsent(device, d -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
        if (op.equals("subscribe")) {
            JsonObject c = q.get("channels") == null ? new JsonObject() : JsonParser.parseString(q.get("channels")).getAsJsonObject();
            if (c.has("sub")) {
                for (JsonElement e : c.getAsJsonArray("sub")) {
                    channels.add(e.getAsString());
                    naming.put(device, e.getAsString().substring(0, e.getAsString().lastIndexOf(' ') + 1));
                }
            }
            if (c.has("unsub")) {
                for (JsonElement e : c.getAsJsonArray("unsub")) {
                    channels.remove(e.getAsString());
                }
            }
        } else if (op.equals("unsubscribe")) {
            channels.clear();
        } else if (op.equals("channels")) {
            JsonArray list = new JsonArray();
            // every line's channel, named as the device named its subscriptions, registered or not, then the
            // other subscribed channels; none before the device's first subscription (the app then shows every line)
            Set<String> all = new LinkedHashSet<>();
            String prefix = naming.get(device);
            for (JsonElement l : prefix == null ? new JsonArray() : data.getAsJsonArray("lines")) {
                all.add(prefix + l.getAsJsonObject().get("line_id").getAsString());
            }
            synchronized (channels) {
                all.addAll(channels);
                for (String ch : all) {
                    JsonObject s = new JsonObject();
                    s.addProperty("channel", ch);
                    s.addProperty("registered", channels.contains(ch) ? "1" : "0");
                    list.add(s);
                }
            }
            JsonObject o = new JsonObject();
            o.add("channels", list);
            return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "ok");
        JsonObject sub = new JsonObject();
        sub.addProperty("device", device);
        o.add("notifsubscr", sub);
        return o;
    }

    private static String deviceId(String terminalInfo) {
        if (terminalInfo == null) {
            return "";
        }
        try {
            JsonObject o = JsonParser.parseString(terminalInfo).getAsJsonObject();
            return o.has("deviceid") ? o.get("deviceid").getAsString() : terminalInfo;
        } catch (RuntimeException e) {
            return terminalInfo;
        }
    }

    // ---------------------------------------------------------------------------------------
    // HERE places and geocoder, from the HERE stand-in's place list (stubs.here.Places)

    private JsonElement here(String path, Map<String, String> q) {
        if (path.equals("places/v1/discover/search")) {
            List<AutoSuggestPlace> found = matches(q.get("q"), viewportCentre(q.get("X-Map-Viewport")), false);
            JsonArray items = new JsonArray();
            for (AutoSuggestPlace p : found) {
                // Each item here carries only a position and a title; the public HERE Places
                // discover search also gives fields such as the place's id, category, vicinity,
                // distance and a link for each result, which this stub leaves out.
                JsonObject item = new JsonObject();
                JsonArray pos = new JsonArray();
                pos.add(p.getPosition().getLatitude());
                pos.add(p.getPosition().getLongitude());
                item.add("position", pos);
                item.addProperty("title", p.getTitle());
                items.add(item);
            }
            JsonObject results = new JsonObject();
            results.add("items", items);
            JsonObject o = new JsonObject();
            o.add("results", results);
            return o;
        } else if (path.equals("geocoder/6.2/geocode.json")) {
            List<AutoSuggestPlace> found = matches(q.get("searchtext"), mapviewCentre(q.get("mapview")), true);
            JsonArray result = new JsonArray();
            int n = 0;
            for (AutoSuggestPlace a : found) {
                // "12 Rue X" + "31000 Toulouse"
                Matcher street = Pattern.compile("(\\d+\\w*)?\\s*(.*)").matcher(a.getTitle());
                Matcher town = Pattern.compile("(\\d{5})?\\s*(.*)").matcher(a.getVicinity());
                street.matches();
                town.matches();
                JsonObject address = new JsonObject();
                address.addProperty("Label", a.getTitle() + ", " + a.getVicinity());
                // The country is fixed to France for every address found, and the district repeats
                // the town on 1260; the public HERE geocoder gives each result's own country and
                // its own district.
                address.addProperty("Country", "FRA");
                address.addProperty("City", town.group(2));
                address.addProperty("District", town.group(2));
                address.addProperty("Street", street.group(2));
                address.addProperty("HouseNumber", street.group(1) == null ? "" : street.group(1));
                address.addProperty("PostalCode", town.group(1) == null ? "" : town.group(1));
                JsonObject pos = new JsonObject();
                pos.addProperty("Latitude", a.getPosition().getLatitude());
                pos.addProperty("Longitude", a.getPosition().getLongitude());
                JsonObject location = new JsonObject();
                location.addProperty("LocationId", "addr-" + (++n));
                location.addProperty("LocationType", "address");
                location.add("DisplayPosition", pos);
                location.add("Address", address);
                JsonObject r = new JsonObject();
                // The relevance is fixed at 1.0 for every result; the public HERE geocoder scores
                // each match on how closely it fits the search text.
                r.addProperty("Relevance", 1.0f);
                r.add("Location", location);
                result.add(r);
            }
            JsonObject view = new JsonObject();
            view.addProperty("_type", "SearchResultsViewType");
            view.addProperty("ViewId", 0);
            view.add("Result", result);
            JsonArray views = new JsonArray();
            views.add(view);
            JsonObject response = new JsonObject();
            response.add("View", views);
            JsonObject o = new JsonObject();
            o.add("Response", response);
            return o;
        }
        return new JsonObject();
    }

    /** Addresses (or places) whose text holds every word of the query, nearest to the centre first. */
    private static List<AutoSuggestPlace> matches(String query, double[] centre, boolean addresses) {
        List<AutoSuggestPlace> out = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return out;
        }
        String[] words = fold(query).split("\\s+");
        for (AutoSuggestPlace p : Places.all()) {
            if ("address".equals(p.getCategory()) != addresses || "administrative-region".equals(p.getCategory())) {
                continue;
            }
            String text = fold(p.getTitle() + " " + p.getVicinity());
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                out.add(p);
            }
        }
        if (centre != null) {
            out.sort(Comparator.comparingDouble(p -> distance(centre[0], centre[1], p.getPosition().getLatitude(), p.getPosition().getLongitude())));
        }
        return out;
    }

    /** X-Map-Viewport is "lonMax,latMin,lonMin,latMax". */
    private static double[] viewportCentre(String v) {
        try {
            String[] p = v.split(",");
            double a = Double.parseDouble(p[0]), b = Double.parseDouble(p[1]), c = Double.parseDouble(p[2]), d = Double.parseDouble(p[3]);
            return new double[]{(b + d) / 2, (a + c) / 2};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** mapview is "lat,lon;lat,lon" (two corners), or "lonMax,latMin,lonMin,latMax". */
    private static double[] mapviewCentre(String v) {
        if (v != null && !v.contains(";")) {
            return viewportCentre(v);
        }
        try {
            String[] corners = v.split(";");
            String[] a = corners[0].split(",");
            String[] b = corners[1].split(",");
            return new double[]{(Double.parseDouble(a[0]) + Double.parseDouble(b[0])) / 2, (Double.parseDouble(a[1]) + Double.parseDouble(b[1])) / 2};
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    /** Files served, by path (files/...), so that a test can tell a download from the reuse of a stored file. */
    public static final Map<String, Integer> filesServed = new ConcurrentHashMap<>();
    /** When set (by a test, or -Dtransit.filesDown=true for the start runner), files answer 503 as a server that is down. */
    public static volatile boolean filesDown = Boolean.getBoolean("transit.filesDown");

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        if (filesDown) {
            send(ex, 503, new JsonObject());
            return;
        }
        filesServed.merge(rel, 1, Integer::sum);
        File f = new File(dataDir, rel).getCanonicalFile();
        if (!f.getPath().startsWith(dataDir.getCanonicalPath()) || !f.isFile()) {
            send(ex, 404, new JsonObject());
            return;
        }
        String name = f.getName();
        String type = name.endsWith(".svg") ? "image/svg+xml" : name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(f.toPath());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /** Ids in a filter such as "[1, 2]" or "1,2". */
    private static Set<String> idList(String filter) {
        Set<String> ids = new LinkedHashSet<>();
        if (filter == null) {
            return ids;
        }
        for (String s : filter.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!s.trim().isEmpty()) {
                ids.add(s.trim());
            }
        }
        return ids;
    }

    private static String fold(String s) {
        return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static String md5(File f) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Width and height from a PNG's header. */
    private static int[] pngSize(File f) {
        try (InputStream in = Files.newInputStream(f.toPath())) {
            byte[] h = new byte[24];
            if (in.read(h) < 24) {
                return new int[]{0, 0};
            }
            int w = ((h[16] & 0xff) << 24) | ((h[17] & 0xff) << 16) | ((h[18] & 0xff) << 8) | (h[19] & 0xff);
            int ht = ((h[20] & 0xff) << 24) | ((h[21] & 0xff) << 16) | ((h[22] & 0xff) << 8) | (h[23] & 0xff);
            return new int[]{w, ht};
        } catch (IOException e) {
            return new int[]{0, 0};
        }
    }
}
