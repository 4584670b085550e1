/*
 * Shows a forum thread page in a WebView by extending the shared browser fragment. The page URL
 * comes from the "browser_url" argument, and getCarUrl caches it in mCarUrl, adding the logged-in
 * user's bbs id as a uid parameter once. One BbsJsInterFace is registered under two script names;
 * its execute method parses page JSON through BbsJsInterfaceUtilApp, and its share calls reach the
 * host activity. Load errors post to a handler that blanks the page and shows an empty view whose
 * retry button reloads, and activity results either call the page's appendComment script or
 * reload.
 */
package com.fenrivo.zalnevo.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import fenrivo.sdk.browser.BrowserTitleUpdate;
import fenrivo.sdk.browser.FenriVoBrowser;
import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.uiview.progressbar.MyProgressBar;

import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsThreadDetailFragment extends FenriVoBrowser {

    /**
     * The what value posted from onReceivedError and handled by the handler below.
     */
    private static final int MESSAGE_WHAT_NOT_NET = 1;
    private String mCarUrl;
    private MyProgressBar mMyProgressBar;
    private int mCurrentThreadId;
    private BbsJsInterFace mJsInterface;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and
     * addEmptyView runs there.
     */
    protected Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MESSAGE_WHAT_NOT_NET){
                addEmptyView();
            }
        }
    };

    public static Bundle buildBundle(String carUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("browser_url", carUrl);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mWebView is set up by super.onCreateView; the page URL starts as the current WebView URL
        // and is updated in onPageStarted.
        mJsInterface = new BbsJsInterFace(getActivity());
        mJsInterface.setPageUrl(mWebView.getUrl());
        // The same object is exposed under both names, so page script using either reaches the
        // same methods and state.
        mWebView.addJavascriptInterface(mJsInterface,
                "tiebaobeiapp");
        mWebView.addJavascriptInterface(mJsInterface,
                "appHandler");
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // Only a BbsThreadDetailActivity host receives the title; other hosts ignore it.
        setBrowserTitleUpdate(new BrowserTitleUpdate() {
            @Override
            public void updateTitle(String currentUrl) {
                if (getActivity() instanceof BbsThreadDetailActivity){
                    ((BbsThreadDetailActivity)getActivity()).setPageTitle(currentUrl);
                }
            }
        });

        // 关于神策 H5埋点
        try{
            JSONObject json = new JSONObject();

            // Passes an empty JSON object as extra properties; any exception is only printed, so
            // the view is still returned.
            SensorsDataAPI.sharedInstance(getActivity()).showUpWebView(mWebView, false, json);
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // If the layout lacks ll_empty_layout this stays null, and addEmptyView then shows only
        // the blank page.
        mLlEmptyLayout = (LinearLayout) root.findViewById(R.id.ll_empty_layout);
        mMyProgressBar = (MyProgressBar) root.findViewById(R.id.my_progressbar);
    }

    @Override
    protected void loadUrl(String url) {
        // Empty or blank URLs pass through; any other URL is replaced by getCarUrl, e.g. loadUrl
        // of some other link loads the argument URL with its uid.
        if (TextUtils.isEmpty(url) || url.trim().equals("about:blank")){
            super.loadUrl(url);
        } else {
            super.loadUrl(getCarUrl());
        }
    }

    @Override
    protected void createWeb(WebViewClient wvc, WebChromeClient wcc) {
        // Ignores the supplied WebViewClient so the error and page-start handling below is used,
        // while keeping the supplied chrome client.
        super.createWeb(new ThreadDetailBrowserWebViewClient(), wcc);
    }

    private void addEmptyView() {
        // Blanks the page before the empty-layout check, so failed content is cleared even when no
        // empty view can be shown.
        super.loadPage("about:blank");
        if (mLlEmptyLayout == null) {
            return;
        }
        // Clears any earlier empty view so repeated errors do not stack copies.
        removeEmptyView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        // The retry button is handled in onClick, which reloads and removes this view.
        view.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(this);
        mLlEmptyLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeEmptyView() {
        mLlEmptyLayout.removeAllViews();
    }

    public void refreshPage() {
        // Calls the base loader directly with the argument URL, skipping the loadUrl override
        // above.
        super.loadUrl(getCarUrl());
    }

    @Override
    protected void showProgressView() {
        if (getActivity() == null || getActivity().isFinishing() || mMyProgressBar == null){
            return;
        }

        // Avoids redundant visibility changes; the guard above skips a detached or finishing host
        // or a missing bar.
        if (mMyProgressBar.getVisibility() == View.VISIBLE)
            return;

        mMyProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    protected boolean isProgressVisible() {
        return getActivity() != null &&
                !getActivity().isFinishing() &&
                mMyProgressBar != null &&
                mMyProgressBar.getVisibility() == View.VISIBLE;

    }


    @Override
    protected void dismissProgressView() {
        if (getActivity() == null || getActivity().isFinishing() || mMyProgressBar == null){
            return;
        }

        if (mMyProgressBar.getVisibility() == View.GONE)
            return;

        mMyProgressBar.setVisibility(View.GONE);
    }

    protected class ThreadDetailBrowserWebViewClient extends WandaBrowserWebViewClient{
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Every reported error posts a message, and each one runs addEmptyView.
            handler.sendEmptyMessage(MESSAGE_WHAT_NOT_NET);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updates the interface's page URL before super runs, so script calls during the new
            // load see the new URL.
            mJsInterface.setPageUrl(url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car_detail;
    }

    private String getCarUrl() {

        // Reads the argument once; later calls reuse and extend the cached string.
        if (mCarUrl == null) {
            mCarUrl = getArguments().getString("browser_url");
        }
        if (ZalneVoGlobal.getInst().isLogin() && !mCarUrl.contains("uid=")) {
            if (mCarUrl.contains("?")) {
                mCarUrl += "&uid=" + ZalneVoGlobal.getInst().getUser().getBbsId();
            } else {
                mCarUrl += "?uid=" + ZalneVoGlobal.getInst().getUser().getBbsId();
            }
        }
        return mCarUrl;
    }

    public class BbsJsInterfaceUtilApp extends AppJavaScriptInterfaceUtils {

        public BbsJsInterfaceUtilApp(Activity context) {
            super(context);
        }

        /**显示分享页面 */
        public void showShareBtn(JSONObject json) throws JSONException {
            // The JSON must hold title, desc, imageUrl, url, tid and uid; a missing key makes
            // getString throw JSONException, which execute catches and logs.
            if (mContext instanceof BbsThreadDetailActivity){
                ((BbsThreadDetailActivity) BbsThreadDetailFragment.this.getActivity()).showShareBtn(json.getString("title"), json.getString("desc"), json.getString("imageUrl"), json.getString("url"), json.getString("tid") , json.getString("uid"));
            }
        }
    }
    /**
     * 隐藏分享按钮
     */
    private void goHideShareBtn(){
        // Does nothing when the host is not a BbsThreadDetailActivity.
        if (getActivity() instanceof BbsThreadDetailActivity){
            ((BbsThreadDetailActivity) getActivity()).hideShareBtn();
        }
    }


    public class BbsJsInterFace extends BbsHomeAppMyJavaScriptinterface {

        public BbsJsInterFace(Activity context) {
            super(context);
        }

        @Override
        @JavascriptInterface
        public void hideShareBtn() {
            goHideShareBtn();
        }

        @Override
        @JavascriptInterface
        public void execute(final String json) {
            // Null or empty JSON is ignored.
            if (TextUtils.isEmpty(json))
                return;
            try {
                // A new helper is built for each call and given the current page URL before
                // parsing.
                BbsJsInterfaceUtilApp utils = new BbsJsInterfaceUtilApp(BbsThreadDetailFragment.this.getActivity());
                utils.setPageUrl(mPageUrl);
                utils.analyJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.w("lj", "error:" + json);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MyJavaScriptInterface.BBS_COMMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            appendComment();
        } else if (requestCode == 23 && resultCode == Activity.RESULT_OK){
            refreshPage();
        }
    }

    private void appendComment() {
        // Skips when logged out, when the bbs id is 0, or when the host is gone or finishing.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return;
        }
        final int bbsid = ZalneVoGlobal.getInst().getUser().getBbsId();

        if (bbsid == 0) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; with bbs id 42 this evaluates
                // "javascript:appendComment(42)" in the page.
                mWebView.loadUrl("javascript:appendComment(" + bbsid + ")");
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_empty_view_loader_btn){
            // Reloads the argument URL, then removes the empty view shown after the error.
            loadPage(getCarUrl());
            removeEmptyView();
        } else super.onClick(v);
    }

    private LinearLayout mLlEmptyLayout;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
