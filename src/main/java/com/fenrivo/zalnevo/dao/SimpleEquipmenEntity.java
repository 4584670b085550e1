/*
 * Holds 33 values in private fields, each with a getter and a setter, with no validation or
 * conversion: whatever is set is returned unchanged. Several values come in pairs of an id and a
 * name. Every field uses a wrapper type and stays null unless a constructor or setter fills it, so
 * callers must check for null before unboxing Integer or Long values.
 */
package com.fenrivo.zalnevo.dao;

public class SimpleEquipmenEntity {

    /**
     * Long key, null until assigned. The one-argument constructor sets only this field.
     */
    private Long id;
    private Integer Sid;
    /**
     * Pairs such as IdentifyId with Identify or ProvinceId with Province are stored independently.
     * Nothing here keeps a pair consistent, so setting one does not update the other.
     */
    private Integer IdentifyId;
    private String Identify;
    /**
     * ChildCategoryId, SeriesId, CategoryId, BrandId and ModelId are Strings, while TonnagesId,
     * ProvinceId, CityId and CountyId are Integers. An Integer id compared with equals against a
     * String id never matches, even for the same digits.
     */
    private String ChildCategoryId;
    private String SeriesId;
    private String SeriesName;
    private String AgentName;
    private String AgentMobile;
    private String CategoryId;
    private String Category;
    private String BrandId;
    private String Brand;
    private Integer TonnagesId;
    private String Tonnages;
    private String ModelId;
    private String Model;
    private Integer ProvinceId;
    private String Province;
    private Integer CityId;
    private String City;
    private Integer CountyId;
    private String CountyName;
    private Integer Hours;
    /**
     * Held as text, so sorting or comparing prices compares characters rather than amounts: "900"
     * sorts after "1000".
     */
    private String Price;
    /**
     * OutDate and BuyDate are plain Long values, and this class applies no unit or time zone
     * conversion to them.
     */
    private Long OutDate;
    private Long BuyDate;
    private String Sn;
    private String UsedDesc;
    /**
     * Held as a single String, which this class never splits or parses.
     */
    private String ImageStrList;
    private String Remark;
    private String Gender;
    private Integer GenderId;

    /**
     * Leaves all 33 fields null.
     */
    public SimpleEquipmenEntity() {
    }

    public SimpleEquipmenEntity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the field declaration order from id to GenderId. Many neighbouring
     * parameters share a type, such as Category and BrandId both being String, so a call with
     * arguments in the wrong order still compiles.
     */
    public SimpleEquipmenEntity(Long id, Integer Sid, Integer IdentifyId, String Identify, String ChildCategoryId, String SeriesId, String SeriesName, String AgentName, String AgentMobile, String CategoryId, String Category, String BrandId, String Brand, Integer TonnagesId, String Tonnages, String ModelId, String Model, Integer ProvinceId, String Province, Integer CityId, String City, Integer CountyId, String CountyName, Integer Hours, String Price, Long OutDate, Long BuyDate, String Sn, String UsedDesc, String ImageStrList, String Remark, String Gender, Integer GenderId) {
        this.id = id;
        this.Sid = Sid;
        this.IdentifyId = IdentifyId;
        this.Identify = Identify;
        this.ChildCategoryId = ChildCategoryId;
        this.SeriesId = SeriesId;
        this.SeriesName = SeriesName;
        this.AgentName = AgentName;
        this.AgentMobile = AgentMobile;
        this.CategoryId = CategoryId;
        this.Category = Category;
        this.BrandId = BrandId;
        this.Brand = Brand;
        this.TonnagesId = TonnagesId;
        this.Tonnages = Tonnages;
        this.ModelId = ModelId;
        this.Model = Model;
        this.ProvinceId = ProvinceId;
        this.Province = Province;
        this.CityId = CityId;
        this.City = City;
        this.CountyId = CountyId;
        this.CountyName = CountyName;
        this.Hours = Hours;
        this.Price = Price;
        this.OutDate = OutDate;
        this.BuyDate = BuyDate;
        this.Sn = Sn;
        this.UsedDesc = UsedDesc;
        this.ImageStrList = ImageStrList;
        this.Remark = Remark;
        this.Gender = Gender;
        this.GenderId = GenderId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSid() {
        return Sid;
    }

    public void setSid(Integer Sid) {
        this.Sid = Sid;
    }

    public Integer getIdentifyId() {
        return IdentifyId;
    }

    public void setIdentifyId(Integer IdentifyId) {
        this.IdentifyId = IdentifyId;
    }

    public String getIdentify() {
        return Identify;
    }

    public void setIdentify(String Identify) {
        this.Identify = Identify;
    }

    public String getChildCategoryId() {
        return ChildCategoryId;
    }

    public void setChildCategoryId(String ChildCategoryId) {
        this.ChildCategoryId = ChildCategoryId;
    }

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String SeriesId) {
        this.SeriesId = SeriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String SeriesName) {
        this.SeriesName = SeriesName;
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

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public Integer getTonnagesId() {
        return TonnagesId;
    }

    public void setTonnagesId(Integer TonnagesId) {
        this.TonnagesId = TonnagesId;
    }

    public String getTonnages() {
        return Tonnages;
    }

    public void setTonnages(String Tonnages) {
        this.Tonnages = Tonnages;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String ModelId) {
        this.ModelId = ModelId;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public Integer getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(Integer ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer CityId) {
        this.CityId = CityId;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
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

    /**
     * Returns the wrapper, which may be null. Auto-unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getHours() {
        return Hours;
    }

    public void setHours(Integer Hours) {
        this.Hours = Hours;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public Long getOutDate() {
        return OutDate;
    }

    public void setOutDate(Long OutDate) {
        this.OutDate = OutDate;
    }

    public Long getBuyDate() {
        return BuyDate;
    }

    public void setBuyDate(Long BuyDate) {
        this.BuyDate = BuyDate;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String Sn) {
        this.Sn = Sn;
    }

    public String getUsedDesc() {
        return UsedDesc;
    }

    public void setUsedDesc(String UsedDesc) {
        this.UsedDesc = UsedDesc;
    }

    public String getImageStrList() {
        return ImageStrList;
    }

    public void setImageStrList(String ImageStrList) {
        this.ImageStrList = ImageStrList;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public Integer getGenderId() {
        return GenderId;
    }

    /**
     * Stored independently of Gender, and neither setter changes the other field.
     */
    public void setGenderId(Integer GenderId) {
        this.GenderId = GenderId;
    }

}
