/*
 * A singleton holding one key string, filled from the current millisecond time when empty, or
 * replaced by setUK or generateUK.
 */
package com.fenrivo.zalnevo;

import android.text.TextUtils;

public class UniqueKeyUtil {
    private static UniqueKeyUtil inst = new UniqueKeyUtil();
    private String uniqueKey = "";
    private UniqueKeyUtil() {

    }
    public static UniqueKeyUtil getInst(){
        return inst;
    }

    /**
     * A key set to null or empty is replaced by a fresh timestamp on the next read.
     */
    public String getUK(){
        if(TextUtils.isEmpty(uniqueKey))
            uniqueKey = System.currentTimeMillis()+"";
        return uniqueKey;
    }
    public void setUK(String key){
        uniqueKey = key;
    }

    public String generateUK(){
        uniqueKey = System.currentTimeMillis()+"";
        return uniqueKey;
    }
}
