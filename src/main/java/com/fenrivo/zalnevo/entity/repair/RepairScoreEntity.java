package com.fenrivo.zalnevo.entity.repair;

import java.io.Serializable;

/**
 * A repair shop's new score after an evaluation, posted on the bus under "repairScore" so the shop list can update the row.
 */
public class RepairScoreEntity implements Serializable {

    private int id;
    private double score;
    private String serviceItem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(String serviceItem) {
        this.serviceItem = serviceItem;
    }
}
