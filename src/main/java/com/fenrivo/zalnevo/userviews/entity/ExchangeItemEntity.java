package com.fenrivo.zalnevo.userviews.entity;

import java.io.Serializable;

/**
 * A service that points can be exchanged for: title, description, ';'-separated labels and the
 * points it costs.
 */
public class ExchangeItemEntity implements Serializable {

    private String title;
    private String desc;
    private String labels;
    private int points;

    public ExchangeItemEntity(String title, String desc, String labels, int points) {
        this.title = title;
        this.desc = desc;
        this.labels = labels;
        this.points = points;
    }

    /**
     * The expert inspection service, the one exchange offered (the server checks for 100 points).
     */
    public static ExchangeItemEntity serviceG() {
        return new ExchangeItemEntity("专家检测服务", "专业检测师上门检测设备车况", "专家上门;检测报告", 100);
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLabels() {
        return labels;
    }

    public int getPoints() {
        return points;
    }
}
