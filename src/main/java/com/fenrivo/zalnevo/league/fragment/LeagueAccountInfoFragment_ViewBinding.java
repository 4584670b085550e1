/*
 * Binds the views of a LeagueAccountInfoFragment, which show account details for unioners and
 * dealers, plus a contract info block. The constructor looks up three section layouts and eighteen
 * text views in the given root and writes each into the matching field of the fragment; it
 * attaches no click handlers. unbind nulls all twenty-one fields so the fragment holds no views
 * afterwards, and a second call throws.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.searchlist.R;

public class LeagueAccountInfoFragment_ViewBinding<T extends LeagueAccountInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LeagueAccountInfoFragment_ViewBinding(T target, View source) {
    // target is kept so unbind can reach the same fragment; the fragment's fields are assigned
    // directly, so they must be visible from this package and cannot be private.
    this.target = target;

    // Lookups run in order, and the first missing or wrongly typed view throws and leaves the
    // later fields unassigned; the three layouts come first, then the unioner texts, then the
    // dealer texts.
    target.mLlContract_info = Utils.findRequiredViewAsType(source, R.id.ll_contract_info, "field 'mLlContract_info'", LinearLayout.class);
    target.mLlDealerAccountInfo = Utils.findRequiredViewAsType(source, R.id.ll_dealer_accountInfo, "field 'mLlDealerAccountInfo'", LinearLayout.class);
    target.mLlUnionerAccountInfo = Utils.findRequiredViewAsType(source, R.id.ll_unioner_accountInfo, "field 'mLlUnionerAccountInfo'", LinearLayout.class);
    // The binding follows the id, not the field name, so renaming an id in the layout must be
    // mirrored here; for example, tv_unioner_Id_card_display feeds mTvUnionerIDCard.
    target.mTvUnionerName = Utils.findRequiredViewAsType(source, R.id.tv_unioner_name_display, "field 'mTvUnionerName'", TextView.class);
    target.mTvUnionerPhone = Utils.findRequiredViewAsType(source, R.id.tv_unioner_phone_display, "field 'mTvUnionerPhone'", TextView.class);
    target.mTvUnionerIDCard = Utils.findRequiredViewAsType(source, R.id.tv_unioner_Id_card_display, "field 'mTvUnionerIDCard'", TextView.class);
    target.mTvUnionerIndustryBackground = Utils.findRequiredViewAsType(source, R.id.tv_unioner_industry_background_display, "field 'mTvUnionerIndustryBackground'", TextView.class);
    target.mTvUnionerUsualAddress = Utils.findRequiredViewAsType(source, R.id.tv_unioner_usual_address_display, "field 'mTvUnionerUsualAddress'", TextView.class);
    target.mTvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealers_name_display, "field 'mTvDealerName'", TextView.class);
    target.mTvDealerPhone = Utils.findRequiredViewAsType(source, R.id.tv_dealers_phone_display, "field 'mTvDealerPhone'", TextView.class);
    target.mTvDealerShortHand = Utils.findRequiredViewAsType(source, R.id.tv_dealers_shorthand_display, "field 'mTvDealerShortHand'", TextView.class);
    target.mTvDealerAddress = Utils.findRequiredViewAsType(source, R.id.tv_dealers_address_display, "field 'mTvDealerAddress'", TextView.class);
    target.mTvDealerCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_dealers_company_name_display, "field 'mTvDealerCompanyName'", TextView.class);
    target.mTvDealerCompanyTel = Utils.findRequiredViewAsType(source, R.id.tv_dealers_company_tel_display, "field 'mTvDealerCompanyTel'", TextView.class);
    target.mTvDealerContactWX = Utils.findRequiredViewAsType(source, R.id.tv_dealers_contact_WX_display, "field 'mTvDealerContactWX'", TextView.class);
    // The three bank fields take ids with the tv_dealers_ prefix, and mTvBankCardNo reads
    // tv_dealers_Car_No_display.
    target.mTvBankAccountName = Utils.findRequiredViewAsType(source, R.id.tv_dealers_account_name_display, "field 'mTvBankAccountName'", TextView.class);
    target.mTvBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_dealers_bank_branch_display, "field 'mTvBankBranch'", TextView.class);
    target.mTvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tv_dealers_Car_No_display, "field 'mTvBankCardNo'", TextView.class);
    target.mTvDealerSignData = Utils.findRequiredViewAsType(source, R.id.tv_dealers_sign_data_display, "field 'mTvDealerSignData'", TextView.class);
    target.mTvDealerContractDeadline = Utils.findRequiredViewAsType(source, R.id.tv_dealers_contract_deadline_display, "field 'mTvDealerContractDeadline'", TextView.class);
    target.mTvDealerProbationDeadline = Utils.findRequiredViewAsType(source, R.id.tv_dealers_probation_deadline_display, "field 'mTvDealerProbationDeadline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here instead of returning makes a double
    // unbind show up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlContract_info = null;
    target.mLlDealerAccountInfo = null;
    target.mLlUnionerAccountInfo = null;
    target.mTvUnionerName = null;
    target.mTvUnionerPhone = null;
    target.mTvUnionerIDCard = null;
    target.mTvUnionerIndustryBackground = null;
    target.mTvUnionerUsualAddress = null;
    target.mTvDealerName = null;
    target.mTvDealerPhone = null;
    target.mTvDealerShortHand = null;
    target.mTvDealerAddress = null;
    target.mTvDealerCompanyName = null;
    target.mTvDealerCompanyTel = null;
    target.mTvDealerContactWX = null;
    target.mTvBankAccountName = null;
    target.mTvBankBranch = null;
    target.mTvBankCardNo = null;
    target.mTvDealerSignData = null;
    target.mTvDealerContractDeadline = null;
    target.mTvDealerProbationDeadline = null;

    // Dropping target last lets the null check above reject any later call.
    this.target = null;
  }
}
