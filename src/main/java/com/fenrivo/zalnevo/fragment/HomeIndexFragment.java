/*
 * Shows the app's home page in the shared browser base class, starting at the default index URL
 * that newInstance puts in the arguments. onCreateView adds the JavaScript bridge, turns off zoom
 * and registers the WebView with the analytics SDK. When a page fails to load, the custom
 * WebViewClient posts MSG_SHOW_EMPTY to the handler. The handler blanks the WebView and shows an
 * empty view whose button reloads the last URL saved by loadUrl. Progress-bar changes are skipped
 * once the activity is gone or finishing. Page start and end are reported to the analytics agent
 * in onResume and onPause.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.browser.FenriVoBrowser;
import fenrivo.sdk.uiview.progressbar.MyProgressBar;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.Constants;
import com.fenrivo.zalnevo.js.HomeMyJavaScriptinterface;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.widget.SpringViewWebViewHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 首页
 */
public class HomeIndexFragment extends FenriVoBrowser {
    private MyProgressBar progressBar;
    private LinearLayout emptyLayout;
    private SpringView springView;
    /**
     * Last URL requested through this class's loadUrl override; the empty view's reload button
     * loads it again.
     */
    private String url;
    private static final int MSG_SHOW_EMPTY        = 1;

    public static HomeIndexFragment newInstance() {
        HomeIndexFragment fragment = new HomeIndexFragment();

        Bundle args = new Bundle();
        args.putString("browser_url", Constants.DEFAULT_INDEX_URL);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view and the webView field, so webView can only be used after
        // this call.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        v.setBackgroundResource(R.color.app_color);

        // The JavaScript bridge is added only on API level 17 and above. On API levels 9 and 10
        // a long toast is shown as well. Below level 17 page scripts cannot reach "tiebaobeiapp".
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT > 8) {
            MyToast.makeToast(getActivity(), R.string.not_run_android_level_msg, Toast.LENGTH_LONG).show();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new HomeMyJavaScriptinterface(getActivity()), "tiebaobeiapp");
        }
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);

        // The analytics hookup is wrapped so that any exception it throws is only logged and the
        // view is still returned.
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(getActivity()).showUpWebView(webView, false, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);

        // The empty container, progress bar and pull-down view all come from the layout returned
        // by getLayoutId.
        emptyLayout = (LinearLayout) v.findViewById(R.id.ll_empty_layout);
        progressBar = (MyProgressBar) v.findViewById(R.id.my_progressbar);
        springView = (SpringView) v.findViewById(R.id.springview);

        springView.setHeader(new SpringViewWebViewHeader(getActivity()));
    }

    @Override
    protected void showProgress() {
        // Each progress method first checks that the activity is alive and the bar has been found,
        // because load callbacks can arrive after the fragment has been detached.
        if (getActivity() != null && !getActivity().isFinishing() && progressBar != null) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean isProgressShowing() {
        return getActivity() != null && !getActivity().isFinishing() && progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void hideProgress() {
        if (getActivity() != null && !getActivity().isFinishing() && progressBar != null) {
            if (progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadUrl(String umAction) {
        // The URL is saved only after the base class starts the load, so onClick can retry the
        // same address after an error.
        super.loadUrl(umAction);
        this.url = umAction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_index;
    }

    @Override
    protected void setWebClients(WebViewClient webViewClient, WebChromeClient webChromeClient) {
        // The webViewClient passed in is dropped and replaced with HomeIndexBrowserWebViewClient
        // so that load errors reach the empty view; the chrome client is passed through unchanged.
        super.setWebClients(new HomeIndexBrowserWebViewClient(), webChromeClient);
    }

    @Override
    protected boolean isHomePage() {
        return true;
    }

    /**
     * Built when the fragment is constructed, so it uses the looper of the constructing thread;
     * showEmptyView therefore runs there rather than inside the WebView callback. Message codes
     * other than MSG_SHOW_EMPTY are ignored.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_EMPTY:
                    showEmptyView();
                    break;
                default:
            }
            return;
        }
    };

    private void showEmptyView() {
        // Calls the base loadUrl directly so that about:blank does not overwrite the saved url,
        // which the reload button still needs.
        super.loadUrl("about:blank");
        if (emptyLayout != null && getActivity() != null && !getActivity().isFinishing()) {
            // Clears the container first so that repeated errors leave a single empty view rather
            // than a stack of them.
            clearEmptyView();
            // Inflated with no parent, so the size is set by the MATCH_PARENT params passed to
            // addView below.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
            emptyView.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(this);
            emptyLayout.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_empty_view_loader_btn:
                // Goes through this class's loadUrl, so the URL is saved again, and then removes
                // the empty view so the page can show.
                loadUrl(url);
                clearEmptyView();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void clearEmptyView() {
        emptyLayout.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    protected class HomeIndexBrowserWebViewClient extends FenriVoBrowser.WandaBrowserWebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }
}
