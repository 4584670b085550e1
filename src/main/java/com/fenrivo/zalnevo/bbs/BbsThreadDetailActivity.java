/*
 * Hosts a single thread-detail fragment in a titled fragment-group activity, taking the page URL,
 * a tid and a from-H5 flag from the launching intent. The fragment reaches back through
 * setPageTitle, showShareBtn and hideShareBtn; share state is kept in fields and applied to the
 * options menu through invalidateOptionsMenu and onPrepareOptionsMenu. Successful comment results
 * raise a counter, and the favor state can be recorded through setResultIsFavor. On leaving by the
 * home button or back key, a nonzero tid is returned with the comment count and any recorded favor
 * state, and the screen then either opens the message center or goes back through
 * ActivityBackUtil.
 */
package com.fenrivo.zalnevo.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.utils.ActivityBackUtil;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.thirdpartyutiladapter.ShareEnvUtil;
import com.fenrivo.zalnevo.userviews.activity.MessageCenterActivity;

/**
 * 车市详细信息
 */
public class BbsThreadDetailActivity extends BaseFragmentGroupActivityWithTitlebar{

    /**
     * Index handed to switchPrimaryFragment; getPrimaryFragmentClass ignores the index, so the
     * activity has just one primary fragment.
     */
    public static final int THREAD_DETAIL_FRAGMENT_INDEX = 0;

    public static final String INTENT_EXTER_URL = "ThreadUrl";
    public static final String INTENT_EXTER_TID = "Tid";
    /**
     * Uses the same "Tid" key as INTENT_EXTER_TID, so the launcher reads the tid back under the
     * key it sent.
     */
    public static final String RESULT_EXTER_TID = "Tid";
    public static final String RESULT_EXTER_IS_FAVOR = "IsFavor";
    public static final String RESULT_EXTER_COMMENT_NUM = "CommentNum";

    /**
     * Tid read from the intent; 0 means none was passed, and then no result intent is set on
     * leaving.
     */
    private int mCurrentTid;

    /**
     * Set only by setResultIsFavor, so the result carries IsFavor only after a favor state has
     * been recorded at least once.
     */
    private boolean mIsChangeFavorStart;

    private boolean mResultIsFavor;

    /**
     * Starts at 0 and rises by one for each comment request that returns RESULT_OK.
     */
    private int mResultCommentNum;

    private boolean mIsFromeH5;

    public static Intent buildIntent(Context context, String url) {
        // Shortcut with tid 0, so no result is sent back, and not from H5.
        return buildIntent(context, url, 0, false);
    }

