/*
 * Shows the forum personal home page group fragment in one container, and the home button finishes
 * the activity. Both buildIntent overloads store the viewed user's id under BeUid, and the second
 * also stores Flag. Results delivered to the activity are passed on to the home page fragment when
 * it is the one showing.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.bbs.BbsMyHomePageGroupFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.message.PushAgent;

/**
 * 论坛 我的主页父区
 *
 */

public class BbsMyHomePageActivity extends MyToolBarNomalActivity {
    /**
     * 论坛 我的主页标识
     */

    public static final String INTENT_EXTERAL_BE_UID = "BeUid";

    /**
     * Only the three-argument buildIntent writes this extra; an Intent from the two-argument
     * overload carries no Flag.
     */
    public static final String INTENT_EXTERAL_FLAG = "Flag";
    /**
     * 我的主页fragment位置
     */
    private static final int BBS_MYHOMEPAGE_FRAGMENT_INDEX = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(BBS_MYHOMEPAGE_FRAGMENT_INDEX);
    }

    /**
     * Every index maps to the same fragment, so the index from initPrimaryFragment does not affect
     * the result.
     */
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentIndex) {
        return BbsMyHomePageGroupFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentIndex) {
        return BbsMyHomePageGroupFragment.buildBundle();
    }


    @Override
    protected int getPrimaryFragmentStubId(int fragmentIndex) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result only when the home page fragment is current; super is not called, so
        // results arriving while any other fragment shows are not handled here.
        if (mCurrentPrimaryFragment instanceof BbsMyHomePageGroupFragment) {
            ((BbsMyHomePageGroupFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Launch Intent for the home page of user beUid, with no Flag extra.
     */
    public static Intent buildIntent(Context context, int beUid) {
        Intent intent = new Intent(context, BbsMyHomePageActivity.class);
        intent.putExtra(INTENT_EXTERAL_BE_UID, beUid);
        return intent;
    }

    public static Intent buildIntent(Context context, int beUid, int flag) {
        Intent intent = new Intent(context, BbsMyHomePageActivity.class);
        intent.putExtra(INTENT_EXTERAL_BE_UID, beUid);
        intent.putExtra(INTENT_EXTERAL_FLAG, flag);
        return intent;
    }
}
