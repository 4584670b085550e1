/*
 * Sorts an equipment item name into one of three FORUM_TYPE values. The constructor builds a
 * lookup table from two comma-separated name lists. getType then answers by lookup and falls back
 * to a default for any name not in the table.
 */
package com.fenrivo.zalnevo.userequipment.controller;

import java.util.HashMap;

public class EqForumController {
    public enum FORUM_TYPE {
        TYPE_HOURS,
        TYPE_MILES,
        TYPE_NONE
    }

    /**
     * Keys must match exactly, because only each whole list string is trimmed and the individual
     * names are not.
     */
    HashMap<String, FORUM_TYPE> mHashMap = new HashMap<>();

    public EqForumController() {
        initHashMap();
    }

    private void initHashMap() {
        String forumHours = "三角式破碎锤,立式破碎锤,静音型破碎锤,激光整平机,压桩机,水平定向钻,连续墙抓斗,电动混凝土拖泵,柴油混凝土拖泵,混凝土车载泵,混凝土商混站,混凝土工程站,混凝土高铁站,自行式露天钻机,浅层石油和天然气钻机,液压式凿岩机,风动式凿岩机,连续式沥青搅拌站,间歇式沥青搅拌站,配挖掘机松土器,标准斗,加强斗,岩石斗,碎石斗,特种铲斗,快速连接器," +
                "机械式抓木器,全回转液压式抓木器,非回转液压式抓木器,液压式抓钳器,电能式抓钳器,机械式抓钳器,振动夯实机,二段式加长臂拆除臂,三段式加长臂拆除臂,四段式加长臂拆除臂,搬移式稳定土拌合站,固定式稳定土拌合站,颚式破碎机,移动式破碎机,空气压缩机,垃圾压缩站,强制式混凝土搅拌机,混凝土搅拌机,柴油发动机,岩芯钻机,自行式爆破孔钻机,液压掘进钻车,稀浆封层车,除雪铲,铁路枕木铺设机,切削钻机,液压切削钻机," +
                "锚杆台车,锚索台车,天井钻机,扒装机,潜孔式钻具,反循环钻具,水井钻机,液压剪,拆除粉碎器,多功能液压抓斗,铣挖机,震动夯,液压磁盘,非开挖铺管钻机,抓木机,拆炉机,智能设备";
        String forumMiles = "汽车起重机,全路面汽车起重机,随车起重机,越野轮胎起重机,泵车,铰接式卡车,矿用自卸车,地下矿用卡车,搅拌运输车,多功能工具车,平板运输车,洒水车,垃圾车,油罐车,工程自卸车,同步纤维磨耗封层车,沥青碎石同步封层车,热料保温型路面养护车,沥青路面综合养护车,安全缓冲车,沥青路面修补车";
        initHashMapData(forumHours, forumMiles);
    }

    private void initHashMapData(String itemDesc, String itemMiles) {
        // Clearing first makes a repeated call rebuild the table instead of adding to it.
        mHashMap.clear();
        String[] desc = itemDesc.trim().split(",");
        for (int i = 0; i < desc.length; i++) {
            // Names in this first list map to TYPE_NONE, not TYPE_HOURS.
            mHashMap.put(desc[i], FORUM_TYPE.TYPE_NONE);
        }
        String[] forum = itemMiles.trim().split(",");
        for (int i = 0; i < forum.length; i++) {
            // This list is written after the first, so a name present in both lists ends up as
            // TYPE_MILES.
            mHashMap.put(forum[i], FORUM_TYPE.TYPE_MILES);
        }
    }

    public FORUM_TYPE getType(String itemName) {
        // A name in neither list, including null, gives TYPE_HOURS; for example 泵车 gives
        // TYPE_MILES, while an unlisted name gives TYPE_HOURS.
        if (null != mHashMap && mHashMap.containsKey(itemName)) {
            return mHashMap.get(itemName);
        } else {
            return FORUM_TYPE.TYPE_HOURS;
        }
    }
}
