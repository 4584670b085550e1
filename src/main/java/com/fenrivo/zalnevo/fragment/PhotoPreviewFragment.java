/*
 * Shows a set of image files as swipeable pages. The paths come from the "imagePathList" argument
 * built by createArguments; initViews decodes each file through decodeScaledBitmap into an
 * ImageView, drops any that cannot be decoded, and hands the views to PhotoPreviewPagerAdatper.
 * When the host is PhotoPreviewActivity, each page change sets its title to the page number over
 * the path count. The OK button only finishes the activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.PhotoPreviewActivity;
import com.fenrivo.zalnevo.adapter.PhotoPreviewPagerAdatper;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewFragment extends Fragment implements View.OnClickListener {

    private ViewPager viewPager;
    private PhotoPreviewPagerAdatper pagerAdapter;
    private List<View> imageViews;
    private ArrayList<String> imagePaths;
    private Button okButton;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview, null);
        loadArguments();
        initViews(view);
        return view;
    }

    /**
     * The title is set only on page changes, not for the first page shown.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int selectedPage) {
            // Pages are numbered from 1, so selecting page 0 of three paths sets "1/3".
            if(getActivity() instanceof PhotoPreviewActivity){
                ((PhotoPreviewActivity)getActivity()).setPageTitle((selectedPage+1)+"/"+imagePaths.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void loadArguments() {
        // The argument must be present, since initViews iterates it without a null check.
        imagePaths = getArguments().getStringArrayList("imagePathList");
    }

    private void initViews(View view) {
        okButton = (Button) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        viewPager = (ViewPager) view.findViewById(R.id.photo_viewpager);
        imageViews = new ArrayList<>();
        // One layout params instance is shared by all the image views.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < imagePaths.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Bitmap bitmap;
            try {
                // Every image is decoded up front into an 800 by 600 bitmap, so memory use grows
                // with the number of paths.
                bitmap = decodeScaledBitmap(imagePaths.get(i), 800, 600);
                imageView.setImageBitmap(bitmap);
            } catch (NullPointerException e) {
                // images that cannot be decoded are skipped
                continue;
            }
            imageViews.add(imageView);
        }

        pagerAdapter = new PhotoPreviewPagerAdatper(imageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Decodes in two passes: the first reads only the size, the second decodes with a sample size
     * taken from the larger of the width and height ratios, and the result is stretched to exactly
     * dstWidth by dstHeight. Example: a 3200 by 1800 file gives ratios 4.0 and 3.0, so it is
     * decoded at 800 by 450 and then scaled to 800 by 600.
     */
    private Bitmap decodeScaledBitmap(String drawable, int dstWidth, int dstHeight) throws NullPointerException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int originalWidth, originalHeight;
        float scaleByWidth = 0, scaleByHeight = 0;
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(drawable, options);

        originalWidth = options.outWidth;
        originalHeight = options.outHeight;

        // An image within both bounds keeps both ratios at 0, giving inSampleSize 0, which
        // BitmapFactory treats as 1.
        if (originalWidth > dstWidth || originalHeight > dstHeight) {
            scaleByWidth = originalWidth / (float) dstWidth;
            scaleByHeight = originalHeight / (float) dstHeight;
        }
        options.inJustDecodeBounds = false;
        // The cast truncates, so ratios of 2.9 and 1.5 give a sample size of 2.
        options.inSampleSize = (int) Math.max(scaleByWidth, scaleByHeight);
        WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(drawable, options));
        Bitmap blurBitmap = weak.get();
        // A file that cannot be decoded comes back null and is reported as NullPointerException,
        // which initViews catches to skip that page.
        if (null == blurBitmap) {
            throw new NullPointerException();
        } else {
            blurBitmap = Bitmap.createScaledBitmap(blurBitmap, dstWidth, dstHeight, true);
        }

        return blurBitmap;
    }

    public static Bundle createArguments(ArrayList<String> imagePaths) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imagePathList", imagePaths);
        return bundle;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok: {
                getActivity().finish();
                break;
            }
        }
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

}
