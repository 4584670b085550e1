/*
 * Holds the equipment form being filled in and keeps it in shared preferences under a key that
 * includes the user ID. The constructor restores any cached entity, the setters change it,
 * saveCache writes it back and removeCache deletes it. Setting an edit item turns on edit mode and
 * rebuilds the form from that item. In edit mode, getDelImgList reports the images to delete when
 * the category has changed, and getDotImgList merges the item's existing images into a template's
 * photo slots once.
 */
package com.fenrivo.zalnevo.userequipment.controller;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentAddEntity;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentEntity;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateEntity;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateSubItemEntity;
import com.zalnevo.generator.entity.SimpleEquipmenEntity;

import java.util.ArrayList;
import java.util.List;

public class EquipmentDataController {
    /**
     * May be null until getEqData, a cache read, setEditItemEntity or removeCache creates it;
     * setAddEntity, setImgListEntity and setTemplateEntity need it to be non-null.
     */
    private EquipmentEntity equipmentEntity;
    /**
     * Set only by setAddEntity and setImgListEntity, and never reset here, not even by
     * removeCache.
     */
    private boolean isDataChanged = false;
    private boolean isCached = false;
    private Context mContext;

    /**
     * The user ID is appended to this tag, so each user gets a separate cache entry.
     */
    private static final String EQ_CACHED_DATA_TAG = "eq_cached_data_tag_v0.2";

    public EquipmentDataController(Context context) {
        this.mContext = context;

        // A null result leaves isCached false, and getEqData later creates a fresh entity.
        equipmentEntity = (EquipmentEntity) ObjectStringUtil.String2Object(
                SharedPrefUtil.Companion.getInst().getString(EQ_CACHED_DATA_TAG + ZalneVoGlobal.getInst().getUID()));
        if(equipmentEntity != null && equipmentEntity.getTemplateEntity() != null && equipmentEntity.getTemplateEntity().dotTagList != null) {
            for (int i = 0; i < equipmentEntity.getTemplateEntity().dotTagList.size(); i++) {
                EquipmentTemplateSubItemEntity entity = equipmentEntity.getTemplateEntity().dotTagList.get(i);
                // A slot that has a local image path but was saved in the UPLOAD state is marked
                // FAIL, so it shows as a failed upload rather than one in progress.
                if (!TextUtils.isEmpty(entity.getImgPath()) && entity.getState() == EquipmentTemplateSubItemEntity.UploadState.UPLOAD) {
                    entity.setState(EquipmentTemplateSubItemEntity.UploadState.FAIL);
                }
            }
        }
        if(equipmentEntity != null){
            isCached = true;
        }
    }

    public EquipmentEntity getEqData(){
        // Creates an empty entity on first use, so callers always get a non-null result.
        if(equipmentEntity ==null){
            equipmentEntity = new EquipmentEntity();
        }
        return equipmentEntity;
    }

    public void setAddEntity(EquipmentAddEntity entity){
        isDataChanged = true;
        equipmentEntity.setAddEntity(entity);
    }

    public void setImgListEntity(List<EquipmentTemplateEntity> list){
        isDataChanged = true;
        equipmentEntity.setmListImgEntity(list);
    }

    /**
     * Unlike the other two setters, this one does not set isDataChanged.
     */
    public void setTemplateEntity(EquipmentTemplateEntity templateEntity){
        equipmentEntity.setTemplateEntity(templateEntity);
    }

    /**
     * 保存缓存数据
     */
    public void saveCache(){
        // Applies the same UPLOAD-to-FAIL reset as the constructor before serialising, so the
        // stored copy has no slot with an image path left in UPLOAD.
        if(equipmentEntity != null && equipmentEntity.getTemplateEntity() != null && equipmentEntity.getTemplateEntity().dotTagList != null) {
            for (int i = 0; i < equipmentEntity.getTemplateEntity().dotTagList.size(); i++) {
                EquipmentTemplateSubItemEntity entity = equipmentEntity.getTemplateEntity().dotTagList.get(i);
                if (!TextUtils.isEmpty(entity.getImgPath()) && entity.getState() == EquipmentTemplateSubItemEntity.UploadState.UPLOAD) {
                    entity.setState(EquipmentTemplateSubItemEntity.UploadState.FAIL);
                }
            }
        }
        SharedPrefUtil.Companion.getInst().putString(EQ_CACHED_DATA_TAG + ZalneVoGlobal.getInst().getUID(), ObjectStringUtil.Object2String(equipmentEntity));
    }

    /**
     * 删除缓存数据
     */
    public void removeCache(){
        SharedPrefUtil.Companion.getInst().remove(EQ_CACHED_DATA_TAG + ZalneVoGlobal.getInst().getUID());
        isCached = false;
        // A fresh entity replaces the old one so later setters have a non-null target;
        // isDataChanged keeps its value.
        equipmentEntity = new EquipmentEntity();
   }

