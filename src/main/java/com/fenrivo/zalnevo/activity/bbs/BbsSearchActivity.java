package com.fenrivo.zalnevo.activity.bbs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.bbs.BbsSearchContentFragment;
import com.fenrivo.zalnevo.fragment.bbs.BbsSearchFriendFragment;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.zalnevo.generator.entity.BbsSearchFenrivoContentHistoryEntity;
import com.zalnevo.generator.entity.BbsSearchFenrivoFriendHistoryEntity;

import fenrivo.green.dao.BbsSearchFenrivoContentHistoryEntityDao;
import fenrivo.green.dao.BbsSearchFenrivoFriendHistoryEntityDao;

/**
 * 论坛搜索：输入关键字，搜内容或搜铁友；下方是对应的搜索历史（点一条再搜一次）。
 * 结果页打开时用 saveSearchContentHistory / saveSearchFriendHistory 记下关键字，同一关键字只留最新一条。
 */
public class BbsSearchActivity extends BaseFragmentGroupActivityWithTitlebar {

    private static final int CONTENT_INDEX = 0;
    private static final int FRIEND_INDEX = 1;

    private EditText mEtKeyword;
    private RadioGroup mRgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_activity_search);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mEtKeyword = (EditText) findViewById(R.id.et_search);
        mRgType = (RadioGroup) findViewById(R.id.rg_search_type);
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchPrimaryFragment(checkedId == R.id.rb_search_friend ? FRIEND_INDEX : CONTENT_INDEX);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mEtKeyword.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                String type = getString(mRgType.getCheckedRadioButtonId() == R.id.rb_search_friend ? R.string.bbs_fenrivo_friend : R.string.bbs_fenrivo_content);
                startActivity(BbsSearchResultActivity.buildIntent(BbsSearchActivity.this, type, keyword));
            }
        });
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(CONTENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return index == FRIEND_INDEX ? BbsSearchFriendFragment.class : BbsSearchContentFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return index == FRIEND_INDEX ? BbsSearchFriendFragment.buildBundle() : BbsSearchContentFragment.buildBundle();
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

    public static void saveSearchContentHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        BbsSearchFenrivoContentHistoryEntityDao dao = MainApp.getDaoSession().getBbsSearchFenrivoContentHistoryEntityDao();
        dao.queryBuilder().where(BbsSearchFenrivoContentHistoryEntityDao.Properties.HistoryStr.eq(keyword)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(new BbsSearchFenrivoContentHistoryEntity(null, keyword, System.currentTimeMillis()));
    }

    public static void saveSearchFriendHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        BbsSearchFenrivoFriendHistoryEntityDao dao = MainApp.getDaoSession().getBbsSearchFenrivoFriendHistoryEntityDao();
        dao.queryBuilder().where(BbsSearchFenrivoFriendHistoryEntityDao.Properties.HistoryStr.eq(keyword)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(new BbsSearchFenrivoFriendHistoryEntity(null, keyword, System.currentTimeMillis()));
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, BbsSearchActivity.class);
    }
}
