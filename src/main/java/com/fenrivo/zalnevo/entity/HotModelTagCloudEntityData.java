/*
 * Maps a category ID to a fixed, hard-coded list of hot-model entries, each pairing a numeric ID
 * with a model string. Eight category IDs are recognised, each giving eight entries in the order
 * they are added; any other ID gives an empty list. No database or network is involved, so each
 * call builds a new list.
 */
package com.fenrivo.zalnevo.entity;

import java.util.ArrayList;
import java.util.List;

public class HotModelTagCloudEntityData {

    //根据传入的 ID 返回对应的热门型号；
    public static List<HotModelTagCloudEntity> getData(int categoryId) {
        //新建集合用于存放热门型号；

        List<HotModelTagCloudEntity> dataList = new ArrayList<>();
        // The checks are separate ifs rather than else-ifs, but since the eight IDs differ only
        // one block can add entries; getData(93) therefore returns exactly eight items, the first
        // being 55 with "PC56-7".
        if (categoryId == 93) {
            dataList.add(new HotModelTagCloudEntity(55, "PC56-7"));
            dataList.add(new HotModelTagCloudEntity(57, "PC60-7"));
            dataList.add(new HotModelTagCloudEntity(62, "PC130-7"));
            dataList.add(new HotModelTagCloudEntity(796, "PC200-6"));
            dataList.add(new HotModelTagCloudEntity(1546, "PC200-7"));
            dataList.add(new HotModelTagCloudEntity(65, "PC200-8"));
            dataList.add(new HotModelTagCloudEntity(78, "PC240LC-8"));
            dataList.add(new HotModelTagCloudEntity(83, "PC360-7"));

        }
        // Category 48 gives eight entries starting at 289 "307D"; order is insertion order, not
        // sorted by ID.
        if (categoryId == 48) {
            dataList.add(new HotModelTagCloudEntity(289, "307D"));
            dataList.add(new HotModelTagCloudEntity(597, "320B"));
            dataList.add(new HotModelTagCloudEntity(593, "320C"));
            dataList.add(new HotModelTagCloudEntity(19, "320D"));
            dataList.add(new HotModelTagCloudEntity(279, "320DL"));
            dataList.add(new HotModelTagCloudEntity(286, "323DL"));
            dataList.add(new HotModelTagCloudEntity(282, "329D"));
            dataList.add(new HotModelTagCloudEntity(284, "336D"));

        }
        // Category 68 gives eight entries; labels are kept exactly as written, so their case
        // varies.
        if (categoryId == 68) {
            dataList.add(new HotModelTagCloudEntity(169, "ZX60"));
            dataList.add(new HotModelTagCloudEntity(171, "ZX70"));
            dataList.add(new HotModelTagCloudEntity(192, "ZX240-3"));
            dataList.add(new HotModelTagCloudEntity(186, "ZX200-3"));
            dataList.add(new HotModelTagCloudEntity(101303, "zx200-6"));
            dataList.add(new HotModelTagCloudEntity(103254, "EX200-3"));
            dataList.add(new HotModelTagCloudEntity(341, "EX200-5"));
            dataList.add(new HotModelTagCloudEntity(107853, "EX200-6"));

        }

        // Category 78 gives eight entries, starting at 5032 "SK75-8".
        if (categoryId == 78) {
            dataList.add(new HotModelTagCloudEntity(5032, "SK75-8"));
            dataList.add(new HotModelTagCloudEntity(101386, "sk200-6"));
            dataList.add(new HotModelTagCloudEntity(108624, "SK200-6E"));
            dataList.add(new HotModelTagCloudEntity(227, "SK200-8"));
            dataList.add(new HotModelTagCloudEntity(103465, "SK210LC-8"));
            dataList.add(new HotModelTagCloudEntity(231, "SK250-8"));
            dataList.add(new HotModelTagCloudEntity(658, "SK260LC-8"));
            dataList.add(new HotModelTagCloudEntity(5034, "SK350LC-8"));

        }

        // Category 23 gives eight entries, starting at 620 "DH60-7".
        if (categoryId == 23) {
            dataList.add(new HotModelTagCloudEntity(620, "DH60-7"));
            dataList.add(new HotModelTagCloudEntity(45, "DH150LC-7"));
            dataList.add(new HotModelTagCloudEntity(2145, "DH220LC-V"));
            dataList.add(new HotModelTagCloudEntity(46, "DH220LC-7"));
            dataList.add(new HotModelTagCloudEntity(107716, "DH225-7"));
            dataList.add(new HotModelTagCloudEntity(47, "DH225LC-7"));
            dataList.add(new HotModelTagCloudEntity(4882, "DH225LC-9"));
            dataList.add(new HotModelTagCloudEntity(48, "DH300LC-7"));

        }

        // Category 88 gives eight entries, starting at 8370 "EC55B-Pro".
        if (categoryId == 88) {
            dataList.add(new HotModelTagCloudEntity(8370, "EC55B-Pro"));
            dataList.add(new HotModelTagCloudEntity(4930, "EC60C"));
            dataList.add(new HotModelTagCloudEntity(216, "EC210B"));
            dataList.add(new HotModelTagCloudEntity(108292, "EC210BLC"));
            dataList.add(new HotModelTagCloudEntity(247, "EC240B"));
            dataList.add(new HotModelTagCloudEntity(253, "EC360BLC"));
            dataList.add(new HotModelTagCloudEntity(250, "EC290BLC"));
            dataList.add(new HotModelTagCloudEntity(333, "EC460BLC"));

        }


        // Category 71 gives eight entries, starting at 526 "R55-7".
        if (categoryId == 71) {
            dataList.add(new HotModelTagCloudEntity(526, "R55-7"));
            dataList.add(new HotModelTagCloudEntity(528, "R60-7"));
            dataList.add(new HotModelTagCloudEntity(532, "R60-9"));
            dataList.add(new HotModelTagCloudEntity(353, "R215-7C"));
            dataList.add(new HotModelTagCloudEntity(208, "R215-7"));
            dataList.add(new HotModelTagCloudEntity(354, "R225LC-7"));
            dataList.add(new HotModelTagCloudEntity(356, "R305LC-7"));
            dataList.add(new HotModelTagCloudEntity(375, "R335LC-7"));

        }

        // Category 69 gives eight entries, starting at 4911 "SY55C-9".
        if (categoryId == 69) {
            dataList.add(new HotModelTagCloudEntity(4911, "SY55C-9"));
            dataList.add(new HotModelTagCloudEntity(5328, "SY60C-9"));
            dataList.add(new HotModelTagCloudEntity(357, "SY65C"));
            dataList.add(new HotModelTagCloudEntity(4913, "SY75C-8"));
            dataList.add(new HotModelTagCloudEntity(5036, "sy75c-9"));
            dataList.add(new HotModelTagCloudEntity(161, "SY135C-8"));
            dataList.add(new HotModelTagCloudEntity(158, "SY215C-8"));
            dataList.add(new HotModelTagCloudEntity(160, "SY235C-8"));

        }

        // An unknown ID such as 0 skips every block and returns the empty list created above,
        // never null.
        return dataList;
    }

}
