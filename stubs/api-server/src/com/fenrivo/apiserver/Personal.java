// Stand-in for the app's backend: the user centre (favourites, history, bargains, enquiries, points, messages, orders).
package com.fenrivo.apiserver;

import com.fenrivo.apiserver.Routes.Ctx;
import com.fenrivo.apiserver.Routes.Fail;
import com.fenrivo.apiserver.Routes.Top;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static com.fenrivo.apiserver.Routes.add;
import static com.fenrivo.apiserver.Routes.dbl;
import static com.fenrivo.apiserver.Routes.find;
import static com.fenrivo.apiserver.Routes.lng;
import static com.fenrivo.apiserver.Routes.map;
import static com.fenrivo.apiserver.Routes.need;
import static com.fenrivo.apiserver.Routes.nextId;
import static com.fenrivo.apiserver.Routes.page;
import static com.fenrivo.apiserver.Routes.same;
import static com.fenrivo.apiserver.Routes.str;
import static com.fenrivo.apiserver.Routes.where;

final class Personal {
    private Personal() {
    }

    static Map<String, Object> eq(Ctx c, Object id) {
        return need(c.coll("equipment"), "eqId", id, "设备");
    }

    /** Rows of a per-user list (favorites, browse, ...) newest first, as machines with the row's extra keys. */
    static List<Map<String, Object>> mineNewest(Ctx c, String coll) {
        Map<String, Object> u = c.me();
        // rows left before signing up (bargains, enquiries) belong to the mobile they carry
        List<Map<String, Object>> rows = where(c.coll(coll), m -> same(m.get("userId"), u.get("id"))
                || str(m.get("userId")).isEmpty() && same(m.get("mobile"), u.get("mobile")));
        rows.sort((a, b) -> Long.compare(lng(b.get("time")), lng(a.get("time"))));
        return rows;
    }

    static Map<String, Object> eqRow(Ctx c, Map<String, Object> row) {
        Map<String, Object> e = find(c.coll("equipment"), "eqId", row.get("eqId"));
        Map<String, Object> v = e == null ? map("eqId", row.get("eqId")) : Equipment.view(c, e);
        v.putAll(row);
        v.put("operateTime", row.get("time"));
        v.put("extHistoryViewTimeStr", Routes.time(lng(row.get("time"))));
        return v;
    }

    static void favorite(Ctx c, Object eqId, boolean on) {
        Object me = c.meId();
        eq(c, eqId);
        List<Map<String, Object>> favs = c.coll("favorites");
        favs.removeIf(f -> same(f.get("userId"), me) && same(f.get("eqId"), eqId));
        if (on) favs.add(map("userId", me, "eqId", lng(eqId), "time", Routes.now()));
    }

    /** An enquiry (a call to the seller or a clue left for the machine), shown in the enquiry list. */
    static Object inquiry(Ctx c, String eqId, String mobile) {
        Map<String, Object> u = c.user();
        String phone = mobile.isEmpty() && u != null ? str(u.get("mobile")) : mobile;
        Map<String, Object> e = eqId.isEmpty() ? null : eq(c, eqId);
        c.coll("inquiries").add(map("userId", u == null ? "" : u.get("id"), "mobile", phone, "eqId", e == null ? "" : e.get("eqId"),
                "time", Routes.now()));
        if (e != null) e.put("inquiryCnt", lng(e.get("inquiryCnt")) + 1);
        Map<String, Object> m = e == null ? null : find(c.coll("managers"), "id", e.get("managerId"));
        return m == null ? "4000000000" : str(m.get("mobile"));
    }

    static boolean signedToday(Ctx c, Object me) {
        for (Map<String, Object> s : c.coll("signIns")) {
            if (same(s.get("userId"), me) && Routes.day(lng(s.get("time"))).equals(Routes.day(Routes.now()))) return true;
        }
        return false;
    }

    static long points(Ctx c, Object me) {
        long n = 0;
        for (Map<String, Object> p : c.coll("points")) if (same(p.get("userId"), me)) n += lng(p.get("score"));
        return n;
    }

