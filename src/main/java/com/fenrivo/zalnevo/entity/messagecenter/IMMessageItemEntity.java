/*
 * Holds one IM conversation summary for the message center: the user nickname, the last message
 * text and the chat id. All three are set only by the constructor, and there are no setters.
 * MessageItemEntity reads getTitle from it for IM-type messages.
 */
package com.fenrivo.zalnevo.entity.messagecenter;

import java.io.Serializable;

/**
 * 消息中心IM消息实体
 */
public class IMMessageItemEntity implements Serializable {

    private static final long serialVersionUID = -8398089692729107380L;

    public IMMessageItemEntity(String userNick, String lastMsgContent, String chatId) {
        strUserNick = userNick;
        strLastMsgContent = lastMsgContent;
        strChatId = chatId;
    }

    /** 用户昵称 */
    String strUserNick;
    /** 最后一条消息内容 */
    String strLastMsgContent;
    /** IM的chatId */
    String strChatId;


    /**
     * 获取用户昵称
     */
    public String getTitle() {
        return strUserNick;
    }

    /**
     * 获取最后一条消息内容
     */
    public String getContent() {
        return strLastMsgContent;
    }

    /**
     * ChatId
     */
    public String getChatId() {
        return strChatId;
    }

}
