/*
 * Supplies a fixed, ranked list of thirty equipment entries by parsing a JSON array literal kept
 * in code, with no network or file access. getTop30List turns each array element into a
 * Top30ItemEntity: org.json splits the text into objects, and Gson maps each object's keys onto
 * the entity's same-named fields. Nothing is cached or shared between calls, so every call parses
 * the whole literal again and returns a fresh mutable list in array order. Prices and dates stay
 * as ready-to-show strings and are never converted to numbers.
 */
package com.fenrivo.zalnevo.api

import com.google.gson.Gson
import org.json.JSONArray

/**
 * Holds no state; an instance exists only to call getTop30List, so any number of instances give
 * the same data.
 */
class VirtualTop30ApiList {
    // Builds the top-30 list from fixed JSON data embedded here.
    fun getTop30List(): List<Top30ItemEntity> {
        // Thirty objects, Top1 through Top30 in order, each with the same six keys as the entity's
        // fields. Only the first three have their own auxiliaryImageName; the rest share one
        // value, so a caller that picks a rank badge per row gets a distinct image only for the
        // top three. Most devicePrice values and every birthday value carry their label text
        // inside the string, so callers show them as given rather than parsing them.
        val data = "\n\n" +
                "[\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg_1\", \"auxiliaryNumber\": \"Top1\", \"deviceImageName\": \"explosion_device_1\", \"deviceName\": \"卡特彼勒320D液压\", \"devicePrice\": \"近三个月成交均价：40万\",\"birthday\":\"出厂年限：2010年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg_2\", \"auxiliaryNumber\": \"Top2\", \"deviceImageName\": \"explosion_device_2\", \"deviceName\": \"小松PC60-7\", \"devicePrice\": \"近三个月成交均价：11.5万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg_3\", \"auxiliaryNumber\": \"Top3\", \"deviceImageName\": \"explosion_device_3\", \"deviceName\": \"小松PC360-7\", \"devicePrice\": \"近三个月成交均价：63万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top4\", \"deviceImageName\": \"explosion_device_4\", \"deviceName\": \"现代R225LC-7\", \"devicePrice\": \"近三个月成交均价：10.5万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top5\", \"deviceImageName\": \"explosion_device_5\", \"deviceName\": \"神钢SK260LC-8\", \"devicePrice\": \"近三个月成交均价：23万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top6\", \"deviceImageName\": \"explosion_device_6\", \"deviceName\": \"斗山DH225LC-7\", \"devicePrice\": \"近三个月成交均价：24万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top7\", \"deviceImageName\": \"explosion_device_7\", \"deviceName\": \"小松PC200-7\", \"devicePrice\": \"近三个月成交均价：16万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top8\", \"deviceImageName\": \"explosion_device_8\", \"deviceName\": \"斗山DH220LC-7\", \"devicePrice\": \"近三个月成交均价：19万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top9\", \"deviceImageName\": \"explosion_device_9\", \"deviceName\": \"卡特彼勒320C\", \"devicePrice\": \"近三个月成交均价：30万\",\"birthday\":\"出厂年限：2004年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top10\", \"deviceImageName\": \"explosion_device_10\", \"deviceName\": \"沃尔沃EC210BLC\", \"devicePrice\": \"近三个月成交均价：32万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top11\", \"deviceImageName\": \"explosion_device_11\", \"deviceName\": \"三一重工SY215C\", \"devicePrice\": \"近三个月成交均价：24万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top12\", \"deviceImageName\": \"explosion_device_12\", \"deviceName\": \"小松PC200-8\", \"devicePrice\": \"近三个月成交均价：28万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top13\", \"deviceImageName\": \"explosion_device_13\", \"deviceName\": \"现代R60-7\", \"devicePrice\": \"近三个月成交均价：5万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top14\", \"deviceImageName\": \"explosion_device_14\", \"deviceName\": \"日立ZX70\", \"devicePrice\": \"近三个月成交均价：20.9万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top15\", \"deviceImageName\": \"explosion_device_15\", \"deviceName\": \"三一重工SY75C\", \"devicePrice\": \"近三个月成交均价：16万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top16\", \"deviceImageName\": \"explosion_device_16\", \"deviceName\": \"卡特彼勒307D液压\", \"devicePrice\": \"近三个月成交均价：20万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top17\", \"deviceImageName\": \"explosion_device_17\", \"deviceName\": \"神钢SK350LC-8\", \"devicePrice\": \"近三个月成交均价：55万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top18\", \"deviceImageName\": \"explosion_device_18\", \"deviceName\": \"三一重工SY215C-8\", \"devicePrice\":\"13万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top19\", \"deviceImageName\": \"explosion_device_19\", \"deviceName\": \"三一重工SY135C\", \"devicePrice\": \"近三个月成交均价：17万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top20\", \"deviceImageName\": \"explosion_device_20\", \"deviceName\": \"神钢SK75-8\", \"devicePrice\": \"近三个月成交均价：24万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top21\", \"deviceImageName\": \"explosion_device_21\", \"deviceName\": \"神钢SK200-8\", \"devicePrice\": \"近三个月成交均价：32万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top22\", \"deviceImageName\": \"explosion_device_22\", \"deviceName\": \"小松PC130-7\", \"devicePrice\": \"近三个月成交均价：8万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top23\", \"deviceImageName\": \"explosion_device_23\", \"deviceName\": \"沃尔沃EC210B\", \"devicePrice\": \"近三个月成交均价：32万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top24\", \"deviceImageName\": \"explosion_device_24\", \"deviceName\": \"斗山DH300LC-7\", \"devicePrice\": \"近三个月成交均价：43万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top25\", \"deviceImageName\": \"explosion_device_25\", \"deviceName\": \"神钢SK210LC-8\", \"devicePrice\": \"近三个月成交均价：32万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top26\", \"deviceImageName\": \"explosion_device_26\", \"deviceName\": \"小松PC240LC-8\", \"devicePrice\": \"近三个月成交均价：22万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top27\", \"deviceImageName\": \"explosion_device_27\", \"deviceName\": \"斗山DH150LC-7\", \"devicePrice\": \"近三个月成交均价：22万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top28\", \"deviceImageName\": \"explosion_device_28\", \"deviceName\": \"日立ZX120\", \"devicePrice\": \"近三个月成交均价：10万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top29\", \"deviceImageName\": \"explosion_device_29\", \"deviceName\": \"小松PC56-7\", \"devicePrice\": \"近三个月成交均价：12万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"auxiliaryImageName\": \"explosion_numimg\", \"auxiliaryNumber\": \"Top30\", \"deviceImageName\": \"explosion_device_30\", \"deviceName\": \"斗山DH60-7\", \"devicePrice\": \"近三个月成交均价：8万\",\"birthday\":\"出厂年限：2011年—2013年\"\n" +
                "    }\n" +
                "]\n" +
                "                "
        // Filled in array order, so index 0 is Top1; the list is built fresh on every call and
        // belongs to the caller, who may change it freely.
        var list = mutableListOf<Top30ItemEntity>()
        // The literal is only checked when parsed, so a malformed edit to it fails here with a
        // JSONException on the first call rather than at compile time.
        val array = JSONArray(data);
        for (index in 0 until array.length()) {
            // Each element is a JSONObject; toString turns it back into JSON text because Gson
            // reads text, not org.json objects.
            val model = array.get(index)
            // Gson matches keys to fields by exact name, so renaming a field or a key leaves that
            // field at its empty-string default instead of failing, and keys with no matching
            // field are ignored. A new Gson is built for each element; one instance made before
            // the loop would give the same result.
            val item = Gson().fromJson(model.toString(), Top30ItemEntity::class.java)
            list.add(item)
        }
        // The size follows the array rather than a constant, so it is thirty for the literal as
        // written and changes if objects are added or removed.
        return list
    }

    /**
     * Nested rather than inner, so it has a no-argument constructor that Gson can call. The field
     * initializers then run, which is why a missing key ends up as "" rather than null. An
     * explicit JSON null would still be written into these non-null fields by reflection.
     */
    class Top30ItemEntity{
        /**
         * auxiliaryImageName and deviceImageName hold image names as plain text; nothing here
         * checks that a matching image exists.
         */
        var auxiliaryImageName=""
        var auxiliaryNumber=""
        var deviceImageName=""
        var deviceName=""
        /**
         * birthday and devicePrice are display strings with their labels included. They must stay
         * String, because a numeric field type would make Gson throw on values like these.
         */
        var birthday=""
        var devicePrice=""
    }
}
