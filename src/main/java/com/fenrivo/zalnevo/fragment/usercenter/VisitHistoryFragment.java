/*
 * Shows the user's browsing history as a paged list with pull-to-refresh and load-more, and routes
 * row actions to evaluation, calling and car detail screens. The refresh listener calls loadData,
 * which asks the server for one page; on success the result is appended to mList, which the
 * adapter shares, and the adapter is notified. Row clicks come back through the adapter callback.
 * For evaluation actions, loadBizDetail fetches the evaluation detail and opens
 * ServiceEvaluationDialog, and closing that dialog through its first item reloads the list. The
 * first load starts 500 ms after the view is created.
 */
package com.fenrivo.zalnevo.fragment.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.fenrivo.zalnevo.adapter.usercenter.VisitHistoryAdapter;
import com.fenrivo.zalnevo.api.usercenter.InfoApiGetVisitList;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.usercenter.ServiceEvaluateItemEntity;
import com.fenrivo.zalnevo.nps.EvaluateItemEntity;
import com.fenrivo.zalnevo.nps.InfoApiGetEvalDetail;
import com.fenrivo.zalnevo.nps.ServiceEvaluationDialog;
import com.fenrivo.zalnevo.nps.SesDigitalController;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */

public class VisitHistoryFragment extends UmengTrackFragment {

