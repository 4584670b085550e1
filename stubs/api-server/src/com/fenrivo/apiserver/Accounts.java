// Stand-in for the app's backend: accounts, sign-in, verification codes and sessions.
package com.fenrivo.apiserver;

import com.fenrivo.apiserver.Routes.Ctx;
import com.fenrivo.apiserver.Routes.Fail;
import com.fenrivo.apiserver.Routes.Top;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.fenrivo.apiserver.Routes.add;
import static com.fenrivo.apiserver.Routes.find;
import static com.fenrivo.apiserver.Routes.map;
import static com.fenrivo.apiserver.Routes.plain;
import static com.fenrivo.apiserver.Routes.same;
import static com.fenrivo.apiserver.Routes.str;

final class Accounts {
    private Accounts() {
    }

    /** The user as the app's UserEntity reads it (and the legacy login's sessionid + user). */
    static Map<String, Object> view(Ctx c, Map<String, Object> u) {
        Map<String, Object> m = map("uId", u.get("id"), "id", u.get("id"), "userId", u.get("id"),
                "sign", u.get("sign"), "sessionId", u.get("sign"), "sessionid", u.get("sign"),
                "userName", u.get("userName"), "username", u.get("userName"), "nickName", u.get("nickName"),
                "realName", str(u.get("realName")), "mobile", u.get("mobile"), "phone", u.get("mobile"),
                "email", str(u.get("email")), "qq", str(u.get("qq")),
                "gender", u.getOrDefault("gender", 1), "imagePath2", avatar(u), "roleType", str(u.get("roleType")),
                "realNameAuthStatus", u.getOrDefault("realNameAuthStatus", 0), "created", u.get("created"),
                "bbsId", u.getOrDefault("bbsId", 0), "bbsToken", "bbs-" + u.get("id"),
                "bbsGradeName", "初级会员", "bbsIntegral", Personal.points(c, u.get("id")),
                "publishCnt", Routes.where(c.coll("equipment"), e -> same(e.get("ownerId"), u.get("id"))).size(),
                "replyCnt", 0);
        Map<String, Object> third = thirdParty(u);
        m.put("isWeChatBundle", third.containsKey("wechat") || third.containsKey("1") ? 1 : 0);
        m.put("isQqBundle", third.containsKey("qq") || third.containsKey("2") ? 1 : 0);
        m.put("isMicroBlogBundle", third.containsKey("weibo") || third.containsKey("3") ? 1 : 0);
        m.put("user", map("id", u.get("id"), "username", u.get("userName"), "mobile", u.get("mobile")));
        return m;
    }

