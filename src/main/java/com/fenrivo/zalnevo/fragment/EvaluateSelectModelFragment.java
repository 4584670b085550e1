/*
 * Shows the equipment models of one brand and reports the model the user picks over the app's
 * event bus. onCreateView inflates the layout, binds the title and toolbar through ButterKnife and
 * prepares the list. Loading waits until setUserVisibleHint reports the fragment becoming visible;
 * it then reads the brand and model ids from the arguments built by createArguments. The models
 * are read on a new background thread and handed to the UI thread, which builds the adapter and
 * attaches a click listener. A click posts the chosen id and name under BUS_SELECT_MODEL_TAG, and
 * 200 ms later calls the activity's k.
 */
package com.fenrivo.zalnevo.fragment;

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
import com.fenrivo.zalnevo.adapter.EvaluateSelectModelAdapter;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.dao.EvaluateModelEntity;
import com.fenrivo.zalnevo.entity.DictModel;
import com.fenrivo.zalnevo.entity.EvaluatePrepositionEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EvaluateSelectModelFragment extends Fragment implements View.OnTouchListener{
    /**
     * These are the argument keys written by createArguments. MODEL_NAME_KEY is stored there, but
     * this fragment reads back only the brand and model ids.
     */
    public static final String BRAND_ID_KEY = "BrandId";
    public static final String MODEL_ID_KEY = "ModelId";
    public static final String MODEL_NAME_KEY = "ModelName";

    /**
     * onModelSelected posts the picked DictModel on the bus under this tag.
     */
    public static final String BUS_SELECT_MODEL_TAG = "BusSelectModelTag";

    private String modelId;
    private String brandId;

    private EvaluateActivity activity;

    private FenrivoRecycleView recyclerView;
    private EvaluateSelectModelAdapter adapter;

    private EvaluatePrepositionEntity prepositionEntity;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.province_by_toolbar)
    RelativeLayout mBrandByToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate_select_brand, null);

        ButterKnife.bind(this, view);

        initView(view);

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){//fragment从不可见到可见
            brandId = getArguments().getString(BRAND_ID_KEY);
            modelId = getArguments().getString(MODEL_ID_KEY);
            // A missing model id becomes "0" so that the Integer.parseInt in showModels has a
            // number to parse. brandId gets no default and is parsed as it is.
            if(modelId==null) {
                modelId = "0";
            }
            // A new entity is made on each change to visible, so the model list is read again
            // every time the page is shown.
            prepositionEntity = new EvaluatePrepositionEntity();
            loadModels();
        }
    }

    private void initView(View view){
        activity = (EvaluateActivity) getActivity();
        mTvTitle.setText(getString(R.string.title_selection_equipment));
        // onTouch consumes the toolbar's touches, so they never reach the list beneath it.
        mBrandByToolbar.setOnTouchListener(this);

        recyclerView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void loadModels(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on the worker thread. brandId must be a decimal integer: "12" reads
                // the models of brand 12, while a non-numeric value makes parseInt throw
                // NumberFormatException.
                final List<EvaluateModelEntity> models = prepositionEntity.getModelsList(Integer.parseInt(brandId));
                // The fragment may have been detached, or its activity closed, while the query
                // ran. In that case the result is dropped and no views are touched.
                if (getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result leaves the list without an adapter, so nothing is
                        // shown.
                        if (models!=null&&!models.isEmpty()) {
                            showModels(models);
                        }
                    }
                });
            }
        }).start();
    }

    private void showModels(List<EvaluateModelEntity> models){
        adapter = new EvaluateSelectModelAdapter(getActivity(), models);
        // Passes the current model id to f before the adapter is attached. With no model id in the
        // arguments, this is 0.
        adapter.f(Integer.parseInt(modelId));
        recyclerView.setAdapter(adapter);
        setAdapterClickListener();
    }

    private void setAdapterClickListener(){
        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EvaluateModelEntity>() {
            @Override
            public void onItemClick(View v, int position, EvaluateModelEntity data) {
                // The clicked entity's mid string is parsed to int. That id goes to f, then f() is
                // called, and then the same id and name are posted.
                int modelId = Integer.parseInt(data.getMid());
                adapter.f(modelId);
                adapter.f();
                onModelSelected(modelId, data.getModelName());
            }
        });
    }
    public void onModelSelected(int id, String name){
        DictModel model = new DictModel();
        model.setId(id);
        model.setName(name);

        FenrivoBus.getDefault().post(BUS_SELECT_MODEL_TAG, model);

        // The activity's k runs on the main thread 200 ms after the bus post, not at once.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                activity.k();
            }
        });
    }

    /**
     * Builds the Bundle that setUserVisibleHint reads. The ids are stored as strings and must
     * parse as integers.
     */
    public static Bundle createArguments(String brandId, String modelId, String modelName){
        Bundle bundle = new Bundle();
        bundle.putString(BRAND_ID_KEY, brandId);
        bundle.putString(MODEL_ID_KEY, modelId);
        bundle.putString(MODEL_NAME_KEY, modelName);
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
        // Posts this class's simple name under the "busBack" tag and does nothing else itself.
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //让ToolBar下的View屏蔽下面的Touch事件
        return true;
    }
}