    public boolean isDataChanged() {
        return isDataChanged;
    }

    public boolean isCached(){
        return isCached;
    }

    private SimpleEquipmenEntity editItemEntity = null;
    /**
     * 设置编辑状态使用的数据
     * @param entity
     */
    public void setEditItemEntity(SimpleEquipmenEntity entity){
        editItemEntity = entity;
        // A null item turns edit mode off and leaves the current entity untouched.
        if(editItemEntity == null){
            return;
        }
        // The whole form is replaced, so any cached or earlier entered data gives way to the
        // edited item's values.
        equipmentEntity = new EquipmentEntity();
        EquipmentAddEntity addEntity = new EquipmentAddEntity();
        addEntity.setBrandId(editItemEntity.getBrandId());
        // Values are turned into strings by concatenation with an empty string.
        addEntity.setHours(""+editItemEntity.getHours());
        addEntity.setBasePrice(editItemEntity.getPrice());
        addEntity.setCategoryId(editItemEntity.getCategoryId());
        addEntity.setSecondCaregoryId(editItemEntity.getChildCategoryId());
        addEntity.setSerialId(editItemEntity.getSeriesId());
        addEntity.setModelId(editItemEntity.getModelId());
        addEntity.setCityId(""+editItemEntity.getCityId());
        addEntity.setProvinceId(""+editItemEntity.getProvinceId());
        addEntity.setCountryId(""+editItemEntity.getCountyId());
        addEntity.setOutDate(""+editItemEntity.getOutDate());
        addEntity.setUserPhone(""+editItemEntity.getAgentMobile());
        addEntity.setRemark(editItemEntity.getUsedDesc());

        addEntity.mDisplayDeviceInfo = editItemEntity.getBrand()+"-"+editItemEntity.getModel();
        // Joins province, city and county with the 、 separator, giving for example A、B、C.
        addEntity.mDisplayAddress = editItemEntity.getProvince() + "、"+editItemEntity.getCity() + "、"+ editItemEntity.getCountyName();
        addEntity.mProvinceName = editItemEntity.getProvince();
        addEntity.mCityName = editItemEntity.getCity();
        addEntity.mCountyName = editItemEntity.getCountyName();

        addEntity.mBrandName = editItemEntity.getBrand();
        addEntity.mSeriesName = editItemEntity.getSeriesName();
        addEntity.mModelName = editItemEntity.getModel();
        addEntity.mCategoryName = editItemEntity.getCategory();
        addEntity.mSecondCategoryName = editItemEntity.getChildCategoryId();

        addEntity.setVideoXList(editItemEntity.getVideoXList());
        addEntity.setDeleteVideoXIds(editItemEntity.getDeleteVideoXIds());
        equipmentEntity.setAddEntity(addEntity);
    }

    /**
     * 当前页面是否处于编辑状态
     * @return true   处于编辑状态
     *         false  非编辑状态
     */
    public boolean isEdit(){
        // Edit mode is on exactly while an edit item is set.
        return (editItemEntity !=null) ? true : false;
    }

    /**
     * edit模式下获取  设备ID
     * @return
     */
    public int getEqId(){
        // Only valid in edit mode; with no edit item set, this dereferences null.
        return editItemEntity.getSid();
    }

    /**
     * edit模式下分类变换会用到
     * @return
     */
    public List<Integer> getDelImgList(){
        // Returns a new list on each call, and the list is empty outside edit mode.
        List<Integer> list = new ArrayList<>();
        if(editItemEntity == null){
            return list;
        }
        // If the form's category differs from the edited item's category, every image of the item
        // is listed by pid; if the category is unchanged, the list stays empty.
        if (!TextUtils.equals(equipmentEntity.getAddEntity().getCategoryId(), editItemEntity.getCategoryId())){

            List<ImageEntity> editImgList = ImageEntity.unBoxing(editItemEntity.getImageStrList());
            for (int i=0;i<editImgList.size();i++){
                list.add(editImgList.get(i).getPid());
            }
            return list;

        }
        return list;
    }

