/*
 * Shows one forum thread by hosting a BbsThreadDetailFragment, loaded with the thread URL from the
 * launching intent, under a toolbar, and reports the thread's state to the caller when the user
 * leaves. Callers push state in through setPageTitle, setResultIsFavor and
 * showShareBtn/hideShareBtn. The share flag is read back in onPrepareOptionsMenu after
 * invalidateOptionsMenu. On back or toolbar home, a result carrying the thread id, a comment
 * counter and, if reported, the favourite flag is set whenever a non-zero tid was passed in.
 * Navigation then goes either to the message center or through ActivityBackUtil, depending on the
 * H5 flag.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.activity.MessageCenterActivity;
import com.fenrivo.zalnevo.fragment.bbs.BbsThreadDetailFragment;
import com.fenrivo.zalnevo.searchlist.thirdpartyutiladapter.ShareEnvUtil;
import com.fenrivo.zalnevo.utils.ActivityBackUtil;
import com.umeng.socialize.UMShareAPI;

/**
 * 论坛帖子详情
 */
public class BbsThreadDetailActivity extends BaseFragmentGroupActivityWithTitlebar {
    public static final String INTENT_EXTER_TID = "Tid";
    /**
     * Uses the same "Tid" key as INTENT_EXTER_TID, so the id read at launch is returned under the
     * same key.
     */
    public static final String RESULT_EXTER_TID = "Tid";

    public static final String RESULT_EXTER_IS_FAVOR = "IsFavor";
    public static final String RESULT_EXTER_COMMENT_NUM = "CommentNum";



    public static final String INTENT_EXTER_URL = "ThreadUrl";

    public static final int THREAD_DETAIL_FRAGMENT_INDEX = 0;
    private boolean mResultIsFavor;
    /**
     * Stays false until setResultIsFavor runs. While false, the IsFavor extra is left out of the
     * result entirely rather than sent as false.
     */
    private boolean mIsChangeFavorStart;
    /**
     * Starts at 0 and is incremented once for each onActivityResult with request code 997 and
     * RESULT_OK. It is returned as a count, not as the thread's total.
     */
    private int mResultCommentNum;
    public static Intent buildIntent(Context context, String url) {
        // Uses tid 0, and tid 0 means no result intent is set when leaving.
        return buildIntent(context, url, 0,false);
    }
    private boolean mIsFromeH5;
    public static Intent buildIntent(Context context, String url,int tid,boolean isFromeH5) {
        Intent intent = new Intent(context, BbsThreadDetailActivity.class);
        intent.putExtra(INTENT_EXTER_URL, url);
        intent.putExtra(INTENT_EXTER_TID, tid);
        // This literal key must match the one read in onCreate.
        intent.putExtra("fromeH5",isFromeH5);
        return intent;
    }

    private int mCurrentTid;
    private ShareEnvUtil shareEnvUtil;
    private String mShareTitle;
    private int nUid;
    private int nTid;
    private String mShareDesc;
    private String mShareImgUrl;
    private String mShareUrl;
    private boolean isShowShareBtn;
    private int nBlockType = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, which turns off result reporting on exit.
        mCurrentTid = getIntent().getIntExtra(INTENT_EXTER_TID,0);
        mIsFromeH5=getIntent().getBooleanExtra("fromeH5",false);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

    }

    @Override
    protected void initPrimaryFragment() {
        // Only index 0 is used, and the class, stub and argument getters below ignore the index.
        switchPrimaryFragment(THREAD_DETAIL_FRAGMENT_INDEX);

    }

    @Override protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return BbsThreadDetailFragment.class;
    }

    @Override protected Bundle getPrimaryFragmentArguments(int index) {
        return BbsThreadDetailFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_URL));

    }

    public void setPageTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_car_detail, menu);
        return true;
    }
    public void setResultIsFavor(boolean isFavor) {
        // Setting the start flag here is what causes the value to be included in the result.
        mResultIsFavor = isFavor;
        mIsChangeFavorStart = true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            return true;
        }

        if(id ==  android.R.id.home) {


            // This duplicates onBackPressed so that toolbar home and the system back button return
            // the same result.
            if (mCurrentTid != 0) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_EXTER_TID, mCurrentTid);
                if(mIsChangeFavorStart)
                    intent.putExtra(RESULT_EXTER_IS_FAVOR, mResultIsFavor);
                intent.putExtra(RESULT_EXTER_COMMENT_NUM, mResultCommentNum);
                setResult(RESULT_OK, intent);
            }
            // When opened from H5, this activity finishes and the message center is opened instead
            // of returning to the previous screen.
            if(mIsFromeH5){
                finish();
                startActivity(MessageCenterActivity.buildIntent(this, false));
            }else {
                ActivityBackUtil.back(this);
            }

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * super is not called, so leaving relies entirely on finish() or ActivityBackUtil.back.
     */
    @Override public void onBackPressed() {

        if (mCurrentTid != 0) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_EXTER_TID, mCurrentTid);
            if (mIsChangeFavorStart)
                intent.putExtra(RESULT_EXTER_IS_FAVOR,mResultIsFavor);
            intent.putExtra(RESULT_EXTER_COMMENT_NUM, mResultCommentNum);
            setResult(RESULT_OK, intent);
        }
        if(mIsFromeH5){
            finish();
            startActivity(MessageCenterActivity.buildIntent(this, false));
        }else {
            ActivityBackUtil.back(this);
        }


    }
    @SuppressLint("RestrictedApi")
    public void hideShareBtn(){
        isShowShareBtn =false;
        invalidateOptionsMenu();
    }

    @SuppressLint("RestrictedApi")
    public void showShareBtn(String shareTitle,String shareDesc,String shareImgUrl,String shareUrl,String tid ,String uid) {
        isShowShareBtn =true;
        mShareTitle =shareTitle;
        mShareDesc =shareDesc;
        mShareImgUrl =shareImgUrl;
        mShareUrl =shareUrl;
        // An empty or null id keeps the previous nTid/nUid value, which starts at 0.
        if (!TextUtils.isEmpty(tid)) {
            nTid = Integer.parseInt(tid);
        }
        if (!TextUtils.isEmpty(uid)) {
            nUid =Integer.parseInt(uid);
        }
        // Triggers onPrepareOptionsMenu so the share item's visibility follows isShowShareBtn.
        invalidateOptionsMenu();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK receives the result before the base class and the fragment do.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode ==997 && resultCode == RESULT_OK) {
            mResultCommentNum++;
        }
        // Results are also handed to the hosted fragment when it is the current primary fragment.
        if (mCurrentPrimaryFragment instanceof BbsThreadDetailFragment) {
            ((BbsThreadDetailFragment) mCurrentPrimaryFragment).onActivityResult(requestCode,
                resultCode, data);

        }
    }
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_share).setIcon(R.mipmap.t_icon_option);
        // isShowShareBtn starts false, so the item stays hidden until showShareBtn is called.
        menu.findItem(R.id.action_share).setVisible(isShowShareBtn);
        return true;
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the UMShareAPI.get calls made while the activity was alive.
        UMShareAPI.get(this).release();
    }


}
