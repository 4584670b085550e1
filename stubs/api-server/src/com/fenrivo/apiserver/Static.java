// Stand-in for the app's backend: what is not an API path (uploaded and generated images, JSON configs, H5 pages).
package com.fenrivo.apiserver;

import com.fenrivo.apiserver.ApiServer.Reply;
import com.fenrivo.apiserver.ApiServer.Req;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;

final class Static {
    /** The dictionary database the app keeps (res/raw/target); the app appends a version to this URL. */
    static final String DICTIONARY_URL = "https://upimg.equipmall.example/static/data-db/data.db?client=2&version=";

    private Static() {
    }

    static File dictionary() {
        return new File(System.getProperty("apiserver.dictionary", "src/main/res/raw/target"));
    }

    /** Hex MD5 of the dictionary database ("" without one), compared by the app with its own copy's. */
    static String dictionaryMd5() {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(dictionary().toPath()))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    static Reply serve(Map<String, Object> db, Req r) {
        String path = r.path;
        String pic = path.replaceAll("!.*$", "");
        if (path.equals("/static/data-db/data.db") && dictionary().isFile()) {
            try {
                return Reply.file(dictionary(), "application/octet-stream");
            } catch (IOException e) {
                return Reply.json(500, "{\"ret\":500,\"msg\":\"dictionary unreadable\"}");
            }
        }
        if (r.method.equals("POST") && !r.files.isEmpty() && (r.host.contains("upyun") || !r.p("policy").isEmpty())) {
            return Reply.json(200, Json.write(Services.upyun(db, r)));
        }
        synchronized (db) {
            Object up = ((Map<String, Object>) db.get("uploads")).get(pic);
            // the app names an UPYUN picture without the bucket's "/img" folder (ImageUploadUtil's setUrl)
            if (up == null) up = ((Map<String, Object>) db.get("uploads")).get("/img" + pic);
            if (up != null) return new Reply(200, "image/png", (byte[]) up);
            Map<String, Object> configs = (Map<String, Object>) db.get("configs");
            String file = path.substring(path.lastIndexOf('/') + 1);
            if (configs != null && configs.containsKey(file)) {
                return Reply.json(200, Json.write(Routes.map("ret", 0, "msg", "成功", "result", configs.get(file))));
            }
        }
        if (pic.matches("(?i).*\\.(png|jpe?g|gif|webp)$") || r.host.startsWith("img") || r.host.startsWith("upimg")
                || r.host.startsWith("images") || r.host.contains("img.")) {
            return Reply.png(pic, 120, 90);
        }
        if (r.method.equals("GET") && path.endsWith("/res/hweb/eval.html")) {
            // the valuation's result page: the server values the machine the form hands it and records it for the customer
            synchronized (db) {
                Map<String, Object> u = Routes.find(Store.coll(db, "users"), "id", r.p("customerId"));
                if (u != null) Equipment.evaluate(new Routes.Ctx(db, r, new ArrayList<>()), u, r.p("year"), r.p("areaId"));
            }
        }
        if (r.method.equals("GET") && (r.host.startsWith("h5.") || r.host.startsWith("m.") || path.endsWith(".html"))) {
            String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + r.host + "</title></head><body><p>"
                    + r.host + path + "</p></body></html>";
            return new Reply(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        System.err.println("API stand-in: no handler for " + r.method + " " + r.host + path);
        return Reply.json(404, "{\"ret\":404,\"msg\":\"接口不存在: " + path.replace("\"", "") + "\"}");
    }
}
