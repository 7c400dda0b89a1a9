// Part of the stand-in for the app's backend (see BackendServer): request parsing, replies, JSON helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An error reply: status plus {"message"}. */
    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    /** Stored upload. */
    static final class Blob {
        final byte[] data; final String type;
        Blob(byte[] data, String type) { this.data = data; this.type = type; }
    }

    static final class Res {
        final int status; final String type; final byte[] body;
        Res(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Res json(int status, JsonElement e) { return json(status, e, GSON); }
        static Res json(int status, JsonElement e, Gson g) {
            return new Res(status, "application/json; charset=utf-8", g.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
        static Res html(String s) { return new Res(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        static Res none() { return new Res(204, null, new byte[0]); }
    }

    static final class Req {
        final String method, accept, token, ctype;
        String path;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        JsonObject body = new JsonObject();
        final List<String> args = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            accept = String.valueOf(ex.getRequestHeaders().getFirst("Accept"));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (ctype.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> f = new HashMap<>();
                parseForm(text, f);
                f.forEach(body::addProperty);
            } else if (text.startsWith("{")) {
                try { body = JsonParser.parseString(text).getAsJsonObject(); }
                catch (RuntimeException e) { throw new ApiError(400, "malformed JSON body"); }
            }
        }

        /** Matches method and path; '*' segments are captured into args. */
        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] a = path.split("/"), b = pattern.split("/");
            if (a.length != b.length) return false;
            List<String> got = new ArrayList<>();
            for (int i = 0; i < a.length; i++) {
                if (b[i].equals("*") && !a[i].isEmpty()) got.add(URLDecoder.decode(a[i], StandardCharsets.UTF_8));
                else if (!a[i].equals(b[i])) return false;
            }
            args.clear();
            args.addAll(got);
            return true;
        }

        String a(int i) { return args.get(i); }

        /** First present value among the names, from the body (JSON or form) or else the query. */
        String p(String... names) {
            for (String n : names) {
                JsonElement e = body.get(n);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (query.containsKey(n)) return query.get(n);
            }
            return null;
        }

        String need(String... names) {
            String v = p(names);
            if (v == null || v.isBlank()) throw new ApiError(422, names[0] + " is required");
            return v.trim();
        }

        int num(String name, int def) {
            try { return Integer.parseInt(p(name)); } catch (RuntimeException e) { return def; }
        }

        boolean flag(String name) { String v = p(name); return "true".equalsIgnoreCase(v) || "1".equals(v); }

        /** The multipart part named "file", or the whole body when it is not multipart. */
        Blob file() {
            if (!ctype.startsWith("multipart/")) return raw.length == 0 ? null : new Blob(raw, guess(raw, ctype));
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
            if (!bm.find()) return null;
            byte[] sep = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int i = indexOf(raw, sep, 0);
            while (i >= 0) {
                int hs = i + sep.length + 2, he = indexOf(raw, "\r\n\r\n".getBytes(), hs);
                if (he < 0) return null;
                int next = indexOf(raw, sep, he + 4);
                if (next < 0) return null;
                String head = new String(raw, hs, he - hs, StandardCharsets.ISO_8859_1);
                if (head.matches("(?is).*\\bname=\"?file\"?(;|\\s|$).*")) {
                    byte[] data = Arrays.copyOfRange(raw, he + 4, Math.max(he + 4, next - 2));
                    Matcher t = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
                    return new Blob(data, guess(data, t.find() ? t.group(1) : ""));
                }
                i = next;
            }
            return null;
        }
    }

    static String guess(byte[] d, String declared) {
        if (declared.startsWith("image/")) return declared;
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 11 && d[8] == 'W' && d[9] == 'E' && d[10] == 'B') return "image/webp";
        return "application/octet-stream";
    }

    static int indexOf(byte[] h, byte[] n, int from) {
        outer:
        for (int i = Math.max(0, from); i <= h.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Builds a JSON object from key/value pairs, leaving out null values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Http() {}
}
