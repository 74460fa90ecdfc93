/*
 * Stands in for the festival backend, the host program behind R.string.api_url. It serves the
 * festival data (versionData), images (files), map tiles (overlay) and the attendee endpoints of
 * service/authentication/ChapitoBackendService.kt, with attendees kept in memory only.
 * JDK only; run it with:
 *   java stubs/backend/FestivalBackend.java --port N --data festival.json --files DIR --whitelist a@b.c,d@e.f
 * It binds to 127.0.0.1. The firebaseToken query value is taken as an opaque key of the caller:
 * "me" is the attendee stored under that token, and its firebaseUserId is the token.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

public class FestivalBackend {
    // The AttendeeDTO fields, in its order.
    private static final String[] FIELDS = {"_id", "firebaseUserId", "email", "password", "firstName", "lastName",
            "office", "company", "phone", "description", "isPrivate"};

    private static byte[] data;
    private static int dataVersion;
    private static Path files;
    private static final Set<String> whitelist = new HashSet<>();
    private static final Map<String, Map<String, Object>> attendeesByToken = new LinkedHashMap<>();
    private static final Map<String, Integer> reportsById = new HashMap<>();

    public static void main(String[] args) throws IOException {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        data = Files.readAllBytes(Paths.get(options.get("--data")));
        // VersionData.version is the data version the app sends back in versionData/{version}/...
        dataVersion = ((Number) ((Map<?, ?>) new Json(new String(data, StandardCharsets.UTF_8)).value()).get("version")).intValue();
        files = Paths.get(options.getOrDefault("--files", ".")).toAbsolutePath().normalize();
        for (String email : options.getOrDefault("--whitelist", "").split(",")) {
            if (!email.trim().isEmpty()) whitelist.add(email.trim().toLowerCase());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(options.get("--port"))), 0);
        server.createContext("/", FestivalBackend::handle);
        server.start();
        System.out.println("Festival backend on http://127.0.0.1:" + options.get("--port") + " (data version " + dataVersion + ")");
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // Anything before the first known segment is the path part of api_url.
            String path = ex.getRequestURI().getPath().replaceFirst("^.*?/(?=(versionData|files|overlay|mobile)/)", "");
            String[] s = path.split("/");
            String method = ex.getRequestMethod();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (method.equals("GET") && s[0].equals("versionData") && s.length == 4) {
                // 304 when the app already has this version (or a newer one), else the whole file.
                if (Integer.parseInt(s[1]) >= dataVersion) send(ex, 304, null);
                else send(ex, 200, data);
            } else if (method.equals("GET") && s[0].equals("files") && s.length == 2) {
                sendFile(ex, s[1]);
            } else if (method.equals("GET") && s[0].equals("overlay") && s.length >= 4) {
                sendFile(ex, "overlay/" + s[1] + "/" + s[2] + "/" + s[3] + ".png");
            } else if (path.startsWith("mobile/attendee")) {
                attendee(ex, method + " " + path, q);
            } else {
                send(ex, 404, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 400, null);
        }
    }

    private static void attendee(HttpExchange ex, String route, Map<String, String> q) throws IOException {
        String token = q.get("firebaseToken");
        String email = q.getOrDefault("email", "").toLowerCase();
        Map<String, Object> me = token == null ? null : attendeesByToken.get(token);
        if (route.equals("POST mobile/attendee")) {
            // Creates or updates the caller's profile; the password is never kept.
            Map<?, ?> body = (Map<?, ?>) new Json(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).value();
            Map<String, Object> attendee = new LinkedHashMap<>();
            for (String field : FIELDS) attendee.put(field, body.get(field));
            attendee.put("_id", me != null ? me.get("_id") : UUID.randomUUID().toString());
            attendee.put("firebaseUserId", token);
            attendee.put("password", null);
            if (attendee.get("email") == null && me != null) attendee.put("email", me.get("email"));
            attendee.putIfAbsent("isPrivate", false);
            attendeesByToken.put(token, attendee);
            send(ex, 200, Json.write(attendee));
        } else if (route.equals("POST mobile/attendee/resetpassword")) {
            boolean known = whitelist.contains(email) || findByEmail(email) != null;
            if (known) System.out.println("Password reset mail would be sent to " + email);
            send(ex, known ? 204 : 404, null);
        } else if (route.equals("POST mobile/attendee/isAuthorized")) {
            // 202 = whitelisted without account, 302 = whitelisted with an account, 401 = not whitelisted.
            if (!whitelist.contains(email)) send(ex, 401, null);
            else if (findByEmail(email) != null) send(ex, 302, null);
            else send(ex, 202, "\"ACCEPTED\"".getBytes(StandardCharsets.UTF_8));
        } else if (route.equals("POST mobile/attendee/fromWhitelist")) {
            if (!whitelist.contains(email)) {
                send(ex, 401, null);
                return;
            }
            // The account starts private with empty names until its owner fills the profile in.
            if (me == null) {
                me = new LinkedHashMap<>();
                for (String field : FIELDS) me.put(field, null);
                me.put("_id", UUID.randomUUID().toString());
                me.put("firebaseUserId", token);
                me.put("email", email);
                me.put("firstName", "");
                me.put("lastName", "");
                me.put("isPrivate", true);
                attendeesByToken.put(token, me);
                // The app sends no reset itself on this path: the new user sets a password from this mail.
                System.out.println("Password reset mail would be sent to " + email);
            }
            send(ex, 200, Json.write(me));
        } else if (route.equals("GET mobile/attendee/me")) {
            send(ex, me == null ? 404 : 200, me == null ? null : Json.write(me));
        } else if (route.equals("DELETE mobile/attendee/me")) {
            send(ex, attendeesByToken.remove(token) != null ? 204 : 404, null);
        } else if (route.startsWith("PUT mobile/attendee/report/")) {
            String id = route.substring("PUT mobile/attendee/report/".length());
            boolean found = attendeesByToken.values().stream().anyMatch(a -> id.equals(a.get("_id")));
            if (found) System.out.println("Attendee " + id + " reported " + reportsById.merge(id, 1, Integer::sum) + " time(s)");
            send(ex, found ? 204 : 404, null);
        } else if (route.equals("GET mobile/attendee")) {
            // Public attendees whose name contains query, sorted on the order field, then paged.
            String text = q.getOrDefault("query", "").toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : attendeesByToken.values()) {
                if (!Boolean.TRUE.equals(a.get("isPrivate")) && (a.get("firstName") + " " + a.get("lastName")).toLowerCase().contains(text)) list.add(a);
            }
            if (q.containsKey("order")) {
                Comparator<Map<String, Object>> byField = Comparator.comparing(a -> String.valueOf(a.get(q.get("order"))), String.CASE_INSENSITIVE_ORDER);
                list.sort(Boolean.parseBoolean(q.get("desc")) ? byField.reversed() : byField);
            }
            int offset = Math.min(Integer.parseInt(q.getOrDefault("offset", "0")), list.size());
            int end = (int) Math.min((long) offset + Integer.parseInt(q.getOrDefault("limit", "" + Integer.MAX_VALUE)), list.size());
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("total", list.size());
            response.put("attendees", list.subList(offset, end));
            send(ex, 200, Json.write(response));
        } else {
            send(ex, 404, null);
        }
    }

    private static Map<String, Object> findByEmail(String email) {
        for (Map<String, Object> a : attendeesByToken.values()) {
            if (email.equalsIgnoreCase(String.valueOf(a.get("email")))) return a;
        }
        return null;
    }

    /** Serves name from the files folder, or else a file there whose name without extension is name. */
    private static void sendFile(HttpExchange ex, String name) throws IOException {
        Path file = files.resolve(name).normalize();
        if (!Files.isRegularFile(file) && file.getParent() != null && Files.isDirectory(file.getParent())) {
            try (Stream<Path> siblings = Files.list(file.getParent())) {
                file = siblings.filter(p -> p.getFileName().toString().startsWith(name + ".")).findFirst().orElse(file);
            }
        }
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(ex, 404, null);
            return;
        }
        String type = Files.probeContentType(file);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        send(ex, 200, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        if (body != null && !ex.getResponseHeaders().containsKey("Content-Type")) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A minimal JSON reader (objects, arrays, strings, numbers, booleans, null) and writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                i++;
                ws();
                while (s.charAt(i) != (c == '{' ? '}' : ']')) {
                    if (c == '{') {
                        String key = string();
                        ws();
                        i++; // the ':'
                        map.put(key, value());
                    } else {
                        list.add(value());
                    }
                    ws();
                    if (s.charAt(i) == ',') i++;
                    ws();
                }
                i++;
                return c == '{' ? map : list;
            }
            if (c == '"') return string();
            for (Object literal : Arrays.asList(true, false, null)) {
                if (s.startsWith(String.valueOf(literal), i)) {
                    i += String.valueOf(literal).length();
                    return literal;
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            return Double.valueOf(s.substring(start, i));
        }

        private void ws() {
            while (Character.isWhitespace(s.charAt(i))) i++;
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else {
                        int k = "bfnrt".indexOf(c);
                        if (k >= 0) c = "\b\f\n\r\t".charAt(k);
                    }
                }
                b.append(c);
            }
            return b.toString();
        }

        static byte[] write(Object value) {
            StringBuilder b = new StringBuilder();
            write(b, value);
            return b.toString().getBytes(StandardCharsets.UTF_8);
        }

        private static void write(StringBuilder b, Object v) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(b, o);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) {
                b.append(((Double) v).longValue());
            } else {
                b.append(v);
            }
        }
    }
}
