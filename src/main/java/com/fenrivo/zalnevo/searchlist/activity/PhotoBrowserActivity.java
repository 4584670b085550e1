/*
 * Shows a set of images in a single fragment slot, using either a plain browsing fragment or a
 * call-center variant. Callers build the launch Intent with one of the buildIntent overloads, and
 * the activity later reads the same extras back to pick the fragment class and its arguments.
 * Whether the button-title extra is present is the only thing that decides between the two
 * fragments, so getPrimaryFragmentClass and getPrimaryFragmentArguments must keep testing the same
 * key. On creation it hides its toolbar and posts false on the bus under CarDetailActivity's
 * app-bar tag.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.PhotoBrowseCallCenterFragment;
import com.fenrivo.zalnevo.searchlist.fragment.PhotoBrowseFragment;

import java.util.ArrayList;

public class PhotoBrowserActivity extends BaseFragmentGroupActivityWithTitlebar {

    /**
     * Extra keys shared by the builders below and by the reads in getPrimaryFragmentArguments. If
     * only one side is renamed, the value is silently dropped.
     */
    public static final String INTENT_EXTRA_IMAGE_LIST = "ImageList";

    public static final String INTENT_EXTRA_POSITION = "Position";

    /**
     * Only the presence of this key matters, not its value: having it selects
     * PhotoBrowseCallCenterFragment.
     */
    public static final String INTENT_EXTRA_BUTTON_TITLE = "buttonTitle";

    public static final String INTENT_EXTRA_DIALOG_TYPE = "dialogType";

    public static final String INTENT_EXTRA_EQID = "eqId";

    public static final String INTENT_EXTRA_POP_TITLE="popDetailText";

    public static final String INTENT_EXTRA_POP_TEXT="waitDetailText";

    public static final String INTENT_EXTRA_REGEX="regex";

    public static final String INTENT_EXTRA_BTNDISABLE = "buttonDisable";

    public static final String INTENT_EXTRA_CONSULT_NUM = "consultAllNum";

    public static final String INTENT_EXTRA_ACTIONID = "actionId";

    public static final String INTENT_EXTRA_CAN_INFO_CORRECT = "infoCorrection";

    /**
     * The only step index used, because the activity has a single fragment step.
     */
    public static final int PHOTO_FRAGMENT_STEP_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);

        // Hides the toolbar from layout_stub so that only the fragment content shows.
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        // Broadcasts false under CarDetailActivity's app-bar visibility tag, and only subscribers
        // registered under that tag receive it.
        FenrivoBus.getDefault().post(CarDetailActivity.BUS_ISSHOW_APPBARLAYOUT_TAG, false);
    }

    @Override
    protected void initPrimaryFragment() {
        // Shows the only step, with the fragment class and arguments supplied by the two hooks
        // below.
        switchPrimaryFragment(PHOTO_FRAGMENT_STEP_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int stepIndex) {
        // Any index other than PHOTO_FRAGMENT_STEP_INDEX falls through to return null.
        switch (stepIndex) {
            case PHOTO_FRAGMENT_STEP_INDEX:
                // hasExtra is true whenever the key was put, even with a null title. So every
                // launch built by the 12- or 13-argument buildIntent takes the call-center branch,
                // while the image-list and single-image builders never put the key and get
                // PhotoBrowseFragment.
                if (getIntent().hasExtra(INTENT_EXTRA_BUTTON_TITLE))
                    return PhotoBrowseCallCenterFragment.class;
                else
                return PhotoBrowseFragment.class;
        }
        return null;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int stepIndex) {
        // Ignores stepIndex and repeats the same extra test as getPrimaryFragmentClass, so the
        // bundle always matches the chosen fragment. A missing position falls back to 0 and
        // missing booleans to false; for example, infoCorrection is false for launches from the
        // 12-argument builder, which never sets it.
        if (getIntent().hasExtra(INTENT_EXTRA_BUTTON_TITLE))
            return PhotoBrowseCallCenterFragment.buildBundle(
                    getIntent().getStringArrayListExtra(INTENT_EXTRA_IMAGE_LIST),
                    getIntent().getIntExtra(INTENT_EXTRA_POSITION, 0),
                    getIntent().getStringExtra(INTENT_EXTRA_BUTTON_TITLE),
                    getIntent().getStringExtra(INTENT_EXTRA_EQID),
                    getIntent().getStringExtra(INTENT_EXTRA_POP_TITLE),
                    getIntent().getStringExtra(INTENT_EXTRA_POP_TEXT),
                    getIntent().getStringExtra(INTENT_EXTRA_REGEX),
                    getIntent().getBooleanExtra(INTENT_EXTRA_BTNDISABLE, false),
                    getIntent().getStringExtra(INTENT_EXTRA_DIALOG_TYPE),
                    getIntent().getStringExtra(INTENT_EXTRA_CONSULT_NUM),
                    getIntent().getStringExtra(INTENT_EXTRA_ACTIONID),
                    getIntent().getBooleanExtra(INTENT_EXTRA_CAN_INFO_CORRECT, false)
                    );
        else
        return PhotoBrowseFragment.buildBundle(
                getIntent().getStringArrayListExtra(INTENT_EXTRA_IMAGE_LIST),
                getIntent().getIntExtra(INTENT_EXTRA_POSITION, 0)
        );
    }

    @Override
    protected int getPrimaryFragmentStubId(int stepIndex) {
        // Every step uses the same container.
        return R.id.fl_stub;
    }

    /**
     * Opens the gallery at clickPosition within datas. Because no button title is put,
     * PhotoBrowseFragment is used.
     */
    public static Intent buildIntent(Context context, ArrayList<String> datas, int clickPosition) {
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putStringArrayListExtra(PhotoBrowserActivity.INTENT_EXTRA_IMAGE_LIST, datas);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_POSITION, clickPosition);
        return intent;
    }

    /**
     * Wraps one image in a one-element list and starts at position 0.
     */
    public static Intent buildIntent(Context context, String image) {

        Intent intent = new Intent(context, PhotoBrowserActivity.class);

        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(image);

        intent.putStringArrayListExtra(PhotoBrowserActivity.INTENT_EXTRA_IMAGE_LIST, imageList);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_POSITION, 0);
        return intent;
    }

    /**
     * Call-center launch. The position arrives as text and is parsed here so that it can be stored
     * as an int extra.
     */
    public static Intent buildIntent(Context context, ArrayList<String> datas, String clickPosition, String buttonTitle, String eqid, String popDetailTitle, String waitDetailText, String regex, boolean isButtonDisable, String dialogType, String consultAllNum, String actionId) {

        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putStringArrayListExtra(PhotoBrowserActivity.INTENT_EXTRA_IMAGE_LIST, datas);
        int position;
        // null+"" is the text "null", so an empty, null or "null" position all start at 0, while
        // "3" gives 3. Any non-numeric text makes Integer.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(clickPosition) || TextUtils.equals(clickPosition,null+"")){
            position = 0;
        }else {
             position = Integer.valueOf(clickPosition);
        }
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_POSITION, position);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_BUTTON_TITLE, buttonTitle);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_EQID, eqid);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_POP_TITLE, popDetailTitle);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_POP_TEXT, waitDetailText);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_REGEX, regex);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_BTNDISABLE, isButtonDisable);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_DIALOG_TYPE, dialogType);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_CONSULT_NUM, consultAllNum);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_ACTIONID, actionId);
        return intent;
    }

    /**
     * Same as the previous overload plus the infoCorrection flag. The two bodies repeat the same
     * parsing and puts, so a change to one must be made to both.
     */
    public static Intent buildIntent(Context context, ArrayList<String> datas, String clickPosition, String buttonTitle, String eqid, String popDetailTitle, String waitDetailText, String regex, boolean isButtonDisable, String dialogType, String consultAllNum, String actionId,boolean isCurrentAdjusting) {

        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putStringArrayListExtra(PhotoBrowserActivity.INTENT_EXTRA_IMAGE_LIST, datas);
        int position;
        if (TextUtils.isEmpty(clickPosition) || TextUtils.equals(clickPosition,null+"")){
            position = 0;
        }else {
            position = Integer.valueOf(clickPosition);
        }
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_POSITION, position);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_BUTTON_TITLE, buttonTitle);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_EQID, eqid);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_POP_TITLE, popDetailTitle);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_POP_TEXT, waitDetailText);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_REGEX, regex);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_BTNDISABLE, isButtonDisable);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_DIALOG_TYPE, dialogType);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_CONSULT_NUM, consultAllNum);
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_ACTIONID, actionId);
        // The only extra this overload adds; without it, getPrimaryFragmentArguments reads false.
        intent.putExtra(PhotoBrowserActivity.INTENT_EXTRA_CAN_INFO_CORRECT,isCurrentAdjusting);
        return intent;
    }

}
