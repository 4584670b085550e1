/*
 * Base for filter screens in the product drawer: it inflates a shared layout with a list, a title,
 * a back button and an action view, and leaves the content to subclasses. onCreateView runs
 * initViews and then loadData; initViews calls createAdapter on a new empty items list, then
 * initList, then setupListeners, so a subclass can fill items once its data arrives and notify the
 * adapter. The back and action views route to onBackClick and onActionClick, and two helpers read
 * Area lists through FilterApi.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.dao.Area;
import com.fenrivo.zalnevo.prdContrller.api.FilterApi;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductBaseFilterFragment<T> extends BaseProductFragment implements View.OnClickListener {
    protected RecyclerView recyclerView;
    protected RecyclerView.Adapter adapter;
    protected ImageButton backButton;
    protected TextView titleView;
    protected TextView actionView;
    protected List<T> items;
    /**
     * Set by casting the host activity in initViews, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    protected BasicEqProductDrawerActivity drawerActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, null);
        initViews(view);
        loadData();
        return view;
    }

    protected void initViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.fenrivo_recycleview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.backButton = (ImageButton) view.findViewById(R.id.tv_back);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.actionView = (TextView) view.findViewById(R.id.tv_action);
        this.drawerActivity = (BasicEqProductDrawerActivity) getActivity();
        this.items = new ArrayList<T>();
        // The adapter receives the same list the fragment holds, so adding to items and notifying
        // the adapter updates the screen.
        this.adapter = this.createAdapter(items);
        this.recyclerView.setAdapter(this.adapter);
        this.initList();
        this.setupListeners();
        this.backButton.setOnClickListener(this);
        this.actionView.setOnClickListener(this);
    }

    /**
     * Sets items.
     *
     * @param items the items
     */
    protected abstract void setItems(List<T> items);

    /**
     * Creates the adapter for the item list.
     *
     * @param itemList the item list
     * @return the adapter
     */
    protected abstract RecyclerView.Adapter createAdapter(List<T> itemList);

    /**
     * Init list.
     */
    protected abstract void initList();

    /**
     * Setup listeners.
     */
    protected abstract void setupListeners();

    /**
     * Load data.
     */
    protected abstract void loadData();

    /**
     * On back click.
     */
    protected abstract void onBackClick();

    /**
     * On action click.
     */
    protected void onActionClick() {
    }

    /**
     * Both area queries ask FilterApi for ascending order and return its list unchanged; this one
     * is limited to the children of parentId.
     */
    protected List<Area> queryAreas(String parentId) {
        return FilterApi.getInstance().getAreasByParentId("asc", parentId, false);
    }

    protected List<Area> queryAllAreas() {
        return FilterApi.getInstance().getAreas("asc", false, false);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored, and onActionClick does nothing unless a subclass
        // overrides it.
        switch (view.getId()) {
            case R.id.tv_back:
                this.onBackClick();
                break;
            case R.id.tv_action:
                this.onActionClick();
                break;
        }
    }
}
