/*
 * Holds a flat, mutable record that ties an order reference to equipment details. It also stores
 * three separate image path slots, an inspection status and a level, each status as an id/name
 * pair. Values go in through the 23-argument constructor, or through the no-argument constructor
 * followed by setters. Getters return stored values unchanged, including null.
 */
package com.zalnevo.generator.entity;

public class BuyOrderEquipmentRecordEntity {
    /**
     * id, EqId and OrderId are three separate identifiers. Nothing in this class checks or links
     * them to each other.
     */
    private Long id;
    private Integer EqId;
    private Integer OrderId;
    /**
     * The order number is a String here, whereas BuyEquipmentEntity keeps its order number as a
     * Long. Copying between the two needs an explicit parse or toString, and a parse fails on
     * non-numeric text.
     */
    private String OrderNo;
    private String DealStatus;
    private String Category;
    private String Brand;
    private String Model;
    private String Price;
    private Long OutDate;
    /**
     * Images sit in three fixed slots rather than a list. A record can hold at most three paths,
     * and an unused slot stays null.
     */
    private String ImagePath1;
    private String ImagePath2;
    private String ImagePath3;
    private String Remark;
    private Integer InspectStatus;
    private String InspectStatusName;
    private Integer Hours;
    private Long OrderCreateTime;
    private Long ModelCreateTime;
    /**
     * The level id and level name are stored separately, and setting one leaves the other
     * unchanged.
     */
    private Integer LevelId;
    private String LevelName;
    /**
     * Both flags are nullable Boolean wrappers, so unboxing an unset flag throws
     * NullPointerException.
     */
    private Boolean ShowInspect;
    private Boolean ShowQuality;

    /**
     * Every field stays null until its setter is called.
     */
    public BuyOrderEquipmentRecordEntity() {
    }

    /**
     * Arguments are assigned by position. For example, imagePath1, imagePath2 and imagePath3 are
     * three Strings in a row, so passing them in a different order reorders the images without any
     * compile error. Null is accepted for every argument.
     */
    public BuyOrderEquipmentRecordEntity(Long id, Integer eqId, Integer orderId, String orderNo, String dealStatus, String category, String brand, String model, String price, Long outDate, String imagePath1, String imagePath2, String imagePath3, String remark, Integer inspectStatus, String inspectStatusName, Integer hours, Long orderCreateTime, Long modelCreateTime, Integer levelId, String levelName, Boolean showInspect, Boolean showQuality) {
        // this.id is needed because the parameter shadows the field; the other fields differ from
        // their parameters by letter case.
        this.id = id;
        EqId = eqId;
        OrderId = orderId;
        OrderNo = orderNo;
        DealStatus = dealStatus;
        Category = category;
        Brand = brand;
        Model = model;
        Price = price;
        OutDate = outDate;
        ImagePath1 = imagePath1;
        ImagePath2 = imagePath2;
        ImagePath3 = imagePath3;
        Remark = remark;
        InspectStatus = inspectStatus;
        InspectStatusName = inspectStatusName;
        Hours = hours;
        OrderCreateTime = orderCreateTime;
        ModelCreateTime = modelCreateTime;
        LevelId = levelId;
        LevelName = levelName;
        ShowInspect = showInspect;
        ShowQuality = showQuality;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEqId() {
        return EqId;
    }

    public void setEqId(Integer eqId) {
        EqId = eqId;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getDealStatus() {
        return DealStatus;
    }

    public void setDealStatus(String dealStatus) {
        DealStatus = dealStatus;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public Long getOutDate() {
        return OutDate;
    }

    public void setOutDate(Long outDate) {
        OutDate = outDate;
    }

    public String getImagePath1() {
        return ImagePath1;
    }

    public void setImagePath1(String imagePath1) {
        ImagePath1 = imagePath1;
    }

    public String getImagePath2() {
        return ImagePath2;
    }

    public void setImagePath2(String imagePath2) {
        ImagePath2 = imagePath2;
    }

    public String getImagePath3() {
        return ImagePath3;
    }

    public void setImagePath3(String imagePath3) {
        ImagePath3 = imagePath3;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public Integer getInspectStatus() {
        return InspectStatus;
    }

    public void setInspectStatus(Integer inspectStatus) {
        InspectStatus = inspectStatus;
    }

    public String getInspectStatusName() {
        return InspectStatusName;
    }

    public void setInspectStatusName(String inspectStatusName) {
        InspectStatusName = inspectStatusName;
    }

    public Integer getHours() {
        return Hours;
    }

    public void setHours(Integer hours) {
        Hours = hours;
    }

    public Long getOrderCreateTime() {
        return OrderCreateTime;
    }

    public void setOrderCreateTime(Long orderCreateTime) {
        OrderCreateTime = orderCreateTime;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }

    public Integer getLevelId() {
        return LevelId;
    }

    public void setLevelId(Integer levelId) {
        LevelId = levelId;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public Boolean getShowInspect() {
        return ShowInspect;
    }

    public void setShowInspect(Boolean showInspect) {
        ShowInspect = showInspect;
    }

    public Boolean getShowQuality() {
        return ShowQuality;
    }

    public void setShowQuality(Boolean showQuality) {
        ShowQuality = showQuality;
    }
}
