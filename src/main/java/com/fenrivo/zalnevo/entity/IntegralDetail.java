/*
 * Holds one service manager's evaluation rank, read with Gson: an overall rank, a score, a rank
 * percentage, the ranked items and a service model.
 */
package com.fenrivo.zalnevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A service manager's evaluation rank, as /manager/getServiceEvaluationRank returns it (read with Gson).
 */
public class IntegralDetail implements Serializable {

    private int toUserId;
    private int allRank;
    /**
     * score and rankPercentage are kept as text, exactly as they were sent.
     */
    private String score;
    private String rankPercentage;
    /**
     * Gson leaves this null when the response has no rankItems.
     */
    private List<IntegralLog> rankItems;
    private String serviceModel;

    public int getToUserId() {
        return toUserId;
    }

    public int getAllRank() {
        return allRank;
    }

    public String getScore() {
        return score;
    }

    public String getRankPercentage() {
        return rankPercentage;
    }

    public List<IntegralLog> getRankItems() {
        return rankItems;
    }

    public String getServiceModel() {
        return serviceModel;
    }
}
