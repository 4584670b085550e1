/*
 * Sends an unshelve request for one equipment id, with a numeric reason code, as the eqId and
 * takenOffReason parameters.
 */
package com.fenrivo.zalnevo.userequipment.api;

import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class EquipmentApiTakeOff  extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/me/equipment/Unshelve";


    private int takenOffReason ;
    private int eqId;

    /**
     * Neither value is checked, so any int, including 0 or a negative number, is sent as given.
     */
    public EquipmentApiTakeOff(int eqId, int reason) {
        super(RELATIVE_URL);
        this.takenOffReason = reason;
        this.eqId = eqId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams httpParams = super.getRequestParams();

        httpParams.put("eqId", eqId);
        httpParams.put("takenOffReason", takenOffReason);

        return httpParams;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
