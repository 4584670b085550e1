// Stand-in for the app's backend: the table of paths the app calls and the handlers that answer them.
package com.fenrivo.apiserver;

import com.fenrivo.apiserver.ApiServer.Reply;
import com.fenrivo.apiserver.ApiServer.Req;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Envelope: {"ret":0,"msg":...,"result":...}; a handler's Fail gives a non-zero ret and its message, 400005 when the
 * call needs a session the request does not carry. Forum calls (/tbbapi.php?mod=...) answer {"ret","msg","time","items"}.
 */
final class Routes {
    interface H {
        Object run(Ctx c) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final int ret;

        Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    /** A reply whose keys go at the top level beside ret and msg (no "result" wrapper). */
    static final class Top extends LinkedHashMap<String, Object> {
        Top with(String k, Object v) {
            put(k, v);
            return this;
        }
    }

    private static final List<Object[]> TABLE = new ArrayList<>();
    static final String IMG = "https://img.market.example";
    static final String H5 = "https://m.market.example";
    private static final Random RANDOM = new Random();

    /** One pattern or several joined by '|'; '*' matches one path segment, '**' the rest. */
    static void add(String patterns, H h) {
        for (String p : patterns.split("\\|")) TABLE.add(new Object[]{p, h});
    }

    static Reply dispatch(Map<String, Object> db, Req r) throws Exception {
        String key = r.path;
        if (key.endsWith("/tbbapi.php")) key = "/tbbapi.php?mod=" + r.p("mod");
        synchronized (db) {
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("method", r.method);
            log.put("host", r.host);
            log.put("path", key);
            log.put("params", new LinkedHashMap<String, Object>(r.params));
            List<Map<String, Object>> requests = Store.coll(db, "requests");
            requests.add(log);
            if (requests.size() > 5000) requests.remove(0);
        }
        for (Object[] row : TABLE) {
            List<String> args = match((String) row[0], key);
            if (args == null) continue;
            Ctx c = new Ctx(db, r, args);
            Object out;
            try {
                synchronized (db) {
                    out = ((H) row[1]).run(c);
                }
            } catch (Fail f) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ret", f.ret);
                m.put("msg", f.getMessage());
                return Reply.json(200, Json.write(m));
            }
            if (out instanceof Reply) return (Reply) out;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ret", 0);
            m.put("msg", "成功");
            if (key.startsWith("/tbbapi.php")) {
                m.put("time", now() / 1000);
                m.put("items", out);
            } else if (out instanceof Top) {
                m.putAll((Top) out);
            } else {
                m.put("result", out);
            }
            return Reply.json(200, Json.write(m));
        }
        return Static.serve(db, r);
    }

