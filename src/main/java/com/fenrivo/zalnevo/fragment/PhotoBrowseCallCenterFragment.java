/*
 * Shows a swipeable pager of images, given as strings, with previous/next buttons, an "n / total"
 * label and a call-center button. All inputs come from the arguments bundle that newInstance
 * builds, and readArguments copies them into fields before any view is set up. The pager listener
 * keeps currentIndex and the button visibility in step with the visible page, and the arrow
 * buttons move one page from currentIndex. Tapping the call-center area hands the call-center
 * fields back to the launching activity as an OK result and finishes that activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.PhotoBrowseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseCallCenterFragment extends Fragment implements View.OnClickListener {

    private ViewPager viewPager;
    private PhotoBrowseAdapter adapter;
    private List<String> imageList;
    /**
     * Updated by onPageSelected; the arrow buttons move relative to this index.
     */
    private int currentIndex;
    private Button leftButton;
    private Button rightButton;
    private TextView indexText;
    private LinearLayout callCenterLayout;
    private TextView callCenterText;
    public static final String callCenterPhoneKey = "CallCenterPhoneNumber";

    private String buttonTitle;
    private String eqId;
    private String popDetailText;
    private String waitDetailText;
    private String regex;

    private SharedPreferences preferences = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because initViews sets the call-center label from buttonTitle and
        // setupPager reads imageList.
        readArguments();
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_photo_browser_has_callcenter, null);
        initViews(rootView);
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
        callCenterLayout = (LinearLayout) rootView.findViewById(R.id.call_center_parent);
        callCenterText = (TextView) rootView.findViewById(R.id.call_center_tv);
        // Shows the buttonTitle argument on the call-center area.
        callCenterText.setText(buttonTitle);
        callCenterLayout.setOnClickListener(this);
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
                // The label is one-based; position 2 in a list of 5 reads "3 / 5".
                indexText.setText((position + 1) + " / " + imageList.size());
                // On the last page only the left arrow shows, on the first page only the right
                // one, and on any other page both show.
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
        // The page to open first; it is zero-based and defaults to 0 when the key is missing.
        int position = getArguments().getInt("Position");
        adapter = new PhotoBrowseAdapter(getActivity(), imageList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // With no list, the label reads "1 / 0" and both arrows are hidden below.
        indexText.setText((position + 1) + " / " + (imageList == null ? 0 : imageList.size()));
        if (imageList != null && imageList.size() != 1) {
            // Example with 5 images: position 0 hides left and shows right, position 2 shows both,
            // and position 4 shows left and hides right.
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
            // A single image, or no list at all, needs no arrows.
            hideButton(rightButton);
            hideButton(leftButton);
        }
    }

    /**
     * The keys here must match the ones newInstance writes.
     */
    public void readArguments() {
        Bundle arguments = getArguments();
        imageList = arguments.getStringArrayList("ImageList");
        buttonTitle = arguments.getString("buttonTitle");
        eqId = arguments.getString("eqId");
        popDetailText = arguments.getString("popDetailText");
        waitDetailText = arguments.getString("waitDetailText");
        regex = arguments.getString("regex");
    }

    private void showButton(Button button) {
        // Attaches the animation from R.anim.show and then makes the button visible.
        button.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.show));
        button.setVisibility(View.VISIBLE);
    }

    private void hideButton(Button button) {
        button.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.hide));
        // GONE also removes the button from the layout, not just from view.
        button.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_direction_left:
                // Moves one page relative to currentIndex; the page-change listener then updates
                // the index, the label and the arrows.
                viewPager.setCurrentItem(currentIndex - 1);
                break;
            case R.id.photo_direction_right:
                viewPager.setCurrentItem(currentIndex + 1);
                break;
            case R.id.call_center_parent:
                MobclickAgent.onEvent(getActivity(),"PhotoCallCenterBtn");
                // The result intent carries the same keys and values this fragment received, so
                // the caller can read them back under the names it passed in.
                Intent intent = new Intent();
                intent.putExtra("eqId", eqId);
                intent.putExtra("popDetailText", popDetailText);
                intent.putExtra("waitDetailText", waitDetailText);
                intent.putExtra("regex", regex);
                intent.putExtra("buttonTitle", buttonTitle);
                // The result is set before finish so the launching activity receives it.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Returns the arguments bundle, not a fragment; the caller is expected to set it as this
     * fragment's arguments.
     */
    public static Bundle newInstance(ArrayList<String> imageList, int position,
                                     String buttonTitle, String eqId, String popDetailText, String waitDetailText, String regex) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImageList", imageList);
        bundle.putInt("Position", position);
        bundle.putString("buttonTitle", buttonTitle);
        bundle.putString("eqId", eqId);
        bundle.putString("popDetailText", popDetailText);
        bundle.putString("waitDetailText", waitDetailText);
        bundle.putString("regex", regex);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
