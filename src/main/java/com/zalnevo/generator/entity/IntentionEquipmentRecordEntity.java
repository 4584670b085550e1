package com.zalnevo.generator.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

//实体类：验机
@Entity
public class IntentionEquipmentRecordEntity {
    @Id(autoincrement = true)
    private Long id;

    private Integer IntentionId;

    private String Category;

    private String Brand;

    private String Model;

    private String Price;

    private String Tonnage;//吨位

    private String Province;

    private String City;

    private Long IntentionCreateTime;

    private Long LastUpdateTime;

    private String ImagePath1;

    private String ImagePath2;

    private String ImagePath3;

    private String Remark;

    private Integer InspectStatus;

    private String InspectStatusName;

    private Integer Hours;

    private Integer CloseStatus;

    private String IntentionOperateMsg;

    @Unique// 唯一约束
    private Long ModelCreateTime;


    @Generated(hash = 2114979176)
    public IntentionEquipmentRecordEntity(Long id, Integer IntentionId,
            String Category, String Brand, String Model, String Price,
            String Tonnage, String Province, String City, Long IntentionCreateTime,
            Long LastUpdateTime, String ImagePath1, String ImagePath2,
            String ImagePath3, String Remark, Integer InspectStatus,
            String InspectStatusName, Integer Hours, Integer CloseStatus,
            String IntentionOperateMsg, Long ModelCreateTime) {
        this.id = id;
        this.IntentionId = IntentionId;
        this.Category = Category;
        this.Brand = Brand;
        this.Model = Model;
        this.Price = Price;
        this.Tonnage = Tonnage;
        this.Province = Province;
        this.City = City;
        this.IntentionCreateTime = IntentionCreateTime;
        this.LastUpdateTime = LastUpdateTime;
        this.ImagePath1 = ImagePath1;
        this.ImagePath2 = ImagePath2;
        this.ImagePath3 = ImagePath3;
        this.Remark = Remark;
        this.InspectStatus = InspectStatus;
        this.InspectStatusName = InspectStatusName;
        this.Hours = Hours;
        this.CloseStatus = CloseStatus;
        this.IntentionOperateMsg = IntentionOperateMsg;
        this.ModelCreateTime = ModelCreateTime;
    }

    @Generated(hash = 222146785)
    public IntentionEquipmentRecordEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIntentionId() {
        return this.IntentionId;
    }

    public void setIntentionId(Integer IntentionId) {
        this.IntentionId = IntentionId;
    }

    public String getCategory() {
        return this.Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getBrand() {
        return this.Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getModel() {
        return this.Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getPrice() {
        return this.Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getTonnage() {
        return this.Tonnage;
    }

    public void setTonnage(String Tonnage) {
        this.Tonnage = Tonnage;
    }

    public String getProvince() {
        return this.Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return this.City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public Long getIntentionCreateTime() {
        return this.IntentionCreateTime;
    }

    public void setIntentionCreateTime(Long IntentionCreateTime) {
        this.IntentionCreateTime = IntentionCreateTime;
    }

    public Long getLastUpdateTime() {
        return this.LastUpdateTime;
    }

    public void setLastUpdateTime(Long LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    public String getImagePath1() {
        return this.ImagePath1;
    }

    public void setImagePath1(String ImagePath1) {
        this.ImagePath1 = ImagePath1;
    }

    public String getImagePath2() {
        return this.ImagePath2;
    }

    public void setImagePath2(String ImagePath2) {
        this.ImagePath2 = ImagePath2;
    }

    public String getImagePath3() {
        return this.ImagePath3;
    }

    public void setImagePath3(String ImagePath3) {
        this.ImagePath3 = ImagePath3;
    }

    public String getRemark() {
        return this.Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public Integer getInspectStatus() {
        return this.InspectStatus;
    }

    public void setInspectStatus(Integer InspectStatus) {
        this.InspectStatus = InspectStatus;
    }

    public String getInspectStatusName() {
        return this.InspectStatusName;
    }

    public void setInspectStatusName(String InspectStatusName) {
        this.InspectStatusName = InspectStatusName;
    }

    public Integer getHours() {
        return this.Hours;
    }

    public void setHours(Integer Hours) {
        this.Hours = Hours;
    }

    public Integer getCloseStatus() {
        return this.CloseStatus;
    }

    public void setCloseStatus(Integer CloseStatus) {
        this.CloseStatus = CloseStatus;
    }

    public String getIntentionOperateMsg() {
        return this.IntentionOperateMsg;
    }

    public void setIntentionOperateMsg(String IntentionOperateMsg) {
        this.IntentionOperateMsg = IntentionOperateMsg;
    }

    public Long getModelCreateTime() {
        return this.ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }


}
