/*
 * Fetches the account summary for a unioner/dealer account and turns the JSON reply into one
 * LeagueOrDealerAccountInfoEntity. The request object carries only the session id. The nested
 * response class parses the "result" object in this order: the four sale and profit counters, then
 * the optional dealer and unioner detail blocks, then the user's roleType. Parsing also has a side
 * effect: it rewrites the role on the shared global user and posts that user on the bus, so
 * building the response updates app-wide state.
 */
package com.fenrivo.zalnevo.league.api;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.league.entity.LeagueOrDealerAccountInfoEntity;
import com.fenrivo.zalnevo.searchlist.api.ZalneVoServerByVoApi;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueApiUnionerAndDealerInfo extends ZalneVoServerByVoApi {
    /**
     * Relative path handed to the base class; this endpoint adds no request parameters of its own.
     */
    private static final String RELATIVE_URL = "/unionerAndDealer/accountInfo";
    /**
     * Session id returned to the base class through getSessionId; setSessionId replaces it in
     * place.
     */
    private String mSessionId;

    public LeagueApiUnionerAndDealerInfo(String session) {
        super(RELATIVE_URL);
        mSessionId = session;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }


    @Override
    protected FenrivoBasicResponse parseReponse(JSONObject httpSourceInfo) throws JSONException {
        return new UserApiUnionerAndDealerResponse(httpSourceInfo);
    }

    public class UserApiUnionerAndDealerResponse extends FenrivoBasicResponse {
        /**
         * Created eagerly, so callers get a non-null entity once construction succeeds. Fields
         * whose detail block is absent keep the entity's defaults.
         */
        public LeagueOrDealerAccountInfoEntity mEntity = new LeagueOrDealerAccountInfoEntity();

        public UserApiUnionerAndDealerResponse(JSONObject httpSourceInfo) throws JSONException {
            super(httpSourceInfo);
            // "result" and the four counter keys are mandatory, because org.json getters throw
            // JSONException when a key is missing, and that aborts the whole response.
            JSONObject resultObject = httpSourceInfo.getJSONObject("result");
            mEntity.setOnSaleEqNum(resultObject.getString("onSaleEqNum"));
            mEntity.setSaldEqNum(resultObject.getString("soldEqNum"));
            mEntity.setOffShelfNum(resultObject.getString("offShelfNum"));
            mEntity.setProfitTotal(resultObject.getString("profitTotal"));
            // The dealer block is optional: has() keeps a reply without it from throwing. Once the
            // block is present, every key read inside it is required.
            if (resultObject.has("mDealerDetail")) {
                JSONObject detailObject = resultObject.getJSONObject("mDealerDetail");
                mEntity.setDealerCustomerId(detailObject.getInt("customerId"));
                mEntity.setDealerShortName(detailObject.getString("dealerShortername"));
                mEntity.setDealerCompanyName(detailObject.getString("companyName"));
                mEntity.setDealerShortName(detailObject.getString("dealerShortername"));
                mEntity.setDealerAddress(detailObject.getString("dealerAddress"));
                mEntity.setDealerCompanyPhone(detailObject.getString("companyPhone"));
                mEntity.setDealerLeaderName(detailObject.getString("leaderName"));
                mEntity.setDealerLeaderPhone(detailObject.getString("leaderPhone"));
                mEntity.setDealerQQ(detailObject.getString("qq"));
                mEntity.setDealerWeiXin(detailObject.getString("weixin"));
                mEntity.setDealerBankHolder(detailObject.getString("bankHolder"));
                mEntity.setDealerBankBranchName(detailObject.getString("bankBranchname"));
                mEntity.setDealerBankAccount(detailObject.getString("bankAccount"));
                mEntity.setDealerContractSignTimeStr(detailObject.getString("contractSignTimeStr"));
                mEntity.setDealerContractDeadlineStr(detailObject.getString("contractDeadlineStr"));
                mEntity.setDealerTrialEndDateStr(detailObject.getString("trialEndDateStr"));
                mEntity.setDealerStatusStr(detailObject.getString("statusStr"));
                mEntity.setContacterName(detailObject.getString("contacterName"));
                mEntity.setContacterPhone(detailObject.getString("contacterPhone"));
            }

            // Handled independently of the dealer block, so a reply carrying both blocks fills
            // both sets of fields on the same entity.
            if (resultObject.has("mUnionerDetail")) {
                JSONObject detailObject = resultObject.getJSONObject("mUnionerDetail");
                mEntity.setCustomerId(detailObject.getInt("customerId"));
                mEntity.setUnionerId(detailObject.getInt("id"));
                mEntity.setUnionerName(detailObject.getString("unionerName"));
                mEntity.setTelphone(detailObject.getString("telphone"));

                mEntity.setIdCardAccount(detailObject.getString("idcardAccount"));
                mEntity.setIdentityStr(detailObject.getString("identityStr"));
                mEntity.setProvinceName(detailObject.getString("provinceName"));
                mEntity.setCityName(detailObject.getString("cityName"));
                mEntity.setCountryName(detailObject.getString("countryName"));
                mEntity.setBankHolder(detailObject.getString("bankHolder"));
                mEntity.setBankAccount(detailObject.getString("bankAccount"));
                mEntity.setBankBranchName(detailObject.getString("bankBranchname"));
                mEntity.setStatusStr(detailObject.getString("statusStr"));
            }

            // The user step runs last, so the global user is only touched after every account
            // field above has parsed; a failure earlier leaves it unchanged. The "user" object
            // itself is mandatory.
            JSONObject userJson = resultObject.getJSONObject("user");
            // Modifies the instance held by the global and stores it back, then broadcasts it
            // under BUS_UPDATE_USERINFO so listeners receive the user with the new roleType.
            UserEntity user = ZalneVoGlobal.getInst().getUser();
            user.setRoleType(userJson.getString("roleType"));
            ZalneVoGlobal.getInst().setUser(user);
            FenrivoBus.getDefault().post(Constants.BUS_UPDATE_USERINFO, user);

        }
    }
}
