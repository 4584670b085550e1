package com.fenrivo.zalnevo.entity.bbs;

import com.fenrivo.zalnevo.searchlist.utils.ObjectStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The author of a forum thread or reply, as the forum API's "user" object gives it; kept with
 * the thread as a string (boxing / unBoxingEntity).
 */
public class BbsUserEntity implements Serializable {

    private int uid;
    private String username;
    private String avatarMiddle;
    private String group;

    public static BbsUserEntity newInstance(JSONObject json) throws JSONException {
        BbsUserEntity entity = new BbsUserEntity();
        entity.uid = json.getInt("uid");
        entity.username = json.optString("username");
        entity.avatarMiddle = json.optString("avatarMiddle");
        entity.group = json.optString("group");
        return entity;
    }

    public static String boxing(BbsUserEntity entity) {
        return entity == null ? "" : ObjectStringUtil.Object2String(entity);
    }

    /** The entity boxing stored; null for an empty or unreadable string. */
    public static BbsUserEntity unBoxingEntity(String string) {
        Object entity = ObjectStringUtil.String2Object(string);
        return entity instanceof BbsUserEntity ? (BbsUserEntity) entity : null;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarMiddle() {
        return avatarMiddle;
    }

    public String getGroup() {
        return group;
    }
}
