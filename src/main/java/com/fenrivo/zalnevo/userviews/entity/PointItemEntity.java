package com.fenrivo.zalnevo.userviews.entity;

/**
 * One line of the points list (/personal/integral/list), read by Gson: what earned or spent the
 * points, how many, and when (createTime in seconds).
 */
public class PointItemEntity {
    private String contents;
    private int score;
    private long createTime;

    public String getContents() {
        return contents;
    }

    public int getScore() {
        return score;
    }

    public long getCreateTime() {
        return createTime;
    }
}
