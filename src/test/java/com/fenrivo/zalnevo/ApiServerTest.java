package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenrivo.apiserver.ApiServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** The API stand-in as the app reaches it: https to the app's own host names (hosts file and trust store from the pom). */
public class ApiServerTest {
    private static final String API = "https://api.server.example/api";

    @BeforeClass
    public static void up() {
        ApiServer.start();
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        JSONObject wrong = call("/user/login", null, "userName", "13800000001", "password", "wrong");
        assertNotEquals(0, wrong.getInt("ret"));
        assertTrue(wrong.getString("msg").length() > 0);

        JSONObject right = call("/user/login", null, "userName", "13800000001", "password", "123456");
        assertEquals(0, right.getInt("ret"));
        assertEquals(1001, right.getJSONObject("result").getInt("uId"));
        assertTrue(right.getJSONObject("result").getString("sign").length() > 0);
    }

    @Test
    public void aPublishedMachineShowsInMyListAndInSearch() throws Exception {
        String sign = call("/user/login", null, "userName", "13800000004", "password", "123456")
                .getJSONObject("result").getString("sign");
        assertEquals(400005, call("/me/newPublish", null, "categoryId", "2").getInt("ret"));
        JSONObject published = call("/me/newPublish", sign, "categoryId", "2", "secondCategoryId", "21", "brandId", "4",
                "serialId", "401", "modelId", "401", "price", "17.5", "province", "44", "city", "4401", "county", "440106",
                "outDate", "2021", "hours", "900", "agentName", "刘洋", "agentMobile", "13800000004",
                "imageNames", "img/f1.png,img/f2.png", "desc", "一手自用车况新");
        assertEquals(0, published.getInt("ret"));
        int eqId = published.getJSONObject("result").getInt("eqId");

        JSONArray mine = call("/me/list/1", sign, "status", "pass").getJSONObject("result").getJSONArray("items");
        assertEquals(eqId, mine.getJSONObject(0).getInt("eqId"));
        JSONArray found = call("/equipment/elasticSearch", null, "keyword", "一手自用").getJSONObject("result").getJSONArray("items");
        assertEquals(1, found.length());
        assertEquals("17.5万", found.getJSONObject(0).getString("priceInfo"));
    }

    @Test
    public void searchFiltersByBrandAndPages() throws Exception {
        String brand = "[{\"id\":\"1\",\"type\":\"brand\"}]";
        JSONObject first = call("/equipment/elasticSearch", null, "page", "1", "condition", brand).getJSONObject("result");
        JSONArray items = first.getJSONArray("items");
        assertTrue(items.length() > 0);
        for (int i = 0; i < items.length(); i++) assertEquals("三一", items.getJSONObject(i).getString("brand"));
        int pages = (first.getInt("total") + 9) / 10;
        JSONArray beyond = call("/equipment/elasticSearch", null, "page", "" + (pages + 1), "condition", brand)
                .getJSONObject("result").getJSONArray("items");
        assertEquals(0, beyond.length());
    }

    private static JSONObject call(String path, String sign, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (sign != null) c.setRequestProperty("sign", sign);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
