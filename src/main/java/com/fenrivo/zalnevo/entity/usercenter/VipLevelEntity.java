package com.fenrivo.zalnevo.entity.usercenter;

import java.io.Serializable;

/**
 * One membership level with the score range it covers (/app/vip/getAllLevel).
 */
public class VipLevelEntity implements Serializable {

    private int id;
    private int minScore;
    private int maxScore;

    public int getId() {
        return id;
    }

    public int getMinScore() {
        return minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }
}
