/*
 * Lets the user pick a brand. The brand list is read from an EvaluatePrepositionEntity on a
 * background thread, then shown with the brand id from the arguments highlighted. When the user
 * taps a brand, its id and name are posted as a KeyValueParcelable under the select-brand tag.
 * About 200 ms later the host EvaluateActivity's selection panel is closed. The selected id and
 * name are read again from the arguments each time the fragment becomes visible.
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
import com.fenrivo.zalnevo.adapter.EvaluateSelectBrandAdapter;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.dao.EvaluatePriceBrandEntity;
import com.fenrivo.zalnevo.entity.EvaluatePrepositionEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValueParcelable;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EvaluateSelectBrandFragment extends Fragment implements View.OnTouchListener {


    private FenrivoRecycleView recycleView;
    private EvaluateSelectBrandAdapter adapter;
    private EvaluateActivity activity;
    private String selectedBrand;
    public static final String BRAND_NAME = "BrandName";
    /**
     * Intent Tag
     */
    public static final String BRAND_ID = "BrandId";
    public static final String BUS_SELECT_BRAND_TAG = "BusSelectBrandTag";

    private EvaluatePrepositionEntity prepositionEntity;

    private String brandId;
    private String brandName;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.province_by_toolbar)
    RelativeLayout mBrandByToolbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate_select_brand, null);
        ButterKnife.bind(this, view);
        // prepositionEntity must exist before loadBrands reads from it on the worker thread.
        prepositionEntity = new EvaluatePrepositionEntity();
        initViews(view);
        // initViews must run first, because setupAdapter attaches the adapter to recycleView.
        loadBrands();
        return view;
    }

    private void initViews(View view) {
        mTvTitle.setText(getString(R.string.title_selection_brand));
        mBrandByToolbar.setOnTouchListener(this);
        // The cast requires an EvaluateActivity host; onBrandSelected uses this reference to close
        // the panel.
        activity = (EvaluateActivity) getActivity();
        recycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Arguments must be present; a missing id or name becomes "0".
            brandId = getArguments().getString(BRAND_ID);
            if (brandId == null) {
                brandId = "0";
            }
            brandName = getArguments().getString(BRAND_NAME);
            if (brandName == null) {
                brandName = "0";
            }
            if (adapter != null && brandId != "0") {
                // The id must be numeric, otherwise parseInt throws NumberFormatException.
                adapter.setSelectedValue(Integer.parseInt(brandId));
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static Bundle newArguments(String brandId, String brandName) {
        Bundle bundle = new Bundle();
        bundle.putString(BRAND_ID, brandId);
        bundle.putString(BRAND_NAME, brandName);
        return bundle;
    }

    private void loadBrands() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getBrandList runs on the worker thread, off the main thread.
                final List<EvaluatePriceBrandEntity> list = prepositionEntity.getBrandList();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty list creates no adapter, so nothing can be selected
                            // or tapped.
                            if (list != null && !list.isEmpty()) {
                                setupAdapter(list);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void setupAdapter(List<EvaluatePriceBrandEntity> list) {
        adapter = new EvaluateSelectBrandAdapter(getActivity(), list);
        // brandId stays null until setUserVisibleHint(true) has run; in that case no selection is
        // set here.
        if (brandId != null) {
            adapter.setSelectedValue(Integer.parseInt(brandId));
        }
        recycleView.setAdapter(adapter);
        setupItemClickListener();
    }


    private void setupItemClickListener() {
        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EvaluatePriceBrandEntity>() {
            @Override
            public void onItemClick(View view, int position, EvaluatePriceBrandEntity data) {
                // The brand's bid must parse as an int; the parsed value is used both for the
                // highlight and as the bus key.
                int key = Integer.parseInt(data.getBid());
                adapter.setSelectedValue(key);
                adapter.notifyDataSetChanged();
                onBrandSelected(key, data.getBrandName());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts and ends by class name, paired between onResume and onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @OnClick(R.id.tv_back)
    public void onBackClick() {
        // The payload is this fragment's simple class name.
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Always returning true means the toolbar consumes every touch.
        return true;
    }

    public void onBrandSelected(int brandId, String brandName) {
        KeyValueParcelable parcelable = new KeyValueParcelable();
        parcelable.setKey(brandId);
        parcelable.setValue(brandName);
        // The literal equals BUS_SELECT_BRAND_TAG; the payload carries the int id as key and the
        // name as value.
        FenrivoBus.getDefault().post("BusSelectBrandTag", parcelable);
        // A single emission after 200 ms on the main thread triggers closeSelectPanel.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        activity.closeSelectPanel();
                    }
                });
    }
}
