/*
 * Declares callbacks for stepping through a picker: forward with the chosen category, brand and
 * series IDs and names, and back to earlier steps.
 */
package com.fenrivo.zalnevo.common;

public interface CategoryBrandModelInter {
    void switchSeries(String categoryID, String categoryName, String brandID, boolean bFinish);

    void switchModel(String categoryID, String categoryName, String brandID, String brandName,
                     String seriesID, boolean bFinish);

    void switchBrand(String trade, String categoryName, String brandName, String brandID);

    void switchBackCatergoryFragment();

    void switchBackBrandFragment();

    void switchBackDeviceInfoFragment();
}
