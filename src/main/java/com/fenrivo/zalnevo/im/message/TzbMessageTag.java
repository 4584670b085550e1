/*
 * String tags; AUTOREPLY_MSG is the type tag AutoReplyMessageContent registers under.
 */
package com.fenrivo.zalnevo.im.message;

public class TzbMessageTag {

    public static final String CONVERSATION_REMOVED_MSG = "conversation_removed";
    public static final String EQUIPMENT_MSG = "FENRIVO:EquipmentMsg";
    public static final String AUTOREPLY_MSG = "FENRIVO:QuickMsg";
}
