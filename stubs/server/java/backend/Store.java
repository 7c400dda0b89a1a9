// Part of the stand-in for the app's backend (see BackendServer): the in-memory store, loaded from
// backend/seed.json, and the JSON shapes the app's Gson models read.
package backend;

import static backend.Http.GSON;
import static backend.Http.obj;

import backend.Http.ApiError;
import backend.Http.Blob;
import backend.Http.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

final class Store {
    static final String[] KINDS = {"category", "article", "collection", "sentence", "tweet", "news", "school", "banner",
            "topic", "post", "event"};

    static final class User {
        long id;
        String hash = "", name = "", email = "", password = "", phone, avatar = "", city = "", signature = "",
                introduction = "", lastRead;
        int gender, money, life, score, level;
    }

    /**
     * One class for every stored kind. body holds the text (article body, collection description,
     * sentence/tweet/comment content, news introduction, reply text of an event); title holds a
     * title or a name. For events: type, uid = actor, to = receiver, obj = the liked/commented item.
     */
    static final class Item {
        String kind, hash = "", title = "", body = "", cover, url, created, type, ref, position;
        long id, uid, to, cat, parent, replyTo;
        boolean nice;
        int views;
        List<Long> images = new ArrayList<>();
        List<String> refs = new ArrayList<>();
        Map<Long, String> likes = new LinkedHashMap<>();
        List<Item> comments = new ArrayList<>();
        JsonObject web;
        transient Item obj;
    }

    final Map<String, List<Item>> items = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final List<long[]> follows = new ArrayList<>(); // {id, follower, following}
    final Map<Long, Blob> files = new HashMap<>();
    final Map<String, Long> access = new HashMap<>();
    final Map<String, String> refresh = new HashMap<>(); // refresh token -> access token
    final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>(); // phone -> unused / last SMS code
    final Map<String, long[]> qr = new HashMap<>(); // token -> {state 0 new, 1 taken, 2 verified; user}
    final JsonArray hot, versions;
    final SecureRandom rnd = new SecureRandom();
    long seq = 1000;
    String base = "";

    Store() {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("backend/seed.json is not on the classpath");
        JsonObject s;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            s = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (User u : GSON.fromJson(s.get("users"), User[].class)) users.put(u.id, u);
        for (JsonElement f : s.getAsJsonArray("files")) {
            JsonObject o = f.getAsJsonObject();
            files.put(o.get("id").getAsLong(), new Blob(Base64.getDecoder().decode(o.get("base64").getAsString()),
                    o.get("type").getAsString()));
        }
        for (JsonElement f : s.getAsJsonArray("follows"))
            follows.add(new long[]{++seq, f.getAsJsonArray().get(0).getAsLong(), f.getAsJsonArray().get(1).getAsLong()});
        hot = s.getAsJsonArray("hot");
        versions = s.getAsJsonArray("versions");
        for (String k : KINDS) {
            List<Item> l = new ArrayList<>();
            items.put(k, l);
            if (s.has(k)) for (Item i : GSON.fromJson(s.get(k), Item[].class)) l.add(init(i, k));
        }
        for (Item e : items.get("event")) if (e.ref != null) e.obj = any(e.ref);
    }

    Item init(Item i, String kind) {
        i.kind = kind;
        if (i.id == 0) i.id = ++seq;
        if (i.hash.isEmpty()) i.hash = newHash();
        if (i.created == null) i.created = now();
        for (Item c : i.comments) {
            init(c, "comment");
            c.parent = i.id;
            c.ref = kind;
        }
        return i;
    }

