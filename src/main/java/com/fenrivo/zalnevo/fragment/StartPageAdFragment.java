/*
 * Shows a splash advertisement image with a countdown label. When the countdown ends, it opens the
 * home screen and finishes the hosting activity. onCreateView reads the image URL, an optional
 * click-through URL and a title from the arguments, wires the views, and starts a background
 * thread that posts a label update to the UI thread once per second. The jump home can come from
 * the countdown, a tap on the label, or a return from the in-app browser. The mIsJumping flag and
 * the synchronized jumpNextPage decide whether a given call actually starts the home screen.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fenrivo.sdk.fragment.FragmentWithStatus;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.HomeActivity;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class StartPageAdFragment extends FragmentWithStatus implements View.OnClickListener {
    private SimpleDraweeView mSimpleDraweeView;
    private String mImgUrl;
    private String mJumpUrl;
    private String mTitleName;
    private TextView mTvLookInfo;
    /**
     * Set just before leaving this screen, so later calls to jumpNextPage return early. It is
     * cleared in onResume and when the browser returns.
     */
    private boolean mIsJumping = false;
    /**
     * Seconds left on the countdown. The background thread decrements it after each one-second
     * sleep.
     */
    private int time = 3;
    private TextView lastTimme;

    /**
     * Used to recognise the browser's return in onActivityResult.
     */
    private static final int REQUEST_CODE_WEB_BROWSER = 0x1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_ad, null);
        // getArguments() is dereferenced directly, so the fragment must be created with a
        // buildBundle result. The two-argument variant leaves TitleName absent, so mTitleName is
        // null.
        mImgUrl = getArguments().getString("ImageUrl");
        mJumpUrl = getArguments().getString("JumpUrl");
        mTitleName = getArguments().getString("TitleName");
        initView(view);
        startCount();

        return view;
    }

    private void initView(View view) {
        mSimpleDraweeView = view.findViewById(R.id.iv_ad_pic);
        mTvLookInfo = view.findViewById(R.id.tvView);
        mSimpleDraweeView.setImageURI(Uri.parse(mImgUrl));
        lastTimme = view.findViewById(R.id.last_time);
        lastTimme.setOnClickListener(this);
        // The link is shown and clickable only for a non-empty URL starting with "http", which
        // also matches "https". Otherwise it is hidden and never receives clicks.
        if (!TextUtils.isEmpty(mJumpUrl) && mJumpUrl.startsWith("http")) {
            mTvLookInfo.setOnClickListener(this);
            mTvLookInfo.setVisibility(View.VISIBLE);
        } else {
            mTvLookInfo.setVisibility(View.GONE);
        }
    }

    public void startCount() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop stops when time reaches 0 or the activity is gone or finishing. Each
                // pass posts the current value to the UI thread, sleeps one second, then
                // decrements. Starting from 3, the label shows 3, 2 and 1.
                while (time > 0 && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lastTimme.setText(getString(R.string.bbs_last_time, time + ""));
                            // The jump fires while the label shows 1, not after it reaches 0. The
                            // home screen therefore opens about two seconds after the first tick.
                            if (time == 1) {
                                jumpNextPage();
                            }
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    time--;
                }
            }
        }).start();
    }

    /**
     * Both the countdown thread's posted runnable and a tap can land here. After the first
     * successful call sets the flag, every later call returns without starting a second home
     * activity.
     */
    private synchronized void jumpNextPage() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mIsJumping) {
            return;
        }
        mIsJumping = true;
        startActivity(HomeActivity.buildIntent(getActivity()));
        // Finishing the host activity removes the splash from the back stack.
        getActivity().finish();
    }

    public static Bundle buildBundle(String imageUrl, String jumpUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("ImageUrl", imageUrl);
        bundle.putString("JumpUrl", jumpUrl);
        return bundle;
    }

    public static Bundle buildBundle(String imageUrl, String jumpUrl, String titleName) {
        Bundle bundle = new Bundle();
        bundle.putString("ImageUrl", imageUrl);
        bundle.putString("JumpUrl", jumpUrl);
        bundle.putString("TitleName", titleName);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvView:
                SensorsEventKey.E78EventKey(getActivity(),mTitleName,mJumpUrl);
                if (!TextUtils.isEmpty(mJumpUrl)) {
                    // Setting the flag before opening the browser makes a countdown tick at 1,
                    // arriving while the browser is in front, return early. This prevents the home
                    // screen from opening over the browser.
                    mIsJumping = true;
                    startActivityForResult(NewBrowserActivity.buildIntent(getActivity(), mJumpUrl), REQUEST_CODE_WEB_BROWSER);
                }
                break;
            case R.id.last_time:
                jumpNextPage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WEB_BROWSER) {
            // The flag was set when the browser was opened. It must be cleared first, or
            // jumpNextPage would return without moving on.
            mIsJumping = false;
            jumpNextPage();// 从 BrowserActivity 回来，跳转到主界面
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag whenever the fragment becomes visible again, so a later tap on the
        // countdown label can still leave.
        mIsJumping = false;
    }
}
