/*
 * Shows the user's past valuations in a single primary fragment and offers a clear action in the
 * menu. Clearing goes through a confirm dialog: its positive button asks the current fragment to
 * clear its cache, and its negative button does nothing here. setEmptyView is a helper that takes
 * the list and a container and fills the container with an empty-state view whose evaluate button
 * finishes this screen.
 */
package com.fenrivo.zalnevo.evaluate.activity;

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

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.evaluate.fragment.EvaluateRecordHistoryFragment;
import com.fenrivo.zalnevo.widget.MyTipDialog;

/**
 * 估价记录: the user's past valuations (EvaluateRecordHistoryFragment); the menu clears them after
 * confirmation.
 */
public class EvaluateRecordHistoryActivity extends BaseFragmentGroupActivityWithTitlebar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(0);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        return EvaluateRecordHistoryFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        return EvaluateRecordHistoryFragment.buildBundle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browser_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The clear item and home are handled here; any other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.action_clear) {
            showClearDialog();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing is cleared until the user confirms with the positive button.
     */
    private void showClearDialog() {
        MyTipDialog dialog = new MyTipDialog(this, R.layout.dialog_choose);
        dialog.setText(getString(R.string.clear_evaluate_history_dialog), getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // The type check skips the clear when the current primary fragment is not the
                // history list, including when it is still null.
                if (mCurrentPrimaryFragment instanceof EvaluateRecordHistoryFragment) {
                    ((EvaluateRecordHistoryFragment) mCurrentPrimaryFragment).clearCache();
                }
            }

            @Override
            public void onNegativeClick() {
            }
        });
        dialog.show();
    }

    /**
     * Builds the empty view once; its evaluate button goes back to the valuation form.
     */
    public void setEmptyView(FenrivoRecycleView recycleView, LinearLayout emptyLayout, int iconId, int contentResId, int smallContentResId) {
        // Returns early once the list has an empty view, so a second call keeps the first empty
        // view and ignores the new icon and texts.
        if (recycleView.getEmptyView() != null) {
            return;
        }
        // Inflated without a parent; emptyLayout becomes its parent below.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
        ((ImageView) emptyView.findViewById(R.id.empty_icon)).setImageResource(iconId);
        ((TextView) emptyView.findViewById(R.id.empty_content)).setText(contentResId);
        ((TextView) emptyView.findViewById(R.id.empty_small_content)).setText(smallContentResId);
        TextView tvEvaluate = (TextView) emptyView.findViewById(R.id.evaluate_at_once);
        // The evaluate button of the shared empty layout is made visible here.
        tvEvaluate.setVisibility(View.VISIBLE);
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Cleared first so the container holds only this empty view.
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        recycleView.setEmptyView(emptyLayout);
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, EvaluateRecordHistoryActivity.class);
    }
}
