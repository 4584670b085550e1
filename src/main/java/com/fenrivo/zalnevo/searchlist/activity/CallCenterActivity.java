/*
 * Hosts CallCenterFragment in a window sized like a centred dialog. Each static builder gets its
 * arguments from a CallCenterFragment bundle builder and stores that bundle under a single extra.
 * getPrimaryFragmentArguments reads the bundle back when the fragment is created, and
 * getPrimaryFragmentStubId places the fragment in fl_stub.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.fragment.FragmentGroupActivity;
import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.CallCenterFragment;

/**
 * 呼叫中心：请求回拨并等待来电，页面为居中的窗口
 */
public class CallCenterActivity extends FragmentGroupActivity {

    /**
     * The only page index; getPrimaryFragmentClass returns the same class whatever index it is
     * given.
     */
    public static final int PAGE_INDEX_DEFAULT = 0;
    private static final String EXTRA_BUNDLE = "CallCenterArgs";

    public static Intent buildIntent(Context context, String eqId, String mobileNumber, String waitDetailText,
                                     String formSource, String pageFromType) {
        return intentWith(context, CallCenterFragment.buildBundle(eqId, mobileNumber, waitDetailText, formSource, pageFromType));
    }

    /**
     * With a wait text the screen only shows it and sends no callback request.
     */
    public static Intent buildIntent(Context context, String eqId, String mobileNumber, String waitDetailText,
                                     String formSource, String pageFromType, String waitText) {
        return intentWith(context, CallCenterFragment.buildBundle(eqId, mobileNumber, waitDetailText, formSource, pageFromType, waitText));
    }

    public static Intent buildTransferIntent(Context context, String eqId, String mobileNumber, String transferNumber,
                                             String waitDetailText, String formSource, String pageFromType) {
        return intentWith(context, CallCenterFragment.buildTransferBundle(eqId, mobileNumber, transferNumber, waitDetailText, formSource, pageFromType));
    }

    /**
     * All three builders share this one extra key, so getPrimaryFragmentArguments can read back
     * any of their bundles the same way.
     */
    private static Intent intentWith(Context context, Bundle args) {
        Intent intent = new Intent(context, CallCenterActivity.class);
        intent.putExtra(EXTRA_BUNDLE, args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Four fifths of the screen wide, wrapping its content, centred.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(this) * 4 / 5;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.layout_stub_center_dialog);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(PAGE_INDEX_DEFAULT);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentIndex) {
        return CallCenterFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentIndex) {
        Bundle args = getIntent().getBundleExtra(EXTRA_BUNDLE);
        // A missing extra gives an empty Bundle instead of null, so the fragment always receives
        // an arguments object.
        return args == null ? new Bundle() : args;
    }

    @Override
    protected int getPrimaryFragmentStubId(int fragmentIndex) {
        // fl_stub must exist in layout_stub_center_dialog, which onCreate sets as the content
        // view.
        return R.id.fl_stub;
    }
}
