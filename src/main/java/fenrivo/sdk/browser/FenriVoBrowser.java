/*
 * Turns on JavaScript and DOM storage for the layout's WebView, loads the start page and routes
 * WebView callbacks into hooks subclasses can override. onCreateView calls initView, createWeb and
 * loadUrl in that order, because createWeb uses mWebView without a null check. The inner
 * WebViewClient decides which urls stay in the page and drives the progress hooks. The chrome
 * client also closes the progress view and forwards titles to the listener set through
 * setBrowserTitleUpdate. The lifecycle overrides pause, resume and stop the WebView along with the
 * fragment.
 */
package fenrivo.sdk.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.R;

/**
 * A WebView fragment. It opens the "browser_url" argument (or {@link #getDefaultUrl()}), keeps
 * http and https links inside the WebView, hands other schemes (tel:, mailto:, app links) to the
 * system, shows its progress view while a page loads and passes page titles to a
 * {@link BrowserTitleUpdate}.
 */
public abstract class FenriVoBrowser extends Fragment implements View.OnClickListener {

    public static final String BROWSER_URL = "browser_url";

    /**
     * Set by initView; stays null if the layout has no webview id, which the lifecycle methods
     * check for.
     */
    protected WebView mWebView;
    private BrowserTitleUpdate mBrowserTitleUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        initView(view);
        // initView must already have assigned mWebView here, or createWeb throws on getSettings.
        createWeb(new WandaBrowserWebViewClient(), new WandaBrowserChromeClient());
        String url = getArguments() == null ? null : getArguments().getString(BROWSER_URL);
        // With no argument and the default getDefaultUrl, null reaches loadPage, which then loads
        // nothing.
        loadUrl(TextUtils.isEmpty(url) ? getDefaultUrl() : url);
        return view;
    }

    /** The page's layout; it holds a WebView with the id webview. */
    protected abstract int getLayoutResource();

    protected void initView(View view) {
        mWebView = (WebView) view.findViewById(R.id.webview);
    }

    protected void createWeb(WebViewClient webViewClient, WebChromeClient webChromeClient) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With the default false this selects LOAD_NO_CACHE, so pages are always fetched from the
        // network; true selects LOAD_DEFAULT, which may serve cached copies.
        settings.setCacheMode(setAppCacheEnabled() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
    }

    /** Whether pages may come from the WebView's cache. */
    protected boolean setAppCacheEnabled() {
        return false;
    }

    /** Opens a url; subclasses override this to rewrite the url first. */
    protected void loadUrl(String url) {
        loadPage(url);
    }

    /** Opens the url as given. */
    protected void loadPage(String url) {
        // Skips loading when the layout had no WebView or the url is null or empty.
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    public String getDefaultUrl() {
        return null;
    }

    public void setBrowserTitleUpdate(BrowserTitleUpdate browserTitleUpdate) {
        mBrowserTitleUpdate = browserTitleUpdate;
    }

    /**
     * Empty here, like dismissProgressView and isProgressVisible; a subclass that shows a progress
     * view overrides these three.
     */
    protected void showProgressView() {
    }

    protected void dismissProgressView() {
    }

    protected boolean isProgressVisible() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Resumed after the fragment and paused before it in onPause, so the WebView is only
            // active while the fragment is.
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Stops the current load and removes the chrome client, so no title or progress
            // callback arrives after the view is gone.
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
        }
        super.onDestroyView();
    }

    protected class WandaBrowserWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load http, https and null urls itself. Any other
            // scheme is sent out as an ACTION_VIEW intent, and returning true keeps the WebView
            // from trying to load it.
            if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // ActivityNotFoundException means no app takes the scheme; IllegalStateException
                // is thrown when the fragment is no longer attached to an activity.
                startActivity(intent);
            } catch (ActivityNotFoundException | IllegalStateException e) {
                // No app takes this scheme; the page stays as it is.
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Checking first keeps a redirect or a second load from showing the progress view
            // again while it is already up.
            if (!isProgressVisible()) {
                showProgressView();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress view can be dismissed here, on error, and at full progress, so
            // dismissProgressView may run more than once per page.
            dismissProgressView();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissProgressView();
        }
    }

    protected class WandaBrowserChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any progress at or past 100 counts as done.
            if (newProgress >= 100) {
                dismissProgressView();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Without a registered listener the title is dropped.
            if (mBrowserTitleUpdate != null) {
                mBrowserTitleUpdate.updateTitle(title);
            }
        }
    }
}
