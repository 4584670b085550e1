/*
 * Shows a swipeable pager of images, given as strings, with previous/next arrow buttons and an "n
 * / total" label. Its arguments carry only the image list and the starting position, as packed by
 * newInstance. setupPager reads them once the views exist and sets the first page and arrow
 * visibility. After that, the page listener keeps currentIndex, the label and the arrows in step
 * as the user swipes or taps an arrow.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.PhotoBrowseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseFragment extends Fragment implements View.OnClickListener {

    private ViewPager viewPager;
    private PhotoBrowseAdapter adapter;
    private List<String> imageList;
    /**
     * Set by onPageSelected; the arrow taps move one page relative to it.
     */
    private int currentIndex;
    private Button leftButton;
    private Button rightButton;
    private TextView indexText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_browser, null);
        initViews(rootView);
        // Must follow initViews, because it writes to indexText and both arrow buttons.
        setupPager();
        return rootView;
    }

    private void initViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        leftButton = (Button) rootView.findViewById(R.id.photo_direction_left);
        leftButton.setOnClickListener(this);
        rightButton = (Button) rootView.findViewById(R.id.photo_direction_right);
        rightButton.setOnClickListener(this);
        indexText = (TextView) rootView.findViewById(R.id.photo_index);
        setPageListener();
    }

    private void setPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The label is one-based; selecting position 0 of 3 shows "1 / 3".
                indexText.setText((position + 1) + " / " + imageList.size());
                // On the last page only the left arrow shows, on the first page only the right
                // one, and elsewhere both show.
                if (position + 1 == imageList.size()) {
                    showButton(leftButton);
                    hideButton(rightButton);
                } else if (position + 1 == 1) {
                    showButton(rightButton);
                    hideButton(leftButton);
                } else if (imageList.size() == 1) {
                    hideButton(leftButton);
                    hideButton(rightButton);
                } else {
                    showButton(leftButton);
                    showButton(rightButton);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupPager() {
        // The list comes from the bundle made by newInstance and may be null if the key was never
        // set.
        imageList = getArguments().getStringArrayList("ImageList");
        adapter = new PhotoBrowseAdapter(getActivity(), imageList);
        viewPager.setAdapter(adapter);
        int position = getArguments().getInt("Position");
        viewPager.setCurrentItem(position);
        // Sets the label before any swipe, because the listener only fires when the page changes.
        indexText.setText((position + 1) + " / " + (imageList == null ? 0 : imageList.size()));
        if (imageList != null && imageList.size() != 1) {
            // Example with 4 images: position 0 shows only the right arrow, positions 1 and 2 show
            // both, and position 3 shows only the left arrow.
            if (position == 0) {
                hideButton(leftButton);
                showButton(rightButton);
            } else if (position < imageList.size() - 1) {
                showButton(leftButton);
                showButton(rightButton);
            } else if (position == imageList.size() - 1) {
                showButton(leftButton);
                hideButton(rightButton);
            }

        } else {
            // A single image or a missing list leaves both arrows hidden.
            hideButton(rightButton);
            hideButton(leftButton);
        }
    }

    private void showButton(Button button) {
        button.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.show));
        button.setVisibility(View.VISIBLE);
    }

    private void hideButton(Button button) {
        button.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.hide));
        // GONE removes the button from the layout as well as hiding it.
        button.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_direction_left:
                // The pager's listener updates currentIndex and the arrows after this move.
                viewPager.setCurrentItem(currentIndex - 1);
                break;
            case R.id.photo_direction_right:
                viewPager.setCurrentItem(currentIndex + 1);
                break;
        }
    }

    /**
     * Builds the arguments bundle read by setupPager; the keys must match there.
     */
    public static Bundle newInstance(ArrayList<String> imageList, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImageList", imageList);
        bundle.putInt("Position", position);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so analytics counts the time this fragment is visible.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

}
