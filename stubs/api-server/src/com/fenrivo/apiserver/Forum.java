// Stand-in for the app's backend: the forum (/tbbapi.php?mod=...; uid is the user's bbsId).
package com.fenrivo.apiserver;

import com.fenrivo.apiserver.Routes.Ctx;
import com.fenrivo.apiserver.Routes.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.fenrivo.apiserver.Routes.IMG;
import static com.fenrivo.apiserver.Routes.add;
import static com.fenrivo.apiserver.Routes.find;
import static com.fenrivo.apiserver.Routes.lng;
import static com.fenrivo.apiserver.Routes.map;
import static com.fenrivo.apiserver.Routes.need;
import static com.fenrivo.apiserver.Routes.nextId;
import static com.fenrivo.apiserver.Routes.same;
import static com.fenrivo.apiserver.Routes.str;
import static com.fenrivo.apiserver.Routes.where;

/**
 * Serves the forum routes that register installs under one path prefix, working on the context's
 * collections: users looked up by bbsId, threads holding their own reply lists, favourites,
 * reports and uploaded pictures. Handlers read request parameters from the Ctx and filter or add
 * rows. They reply with maps built by userView and threadView, and list routes pass through
 * threads, which orders rows newest first and returns one ten-item page. Routes that write data
 * call requireUser, directly or through newThread.
 */
final class Forum {
    private static final String M = "/tbbapi.php?mod=";

    private Forum() {
    }

    /** The user whose forum profile has this id; 0 is an account without one, unknown as any other id. */
    static Map<String, Object> user(Ctx c, Object bbsId) {
        Map<String, Object> u = lng(bbsId) > 0 ? find(c.coll("users"), "bbsId", bbsId) : null;
        if (u == null) throw new Fail(404, "论坛用户不存在");
        return u;
    }

    static Map<String, Object> userView(Ctx c, Object uid) {
        Map<String, Object> u = user(c, uid);
        String avatar = Accounts.avatar(u);
        Object bbsId = u.get("bbsId");
        return map("uid", bbsId, "username", u.get("nickName"), "avatarBig", avatar, "avatarMiddle", avatar,
                "avatarSmall", avatar, "group", "初级会员", "type", "1", "credit", Personal.points(c, u.get("id")),
                "threadnum", where(c.coll("threads"), t -> same(t.get("uid"), bbsId)).size(),
                "replynum", replies(c, bbsId).size(), "focusnum", 0, "fansnum", 0, "bbsToken", "bbs-" + u.get("id"));
    }

    private static List<Map<String, Object>> replies(Ctx c, Object uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : c.coll("threads")) {
            for (Map<String, Object> r : Store.coll(t, "replies")) if (same(r.get("uid"), uid)) out.add(r);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> threadView(Ctx c, Map<String, Object> t, Object viewer) {
        List<Object> imgs = new ArrayList<>();
        for (Object p : t.get("images") instanceof List ? (List<Object>) t.get("images") : new ArrayList<>()) {
            String url = Equipment.img(p);
            imgs.add(map("id", imgs.size() + 1, "addTime", lng(t.get("dateline")), "pathBig", url, "pathMiddle", url, "pathSmall", url));
        }
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> r : Store.coll(t, "replies")) {
            Map<String, Object> ru = find(c.coll("users"), "bbsId", r.get("ruid"));
            Map<String, Object> au = find(c.coll("users"), "bbsId", r.get("uid"));
            comments.add(map("pid", r.get("pid"), "uid", r.get("uid"), "username", au == null ? "" : au.get("nickName"),
                    "ruid", lng(r.get("ruid")), "rusername", ru == null ? "" : ru.get("nickName"), "message", r.get("message"),
                    "commentUrl", threadUrl(t) + "#pid" + r.get("pid")));
        }
        boolean favored = viewer != null && where(c.coll("bbsFavors"), f -> same(f.get("uid"), viewer) && same(f.get("tid"), t.get("tid"))).size() > 0;
        return map("tid", t.get("tid"), "fid", t.get("fid"), "title", t.get("subject"), "message", t.get("message"),
                "user", userView(c, t.get("uid")), "favor", favored ? "true" : "false", "dateline", lng(t.get("dateline")) * 1000,
                "typeid", t.getOrDefault("typeid", 0), "type", str(t.getOrDefault("type", "")), "views", t.getOrDefault("views", 0),
                "replies", comments.size(), "favorite", where(c.coll("bbsFavors"), f -> same(f.get("tid"), t.get("tid"))).size(),
                "imglist", imgs, "stamp", "", "comment", comments, "more", comments.size() > 3 ? "1" : "0", "threadUrl", threadUrl(t));
    }

