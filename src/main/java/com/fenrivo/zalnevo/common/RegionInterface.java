/*
 * Declares callbacks to move from province to city to county picking, and back again.
 */
package com.fenrivo.zalnevo.common;

public interface RegionInterface {
    void switchCity(String provinceID, String provinceName);

    void switchCounty(String cityID, String cityName);

    void switchBackCityFragment();

    void switchBackProvinceFragment();
}
