/*
 * Shows the forum home page inside the browser base class and keeps its address in step with the
 * login state. mLastPageUrl is the shared state: getCarUrl seeds it from the "browser_url"
 * argument and rewrites its uid parameter, and every reload path goes through it (loadUrl,
 * refreshPage, the retry button, visibility changes and activity results). A load error in the
 * custom WebViewClient posts a message to handler, which blanks the page and inflates an empty
 * view with a retry button. The progress overrides toggle the layout's progress bar only while the
 * host activity is alive.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.js.BbsHomeAppMyJavaScriptinterface;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.regex.Matcher;

/**
 * @description 论坛首页
 */
public class BbsHomeFragment extends FenriVoBrowser {

    /**
     * Message code posted by the client's onReceivedError; handler maps it to addEmptyView.
     */
    private static final int MESSAGE_WHAT_NOT_NET = 0x01;
    private LinearLayout mLlEmptyLayout;
    /**
     * Null until getCarUrl first runs; after that it holds the resolved address with its uid
     * rewrites, and later rewrites start from it.
     */
    private String mLastPageUrl;
    private MyProgressBar mMyProgressBar;

    /**
     * Stores the fixed home address under "browser_url", the key that getCarUrl reads on its first
     * call.
     */
    public static BbsHomeFragment newInstants() {
        BbsHomeFragment mBbsHomeFragment = new BbsHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("browser_url", "https://m.forum.example/bbs/index/tbb");
        mBbsHomeFragment.setArguments(bundle);
        return mBbsHomeFragment;
    }
    
    /**
     * Same arguments as newInstants, for hosts that create the fragment and attach the bundle
     * themselves.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("browser_url", "https://m.forum.example/bbs/index/tbb");
        return bundle;
    }

    /**
     * super.onCreateView must run first because it creates mWebView. The same interface type is
     * then registered under two script names, so page code can call either. Any exception from the
     * analytics hook is printed and ignored, so view creation still returns the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //第一步先使用父类的onCreateView创建出父类的view
        View view = super.onCreateView(inflater, container, savedInstanceState);
       
        //第二步在onCreateView方法后面再加入我们的逻辑
        mWebView.addJavascriptInterface(new BbsHomeAppMyJavaScriptinterface(getActivity()), "tiebaobeiapp");
        mWebView.addJavascriptInterface(new BbsHomeAppMyJavaScriptinterface(getActivity()), "appHandler");
        mWebView.getSettings().setSupportZoom(false);//设置不支持缩放
        mWebView.getSettings().setBuiltInZoomControls(false);//禁用内置缩放
        try {
            JSONObject params = new JSONObject();
            SensorsDataAPI.sharedInstance(getActivity()).showUpWebView(mWebView, false, params);
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        return view;
    }

    /**
     * Acts only when the fragment becomes visible and an address has already been resolved. Logged
     * in: the page reloads if the stored address has no uid or differs from what getCarUrl now
     * builds. The old string is taken before getCarUrl mutates the field, so a stored uid=5 with a
     * current id of 7 compares unequal and forces a reload. Otherwise the WebView resumes and the
     * page's onShow() is called. Logged out: any remaining uid forces a reload so getCarUrl can
     * rename it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mLastPageUrl != null) {
            //判断当前是否登录
            if (ZalneVoGlobalExtend.getInst().isLogin()) {
                if (!mLastPageUrl.contains("uid=") || !mLastPageUrl.equals(getCarUrl())) {
                    refreshPage();
                } else {
                    if (mWebView != null) {
                        mWebView.onResume();
                        mWebView.getSettings().setBuiltInZoomControls(true);
                        mWebView.resumeTimers();
                        // Calls the page's own onShow function so it can update itself without a
                        // full reload.
                        mWebView.loadUrl("javascript:onShow()");
                    }
                }
            } else {
                //先判断地址是否正确，不正确的话需要刷新网页
                if (mLastPageUrl.contains("uid=")) {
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
    }

    /**
     * Calls the base loadUrl directly with the resolved address, skipping this class's loadUrl
     * override.
     */
    public void refreshPage() {
        super.loadUrl(getCarUrl());
    }


