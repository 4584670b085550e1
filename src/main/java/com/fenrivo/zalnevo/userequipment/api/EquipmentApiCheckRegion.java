/*
 * Looks up employees responsible for a province, city and county by filling the three %s
 * placeholders of the relative URL inside getUrl.
 */
package com.fenrivo.zalnevo.userequipment.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;

public class EquipmentApiCheckRegion extends ZalneVoServerByVoApi{

    private static final String RELATIVE_URL = "/me/getEmployeeByDutyRange?province="+"%s"
            +"&city="+"%s"
            +"&county="+"%s";

    private String provinceId;
    private String cityId;
    private String areaId;

    public EquipmentApiCheckRegion(String provinceId, String cityId, String areaId){
        super(RELATIVE_URL);
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
    }

    @Override
    public String getUrl() {


        // Relies on super.getUrl keeping the three placeholders intact. The values are inserted as
        // given, with no URL encoding, and a null prints as "null".
        return String.format(super.getUrl(), provinceId, cityId, areaId);
    }
}
