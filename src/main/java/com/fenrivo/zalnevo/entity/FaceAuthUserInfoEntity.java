package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

/**
 * The contract party's identity for face verification, as /auth returns it (read with Gson) and
 * handed on to the real-name certification screen.
 */
public class FaceAuthUserInfoEntity implements Serializable {
    private String name;
    private String idNo;

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }
}
