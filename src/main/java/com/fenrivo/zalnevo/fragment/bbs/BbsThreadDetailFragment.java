/*
 * Shows one forum thread in the browser base class, using an address passed in the "browser_url"
 * argument. When a user is logged in, their forum id is appended once as uid. BbsJsInterFace is
 * registered under two script names: it lets the page hide the host's share button and passes JSON
 * commands to BbsJsInterfaceUtilApp, which can show that button. Page titles go to
 * BbsThreadDetailActivity when it is the host. Load errors go through handler to an empty view
 * with a retry button. Activity results either ask the page to append a comment or reload it.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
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

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.js.AppJavaScriptInterfaceUtils;
import com.fenrivo.zalnevo.js.BbsHomeAppMyJavaScriptinterface;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 帖子详情
 */
public class BbsThreadDetailFragment extends FenriVoBrowser {

    private static final int MESSAGE_WHAT_NOT_NET = 0x01;
    private int mCurrentThreadId;
    /**
     * Null until getCarUrl first reads the argument; after that it keeps any appended uid.
     */
    private String mCarUrl;
    private LinearLayout mLlEmptyLayout;
    private MyProgressBar mMyProgressBar;

    /**
     * The caller's thread address is stored under the key that getCarUrl reads.
     */
    public static Bundle buildBundle(String carUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("browser_url", carUrl);
        return bundle;
    }

    /**
     * super.onCreateView must create mWebView before the interfaces, zoom settings and title
     * callback are attached. The title callback does nothing unless the host is
     * BbsThreadDetailActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mWebView.addJavascriptInterface(new BbsJsInterFace(getActivity()), "tiebaobeiapp");
        mWebView.addJavascriptInterface(new BbsJsInterFace(getActivity()), "appHandler");
        mWebView.getSettings().setSupportZoom(false);//设置不支持缩放
        mWebView.getSettings().setBuiltInZoomControls(false);//禁用内置缩放
        setBrowserTitleUpdate(new BrowserTitleUpdate() {
            @Override
            public void updateTitle(String title) {
                if (getActivity() instanceof BbsThreadDetailActivity) {
                    ((BbsThreadDetailActivity) getActivity()).setPageTitle(title);
                }
            }
        });
        try {
            JSONObject params = new JSONObject();
            SensorsDataAPI.sharedInstance(getActivity()).showUpWebView(mWebView, false, params);
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        return view;
    }

    /**
     * Built with no arguments, so it runs addEmptyView on the constructing thread's Looper, not in
     * the WebView callback.
     */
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
     * A non-blank address is replaced by getCarUrl; an empty address or "about:blank" passes
     * through.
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
     * Replaces the base client so onReceivedError can reach handler.
     */
    @Override
    protected void createWeb(WebViewClient wandaBrowserWebViewClient, WebChromeClient wandaBrowserWebChromeClient) {
        super.createWeb(new ThreadDetailBrowserWebViewClient(), wandaBrowserWebChromeClient);
    }

    /**
     * 内部类，需要访问外部类的handler来显示无网络的空页面
     */
    protected class ThreadDetailBrowserWebViewClient extends WandaBrowserWebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only queues the message; the empty view is built later by handler.
            handler.sendEmptyMessage(MESSAGE_WHAT_NOT_NET);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * Blanks the page first, then clears any old empty view so there is never more than one, and
     * wires the retry button to onClick.
     */
    private void addEmptyView() {
        super.loadPage("about:blank");
        if (mLlEmptyLayout == null) {
            return;
        }
        removeEmptyView();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        emptyView.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(this);
        mLlEmptyLayout.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeEmptyView() {
        mLlEmptyLayout.removeAllViews();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car_detail;
    }

    public void refreshPage() {
        super.loadUrl(getCarUrl());
    }

    /**
     * Unlike the home page, this only appends and never replaces or renames. "t?id=3" with forum
     * id 42 becomes "t?id=3&uid=42"; later calls see uid= and return it unchanged. When logged
     * out, the address is returned as stored.
     */
    private String getCarUrl() {
        if (mCarUrl == null) {
            mCarUrl = getArguments().getString("browser_url");
        }
        if (ZalneVoGlobalExtend.getInst().isLogin() && !mCarUrl.contains("uid=")) {
            if (mCarUrl.contains("?")) {
                mCarUrl = mCarUrl + "&uid=" + ZalneVoGlobalExtend.getInst().getUser().getBbsId();
            } else {
                mCarUrl = mCarUrl + "?uid=" + ZalneVoGlobalExtend.getInst().getUser().getBbsId();
            }
        }
        return mCarUrl;
    }

    /**
     * Shows the bar only when the activity is alive, the bar exists and it is not already visible.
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

    @Override
    protected boolean isProgressVisible() {
        if (getActivity() != null && !getActivity().isFinishing() && mMyProgressBar != null) {
            return mMyProgressBar.getVisibility() == View.VISIBLE ? true : false;
        } else {
            return false;
        }
    }

    /**
     * Mirrors showProgressView: no-op when the bar is already gone or the activity is unavailable.
     */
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
     * Reached from script through BbsJsInterFace; outside BbsThreadDetailActivity it does nothing.
     */
    private void goHideShareBtn() {
        if (getActivity() instanceof BbsThreadDetailActivity) {
            ((BbsThreadDetailActivity) getActivity()).hideShareBtn();
        }
    }

    /**
     * Code 997 with RESULT_OK appends a comment; code 23 with RESULT_OK reloads; other results get
     * only the base handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 997 && resultCode == Activity.RESULT_OK) {
            //评论成功后,把评论追加到页面
            appendComment();
        } else if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            refreshPage();
        }

    }

    /**
     * Skipped when logged out, when the forum id is 0 or when the activity is gone. Otherwise it
     * runs on the UI thread and calls the page function, for example
     * "javascript:appendComment(42)".
     */
    private void appendComment() {
        if (!ZalneVoGlobalExtend.getInst().isLogin()) return;
        final int bbsid = ZalneVoGlobalExtend.getInst().getUser().getBbsId();
        if (bbsid == 0) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:appendComment(" + bbsid + ")");

            }
        });

    }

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adds hideShareBtn to the inherited interface and sends execute to this fragment's own
     * parser.
     */
    public class BbsJsInterFace extends BbsHomeAppMyJavaScriptinterface {

        public BbsJsInterFace(Activity mActivity) {
            super(mActivity);
        }

        @JavascriptInterface
        public void hideShareBtn() {
            goHideShareBtn();
        }

        @Override
        @JavascriptInterface
        public void execute(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                new BbsJsInterfaceUtilApp(getActivity()).analyJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.w("lj", "error:" + json);
            }
        }
    }

    /**
     * showShareBtn reads six string keys: title, desc, imageUrl, url, tid and uid. getString
     * throws JSONException if any is missing, so the share button is not shown. It acts only when
     * mContext is BbsThreadDetailActivity.
     */
    public class BbsJsInterfaceUtilApp extends AppJavaScriptInterfaceUtils {
        public BbsJsInterfaceUtilApp(Activity mActivity) {
            super(mActivity);
        }

        public void showShareBtn(JSONObject jsonObject) throws JSONException {
            if (mContext instanceof BbsThreadDetailActivity) {
                ((BbsThreadDetailActivity) getActivity()).showShareBtn(jsonObject.getString("title"),
                        jsonObject.getString("desc"),
                        jsonObject.getString("imageUrl"),
                        jsonObject.getString("url"),
                        jsonObject.getString("tid"),
                        jsonObject.getString("uid"));
            }
        }

    }
    
}