    /**
     * Backing list given to the adapter's constructor, so every change here must be followed by an
     * adapter notify call.
     */
    private List<ServiceEvaluateItemEntity> mList;
    private VisitHistoryAdapter mAdapter;
    private SpringView springView;
    private FenrivoRecycleView rvList;
    private LinearLayout llEmptyView;
    /**
     * Last page that loaded successfully; load-more asks for the page after it.
     */
    private int nIndex = 1;
    private FenrivoProgressiveDialog progDlg;
    /**
     * Starts at -1 and is set by each adapter callback; the evaluation dialog's callback does
     * nothing while it is still negative.
     */
    private int nOpIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params come from a container.
        View view = inflater.inflate(R.layout.activity_visiting_history, null);
        springView = (SpringView) view.findViewById(R.id.springView);
        rvList = (FenrivoRecycleView) view.findViewById(R.id.rvList);
        llEmptyView = (LinearLayout) view.findViewById(R.id.llEmptyView);
        //设置刷新控件
        springView.setType(SpringView.Type.FOLLOW);
        // Allows both pulling down to refresh and pulling up to load more.
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new AliHeader(getActivity()));
        springView.setFooter(new AliFooter(getActivity()));
        mList = new ArrayList<>();
        mAdapter = new VisitHistoryAdapter(getActivity(), mList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1, which clears the list when it
                // succeeds.
                loadData(1);
            }

            @Override
            public void onLoadmore() {
                // Example: with nIndex at 2 this asks for page 3. nIndex changes only on success,
                // so a failed load-more asks for page 3 again on the next pull.
                loadData(nIndex + 1);
            }
        });

        mAdapter.setCallBack(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int index, int nCode, Object param) {
                nOpIndex = index;
                ServiceEvaluateItemEntity item = (ServiceEvaluateItemEntity) param;
                // Action codes: 0 views an existing evaluation, 1 writes one, 2 calls the service
                // line, 3 opens the car detail page. Other codes are ignored.
                switch (nCode) {
                    case 0:
                    case 1:
                        //评价
                        if (TextUtils.isEmpty(item.serviceEvaluationId) || TextUtils.equals("null", item.serviceEvaluationId)) {
                            MyToast.showToast(getActivity(), "请求失败，该记录无法进行下一步操作");
                        } else {
                            SensorsEventKey.E111EventKey(getActivity(), "看车记录页", "", nCode == 0 ? "查看评价" : "评价");

                            // The evaluation id is parsed to an int here and turned back into text
                            // for the request.
                            loadBizDetail(nCode, Integer.parseInt(item.serviceEvaluationId));
                        }
                        break;
                    case 2:
                        SensorsEventKey.E28EventKey(getActivity(),
                                "" + item.getEqId(),
                                "浏览历史",
                                ZalneVoGlobal.getInst().getUser().getMobile(),
                                "联系管家",
                                "免费通话");
                        // The call screen gets the item's eqId as text, the current user's mobile
                        // and a "visitHistory" source tag.
                        startActivity(CallCenterActivity.buildIntent(getActivity(),
                                "" + item.getEqId(),
                                ZalneVoGlobal.getInst().getUser().getMobile(),
                                null, "visitHistory", "L"));
                        break;
                    case 3:
                        startActivity(CarDetailActivity.buildIntent(getActivity(),
                                item.getEqId(),
                                item.getEqTitle(),
                                item.getPriceInfo(),
                                item.getMidImageUrl(),
                                item.getDetailUrl())
                        );
                        break;
                }
            }
        });

        //延时刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                springView.callFresh();
            }
        }, 500);
        progDlg = new FenrivoProgressiveDialog(getActivity());
        return view;
    }

    /**
     * Shows the progress dialog and then requests the evaluation detail for id. The dialog is
     * dismissed only while the activity is still alive. A nonzero status shows the server message.
     * On success the detail opens a ServiceEvaluationDialog on the UI thread.
     */
    private void loadBizDetail(final int type, final int id) {
        progDlg.show();
        FenrivoRequestClient.execute(
                new InfoApiGetEvalDetail("" + id), new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            progDlg.dismiss();
                            if (response.mStatus != 0) {
                                MyToast.showToast(getActivity(), response.mMsg);
                            } else {
                                final EvaluateItemEntity entity = ((InfoApiGetEvalDetail.EvaluateDetailResponse) response).itemEntity;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ServiceEvaluationDialog dialogService = new ServiceEvaluationDialog(getActivity(), null).setTypeAndId(0, id).setData(entity);
                                        dialogService.setOnMyOperItemClick(new PublishListener.GeneralCallback() {
                                            @Override
                                            public void onGeneralCallback(int index, int nCode, Object param) {
                                                // Guards against a dialog callback arriving before
                                                // any row action has set nOpIndex.
                                                if (nOpIndex < 0) return;
                                                // Only the dialog's item 0 reloads the evaluation
                                                // summary and refreshes the list. Other items leave
                                                // the screen as it is.
                                                if (index == 0) {
                                                    SesDigitalController.getInst().loadSummary();
                                                    refreshData();
                                                }
                                            }
                                        });
                                        dialogService.show();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Waits 500 ms and then starts the same pull-to-refresh as the first load, so the list is
     * reloaded from page 1.
     */
    private void refreshData() {
        //延时刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                springView.callFresh();
            }
        }, 500);
    }

    /**
     * Requests one page of history. Results are ignored once the fragment is detached or its
     * activity is finishing or destroyed, because the views and context would no longer be usable.
     */
    private void loadData(final int index) {
        FenrivoRequestClient.execute(new InfoApiGetVisitList(index),
                new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(final FenrivoBasicResponse response) {
                        if (isAdded() && getActivity() != null
                                && !getActivity().isFinishing()
                                && !getActivity().isDestroyed()) {
                            // Stops the header or footer animation whether the request succeeded
                            // or failed.
                            springView.onFinishFreshAndLoad();
                            if (response.mStatus == 0) {
                                nIndex = index;
                                // Page 0 or 1 means a fresh load, so old rows are dropped before
                                // the new page is appended.
                                if (nIndex == 0 || nIndex == 1) {
                                    mList.clear();
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        InfoApiGetVisitList.InfoApiGetVisitListResponse listResponse = (InfoApiGetVisitList.InfoApiGetVisitListResponse) response;
                                        mList.addAll(listResponse.entityList);
                                        // An empty list after appending shows the empty layout
                                        // with the "my send buy" icon and texts.
                                        if (mList == null || mList.isEmpty()) {
                                            //展示空布局
                                            SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), rvList, llEmptyView, R.mipmap.icon_empty_mysendbuy, R.string.my_send_buy_empty_content, R.string.my_send_buy_empty_small_content);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            removeEmptyView();
                                            // Notifies only the rows just appended: with 10 rows
                                            // already shown and 10 new ones, start is 10 and count
                                            // is 10. After a page-1 clear, the whole list is refreshed.
                                            if (index == 0 || index == 1) {
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                mAdapter.notifyItemRangeInserted(mList.size()-listResponse.entityList.size(), listResponse.entityList.size());
                                            }
                                        }
                                    }
                                });
                            } else {
                                //展示空布局
                                SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), rvList, llEmptyView, R.mipmap.icon_empty_mysendbuy, R.string.my_send_buy_empty_content, R.string.my_send_buy_empty_small_content);
                                MyToast.showToast(getActivity(), response.mMsg);
                            }
                        }
                    }
                });
    }

    /**
     * Puts the view_empty layout into llEmptyView in place of whatever it held, and sets it as the
     * list's empty view. Its reload button starts a new refresh.
     */
    private void removeEmptyView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        view.findViewById(R.id.tv_empty_view_loader_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                springView.callFresh();
            }
        });
        llEmptyView.removeAllViews();
        llEmptyView.addView(view);
        rvList.setEmptyView(llEmptyView);
    }


    /**
     * Packs the title under the "TAG" key for use as fragment arguments.
     */
    public static Bundle buildBundle(String title) {
        Bundle arguments = new Bundle();
        arguments.putString("TAG", title);
        return arguments;
    }

}
