/*
 * Shows the browser history list as a single fragment inside a toolbar screen and offers a menu
 * action to clear it. The base class drives fragment display: loadData and reloadData both call
 * showFragment with tab 0, and the overrides supply the fragment class, its arguments and the
 * container id, all without looking at the index. Clearing goes through a confirmation dialog that
 * logs an analytics event and delegates to the current fragment. showEmptyView lets the fragment
 * install a shared empty-state layout on its list.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.BrowserHistoryFragment;
import com.fenrivo.zalnevo.searchlist.activity.MyToolBarNomalActivity;
import com.fenrivo.zalnevo.searchlist.widget.ConfirmDialog;
import com.fenrivo.zalnevo.utils.NavigationUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BrowserHistoryActivity extends MyToolBarNomalActivity {
    /**
     * This is the only index ever passed to showFragment; the getFragmentClass,
     * getFragmentArguments and getContainerId overrides ignore it.
     */
    public static final int defaultTab = 0; //浏览历史

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        initToolBar(R.id.toolbar, R.id.toolbar_title);
        // Reports an app start to the push SDK each time this screen is created.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }


    @Override
    protected void loadData() {
        showFragment(defaultTab);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        return BrowserHistoryFragment.class;
    }

    public void reloadData(){
        showFragment(defaultTab);
    }

    @Override
    protected Bundle getFragmentArguments(int index) {
        return BrowserHistoryFragment.createArguments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_browser_history,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_clear){
            showClearHistoryDialog();
            // Returning true consumes the clear item, so the base handler never sees it.
            return true;
        }
        if (itemId == android.R.id.home){
            // Unlike the clear item, home still falls through to the base handler after navigating
            // back.
            NavigationUtils.goBack(this);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back navigation goes only through NavigationUtils instead of the
        // default finish.
        NavigationUtils.goBack(this);
    }

    private void showClearHistoryDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, R.layout.dialog_choose);
        dialog.setContent(getString(R.string.clear_browser_history_dialog), getString(R.string.ok), getString(R.string.cancel));
        dialog.setDialogListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                MobclickAgent.onEvent(BrowserHistoryActivity.this, "BrowserClearBrowserHistoryBtn");
                // The check skips clearing when the shown fragment is not a
                // BrowserHistoryFragment, including when currentFragment is null.
                if(currentFragment instanceof BrowserHistoryFragment){
                    ((BrowserHistoryFragment)currentFragment).clearHistory();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * 设置空布局
     */
    public void showEmptyView(FenrivoRecycleView mRecycleView, LinearLayout mEmptyViewGroup,int default_image,int empty_content,int empty_small_content) {
        // Runs once per list: after an empty view has been set, later calls change nothing, even
        // with different resource ids.
        if (mRecycleView.getEmptyView() != null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
        ImageView mImage = (ImageView) view.findViewById(R.id.empty_icon);
        TextView mContent = (TextView) view.findViewById(R.id.empty_content);
        TextView mSmalContent = (TextView) view.findViewById(R.id.empty_small_content);
        int image = default_image;
        mImage.setImageResource(image);
        mContent.setText(empty_content);
        mSmalContent.setText(empty_small_content);

        // Clearing the group first keeps it from holding more than one empty layout.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        mRecycleView.setEmptyView(mEmptyViewGroup);

    }

    public static Intent createIntent(Context context){
        return new Intent(context,BrowserHistoryActivity.class);
    }

    @Override
    protected int getContainerId(int index) {
        return R.id.fl_stub;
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
