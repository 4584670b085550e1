/*
 * Shows the signed-in partner's account summary in one of two layouts: one for the "unioner" role
 * and one for any other role, labelled as dealer. onCreateView wires the buttons and the pull-down
 * SpringView, then schedules a delayed callFresh. The refresh listener calls springRefresh, which
 * loads the account info. On success, that info is stored globally and passed to initDataView,
 * which fills the header by role. For unioners, initDataView also builds the news list and
 * requests its items. A "isRefreshLeaguePartner" bus event with true, subscribed in onResume, runs
 * the same delayed refresh again.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.league.activity.DealerOrderListActivity;
import com.fenrivo.zalnevo.league.activity.LeagueAccountInfoActivity;
import com.fenrivo.zalnevo.league.activity.LeagueEquipmentAddOrEditActivity;
import com.fenrivo.zalnevo.league.activity.LeagueEquipmentListActivity;
import com.fenrivo.zalnevo.league.activity.LeagueMyIncomeActivity;
import com.fenrivo.zalnevo.league.adapter.LeagueNewActivityAdapter;
import com.fenrivo.zalnevo.league.api.LeagueApiUnionerAndDealerInfo;
import com.fenrivo.zalnevo.league.api.LeagueInfoApiUnionerNews;
import com.fenrivo.zalnevo.league.entity.LeagueOrDealerAccountInfoEntity;
import com.fenrivo.zalnevo.league.entity.LeagueUnionerNewsEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 小同伴
 */

