/*
 * Abstract base for selection pages built on a sticky-header list. It has a filter box, an
 * optional grid of hot items added as a list header, and a letter index bar. onCreateView calls
 * getArgument, binds the views, and routes every filter edit to onDataFilter. It adds the hot
 * header when getHotRegionEnabled() allows, sets getNormalAdapter(), then calls
 * setIndexScrollerListener and loadData. Subclasses fill mSelectionLetter in initSectionMap, which
 * runs after they call initSelectionLetters; getSectionLetter turns its keys into the sorted index
 * sections. One Handler serves both the delayed index build and the index toast.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductHotBaseAdapter;
import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class ProductSelectWithHotAndIndexScroller extends BaseProductNomalEqFragment implements View.OnTouchListener {
    protected RelativeLayout llInputFilter;
    protected EditText etFilter;
    protected ImageView iv_search_clear;
    protected TextView mTvTitle;

    protected RecyclerView rvHotList;
    protected TextView tvHotTitle;
    protected View viewHotRoot;
    protected StickyHeaderListView mStickyHeaderListview;
    /**
     * Maps a first letter to the list position to scroll to. Subclasses fill it in initSectionMap,
     * and the index touch listener reads it.
     */
    protected Map<String, Integer> mSelectionLetter;
    protected IndexScroller mIndexScroller;
    protected TextView mIndexView;
    private Handler handler = new Handler();
    /**
     * Records whether viewHotRoot is currently a list header, so setHotRegionStatus never adds or
     * removes it twice.
     */
    private boolean isHeaderAdded = false;
    protected List<Model> baseList = new ArrayList<>();//所有显示列表数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before any view exists, so subclasses can read their arguments before getTitle,
        // getHotAdapter or getNormalAdapter run.
        getArgument();

        View rootView = inflater.inflate(R.layout.fragment_product_base, null);
        mStickyHeaderListview = (StickyHeaderListView) rootView.findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller) rootView.findViewById(R.id.index_scroller);
        mIndexView = (TextView) rootView.findViewById(R.id.tvToast);
        llInputFilter = (RelativeLayout) rootView.findViewById(R.id.llInputFilter);
        etFilter = rootView.findViewById(R.id.etFilter);
        iv_search_clear = rootView.findViewById(R.id.iv_search_clear);
        iv_search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etFilter.setText("");
            }
        });
        // afterTextChanged fires on every edit, including setText(""). Clearing the text therefore
        // also hides the clear icon and calls onDataFilter("").
        etFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().length() > 0) {
                    iv_search_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_search_clear.setVisibility(View.GONE);
                }
                String str = editable != null ? editable.toString() : "";
                onDataFilter(str);
            }
        });
        mSelectionLetter = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(
                getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(
                getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));
        // The hot grid is attached as a selectable header before the adapter is set. A touch on
        // "热" scrolls to position 0, which is where this header sits.
        if (getHotRegionEnabled()) {
            viewHotRoot = LayoutInflater.from(getActivity())
                    .inflate(R.layout.layout_hot_grid, null);
            rvHotList = viewHotRoot.findViewById(R.id.rv_hot_list);
            tvHotTitle = viewHotRoot.findViewById(R.id.tv_hot_title);
            tvHotTitle.setText(getHotTitle());
            rvHotList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            rvHotList.addItemDecoration(new GridSpacingItemDecoration(3
                    , ScreenUtils.dip2px(getActivity(), 5), false));
            // The default getHotAdapter returns null, so the grid stays empty unless a subclass
            // overrides it.
            rvHotList.setAdapter(getHotAdapter());
            mStickyHeaderListview.addHeaderView(viewHotRoot, null, true);
            isHeaderAdded = true;
        }
        mStickyHeaderListview.setAdapter(getNormalAdapter());
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvTitle.setText(getTitle());

        // onTouch always returns true, so touches on the toolbar never reach the views under it.
        rootView.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);
        // MainApp.mAppSource must be non-null here. The "bbs" source switches the toolbar to a
        // white background, a black_3 title and a different back icon.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            ((ImageView) rootView.findViewById(R.id.tv_back)).setImageDrawable(getResources().getDrawable(R.mipmap.t_icon_back));
            rootView.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(getResources().getColor(R.color.c_white));
        }
        rootView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchBack();
            }
        });
        setIndexScrollerListener();
        loadData();
        return rootView;
    }

    //设置监听
    protected void setIndexScrollerListener() {
        mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(parent, view, position, id);
            }
        });
        if (mIndexScroller != null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void OnIndexScrollerTouchChanged(boolean touch, String letter) {
                    showCustomToast(letter);
                    int index = 0;
                    // With {A=0, B=2}, touching "B" selects 2, and "热" selects 0. A letter missing
                    // from the map does nothing. An empty or null map makes any letter scroll to
                    // 0.
                    if (mSelectionLetter != null && !mSelectionLetter.isEmpty()) {
                        if (letter.equals("热")) {
                            mStickyHeaderListview.setSelection(0);
                            return;
                        } else if (!mSelectionLetter.containsKey(letter)) {
                            return;
                        }
                        index = mSelectionLetter.get(letter);
                    }
                    mStickyHeaderListview.setSelection(index);
                }
            });
        }
    }

    /**
     * Deferred 50 ms. A showCustomToast call in that window clears it before it runs. The null
     * checks skip the rebuild when the views are not set up.
     */
    protected void initSelectionLetters() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSelectionLetter != null && mIndexScroller != null) {
                    mSelectionLetter.clear();
                    initSectionMap();
                    String[] letters = getSectionLetter();
                    if (letters != null && letters.length > 0) {
                        mIndexScroller.setsSections(letters);
                    }
                }
            }
        }, 50);
    }

    //获取所有的首字母
    protected String[] getSectionLetter() {
        StringBuffer letterSb = new StringBuffer();
        for (String i : mSelectionLetter.keySet()) {
            if (!TextUtils.isEmpty(letterSb.toString())) {
                letterSb.append(",");
            }
            letterSb.append(i);
        }
        String letters[] = letterSb.toString().split(",");
        // With no comparator, letters are in natural String order. A subclass comparator decides
        // where non-letter keys fall. An empty map still yields [""].
        if (getComparator() == null) {
            Arrays.sort(letters);
        } else {
            Arrays.sort(letters, getComparator());
        }
        return letters;
    }

    //设置热门地区是否显示
    protected void setHotRegionStatus(boolean visible) {
        // Does nothing when the hot region is disabled, because viewHotRoot was never inflated.
        if (!getHotRegionEnabled()) return;
        if (visible) {
            if (!isHeaderAdded) {
                mStickyHeaderListview.addHeaderView(viewHotRoot, null, true);
                isHeaderAdded = true;
            }
        } else {
            if (isHeaderAdded) {
                mStickyHeaderListview.removeHeaderView(viewHotRoot);
                isHeaderAdded = false;
            }
        }
    }

    /**
     * Hook with an empty default. It runs at the start of onCreateView.
     */
    protected void getArgument() {

    }

    /**
     * Must put entries into mSelectionLetter, which has just been cleared. It runs on the handler,
     * 50 ms after initSelectionLetters.
     */
    protected abstract void initSectionMap();

    protected abstract BaseAdapter getNormalAdapter();

    protected Comparator getComparator() {
        return null;
    }

    protected abstract void loadData();

    protected abstract String getTitle();

    protected String getHotTitle() {
        return "";
    }

    protected ProductHotBaseAdapter getHotAdapter() {
        return null;
    }

    protected boolean getHotRegionEnabled() {
        return true;
    }

    protected void onDataFilter(String keyword) {
    }

    /**
     * Subclasses that override this should call super to keep the keyboard hiding.
     */
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        SoftInputUtil.hideSoftInputMode(getActivity());
    }

    protected void onSwitchBack() {
        // The watcher calls onDataFilter("") here while baseList still holds data. Only after that
        // is baseList cleared.
        etFilter.setText("");
        baseList.clear();
        SoftInputUtil.hideSoftInputMode(getActivity());
    }

    /**
     * Clearing the text runs onDataFilter("") before super.onDestroy. The handler is nulled
     * afterwards so no pending index build or toast hide runs.
     */
    @Override
    public void onDestroy() {
        if (etFilter != null) {
            etFilter.setText("");
        }
        if (baseList != null) {
            baseList.clear();
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Each touch restarts the 300 ms hide timer, so the letter stays visible while the user keeps
     * sliding.
     */
    private void showCustomToast(String letter) {
        mIndexView.setText(letter);
        mIndexView.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIndexView.setVisibility(View.GONE);
            }
        }, 300);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
