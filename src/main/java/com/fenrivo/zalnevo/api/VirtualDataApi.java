/*
 * Builds a fixed list of filter and search entries in memory, with no network call and no inputs.
 * getAllList creates fresh VirtualDataEntity objects and appends them in a set order: five "price"
 * entries, four "brand" entries, one "toSearch" entry and five "tonnage" entries, fifteen in all.
 * Every entry except the "toSearch" one has the same parent, with parentId "4", the same
 * parentName and parentType "category".
 */
package com.fenrivo.zalnevo.api;

import com.fenrivo.zalnevo.entity.VirtualDataEntity;

import java.util.ArrayList;
import java.util.List;

public class VirtualDataApi {

    /**
     * Returns a new ArrayList of new entities on each call, so a caller that sorts, filters or
     * edits the result does not change what later calls return. The list order is exactly the
     * order of the add calls below.
     */
    public List<VirtualDataEntity> getAllList(){
        List<VirtualDataEntity> list = new ArrayList<>();
        VirtualDataEntity virtualDataEntity = new VirtualDataEntity();

        // Price entries use ids shaped like "1_x" and give name and value the same text, so
        // reading either gives the same result.
        virtualDataEntity.setId("1_1");
        virtualDataEntity.setName("10万以下");
        virtualDataEntity.setType("price");
        virtualDataEntity.setParentId("4");
        virtualDataEntity.setParentName("挖掘机");
        virtualDataEntity.setParentType("category");
        virtualDataEntity.setValue("10万以下");
        list.add(virtualDataEntity);

        VirtualDataEntity virtualDataEntity1 = new VirtualDataEntity();
        // The price ids run "1_1", "1_21", "1_22", "1_3", "1_41"; they are not consecutive
        // numbers. Compared as strings they still sort in this same order, because '1' < '2' < '3'
        // < '4' at the first differing character.
        virtualDataEntity1.setId("1_21");
        virtualDataEntity1.setName("10-20万");
        virtualDataEntity1.setType("price");
        virtualDataEntity1.setParentId("4");
        virtualDataEntity1.setParentName("挖掘机");
        virtualDataEntity1.setParentType("category");
        virtualDataEntity1.setValue("10-20万");
        list.add(virtualDataEntity1);

        VirtualDataEntity virtualDataEntity2 = new VirtualDataEntity();
        virtualDataEntity2.setId("1_22");
        virtualDataEntity2.setName("20-30万");
        virtualDataEntity2.setType("price");
        virtualDataEntity2.setParentId("4");
        virtualDataEntity2.setParentName("挖掘机");
        virtualDataEntity2.setParentType("category");
        virtualDataEntity2.setValue("20-30万");
        list.add(virtualDataEntity2);

        VirtualDataEntity virtualDataEntity3 = new VirtualDataEntity();
        virtualDataEntity3.setId("1_3");
        virtualDataEntity3.setName("30-50万");
        virtualDataEntity3.setType("price");
        virtualDataEntity3.setParentId("4");
        virtualDataEntity3.setParentName("挖掘机");
        virtualDataEntity3.setParentType("category");
        virtualDataEntity3.setValue("30-50万");
        list.add(virtualDataEntity3);

        VirtualDataEntity virtualDataEntity4 = new VirtualDataEntity();
        virtualDataEntity4.setId("1_41");
        virtualDataEntity4.setName("50万以上");
        virtualDataEntity4.setType("price");
        virtualDataEntity4.setParentId("4");
        virtualDataEntity4.setParentName("挖掘机");
        virtualDataEntity4.setParentType("category");
        virtualDataEntity4.setValue("50万以上");
        list.add(virtualDataEntity4);

        VirtualDataEntity virtualDataEntity5 = new VirtualDataEntity();
        // Brand entries switch to plain numeric ids such as "93". An id alone does not tell which
        // type an entry is, so read getType for that.
        virtualDataEntity5.setId("93");
        virtualDataEntity5.setName("小松");
        virtualDataEntity5.setType("brand");
        virtualDataEntity5.setParentId("4");
        virtualDataEntity5.setParentName("挖掘机");
        virtualDataEntity5.setParentType("category");
        virtualDataEntity5.setValue("小松");
        list.add(virtualDataEntity5);

        VirtualDataEntity virtualDataEntity6 = new VirtualDataEntity();
        virtualDataEntity6.setId("48");
        virtualDataEntity6.setName("卡特彼勒");
        virtualDataEntity6.setType("brand");
        virtualDataEntity6.setParentId("4");
        virtualDataEntity6.setParentName("挖掘机");
        virtualDataEntity6.setParentType("category");
        virtualDataEntity6.setValue("卡特彼勒");
        list.add(virtualDataEntity6);

        VirtualDataEntity virtualDataEntity7 = new VirtualDataEntity();
        virtualDataEntity7.setId("68");
        virtualDataEntity7.setName("日立");
        virtualDataEntity7.setType("brand");
        virtualDataEntity7.setParentId("4");
        virtualDataEntity7.setParentName("挖掘机");
        virtualDataEntity7.setParentType("category");
        virtualDataEntity7.setValue("日立");
        list.add(virtualDataEntity7);

        VirtualDataEntity virtualDataEntity8 = new VirtualDataEntity();
        virtualDataEntity8.setId("78");
        virtualDataEntity8.setName("神钢");
        virtualDataEntity8.setType("brand");
        virtualDataEntity8.setParentId("4");
        virtualDataEntity8.setParentName("挖掘机");
        virtualDataEntity8.setParentType("category");
        virtualDataEntity8.setValue("神钢");
        list.add(virtualDataEntity8);

        VirtualDataEntity virtualDataEntity9 = new VirtualDataEntity();
        // The single "toSearch" entry sets only name, type and value. Its id and all three parent
        // fields are never set here, so they hold whatever a new VirtualDataEntity starts with.
        virtualDataEntity9.setName("卡特320D");
        virtualDataEntity9.setType("toSearch");
        virtualDataEntity9.setValue("卡特320D");
        list.add(virtualDataEntity9);

        VirtualDataEntity virtualDataEntity10 = new VirtualDataEntity();
        virtualDataEntity10.setId("5_1");
        // Tonnage names hold a newline that splits a group label from the range, while value keeps
        // only the range. Here name is two lines and value equals its second line, which holds for
        // all five tonnage entries.
        virtualDataEntity10.setName("小挖\n6吨以下");
        virtualDataEntity10.setType("tonnage");
        virtualDataEntity10.setParentId("4");
        virtualDataEntity10.setParentName("挖掘机");
        virtualDataEntity10.setParentType("category");
        virtualDataEntity10.setValue("6吨以下");
        list.add(virtualDataEntity10);

        VirtualDataEntity virtualDataEntity11 = new VirtualDataEntity();
        virtualDataEntity11.setId("5_2");
        virtualDataEntity11.setName("小挖\n6-9吨");
        virtualDataEntity11.setType("tonnage");
        virtualDataEntity11.setParentId("4");
        virtualDataEntity11.setParentName("挖掘机");
        virtualDataEntity11.setParentType("category");
        virtualDataEntity11.setValue("6-9吨");
        list.add(virtualDataEntity11);

        VirtualDataEntity virtualDataEntity12 = new VirtualDataEntity();
        virtualDataEntity12.setId("5_3");
        virtualDataEntity12.setName("中挖\n10-19吨");
        virtualDataEntity12.setType("tonnage");
        virtualDataEntity12.setParentId("4");
        virtualDataEntity12.setParentName("挖掘机");
        virtualDataEntity12.setParentType("category");
        virtualDataEntity12.setValue("10-19吨");
        list.add(virtualDataEntity12);

        VirtualDataEntity virtualDataEntity13 = new VirtualDataEntity();
        virtualDataEntity13.setId("5_4");
        virtualDataEntity13.setName("中挖\n20-29吨");
        virtualDataEntity13.setType("tonnage");
        virtualDataEntity13.setParentId("4");
        virtualDataEntity13.setParentName("挖掘机");
        virtualDataEntity13.setParentType("category");
        virtualDataEntity13.setValue("20-29吨");
        list.add(virtualDataEntity13);

        VirtualDataEntity virtualDataEntity14 = new VirtualDataEntity();
        // Tonnage ids run "5_1" to "5_5" in the same order as the ranges grow.
        virtualDataEntity14.setId("5_5");
        virtualDataEntity14.setName("大挖\n30吨以上");
        virtualDataEntity14.setType("tonnage");
        virtualDataEntity14.setParentId("4");
        virtualDataEntity14.setParentName("挖掘机");
        virtualDataEntity14.setParentType("category");
        virtualDataEntity14.setValue("30吨以上");
        list.add(virtualDataEntity14);

        // The list always has fifteen entries; its size and order change only by editing the
        // blocks above.
        return list;
    }


}
