/*
 * Plain holder for a user record with fourteen fields, each a boxed type so any of them can be
 * null, meaning not set. It only constructs, gets and sets; nothing checks or derives a value.
 */
package com.fenrivo.zalnevo.dao;

public class BbsHomePageUserEntity {

    private Long id;
    private Integer Uid;
    private String UserName;
    private String AvatarBig;
    private String AvatarMiddle;
    private String AvatarSmall;
    private String Group;
    private String Type;
    private Integer Credit;
    private Integer ThreadNum;
    private Integer ReplyNum;
    private Integer Focusnum;
    private Integer FanNum;
    private Long ModelCreateTime;

    /**
     * Leaves all fields null.
     */
    public BbsHomePageUserEntity() {
    }

    /**
     * Sets only id; the other thirteen fields stay null.
     */
    public BbsHomePageUserEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes all fourteen values in field declaration order and stores them unchanged. A caller
     * passing values by position must keep that order, or values of the same type can land in the
     * wrong field with no error. The three avatar strings and the six Integer fields are examples.
     */
    public BbsHomePageUserEntity(Long id, Integer Uid, String UserName, String AvatarBig, String AvatarMiddle, String AvatarSmall, String Group, String Type, Integer Credit, Integer ThreadNum, Integer ReplyNum, Integer Focusnum, Integer FanNum, Long ModelCreateTime) {
        this.id = id;
        this.Uid = Uid;
        this.UserName = UserName;
        this.AvatarBig = AvatarBig;
        this.AvatarMiddle = AvatarMiddle;
        this.AvatarSmall = AvatarSmall;
        this.Group = Group;
        this.Type = Type;
        this.Credit = Credit;
        this.ThreadNum = ThreadNum;
        this.ReplyNum = ReplyNum;
        this.Focusnum = Focusnum;
        this.FanNum = FanNum;
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUid() {
        return Uid;
    }

    public void setUid(Integer Uid) {
        this.Uid = Uid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getAvatarBig() {
        return AvatarBig;
    }

    public void setAvatarBig(String AvatarBig) {
        this.AvatarBig = AvatarBig;
    }

    public String getAvatarMiddle() {
        return AvatarMiddle;
    }

    public void setAvatarMiddle(String AvatarMiddle) {
        this.AvatarMiddle = AvatarMiddle;
    }

    public String getAvatarSmall() {
        return AvatarSmall;
    }

    public void setAvatarSmall(String AvatarSmall) {
        this.AvatarSmall = AvatarSmall;
    }

    public String getGroup() {
        return Group;
    }

    public void setGroup(String Group) {
        this.Group = Group;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public Integer getCredit() {
        return Credit;
    }

    public void setCredit(Integer Credit) {
        this.Credit = Credit;
    }

    /**
     * Counter getters return null, not 0, when no value was set. Unboxing that null to int throws
     * NullPointerException, so callers must check first.
     */
    public Integer getThreadNum() {
        return ThreadNum;
    }

    public void setThreadNum(Integer ThreadNum) {
        this.ThreadNum = ThreadNum;
    }

    public Integer getReplyNum() {
        return ReplyNum;
    }

    public void setReplyNum(Integer ReplyNum) {
        this.ReplyNum = ReplyNum;
    }

    public Integer getFocusnum() {
        return Focusnum;
    }

    public void setFocusnum(Integer Focusnum) {
        this.Focusnum = Focusnum;
    }

    public Integer getFanNum() {
        return FanNum;
    }

    public void setFanNum(Integer FanNum) {
        this.FanNum = FanNum;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

}
