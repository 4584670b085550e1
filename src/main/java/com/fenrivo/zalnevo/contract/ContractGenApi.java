/*
 * Builds the request sent to RELATIVE_URL with two parameters, contractId and entrust; the
 * one-argument constructor sends entrust 0, and the two-argument one passes its value through.
 */
package com.fenrivo.zalnevo.contract;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class ContractGenApi extends ZalneVoServerByVoApi {
    private static final String RELATIVE_URL = "/outContract/buildOutContract";

    private String contractId;
    /**
     * Defaults to 0, and the one-argument constructor sets 0 again, so a call without entrust
     * always sends 0.
     */
    private int entrust = 0;

    public ContractGenApi( String contractId) {
        super(RELATIVE_URL);
        this.contractId = contractId;
        entrust = 0;
    }


    public ContractGenApi( String contractId, int entrust) {
        super(RELATIVE_URL);
        this.contractId = contractId;
        this.entrust = entrust;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = new HttpParams();
        params.put("contractId", contractId);
        params.put("entrust", entrust);
        return params;
    }

    @Override
    protected int getHttpRequestType() {
        return 2;
    }
}
