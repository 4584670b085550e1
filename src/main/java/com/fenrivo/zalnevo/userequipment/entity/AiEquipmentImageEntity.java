/*
 * Holds one image-capture item: the descriptive fields filled from outside, plus the local image
 * path, remote URL and upload state that change as the user captures and uploads. reset clears the
 * local and remote image and returns the state to NONE. equals compares identity fields and both
 * image locations, so an item counts as changed once either image location differs.
 */
package com.fenrivo.zalnevo.userequipment.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 智能配对中的单个采图项
 */
public class AiEquipmentImageEntity implements Serializable {
    /**
     * Java serialization checks this fixed value, so serialized forms stay readable while it is
     * unchanged and fail to deserialize once it is changed.
     */
    private static final long serialVersionUID = 6713185323859700377L;
    /**
     * These are public and non-final, so any code can reassign them; type is compared against
     * whatever they hold at that moment.
     */
    public static int TYPE_MORE = 2;
    public static int TYPE_NORMAL = 0;
    /**
     * 采图项ID
     */
    private int id;
    /**
     * 部位标签ID
     */
    private int partTagId;
    /**
     * 点名称
     */
    private String dotName;
    /**
     * 是否必填：0 非必填，默认；1 必填
     */
    private int required = 0;
    /**
     * 是否内部点：0 非内部点；1 内部点
     */
    private int inside;
    /**
     * 用户采集状态
     */
    private int status;
    /**
     * 图片类型：TYPE_NORMAL 普通图片；TYPE_MORE 猜多图片
     */
    private int type = 0;
    private String employeeName;
    private int employeeId;
    /**
     * 范例图（完整图）
     */
    private String specimenImg;
    private String imgUrl;
    /**
     * AI智能配对轮廓图
     */
    private String outlineImg;
    /**
     * AI智能配对采集用户最后一次上传的本地图
     */
    private String imgPath;

    private String createTime;
    private int orderNo;
    /**
     * A new item starts as NONE, the same state reset returns it to.
     */
    private UploadState state = UploadState.NONE;
    /**
     * 使用父id和子id来设置父子关系
     */
    private int mPid;
    private int mImgId;

    /**
     * Of the four values, only NONE is assigned in the shown code, as the default and in reset;
     * the other three are set from outside through setState.
     */
    public enum UploadState {
        /**
         * 上传中
         * 上传成功
         * 上传失败
         * 除了以上三个状态，其他情况就是点未上传
         */
        UPLOAD, SUCCESS, FAIL, NONE
    }

    /**
     * 比较两个相机item是否相等
     */
    public boolean equals(AiEquipmentImageEntity entity) {
        return id == entity.getId() &&
                partTagId == entity.getPartTagId() &&
                TextUtils.equals(imgPath, entity.imgPath) &&
                TextUtils.equals(imgUrl, entity.imgUrl);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPartTagId() {
        return partTagId;
    }

    public void setPartTagId(int partTagId) {
        this.partTagId = partTagId;
    }

    public String getDotName() {
        return dotName;
    }

    public void setDotName(String dotName) {
        this.dotName = dotName;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getInside() {
        return inside;
    }

    public void setInside(int inside) {
        this.inside = inside;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSpecimenImg() {
        return specimenImg;
    }

    public void setSpecimenImg(String specimenImg) {
        this.specimenImg = specimenImg;
    }

    public String getOutlineImg() {
        return outlineImg;
    }

    public void setOutlineImg(String outlineImg) {
        this.outlineImg = outlineImg;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The paths become "" rather than null. For example, after reset an item and a fresh item with
     * a null imgPath are not equal under equals, because TextUtils.equals(null, "") is false.
     */
    public void reset() {
        state = UploadState.NONE;
        imgPath = "";
        imgUrl = "";
    }

    public int getmPid() {
        return mPid;
    }

    public void setmPid(int mPid) {
        this.mPid = mPid;
    }

    public int getmImgId() {
        return mImgId;
    }

    public void setmImgId(int mImgId) {
        this.mImgId = mImgId;
    }
}
