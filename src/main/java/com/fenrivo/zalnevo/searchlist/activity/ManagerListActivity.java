/*
 * Hosts one ManagerListFragment for a single employee and picks the toolbar title from a type
 * string. buildIntent packs the type and an int id into the intent. onCreate reads the type back
 * to choose the title. The fragment hooks read both extras again to build the fragment's
 * arguments, so every index maps to the same stub, class and bundle. The home button finishes the
 * activity.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.ManagerInfoFragment;
import com.fenrivo.zalnevo.searchlist.fragment.ManagerListFragment;

public class ManagerListActivity extends BaseFragmentGroupActivityWithTitlebar{

    public static final String INTENT_EXTRE_TYPE="SoldOrOnSell";
    public static final String INTENT_EXTRE_ID="employeeId";

    private static final int MANAGER_TURNOVER_LIST_FRAGMENT_INDEX = 0;
    public String mTitleName;

    /**
     * The id is stored as an int extra, so it must be read back with getIntExtra;
     * getPrimaryFragmentArguments does this with a default of 0.
     */
    public static Intent buildIntent(Context context, String intentTtype, final int intentId) {
        Intent intent = new Intent(context,ManagerListActivity.class);
        intent.putExtra(INTENT_EXTRE_TYPE,intentTtype);
        intent.putExtra(INTENT_EXTRE_ID, intentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        String temptType = getIntent().getStringExtra(INTENT_EXTRE_TYPE);
        // With a missing or empty type the toolbar is never configured and mTitleName stays null;
        // any other value that is not INTENT_TYPE_SOLD gets the all_on_sell title.
        if(!TextUtils.isEmpty(temptType)&&temptType!=null){
            if(temptType.equals(ManagerInfoFragment.INTENT_TYPE_SOLD)){
                mTitleName=getString(R.string.turnover_devices);
            }else{
                mTitleName=getString(R.string.all_on_sell);
            }

            settingToolbar(R.id.toolbar, R.id.toolbar_title);
            mTitle.setText(mTitleName);
        }

    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(MANAGER_TURNOVER_LIST_FRAGMENT_INDEX);
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return ManagerListFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return ManagerListFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTRE_TYPE),   getIntent().getIntExtra(INTENT_EXTRE_ID,0));
    }

    /**
     * Returns true without inflating any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idAction = item.getItemId();

        if (idAction == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
}
