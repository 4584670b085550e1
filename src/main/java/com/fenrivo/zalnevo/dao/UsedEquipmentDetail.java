/*
 * Holds the values for one item as plain mutable fields. Ids and codes are Integers, the price is
 * a Double, the id and creation time are Longs, and names, dates, descriptions and image paths are
 * Strings. Values come in through the no-argument, id-only or full positional constructor, or
 * through the setters, and the getters return them unchanged. The class does no validation,
 * conversion or derivation, and no code ties a numeric code to the text stored beside it. Callers
 * must keep such pairs consistent themselves, and any field that is never supplied stays null.
 */
package com.fenrivo.zalnevo.dao;

public class UsedEquipmentDetail {

	/**
	 * Every field is a boxed type or a String, so null stands for a missing value. Assigning a
	 * null Integer result to an int, or a null Double to a double, throws NullPointerException on
	 * unboxing.
	 */
	private Long id;
	private Integer EquipmentId;
	private Integer UserId;
	private String  UserName;
	private String  CompanyName;
	private Integer UserGroupId;
	private String  AgentName;
	private String  AgentMobile;
	/**
	 * Each id field, such as CategoryId, sits beside name fields such as CategoryName and
	 * CategoryEnName. Setting the id never updates those names, so a record can hold an id and
	 * names that disagree.
	 */
	private Integer CategoryId;
	private String  CategoryName;
	private String  CategoryEnName;
	private Integer BrandId;
	private String  BrandName;
	private String  BrandEnName;
	private String  BrandShortName;
	private Integer ModelId;
	private String  ModelName;
	private String  District;
	private Integer ProvinceId;
	private String  ProvinceName;
	private Integer CityId;
	private String  CityName;
	/**
	 * Hours is an Integer and Price a Double. Neither is range-checked, so negative or null values
	 * are kept as given.
	 */
	private Integer Hours;
	private Double  Price;
	/**
	 * PriceCut and PriceCutInfo form a code-and-text pair. Origin, Cert, Repair, Invoice, Repack,
	 * Condition, Application, CurrentWorkStatus and Status pair the same way with their Info or
	 * Name fields, and each half is set on its own.
	 */
	private Integer PriceCut;
	private String  PriceCutInfo;
	private Integer Origin;
	private String  OriginInfo;
	/**
	 * OutDate, BuyDate, BuyYear and OutYear are raw strings that are never parsed. No date format
	 * is enforced, and a year can disagree with its matching date.
	 */
	private String  OutDate;
	private String  BuyDate;
	private String  BuyYear;
	private String  OutYear;
	private String  Sn;
	private Integer Cert;
	private String  CertInfo;
	private Integer Repair;
	private String  RepairInfo;
	private Integer Invoice;
	private String  InvoiceInfo;
	private Integer Repack;
	private String  RepackName;
	private Integer Condition;
	private String  ConditionInfo;
	private Integer Application;
	private String  ApplicationName;
	private Integer CurrentWorkStatus;
	private String  CurrentWorkStatusInfo;
	private String  Desc;
	/**
	 * Created and Updated are Integers while CreateTime is a Long. The three are separate fields,
	 * and nothing copies one into another.
	 */
	private Integer Created;
	private Integer Updated;
	private Integer Status;	
	private String  StatusName;
	/**
	 * Under JavaBeans naming, getQQ yields the property name QQ, because a name whose first two
	 * letters are capitals is left as is. By contrast, getSn yields sn and getDesc yields desc.
	 */
	private String  QQ;
	private Integer Sold;
	/**
	 * ImagePath1 to ImagePath3 and ImageList are independent strings. Changing ImageList does not
	 * change the numbered paths, nor the reverse.
	 */
	private String  ImagePath1;
	private String  ImagePath2;
	private String  ImagePath3;
	/**
	 * Percent accepts any Integer, including null or values outside 0 to 100, because neither the
	 * setter nor the constructor checks it.
	 */
	private Integer Percent;
	private String  ImageList;
	private Long CreateTime;
	
	/**
	 * Leaves every field null, so each getter returns null until the matching setter runs.
	 */
	public UsedEquipmentDetail() {}

	/**
	 * Sets only id; the other fields stay null.
	 */
	public UsedEquipmentDetail(Long id) {
		this.id = id;
	}

