/*
 * Holds one flat, mutable record that joins order data with equipment data. The order part covers
 * amounts, statuses, times, the order number and two display flags. The equipment part covers
 * category, brand, model, location, hours, price, images, inspection status and contact fields.
 * Every field is a nullable wrapper or String. An instance is filled either all at once by the
 * 40-argument constructor, or field by field through the no-argument constructor and the setters.
 * No method validates, converts or derives anything, so each getter returns exactly what was last
 * stored there, null included.
 */
package com.zalnevo.generator.entity;

public class BuyEquipmentEntity {
    /**
     * Field names start with a capital letter, but the accessors follow the getX/setX pattern.
     * JavaBeans introspection therefore reports the property as "orderId", while reflection over
     * declared fields sees "OrderId". Check both kinds of mapping before renaming either one.
     */
    private Integer OrderId;
    /**
     * The three amount fields are independent Longs, and nothing here keeps a sum or any relation
     * between them. For example, setting the deal amount to 100 and the pre amount to 30 leaves
     * the final amount at whatever it held before, null on a fresh instance.
     */
    private Long OrderDealAmount;
    private Long OrderPreAmount;
    private Long OrderFinalAmount;
    private Long OrderDealTime;
    /**
     * The amount status is stored twice, as a numeric id and as a separate text. Setting one never
     * updates the other, so a caller that changes the id must also set the matching text itself.
     */
    private Integer OrderAmountStatusId;
    private String OrderAmountStatus;

    /**
     * The deal status is another id/text pair with no link between its two halves; keep them in
     * step by hand, as with the amount status above.
     */
    private Integer OrderDealStatusId;
    private String OrderDealStatus;
    private Long OrderCreateTime;
    private Long OrderOrderNo;
    /**
     * These flags are Boolean wrappers and are null until set. Code such as if
     * (e.getShowInspect()) unboxes the value and throws NullPointerException on an instance built
     * with the no-argument constructor.
     */
    private Boolean ShowInspect;
    private Boolean ShowQuality;

    private Long id;
    private Integer EquipmentId;
    private Integer IndentifyId;
    private String IndentifyName;
    private String AgentName;
    private String AgentMobile;
    private String Category;
    private String Brand;
    private String Model;
    private String Province;
    private String City;
    /**
     * Hours is numeric, but Price is kept as text. This class does no parsing, so any string is
     * accepted, and arithmetic on the price needs an explicit conversion by the caller.
     */
    private Integer Hours;
    private String Price;
    private String Origin;
    private Long OutDate;
    private String Sn;
    private String Condition;
    private String Application;
    private String Desc;
    private String Remark;
    /**
     * The image list is held as a single String. No code here splits or joins it, so its format is
     * whatever the writer chose.
     */
    private String ImageListStr;
    /**
     * The inspection status is another numeric/text pair that this class does not keep consistent.
     */
    private Integer InspectStatus;
    private String InspectStatusName;
    private String HttpUrl;
    private String CityManageName;
    private String CityManageMobile;
    private Long ModelCreateTime;

    /**
     * Creates an empty instance to be filled through the setters. Until each setter is called, the
     * matching getter returns null.
     */
    public BuyEquipmentEntity() {
    }

    /**
     * Assigns the 40 arguments purely by position, in the same order as the fields. Neighbouring
     * parameters often share a type: orderDealAmount, orderPreAmount, orderFinalAmount and
     * orderDealTime are four Longs in a row. Passing two of them in swapped order still compiles
     * and silently puts the values into the wrong fields. Null is accepted for every argument.
     */
    public BuyEquipmentEntity(Integer orderId, Long orderDealAmount, Long orderPreAmount, Long orderFinalAmount, Long orderDealTime, Integer orderAmountStatusId, String orderAmountStatus, Integer orderDealStatusId, String orderDealStatus, Long orderCreateTime, Long orderOrderNo, Boolean showInspect, Boolean showQuality, Long id, Integer equipmentId, Integer indentifyId, String indentifyName, String agentName, String agentMobile, String category, String brand, String model, String province, String city, Integer hours, String price, String origin, Long outDate, String sn, String condition, String application, String desc, String remark, String imageListStr, Integer inspectStatus, String inspectStatusName, String httpUrl, String cityManageName, String cityManageMobile, Long modelCreateTime) {
        OrderId = orderId;
        OrderDealAmount = orderDealAmount;
        OrderPreAmount = orderPreAmount;
        OrderFinalAmount = orderFinalAmount;
        OrderDealTime = orderDealTime;
        OrderAmountStatusId = orderAmountStatusId;
        OrderAmountStatus = orderAmountStatus;
        OrderDealStatusId = orderDealStatusId;
        OrderDealStatus = orderDealStatus;
        OrderCreateTime = orderCreateTime;
        OrderOrderNo = orderOrderNo;
        ShowInspect = showInspect;
        ShowQuality = showQuality;
        // this.id is required here because the parameter id has the same name as the field.
        // Without it the line would assign the parameter to itself and leave the field null. The
        // other assignments need no this, since their parameter names differ from the fields only
        // in the case of the first letter.
        this.id = id;
        EquipmentId = equipmentId;
        IndentifyId = indentifyId;
        IndentifyName = indentifyName;
        AgentName = agentName;
        AgentMobile = agentMobile;
        Category = category;
        Brand = brand;
        Model = model;
        Province = province;
        City = city;
        Hours = hours;
        Price = price;
        Origin = origin;
        OutDate = outDate;
        Sn = sn;
        Condition = condition;
        Application = application;
        Desc = desc;
        Remark = remark;
        ImageListStr = imageListStr;
        InspectStatus = inspectStatus;
        InspectStatusName = inspectStatusName;
        HttpUrl = httpUrl;
        CityManageName = cityManageName;
        CityManageMobile = cityManageMobile;
        ModelCreateTime = modelCreateTime;
    }