    /**
     * Makes getDotImgList merge the edited images only on its first call; later calls return their
     * argument unchanged.
     */
    private boolean bSet = false;
    /**
     * edit模式下根据参数生成对应的图片列表
     * @param origin
     * @return
     */
    public EquipmentTemplateEntity getDotImgList(EquipmentTemplateEntity origin) {
        if(bSet){
            return origin;
        }
        int moreCount = 0;
        // Images are merged only in edit mode and only while the form keeps the edited item's
        // category.
        if (editItemEntity != null
                && TextUtils.equals(equipmentEntity.getAddEntity().getCategoryId(), editItemEntity.getCategoryId())) {
            List<ImageEntity> editImgList = ImageEntity.unBoxing(editItemEntity.getImageStrList());
            for (int i = 0; i < editImgList.size(); i++) {
                ImageEntity entity = editImgList.get(i);
                boolean isExit = false;
                // Scans the slots for one that already holds this image or can take it, and stops
                // at the first such slot.
                for (int index = 0; index < origin.dotTagList.size(); index++) {
                    EquipmentTemplateSubItemEntity item = origin.dotTagList.get(index);
                    //文字标题
                    if (item.getId() == entity.getPosition() && item.getId() != 0) {
                        // A named slot (non-zero id equal to the image position) takes the image
                        // if it is empty and becomes SUCCESS with the image's pid and imgId. If it
                        // already holds this URL, the image counts as present. If it holds a
                        // different URL, the scan goes on.
                        String editImgUrl = entity.getPathBig();
                        //初次
                        if (TextUtils.isEmpty(item.getImgUrl())) {
                            item.setImgUrl(editImgUrl);
                            item.setState(EquipmentTemplateSubItemEntity.UploadState.SUCCESS);
                            item.setmPid(entity.getPid());
                            item.setmImgId(entity.getImgId());
                            isExit = true;
                            //重复
                        } else if (TextUtils.equals(editImgUrl, item.getImgUrl())) {
                            isExit = true;
                        }
                    } else if(item.getId() == 0 && TextUtils.equals(entity.getPathBig(), item.getImgUrl())){
                        isExit = true;
                    }

                    if (isExit) {
                        break;
                    }
                }

                // An image with no matching slot is appended as an extra TYPE_MORE slot, with at
                // most origin.more added per call.
                if (!isExit && moreCount < origin.more) {
                    EquipmentTemplateSubItemEntity itemEntity = new EquipmentTemplateSubItemEntity();
                    itemEntity.setType(EquipmentTemplateSubItemEntity.TYPE_MORE);
                    itemEntity.setDotName(mContext.getString(R.string.eq_dot_more));
                    itemEntity.setId(0);
                    itemEntity.setPartTagId(origin.id);
                    itemEntity.setImgUrl(entity.getPathBig());
                    itemEntity.setState(EquipmentTemplateSubItemEntity.UploadState.SUCCESS);
                    itemEntity.setmPid(entity.getPid());
                    itemEntity.setmImgId(entity.getImgId());
                    origin.dotTagList.add(itemEntity);
                    moreCount++;
                }

            }
        }
        // Set before the trailing-slot step, so that step also runs only once.
        bSet = true;
        // Assumes dotTagList is not empty.
        EquipmentTemplateSubItemEntity itemEntity = origin.dotTagList.get(origin.dotTagList.size() - 1);
        // Because && binds tighter than ||, this returns when the last slot is already an empty
        // extra slot, or when the list has reached its maximum size.
        if(TextUtils.isEmpty(itemEntity.getImgUrl()) &&
                TextUtils.equals(mContext.getString(R.string.eq_dot_more),itemEntity.getDotName())
                || getMaxImgCount(origin) == origin.dotTagList.size()){
            return origin;
        }
        // Otherwise one empty extra slot is appended for another photo. Example: 3 named slots and
        // more = 2 give a maximum of 5. After one unmatched image is appended, the list holds 4
        // entries and moreCount is 1, so this adds an empty fifth slot.
        if (moreCount < origin.more && getMaxImgCount(origin) > origin.dotTagList.size()) {
            EquipmentTemplateSubItemEntity itemItemEntity = new EquipmentTemplateSubItemEntity();
            itemItemEntity.setType(EquipmentTemplateSubItemEntity.TYPE_MORE);
            itemItemEntity.setDotName(mContext.getString(R.string.eq_dot_more));
            itemItemEntity.setId(0);
            itemItemEntity.setPartTagId(origin.id);
            origin.dotTagList.add(itemItemEntity);
        }

        return origin;
    }

    /**
     * 部位标签总数量
     * @param origin
     * @return
     */
    private int getMaxImgCount(EquipmentTemplateEntity origin){
        // Only non-TYPE_MORE slots are counted before origin.more is added, so extra slots already
        // in the list do not raise the limit: 3 named slots plus 2 extra ones with more = 2 still
        // give 5.
        int size = origin.dotTagList.size();
        int count= 0;
        for (int i=0;i<size;i++){
            if(origin.dotTagList.get(i).getType()!= EquipmentTemplateSubItemEntity.TYPE_MORE){
                count++;
            }
        }
        return count + origin.more;
    }
}
