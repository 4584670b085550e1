/*
 * Hosts the forum job posting screens, showing one of two fragments chosen at launch in a single
 * container, with a send action in the toolbar. onCreate reads the starting index and forum id
 * from the Intent, initPrimaryFragment picks the fragment, and the overrides supply its class and
 * a bundle that carries the forum id. The send item calls submit on whichever fragment is showing.
 * Back and the home button call that fragment's retryDialog instead of leaving directly.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.bbs.BbsPublishJobFragment;
import com.fenrivo.zalnevo.fragment.bbs.BbsPublishJobInfoFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.umeng.message.PushAgent;

public class BbsPublishJobActivity extends MyToolBarNomalActivity {

    public static final String INTENT_EXTERAL_TAG = "DefaultIndex";

    /**
     * Starting fragment index; 72 when the Intent has no DefaultIndex extra.
     */
    private int sDefaultIndex;

    public static final String INTENT_EXTERAL_FID = "Fid";

    /**
     * The index values are tags matched in the switch statements below, so the two must stay
     * distinct.
     */
    private static final int BBS_PUBLISH_JOB_FRAGMENT_INDEX = 72;

    private static final int BBS_PUBLISH_JOBINFO_FRAGMENT_INDEX = 56;

    /**
     * Forum id from the Fid extra, 0 when it is absent.
     */
    private int mFid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        sDefaultIndex = getIntent().getIntExtra(INTENT_EXTERAL_TAG, BBS_PUBLISH_JOB_FRAGMENT_INDEX);
        mFid = getIntent().getIntExtra(INTENT_EXTERAL_FID,0);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void initPrimaryFragment() {
        // Only 72 opens the job form; any other value, for example 56 or 1, opens the job info
        // form.
        if (sDefaultIndex == BBS_PUBLISH_JOB_FRAGMENT_INDEX) {
            switchPrimaryFragment(BBS_PUBLISH_JOB_FRAGMENT_INDEX);
        }else {
            switchPrimaryFragment(BBS_PUBLISH_JOBINFO_FRAGMENT_INDEX);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.bbs_menu_send, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentIndex) {
        Class<? extends Fragment> fragmentClass = null;
        switch (fragmentIndex) {
            case BBS_PUBLISH_JOB_FRAGMENT_INDEX:
                fragmentClass = BbsPublishJobFragment.class;
                break;
            case BBS_PUBLISH_JOBINFO_FRAGMENT_INDEX:
                fragmentClass = BbsPublishJobInfoFragment.class;
                break;
            default:
                break;
        }
        return fragmentClass;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentIndex) {
        Bundle bundle = null;
        switch (fragmentIndex) {
            case BBS_PUBLISH_JOB_FRAGMENT_INDEX:
                // Reads Fid again with mFid as the fallback; both come from the same Intent, so an
                // Intent with Fid 15 gives 15 and one without Fid gives 0.
                bundle = BbsPublishJobFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTERAL_FID, mFid));
                break;
            case BBS_PUBLISH_JOBINFO_FRAGMENT_INDEX:
                bundle = BbsPublishJobInfoFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTERAL_FID, mFid));
                break;
        }
        return bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId(int fragmentIndex) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int i = menuItem.getItemId();
        if (i == android.R.id.home) {
            onBackPressedTip();

        } else if (i == R.id.bbs_action_send) {
            // Sending is delegated to the showing fragment's own submit; with any other fragment
            // the tap does nothing here.
            if (mCurrentPrimaryFragment instanceof BbsPublishJobFragment) {
                ((BbsPublishJobFragment) mCurrentPrimaryFragment).submit();
            } else if (mCurrentPrimaryFragment instanceof BbsPublishJobInfoFragment) {
                ((BbsPublishJobInfoFragment) mCurrentPrimaryFragment).submit();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes directly while a job fragment is showing;
        // that fragment's retryDialog handles it instead.
        onBackPressedTip();
    }

    private void onBackPressedTip() {
        // The activity finishes here only when neither job fragment is current.
        if (mCurrentPrimaryFragment instanceof BbsPublishJobFragment) {
            ((BbsPublishJobFragment) mCurrentPrimaryFragment).retryDialog();

        } else if (mCurrentPrimaryFragment instanceof BbsPublishJobInfoFragment) {
            ((BbsPublishJobInfoFragment) mCurrentPrimaryFragment).retryDialog();
        } else {
            finish();
        }
    }

    /**
     * Any fragmentIndex other than 72 starts the job info form, as decided in initPrimaryFragment.
     */
    public static Intent buildIntent(Context cxt, int fragmentIndex, int mFid) {
        Intent intent = new Intent(cxt, BbsPublishJobActivity.class);
        intent.putExtra(INTENT_EXTERAL_TAG, fragmentIndex);
        intent.putExtra(INTENT_EXTERAL_FID, mFid);
        return intent;

    }

    public void setMyActityTitle(String title) {
        // Returns without effect when the toolbar title view is null, so an early call does not
        // throw.
        if(mTitle == null){
            return;
        }
        mTitle.setText(title);
    }
}
