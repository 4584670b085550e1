package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import androidx.fragment.app.Fragment;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.entity.bbs.BbsKeyValueEntity;
import com.fenrivo.zalnevo.fragment.bbs.BbsJobSubBenefitFragment;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;

/**
 * 招聘/求职：多选福利待遇，发送键交回所选
 */
public class BbsJobSubBenfitActivity extends BaseFragmentGroupActivityWithTitlebar {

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
        return BbsJobSubBenefitFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return BbsJobSubBenefitFragment.buildBundle(getIntent().getIntExtra("FromChannel", 0), (SerializableMap<String, BbsKeyValueEntity>) getIntent().getSerializableExtra("Id"));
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
            finish();
            return true;
        }
        if (item.getItemId() == R.id.bbs_action_send) {
            ((BbsJobSubBenefitFragment) mCurrentPrimaryFragment).callBackFilterValue();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent buildIntent(Context context, int fromChannel, SerializableMap<String, BbsKeyValueEntity> selected) {
        Intent intent = new Intent(context, BbsJobSubBenfitActivity.class);
        intent.putExtra("FromChannel", fromChannel);
        intent.putExtra("Id", selected);
        return intent;
    }
}
