package com.fenrivo.zalnevo.activity.bbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiGetJobInfoThreadTypeOption;
import com.fenrivo.zalnevo.api.bbs.BbsUserApiGetThreadTypeOption;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BbsJobInfoThreadTypeOptionEntity;
import com.zalnevo.generator.entity.BbsThreadTypeOptionEntity;

import java.util.Collections;
import java.util.List;

/**
 * 求职（分类 72）/招聘（分类 56）选项页的基类：一个列表，选项先读本地缓存，没有时向论坛请求并存下，
 * 再交给子类 onReadJobData / onReadJobInfoData。子类在调用 super.onCreateView 之前设好 fromChannel。
 */
public abstract class BaseTypeOptionSeletFragment extends Fragment {

    public static final int CHANNEL_JOB_INFO = 56;

    protected FenrivoRecycleView mFenrivoRecycleView;
    protected int fromChannel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_job_sub, null);
        mFenrivoRecycleView = (FenrivoRecycleView) view.findViewById(R.id.cr_recycleview);
        mFenrivoRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (fromChannel == CHANNEL_JOB_INFO) {
            readJobInfoOptions();
        } else {
            readJobOptions();
        }
        return view;
    }

    private void readJobOptions() {
        List<BbsThreadTypeOptionEntity> cached = MainApp.getDaoSession().getBbsThreadTypeOptionEntityDao().loadAll();
        if (!cached.isEmpty()) {
            onReadJobData(cached);
            return;
        }
        ZalneVoHttpClient.execute(new BbsUserApiGetThreadTypeOption(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    BbsThreadTypeOptionEntity entity = ((BbsUserApiGetThreadTypeOption.BbsUserApiGetThreadTypeOptionResponse) response).mBbsThreadTypeOptionEntity;
                    MainApp.getDaoSession().getBbsThreadTypeOptionEntityDao().insertOrReplace(entity);
                    onReadJobData(Collections.singletonList(entity));
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    private void readJobInfoOptions() {
        List<BbsJobInfoThreadTypeOptionEntity> cached = MainApp.getDaoSession().getBbsJobInfoThreadTypeOptionEntityDao().loadAll();
        if (!cached.isEmpty()) {
            onReadJobInfoData(cached);
            return;
        }
        ZalneVoHttpClient.execute(new BbsUserApiGetJobInfoThreadTypeOption(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    BbsJobInfoThreadTypeOptionEntity entity = ((BbsUserApiGetJobInfoThreadTypeOption.BbsUserApiGetJobInfoThreadTypeOptionResponse) response).mBbsJobInfoThreadTypeOptionEntity;
                    MainApp.getDaoSession().getBbsJobInfoThreadTypeOptionEntityDao().insertOrReplace(entity);
                    onReadJobInfoData(Collections.singletonList(entity));
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    protected abstract void onReadJobData(List<BbsThreadTypeOptionEntity> bbsThreadTypeOptionEntities);

    protected abstract void onReadJobInfoData(List<BbsJobInfoThreadTypeOptionEntity> bbsJobInfoThreadTypeOptionEntities);
}
