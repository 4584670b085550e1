/*
 * Brand picker shown inside EvaluateActivity's drawer. onCreateView wires the toolbar and loads
 * brands from EvaluatePrepositionEntity on a background thread; on the UI thread, onDataRead
 * builds the adapter with the argument brand id marked as selected. Each time the fragment becomes
 * visible, setUserVisibleHint rereads the id and name from the arguments that buildBundle
 * supplies, and updates the highlight if the adapter exists. Tapping a brand highlights it, posts
 * its id and name on BUS_SELECT_BRAND_TAG, and closes the drawer 200 ms later.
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
import com.fenrivo.zalnevo.entity.EvaluatePrepositionEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.fenrivo.zalnevo.evaluate.activity.EvaluateActivity;
import com.fenrivo.zalnevo.evaluate.adapter.EvaluateSelectBrandAdapter;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.EvaluatePriceBrandEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 选择品牌
 */
public class EvaluateSelectBrandFragment extends Fragment implements View.OnTouchListener {
    /**
     * Argument keys written by buildBundle and read in setUserVisibleHint.
     */
    public static final String INTENT_EXTER_BRANDID = "BrandId";
    public static final String INTENT_EXTER_BRAND_NAME = "BrandName";
    /**
     * Subscribers of this tag receive a KeyValueParcelable whose key is the brand id and whose
     * value is the brand name.
     */
    public static final String BUS_SELECT_BRAND_TAG = "BusSelectBrandTag";
    TextView mTvTitle;
    RelativeLayout mBrandByToolbar;
    private FenrivoRecycleView mRecycleView;
    private EvaluateSelectBrandAdapter mAdapter;
    private EvaluatePrepositionEntity mBrandEntity;
    private String mBrandId;
    private String mAttributeName;
    private String mBrandName;
    private EvaluateActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_evaluate_select_brand, null);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mBrandByToolbar = (RelativeLayout) rootView.findViewById(R.id.province_by_toolbar);
        rootView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back posts this class's simple name on "busBack" and leaves navigation to
                // whoever subscribes.
                FenrivoBus.getDefault().post("busBack", EvaluateSelectBrandFragment.this.getClass().getSimpleName());
            }
        });
        mBrandEntity = new EvaluatePrepositionEntity();
        initView(rootView);
        onLoadData();
        return rootView;
    }

    private void initView(View view) {
        mTvTitle.setText(getString(R.string.title_selection_brand));
        // The toolbar consumes every touch through onTouch, so touches on it do not reach views
        // beneath it.
        mBrandByToolbar.setOnTouchListener(this);
        // The host must be an EvaluateActivity, because callBackValue later calls its
        // closeDrawers.
        mActivity = (EvaluateActivity) getActivity();

        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // getArguments must not be null here. Missing keys fall back to the string "0".
            mBrandId = getArguments().getString(INTENT_EXTER_BRANDID);
            if (mBrandId == null) {
                mBrandId = "0";
            }

            mBrandName = getArguments().getString(INTENT_EXTER_BRAND_NAME);
            if (mBrandName == null) {
                mBrandName = "0";
            }
            // Until onDataRead has created the adapter there is nothing to update; in that case
            // the selection is applied from mBrandId when the adapter is built.
            if (mAdapter != null && mBrandId != "0") {
                mAdapter.setCurrentSelectedId(Integer.parseInt(mBrandId));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void onLoadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getBrandList runs off the UI thread. A null or empty list leaves the recycle
                // view without an adapter.
                final List<EvaluatePriceBrandEntity> cateGoryList = mBrandEntity.getBrandList();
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
    private void onDataRead(List<EvaluatePriceBrandEntity> list) {
        // A null id falls back to 0.
        mAdapter = new EvaluateSelectBrandAdapter(getActivity(), list);
        mAdapter.setCurrentSelectedId(Integer.parseInt(mBrandId == null ? "0" : mBrandId));
        mRecycleView.setAdapter(mAdapter);
        initListener();
    }


    private void initListener() {
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EvaluatePriceBrandEntity>() {
            @Override
            public void onItemClick(View itemView, int position, EvaluatePriceBrandEntity itemData) {
                // bid must be a numeric string, or parseInt throws.
                int idInt = Integer.parseInt(itemData.getBid());
                mAdapter.setCurrentSelectedId(idInt);
                mAdapter.notifyDataSetChanged();
                callBackValue(idInt, itemData.getBrandName());
            }
        });
    }

    /**
     * 回传所选的品牌id
     *
     * @param brandId 品牌id
     */
    public void callBackValue(int brandId, String brandName) {
        KeyValueParcelable parcelable = new KeyValueParcelable();
        parcelable.setKey(brandId);
        parcelable.setValue(brandName);
        FenrivoBus.getDefault().post(BUS_SELECT_BRAND_TAG, parcelable);
        // The selection is posted first, and closeDrawers runs 200 ms later on the main thread.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mActivity.closeDrawers();
            }
        });
    }

    public static Bundle buildBundle(String brandId, String brandName) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTER_BRANDID, brandId);
        bundle.putString(INTENT_EXTER_BRAND_NAME, brandName);
        return bundle;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the event. Only the toolbar is given this listener.
        return true;
    }
}
