/*
 * Lists devices for one employee, either sold or on sale, in a single fragment with a titled
 * toolbar. The intent extras from buildIntent decide the title and are passed on to
 * SellerListFragment. The type extra must be present: onCreate calls equals on it directly.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.SellerInfoFragment;
import com.fenrivo.zalnevo.searchlist.fragment.SellerListFragment;

/**
 * 所有在售查询页面
 */
public class SellerListActivity extends BaseFragmentGroupActivityWithTitlebar {
    /**
     * The only fragment slot; getPrimaryFragmentClass returns the same class for every position.
     */
    private static final int MANAGER_TURNOVER_LIST_FRAGMENT_INDEX = 0;
    public static final String INTENT_EXTRE_TYPE = "SoldOrOnSell";
    public static final String INTENT_EXTRE_EMPLOYEEDID = "IntentExtreEmployeedId";
    public String mTitleName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        // The sold type picks the turnover title, and any other type gets the all-on-sale title.
        if(getIntent().getStringExtra(INTENT_EXTRE_TYPE).equals(SellerInfoFragment.INTENT_TYPE_SOLD)){
            mTitleName=getString(R.string.turnover_devices);
        }else {
            mTitleName=getString(R.string.all_on_sell);
        }
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        mTitle.setText(mTitleName);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(MANAGER_TURNOVER_LIST_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        return  SellerListFragment.class;

    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // Passes the type string and employee id through unchanged; a missing id becomes 0.
        return SellerListFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTRE_TYPE),getIntent().getIntExtra(INTENT_EXTRE_EMPLOYEEDID,0));
    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }


    /**
     * 处理titlebar返回按钮点击事件
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

    public static Intent buildIntent(Context context, String type,int userId) {

        Intent intent = new Intent(context, SellerListActivity.class);
        intent.putExtra(INTENT_EXTRE_TYPE,type);
        intent.putExtra(INTENT_EXTRE_EMPLOYEEDID,userId);
        return intent;
    }

}
