/*
 * Serializable template part held in public fields, with a list of sub-items and an equality check
 * based on creation time and those sub-items taken in order.
 */
package com.fenrivo.zalnevo.userequipment.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class EquipmentTemplateEntity implements Serializable{
    private static final long serialVersionUID = 3541691706808790818L;
    public int id;
    public int templateId;
    public int orderNo;
    public int employeeId;
    public String createTime;
    public String partName;
    public String tips;
    public String remark;
    public int status;
    public int more;

    public List<EquipmentTemplateSubItemEntity> dotTagList;

    /**
     * Overloads rather than overrides Object.equals, and needs a non-null argument. Two entities
     * are equal only when createTime matches and both dotTagList lists are non-null, the same size
     * and pairwise equal in order, so an entity with a null dotTagList is never equal even to
     * itself.
     */
    public boolean equals(EquipmentTemplateEntity entity){
        if(!TextUtils.equals(createTime,entity.createTime)){
            return false;
        }

        if(dotTagList==null){
            return false;
        }

        if(entity.dotTagList==null||entity.dotTagList.size()!=dotTagList.size()){
            return false;
        }

        for(int i = 0;i<dotTagList.size();i++){
            if(!dotTagList.get(i).equals(entity.dotTagList.get(i))){
                return false;
            }
        }

        return true;
    }
}
