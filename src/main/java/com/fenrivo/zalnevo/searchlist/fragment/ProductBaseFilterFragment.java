/*
 * Abstract base for list pages inside a drawer activity: a RecyclerView under a toolbar with back,
 * title and OK views. initView binds the views, builds the subclass's adapter over a shared empty
 * list, and lets the subclass set the title and OK button. onCreateView then calls loadData.
 * Subclasses supply the adapter, the title, the OK button's state, the loading and the back
 * handling. They can use the two getProductArea helpers to query provinces or the child areas
 * under a named parent.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductBaseFilterFragment<T> extends BaseProductFragment implements View.OnClickListener, View.OnTouchListener {
    protected RecyclerView mRecyclerView;
    protected List<T> mList;
    protected RecyclerView.Adapter mAdatper;
    protected ImageView mIbBack;
    protected TextView mTvOk;
    protected TextView mTvTitle;
    /**
     * The host activity is cast to this type, so these pages can only be attached to a
     * BasicEqProductDrawerActivity.
     */
    protected BasicEqProductDrawerActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_listview, null);
        initView(view);
        loadData();
        return view;
    }

    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fenrivo_recycleview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIbBack = (ImageView) view.findViewById(R.id.tv_back);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvOk = (TextView) view.findViewById(R.id.tv_action);
        mActivity = (BasicEqProductDrawerActivity) getActivity();
        // The adapter is built over this same list instance, so filling mList changes what the
        // adapter sees.
        mList = new ArrayList<>();
        mAdatper = getListViewAdapter(mList);
        mRecyclerView.setAdapter(mAdatper);
        // Both hooks run after the toolbar views are found, so subclasses can use mTvTitle and
        // mTvOk in them.
        setStubPageTitle();
        showOkBtn();
        mIbBack.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        view.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);

        // When mAppSource is "bbs", the toolbar gets dark text, the alternate back icon and a
        // white background.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.black_3));
            mTvOk.setTextColor(ContextCompat.getColor(mActivity, R.color.black_3));
            mIbBack.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.t_icon_back));
            view.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.c_white));
        }
    }

    protected abstract RecyclerView.Adapter getListViewAdapter(List<T> mList2);

    protected abstract void onClickBack();

    protected abstract void setStubPageTitle();

    protected abstract void showOkBtn();

    protected abstract void loadData();

    protected abstract void onDataRead(List<T> list2);

    protected List<Area> getProductArea(String parentName) {
        // Returns the areas under parentName from the filter API; the second argument is fixed to
        // false.
        return getFilterApi().selectCityOrDist(parentName, false);
    }

    protected List<Area> getProductArea() {
        // Returns the province list from the filter API, with both flags fixed to false.
        return getFilterApi().selectProvince(false, false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the toolbar root, so the event goes no further.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            onClickBack();
        }
        if (v.getId() == R.id.tv_action) {
            onClickOk();
        }
    }

    /**
     * Does nothing by default; subclasses override it to respond to the OK view.
     */
    protected void onClickOk() {
    }
}
