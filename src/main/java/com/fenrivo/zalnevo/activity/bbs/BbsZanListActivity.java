/*
 * Shows the bbs like ("zan") list by placing one BbsZanListFragment, built with its default
 * bundle, into the R.id.fl_stub container under a toolbar. The base class's fragment hooks are
 * overridden so that every index gives this same fragment, arguments and container.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.bbs.BbsZanListFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.message.PushAgent;

/**
 * 贴吧点赞列表
 */
public class BbsZanListActivity extends MyToolBarNomalActivity {


    /**
     * The only index this activity requests from the base class.
     */
    private static final int BBS_ZAN_FRAGMENT_INDEX = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(BBS_ZAN_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        // The index is ignored; every index maps to this fragment.
        return BbsZanListFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return BbsZanListFragment.buildBundle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the page and consumes the event.
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Takes no extras; the fragment's arguments come from BbsZanListFragment.buildBundle.
     */
    public static Intent buildIntent(Context context ){
        Intent intent =  new Intent(context, BbsZanListActivity.class);
        return intent;
    }


    @Override
    protected int getPrimaryFragmentStubId(int fragmentIndex) {
        return R.id.fl_stub;
    }
}
