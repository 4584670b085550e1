/*
 * Holds one equipment listing as a serializable record with no logic of its own. It has paired id
 * and name fields for classification and location, plus contact, usage, price and date values, an
 * image string, and two lists for videos. Data enters through the 41-argument constructor or the
 * setters, and leaves through the getters, which hand back the stored values and list references
 * unchanged. Every field except LockEqImage is a reference type and stays null until set.
 */
package com.zalnevo.generator.entity;

import java.io.Serializable;
import java.util.List;

public class SimpleEquipmenEntity implements Serializable {


    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * so adding a field does not by itself break reading older serialized instances. Changing this
     * number does break them, with an InvalidClassException.
     */
    private static final long serialVersionUID = 9094688276659160625L;

    private Long id;
    private Integer Sid;
    /**
     * IdentifyId/Identify, TonnagesId/Tonnages, ProvinceId/Province, CityId/City,
     * CountyId/CountyName and GenderId/Gender are Integer and String fields named as pairs, but
     * each is set on its own. No setter updates its partner, so changing one half leaves the other
     * as it was.
     */
    private Integer IdentifyId;
    private String Identify;
    /**
     * ChildCategoryId, SeriesId, CategoryId, BrandId and ModelId are held as String, while the
     * remaining id fields are Integer, so comparing one group with the other needs a conversion
     * first.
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
    /**
     * Hours is the only Integer among the usage values; TravelMileage and PumpVolume further down
     * are Strings and carry whatever text the caller stores.
     */
    private Integer Hours;
    /**
     * Price and AfterTaxPrice are Strings, so any arithmetic on them needs parsing first, and a
     * null or non-numeric value has to be handled at that point.
     */
    private String Price;
    private Long OutDate;
    private Long BuyDate;
    private String Sn;
    private String UsedDesc;
    /**
     * ImageStrList is a single String, not a List; any splitting into parts is left to the code
     * that reads it.
     */
    private String ImageStrList;
    private String Remark;
    private String Gender;
    private Integer GenderId;

    private String AfterTaxPrice;
    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike every other field
     * here.
     */
    private boolean LockEqImage;
    private String LicenseCardTime;
    /**
     * Tonnage is a separate String from Tonnages and TonnagesId; setting one leaves the others
     * untouched.
     */
    private String Tonnage;



    private String TravelMileage;
    private String PumpVolume;

    /**
     * Serializing an instance also serializes this list and deleteVideoXIds, so their runtime list
     * classes and elements must be serializable, or writing fails with NotSerializableException.
     * VideoItemConvertor in this package turns a list of this element type into one string and
     * back.
     */
    private List<VideoEqEntityV2> videoXList;

    private List<Integer> deleteVideoXIds;


    /**
     * Leaves every reference field null and LockEqImage false, so readers of a freshly built
     * instance must expect nulls, including both lists.
     */
    public SimpleEquipmenEntity() {
    }

