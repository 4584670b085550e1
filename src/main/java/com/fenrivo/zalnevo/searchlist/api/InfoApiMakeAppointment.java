/*
 * Submits an appointment request: getRequestParams adds the five constructor values to the base
 * parameters, and the response keeps the reply's result string. The verification code is sent
 * under the key checkCode.
 */
package com.fenrivo.zalnevo.searchlist.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoApiMakeAppointment extends ZalneVoServerByVoApi {

    private final static String RELATIVE_URL = "/app/appointmentCheckingCar";
    private String mobile;
    private String verifyCode;
    private String provinceName;
    private String cityName;
    private String eqId;

    /**
     * The argument order is mobile, code, eqId, province, city, which differs from the field
     * order, so callers must pass eqId third.
     */
    public InfoApiMakeAppointment(String mobile, String verifyCode, String eqId, String provinceName, String cityName) {
        super(RELATIVE_URL);
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.eqId = eqId;
    }

    @Override
    protected HttpParams getRequestParams() {
        HttpParams params = super.getRequestParams();
        params.put("mobile",mobile);
        params.put("checkCode",verifyCode);
        params.put("provinceName",provinceName);
        params.put("cityName",cityName);
        params.put("eqId",eqId);
        return params;
    }

    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject jsonObject) throws JSONException {
        return new InfoApiMakeAppointmentReponse(jsonObject);
    }

    public class InfoApiMakeAppointmentReponse extends FenrivoBasicResponse {
        public String result;

        public InfoApiMakeAppointmentReponse(JSONObject result) throws JSONException {
            super(result);
            // getString throws JSONException when result is missing, so a reply without that key
            // fails to parse.
            this.result = result.getString("result");
        }
    }
}
