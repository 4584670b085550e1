/*
 * Builds filter option lists in code rather than from JSON. getDiyUserGroupList returns three
 * user-group choices, whose values are "0", "1" and "2" in that order. getDiyOtherByList returns
 * the entries of the "other" filter, labelled from the string resource filter_diy_other. Its last
 * entry is named with USER_GROUP_TYPE, the same text that each user-group choice uses as its
 * typeName.
 */
package com.fenrivo.zalnevo.model.entity;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.zalnevo.R;

import java.util.ArrayList;
import java.util.List;

public class EquipmentFilterOther extends EquipmentFilterBase {

    /**
     * Type shared by every entry from getDiyUserGroupList. It is public, unlike the other two
     * constants.
     */
    public static final String FILTER_DIY_ORHER_USER_GROUP_TYPE = "diy_user_group";

    private static final String FILTER_DIY_OTHER_TYPE = "diy_other";

    private static final String USER_GROUP_TYPE = "类型";

    /**
     * Returns a new list on each call, so callers may change it without affecting later calls.
     */
    public static List<EquipmentFilterBase> getDiyUserGroupList(){

        List<EquipmentFilterBase> re = new ArrayList<EquipmentFilterBase>();
        EquipmentFilterBase noLimits = new EquipmentFilterOther();
        noLimits.setName("不限");
        noLimits.setType(FILTER_DIY_ORHER_USER_GROUP_TYPE);
        noLimits.setTypeName(USER_GROUP_TYPE);
        noLimits.setValue(Integer.toString(0));
        re.add(noLimits);

        EquipmentFilterBase person = new EquipmentFilterOther();
        person.setName("个人");
        person.setType(FILTER_DIY_ORHER_USER_GROUP_TYPE);
        person.setTypeName(USER_GROUP_TYPE);
        person.setValue(Integer.toString(1));
        re.add(person);

        EquipmentFilterBase business = new EquipmentFilterOther();
        business.setName("商家");
        business.setType(FILTER_DIY_ORHER_USER_GROUP_TYPE);
        business.setTypeName(USER_GROUP_TYPE);
        business.setValue(Integer.toString(2));
        re.add(business);
        return re;
    }

    /**
     * Adds an entry for hours and for mainParam only when each is non-empty, then always appends
     * the user-group entry. The list therefore holds one to three items; for hours "" and
     * mainParam "X" it is the "X" entry then the user-group entry. No value is set on any of these
     * entries.
     */
    public static List<EquipmentFilterBase> getDiyOtherByList(Context mContext,String hours,String mainParam){
        String  typeName = mContext.getString(R.string.filter_diy_other);
        List<EquipmentFilterBase> re = new ArrayList<EquipmentFilterBase>();

        if(!TextUtils.isEmpty(hours)){
            EquipmentFilterOther hoursOrder = new EquipmentFilterOther();
            hoursOrder.setName(hours);
            hoursOrder.setType(FILTER_DIY_OTHER_TYPE);
            hoursOrder.setTypeName(typeName);
            re.add(hoursOrder);
        }
        if(!TextUtils.isEmpty(mainParam)) {
            EquipmentFilterOther priceOrder = new EquipmentFilterOther();
            priceOrder.setName(mainParam);
            priceOrder.setType(FILTER_DIY_OTHER_TYPE);
            priceOrder.setTypeName(typeName);
            re.add(priceOrder);
        }
        // Appended unconditionally, so the list is never empty.
        EquipmentFilterOther userOrder = new EquipmentFilterOther();
        userOrder.setName(USER_GROUP_TYPE);
        userOrder.setType(FILTER_DIY_OTHER_TYPE);
        userOrder.setTypeName(typeName);
        re.add(userOrder);

        return re;
    }
}