    /**
     * Requires the "browser_url" argument on the first call, and returns "" when it is empty.
     * Logged in with forum id 42: "a" becomes "a?uid=42", and "a?x=1" becomes "a?x=1&uid=42".
     * Logged out: uid= is renamed to uidbylast=, which no longer matches the "uid=" checks.
     */
    private String getCarUrl() {
        if (mLastPageUrl == null) {
            mLastPageUrl = getArguments().getString("browser_url");
        }
        if (TextUtils.isEmpty(mLastPageUrl)) {
            return "";
        }
        //判断当前是否登录
        if (ZalneVoGlobalExtend.getInst().isLogin()) {
            if (!mLastPageUrl.contains("uid=")) {
                if (mLastPageUrl.contains("?")) {
                    mLastPageUrl = mLastPageUrl + "&uid=" + ZalneVoGlobalExtend.getInst().getUser().getBbsId();
                } else {
                    mLastPageUrl = mLastPageUrl + "?uid=" + ZalneVoGlobalExtend.getInst().getUser().getBbsId();
                }
            } else {
                // The regex replaces the value up to the next & or #, so "uid=9&x=1" becomes
                // "uid=42&x=1". quoteReplacement stops characters in the id from being read as
                // group references.
                mLastPageUrl = mLastPageUrl.replaceAll("uid=[^&#]*", Matcher.quoteReplacement("uid=" + ZalneVoGlobalExtend.getInst().getUser().getBbsId()));
            }
        } else {
            if (mLastPageUrl.contains("uid=")) {
                mLastPageUrl = mLastPageUrl.replace("uid=", "uidbylast=");
            }
        }

        return mLastPageUrl;
    }

    /**
     * A Handler built with no arguments binds to the constructing thread's Looper, so addEmptyView
     * runs there and not in the WebView callback.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_WHAT_NOT_NET:
                    addEmptyView();
                    break;
            }
        }
    };

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLlEmptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty_layout);
        mMyProgressBar = (MyProgressBar) view.findViewById(R.id.my_progressbar);
    }

    /**
     * No-op while the activity is finishing or gone, while the bar is missing, or while the bar is
     * already visible.
     */
    @Override
    protected void showProgressView() {
        if (getActivity() != null && !getActivity().isFinishing() && mMyProgressBar != null) {
            if (mMyProgressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            mMyProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports false whenever the activity or the bar is unavailable, even if the bar was last
     * shown.
     */
    @Override
    protected boolean isProgressVisible() {
        if (getActivity() != null && !getActivity().isFinishing() && mMyProgressBar != null) {
            return mMyProgressBar.getVisibility() == View.VISIBLE ? true : false;
        } else {
            return false;
        }
    }

    @Override
    protected void dismissProgressView() {
        if (getActivity() != null && !getActivity().isFinishing() && mMyProgressBar != null) {
            if (mMyProgressBar.getVisibility() == View.GONE) {
                return;
            }
            mMyProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps in the subclass client so load errors reach handler; the chrome client is passed
     * through unchanged.
     */
    @Override
    protected void createWeb(WebViewClient wandaBrowserWebViewClient, WebChromeClient wandaBrowserWebChromeClient) {
        super.createWeb(new BbsHomeIndexBrowserWebViewClient(), wandaBrowserWebChromeClient);
    }

    /**
     * The page is blanked before the guards run, so it is cleared even when no empty view can be
     * shown. Clearing first means repeated errors leave only one empty view. The retry button's
     * clicks come back to this fragment's onClick.
     */
    private void addEmptyView() {
        super.loadPage("about:blank");
        if (mLlEmptyLayout == null) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        removeEmptyView();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        emptyView.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(this);
        mLlEmptyLayout.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs mLlEmptyLayout, which is set in initView.
     */
    private void removeEmptyView() {
        mLlEmptyLayout.removeAllViews();
    }

    /**
     * Any non-blank address is ignored in favour of getCarUrl. An empty address or "about:blank"
     * (after trimming) goes to the base unchanged.
     */
    @Override
    protected void loadUrl(String url) {
        if (!(TextUtils.isEmpty(url) || url.trim().equals("about:blank"))) {
            super.loadUrl(getCarUrl());
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * The retry button reloads the resolved address and clears the empty view; other ids go to the
     * base handler.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_view_loader_btn:
                loadPage(getCarUrl());
                removeEmptyView();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Request codes 23 and 996 reload the page only on RESULT_OK; other results get only the base
     * handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 23:
                case 996:
                    refreshPage();
                    break;
            }
        }
    }

    @Override
    public String getDefaultUrl() {
        return "https://m.forum.example/bbs/index/tbb";
    }

    /**
     * 内部类，需要访问外部类的handler来显示无网络的空页面
     */
    protected class BbsHomeIndexBrowserWebViewClient extends WandaBrowserWebViewClient {

        /**
         * sendEmptyMessage only queues the message, so the empty view appears later on the
         * handler's thread, after the base error handling.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            handler.sendEmptyMessage(MESSAGE_WHAT_NOT_NET);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * The layout must contain ll_empty_layout and my_progressbar for initView's lookups.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_index;
    }

    @Override
    protected boolean setAppCacheEnabled() {
        return true;
    }
    
}
