/*
 * Generic base for the repair filter pages: one RecyclerView list with a title bar holding a back
 * button and an OK action. onCreateView inflates the shared layout, runs initView and then
 * loadData. That order matters because initView creates mList and the adapter that loadData's
 * results go into. Subclasses provide the adapter, the title, the OK button's visibility and the
 * data loading. They also handle back and, if they choose, OK. Clicks on both buttons come through
 * this class's onClick.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.repair.RepairShopBaseActivity;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选fragment基类
 */
public abstract class BaseFilterFragment<T> extends UmengTrackFragment implements View.OnClickListener {
    protected ImageButton mIbBack;
    protected TextView mTvTitle,mTvOk;
    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter mAdatper;
    protected RepairShopBaseActivity mActivity;
    /**
     * Backing list shared with the adapter, so subclasses change this instance and then notify
     * mAdatper rather than replacing it.
     */
    protected List<T> mList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, null);
        initView(view);
        loadData();
        return view;
    }

    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fenrivo_recycleview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mIbBack = (ImageButton) view.findViewById(R.id.ib_back);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvOk = (TextView) view.findViewById(R.id.tv_action);
        // The host must be a RepairShopBaseActivity, or this cast throws ClassCastException;
        // subclasses use mActivity to ask the host to switch fragments.
        mActivity = (RepairShopBaseActivity) getActivity();
        mList = new ArrayList<>();

        // The adapter is built over the empty list just created, so items added later appear only
        // after the adapter is notified.
        mAdatper = getListViewAdapter(mList);
        mRecyclerView.setAdapter(mAdatper);

        // Runs after the title bar views are found, so subclasses can set text and visibility on
        // mTvTitle and mTvOk here.
        setStubPageTitle();

        showOkBtn();

        mIbBack.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    protected abstract void onDataRead(List<T> list);

    protected abstract RecyclerView.Adapter getListViewAdapter(List<T> list);

    protected abstract void setStubPageTitle();

    protected abstract void showOkBtn();

    protected abstract void loadData();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onClickBack();
                break;
            case R.id.tv_action:
                onClickOk();
                break;
        }
    }

    /**
     * Default does nothing; subclasses that show the OK button override it.
     */
    protected void onClickOk() {
    }

    protected abstract void onClickBack();
}