    /** An intention as the list reads it (names under category/brand/model/province/city) or the detail (ids there). */
    static Map<String, Object> intentionView(Ctx c, Map<String, Object> it, boolean detail) {
        Map<String, Object> v = map("intentionId", it.get("id"), "id", it.get("id"), "statusId", 1, "status", "跟进中",
                "closeStatus", 0, "categoryId", it.get("categoryId"), "categoryName", Equipment.name(c, "categories", it.get("categoryId")),
                "brandId", it.get("brandId"), "brandName", Equipment.name(c, "brands", it.get("brandId")),
                "modelId", it.get("modelId"), "modelName", Equipment.name(c, "models", it.get("modelId")),
                "price", lng(it.get("price")), "priceRange", str(it.get("price")) + "万", "tonnage", lng(it.get("tonnage")),
                "tonnageRange", str(it.get("tonnage")) + "吨", "years", lng(it.get("years")), "yearsRange", str(it.get("years")) + "年",
                "hours", lng(it.get("hours")), "hoursRange", str(it.get("hours")) + "小时", "province", lng(it.get("provinceId")),
                "provinceName", Equipment.name(c, "provinces", it.get("provinceId")), "city", lng(it.get("cityId")),
                "createTime", it.get("time"), "updateTime", it.get("time"), "lastUpdateTime", it.get("time"),
                "buyerMobile", str(it.get("mobile")), "buyerName", str(it.get("name")), "buyerGender", 1,
                "buyerGenderName", "先生", "cityManageName", "", "cityManageMobile", "", "remark", str(it.get("remark")),
                "inspectStatus", 0, "inspectStatusName", "", "intentionOperateMsg", "已提交",
                "imagePath1", "", "imagePath2", "", "imagePath3", "", "intentionLogs",
                java.util.Collections.singletonList(map("id", 1, "type", "提交", "msg", "意向已提交", "opTime", it.get("time"))));
        Map<String, Object> city = Equipment.city(c, it.get("cityId"));
        v.put("cityName", city == null ? "" : city.get("name"));
        if (detail) return v;
        v.put("category", v.get("categoryName"));
        v.put("brand", v.get("brandName"));
        v.put("model", v.get("modelName"));
        v.put("province", v.get("provinceName"));
        v.put("city", v.get("cityName"));
        return v;
    }

    static Map<String, Object> saveIntention(Ctx c, Map<String, Object> it) {
        String[][] keys = {{"category", "categoryId"}, {"categoryId", "categoryId"}, {"brand", "brandId"}, {"brandId", "brandId"},
                {"model", "modelId"}, {"modelId", "modelId"}, {"price", "price"}, {"priceStr", "price"}, {"tonnage", "tonnage"},
                {"years", "years"}, {"hours", "hours"}, {"province", "provinceId"}, {"provinceId", "provinceId"},
                {"city", "cityId"}, {"cityId", "cityId"}, {"name", "name"}, {"mobile", "mobile"}, {"remark", "remark"},
                {"remarks", "remark"}};
        for (String[] k : keys) if (!c.p(k[0]).isEmpty()) it.put(k[1], c.p(k[0]));
        it.put("time", Routes.now());
        return it;
    }

    static Map<String, Object> orderView(Ctx c, Map<String, Object> o) {
        Map<String, Object> e = find(c.coll("equipment"), "eqId", o.get("eqId"));
        Map<String, Object> ev = e == null ? map() : Equipment.view(c, e);
        Map<String, Object> v = new java.util.LinkedHashMap<>(ev);
        v.putAll(map("id", o.get("id"), "orderId", o.get("id"), "orderNo", lng(o.get("orderNo")), "dealStatus", str(o.get("dealStatus")),
                "dealStatusId", lng(o.get("dealStatusId")), "dealAmount", lng(o.get("dealAmount")), "preAmount", lng(o.get("preAmount")),
                "finalAmount", lng(o.get("dealAmount")) - lng(o.get("preAmount")), "dealTime", lng(o.get("time")),
                "amountStatusId", 1, "amountStatus", "已付定金", "createTime", lng(o.get("time")), "equipment", ev));
        return v;
    }

