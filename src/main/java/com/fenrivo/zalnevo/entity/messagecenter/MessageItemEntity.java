/*
 * Wraps one message-center entry: a type code, an id, a send time, an icon URL, a read flag and an
 * untyped data payload. The type decides what data must hold. getMsgUrl and getMsgTitle cast data
 * to NormalMessageItemEntity for TYPE_NORMAL and to EquipmentRecordListEntity for TYPE_EQUIPMENT;
 * for titles only, they cast it to IMMessageItemEntity for TYPE_IM. The type is set only through
 * the four-argument constructor and the data only through setData, so the two must be kept
 * consistent.
 */
package com.fenrivo.zalnevo.entity.messagecenter;

import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.io.Serializable;

/**
 * 消息中心信息实体
 *
 *     消息类型
 *     消息 id
 */
public class MessageItemEntity implements Serializable {

    private static final long serialVersionUID = 899341519532549249L;

    /**
     * TYPE_DEFAULT matches no branch in getMsgUrl or getMsgTitle, so such messages yield empty
     * strings.
     */
    public static final int TYPE_DEFAULT = -1;

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_EQUIPMENT = 1;

    public static final int TYPE_IM = 2;
    /** 消息类型 */
    private int    type;
    /** 消息ID */
    private String msgId;
    /** 消息发送时间 */
    private String msgTime;
    /** 消息对应图标 */
    private String iconUrl;
    /** 消息具体内容 */
    private Object data;

    private boolean isRead=false;

    /**
     * Leaves type at 0, which equals TYPE_NORMAL, not TYPE_DEFAULT, and leaves every String null.
     */
    public MessageItemEntity(){
    }

    public MessageItemEntity(int type, String msgId, String msgTime, String iconUrl) {
        this.type = type;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.iconUrl = iconUrl;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setRead(boolean isRead){
        this.isRead=isRead;
    }

    public boolean getRead(){
        return  isRead;
    }

    /**
     * 获取消息的id
     */
    public String getMsgId() {
        return msgId;
    }

    /** 获取消息的类型 */
    public int getType() {
        return type;
    }


    /** 获取消息所带的数据 */
    public Object getData() {
        return data;
    }

    /**
     * 获取消息对应图标的URL
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 设置消息对应图标的URL
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 从消息的具体内容中获取url
     */
    public String getMsgUrl() {
        // Starts empty, so null data or an unhandled type returns "" rather than null; TYPE_IM has
        // no URL branch here.
        String url = "";
        if (data != null) {
            if (type == TYPE_NORMAL) {// 普通消息
                // A payload of the wrong class throws ClassCastException at this cast.
                url = ((NormalMessageItemEntity) data).getUrl();
            } else if (type == TYPE_EQUIPMENT) {// 设备系统消息
                url = ((EquipmentRecordListEntity) data).getDetailUrl();
            }
        }
        return url;
    }

    /**
     *
     * 从消息的具体内容中获取标题
     */
    public String getMsgTitle() {
        // Same fallback as getMsgUrl: "" for null data or for TYPE_DEFAULT.
        String title = "";
        if (data != null) {
            if (type == TYPE_NORMAL) {// 普通消息
                title = ((NormalMessageItemEntity) data).getTitle();
            } else if (type == TYPE_EQUIPMENT) {// 设备系统消息，使用其名字作为标题
                title = ((EquipmentRecordListEntity) data).getEqTitle();
            }
            else if (type == TYPE_IM) {// IM消息
                title = ((IMMessageItemEntity) data).getTitle();
            }
        }
        return title;
    }

    /**
     *获取消息发送的时间
     */
    public String getMsgTime() {
        return msgTime;
    }

}
