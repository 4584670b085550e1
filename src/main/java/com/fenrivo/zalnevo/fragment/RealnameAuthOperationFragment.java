/*
 * Hosts a browser page that loads a request URL taken from its arguments, appends a uid query
 * parameter when a user is logged in, and can run a caller-supplied "javascript:" script after
 * each page finishes loading. A nested web view client records the URL of each page as it starts
 * loading into the JavaScript bridge object. Bridge methods use that URL to decide whether to hand
 * out the phone number, run JSON commands or redirect. Results from other activities go first to
 * the face verification handler; otherwise they inject an uploaded image into the page, refresh
 * it, or finish the host activity. A handler holding a weak reference can replace the page with an
 * empty view that has a reload button.
 */
package com.fenrivo.zalnevo.fragment;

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
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.js.JavaScriptInterfaceUtils;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.utils.WBH5FaceVerifySDK;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.SpringViewWebViewHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RealnameAuthOperationFragment extends FenriVoBrowser {
    /**
     * Bundle key for the optional script; getmRequestUrl reads it back into strJavaScript each
     * time it runs.
     */
    private static final String JAVASCRIPT_TAG = "jstag";

    /**
     * 关闭当前界面，需要返回的code
     */
    public static final int CLOSE_RESULT_CODE = 87654;

    /**
     * Stores only the URL, so no script runs after page loads.
     */
    public static Bundle buildBundle(String requestUrl) {
        Bundle args = new Bundle();
        args.putString("browser_url", requestUrl);
        return args;
    }

    /**
     * The script only takes effect when it starts with "javascript:"; other values are stored but
     * never run.
     */
    public static Bundle buildBundle(String requestUrl, String strJavaScript) {
        Bundle args = new Bundle();
        args.putString("browser_url", requestUrl);
        args.putString(JAVASCRIPT_TAG, strJavaScript);
        return args;
    }

    /**
     * Null until getmRequestUrl first reads it from the arguments; after that it is cached and may
     * have a uid parameter appended.
     */
    private String mRequestUrl;

    private final MyHandler mHandler = new MyHandler(this);

    private static final int MESSAGE_WHAT_NOT_NET = 1;

    private LinearLayout mLlEmptyLayout;

    private MyProgressBar mMyProgressBar;

    private String strJavaScript;

    private SpringView mSpringView;

    private BrowserJavaScriptInterface mJsInterface;

    /**
     * Static, with a weak reference, so queued messages do not keep the fragment reachable;
     * messages are dropped once the fragment has been collected.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<RealnameAuthOperationFragment> mActivity;

        public MyHandler(RealnameAuthOperationFragment activity) {
            mActivity = new WeakReference<RealnameAuthOperationFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RealnameAuthOperationFragment activity = mActivity.get();
            if (msg == null || activity == null) {
                return;
            }
            switch (msg.what) {
                // Blanks the page and shows the reload view; any other message code is ignored.
                case MESSAGE_WHAT_NOT_NET:
                    activity.addEmptyView();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title callback is registered before the base class creates its view and web view.
        initParentView();
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // mWebView is used right after super.onCreateView, so the base class must have created it
        // there; the same bridge object is exposed under two JavaScript names, so pages using
        // either name reach the same methods.
        mJsInterface = new BrowserJavaScriptInterface(getActivity());
        // Seeds the bridge's page URL; onPageStarted replaces it on every load.
        mJsInterface.setPageUrl(mWebView.getUrl());
        mWebView.addJavascriptInterface(mJsInterface, "tiebaobeiapp");
        mWebView.addJavascriptInterface(mJsInterface, "appHandler");
        initView(root);
        // Zoom is disabled and text zoom is fixed at 100 percent, so page text is shown at its
        // normal size.
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setTextZoom(100);

        // Any failure while registering the web view with the analytics SDK is caught and printed,
        // so the view is still returned.
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(getActivity()).showUpWebView(mWebView,false,properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // strJavaScript is only filled inside getmRequestUrl, so this check sees a script only if
        // that method has already run; a fresh BrowserWebViewClient is installed so that
        // onPageFinished can run the script.
        if (!TextUtils.isEmpty(strJavaScript) && strJavaScript.startsWith("javascript:")) {
            this.mWebView.setWebViewClient(new BrowserWebViewClient());
        }
        return root;
    }

    private void initParentView() {
        setBrowserTitleUpdate(new BrowserTitleUpdate() {
            // Empty titles are ignored and the current title is kept; a title only reaches the
            // activity when the activity is a BrowserActivity.
            @Override
            public void updateTitle(String strTitle) {
                if (TextUtils.isEmpty(strTitle)) {
                    return;
                }
                if (getActivity() instanceof BrowserActivity) {
                    ((BrowserActivity) getActivity()).setTitle(strTitle);
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mLlEmptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty_layout);
        mMyProgressBar = (MyProgressBar) view.findViewById(R.id.my_progressbar);
        mSpringView = (SpringView) view.findViewById(R.id.springview);
        SpringViewWebViewHeader mSpringViewWebViewHeader = new SpringViewWebViewHeader(getActivity());
        mSpringView.setHeader(mSpringViewWebViewHeader);
        // A pull header is attached, but the spring view is disabled, so pulling has no effect.
        mSpringView.setEnable(false);
    }

    @Override
    protected void loadUrl(String url) {
        // Any non-blank URL is swapped for the stored request URL with uid appended. For example,
        // loading another address still loads getmRequestUrl(); the argument itself is used only
        // when it is empty or "about:blank".
        if (!TextUtils.isEmpty(url) && !url.trim().equals("about:blank")) {
            super.loadUrl(getmRequestUrl());
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    protected void createWeb(WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // The client passed in is discarded in favour of a BrowserWebViewClient, so the page-start
        // and page-finish hooks below are in effect.
        super.createWeb(new BrowserWebViewClient(), webChromeClient);
    }

    private void addEmptyView() {
        // The page is blanked before the layout check, so the old page is cleared even when the
        // empty container is missing.
        super.loadPage("about:blank");
        if (mLlEmptyLayout == null) {
            return;
        }
        // Earlier empty views are cleared first, so repeated calls never stack more than one.
        removeEmptyView();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        // The fragment itself handles the click; onClick reloads the request URL.
        emptyView.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(this);
        mLlEmptyLayout.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeEmptyView() {
        mLlEmptyLayout.removeAllViews();
    }

    protected class BrowserWebViewClient extends WandaBrowserWebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated at every page start, so the bridge's isAppUrl checks test the page that is
            // now loading.
            mJsInterface.setPageUrl(url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 页面加载完成后执行传入的脚本
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The same script is run on every page that finishes, including later navigations and
            // about:blank.
            if (!TextUtils.isEmpty(strJavaScript) && strJavaScript.startsWith("javascript:")) {
                view.loadUrl(strJavaScript);
            }

        }
    }

    /**
     * Calls the base loadUrl directly with the request URL; for a non-blank URL this has the same
     * effect as going through this class's override.
     */
    public void refreshPage() {
        super.loadUrl(getmRequestUrl());
    }

    /**
     * The result goes straight to the base loadUrl, so a "javascript:" string runs in the page and
     * a normal URL navigates.
     */
    public void deliverChargeResult(String result) {
        super.loadUrl(result);
    }


    @Override
    public void onDestroy() {

        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }


    /**
     * Handles REFRESH_IMAGE_WITH_TAG results by passing the image key and URL from the intent to
     * the page's H5ConfirmUrlToSubmit function; an empty URL does nothing.
     */
    public void loadImgUrl(Intent data) {
        if (data == null) {
            return;
        }
        String key = data.getStringExtra("IMAGE_KEY");
        String url = data.getStringExtra("IMAGE_URL");

        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Example: key a'b with URL u produces javascript:H5ConfirmUrlToSubmit('a\'b','u'). A null
        // key stays null through escapeJs, and concatenation then writes the text null inside the
        // quotes.
        String javaScript = "javascript:" + "H5ConfirmUrlToSubmit(" + "'" + escapeJs(key) + "'" + "," + "'" + escapeJs(url) + "'" + ")";
        mWebView.loadUrl(javaScript);

    }

    // 转义后可安全放入单引号包裹的JS字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added afterwards for quotes and line
        // breaks are not doubled again; for example, it's becomes it\'s, and a line break becomes
        // \n.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    protected void showProgressView() {

        // Does nothing while there is no live activity; returning early when the bar is already
        // visible skips a needless visibility change.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mMyProgressBar != null) {
                if (mMyProgressBar.getVisibility() == View.VISIBLE) {
                    return;
                }
                mMyProgressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected boolean isProgressVisible() {
        // Reports false whenever the activity is missing or finishing or the bar is absent,
        // whatever the bar's actual state.
        boolean isShow = false;
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mMyProgressBar != null) {

                isShow = mMyProgressBar.getVisibility() == View.VISIBLE;
            }
        }
        return isShow;
    }

    private void showPortaitMenu(final String number) {
        // Commas in the number are shown as the R.string.zhuan text in the dialog, but the
        // unmodified number is what gets dialled.
        String strNumber = number.replace(",", getString(R.string.zhuan));
        final MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        myTipDialog.setText(getString(R.string.call_phone, strNumber), getString(R.string.ok), getString(R.string.cancel));

        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                TbbPermissionUtil.phoneCall(getActivity(), number);
            }

            @Override
            public void onNegativeClick() {

            }
        });

        myTipDialog.show();
    }


    /**
     * Methods marked JavascriptInterface are called from page script on a WebView background
     * thread, which is why work on the web view or dialogs is posted to mWebView.
     */
    public class BrowserJavaScriptInterface extends MyJavaScriptInterface {
        public BrowserJavaScriptInterface(Activity context) {
            super(context);
        }

        @JavascriptInterface
        public void phoneCall(final String number) {
            if (TextUtils.isEmpty(number)) {
                return;
            }


            RealnameAuthOperationFragment.this.mWebView.post(new Runnable() {

                @Override
                public void run() {
                    showPortaitMenu(number);
                }
            });


        }

        @JavascriptInterface
        public void redirect(final String url) {

            // Redirects only when isAppUrl accepts the URL recorded at page start and the activity
            // is still alive; empty URLs are ignored.
            if (TextUtils.isEmpty(url) || !isAppUrl(mPageUrl)) {
                return;
            }
            if (mContext == null || mContext.isFinishing()) {
                return;
            }
            RealnameAuthOperationFragment.this.mWebView.post(new Runnable() {

                @Override
                public void run() {
                    RealnameAuthOperationFragment.this.mWebView.loadUrl(url);
                }
            });

        }

        @JavascriptInterface
        public void closeStackActivities() {
            // Only sets the result code; the activity is not finished here, and the caller that
            // started it reacts to CLOSE_RESULT_CODE.
            RealnameAuthOperationFragment.this.getActivity().setResult(CLOSE_RESULT_CODE);

            if (RealnameAuthOperationFragment.this.getActivity() instanceof BrowserActivity) {
                ((BrowserActivity) RealnameAuthOperationFragment.this.getActivity()).setResultClash(true);
            }
        }


        /**
         * 获取用户手机号，如果没有返回空字符串
         */
        @Override
        @JavascriptInterface
        public String getUserPhoneNumber() {
            // Returns the empty string when no user is logged in or when isAppUrl rejects the
            // current page.
            if (ZalneVoGlobal.getInst().isLogin() && isAppUrl(mPageUrl)) {
                return ZalneVoGlobal.getInst().getUser().getMobile();
            } else {
                return "";
            }
        }

        /**
         * 外部调用协议，参数为json
         */
        @Override
        @JavascriptInterface
        public void execute(String jsonStr) {
            // A new helper is built for each call and given the current page URL; malformed JSON
            // is printed and logged together with the raw string instead of being thrown back to
            // the page.
            if (TextUtils.isEmpty(jsonStr) || !isAppUrl(mPageUrl)) {
                return;
            }
            try {
                JavaScriptInterfaceUtils utils = new JavaScriptInterfaceUtils(RealnameAuthOperationFragment.this.getActivity());
                utils.setPageUrl(mPageUrl);
                utils.analyJson(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.w("lj","error:"+jsonStr);
            }
        }
    }

    @Override
    protected void dismissProgressView() {
        // Mirrors showProgressView: it does nothing without a live activity or when the bar is
        // already hidden.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The face verification SDK sees every result first; when it consumes one, none of the
        // branches below run.
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == MyJavaScriptInterface.REFRESH_IMAGE_WITH_TAG && resultCode == Activity.RESULT_OK) {
            loadImgUrl(data);
        } else if (requestCode == MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshPage();
        } else if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            refreshPage();
        } else if (requestCode == MyJavaScriptInterface.JUMP_WEB_REQUEST_CODE && resultCode == CLOSE_RESULT_CODE) {
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == R.id.tv_empty_view_loader_btn) {

            // Starts the reload through loadPage before removing the empty view.
            loadPage(getmRequestUrl());
            removeEmptyView();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car_detail;
    }

    /**
     * The first call reads browser_url; every call re-reads the script and, when logged in,
     * appends uid unless "uid=" is already present. Example with bbsId 7: "a?b=1" becomes
     * "a?b=1&uid=7", "a" becomes "a?uid=7", and a second call leaves the URL unchanged.
     */
    private String getmRequestUrl() {
        if (mRequestUrl == null) {
            mRequestUrl = getArguments().getString("browser_url");
        }
        if (getArguments().containsKey(JAVASCRIPT_TAG)) {
            strJavaScript = getArguments().getString(JAVASCRIPT_TAG);
        }
        if (ZalneVoGlobal.getInst().isLogin()) {
            if (!mRequestUrl.contains("uid=")) {
                if (mRequestUrl.contains("?")) {
                    mRequestUrl += "&uid=" + ZalneVoGlobal.getInst().getUser().getBbsId();
                } else {
                    mRequestUrl += "?uid=" + ZalneVoGlobal.getInst().getUser().getBbsId();
                }
            }
        }
        return mRequestUrl;
    }
}
