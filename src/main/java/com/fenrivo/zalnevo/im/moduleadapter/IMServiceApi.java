/*
 * Passes its relative URL unchanged to ZalneVoServerByVoApi and adds nothing else.
 */
package com.fenrivo.zalnevo.im.moduleadapter;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

public class IMServiceApi extends ZalneVoServerByVoApi{
    public IMServiceApi(String relativeUrl) {
        super(relativeUrl);
    }
}
