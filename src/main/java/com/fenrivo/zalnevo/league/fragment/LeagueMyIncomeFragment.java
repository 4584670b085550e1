/*
 * Shows the user's settled and pending income, loaded by a pull-down refresh that is also started
 * automatically 500 ms after the view is created. requestNetWork writes the two amounts from the
 * response straight into their text views. Each amount's row opens its detail screen only when
 * that text is non-empty and parses to a non-zero number; otherwise it shows a no-income toast.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.league.activity.LeaguePendingSettlementActivity;
import com.fenrivo.zalnevo.league.activity.LeagueSettledActivity;
import com.fenrivo.zalnevo.league.api.LeagueInfoApiProfit;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述:联盟-我的收益
 */

public class LeagueMyIncomeFragment extends UmengTrackFragment {


    TextView leagueAlreadySettlementValueTxt;
    TextView leaguePendingSettlementValueTxt;
    LinearLayout leagueAlreadySettlementParent;//已结算
    LinearLayout leaguePendingSettlementValueParent;//待结算
    SpringView mSpringView;
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_fragment_my_income,null);
        leagueAlreadySettlementValueTxt = view.findViewById(R.id.league_already_settlement_value_txt);
        leaguePendingSettlementValueTxt = view.findViewById(R.id.league_pending_settlement_value_txt);
        leagueAlreadySettlementParent = view.findViewById(R.id.league_already_settlement_parent);
        leaguePendingSettlementValueParent = view.findViewById(R.id.league_pending_settlement_parent);
        // The spring view id comes from the im module's R class, not this module's.
        mSpringView = (SpringView)view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        leagueAlreadySettlementParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the detail screen for an empty or zero amount; e.g. "0.00" parses to 0
                // and shows the toast, while "12.5" opens the settled list.
                if( leagueAlreadySettlementValueTxt.getText() == null || TextUtils.isEmpty(leagueAlreadySettlementValueTxt.getText().toString())
                        || Float.valueOf(leagueAlreadySettlementValueTxt.getText().toString()) == 0){
                    MyToast.showToast(getActivity(), R.string.no_income_warring_text);
                    return;
                }
                startActivity(LeagueSettledActivity.buildIntent(getActivity()));
            }
        });
        leaguePendingSettlementValueParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as the settled row, applied to the pending amount.
                if( leaguePendingSettlementValueTxt.getText() == null || TextUtils.isEmpty(leaguePendingSettlementValueTxt.getText().toString())
                || Float.valueOf(leaguePendingSettlementValueTxt.getText().toString()) == 0){
                    MyToast.showToast(getActivity(), R.string.no_income_warring_text);
                    return;
                }
                startActivity(LeaguePendingSettlementActivity.buildIntent(getActivity()));
            }
        });
        // Must run before the timer below so that the refresh listener is already set when
        // callFresh fires.
        initViews();
        // After 500 ms, and only if the activity is still alive, starts the header refresh, which
        // calls requestNetWork.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mSpringView.callFresh();
            }
        });
        return view;
    }

    /**
     * Returns an empty argument bundle; the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle args = new Bundle();
        return args;
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        initListener();
    }

    /**
     * Pulling down reloads the amounts; pulling up does nothing.
     */
    public void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestNetWork();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Requests the profit totals with the user's sign.
     */
    public void requestNetWork() {
        ZalneVoHttpClient.execute(new LeagueInfoApiProfit(ZalneVoGlobal.getInst().getUser().getSign()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse data) {
                //如果为空或者正在结束
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A status of 0 means success; otherwise the server message is shown and the old
                // amounts remain.
                if (data.mStatus == 0) {
                    LeagueInfoApiProfit.ProfitApiResponse profitApiResponse = (LeagueInfoApiProfit.ProfitApiResponse) data;
                    // The response strings become the text that the click handlers later parse as
                    // floats.
                    leagueAlreadySettlementValueTxt.setText(profitApiResponse.settlementAmount);
                    leaguePendingSettlementValueTxt.setText(profitApiResponse.unSettlementAmount);
                } else {
                    MyToast.showToast(getActivity(), data.mMsg);
                }
                // Ends the refresh animation whatever the outcome.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }
}
