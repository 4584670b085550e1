/*
 * Hosts the image-pick screen as one primary fragment inside a toolbar activity. A caller builds
 * the launch intent with bundleIntent. onCreate shows the passed title. The base class's
 * primary-fragment hooks then place LeagueChooseImageFragment in the stub container, with the
 * passed key as its argument. Activity results are forwarded to that fragment, which ends this
 * activity with the uploaded image's key and url as its result.
 */
package com.fenrivo.zalnevo.league.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.fenrivo.zalnevo.league.fragment.LeagueChooseImageFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.searchlist.constants.ErrorHandlerConstants;
import com.umeng.message.PushAgent;

/**
 * 选择图片activity
 */
public class LeagueChooseImageActivity extends MyToolBarNomalActivity {


    /**
     * Index handed to switchPrimaryFragment; the fragment hooks below ignore their index and
     * return the same class, stub and arguments for any value.
     */
    public static final int EDIT_FLOOR_FRAGMENT_TAG = 0;
    public static final String INTENT_EXTRA_TITLE = "title";
    /**
     * The fragment reads its argument under the literal "key", so this value and that lookup must
     * stay equal.
     */
    public static final String INTENT_EXTRA_KEY = "key";

    /**
     * 构建启动本activity的intent，传入上下文、key和标题字符串
     */
    public static Intent bundleIntent(Context context, String key, String title) {
        Intent intent = new Intent(context, LeagueChooseImageActivity.class);
        intent.putExtra(INTENT_EXTRA_KEY, key);
        intent.putExtra(INTENT_EXTRA_TITLE, title);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        ErrorHandlerConstants.register(this);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        // The title comes only from the launch intent, so it is null when the activity is started
        // without bundleIntent.
        setTitle(getIntent().getStringExtra(INTENT_EXTRA_TITLE));
        PushAgent.getInstance(this).onAppStart();
    }


    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(EDIT_FLOOR_FRAGMENT_TAG);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return LeagueChooseImageFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        Bundle bundle = new Bundle();
        // Copies the caller's key into the fragment arguments so the fragment can echo it back in
        // its result intent.
        bundle.putString(INTENT_EXTRA_KEY, getIntent().getStringExtra(INTENT_EXTRA_KEY));
        return bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button closes the screen without calling setResult.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 将选择结果转交给fragment处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the fragment that handles the picked image; the instanceof check
        // skips forwarding when no such fragment is current.
        if (mCurrentPrimaryFragment instanceof LeagueChooseImageFragment) {
            ((LeagueChooseImageFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);
        }
    }
}
