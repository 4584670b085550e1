/*
 * Keeps one user's draft equipment listing in memory, restores it from SharedPreferences when
 * built and writes it back on saveCache. The draft is filled in one of two ways: from an AI
 * recognition JSON result together with the user's images, or from an existing item being edited.
 * Template image slots are then merged with uploaded or existing images. parseAiResult stores
 * imageList, which setTemplateEntity reads later, and getDotImgList merges at most once per
 * controller through bSet. Most setters write into equipmentEntity directly, so getEqData,
 * removeCache or setEditItemEntity must have created it first.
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
import com.zalnevo.generator.entity.VideoEqEntityV2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AiEquipmentDataController extends EquipmentDataController {
    /**
     * Key prefix for the cached draft; the current user's UID is appended at every use, so each
     * user has a separate draft.
     */
    private static final String EQ_CACHED_DATA_TAG = "eq_cached_data_tag_v0.3";
    private EquipmentEntity equipmentEntity;
    private SimpleEquipmenEntity editItemEntity = null;
    private Context mContext;
    private boolean isDataChanged = false;
    private boolean isCached = false;

    private List<VideoEqEntityV2> videoList;

    public AiEquipmentDataController(Context context) {
        super(context);
        mContext = context;
        // The draft is stored as a serialized string and turned back into an EquipmentEntity here;
        // the cast assumes that is what was stored under this key.
        String dataStr = SharedPrefUtil.Companion.getInst().getString(EQ_CACHED_DATA_TAG + ZalneVoGlobal.getInst().getUID());
        equipmentEntity = (EquipmentEntity) ObjectStringUtil.String2Object(dataStr);
        // Restored slots that have a local image path but are still in UPLOAD state are marked
        // FAIL. saveCache applies the same rule before writing.
        if (equipmentEntity != null && equipmentEntity.getTemplateEntity() != null && equipmentEntity.getTemplateEntity().dotTagList != null) {
            for (int i = 0; i < equipmentEntity.getTemplateEntity().dotTagList.size(); i++) {
                EquipmentTemplateSubItemEntity entity = equipmentEntity.getTemplateEntity().dotTagList.get(i);
                if (!TextUtils.isEmpty(entity.getImgPath()) && entity.getState() == EquipmentTemplateSubItemEntity.UploadState.UPLOAD) {
                    entity.setState(EquipmentTemplateSubItemEntity.UploadState.FAIL);
                }
            }
        }

        // isCached is true only when a draft was actually restored, not merely when the key
        // existed.
        if (equipmentEntity != null) {
            isCached = true;
        }
    }

    /**
     * Lazily creates an empty draft, so callers never get null.
     */
    public EquipmentEntity getEqData() {
        if (equipmentEntity == null) {
            equipmentEntity = new EquipmentEntity();
        }
        return equipmentEntity;
    }

    public void setVideoList(List<VideoEqEntityV2> videoList) {
        this.videoList = videoList;
    }

    public List<VideoEqEntityV2> getVideoList() {
        return videoList;
    }

    /**
     * With an empty result, every given image becomes a template slot as is, and no add entity is
     * set. Otherwise, a missing required key makes getString or getInt throw. The JSONException is
     * only printed, which leaves whatever was set before the failing key in place.
     */
    public void parseAiResult(String aiResultStr, List<EquipmentTemplateSubItemEntity> imgList) {
        imageList = imgList;
        if (TextUtils.isEmpty(aiResultStr)) {
            EquipmentTemplateEntity templateEntity = new EquipmentTemplateEntity();
            templateEntity.dotTagList = imgList;
            equipmentEntity.setTemplateEntity(templateEntity);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(aiResultStr);
            EquipmentAddEntity addEntity = new EquipmentAddEntity();
            // "description" is required; its absence aborts the rest of the parse.
            addEntity.setRemark(jsonObject.getString("description"));

            String productDict = jsonObject.getString("productDict");
            // JSONObject.getString turns a JSON null into the text "null", so both an empty value
            // and that text mean the field is absent.
            if (!TextUtils.isEmpty(productDict) && !TextUtils.equals("null", productDict)) {
                JSONObject dictObject = null;
                dictObject = jsonObject.getJSONObject("productDict");
                addEntity.setCategoryId(dictObject.getString("firstCategoryId"));
                addEntity.setCategoryName(dictObject.getString("firstCategoryName"));

                addEntity.setSecondCaregoryId(dictObject.getString("secondCategoryId"));
                addEntity.setSecondCaregoryName(dictObject.getString("secondCategoryName"));

                addEntity.setBrandId(dictObject.getString("brandId"));
                addEntity.mBrandName = dictObject.getString("brandName");

                addEntity.setSerialId(dictObject.getString("serialId"));
                addEntity.mSeriesName = dictObject.getString("serialName");

                addEntity.setModelId(dictObject.getString("modelId"));
                addEntity.mModelName = dictObject.getString("modelName");
            }

            // The contact phone is always the logged-in user's, not a value from the AI result.
            addEntity.setUserPhone(ZalneVoGlobal.getInst().getUser().getPhone());


            // Location is the only optional block: it is read only when "province" exists and is
            // not null. City, county and the three ids are then required.
            if(jsonObject.has("province")){
                String provinceString = jsonObject.getString("province");
                if (!TextUtils.isEmpty(provinceString) && !TextUtils.equals("null", provinceString)) {
                    addEntity.mProvinceName = provinceString;
                    addEntity.mCityName = jsonObject.getString("city");
                    addEntity.mCountyName = jsonObject.getString("county");

                    addEntity.setProvinceId(jsonObject.getString("provinceId"));
                    addEntity.setCityId(jsonObject.getString("cityId"));
                    addEntity.setCountryId(jsonObject.getString("countyId"));
                }
            }

            // Goes through setAddEntity so that isDataChanged becomes true.
            setAddEntity(addEntity);

            EquipmentTemplateEntity templateEntity = new EquipmentTemplateEntity();
            String templateIdString = jsonObject.getString("templateId");
            if (!TextUtils.isEmpty(templateIdString) && !TextUtils.equals("null", templateIdString)) {
                templateEntity.templateId = jsonObject.getInt("templateId");
            }

            // partTagId stays 0 when the result has no part tag.
            int partTagId = 0;
            String partTagIdString = jsonObject.getString("partTagId");
            if (!TextUtils.isEmpty(partTagIdString) && !TextUtils.equals("null", partTagIdString)) {
                partTagId = jsonObject.getInt("partTagId");
            }

            List<EquipmentTemplateSubItemEntity> dotEntities = new ArrayList<>();
            String dotIdString = jsonObject.getString("dotTagList");
            if (!TextUtils.isEmpty(dotIdString) && !TextUtils.equals("null", dotIdString)) {
                JSONObject dotJsonObject = jsonObject.getJSONObject("dotTagList");
                // The JSON key is the 1-based index in imgList, counting skipped entries. For
                // example, with imgList [type 10000, A, B], A takes key "2" and B takes "3". A
                // missing key throws, so the template is never set.
                for (int i = 0; i < imgList.size(); i++) {
                    // Entries of type 10000 are skipped and never become dot slots.
                    if (imgList.get(i).getType() == 10000) {
                        continue;
                    }
                    // Stops at the first image without an uploaded URL, so later images are
                    // ignored even if they have URLs.
                    if (TextUtils.isEmpty(imgList.get(i).getImgUrl())) {
                        break;
                    }
                    // The same object held in imgList is updated, not a copy, so imgList sees the
                    // new part tag and id too.
                    EquipmentTemplateSubItemEntity newItem = imgList.get(i);
                    newItem.setPartTagId(partTagId);
                    newItem.setId(dotJsonObject.getInt("" + (i + 1)));
                    dotEntities.add(newItem);
                }

            }

            // When dotTagList is absent or null, the template gets an empty slot list rather than
            // null.
            templateEntity.dotTagList = dotEntities;

            equipmentEntity.setTemplateEntity(templateEntity);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Images from the last parseAiResult call; setTemplateEntity reads them and needs this to be
     * set.
     */
    private List<EquipmentTemplateSubItemEntity> imageList;

    /**
     * Any add-entity change through this method marks the draft as changed.
     */
    public void setAddEntity(EquipmentAddEntity addEntity) {
        isDataChanged = true;
        equipmentEntity.setAddEntity(addEntity);
    }

    public void setImgListEntity(List<EquipmentTemplateEntity> list) {
        isDataChanged = true;
        equipmentEntity.setmListImgEntity(list);
    }

    /**
     * Copies image path and URL from imageList onto the slot at the same index. Type 10000 entries
     * are skipped, and the copy stops at the first image without a URL or when imageList runs out.
     * An empty or null slot list is stored unchanged.
     */
    public void setTemplateEntity(EquipmentTemplateEntity templateEntity) {
        List<EquipmentTemplateSubItemEntity> dotTagList = templateEntity.dotTagList;
        if (dotTagList != null && dotTagList.size() > 0) {
            for (int i = 0; i < dotTagList.size(); i++) {
                if (i >= imageList.size()) {
                    break;
                }
                if (imageList.get(i).getType() == 10000) {
                    continue;
                }
                if (TextUtils.isEmpty(imageList.get(i).getImgUrl())) {
                    break;
                }
                EquipmentTemplateSubItemEntity newItem = imageList.get(i);
                dotTagList.get(i).setImgPath(newItem.getImgPath());
                dotTagList.get(i).setImgUrl(newItem.getImgUrl());
            }

            // Extra images are appended as the same objects, even ones without a URL. For example,
            // with 3 slots and 5 images, images 3 and 4 are appended, giving 5 slots.
            if (dotTagList.size() < imageList.size()) {
                for (int i = dotTagList.size(); i < imageList.size(); i++) {
                    dotTagList.add(imageList.get(i));
                }
            }
        }

        equipmentEntity.setTemplateEntity(templateEntity);
    }

    /**
     * The UPLOAD-to-FAIL reset changes the live draft as well as the stored copy, so in-memory
     * slot states change on every save.
     */
    public void saveCache() {
        if (equipmentEntity != null && equipmentEntity.getTemplateEntity() != null && equipmentEntity.getTemplateEntity().dotTagList != null) {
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
     * Drops the stored draft and starts an empty one; isDataChanged is left as it was.
     */
    public void removeCache() {
        SharedPrefUtil.Companion.getInst().remove(EQ_CACHED_DATA_TAG + ZalneVoGlobal.getInst().getUID());
        isCached = false;
        equipmentEntity = new EquipmentEntity();
    }

    public boolean isDataChanged() {
        return isDataChanged;
    }

    public boolean isCached() {
        return isCached;
    }

    /**
     * Passing null only clears edit mode and keeps the current draft. Otherwise, the draft is
     * replaced by one built from the existing item, without setting isDataChanged.
     */
    public void setEditItemEntity(SimpleEquipmenEntity editItemEntity) {
        this.editItemEntity = editItemEntity;

        if (editItemEntity == null) {
            return;
        }

        equipmentEntity = new EquipmentEntity();

        EquipmentAddEntity addEntity = new EquipmentAddEntity();
        addEntity.setBrandId(this.editItemEntity.getBrandId());
        // Numeric fields from the item are turned into strings by concatenation with an empty
        // string.
        addEntity.setHours("" + this.editItemEntity.getHours());
        addEntity.setBasePrice(this.editItemEntity.getPrice());
        addEntity.setCategoryId(this.editItemEntity.getCategoryId());

        addEntity.setSecondCaregoryId(this.editItemEntity.getChildCategoryId());

        addEntity.setSerialId(this.editItemEntity.getSeriesId());

        addEntity.setModelId(this.editItemEntity.getModelId());

        addEntity.setCityId("" + this.editItemEntity.getCityId());
        addEntity.setProvinceId("" + this.editItemEntity.getProvinceId());
        addEntity.setCountryId("" + this.editItemEntity.getCountyId());
        addEntity.setOutDate("" + this.editItemEntity.getOutDate());
        addEntity.setUserPhone("" + this.editItemEntity.getAgentMobile());

        //描述信息
        addEntity.setRemark(this.editItemEntity.getUsedDesc());

        // Display strings join brand and model with "-", and province, city and county with "、".
        addEntity.mDisplayDeviceInfo = this.editItemEntity.getBrand() + "-" + this.editItemEntity.getModel();
        addEntity.mDisplayAddress = this.editItemEntity.getProvince() + "、" + this.editItemEntity.getCity() + "、" + this.editItemEntity.getCountyName();

        addEntity.mProvinceName = this.editItemEntity.getProvince();
        addEntity.mCityName = this.editItemEntity.getCity();
        addEntity.mCountyName = this.editItemEntity.getCountyName();

        addEntity.mBrandName = this.editItemEntity.getBrand();
        addEntity.mSeriesName = this.editItemEntity.getSeriesName();
        addEntity.mModelName = this.editItemEntity.getModel();
        addEntity.mCategoryName = this.editItemEntity.getCategory();
        addEntity.mSecondCategoryName = this.editItemEntity.getChildCategoryId();

        addEntity.setVideoXList(this.editItemEntity.getVideoXList());
        addEntity.setDeleteVideoXIds(this.editItemEntity.getDeleteVideoXIds());
        equipmentEntity.setAddEntity(addEntity);
    }

    public boolean isEdit() {
        return editItemEntity != null;
    }

    /**
     * Valid only when isEdit is true, because editItemEntity is dereferenced without a check.
     */
    public int getEqId() {
        return editItemEntity.getSid();
    }

    /**
     * Set by the first getDotImgList call; later calls return their argument untouched.
     */
    private boolean bSet = false;

    /**
     * When editing and the category has changed, the pid of every existing image is listed for
     * deletion; otherwise the list is empty. This expects the draft to have an add entity, which
     * setEditItemEntity provides.
     */
    public List<Integer> getDelImgList() {
        List<Integer> delList = new ArrayList<>();
        if (editItemEntity != null && !TextUtils.equals(equipmentEntity.getAddEntity().getCategoryId(), editItemEntity.getCategoryId())) {
            List<ImageEntity> imageStrList = ImageEntity.unBoxing(editItemEntity.getImageStrList());
            for (int j = 0; j < imageStrList.size(); j++) {
                delList.add(imageStrList.get(j).getPid());
            }
        }

        return delList;
    }

    /**
     * When editing in the same category, each existing image is placed into a slot. It fills an
     * empty slot whose nonzero id equals the image position, and counts as matched if that slot
     * already has the same URL. For slots with id 0, only an equal URL counts as a match. The
     * first match ends the search for that image.
     */
    public EquipmentTemplateEntity getDotImgList(EquipmentTemplateEntity templateEntity) {
        if (bSet) {
            return templateEntity;
        }

        int moreCount = 0;
        if (editItemEntity != null && TextUtils.equals(equipmentEntity.getAddEntity().getCategoryId(), editItemEntity.getCategoryId())) {
            List<ImageEntity> imageStrList = ImageEntity.unBoxing(editItemEntity.getImageStrList());
            for (int j = 0; j < imageStrList.size(); j++) {
                ImageEntity imageEntity = imageStrList.get(j);
                boolean flag = false;
                for (int i = 0; i < templateEntity.dotTagList.size(); i++) {
                    EquipmentTemplateSubItemEntity subItemEntity = templateEntity.dotTagList.get(i);
                    if (subItemEntity.getId() == imageEntity.getPosition() && subItemEntity.getId() != 0) {
                        String path = imageEntity.getPathBig();
                        if (TextUtils.isEmpty(subItemEntity.getImgUrl())) {
                            subItemEntity.setImgUrl(path);
                            subItemEntity.setState(EquipmentTemplateSubItemEntity.UploadState.SUCCESS);
                            subItemEntity.setmPid(imageEntity.getPid());
                            subItemEntity.setmImgId(imageEntity.getImgId());
                            flag = true;
                        } else {
                            if (TextUtils.equals(path, subItemEntity.getImgUrl())) {
                                flag = true;
                            }
                        }
                    } else {
                        if (subItemEntity.getId() == 0) {
                            if (TextUtils.equals(imageEntity.getPathBig(), subItemEntity.getImgUrl())) {
                                flag = true;
                            }
                        }
                    }

                    if (flag) {
                        break;
                    }
                }

                // An unmatched image becomes a new "more" slot while the quota allows. moreCount
                // counts only slots added in this call. For example, with more = 2 and three
                // unmatched images, two are appended and the third is dropped.
                if (!flag) {//没有匹配上
                    if (moreCount < templateEntity.more) {
                        EquipmentTemplateSubItemEntity subItemEntity = new EquipmentTemplateSubItemEntity();
                        subItemEntity.setType(EquipmentTemplateSubItemEntity.TYPE_MORE);
                        subItemEntity.setDotName(mContext.getString(R.string.eq_dot_more));
                        subItemEntity.setId(0);
                        subItemEntity.setPartTagId(templateEntity.id);
                        subItemEntity.setImgUrl(imageEntity.getPathBig());
                        subItemEntity.setState(EquipmentTemplateSubItemEntity.UploadState.SUCCESS);
                        subItemEntity.setmPid(imageEntity.getPid());
                        subItemEntity.setmImgId(imageEntity.getImgId());
                        templateEntity.dotTagList.add(subItemEntity);
                        moreCount++;
                    }
                }
            }
        }
        // Set even when nothing was merged, so a non-edit call also blocks later merges.
        bSet = true;

        // The slot list must be non-empty here, since its last element is read.
        EquipmentTemplateSubItemEntity lastItem = templateEntity.dotTagList.get(templateEntity.dotTagList.size() - 1);
        // A trailing empty "more" placeholder is not added if the last slot already is one.
        if (!(TextUtils.isEmpty(lastItem.getImgUrl()) && TextUtils.equals(mContext.getString(R.string.eq_dot_more), lastItem.getDotName()))) {
            // The placeholder is added only while the quota is not used up and the slot count is
            // below getMaxImgCount.
            if (moreCount < templateEntity.more && getMaxImgCount(templateEntity) > templateEntity.dotTagList.size()) {
                EquipmentTemplateSubItemEntity subItemEntity = new EquipmentTemplateSubItemEntity();
                subItemEntity.setType(EquipmentTemplateSubItemEntity.TYPE_MORE);
                subItemEntity.setDotName(mContext.getString(R.string.eq_dot_more));
                subItemEntity.setId(0);
                subItemEntity.setPartTagId(templateEntity.id);
                templateEntity.dotTagList.add(subItemEntity);
            }
        }

        return templateEntity;
    }

    /**
     * Counts the non-"more" slots and adds the "more" quota. For example, 5 fixed slots and 2
     * "more" slots with more = 3 give 5 + 3 = 8, so a list of 7 slots may still get a placeholder.
     */
    private int getMaxImgCount(EquipmentTemplateEntity templateEntity) {
        int dotCount = templateEntity.dotTagList.size();
        int maxCount = 0;
        for (int i = 0; i < dotCount; i++) {
            if (templateEntity.dotTagList.get(i).getType() == EquipmentTemplateSubItemEntity.TYPE_MORE) {
                continue;
            }

            maxCount++;
        }
        return maxCount + templateEntity.more;
    }


}
