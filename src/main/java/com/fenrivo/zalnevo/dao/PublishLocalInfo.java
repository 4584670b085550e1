/*
 * Holds a publish form's fields as one flat object: category id and name; image, brand, model,
 * province, city, condition and application fields; hours, birth time, price, mobile, user name,
 * description; and a nullable Long id. Apart from id and CategoryId, every value is a String,
 * including numeric ones such as hours and price. The class does not parse or validate any of
 * them.
 */
package com.fenrivo.zalnevo.dao;

public class PublishLocalInfo {

    /**
     * Boxed, so null can mean no id has been assigned.
     */
    private Long id;
    
    /**
     * An Integer rather than an int, so null can mean no category is chosen; CategoryName is a
     * separate field and nothing keeps the two in step.
     */
    private Integer CategoryId;
    
    private String CategoryName;
    
    /**
     * A single String, not a collection, despite the name; the same holds for every field whose
     * name ends in List.
     */
    private String ImageList;
    
    private String BrandList;
    
    private String ModelList;
    
    /**
     * Stored as text, so an empty string and null remain different values.
     */
    private String Hours;
    
    private String ProvinceList;
    
    private String CityList;
    
    private String BirthTime;
    
    /**
     * Also text, so a price is kept exactly as given, without number conversion or rounding.
     */
    private String Price;
    
    private String ConditionList;
    
    private String ApplicationList;
    
    private String Mobile;
    
    private String UserName;
    
    private String Description;

    /**
     * Leaves every field null.
     */
    public PublishLocalInfo() {
    }

    public PublishLocalInfo(Long id) {
        this.id = id;
    }

    /**
     * Fourteen of the sixteen parameters are Strings, so passing them in the wrong order compiles
     * silently and fills the wrong fields.
     */
    public PublishLocalInfo(Long id, Integer CategoryId, String CategoryName, String ImageList, String BrandList, String ModelList, String Hours, String ProvinceList, String CityList, String BirthTime, String Price, String ConditionList, String ApplicationList, String Mobile, String UserName, String Description) {
        this.id = id;
        this.CategoryId = CategoryId;
        this.CategoryName = CategoryName;
        this.ImageList = ImageList;
        this.BrandList = BrandList;
        this.ModelList = ModelList;
        this.Hours = Hours;
        this.ProvinceList = ProvinceList;
        this.CityList = CityList;
        this.BirthTime = BirthTime;
        this.Price = Price;
        this.ConditionList = ConditionList;
        this.ApplicationList = ApplicationList;
        this.Mobile = Mobile;
        this.UserName = UserName;
        this.Description = Description;
    }
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    
    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer CategoryId) {
        this.CategoryId = CategoryId;
    }
    
    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }
    
    public String getImageList() {
        return ImageList;
    }

    /**
     * Stores the reference as given, including null or an empty string.
     */
    public void setImageList(String ImageList) {
        this.ImageList = ImageList;
    }
    
    public String getBrandList() {
        return BrandList;
    }

    public void setBrandList(String BrandList) {
        this.BrandList = BrandList;
    }
    
    public String getModelList() {
        return ModelList;
    }

    public void setModelList(String ModelList) {
        this.ModelList = ModelList;
    }
    
    public String getHours() {
        return Hours;
    }

    public void setHours(String Hours) {
        this.Hours = Hours;
    }
    
    public String getProvinceList() {
        return ProvinceList;
    }

    public void setProvinceList(String ProvinceList) {
        this.ProvinceList = ProvinceList;
    }
    
    public String getCityList() {
        return CityList;
    }

    public void setCityList(String CityList) {
        this.CityList = CityList;
    }
    
    public String getBirthTime() {
        return BirthTime;
    }

    public void setBirthTime(String BirthTime) {
        this.BirthTime = BirthTime;
    }
    
    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }
    
    public String getConditionList() {
        return ConditionList;
    }

    public void setConditionList(String ConditionList) {
        this.ConditionList = ConditionList;
    }
    
    public String getApplicationList() {
        return ApplicationList;
    }

    public void setApplicationList(String ApplicationList) {
        this.ApplicationList = ApplicationList;
    }
    
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
    
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
    
    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

}