	/**
	 * Takes one argument per field, in the order the fields are declared, bound purely by
	 * position. Runs of same-typed parameters include BrandName, BrandEnName and BrandShortName,
	 * and ImagePath1 to ImagePath3. Swapping two such arguments still compiles and silently stores
	 * each value in the other's field.
	 */
	public UsedEquipmentDetail(Long id, Integer EquipmentId, Integer UserId,String UserName,String  CompanyName,Integer UserGroupId,
			String  AgentName,String  AgentMobile,Integer CategoryId,String  CategoryName,
			String  CategoryEnName,Integer BrandId,String  BrandName, String  BrandEnName,
			String  BrandShortName,Integer ModelId,String  ModelName,
			String  District,Integer ProvinceId,String  ProvinceName,
			Integer CityId,String  CityName,Integer Hours,
			Double  Price,Integer PriceCut,String  PriceCutInfo,
			Integer Origin,String  OriginInfo,String  OutDate,
			String  BuyDate,String  BuyYear,String  OutYear,
			String  Sn,Integer Cert,String  CertInfo,
			Integer Repair,String  RepairInfo,Integer Invoice,
			String  InvoiceInfo,Integer Repack,String  RepackName,
			Integer Condition,String  ConditionInfo,Integer Application,
			String  ApplicationName,Integer CurrentWorkStatus,String  CurrentWorkStatusInfo,
			String  Desc,Integer Created,Integer Updated,				
			Integer Status,String  StatusName,String  QQ, Integer Sold,String  ImagePath1,
			String  ImagePath2,String  ImagePath3,Integer Percent,String  ImageList, Long CreateTime) {

		// Each field is assigned exactly once, in parameter order. Adding a field means changing
		// the declaration, the parameter list, this block and every caller of this constructor
		// together.
		this.id = id;
		this.EquipmentId = EquipmentId;
		this.UserId = UserId;		
		this.UserName=UserName;
		this.CompanyName= CompanyName;
		this.UserGroupId= UserGroupId;
		this.AgentName= AgentName;
		this.AgentMobile= AgentMobile;
		this.CategoryId = CategoryId;
		this.CategoryName= CategoryName;
		this.CategoryEnName= CategoryEnName;
		this.BrandId=BrandId;
		this.BrandName=BrandName;
		this.BrandEnName=BrandEnName;
		this.BrandShortName=BrandShortName;
		this.ModelId= ModelId;
		this.ModelName= ModelName;
		this.District= District;
		this.ProvinceId= ProvinceId;
		this.ProvinceName= ProvinceName;
		this.CityId= CityId;
		this.CityName= CityName;
		this.Hours= Hours;
		this.Price= Price;
		this.PriceCut= PriceCut;
		this.PriceCutInfo= PriceCutInfo;
		this.Origin= Origin;
		this.OriginInfo=OriginInfo;
		this.OutDate=OutDate;		
		this.BuyDate=BuyDate;
		this.BuyYear=BuyYear;
		this.OutYear=OutYear;
		this.Sn= Sn;
		this.Cert= Cert;
		this.CertInfo= CertInfo;
		this.Repair= Repair;
		this.RepairInfo= RepairInfo;
		this.Invoice= Invoice;
		this.InvoiceInfo= InvoiceInfo;
		this.Repack= Repack;
		this.RepackName= RepackName;
		this.Condition= Condition;
		this.ConditionInfo= ConditionInfo;
		this.Application= Application;
		this.ApplicationName= ApplicationName;
		this.CurrentWorkStatus= CurrentWorkStatus;
		this.CurrentWorkStatusInfo= CurrentWorkStatusInfo;
		this.Desc= Desc;
		this.Created= Created;
		this.Updated= Updated;
		this.Status= Status;
		this.StatusName= StatusName;
		this.QQ= QQ;
		this.Sold= Sold;
		this.ImagePath1= ImagePath1;
		this.ImagePath2= ImagePath2;
		this.ImagePath3= ImagePath3;
		this.Percent= Percent;
		this.ImageList= ImageList;
		this.CreateTime = CreateTime;
	}

	/**
	 * Getters return the stored value as is and setters overwrite it without checks. The last
	 * write wins, and no getter computes anything.
	 */
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getEquipmentId() {
		return this.EquipmentId;
	}

	public void setEquipmentId(Integer EquipmentId) {
		this.EquipmentId = EquipmentId;
	}
	/**
	 * UserId and UserGroupId are plain Integers with no link to UserName or CompanyName, so each
	 * must be set on its own.
	 */
	public Integer getUserId() {
		return this.UserId;
	}
	public void setUserId(Integer UserId) {
		this.UserId = UserId;
	}

