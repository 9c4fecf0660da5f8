/*
 * Stand-in for the app's backend API (not available here): a small server that computes its answers from the data
 * files in stubs/api/data (locations.csv: update 1; updates.csv: updates 3 to 10; timetable.json: daily service
 * patterns and station messages). Written from the app's Retrofit interfaces in api/services/raw and the objects they
 * return. Usage: ApiServer.start(port, dataDir) (port 0 = any free port), or main(port [dataDir]) which prints the port.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;

public class ApiServer {
    static final ZoneId LONDON = ZoneId.of("Europe/London");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm"), DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final java.util.regex.Pattern ROUTE = java.util.regex.Pattern.compile(
            "(?:^|/)(register/[^/]+|hello|update/[^/]+|board/nre|service/nre|location/nearby(?:/[^/]+){4}|favourite)/?$");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Every DELETE favourite received, in order: its crs, direction and filter_crs (null when left out). */
    public final List<Map<String, String>> favouriteDeletions = Collections.synchronizedList(new ArrayList<>());
    /** The device ids registered through POST register/{id}, in order. */
    public final List<String> registrations = Collections.synchronizedList(new ArrayList<>());
    /** The clock the boards and services are computed against (a test may fix it). */
    public volatile Clock clock = Clock.system(LONDON);
    /** Seconds sent in X-Hot-Cache-Time with boards, services and nearby results (0: none). */
    public volatile int hotCacheSeconds = 10;

    final List<Map<String, Object>> update1 = new ArrayList<>();
    final Map<Integer, List<Map<String, Object>>> updates = new TreeMap<>();
    final Map<String, Map<String, Object>> locations = new LinkedHashMap<>(); // by id, after every update
    final List<Pattern> patterns = new ArrayList<>();
    final List<Message> messages;
    final HttpServer http;
    final ExecutorService executor = Executors.newCachedThreadPool();

    static class Message { List<String> stations; String text; }

    static class Timetable { List<Message> messages; List<Pattern> services; }

    static class Pattern implements Cloneable {
        String uid, type, toc, operator, first, last, delay_at, delay_reason, cancelled, return_first, reliability;
        int every, delay, first_class;
        boolean realtime = true;
        List<String> calls;
        List<List<String>> portions;
        List<Integer> coaches;
        transient List<Call> stops = new ArrayList<>();

        /** A train that divides at its last call: a pattern per portion, with the calls before it and the portion's. */
        List<Pattern> portions() {
            List<Pattern> ps = new ArrayList<>();
            for (List<String> portion : portions) {
                Pattern q;
                try { q = (Pattern) clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
                q.stops = new ArrayList<>(stops);
                q.stops.addAll(stops(portion));
                ps.add(q);
            }
            return ps;
        }

        int index(String crs) {
            for (int i = 0; i < stops.size(); i++) if (stops.get(i).crs.equals(crs)) return i;
            return -1;
        }

        List<Integer> starts() {
            List<Integer> s = new ArrayList<>();
            int a = minutes(first), b = minutes(last);
            for (int m = a; m <= b; m += every) { s.add(m); if (every <= 0) break; }
            return s;
        }

        int delayAt(int i) { return delay_at != null && i >= index(delay_at) ? delay : 0; }
    }

    static class Call {
        final String crs, platform; final Integer arr, dep;
        Call(String crs, Integer arr, Integer dep, String platform) { this.crs = crs; this.arr = arr; this.dep = dep; this.platform = platform; }
    }

    /** One day's run of a pattern, starting at minute `start` of `date`. */
    class Run {
        final Pattern p; final LocalDate date; final int start;
        Run(Pattern p, LocalDate date, int start) { this.p = p; this.date = date; this.start = start; }
        LocalDateTime at(int offset) { return date.atStartOfDay().plusMinutes(start + offset); }
        String id(String crs) { return p.uid + "-" + date.format(DAY) + "-" + String.format("%02d%02d", start / 60, start % 60) + "-" + crs; }
        String name(int i) { return (String) station(p.stops.get(i).crs).get("name"); }
        boolean cancelled() { return p.cancelled != null; }

        /** The expected time at stop i for the given scheduled offset, or "Cancelled". */
        String expected(int i, Integer offset) {
            return offset == null ? null : cancelled() ? "Cancelled" : at(offset).plusMinutes(p.delayAt(i)).format(HM);
        }

        /** The actual time at stop i for the given scheduled offset, once the clock has passed it. */
        String actual(int i, Integer offset) {
            if (offset == null || cancelled()) return null;
            LocalDateTime t = at(offset).plusMinutes(p.delayAt(i));
            return t.isAfter(now()) ? null : t.format(HM);
        }
    }

    public static ApiServer start(int port, File dataDir) throws IOException {
        return new ApiServer(port, dataDir);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, new File(args.length > 1 ? args[1] : "stubs/api/data"));
        System.out.println(s.getPort());
        System.out.flush();
    }

    ApiServer(int port, File dataDir) throws IOException {
        for (String[] f : csv(new File(dataDir, "locations.csv"))) update1.add(location(f, 0));
        for (Map<String, Object> row : update1) locations.put((String) row.get("id"), row);
        for (String[] f : csv(new File(dataDir, "updates.csv"))) {
            Map<String, Object> row = location(f, 2);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("transaction_type", f[1]);
            t.putAll(row);
            updates.computeIfAbsent(Integer.parseInt(f[0]), k -> new ArrayList<>()).add(t);
            if (f[1].equals("remove")) locations.remove(row.get("id")); else locations.put((String) row.get("id"), row);
        }
        Timetable tt = GSON.fromJson(Files.readString(new File(dataDir, "timetable.json").toPath()), Timetable.class);
        messages = tt.messages;
        for (Pattern p : tt.services) {
            p.stops = stops(p.calls);
            // A train that divides runs as one pattern per portion; they share its uid, so it stays one service.
            for (Pattern q : p.portions == null ? List.of(p) : p.portions()) {
                patterns.add(q);
                if (q.return_first != null) patterns.add(reverse(q));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); executor.shutdownNow(); }

    // ---- data ----

    static List<String[]> csv(File f) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(f.toPath()))
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split(","));
        return rows;
    }

    /** A location row as update N carries it, from fields type, code[, name, latitude, longitude] starting at f[i]. */
    static Map<String, Object> location(String[] f, int i) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", "FSTR0000NREC" + f[i] + "CRS" + f[i + 1]);
        if (f.length < i + 5) return r;
        r.put("original_id_type", "CRS");
        r.put("original_id", f[i + 1]);
        r.put("source", "NREC");
        r.put("location_type", f[i]);
        r.put("name", f[i + 2]);
        r.put("user_code", f[i + 1]);
        r.put("latitude", Double.parseDouble(f[i + 3]));
        r.put("longitude", Double.parseDouble(f[i + 4]));
        r.put("display", f[i + 2]);
        r.put("mode", "train");
        r.put("icon", "nr");
        r.put("search_name", f[i + 2].toLowerCase());
        r.put("search_user_code", f[i + 1].toLowerCase());
        return r;
    }

    /** Calls written as 'CRS arrival departure platform'. */
    static List<Call> stops(List<String> calls) {
        List<Call> stops = new ArrayList<>();
        for (String c : calls) {
            String[] f = c.trim().split("\\s+");
            stops.add(new Call(f[0], num(f[1]), num(f[2]), f[3].equals("-") ? null : f[3]));
        }
        return stops;
    }

    static Integer num(String s) { return s.equals("-") ? null : Integer.valueOf(s); }

    static int minutes(String hm) { LocalTime t = LocalTime.parse(hm); return t.getHour() * 60 + t.getMinute(); }

    /** The same pattern run the other way, with mirrored times, on time. */
    static Pattern reverse(Pattern p) {
        Pattern r = new Pattern();
        r.uid = p.uid + "R"; r.type = p.type; r.toc = p.toc; r.operator = p.operator; r.every = p.every;
        r.reliability = p.reliability; r.realtime = p.realtime; r.coaches = p.coaches; r.first_class = p.first_class;
        r.first = p.return_first;
        int m = Math.min(1439, minutes(p.return_first) + minutes(p.last) - minutes(p.first));
        r.last = String.format("%02d:%02d", m / 60, m % 60);
        int total = p.stops.get(p.stops.size() - 1).arr;
        for (int i = p.stops.size() - 1; i >= 0; i--) {
            Call c = p.stops.get(i);
            r.stops.add(new Call(c.crs, c.dep == null ? null : total - c.dep, c.arr == null ? null : total - c.arr, c.platform));
        }
        return r;
    }

    LocalDateTime now() {
        return ZonedDateTime.now(clock).withZoneSameInstant(LONDON).toLocalDateTime().truncatedTo(ChronoUnit.MINUTES);
    }

    /** The station with this CRS code after every update, or a 404. */
    Map<String, Object> station(String crs) {
        for (Map<String, Object> l : locations.values())
            if ("NRSN".equals(l.get("location_type")) && l.get("user_code").equals(crs)) return l;
        throw new NotFound("Unknown station " + crs);
    }

    static class NotFound extends RuntimeException { NotFound(String m) { super(m); } }

    /** The patterns of train uid that call at crs: one per portion it runs as there (one unless it divides). */
    List<Pattern> train(String uid, String crs) {
        List<Pattern> t = new ArrayList<>();
        for (Pattern q : patterns) if (q.uid.equals(uid) && q.index(crs) >= 0) t.add(q);
        return t;
    }

    // ---- endpoints ----

    /** Departures (or arrivals) at crs in the next two hours, optionally only those calling at filter after (before) it. */
    Map<String, Object> board(String crs, boolean arrivals, String filter) {
        Map<String, Object> st = station(crs);
        if (filter != null) station(filter);
        LocalDateTime now = now();
        List<Object[]> found = new ArrayList<>();
        for (Pattern p : patterns) {
            int i = p.index(crs);
            if (i < 0) continue;
            List<Pattern> train = train(p.uid, crs);
            if (train.get(0) != p) continue; // a train that divides is listed once, with its first portion calling here
            Integer offset = arrivals ? p.stops.get(i).arr : p.stops.get(i).dep;
            boolean wanted = filter == null;
            for (Pattern q : train) {
                int j = filter == null ? -1 : q.index(filter), k = q.index(crs);
                wanted |= j >= 0 && (arrivals ? j < k : j > k);
            }
            if (offset == null || !wanted) continue;
            for (int day = -1; day <= 1; day++) {
                for (int start : p.starts()) {
                    Run r = new Run(p, now.toLocalDate().plusDays(day), start);
                    LocalDateTime s = r.at(offset), e = r.cancelled() ? s : s.plusMinutes(p.delayAt(i));
                    if (e.isBefore(now) || s.isAfter(now.plusHours(2))) continue;
                    found.add(new Object[]{s, boardService(r, i, train)});
                }
            }
        }
        found.sort(Comparator.comparing(o -> (LocalDateTime) o[0]));
        Map<String, Object> b = new LinkedHashMap<>();
        for (String type : new String[]{"train", "bus", "ferry"}) {
            List<Object> list = new ArrayList<>();
            for (Object[] o : found) if (((Map<?, ?>) o[1]).get("type").equals(type)) list.add(o[1]);
            b.put(type.equals("train") ? "services" : type + "_services", list);
        }
        b.put("crs", crs);
        b.put("name", st.get("name"));
        List<String> nrcc = new ArrayList<>();
        for (Message m : messages) if (m.stations.contains(crs)) nrcc.add(m.text);
        b.put("nrcc_messages", nrcc);
        return b;
    }

    /** Run r at its stop i, for a board; its origins and destinations are those of the train's portions there. */
    Map<String, Object> boardService(Run r, int i, List<Pattern> train) {
        Pattern p = r.p;
        Call c = p.stops.get(i);
        List<Map<String, Object>> origins = new ArrayList<>(), destinations = new ArrayList<>();
        for (Pattern q : train) {
            Run rq = new Run(q, r.date, r.start);
            Map<String, Object> o = end(rq, 0), d = end(rq, q.stops.size() - 1);
            if (!origins.contains(o)) origins.add(o);
            if (!destinations.contains(d)) destinations.add(d);
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("type", p.type);
        s.put("destination_text", names(destinations));
        s.put("origin_text", names(origins));
        s.put("expected_arrival_time", r.expected(i, c.arr));
        s.put("expected_departure_time", r.expected(i, c.dep));
        s.put("scheduled_arrival_time", c.arr == null ? null : r.at(c.arr).format(HM));
        s.put("scheduled_departure_time", c.dep == null ? null : r.at(c.dep).format(HM));
        s.put("id", r.id(c.crs));
        s.put("is_circular_route", false);
        s.put("origins", origins);
        s.put("destinations", destinations);
        s.put("operator_code", p.toc);
        s.put("operator_name", p.operator);
        s.put("platform", c.platform);
        s.put("realtime", p.realtime);
        s.put("reliability", p.reliability);
        s.put("loading", p.coaches == null ? null : (int) p.coaches.stream().mapToInt(Integer::intValue).average().orElse(0));
        return s;
    }

    static String names(List<Map<String, Object>> ends) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> e : ends) names.add((String) e.get("name"));
        return String.join(" & ", names);
    }

    Map<String, Object> end(Run r, int i) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("crs", r.p.stops.get(i).crs);
        e.put("name", r.name(i));
        e.put("via", null);
        e.put("future_change_to", null);
        return e;
    }

    /**
     * A service as seen from the station its id names: its calling points before and after it, one list each way for
     * each portion of a train that divides (the same list once).
     */
    Map<String, Object> service(String id) {
        String[] a = id == null ? new String[0] : id.split("-");
        List<Pattern> train = a.length == 4 ? train(a[0], a[3]) : List.of();
        if (train.isEmpty() || !a[2].matches("\\d{4}") || !a[1].matches("\\d{8}")) throw new NotFound("Unknown service " + id);
        Pattern p = train.get(0);
        int start = Integer.parseInt(a[2].substring(0, 2)) * 60 + Integer.parseInt(a[2].substring(2));
        int i = p.index(a[3]);
        if (!p.starts().contains(start)) throw new NotFound("Unknown service " + id);
        Run r = new Run(p, LocalDate.parse(a[1], DAY), start);
        Call c = p.stops.get(i);
        List<Object> previous = new ArrayList<>(), subsequent = new ArrayList<>();
        for (Pattern q : train) {
            Run rq = new Run(q, r.date, start);
            int k = q.index(c.crs), last = q.stops.size() - 1;
            Map<String, Object> before = k == 0 ? null : pointList(rq, 0, k - 1, true);
            Map<String, Object> after = k == last ? null : pointList(rq, k + 1, last, false);
            if (before != null && !previous.contains(before)) previous.add(before);
            if (after != null && !subsequent.contains(after)) subsequent.add(after);
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("previous_calling_point_lists", previous);
        s.put("subsequent_calling_point_lists", subsequent);
        s.put("scheduled_arrival_time", c.arr == null ? null : r.at(c.arr).format(HM));
        s.put("scheduled_departure_time", c.dep == null ? null : r.at(c.dep).format(HM));
        s.put("expected_arrival_time", r.expected(i, c.arr));
        s.put("expected_departure_time", r.expected(i, c.dep));
        s.put("actual_arrival_time", r.actual(i, c.arr));
        s.put("actual_departure_time", r.actual(i, c.dep));
        s.put("is_cancelled", r.cancelled());
        s.put("disruption_reason", r.cancelled() ? p.cancelled : p.delay > 0 ? p.delay_reason : null);
        s.put("overdue_message", null);
        s.put("operator_code", p.toc);
        s.put("operator_name", p.operator);
        s.put("platform", c.platform);
        s.put("name", r.name(i));
        s.put("crs", c.crs);
        s.put("realtime", p.realtime);
        if (p.coaches != null) {
            List<Object> coaches = new ArrayList<>();
            for (int k = 0; k < p.coaches.size(); k++) {
                Map<String, Object> co = new LinkedHashMap<>();
                co.put("coach_number", String.valueOf(k + 1));
                co.put("coach_class", k < p.first_class ? "First" : "Standard");
                co.put("toilet_type", k == 0 ? "Accessible" : k % 2 == 0 ? "Standard" : "None");
                co.put("toilet_status", "InService");
                co.put("loading", p.coaches.get(k));
                coaches.add(co);
            }
            s.put("coaches", coaches);
        }
        return s;
    }

    /** Stops from..to of a run; earlier stops give their departure times, later ones their arrival times. */
    Map<String, Object> pointList(Run r, int from, int to, boolean departures) {
        List<Object> points = new ArrayList<>();
        for (int k = from; k <= to; k++) {
            Call c = r.p.stops.get(k);
            Integer offset = departures ? c.dep : c.arr;
            Map<String, Object> cp = new LinkedHashMap<>();
            cp.put("crs", c.crs);
            cp.put("name", r.name(k));
            cp.put("scheduled_time", r.at(offset).format(HM));
            String actual = r.actual(k, offset);
            cp.put("expected_time", actual == null ? r.expected(k, offset) : null);
            cp.put("actual_time", actual);
            points.add(cp);
        }
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("service_type", r.p.type);
        l.put("service_change_required", false);
        l.put("association_is_cancelled", false);
        l.put("calling_points", points);
        return l;
    }

    /** The ten locations of the given types nearest the origin point, with their great-circle distance in metres from the user, nearest the user first. */
    Map<String, Object> nearby(String[] seg, String types) {
        double userLon = Double.parseDouble(seg[2]), userLat = Double.parseDouble(seg[3]);
        double lon = Double.parseDouble(seg[4]), lat = Double.parseDouble(seg[5]);
        List<Map<String, Object>> nearest = new ArrayList<>();
        for (Map<String, Object> l : locations.values()) {
            if (types == null || List.of(types.split(",")).contains(l.get("location_type"))) nearest.add(l);
        }
        nearest.sort(Comparator.comparing(l -> metres(lat, lon, (Double) l.get("latitude"), (Double) l.get("longitude"))));
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> l : nearest.subList(0, Math.min(10, nearest.size()))) {
            Map<String, Object> loc = new LinkedHashMap<>(l);
            loc.remove("search_name");
            loc.remove("search_user_code");
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("location", loc);
            n.put("distance", Math.round(metres(userLat, userLon, (Double) l.get("latitude"), (Double) l.get("longitude")) * 10) / 10.0);
            near.add(n);
        }
        near.sort(Comparator.comparing(n -> (Double) n.get("distance")));
        Map<String, Object> req = new LinkedHashMap<>();
        req.put("endpoint", "location/nearby");
        req.put("origin_longitude", lon);
        req.put("origin_latitude", lat);
        req.put("user_longitude", userLon);
        req.put("user_latitude", userLat);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("request", req);
        res.put("nearby_locations", near);
        return res;
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    // ---- HTTP ----

    void handle(HttpExchange x) throws IOException {
        String method = x.getRequestMethod();
        Map<String, String> q = new LinkedHashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        x.getRequestBody().readAllBytes();
        int status = 200;
        Object out = null;
        boolean cached = false;
        try {
            Matcher m = ROUTE.matcher(x.getRequestURI().getPath());
            String[] seg = m.find() ? m.group(1).split("/") : new String[]{""};
            String route = method + " " + seg[0];
            switch (route) {
                case "POST register": registrations.add(seg[1]); status = 204; break;
                case "POST hello": status = 204; break;
                case "GET update": {
                    int v = Integer.parseInt(seg[1]);
                    if (v != 1 && !updates.containsKey(v)) throw new NotFound("Unknown update " + v);
                    out = GSON.toJson(v == 1 ? update1 : updates.get(v));
                    break;
                }
                case "GET board":
                    if (q.get("crs") == null) throw new IllegalArgumentException("crs missing");
                    out = board(q.get("crs"), "true".equals(q.get("arrivals")), q.get("filter_crs"));
                    cached = true;
                    break;
                case "GET service": out = service(q.get("id")); cached = true; break;
                case "GET location": out = nearby(seg, q.get("location_type")); cached = true; break;
                case "DELETE favourite": {
                    Map<String, String> d = new LinkedHashMap<>();
                    for (String k : new String[]{"crs", "direction", "filter_crs"}) d.put(k, q.get(k));
                    favouriteDeletions.add(d);
                    status = 204;
                    break;
                }
                default: throw new NotFound("No such endpoint: " + route);
            }
        } catch (NotFound e) {
            status = 404;
            out = Map.of("error", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = Map.of("error", String.valueOf(e));
        }
        System.out.println("API " + method + " " + x.getRequestURI() + " -> " + status);
        byte[] body = out == null ? new byte[0] : (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (cached && status == 200 && hotCacheSeconds > 0) x.getResponseHeaders().set("X-Hot-Cache-Time", String.valueOf(hotCacheSeconds));
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = x.getResponseBody()) { os.write(body); }
    }
}
