/*
 * Fills an account details screen for one of two roles from a serializable entity passed in the
 * arguments. buildBundle stores the role string under "Unioner" and the entity under
 * "AccountInfo". onCreateView inflates the layout, binds each view, reads both values and then
 * calls initView to choose which sections appear. When the role is "unioner", the personal and
 * bank sections are filled from the unioner getters and the contract and dealer sections are
 * hidden. Any other role shows dealer, contract and bank data from the dealer getters, and phone
 * numbers go through StringUtil.phoneNumberHide before display in both cases.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.league.entity.LeagueOrDealerAccountInfoEntity;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;

/**
 * 联盟账户信息显示的fragment
 */

public class LeagueAccountInfoFragment extends UmengTrackFragment {
    /**
     * Read from the arguments in onCreateView; when it is null, initView returns at once and every
     * view keeps its layout defaults.
     */
    LeagueOrDealerAccountInfoEntity mEntity;
    LinearLayout mLlContract_info;
    LinearLayout mLlDealerAccountInfo;
    LinearLayout mLlUnionerAccountInfo;
    TextView mTvUnionerName;
    TextView mTvUnionerPhone;
    TextView mTvUnionerIDCard;
    TextView mTvUnionerIndustryBackground;
    TextView mTvUnionerUsualAddress;
    TextView mTvDealerName;
    TextView mTvDealerPhone;
    TextView mTvDealerShortHand;
    TextView mTvDealerAddress;
    TextView mTvDealerCompanyName;
    TextView mTvDealerCompanyTel;
    TextView mTvDealerContactWX;
    TextView mTvBankAccountName;
    TextView mTvBankBranch;
    TextView mTvBankCardNo;
    TextView mTvDealerSignData;
    TextView mTvDealerContractDeadline;
    TextView mTvDealerProbationDeadline;
    /**
     * Only the exact value "unioner" selects the unioner layout; any other string, such as
     * "dealer", takes the dealer branch.
     */
    private String roleType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's own layout_ attributes are not resolved against the
        // container.
        View rootView = inflater.inflate(R.layout.league_fragment_dealers, null);
        mLlContract_info = (LinearLayout) rootView.findViewById(R.id.ll_contract_info);
        mLlDealerAccountInfo = (LinearLayout) rootView.findViewById(R.id.ll_dealer_accountInfo);
        mLlUnionerAccountInfo = (LinearLayout) rootView.findViewById(R.id.ll_unioner_accountInfo);
        mTvUnionerName = (TextView) rootView.findViewById(R.id.tv_unioner_name_display);
        mTvUnionerPhone = (TextView) rootView.findViewById(R.id.tv_unioner_phone_display);
        mTvUnionerIDCard = (TextView) rootView.findViewById(R.id.tv_unioner_Id_card_display);
        mTvUnionerIndustryBackground = (TextView) rootView.findViewById(R.id.tv_unioner_industry_background_display);
        mTvUnionerUsualAddress = (TextView) rootView.findViewById(R.id.tv_unioner_usual_address_display);
        mTvDealerName = (TextView) rootView.findViewById(R.id.tv_dealers_name_display);
        mTvDealerPhone = (TextView) rootView.findViewById(R.id.tv_dealers_phone_display);
        mTvDealerShortHand = (TextView) rootView.findViewById(R.id.tv_dealers_shorthand_display);
        mTvDealerAddress = (TextView) rootView.findViewById(R.id.tv_dealers_address_display);
        mTvDealerCompanyName = (TextView) rootView.findViewById(R.id.tv_dealers_company_name_display);
        mTvDealerCompanyTel = (TextView) rootView.findViewById(R.id.tv_dealers_company_tel_display);
        mTvDealerContactWX = (TextView) rootView.findViewById(R.id.tv_dealers_contact_WX_display);
        mTvBankAccountName = (TextView) rootView.findViewById(R.id.tv_dealers_account_name_display);
        mTvBankBranch = (TextView) rootView.findViewById(R.id.tv_dealers_bank_branch_display);
        mTvBankCardNo = (TextView) rootView.findViewById(R.id.tv_dealers_Car_No_display);
        mTvDealerSignData = (TextView) rootView.findViewById(R.id.tv_dealers_sign_data_display);
        mTvDealerContractDeadline = (TextView) rootView.findViewById(R.id.tv_dealers_contract_deadline_display);
        mTvDealerProbationDeadline = (TextView) rootView.findViewById(R.id.tv_dealers_probation_deadline_display);
        // Both arguments are read only after every view is bound, so initView can write into the
        // views straight away.
        roleType = getArguments().getString("Unioner");
        mEntity = (LeagueOrDealerAccountInfoEntity) getArguments().getSerializable("AccountInfo");
        initView();
        return rootView;
    }

    private void initView() {
        if (mEntity == null) {
            return;
        }
        // equals is called on roleType, so the bundle must carry a non-null role under "Unioner"
        // whenever it carries an entity.
        if (roleType.equals("unioner")) {
            mLlContract_info.setVisibility(View.GONE);
            mLlDealerAccountInfo.setVisibility(View.GONE);
            mLlUnionerAccountInfo.setVisibility(View.VISIBLE);
            mTvUnionerName.setText(mEntity.getUnionerName());
            //座机电话和手机号码都需要隐藏
            mTvUnionerPhone.setText(StringUtil.phoneNumberHide(mEntity.getTelphone()));
            mTvUnionerIDCard.setText(mEntity.getIdCardAccount());
            mTvUnionerIndustryBackground.setText(mEntity.getIdentityStr());
            // Joins province, city and county names with single spaces, e.g. parts "A", "B", "C"
            // give "A B C".
            String address = mEntity.getProvinceName() + " " + mEntity.getCityName() + " " +
                    mEntity.getCountryName();
            mTvUnionerUsualAddress.setText(address);
            // These three bank views are shared with the dealer branch, which fills them from the
            // dealer bank getters instead.
            mTvBankAccountName.setText(mEntity.getBankHolder());
            mTvBankBranch.setText(mEntity.getBankBranchName());
            mTvBankCardNo.setText(mEntity.getBankAccount());
        } else {
            // The dealer layout is the reverse of the unioner one: contract and dealer sections
            // shown, unioner section hidden.
            mLlContract_info.setVisibility(View.VISIBLE);
            mLlDealerAccountInfo.setVisibility(View.VISIBLE);
            mLlUnionerAccountInfo.setVisibility(View.GONE);
            mTvBankAccountName.setText(mEntity.getDealerBankHolder());
            mTvBankBranch.setText(mEntity.getDealerBankBranchName());
            mTvBankCardNo.setText(mEntity.getDealerBankAccount());
            mTvDealerName.setText(mEntity.getDealerLeaderName());
            //座机电话和手机号码都需要隐藏
            mTvDealerPhone.setText(StringUtil.phoneNumberHide(mEntity.getDealerLeaderPhone()));
            mTvDealerShortHand.setText(mEntity.getDealerShortName());
            mTvDealerAddress.setText(mEntity.getDealerAddress());
            mTvDealerCompanyName.setText(mEntity.getDealerCompanyName());
            mTvDealerCompanyTel.setText(mEntity.getDealerCompanyPhone());
            mTvDealerContactWX.setText(mEntity.getDealerWeiXin());
            // Sign time, contract deadline and trial end date are shown as strings the entity has
            // already formatted.
            mTvDealerSignData.setText(mEntity.getDealerContractSignTimeStr());
            mTvDealerContractDeadline.setText(mEntity.getDealerContractDeadlineStr());
            mTvDealerProbationDeadline.setText(mEntity.getDealerTrialEndDateStr());
        }

    }

    /**
     * The keys here must match those read in onCreateView; pass "unioner" as the role to get the
     * unioner layout.
     */
    public static Bundle buildBundle(String unioner, LeagueOrDealerAccountInfoEntity leagueAccountInfoEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("Unioner", unioner);
        bundle.putSerializable("AccountInfo", leagueAccountInfoEntity);
        return bundle;
    }
}
