package com.fenrivo.zalnevo.common.basefragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Base fragment that reports its page to Umeng analytics: the page starts when the fragment is
 * resumed and shown to the user (its user-visible hint, as a ViewPager tab sets it) and ends when
 * it is paused or its tab is left. The page name is the class's simple name.
 */
public class UmengTrackFragment extends Fragment {

    /** True from the view's creation until it is destroyed. */
    protected boolean isInited;
    /** The user-visible hint last set; true unless a pager hides the fragment. */
    protected boolean isVisible = true;

    private boolean mPageStarted;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInited = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInited = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isResumed()) {
            trackPage(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPage(getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        trackPage(false);
    }

    private void trackPage(boolean shown) {
        if (shown == mPageStarted) {
            return;
        }
        mPageStarted = shown;
        if (shown) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        } else {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }
}