    static void register() {
        // favourites (the first matching pattern answers, so clear comes before the eqId pattern)
        add("/personal/favorite/clear", c -> {
            for (String id : c.p("eqId").split(",")) if (!id.trim().isEmpty()) favorite(c, id.trim(), false);
            return "";
        });
        add("/personal/favorite/*", c -> {
            if (c.r.host.startsWith("api.usedmachines")) {
                Map<String, Object> p = page(c, mineNewest(c, "favorites"), r -> eqRow(c, r));
                return p;
            }
            favorite(c, c.arg(0), true);
            return "";
        });
        add("/personal/favorite/ue/*", c -> {
            favorite(c, c.arg(0), true);
            return "";
        });
        add("/personal/unfavorite/ue/*", c -> {
            favorite(c, c.arg(0), false);
            return "";
        });
        add("/personal/favorite/list/*", c -> page(c, mineNewest(c, "favorites"), r -> eqRow(c, r)));

        // history
        add("/personal/browse/save/*", c -> {
            Object me = c.meId();
            Map<String, Object> e = eq(c, c.arg(0));
            e.put("visitCnt", lng(e.get("visitCnt")) + 1);
            c.coll("browse").removeIf(b -> same(b.get("userId"), me) && same(b.get("eqId"), e.get("eqId")));
            c.coll("browse").add(map("userId", me, "eqId", e.get("eqId"), "time", Routes.now()));
            return "";
        });
        add("/personal/browse/upload", c -> {
            Object me = c.meId();
            String[] ids = c.p("eqIds").split(","), times = c.p("updateTimes").split(",");
            for (int i = 0; i < ids.length; i++) {
                if (ids[i].trim().isEmpty() || find(c.coll("equipment"), "eqId", ids[i].trim()) == null) continue;
                String id = ids[i].trim();
                c.coll("browse").removeIf(b -> same(b.get("userId"), me) && same(b.get("eqId"), id));
                c.coll("browse").add(map("userId", me, "eqId", lng(id), "time",
                        i < times.length ? c.num(times[i], Routes.now()) : Routes.now()));
            }
            return "";
        });
        add("/personal/browse/list/*", c -> page(c, mineNewest(c, "browse"), r -> eqRow(c, r)));
        add("/personal/browse/clear", c -> {
            Object me = c.meId();
            boolean all = c.p("isAll").equals("1") || c.p("isAll").equals("true");
            List<String> ids = java.util.Arrays.asList(c.p("eqId").split(","));
            c.coll("browse").removeIf(b -> same(b.get("userId"), me) && (all || ids.contains(str(b.get("eqId")))));
            return "";
        });

        // bargains and enquiries
        add("/bargain/add", c -> {
            Map<String, Object> e = eq(c, c.p("eqId"));
            double expect = dbl(c.p("expectPrice"));
            if (expect <= 0) throw new Fail(400014, "请输入您的期望价格");
            if (expect >= dbl(e.get("price"))) throw new Fail(400015, "期望价格需低于售价");
            Routes.checkCode(c, c.p("mobile"), c.p("validCode"));
            Map<String, Object> u = c.user() != null ? c.user() : Accounts.byMobile(c, c.p("mobile"));
            List<Map<String, Object>> rows = c.coll("bargains");
            rows.add(map("id", nextId(rows, "id", 0), "userId", u == null ? "" : u.get("id"), "eqId", e.get("eqId"), "mobile", c.p("mobile"),
                    "expectPrice", expect, "originalPrice", e.get("price"), "time", Routes.now()));
            return "";
        });
        add("/personal/bargain/list", c -> {
            long lastId = c.pn("lastId", 0);
            List<Map<String, Object>> rows = where(mineNewest(c, "bargains"), b -> lastId <= 0 || lng(b.get("id")) < lastId);
            Map<String, Object> p = page(c, rows.subList(0, Math.min(10, rows.size())), b -> {
                Map<String, Object> v = eqRow(c, b);
                v.put("id", b.get("id"));
                v.put("phoneNum", b.get("mobile"));
                v.put("bargainTimeStr", Routes.time(lng(b.get("time"))));
                v.put("originalPrice", str(b.get("originalPrice")) + "万");
                v.put("expectPrice", str(b.get("expectPrice")) + "万");
                return v;
            });
            p.put("total", rows.size());
            return p;
        });
        add("/personal/inquiry/list/*", c -> page(c, mineNewest(c, "inquiries"), r -> {
            Map<String, Object> v = eqRow(c, r);
            v.put("phoneNum", r.get("mobile"));
            v.put("extPhoneNum", r.get("mobile"));
            v.put("inquiryTimeStr", Routes.time(lng(r.get("time"))));
            v.put("extInquiryTimeStr", Routes.time(lng(r.get("time"))));
            return v;
        }));
        add("/phone400/call|/phone400/getNum", c -> inquiry(c, c.p("eqId"), c.p("customerNumber")));
        add("/phone400/addClue", c -> {
            if (!c.p("mobile").matches("1\\d{10}")) throw new Fail(400006, "请输入正确的手机号");
            c.coll("clues").add(map("mobile", c.p("mobile"), "actionId", c.p("actionId"), "time", Routes.now()));
            return "";
        });
        add("/phone400/getCallType", c -> map("callType", 1, "clueButton", 1, "phoneNum", inquiryNumber(c)));
        add("/app/callCenter/getPhoneInfo.json", c -> {
            Map<String, Object> m = find(c.coll("managers"), "id", c.p("employeeId"));
            if (m == null && !c.p("eqId").isEmpty()) m = find(c.coll("managers"), "id", eq(c, c.p("eqId")).get("managerId"));
            if (m == null) m = c.coll("managers").get(0);
            return map("cityManage", m.get("name"), "phone", m.get("mobile"), "id", str(m.get("id")));
        });
        add("/personal/accusation/add", c -> {
            if (!c.p("eqId").isEmpty()) eq(c, c.p("eqId")); // a chat report names no machine
            if (c.p("content").trim().isEmpty() && c.p("type").isEmpty()) throw new Fail(400016, "请选择举报原因");
            c.coll("reports").add(map("eqId", c.p("eqId"), "mobile", c.p("mobile"), "type", c.p("type"),
                    "content", c.p("content"), "time", Routes.now()));
            return "";
        });
        add("/share/shareEquipment", c -> {
            c.coll("shares").add(map("eqId", c.p("eqId"), "time", Routes.now()));
            return "";
        });
        add("/user/feedback/*|/feedback", c -> {
            String text = c.p("feedback", "txtQuestion").trim();
            if (text.isEmpty()) throw new Fail(400017, "请输入反馈内容");
            c.coll("feedback").add(map("userId", c.args.isEmpty() ? c.p("userId") : c.arg(0), "mobile", c.p("mobile"),
                    "feedback", text, "time", Routes.now()));
            return "";
        });
        add("/user/helpPublish", c -> {
            if (!c.p("mobile").matches("1\\d{10}")) throw new Fail(400006, "请输入正确的手机号");
            c.coll("helpPublish").add(map("mobile", c.p("mobile"), "imageName", c.p("imageName"), "type", c.p("type"),
                    "time", Routes.now()));
            return "";
        });

        // sign-in points and the point shop
        add("/signIn/addSignIn", c -> {
            Object me = c.meId();
            if (signedToday(c, me)) throw new Fail(400018, "今天已经签到过了");
            c.coll("signIns").add(map("userId", me, "time", Routes.now()));
            c.coll("points").add(map("id", nextId(c.coll("points"), "id", 0), "userId", me, "score", 5,
                    "contents", "每日签到", "createTime", Routes.now() / 1000, "time", Routes.now()));
            return "";
        });
        add("/signIn/getCustomerSignIn", c -> {
            Object me = c.meId();
            // days in a row up to today (or up to yesterday when today is not signed yet)
            int run = 0;
            for (long d = signedToday(c, me) ? 0 : 1; ; d++, run++) {
                String day = Routes.day(Routes.now() - d * 86400000L);
                if (where(c.coll("signIns"), s -> same(s.get("userId"), me) && Routes.day(lng(s.get("time"))).equals(day)).isEmpty()) break;
            }
            return map("integral", points(c, me), "continuous", run, "todaySignIn", signedToday(c, me));
        });
        add("/personal/integral/list", c -> page(c, mineNewest(c, "points"), p -> p));
        add("/customerExchange/exchangeOnLineList", c -> page(c, mineNewest(c, "exchanges"), p -> p));
        add("/customerExchange/exchangeOnLineCheck", c -> {
            Object me = c.meId();
            if (points(c, me) < 100) throw new Fail(400019, "积分不足100，暂不能兑换");
            // the one exchange offered (ExchangeItemEntity.serviceG): kept unused in my exchanges, its points taken off
            c.coll("exchanges").add(map("userId", me, "title", "专家检测服务", "exchangeStatus", 0,
                    "createTime", Routes.now() / 1000, "time", Routes.now()));
            c.coll("points").add(map("id", nextId(c.coll("points"), "id", 0), "userId", me, "score", -100,
                    "contents", "兑换专家检测服务", "createTime", Routes.now() / 1000, "time", Routes.now()));
            return "";
        });

        // messages (time in seconds: the app shows pushTime * 1000 and asks for those after the newest one it keeps)
        add("/app/pushMsg/newCnt", c -> where(c.coll("messages"), m -> lng(m.get("time")) > c.pn("timestamp", 0)).size());
        add("/app/pushMsg/newList", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : c.coll("messages")) {
                if (lng(m.get("time")) <= c.pn("timestamp", 0)) continue;
                out.add(map("msgType", m.get("msgType"), "msgId", str(m.get("msgId")), "pushTime", str(m.get("time")),
                        "iconUrl", Routes.IMG + "/icon/msg" + m.get("msgType") + ".png", "msgModule", m.get("msgModule")));
            }
            return out;
        });
        add("/app/pushMsg/add", c -> {
            c.coll("messages").add(map("msgId", c.p("msgId"), "msgType", c.pn("msgType", 1), "time", Routes.now() / 1000,
                    "msgModule", map("title", c.p("msgTitle"), "content", c.p("msgContent"), "url", c.p("url"))));
            return "";
        });

        // membership, coupons, wallpapers, deposits
        add("/app/vip/isVip", c -> str(Boolean.TRUE.equals(c.me().get("vip"))));
        add("/app/vip/getVipInfo", c -> {
            Map<String, Object> u = c.me();
            long score = points(c, u.get("id"));
            Map<String, Object> level = null;
            for (Map<String, Object> l : c.coll("vipLevels")) if (score >= lng(l.get("minScore"))) level = l;
            return map("levelId", level == null ? 0 : level.get("id"), "title", level == null ? "" : level.get("title"),
                    "score", score, "maxScore", level == null ? 0 : level.get("maxScore"), "isVip", Boolean.TRUE.equals(u.get("vip")));
        });
        add("/app/vip/getAllLevel", c -> c.coll("vipLevels"));
        add("/app/couponList/*", c -> new Top().with("items", where(c.coll("coupons"), k -> same(k.get("userId"), c.arg(0)))));
        add("/app/material/page", c -> new Top().with("data", page(c, c.coll("wallpapers"), w -> w)));
        add("/auction/account/*", c -> new Top().with("balance", dbl(c.me().getOrDefault("balance", 0))));
        add("/app/auction/accountFlow/add1", c -> {
            if (dbl(c.p("amount")) <= 0) throw new Fail(400020, "金额不正确");
            String sn = "P" + Routes.now();
            return map("appId", "wx-app", "orderSn", sn, "tradeSn", sn, "signType", "MD5", "prepayId", "prepay" + sn,
                    "partnerId", "partner", "mwebUrl", "", "packageStr", "Sign=WXPay",
                    "timeStamp", str(Routes.now() / 1000), "nonceStr", sn, "paySign", "unsigned");
        });
        add("/flow/task/findMyStartTask", c -> page(c, mineNewest(c, "deposits"), d -> d));
        add("/flow/task/aduit", c -> {
            Map<String, Object> d = need(c.coll("deposits"), "flowInsId", c.p("flowInsId"), "流程");
            d.put("handleResult", c.p("handleResult"));
            d.put("remark", c.p("remark"));
            d.put("finishFlag", 2);
            return "";
        });

        // buying intentions and orders
        add("/intention/publish", c -> {
            Map<String, Object> u = c.me();
            List<Map<String, Object>> rows = c.coll("intentions");
            Map<String, Object> it = saveIntention(c, map("id", nextId(rows, "id", 0), "userId", u.get("id")));
            rows.add(it);
            return map("intentionId", it.get("id"));
        });
        add("/intention/edit/*", c -> {
            Map<String, Object> it = need(c.coll("intentions"), "id", c.arg(0), "意向");
            if (!same(it.get("userId"), c.meId())) throw new Fail(403, "无权修改");
            saveIntention(c, it);
            return "";
        });
        add("/intention/list/*", c -> page(c, mineNewest(c, "intentions"), it -> intentionView(c, it, false)));
        add("/intention/info/*", c -> intentionView(c, need(c.coll("intentions"), "id", c.arg(0), "意向"), true));
        add("/buy/list/*", c -> page(c, where(mineNewest(c, "orders"), o -> same(o.get("type"), "buy")), o -> orderView(c, o)));
        add("/sell/list/*", c -> page(c, where(mineNewest(c, "orders"), o -> same(o.get("type"), "sell")), o -> orderView(c, o)));
        add("/buy/info/*|/sell/info/*", c -> orderView(c, need(c.coll("orders"), "id", c.arg(0), "订单")));
        // "help me find a machine": a signed-in user just leaves it; otherwise the mobile's code signs the user in
        add("/buy/newMatch", c -> {
            String mobile = c.p("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(400006, "请输入正确的手机号");
            Map<String, Object> u = c.user();
            if (u == null) Routes.checkCode(c, mobile, c.p("checkCode"));
            Map<String, Object> owner = u != null ? u : Accounts.byMobileOrNew(c, mobile);
            List<Map<String, Object>> rows = c.coll("intentions");
            rows.add(saveIntention(c, map("id", nextId(rows, "id", 0), "userId", owner.get("id"), "source", "findCar")));
            return u != null ? Accounts.view(c, u) : Accounts.signIn(c, owner);
        });
        add("/app/appointmentCheckingCar", c -> {
            if (!c.p("checkCode").isEmpty()) Routes.checkCode(c, c.p("mobile"), c.p("checkCode"));   // a page's one-key booking sends none
            eq(c, c.p("eqId"));
            c.coll("appointments").add(map("mobile", c.p("mobile"), "eqId", c.p("eqId"), "province", c.p("provinceName"),
                    "city", c.p("cityName"), "time", Routes.now()));
            return "预约成功";
        });
        add("/app/subscriberMessage/list.json", c -> {
            List<Map<String, Object>> rows = where(c.coll("intentions"), it -> (c.p("categoryId").isEmpty()
                    || same(it.get("categoryId"), c.p("categoryId"))) && (c.p("brandId").isEmpty() || same(it.get("brandId"), c.p("brandId")))
                    && (c.p("provinceId").isEmpty() || same(it.get("provinceId"), c.p("provinceId"))));
            return page(c, rows, it -> {
                Map<String, Object> v = intentionView(c, it, false);
                String m = str(it.get("mobile"));
                v.put("mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m);
                v.put("title", "求购" + v.get("brandName") + v.get("modelName") + v.get("categoryName"));
                v.put("createTimeStr", Routes.time(lng(it.get("time"))));
                Map<String, Object> owner = find(c.coll("users"), "id", it.get("userId"));
                v.putAll(map("businessType", 1, "label", "求购", "remarks", str(it.get("remark")), "vipStoreId", 0,
                        "equipmentId", 0, "name", owner == null ? "" : owner.get("nickName"), "ownId", str(it.get("userId")),
                        "onSaleEqNum", where(c.coll("equipment"), e -> same(e.get("ownerId"), it.get("userId"))
                                && lng(e.get("status")) == Equipment.ON_SALE).size(),
                        "updateTime", Routes.time(lng(it.get("time"))), "cityNames", v.get("cityName"), "firstImgUrl", "",
                        "pictureUrl", owner == null ? "" : Accounts.avatar(owner)));
                return v;
            });
        });

        // evaluations and comments
        add("/evaluateHistory/find", c -> page(c, mineNewest(c, "evaluations"), e -> {
            Map<String, Object> v = new java.util.LinkedHashMap<>(e);
            v.putAll(map("hammerStr", "", "conditionStr", "", "detailUrl", Routes.H5 + "/evaluate/" + e.get("id") + ".html",
                    "imgUrl", Routes.IMG + "/evaluate/" + e.get("id") + ".png"));
            return v;
        }));
        add("/evaluateHistory/clear", c -> {
            Object me = c.meId();
            c.coll("evaluations").removeIf(e -> same(e.get("userId"), me));
            return "";
        });
        add("/app/person/purchaseView/findApp|/personal/comment/find", c -> page(c, mineNewest(c, "purchaseViews"), pv -> {
            Map<String, Object> v = eqRow(c, pv);
            v.put("purchaseViewId", pv.get("id"));
            v.put("serviceEvaluationId", pv.get("id"));
            boolean done = find(c.coll("comments"), "purchaseViewId", pv.get("id")) != null;
            v.put("serviceEvaluationStatus", done ? 1 : 0);
            v.put("showCommentBtn", true);
            v.put("canCommentBtn", !done);
            v.put("extManagerStr", "");
            v.put("purchaseStatusStr", "已看车");
            v.put("signingTimeStr", Routes.time(lng(pv.get("time"))));
            return v;
        }));
        add("/personal/comment/get", c -> {
            Map<String, Object> pv = need(c.coll("purchaseViews"), "id", c.p("purchaseViewId"), "看车记录");
            Map<String, Object> cm = find(c.coll("comments"), "purchaseViewId", pv.get("id"));
            return map("eqInfo", eqRow(c, pv), "score", cm == null ? 0 : cm.get("score"), "items", cm == null ? new ArrayList<>()
                    : cm.get("items"), "remark", cm == null ? "" : cm.get("remark"), "managerInfo", map());
        });
        add("/personal/comment/add", c -> {
            need(c.coll("purchaseViews"), "id", c.p("purchaseViewId"), "看车记录");
            if (c.pn("score", 0) <= 0) throw new Fail(400021, "请选择评分");
            // items: the chosen tags, a JSON array or a comma list
            String text = c.p("items").trim();
            List<Object> items = new ArrayList<>();
            if (text.startsWith("[")) items.addAll((List<?>) Json.parse(text));
            else for (String t : text.split(",")) if (!t.trim().isEmpty()) items.add(t.trim());
            c.coll("comments").add(map("purchaseViewId", c.pn("purchaseViewId", 0), "score", c.pn("score", 0),
                    "items", items, "remark", c.p("remark"), "time", Routes.now()));
            return "";
        });
        add("/serviceEvaluation/page", c -> page(c, where(c.coll("serviceEvaluations"),
                e -> c.p("bizType").isEmpty() || same(e.get("bizType"), c.p("bizType"))), e -> e));
        add("/serviceEvaluation/get", c -> need(c.coll("serviceEvaluations"), "id", c.p("id"), "评价"));
        add("/serviceEvaluation/listStatistic", c -> {
            List<Object> out = new ArrayList<>();
            // bizType 0 sums every type (the summary the app's evaluation entrance shows)
            for (String t : new String[]{"0", "1", "2"}) {
                List<Map<String, Object>> rows = where(c.coll("serviceEvaluations"),
                        e -> (t.equals("0") || same(e.get("bizType"), t)) && lng(e.get("status")) == 0);
                out.add(map("bizType", lng(t), "total", rows.size(), "maxDataId", rows.isEmpty() ? 0 : rows.get(rows.size() - 1).get("id")));
            }
            return out;
        });
        add("/serviceEvaluation/comment", c -> {
            Map<String, Object> e = need(c.coll("serviceEvaluations"), "id", c.p("id"), "评价");
            if (c.pn("star", 0) <= 0) throw new Fail(400021, "请选择评分");
            e.put("status", 1);
            e.put("star", c.pn("star", 0));
            e.put("comment", c.p("comment"));
            e.put("tags", c.p("tags"));
            e.put("commentTime", Routes.time(Routes.now()));
            e.put("nps", c.p("npsStar"));
            return "";
        });
        add("/manager/getServiceEvaluationRank", c -> {
            Map<String, Object> m = need(c.coll("managers"), "id", c.p("empId"), "经理");
            int all = c.coll("managers").size();
            long rank = lng(m.getOrDefault("rank", 1));
            return map("empId", m.get("id"), "toUserId", m.get("id"), "name", m.get("name"), "score", m.getOrDefault("score", 0),
                    "rank", rank, "allRank", all, "rankPercentage", str(Math.round(100.0 * (all - rank + 1) / all)) + "%",
                    "serviceModel", str(m.get("identify")), "rankItems", new ArrayList<>());
        });
    }

    static String inquiryNumber(Ctx c) {
        Map<String, Object> e = find(c.coll("equipment"), "eqId", c.p("eqId"));
        Map<String, Object> m = e == null ? null : find(c.coll("managers"), "id", e.get("managerId"));
        return m == null ? "4000000000" : str(m.get("mobile"));
    }

    static int year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
