/*
 * Serializable container that groups one EquipmentAddEntity, one EquipmentTemplateEntity and a
 * list of EquipmentTemplateEntity objects. Its getters and setters store and return the references
 * as given, with no copying, defaults or checks, so every field is null until it is set.
 */
package com.fenrivo.zalnevo.userequipment.entity;

import java.io.Serializable;
import java.util.List;

public class EquipmentEntity implements Serializable {


    private static final long serialVersionUID = 6968546319835474229L;
    private EquipmentAddEntity addEntity;
    private EquipmentTemplateEntity templateEntity;
    private List<EquipmentTemplateEntity> mListImgEntity;

    public EquipmentAddEntity getAddEntity() {
        return addEntity;
    }

    public void setAddEntity(EquipmentAddEntity addEntity) {
        this.addEntity = addEntity;
    }

    public EquipmentTemplateEntity getTemplateEntity() {
        return templateEntity;
    }

    public void setTemplateEntity(EquipmentTemplateEntity templateEntity) {
        this.templateEntity = templateEntity;
    }

    public List<EquipmentTemplateEntity> getmListImgEntity() {
        return mListImgEntity;
    }

    public void setmListImgEntity(List<EquipmentTemplateEntity> mListImgEntity) {
        this.mListImgEntity = mListImgEntity;
    }
}
