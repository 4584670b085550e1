/*
 * Wraps one message-center entry: a type code, id, time, icon URL, read flag and an untyped
 * payload that is set afterwards through setData. getMsgUrl and getMsgTitle choose a cast for the
 * payload from the type code, so the payload class must match the type. Use
 * NormalMessageItemEntity for TYPE_NORMAL, EquipmentRecordListEntity for TYPE_EQUIPMENT and
 * IMMessageItemEntity for TYPE_IM.
 */
package com.fenrivo.zalnevo.userviews.entity;

import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.io.Serializable;

/**
 * 仅针对消息中心的消息条目实体
 */
public class MessageItemEntity implements Serializable{


    private static final long serialVersionUID = 899341519532549249L;
    public static final int TYPE_DEFAULT = -1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EQUIPMENT = 1;
    public static final int TYPE_IM = 2;

    private boolean isRead = false;
    private int type;
    private String msgId;
    /**
     * The payload's class must agree with type, because a payload of another class makes the casts
     * in the getters throw ClassCastException.
     */
    private Object data;
    private String msgTime;
    private String iconUrl;

    public MessageItemEntity(){
        
    }

    public MessageItemEntity(int msgType, String msgId, String msgTime, String iconUrl){
        this.type = msgType;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.iconUrl = iconUrl;
    }

    public void setData(Object obj){
        data = obj;
    }

    public void setRead(boolean read){
        isRead = read;
    }
    public boolean getRead(){
        return isRead;
    }
    public String getMsgId(){
        return msgId;
    }

    public int getType(){
        return type;
    }
    public Object getData(){
        return data;
    }

    public String getIconUrl(){
        return iconUrl;
    }

    public void setIconUrl(String url){
        iconUrl = url;
    }

    /**
     * A null payload gives an empty string, and so do TYPE_IM and any other type code; only normal
     * and equipment entries yield a URL.
     */
    public String getMsgUrl(){
        if(data==null) return "";

        if(type== TYPE_NORMAL){
            return ((NormalMessageItemEntity)data).getUrl();

        }else if(type == TYPE_EQUIPMENT){
            return ((EquipmentRecordListEntity)data).getDetailUrl();

        }else {
            return "";
        }

    }

    /**
     * Unlike getMsgUrl, this returns the chat nickname for TYPE_IM. TYPE_DEFAULT, unknown codes
     * and a null payload give an empty string.
     */
    public String getMsgTitle(){
        if(data==null) return "";

        if(type== TYPE_NORMAL){
            return ((NormalMessageItemEntity)data).getTitle();

        }else if(type == TYPE_EQUIPMENT){
            return ((EquipmentRecordListEntity)data).getEqTitle();

        }else if(type == TYPE_IM){
            return ((IMMessageItemEntity)data).getTitle();
        }else {
            return "";
        }

    }

    public String getMsgTime(){
        return  msgTime;
    }

}
