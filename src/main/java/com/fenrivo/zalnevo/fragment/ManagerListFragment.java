/*
 * Shows a pull-to-refresh list with paged loading for one employee, filtered by a sold-or-on-sale
 * string. Both values come from the arguments Bundle built by newInstance. onCreateView binds the
 * views and sets up the spring view and the recycler, whose adapter shares the entities list. It
 * then starts a refresh 500 ms later. Refresh loads page 1 and load-more loads the page after
 * pageIndex. A successful response records that page and appends its items; a failed one shows a
 * toast and the empty view.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.TurnOverDeviceAdapter;
import com.fenrivo.zalnevo.api.UserApiManagerList;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ManagerListFragment extends Fragment {



    private int employeeId;
    private String soldOrOnSell;
    private FenrivoProgressiveDialog progressDialog;
    @BindView(R.id.ll_empty_view_group)
    LinearLayout mEmptyViewGroup;


    @BindView(R.id.fenrivo_recycleview)
    FenrivoRecycleView mRecycleView;
    @BindView(R.id.fenrivo_springview)
    SpringView mSpringView;

    /**
     * The adapter holds this same list object, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    List<EquipMentListEntity> entities;
    TurnOverDeviceAdapter adapter;

    /**
     * onLoadmore requests the page after this one, and a successful response sets it to the
     * requested page. appendEntities reads it to decide whether to clear the list.
     */
    private int pageIndex = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_car_list, null);
        ButterKnife.bind(this, rootView);
        // Fails if the fragment has no arguments; the keys must match those written in
        // newInstance.
        this.employeeId = getArguments().getInt("employeeId");
        this.soldOrOnSell = getArguments().getString("SoldOrOnSell");
        progressDialog = new FenrivoProgressiveDialog(getActivity());
        initRecycleView();
        // The timer fires after onCreateView returns, so the listener set on the next line is
        // already installed when callFresh runs.
        autoRefresh();  //自动刷新

        initSpringListener();
        return rootView;
    }

    private void initSpringListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadmore() {
                // pageIndex changes only on success, so a failed load-more asks for the same page
                // again. For example, with pageIndex 3 a failed request for page 4 leaves it at 3.
                loadPage(pageIndex + 1);
            }
        });
    }

    private void initRecycleView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        entities = new ArrayList<>();
        adapter = new TurnOverDeviceAdapter(getActivity(), entities);
        mRecycleView.setAdapter(adapter);
    }

    private void autoRefresh() {
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The delayed tick can arrive after the host activity has started
                        // finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            mSpringView.callFresh();
                        }
                    }
                });
    }

    private void loadPage(final int page) {
        UserApiManagerList request = new UserApiManagerList(page,this.employeeId,this.soldOrOnSell);
        ZalneVoHttpClient.send(request, new APIFinishCallback() {
            @Override
            public void onApiFinish(FenrivoBasicResponse response) {
                // A late response is dropped entirely, and onFinishFreshAndLoad is skipped as
                // well.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.status == 0) {
                    // A status of 0 is taken to mean the response is the list subtype.
                    UserApiManagerList.ManagerApiListResponse resp = (UserApiManagerList.ManagerApiListResponse) response;
                    // This is set before appendEntities, which reads it to decide whether to clear
                    // the list.
                    pageIndex = page;
                    appendEntities(resp.equipments);
                } else {
                    MyToast.makeToast(getActivity(), response.message, 0).show();
                    showEmptyView();
                }
                // Ends the refresh or load-more indicator after both success and failure.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }



    private void appendEntities(List<EquipMentListEntity> list) {
        // A null or empty page changes nothing, not even on page 1, so the earlier items stay.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (pageIndex == 1) {
            entities.clear();
        }
        entities.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns only the arguments Bundle, which the caller attaches to the fragment. The keys are
     * the ones read in onCreateView.
     */
    public static Bundle  newInstance(String soldOrOnSell, int employeeId) {
        Bundle args = new Bundle();
        args.putString("SoldOrOnSell",soldOrOnSell);
        args.putInt("employeeId",employeeId);

        return args;
    }


    protected void showEmptyView() {
        // A fresh empty view is inflated on every failure, so the old one must be removed first.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        mEmptyViewGroup.removeAllViews();   //避免重复添加
        mEmptyViewGroup.addView(emptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view runs a refresh again, which reloads page 1.
                mSpringView.callFresh();
            }
        });
    }


}