    private static List<String> match(String pattern, String path) {
        String[] p = pattern.split("/", -1), s = path.split("/", -1);
        List<String> args = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("**")) {
                args.add(String.join("/", java.util.Arrays.copyOfRange(s, i, s.length)));
                return args;
            }
            if (i >= s.length) return null;
            if (p[i].equals("*")) args.add(s[i]);
            else if (!p[i].equals(s[i])) return null;
        }
        return p.length == s.length ? args : null;
    }

    /** A request seen by a handler: its params, path arguments and the signed-in user. */
    static final class Ctx {
        final Map<String, Object> db;
        final Req r;
        final List<String> args;

        Ctx(Map<String, Object> db, Req r, List<String> args) {
            this.db = db;
            this.r = r;
            this.args = args;
        }

        String p(String... keys) {
            return r.p(keys);
        }

        String arg(int i) {
            return args.get(i);
        }

        long num(String v, long def) {
            try {
                return v == null || v.trim().isEmpty() ? def : (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long pn(String key, long def) {
            return num(p(key), def);
        }

        List<Map<String, Object>> coll(String name) {
            return Store.coll(db, name);
        }

        /** The session the request carries: sign or sessionId header, sessionId param or sessionid cookie. */
        String sign() {
            String sign = r.headers.getOrDefault("sign", r.headers.getOrDefault("sessionid", ""));
            if (sign.isEmpty()) sign = p("sessionId", "sign");
            String cookie = r.headers.getOrDefault("cookie", "");
            int i = cookie.indexOf("sessionid=");
            if (sign.isEmpty() && i >= 0) sign = cookie.substring(i + 10).split(";")[0].trim();
            return sign;
        }

        /** The user whose session the request carries, or null. */
        Map<String, Object> user() {
            String sign = sign();
            if (sign.isEmpty()) return null;
            for (Map<String, Object> u : coll("users")) {
                if (find(Store.coll(u, "signs"), "sign", sign) != null) return u;
            }
            return null;
        }

        /** The signed-in user; without one the app renews its session (ret 400005) and calls again. */
        Map<String, Object> me() {
            Map<String, Object> u = user();
            if (u == null) throw new Fail(400005, "登录已过期，请重新登录");
            return u;
        }

        Object meId() {
            return me().get("id");
        }

        /** The page asked for: param page/pageIndex/pageNo, else a trailing number in the path. */
        int pageNo() {
            String v = p("page", "pageIndex", "pageNo");
            if (v.isEmpty() && !args.isEmpty()) v = args.get(args.size() - 1);
            return (int) Math.max(1, num(v, 1));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Wall-clock time, read through java.time so that a test sandbox's fake clock does not reach the server. */
    static long now() {
        return java.time.Clock.systemUTC().millis();
    }

    /** Ids compare as text: 5001, 5001.0 and "5001" are the same. */
    static boolean same(Object a, Object b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object id) {
        for (Map<String, Object> m : rows) if (same(m.get(key), id)) return m;
        return null;
    }

    static Map<String, Object> need(List<Map<String, Object>> rows, String key, Object id, String what) {
        Map<String, Object> m = find(rows, key, id);
        if (m == null) throw new Fail(404, what + "不存在");
        return m;
    }

    static long nextId(List<Map<String, Object>> rows, String key, long floor) {
        long max = floor;
        for (Map<String, Object> m : rows) {
            Object v = m.get(key);
            if (v instanceof Number) max = Math.max(max, ((Number) v).longValue());
        }
        return max + 1;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static double dbl(Object o) {
        try {
            return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lng(Object o) {
        return (long) dbl(o);
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static <T> List<T> where(List<T> rows, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : rows) if (keep.test(t)) out.add(t);
        return out;
    }

    static List<Object> views(List<Map<String, Object>> rows, Function<Map<String, Object>, Map<String, Object>> view) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : rows) out.add(view.apply(m));
        return out;
    }

    /** One page of rows under every key the app's list parsers read (items/datas, total/totalRecord, ...). */
    static Map<String, Object> page(Ctx c, List<Map<String, Object>> rows,
                                    Function<Map<String, Object>, Map<String, Object>> view) {
        int page = c.pageNo();
        int size = (int) c.pn("pageSize", 10);
        int from = Math.min(rows.size(), (page - 1) * size), to = Math.min(rows.size(), from + size);
        List<Object> items = views(rows.subList(from, to), view);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("totalRecord", rows.size());
        m.put("count", rows.size());
        m.put("pageIndex", page);
        m.put("pageSize", size);
        m.put("totalPage", (rows.size() + size - 1) / size);
        m.put("items", items);
        m.put("datas", items);
        m.put("equipments", items);
        return m;
    }

    /** The values a request carries for a verification code, checked against the last code sent to the mobile. */
    @SuppressWarnings("unchecked")
    static void checkCode(Ctx c, String mobile, String code) {
        Object sent = ((Map<String, Object>) c.db.get("codes")).get(mobile);
        if (code.isEmpty() || sent == null || !sent.equals(code)) throw new Fail(400002, "验证码错误");
    }

    @SuppressWarnings("unchecked")
    static Object sendCode(Ctx c, String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail(400006, "请输入正确的手机号");
        String code = String.format("%04d", RANDOM.nextInt(10000)); // the code login takes four digits
        ((Map<String, Object>) c.db.get("codes")).put(mobile, code);
        System.out.println("API stand-in SMS to " + mobile + ": " + code);
        return "发送成功";
    }

    /** The app AES-encrypts credentials with one of its placeholder keys; plain values pass through. */
    static String plain(String v) {
        for (String key : new String[]{"AES_KEY_16_CHARS", "AES_KEY_16_BYTES", "YOUR_AES_KEY_16B"}) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
                return new String(cipher.doFinal(Base64.getDecoder().decode(v.trim())), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
                // not this key, or not encrypted
            }
        }
        return v;
    }

    static final Comparator<Map<String, Object>> NEWEST =
            (a, b) -> Long.compare(lng(b.get("updateTime")), lng(a.get("updateTime")));

    static {
        Accounts.register();
        Equipment.register();
        Personal.register();
        Forum.register();
        Services.register();
    }
}
