/*
 * Serializable holder for one chat entry: nickname, last message text and chat id, fixed at
 * construction.
 */
package com.fenrivo.zalnevo.userviews.entity;

import java.io.Serializable;

public class IMMessageItemEntity implements Serializable{

    private static final long serialVersionUID = -8398089692729107380L;

    String strUserNick;
    String strLastMsgContent;
    String strChatId;

    public IMMessageItemEntity(String userNick, String lastMsgContent, String chatId){
        strUserNick = userNick;
        strLastMsgContent = lastMsgContent;
        strChatId = chatId;
    }

    /**
     * The nickname is also the title, and MessageItemEntity.getMsgTitle returns it for TYPE_IM
     * entries.
     */
    public String getTitle() {
        return strUserNick;
    }

    public String getContent() {
        return strLastMsgContent;
    }

    public String getChatId() {
        return strChatId;
    }
}
