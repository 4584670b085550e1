/*
 * Exposes forum navigation calls to JavaScript in a WebView page. Each method checks its
 * arguments, and for posting and commenting the login state held by ZalneVoGlobalExtend, then
 * starts the matching native screen from the hosting activity in mContext. An id of 0 or an empty
 * id makes a call return without doing anything. Logged-out users are sent to the login screen
 * instead. The comment screen is started for a result with the inherited BBS_COMMENT_REQUEST_CODE,
 * so the hosting activity hears back when that screen closes.
 */
package com.fenrivo.zalnevo.js;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsCommentActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsMoreServiceActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsMyHomePageActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSendThreadSelectTypeActivity;
import com.fenrivo.zalnevo.bbs.AppMyJavaScriptInterface;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsThreadListActivity;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;

public class BbsHomeMyJavaScriptinterface extends AppMyJavaScriptInterface {


    public BbsHomeMyJavaScriptinterface(Activity ctx) {
        super(ctx);
    }


    @JavascriptInterface
    public void jumpBbsMoreService() {
        //论坛
        mContext.startActivity(BbsMoreServiceActivity.buildIntent(mContext));
    }

    @Override
    @JavascriptInterface
    public void jumpBbsThreadDetail(String threadId) {
        if(TextUtils.isEmpty(threadId)) {
            return;
        }
        mContext.startActivity(BbsThreadDetailActivity.buildIntent(mContext, threadId));
    }

    @Override
    @JavascriptInterface
    public void jumpBbsThreadComment(String threadId) {
        if(TextUtils.isEmpty(threadId)) {
            return;
        }
        // Opens the same thread detail screen as jumpBbsThreadDetail; no separate comment screen
        // is started here.
        mContext.startActivity(BbsThreadDetailActivity.buildIntent(mContext, threadId));
    }

    @JavascriptInterface
    public void jumpBbsThreadList(int bbsId, int mode, String categoryName) {
        if(bbsId == 0) {
            //没有bbsId，不需要发起跳转。
            return;
        }
        mContext.startActivity(BbsThreadListActivity.buildIntent(mContext, bbsId, mode, categoryName));
    }

    @JavascriptInterface
    public void jumpBbsComment(int threadId, int extGid, String extGname, int extUid) {
        if(threadId == 0) {
            //没有threadId，无需评论。
            return;
        }
        if(!ZalneVoGlobalExtend.getInst().isLogin()) {
            mContext.startActivity(LoginActivity.buildIntent(mContext));
            return;
        }
        // This is reached only when logged in, so getUser() is read for a signed-in user. A reply
        // (extGid non-zero) to a comment whose author id extUid equals the user's own forum id is
        // refused: extGid 5, extUid 42 and own id 42 shows the toast and stops.
        if(extGid != 0 && ZalneVoGlobalExtend.getInst().getUser().getBbsId() == extUid) {
            showToast(mContext.getString(R.string.bbs_not_report_me));
            return;
        }
        //如果extGid==0，则表示对帖子的评论，否则表示回复评论。
        mContext.startActivityForResult(BbsCommentActivity.buildIntent(mContext, threadId, extGid, extGname), BBS_COMMENT_REQUEST_CODE);
    }

    @JavascriptInterface
    public void jumpBbsNewThread() {
        if(!ZalneVoGlobalExtend.getInst().isLogin()) {
            mContext.startActivity(LoginActivity.buildIntent(mContext));
            return;
        }
        mContext.startActivity(BbsSendThreadSelectTypeActivity.buildIntent(mContext));
    }

    @JavascriptInterface
    public void jumpBbsUserHome(int uId) {
        if(uId == 0) {
            //没有uId，不需要发起跳转。
            return;
        }
        mContext.startActivity(BbsMyHomePageActivity.buildIntent(mContext, uId));
    }

    @JavascriptInterface
    public void jumpBbsHotRecommend() {
    }
}
