/*
 * Shows the valuation history list in a single container and lets the user clear it from the menu.
 * The clear item opens a confirmation dialog; OK clears the list fragment's history and redraws it
 * with no records. showEmptyView, called with the list's own views, installs a one-time empty
 * state whose button closes this screen.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.EvaluateRecordHistoryFragment;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class EvaluateRecordHistoryActivity extends MyToolBarNomalActivity {

    public static final int DEFAULT_PAGE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);

        initToolbar(R.id.toolbar, R.id.toolbar_title);
        PushAgent.getInstance(this).onAppStart();


    }





    //------------------- setup fragments--------------------------

    @Override
    protected void setupFragments() {
        showFragment(DEFAULT_PAGE);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        // Only page 0 has a fragment class; any other index returns null.
        Class clazz = null;
        switch (index) {
            case DEFAULT_PAGE:
                clazz = EvaluateRecordHistoryFragment.class;
                break;

            default:
                break;
        }
        return clazz;
    }

    /**
     * Asks the base class to show page 0 again, with arguments from getFragmentArgs.
     */
    public void reloadFragment(){
        showFragment(DEFAULT_PAGE);
    }

    @Override
    protected Bundle getFragmentArgs(int index) {
        return EvaluateRecordHistoryFragment.newArguments();
    }

    @Override
    protected int getFragmentContainerId(int index) {
        return R.id.fl_stub;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browser_history, menu);
        // Returns true so the inflated clear item is displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isValidItem = false;
        // Clear is consumed here. Home finishes the activity but still passes the item to the
        // superclass, since isValidItem stays false.
        switch (item.getItemId()) {
            case R.id.action_clear:
                showClearDialog();
                isValidItem = true;
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return isValidItem?true:super.onOptionsItemSelected(item);
    }

    private void showClearDialog() {
        MyTipDialog myDialog = new MyTipDialog(this, R.layout.dialog_choose);
        myDialog.setDialogText(getString(R.string.clear_evaluate_history_dialog), getString(R.string.ok), getString(R.string.cancel));
        myDialog.setOnTipClickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onOkClick() {
                // Clearing happens only when the main fragment is the history list.
                // showRecords(null) then redraws it with no records; cancel leaves everything
                // unchanged.
                if (mainFragment instanceof EvaluateRecordHistoryFragment) {
                    EvaluateRecordHistoryFragment f = (EvaluateRecordHistoryFragment) mainFragment;
                    f.clearHistory();
                    f.showRecords(null);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });

        myDialog.show();
    }

    public void showEmptyView(FenrivoRecycleView recycleView,LinearLayout emptyLayout,int iconId,int contentResId,int smallContentResId){

        // Builds the empty view only once per list. After setEmptyView this check fails, so later
        // calls with other icon or text ids have no effect.
        if (recycleView.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
            ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
            TextView emptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
            TextView textEmptySmall  = (TextView) emptyView.findViewById(R.id.empty_small_content);
            TextView tvEvaluate  = (TextView) emptyView.findViewById(R.id.evaluate_at_once);
            emptyIcon.setImageResource(iconId);

            emptyContent.setText(contentResId);
            textEmptySmall.setText(smallContentResId);

            // Any earlier child of emptyLayout is replaced by the newly inflated view.
            emptyLayout.removeAllViews();
            emptyLayout.addView(emptyView);

            // The evaluate button is shown and closes this screen, returning to whatever launched
            // it.
            tvEvaluate.setVisibility(View.VISIBLE);
            tvEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            recycleView.setEmptyView(emptyLayout);
        }
    }


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EvaluateRecordHistoryActivity.class);
        return  intent;

    }

    //---------------------------------umeng----------------------------//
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
