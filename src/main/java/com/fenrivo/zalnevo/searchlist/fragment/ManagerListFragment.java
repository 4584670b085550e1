/*
 * Shows a paged list of a manager's devices, chosen by the employee id and the "SoldOrOnSell" type
 * in the arguments. Half a second after the view is built, a refresh is triggered. Refresh loads
 * page 1, and load-more asks for the next page until the list holds the server's total. Successful
 * responses update the page and total, then replace or append rows in mDataList, which the adapter
 * displays. Failures show a toast and a tappable empty view that refreshes again.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.TurnOverDeviceAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentResponseParser;
import com.fenrivo.zalnevo.searchlist.api.UserApiManagerList;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ManagerListFragment extends UmengTrackFragment {
    SpringView mSpringView;
    FenrivoRecycleView mRecycleView;
    LinearLayout mEmptyViewGroup;

    /**
     * List shared with mAdapter. Rows are added and cleared in place, and the adapter is then
     * notified.
     */
    List<EquipMentListEntity> mDataList;
    TurnOverDeviceAdapter mAdapter;
    /**
     * Page of the last successful response, and the server's total row count that onLoadmore
     * compares with the loaded rows.
     */
    private int mCurrentPage = 1;
    private int mTotal = 0;

    private int mEmployeed;
    private String mType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_car_list, null);

        mEmployeed = getArguments().getInt("employeeId");
        mType = getArguments().getString("SoldOrOnSell");

        mSpringView = (SpringView) v.findViewById(R.id.fenrivo_springview);
        mRecycleView = (FenrivoRecycleView) v.findViewById(R.id.fenrivo_recycleview);
        mEmptyViewGroup = (LinearLayout) v.findViewById(R.id.ll_empty_view_group);

        initView();
        // This only schedules the refresh. initListener runs before the 500 ms timer fires, so the
        // triggered refresh finds the listener.
        refreshRecycleView();//刷新
        initListener();
        return v;
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // Example: with a total of 25 and 20 rows loaded, the next page is requested. With
                // 25 rows loaded, a toast appears and the footer is closed here, since no request
                // will close it.
                if (mTotal <= mDataList.size()) {
                    MyToast.showToast(getActivity(), "没有更多数据了~");
                    mSpringView.onFinishFreshAndLoad();
                } else {
                    // The page number stays as it is until the request returns. A successful
                    // response then sets it to the requested page.
                    queryNetWork(mCurrentPage + 1);
                }
            }
        });
    }

    private void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDataList = new ArrayList<>();
        mAdapter = new TurnOverDeviceAdapter(getActivity(),mDataList);
        mRecycleView.setAdapter(mAdapter);
    }

    /**
     * 下拉刷新控件
     */
    private void refreshRecycleView() {
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mSpringView.callFresh();
            }
        });
    }

    private void queryNetWork(final int currentPage) {
        UserApiManagerList api = new UserApiManagerList(currentPage, mEmployeed, mType);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    EquipmentResponseParser parser = (EquipmentResponseParser) response;
                    // Page and total are stored before onDataRead because it reads mCurrentPage to
                    // choose between replacing and appending rows.
                    mCurrentPage = currentPage;
                    mTotal = parser.mTotal;
                    onDataRead(parser.mListEntities);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                    // On failure the empty view is attached. The footer or header is closed below
                    // in both branches.
                    addNotNetWorkEmptyView();
                }
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    private void onDataRead(List<EquipMentListEntity> data) {
        // An empty or null page changes nothing, leaving the earlier rows and the adapter as they
        // were.
        if (data == null || data.isEmpty()) {
            return;
        }

        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(data);

        if (mCurrentPage == 1) {
            mAdapter.notifyDataSetChanged();
        } else {
            // Only the new rows are announced. With 30 rows after adding a page of 10, the range
            // starts at 20 and spans 10.
            mAdapter.notifyItemRangeInserted(mDataList.size() - data.size(), data.size());
        }
    }


    /**
     * Builds the arguments read in onCreateView; the keys must match those reads.
     */
    public static Bundle buildBundle(String type, int employeeId) {
        Bundle bundle = new Bundle();
        bundle.putString("SoldOrOnSell", type);
        bundle.putInt("employeeId", employeeId);
        return bundle;
    }

    /**
     * Replaces any previous empty view with a fresh one and registers the group as the list's
     * empty view. Tapping it triggers a refresh, which reloads page 1.
     */
    protected void addNotNetWorkEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(view);
        mRecycleView.setEmptyView(mEmptyViewGroup);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpringView.callFresh();
            }
        });
    }
}
