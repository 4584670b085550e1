/*
 * Hosts three vendor evaluation pages (details, photo upload, video publish) in a non-swipe
 * ViewPager, switched by a radio group or by a "vendorjumpActivity" bus message. currentFragme
 * tracks the visible page, so the toolbar back button can ask that page to confirm leaving.
 * Activity results are passed on to the page shown at that moment. The bus subscription is made in
 * onCreateView and removed in onDestroyView.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.viewpager.NoScrollViewPager;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.vendorEvaluate.adapter.VendorViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 车商评估
 */

public class VendorHomeFragment extends Fragment {
    Toolbar mToolbar;
    TextView mTitle;

    AppCompatRadioButton mTvDeviceInfo;
    AppCompatRadioButton mTvDeviceVideo;
    AppCompatRadioButton mTvDevicePhoto;
    RadioGroup mRgHomeTag;
    NoScrollViewPager mViewPager;

    private VendorViewPagerAdapter mAdapter;
    private Subscription mVendorTabSubscriber;
    private int mDefaultViewPageIndex;

    Fragment currentFragme;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vendor_fragment_home, null);
        mTvDeviceInfo = (AppCompatRadioButton) view.findViewById(R.id.t_v_device_photo);
        mTvDeviceVideo = (AppCompatRadioButton) view.findViewById(R.id.t_v_device_video);
        mTvDeviceInfo = (AppCompatRadioButton) view.findViewById(R.id.t_v_device_info);
        mRgHomeTag = (RadioGroup) view.findViewById(R.id.v_rg_home_tag);
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.view_pager);
        mTitle = (TextView) view.findViewById(R.id.t_title);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        initView();
        registerHomeTabBus();
        return view;
    }

    private void initView() {
        mTitle.setText(getString(R.string.t_vendor));

        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        initFragment();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backLastFragment();
            }
        });
    }

    /**
     * Calls confirmBackDailog on the current page when it is one of the three checked types. For
     * any other page type the back press does nothing.
     */
    public void backLastFragment() {
        if (currentFragme instanceof VendorAddOrEditFragment) {
            ((VendorAddOrEditFragment) currentFragme).confirmBackDailog();
        }
        if (currentFragme instanceof VendorPhotoUploadFragment) {
            ((VendorPhotoUploadFragment) currentFragme).confirmBackDailog();
        }
        if (currentFragme instanceof VendorVideoFragment) {
            ((VendorVideoFragment) currentFragme).confirmBackDailog();
        }
    }

    /**
     * Page order 0, 1, 2 must match the radio ids used in the listener and in the bus handler.
     */
    private void initFragment() {
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(VendorAddOrEditFragment.newInstance());
        mFragments.add(VendorPhotoUploadFragment.newInstance());
        mFragments.add(VendorVideoPublishFragment.newInstance());

        // Uses the activity's fragment manager, not this fragment's child manager, to hold the
        // pages.
        mAdapter = new VendorViewPagerAdapter(getActivity().getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);

        // Checks the first tab before the listener is attached, so page 0 and currentFragme are
        // set directly here rather than through the listener.
        mRgHomeTag.check(R.id.t_v_device_info);
        mViewPager.setCurrentItem(0, false);
        currentFragme = mAdapter.getItem(0);
        mRgHomeTag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.t_v_device_info:
                        mViewPager.setCurrentItem(0, true);
                        currentFragme = mAdapter.getItem(0);
                        break;
                    case R.id.t_v_device_photo:
                        mViewPager.setCurrentItem(1, true);
                        currentFragme = mAdapter.getItem(1);
                        break;
                    case R.id.t_v_device_video:
                        mViewPager.setCurrentItem(2, true);
                        currentFragme = mAdapter.getItem(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Message values on the "vendorjumpActivity" channel. Any other non-empty value is ignored.
     */
    public static String UPLOAD_IMG = "uploadImg";
    public static String UPLOAD_VIDEO = "uploadVideo";

    private void registerHomeTabBus() {
        mVendorTabSubscriber = FenrivoBus.getDefault().register("vendorjumpActivity", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (s.equals(UPLOAD_IMG)) {
                    // Switches pages without animation before reading getCurrentItem, so index 1
                    // is what currentFragme receives. check() may fire the checked-change
                    // listener, which selects the same page again.
                    mViewPager.setCurrentItem(1, false);
                    mRgHomeTag.check(R.id.t_v_device_photo);
                    currentFragme = mAdapter.getItem(mViewPager.getCurrentItem());
                    mAdapter.notifyDataSetChanged();

                } else if (s.equals(UPLOAD_VIDEO)) {
                    mViewPager.setCurrentItem(2, false);
                    currentFragme = mAdapter.getItem(mViewPager.getCurrentItem());
                    mRgHomeTag.check(R.id.t_v_device_video);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page visible at this moment receives the result, so a result meant for another
        // page is not delivered to it.
        mAdapter.getItem(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns an empty Bundle, as the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle data = new Bundle();
        return data;
    }

    @Override
    public void onDestroyView() {
        // Removes the bus subscription made in onCreateView, so messages stop reaching views that
        // no longer exist.
        FenrivoBus.getDefault().unregister(mVendorTabSubscriber);
        super.onDestroyView();
    }
}
