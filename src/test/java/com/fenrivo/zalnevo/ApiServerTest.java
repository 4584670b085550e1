package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The API stand-in as the app reaches it: https to the app's own host names (hosts file and trust store from the pom),
 * answers read by the app's list parsers.
 */
public class ApiServerTest {
    private static final String API = "https://api.server.example/api";

    private static ApiServer server;
    private static List<?> machines, seed;

    @BeforeClass
    public static void up() {
        server = ApiServer.start();
        machines = (List<?>) ((Map<?, ?>) System.getProperties().get("com.fenrivo.apiserver.db")).get("equipment");
        seed = new ArrayList<>(machines);
    }

    /** Drops the machine published here (other test classes may share the stand-in) and frees ports 80/443 for other test JVMs on this machine. */
    @AfterClass
    public static void down() {
        synchronized (System.getProperties().get("com.fenrivo.apiserver.db")) {
            machines.retainAll(seed);
        }
        server.stop();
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

        EquipmentResponseParser mine = new EquipmentResponseParser(call("/me/list/1", sign, "status", "pass"));
        assertEquals(eqId, (int) mine.mListEntities.get(0).getEqId());
        EquipmentRecordResponseParser found = new EquipmentRecordResponseParser(call("/equipment/elasticSearch", null,
                "keyword", "一手自用"));
        assertEquals(1, found.mTotal);
        assertEquals("17.5万", found.mList.get(0).getPriceInfo());
    }

    @Test
    public void searchFiltersByBrandAndPages() throws Exception {
        String brand = "[{\"id\":\"1\",\"type\":\"brand\"}]";
        EquipmentRecordResponseParser first = new EquipmentRecordResponseParser(
                call("/equipment/elasticSearch", null, "page", "1", "condition", brand));
        assertTrue(first.mList.size() > 0);
        for (EquipmentRecordListEntity e : first.mList) assertTrue(e.getEqTitle(), e.getEqTitle().contains("三一"));
        int pages = (first.mTotal + 9) / 10;
        assertEquals(0, new EquipmentRecordResponseParser(call("/equipment/elasticSearch", null,
                "page", "" + (pages + 1), "condition", brand)).mList.size());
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
