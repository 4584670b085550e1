/*
 * A drawer page that lists months 1 to 12 for a chosen year, with the current month highlighted by
 * the adapter. Tapping a month posts a SelectYearMonthEntity on the bus under "SelectMonthYear"
 * and closes the host's drawers 100 ms later. The back button returns the drawer to year
 * selection. The selected month and year come from the arguments when the view is built and are
 * read again from mListener whenever the visibility hint changes, so setListener must be called
 * before that.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.entity.SelectYearMonthEntity;
import com.fenrivo.zalnevo.publish.activity.AddOrEditTheCarActivity;
import com.fenrivo.zalnevo.publish.adapter.SelectFactoryLifeTimeAdatper;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.BasicEqProductDrawerActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProductEqSelectMonthFragment extends Fragment {
    public static final String INTENT_EXTER_MONTHID = "MonthId";
    public static final String INTENT_EXTER_MONTH_VALUE = "MonthValue";
    public static final String INTENT_EXTRA_YEARID = "YearId";
    public static final String BUS_TAG_DRAWER_MONTH = "BusTagDrawerMonth";

    FenrivoRecycleView mRecycleView;
    ImageButton mTvBackBtn;
    TextView mTvTitle;
    TextView mTvAction;
    RelativeLayout mRlToolbar;

    private int mMonthId;
    private SelectFactoryLifeTimeAdatper mSelectFactoryLifeTimeAdatper;
    private int mYearId;


    PublishListener.DataReadListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent skips the container's layout params for the root view.
        View view = inflater.inflate(R.layout.drawer_listview, null);
        // mMonthId is a month value from 1 to 12, or 0 when the argument is missing. It is not a
        // list position.
        mMonthId = getArguments().getInt(INTENT_EXTER_MONTHID, 0);
        mYearId = getArguments().getInt(INTENT_EXTRA_YEARID, 0);
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        mTvBackBtn = (ImageButton) view.findViewById(R.id.tv_back);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvAction = (TextView) view.findViewById(R.id.tv_action);
        mRlToolbar = (RelativeLayout) view.findViewById(R.id.root_view_by_toolbar);
        initView();
        onDataRead();

        // The host must be a BasicEqProductDrawerActivity, or the cast throws.
        mTvBackBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ((BasicEqProductDrawerActivity) getActivity()).switchBackYear();
            }
        });

        return view;
    }

    public void setListener(PublishListener.DataReadListener listener) {
        this.mListener = listener;
    }


    private void initView() {

        mTvTitle.setText(getString(R.string.tv_month_select));

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The "bbs" app source switches the toolbar to a white background with a black title and
        // back icon.
        if (MainApp.mAppSource.equals("bbs")){
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_3));
            mTvBackBtn.setImageDrawable(ContextCompat.getDrawable(getActivity(),  R.mipmap.bbs_icon_rank_back_black));
            mRlToolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    private void onDataRead() {

        mSelectFactoryLifeTimeAdatper = new SelectFactoryLifeTimeAdatper(getActivity(), getMonthList(), true);
        mSelectFactoryLifeTimeAdatper.setCurrentSelectedIndex(mMonthId);
        mRecycleView.setAdapter(mSelectFactoryLifeTimeAdatper);
        initListener();
    }

    private void initListener() {
        mSelectFactoryLifeTimeAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer month) {
                // The adapter gets the tapped month value, the same form as mMonthId. For March,
                // position 2 passes 3.
                mSelectFactoryLifeTimeAdatper.setCurrentSelectedIndex(month);
                mSelectFactoryLifeTimeAdatper.notifyDataSetChanged();
                callBackFilterValue(month);
            }
        });
    }

    /**
     * Months are added in order, so each position equals the month minus one.
     */
    private List<Integer> getMonthList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Clears mListener before posting, so the fragment no longer holds the listener after a
     * selection. The drawer close runs on the main thread 100 ms after the post, and the host must
     * be an AddOrEditTheCarActivity.
     */
    private void callBackFilterValue(int mIndex) {

        mListener = null;
        SelectYearMonthEntity entity = new SelectYearMonthEntity();
        entity.setmMonth(mIndex);
        entity.setmYear(mYearId);
        FenrivoBus.getDefault().post("SelectMonthYear", entity);

        final Observable<Long> timer = Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());

        timer.subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                ((AddOrEditTheCarActivity) getActivity()).closeDrawers();
            }
        });
    }

    /**
     * Re-reads month and year on every visibility change. The adapter exists only after the view
     * is built, so the highlight is refreshed only then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mMonthId = mListener.readData(PublishListener.TAG_MONTH);
        mYearId = mListener.readData(PublishListener.TAG_YEAR);
        if (mSelectFactoryLifeTimeAdatper != null) {
            mSelectFactoryLifeTimeAdatper.setCurrentSelectedIndex(mMonthId);
            mSelectFactoryLifeTimeAdatper.notifyDataSetChanged();
        }
    }

    /**
     * Packs the month and year read back in onCreateView. A missing key there defaults to 0.
     */
    public static Bundle buildBundle(int monthId, int yearId) {

        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_EXTER_MONTHID, monthId);
        bundle.putInt(INTENT_EXTRA_YEARID, yearId);
        return bundle;
    }

}