	public String getUserName() {
		return this.UserName;
	}
	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getCompanyName() {
		return this.CompanyName;
	}
	public void setCompanyName(String CompanyName) {
		this.CompanyName = CompanyName;
	}

	public Integer getUserGroupId() {
		return this.UserGroupId;
	}
	public void setUserGroupId(Integer UserGroupId) {
		this.UserGroupId = UserGroupId;
	}

	public String getAgentName() {
		return this.AgentName;
	}
	public void setAgentName(String AgentName) {
		this.AgentName = AgentName;
	}

	public String getAgentMobile() {
		return this.AgentMobile;
	}
	public void setAgentMobile(String AgentMobile) {
		this.AgentMobile = AgentMobile;
	}

	public Integer getCategoryId() {
		return this.CategoryId;
	}
	public void setCategoryId(Integer CategoryId) {
		this.CategoryId = CategoryId;
	}

	public String getCategoryName() {
		return this.CategoryName;
	}
	public void setCategoryName(String CategoryName) {
		this.CategoryName = CategoryName;
	}

	public String getCategoryEnName() {
		return this.CategoryEnName;
	}
	public void setCategoryEnName(String CategoryEnName) {
		this.CategoryEnName = CategoryEnName;
	}

	public Integer getBrandId() {
		return this.BrandId;
	}
	public void setBrandId(Integer BrandId) {
		this.BrandId = BrandId;
	}

	public String getBrandName() {
		return this.BrandName;
	}
	public void setBrandName(String BrandName) {
		this.BrandName = BrandName;
	}

	public String getBrandEnName() {
		return this.BrandEnName;
	}
	public void setBrandEnName(String BrandEnName) {
		this.BrandEnName = BrandEnName;
	}

	public String getBrandShortName() {
		return this.BrandShortName;
	}
	public void setBrandShortName(String BrandShortName) {
		this.BrandShortName = BrandShortName;
	}
	
	public Integer getModelId() {
		return this.ModelId;
	}
	public void setModelId(Integer ModelId) {
		this.ModelId = ModelId;
	}

	public String getModelName() {
		return this.ModelName;
	}
	public void setModelName(String ModelName) {
		this.ModelName = ModelName;
	}
	
