package com.zalnevo.generator.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

//实体类：我的修配类记录
@Entity
public class MyRepairShopRecordEntity {

    @Id(autoincrement = true)
    private Long id;

    private Integer ShopId;

    private String TypeStr;
    private String Name;
    private String Address;
    private String Longitude;
    private String Latitude;
    private String ImgMid;
    private String ImgSma;
    private String LatesMsg;
    private Boolean CanUp;
    private Boolean CanDown;
    private Boolean CanEdit;
    private Integer PhotoCount;

    private Long ModelCreateTime;


    public MyRepairShopRecordEntity(Long id, Integer shopId, String typeStr, String name, String address, String longitude, String latitude, String imgMid, String imgSma, String latesMsg, Boolean canUp, Boolean canDown, Boolean canEdit, Integer photoCount, Long modelCreateTime) {
        this.id = id;
        ShopId = shopId;
        TypeStr = typeStr;
        Name = name;
        Address = address;
        Longitude = longitude;
        Latitude = latitude;
        ImgMid = imgMid;
        ImgSma = imgSma;
        LatesMsg = latesMsg;
        CanUp = canUp;
        CanDown = canDown;
        CanEdit = canEdit;
        PhotoCount = photoCount;
        ModelCreateTime = modelCreateTime;
    }

    @Generated(hash = 105220550)
    public MyRepairShopRecordEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getShopId() {
        return this.ShopId;
    }

    public void setShopId(Integer ShopId) {
        this.ShopId = ShopId;
    }

    public String getTypeStr() {
        return this.TypeStr;
    }

    public void setTypeStr(String TypeStr) {
        this.TypeStr = TypeStr;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getLongitude() {
        return this.Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return this.Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getImgMid() {
        return this.ImgMid;
    }

    public void setImgMid(String ImgMid) {
        this.ImgMid = ImgMid;
    }

    public String getImgSma() {
        return this.ImgSma;
    }

    public void setImgSma(String ImgSma) {
        this.ImgSma = ImgSma;
    }

    public String getLatesMsg() {
        return this.LatesMsg;
    }

    public void setLatesMsg(String LatesMsg) {
        this.LatesMsg = LatesMsg;
    }

    public Boolean getCanUp() {
        return this.CanUp;
    }

    public void setCanUp(Boolean CanUp) {
        this.CanUp = CanUp;
    }

    public Boolean getCanDown() {
        return this.CanDown;
    }

    public void setCanDown(Boolean CanDown) {
        this.CanDown = CanDown;
    }

    public Boolean getCanEdit() {
        return this.CanEdit;
    }

    public void setCanEdit(Boolean CanEdit) {
        this.CanEdit = CanEdit;
    }

    public Integer getPhotoCount() {
        return this.PhotoCount;
    }

    public void setPhotoCount(Integer PhotoCount) {
        this.PhotoCount = PhotoCount;
    }

    public Long getModelCreateTime() {
        return this.ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }



}