public class LeagueHomePartnerFragment extends UmengTrackFragment {
    SimpleDraweeView mIvPartnerIcon;
    TextView mTvPartnerName;
    TextView mTvContratStatu;
    TextView mTvRoleType;
    TextView mTvOnlineDeviceNum;
    TextView mTvOnSellDeviceNum;
    TextView mTvOffShelfNum;
    TextView mTvAccumulatedIncome;
    RelativeLayout mRlDisplayAccumulated;
    TextView mTvMyIncome;
    SpringView mSpringView;
    TextView mTvOperation;
    TextView mTvLeagueHelpFindBuyer;
    LinearLayout mLlNewActivity;
    FenrivoRecycleView mRcNewActivity;
    /**
     * Adapter for the unioner news list, created only in the unioner branch of initDataView;
     * onDataRead relies on it and on mDataList being set there.
     */
    private LeagueNewActivityAdapter mLagueNewsAdapter;
    private List<LeagueUnionerNewsEntity> mDataList;
    /**
     * Request code for the publish screen; onActivityResult matches on it to open the equipment
     * list after a successful publish.
     */
    public static final int HOME_PARTNER_RQUEST_CODE = 1;
    /**
     * 2 for unioner and 1 for any other role, set by initDataView; it stays 0 until the first
     * successful info load and is passed to the publish screen.
     */
    public int roType;
    /**
     * Last account entity returned by a successful info request.
     */
    LeagueOrDealerAccountInfoEntity mEntity;
    /**
     * Bus subscription for refresh events, replaced on every onResume and released in onDestroy.
     */
    private Subscription mSubscription;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params in the XML are not applied against
        // a container.
        View view = inflater.inflate(R.layout.league_fragment_partner, null);
        view.findViewById(R.id.rl_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role comes from the global user, and the entity from the global holder that
                // requestUnionerOrDealerInfo fills on success.
                startActivity(LeagueAccountInfoActivity.buildIntent(getActivity(), ZalneVoGlobal.getInst().getUser().getRoleType(), ZalneVoGlobalExtend.getInst().getmLeagueDealerInfoEntity()));
            }
        });
        view.findViewById(R.id.tv_league_fast_publish_devices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current roType and the user's mobile; if tapped before the info
                // loads, roType is still 0.
                startActivityForResult(LeagueEquipmentAddOrEditActivity.buildAddIntent(getActivity(), getString(R.string.league_equipment_publish), roType, ZalneVoGlobal.getInst().getUser().getMobile()), HOME_PARTNER_RQUEST_CODE);

            }
        });
        mTvMyIncome = (TextView) view.findViewById(R.id.tv_league_my_income);
        view.findViewById(R.id.tv_league_device_management).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the equipment list with the "all" filter; onActivityResult opens the same
                // screen after a publish.
                startActivity(LeagueEquipmentListActivity.buildIntent(getActivity(),"all"));
            }
        });
        mRlDisplayAccumulated = (RelativeLayout) view.findViewById(R.id.rl_display_accumulated);
        mTvPartnerName = (TextView) view.findViewById(R.id.tv_partner_name);
        mTvContratStatu = (TextView) view.findViewById(R.id.tv_contrat_statu);
        mTvRoleType = (TextView) view.findViewById(R.id.tv_role_type);
        mTvOnlineDeviceNum = (TextView) view.findViewById(R.id.tv_online_device_num);
        mTvOnSellDeviceNum = (TextView) view.findViewById(R.id.tv_onsell_device_num);
        mTvOffShelfNum = (TextView) view.findViewById(R.id.tv_off_shelves_num);
        mTvAccumulatedIncome = (TextView) view.findViewById(R.id.tv_accumulated_income);
        mIvPartnerIcon = (SimpleDraweeView) view.findViewById(R.id.iv_partner_icon);
        mSpringView = (SpringView) view.findViewById(R.id.springview);
        mTvOperation = view.findViewById(R.id.tv_operation);
        mTvLeagueHelpFindBuyer = view.findViewById(R.id.tv_league_help_find_buyer);
        mLlNewActivity = view.findViewById(R.id.ll_new_activity);
        mRcNewActivity = view.findViewById(R.id.rc_new_activity);

        view.findViewById(R.id.btn_hotline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPortaitMenu();
            }
        });
        mTvMyIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeagueMyIncomeActivity.class);
                startActivity(intent);
            }
        });

        mTvLeagueHelpFindBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DealerOrderListActivity.buildIntent(getActivity()));
            }
        });

        mTvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BrowserActivity.buildIntent(getActivity(), "https://h5.partner-portal.example/res/hweb/operationHandbook.html"));
            }
        });

        // Pull-down refresh setup; only onRefresh does work, so pulling up does nothing.
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                springRefresh();
            }

            @Override
            public void onLoadmore() {

            }
        });

        // Starts the first load automatically instead of waiting for the user to pull.
        refreshRecycleView();
        return view;
    }

    /**
     * Chooses the branch from the global user's role type rather than from the entity, then shows
     * the device counts common to both roles.
     */
    public void initDataView(LeagueOrDealerAccountInfoEntity entity) {
        mTvRoleType.setVisibility(View.VISIBLE);
        mIvPartnerIcon.setImageURI(Uri.parse(ZalneVoGlobal.getInst().getUser().getImagePath2()));
        if (ZalneVoGlobal.getInst().getUser().getRoleType().equals("unioner")) {
            // A new list on each call, so the adapter created below always wraps the list that
            // onDataRead fills.
            mDataList = new ArrayList<>();
            // Starts the news request before the adapter is created further down this branch; the
            // response handler calls onDataRead, which uses that adapter.
            requestUnionerNewActivities();
            roType = 2;
            mRlDisplayAccumulated.setVisibility(View.VISIBLE);
            mTvMyIncome.setVisibility(View.VISIBLE);
            mTvOperation.setVisibility(View.VISIBLE);
            mTvLeagueHelpFindBuyer.setVisibility(View.GONE);
            mTvPartnerName.setText(entity.getUnionerName());
            mTvRoleType.setText(getString(R.string.league_text));
            mTvContratStatu.setText(entity.getStatusStr());
            mTvAccumulatedIncome.setText(entity.getProfitTotal());
            // Records the unioner id globally for use by other screens.
            ZalneVoGlobal.getInst().setUnionId(entity.getUnionerId());
            mLagueNewsAdapter = new LeagueNewActivityAdapter(getActivity(), mDataList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setAutoMeasureEnabled(true);
            mRcNewActivity.setLayoutManager(linearLayoutManager);
            mRcNewActivity.setAdapter(mLagueNewsAdapter);
            mLagueNewsAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<LeagueUnionerNewsEntity>() {
                @Override
                public void onItemClick(View v, int position, LeagueUnionerNewsEntity data) {
                    // Items without a link are not clickable.
                    if (data.getLink() != null) {
                        startActivity(BrowserActivity.buildIntent(getActivity(), data.getLink()));
                    }
                }
            });
        } else {
            roType = 1;
            mRlDisplayAccumulated.setVisibility(View.INVISIBLE);
            mTvMyIncome.setVisibility(View.GONE);
            mTvOperation.setVisibility(View.GONE);
            mTvLeagueHelpFindBuyer.setVisibility(View.VISIBLE);
            // Dealers never see the news block, but it keeps its space; its minimum height is a
            // third of the screen, e.g. 1920 / 3 = 640 px.
            mLlNewActivity.setVisibility(View.INVISIBLE);
            int windowHeight = ScreenUtils.getScreenHeight(getActivity()) / 3;
            mLlNewActivity.setMinimumHeight(windowHeight);
            mTvPartnerName.setText(entity.getDealerLeaderName());
            mTvRoleType.setText(getString(R.string.dealer_text));
            mTvContratStatu.setText(entity.getDealerStatusStr());
        }

        // Both roles use these three count fields from the same entity.
        mTvOnlineDeviceNum.setText(entity.getOnSaleEqNum());
        mTvOnSellDeviceNum.setText(entity.getSaldEqNum());
        mTvOffShelfNum.setText(entity.getOffShelfNum());
    }

    private void requestUnionerOrDealerInfo() {
        // Loads the account info with the user's sign; runs on each refresh of the spring view.
        ZalneVoHttpClient.execute(new LeagueApiUnionerAndDealerInfo(ZalneVoGlobal.getInst().getUser().getSign()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse data) {
                // Drops the response if the fragment is no longer attached or its activity is
                // closing, since the views and getActivity() would be unusable.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A status of 0 means success; any other status shows the server message as a
                // toast.
                if (data.mStatus == 0) {
                    mSpringView.setEnable(false);
                    LeagueApiUnionerAndDealerInfo.UserApiUnionerAndDealerResponse userApiUnionerAndDealerResponse = (LeagueApiUnionerAndDealerInfo.UserApiUnionerAndDealerResponse) data;
                    // Stores the entity globally so that the account info screen opened from
                    // rl_info receives it.
                    ZalneVoGlobalExtend.getInst().setmLeagueDealerInfoEntity(userApiUnionerAndDealerResponse.mEntity);
                    mEntity = userApiUnionerAndDealerResponse.mEntity;
                    initDataView(userApiUnionerAndDealerResponse.mEntity);
                } else {
                    MyToast.showToast(getActivity(), data.mMsg);
                }
                // Ends the refresh animation on both success and failure.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Loads the unioner news items; it is called only from the unioner branch of initDataView.
     */
    private void requestUnionerNewActivities() {
        ZalneVoHttpClient.execute(new LeagueInfoApiUnionerNews(ZalneVoGlobal.getInst().getUser().getSign()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (data.mStatus == 0) {
                    mSpringView.setEnable(false);
                    LeagueInfoApiUnionerNews.LeagueInfoApiUnionerNewsResponse leagueInfoApiUnionerNewsResponse = (LeagueInfoApiUnionerNews.LeagueInfoApiUnionerNewsResponse) data;
                    // Replaces the list even when the response holds null, leaving it empty.
                    onDataRead(leagueInfoApiUnionerNewsResponse.mListNews);
                    if (leagueInfoApiUnionerNewsResponse.mListNews != null && leagueInfoApiUnionerNewsResponse.mListNews.size() > 0) {
                        mLlNewActivity.setVisibility(View.VISIBLE);
                    } else {
                        // With no items, the block is hidden but keeps a minimum height of a
                        // quarter of the screen, e.g. 1920 / 4 = 480 px.
                        int windowHeight = ScreenUtils.getScreenHeight(getActivity()) / 4;
                        mLlNewActivity.setVisibility(View.INVISIBLE);
                        mLlNewActivity.setMinimumHeight(windowHeight);
                    }
                } else {
                    MyToast.showToast(getActivity(), data.mMsg);
                }
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Reloads only the account info; for unioners, the news reload follows from initDataView.
     */
    protected void springRefresh() {
        requestUnionerOrDealerInfo();
    }

    /**
     * Clears and refills the shared list in place, then tells the adapter to redraw; a null list
     * leaves it empty.
     */
    private void onDataRead(List<LeagueUnionerNewsEntity> mListNews) {
        mDataList.clear();
        if (mListNews != null) {
            mDataList.addAll(mListNews);
        }
        mLagueNewsAdapter.notifyDataSetChanged();
    }

    /**
     * Returns an empty argument bundle; the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case HOME_PARTNER_RQUEST_CODE:
                // Only a successful publish leads on to the equipment list; a cancelled one stays
                // here.
                if (resultCode == Activity.RESULT_OK) {
                    startActivity(LeagueEquipmentListActivity.buildIntent(getActivity(),"all"));
                }
                break;
        }
    }

    /**
     * 刷新
     */
    private void refreshRecycleView() {
        // Waits 500 ms on the main thread, then starts the header refresh, whose listener calls
        // springRefresh.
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

    @Override
    public void onResume() {
        super.onResume();
        // Drops the previous subscription first so that repeated resumes do not stack duplicate
        // handlers.
        if (mSubscription != null) {
            FenrivoBus.getDefault().unregister(mSubscription);
        }
        mSubscription = FenrivoBus.getDefault().register("isRefreshLeaguePartner", Boolean.class).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Only a true event triggers a reload; false is ignored.
                if (aBoolean)
                    refreshRecycleView();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription so that events stop reaching this fragment once it is
        // destroyed.
        if (mSubscription != null) {
            FenrivoBus.getDefault().unregister(mSubscription);
        }
    }

    /**
     * 拨打客服电话
     */
    private void showPortaitMenu() {
        // Confirmation dialog showing the service number; confirming dials it, and cancelling does
        // nothing.
        MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        myTipDialog.setText(getString(R.string.user_center_service_tel, getString(R.string.service_tel)), getString(R.string.ok), getString(R.string.cancel));
        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                TbbPermissionUtil.phoneCall(getActivity(),getString(R.string.service_tel_num));
            }

            @Override
            public void onNegativeClick() {

            }
        });
        myTipDialog.show();
    }
}
