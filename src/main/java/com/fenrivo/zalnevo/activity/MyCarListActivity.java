/*
 * Lists the user's vehicles filtered by a status string from the intent, using one
 * MyCarListFragment in the stub container. The toolbar title follows the status. The toolbar menu
 * offers a sell-car action that records an analytics event and opens SellTheCarActivity. Umeng
 * analytics is also told when the page resumes and pauses.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.MyCarListFragment;
import com.umeng.analytics.MobclickAgent;

public class MyCarListActivity extends MyToolBarNomalActivity {
    public static final String statusKey = "mycarliststatus";

    /**
     * Status values passed through createIntent and handed to the fragment as they are.
     */
    public static final String unpassStatus = "unpass";
    public static final String passStatus = "pass";
    public static final String waitStatus = "wait";
    public static final String soldStatus = "sold";
    public static final String emptyStatus = "";
    private static final int defaultInt = 0;
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        // The status extra is required. An empty string or any unknown value falls through to the
        // generic list title.
        String status = getIntent().getStringExtra(statusKey);
        if (status.equals(waitStatus)) {
            title=getString(R.string.my_auditiong_car);
        } else if (status.equals(passStatus)) {
            title=getString(R.string.my_pass_car);
        } else if (status.equals(unpassStatus)) {
            title=getString(R.string.my_not_pass_car);
        } else if (status.equals(soldStatus)) {
            title=getString(R.string.my_sold_cars);
        } else {
            title=getString(R.string.title_activity_my_car_list);
        }
        initToolbar(R.id.toolbar,R.id.toolbar_title);
        // Replaces the default title set by initToolbar.
        toolbarTitle.setText(title);

    }

    @Override
    protected void setupFragments() {
        showFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int pageId) {
        return MyCarListFragment.class;
    }

    @Override
    protected Bundle getFragmentArgs(int pageId) {
        // The fragment receives the same status string that picked the title.
        return MyCarListFragment.newInstance(getIntent().getStringExtra(statusKey));
    }

    @Override
    protected int getFragmentContainerId(int pageId) {
        return R.id.fl_stub;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
       getMenuInflater().inflate(R.menu.menu_my_car_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=true;

        int id = item.getItemId();

        // Records the analytics event before opening the sell screen, and result stays true so the
        // click counts as handled.
        if (id == R.id.action_sell_car) {

            MobclickAgent.onEvent(this, "MyCarWillSellBtn");
            startActivity(SellTheCarActivity.getStartIntent(this));
        } else if (id == android.R.id.home) {

            // The back arrow closes the page. Items that are not matched go to the superclass.
            finish();
        }else {
            result=super.onOptionsItemSelected(item);
        }
        return result;
    }


    /**
     * The type string is stored under statusKey, which onCreate and getFragmentArgs read back.
     */
    public static Intent createIntent(Context packageContext,String type){
        Intent intent=new Intent(packageContext,MyCarListActivity.class);
        intent.putExtra(statusKey, type);
        return intent;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
