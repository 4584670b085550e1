/*
 * Shows images full screen with the toolbar hidden, using one of two fragment variants. When the
 * Intent carries a buttonTitle extra, the call-center variant gets the image list, the start
 * position and the extra text fields. Otherwise the plain browser gets only the list and the
 * position. getFragmentClass and getFragmentArgs test the same extra, so the fragment class and
 * its arguments always match. On creation it posts false on CarDetailActivity's photo-browse bus
 * tag.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.PhotoBrowseCallCenterFragment;
import com.fenrivo.zalnevo.fragment.PhotoBrowseFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class PhotoBrowserActivity extends MyToolBarNomalActivity {

    /**
     * The only page; getFragmentClass returns null for any other position.
     */
    public static final int PAGE_BROWSE = 0;

    public static final String EXTRA_IMAGE_LIST = "ImageList";
    public static final String EXTRA_POSITION = "Position";

    /**
     * Keys read only for the call-center variant; the presence of buttonTitle alone selects that
     * variant.
     */
    public static final String EXTRA_BUTTON_TITLE = "buttonTitle";
    public static final String EXTRA_EQ_ID = "eqId";
    public static final String EXTRA_POP_DETAIL_TEXT = "popDetailText";
    public static final String EXTRA_WAIT_DETAIL_TEXT = "waitDetailText";
    public static final String EXTRA_REGEX = "regex";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        // The toolbar in layout_stub is hidden, so this screen shows no home icon.
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        // umeng push messge ,app start,push changes and activate online parameter if need
        PushAgent.getInstance(this).onAppStart();
        // Notify CarDetailActivity through the bus
        FenrivoBus.getDefault().post(CarDetailActivity.PHOTO_BROWSE_BUS_TAG,false);
    }

    @Override
    protected void setupFragments() {
        switchFragment(PAGE_BROWSE);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        Class<? extends Fragment> clazz=null;
        switch (position) {
            case PAGE_BROWSE:
                clazz = getIntent().hasExtra(EXTRA_BUTTON_TITLE) ? PhotoBrowseCallCenterFragment.class : PhotoBrowseFragment.class;
                break;
        }

        return clazz;
    }

    @Override
    protected Bundle getFragmentArgs(int position) {
        // A missing Position extra falls back to 0, the first image.
        return getIntent().hasExtra(EXTRA_BUTTON_TITLE) ? PhotoBrowseCallCenterFragment.newInstance(getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST)
                , getIntent().getIntExtra(EXTRA_POSITION, 0), getIntent().getStringExtra(EXTRA_BUTTON_TITLE)
                , getIntent().getStringExtra(EXTRA_EQ_ID), getIntent().getStringExtra(EXTRA_POP_DETAIL_TEXT)
                , getIntent().getStringExtra(EXTRA_WAIT_DETAIL_TEXT), getIntent().getStringExtra(EXTRA_REGEX))
                : PhotoBrowseFragment.newInstance(getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST)
                , getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    protected int getFragmentContainerId(int position) {
        return R.id.fl_stub;
    }

    public static Intent createPositionIntent(Context context, ArrayList<String> imageList, int position) {
        // Opens the plain browser at the given index, because no buttonTitle extra is set.
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_LIST, imageList);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    // 单张图片预览
    public static Intent createSingleImageIntent(Context context, String imagePaths) {
        // Wraps the single path in a one-element list and starts at index 0.
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        ArrayList<String> paths=new ArrayList<>();
        paths.add(imagePaths);
        intent.putStringArrayListExtra(EXTRA_IMAGE_LIST, paths);
        intent.putExtra(EXTRA_POSITION, 0);
        return intent;
    }
    public static Intent createCallCenterIntent(Context context, ArrayList<String> imageList, String position, String buttonName
            , String eqId, String popDetailText, String waitDetailText, String regex) {

        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_LIST, imageList);
        // An empty or null position becomes 0; any other string is parsed. For example, "3" starts
        // on the fourth image, while a non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        intent.putExtra(EXTRA_POSITION, TextUtils.isEmpty(position) ? 0 : Integer.valueOf(position));
        // The key is stored even when buttonName is null, and hasExtra tests only for the key, so
        // every Intent from this factory opens the call-center variant.
        intent.putExtra(EXTRA_BUTTON_TITLE, buttonName);
        intent.putExtra(EXTRA_EQ_ID, eqId);
        intent.putExtra(EXTRA_POP_DETAIL_TEXT, popDetailText);
        intent.putExtra(EXTRA_WAIT_DETAIL_TEXT, waitDetailText);
        intent.putExtra(EXTRA_REGEX, regex);
        return intent;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
