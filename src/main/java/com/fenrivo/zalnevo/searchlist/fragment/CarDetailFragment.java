/*
 * Shows an equipment's detail page in the browser fragment and stores the equipment id in the
 * arguments beside the address. On creation it records its host's class name in the static
 * INTENT_CLASS_NAME and subscribes to the login-result bus event, and an event carrying that class
 * name reloads the page. Titles and scroll position are forwarded to a CarDetailActivity host.
 * onDestroy drops the subscription and clears the static name only while it still names this host.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenrivo.sdk.browser.BrowserTitleUpdate;
import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.activity.CarDetailActivity;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 货源详情页：详情的 H5 页面。页面的标题和滚动带动标题栏；从详情页去登录，登录成功后详情页重新加载
 */
public class CarDetailFragment extends BrowserFragment {

    private static final String EQ_ID_TAG = "EqId";

    /** The detail screen waiting for a login result; LoginActivity posts it back on INTENT_FORRESULT. */
    public static String INTENT_CLASS_NAME = "";
    public static final String INTENT_FORRESULT = "CarDetailLoginForResult";

    private Subscription mLoginResultSubscription;

    public static Bundle buildBundle(String carUrl, int eqId) {
        Bundle args = buildBundle(carUrl);
        args.putInt(EQ_ID_TAG, eqId);
        return args;
    }

    public int getEqId() {
        // Gives 0 when there are no arguments or when the id was never stored, as happens with the
        // inherited one-argument buildBundle.
        return getArguments() == null ? 0 : getArguments().getInt(EQ_ID_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String className = getActivity().getClass().getName();
        // Because the field is static it holds one name at a time, so a detail screen opened later
        // overwrites the earlier one.
        INTENT_CLASS_NAME = className;
        mLoginResultSubscription = FenrivoBus.getDefault().register(INTENT_FORRESULT, String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String name) {
                        // The posted name must equal the captured className, so a login finished
                        // for another screen class is ignored. getView() keeps the reload from
                        // running while no view exists.
                        if (className.equals(name) && getView() != null) {
                            refreshPage();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the listener that the base onCreateView installed. Empty titles are skipped, so
        // the page title keeps its previous text.
        setBrowserTitleUpdate(new BrowserTitleUpdate() {
            @Override
            public void updateTitle(String title) {
                if (!TextUtils.isEmpty(title) && getActivity() instanceof CarDetailActivity) {
                    ((CarDetailActivity) getActivity()).setPageTitle(title);
                }
            }
        });
        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar gets the vertical scroll offset with negatives clamped: scrollY -12
                // gives 0, and 300 gives 300.
                if (getActivity() instanceof CarDetailActivity) {
                    ((CarDetailActivity) getActivity()).setToolBarAlpha(Math.max(0, scrollY));
                }
            }
        });
        return root;
    }

    /** Tells the detail page that sharing the machine went through. */
    public void shareSucced() {
        shareSuccessMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FenrivoBus.getDefault().unregister(mLoginResultSubscription);
        // Cleared only when the name still matches this host, so a newer detail screen that has
        // taken the slot keeps it.
        if (getActivity() != null && getActivity().getClass().getName().equals(INTENT_CLASS_NAME)) {
            INTENT_CLASS_NAME = "";
        }
    }
}
