/*
 * Holds one equipment listing joined with its sale order as a mutable bean, with the order values
 * declared first and the equipment values after them. The empty constructor leaves every field
 * null, and the full constructor takes each value in the order the fields are declared. Each
 * getter and setter reads or writes one field with no check or conversion. Status values come as a
 * number beside a name, and nothing here keeps the two sides of a pair consistent, or keeps the
 * order amounts consistent with each other.
 */
package com.zalnevo.generator.entity;

public class SellEquipmentEntity {

    /**
     * An Integer, while id further down is a Long. The Integer maximum is 2147483647, so the two
     * ids do not share a range.
     */
    private Integer OrderId;//订单主键
    /**
     * The order amounts are Longs, whereas Price below is a String, so moving a value between them
     * needs explicit parsing or formatting.
     */
    private Long OrderDealAmount;//交易金
    private Long OrderPreAmount;//交易定金
    /**
     * No rule ties OrderDealAmount, OrderPreAmount and OrderFinalAmount together. Setting them to
     * 100, 30 and 60 is accepted, so any sum check belongs to the caller.
     */
    private Long OrderFinalAmount;//交易尾款
    private Long OrderDealTime;//成交时间
    /**
     * The id and name are stored as given; changing OrderAmountStatusId does not update
     * OrderAmountStatus.
     */
    private Integer OrderAmountStatusId;//金额状态
    private String OrderAmountStatus;//金额状态名称
    private Integer OrderDealStatusId;//交易状态
    private String OrderDealStatus;//交易状态名称
    private Long OrderCreateTime;//生成成交订单时间
    /**
     * A Long drops leading zeros, so an order number written 0012 would be held as 12.
     * SellOrderEquipmentRecordEntity in this package keeps its OrderNo as a String instead.
     */
    private Long OrderOrderNo;//订单号
    /**
     * Boolean wrappers can be null as well as true or false. Unboxing a null into a boolean
     * condition throws NullPointerException.
     */
    private Boolean ShowInspect;//是否显示验车报告
    private Boolean ShowQuality;//是否显示超级质保
    /**
     * The only lowercase field, and the only one the constructor must set through this, because
     * its parameter has the same name.
     */
    private Long id;//自增id
    private Integer EquipmentId;//设备id
    private Integer IndentifyId;//鉴定状态
    private String IndentifyName;//鉴定状态名称
    private String AgentName;//联系人
    /**
     * Phone numbers are kept as Strings, which keeps leading zeros and a plus sign that a numeric
     * type would lose.
     */
    private String AgentMobile;//联系电话
    private String Category;//类目
    private String Brand;//品牌
    private String Model;//规格
    private String Province;//所在地（省）
    private String City;//所在地（市）
    private Integer Hours;//设备参考工作小时
    private String Price;//价格
    private String Origin;//制造国
    /**
     * OutDate is a Long here, while SearchCarEntity holds Outdate as a String, so values copied
     * between them need converting.
     */
    private Long OutDate;//出厂年份
    private String Sn;//车架号
    private String Condition;//现状，整机描述
    private String Application;//应用行业
    private String Desc;//售卖原因简述
    /**
     * The class does not hide this value: its public getter exposes it like every other field.
     * Keeping it out of any output falls to the code that reads this bean.
     */
    private String Remark;//库管备注，不对外展示
    /**
     * All image references share one String. This class neither splits nor joins it, so the
     * separator is whatever the writer used.
     */
    private String ImageListStr;//图片链
    private Integer InspectStatus;//验车报告状态
    private String InspectStatusName;//验车状态名称
    private String HttpUrl;//原地址链接
    private String CityManageName;//城市经理
    private String CityManageMobile;//城市经理电话
    private Long ModelCreateTime;//创建时间

    public SellEquipmentEntity(){
    }

    /**
     * Forty arguments are bound by position only: the order fields come first and id sits
     * fourteenth, ahead of the equipment fields. Runs of one type, such as the four Longs for
     * OrderDealAmount, OrderPreAmount, OrderFinalAmount and OrderDealTime, still compile when
     * swapped and store the values in the wrong fields.
     */
    public SellEquipmentEntity(Integer orderId, Long orderDealAmount, Long orderPreAmount, Long orderFinalAmount, Long orderDealTime, Integer orderAmountStatusId, String orderAmountStatus, Integer orderDealStatusId, String orderDealStatus, Long orderCreateTime, Long orderOrderNo, Boolean showInspect, Boolean showQuality, Long id, Integer equipmentId, Integer indentifyId, String indentifyName, String agentName, String agentMobile, String category, String brand, String model, String province, String city, Integer hours, String price, String origin, Long outDate, String sn, String condition, String application, String desc, String remark, String imageListStr, Integer inspectStatus, String inspectStatusName, String httpUrl, String cityManageName, String cityManageMobile, Long modelCreateTime) {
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
        // The this. prefix is required here alone; every other assignment relies on the
        // capitalised field name differing from its lowercase parameter.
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

    /**
     * The bean property name derived from this getter is orderOrderNo, with the repeated Order
     * kept as written.
     */
    public Long getOrderOrderNo() {
        return OrderOrderNo;
    }

    public void setOrderOrderNo(Long orderOrderNo) {
        OrderOrderNo = orderOrderNo;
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

    /**
     * Stores the text as given; null and empty strings are both accepted.
     */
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
