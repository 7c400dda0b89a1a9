// Part of the stand-in for the app's backend (see BackendServer): the plain HTML pages the app's
// web views load, built from the stored items.
package backend;

import static backend.Http.esc;

import backend.Store.Item;
import backend.Store.User;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Pages {
    static final Map<String, String[]> LEGAL = Map.of(
            "agreement", new String[]{"User agreement", "By using the app you agree to post only content you may share and to treat other members with respect."},
            "privacy", new String[]{"Privacy policy", "The service keeps your account details and the content you post, and uses them only to run the service."},
            "copyright", new String[]{"Copyright notice", "Content belongs to its authors. Report infringing content and it will be removed."},
            "delete_account", new String[]{"Delete account", "To delete your account, contact support from the e-mail or phone bound to it; your content is removed within 15 days."});

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<link rel=\"icon\" href=\"/files/1\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String paragraphs(String text) {
        StringBuilder b = new StringBuilder();
        for (String p : text.split("\\n\\s*")) if (!p.isBlank()) b.append("<p>").append(esc(p.trim())).append("</p>");
        return b.toString();
    }

    static String name(Store s, long uid) {
        User u = s.users.get(uid);
        return u == null ? "" : u.name;
    }

    static String comments(Store s, Item i, String heading) {
        StringBuilder b = new StringBuilder("<h2>" + heading + " (" + i.comments.size() + ")</h2><ul>");
        for (Item c : i.comments)
            b.append("<li id=\"reply-").append(c.id).append("\"><b>").append(esc(name(s, c.uid))).append("</b>: ")
                    .append(esc(c.body)).append(" <small>").append(c.created).append("</small></li>");
        return b + "</ul>";
    }

    static String likers(Store s, Item i) {
        List<String> n = new ArrayList<>();
        for (long uid : i.likes.keySet()) n.add(esc(name(s, uid)));
        return "<p class=\"likes\">Likes (" + i.likes.size() + ")" + (n.isEmpty() ? "" : ": " + String.join(", ", n)) + "</p>";
    }

    static String by(Store s, Item i) {
        return "<p class=\"author\">" + esc(name(s, i.uid)) + " · " + i.created + "</p>";
    }

    static String article(Store s, Item i) {
        return page(i.title, by(s, i) + paragraphs(i.body) + likers(s, i) + comments(s, i, "Comments"));
    }

    static String tweet(Store s, Item i) {
        StringBuilder b = new StringBuilder(by(s, i) + paragraphs(i.body));
        for (long id : i.images) b.append("<img src=\"").append(s.base).append("/files/").append(id).append("\" alt=\"\">");
        if (i.web != null)
            b.append("<p><a href=\"").append(esc(i.web.get("url").getAsString())).append("\">")
                    .append(esc(i.web.get("title").getAsString())).append("</a></p>");
        return page(name(s, i.uid), b + likers(s, i) + comments(s, i, "Replies"));
    }

    static String news(Store s, Item i) {
        return page(i.title, by(s, i) + paragraphs(i.body) + "<p><a href=\"" + esc(i.url) + "\">" + esc(i.url) + "</a></p>");
    }

    static String post(Store s, Item i) { return page(i.title, by(s, i) + paragraphs(i.body)); }

    /** In the app's web view a school link asks the app (bridge handler gotoSchool) to open the school. */
    static String schools(Store s) {
        StringBuilder b = new StringBuilder("<ul>");
        for (Item i : s.items.get("school"))
            b.append("<li><a href=\"school/").append(i.id).append("\" onclick=\"if (window.WVJBInterface) { WVJBInterface.call('gotoSchool', JSON.stringify({hashId: '")
                    .append(i.hash).append("'}), null); return false; }\">").append(esc(i.title)).append("</a></li>");
        return page("Schools", b + "</ul>");
    }

    static String rank(Store s) {
        List<User> l = new ArrayList<>(s.users.values());
        l.sort((a, b) -> Integer.compare(b.score, a.score));
        StringBuilder b = new StringBuilder("<ol>");
        for (User u : l) b.append("<li>").append(esc(u.name)).append(" — ").append(u.score).append("</li>");
        return page("User ranking", b + "</ol>");
    }

    static String events(Store s, User u) {
        StringBuilder b = new StringBuilder("<ul>");
        for (Item e : s.newest("event")) {
            if (e.uid != u.id && e.to != u.id) continue;
            Item o = e.obj;
            String what = o == null ? name(s, e.to) : o.title.isEmpty() ? Store.summary(o.body) : o.title;
            b.append("<li>").append(esc(name(s, e.uid))).append(" ").append(e.type.replace('_', ' ')).append(": ")
                    .append(esc(what)).append(e.body == null || e.body.isEmpty() ? "" : " — " + esc(e.body))
                    .append(" <small>").append(e.created).append("</small></li>");
        }
        return page(u.name + " — events", b + "</ul>");
    }

    private Pages() {}
}
