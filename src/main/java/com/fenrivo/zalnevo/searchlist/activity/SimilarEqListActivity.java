/*
 * Shows a list of devices similar to one device, given by its id, in a single fragment under a
 * titled toolbar. buildIntent stores the id under the key "eqId", and getPrimaryFragmentArguments
 * reads it back to build SimilarEqListFragment's arguments. When the app source is "bbs" and a
 * status-bar handler is set, the status bar, title color and back icon are restyled. setEmptyView
 * lets the list fragment attach an empty-state view whose button closes the screen.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.SimilarEqListFragment;

/**
 * 相似设备列表
 */
public class SimilarEqListActivity extends BaseFragmentGroupActivityWithTitlebar {
    public static final int HOT_RECOMMEDND_INDEX=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        // Runs after settingToolbar, because it changes mTitle and mToolbar, which that call sets
        // up.
        if (MainApp.mAppSource.equals("bbs") && ZalneVoGlobal.getInst().mInterFaceStatusBar != null){
            ZalneVoGlobal.getInst().mInterFaceStatusBar.changeStatusBarUI() ;
            mTitle.setTextColor(getResources().getColor(R.color.black_3));
            mToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.t_icon_back));
        }
    }

    /**
     * 处理titlebar返回按钮点击事件
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the home button and still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(HOT_RECOMMEDND_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        Class<? extends Fragment> cls=null;
        // Any position other than HOT_RECOMMEDND_INDEX yields a null class.
        switch (position){
            case HOT_RECOMMEDND_INDEX:
                cls=SimilarEqListFragment.class;
                break;
        }
        return cls;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // Uses the "eqId" extra that buildIntent wrote, whatever the position.
        Bundle bundle=SimilarEqListFragment.buildBundle(getIntent().getStringExtra("eqId"));
        return bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }

    /**
     * The list's current empty view is checked first, so repeat calls do nothing once one is set.
     * Otherwise it inflates the shared empty layout and fills the icon and both texts from
     * resource ids. It puts that layout inside emptyLL in place of its old children, shows the
     * button wired to finish the activity, and registers emptyLL as the list's empty view.
     */
    public void setEmptyView(FenrivoRecycleView fenrivoRecycleView, LinearLayout emptyLL, int iconId, int contentId,int contentIdDES){
        if(fenrivoRecycleView.getEmptyView() != null){
            return;
        }
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
        ImageView iconIV = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView contentTV = (TextView)emptyView.findViewById(R.id.empty_content);
        TextView contentDesTv = (TextView) emptyView.findViewById(R.id.empty_small_content);
        TextView commitButton = (TextView) emptyView.findViewById(R.id.evaluate_at_once);
        iconIV.setImageResource(iconId);
        contentTV.setText(contentId);
        contentDesTv.setText(contentIdDES);
        //添加EmptyView
        emptyLL.removeAllViews();
        emptyLL.addView(emptyView);
        commitButton.setVisibility(View.VISIBLE);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fenrivoRecycleView.setEmptyView(emptyLL);

    }

    public static Intent buildIntent(Context mContext, String eqId) {

        Intent intent = new Intent(mContext, SimilarEqListActivity.class);
        // This key must match the one read in getPrimaryFragmentArguments.
        intent.putExtra("eqId",eqId);
        return intent;
    }
}
