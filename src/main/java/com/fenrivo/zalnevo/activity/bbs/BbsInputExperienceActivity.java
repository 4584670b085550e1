package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import androidx.fragment.app.Fragment;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.bbs.BbsInputExperienceFragment;

/**
 * 招聘/求职：填写经验，extra "HintTag" 是分类（72 求职，56 招聘）
 */
public class BbsInputExperienceActivity extends BaseFragmentGroupActivityWithTitlebar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return BbsInputExperienceFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return BbsInputExperienceFragment.buildBundle(getIntent().getStringExtra("Experience"));
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bbs_menu_send, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.bbs_action_send) {
            ((BbsInputExperienceFragment) mCurrentPrimaryFragment).submitExperience();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ((BbsInputExperienceFragment) mCurrentPrimaryFragment).retryDialog();
    }

    public static Intent buildIntent(Context context, String experience, int hintTag) {
        Intent intent = new Intent(context, BbsInputExperienceActivity.class);
        intent.putExtra("Experience", experience);
        intent.putExtra("HintTag", hintTag);
        return intent;
    }
}
