/*
 * Hosts a single BrowserHistoryFragment in the fl_stub container, using the base class's
 * primary-fragment mechanism. Every index maps to the same stub, class and arguments. The options
 * menu offers a clear action that opens a confirmation dialog; on confirm, it asks the current
 * fragment to clearCache. Both the back key and the toolbar home item go through
 * ActivityBackUtil.back. setEmptyView is a public helper that installs an empty-state placeholder
 * on a recycler view once.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.utils.ActivityBackUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.BrowserHistoryFragment;
import com.fenrivo.zalnevo.widget.MyTipDialog;

public class BrowserHistoryActivity extends BaseFragmentGroupActivityWithTitlebar {
    /**
     * The getters below ignore the index, so this value only has to stay consistent between
     * initPrimaryFragment and jumpNetWorkBrowserHistory.
     */
    public static final int BROWSER_HISTORY_FRAGMENT_INDEX=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(BROWSER_HISTORY_FRAGMENT_INDEX);
    }

    @Override
    protected int getPrimaryFragmentStubId(int nIndex) {
        return R.id.fl_stub;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int nIndex) {
        return BrowserHistoryFragment.class;
    }

    /**
     * Switches to the same index as initPrimaryFragment, so it always targets the history
     * fragment.
     */
    public void jumpNetWorkBrowserHistory(){
        switchPrimaryFragment(BROWSER_HISTORY_FRAGMENT_INDEX);
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int nIndex) {
        return BrowserHistoryFragment.buildBundle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browser_history,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true consumes the clear action so super never sees it.
        if (id == R.id.action_clear) {
            clearBrowserHistoryDialog();
            return true;
        }
        // Home is routed through the same back helper as the hardware back key.
        if(id == android.R.id.home){
            ActivityBackUtil.back(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so ActivityBackUtil.back alone decides how the screen is left.
        ActivityBackUtil.back(this);
    }

    private void clearBrowserHistoryDialog(){
        MyTipDialog dialog = new MyTipDialog(this,R.layout.dialog_choose);
        dialog.setText(getString(R.string.clear_browser_history_dialog),getString(R.string.ok),getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener(){

            @Override
            public void onPositiveClick() {
                // The instanceof guard makes the confirm button do nothing unless the history
                // fragment is the current primary fragment.
                if(mCurrentPrimaryFragment instanceof BrowserHistoryFragment)
                    ((BrowserHistoryFragment) mCurrentPrimaryFragment).clearCache();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    public void setEmptyView(FenrivoRecycleView rv,LinearLayout empty,int emptyIconResId, int emptyContentResId, int emptySmallContentResId) {
        // Only the first call installs a placeholder. Later calls with other icon or text ids are
        // ignored while rv already has an empty view.
        if (rv.getEmptyView()==null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
            ImageView ivEmptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
            TextView tvContent = (TextView) emptyView.findViewById(R.id.empty_content);
            TextView tvSmallContent = (TextView) emptyView.findViewById(R.id.empty_small_content);

            ivEmptyIcon.setImageResource(emptyIconResId);
            tvContent.setText(emptyContentResId);
            tvSmallContent.setText(emptySmallContentResId);
            // Clearing first leaves the container holding exactly one placeholder view.
            empty.removeAllViews();
            empty.addView(emptyView);
            rv.setEmptyView(empty);
        }
    }

    /**
     * No extras are needed; the fragment arguments come from BrowserHistoryFragment.buildBundle.
     */
    public static Intent buildIntent(Context ctx){
        return new Intent(ctx,BrowserHistoryActivity.class);
    }
}
