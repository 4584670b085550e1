/*
 * Declares one method through which a caller passes a JSONObject to its implementer.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import org.json.JSONObject;

public interface IShareWechatMini {
    void setShareToWxMiniProgData(JSONObject data);
}
