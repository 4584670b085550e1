/*
 * Shows the logged-in user's equipment list with pull-to-refresh and load-more paging.
 * onCreateView inflates the layout and calls initView, which wires the SpringView listener and an
 * adapter over mDataList, then a 500 ms timer calls callFresh to start the first refresh. Each
 * refresh or load-more calls queryNetWork. A successful reply records the loaded page and passes
 * the rows to onDataRead, which clears the list for page 1 and appends otherwise before notifying
 * the adapter. mCurrentPage and mDataList are shared by the listener, the callback and onDataRead.
 */
package com.fenrivo.zalnevo.userequipment.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.NoDoubleClickListener;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.userequipment.adapter.EquipmentEqRecordListAdapter;
import com.fenrivo.zalnevo.userequipment.api.EquipmentApiEqListRecord;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentCarListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *  设备基本信息列表
 */

public class EquipmentCarListFragment extends Fragment {
    SpringView mSpringView;
    FenrivoRecycleView mRecycleView;
    LinearLayout mEmptyViewGroup;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    /**
     * Holds the last page that loaded successfully; it is changed only inside the request
     * callback.
     */
    private int mCurrentPage = 1;
    private AlertDialog alertDialog;
    /**
     * The list instance is shared with the adapter, so it is cleared and appended in place rather
     * than replaced.
     */
    private List<EquipmentCarListEntity> mDataList;
    private EquipmentEqRecordListAdapter mAdapter;

    public static Bundle buildBundle() {
        Bundle args = new Bundle();
        return args;
    }

    public EquipmentCarListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the layout's root view are
        // not applied.
        View view = inflater.inflate(R.layout.equipment_fragment_car_list, null);
        mSpringView = (SpringView) view.findViewById(R.id.v_fenrivo_springview);
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.v_fenrivo_recycleview);
        mEmptyViewGroup = (LinearLayout) view.findViewById(R.id.v_ll_empty_view_group);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initView();
        return view;
    }

    private void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The null check keeps an existing list when the view is created again, so rows already
        // loaded survive while the fragment instance lives.
        if(mDataList == null){
            mDataList = new ArrayList<>();
        }
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // The field stays as it is until the request returns; the callback assigns it from
                // the page actually loaded.
                queryNetWork(mCurrentPage + 1);
            }
        });

        mAdapter = new EquipmentEqRecordListAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setLisgener(new EquipmentEqRecordListAdapter.EquipmentChangeBasePrice() {
            @Override
            public void changeBasePrice(int position, EquipmentCarListEntity entity) {
            }
        });
        // The timer emits once on the main thread after 500 ms, and callFresh starts a refresh
        // through the listener set above.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                //网络更新数据
                mSpringView.callFresh();
            }
        });
    }
    private void queryNetWork(final int page) {
        // When nobody is logged in, the method returns before any request, so no callback runs and
        // onFinishFreshAndLoad is not called for this refresh or load.
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return;
        }
        EquipmentApiEqListRecord api = new EquipmentApiEqListRecord(page);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // A reply arriving after the activity is gone or finishing is dropped before any
                // view or toast is touched.
                if ((getActivity() == null) || (getActivity().isFinishing())) {
                    return;
                }
                if (response.mStatus == 0) {
                    EquipmentApiEqListRecord.EquipmentApiEqListRecordResponse resp = (EquipmentApiEqListRecord.EquipmentApiEqListRecordResponse) response;
                    // The page must be stored before onDataRead, because onDataRead decides
                    // between clearing and appending from it. For example, a refresh after page 3
                    // sets it to 1 and clears the list, while a load-more after page 2 sets it to
                    // 3 and appends. On failure it is left unchanged, so the next load-more asks
                    // for the same page again.
                    mCurrentPage = page;
                    onDataRead(resp.mEntityList);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
                // This runs on both success and failure, so the header and footer animations end
                // either way.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    private void onDataRead(List<EquipmentCarListEntity> equipmentCarListEntities) {
        if(mCurrentPage == 1){
            mDataList.clear();
        }
        // A null or empty page adds nothing, but mCurrentPage has already advanced to it, and for
        // page 1 the earlier clear leaves the list empty.
        if (equipmentCarListEntities != null && !equipmentCarListEntities.isEmpty()) {
            mDataList.addAll(equipmentCarListEntities);
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Only the first call takes effect, because once an empty view is set, getEmptyView is no
     * longer null and later calls return at once.
     */
    public void setEmptyView(int resId, int emptyTextRes, int emptySmallText) {
        if (mRecycleView.getEmptyView() != null) {
            return;
        }
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.equipment_empty_view, null);
        ImageView emptyIcon = emptyView.findViewById(R.id.empty_icon);
        TextView emptyContent = emptyView.findViewById(R.id.empty_content);
        TextView emptySmallContent = emptyView.findViewById(R.id.empty_small_content);
        TextView addEquipment = emptyView.findViewById(R.id.v_btn_vendorAddDevice);
        emptyIcon.setImageResource(resId);
        emptyContent.setText(emptyTextRes);
        emptySmallContent.setText(emptySmallText);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);
        addEquipment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // The empty view's add button closes the hosting activity and does not open
                // another screen.
                getActivity().finish();
            }
        });
    }
    /**
     * The dialog is created in onCreateView, so before the view exists, this method and
     * showProgressDialog do nothing.
     */
    public void hideProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }
}
