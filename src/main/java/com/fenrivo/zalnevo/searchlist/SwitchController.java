/*
 * Eagerly created singleton that fetches feature switches from the server and stores them in
 * ZalneVoGlobal for the rest of the app to read.
 */
package com.fenrivo.zalnevo.searchlist;

import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.searchlist.api.InfoApiGetSwitches;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

public class SwitchController {

    /**
     * Built when the class loads, so getInst never returns null.
     */
    private static SwitchController inst = new SwitchController();

    public static SwitchController getInst(){
        return inst;
    }

    private SwitchController() {

    }

    public void loadSwitch() {
        InfoApiGetSwitches infoApiGetSwitches = new InfoApiGetSwitches();
        ZalneVoHttpClient.execute(infoApiGetSwitches, new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // On a non-zero status the previously stored switches are left as they were.
                if (response.mStatus == 0) {
                    InfoApiGetSwitches.InfoApiGetSwitchesResponse infoApiGetSwitchesResponse = (InfoApiGetSwitches.InfoApiGetSwitchesResponse) response;

                    ZalneVoGlobal.getInst().setSwitch(infoApiGetSwitchesResponse.entity);
                }
            }
        });
    }
}
