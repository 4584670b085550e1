package com.fenrivo.zalnevo.userviews.entity;

/**
 * One exchange of points (/customerExchange/exchangeOnLineList), read by Gson: title, time of the
 * exchange (createTime in seconds) and exchangeStatus (0 unused, otherwise used).
 */
public class MyExchangeItemEntity {
    private String title;
    private long createTime;
    private int exchangeStatus;

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }
}