    /**
     * Takes all 41 fields in declaration order. Many neighbouring parameters are Strings, so
     * passing two of them swapped still compiles and silently stores each value in the other
     * field. The two lists are kept by reference, so later changes the caller makes to them show
     * up in this entity.
     */
    public SimpleEquipmenEntity(Long id, Integer Sid, Integer IdentifyId,
            String Identify, String ChildCategoryId, String SeriesId,
            String SeriesName, String AgentName, String AgentMobile,
            String CategoryId, String Category, String BrandId, String Brand,
            Integer TonnagesId, String Tonnages, String ModelId, String Model,
            Integer ProvinceId, String Province, Integer CityId, String City,
            Integer CountyId, String CountyName, Integer Hours, String Price,
            Long OutDate, Long BuyDate, String Sn, String UsedDesc,
            String ImageStrList, String Remark, String Gender, Integer GenderId,
            String AfterTaxPrice, boolean LockEqImage, String LicenseCardTime,
            String Tonnage, String TravelMileage, String PumpVolume,
            List<VideoEqEntityV2> videoXList, List<Integer> deleteVideoXIds) {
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
        this.AfterTaxPrice = AfterTaxPrice;
        this.LockEqImage = LockEqImage;
        this.LicenseCardTime = LicenseCardTime;
        this.Tonnage = Tonnage;
        this.TravelMileage = TravelMileage;
        this.PumpVolume = PumpVolume;
        this.videoXList = videoXList;
        this.deleteVideoXIds = deleteVideoXIds;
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

    /**
     * The parameter is lower case and the field upper case, which is why the assignment needs no
     * this prefix. Renaming the parameter to Sid would turn it into a self-assignment that leaves
     * the field unchanged, and the same holds for every later setter that assigns without this.
     */
    public void setSid(Integer sid) {
        Sid = sid;
    }

    public Integer getIdentifyId() {
        return IdentifyId;
    }

    public void setIdentifyId(Integer identifyId) {
        IdentifyId = identifyId;
    }

    public String getIdentify() {
        return Identify;
    }

    public void setIdentify(String identify) {
        Identify = identify;
    }

    public String getChildCategoryId() {
        return ChildCategoryId;
    }

    public void setChildCategoryId(String childCategoryId) {
        ChildCategoryId = childCategoryId;
    }

    public String getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(String seriesId) {
        SeriesId = seriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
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

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public Integer getTonnagesId() {
        return TonnagesId;
    }

    public void setTonnagesId(Integer tonnagesId) {
        TonnagesId = tonnagesId;
    }

    public String getTonnages() {
        return Tonnages;
    }

    public void setTonnages(String tonnages) {
        Tonnages = tonnages;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public Integer getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(Integer provinceId) {
        ProvinceId = provinceId;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public Integer getCityId() {
        return CityId;
    }

    public void setCityId(Integer cityId) {
        CityId = cityId;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public Integer getCountyId() {
        return CountyId;
    }

    public void setCountyId(Integer countyId) {
        CountyId = countyId;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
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

    public Long getOutDate() {
        return OutDate;
    }

    public void setOutDate(Long outDate) {
        OutDate = outDate;
    }

    public Long getBuyDate() {
        return BuyDate;
    }

    public void setBuyDate(Long buyDate) {
        BuyDate = buyDate;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public String getUsedDesc() {
        return UsedDesc;
    }

    public void setUsedDesc(String usedDesc) {
        UsedDesc = usedDesc;
    }

    public String getImageStrList() {
        return ImageStrList;
    }

    public void setImageStrList(String imageStrList) {
        ImageStrList = imageStrList;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public Integer getGenderId() {
        return GenderId;
    }

    public void setGenderId(Integer genderId) {
        GenderId = genderId;
    }

    public String getAfterTaxPrice() {
        return AfterTaxPrice;
    }

    public void setAfterTaxPrice(String afterTaxPrice) {
        AfterTaxPrice = afterTaxPrice;
    }

    public boolean getLockEqImage() {
        return LockEqImage;
    }

    public void setLockEqImage(boolean lockEqImage) {
        LockEqImage = lockEqImage;
    }

    public String getPumpVolume() {
        return PumpVolume;
    }

    public void setPumpVolume(String pumpVolume) {
        PumpVolume = pumpVolume;
    }

    public String getTravelMileage() {
        return TravelMileage;
    }

    public void setTravelMileage(String travelMileage) {
        TravelMileage = travelMileage;
    }

    public String getTonnage() {
        return Tonnage;
    }

    public void setTonnage(String tonnage) {
        Tonnage = tonnage;
    }

    public String getLicenseCardTime() {
        return LicenseCardTime;
    }

    public void setLicenseCardTime(String licenseCardTime) {
        LicenseCardTime = licenseCardTime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * entity; it returns null if no list was set.
     */
    public List<VideoEqEntityV2> getVideoXList() {
        return videoXList;
    }

    public void setVideoXList(List<VideoEqEntityV2> videoXList) {
        this.videoXList = videoXList;
    }

    public List<Integer> getDeleteVideoXIds() {
        return deleteVideoXIds;
    }

    public void setDeleteVideoXIds(List<Integer> deleteVideoXIds) {
        this.deleteVideoXIds = deleteVideoXIds;
    }

}
