/*
 * Shows a year picker as a list in a drawer and reports picks over the message bus. The caller
 * passes the preselected year in the bundle built by newInstance. onCreateView reads it, binds the
 * views, and then hands a descending year list to the adapter with that year marked. Tapping a row
 * moves the mark and posts the year, and the back button posts a back event.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.bus.MessageBus;
import fenrivo.sdk.utils.TimeUtils;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.publish.adapter.YearListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.BaseRecycleAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VendorDrawerOutLifeFragment extends Fragment implements View.OnTouchListener {
  public static final String BUS_TAG_DRAWER_OUT_YEAR = "BusTagDrawerOutYear";
  public static final String YEAR_VALUE_KEY = "YearValue";

  @BindView(R.id.fenrivo_recycleview)
  FenrivoRecycleView mRecycleView;
  @BindView(R.id.tv_back)
  ImageButton mTvBackBtn;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_action)
  TextView mTvAction;
  @BindView(R.id.root_view_by_toolbar)
  RelativeLayout mRlRootViewToolbar;

  private YearListAdapter adapter;
  private int drawerYear;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.drawer_listview, null);
    // drawerYear must be set before initViews runs, because setupAdapter passes it to the adapter;
    // it is 0 when the key is absent.
    drawerYear = getArguments().getInt(YEAR_VALUE_KEY, 0);
    ButterKnife.bind(this, view);
    initViews();
    return view;
  }

  private void initViews() {
    mTvTitle.setText(R.string.machinese_factory_life);
    mRlRootViewToolbar.setOnTouchListener(this);
    mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    setupAdapter();
  }

  private void setupAdapter() {
    adapter = new YearListAdapter(getActivity(), buildYearList());

    adapter.setSelectedYear(drawerYear);
    mRecycleView.setAdapter(adapter);
    setupAdapterListener();
  }

  private void setupAdapterListener() {
    adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener<Integer>() {
      @Override
      public void onItemClick(View view, int position, Integer integer) {
        // The selection lives in the adapter, and notifyDataSetChanged rebinds every row, so the
        // row that held the previous choice is redrawn as well.
        adapter.setSelectedYear(integer);
        adapter.notifyDataSetChanged();
        postYear(integer);
      }
    });
  }

  // Years from the current one back down to 1970
  private List<Integer> buildYearList() {
    int currentYear = TimeUtils.getCurrentYear();
    List<Integer> yearList = new ArrayList<>();
    // Worked case: if getCurrentYear returns a value three past 1970, listNumber is 3 and the loop
    // adds four years, newest first, ending at 1970. An earlier year gives an empty list.
    int listNumber = currentYear - 1970;
    for (int i = listNumber; i >= 0; i--) {
      yearList.add(i + 1970);
    }
    return yearList;
  }

  public void postYear(Integer year) {
    MessageBus.getInstance().post(BUS_TAG_DRAWER_OUT_YEAR, year);
  }

  @OnClick({R.id.tv_back})
  public void postBackBus(){
    // Posts the simple class name so a busBack listener can tell which page asked to go back.
    MessageBus.getInstance().post("busBack", getClass().getSimpleName());
  }

  /**
   * Returns only the argument bundle, not a fragment; the caller must set it as the arguments
   * before onCreateView runs.
   */
  public static Bundle newInstance(int column){
    Bundle bundle = new Bundle();
    bundle.putInt(YEAR_VALUE_KEY, column);
    return bundle;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page start and end are paired across onResume and onPause so analytics can time how long the
    // page is shown.
    MobclickAgent.onPageStart(getClass().getSimpleName());
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning true consumes each touch on the toolbar root, so the event is not passed on to its
    // parent views.
    return true;
  }
}
