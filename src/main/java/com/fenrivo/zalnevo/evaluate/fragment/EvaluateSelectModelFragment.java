/*
 * Model picker for the brand named in its arguments, shown inside EvaluateActivity's drawer and
 * reusing the brand picker's layout. Unlike the brand picker, it loads nothing in onCreateView.
 * Each time it becomes visible, setUserVisibleHint rereads the brand and model ids, creates a
 * fresh EvaluatePrepositionEntity and reloads that brand's models on a background thread. When
 * models arrive, onDataRead installs a new adapter with the current model id selected. Tapping a
 * model highlights it, posts a DictModel with its id and name on BUS_SELECT_MODEL_TAG, and closes
 * the drawer 200 ms later.
 */
package com.fenrivo.zalnevo.evaluate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.entity.DictModel;
import com.fenrivo.zalnevo.entity.EvaluatePrepositionEntity;
import com.fenrivo.zalnevo.evaluate.activity.EvaluateActivity;
import com.fenrivo.zalnevo.evaluate.adapter.EvaluateSelectModelAdapter;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.EvaluateModelEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择型号
 */
public class EvaluateSelectModelFragment extends Fragment implements View.OnTouchListener {
    TextView mTvTitle;
    RelativeLayout mBrandByToolbar;
    /**
     * Argument keys written by buildBundle and read in setUserVisibleHint.
     */
    public static final String INTENT_EXTER_MODELID = "ModelId";
    public static final String INTENT_EXTER_MODEL_NAME = "ModelName";
    public static final String INTENT_EXTER_BRANDID = "BrandId";
    /**
     * Subscribers of this tag receive a DictModel holding the chosen model's id and name.
     */
    public static final String BUS_SELECT_MODEL_TAG = "BusSelectModelTag";
    private FenrivoRecycleView mRecycleView;
    private EvaluateSelectModelAdapter mAdapter;
    private EvaluatePrepositionEntity mEntity;

    private String mBrandId;
    private String mModelId;

    private EvaluateActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as the brand picker; only the title, set in initView, differs.
        View rootView = inflater.inflate(R.layout.fragment_evaluate_select_brand, null);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mBrandByToolbar = (RelativeLayout) rootView.findViewById(R.id.province_by_toolbar);
        rootView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back posts this class's simple name on "busBack" and leaves navigation to
                // whoever subscribes.
                FenrivoBus.getDefault().post("busBack", EvaluateSelectModelFragment.class.getSimpleName());
            }
        });
        initView(rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The brand id has no default. It must be a numeric string because onLoadData parses
            // it on the background thread, where a null or non-numeric value throws.
            mBrandId = getArguments().getString(INTENT_EXTER_BRANDID);
            mModelId = getArguments().getString(INTENT_EXTER_MODELID);
            if (mModelId == null) {
                mModelId = "0";
            }
            // A new entity and a reload on every switch to visible make a changed brand id show
            // that brand's models.
            mEntity = new EvaluatePrepositionEntity();
            onLoadData();
        }
    }

    private void initView(View view) {
        // The host must be an EvaluateActivity, because callBackValue calls its closeDrawers.
        mActivity = (EvaluateActivity) getActivity();
        mTvTitle.setText(getString(R.string.title_selection_equipment));
        // The toolbar consumes every touch through onTouch, so touches on it do not reach views
        // beneath it.
        mBrandByToolbar.setOnTouchListener(this);
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void onLoadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result leaves any earlier adapter in place, so rows from a
                // previous brand stay on screen.
                final List<EvaluateModelEntity> cateGoryList = mEntity.getModelsList(Integer.parseInt(mBrandId));
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cateGoryList != null && !cateGoryList.isEmpty()) {
                            onDataRead(cateGoryList);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 数据加载完成后调用
     *
     * @param list
     */
    private void onDataRead(List<EvaluateModelEntity> list) {
        // mModelId must be numeric.
        mAdapter = new EvaluateSelectModelAdapter(getActivity(), list);
        mAdapter.setCurrentSelectedId(Integer.parseInt(mModelId));
        mRecycleView.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EvaluateModelEntity>() {
            @Override
            public void onItemClick(View itemView, int position, EvaluateModelEntity itemData) {
                // mid must be a numeric string, or parseInt throws.
                int midInt = Integer.parseInt(itemData.getMid());
                mAdapter.setCurrentSelectedId(midInt);
                mAdapter.notifyDataSetChanged();
                callBackValue(midInt, itemData.getModelName());
            }
        });
    }

    /**
     * 回传所选的型号ID
     *
     * @param modelId 型号ID
     */
    public void callBackValue(int modelId, String modelName) {
        // The bus payload carries the chosen model's id and name.
        DictModel dict = new DictModel();
        dict.setId(modelId);
        dict.setName(modelName);
        FenrivoBus.getDefault().post(BUS_SELECT_MODEL_TAG, dict);
        // The selection is posted first, and closeDrawers runs 200 ms later on the main thread.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mActivity.closeDrawers();
            }
        });
    }

    /**
     * Writes the brand id, model id and model name under the argument keys above.
     */
    public static Bundle buildBundle(String brandId, String modelId, String modelName) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTER_BRANDID, brandId);
        bundle.putString(INTENT_EXTER_MODELID, modelId);
        bundle.putString(INTENT_EXTER_MODEL_NAME, modelName);
        return bundle;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the event. Only the toolbar is given this listener.
        return true;
    }
}
