/*
 * Mutable holder for eight nullable values: an Eqid, a title, a price, image and page URLs,
 * ModelCreateTime and two Boolean flags. Each is stored and returned exactly as given, with no
 * checks. BrowserHistoryLocalEntityDao reads and writes it column by column, in the order of the
 * eight-argument constructor.
 */
package com.fenrivo.zalnevo.dao;

public class BrowserHistoryLocalEntity {

	private Integer Eqid;

	private String Title;

	private String Price;

	private String ImageUrl;

	private String HttpUrl;

	private Long ModelCreateTime;

	private Boolean IsInspect;

	private Boolean IsQuality;

	/**
	 * Leaves every field null.
	 */
	public BrowserHistoryLocalEntity() {
	}

	/**
	 * The argument order must match the column order used by
	 * BrowserHistoryLocalEntityDao.readEntity, with Eqid first and IsQuality last.
	 */
	public BrowserHistoryLocalEntity(Integer Eqid , String Title , String Price , String ImageUrl ,String HttpUrl ,
									 Long ModelCreateTime,Boolean IsInspect ,Boolean IsQuality) {
		this.Eqid = Eqid;
		this.Title = Title;
		this.Price = Price;
		this.ImageUrl = ImageUrl;
		this.HttpUrl = HttpUrl;
		this.ModelCreateTime = ModelCreateTime;
		this.IsInspect = IsInspect;
		this.IsQuality = IsQuality;
	}

	public Integer getEqid() {
		return Eqid;
	}

	public void setEqid(Integer eqid) {
		Eqid = eqid;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getHttpUrl() {
		return HttpUrl;
	}

	public void setHttpUrl(String httpUrl) {
		HttpUrl = httpUrl;
	}

	public Long getModelCreateTime() {
		return ModelCreateTime;
	}

	public void setModelCreateTime(Long modelCreateTime) {
		ModelCreateTime = modelCreateTime;
	}

	public Boolean getIsInspect() {
		return IsInspect;
	}

	public void setIsInspect(Boolean isInspect) {
		IsInspect = isInspect;
	}

	public Boolean getIsQuality() {
		return IsQuality;
	}

	public void setIsQuality(Boolean isQuality) {
		IsQuality = isQuality;
	}
}
