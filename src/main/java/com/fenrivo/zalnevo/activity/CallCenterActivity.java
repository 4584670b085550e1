/*
 * Shows the call center fragment in a narrow, centered window. onCreate sizes the window to four
 * fifths of the screen width with content height, then loads a stub layout whose container
 * receives the fragment. createIntent writes five strings under the extra keys here, and
 * getFragmentArgs reads them back and passes them to CallCenterFragment.buildArguments.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.WindowManager;

import fenrivo.sdk.image.utils.ScreenUtils;
import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.CallCenterFragment;
import com.umeng.message.PushAgent;

/**
 * Description:呼叫中心
 */
public class CallCenterActivity extends FragmentGroupActivity {

    public static final int PAGE_INDEX_DEFAULT = 0;
    public static final String EXTRA_EQ_ID = "EqId";
    public static final String EXTRA_MOBILE_NUMBER = "MobileNumber";
    public static final String EXTRA_UNIQUE_SYMBOL = "UniqueSymbol";
    public static final String EXTRA_WAIT_DETAIL_TEXT = "waitDetailText";
    public static final String EXTRA_FORM_SOURCE = "FormSource";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer math multiplies before dividing: a 1080 px wide screen gives 4320 / 5 = 864 px,
        // and 1081 px also gives 864 since the remainder is dropped.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(this) * 4 / 5;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.layout_stub_steep);
        // Reports the app start to the push library each time this screen is created.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void setupFragments() {
        switchFragment(PAGE_INDEX_DEFAULT);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int fragmentPage) {
        return CallCenterFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int fragmentPage) {
        // Values go in positionally as id, mobile number, wait text, form source and unique
        // symbol; a missing extra arrives as null.
        return CallCenterFragment.buildArguments(getIntent().getStringExtra(CallCenterActivity
                .EXTRA_EQ_ID), getIntent().getStringExtra(CallCenterActivity.EXTRA_MOBILE_NUMBER)
                , getIntent().getStringExtra(CallCenterActivity.EXTRA_WAIT_DETAIL_TEXT),
                getIntent().getStringExtra(CallCenterActivity
                        .EXTRA_FORM_SOURCE), getIntent().getStringExtra(CallCenterActivity
                        .EXTRA_UNIQUE_SYMBOL));
    }

    @Override
    protected int getFragmentContainerId(int fragmentPage) {
        return R.id.fl_stub;
    }

    /**
     * Its parameters follow the same order as the arguments read back in getFragmentArgs.
     */
    public static Intent createIntent(Context context, String eqId, String mobileNumber, String
            waitDetailText, String formSource, String uniqueSymbol) {
        Intent intent = new Intent(context, CallCenterActivity.class);
        intent.putExtra(EXTRA_EQ_ID, eqId);
        intent.putExtra(EXTRA_MOBILE_NUMBER, mobileNumber);
        intent.putExtra(EXTRA_WAIT_DETAIL_TEXT, waitDetailText);
        intent.putExtra(EXTRA_FORM_SOURCE, formSource);
        intent.putExtra(EXTRA_UNIQUE_SYMBOL, uniqueSymbol);
        return intent;
    }
}
