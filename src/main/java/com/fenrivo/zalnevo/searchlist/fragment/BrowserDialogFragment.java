/*
 * Shows a web page inside a rounded WebView, with a close button that finishes the host activity.
 * The fragment reads a JSON string from its arguments under DATA_TAG. When the JSON has a "url"
 * that MyJavaScriptInterface.isAppUrl accepts, the page is loaded with an optional "data" query;
 * any other url finishes the activity. One JavaScript interface object is exposed to the page
 * under two names.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.widget.RoundWebview;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserDialogFragment extends Fragment {
    RoundWebview mWebView;
    ImageView mIvClose;
    JSONObject customObj;
    /**
     * Set to the creation time at the end of onCreateView.
     */
    Long curMilS = 0L;

    /**
     * String 类型字段拼接成的 JSON 字符串
     */
    public final static String DATA_TAG = "PUSH_MSG_DATA";


    /**
     * 创建参数
     */
    public static Bundle buildIntent(String tag) {
        // Put the returned Bundle in the fragment's arguments; onCreateView reads the same key
        // back.
        Bundle bundleSet = new Bundle();
        bundleSet.putString(DATA_TAG, tag);
        return bundleSet;
    }

    /**
     * 加载参数 JSON 中的 url（有 data 时作为查询参数附加）；不是本应用的网页则关闭
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_message_dialog, null);
        mWebView = (RoundWebview) view.findViewById(R.id.webview);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close_popup);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        MyJavaScriptInterface jsInterface = new MyJavaScriptInterface(getActivity());
        // The same interface object is reachable from page script under both names.
        mWebView.addJavascriptInterface(jsInterface, "tiebaobeiapp");
        mWebView.addJavascriptInterface(jsInterface, "appHandler");
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);

        //设置文字大小
        mWebView.getSettings().setTextZoom(100);
        //让webview支持js呼起
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //去掉滚动条
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.setRadius(40f, 40f, 40f, 40f);


        /**参数被组装成 jString 字符串*/
        String jString = getArguments().getString(DATA_TAG);

        // Bad JSON is only printed, and the view is still returned with no page loaded.
        try {
            customObj = new JSONObject(jString);
            if (customObj.has("url")) {
                String url = customObj.getString("url");
                String param = "";
                if (customObj.has("data")) {
                    param = customObj.getString("data");
                }
                if (MyJavaScriptInterface.isAppUrl(url)) {
                    // With data "id=5", url U becomes U + "?id=5"; an empty data value leaves U
                    // unchanged.
                    url = url + (!TextUtils.isEmpty(param) ? "?" + param : "");
                    mWebView.loadUrl(url);
                    // Gives the interface the WebView's URL as read right after loading starts.
                    jsInterface.setPageUrl(mWebView.getUrl());
                } else {
                    if (null != getActivity()) {
                        getActivity().finish();
                    }
                }

                //根据 withoutCloseIcon 控制关闭按钮是否显示
                if (customObj.has("withoutCloseIcon")) {
                    mIvClose.setVisibility(View.GONE);
                } else {
                    mIvClose.setVisibility(View.VISIBLE);
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        curMilS = System.currentTimeMillis();
        return view;
    }
}
