// Stand-in for the app's backend: machines for sale (search, lists, detail, publishing, my machines, sellers).
package com.fenrivo.apiserver;

import com.fenrivo.apiserver.Routes.Ctx;
import com.fenrivo.apiserver.Routes.Fail;
import com.fenrivo.apiserver.Routes.Top;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.fenrivo.apiserver.Routes.IMG;
import static com.fenrivo.apiserver.Routes.H5;
import static com.fenrivo.apiserver.Routes.NEWEST;
import static com.fenrivo.apiserver.Routes.add;
import static com.fenrivo.apiserver.Routes.dbl;
import static com.fenrivo.apiserver.Routes.find;
import static com.fenrivo.apiserver.Routes.lng;
import static com.fenrivo.apiserver.Routes.map;
import static com.fenrivo.apiserver.Routes.need;
import static com.fenrivo.apiserver.Routes.page;
import static com.fenrivo.apiserver.Routes.same;
import static com.fenrivo.apiserver.Routes.str;
import static com.fenrivo.apiserver.Routes.where;

final class Equipment {
    static final int VERIFYING = 0, ON_SALE = 1, SOLD = 2, OFF_SHELF = 3;
    private static final String[] STATUS = {"审核中", "在售", "已售", "已下架"};

    private Equipment() {
    }

