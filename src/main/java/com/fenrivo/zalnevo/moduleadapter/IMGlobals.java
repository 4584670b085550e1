/*
 * Keeps one eagerly created instance holding the current IM user, which UserApiGetToken's response
 * stores and logout clears.
 */
package com.fenrivo.zalnevo.moduleadapter;

import com.fenrivo.zalnevo.moduleadapter.entity.EsjIMUserEntity;

/**
 * 保存im的用户信息的类
 */
public class IMGlobals {

    private static IMGlobals inst;

    static {
        inst = new IMGlobals();
    }

    private IMGlobals(){}

    public static IMGlobals getInst(){
        return inst;
    }

    private EsjIMUserEntity imUserEntity;

    public void setIMUser(EsjIMUserEntity entity){
        this.imUserEntity = entity;
    }

    /**
     * Null before a token response is parsed and after logout.
     */
    public EsjIMUserEntity getIMUser(){
        return imUserEntity;
    }

    public void logout(){
        this.setIMUser(null);
    }
}
