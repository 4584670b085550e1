/*
 * Carries one selected brand between Android components by implementing Parcelable. Its five
 * string fields are written in a fixed order by writeToParcel and read back in that same order by
 * the protected Parcel constructor that CREATOR calls. Adding, removing or reordering a field must
 * be done in both places, or each later field would receive another field's value.
 */
package com.fenrivo.zalnevo.league.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联盟o帮卖 选中的品牌实体
 */

public class LeagueHelpFindBuyerBrandEntity implements Parcelable {

    /**
     * BrandId : 97
     * BrandName : HYUNDAI/现代
     * Letter : H
     * CategoryListStr : 挖掘机、推土机
     */

    private String BrandId;
    /**
     * Not part of the sample above; it travels through the parcel between BrandId and BrandName.
     */
    private String CategoryId;
    private String BrandName;
    private String Letter;
    private String CategoryListStr;

    public LeagueHelpFindBuyerBrandEntity() {
    }

    public LeagueHelpFindBuyerBrandEntity(String brandId,String categoryId, String brandName, String letter, String categoryListStr) {
        BrandId = brandId;
        CategoryId = categoryId;
        BrandName = brandName;
        Letter = letter;
        CategoryListStr = categoryListStr;
    }

    /**
     * Reads fields in write order; Parcel.readString returns null where null was written, so unset
     * fields come back as null.
     */
    protected LeagueHelpFindBuyerBrandEntity(Parcel in) {
        BrandId = in.readString();
        CategoryId = in.readString();
        BrandName = in.readString();
        Letter = in.readString();
        CategoryListStr = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<LeagueHelpFindBuyerBrandEntity> CREATOR = new Creator<LeagueHelpFindBuyerBrandEntity>() {
        @Override
        public LeagueHelpFindBuyerBrandEntity createFromParcel(Parcel in) {
            return new LeagueHelpFindBuyerBrandEntity(in);
        }

        @Override
        public LeagueHelpFindBuyerBrandEntity[] newArray(int size) {
            return new LeagueHelpFindBuyerBrandEntity[size];
        }
    };

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getLetter() {
        return Letter;
    }

    public void setLetter(String letter) {
        Letter = letter;
    }

    public String getCategoryListStr() {
        return CategoryListStr;
    }

    public void setCategoryListStr(String categoryListStr) {
        CategoryListStr = categoryListStr;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // same order as the Parcel constructor reads
        parcel.writeString(BrandId);
        parcel.writeString(CategoryId);
        parcel.writeString(BrandName);
        parcel.writeString(Letter);
        parcel.writeString(CategoryListStr);
    }
}