    static String name(Ctx c, String coll, Object id) {
        Map<String, Object> m = find(Store.coll(dict(c), coll), "id", id);
        return m == null ? "" : str(m.get("name"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> dict(Ctx c) {
        return (Map<String, Object>) c.db.get("dict");
    }

    static Map<String, Object> city(Ctx c, Object id) {
        for (Map<String, Object> p : Store.coll(dict(c), "provinces")) {
            Map<String, Object> city = find(Store.coll(p, "citys"), "id", id);
            if (city != null) return city;
        }
        return null;
    }

    static String img(Object name) {
        String s = str(name);
        if (s.startsWith("http")) return s;
        return IMG + (s.startsWith("/") ? "" : "/") + s;
    }

    @SuppressWarnings("unchecked")
    static List<Object> images(Map<String, Object> eq) {
        Object o = eq.get("images");
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static String firstImage(Map<String, Object> eq) {
        List<Object> imgs = images(eq);
        return imgs.isEmpty() ? IMG + "/eq/" + eq.get("eqId") + "_0.png" : img(imgs.get(0));
    }

    /** Each picture with the template part it was taken for ("positions", as published) or its index. */
    static List<Object> imageViews(Map<String, Object> eq) {
        List<Object> out = new ArrayList<>();
        List<Object> imgs = images(eq);
        List<?> positions = eq.get("positions") instanceof List ? (List<?>) eq.get("positions") : new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            String url = img(imgs.get(i));
            String id = eq.get("eqId") + "" + i;
            out.add(map("id", id, "imgId", id, "addtime", 0, "path", url, "path1", url, "path2", url, "path3", url,
                    "pathBig", url, "pathMid", url, "pathSma", url, "imgDesc", "", "sort", i,
                    "position", i < positions.size() ? positions.get(i) : i));
        }
        return out;
    }

    static String priceInfo(Map<String, Object> eq) {
        return str(eq.get("price")) + "万";
    }

    /** A machine under every key the app's list and detail parsers read. */
    static Map<String, Object> view(Ctx c, Map<String, Object> eq) {
        Object id = eq.get("eqId");
        int status = (int) lng(eq.get("status"));
        String category = name(c, "categories", eq.get("categoryId"));
        String brand = name(c, "brands", eq.get("brandId"));
        String model = name(c, "models", eq.get("modelId"));
        Map<String, Object> cityMap = city(c, eq.get("cityId"));
        String province = name(c, "provinces", eq.get("provinceId"));
        String cityName = cityMap == null ? "" : str(cityMap.get("name"));
        String county = "";
        if (cityMap != null) {
            Map<String, Object> ct = find(Store.coll(cityMap, "county"), "id", eq.get("countyId"));
            county = ct == null ? "" : str(ct.get("name"));
        }
        long updated = lng(eq.get("updateTime"));
        double before = dbl(eq.get("priceBefore")), price = dbl(eq.get("price"));
        Map<String, Object> owner = find(c.coll("users"), "id", eq.get("ownerId"));
        String title = eq.get("outDate") + "年 " + brand + model + category;
        String detail = H5 + "/detail/" + id + ".html";
        List<Object> imgs = images(eq);
        Map<String, Object> m = map("eqId", id, "id", id, "title", title, "eqTitle", title,
                "midImageUrl", firstImage(eq), "imgUrl", firstImage(eq),
                "eqTimeInfo", eq.get("outDate") + "年 | " + eq.get("hours") + "小时", "areaInfo", province + " " + cityName,
                "priceInfo", priceInfo(eq), "detailUrl", detail, "httpUrl", detail,
                "updateTimeInfo", Routes.day(updated), "updateTimeStr", Routes.day(updated),
                "showSold", status == SOLD, "showVideo", eq.get("videos") instanceof List && !((List<?>) eq.get("videos")).isEmpty(), "showFixedPrice", false,
                "showNewUpload", Routes.now() - lng(eq.get("createTime")) < 3 * 86400000L,
                "reducedPriceStr", before > price ? "降" + str(Math.round((before - price) * 10) / 10.0) + "万" : "",
                "showInspect", Boolean.TRUE.equals(eq.get("inspect")), "showQuality", Boolean.TRUE.equals(eq.get("quality")),
                "showSelfSupport", false, "showRetreat", false, "showExclusive", false, "showDealer", false,
                "showFiveRetreat", false, "showUnRightPay", false, "showStrictSelection", false,
                "showAuctionLabel", false, "showNewYearActiveLabel", false,
                "statusTitle", STATUS[Math.max(0, Math.min(3, status))], "statusDetail", STATUS[Math.max(0, Math.min(3, status))],
                "statusStr", STATUS[Math.max(0, Math.min(3, status))], "status", status, "statusId", status,
                "visitCnt", eq.getOrDefault("visitCnt", 0), "browseCnt", eq.getOrDefault("visitCnt", 0),
                "canRefresh", status == ON_SALE, "canInspect", status == ON_SALE, "canEdit", status != SOLD,
                "canSell", status == ON_SALE, "showRefreshBtn", status == ON_SALE, "showUpdatePriceBtn", status == ON_SALE,
                "contacterName", str(eq.get("contacterName")), "contacterMobile", str(eq.get("contacterMobile")),
                "source", "个人", "whetherExpired", false, "inqueryCnt", eq.getOrDefault("inquiryCnt", 0),
                "showSellProcess", false, "contractPdfUrl", "", "canTelephone", true,
                "ownerId", str(eq.get("ownerId")), "ownerName", owner == null ? "" : str(owner.get("nickName")),
                "showImSendBut", owner != null, "labelList", new ArrayList<>(), "labels", "", "eqDes", str(eq.get("desc")),
                "taskTypeDesc", "", "imCnt", "0", "favoriteCnt", str(where(c.coll("favorites"), f -> same(f.get("eqId"), id)).size()),
                "vipStoreId", 0, "floorPrice", str(eq.getOrDefault("floorPrice", "")));
        // detail (me/info, me/edit) and the older list parsers
        m.putAll(map("identifyId", 1, "identify", "个人", "identifyName", "个人", "conditionStatus", 1, "invoice", 1, "cert", 1,
                "hammerStatus", 0, "bodyPaintStatus", 0, "claimsStatus", 0, "firstHandStatus", 1, "repairHistoryStatusStr", "",
                "accidentStatusStr", "", "structurePartStatusStr", "", "promiseStatusStr", "", "imgsStr", imageViews(eq), "agentName", str(eq.get("contacterName")),
                "agentMobile", str(eq.get("contacterMobile")), "categoryId", str(eq.get("categoryId")),
                "secondCategoryId", str(eq.getOrDefault("secondCategoryId", "")), "serialId", str(eq.getOrDefault("serialId", "")),
                "serial", "", "category", category, "categoryName", category, "brandId", str(eq.get("brandId")),
                "brand", brand, "brandName", brand, "tonnageId", 0, "tonnage", str(eq.getOrDefault("tonnage", "")),
                "modelId", str(eq.get("modelId")), "model", model, "modelName", model,
                "provinceId", eq.get("provinceId"), "province", province, "provinceName", province,
                "cityId", eq.get("cityId"), "city", cityName, "cityName", cityName,
                "countyId", eq.getOrDefault("countyId", 0), "countyName", county, "hours", eq.get("hours"),
                "price", str(eq.get("price")), "outDate", eq.get("outDate"), "sn", str(eq.get("sn")),
                "usedDesc", str(eq.get("desc")), "desc", str(eq.get("desc")), "remark", str(eq.get("desc")),
                "gender", "先生", "genderId", 1, "lockEqImage", false, "licenseCardTime", str(eq.get("licenseCardTime")),
                "travelMileage", str(eq.get("travelMileage")), "pumpVolume", str(eq.get("pumpVolume")),
                "afterTaxPrice", "", "images", imageViews(eq), "origin", 1, "condition", "良好",
                "application", "施工", "percent", 80, "inspectStatus", 0, "inspectStatusName", "未检测",
                "level", 1, "levelName", "A", "cityManageName", "", "cityManageMobile", "",
                "operateTime", updated, "createTime", lng(eq.get("createTime")),
                "imagePath1", imgs.size() > 0 ? img(imgs.get(0)) : firstImage(eq),
                "imagePath2", imgs.size() > 1 ? img(imgs.get(1)) : firstImage(eq),
                "imagePath3", imgs.size() > 2 ? img(imgs.get(2)) : firstImage(eq)));
        return m;
    }

    static List<Map<String, Object>> onSale(Ctx c) {
        List<Map<String, Object>> out = where(c.coll("equipment"), e -> lng(e.get("status")) == ON_SALE);
        out.sort(NEWEST);
        return out;
    }

    /** The search filters: params categoryId/brandId/modelId/provinceId/cityId/keyword/price and the list's "condition". */
    static List<Map<String, Object>> search(Ctx c, List<Map<String, Object>> rows) {
        List<String[]> conds = new ArrayList<>();
        for (String k : new String[]{"category", "brand", "model", "province", "city"}) {
            String v = c.p(k + "Id");
            if (!v.isEmpty() && !v.equals("-1") && !v.equals("0")) conds.add(new String[]{k, v});
        }
        String cond = c.p("condition");
        if (cond.startsWith("[")) {
            for (Object o : (List<?>) Json.parse(cond)) {
                // id 0 (or -1, or none) is the list's "all" choice of that type
                String id = o instanceof Map ? str(((Map<?, ?>) o).get("id")) : "";
                if (!id.isEmpty() && !id.equals("0") && !id.equals("-1")) conds.add(new String[]{str(((Map<?, ?>) o).get("type")), id});
            }
        }
        String keyword = c.p("keyword").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : rows) {
            boolean keep = true;
            Map<String, List<String>> byType = new java.util.LinkedHashMap<>();
            for (String[] cd : conds) byType.computeIfAbsent(cd[0], k -> new ArrayList<>()).add(cd[1]);
            for (Map.Entry<String, List<String>> t : byType.entrySet()) {
                String type = t.getKey();
                if (type.equals("sort")) continue;
                if (type.equals("more")) {
                    for (String v : t.getValue()) keep &= more(c, e, v);
                    continue;
                }
                boolean any = false;
                for (String v : t.getValue()) {
                    // the list sends a chosen model under "brand" too
                    any |= same(e.get(type + "Id"), v) || (type.equals("brand") || type.equals("model"))
                            && (same(e.get("modelId"), v) || same(e.get("serialId"), v))
                            || type.equals("category") && same(e.get("secondCategoryId"), v);
                }
                keep &= any;
            }
            // the hot-recommend screen asks with its title as the keyword: the machines marked hot
            if (keyword.equals("热销推荐")) keep &= Boolean.TRUE.equals(e.get("hot"));
            else if (keep && !keyword.isEmpty()) {
                String brand = name(c, "brands", e.get("brandId")).toLowerCase(), model = name(c, "models", e.get("modelId")).toLowerCase();
                String text = (brand + model + name(c, "categories", e.get("categoryId")) + str(e.get("desc"))).toLowerCase();
                // a word also finds the machines whose brand and model it names as the lists write them: 三一重工SY215C, 小松PC200-8
                for (String w : keyword.toLowerCase().split("\\s+")) {
                    keep &= text.contains(w) || !model.isEmpty() && w.contains(brand) && (w + "-").contains(model + "-");
                }
            }
            if (keep) out.add(e);
        }
        // locationId is the user's located province, no filter (the chosen region comes in "condition"): its machines first
        String here = c.p("locationId");
        if (!here.isEmpty()) out.sort((a, b) -> Boolean.compare(!same(a.get("provinceId"), here), !same(b.get("provinceId"), here)));
        String sort = "";
        for (String[] cd : conds) if (cd[0].equals("sort")) sort = cd[1];
        // the dictionary's sorts: 1 newest, 2 cheapest, 3 dearest, 4 youngest, 5 fewest hours
        if (sort.equals("2")) out.sort((a, b) -> Double.compare(dbl(a.get("price")), dbl(b.get("price"))));
        if (sort.equals("3")) out.sort((a, b) -> Double.compare(dbl(b.get("price")), dbl(a.get("price"))));
        if (sort.equals("4")) out.sort((a, b) -> Double.compare(dbl(b.get("outDate")), dbl(a.get("outDate"))));
        if (sort.equals("5")) out.sort((a, b) -> Double.compare(dbl(a.get("hours")), dbl(b.get("hours"))));
        return out;
    }

    /** "More" filters: a filter value id of the dictionary, or startPrice_N / endPrice_N (10k yuan), startTonnage_N / endTonnage_N. */
    private static boolean more(Ctx c, Map<String, Object> e, String v) {
        Map<String, Object> f = find(Store.coll(dict(c), "filterValues"), "id", v);
        if (f != null) {
            String[] r = (str(f.get("range")) + " ").split("-");
            double val = f.get("field").equals("age") ? Personal.year() - dbl(e.get("outDate")) : dbl(e.get(str(f.get("field"))));
            return val >= dbl(r[0].trim()) && (r[1].trim().isEmpty() || val < dbl(r[1].trim()));
        }
        String[] kv = v.split("_", 2);
        if (kv.length < 2) return true;
        double n;
        try {
            n = Double.parseDouble(kv[1]);
        } catch (NumberFormatException x) {
            return true;
        }
        switch (kv[0]) {
            case "startPrice": return dbl(e.get("price")) >= n;
            case "endPrice": return dbl(e.get("price")) <= n;
            case "startTonnage": return dbl(e.get("tonnage")) >= n;
            case "endTonnage": return dbl(e.get("tonnage")) <= n;
            default: return true;
        }
    }

    static Map<String, Object> mine(Ctx c, String eqId) {
        Map<String, Object> eq = need(c.coll("equipment"), "eqId", eqId, "设备");
        if (!same(eq.get("ownerId"), c.meId())) throw new Fail(403, "不是您发布的设备");
        return eq;
    }

    /** Fills a machine from the publish/edit form (names as UserApiPublishEquipment sends them). */
    static void fill(Ctx c, Map<String, Object> eq) {
        String[][] keys = {{"categoryId", "categoryId"}, {"secondCategoryId", "secondCategoryId"}, {"brandId", "brandId"},
                {"modelId", "modelId"}, {"serialId", "serialId"}, {"province", "provinceId"}, {"provinceId", "provinceId"},
                {"city", "cityId"}, {"cityId", "cityId"}, {"county", "countyId"}, {"countyId", "countyId"}};
        for (String[] k : keys) if (!c.p(k[0]).isEmpty()) eq.put(k[1], c.num(c.p(k[0]), 0));
        if (!c.p("hours").isEmpty()) eq.put("hours", c.num(c.p("hours"), 0));
        if (!c.p("outDate").isEmpty()) eq.put("outDate", c.num(c.p("outDate"), 0));
        String price = c.p("price", "dPrice");
        if (!price.isEmpty()) {
            if (eq.get("price") != null && dbl(eq.get("price")) > dbl(price)) eq.put("priceBefore", eq.get("price"));
            eq.put("price", dbl(price));
        }
        String[][] texts = {{"agentName", "contacterName"}, {"contacterName", "contacterName"},
                {"agentMobile", "contacterMobile"}, {"contacterMobile", "contacterMobile"}, {"desc", "desc"},
                {"des", "desc"}, {"remark", "desc"}, {"licenseCardTime", "licenseCardTime"}, {"tonnage", "tonnage"},
                {"travelMileage", "travelMileage"}, {"pumpVolume", "pumpVolume"}, {"sn", "sn"}, {"floorPrice", "floorPrice"}};
        for (String[] k : texts) if (c.r.params.containsKey(k[0])) eq.put(k[1], c.p(k[0]));
        String names = c.p("imageNames");
        if (names.isEmpty()) names = c.p("imageName");
        if (!names.isEmpty()) {
            List<Object> imgs = new ArrayList<>();
            for (String n : names.split("[,;]")) if (!n.trim().isEmpty()) imgs.add(n.trim());
            eq.put("images", imgs);
            List<Object> positions = new ArrayList<>();
            for (String n : c.p("imagePositions").split(",")) if (!n.isEmpty()) positions.add(lng(n));
            eq.put("positions", positions);
        }
        eq.put("updateTime", Routes.now());
    }

    /** A machine the user publishes: it is on sale at once and shows in the lists and in "my machines". */
    static Map<String, Object> publish(Ctx c) {
        Map<String, Object> u = c.me();
        List<Map<String, Object>> all = c.coll("equipment");
        Map<String, Object> eq = map("eqId", Routes.nextId(all, "eqId", 10000), "ownerId", u.get("id"),
                "status", ON_SALE, "createTime", Routes.now(), "visitCnt", 0,
                "contacterName", u.get("nickName"), "contacterMobile", u.get("mobile"));
        fill(c, eq);
        String[][] required = {{"categoryId", "类别"}, {"brandId", "品牌"}, {"price", "价格"}, {"provinceId", "所在地"}};
        for (String[] k : required) {
            if (eq.get(k[0]) == null || dbl(eq.get(k[0])) <= 0) throw new Fail(400012, "请填写" + k[1]);
        }
        if (eq.get("outDate") == null) eq.put("outDate", 2020L);
        if (eq.get("hours") == null) eq.put("hours", 0L);
        all.add(eq);
        return eq;
    }

    /** "parameter" = JSON form (league, dealer and manufacturer publish): its keys become params. */
    @SuppressWarnings("unchecked")
    static void unpackParameter(Ctx c) {
        String json = c.p("parameter");
        if (!json.startsWith("{")) return;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) Json.parse(json)).entrySet()) {
            if (!(e.getValue() instanceof List) && !(e.getValue() instanceof Map)) c.r.params.put(e.getKey(), str(e.getValue()));
        }
        Object photos = ((Map<String, Object>) Json.parse(json)).get("imgsStr");
        if (photos == null) photos = ((Map<String, Object>) Json.parse(json)).get("equipmentPhotoList");
        if (photos instanceof String && ((String) photos).startsWith("[")) photos = Json.parse((String) photos);
        if (photos instanceof List) {
            StringBuilder names = new StringBuilder(), positions = new StringBuilder();
            for (Object p : (List<Object>) photos) {
                // the equipment form names a picture by "path"; the league and vendor forms by "id"
                Object path = p instanceof Map ? ((Map<String, Object>) p).getOrDefault("path", ((Map<String, Object>) p).get("id")) : null;
                if (path != null) {
                    names.append(names.length() == 0 ? "" : ",").append(path);
                    positions.append(positions.length() == 0 ? "" : ",").append(lng(((Map<String, Object>) p).get("position")));
                }
            }
            if (names.length() > 0) {
                c.r.params.put("imageNames", names.toString());
                c.r.params.put("imagePositions", positions.toString());
            }
        }
        if (!c.p("modelIdStr").isEmpty()) c.r.params.put("modelId", c.p("modelIdStr"));
        if (!c.p("serialIdStr").isEmpty()) c.r.params.put("serialId", c.p("serialIdStr"));
    }

    /** The app's list states: wait, pass, unpass, sold, onSell (or the numbers); empty or "all" keeps every row. */
    static List<Map<String, Object>> ofStatus(List<Map<String, Object>> rows, String status) {
        String[] words = {"wait", "pass", "sold", "unpass"};
        long wanted = -1;
        for (int i = 0; i < words.length; i++) if (words[i].equalsIgnoreCase(status)) wanted = i;
        if (wanted < 0 && status.matches("\\d+")) wanted = Long.parseLong(status);
        if ("down".equalsIgnoreCase(status)) wanted = OFF_SHELF;
        if ("onSell".equalsIgnoreCase(status)) wanted = ON_SALE;   // a manager's or seller's machines on sale
        if (wanted < 0) return rows;
        long w = wanted;
        return where(rows, e -> lng(e.get("status")) == w);
    }

    static Map<String, Object> person(Ctx c, String coll, String id) {
        Map<String, Object> p = need(c.coll(coll), "id", id, "人员");
        String key = coll.equals("managers") ? "managerId" : "sellerId";
        List<Map<String, Object>> eqs = where(c.coll("equipment"), e -> same(e.get(key), id));
        List<Map<String, Object>> sold = where(eqs, e -> lng(e.get("status")) == SOLD);
        List<Map<String, Object>> sale = where(eqs, e -> lng(e.get("status")) == ON_SALE);
        Map<String, Object> m = map("id", p.get("id"), "name", p.get("name"), "mobile", p.get("mobile"),
                "pictureUrl", IMG + "/person/" + p.get("id") + ".png", "experience", str(p.get("experience")),
                "enterDateStr", str(p.get("enterDate")), "identifyStr", str(p.get("identify")),
                "dealNum", sold.size(), "onSaleNum", sale.size(), "seeNum", p.getOrDefault("seeNum", 0),
                "groupPhotoNum", 0, "showOnSaleBtn", sale.size() > 3, "showSoldBtn", sold.size() > 3,
                "dealEqList", Routes.views(sold.subList(0, Math.min(3, sold.size())), e -> view(c, e)),
                "onSaleEqList", Routes.views(sale.subList(0, Math.min(3, sale.size())), e -> view(c, e)));
        return m;
    }

    static void register() {
        add("/equipment/elasticSearch|/ue/list/**", c -> page(c, search(c, onSale(c)), e -> view(c, e)));
        add("/equipment/elasticSearchCnt", c -> str(search(c, onSale(c)).size()));
        add("/home/latestEq", c -> page(c, onSale(c), e -> view(c, e)));
        add("/home/getReducePriceEqList", c -> page(c, where(onSale(c),
                e -> dbl(e.get("priceBefore")) > dbl(e.get("price"))), e -> view(c, e)));
        add("/equipment/listSimilarEq", c -> {
            Map<String, Object> eq = need(c.coll("equipment"), "eqId", c.p("eqId"), "设备");
            return page(c, where(onSale(c), e -> same(e.get("categoryId"), eq.get("categoryId"))
                    && !same(e.get("eqId"), eq.get("eqId"))), e -> view(c, e));
        });
        add("/home/equipment/getDealHistoryEqList", c -> {
            // a signed-in user asks with the account's mobile and no code
            if (!c.p("mobile").isEmpty() && c.user() == null) Routes.checkCode(c, c.p("mobile"), c.p("checkCode"));
            List<Map<String, Object>> sold = where(c.coll("equipment"), e -> lng(e.get("status")) == SOLD);
            return page(c, search(c, sold), e -> view(c, e));
        });
        add("/app/getLatestDealThreeEqList", c -> {
            List<Map<String, Object>> sold = where(c.coll("equipment"), e -> lng(e.get("status")) == SOLD);
            sold.sort(NEWEST);
            return Routes.views(sold.subList(0, Math.min(3, sold.size())), e -> view(c, e));
        });
        add("/manager/equipment/find", c -> page(c, ofStatus(where(c.coll("equipment"),
                e -> same(e.get("managerId"), c.p("employeeId"))), c.p("type")), e -> view(c, e)));
        add("/seller/equipment/find", c -> page(c, ofStatus(where(c.coll("equipment"),
                e -> same(e.get("sellerId"), c.p("sellerId"))), c.p("type")), e -> view(c, e)));
        add("/manager/get/*", c -> person(c, "managers", c.arg(0)));
        add("/seller/get/*", c -> person(c, "sellers", c.arg(0)));
        add("/app/eqmanager/*", c -> map("id", str(need(c.coll("equipment"), "eqId", c.arg(0), "设备").get("managerId"))));
        add("/me/getEmployeeByDutyRange", c -> {
            Map<String, Object> m = find(c.coll("managers"), "provinceId", c.p("province"));
            return m == null ? map() : map("id", m.get("id"), "name", m.get("name"), "mobile", m.get("mobile"));
        });

        // my machines
        add("/me/newPublish|/me/publish|/manufacturer/equipment/add|/unionerAndDealer/eq/add", c -> {
            unpackParameter(c);
            // the equipment form sends the machine's "id" when it edits one
            if (c.r.path.equals("/me/publish") && !c.p("id").isEmpty()) {
                Map<String, Object> eq = mine(c, c.p("id"));
                fill(c, eq);
                return map("eqId", eq.get("eqId"), "id", eq.get("eqId"));
            }
            // a vendor's evaluation carries a floor price (its price here) and the videos uploaded for it
            if (c.r.path.startsWith("/manufacturer")) c.r.params.put("price", c.p("floorPrice"));
            Map<String, Object> eq = publish(c);
            if (c.r.path.startsWith("/manufacturer")) {
                eq.put("vendor", true);
                eq.put("videos", ((Map<String, Object>) Json.parse(c.p("parameter"))).get("videoStr"));
            }
            if (c.r.path.startsWith("/unioner")) eq.put("league", true);
            return map("eqId", eq.get("eqId"), "id", eq.get("eqId"));
        });
        add("/me/edit/*|/unionerAndDealer/eq/update|/personal/ueedit", c -> {
            unpackParameter(c);
            String id = c.args.isEmpty() ? c.p("eqId", "id") : c.arg(0);
            Map<String, Object> eq = mine(c, id);
            if (c.r.params.containsKey("categoryId") || c.r.params.containsKey("price")) fill(c, eq);
            return view(c, eq);
        });
        // before the machine-by-id path below, which would take "list" for an id
        add("/unionerAndDealer/eq/list|/me/list/*|/me/seller/list/*", c -> {
            Object me = c.meId();
            List<Map<String, Object>> rows = where(c.coll("equipment"), e -> same(e.get("ownerId"), me));
            rows.sort(NEWEST);
            return page(c, ofStatus(rows, c.p("status")), e -> view(c, e));
        });
        add("/me/info/*|/unionerAndDealer/eq/*", c -> view(c, need(c.coll("equipment"), "eqId", c.arg(0), "设备")));
        add("/manufacturer/equipment/find", c -> {
            Object me = c.meId();
            return page(c, where(c.coll("equipment"), e -> same(e.get("ownerId"), me)), e -> view(c, e));
        });
        add("/manufacturer/equipment/updateFloorPrice", c -> {
            mine(c, c.p("eqId")).put("floorPrice", c.p("floorPrice"));
            return "";
        });
        add("/me/equipment/Unshelve", c -> {
            Map<String, Object> eq = mine(c, c.p("eqId"));
            eq.put("status", OFF_SHELF);
            eq.put("offReason", c.p("takenOffReason"));
            return "";
        });
        add("/sold/*|/personal/ueedit/*/sold/*", c -> {
            Map<String, Object> eq = mine(c, c.arg(0));
            eq.put("status", c.args.size() > 1 && c.arg(1).equals("0") ? ON_SALE : SOLD);
            eq.put("updateTime", Routes.now());
            return "";
        });
        add("/equipment/refresh/*", c -> {
            Map<String, Object> eq = mine(c, c.arg(0));
            if (Routes.now() - lng(eq.get("updateTime")) < 60000) throw new Fail(400013, "刷新太频繁，请稍后再试");
            eq.put("updateTime", Routes.now());
            return "";
        });
        add("/inspection/*", c -> {
            mine(c, c.arg(0)).put("inspectRequested", true);
            return "";
        });
        add("/personal/updatePrice", c -> {
            Map<String, Object> eq = mine(c, c.p("eqId"));
            double after = dbl(c.p("modifyPriceAfter"));
            if (after <= 0) throw new Fail(400014, "请输入正确的价格");
            eq.put("priceBefore", eq.get("price"));
            eq.put("price", after);
            eq.put("updateTime", Routes.now());
            return "";
        });
        add("/ue/image/remove/*", c -> {
            Object me = c.meId();
            for (Map<String, Object> eq : c.coll("equipment")) {
                if (!same(eq.get("ownerId"), me)) continue;
                List<Object> imgs = images(eq);
                for (int i = 0; i < imgs.size(); i++) {
                    if ((eq.get("eqId") + "" + i).equals(c.arg(0))) {
                        imgs.remove(i);
                        return "";
                    }
                }
            }
            throw new Fail(404, "图片不存在");
        });
        add("/personal/uelist/*/*/*", c -> {
            Object me = c.meId();
            return page(c, where(c.coll("equipment"), e -> same(e.get("ownerId"), me)
                    && (c.arg(1).equals("1") ? lng(e.get("status")) == SOLD : lng(e.get("status")) != SOLD)), e -> view(c, e));
        });
        add("/personal/equipments/statistics", c -> {
            Object me = c.meId();
            List<Map<String, Object>> mine = where(c.coll("equipment"), e -> same(e.get("ownerId"), me));
            return map("sell", where(mine, e -> lng(e.get("status")) == ON_SALE).size(),
                    "sold", where(mine, e -> lng(e.get("status")) == SOLD).size(),
                    "verifing", where(mine, e -> lng(e.get("status")) == VERIFYING).size(),
                    "invalid", where(mine, e -> lng(e.get("status")) == OFF_SHELF).size(),
                    "favorite", where(c.coll("favorites"), f -> same(f.get("userId"), me)).size());
        });
        add("/personal/equipments/pageviews/total", c -> {
            Object me = c.meId();
            long n = 0;
            for (Map<String, Object> e : c.coll("equipment")) if (same(e.get("ownerId"), me)) n += lng(e.get("visitCnt"));
            return n;
        });
        add("/user/totalPublish", c -> str(c.coll("equipment").size()));
        add("/app/getTotaSoldEqNum", c -> new Top().with("result", str(where(c.coll("equipment"),
                e -> lng(e.get("status")) == SOLD).size())).with("MD5", Static.dictionaryMd5()).with("url", Static.DICTIONARY_URL));
        add("/app/eq/getBrandDate", c -> {
            Map<String, Object> m = need(Store.coll(dict(c), "models"), "id", c.p("modelId"), "型号");
            return map("startDate", m.getOrDefault("startYear", 2010), "endDate", m.getOrDefault("endYear", 2024));
        });
        // AI recognition of a machine from its photos is a service of its own: nothing is recognised here
        add("/me/aiAnalyze", c -> "");
        add("/app/eqErrorInfoCollect/canPropose", c -> need(c.coll("equipment"), "eqId", c.p("eqId"), "设备") != null);
        add("/app/getEncodeMobile/*", c -> {
            String m = c.arg(0);
            return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
        });
        add("/app/finalPrice", c -> str(Math.round(dbl(c.p("price")) * 1.03 * 100) / 100.0));
        add("/searchDict/keywords/*", c -> {
            List<Object> out = new ArrayList<>();
            String w = c.arg(0).toLowerCase();
            for (String coll : new String[]{"brands", "categories", "models"}) {
                for (Map<String, Object> m : Store.coll(dict(c), coll)) {
                    if (!w.isEmpty() && str(m.get("name")).toLowerCase().contains(w) && out.size() < 10) out.add(m.get("name"));
                }
            }
            return out;
        });
        add("/app/hotWords/getDefault", c -> str(Store.coll(c.db, "hotWords").isEmpty() ? ""
                : Store.coll(c.db, "hotWords").get(0).get("word")));
        add("/hotWords/list", c -> page(c, c.coll("hotWords"), m -> m));
        add("/evaluatePrice/getEvaluatePriceRange", c -> map("evaluatePriceRange",
                evaluate(c, c.user(), c.p("outDate"), c.p("province"))));
    }

    /** Values the machine of brandId, modelId and hours, of the year and province given; records it for the user (or none). */
    static String evaluate(Ctx c, Map<String, Object> u, String year, String province) {
        Map<String, Object> model = find(Store.coll(dict(c), "models"), "id", c.p("modelId"));
        double base = model == null ? 50 : dbl(model.getOrDefault("newPrice", 50));
        long age = Math.max(0, Personal.year() - c.num(year, Personal.year()));
        double v = base * Math.pow(0.88, age) * Math.max(0.5, 1 - c.num(c.p("hours"), 0) / 40000.0);
        String range = Math.round(v * 0.9 * 10) / 10.0 + "-" + Math.round(v * 1.1 * 10) / 10.0 + "万";
        c.coll("evaluations").add(map("id", Routes.nextId(c.coll("evaluations"), "id", 0), "userId",
                u == null ? "" : u.get("id"), "title", name(c, "brands", c.p("brandId")) + (model == null ? "" : model.get("name")),
                "areaInfo", name(c, "provinces", province), "hourInfo", c.p("hours") + "小时",
                "priceInfo", range, "yearInfo", year + "年", "time", Routes.now()));
        return range;
    }
}
