package com.fenrivo.zalnevo.entity.usercenter;

import java.io.Serializable;

/**
 * One wallpaper of /app/material/page, read by Gson: image url, title, remark and updateTime
 * (milliseconds). Serializable so the preview screen can receive it in an intent.
 */
public class WallpaperItemEntity implements Serializable {
    private String image;
    private String title;
    private String remark;
    private long updateTime;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
