/*
 * Hosts the personal home page: a fixed head fragment in the secondary slot and, in the primary
 * slot, either the post list or the reply list. The "Flag" extra of the host activity's intent
 * picks the first primary page (0 list, 1 reply). The head fragment's tabs later switch pages
 * through jumpMyHomeListFragment and jumpMyHomeReplyFragment. Activity results are passed on to
 * whichever primary page is current.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import fenrivo.sdk.fragment.FragmentGroup;
import com.fenrivo.zalnevo.R;

public class BbsMyHomePageGroupFragment extends FragmentGroup {

    /**
     * Index 0 is used by both the primary and secondary slots; each slot resolves its own indexes,
     * so the equal values do not clash.
     */
    private static final int MY_HOME_PAGE_HEAD_INDEX = 0;

    private static final int MY_HOME_PAGE_LIST_INDEX = 0;

    private static final int MY_HOME_REPLY_INDEX = 1;

    private ListView mListView;

    /**
     * 0表示跳转我的也帖子，1表示跳回复
     */
    private int flag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_home_page_group,null);
        // Read here and used later by initPrimaryFragment; a missing extra gives 0, the post list.
        flag = getActivity().getIntent().getIntExtra("Flag",0);
        initView(view,inflater);
        return view;
    }

    private void initView(View view, LayoutInflater inflater) {
        mListView = (ListView) view.findViewById(R.id.listview);
        View v = inflater.inflate(R.layout.layout_stub,null);
        //设置toolbar为影藏
        v.findViewById(R.id.toolbar).setVisibility(View.GONE);
        v.findViewById(R.id.v_top_line).setVisibility(View.GONE);
        // Added as a ListView header, so this view scrolls with the list content.
        mListView.addHeaderView(v);
    }

    @Override
    protected void initPrimaryFragment() {
        // A flag other than 0 or 1 switches to no primary page.
        if(flag == 0){
            switchPrimaryFragment(MY_HOME_PAGE_LIST_INDEX);
        }else if(flag == 1){
            switchPrimaryFragment(MY_HOME_REPLY_INDEX);
        }

    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        Class<? extends Fragment> clazz;
        switch (index){
            case MY_HOME_PAGE_LIST_INDEX:
                clazz = BbsMyHomePageListFragment.class;
                break;
            case MY_HOME_REPLY_INDEX:
                clazz = BbsMyHomePageReplyFragment.class;
                break;
            // Any other index gives null.
            default:
                clazz = null;
        }
        return clazz;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // Primary pages get no arguments.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the primary page currently shown receives the result, and only when it is one of
        // these two classes.
        if(mCurrentPrimaryFragment instanceof BbsMyHomePageListFragment){
            ((BbsMyHomePageListFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);

        }else if(mCurrentPrimaryFragment instanceof BbsMyHomePageReplyFragment){
            ((BbsMyHomePageReplyFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        // Both primary pages use the same container id.
        return R.id.home_page_list;
    }

    public void jumpMyHomeListFragment(){
        // Returns early when the list is already shown, so a repeated tab check does not switch
        // again.
        if(mCurrentPrimaryFragment instanceof BbsMyHomePageListFragment){
            return;
        }
        switchPrimaryFragment(MY_HOME_PAGE_LIST_INDEX);
    }

    public void jumpMyHomeReplyFragment(){
        if(mCurrentPrimaryFragment instanceof BbsMyHomePageReplyFragment){
            return;
        }
        switchPrimaryFragment(MY_HOME_REPLY_INDEX);
    }

    @Override
    protected void initSecondaryFragment() {
        // The secondary slot has one page: every index maps to the head fragment, with its bundle,
        // placed in fl_stub.
        switchSecondaryFragment(MY_HOME_PAGE_HEAD_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getSecondaryFragmentClass(int index) {
        return BbsMyHomePageHeadFragment.class;
    }

    @Override
    protected Bundle getSecondaryFragmentArguments(int index) {
       return BbsMyHomePageHeadFragment.buildBundle();
    }

    @Override
    protected int getSecondaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    /**
     * Empty bundle; the group reads its settings from the activity intent instead.
     */
    public static Bundle buildBundle(){
        Bundle bundle = new Bundle();
        return bundle;
    }


}