    /**
     * Getters return the stored wrapper directly. Assigning an unset Integer or Long result to an
     * int or long unboxes null and throws NullPointerException.
     */
    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer orderId) {
        OrderId = orderId;
    }

    public Long getOrderDealAmount() {
        return OrderDealAmount;
    }

    public void setOrderDealAmount(Long orderDealAmount) {
        OrderDealAmount = orderDealAmount;
    }

    public Long getOrderPreAmount() {
        return OrderPreAmount;
    }

    public void setOrderPreAmount(Long orderPreAmount) {
        OrderPreAmount = orderPreAmount;
    }

    public Long getOrderFinalAmount() {
        return OrderFinalAmount;
    }

    public void setOrderFinalAmount(Long orderFinalAmount) {
        OrderFinalAmount = orderFinalAmount;
    }

    public Long getOrderDealTime() {
        return OrderDealTime;
    }

    public void setOrderDealTime(Long orderDealTime) {
        OrderDealTime = orderDealTime;
    }

    public Integer getOrderAmountStatusId() {
        return OrderAmountStatusId;
    }

    public void setOrderAmountStatusId(Integer orderAmountStatusId) {
        OrderAmountStatusId = orderAmountStatusId;
    }

    public String getOrderAmountStatus() {
        return OrderAmountStatus;
    }

    public void setOrderAmountStatus(String orderAmountStatus) {
        OrderAmountStatus = orderAmountStatus;
    }

    public Integer getOrderDealStatusId() {
        return OrderDealStatusId;
    }

    public void setOrderDealStatusId(Integer orderDealStatusId) {
        OrderDealStatusId = orderDealStatusId;
    }

    public String getOrderDealStatus() {
        return OrderDealStatus;
    }

    public void setOrderDealStatus(String orderDealStatus) {
        OrderDealStatus = orderDealStatus;
    }

    public Long getOrderCreateTime() {
        return OrderCreateTime;
    }

    public void setOrderCreateTime(Long orderCreateTime) {
        OrderCreateTime = orderCreateTime;
    }

    public Long getOrderOrderNo() {
        return OrderOrderNo;
    }

    public void setOrderOrderNo(Long orderOrderNo) {
        OrderOrderNo = orderOrderNo;
    }

    /**
     * The read method is named get, not is. For a Boolean wrapper, JavaBeans introspection only
     * recognises the get prefix; the is prefix applies to primitive boolean.
     */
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEquipmentId() {
        return EquipmentId;
    }

    public void setEquipmentId(Integer equipmentId) {
        EquipmentId = equipmentId;
    }

    public Integer getIndentifyId() {
        return IndentifyId;
    }

    public void setIndentifyId(Integer indentifyId) {
        IndentifyId = indentifyId;
    }

    public String getIndentifyName() {
        return IndentifyName;
    }

    public void setIndentifyName(String indentifyName) {
        IndentifyName = indentifyName;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getAgentMobile() {
        return AgentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        AgentMobile = agentMobile;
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

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public Integer getHours() {
        return Hours;
    }

    public void setHours(Integer hours) {
        Hours = hours;
    }

    public String getPrice() {
        return Price;
    }

    /**
     * No format check is made, so an empty or non-numeric price is stored as given.
     */
    public void setPrice(String price) {
        Price = price;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public Long getOutDate() {
        return OutDate;
    }

    public void setOutDate(Long outDate) {
        OutDate = outDate;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public String getCondition() {
        return Condition;
    }

    public void setCondition(String condition) {
        Condition = condition;
    }

    public String getApplication() {
        return Application;
    }

    public void setApplication(String application) {
        Application = application;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getImageListStr() {
        return ImageListStr;
    }

    public void setImageListStr(String imageListStr) {
        ImageListStr = imageListStr;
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

    public String getHttpUrl() {
        return HttpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        HttpUrl = httpUrl;
    }

    public String getCityManageName() {
        return CityManageName;
    }

    public void setCityManageName(String cityManageName) {
        CityManageName = cityManageName;
    }

    public String getCityManageMobile() {
        return CityManageMobile;
    }

    public void setCityManageMobile(String cityManageMobile) {
        CityManageMobile = cityManageMobile;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }
}
