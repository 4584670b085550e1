/*
 * Base for drawer list pages. onCreateView inflates a shared layout that holds a back button, an
 * action label, a title and a vertical RecyclerView, then fills these from subclass hooks.
 * getArgument runs first, so the later hooks can use what it reads. onDataRead runs last, after
 * the adapter is attached and the title and action are set.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;

public abstract class BaseListFragment extends UmengTrackFragment implements View.OnTouchListener {
    FenrivoRecycleView mRecycleView;
    TextView mTvTitle;
    TextView mTvAction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so arguments are already read when getActionText, getAdapter and
        // getPageTitle are called.
        getArgument();
        View rootView = inflater.inflate(R.layout.drawer_listview, null);
        mRecycleView = (FenrivoRecycleView) rootView.findViewById(R.id.fenrivo_recycleview);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mTvAction = (TextView) rootView.findViewById(R.id.tv_action);
        rootView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavBack();
            }
        });
        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavAction();
            }
        });
        mTvAction.setText(getActionText());
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(getAdapter());
        mTvTitle.setText(getPageTitle());
        // MainApp.mAppSource must be non-null here; the "bbs" source switches to a dark title, a
        // different back icon and a white toolbar background.
        if (MainApp.mAppSource.equals("bbs"))
        {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            ((ImageView)rootView.findViewById(R.id.tv_back)).setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
            rootView.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(getResources().getColor(R.color.c_white));
        }

        // Called last, so loaded data can go into an adapter that is already attached.
        onDataRead();
        return rootView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch event delivered to this listener.
        return true;
    }

    /**
     * Empty by default; a subclass overrides this together with onNavAction to give the action
     * label text and a click result.
     */
    protected String getActionText() {
        return "";
    }

    protected void onNavAction() {
    }

    protected abstract void onDataRead();

    protected abstract void getArgument();

    protected abstract RecyclerView.Adapter getAdapter();

    protected abstract String getPageTitle();

    protected abstract void onNavBack();
}
