/*
 * Holds one coupon with public fields and getters, some of them under other names such as
 * getTarget for jumpUrl.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

public class MyCouponDataEntity implements Serializable {

    private static final long serialVersionUID = 4139991354624814083L;
    public int status;
    public String name;
    public String useStartTimeStr;
    public String useEndTimeStr;
    public String url;
    public String remark;
    public int discountAmount;
    public String jumpUrl;

    public boolean isExpired() {
        // Only status 2 counts as expired; every other value, including the default 0, does not.
        return status == 2;
    }

    public String getName() {
        return name;
    }

    public String getValidateFromTime() {
        return useStartTimeStr;
    }

    public String getValidateEndTime() {
        return useEndTimeStr;
    }

    public String getUrl() {
        return url;
    }

    public String getRules() {
        // Replaces each "<br/>" with a newline and writes the result back into remark, so later
        // calls and direct field reads see the converted text; a null remark is returned as null.
        if (remark != null && remark.contains("<br/>")) {
            remark = remark.replaceAll("<br/>", "\n");
        }
        return remark;
    }

    public String getTarget() {
        return jumpUrl;
    }

}