    static String threadUrl(Map<String, Object> t) {
        return "https://m.forum.example/thread-" + t.get("tid") + "-1-1.html";
    }

    /** One page (10) of threads, newest first, as the thread list parsers read them. */
    static List<Object> threads(Ctx c, List<Map<String, Object>> rows) {
        rows.sort((a, b) -> Long.compare(lng(b.get("dateline")), lng(a.get("dateline"))));
        int page = c.pageNo(), from = Math.min(rows.size(), (page - 1) * 10), to = Math.min(rows.size(), from + 10);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : rows.subList(from, to)) out.add(threadView(c, t, c.p("uid")));
        return out;
    }

    static void requireUser(Ctx c) {
        if (find(c.coll("users"), "bbsId", c.p("uid")) == null || c.p("uid").equals("0")) throw new Fail(400005, "请先登录");
    }

    static Map<String, Object> newThread(Ctx c, Object fid, Object firstId) {
        requireUser(c);
        if (c.p("subject").trim().isEmpty()) throw new Fail(400022, "请输入标题");
        List<Map<String, Object>> rows = c.coll("threads");
        Map<String, Object> t = map("tid", nextId(rows, "tid", 0), "fid", fid, "firstId", firstId, "uid", lng(c.p("uid")),
                "subject", c.p("subject"), "message", c.p("content"), "dateline", Routes.now() / 1000,
                "views", 0, "images", new ArrayList<>(), "replies", new ArrayList<>());
        rows.add(t);
        return t;
    }

    static void register() {
        add(M + "getPostForums|" + M + "getViewForums", c -> c.coll("forums"));
        add(M + "getServiceForums", c -> {
            List<Object> out = new ArrayList<>();
            long today = Routes.now() / 1000 - 86400;
            for (Map<String, Object> f : c.coll("forums")) {
                List<Map<String, Object>> ts = where(c.coll("threads"), t -> same(t.get("firstId"), f.get("fid")) || same(t.get("fid"), f.get("fid")));
                out.add(map("fid", f.get("fid"), "fname", f.get("fname"), "desc", str(f.get("desc")),
                        "iconurl", IMG + "/forum/" + f.get("fid") + ".png", "totalnum", ts.size(),
                        "todaynum", where(ts, t -> lng(t.get("dateline")) > today).size()));
            }
            return out;
        });
        add(M + "getThreadTypeOption", c -> c.coll("threadTypeOptions"));
        add(M + "getThreadByForum", c -> {
            String third = c.p("thirdId"), second = c.p("secondId"), first = c.p("firstId");
            return threads(c, where(c.coll("threads"), t -> !third.isEmpty() && !third.equals("0") ? same(t.get("fid"), third)
                    : !second.isEmpty() && !second.equals("0") ? same(t.get("fid"), second)
                    : first.isEmpty() || first.equals("0") || same(t.get("firstId"), first) || same(t.get("fid"), first)));
        });
        // uid: the user whose page it is; viewuid: who looks at it (0 when signed out)
        add(M + "getThreadByUid", c -> threads(c, where(c.coll("threads"), t -> same(t.get("uid"), c.p("uid")))));
        add(M + "getCommentByUid", c -> threads(c, where(c.coll("threads"), t -> where(Store.coll(t, "replies"),
                r -> same(r.get("uid"), c.p("uid"))).size() > 0)));
        add(M + "getMyFavor", c -> threads(c, where(c.coll("threads"), t -> where(c.coll("bbsFavors"),
                f -> same(f.get("uid"), c.p("uid")) && same(f.get("tid"), t.get("tid"))).size() > 0)));
        add(M + "getReplyMe", c -> threads(c, where(c.coll("threads"), t -> where(Store.coll(t, "replies"),
                r -> same(r.get("ruid"), c.p("uid")) && !same(r.get("uid"), c.p("uid"))).size() > 0)));
        add(M + "searchThreadByKeyword", c -> {
            String k = c.p("keyword").trim();
            if (k.isEmpty()) throw new Fail(400023, "请输入关键词");
            return threads(c, where(c.coll("threads"), t -> (str(t.get("subject")) + str(t.get("message"))).contains(k)));
        });
        add(M + "searchUserByKeyword", c -> {
            String k = c.p("keyword").trim();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : c.coll("users")) {
                if (!k.isEmpty() && lng(u.get("bbsId")) > 0 && str(u.get("nickName")).contains(k)) out.add(userView(c, u.get("bbsId")));
            }
            return out;
        });
        add(M + "addFavor", c -> {
            requireUser(c);
            need(c.coll("threads"), "tid", c.p("tid"), "帖子");
            c.coll("bbsFavors").removeIf(f -> same(f.get("uid"), c.p("uid")) && same(f.get("tid"), c.p("tid")));
            if (c.p("operate").equals("add")) {
                c.coll("bbsFavors").add(map("uid", lng(c.p("uid")), "tid", lng(c.p("tid"))));
            }
            return new ArrayList<>();
        });
        add(M + "appReport", c -> {
            requireUser(c);
            need(c.coll("threads"), "tid", c.p("tid"), "帖子");
            c.coll("reports").add(map("tid", c.p("tid"), "uid", c.p("uid"), "reason", c.p("reason")));
            return new ArrayList<>();
        });
        add(M + "changeAvatar", c -> {
            requireUser(c);
            find(c.coll("users"), "bbsId", c.p("uid")).put("imagePath", Equipment.img(c.p("avatar")));
            return userView(c, c.p("uid"));
        });
        add(M + "newThread", c -> {
            String fid = !c.p("thirdId").isEmpty() && !c.p("thirdId").equals("0") ? c.p("thirdId")
                    : !c.p("secondId").isEmpty() && !c.p("secondId").equals("0") ? c.p("secondId") : c.p("firstId");
            if (fid.isEmpty() || fid.equals("0")) throw new Fail(400024, "请选择版块");
            Map<String, Object> t = newThread(c, lng(fid), lng(c.p("firstId")));
            return map("tid", t.get("tid"), "threadUrl", threadUrl(t));
        });
        add(M + "newOptionThread", c -> {
            if (c.p("fid").isEmpty()) throw new Fail(400024, "请选择版块");
            StringBuilder text = new StringBuilder();
            for (String k : new String[]{"location", "ages", "salary", "experience", "mobile", "ability", "direction", "benefit"}) {
                if (!c.p(k).isEmpty()) text.append(k).append(": ").append(c.p(k)).append('\n');
            }
            c.r.params.put("content", text.toString());
            Map<String, Object> t = newThread(c, lng(c.p("fid")), lng(c.p("fid")));
            t.put("typeid", lng(c.p("sortid")));
            return threadView(c, t, c.p("uid"));
        });
        add(M + "newPost", c -> {
            requireUser(c);
            Map<String, Object> t = need(c.coll("threads"), "tid", c.p("tid"), "帖子");
            if (c.p("content").trim().isEmpty()) throw new Fail(400025, "请输入回复内容");
            List<Map<String, Object>> rs = Store.coll(t, "replies");
            long ruid = lng(t.get("uid"));
            for (Map<String, Object> r : rs) if (same(r.get("pid"), c.p("repquote"))) ruid = lng(r.get("uid"));
            rs.add(map("pid", nextId(rs, "pid", lng(t.get("tid")) * 1000), "uid", lng(c.p("uid")), "ruid", ruid,
                    "message", c.p("content"), "dateline", Routes.now() / 1000));
            return new ArrayList<>();
        });
        add(M + "uploadPic", c -> {
            requireUser(c);
            String url = Services.saveUpload(c, "forum");
            List<Map<String, Object>> pics = c.coll("bbsPics");
            long id = nextId(pics, "id", 0);
            pics.add(map("id", id, "url", url));
            return java.util.Collections.singletonList(map("id", id, "url", url));   // items: the pictures, an array
        });
    }
}
