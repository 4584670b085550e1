/*
 * Changes the forum home bridge so thread detail opens for a result with BBS_BLOCK_REQUEST_CODE,
 * and BbsHomeFragment reloads when that screen returns OK. Thread comments still open without a
 * result. Empty ids are ignored.
 */
package com.fenrivo.zalnevo.bbs;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.fenrivo.zalnevo.js.BbsHomeMyJavaScriptinterface;

public class BbsHomeAppMyJavaScriptinterface extends BbsHomeMyJavaScriptinterface {

    public BbsHomeAppMyJavaScriptinterface(Activity context) {
        super(context);
    }

    @Override
    @JavascriptInterface
    public void jumpBbsThreadDetail(String tId) {
        if(TextUtils.isEmpty(tId)){
            return;
        }
        // Starting for a result is what routes the detail screen's return to the hosting
        // fragment's onActivityResult refresh.
        mContext.startActivityForResult(BbsThreadDetailActivity.buildIntent(mContext, tId), BBS_BLOCK_REQUEST_CODE);
    }

    @Override
    @JavascriptInterface
    public void jumpBbsThreadComment(String tId) {
        if(TextUtils.isEmpty(tId)){
            return;
        }
        mContext.startActivity(BbsThreadDetailActivity.buildIntent(mContext, tId));
    }

}