    static String avatar(Map<String, Object> u) {
        Object img = u.get("imagePath");
        return img == null || str(img).isEmpty() ? Routes.IMG + "/avatar/" + u.get("id") + ".png" : str(img);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> thirdParty(Map<String, Object> u) {
        Object t = u.get("thirdParty");
        if (!(t instanceof Map)) {
            t = map();
            u.put("thirdParty", t);
        }
        return (Map<String, Object>) t;
    }

    /** A new session sign for the user, returned in the UserEntity view. */
    static Map<String, Object> signIn(Ctx c, Map<String, Object> u) {
        if (Boolean.TRUE.equals(u.get("cancelled"))) throw new Fail(400007, "该账号已注销");
        String sign = UUID.randomUUID().toString().replace("-", "");
        u.put("sign", sign);
        // several devices (or test classes) may hold sessions of one user
        List<Map<String, Object>> signs = Store.coll(u, "signs");
        signs.add(map("sign", sign));
        if (signs.size() > 20) signs.remove(0);
        return view(c, u);
    }

    static Map<String, Object> byMobile(Ctx c, String mobile) {
        return find(c.coll("users"), "mobile", mobile);
    }

    /** The user a checked mobile belongs to, registered on first use (code logins register as they sign in). */
    static Map<String, Object> byMobileOrNew(Ctx c, String mobile) {
        Map<String, Object> u = byMobile(c, mobile);
        if (u != null) return u;
        List<Map<String, Object>> users = c.coll("users");
        u = map("id", Routes.nextId(users, "id", 1000), "mobile", mobile, "userName", mobile,
                "nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "password", "",
                "created", Routes.now(), "points", 0, "gender", 1, "roleType", "1");
        users.add(u);
        return u;
    }

    static void register() {
        add("/user/login", c -> {
            String name = plain(c.p("userName", "username")), pw = plain(c.p("password"));
            if (name.isEmpty() || pw.isEmpty()) throw new Fail(400001, "请输入用户名和密码");
            Map<String, Object> u = byMobile(c, name);
            if (u == null) u = find(c.coll("users"), "userName", name);
            if (u == null) throw new Fail(400001, "用户不存在");
            if (!pw.equals(u.get("password"))) throw new Fail(400001, "用户名或密码错误");
            return signIn(c, u);
        });
        add("/user/loginByMobile", c -> {
            Routes.checkCode(c, c.p("mobile"), c.p("code"));
            return signIn(c, byMobileOrNew(c, c.p("mobile")));
        });
        add("/user/chkPublish", c -> {
            Routes.checkCode(c, c.p("mobile"), c.p("code"));
            return signIn(c, byMobileOrNew(c, c.p("mobile")));
        });
        add("/app/user/oneClickLogin", c -> {
            throw new Fail(400008, "本机号码一键登录不可用，请使用验证码登录");
        });
        add("/user/logout", c -> {
            Map<String, Object> u = c.user();
            if (u != null) Store.coll(u, "signs").removeIf(x -> same(x.get("sign"), c.sign()));
            return "";
        });
        add("/user/sendcode|/user/security/sendVerifyCode|/user/register/sendcode|/user/resetpwd/sendcode",
                c -> {
                    if (c.r.path.equals("/user/security/sendVerifyCode") && c.p("captchaCode").isEmpty()) {
                        throw new Fail(400009, "请输入图形验证码");
                    }
                    return Routes.sendCode(c, c.p("mobile"));
                });
        add("/user/review/*", c -> {
            Routes.checkCode(c, c.p("mobile"), c.arg(0));
            return "";
        });
        add("/register|/user/register", c -> {
            String mobile = c.p("mobile"), pw = plain(c.p("password"));
            Routes.checkCode(c, mobile, c.p("code", "mobileCheckCode"));
            Map<String, Object> known = byMobile(c, mobile);
            if (known != null && !str(known.get("password")).isEmpty()) throw new Fail(400003, "该手机号已注册");
            if (pw.length() < 6) throw new Fail(400004, "密码至少6位");
            Map<String, Object> u = byMobileOrNew(c, mobile);
            u.put("password", pw);
            if (!c.p("username").isEmpty()) u.put("userName", c.p("username"));
            return signIn(c, u);
        });
        add("/user/resetpwd", c -> {
            Routes.checkCode(c, c.p("mobile"), c.p("code"));
            Map<String, Object> u = byMobile(c, c.p("mobile"));
            if (u == null) throw new Fail(400001, "用户不存在");
            u.put("password", plain(c.p("newPwd")));
            return "";
        });
        add("/personal/changepwd/*", c -> {
            Map<String, Object> u = c.me();
            if (!plain(c.p("oldPwd")).equals(u.get("password"))) throw new Fail(400001, "原密码错误");
            u.put("password", plain(c.p("newPwd")));
            return "";
        });
        add("/register/edit/*", c -> {
            Map<String, Object> u = c.me();
            for (String[] k : new String[][]{{"realname", "realName"}, {"nickName", "nickName"}, {"email", "email"},
                    {"qq", "qq"}, {"imageName", "imagePath"}}) {
                if (c.r.params.containsKey(k[0])) u.put(k[1], c.p(k[0]));
            }
            return view(c, u);
        });
        add("/session/reactive", c -> {
            String key = plain(c.p("key"));
            Map<String, Object> u = find(c.coll("users"), "id", key.split("_")[0]);
            if (u == null || !key.contains("_")) throw new Fail(400010, "会话无效，请重新登录");
            return signIn(c, u);
        });
        add("/user/getByBbsId", c -> view(c, Forum.user(c, c.p("bbsId"))));
        add("/user/getIdByBbsId", c -> view(c, Forum.user(c, c.p("bbsId"))));
        add("/user/other/login", c -> {
            for (Map<String, Object> u : c.coll("users")) {
                if (same(thirdParty(u).get(c.p("thirdParty")), c.p("thirdPartyId"))) return signIn(c, u);
            }
            throw new Fail(400011, "该账号未绑定手机号");
        });
        add("/mobile/bundle", c -> {
            Routes.checkCode(c, c.p("mobile"), c.p("code"));
            Map<String, Object> u = byMobileOrNew(c, c.p("mobile"));
            thirdParty(u).put(c.p("thirdParty"), c.p("thirdPartyId"));
            return signIn(c, u);
        });
        add("/user/mobile/bundle/profile", c -> {
            Map<String, Object> u = c.me();
            Routes.checkCode(c, c.p("mobile"), c.p("code"));
            if (byMobile(c, c.p("mobile")) != null) throw new Fail(400003, "该手机号已被绑定");
            u.put("mobile", c.p("mobile"));
            return view(c, u);
        });
        add("/user/thirdpart/bundle", c -> {
            Map<String, Object> u = c.me();
            thirdParty(u).put(c.p("thirdParty"), c.p("thirdPartyId"));
            return view(c, u);
        });
        add("/app/cancellationUser", c -> {
            Map<String, Object> u = c.me();
            u.put("cancelled", true);
            Store.coll(u, "signs").clear();
            return "";
        });
        add("/app/customerCancelFlag", c -> "true");
        add("/security/verifyImage", c -> {
            return java.util.Base64.getEncoder().encodeToString(ApiServer.Reply.png("captcha" + System.nanoTime(), 80, 30).body);
        });
        add("/bbsApi/getUserByUid", c -> new Top().with("items", Forum.userView(c, c.p("uid"))));
    }
}
