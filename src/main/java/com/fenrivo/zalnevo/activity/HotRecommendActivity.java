/*
 * Shows one HotRecommendFragment in a titled toolbar screen by giving the base class the fragment
 * class, its arguments and the fl_stub container id. setEmptyView installs a shared empty-state
 * layout as a FenrivoRecycleView's empty view, with a button that closes the screen.
 */
package com.fenrivo.zalnevo.activity;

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

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.HotRecommendFragment;

public class HotRecommendActivity extends BaseFragmentGroupActivityWithTitlebar {
    /**
     * Only index handled; any other index maps to no fragment class.
     */
    public static final int HOT_RECOMMEDND_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(HOT_RECOMMEDND_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int primaryIndex) {
        switch (primaryIndex) {
            case HOT_RECOMMEDND_INDEX:
                return HotRecommendFragment.class;
            default:
                return null;
        }
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int primaryIndex) {
        // The arguments do not depend on the index.
        return HotRecommendFragment.buildBundle();
    }

    @Override
    protected int getPrimaryFragmentStubId(int primaryIndex) {
        return R.id.fl_stub;
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, HotRecommendActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home finishes the screen, then the superclass handler also runs.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    public void setEmptyView(FenrivoRecycleView crvBehavier, LinearLayout container, int icon, int content, int smallContent) {
        // Returns early if an empty view is already set, so repeated calls keep the first one and
        // inflate nothing new.
        if (crvBehavier.getEmptyView() != null) {
            return;
        }
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView tv = (TextView) emptyView.findViewById(R.id.empty_content);
        TextView tvSmall = (TextView) emptyView.findViewById(R.id.empty_small_content);
        TextView tvEvaluate = (TextView) emptyView.findViewById(R.id.evaluate_at_once);
        // icon, content and smallContent are resource ids for the image and the two texts.
        iv.setImageResource(icon);
        tv.setText(content);
        tvSmall.setText(smallContent);
        // Replaces anything already in container; the container, not the inflated view, becomes
        // the list's empty view.
        container.removeAllViews();
        container.addView(emptyView);
        // The action button is always shown and simply closes this screen.
        tvEvaluate.setVisibility(View.VISIBLE);
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        crvBehavier.setEmptyView(container);
    }
}
