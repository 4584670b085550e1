/*
 * IMServiceApi subclass that only passes its relative URL to the superclass.
 */
package com.fenrivo.zalnevo.im.api;

import com.fenrivo.zalnevo.im.moduleadapter.IMServiceApi;

public class EquipmentLIstApi extends IMServiceApi {
    public EquipmentLIstApi(String relativeUrl) {
        super(relativeUrl);
    }
}
