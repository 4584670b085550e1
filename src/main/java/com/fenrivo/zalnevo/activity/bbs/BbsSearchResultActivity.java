package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.bbs.BbsSearchResultContentFragment;
import com.fenrivo.zalnevo.fragment.bbs.BbsSearchResultFriendFragment;

/**
 * 论坛搜索结果：搜内容（帖子）或搜铁友，由 extra "Type" 是否等于 bbs_fenrivo_content 决定；标题是关键字。
 */
public class BbsSearchResultActivity extends BaseFragmentGroupActivityWithTitlebar {

    private static final int CONTENT_INDEX = 0;
    private static final int FRIEND_INDEX = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("Keyword"));
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(getString(R.string.bbs_fenrivo_content).equals(getIntent().getStringExtra("Type")) ? CONTENT_INDEX : FRIEND_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return index == CONTENT_INDEX ? BbsSearchResultContentFragment.class : BbsSearchResultFriendFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        String keyword = getIntent().getStringExtra("Keyword");
        return index == CONTENT_INDEX ? BbsSearchResultContentFragment.buildBundle(keyword) : BbsSearchResultFriendFragment.buildBundle(keyword);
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

    public static Intent buildIntent(Context context, String type, String keyword) {
        Intent intent = new Intent(context, BbsSearchResultActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("Keyword", keyword);
        return intent;
    }
}
