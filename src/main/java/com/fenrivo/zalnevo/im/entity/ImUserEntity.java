package com.fenrivo.zalnevo.im.entity;

import java.io.Serializable;

/**
 * An IM contact as the API returns it: IM id, nickname, real name, portrait and, for the user
 * himself, the connect token.
 */
public class ImUserEntity implements Serializable {
    private String cid;
    private String cname;
    private String rname;
    private String portraitUrl;
    private String token;

    public ImUserEntity() {
    }

    public ImUserEntity(String token) {
        this.token = token;
    }

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getRname() {
        return rname;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getToken() {
        return token;
    }
}
