/*
 * Shows a web page on top of the SDK browser. Callers pass the address through buildBundle, and
 * initView registers one MyJavaScriptInterface under two JavaScript names so the page can call
 * into the app. The bridge is told the current address when each page starts loading and again
 * after loadUrl. The app speaks back to the page by loading javascript: URLs through
 * goBrowserMenu, which the share, payment and back-press helpers all go through. A result for
 * JUMP_WEB_REQUEST_CODE either reloads the last requested address or closes the host activity.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenrivo.sdk.browser.BrowserTitleUpdate;
import fenrivo.sdk.browser.FenriVoBrowser;

import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;

/**
 * 网页：加载 browser_url，向页面注入 JS 桥（tiebaobeiapp / appHandler），页面标题交给 BrowserActivity
 */
public class BrowserFragment extends FenriVoBrowser {

    /**
     * Bundle key under which the two-argument buildBundle stores the flag, beside the address
     * stored under BROWSER_URL.
     */
    public static final String BROWSER_FLAG = "browser_flag";

    /**
     * The address last passed to loadUrl, kept so refreshPage can load it again even after the
     * page has navigated elsewhere.
     */
    private String mRequestUrl;

    private MyJavaScriptInterface mJsInterface;

    public static Bundle buildBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(BROWSER_URL, url);
        return bundle;
    }

    /**
     * @param flag 开放H5模块的唯一标识
     */
    public static Bundle buildBundle(String url, String flag) {
        Bundle bundle = buildBundle(url);
        bundle.putString(BROWSER_FLAG, flag);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title listener is installed before the base view is built. Titles reach the host
        // only when it is a BrowserActivity, so any other host is never cast.
        setBrowserTitleUpdate(new BrowserTitleUpdate() {
            @Override
            public void updateTitle(String title) {
                if (getActivity() instanceof BrowserActivity) {
                    ((BrowserActivity) getActivity()).setTitle(title);
                }
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mJsInterface = new MyJavaScriptInterface(getActivity());
        // The same bridge object is registered under both names, so either name reaches the same
        // methods and the same page-address state.
        mWebView.addJavascriptInterface(mJsInterface, "tiebaobeiapp");
        mWebView.addJavascriptInterface(mJsInterface, "appHandler");
    }

    /**
     * 页面开始加载时把地址告诉 JS 桥
     */
    @Override
    protected void createWeb(WebViewClient webViewClient, WebChromeClient webChromeClient) {
        super.createWeb(new WandaBrowserWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mJsInterface.setPageUrl(url);
                super.onPageStarted(view, url, favicon);
            }
        }, webChromeClient);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_browser;
    }

    @Override
    public void loadUrl(String url) {
        mRequestUrl = url;
        super.loadUrl(url);
        mJsInterface.setPageUrl(mWebView.getUrl());
    }

    public String getmRequestUrl() {
        return mRequestUrl;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void refreshPage() {
        loadUrl(mRequestUrl);
    }

    /**
     * 执行页面的菜单回调，如 javascript:xxx()
     */
    public void goBrowserMenu(String js) {
        // Nothing runs when the WebView is null or the script is empty, so callers need no checks
        // of their own.
        if (mWebView != null && !TextUtils.isEmpty(js)) {
            mWebView.loadUrl(js);
        }
    }

    /**
     * 充值/支付结果，JSCode 形如 javascript:wechatPayCallback({...})
     */
    public void deliverChargeResult(String jsCode) {
        goBrowserMenu(jsCode);
    }

    public void shareSuccessMsg() {
        goBrowserMenu("javascript:shareSuccess()");
    }

    /**
     * 页面注册了返回事件时，返回键交给页面处理
     */
    public void dispatchBackpressEvent() {
        goBrowserMenu("javascript:onBackPressed()");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the bridge's jump request code are handled: RESULT_OK reloads
        // mRequestUrl, COLSE_ACTIVITY_RECODE finishes the host when one is attached, and every
        // other code is ignored.
        if (requestCode == MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                refreshPage();
            } else if (resultCode == BrowserActivity.COLSE_ACTIVITY_RECODE && getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
