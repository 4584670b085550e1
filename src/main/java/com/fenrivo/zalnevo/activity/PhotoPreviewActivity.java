/*
 * Previews a list of image paths passed in through createIntent, using one PhotoPreviewFragment
 * that receives the same list. On each resume the title in the action bar's custom view shows
 * "1/N", and setPageTitle can change it afterwards. The home icon simply finishes the screen.
 */
package com.fenrivo.zalnevo.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.PhotoPreviewFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class PhotoPreviewActivity extends MyToolBarNomalActivity {

    /**
     * The position passed to switchFragment; getFragmentClass and getFragmentContainerId both
     * ignore it.
     */
    public static final int PAGE_PREVIEW = 1;
    public static final String EXTRA_IMAGE_PATH_LIST = "imagePathList";

    /**
     * Read once in onCreate and used only to size the title; the fragment reads the list from the
     * Intent on its own.
     */
    private ArrayList<String> imagePaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        setupToolbar(R.id.toolbar,R.id.toolbar_title);
        imagePaths = getIntent().getStringArrayListExtra(EXTRA_IMAGE_PATH_LIST);
        // umeng push messge ,app start,push changes and activate online parameter if need
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void setupFragments() {
        switchFragment(PAGE_PREVIEW);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        return PhotoPreviewFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int position) {
        return PhotoPreviewFragment.createArguments(getIntent().getStringArrayListExtra(EXTRA_IMAGE_PATH_LIST));
    }

    @Override
    protected int getFragmentContainerId(int position) {
        return R.id.fl_stub;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(imagePaths!=null) {
            if (!imagePaths.isEmpty()) {
                // Runs only for a non-null, non-empty list, and the action bar's custom view must
                // contain R.id.title. With 4 paths the title reads "1/4". Each resume resets it to
                // the first image, whatever setPageTitle set before.
                TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
                title.setText("1/" + imagePaths.size());
                MobclickAgent.onResume(this);
            }
        }
    }

    public void setPageTitle(String title){
        // Writes to the same title view that onResume fills, so it needs the action bar and its
        // custom view to exist.
        TextView titleText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        titleText.setText(title);
    }

    public static Intent createIntent(Context context, ArrayList<String> imagePaths) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_PATH_LIST, imagePaths);
        return intent;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
