/*
 * Lists model years from the current year down to 1970 in a recycler view and highlights the year
 * passed in through the arguments. A tap moves the highlight and posts the year on the app bus
 * under busTagDrawerYearKey. The back button posts "busBack" with this class's simple name.
 * onResume and onPause report the page's start and end to the analytics agent.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.SelectFactoryLifeTimeAdatper;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 出厂年份列表
 */
public class ProductEqSelectYearFragment extends Fragment {

    public static final String busTagDrawerYearKey = "BusTagDrawerYear";
    public static final String yearIdKey = "YearId";
    public static final String yearValueKey = "YearValue";
    @BindView(R.id.fenrivo_recycleview)
    FenrivoRecycleView mRecycleView;
    @BindView(R.id.tv_back)
    ImageButton mTvBackBtn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvAction;

    private SelectFactoryLifeTimeAdatper adapter;
    private int selectedYear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawer_listview, null);
        // Read before binding; this is 0 when the key is absent.
        selectedYear = getArguments().getInt(yearIdKey, 0);
        ButterKnife.bind(this, view);
        initViews();
        setupAdapter();
        return view;
    }

    private void initViews() {
        mTvTitle.setText(getString(R.string.machinese_factory_life));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setupAdapter() {
        adapter = new SelectFactoryLifeTimeAdatper(getActivity(), buildYearList());
        adapter.setSelectedYear(selectedYear);
        mRecycleView.setAdapter(adapter);
        // The listener is attached only after the adapter exists, because setupListener
        // dereferences it.
        setupListener();
    }

    private void setupListener() {
        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer item) {
                // Updates the highlight locally before posting, so the list reflects the tap at
                // once.
                adapter.setSelectedYear(item);
                adapter.notifyDataSetChanged();
                postYearSelected(item);
            }
        });
    }

    /**
     * Builds a descending list from the current year to 1970 inclusive. Example: a current year of
     * 1972 gives range 2 and the list [1972, 1971, 1970]. A current year before 1970 gives an
     * empty list.
     */
    private List<Integer> buildYearList() {
        int currentYear = TimeUtils.getCurrentYear();
        int rangeYears = currentYear - 1970;
        List<Integer> yearList = new ArrayList<>();
        for (int i = rangeYears; i >= 0; i--) {
            yearList.add(1970 + i);
        }
        return yearList;
    }

    private void postYearSelected(int year) {
        // The int is boxed to Integer on the bus; subscribers listen on busTagDrawerYearKey.
        FenrivoBus.getInstance().post(busTagDrawerYearKey, year);
    }

    /**
     * Pairs with the read in onCreateView under yearIdKey.
     */
    public static Bundle createArguments(int selectedYear) {
        Bundle arguments = new Bundle();
        arguments.putInt(yearIdKey, selectedYear);
        return arguments;
    }

    @OnClick(R.id.tv_back)
    public void postBackBus() {
        // Sends this class's simple name so bus listeners can tell which drawer page asked to go
        // back.
        FenrivoBus.getInstance().post("busBack", getClass().getSimpleName());
    }
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same name, so each visible period is
        // reported as one matched pair.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
