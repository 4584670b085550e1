/*
 * Shows the forum home page in a browser fragment and keeps its URL in step with the login state.
 * getCarUrl builds mLastPageUrl from the "browser_url" argument: it adds or rewrites a uid
 * parameter with the user's forum id when logged in, and renames it to uidbylast when logged out.
 * onResume either reloads the page or just resumes the WebView and calls the page's onShow. Load
 * errors show an empty view with a retry button, and OK returns from login or thread detail reload
 * the page.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import fenrivo.sdk.browser.FenriVoBrowser;
import fenrivo.sdk.uiview.progressbar.MyProgressBar;

import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.regex.Matcher;

public class BbsHomeFragment extends FenriVoBrowser {

    private static final int MESSAGE_WHAT_NOT_NET = 1;
    private LinearLayout mLlEmptyLayout;
    private MyProgressBar mMyProgressBar;
    //最后加载的bbs页面地址，登录状态下会在url后拼接登录用户id
    private String mLastPageUrl;
    private MyJavaScriptInterface mJsInterface;

    /**
     * The Handler is bound to the looper of the thread that creates the fragment. WebView error
     * callbacks reach addEmptyView through it instead of calling it directly.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT_NOT_NET) {
                addEmptyView();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if (ZalneVoGlobal.getInst().isLogin()) {
            // The two sides of the check run in order, and getCarUrl reassigns mLastPageUrl after
            // the old value has been read. For example, with a last URL ending "?uid=5" and user 7
            // now logged in, getCarUrl returns "?uid=7", the strings differ, and the page reloads.
            if (!mLastPageUrl.contains("uid=") || !mLastPageUrl.equals(getCarUrl())) {
                //当前登录，如果拉起的不含uid的页面，需要刷新一下。
                refreshPage();
            } else {
                if (mWebView != null) {
                    mWebView.onResume();
                    mWebView.getSettings().setBuiltInZoomControls(true);
                    mWebView.resumeTimers();
                    // Resuming without a reload tells the page it is visible again by calling its
                    // onShow function.
                    mWebView.loadUrl("javascript:onShow()");
                }
            }

        } else {

            // When logged out, a URL that still holds "uid=" must be reloaded so that getCarUrl
            // can turn it into uidbylast.
            if (mLastPageUrl.contains("uid=")) {
                //当前未登录，如果拉起的含uid的页面，需要刷新一下。
                refreshPage();
            } else {
                if (mWebView != null) {
                    mWebView.onResume();
                    mWebView.resumeTimers();
                    mWebView.loadUrl("javascript:onShow()");
                }
            }

        }

    }

    public static BbsHomeFragment newInstants() {
        BbsHomeFragment frag = new BbsHomeFragment();
        Bundle bundle = new Bundle();
        // "browser_url" is the key getCarUrl reads when it first seeds mLastPageUrl.
        bundle.putString("browser_url", BbsConstants.HOME_HTML_URL_RELEASE);
        frag.setArguments(bundle);
        return frag;
    }

    public static Bundle buildBundle() {
        Bundle args = new Bundle();
        args.putString("browser_url", BbsConstants.HOME_HTML_URL_RELEASE);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mJsInterface = new BbsHomeAppMyJavaScriptinterface(getActivity());
        // This sets the starting page URL. onPageStarted updates it on each load.
        mJsInterface.setPageUrl(mWebView.getUrl());
        // The same bridge object is registered under two names, so pages using either name reach
        // it.
        mWebView.addJavascriptInterface(mJsInterface, "tiebaobeiapp");
        mWebView.addJavascriptInterface(mJsInterface, "appHandler");
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);

        try {
            JSONObject properties = new JSONObject();
            // Attaches the analytics SDK to the WebView. Any exception is printed and ignored so
            // view creation continues.
            SensorsDataAPI.sharedInstance(getActivity()).showUpWebView(mWebView, false, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public void refreshPage() {
        // Calls the base loadUrl directly because getCarUrl has already adjusted the URL.
        super.loadUrl(getCarUrl());
    }

    private String getCarUrl() {
        // The URL is seeded from the arguments on the first call only. Later calls edit the
        // previous result, so the changes build up on one string.
        if (mLastPageUrl == null) {
            mLastPageUrl = getArguments().getString("browser_url");
        }
        if (TextUtils.isEmpty(mLastPageUrl)) {
            return "";
        }

        if (ZalneVoGlobal.getInst().isLogin()) {
            //登录状态 页面地址不含uid的 加上当前用户id
            if (!mLastPageUrl.contains("uid=")) {
                // For example, ".../bbs/index/tbb" with forum id 9 becomes ".../tbb?uid=9". A URL
                // that already has a "?" gets "&uid=9" instead.
                if (mLastPageUrl.contains("?")) {
                    mLastPageUrl += ("&uid=" + ZalneVoGlobal.getInst().getUser().getBbsId());
                } else {
                    mLastPageUrl += ("?uid=" + ZalneVoGlobal.getInst().getUser().getBbsId());
                }
            } else {
                // Replaces each uid value up to the next & or #. quoteReplacement makes any $ or \
                // in the id count as plain text.
                mLastPageUrl = mLastPageUrl.replaceAll("uid=[^&#]*", Matcher.quoteReplacement("uid=" + ZalneVoGlobal.getInst().getUser().getBbsId()));
            }
        } else {
            //未登录状态 页面地址有uid的 一律更改为uidbylast
            if (mLastPageUrl.contains("uid=")) {
                // For example, "?uid=9" becomes "?uidbylast=9". Since "uidbylast=" does not
                // contain "uid=", a later login appends a fresh uid parameter.
                mLastPageUrl = mLastPageUrl.replace("uid=", "uidbylast=");
            }
        }

        return mLastPageUrl;
    }


    @Override
    protected void initView(View viewBrower) {
        super.initView(viewBrower);
        mLlEmptyLayout = (LinearLayout) viewBrower.findViewById(R.id.ll_empty_layout);
        mMyProgressBar = (MyProgressBar) viewBrower.findViewById(R.id.my_progressbar);
    }

    /**
     * 显示进度
     */
    @Override
    protected void showProgressView() {
        // Skips when the activity is gone or finishing, and when the bar is already shown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mMyProgressBar != null) {
                if (mMyProgressBar.getVisibility() == View.VISIBLE) {
                    return;
                }
                mMyProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 进度是否显示中
     */
    @Override
    protected boolean isProgressVisible() {
        // Reports false when there is no live activity, even if the bar was left visible.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mMyProgressBar != null && mMyProgressBar.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;

    }

    @Override
    protected void dismissProgressView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mMyProgressBar != null) {
                if (mMyProgressBar.getVisibility() == View.GONE) {
                    return;
                }
                mMyProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void createWeb(WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // The client passed in is not used. This fragment's own client is installed so that errors
        // and page starts are handled here.
        super.createWeb(new BbsHomeIndexBrowserWebViewClient(), webChromeClient);
    }

    protected class BbsHomeIndexBrowserWebViewClient extends FenriVoBrowser.WandaBrowserWebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only posts a message. The handler then shows the empty view.
            handler.sendEmptyMessage(MESSAGE_WHAT_NOT_NET);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Sets the page URL before the base handling runs, so bridge calls during this load
            // see the new URL.
            mJsInterface.setPageUrl(url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private void addEmptyView() {
        //加载空白页并显示空视图
        super.loadPage("about:blank");
        if (mLlEmptyLayout == null) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Clearing the container first stops repeated errors from stacking several empty views.
        removeEmptyView();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        // The retry button is handled by this fragment's onClick.
        emptyView.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(this);
        mLlEmptyLayout.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }


    private void removeEmptyView() {
        mLlEmptyLayout.removeAllViews();
    }


    @Override
    protected void loadUrl(String url) {
        // Empty and blank-page requests pass through unchanged. Any other URL is ignored and the
        // login-adjusted forum URL from getCarUrl is loaded instead.
        if (TextUtils.isEmpty(url) || url.trim().equals("about:blank")) {
            super.loadUrl(url);
        } else {
            super.loadUrl(getCarUrl());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_index;
    }


    @Override
    public void onClick(View v) {
        //加载空试图按钮
        if (v.getId() == R.id.tv_empty_view_loader_btn) {
            // Retry loads the login-adjusted URL and removes the empty view.
            loadPage(getCarUrl());
            removeEmptyView();
        } else {
            super.onClick(v);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results reload the page. Code 23 is the login request posted by the bridges, and
        // BBS_BLOCK_REQUEST_CODE is the thread detail opened by BbsHomeAppMyJavaScriptinterface.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //登录返回
            case 23:
            //帖子详情返回
            case MyJavaScriptInterface.BBS_BLOCK_REQUEST_CODE:
                refreshPage();
                break;
            default:
                break;

        }
    }

    @Override
    public String getDefaultUrl() {
        return BbsConstants.HOME_HTML_URL_RELEASE;
    }

    @Override
    protected boolean setAppCacheEnabled() {
        return true;
    }


}
