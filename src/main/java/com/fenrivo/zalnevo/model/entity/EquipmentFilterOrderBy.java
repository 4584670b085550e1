/*
 * Supplies a fixed list of sort choices for one filter heading. The heading's label is read from
 * the string resource filter_diy_order_by. Each of the five entries shares the type "diy_order"
 * and that label, and they differ only in display name and value. Nothing is read from JSON or a
 * Parcel.
 */
package com.fenrivo.zalnevo.model.entity;

import android.content.Context;

import com.fenrivo.zalnevo.R;

import java.util.ArrayList;
import java.util.List;

public class EquipmentFilterOrderBy extends EquipmentFilterBase {
    private static final String FILTER_DIY_ORDER_BY_TYPE = "diy_order";

    /**
     * Entries come back in display order. The first and last both carry value "0", so the value
     * alone can't tell those two apart.
     */
    public static List<EquipmentFilterBase> getDiyOrderByList(Context mContext){
        String  typeName = mContext.getString(R.string.filter_diy_order_by);
        List<EquipmentFilterBase> re = new ArrayList<EquipmentFilterBase>();

        EquipmentFilterOrderBy defaultOrder = new EquipmentFilterOrderBy();
        defaultOrder.setName("默认");
        defaultOrder.setType(FILTER_DIY_ORDER_BY_TYPE);
        defaultOrder.setTypeName(typeName);
        defaultOrder.setValue("0");
        re.add(defaultOrder);

        EquipmentFilterOrderBy price = new EquipmentFilterOrderBy();
        price.setName("价格");
        price.setType(FILTER_DIY_ORDER_BY_TYPE);
        price.setTypeName(typeName);
        price.setValue("2");
        re.add(price);

        EquipmentFilterOrderBy hours = new EquipmentFilterOrderBy();
        hours.setName("小时数");
        hours.setType(FILTER_DIY_ORDER_BY_TYPE);
        hours.setTypeName(typeName);
        hours.setValue("4");
        re.add(hours);

        EquipmentFilterOrderBy integrity = new EquipmentFilterOrderBy();
        integrity.setName("完整度");
        integrity.setType(FILTER_DIY_ORDER_BY_TYPE);
        integrity.setTypeName(typeName);
        integrity.setValue("6");
        re.add(integrity);

        // Reusing the variable creates a new object. The first entry, already added to the list,
        // keeps its own name.
        defaultOrder = new EquipmentFilterOrderBy();
        defaultOrder.setName("发布时间");
        defaultOrder.setType(FILTER_DIY_ORDER_BY_TYPE);
        defaultOrder.setTypeName(typeName);
        defaultOrder.setValue("0");
        re.add(defaultOrder);
        return re;
    }


}
