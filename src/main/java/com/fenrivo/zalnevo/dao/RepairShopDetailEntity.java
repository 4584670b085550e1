/*
 * Holds one shop's detail record as a plain mutable object with no logic beyond field access.
 * Every field uses a boxed or String type, so any of them can be null. RepairShopDetailEntityDao
 * reads and writes the fields through the getters, the setters and the full constructor. The id
 * field is the database key: it stays null until the entity is inserted, and then the DAO writes
 * the assigned row id back through setId. Coordinates, image lists and service items are kept as
 * raw strings, and nothing here parses or checks them.
 */
package com.fenrivo.zalnevo.dao;

/**
 * 商家详情
 */
public class RepairShopDetailEntity {

    /**
     * Primary key of the local row, mapped to the _id column. Null means the object has not been
     * inserted yet; after an insert the DAO fills it with the new row id.
     */
    private Long id;
    /**
     * 店铺ID
     */
    private Integer Rid;

    /**
     * 店铺类型
     */
    private Integer Type;

    /**
     * 店铺类型属性
     */
    private String TypeAttribute;

    /**
     * 店铺类型字符串
     */
    private String TypeStr;

    /**
     * 店铺名称
     */
    private String Name;

    /**
     * 店铺服务项目列表
     */
    private String ServiceItemList;

    /**
     * 省份ID
     */
    private Integer ProvinceId;

    /**
     * 省份名称
     */
    private String ProvinceName;

    /**
     * 城市ID
     */
    private Integer CityId;

    /**
     * 城市名称
     */
    private String CityName;

    /**
     * 区县ID
     */
    private Integer CountyId;

    /**
     * 区县名称
     */
    private String CountyName;

    /**
     * 店铺详细地址
     */
    private String Address;

    /**
     * 店铺经度
     */
    private String Longitude;

    /**
     * 店铺纬度
     */
    private String Latitude;

    /**
     * 店铺图片列表
     */
    private String ImgStrList;

    /**
     * 营业执照图片
     */
    private String LiceseImg;

    /**
     * 电话
     */
    private String TelePhone;

    /**
     * 手机号码
     */
    private String Mobile;

    /**
     * 老板姓名
     */
    private String BossName;

    /**
     * 内容
     */
    private String Content;

    /**
     * 申请创建时间
     */
    private Long CreateTimeApply;

    /**
     * 店铺状态描述
     */
    private String ShopStatusStr;

    /**
     * 审核意见
     */
    private String AuditComment;

    /**
     * Kept as an opaque string and stored in column MarkAddress. Nothing in this class derives it
     * from Address or the region names.
     */
    private String MarkAddress;


    /**
     * A Long with no unit fixed here. It is persisted as an INTEGER column and read back
     * unchanged, and this class never sets it itself.
     */
    private Long ModelCreateTime;


    /**
     * Leaves every field null, including id, so inserting such an object lets the database assign
     * the key.
     */
    public RepairShopDetailEntity() {
    }

    /**
     * Sets only the key; all other fields stay null, and the DAO writes them as SQL NULL.
     */
    public RepairShopDetailEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must match the column order the DAO reads in readEntity, with id first and
     * ModelCreateTime last. Reordering parameters here without changing the DAO puts values into
     * the wrong fields. Same-typed neighbours such as TypeAttribute and TypeStr would still
     * compile without error.
     */
    public RepairShopDetailEntity(Long id, Integer Rid, Integer Type, String TypeAttribute, String TypeStr, String Name, String ServiceItemList, Integer ProvinceId, String ProvinceName, Integer CityId, String CityName, Integer CountyId, String CountyName, String Address, String Longitude, String Latitude, String ImgStrList, String LiceseImg, String TelePhone, String Mobile, String BossName, String Content, Long CreateTimeApply, String ShopStatusStr, String AuditComment, String MarkAddress, Long ModelCreateTime) {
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

    /**
     * Returns null before insertion. The DAO's getKey returns this value, and that key is what
     * locates the row for updates and deletes.
     */
    public Long getId() {
        return id;
    }

    /**
     * Changing the id of an object that is already stored makes later updates target whatever row
     * has the new id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRid() {
        return Rid;
    }

    public void setRid(Integer Rid) {
        this.Rid = Rid;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer Type) {
        this.Type = Type;
    }

    public String getTypeAttribute() {
        return TypeAttribute;
    }

    public void setTypeAttribute(String TypeAttribute) {
        this.TypeAttribute = TypeAttribute;
    }

    public String getTypeStr() {
        return TypeStr;
    }

    public void setTypeStr(String TypeStr) {
        this.TypeStr = TypeStr;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getServiceItemList() {
        return ServiceItemList;
    }

    public void setServiceItemList(String ServiceItemList) {
        this.ServiceItemList = ServiceItemList;
    }

    public Integer getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(Integer ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public Integer getCountyId() {
        return CountyId;
    }

    public void setCountyId(Integer CountyId) {
        this.CountyId = CountyId;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String CountyName) {
        this.CountyName = CountyName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    /**
     * Returned as stored text. Callers that need a number must parse it and handle null or
     * malformed values themselves.
     */
    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    /**
     * One string holds the whole image list; this class does not define its separator or format.
     */
    public String getImgStrList() {
        return ImgStrList;
    }

    public void setImgStrList(String ImgStrList) {
        this.ImgStrList = ImgStrList;
    }

    public String getLiceseImg() {
        return LiceseImg;
    }

    public void setLiceseImg(String LiceseImg) {
        this.LiceseImg = LiceseImg;
    }

    public String getTelePhone() {
        return TelePhone;
    }

    public void setTelePhone(String TelePhone) {
        this.TelePhone = TelePhone;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getBossName() {
        return BossName;
    }

    public void setBossName(String BossName) {
        this.BossName = BossName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public Long getCreateTimeApply() {
        return CreateTimeApply;
    }

    public void setCreateTimeApply(Long CreateTimeApply) {
        this.CreateTimeApply = CreateTimeApply;
    }

    public String getShopStatusStr() {
        return ShopStatusStr;
    }

    public void setShopStatusStr(String ShopStatusStr) {
        this.ShopStatusStr = ShopStatusStr;
    }

    public String getAuditComment() {
        return AuditComment;
    }

    public void setAuditComment(String AuditComment) {
        this.AuditComment = AuditComment;
    }

    public String getMarkAddress() {
        return MarkAddress;
    }

    public void setMarkAddress(String MarkAddress) {
        this.MarkAddress = MarkAddress;
    }

    /**
     * May be null when the column was NULL in the database, so unboxing to long without a check
     * throws NullPointerException.
     */
    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }



}
