/*
 * Holds one order-and-equipment record as a mutable bean, combining order values, equipment
 * details, three image slots and display flags. The empty constructor leaves every field null, and
 * the full constructor takes each value in declaration order. Every getter returns its field
 * exactly as the matching setter or constructor stored it. Nothing here formats, masks or derives
 * a value, so display text such as OrderNo and DealStatus must be prepared before it is set.
 */
package com.zalnevo.generator.entity;

public class SellOrderEquipmentRecordEntity {

    /**
     * The only lowercase field, so the constructor assigns it through this while the capitalised
     * fields need no prefix.
     */
    private Long id ;
    private Integer EqId ;//设备id
    private Integer OrderId ;//订单id
    /**
     * The class does not shorten or mask this String; the getter returns it exactly as passed. Any
     * hiding of trailing digits must happen before setOrderNo or the constructor is called.
     */
    private String OrderNo ;//订单号，末尾4位不显示
    /**
     * Held only as text, with no numeric id beside it as SellEquipmentEntity has, so code
     * branching on the status must compare strings.
     */
    private String DealStatus ;//交易状态，待成交，交易成功，前端文字
    private String Category ;//类目
    private String Brand ;//品牌
    private String Model ;//规格型号
    /**
     * Text rather than a number, so comparing prices as strings puts "900" after "1000".
     */
    private String Price ;//价格（元）
    private Long OutDate ;//出厂年份
    /**
     * Three fixed slots rather than a list: a fourth image has nowhere to go, and unused slots
     * stay null.
     */
    private String ImagePath1 ;//图片1
    private String ImagePath2 ;//图片2
    private String ImagePath3 ;//图片3
    private String Remark ;//备注
    /**
     * An Integer, so any value is accepted; nothing here limits it to particular states.
     */
    private Integer InspectStatus ;// 是否可以点击进入验车报告
    private String InspectStatusName ;// 验车报告状态
    private Integer Hours ;//设备当前小时数
    private Long OrderCreateTime ;//订单创建时间
    private Long ModelCreateTime ;//设备创建时间
    private Integer LevelId;
    private String LevelName;
    /**
     * Null, true and false are three distinct states, and unboxing a null flag throws
     * NullPointerException.
     */
    private Boolean ShowInspect;//是否显示验车报告
    private Boolean ShowQuality;//是否显示超级质保

    public SellOrderEquipmentRecordEntity(){

    }

    /**
     * Twenty-three arguments are bound by position. Adjacent same-typed ones, such as eqId and
     * orderId or the three image paths, still compile when swapped and land in the wrong fields.
     */
    public SellOrderEquipmentRecordEntity(Long id, Integer eqId, Integer orderId, String orderNo, String dealStatus, String category, String brand, String model, String price, Long outDate, String imagePath1, String imagePath2, String imagePath3, String remark, Integer inspectStatus, String inspectStatusName, Integer hours, Long orderCreateTime, Long modelCreateTime, Integer levelId, String levelName, Boolean showInspect, Boolean showQuality) {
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
