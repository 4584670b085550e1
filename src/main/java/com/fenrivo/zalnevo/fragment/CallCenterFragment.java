/*
 * Screen shown while a call-center request is placed. In onCreateView it reads the arguments,
 * styles the message, sends an InfoApiCallCenter request and registers a phone-state receiver. A
 * response with a nonzero status switches the layout to its failure state and sets callFailed, and
 * the receiver finishes the host on the first phone-state broadcast. The call button also finishes
 * the host and records a Umeng event chosen by callFailed. The receiver is unregistered in
 * onDestroyView, matching its registration here.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.InfoApiCallCenter;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.umeng.analytics.MobclickAgent;

public class CallCenterFragment extends Fragment implements View.OnClickListener {
    private static final String PHONE_STATE_ACTION = "android.intent.action.PHONE_STATE";
    private TextView titleTopView;
    private TextView titleBottomView;
    private TextView messageView;
    private String mobileNumber;
    private String waitDetailText;
    private ImageView callButton;
    private String eqId;
    private String uniqueSymbol;
    private String formSource;
    private TextView failView;
    /**
     * Set only by showCallFailed; onClick reads it to pick the event name.
     */
    private boolean callFailed;
    private PhoneStateBroadcastReceiver phoneStateReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_center, null);
        // Arguments are expected from newArguments, whose keys these reads match.
        eqId = getArguments().getString("EqId");
        mobileNumber = getArguments().getString("MobileNumber");
        uniqueSymbol = getArguments().getString("UniqueSymbol");
        waitDetailText = getArguments().getString("waitDetailText");
        formSource = getArguments().getString("FormSource");
        bindViews(view);
        requestCall();
        registerPhoneReceiver();
        return view;
    }

    private void bindViews(View v) {
        messageView = (TextView) v.findViewById(R.id.tv_call_center_msg);
        failView = (TextView) v.findViewById(R.id.tv_fail);
        failView.setVisibility(View.GONE);
        titleTopView = (TextView) v.findViewById(R.id.tv_title_top);
        titleBottomView = (TextView) v.findViewById(R.id.tv_title_bottom);
        // A missing form source shows the resource loading text; any value shows the caller's
        // waitDetailText.
        if (TextUtils.isEmpty(formSource)){
            messageView.setText(buildLoadingMessage());
        } else {
            messageView.setText(buildCallMessage());
        }
        callButton = (ImageView) v.findViewById(R.id.ib_call);
        callButton.setOnClickListener(this);
    }

    //给对应的文字加上样式
    private CharSequence buildCallMessage() {
        SpannableStringBuilder style = null;
        if(!TextUtils.isEmpty(waitDetailText)){
            style = new SpannableStringBuilder(waitDetailText);
            // A match at index 0 stays unstyled because the check is greater than zero. Example:
            // Call 010-00000000 now finds index 5 and colours characters 5 up to 17, the
            // 12-character number.
            int position = waitDetailText.indexOf("010-00000000");
            if (position > 0) {
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), position, position + "010-00000000".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else{
            // An empty or null waitDetailText gives an empty message.
            return "";
        }
        return style;
    }

    private CharSequence buildLoadingMessage() {
        String loadingtargetStr = getString(R.string.call_center_await_request_loading);
        SpannableStringBuilder loadingStyle = new SpannableStringBuilder(loadingtargetStr);
        int loadingTargetPosition = loadingtargetStr.indexOf("010-00000000");
        // Same span rule as buildCallMessage, coloured c9 instead of black.
        if (loadingTargetPosition > 0) {
            loadingStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c9)), loadingTargetPosition, loadingTargetPosition + "010-00000000".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return loadingStyle;
    }

    private void requestCall() {
        InfoApiCallCenter infoApiCallCenter = new InfoApiCallCenter(mobileNumber, null,
                eqId, uniqueSymbol);
        ZalneVoHttpClient.send(infoApiCallCenter, new APIFinishCallback() {
            @Override
            public void onApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                // The reply may arrive after the screen has closed, and is then ignored.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status 0 leaves the screen unchanged; any other status shows the failure state.
                if (fenrivoBasicResponse.status != 0) {
                    showCallFailed();
                     }
                 }
              });
           }

    public static Bundle newArguments(String eqId, String mobileNumber, String waitDetailText,
                                      String formSource, String uniqueSymbol) {
        Bundle args = new Bundle();
        args.putString("EqId", eqId);
        args.putString("MobileNumber", mobileNumber);
        args.putString("waitDetailText", waitDetailText);
        args.putString("FormSource", formSource);
        args.putString("UniqueSymbol", uniqueSymbol);
        return args;
    }


    private void showCallFailed() {
        callFailed = true;
        titleTopView.setVisibility(View.GONE);
        titleBottomView.setVisibility(View.GONE);
        // The titles are hidden and the message is replaced, and the fail label hidden in
        // bindViews becomes visible.
        messageView.setText(getString(R.string.call_canter_failed_call));
        failView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the base teardown, while getActivity still returns the host used to
        // register.
        unregisterPhoneReceiver();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_call:
                    // The Umeng event is chosen by whether the request failed, and recorded after
                    // finish() is called.
                    getActivity().finish();
                    if (callFailed) {
                        MobclickAgent.onEvent(getActivity(), "CallCenterRequestFailBack");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "CallCenterCancelContact");
                    }
                    break;
            }
        }

    public void registerPhoneReceiver() {
        phoneStateReceiver = new PhoneStateBroadcastReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        // Only this one action is matched, so the receiver reacts to phone-state broadcasts alone.
        localIntentFilter.addAction(PHONE_STATE_ACTION);
        localIntentFilter.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(phoneStateReceiver, localIntentFilter);
    }

    public void unregisterPhoneReceiver() {
        if (phoneStateReceiver != null) {
            getActivity().unregisterReceiver(phoneStateReceiver);
            // Cleared so a second call does nothing.
            phoneStateReceiver = null;
        }
    }

    private class PhoneStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any phone-state broadcast closes the screen, whatever state it reports; a host
            // already finishing is left alone.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(PHONE_STATE_ACTION)) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().finish();
            }
        }
    }
}
