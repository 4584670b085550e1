/*
 * Extends ContractItemEntity with an evaluation id and status for one item on the evaluation
 * screen; both fields are public Strings, so callers can read or write them directly as well as
 * through the accessors.
 */
package com.fenrivo.zalnevo.entity;

/**
 * 用于评价界面的一个子评价项的实体
 */

public class ServiceEvaluateItemEntity extends ContractItemEntity {
    public String serviceEvaluationId;

    public String serviceEvaluationStatus;

    public String getServiceEvaluationId() {
        return serviceEvaluationId;
    }

    public void setServiceEvaluationId(String serviceEvaluationId) {
        this.serviceEvaluationId = serviceEvaluationId;
    }

    public String getServiceEvaluationStatus() {
        return serviceEvaluationStatus;
    }

    public void setServiceEvaluationStatus(String serviceEvaluationStatus) {
        this.serviceEvaluationStatus = serviceEvaluationStatus;
    }
}
