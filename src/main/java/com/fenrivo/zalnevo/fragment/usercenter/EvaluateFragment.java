/*
 * Shows a paged, pull-to-refresh list of service evaluations for one business type, which is
 * parsed from the "TAG" string argument that newInstance or buildBundle stores. A SpringView pull
 * runs onRefresh, which reloads a summary through SesDigitalController and requests page 1; a
 * pull-up runs onLoadmore, which requests the next page. Each response either replaces or extends
 * the shared mList, which backs the adapter. Tapping an item's view or evaluate action fetches
 * that evaluation's detail and opens ServiceEvaluationDialog; when the dialog reports position 0,
 * the summary and the list are loaded again.
 */
package com.fenrivo.zalnevo.fragment.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.usercenter.EvaluateItemAdapter;
import com.fenrivo.zalnevo.api.usercenter.InfoApiGetEvaluateList;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.nps.EvaluateItemEntity;
import com.fenrivo.zalnevo.nps.InfoApiGetEvalDetail;
import com.fenrivo.zalnevo.nps.ServiceEvaluationDialog;
import com.fenrivo.zalnevo.nps.SesDigitalController;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFragment extends UmengTrackFragment {
    private FenrivoRecycleView rvList;
    private SpringView springView;
    private LinearLayout llEmptyView;
    private EvaluateItemAdapter mAdapter;
    private List<EvaluateItemEntity> mList;

    /**
     * Defaults to 1 when no TAG is given, and is passed both to every list request and to the
     * adapter.
     */
    private int bizType = 1;
    /**
     * The last page that loaded successfully; a failed request leaves it unchanged, so the next
     * load-more asks for the same page again.
     */
    private int nPageTypeIndex = 1;

    /**
     * Adapter position of the last item action; it stays -1 until the user taps an item, and the
     * dialog callback only refreshes when it is 0 or more.
     */
    private int nOpIndex = -1;

    private FenrivoProgressiveDialog progDlg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing or empty TAG keeps bizType at 1; a non-numeric TAG makes Integer.parseInt
        // throw NumberFormatException.
        if(getArguments() != null) {
            String tag = getArguments().getString("TAG");
            if(!TextUtils.isEmpty(tag)) {
                bizType = Integer.parseInt(tag);
            }
        }
        View layout = inflater.inflate(R.layout.activity_visiting_history,null);
        springView = (SpringView) layout.findViewById(R.id.springView);
        rvList = (FenrivoRecycleView) layout.findViewById(R.id.rvList);
        llEmptyView = (LinearLayout) layout.findViewById(R.id.llEmptyView);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new AliHeader(getActivity()));
        springView.setFooter(new AliFooter(getActivity()));

        mList = new ArrayList<>();
        mAdapter = new EvaluateItemAdapter(getActivity(), mList);
        mAdapter.setBizType(bizType);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                SesDigitalController.getInst().loadSummary();
                // A refresh always asks for page 1, which makes the response handler clear mList
                // before adding items.
                loadData(1);
            }

            @Override
            public void onLoadmore() {
                // fewer items than one page means there is nothing more to load
                if (mList.size() < 10){
                    // No request is made here, so the footer animation has to be stopped directly.
                    springView.onFinishFreshAndLoad();
                    MyToast.showToast(getActivity(), "没有更多数据了~");
                } else {
                    // For example, after page 2 has loaded, nPageTypeIndex is 2 and this requests
                    // page 3.
                    loadData(nPageTypeIndex + 1);
                }
            }
        });
        mAdapter.setCallBack(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int position, int operation, Object data) {
                nOpIndex = position;
                // Only operation 0 (view an evaluation) and operation 1 (evaluate) are handled;
                // data must be a non-null Integer evaluation id, or the cast or unboxing throws.
                if(operation == 0 || operation == 1) {
                    SensorsEventKey.E111EventKey(getActivity(), "服务评价页", mAdapter.getItemDesc(nOpIndex), operation == 0 ? "查看评价" : "评价");
                    loadBizDetail(operation, (Integer) data);
                }
            }
        });
        // The refresh runs 500 ms later through callFresh, which calls onRefresh, so the first
        // request is made only after this method has returned the layout.
        refreshData();
        progDlg = new FenrivoProgressiveDialog(getActivity());
        return layout;
    }

    private void refreshData() {
        // A Handler built with no arguments posts to the looper of the thread that creates it,
        // which is the main thread here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                springView.callFresh();
            }
        }, 500);
    }

    private void loadData(final int pageType) {
        InfoApiGetEvaluateList infoGetPreInfo = new InfoApiGetEvaluateList(bizType, pageType);
        FenrivoRequestClient.execute(infoGetPreInfo, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(final FenrivoBasicResponse response) {
                // Skips all UI work if the fragment has been detached or its activity is finishing
                // or destroyed by the time the response arrives.
                if(isAdded() && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    // Stops the header or footer animation whether the request succeeded or
                    // failed.
                    springView.onFinishFreshAndLoad();
                    if (response.mStatus != 0) {
                        // The error toast only appears while the fragment is visible to the user,
                        // so a hidden tab fails without showing anything.
                        if (getUserVisibleHint()) {
                            MyToast.showToast(getActivity(), response.mMsg);
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure, items already shown are kept; the empty view is set
                                // only when there is nothing to show.
                                if (mList == null || mList.isEmpty()) {
                                    SetEmptyViewUtil.setEmptyViewByRecycleView(EvaluateFragment.this.getActivity()
                                            , rvList, llEmptyView, R.mipmap.icon_empty_mysendbuy, R.string.my_car_empty, R.string.my_car_empty);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        nPageTypeIndex = pageType;
                        // Pages 0 and 1 replace the list, and any higher page is appended to it.
                        if (nPageTypeIndex == 0 || nPageTypeIndex == 1) {
                            mList.clear();
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final InfoApiGetEvaluateList.EvaluateListResponse res = (InfoApiGetEvaluateList.EvaluateListResponse) response;
                                // Items are added on the UI thread, after the clear above, and
                                // then the adapter is notified.
                                mList.addAll(res.entityList);
                                if (mList != null && !mList.isEmpty()) {
                                    removeEmptyView();
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    SetEmptyViewUtil.setEmptyViewByRecycleView(EvaluateFragment.this.getActivity(),
                                            rvList, llEmptyView, R.mipmap.icon_empty_mysendbuy, R.string.my_car_empty, R.string.my_car_empty);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void loadBizDetail(final int nType, final int id) {
        // The progress dialog stays up until the detail callback dismisses it, whether the request
        // succeeds or fails.
        progDlg.show();
        InfoApiGetEvalDetail infoGetPreInfo = new InfoApiGetEvalDetail(id + "");
        FenrivoRequestClient.execute(infoGetPreInfo, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(final FenrivoBasicResponse response) {
                // Unlike loadData, this check does not use isAdded; it only tests whether the
                // activity exists and is not finishing.
                if( getActivity() != null && !getActivity().isFinishing())
                {
                    progDlg.dismiss();
                    // On failure, the message is toasted and no dialog opens.
                    if (response.mStatus != 0) {
                        MyToast.showToast(getActivity(), response.mMsg);
                        return;
                    }
                    final EvaluateItemEntity entity = ((InfoApiGetEvalDetail.EvaluateDetailResponse) response).itemEntity;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // The dialog gets the operation type together with the
                            // evaluation id.
                            ServiceEvaluationDialog dialog = new ServiceEvaluationDialog(getActivity(), null).setTypeAndId(nType, id).setData(entity);
                            dialog.setOnMyOperItemClick(new PublishListener.GeneralCallback() {
                                @Override
                                public void onGeneralCallback(int position, int operation, Object data) {
                                    // Position 0 from the dialog reloads the summary and schedules
                                    // a list refresh; other positions do nothing.
                                    if (nOpIndex >= 0) {
                                        if (position == 0) {
                                            SesDigitalController.getInst().loadSummary();
                                            refreshData();
                                        }
                                    }
                                }

                            });
                            dialog.show();
                        }
                    });

                }
            }
        });
    }




    /**
     * Inflates view_empty, wires its button to refreshData, and installs that view inside
     * llEmptyView as the list's empty view, replacing whatever SetEmptyViewUtil put there.
     */
    private void removeEmptyView(){
        View errorContentLayout = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        errorContentLayout.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        llEmptyView.removeAllViews();
        llEmptyView.addView(errorContentLayout);
        rvList.setEmptyView(llEmptyView);
    }

    /**
     * Stores the tag as the "TAG" argument that onCreateView parses into bizType.
     */
    public static Fragment newInstance(String tag){
        Fragment fragment = new EvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAG",tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the same "TAG" argument bundle for callers that create the fragment themselves.
     */
    public static Bundle buildBundle(String tag){
        Bundle bundle = new Bundle();
        bundle.putString("TAG",tag);
        return bundle;
    }
}
