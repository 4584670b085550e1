// Stand-in for the app's backend: home and config data, dictionaries, tools, repair shops, league, contracts, IM, uploads.
package com.fenrivo.apiserver;

import com.fenrivo.apiserver.Routes.Ctx;
import com.fenrivo.apiserver.Routes.Fail;
import com.fenrivo.apiserver.Routes.Top;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.fenrivo.apiserver.Routes.IMG;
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

final class Services {
    private Services() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Ctx c, String key) {
        return (Map<String, Object>) c.db.get(key);
    }

    static List<Map<String, Object>> dict(Ctx c, String key) {
        return Store.coll(Equipment.dict(c), key);
    }

    /** Keeps an uploaded file (multipart part upfile/file) and returns the URL it is served at. */
    @SuppressWarnings("unchecked")
    static String saveUpload(Ctx c, String folder) {
        byte[] data = c.r.files.isEmpty() ? null : c.r.files.values().iterator().next();
        if (data == null || data.length == 0) throw new Fail(400026, "请选择图片");
        Map<String, Object> uploads = (Map<String, Object>) c.db.get("uploads");
        String path = "/" + folder + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + ".png";
        uploads.put(path, data);
        return "https://upimg.example" + path;
    }

    /** The province/city/county tree as /dict/equipment and /repair/dict read it. */
    static Map<String, Object> areas(Ctx c) {
        List<Object> provinces = new ArrayList<>(), counties = new ArrayList<>();
        for (Map<String, Object> p : dict(c, "provinces")) {
            List<Object> citys = new ArrayList<>();
            for (Map<String, Object> city : Store.coll(p, "citys")) {
                citys.add(map("id", city.get("id"), "name", city.get("name")));
                for (Map<String, Object> ct : Store.coll(city, "county")) {
                    counties.add(map("id", ct.get("id"), "name", ct.get("name"), "parentId", city.get("id")));
                }
            }
            provinces.add(map("id", p.get("id"), "name", p.get("name"), "enName", p.get("enName"), "citys", citys));
        }
        return map("province", provinces, "county", counties);
    }

    static List<Object> categoriesWithBrands(Ctx c) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cat : dict(c, "categories")) {
            List<Object> brands = new ArrayList<>();
            for (Map<String, Object> b : dict(c, "brands")) {
                List<Object> models = new ArrayList<>();
                for (Map<String, Object> m : dict(c, "models")) {
                    if (same(m.get("brandId"), b.get("id"))
                            && (same(m.get("categoryId"), cat.get("id")) || same(m.get("secondCategoryId"), cat.get("id")))) {
                        models.add(map("id", m.get("id"), "modelId", m.get("id"), "name", m.get("name"), "modelName", m.get("name")));
                    }
                }
                if (!models.isEmpty()) {
                    brands.add(map("id", b.get("id"), "brandId", b.get("id"), "name", b.get("name"), "brandName", b.get("name"),
                            "categoryId", str(cat.get("id")), "models", models));
                }
            }
            out.add(map("id", cat.get("id"), "categoryId", cat.get("id"), "name", cat.get("name"),
                    "categoryName", cat.get("name"), "brands", brands, "tonnages", obj(c, "filters").get("tonnages")));
        }
        return out;
    }

    static Map<String, Object> shopView(Ctx c, Map<String, Object> s) {
        Map<String, Object> type = find(obj(c, "repairDict") == null ? new ArrayList<>() : Store.coll(obj(c, "repairDict"), "shopType"), "id", s.get("type"));
        String img = IMG + "/shop/" + s.get("id") + ".png";
        Map<String, Object> city = Equipment.city(c, s.get("cityId"));
        List<Object> imgs = new ArrayList<>();
        Object shopImgs = s.get("images");
        if (shopImgs instanceof List) {
            int i = 0;
            for (Object p : (List<?>) shopImgs) {
                String u = Equipment.img(p);
                imgs.add(map("id", s.get("id") + "" + i, "imgId", s.get("id") + "" + i, "addtime", 0, "imgDesc", "", "position", i, "sort", i++, "path1", u, "path2", u, "path3", u));
            }
        }
        // the shop detail reads one licence picture (or null), each picture with its id, description, position and sort
        Map<String, Object> license = null;
        if (!str(s.get("licenseImg")).isEmpty()) {
            String u = Equipment.img(s.get("licenseImg"));
            license = map("id", s.get("id") + "0000", "imgId", s.get("id") + "0000", "addtime", 0, "imgDesc", "", "position", 0, "sort", 0, "path1", u, "path2", u, "path3", u);
        }
        double score = dbl(s.getOrDefault("avgScore", 4.5));
        return map("id", s.get("id"), "shopId", s.get("id"), "name", s.get("name"), "type", s.get("type"),
                "typeAttribute", str(s.getOrDefault("typeAttribute", type == null ? "" : type.get("type"))), "typeStr", type == null ? "" : type.get("name"),
                "serviceItemList", s.getOrDefault("serviceItems", new ArrayList<>()),
                "provinceId", s.get("provinceId"), "provinceName", Equipment.name(c, "provinces", s.get("provinceId")),
                "cityId", s.get("cityId"), "cityName", city == null ? "" : city.get("name"), "countyId", s.getOrDefault("countyId", 0),
                "countyName", "", "address", s.get("address"), "markAddress", s.getOrDefault("markAddress", s.get("address")),
                "longitude", str(s.get("longitude")), "latitude", str(s.get("latitude")), "imgsStr", imgs, "licenseImg", license,
                "telephone", str(s.get("telephone")), "mobile", str(s.get("mobile")), "bossName", str(s.get("bossName")),
                "content", str(s.get("content")), "createTime", lng(s.get("createTime")),
                "shopStatusStr", lng(s.get("status")) == 1 ? "已上线" : "已下线", "auditComment", "",
                "imgMid", imgs.isEmpty() ? img : ((Map<?, ?>) imgs.get(0)).get("path1"), "imgSma", img,
                "latestMsg", lng(s.get("status")) == 1 ? "" : "已停业", "canUp", lng(s.get("status")) != 1, "canDown", lng(s.get("status")) == 1, "canEdit", true,
                "photoCount", imgs.size(), "avgScore", score, "itemScoreStr", new ArrayList<>(),
                "httpUrl", Routes.H5 + "/shop/" + s.get("id") + ".html", "distanceStr", "", "topFlag", s.getOrDefault("topFlag", 0));
    }

    /** Fills a repair shop from the add/edit form: the names /repair/get answers with (shopName/shopType also taken). */
    static void fillShop(Ctx c, Map<String, Object> s) {
        for (String k : new String[]{"name", "address", "markAddress", "telephone", "mobile", "bossName", "content",
                "longitude", "latitude", "typeAttribute", "licenseImg"}) {
            if (c.r.params.containsKey(k)) s.put(k, c.p(k));
        }
        if (!c.p("shopName").isEmpty()) s.put("name", c.p("shopName"));
        for (String k : new String[]{"type", "provinceId", "cityId", "countyId"}) if (!c.p(k).isEmpty()) s.put(k, c.pn(k, 0));
        if (!c.p("shopType").isEmpty()) s.put("type", c.pn("shopType", 0));
        String items = c.p("serviceItemList", "serviceItems", "serviceItem");
        if (!items.isEmpty()) {
            List<Object> chosen = new ArrayList<>();
            for (String id : items.replaceAll("[\\[\\]\" ]", "").split(",")) {
                Map<String, Object> t = find(Store.coll(obj(c, "repairDict"), "serviceType"), "id", id);
                if (t != null) chosen.add(t);
            }
            s.put("serviceItems", chosen);
        }
        // imgsStr is the shop's whole set: its pictures named by id (shop id + index, as shopView gives them) stay unless
        // in delIds, other entries are new uploads by name
        List<?> had = s.get("images") instanceof List ? (List<?>) s.get("images") : new ArrayList<>();
        List<String> dels = java.util.Arrays.asList(c.p("delIds").trim().split("\\s*,\\s*"));
        List<Object> imgs = new ArrayList<>();
        for (String n : c.p("imgsStr", "imageNames", "imgs").trim().split("\\s*,\\s*")) {
            int i = (int) c.num(n.startsWith(str(s.get("id"))) ? n.substring(str(s.get("id")).length()) : "", -1);
            if (i >= 0 && i < had.size()) {
                if (!dels.contains(n)) imgs.add(had.get(i));
            } else if (!n.isEmpty()) imgs.add(n);
        }
        s.put("images", imgs);
        if (str(s.get("name")).trim().isEmpty()) throw new Fail(400027, "请填写店铺名称");
        if (lng(s.get("provinceId")) <= 0 || str(s.get("address")).trim().isEmpty()) throw new Fail(400037, "请填写店铺地址");
    }

    static Map<String, Object> contractOf(Ctx c, String id) {
        Map<String, Object> k = need(c.coll("outContracts"), "contractId", id, "合同");
        Object me = c.meId();
        if (!same(k.get("ownerId"), me) && !same(k.get("buyerId"), me)) throw new Fail(403, "无权查看该合同");
        return k;
    }

    static void register() {
        // home and configuration
        add("/app/getAreaByIP", c -> {
            // the position lookup names a province with its suffix (山东省, 北京市), the dictionary without
            Map<String, Object> p = find(dict(c, "provinces"), "name", c.p("provinceName").replaceAll("(省|市|自治区)$", ""));
            if (p == null) p = dict(c, "provinces").get(0);
            Map<String, Object> city = Store.coll(p, "citys").get(0);
            List<Object> near = new ArrayList<>();
            for (Map<String, Object> o : dict(c, "provinces")) {
                if (!same(o.get("id"), p.get("id")) && near.size() < 3) near.add(map("provinceId", str(o.get("id")), "provinceName", o.get("name")));
            }
            return map("provinceId", str(p.get("id")), "provinceName", p.get("name"), "cityId", str(city.get("id")),
                    "cityName", city.get("name"), "nearbyProvince", near);
        });
        add("/app/gps/push", c -> {
            c.coll("gps").add(map("latitude", c.p("latitude"), "longitude", c.p("longitude"), "time", c.p("time")));
            return "";
        });
        add("/app/eventTrack|/app/events/add.json", c -> {
            c.coll("events").add(new java.util.LinkedHashMap<String, Object>(c.r.params));
            return "";
        });
        add("/appBaikePage/esjTypeList|/app/appBaikePage/esjTypeList", c -> new Top().with("data", c.coll("strategies")));
        add("/app/weatherForcastFront", c -> obj(c, "weather"));
        add("/appStyle", c -> obj(c, "theme"));
        add("/applyActivity/*", c -> map("userType", Accounts.byMobile(c, c.arg(0)) == null ? "new" : "old", "apply", "0"));
        // the newest release above the app's version (header "version"); with none ret 1, which the app reads as "no update"
        add("/checkupdate", c -> {
            Map<String, Object> newest = null;
            long installed = c.num(c.r.headers.get("version"), 0);
            for (Map<String, Object> r : c.coll("releases")) {
                long version = lng(r.get("currentVersion"));
                if (version > installed && (newest == null || version > lng(newest.get("currentVersion")))) newest = r;
            }
            if (newest == null) throw new Fail(1, "已是最新版本");
            return newest;
        });
        add("/app/androidHotRepair", c -> "");
        add("/label/show", c -> obj(c, "labels"));
        add("/switch/testArea", c -> obj(c, "switches"));
        // the ads HomeActivity stores (api.InfoApiAdvertisement reads a list; endTime in seconds, as the launcher reads it)
        add("/login/advertisement", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ad : c.coll("ads")) if (lng(ad.get("endTime")) > Routes.now() / 1000) out.add(ad);
            return out;
        });
        add("/home/focusImg", c -> obj(c, "focusImg"));
        add("/home/listRecentSell", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : where(c.coll("equipment"), e -> lng(e.get("status")) == Equipment.SOLD)) {
                out.add(map("time", Routes.day(lng(e.get("updateTime"))), "desc", Equipment.view(c, e).get("eqTitle") + " 已成交"));
            }
            return out;
        });
        add("/home/listHotWords/v5100", c -> map("items", c.coll("virtualData")));
        add("/home/indexDynamicIcon", c -> obj(c, "configs").get("nativeIndexConfiguration_default.json"));
        add("/app/listExpert", c -> Routes.views(where(c.coll("managers"), m -> c.p("provinceId").isEmpty()
                || same(m.get("provinceId"), c.p("provinceId"))), m -> {
            Map<String, Object> v = new java.util.LinkedHashMap<>(m);
            v.put("avatar", map("small", IMG + "/person/" + m.get("id") + ".png"));
            v.put("serviceModel", str(m.get("identify")));
            v.put("workMobile", m.get("mobile"));
            return v;
        }));
        add("/app/eq/insurance.json", c -> c.coll("insurance"));
        add("/me/findTemplateContainImg", c -> c.coll("photoTemplates"));

        // dictionaries
        add("/dict/allbrand", c -> dict(c, "brands"));
        add("/dict/allcategory", c -> dict(c, "categories"));
        add("/dict/equipment", c -> {
            Map<String, Object> m = areas(c);
            m.put("category", categoriesWithBrands(c));
            Map<String, Object> f = obj(c, "filters");
            m.put("hours", f.get("hours"));
            m.put("years", f.get("years"));
            m.put("price", f.get("price"));
            m.put("eqMd5", "seed-1");
            return m;
        });
        add("/dict/updateClear", c -> map("isClearData", false, "isUpdateDB", false, "isEvaluatePriceUpdate",
                !c.p("evaluatePriceDictMd5").equals("seed-1"), "isFaultCodeUpdate", !c.p("faultCodeDictsMd5").equals("seed-1"),
                "isYearQueryUpdate", !c.p("yearQueryDictsMd5").equals("seed-1"), "appDBUrl", Static.DICTIONARY_URL,
                "isEqUpdate", Boolean.TRUE.equals(Equipment.dict(c).get("eqUpdate"))));
        add("/evaluatePrice/dict/all", c -> {
            List<Object> bm = new ArrayList<>();
            for (Object o : categoriesWithBrands(c)) {
                for (Object b : (List<?>) ((Map<?, ?>) o).get("brands")) {
                    List<Object> models = new ArrayList<>();
                    for (Object m : (List<?>) ((Map<?, ?>) b).get("models")) {
                        models.add(map("id", str(((Map<?, ?>) m).get("id")), "modelName", ((Map<?, ?>) m).get("name")));
                    }
                    bm.add(map("brandName", ((Map<?, ?>) b).get("name"), "categoryId", str(((Map<?, ?>) o).get("id")),
                            "brandId", str(((Map<?, ?>) b).get("id")), "models", models));
                }
            }
            List<Object> prov = new ArrayList<>();
            for (Map<String, Object> p : dict(c, "provinces")) prov.add(map("id", str(p.get("id")), "enName", p.get("enName"), "name", p.get("name")));
            return map("brandAndModel", bm, "province", prov, "evaluatePriceDictMd5", "seed-1");
        });

        // tools
        add("/faultCode/dict/all|/yearQuery/dict/all", c -> {
            List<Object> out = new ArrayList<>();
            for (Object o : categoriesWithBrands(c)) {
                Map<?, ?> cat = (Map<?, ?>) o;
                out.add(map("categoryId", cat.get("id"), "categoryName", cat.get("name"), "brands", cat.get("brands")));
            }
            return map("faultCodeDicts", out, "yearQueryDicts", out, "faultCodeDictsMd5", "seed-1", "yearQueryDictsMd5", "seed-1");
        });
        add("/faultCode/search", c -> {
            String code = c.p("faultCode").trim();
            if (code.isEmpty()) throw new Fail(400028, "请输入故障码");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> f : c.coll("faultCodes")) {
                if (same(f.get("brandId"), c.p("brandId")) && str(f.get("code")).equalsIgnoreCase(code)
                        && (c.p("modelId").isEmpty() || f.get("modelId") == null || same(f.get("modelId"), c.p("modelId")))) {
                    items.add(f.get("desc"));
                }
            }
            return map("items", items);
        });
        add("/yearQuery/search", c -> {
            String sn = c.p("serialCode").trim().toUpperCase();
            if (sn.isEmpty()) throw new Fail(400029, "请输入出厂编号");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> y : c.coll("yearCodes")) {
                if (same(y.get("brandId"), c.p("brandId")) && sn.startsWith(str(y.get("prefix")))) items.add(y.get("desc"));
            }
            return map("items", items);
        });
        add("/faultCode/send|/yearQuery/send", c -> {
            if (!c.p("mobile").matches("1\\d{10}")) throw new Fail(400006, "请输入正确的手机号");
            c.coll("faultReports").add(new java.util.LinkedHashMap<String, Object>(c.r.params));
            return "";
        });

        // repair shops
        add("/repair/dict", c -> {
            Map<String, Object> m = new java.util.LinkedHashMap<>(obj(c, "repairDict"));
            if (!c.p("needDistrict").equals("N")) m.putAll(areas(c));
            return m;
        });
        add("/shop/list/find", c -> {
            List<Map<String, Object>> rows = where(c.coll("shops"), s -> lng(s.get("status")) == 1
                    && (c.p("provinceId").isEmpty() || c.p("provinceId").equals("0") || same(s.get("provinceId"), c.p("provinceId")))
                    && (c.p("cityId").isEmpty() || c.p("cityId").equals("0") || same(s.get("cityId"), c.p("cityId")))
                    && (c.p("repairType").isEmpty() || c.p("repairType").equals("0")
                    || java.util.Arrays.asList(c.p("repairType").split(",")).contains(str(s.get("type")))));
            return page(c, rows, s -> shopView(c, s));
        });
        add("/repair/list", c -> {
            Object me = c.meId();
            return page(c, where(c.coll("shops"), s -> same(s.get("ownerId"), me)), s -> shopView(c, s));
        });
        add("/repair/count", c -> where(c.coll("shops"), s -> same(s.get("ownerId"), c.meId())).size());
        add("/repair/get/*", c -> shopView(c, need(c.coll("shops"), "id", c.arg(0), "店铺")));
        add("/repair/updown/*", c -> {
            Map<String, Object> s = need(c.coll("shops"), "id", c.arg(0), "店铺");
            if (!same(s.get("ownerId"), c.meId())) throw new Fail(403, "不是您的店铺");
            s.put("status", c.p("type").equals("up") || c.p("type").equals("1") ? 1 : 0);
            return "";
        });
        add("/repair/publish|/repair/add", c -> {
            Map<String, Object> u = c.me();
            List<Map<String, Object>> rows = c.coll("shops");
            Map<String, Object> s = map("id", nextId(rows, "id", 0), "ownerId", u.get("id"), "status", 1,
                    "createTime", Routes.now());
            fillShop(c, s);
            rows.add(s);
            return map("id", s.get("id"), "shopId", s.get("id"));
        });
        add("/repair/edit/*|/repair/edit", c -> {
            Map<String, Object> s = need(c.coll("shops"), "id", c.args.isEmpty() ? c.p("id", "shopId") : c.arg(0), "店铺");
            if (!same(s.get("ownerId"), c.meId())) throw new Fail(403, "不是您的店铺");
            fillShop(c, s);
            return shopView(c, s);
        });

        // league (dealers and partners)
        add("/unionerAndDealer/accountInfo", c -> {
            Map<String, Object> u = c.me();
            Map<String, Object> a = find(c.coll("leagueAccounts"), "customerId", u.get("id"));
            if (a == null) throw new Fail(400030, "您还不是加盟商");
            Object me = u.get("id");
            List<Map<String, Object>> mine = where(c.coll("equipment"), e -> same(e.get("ownerId"), me));
            Map<String, Object> m = new java.util.LinkedHashMap<>(a);
            m.put("onSaleEqNum", str(where(mine, e -> lng(e.get("status")) == Equipment.ON_SALE).size()));
            m.put("soldEqNum", str(where(mine, e -> lng(e.get("status")) == Equipment.SOLD).size()));
            m.put("offShelfNum", str(where(mine, e -> lng(e.get("status")) == Equipment.OFF_SHELF).size()));
            m.put("user", Accounts.view(c, u));
            return m;
        });
        add("/unioner/myProfit", c -> {
            Object me = c.meId();
            double done = 0, todo = 0;
            for (Map<String, Object> s : where(c.coll("settlements"), s -> same(s.get("unionerId"), me))) {
                if (lng(s.get("payStatus")) == 1) done += dbl(s.get("amount")); else todo += dbl(s.get("amount"));
            }
            return map("settlement", str(done), "unSettlement", str(todo));
        });
        add("/unioner/news", c -> c.coll("leagueNews"));
        add("/unioner/settlementList", c -> {
            Object me = c.meId();
            // payStatus as the settled list's tabs send it: all, payMent (paid, 1) or unPayment (0)
            String pay = c.p("payStatus");
            List<Map<String, Object>> rows = where(c.coll("settlements"), s -> same(s.get("unionerId"), me)
                    && (pay.isEmpty() || pay.equals("all") || lng(s.get("payStatus")) == (pay.equals("payMent") ? 1 : 0)));
            double total = 0;
            for (Map<String, Object> s : rows) total += dbl(s.get("amount"));
            return map("totalAmount", str(total), "settlementList", page(c, rows, s -> {
                Map<String, Object> v = new java.util.LinkedHashMap<>(s);
                v.put("payStatusStr", lng(s.get("payStatus")) == 1 ? "已结算" : "待结算");
                v.put("payAmountStr", str(s.get("amount")));   // the list row adds the unit
                return v;
            }));
        });
        add("/unioner/settlementDetailList|/unioner/unSettlementList", c -> {
            Object me = c.meId();
            boolean pending = c.r.path.endsWith("unSettlementList");
            List<Map<String, Object>> rows = where(c.coll("settlementDetails"), d -> same(d.get("unionerId"), me)
                    && (pending ? str(d.get("settlementId")).isEmpty() : same(d.get("settlementId"), c.p("settlementId"))));
            return page(c, rows, d -> d);
        });
        add("/unionerAndDealer/dealerOrder/add", c -> {
            Map<String, Object> u = c.me();
            if (c.p("categoryId").isEmpty()) throw new Fail(400031, "请选择类别");
            List<Map<String, Object>> rows = c.coll("dealerOrders");
            StringBuilder brands = new StringBuilder();   // groupBrand names the brands by id ("3,7"); the list shows their names
            for (String id : c.p("groupBrand").split(",")) brands.append(brands.length() == 0 ? "" : ",").append(Equipment.name(c, "brands", id));
            rows.add(map("id", nextId(rows, "id", 0), "userId", u.get("id"), "categoryName", Equipment.name(c, "categories", c.p("categoryId")),
                    "brandNames", brands.toString(), "tonnage", c.p("tonnage"), "status", 0, "statusStr", "寻找中",
                    "time", Routes.now()));
            return "";
        });
        add("/unionerAndDealer/dealerOrder/dealerOrderList", c -> page(c, Personal.mineNewest(c, "dealerOrders"), o -> o));

        // contracts
        add("/contract/list.json", c -> {
            Object me = c.meId();
            return page(c, where(c.coll("contracts"), k -> same(k.get("userId"), me)
                    && (c.p("type").isEmpty() || same(k.get("type"), c.p("type")))), k -> {
                Map<String, Object> e = find(c.coll("equipment"), "eqId", k.get("eqId"));
                Map<String, Object> v = e == null ? map() : Equipment.view(c, e);
                v.putAll(k);
                return v;
            });
        });
        add("/contract/promise/get/*", c -> {
            Map<String, Object> k = need(c.coll("contracts"), "contractId", c.arg(0), "合同");
            return map("role", same(k.get("userId"), c.meId()) ? "seller" : "buyer", "promise", k.getOrDefault("promise", map("contractId", k.get("contractId"))));
        });
        add("/contract/getPromiseInfo", c -> {
            Map<String, Object> k = need(c.coll("contracts"), "contractId", c.p("contractId"), "合同");
            Object info = k.get("promiseInfo");
            return info == null ? map("contractId", k.get("contractId")) : info;
        });
        add("/contract/editPromiseInfo", c -> {
            Object info = Json.parse(c.p("promiseInfo").isEmpty() ? "{}" : c.p("promiseInfo"));
            if (!(info instanceof Map)) throw new Fail(400032, "承诺信息格式错误");
            Map<String, Object> k = need(c.coll("contracts"), "contractId", ((Map<?, ?>) info).get("contractId"), "合同");
            k.put("promiseInfo", info);
            return "";
        });
        add("/contract/isFinishRealNameAuth.json", c -> lng(c.me().getOrDefault("realNameAuthStatus", 0)) == 1);
        add("/contract/mobileAuth/send", c -> {
            if (c.p("name").trim().isEmpty() || !c.p("identity").matches("\\d{17}[\\dXx]")) throw new Fail(400033, "姓名或身份证号不正确");
            Routes.sendCode(c, c.p("mobile"));
            c.me().put("authPending", map("mobile", c.p("mobile"), "name", c.p("name"), "identity", c.p("identity")));
            return c.p("mobile");
        });
        add("/contract/mobileAuth/check", c -> {
            Map<String, Object> u = c.me();
            Object pending = u.get("authPending");
            if (!(pending instanceof Map)) throw new Fail(400034, "请先获取验证码");
            Routes.checkCode(c, str(((Map<?, ?>) pending).get("mobile")), c.p("vcode"));
            u.put("realNameAuthStatus", 1);
            u.put("realName", ((Map<?, ?>) pending).get("name"));
            return "";
        });
        add("/contract/getWxFaceToken", c -> map("faceId", UUID.randomUUID().toString(), "orderNo", "F" + Routes.now(),
                "userId", str(c.meId()), "nonce", UUID.randomUUID().toString().substring(0, 8), "sign", "", "appId", "", "version", "1.0.0"));
        add("/contract/policeAuthInfo/get", c -> {
            Map<String, Object> u = c.me();
            return map("name", str(u.get("realName")), "idNo", "", "contractId", c.p("contractId"));
        });
        add("/contract/realNameFaceAuth", c -> {
            throw new Fail(400035, "人脸核身不可用");
        });
        add("/contract/signature|/outContract/signature", c -> {
            String id = c.p("contractId");
            return map("signUrl", Routes.H5 + "/contract/sign.html?contractId=" + id, "taskId", "T" + id);
        });
        add("/contract/getPreviewContract", c -> map("url", Routes.H5 + "/contract/preview/" + c.p("contractId") + ".pdf"));
        add("/outContract/createOutContract", c -> {
            Map<String, Object> u = c.me();
            if (dbl(c.p("turnoverAmount")) <= 0) throw new Fail(400036, "请填写成交金额");
            List<Map<String, Object>> rows = c.coll("outContracts");
            String id = "C" + nextId(rows, "id", 0);
            Map<String, Object> k = map("id", nextId(rows, "id", 0), "contractId", id, "ownerId", u.get("id"),
                    "sellerName", str(u.get("realName")), "sellerMobile", u.get("mobile"), "signStatus", 0, "contractStatus", 0,
                    "entrustSignStatus", 0, "time", Routes.now());
            for (String f : new String[]{"turnoverAmount", "category", "brand", "model", "hours", "outDate", "serialOnlyTag", "signAddress"}) {
                k.put(f, c.p(f));
            }
            rows.add(k);
            return id;
        });
        add("/outContract/listOutContract", c -> {
            Object me = c.meId();
            return page(c, where(c.coll("outContracts"), k -> same(k.get("ownerId"), me)), k -> k);
        });
        add("/outContract/customerOutContract", c -> {
            Object me = c.meId();
            // the contracts the user signs as their buyer (currentRole "b"; the seller is the owner who made them)
            return page(c, where(c.coll("outContracts"), k -> same(k.get("buyerId"), me)
                    || same(k.get("buyerMobile"), c.me().get("mobile"))), k -> {
                Map<String, Object> v = new java.util.LinkedHashMap<>(k);
                v.put("currentRole", "b");
                return v;
            });
        });
        add("/outContract/getOutContract", c -> contractOf(c, c.p("contractId")));
        add("/outContract/editOutContract", c -> {
            Object o = Json.parse(c.p("outsideContract").isEmpty() ? "{}" : c.p("outsideContract"));
            if (!(o instanceof Map)) throw new Fail(400032, "合同信息格式错误");
            Map<String, Object> k = contractOf(c, str(((Map<?, ?>) o).get("contractId")));
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!"ownerId".equals(e.getKey()) && !"id".equals(e.getKey())) k.put(str(e.getKey()), e.getValue());
            }
            if (!str(k.get("buyerMobile")).isEmpty()) {
                Map<String, Object> buyer = Accounts.byMobile(c, str(k.get("buyerMobile")));
                if (buyer != null) k.put("buyerId", buyer.get("id"));
            }
            k.put("entrust", c.p("entrust"));
            return "";
        });
        add("/outContract/buildOutContract", c -> {
            Map<String, Object> k = contractOf(c, c.p("contractId"));
            k.put("contractPdfUrl", Routes.H5 + "/contract/" + k.get("contractId") + ".pdf");
            k.put("contractStatus", 1);
            return "";
        });
        add("/outContract/getPreviewURL", c -> Routes.H5 + "/contract/preview/" + contractOf(c, c.p("contractId")).get("contractId") + ".pdf");

        // manufacturer
        add("/manufacturer/module/get", c -> obj(c, "vendorModule"));
        add("/manufacturer/videoIdentify", c -> "");

        // IM contacts (the chat itself is the IM stand-in's, whose connect takes the token as the user's IM id)
        add("/app/im/contacts/getToken|/im/contacts/getToken", c -> {
            Map<String, Object> u = c.me();
            return map("cid", "esj_" + u.get("id"), "cname", u.get("nickName"), "rname", str(u.get("realName")),
                    "portraitUrl", Accounts.avatar(u), "token", "esj_" + u.get("id"), "mobile", u.get("mobile"));
        });
        add("/app/im/contacts/getByImId|/im/contacts/getByImId", c -> {
            String imId = c.p("imId");
            // ESJ_M-<id> is a manager (the seller's broker); other ids name a user
            if (imId.startsWith("ESJ_M-")) {
                Map<String, Object> m = need(c.coll("managers"), "id", imId.substring(6), "经纪人");
                return map("cid", imId, "cname", m.get("name"), "rname", m.get("name"), "portraitUrl", IMG + "/person/" + m.get("id") + ".png",
                        "mobile", m.get("mobile"));
            }
            Map<String, Object> u = find(c.coll("users"), "id", imId.replaceAll("\\D", ""));
            if (u == null) throw new Fail(404, "用户不存在");
            return map("cid", imId, "cname", u.get("nickName"), "rname", str(u.get("realName")), "portraitUrl", Accounts.avatar(u),
                    "mobile", u.get("mobile"));
        });
        add("/im/contactsBook/setMyContactsInfo", c -> {
            Map<String, Object> u = c.me();
            if (!c.p("cname", "nickName").isEmpty()) u.put("nickName", c.p("cname", "nickName"));
            return map("cid", "esj_" + u.get("id"), "cname", u.get("nickName"), "portraitUrl", Accounts.avatar(u));
        });
        add("/app/im/msg/send|/app/im/msg/read|/app/im/chat/sendEqEvent", c -> {
            c.coll("messagesSent").add(new java.util.LinkedHashMap<String, Object>(c.r.params));
            return "";
        });

        // uploads: the app's own (upfile) and the UPYUN form API (policy + file), served back by Static
        add("/publish/upload2|/ue/publish/upload", c -> {
            String url = saveUpload(c, "img");
            String path = url.substring(url.indexOf('/', 8) + 1);
            return map("path", path, "url", url, "imageName", path);
        });
    }

    /** UPYUN form upload (POST /<bucket> with policy and file): keeps the file under its save-key. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> upyun(Map<String, Object> db, ApiServer.Req r) {
        Map<String, Object> policy = map();
        // Only the policy's save-key is read here. Its expiration, its bucket and the request's
        // signature go unchecked, whereas UPYUN rejects a form upload whose policy has expired or
        // whose signature does not match.
        try {
            Object p = Json.parse(new String(Base64.getDecoder().decode(r.p("policy")), StandardCharsets.UTF_8));
            if (p instanceof Map) policy = (Map<String, Object>) p;
        } catch (RuntimeException ignored) {
            // no policy: the save-key may come as a field
        }
        String key = str(policy.getOrDefault("save-key", r.p("save-key")));
        if (key.isEmpty()) key = "/img/{year}{mon}{day}/{random32}{.suffix}";
        Date now = new Date();
        // Here {.suffix} always becomes .png and {filename} always becomes file, whatever was
        // uploaded. UPYUN fills both from the uploaded file's own name and extension.
        key = key.replace("{year}", new SimpleDateFormat("yyyy").format(now)).replace("{mon}", new SimpleDateFormat("MM").format(now))
                .replace("{day}", new SimpleDateFormat("dd").format(now))
                .replace("{random32}", UUID.randomUUID().toString().replace("-", "")).replace("{.suffix}", ".png")
                .replace("{filename}", "file").replace("{suffix}", "png");
        if (!key.startsWith("/")) key = "/" + key;
        byte[] data = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (data == null) return map("code", 400, "message", "no file");
        synchronized (db) {
            ((Map<String, Object>) db.get("uploads")).put(key, data);
        }
        // image-width and image-height are fixed at 0 and image-type at PNG, whereas UPYUN reports
        // the stored image's real size and format.
        return map("code", 200, "message", "ok", "url", key, "time", Routes.now() / 1000,
                "image-width", 0, "image-height", 0, "image-type", "PNG");
    }
}
