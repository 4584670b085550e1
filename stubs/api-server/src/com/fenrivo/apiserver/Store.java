// Stand-in for the app's backend: loads the seed data (stubs/api-server/data/*.json) and holds what the app posts.
package com.fenrivo.apiserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    /** Lists the app adds to (favourites, enquiries, ...), empty at start unless a seed file fills them. */
    private static final String[] STATE = {"requests", "favorites", "browse", "bargains", "inquiries", "feedback",
            "reports", "signIns", "points", "clues", "appointments", "intentions", "events", "evaluations",
            "comments", "messagesSent", "helpPublish", "gps", "faultReports", "shares"};

    private Store() {
    }

    static Map<String, Object> load(File dir) {
        Map<String, Object> db = new LinkedHashMap<>();
        for (String s : STATE) db.put(s, new ArrayList<>());
        db.put("codes", new LinkedHashMap<String, Object>());
        db.put("uploads", new LinkedHashMap<String, Object>());
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IllegalStateException("no seed data in " + dir.getAbsolutePath());
        Arrays.sort(files);
        for (File f : files) {
            try {
                Object data = Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                // a file holds one object whose keys are the collections it seeds
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) data;
                db.putAll(m);
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad seed file " + f + ": " + e, e);
            }
        }
        return db;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> coll(Map<String, Object> db, String name) {
        Object o = db.get(name);
        if (o == null) {
            o = new ArrayList<>();
            db.put(name, o);
        }
        return (List<Map<String, Object>>) o;
    }
}
