package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import androidx.fragment.app.Fragment;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.bbs.BbsSendThreadDetailTypeFragment;

/**
 * 论坛：发帖选择帖子分类，当前选中的分类 id 在 extra "fid"
 */
public class BbsSendThreadDetailTypeActivity extends BaseFragmentGroupActivityWithTitlebar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("SecondName"));
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return BbsSendThreadDetailTypeFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return BbsSendThreadDetailTypeFragment.buildBundle(getIntent().getIntExtra("FirstId", 0), getIntent().getIntExtra("SecondId", 0));
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context, int firstId, int secondId, String secondName, int thirdId) {
        Intent intent = new Intent(context, BbsSendThreadDetailTypeActivity.class);
        intent.putExtra("FirstId", firstId);
        intent.putExtra("SecondId", secondId);
        intent.putExtra("SecondName", secondName);
        intent.putExtra("fid", thirdId);
        return intent;
    }
}