    Item add(String kind, Item i) {
        items.get(kind).add(init(i, kind));
        return i;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    String newHash() { return new BigInteger(50, rnd).toString(36); }

    String token() {
        byte[] b = new byte[20];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String abs(String u) { return u != null && u.startsWith("/") ? base + u : u; }

    List<Item> newest(String kind) {
        List<Item> l = new ArrayList<>(items.get(kind));
        Collections.reverse(l);
        return l;
    }

    Item find(String kind, String key) {
        for (Item i : items.get(kind)) if (i.hash.equals(key) || String.valueOf(i.id).equals(key)) return i;
        throw new ApiError(404, kind + " not found");
    }

    Item any(String hash) {
        for (String k : new String[]{"article", "sentence", "tweet", "post"})
            for (Item i : items.get(k)) if (i.hash.equals(hash)) return i;
        return null;
    }

    User user(String key) {
        for (User u : users.values()) if (u.hash.equals(key) || String.valueOf(u.id).equals(key)) return u;
        throw new ApiError(404, "user not found");
    }

    User newUser(String name, String email, String password, String phone) {
        User u = new User();
        u.id = ++seq;
        u.hash = newHash();
        u.name = name;
        u.email = email;
        u.password = password;
        u.phone = phone;
        users.put(u.id, u);
        return u;
    }

    // ---- auth

    long uidFor(String token) {
        Long u = token == null ? null : access.get(token);
        return u == null ? 0 : u;
    }

    JsonObject issue(long uid) {
        String a = token(), r = token();
        access.put(a, uid);
        refresh.put(r, a);
        return obj("access_token", a, "refresh_token", r, "token_type", "Bearer", "expires_in", 604800);
    }

    String code(String phone) {
        String c = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(phone, c);
        sent.put(phone, c);
        return c;
    }

    /** POST /oauth/token; null means bad credentials (400). */
    JsonObject grant(Req r) {
        String g = String.valueOf(r.p("grant_type", "grantType"));
        switch (g) {
            case "password": {
                String email = r.p("email", "username"), pw = r.p("password");
                for (User u : users.values())
                    if (u.email.equalsIgnoreCase(String.valueOf(email)) && u.password.equals(pw)) return issue(u.id);
                return null;
            }
            case "phone": {
                String phone = r.p("phone"), code = r.p("code");
                if (phone == null || code == null || !code.equals(codes.get(phone))) return null;
                codes.remove(phone);
                for (User u : users.values()) if (phone.equals(u.phone)) return issue(u.id);
                String tail = phone.substring(Math.max(0, phone.length() - 4));
                return issue(newUser("user" + tail, "", "", phone).id);
            }
            case "refresh_token": {
                String old = refresh.remove(String.valueOf(r.p("refresh_token", "refreshToken")));
                Long uid = old == null ? null : access.remove(old);
                return uid == null ? null : issue(uid);
            }
            default:
                throw new ApiError(400, "unsupported grant_type: " + g);
        }
    }

    // ---- actions

    void event(String type, long actor, long to, Item obj, String reply) {
        if (to == 0 || to == actor) return;
        Item e = new Item();
        e.type = type;
        e.uid = actor;
        e.to = to;
        e.obj = obj;
        e.body = reply;
        add("event", e);
    }

    void like(Item i, long me, String type) {
        if (i.likes.putIfAbsent(me, now()) == null) event(type, me, i.uid, i, null);
    }

    Item comment(Item i, long me, String content, long replyTo, String type) {
        Item c = new Item();
        c.uid = me;
        c.body = content;
        c.replyTo = replyTo;
        init(c, "comment");
        c.parent = i.id;
        c.ref = i.kind;
        i.comments.add(c);
        event(type, me, i.uid, i, content);
        return c;
    }

    boolean following(long a, long b) {
        for (long[] f : follows) if (f[1] == a && f[2] == b) return true;
        return false;
    }

    List<Object> search(String target, String keyword) {
        String k = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        if ("user".equals(target))
            return users.values().stream().filter(u -> has(u.name, k)).collect(Collectors.toList());
        if (!List.of("article", "collection", "sentence", "tweet", "news").contains(target))
            throw new ApiError(422, "unknown target: " + target);
        // news match on the title only; the rest on title and text
        return newest(target).stream().filter(i -> has(i.title, k) || (!target.equals("news") && has(i.body, k)))
                .collect(Collectors.toList());
    }

    static boolean has(String s, String k) { return s != null && s.toLowerCase(Locale.ROOT).contains(k); }

    static List<Long> ids(String s) {
        List<Long> l = new ArrayList<>();
        if (s != null) for (String p : s.split("\\D+")) if (!p.isEmpty()) l.add(Long.parseLong(p));
        return l;
    }

    // ---- JSON shapes

    JsonObject json(User u) {
        return u == null ? null : obj("id", u.id, "hash_id", u.hash, "hashId", u.hash, "name", u.name, "email", u.email,
                "avatar", abs(u.avatar), "gender", u.gender, "city", u.city, "signature", u.signature,
                "introduction", u.introduction, "money", u.money, "life", u.life, "score", u.score, "level", u.level);
    }

    JsonObject image(long id) {
        String u = base + "/files/" + id;
        return obj("id", id, "url", u, "thumbnail", u + "?size=thumb", "file", u);
    }

    static String summary(String body) {
        String s = body.replaceAll("\\s+", " ").trim();
        return s.length() > 80 ? s.substring(0, 80) + "…" : s;
    }

    JsonObject json(Item i, long me) {
        JsonObject user = json(users.get(i.uid));
        JsonArray images = new JsonArray();
        for (long id : i.images) images.add(image(id));
        boolean liked = i.likes.containsKey(me);
        switch (i.kind) {
            case "article": {
                Item cat = null;
                for (Item c : items.get("category")) if (c.id == i.cat) cat = c;
                String cover = i.cover != null ? i.cover : i.images.isEmpty() ? null : "/files/" + i.images.get(0);
                return obj("id", i.id, "hash_id", i.hash, "title", i.title, "summary", summary(i.body), "body", i.body,
                        "body_show", Pages.paragraphs(i.body), "cover", abs(cover), "images", images,
                        "category", cat == null ? null : json(cat, me), "user", user, "has_liked", liked,
                        "like_count", i.likes.size(), "view_count", i.views, "reply_count", i.comments.size(),
                        "created_at", i.created);
            }
            case "collection":
                return obj("id", i.id, "hash_id", i.hash, "user", user, "title", i.title, "description", i.body,
                        "cover", i.cover == null ? "" : abs(i.cover), "article_count", i.refs.size(), "created_at", i.created);
            case "sentence":
                return obj("id", i.id, "hash_id", i.hash, "content", i.body, "user", user, "cover", abs(i.cover),
                        "like_count", i.likes.size(), "comment_count", i.comments.size(), "has_liked", liked,
                        "created_at", i.created);
            case "tweet":
                return obj("id", i.id, "hash_id", i.hash, "user", user, "content", i.body, "images", images,
                        "webpage", i.web, "like_count", i.likes.size(), "reply_count", i.comments.size(),
                        "has_liked", liked, "created_at", i.created);
            case "news":
                return obj("id", i.id, "hash_id", i.hash, "hashId", i.hash, "title", i.title, "introduction", i.body,
                        "url", i.url, "user", user, "created_at", i.created);
            case "category":
                return obj("id", i.id, "name", i.title);
            case "topic":
                return obj("id", i.id, "hash_id", i.hash, "title", i.title);
            case "banner":
                return obj("title", i.title, "url", i.url, "pic", abs(i.cover));
            case "school":
                return obj("id", i.id, "hash_id", i.hash, "name", i.title, "description", i.body);
            case "post":
                return obj("id", i.id, "title", i.title, "summary", summary(i.body), "body", i.body, "user", user);
            case "comment":
                return obj("id", i.id, "hash_id", i.hash, "user", user, "content", i.body,
                        "sentence".equals(i.ref) ? "sentence_id" : "parent_id", i.parent,
                        "reply_id", i.replyTo == 0 ? null : i.replyTo, "created_at", i.created);
            default: // event; user_hash_id is left out: the app declares it a number
                return obj("id", i.id, "object_id", i.obj == null ? i.uid : i.obj.id, "user_id", i.uid,
                        "be_user_id", i.to, "type", i.type, i.obj == null ? "object" : i.obj.kind,
                        i.obj == null ? null : json(i.obj, me),
                        "reply", i.body == null || i.body.isEmpty() ? null : obj("content", i.body), "user", user,
                        "created_at", i.created);
        }
    }

    JsonElement render(Object o, long me) {
        if (o instanceof Item) return json((Item) o, me);
        if (o instanceof User) return json((User) o);
        if (o instanceof long[]) {
            long[] f = (long[]) o;
            return obj("id", f[0], "follower", json(users.get(f[1])), "following", json(users.get(f[2])));
        }
        return o instanceof JsonElement ? (JsonElement) o : new JsonPrimitive(String.valueOf(o));
    }

    /** {total, data} for page (from 1) and count (default 20). */
    JsonObject page(List<?> src, Req r, long me) {
        int p = Math.max(1, r.num("page", 1)), c = Math.max(1, Math.min(100, r.num("count", 20)));
        JsonArray a = new JsonArray();
        for (long i = (long) (p - 1) * c; i < Math.min(src.size(), (long) p * c); i++) a.add(render(src.get((int) i), me));
        return obj("total", src.size(), "data", a);
    }

    /** {count, total, list} of the first limit items. */
    JsonObject list(List<?> src, int limit, long me) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(src.size(), limit); i++) a.add(render(src.get(i), me));
        return obj("count", a.size(), "total", src.size(), "list", a);
    }
}