    /**
     * ThreadUrl   要添加的url，包含参数
     * Tid         进入大厅时  全局变量tid  不传时忽略   addComment 时用
     * fromeH5     是否从h5进入  默认false
     * 收藏状态会有 IsFavor
     */
    public static Intent buildIntent(Context context, String url,int tid, boolean fromeH5) {
        Intent intent = new Intent(context, BbsThreadDetailActivity.class);
        intent.putExtra(INTENT_EXTER_URL, url);
        intent.putExtra(INTENT_EXTER_TID, tid);
        // Literal key that onCreate reads back with the same string.
        intent.putExtra("fromeH5", fromeH5);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentTid = getIntent().getIntExtra(INTENT_EXTER_TID, 0);
        // Defaults to false when the extra is absent, which selects the ActivityBackUtil path on
        // leaving.
        mIsFromeH5 = getIntent().getBooleanExtra("fromeH5", false);
        setContentView(R.layout.layout_stub);

        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(THREAD_DETAIL_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return BbsThreadDetailFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        // The fragment gets the URL straight from the intent extra; buildBundle stores it under
        // "browser_url".
        return BbsThreadDetailFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_URL));
    }

    public void setPageTitle(String title){
        // The fragment's title callback passes its string here, which replaces the inherited title
        // view's text.
        mTitle.setText(title);
    }


    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item from this menu stays hidden until showShareBtn sets the flag read in
        // onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_browser, menu);

        return true;
    }

    /**
     * The latest call wins; the flag set alongside makes the value part of the result.
     */
    public void setResultIsFavor(boolean bIsFavor){
        mResultIsFavor = bIsFavor;
        mIsChangeFavorStart = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.action_share){
            // Returns before super, so the share click is consumed here.
            return true;
        }else if (id == android.R.id.home){
            // Builds the same result as onBackPressed so both ways out report the tid, comment
            // count and any recorded favor state.
            if (mCurrentTid != 0){
                Intent intent = new Intent();
                intent.putExtra(RESULT_EXTER_TID, mCurrentTid);
                if (mIsChangeFavorStart) {
                    intent.putExtra(RESULT_EXTER_IS_FAVOR, mResultIsFavor);
                }
                intent.putExtra(RESULT_EXTER_COMMENT_NUM, mResultCommentNum);
                setResult(RESULT_OK, intent);
            }

            if (mIsFromeH5){
                // Finishes first and then starts the message center, so this screen is not left
                // under it.
                finish();
                startActivity(MessageCenterActivity.buildIntent(this, false));
            } else {
                ActivityBackUtil.back(this);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mCurrentTid != 0){
            Intent intent = new Intent();
            intent.putExtra(RESULT_EXTER_TID, mCurrentTid);
            if (mIsChangeFavorStart) {
                intent.putExtra(RESULT_EXTER_IS_FAVOR, mResultIsFavor);
            }
            intent.putExtra(RESULT_EXTER_COMMENT_NUM, mResultCommentNum);
            setResult(RESULT_OK, intent);
        }
        if (mIsFromeH5){
            finish();
            startActivity(MessageCenterActivity.buildIntent(this, false));
        }else {
            ActivityBackUtil.back(this);
        }
    }

    /**
     * False by default, so the share item starts hidden.
     */
    private boolean isShowShareBtn;
    // 分享
    private ShareEnvUtil shareEnvUtil;
    //分享标题
    private String mShareTitle;
    //分享内容
    private String mShareDesc;
    //分享图片url
    private String mShareImgUrl;
    //分享url
    private String mShareUrl;

    private int nBlockType = -1;
    /**
     * nTid and nUid keep their previous values when showShareBtn gets an empty string.
     */
    private int nTid;
    private  int nUid;

    /**
     * 隐藏分享按钮
     */
    public void hideShareBtn(){
        isShowShareBtn = false;
        invalidateOptionsMenu();
    }
    /**
     * 显示分享   回到详情页面要再做显示
     * <p>
     * tid分享贴子  uid分享贴子
     */
    public void showShareBtn(String title, String message, String imgUrl, String url, String tid,String uid) {
        isShowShareBtn = true;
        //分享标题
        mShareTitle = title;
        //分享内容
        mShareDesc = message;
        //分享图片地址
        mShareImgUrl = imgUrl;
        //分享url
        mShareUrl = url;
        // Non-numeric text makes Integer.parseInt throw NumberFormatException out of this method.
        if (!TextUtils.isEmpty(tid)){
            nTid = Integer.parseInt(tid);
        }
        if (!TextUtils.isEmpty(uid)){
            nUid = Integer.parseInt(uid);
        }
        // Triggers onPrepareOptionsMenu, which applies isShowShareBtn to the share item.
        invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 评论成功
        if (requestCode == MyJavaScriptInterface.BBS_COMMENT_REQUEST_CODE && resultCode == RESULT_OK) {
            // For example two successful comments give CommentNum 2 on leaving.
            mResultCommentNum ++;
        }

        // Forwards the result so the fragment can append the comment or reload the page.
        if (mCurrentPrimaryFragment instanceof BbsThreadDetailFragment){
            ((BbsThreadDetailFragment)mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Icon and visibility are reapplied on every prepare, after each invalidateOptionsMenu.
        menu.findItem(R.id.action_share).setIcon(R.mipmap.t_icon_option);

        menu.findItem(R.id.action_share).setVisible(isShowShareBtn);

        return true;
    }
}
