/*
 * Shows a waiting screen while the server is asked to ring the user's phone, and closes the host
 * activity once the phone state changes. onCreateView reads the arguments written by the static
 * bundle builders. When no "waitText" argument is present, it draws the styled wait message, sends
 * the call-center request through SearchListReqImpl and registers a phone-state receiver. Some
 * server rejections open HarassVerifyDialog, which can replace and persist the phone number;
 * others switch to the failure layout. The receiver is removed in onDestroyView.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.nps.UniqueKeyUtil;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.searchlist.utils.HarassVerifyDialog;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;

public class CallCenterFragment extends UmengTrackFragment implements View.OnClickListener {

    /**
     * Matched against the incoming intent's action in PhoneStateBroadcastReceiver.onReceive.
     */
    private static final String PHONE_STATE_ACTION ="android.intent.action.PHONE_STATE";

    private PhoneStateBroadcastReceiver mPhoneStateBroadcastReceiver;

    private TextView mTvTitleTop;
    private TextView mTvTitleBottom;
    private TextView mTvCallCenterMsg;
    private TextView mTvCallCenterFailMsg;
    private ImageView mBtnIbCall;
    /**
     * Set true by changeLayoutStyle and false by refreshLoadingPage.
     */
    private boolean mRequestFail;

    private String mMobileNumber;
    private String formSource;

    private HarassVerifyDialog harassDialog;
    /**
     * Reset to 0 each time the dialog opens and set from onCallClick's result; the dialog's
     * dismiss listener finishes the activity unless it holds 1.
     */
    private int iRetCode = 0;
    /**
     * Sent with the call-center request; harassVerifyDialog resets it to an empty string.
     */
    private String strVerifyCode;
    /**
     * Filled from the "TransferNumber" argument, which only buildTransferBundle writes; passed to
     * both the request and the dialog.
     */
    private String strTransferNumber = null;
    private String mEqId;
    private String pageFromType;
    private String strWaitText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_call_center, null);
        // getArguments() must be non-null here, and the keys must match those written by the
        // builders below.
        mEqId = getArguments().getString("EqId");
        mMobileNumber = getArguments().getString("MobileNumber");
        formSource = getArguments().getString("FormSource");
        pageFromType = getArguments().getString("PageFromType");
        strWaitText = getArguments().getString("waitText");
        strTransferNumber = getArguments().getString("TransferNumber");
        initView(fragmentView);
        // A non-empty waitText means display-only mode: no request is sent and no receiver is
        // registered, so only the close button ends the screen.
        if (TextUtils.isEmpty(strWaitText)) {
            requestCallCenter();
            registerReceiver();
        }
        return fragmentView;
    }

    private void initView(View fragmentView) {
        mTvCallCenterMsg = (TextView) fragmentView.findViewById(R.id.tv_call_center_msg);
        mTvCallCenterFailMsg = (TextView) fragmentView.findViewById(R.id.tv_fail);
        mTvCallCenterFailMsg.setVisibility(View.GONE);
        mTvTitleTop = (TextView) fragmentView.findViewById(R.id.tv_title_top);
        mTvTitleBottom = (TextView) fragmentView.findViewById(R.id.tv_title_bottom);

        if (TextUtils.isEmpty(strWaitText)) {
            if (TextUtils.isEmpty(formSource)) {
                mTvCallCenterMsg.setText(getMsgStyleNotCarDetail1());
            } else {
                mTvCallCenterMsg.setText(getMsgStyleNotCarDetail1());
            }
        } else {
            mTvCallCenterMsg.setText(strWaitText);
        }

        mBtnIbCall = (ImageView) fragmentView.findViewById(R.id.ib_call);
        mBtnIbCall.setOnClickListener(this);
    }

    private CharSequence getMsgStyleNotCarDetail1() {
        // mMobileNumber must be non-null, because text.indexOf(null) throws; the fixed prefix
        // comes before the number, so a found index is always greater than 0.
        String text= "您的手机"+ mMobileNumber+"将接到\n"+getString(R.string.call_center_wait_tv);
        String colorStr = mMobileNumber;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int start = text.indexOf(colorStr);
        if (start > 0) {
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_486CDC)), start, start + colorStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // This literal is colored only if it occurs in the call_center_wait_tv string; otherwise
        // indexOf returns -1 and no span is added.
        String colorStr1 = "010-55550000";
        int start1 = text.indexOf(colorStr1);
        if (start1 > 0) {
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_486CDC)), start1, start1 + colorStr1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    private void requestCallCenter() {
        SearchListReqImpl searchListReq = new SearchListReqImpl();
        searchListReq.harassCallCenter(mMobileNumber, strTransferNumber, mEqId, UniqueKeyUtil.getInst().getUK(),pageFromType, strVerifyCode, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int ret, int result, Object object) {

                // The callback can arrive after the activity has started finishing, so views and
                // toasts are skipped then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // A zero ret leaves the waiting layout as it is, until a phone-state broadcast or
                // the close button ends the screen.
                if (ret != 0) {
                    // Results 1106 and 1107 lead to the verify dialog, and 1107 toasts the server
                    // text first; 1105 and 1104 toast and show the failure layout; any other
                    // result shows the failure layout silently. The toast branches cast object to
                    // String, so those results must carry a String.
                    if (result == 1106) {
                        harassVerifyDialog();
                    } else if(result==1107){
                        MyToast.showToast(getActivity(), (String) object);
                        harassVerifyDialog();
                    }else if (result == 1105 || result == 1104) {
                        changeLayoutStyle();
                        MyToast.showToast(getActivity(), (String) object);
                    } else {
                        changeLayoutStyle();
                    }
                }
            }
        });
    }

    /**
     * Restores the waiting layout with the possibly updated mMobileNumber; it sends no new request
     * itself.
     */
    private void refreshLoadingPage() {
        mRequestFail = false;
        mTvTitleBottom.setVisibility(View.VISIBLE);
        mTvCallCenterFailMsg.setVisibility(View.GONE);
        if (TextUtils.isEmpty(formSource)) {
            mTvCallCenterMsg.setText(getMsgStyleNotCarDetail1());
        } else {
            mTvCallCenterMsg.setText(getMsgStyleNotCarDetail1());
        }
    }

    /**
     * The dialog instance is reused while it exists, but both listeners are re-attached on every
     * call.
     */
    public void harassVerifyDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (harassDialog == null) {
            harassDialog = new HarassVerifyDialog(getActivity());
        }
        harassDialog.setListener(new HarassVerifyDialog.OnHarassVerifyListener() {
            @Override
            public void onCallClick(int iResult, String strPhone, String strCode) {
                // A changed number is written to preferences under "CallCenterPhoneNumber", so the
                // next dialog finds a saved number.
                harassDialog.dismiss();
                iRetCode = iResult;
                if (!strPhone.equals(mMobileNumber)) {
                    mMobileNumber = strPhone;
                    SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", mMobileNumber);
                }
                refreshLoadingPage();
            }
        });

        harassDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field makes the next harassVerifyDialog call build a fresh dialog.
                // Any dismissal with iRetCode other than 1 closes the whole screen.
                harassDialog = null;
                if (iRetCode != 1) {
                    getActivity().finish();
                }
            }
        });
        // When a number was saved before, the dialog is prefilled with the current mMobileNumber.
        // Otherwise it uses the logged-in user's mobile, and with neither it gets no number.
        String lastInputNumber = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);
        if (!TextUtils.isEmpty(lastInputNumber)) {
            harassDialog.setPhone(mMobileNumber, mEqId, pageFromType);
        } else {
            //用户是登录状态
            if (ZalneVoGlobal.getInst().isLogin()) {
                String userPhone = ZalneVoGlobal.getInst().getUser().getMobile();
                if (!TextUtils.isEmpty(userPhone)) {
                    harassDialog.setPhone(userPhone, mEqId, pageFromType);
                }
            }
        }
        // Reset before showing, so that closing the dialog without a successful call click
        // finishes the activity.
        iRetCode = 0;
        strVerifyCode = "";
        harassDialog.setTransferNumber(strTransferNumber);
        harassDialog.setEqId(mEqId);
        harassDialog.show();
    }

    /**
     * Adds "TransferNumber", the only source of strTransferNumber; without it the request and the
     * dialog receive null.
     */
    public static Bundle buildTransferBundle(String eqId, String mobileNumber, String transferNumber,String waitDetailText, String formSource,String pageFromType) {
        Bundle args = new Bundle();
        args.putString("EqId", eqId);
        args.putString("MobileNumber", mobileNumber);
        args.putString("TransferNumber", transferNumber);
        args.putString("waitDetailText", waitDetailText);
        args.putString("FormSource", formSource);
        args.putString("PageFromType", pageFromType);
        return args;
    }

    public static Bundle buildBundle(String eqId, String mobileNumber, String waitDetailText,String formSource,String pageFromType) {
        Bundle args = new Bundle();
        args.putString("EqId", eqId);
        args.putString("MobileNumber", mobileNumber);
        args.putString("waitDetailText", waitDetailText);
        args.putString("FormSource", formSource);
        args.putString("PageFromType", pageFromType);
        return args;
    }

    /**
     * Only this overload writes "waitText", so only bundles built with it put the fragment into
     * display-only mode.
     */
    public static Bundle buildBundle(String eqId, String mobileNumber, String waitDetailText,String formSource,String pageFromType,String waitText) {
        Bundle args = new Bundle();
        args.putString("EqId", eqId);
        args.putString("MobileNumber", mobileNumber);
        args.putString("waitDetailText", waitDetailText);
        args.putString("FormSource", formSource);
        args.putString("PageFromType", pageFromType);
        args.putString("waitText", waitText);
        return args;
    }

    /**
     * Hides both titles and swaps in the failure text; this fragment offers no retry from here.
     */
    private void changeLayoutStyle() {
        mRequestFail = true;
        mTvTitleTop.setVisibility(View.GONE);
        mTvTitleBottom.setVisibility(View.GONE);
        mTvCallCenterMsg.setText(getString(R.string.call_canter_failed_call));
        mTvCallCenterFailMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down; the null guard makes this a no-op when
        // display-only mode skipped registration.
        unregisterReceiver();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_call) {
            getActivity().finish();
        }
    }

    public void registerReceiver(){
        mPhoneStateBroadcastReceiver = new PhoneStateBroadcastReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(PHONE_STATE_ACTION);
        // Maximum priority orders this receiver first among ordered-broadcast receivers. Delivery
        // of PHONE_STATE also depends on the app holding the phone-state permission.
        intentFilter.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(mPhoneStateBroadcastReceiver, intentFilter);
    }

    public void unregisterReceiver(){
        if(mPhoneStateBroadcastReceiver!=null){
            getActivity().unregisterReceiver(mPhoneStateBroadcastReceiver);
            // Nulling the field makes a second unregister call a no-op instead of an
            // IllegalArgumentException.
            mPhoneStateBroadcastReceiver =null;
        }
    }

    private class PhoneStateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if(TextUtils.isEmpty(action)){
                return;
            }
            if(action.equals(PHONE_STATE_ACTION)){
                // The intent's call-state extras are not checked, so any phone-state change,
                // ringing or idle, finishes the activity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        }
    }
}
