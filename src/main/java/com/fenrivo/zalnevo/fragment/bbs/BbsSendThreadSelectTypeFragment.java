/*
 * Shows the forum sections a user may post to as an expandable two-level list, and opens a posting
 * screen for the chosen subsection. On creation, the cached section rows are read on a worker
 * thread and shown. When the cache is empty or older than 72 hours, a refresh fetches the list
 * from the server for the current user's forum id. A successful fetch rebuilds the list through
 * the same onDataRead step and overwrites the whole cache table in the background. A RESULT_OK
 * from a posting screen closes the hosting activity.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsPublishJobActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSendThreadActivity;
import com.fenrivo.zalnevo.adapter.bbs.BbsSendThreadSelectTypeAdapter;
import com.fenrivo.zalnevo.api.bbs.BbsInfoApiGetSendThreadForums;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.bbs.TypeEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.zalnevo.generator.entity.BbsSendThreadForumEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BbsSendThreadSelectTypeFragment extends Fragment {

    private SpringView mSpringView;
    private ExpandableListView mListView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter's
     * reference stays valid.
     */
    private List<TypeEntity> mList;
    private BbsSendThreadSelectTypeAdapter mAdapter;
    /**
     * Request code used for both posting screens; onActivityResult only reacts to this code.
     */
    private static final int NEW_POST_REQUEST_CODE = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_send_thread_select_type, null);
        // initView must run before loadData, since the cache callback uses mList, mAdapter and
        // mSpringView.
        initView(view);
        loadData();
        return view;
    }

    /**
     * Takes no parameters and returns an empty Bundle; the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    private void initView(View view) {
        mSpringView = (SpringView) view.findViewById(R.id.springview_send_thread_select_type);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mListView = (ExpandableListView) view.findViewById(R.id.expandable_listview);
        // Null removes the default expand/collapse indicator drawn beside each group.
        mListView.setGroupIndicator(null);
        mList = new ArrayList<>();
        mAdapter = new BbsSendThreadSelectTypeAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        initListener();

    }

    private void initListener() {
        // Pull-to-refresh reloads from the server; load-more does nothing because the section list
        // is not paged.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                requestNetWork();
            }

            @Override
            public void onLoadmore() {

            }
        });

        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Groups and children are both TypeEntity objects built in onDataRead; a child
                // carries its group's id as FirstId.
                TypeEntity groupList = (TypeEntity) parent.getExpandableListAdapter().getGroup(groupPosition);
                TypeEntity childList = (TypeEntity) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

                // The group with id 28 goes to the job-posting screen, which takes the child id
                // and its FirstId; every other group goes to the general posting screen with both
                // ids and both names.
                if (groupList.getId() == 28) { // 招聘
                    Intent intent = BbsPublishJobActivity.buildIntent(getActivity(), childList.getId(), childList.getFirstId());
                    startActivityForResult(intent, NEW_POST_REQUEST_CODE);
                } else {
                    Intent intent = BbsSendThreadActivity.buildIntent(getActivity(), groupList.getId(), childList.getId(), groupList.getName(), childList.getName());
                    startActivityForResult(intent, NEW_POST_REQUEST_CODE);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    //读缓存
    private void loadData() {
        // The DAO read runs off the main thread; the activity is checked afterwards because the
        // fragment may have lost it while the query ran.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<BbsSendThreadForumEntity> oldList = MainApp.getDaoSession().getBbsSendThreadForumEntityDao().loadAll();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean dbEmpty = (oldList == null || oldList.isEmpty());
                        boolean outofdate = dbEmpty;
                        if (!dbEmpty) {
                            long now = System.currentTimeMillis();
                            // Age is taken from the first cached row only, since replaceCache
                            // writes all rows together.
                            long createTime = oldList.get(0).getModelCreateTime();
                            long diff = now - createTime;
                            // 259200000 ms is 72 hours. Example: rows written 80 hours ago give a
                            // diff of 288000000, so the cached list is shown and a refresh still
                            // follows.
                            if (diff > 259200000L) {
                                outofdate = true;
                            }
                        }
                        // Stale but non-empty data is shown at once, so the list is filled while
                        // the server request runs.
                        if (!dbEmpty) {
                            onDataRead(oldList);
                        }
                        if (!outofdate) {
                            return;
                        }
                        // The refresh is started through the SpringView after 500 ms instead of
                        // calling requestNetWork directly, so the pull-to-refresh listener above
                        // does the fetch and the header is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSpringView.callFresh();
                            }
                        }, 500);
                    }
                });
            }
        }).start();
    }

    //装载到List
    private void onDataRead(List<BbsSendThreadForumEntity> oldList) {
        if (oldList == null || oldList.isEmpty()) {
            return;
        }
        // A LinkedHashMap keyed by Fid keeps groups in the order their rows arrive.
        Map<Integer, TypeEntity> mMap = new LinkedHashMap<Integer, TypeEntity>();
        for (BbsSendThreadForumEntity item : oldList) {
            // First pass: rows with FirstId and SecondId both 0 become groups.
            if (item.getFirstId().intValue() == 0 && item.getSecondId().intValue() == 0) {
                TypeEntity entity = new TypeEntity();
                entity.setId(item.getFid());
                entity.setName(item.getFName());
                mMap.put(item.getFid(), entity);
            }
        }
        // Second pass, kept separate so a child row listed before its group still finds it. Rows
        // with SecondId 0 whose FirstId names a group become its children; rows with a non-zero
        // SecondId, or whose FirstId matches no group, are dropped. Example: rows (Fid 5, 0, 0)
        // and (Fid 9, 5, 0) give group 5 with one child 9.
        for (BbsSendThreadForumEntity item : oldList) {
            if (mMap.containsKey(item.getFirstId()) && item.getSecondId().intValue() == 0) {
                TypeEntity entity = mMap.get(item.getFirstId());
                TypeEntity childList = new TypeEntity();
                childList.setId(item.getFid());
                childList.setName(item.getFName());
                childList.setFirstId(item.getFirstId());
                // The child list starts as null, so the first child creates it.
                if (entity.getmChildList() == null) {
                    List<TypeEntity> list = new ArrayList<>();
                    list.add(childList);
                    entity.setChildList(list);
                } else {
                    entity.getmChildList().add(childList);
                }
            }
        }

        List<TypeEntity> list = new ArrayList<>();
        for (TypeEntity entity : mMap.values()) {
            list.add(entity);
        }

        // Replacing the contents in place keeps the same list object the adapter was given.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    //读取服务器
    private void requestNetWork() {
        BbsInfoApiGetSendThreadForums api = new BbsInfoApiGetSendThreadForums(ZalneVoGlobalExtend.getInst().getUser().getBbsId());
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The callback may arrive after the activity is gone; then nothing is touched,
                // including the refresh header.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status 0 is success: the list is rebuilt from the response and the cache is
                // replaced with the same rows. Any other status shows the server message and keeps
                // the current list.
                if (response.mStatus == 0) {
                    BbsInfoApiGetSendThreadForums.BbsInfoApiGetSendThreadForumsResponse r = (BbsInfoApiGetSendThreadForums.BbsInfoApiGetSendThreadForumsResponse) response;
                    onDataRead(r.mEntityList);
                    replaceCache(r.mEntityList);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);

                }
                // The refresh header is closed on both success and error.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }


    //存入数据库
    private void replaceCache(final List<BbsSendThreadForumEntity> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole table is deleted before the insert, so the cache holds only the latest
                // server list.
                MainApp.getDaoSession().getBbsSendThreadForumEntityDao().deleteAll();
                MainApp.getDaoSession().getBbsSendThreadForumEntityDao().insertInTx(list);
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from either posting screen finishes the host activity; other results leave
        // this screen open.
        if (requestCode == NEW_POST_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
            }
        }
    }
}
