/*
 * String keys for a target id, a conversation type and a title, named as Intent extras.
 */
package com.fenrivo.zalnevo.im.common;

public class IntentExtra {

    public static final String IM_STR_TARGET_ID = "im_target_id";
    public static final String IM_SERIA_CONVERSATION_TYPE = "im_conversation_type";
    public static final String IM_TITLE = "im_title";
}
