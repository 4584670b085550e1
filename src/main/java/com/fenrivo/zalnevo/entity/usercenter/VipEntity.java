package com.fenrivo.zalnevo.entity.usercenter;

import java.io.Serializable;

/**
 * The user's membership: level, its title and the points held, with the score bounds of the level
 * (/app/vip/getVipInfo).
 */
public class VipEntity implements Serializable {

    private int levelId;
    private String title;
    private int score;
    private int minScore;
    private int maxScore;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }
}
