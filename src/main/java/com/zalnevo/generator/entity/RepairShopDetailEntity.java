package com.zalnevo.generator.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

//实体类：修配厂的详情
@Entity
public class RepairShopDetailEntity {

    @Id(autoincrement = true)
    private Long id;

    private Integer Rid;

    private Integer Type;

    private String TypeAttribute;

    private String TypeStr;

    private String Name;//标题

    private String ServiceItemList;//供货项目--[挖机、压路机、推土机、装载机]



    private Integer ProvinceId;

    private String ProvinceName;

    private Integer CityId;

    private String CityName;

    private Integer CountyId;

    private String CountyName;

    private String Address;

    private String Longitude;

    private String Latitude;



    private String ImgStrList;

    private String LiceseImg;//执照图片地址



    private String TelePhone;

    private String Mobile;

    private String BossName;



    private String Content;//留言

    private Long CreateTimeApply;

    private String ShopStatusStr;

    private String AuditComment;

    private String MarkAddress;//额外地址

    @Unique// 唯一约束
    private Long ModelCreateTime;

    @Generated(hash = 1250363220)
    public RepairShopDetailEntity(Long id, Integer Rid, Integer Type,
            String TypeAttribute, String TypeStr, String Name,
            String ServiceItemList, Integer ProvinceId, String ProvinceName,
            Integer CityId, String CityName, Integer CountyId, String CountyName,
            String Address, String Longitude, String Latitude, String ImgStrList,
            String LiceseImg, String TelePhone, String Mobile, String BossName,
            String Content, Long CreateTimeApply, String ShopStatusStr,
            String AuditComment, String MarkAddress, Long ModelCreateTime) {
        this.id = id;
        this.Rid = Rid;
        this.Type = Type;
        this.TypeAttribute = TypeAttribute;
        this.TypeStr = TypeStr;
        this.Name = Name;
        this.ServiceItemList = ServiceItemList;
        this.ProvinceId = ProvinceId;
        this.ProvinceName = ProvinceName;
        this.CityId = CityId;
        this.CityName = CityName;
        this.CountyId = CountyId;
        this.CountyName = CountyName;
        this.Address = Address;
        this.Longitude = Longitude;
        this.Latitude = Latitude;
        this.ImgStrList = ImgStrList;
        this.LiceseImg = LiceseImg;
        this.TelePhone = TelePhone;
        this.Mobile = Mobile;
        this.BossName = BossName;
        this.Content = Content;
        this.CreateTimeApply = CreateTimeApply;
        this.ShopStatusStr = ShopStatusStr;
        this.AuditComment = AuditComment;
        this.MarkAddress = MarkAddress;
        this.ModelCreateTime = ModelCreateTime;
    }

    @Generated(hash = 829409511)
    public RepairShopDetailEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRid() {
        return this.Rid;
    }

    public void setRid(Integer Rid) {
        this.Rid = Rid;
    }

    public Integer getType() {
        return this.Type;
    }

    public void setType(Integer Type) {
        this.Type = Type;
    }

    public String getTypeAttribute() {
        return this.TypeAttribute;
    }

    public void setTypeAttribute(String TypeAttribute) {
        this.TypeAttribute = TypeAttribute;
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

    public String getServiceItemList() {
        return this.ServiceItemList;
    }

    public void setServiceItemList(String ServiceItemList) {
        this.ServiceItemList = ServiceItemList;
    }

    public Integer getProvinceId() {
        return this.ProvinceId;
    }

    public void setProvinceId(Integer ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return this.ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public Integer getCityId() {
        return this.CityId;
    }

    public void setCityId(Integer CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return this.CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public Integer getCountyId() {
        return this.CountyId;
    }

    public void setCountyId(Integer CountyId) {
        this.CountyId = CountyId;
    }

    public String getCountyName() {
        return this.CountyName;
    }

    public void setCountyName(String CountyName) {
        this.CountyName = CountyName;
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

    public String getImgStrList() {
        return this.ImgStrList;
    }

    public void setImgStrList(String ImgStrList) {
        this.ImgStrList = ImgStrList;
    }

    public String getLiceseImg() {
        return this.LiceseImg;
    }

    public void setLiceseImg(String LiceseImg) {
        this.LiceseImg = LiceseImg;
    }

    public String getTelePhone() {
        return this.TelePhone;
    }

    public void setTelePhone(String TelePhone) {
        this.TelePhone = TelePhone;
    }

    public String getMobile() {
        return this.Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getBossName() {
        return this.BossName;
    }

    public void setBossName(String BossName) {
        this.BossName = BossName;
    }

    public String getContent() {
        return this.Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public Long getCreateTimeApply() {
        return this.CreateTimeApply;
    }

    public void setCreateTimeApply(Long CreateTimeApply) {
        this.CreateTimeApply = CreateTimeApply;
    }

    public String getShopStatusStr() {
        return this.ShopStatusStr;
    }

    public void setShopStatusStr(String ShopStatusStr) {
        this.ShopStatusStr = ShopStatusStr;
    }

    public String getAuditComment() {
        return this.AuditComment;
    }

    public void setAuditComment(String AuditComment) {
        this.AuditComment = AuditComment;
    }

    public String getMarkAddress() {
        return this.MarkAddress;
    }

    public void setMarkAddress(String MarkAddress) {
        this.MarkAddress = MarkAddress;
    }

    public Long getModelCreateTime() {
        return this.ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }



}
