// Stand-in for the app's backend HTTP server, which can't be had here. It serves the REST API the
// app's Retrofit interfaces call, the web-page preview (/s2) and the plain HTML pages of the app's
// web views, keeping everything in memory, starting from the seed file backend/seed.json (on the
// classpath). SMS codes and QR tokens are printed on the console instead of being sent.
package backend;

import static backend.Http.obj;

import backend.Http.ApiError;
import backend.Http.Blob;
import backend.Http.Req;
import backend.Http.Res;
import backend.Store.Item;
import backend.Store.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class BackendServer {
    private static final Gson NULLS = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        store.base = url();
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with a fresh store from the seed. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for the phone by POST /auth/code (even if used since), or null. */
    public String codeFor(String phone) {
        synchronized (store) {
            return store.sent.get(phone);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in running at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req(ex);
            if (r.is("GET", "/s2")) res = Res.json(200, preview(r.p("webpage")), NULLS);
            else synchronized (store) {
                res = route(r);
            }
        } catch (ApiError e) {
            res = Res.json(e.status, obj("message", e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.json(500, obj("message", String.valueOf(e)));
        }
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        if (res.status == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        if (res.body.length > 0) ex.getResponseBody().write(res.body);
        ex.close();
    }

    private static long need(long me) {
        if (me == 0) throw new ApiError(401, "Unauthenticated.");
        return me;
    }

    private Res route(Req r) {
        Store s = store;
        long me = s.uidFor(r.token);
        boolean h5 = r.path.startsWith("/h5/") || r.path.equals("/h5");
        if (h5 || !r.path.startsWith("/news/") || r.accept.contains("xhtml")) {
            String page = page(r, h5);
            if (page != null) return Res.html(page);
            if (h5) throw new ApiError(404, "no such page");
        }

        // ---- sign-in
        if (r.is("POST", "/auth/code")) {
            String phone = r.need("phone");
            System.out.println("[backend] SMS code for " + phone + ": " + s.code(phone));
            return Res.none();
        }
        if (r.is("GET", "/auth/qr/new")) {
            String t = s.token();
            s.qr.put(t, new long[]{0, 0});
            System.out.println("[backend] QR login token: " + t);
            return Res.json(200, obj("token", t));
        }
        if (r.is("POST", "/auth/qr/take") || r.is("POST", "/auth/qr/verify")) {
            need(me);
            boolean take = r.path.endsWith("take");
            long[] q = s.qr.get(String.valueOf(r.p("token")));
            if (q == null || q[0] != (take ? 0 : 1) || (!take && q[1] != me))
                throw new ApiError(400, take ? "unknown or used QR token" : "QR token not taken by this user");
            q[0]++;
            q[1] = me;
            return Res.none();
        }
        if (r.is("POST", "/oauth/token")) {
            if ("social".equals(r.p("grant_type", "grantType")))
                return Res.json(400, obj("error", "unsupported_grant_type", "message", "social sign-in is not available"));
            JsonObject t = s.grant(r);
            return t != null ? Res.json(200, t)
                    : Res.json(400, obj("error", "invalid_grant", "message", "wrong credentials or code"));
        }

        // ---- objects
        if (r.is("GET", "/app/version")) {
            String v = r.p("version"), platform = r.p("platform");
            JsonObject best = null;
            for (JsonElement e : s.versions) {
                JsonObject o = e.getAsJsonObject();
                if (platform != null && o.has("platform") && !o.get("platform").getAsString().equalsIgnoreCase(platform)) continue;
                if (best == null || cmpVersion(o.get("version").getAsString(), best.get("version").getAsString()) > 0) best = o;
            }
            if (best == null || cmpVersion(best.get("version").getAsString(), v == null ? "0" : v) <= 0) return Res.none();
            JsonObject out = best.deepCopy();
            out.remove("platform");
            return Res.json(200, out);
        }
        if (r.is("POST", "/upload/*")) {
            String kind = r.a(0);
            if (!List.of("image", "cover", "avatar").contains(kind)) throw new ApiError(404, "not found");
            need(me);
            Blob b = r.file();
            if (b == null || b.data.length == 0) throw new ApiError(422, "file is required");
            long id = ++s.seq;
            s.files.put(id, b);
            if (kind.equals("avatar")) s.users.get(me).avatar = "/files/" + id;
            return Res.json(201, s.image(id));
        }
        if (r.is("GET", "/files/*")) {
            Blob b = s.files.get(parseId(r.a(0)));
            if (b == null) throw new ApiError(404, "file not found");
            return new Res(200, b.type, b.data);
        }

        // ---- users
        if (r.is("GET", "/user")) return Res.json(200, s.json(s.users.get(need(me))));
        if (r.is("PATCH", "/user")) {
            User u = s.users.get(need(me));
            String name = r.p("name"), gender = r.p("gender");
            if (name != null) {
                if (name.isBlank()) throw new ApiError(422, "name must not be empty");
                u.name = name.trim();
            }
            if (gender != null) u.gender = (int) parseId(gender);
            if (r.p("signature") != null) u.signature = r.p("signature");
            if (r.p("introduction") != null) u.introduction = r.p("introduction");
            return Res.json(200, s.json(u));
        }
        if (r.is("GET", "/user/events/received")) {
            need(me);
            return Res.json(200, s.page(received(me), r, me));
        }
        if (r.is("GET", "/user/events/received/read")) {
            String last = s.users.get(need(me)).lastRead, latest = null;
            List<Item> got = received(me); // newest first
            if (!got.isEmpty() && (last == null || got.get(0).created.compareTo(last) > 0)) latest = got.get(0).created;
            JsonObject o = new JsonObject();
            o.addProperty("latest", latest);
            return Res.json(200, o, NULLS);
        }
        if (r.is("POST", "/user/events/received/read")) {
            s.users.get(need(me)).lastRead = Store.now();
            return Res.none();
        }
        if (r.is("POST", "/users")) {
            String name = r.need("name"), email = r.need("email"), pw = r.need("password");
            for (User u : s.users.values()) if (u.email.equalsIgnoreCase(email)) throw new ApiError(422, "email already taken");
            return Res.json(201, s.json(s.newUser(name, email, pw, null)));
        }
        if (r.is("GET", "/users/*")) return Res.json(200, s.json(s.user(r.a(0))));
        if (r.is("GET", "/users/*/*")) {
            User u = s.user(r.a(0));
            String what = r.a(1);
            List<?> l;
            if (what.equals("followers") || what.equals("following")) {
                List<long[]> f = new ArrayList<>();
                for (long[] x : s.follows) if (x[what.equals("followers") ? 2 : 1] == u.id) f.add(0, x);
                l = f;
            } else if (List.of("sentences", "articles", "collections").contains(what)) {
                l = ownedBy(what.substring(0, what.length() - 1), u.id);
            } else throw new ApiError(404, "not found");
            return Res.json(200, s.page(l, r, me));
        }
        if (r.is("POST", "/users/*/follow") || r.is("DELETE", "/users/*/follow")) {
            need(me);
            User u = s.user(r.a(0));
            if (r.method.equals("DELETE")) s.follows.removeIf(f -> f[1] == me && f[2] == u.id);
            else if (u.id == me) throw new ApiError(422, "cannot follow yourself");
            else if (!s.following(me, u.id)) {
                s.follows.add(new long[]{++s.seq, me, u.id});
                s.event("follow", me, u.id, null, null);
            }
            return Res.none();
        }

        // ---- search
        if (r.is("GET", "/search")) return Res.json(200, s.page(s.search(r.p("target"), r.p("keyword")), r, me));
        if (r.is("GET", "/search/keywords")) return Res.json(200, s.list(listOf(s.hot), Integer.MAX_VALUE, me));

        // ---- tweets
        if (r.is("GET", "/tweets/followed")) {
            need(me);
            return Res.json(200, s.page(s.newest("tweet").stream()
                    .filter(t -> t.uid == me || s.following(me, t.uid)).collect(Collectors.toList()), r, me));
        }
        if (r.is("GET", "/tweets")) return Res.json(200, s.page(s.newest("tweet"), r, me));
        if (r.is("GET", "/tweets/*")) return Res.json(200, s.json(s.find("tweet", r.a(0)), me));
        if (r.is("POST", "/tweets")) {
            need(me);
            Item t = new Item();
            t.uid = me;
            t.body = r.need("content");
            t.images = images(r.p("image_ids", "imageIds"));
            String web = r.p("webpage");
            if (web != null && !web.isBlank()) {
                try {
                    t.web = JsonParser.parseString(web).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(422, "webpage must be a JSON object");
                }
                if (!t.web.has("url") || !t.web.has("title")) throw new ApiError(422, "webpage needs url and title");
                t.web.addProperty("hash_id", s.newHash());
                if (!t.web.has("description")) t.web.addProperty("description", "");
            }
            return Res.json(201, s.json(s.add("tweet", t), me));
        }
        if (r.is("POST", "/tweets/*/likes")) {
            s.like(s.find("tweet", r.a(0)), need(me), "tweet_like");
            return Res.none();
        }
        if (r.is("POST", "/tweets/*/replies")) {
            need(me);
            Item t = s.find("tweet", r.a(0));
            long to = parseId(r.p("reply_id", "replyId"));
            Item target = null;
            for (Item c : t.comments) if (c.id == to) target = c;
            if (to != 0 && target == null) throw new ApiError(422, "reply_id does not belong to this tweet");
            String content = r.need("content");
            s.comment(t, me, content, to, "tweet_reply");
            if (target != null && target.uid != t.uid) s.event("tweet_reply_at", me, target.uid, t, content);
            return Res.none();
        }

        // ---- news
        if (r.is("GET", "/news")) return Res.json(200, s.page(s.newest("news"), r, me));
        if (r.is("GET", "/news/*")) return Res.json(200, s.json(s.find("news", r.a(0)), me));
        if (r.is("POST", "/news")) {
            need(me);
            Item n = new Item();
            n.uid = me;
            n.url = r.need("url");
            n.title = r.need("title");
            n.body = r.p("introduction") == null ? "" : r.p("introduction");
            s.add("news", n);
            return Res.none();
        }

        // ---- literature
        if (r.is("GET", "/wenxue/index")) {
            List<Item> nices = s.newest("article").stream().filter(a -> a.nice).collect(Collectors.toList());
            JsonArray cats = new JsonArray();
            for (Item c : s.items.get("category")) {
                List<Item> arts = s.newest("article").stream().filter(a -> a.cat == c.id).collect(Collectors.toList());
                cats.add(obj("id", c.id, "name", c.title, "articles", s.list(arts, 4, me).get("list")));
            }
            return Res.json(200, obj("collections", s.list(s.newest("collection"), 6, me).get("list"),
                    "nices", s.list(nices, 6, me).get("list"), "topics", s.list(s.items.get("topic"), 10, me).get("list"),
                    "categories", cats));
        }
        if (r.is("GET", "/banners")) {
            String pos = r.p("position");
            return Res.json(200, s.list(s.items.get("banner").stream().filter(b -> pos == null || pos.equals("all")
                    || pos.equals(b.position)).collect(Collectors.toList()), Integer.MAX_VALUE, me));
        }
        if (r.is("GET", "/categories")) return Res.json(200, s.list(s.items.get("category"), Integer.MAX_VALUE, me));
        if (r.is("GET", "/articles")) {
            if (!r.flag("nice")) return Res.json(200, s.page(s.newest("article"), r, me));
            List<Item> l = s.newest("article").stream().filter(a -> a.nice && (!r.flag("cover") || a.cover != null
                    || !a.images.isEmpty())).collect(Collectors.toList());
            if ("random".equals(r.p("order"))) Collections.shuffle(l, s.rnd);
            JsonObject o = s.list(l, Math.max(1, r.num("count", 10)), me);
            o.add("data", o.get("list"));
            return Res.json(200, o);
        }
        if (r.is("GET", "/collections")) return Res.json(200, s.page(s.newest("collection"), r, me));
        if (r.is("GET", "/sentences")) return Res.json(200, s.page(s.newest("sentence"), r, me));
        if (r.is("GET", "/sentences/*")) return Res.json(200, s.json(s.find("sentence", r.a(0)), me));
        if (r.is("GET", "/collections/*")) return Res.json(200, s.json(s.find("collection", r.a(0)), me));
        if (r.is("GET", "/articles/*")) {
            Item a = s.find("article", r.a(0));
            a.views++;
            return Res.json(200, s.json(a, me));
        }
        if (r.is("POST", "/sentences")) {
            Item i = new Item();
            i.uid = need(me);
            i.body = r.need("content");
            i.cover = r.p("cover");
            return Res.json(201, s.json(s.add("sentence", i), me));
        }
        if (r.is("POST", "/articles")) {
            Item i = new Item();
            i.uid = need(me);
            i.title = r.need("title");
            i.body = r.need("body");
            i.cat = parseId(r.p("category_id", "categoryID", "categoryId", "category"));
            if (i.cat != 0 && s.items.get("category").stream().noneMatch(c -> c.id == i.cat))
                throw new ApiError(422, "unknown category " + i.cat);
            i.images = images(r.p("image_ids", "imageIds"));
            i.cover = r.p("cover");
            return Res.json(201, s.json(s.add("article", i), me));
        }
        if (r.is("POST", "/collections")) {
            Item i = new Item();
            i.uid = need(me);
            i.title = r.need("title");
            i.body = r.p("description") == null ? "" : r.p("description");
            i.cover = r.p("cover");
            return Res.json(201, s.json(s.add("collection", i), me));
        }
        if (r.is("POST", "/sentences/*/likes")) {
            s.like(s.find("sentence", r.a(0)), need(me), "wenxue_sentence_like");
            return Res.none();
        }
        if (r.is("POST", "/articles/*/like")) {
            s.like(s.find("article", r.a(0)), need(me), "wenxue_article_like");
            return Res.none();
        }
        if (r.is("GET", "/sentences/*/likes")) {
            Item i = s.find("sentence", r.a(0));
            List<JsonObject> l = new ArrayList<>();
            i.likes.forEach((uid, at) -> l.add(0, obj("hash_id", i.hash + "-" + uid, "sentence_hash_id", i.hash,
                    "user_hash_id", s.users.get(uid).hash, "user", s.json(s.users.get(uid)), "created_at", at)));
            return Res.json(200, s.list(l, Integer.MAX_VALUE, me));
        }
        if (r.is("GET", "/sentences/*/comments")) {
            List<Item> l = new ArrayList<>(s.find("sentence", r.a(0)).comments);
            Collections.reverse(l);
            return Res.json(200, s.list(l, Integer.MAX_VALUE, me));
        }
        if (r.is("GET", "/articles/*/comments")) {
            List<Item> l = new ArrayList<>(s.find("article", r.a(0)).comments);
            Collections.reverse(l);
            return Res.json(200, s.page(l, r, me));
        }
        if (r.is("POST", "/sentences/*/comments") || r.is("POST", "/articles/*/comments")) {
            need(me);
            boolean art = r.path.startsWith("/articles/");
            Item i = s.find(art ? "article" : "sentence", r.a(0));
            Item c = s.comment(i, me, r.need("content"), parseId(r.p("reply_id", "replyId")),
                    art ? "wenxue_article_reply" : "wenxue_sentence_comment");
            return Res.json(201, s.json(c, me));
        }
        if (r.is("GET", "/collections/*/articles")) {
            List<Item> l = new ArrayList<>();
            for (String h : s.find("collection", r.a(0)).refs) l.add(s.find("article", h));
            return Res.json(200, s.list(l, Math.max(1, r.num("count", 100)), me));
        }
        if (r.is("POST", "/collections/*/articles/*")) {
            need(me);
            Item c = s.find("collection", r.a(0));
            if (c.uid != me) throw new ApiError(403, "not your collection");
            Item a = s.find("article", r.a(1));
            if (!c.refs.contains(a.hash)) c.refs.add(a.hash);
            return Res.none();
        }
        throw new ApiError(404, "not found: " + r.method + " " + r.path);
    }

    /** The HTML page for a GET, or null when the path is no page. */
    private String page(Req r, boolean h5) {
        Store s = store;
        if (h5) r.path = r.path.substring(3);
        if (r.is("GET", "/article/*")) return Pages.article(s, s.find("article", r.a(0)));
        if (r.is("GET", "/tweet/*")) return Pages.tweet(s, s.find("tweet", r.a(0)));
        if (r.is("GET", "/news/*")) return Pages.news(s, s.find("news", r.a(0)));
        if (r.is("GET", "/post/*")) return Pages.post(s, s.find("post", r.a(0)));
        if (r.is("GET", "/school")) return Pages.schools(s);
        if (r.is("GET", "/school/*")) {
            Item i = s.find("school", r.a(0));
            return Pages.page(i.title, Pages.paragraphs(i.body));
        }
        if (r.is("GET", "/rank/user")) return Pages.rank(s);
        if (r.is("GET", "/user/*/event")) return Pages.events(s, s.user(r.a(0)));
        if (r.is("GET", "/html/*")) {
            String[] t = Pages.LEGAL.get(r.a(0).replaceFirst("\\.html$", ""));
            if (t == null) throw new ApiError(404, "no such page");
            return Pages.page(t[0], Pages.paragraphs(t[1]));
        }
        return null;
    }

    private List<Item> received(long me) {
        return store.newest("event").stream().filter(e -> e.to == me).collect(Collectors.toList());
    }

    private List<Item> ownedBy(String kind, long uid) {
        return store.newest(kind).stream().filter(i -> i.uid == uid).collect(Collectors.toList());
    }

    private List<Long> images(String ids) {
        List<Long> l = Store.ids(ids);
        for (long id : l) if (!store.files.containsKey(id)) throw new ApiError(422, "unknown image id " + id);
        return l;
    }

    private static List<JsonElement> listOf(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    private static long parseId(String s) {
        try {
            return s == null || s.isBlank() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, "not a number: " + s);
        }
    }

    static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? lead(x[i]) : 0, q = i < y.length ? lead(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long lead(String s) {
        Matcher m = Pattern.compile("^\\s*(\\d{1,9})").matcher(s);
        return m.find() ? Long.parseLong(m.group(1)) : 0;
    }

    /** GET /s2: title, icon and description of a page on this machine (127.0.0.1 or localhost only). */
    static JsonObject preview(String url) {
        String title = null, icon = null, desc = null, error = null;
        try {
            if (url == null || url.isBlank()) throw new IllegalArgumentException("webpage is required");
            URI u = new URI(url.trim());
            String scheme = String.valueOf(u.getScheme()).toLowerCase(Locale.ROOT), host = u.getHost();
            if (!(scheme.equals("http") || scheme.equals("https")) || host == null
                    || !(host.equals("127.0.0.1") || host.equalsIgnoreCase("localhost")))
                throw new IllegalArgumentException("only pages on 127.0.0.1 or localhost can be fetched here");
            HttpResponse<String> resp = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build()
                    .send(HttpRequest.newBuilder(u).timeout(Duration.ofSeconds(10)).GET().build(),
                            HttpResponse.BodyHandlers.ofString());
            if (resp.statusCode() >= 400) throw new IOException("HTTP " + resp.statusCode());
            String h = resp.body();
            Matcher m = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(h);
            if (m.find()) title = unescape(m.group(1).trim());
            Matcher tag = Pattern.compile("(?is)<(link|meta)\\b[^>]*>").matcher(h);
            while (tag.find()) {
                String t = tag.group(), rel = attr(t, "rel"), href = attr(t, "href");
                if (icon == null && rel != null && rel.toLowerCase(Locale.ROOT).contains("icon") && href != null)
                    icon = u.resolve(href.trim()).toString();
                if (desc == null && "description".equalsIgnoreCase(attr(t, "name"))) desc = unescape(attr(t, "content"));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error = "interrupted";
        } catch (Exception e) {
            error = e.getMessage() == null ? e.toString() : e.getMessage();
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("icon", icon);
        o.addProperty("description", desc);
        o.addProperty("error", error);
        return o;
    }

    private static String attr(String tag, String name) {
        Matcher m = Pattern.compile("(?is)\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))").matcher(tag);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
    }

    private static String unescape(String s) {
        return s == null ? null : s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }
}
