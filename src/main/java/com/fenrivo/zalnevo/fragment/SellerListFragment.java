/*
 * Pages through one seller's sold or on-sale equipment in a pull-to-refresh list. The arguments
 * built by newArguments give the list type and employee id for each request. Pulling down loads
 * page 1 and pulling up asks for the page after pageIndex; only a successful response moves
 * pageIndex, and appendEquipList then replaces the rows for page 1 or appends them for later
 * pages. A failed request shows a toast and an empty view that retries on tap.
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
import com.fenrivo.zalnevo.api.UserApiSellerList;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SellerListFragment extends Fragment{

    @BindView(R.id.fenrivo_springview)
    SpringView mSpringView;

    @BindView(R.id.fenrivo_recycleview)
    FenrivoRecycleView mRecycleView;

    @BindView(R.id.ll_empty_view_group)
    LinearLayout mEmptyViewGroup;

    List<EquipMentListEntity> equipList;

    TurnOverDeviceAdapter adapter;

    /**
     * Page of the last successful load; both refresh and load-more are computed from it.
     */
    private int pageIndex = 1;

    private FenrivoProgressiveDialog progressDialog;

    private int employeeId;

    private String soldOrOnSell;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_my_car_list, null);

        ButterKnife.bind(this, contentView);

        progressDialog = new FenrivoProgressiveDialog(getActivity());

        // These keys must match the ones written in newArguments; a missing string is null and a
        // missing int is 0.
        soldOrOnSell = getArguments().getString("SoldOrOnSell");

        employeeId = getArguments().getInt("IntentExtreEmployeedId");

        initRecyclerView();

        startDelayedRefresh();

        // Set after the timer is scheduled, which still works because the timer fires 500 ms later
        // on the main thread, after onCreateView has returned.
        setRefreshListener();

        return contentView;
    }

    private void setRefreshListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadmore() {
                // The counter stays as it is until the request returns. A successful response then
                // sets it to the page that was loaded.
                loadPage(pageIndex + 1);
            }
        });
    }

    private void initRecyclerView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (equipList == null)
            equipList = new ArrayList<>();
        adapter = new TurnOverDeviceAdapter(getActivity(),equipList);
        mRecycleView.setAdapter(adapter);
    }

    private void startDelayedRefresh() {
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long tick) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSpringView.callFresh();
                }
            }
        });
    }

    /**
     * page is final so the callback can record which page this response belongs to.
     */
    private void loadPage(final int page) {
        ZalneVoHttpClient.execute(new UserApiSellerList(page, employeeId, soldOrOnSell), new APIFinishCallback() {
            @Override
            public void onApiFinish(FenrivoBasicResponse response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (response.status == 0) {
                        UserApiSellerList.SellerApiListResponse responseObj = (UserApiSellerList.SellerApiListResponse) response;
                        // Set before appending because appendEquipList reads it; a refresh while
                        // on page 3 sets it to 1 so the old rows are cleared.
                        pageIndex = page;
                        appendEquipList(responseObj.equipments);
                    } else {
                        MyToast.makeToast(getActivity(), response.message, 0).show();
                        showEmptyView();
                    }
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
    }

    private void appendEquipList(List<EquipMentListEntity> equipMentListEntities) {
        // An empty page leaves the rows unchanged, yet pageIndex has already moved: if page 4
        // comes back empty, the next load-more asks for page 5.
        if (equipMentListEntities != null && !equipMentListEntities.isEmpty()) {
            if (pageIndex == 1) {
                equipList.clear();
            }
            equipList.addAll(equipMentListEntities);
            adapter.notifyDataSetChanged();
        }
    }
    public static Bundle newArguments(String soldOrOnSell,int employeeId){
        Bundle bundle = new Bundle();
        bundle.putString("SoldOrOnSell", soldOrOnSell);
        bundle.putInt("IntentExtreEmployeedId",employeeId);
        return bundle;
    }

    protected void showEmptyView() {

        // A new empty view is inflated on each failure; removeAllViews keeps only one in the
        // holder.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(emptyView);

        mRecycleView.setEmptyView(mEmptyViewGroup);

        // tapping the empty view retries the load
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callFresh goes through onRefresh, so a retry reloads from page 1.
                mSpringView.callFresh();
            }
        });
    }
}
