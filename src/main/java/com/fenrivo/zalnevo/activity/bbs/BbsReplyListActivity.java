/*
 * Shows the forum reply list fragment in a single container under the toolbar, and the home button
 * closes the activity.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.bbs.BbsReplyListFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.message.PushAgent;

/**
 * 回复信息activity
 */

public class BbsReplyListActivity extends MyToolBarNomalActivity {
    /**
     * The only index switched to in this activity; the overrides below ignore its value.
     */
    private static final int BBS_REPLY_LIST_FRAGMENT_INDEX = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(BBS_REPLY_LIST_FRAGMENT_INDEX);
    }

    /**
     * Every index maps to BbsReplyListFragment, paired with the bundle from
     * getPrimaryFragmentArguments.
     */
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentIndex) {
        return BbsReplyListFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentIndex) {
        return BbsReplyListFragment.buildBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int fragmentIndex) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            // Returning true marks home as handled, so super is skipped for it, while other items
            // still reach super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public static Intent buildIntent(Context context) {
        return new Intent(context, BbsReplyListActivity.class);
    }

}
