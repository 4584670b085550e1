/*
 * Holds one record as a mutable bean: each private field has a getter that returns it and a setter
 * that assigns it, with no validation, conversion or derived values. Every field is a boxed number
 * or a String, so null can mark an absent value, and an object from the no-argument constructor
 * starts with all fields null. Many facts come as an Integer code beside a String text, such as
 * PriceCut and PriceCutInfo, Cert and CertInfo, or Status and StatusName. The class keeps no link
 * between such pairs, so callers must set both together.
 */
package com.fenrivo.zalnevo.dao;

public class UsedEquipmentList {

    /**
     * The Long id is separate from the Integer EquipmentId, and nothing in this class sets one
     * from the other, so the two can differ.
     */
    private Long id;
    private Integer DiySearchParamCategory;
    //二手设备id
    private Integer EquipmentId;
    private Integer UserId;
    private String UserName;
    //公司名称
    private String CompanyName;
    //用户等级
    private Integer UserGroupId;
    //联系人
    private String AgentName;
    /**
     * AgentMobile is kept as a String exactly as given, so leading zeros or a plus sign survive
     * and no format is checked.
     */
    private String AgentMobile;
    //设备类型id，设备类型名称,类型英文名//////////////////////////////////
    private Integer CategoryId;
    private String CategoryName;
    private String CategoryEnName;
     //品牌id，品牌名，品牌英文/////////////////////////////////////////////
    private Integer BrandId;
    private String BrandName;
    private String BrandEnName;
    private String BrandShortName;
     //型号id，型号名
    private Integer ModelId;
    private String ModelName;
    //二手设备所在地区
    private String District;
    //二手设备所在省id，省名称＃
    private Integer ProvinceId;
    private String ProvinceName;
     //二手设备所在市id，市名称
    private Integer CityId;
    private String CityName;
     //工作小时////////////////////////////////////////////////////////////
    private Integer Hours;
     //二手设备价格////////////////////////////////////////////////////////
    private Double Price;
     //是否有议价空间
    private Integer PriceCut;
    private String PriceCutInfo;
     //二手设备产地id，二手设备产地名////////////////////////////////////////////////////
    private Integer Origin;
    private String OriginInfo;
    //二手设备出厂日期，购买日期，购买年份，出厂年份
    private String OutDate;
    private String BuyDate;
    private String BuyYear;
    private String OutYear;
    //二手设备序列号
    private String Sn;
    //二手设备是否带合格证
    private Integer Cert;
    private String CertInfo;
    //是否有维修记录
    private Integer Repair;
    private String RepairInfo;
    //是否带发票
    private Integer Invoice;
    private String InvoiceInfo;
    //是否有再生翻新
    private Integer Repack;
    private String RepackName;
    private Integer Condition;
    private String ConditionInfo;
     //应用领域，应用领域名///////////////////////////////////////////////////////
    private Integer Application;
    private String ApplicationName;
    //当前设备工作状态
    private Integer CurrentWorkStatus;
    private String CurrentWorkStatusInfo;
    //描述
    private String Desc;
    //创建时间
    private Integer Created;
    //更新时间
    private Integer Updated;
    //状态
    private Integer Status;
    private String StatusName;
    //QQ
    private String QQ;
    //是否已出售
    private Integer Sold;
    //图片地址
    private String ImagePath1;
    private String ImagePath2;
    private String ImagePath3;
    /**
     * Percent accepts any Integer or null, and no range is enforced.
     */
    private Integer Percent;

    private Long CreateTime;

    /**
     * Leaves every field null, so callers fill it through the setters.
     */
    public UsedEquipmentList() {
    }

    /**
     * Sets only id: for example, new UsedEquipmentList(7L) returns 7 from getId() and null from
     * every other getter.
     */
    public UsedEquipmentList(Long id) {
        this.id = id;
    }