	public String getDistrict() {
		return this.District;
	}
	public void setDistrict(String District) {
		this.District = District;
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

	public Integer getHours() {
		return this.Hours;
	}
	public void setHours(Integer Hours) {
		this.Hours = Hours;
	}

	/**
	 * Returns the Double as stored, which is null if no price was supplied.
	 */
	public Double getPrice() {
		return this.Price;
	}
	public void setPrice(Double Price) {
		this.Price = Price;
	}

	public Integer getPriceCut() {
		return this.PriceCut;
	}
	/**
	 * Changes only the code. PriceCutInfo keeps whatever text it already held.
	 */
	public void setPriceCut(Integer PriceCut) {
		this.PriceCut = PriceCut;
	}

	public String getPriceCutInfo() {
		return this.PriceCutInfo;
	}
	public void setPriceCutInfo(String PriceCutInfo) {
		this.PriceCutInfo = PriceCutInfo;
	}

	public Integer getOrigin() {
		return this.Origin;
	}
	public void setOrigin(Integer Origin) {
		this.Origin = Origin;
	}

	public String getOriginInfo() {
		return this.OriginInfo;
	}
	public void setOriginInfo(String OriginInfo) {
		this.OriginInfo = OriginInfo;
	}

	public String getOutDate() {
		return this.OutDate;
	}
	public void setOutDate(String OutDate) {
		this.OutDate = OutDate;
	}

	public String getBuyDate() {
		return this.BuyDate;
	}
	public void setBuyDate(String BuyDate) {
		this.BuyDate = BuyDate;
	}

	public String getBuyYear() {
		return this.BuyYear;
	}
	public void setBuyYear(String BuyYear) {
		this.BuyYear = BuyYear;
	}

	public String getOutYear() {
		return this.OutYear;
	}
	public void setOutYear(String OutYear) {
		this.OutYear = OutYear;
	}

	public String getSn() {
		return this.Sn;
	}
	public void setSn(String Sn) {
		this.Sn = Sn;
	}

	public Integer getCert() {
		return this.Cert;
	}
	public void setCert(Integer Cert) {
		this.Cert = Cert;
	}

	public String getCertInfo() {
		return this.CertInfo;
	}
	public void setCertInfo(String CertInfo) {
		this.CertInfo = CertInfo;
	}

	public Integer getRepair() {
		return this.Repair;
	}
	public void setRepair(Integer Repair) {
		this.Repair = Repair;
	}

	public String getRepairInfo() {
		return this.RepairInfo;
	}
	public void setRepairInfo(String RepairInfo) {
		this.RepairInfo = RepairInfo;
	}

	public Integer getInvoice() {
		return this.Invoice;
	}
	public void setInvoice(Integer Invoice) {
		this.Invoice = Invoice;
	}

	public String getInvoiceInfo() {
		return this.InvoiceInfo;
	}
	public void setInvoiceInfo(String InvoiceInfo) {
		this.InvoiceInfo = InvoiceInfo;
	}

	public Integer getRepack() {
		return this.Repack;
	}
	public void setRepack(Integer Repack) {
		this.Repack = Repack;
	}

	public String getRepackName() {
		return this.RepackName;
	}
	public void setRepackName(String RepackName) {
		this.RepackName = RepackName;
	}


	/**
	 * Returns the stored code. ConditionInfo is a separate field and is not looked up from this
	 * value.
	 */
	public Integer getCondition() {
		return this.Condition;
	}
	public void setCondition(Integer Condition) {
		this.Condition = Condition;
	}

	public String getConditionInfo() {
		return this.ConditionInfo;
	}
	public void setConditionInfo(String ConditionInfo) {
		this.ConditionInfo = ConditionInfo;
	}

	public Integer getApplication() {
		return this.Application;
	}
	public void setApplication(Integer Application) {
		this.Application = Application;
	}

	public String getApplicationName() {
		return this.ApplicationName;
	}
	public void setApplicationName(String ApplicationName) {
		this.ApplicationName = ApplicationName;
	}

	public Integer getCurrentWorkStatus() {
		return this.CurrentWorkStatus;
	}
	public void setCurrentWorkStatus(Integer CurrentWorkStatus) {
		this.CurrentWorkStatus = CurrentWorkStatus;
	}

	public String getCurrentWorkStatusInfo() {
		return this.CurrentWorkStatusInfo;
	}
	public void setCurrentWorkStatusInfo(String CurrentWorkStatusInfo) {
		this.CurrentWorkStatusInfo = CurrentWorkStatusInfo;
	}

	public String getDesc() {
		return this.Desc;
	}
	public void setDesc(String Desc) {
		this.Desc = Desc;
	}

	public Integer getCreated() {
		return this.Created;
	}
	public void setCreated(Integer Created) {
		this.Created = Created;
	}

	public Integer getUpdated() {
		return this.Updated;
	}
	public void setUpdated(Integer Updated) {
		this.Updated = Updated;
	}


	public Integer getStatus() {
		return this.Status;
	}
	/**
	 * Setting Status does not refresh StatusName; a caller that changes one must also set the
	 * other to keep them matching.
	 */
	public void setStatus(Integer Status) {
		this.Status = Status;
	}

	public String getStatusName() {
		return this.StatusName;
	}
	public void setStatusName(String StatusName) {
		this.StatusName = StatusName;
	}

	public String getQQ() {
		return this.QQ;
	}
	public void setQQ(String QQ) {
		this.QQ = QQ;
	}
	

	/**
	 * Sold is an Integer, not a boolean, so any number or null can be stored, and callers decide
	 * what each value means.
	 */
	public Integer getSold() {
		return this.Sold;
	}
	public void setSold(Integer Sold) {
		this.Sold = Sold;
	}

	public String getImagePath1() {
		return this.ImagePath1;
	}
	public void setImagePath1(String ImagePath1) {
		this.ImagePath1 = ImagePath1;
	}

	public String getImagePath2() {
		return this.ImagePath2;
	}
	public void setImagePath2(String ImagePath2) {
		this.ImagePath2 = ImagePath2;
	}

	public String getImagePath3() {
		return this.ImagePath3;
	}
	public void setImagePath3(String ImagePath3) {
		this.ImagePath3 = ImagePath3;
	}


	public Integer getPercent() {
		return this.Percent;
	}
	public void setPercent(Integer Percent) {
		this.Percent = Percent;
	}

	public String getImageList() {
		return this.ImageList;
	}
	public void setImageList(String ImageList) {
		this.ImageList = ImageList;
	}

	/**
	 * CreateTime is the only Long timestamp here. The Integer Created and Updated fields are not
	 * derived from it.
	 */
	public Long getCreateTime() {
		return this.CreateTime;
	}
	public void setCreateTime(Long CreateTime) {
		this.CreateTime = CreateTime;
	}
}
