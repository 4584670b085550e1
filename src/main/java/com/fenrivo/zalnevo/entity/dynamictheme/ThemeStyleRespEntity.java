/*
 * Serializable value holder for a theme response: a version, a URL, and start and end time
 * strings, set through the constructor or the setters. Its equals overload compares all four
 * fields, so two responses count as the same only when every field matches.
 */
package com.fenrivo.zalnevo.entity.dynamictheme;

import android.text.TextUtils;

import java.io.Serializable;

public class ThemeStyleRespEntity implements Serializable {
    /**
     * A fixed id lets instances serialized earlier still deserialize after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 6353705922932859615L;
    String strVersion;
    String strUrl;
    String strEndTime;
    String strStartTime;

    public ThemeStyleRespEntity() {
    }

    public ThemeStyleRespEntity(String version, String url, String startTime, String endTime) {
        strVersion = version;
        strUrl = url;
        strStartTime = startTime;
        strEndTime = endTime;
    }

    public String getVersion() {
        return strVersion;
    }

    public String getUrl() {
        return strUrl;
    }

    public String getStartTime() {
        return strStartTime;
    }

    public String getEndTime() {
        return strEndTime;
    }

    public void setVersion(String version) {
        strVersion = version;
    }

    public void setUrl(String url) {
        strUrl = url;
    }

    public void setStartTime(String startTime) {
        strStartTime = startTime;
    }

    public void setEndTime(String endTime) {
        strEndTime = endTime;
    }

    /**
     * Overloads rather than overrides Object.equals, so collections and calls typed as Object do
     * not use it. TextUtils.equals treats two null fields as equal, and a null argument throws
     * NullPointerException.
     */
    public boolean equals(ThemeStyleRespEntity data) {
        return TextUtils.equals(data.getVersion(), getVersion()) && TextUtils.equals(data.getStartTime(), getStartTime())
                && TextUtils.equals(data.getEndTime(), getEndTime()) && TextUtils.equals(data.getUrl(), getUrl());
    }
}
