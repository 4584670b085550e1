/*
 * Shows a list of provinces inside a drawer of EvaluateActivity and reports the one the user
 * picks. onCreateView reads the previously selected id from the arguments, builds the toolbar and
 * list, then loads the province list on a worker thread. That thread hands the list back to the UI
 * thread, which creates the adapter with the current selection and only then attaches the click
 * listener. A click posts the id and name on the bus and closes the drawers 200 ms later.
 */
package com.fenrivo.zalnevo.evaluate.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.fenrivo.zalnevo.evaluate.adapter.EvaluateSelectWorkAreaAdapter;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.EvaluatePriceProvinceDictEntity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 功能描述：评估页选择作业地区
 */

public class EvaluateSelectWorkAreaFragment extends Fragment implements View.OnTouchListener {

    /**
     * The same key is used for the fragment arguments written by buildBundle and read in
     * onCreateView, and for the result intent extra.
     */
    public static final String INTENT_EXTER_WORKAREAID = "WorkAreaId";
    /**
     * Bus tag for the selected id and name pair, so subscribers must listen under this exact
     * string.
     */
    public static final String BUS_SELECT_WORKAREA_TAG  = "BusSelectWorkAreaTag";
    public static final String INTENT_EXTER_WORKAREA_NAME = "WorkAreaName";




    /**
     * 顶部标题栏
     */
    RelativeLayout mBrandByToolbar;
    TextView mTvTitle;

    /**
     * 地区列表
     */
    private FenrivoRecycleView mRecycleView;
    /**
     * 地区列表adapter
     */
    private EvaluateSelectWorkAreaAdapter mAdapter;
    /**
     * 从上游页面传递过来的id
     */
    private int mBrandId;

    /**
     * Set by casting the host in initView, so this fragment must be attached to an
     * EvaluateActivity; callBackValue uses it to close the drawers.
     */
    private EvaluateActivity mActivity;

    /**
     * 重新评估设备预置参数信息
     */
    private EvaluatePrepositionEntity mEntity;


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_evaluate_select_brand, null);
        mTvTitle = (TextView)mRoot.findViewById(R.id.tv_title);
        mBrandByToolbar = (RelativeLayout)mRoot.findViewById(R.id.province_by_toolbar);
        mRoot.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts this class's simple name under "busBack", so the receiver can tell which
                // page asked to go back.
                FenrivoBus.getDefault().post("busBack", EvaluateSelectWorkAreaFragment.this.getClass().getSimpleName());
            }
        });
        // getArguments() must not be null, so create the fragment with buildBundle; a missing key
        // gives 0 as the selected id.
        mBrandId = getArguments().getInt(EvaluateSelectWorkAreaFragment.INTENT_EXTER_WORKAREAID,0);

        mEntity = new EvaluatePrepositionEntity();
        initView(mRoot);
        onLoadData();
        return mRoot;
    }

    private void initView(View mRoot) {
        mActivity = (EvaluateActivity)getActivity();
        mTvTitle.setText( getString(R.string.all_province));
        mBrandByToolbar.setOnTouchListener(this);//解决底部view穿透
        mRecycleView = (FenrivoRecycleView)mRoot.findViewById(R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void onLoadData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is read off the main thread; the host is checked afterwards because it
                // may have gone while the read ran.
                final List<EvaluatePriceProvinceDictEntity> cateGoryList = mEntity.getEvaluatePriceProvinCeDictList();
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a null or empty list no adapter is set, so the list stays blank and
                        // initListener never runs.
                        if(cateGoryList==null||cateGoryList.isEmpty()){
                            return;
                        }
                        onDataRead(cateGoryList);
                    }
                });
            }
        }).start();
    }
    private void onDataRead(List<EvaluatePriceProvinceDictEntity> cateGoryList) {
        mAdapter = new EvaluateSelectWorkAreaAdapter(getActivity(),cateGoryList);
        //设置当前选中的地区 id
        mAdapter.setCurrentSelectedId(mBrandId);
        mRecycleView.setAdapter(mAdapter);
        // This must run after mAdapter is assigned, which is why the listener is not registered in
        // initView.
        initListener();
    }

    /**
     * 功能描述：
     * 点击地区后回传选中结果，并延时关闭抽屉页
     */
    private void initListener() {
        //select workArea
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EvaluatePriceProvinceDictEntity>() {
            @Override
            public void onItemClick(View view, int position, EvaluatePriceProvinceDictEntity data) {
                // The pid string must be numeric, or parseInt throws NumberFormatException.
                final int workAreaId = Integer.parseInt(data.getPid());
                // For example, pid "12" becomes 12; notifyDataSetChanged redraws every row, so the
                // old highlight is cleared and the new one shown.
                mAdapter.setCurrentSelectedId(workAreaId);
                mAdapter.notifyDataSetChanged();
                callBackValue(workAreaId,data.getName()); //选中地区
            }
        });
    }

    /**
     * 选中地区
     * @param id
     */
    private void selectEquipmentCategory(int id,String workAreaName ){
        Intent intent = new Intent();
        intent.putExtra(EvaluateSelectWorkAreaFragment.INTENT_EXTER_WORKAREAID, id);
        intent.putExtra(EvaluateSelectWorkAreaFragment.INTENT_EXTER_WORKAREA_NAME, workAreaName);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 选中地区
     * @param id
     */
    public void callBackValue(int id,String workAreaName){
        KeyValueParcelable keyValueParcelable = new KeyValueParcelable();
        keyValueParcelable.setKey(id);
        keyValueParcelable.setValue(workAreaName);
        FenrivoBus.getDefault().post(BUS_SELECT_WORKAREA_TAG, keyValueParcelable);
        // The bus post happens first, and the 200 ms timer on the main thread then closes the
        // drawers.
        Observable.timer(200, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mActivity.closeDrawers();
                    }
                });
    }

    /**
     * Builds the arguments that onCreateView reads for the initial selection.
     */
    public static Bundle buildBundle(int brandId){
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_EXTER_WORKAREAID, brandId);
        return bundle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the toolbar, so the touches do not reach the
        // views beneath it.
        return true;
    }
}
