/*
 * Shows a swipeable gallery of image paths with left and right arrows and a "page / total"
 * counter, and has no extra actions. setData reads the image list and start position from the
 * arguments built by buildBundle, clamps the position, and sets the arrows for the first page. The
 * page listener and the arrow clicks keep currentIndex, the counter and the arrows in step as the
 * user moves between pages.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.adapter.PhotoBrowseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseFragment extends UmengTrackFragment implements View.OnClickListener {
    private List<String> mImageList;
    private ViewPager mViewPager;
    private PhotoBrowseAdapter mViewPagerAdapter;
    private Button mPhotoBtnDirectionLeft;
    private Button mPhotoBtnDirectionRight;
    private TextView mPhotoIndex;
    /**
     * Zero-based page last reported by onPageSelected; the arrows step from it.
     */
    private int currentIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_photo_browser, null);
        // initView attaches the page listener before setData sets the adapter and the starting
        // page.
        initView(layout);
        setData();
        return layout;
    }

    private void initView(View layout) {
        mViewPager = (ViewPager) layout.findViewById(R.id.view_pager);
        mPhotoBtnDirectionLeft = (Button) layout.findViewById(R.id.photo_direction_left);
        mPhotoBtnDirectionLeft.setOnClickListener(this);
        mPhotoBtnDirectionRight = (Button) layout.findViewById(R.id.photo_direction_right);
        mPhotoBtnDirectionRight.setOnClickListener(this);
        mPhotoIndex = (TextView) layout.findViewById(R.id.photo_index);
        setListener();
    }

    private void setListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                currentIndex = index;
                // Pre-incrementing turns the zero-based index into a one-based page number. With 4
                // images, index 3 shows "4 / 4" and hides the right arrow.
                mPhotoIndex.setText(++index + " / " + mImageList.size());
                if (index == mImageList.size()) {
                    showDirectionIcon(mPhotoBtnDirectionLeft);
                    hideDirectionIcon(mPhotoBtnDirectionRight);
                } else if (index == 1) {
                    showDirectionIcon(mPhotoBtnDirectionRight);
                    hideDirectionIcon(mPhotoBtnDirectionLeft);
                } else if (mImageList.size() == 1) {
                    hideDirectionIcon(mPhotoBtnDirectionLeft);
                    hideDirectionIcon(mPhotoBtnDirectionRight);
                } else {
                    showDirectionIcon(mPhotoBtnDirectionLeft);
                    showDirectionIcon(mPhotoBtnDirectionRight);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void setData() {
        // The image list is read here, not in a separate argument method; it may be null if the
        // key is missing.
        mImageList = getArguments().getStringArrayList("ImageList");
        mViewPagerAdapter = new PhotoBrowseAdapter(getActivity(), mImageList);
        mViewPager.setAdapter(mViewPagerAdapter);
        int position = getArguments().getInt("Position");
        // Clamps the start page into range. With 3 images, Position 7 becomes 2 and Position -1
        // becomes 0. With a null list, only a negative position is corrected.
        if (mImageList != null && position >= mImageList.size()) {
            position = mImageList.size() - 1;
        } else if (position < 0) {
            position = 0;
        }
        mViewPager.setCurrentItem(position);
        // With a null list the counter keeps its layout text.
        if (mImageList != null) {
            mPhotoIndex.setText((position + 1) + " / " + mImageList.size());
        }
        // A null list or a single image hides both arrows. Otherwise, the first page hides the
        // left arrow, the last page hides the right one, and pages in between show both.
        if (mImageList != null && mImageList.size() != 1) {
            if (position == 0) {
                hideDirectionIcon(mPhotoBtnDirectionLeft);
                showDirectionIcon(mPhotoBtnDirectionRight);
            } else if (position < mImageList.size() - 1) {
                showDirectionIcon(mPhotoBtnDirectionLeft);
                showDirectionIcon(mPhotoBtnDirectionRight);
            } else if (position == mImageList.size() - 1) {
                showDirectionIcon(mPhotoBtnDirectionLeft);
                hideDirectionIcon(mPhotoBtnDirectionRight);
            }
        } else {
            hideDirectionIcon(mPhotoBtnDirectionRight);
            hideDirectionIcon(mPhotoBtnDirectionLeft);
        }
    }


    private void showDirectionIcon(Button icon) {
        icon.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.show));
        icon.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the arrow from the layout after the hide animation is attached.
     */
    private void hideDirectionIcon(Button icon) {
        icon.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.hide));
        icon.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // ViewPager clamps currentIndex ± 1 at either end, so extra taps do not move past the
        // first or last page.
        if (v.getId() == R.id.photo_direction_left) {
            mViewPager.setCurrentItem(currentIndex - 1);
        } else if (v.getId() == R.id.photo_direction_right) {
            mViewPager.setCurrentItem(currentIndex + 1);
        }
    }

    /**
     * pos is the zero-based start page; setData clamps it to the list bounds.
     */
    public static Bundle buildBundle(ArrayList<String> list, int pos) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImageList", list);
        bundle.putInt("Position", pos);
        return bundle;
    }
}
