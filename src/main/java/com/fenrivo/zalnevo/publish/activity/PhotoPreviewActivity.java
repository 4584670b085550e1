/*
 * Shows a preview of the image paths passed in the launching intent, hosting PhotoPreviewFragment
 * in the R.id.fl_stub container. buildIntent packs the path list. onCreate keeps a copy of the
 * list for the title counter, and the fragment arguments read the same extra from the intent
 * again. The title is reset to "1/N" on each resume and can be replaced through setMyActityTitle.
 */
package com.fenrivo.zalnevo.publish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.publish.fragment.PhotoPreviewFragment;
import com.fenrivo.zalnevo.searchlist.R;

import java.util.ArrayList;

public class PhotoPreviewActivity extends BaseFragmentGroupActivityWithTitlebar {
    public static final String INTENT_EXTRA_IMAGE_PATH_LIST = "imagePathList";
    /**
     * Passed to switchPrimaryFragment, but the getters below ignore the index and always return
     * the same fragment class, arguments and stub.
     */
    public static final int PHOTO_PREVIEW_FRAGMENT_INDEX = 1;
    private ArrayList<String> mStringArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_stub);

        // Find the toolbar view inside the activity layout
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        Intent intent = getIntent();
        // Null when the extra is missing, and then onResume leaves the title unchanged.
        mStringArrayList = intent.getStringArrayListExtra(INTENT_EXTRA_IMAGE_PATH_LIST);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(PHOTO_PREVIEW_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int primaryFragmentIndex) {
        return PhotoPreviewFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int primaryFragmentIndex) {
        return PhotoPreviewFragment.buildBundle(
                getIntent().getStringArrayListExtra(INTENT_EXTRA_IMAGE_PATH_LIST));
    }

    @Override
    protected int getPrimaryFragmentStubId(int primaryFragmentIndex) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the preview.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With three paths the title becomes "1/3". It is rewritten on every resume, so a title
        // set earlier by setMyActityTitle is lost.
        if (mStringArrayList != null && !mStringArrayList.isEmpty()) {
            TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
            String title = "1/" + mStringArrayList.size();
            textView.setText(title);
        }
    }

    public void setMyActityTitle(String title) {
        TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        textView.setText(title);
    }

    /**
     * The list is stored under INTENT_EXTRA_IMAGE_PATH_LIST, the key that onCreate and
     * getPrimaryFragmentArguments both read.
     */
    public static Intent buildIntent(Context context, ArrayList<String> stringArrayList) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(INTENT_EXTRA_IMAGE_PATH_LIST, stringArrayList);
        return intent;
    }
}