    /**
     * Takes one argument per field, in the same order as the declarations above, and assigns each
     * unchanged. Several neighbouring parameters share a type, such as CategoryName and
     * CategoryEnName or BuyDate, BuyYear and OutYear, so swapped arguments still compile but land
     * in the wrong fields. A caller passing values by position must keep this exact order.
     */
    public UsedEquipmentList(Long id, Integer DiySearchParamCategory, Integer EquipmentId, Integer UserId, String UserName, String CompanyName, Integer UserGroupId, String AgentName, String AgentMobile, Integer CategoryId, String CategoryName, String CategoryEnName, Integer BrandId, String BrandName, String BrandEnName, String BrandShortName, Integer ModelId, String ModelName, String District, Integer ProvinceId, String ProvinceName, Integer CityId, String CityName, Integer Hours, Double Price, Integer PriceCut, String PriceCutInfo, Integer Origin, String OriginInfo, String OutDate, String BuyDate, String BuyYear, String OutYear, String Sn, Integer Cert, String CertInfo, Integer Repair, String RepairInfo, Integer Invoice, String InvoiceInfo, Integer Repack, String RepackName, Integer Condition, String ConditionInfo, Integer Application, String ApplicationName, Integer CurrentWorkStatus, String CurrentWorkStatusInfo, String Desc, Integer Created, Integer Updated, Integer Status, String StatusName, String QQ, Integer Sold, String ImagePath1, String ImagePath2, String ImagePath3, Integer Percent, Long CreateTime) {
        this.id = id;
        this.DiySearchParamCategory = DiySearchParamCategory;
        this.EquipmentId = EquipmentId;
        this.UserId = UserId;
        this.UserName = UserName;
        this.CompanyName = CompanyName;
        this.UserGroupId = UserGroupId;
        this.AgentName = AgentName;
        this.AgentMobile = AgentMobile;
        this.CategoryId = CategoryId;
        this.CategoryName = CategoryName;
        this.CategoryEnName = CategoryEnName;
        this.BrandId = BrandId;
        this.BrandName = BrandName;
        this.BrandEnName = BrandEnName;
        this.BrandShortName = BrandShortName;
        this.ModelId = ModelId;
        this.ModelName = ModelName;
        this.District = District;
        this.ProvinceId = ProvinceId;
        this.ProvinceName = ProvinceName;
        this.CityId = CityId;
        this.CityName = CityName;
        this.Hours = Hours;
        this.Price = Price;
        this.PriceCut = PriceCut;
        this.PriceCutInfo = PriceCutInfo;
        this.Origin = Origin;
        this.OriginInfo = OriginInfo;
        this.OutDate = OutDate;
        this.BuyDate = BuyDate;
        this.BuyYear = BuyYear;
        this.OutYear = OutYear;
        this.Sn = Sn;
        this.Cert = Cert;
        this.CertInfo = CertInfo;
        this.Repair = Repair;
        this.RepairInfo = RepairInfo;
        this.Invoice = Invoice;
        this.InvoiceInfo = InvoiceInfo;
        this.Repack = Repack;
        this.RepackName = RepackName;
        this.Condition = Condition;
        this.ConditionInfo = ConditionInfo;
        this.Application = Application;
        this.ApplicationName = ApplicationName;
        this.CurrentWorkStatus = CurrentWorkStatus;
        this.CurrentWorkStatusInfo = CurrentWorkStatusInfo;
        this.Desc = Desc;
        this.Created = Created;
        this.Updated = Updated;
        this.Status = Status;
        this.StatusName = StatusName;
        this.QQ = QQ;
        this.Sold = Sold;
        this.ImagePath1 = ImagePath1;
        this.ImagePath2 = ImagePath2;
        this.ImagePath3 = ImagePath3;
        this.Percent = Percent;
        this.CreateTime = CreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDiySearchParamCategory() {
        return DiySearchParamCategory;
    }

    public void setDiySearchParamCategory(Integer DiySearchParamCategory) {
        this.DiySearchParamCategory = DiySearchParamCategory;
    }

    public Integer getEquipmentId() {
        return EquipmentId;
    }

    public void setEquipmentId(Integer EquipmentId) {
        this.EquipmentId = EquipmentId;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public Integer getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(Integer UserGroupId) {
        this.UserGroupId = UserGroupId;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String AgentName) {
        this.AgentName = AgentName;
    }

    public String getAgentMobile() {
        return AgentMobile;
    }

    public void setAgentMobile(String AgentMobile) {
        this.AgentMobile = AgentMobile;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    /**
     * Only the id changes; CategoryName and CategoryEnName keep their previous text until their
     * own setters run.
     */
    public void setCategoryId(Integer CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCategoryEnName() {
        return CategoryEnName;
    }

    public void setCategoryEnName(String CategoryEnName) {
        this.CategoryEnName = CategoryEnName;
    }

    public Integer getBrandId() {
        return BrandId;
    }

    /**
     * As with category, the brand name fields are left as they were and must be set separately.
     */
    public void setBrandId(Integer BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getBrandEnName() {
        return BrandEnName;
    }

    public void setBrandEnName(String BrandEnName) {
        this.BrandEnName = BrandEnName;
    }

    public String getBrandShortName() {
        return BrandShortName;
    }

    public void setBrandShortName(String BrandShortName) {
        this.BrandShortName = BrandShortName;
    }

    public Integer getModelId() {
        return ModelId;
    }

    public void setModelId(Integer ModelId) {
        this.ModelId = ModelId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String ModelName) {
        this.ModelName = ModelName;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public Integer getProvinceId() {
        return ProvinceId;
    }

    /**
     * ProvinceName, CityId and CityName keep their current values; each has its own setter.
     */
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

    /**
     * Returns the boxed value. Assigning it to an int unboxes it and throws NullPointerException
     * when Hours is null, so check for null first.
     */
    public Integer getHours() {
        return Hours;
    }

    public void setHours(Integer Hours) {
        this.Hours = Hours;
    }

    /**
     * Comparing two Double results with == compares object references, not amounts; use equals, or
     * unbox after checking both are non-null.
     */
    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double Price) {
        this.Price = Price;
    }

    public Integer getPriceCut() {
        return PriceCut;
    }

    /**
     * PriceCutInfo is not derived from this code; set it as well if the text must match.
     */
    public void setPriceCut(Integer PriceCut) {
        this.PriceCut = PriceCut;
    }

    public String getPriceCutInfo() {
        return PriceCutInfo;
    }

    public void setPriceCutInfo(String PriceCutInfo) {
        this.PriceCutInfo = PriceCutInfo;
    }

    public Integer getOrigin() {
        return Origin;
    }

    public void setOrigin(Integer Origin) {
        this.Origin = Origin;
    }

    public String getOriginInfo() {
        return OriginInfo;
    }

    public void setOriginInfo(String OriginInfo) {
        this.OriginInfo = OriginInfo;
    }

    public String getOutDate() {
        return OutDate;
    }

    public void setOutDate(String OutDate) {
        this.OutDate = OutDate;
    }

    public String getBuyDate() {
        return BuyDate;
    }

    public void setBuyDate(String BuyDate) {
        this.BuyDate = BuyDate;
    }

    public String getBuyYear() {
        return BuyYear;
    }

    public void setBuyYear(String BuyYear) {
        this.BuyYear = BuyYear;
    }

    public String getOutYear() {
        return OutYear;
    }

    public void setOutYear(String OutYear) {
        this.OutYear = OutYear;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String Sn) {
        this.Sn = Sn;
    }

    /**
     * Returns the code only. The matching text comes from getCertInfo, which may still be null
     * even when this value is set.
     */
    public Integer getCert() {
        return Cert;
    }

    public void setCert(Integer Cert) {
        this.Cert = Cert;
    }

    public String getCertInfo() {
        return CertInfo;
    }

    public void setCertInfo(String CertInfo) {
        this.CertInfo = CertInfo;
    }

    public Integer getRepair() {
        return Repair;
    }

    public void setRepair(Integer Repair) {
        this.Repair = Repair;
    }

    public String getRepairInfo() {
        return RepairInfo;
    }

    public void setRepairInfo(String RepairInfo) {
        this.RepairInfo = RepairInfo;
    }

    public Integer getInvoice() {
        return Invoice;
    }

    public void setInvoice(Integer Invoice) {
        this.Invoice = Invoice;
    }

    public String getInvoiceInfo() {
        return InvoiceInfo;
    }

    public void setInvoiceInfo(String InvoiceInfo) {
        this.InvoiceInfo = InvoiceInfo;
    }

    public Integer getRepack() {
        return Repack;
    }

    public void setRepack(Integer Repack) {
        this.Repack = Repack;
    }

    public String getRepackName() {
        return RepackName;
    }

    public void setRepackName(String RepackName) {
        this.RepackName = RepackName;
    }

    public Integer getCondition() {
        return Condition;
    }

    public void setCondition(Integer Condition) {
        this.Condition = Condition;
    }

    public String getConditionInfo() {
        return ConditionInfo;
    }

    public void setConditionInfo(String ConditionInfo) {
        this.ConditionInfo = ConditionInfo;
    }

    public Integer getApplication() {
        return Application;
    }

    public void setApplication(Integer Application) {
        this.Application = Application;
    }

    public String getApplicationName() {
        return ApplicationName;
    }

    public void setApplicationName(String ApplicationName) {
        this.ApplicationName = ApplicationName;
    }

    public Integer getCurrentWorkStatus() {
        return CurrentWorkStatus;
    }

    public void setCurrentWorkStatus(Integer CurrentWorkStatus) {
        this.CurrentWorkStatus = CurrentWorkStatus;
    }

    public String getCurrentWorkStatusInfo() {
        return CurrentWorkStatusInfo;
    }

    public void setCurrentWorkStatusInfo(String CurrentWorkStatusInfo) {
        this.CurrentWorkStatusInfo = CurrentWorkStatusInfo;
    }

    public String getDesc() {
        return Desc;
    }

    /**
     * Accepts any String, including null or empty, with no length limit.
     */
    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public Integer getCreated() {
        return Created;
    }

    public void setCreated(Integer Created) {
        this.Created = Created;
    }

    /**
     * Updated changes only through setUpdated or the full constructor; calling other setters
     * leaves it as it was.
     */
    public Integer getUpdated() {
        return Updated;
    }

    public void setUpdated(Integer Updated) {
        this.Updated = Updated;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    /**
     * May return null as well as any integer. A test such as getSold() == 1 unboxes the value and
     * throws on null.
     */
    public Integer getSold() {
        return Sold;
    }

    public void setSold(Integer Sold) {
        this.Sold = Sold;
    }

    public String getImagePath1() {
        return ImagePath1;
    }

    public void setImagePath1(String ImagePath1) {
        this.ImagePath1 = ImagePath1;
    }

    public String getImagePath2() {
        return ImagePath2;
    }

    public void setImagePath2(String ImagePath2) {
        this.ImagePath2 = ImagePath2;
    }

    public String getImagePath3() {
        return ImagePath3;
    }

    public void setImagePath3(String ImagePath3) {
        this.ImagePath3 = ImagePath3;
    }

    public Integer getPercent() {
        return Percent;
    }

    public void setPercent(Integer Percent) {
        this.Percent = Percent;
    }

    public Long getCreateTime() {
        return CreateTime;
    }

    /**
     * Stores the value as given. Nothing here fills CreateTime automatically, so an object built
     * with the no-argument constructor keeps null until this is called.
     */
    public void setCreateTime(Long CreateTime) {
        this.CreateTime = CreateTime;
    }
}
