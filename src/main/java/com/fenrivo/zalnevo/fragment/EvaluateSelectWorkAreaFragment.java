/*
 * Shows the full province list and reports the province the user picks over the event bus.
 * onCreateView inflates the layout, binds the title and toolbar, reads the preset work-area id
 * from the arguments and starts loading at once. The provinces are read on a new background thread
 * and passed to the UI thread, which builds the adapter and registers the click handler. A click
 * posts the id and name as a KeyValueParcelable under BUS_SELECT_WORK_AREA_TAG, and 200 ms later
 * calls the activity's k.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.EvaluateActivity;
import com.fenrivo.zalnevo.adapter.EvaluateSelectWorkAreaAdapter;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.dao.EvaluatePriceProvinceDictEntity;
import com.fenrivo.zalnevo.entity.EvaluatePrepositionEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EvaluateSelectWorkAreaFragment extends Fragment implements View.OnTouchListener {

    /**
     * createArguments writes only the id key. WORK_AREA_NAME_KEY is used just as an Intent extra
     * name in finishWithResult.
     */
    public static final String WORK_AREA_ID_KEY = "WorkAreaId";
    public static final String WORK_AREA_NAME_KEY = "WorkAreaName";

    /**
     * onProvinceSelected posts the picked id and name on the bus under this tag.
     */
    public static final String BUS_SELECT_WORK_AREA_TAG = "BusSelectWorkAreaTag";

    private int workAreaId;
    private EvaluatePrepositionEntity prepositionEntity;

    private EvaluateActivity activity;

    private FenrivoRecycleView recyclerView;
    private EvaluateSelectWorkAreaAdapter adapter;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.province_by_toolbar)
    RelativeLayout mBrandByToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate_select_brand, null);

        ButterKnife.bind(this, view);

        // getInt returns 0 when the key is absent, and this value is what f receives in
        // showProvinces.
        workAreaId = getArguments().getInt(WORK_AREA_ID_KEY, 0);
        // The entity must exist before loadProvinces starts its thread, because that thread reads
        // it.
        prepositionEntity = new EvaluatePrepositionEntity();

        initView(view);

        // Unlike the model screen, loading starts as soon as the view is created, not when the
        // page becomes visible.
        loadProvinces();
        return view;
    }

    private void initView(View view){
        activity = (EvaluateActivity) getActivity();
        mTvTitle.setText(getString(R.string.all_province));
        mBrandByToolbar.setOnTouchListener(this);

        recyclerView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void loadProvinces(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the whole province list on a new thread, with no filter.
                final List<EvaluatePriceProvinceDictEntity> provinces = prepositionEntity.getEvaluatePriceProvinCeDictList();
                // If the fragment lost its activity, or the activity is finishing, the list is
                // dropped and no views are touched.
                if (getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list sets no adapter, so the page stays empty.
                        if (provinces!=null&&!provinces.isEmpty()) {
                            showProvinces(provinces);
                        }
                    }
                });
            }
        }).start();
    }
    private void showProvinces(List<EvaluatePriceProvinceDictEntity> provinces){
        adapter = new EvaluateSelectWorkAreaAdapter(getActivity(), provinces);
        // The preset id from the arguments goes to f before the adapter is attached.
        adapter.f(workAreaId);

        recyclerView.setAdapter(adapter);
        setAdapterClickListener();
    }

    private void setAdapterClickListener(){
        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EvaluatePriceProvinceDictEntity>() {
            @Override
            public void onItemClick(View v, int position, EvaluatePriceProvinceDictEntity data) {
                // The pid string is parsed to int, for example "11" becomes 11. A non-numeric pid
                // throws NumberFormatException.
                int provinceId = Integer.parseInt(data.getPid());
                adapter.f(provinceId);
                adapter.f();
                onProvinceSelected(provinceId, data.getName());
            }
        });
    }
    private void finishWithResult(int provinceId, String provinceName){
        Intent intent = new Intent();
        intent.putExtra(WORK_AREA_ID_KEY, provinceId);
        intent.putExtra(WORK_AREA_NAME_KEY, provinceName);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void onProvinceSelected(int provinceId, String provinceName){

        // The key holds the numeric province id and the value holds its display name.
        KeyValueParcelable pair = new KeyValueParcelable();
        pair.setKey(provinceId);
        pair.setValue(provinceName);
        FenrivoBus.getDefault().post(BUS_SELECT_WORK_AREA_TAG, pair);

        // The activity's k runs on the main thread 200 ms after the post.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                activity.k();
            }
        });
    }

    /**
     * Stores the id as an int, which onCreateView reads back with a default of 0.
     */
    public static Bundle createArguments(int workAreaId){
        Bundle bundle = new Bundle();
        bundle.putInt(WORK_AREA_ID_KEY, workAreaId);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
    @OnClick(R.id.tv_back)
    public void onBackClick() {
        // Only posts this class's simple name under "busBack". The back press itself is not
        // handled here.
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //让ToolBar下的View屏蔽下面的Touch事件
        return true;
    }
}
