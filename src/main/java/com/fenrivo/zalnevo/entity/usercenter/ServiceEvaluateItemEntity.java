/*
 * Extends the contract list row with a service evaluation id and status, both strings stored
 * unchanged, so it carries every contract field plus these two.
 */
package com.fenrivo.zalnevo.entity.usercenter;

public class ServiceEvaluateItemEntity extends ContractItemEntity{
    //服务评估id,评估状态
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
