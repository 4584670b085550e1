/*
 * Serializable photo point of a template part: it holds the template's identifiers and reference
 * images plus the captured local path, server URL and upload state for one photo. equals compares
 * identity and both image fields, and reset returns the item to its not-captured state while
 * keeping the template data.
 */
package com.fenrivo.zalnevo.userequipment.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class EquipmentTemplateSubItemEntity implements Serializable {


    private static final long serialVersionUID = 6713185323859700377L;
    private int id;
    private int partTagId;
    private String dotName;
    private String specimenImg;// 标准照片
    private String outlineImg;//轮廓照片
    private int required = 0;
    private int inside;
    private int status;
    private String imgPath;
    private String imgUrl;// 服务端返回的图片
    private int employeeId;
    private String employeeName;
    private String createTime;
    private int mPid;
    private int mImgId;

    public static int TYPE_NORMAL = 0;
    public static int TYPE_MORE = 2;
    /**
     * New items start as TYPE_NORMAL until setType is called.
     */
    private int type = TYPE_NORMAL;

    public enum UploadState{
        UPLOAD,SUCCESS,FAIL,NONE
    }

    /**
     * Starts at NONE, and reset puts it back there.
     */
    private UploadState state = UploadState.NONE;

    private int orderNo;

    /**
     * Compares only id, partTagId, imgPath and imgUrl, and needs a non-null argument.
     * TextUtils.equals treats two nulls as equal but null and "" as different, so an item just
     * reset (paths "") is not equal to an otherwise identical fresh item whose paths are null.
     */
    public boolean equals(EquipmentTemplateSubItemEntity entity){
        if(this.id==entity.getId()
                && this.partTagId==entity.getPartTagId()
                && TextUtils.equals(this.imgPath,entity.imgPath)
                && TextUtils.equals(this.imgUrl,entity.imgUrl)){
            return true;
        }else{
            return false;
        }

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

    public  void setType(int type) {
        this.type = type;
    }

    /**
     * Clears only the capture (state, imgPath and imgUrl); id, partTagId, names, reference images
     * and type stay as they were.
     */
    public void reset() {
        this.state = UploadState.NONE  ;
        this.imgPath = "";
        this.imgUrl = "";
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
