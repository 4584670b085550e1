/*
 * Hosts a WebView page whose start URL comes from the arguments, adds the logged-in user's id to
 * that URL, and connects the page to the host activity and the device. Page scripts call
 * BrowserJavaScriptInterface, registered under two names, to toggle share and navigator items,
 * dial numbers, pick images, redirect or run JSON commands. Results come back through
 * onActivityResult and are pushed into the page as javascript: URLs. Load errors travel from
 * BrowserWebViewClient through MyHandler to showEmptyView, whose retry button reloads through
 * onClick. currentUrl, written on each page start, decides by host whether getUserPhoneNumber
 * answers.
 */
package com.fenrivo.zalnevo.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import android.widget.Toast;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.cehomesdk.uicomp.browser.BrowserTitleUpdate;
import com.fenrivo.cehomesdk.uicomp.browser.FenriVoBrowser;
import fenrivo.sdk.uiview.progressbar.MyProgressBar;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.IntentUtils;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BrowserActivity;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.js.JavaScriptInterfaceUtils;
import com.fenrivo.zalnevo.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.league.activity.LeagueChooseImageActivity;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.SpringViewWebViewHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class BrowserFragment extends FenriVoBrowser {
    private static final int MSG_EMPTY_VIEW = 1;
    /**
     * Set asynchronously by the CALL_PHONE request in initView and false until that request
     * answers, so an early dial attempt shows the permission toast instead of calling.
     */
    private boolean callPermissionGranted;
    /**
     * Created with the fragment, so it runs on the looper of the thread that constructs the
     * fragment; MSG_EMPTY_VIEW is the only message it handles.
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * Start URL, read lazily from the arguments by getPageUrl and given a uid parameter at most
     * once.
     */
    private String pageUrl;
    /**
     * Volatile because onPageStarted writes it while JavaScript bridge calls, which WebView runs
     * on its own thread, read it in isCurrentPageOnHomeHost.
     */
    private volatile String currentUrl;
    private LinearLayout emptyLayout;
    /**
     * Passed to setResult by closeStackActivities; when a child started with request code 885
     * returns it, onActivityResult finishes this host as well.
     */
    public static final int CLOSE_RESULT_CODE = 87654;
    private MyProgressBar progressBar;

    private SpringView springView;

    /**
     * The browser_url key is read back by getPageUrl and isCurrentPageOnHomeHost.
     */
    public static Bundle newArguments(String url) {
        Bundle args = new Bundle();
        args.putString("browser_url", url);
        return args;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleListener();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Only on API levels 9 and 10 are the bridges skipped, with a toast shown instead; every
        // other level registers them.
        if (android.os.Build.VERSION.SDK_INT < 11 && android.os.Build.VERSION.SDK_INT > 8) {
            MyToast.makeToast(getActivity(), R.string.not_run_android_level_msg, Toast.LENGTH_LONG).show();
        } else {
            // Two separate bridge instances with identical methods, so a page can call either
            // name.
            webView.addJavascriptInterface(new BrowserJavaScriptInterface(getActivity()),
                "tiebaobeiapp");
            webView.addJavascriptInterface(new BrowserJavaScriptInterface(getActivity()),
                "appHandler");
        }
        initView(view);
        // The analytics hookup is optional: any failure is printed and the view is still returned.
        try {
            JSONObject customPropertie = new JSONObject();
            SensorsDataAPI.sharedInstance(getActivity())
                .showUpWebView(webView, false, customPropertie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void setTitleListener() {
        setBrowserTitleUpdate(new BrowserTitleUpdate() {
            @Override
            public void onTitleUpdate(String title) {
                // Empty titles are ignored, as are hosts other than BrowserActivity.
                if (!TextUtils.isEmpty(title) && getActivity() instanceof BrowserActivity) {
                    ((BrowserActivity) getActivity()).updateTitle(title);
                }
            }
        });
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        emptyLayout = (LinearLayout) v.findViewById(R.id.ll_empty_layout);
        progressBar = (MyProgressBar) v.findViewById(R.id.my_progressbar);
        springView = (SpringView) v.findViewById(R.id.springview);
        springView.setHeader(new SpringViewWebViewHeader(getActivity()));
        // Asked on each initView; the answer only updates callPermissionGranted, which
        // showCallDialog reads later.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                callPermissionGranted = aBoolean;
            }
        });
    }


    // A real address is replaced by the page URL, which carries the user id when logged in
    @Override
    protected void startLoadUrl(String url) {
        // After trimming, empty input and about:blank load as given; any other URL is discarded
        // and getPageUrl is loaded instead.
        if (!TextUtils.isEmpty(url) && !url.trim().equals("about:blank")) {
            super.startLoadUrl(getPageUrl());
        } else {
            super.startLoadUrl(url);
        }
    }

    @Override
    protected void setWebClients(WebViewClient wvc, WebChromeClient wcc) {
        // The incoming WebViewClient is dropped for BrowserWebViewClient so the error and
        // page-start hooks below apply; the chrome client is kept.
        super.setWebClients(new BrowserWebViewClient(), wcc);
    }


    protected class BrowserWebViewClient extends WandaBrowserWebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Posted rather than handled inline, so the empty view is built from the handler's
            // message loop after the base client has run.
            handler.sendEmptyMessage(MSG_EMPTY_VIEW);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before the base call so bridge calls made during the load already see the
            // new host.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Holds the fragment weakly so queued messages don't keep a destroyed fragment alive; once the
     * reference is cleared, messages are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BrowserFragment> fragmentRef;

        public MyHandler(BrowserFragment fragment) {
            fragmentRef = new WeakReference<BrowserFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BrowserFragment fragment = fragmentRef.get();
            if (msg != null && null != fragment) {
                switch (msg.what) {
                    case MSG_EMPTY_VIEW:
                        fragment.showEmptyView();
                        break;
                }
            }
        }
    }

    private void showEmptyView() {
        // Blanks the failed page first, even when no empty layout has been found yet.
        super.loadUrl("about:blank");
        if (emptyLayout == null) {
            return;
        }
        // Cleared before inflating, so repeated errors show one empty view rather than a stack of
        // them.
        clearEmptyView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        // The retry button reports to onClick, which reloads getPageUrl and removes this view.
        view.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(this);
        emptyLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void clearEmptyView() {
        emptyLayout.removeAllViews();
    }

    private boolean isCurrentPageOnHomeHost() {
        // Read once into a local so both checks use the same value.
        String url = currentUrl;
        String home = getArguments() != null ? getArguments().getString("browser_url") : null;
        if (url == null || home == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Hosts compare ignoring case: a current page on M.Host.com matches a start URL on
        // m.host.com, while another subdomain or a missing host gives false.
        return host != null && host.equalsIgnoreCase(Uri.parse(home).getHost());
    }

    public void reloadPage() {
        super.startLoadUrl(getPageUrl());
    }

    private String getPageUrl() {
        if (pageUrl == null) {
            pageUrl = getArguments().getString("browser_url");
        }
        // Example with bbs id 42: a/b becomes a/b?uid=42 and a/b?x=1 becomes a/b?x=1&uid=42. Later
        // calls find uid= and return the stored value unchanged. A logged-out call adds nothing,
        // so a later login appends the id on the next call.
        if (ZalneVoGlobal.getInstance().isLoggedIn() && !pageUrl.contains("uid=")) {
            if (pageUrl.contains("?")) {
                pageUrl = pageUrl + "&uid=" + ZalneVoGlobal.getInstance().getUser().getBbsId();
            } else {
                pageUrl = pageUrl + "?uid=" + ZalneVoGlobal.getInstance().getUser().getBbsId();
            }
        }
        return pageUrl;
    }

    @Override
    protected void showProgressBar() {
        // Skipped while the host is gone or finishing, or before initView has found the bar; a bar
        // that is already visible is left alone.
        if (getActivity() == null || getActivity().isFinishing() || progressBar == null) {
            return;
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isProgressBarShowing() {
        // Reports false whenever the host is detached or finishing, whatever the bar's own
        // visibility.
        return getActivity() != null && !getActivity().isFinishing() && progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void hideProgressBar() {
        if (getActivity() == null || getActivity().isFinishing() || progressBar == null) {
            return;
        }
        if (progressBar.getVisibility() == View.GONE) {
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_detail;
    }

    public void notifyShareSuccess() {
        if (webView != null) {
            // Calls the page's global shareSuccess function and does nothing before the WebView
            // exists.
            webView.loadUrl("javascript:shareSuccess()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name, so a subclass is
        // tracked under its own name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    public class BrowserJavaScriptInterface extends MyJavaScriptInterface {
        public BrowserJavaScriptInterface(Activity context) {
            super(context);
        }

        @JavascriptInterface
        public void hideShareBtn() {
            hideShareButton();
        }

        @JavascriptInterface
        public void showShareBtn(String title, String url, String describe, String image_link) {
            showShareButton(title, url, describe, image_link);
        }

        @JavascriptInterface
        public void phoneCall(final String phoneNumber) {
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }
            showCallDialog(phoneNumber);
        }

        @JavascriptInterface
        public void H5UploadImageWithTag(String msg, String tag) {
            if (TextUtils.isEmpty(msg) || mContext == null || mContext.isFinishing()) {
                return;
            }
            // Started from the activity with request code 886, the code onActivityResult matches
            // to pass the chosen image to handleImageResult.
            mContext.startActivityForResult(LeagueChooseImageActivity.newIntent(mContext, msg, tag), 886);
        }

        @JavascriptInterface
        public void redirect(final String url) {
            if (TextUtils.isEmpty(url) || mContext == null || mContext.isFinishing()) {
                return;
            }
            // Posted because WebView must be driven from the UI thread, while bridge calls arrive
            // on another thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void showRightNavigatorItem(final String title, final String url) {
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                return;
            }
            showRightNavigator(title, url);
        }

        @JavascriptInterface
        public void closeStackActivities() {
            getActivity().setResult(CLOSE_RESULT_CODE);
            if (getActivity() instanceof BrowserActivity) {
                ((BrowserActivity) getActivity()).setCloseStackActivities(true);
            }
        }

        @JavascriptInterface
        public String getUserPhoneNumber() {
            // Returns the mobile number only when logged in and when the current page shares the
            // start URL's host; otherwise returns an empty string.
            return ZalneVoGlobal.getInstance().isLoggedIn() && isCurrentPageOnHomeHost() ? ZalneVoGlobal.getInstance().getUser().getMobile() : "";
        }

        @JavascriptInterface
        public void execute(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Parse errors are printed and logged with the raw json; other exceptions
                    // propagate to the caller.
                    new JavaScriptInterfaceUtils(getActivity()).analyJson(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.error("lj", "error:" + json);
                }

            }
        }
    }

    private void hideShareButton() {
        if (getActivity() instanceof BrowserActivity) {
            ((BrowserActivity) getActivity()).hideShareButton();
        }
    }

    private void showShareButton(String title, String url, String describe, String image_link) {
        if (getActivity() instanceof BrowserActivity) {
            ((BrowserActivity) getActivity()).showShareButton(title, url, describe, image_link);
        }
    }

    public void handleImageResult(Intent data) {
        if (data == null) {
            return;
        }
        String imageKey = data.getStringExtra("IMAGE_KEY");
        String imageName = data.getStringExtra("IMAGE_URL");
        if (!TextUtils.isEmpty(imageName)) {
            // Example: key k1 and name a.jpg produce
            // javascript:H5ConfirmUrlToSubmit('k1','a.jpg'). Only the name is checked, so a
            // missing key is inserted as the text null.
            String jsMethod = "javascript:H5ConfirmUrlToSubmit('" + imageKey + "','" + imageName + "')";
            webView.loadUrl(jsMethod);
        }
    }

    public void loadPageUrl(String pageUrl) {
        if (webView != null) {
            webView.loadUrl(pageUrl);
        }
    }

    private void showRightNavigator(String title, String url) {
        if (getActivity() instanceof BrowserActivity) {
            ((BrowserActivity) getActivity()).showRightNavigatorItem(title, url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 886 delivers a picked image. 885 and 998 with RESULT_OK reload the uid-bearing URL. 885
        // with CLOSE_RESULT_CODE closes this activity too. Anything else goes to the base class.
        if (requestCode == 886 && Activity.RESULT_OK == resultCode) {
            handleImageResult(data);
        } else if (requestCode == 885 && Activity.RESULT_OK == resultCode) {
            reloadPage();
        } else if (requestCode == 998 && Activity.RESULT_OK == resultCode) {
            reloadPage();
        } else if (requestCode == 885 && resultCode == CLOSE_RESULT_CODE) {
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_empty_view_loader_btn:
                // Loads before clearing the empty view; a new error posts MSG_EMPTY_VIEW again and
                // rebuilds it.
                loadUrl(getPageUrl());
                clearEmptyView();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void showCallDialog(final String phoneNumber) {
        // Commas are replaced only in the displayed text; the call intent still receives the
        // original number.
        String phoneNumberContain = phoneNumber.replace(",", getString(R.string.zhuan));
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setContent(getString(R.string.call_hotline_report_detail, phoneNumberContain), getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnTipClickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // With permission, the call intent starts directly; otherwise a fixed toast is
                    // shown and nothing is dialled.
                    if (callPermissionGranted) {
                        getActivity().startActivity(IntentUtils.getCallIntent(phoneNumber));

                    } else {
                        MyToast.makeToast(getActivity(), "请在应用设置中打开拨打电话权限", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

}
