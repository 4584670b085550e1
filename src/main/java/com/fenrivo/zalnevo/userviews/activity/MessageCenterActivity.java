/*
 * Shows the message center as a pull-to-refresh list, seeded from MessageCenterController's cache
 * and refreshed from the server half a second after creation. Tapping a message marks it read and
 * opens a car detail or forum thread page. A refresh replaces the whole adapter list on the UI
 * thread, and an empty result installs an empty-state view. Leaving through the toolbar or Back
 * saves the displayed list, read flags included, through the controller. It then either goes back
 * normally or asks for the home screen to be relaunched. Once per app version it checks whether
 * notifications are enabled and, if they are not, offers a dialog that leads to the settings.
 */
package com.fenrivo.zalnevo.userviews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.activity.BaseNormalActivity;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.ActivityBackUtil;
import fenrivo.sdk.utils.TimeUtils;
import fenrivo.sdk.utils.VersionUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.IntentStartActivityData;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.userviews.MessageCenterController;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.userviews.adapter.MessageCenterAdapter;
import com.fenrivo.zalnevo.userviews.entity.MessageItemEntity;
import com.fenrivo.zalnevo.userviews.entity.NormalMessageItemEntity;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseNormalActivity {
    /**
     * When the extra is absent it defaults to false, which makes finishPage relaunch the home
     * screen instead of going back.
     */
    private static final String IS_FROM_MAIN="isFromMainPage";
    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;
    private List<MessageItemEntity> mDataList;
    private MessageCenterAdapter mAdapter;
    private LinearLayout mLlemptyViewGroup;
    private boolean isFromMainPage=false;
    public static Intent buildIntent(Context context, boolean isFromMainPage){
        Intent intent=new Intent(context,MessageCenterActivity.class);
        intent.putExtra(IS_FROM_MAIN,isFromMainPage);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initTitleBar(R.string.t_message_center);
        // Navigation goes through finishPage so the toolbar saves state the same way Back does.
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        isFromMainPage=getIntent().getBooleanExtra(IS_FROM_MAIN,false);

        mSpringView=findViewById(R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        mRecycleView = findViewById(R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // addAll copies references, so the adapter owns its own list but shares entity objects
        // with the controller's cache.
        mDataList=new ArrayList<>();
        mDataList.addAll(MessageCenterController.getInst().getCachedList());
        mAdapter=new MessageCenterAdapter(this,mDataList);
        mRecycleView.setAdapter(mAdapter);
        mLlemptyViewGroup = findViewById(R.id.ll_empty_view_group);
        setListener();
        // After 500 ms the header refresh fires onRefresh, which calls loadDataFromServer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.callFresh();
            }
        },500);
        // Holds the last version code for which the check ran. With a stored 0 and a current
        // version of 42, the check runs and 42 is saved. Because the tag is written before the
        // check, the dialog appears at most once per version even if the user cancels.
        int tag=SharedPrefUtil.Companion.getInst().getInt("NOTIFICATION_CHECK_TAG",0);

        if (tag<VersionUtils.getAppVersionCode(this)){
            SharedPrefUtil.Companion.getInst().putInt("NOTIFICATION_CHECK_TAG",VersionUtils.getAppVersionCode(this));
            boolean isEnable= TbbPermissionUtil.isNotificationEnabled(this);
            if(!isEnable){
                showPortaitMenu();
            }
        }
    }

    private void initData(){
        for (int i=0;i<10;i++){
            MessageItemEntity entity=new MessageItemEntity(MessageItemEntity.TYPE_NORMAL,
                    i*1000+"",
                    "1000000000",
                    "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1533712982&di=5c6eee6208581ccd146eb4851201f74f&imgtype=jpg&er=1&src=http%3A%2F%2Fcdn.iciba.com%2Fnews%2F2017%2F0307%2F20170307110151879.jpg");
            NormalMessageItemEntity itemEntity=new NormalMessageItemEntity("title + "+i,
                    "content "+i,"http://www.baidu.com");
            entity.setData(itemEntity);
            mDataList.add(entity);
        }
        mAdapter.notifyDataSetChanged();
    }
    private void setListener(){
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadDataFromServer();
            }

            @Override
            public void onLoadmore() {
            }
        });
        mAdapter.setMsgItemClickListener(new MessageCenterAdapter.MsgItemClickListener() {
            @Override
            public void onMsgItemClick(int position, MessageItemEntity entity) {
                // Items without a URL ignore taps and stay unread.
                if (entity==null|| TextUtils.isEmpty(entity.getMsgUrl()))return;
                // The flag is set on an entity shared with the controller's list and is persisted
                // only when finishPage saves mDataList.
                entity.setRead(true);
                mAdapter.notifyDataSetChanged();
                mAdapter.notifyItemChanged(position);
                //埋点
                SensorsEventKey.E59EventKey(MessageCenterActivity.this, entity.getMsgTitle(), TimeUtils.getFormatTime(Long.parseLong(entity.getMsgTime()) * 1000l, "yyyy/MM/dd HH:mm"));

                SensorsEventKey.E60EventKey(MessageCenterActivity.this, entity.getMsgTitle(), "消息中心", "链接", entity.getMsgUrl());
                // For TYPE_EQUIPMENT, data must be an EquipmentRecordListEntity. Other types route by URL:
                // "eqId=" opens car detail with id 0, and anything else opens a thread.
                if (entity.getType() == MessageItemEntity.TYPE_EQUIPMENT){

                    EquipmentRecordListEntity entity1 =(EquipmentRecordListEntity) entity.getData();
                    startActivity(CarDetailActivity.buildIntentNoHistory(MessageCenterActivity.this,entity1.getEqId(),entity1.getDetailUrl()));
                }else {
                    if (entity.getMsgUrl().contains("eqId=")) {
                        startActivity(CarDetailActivity.buildIntentNoHistory(MessageCenterActivity.this,0,entity.getMsgUrl()));
                    } else {
                        startActivity(BbsThreadDetailActivity.buildIntent(MessageCenterActivity.this,entity.getMsgUrl()));

                    }
                }
            }
        });
    }

    /**
     * 设置空页面 Empty View
     * @param recyclerView
     */
    public void setEmptyView(final FenrivoRecycleView recyclerView, final LinearLayout vEmptyViewGroup, int icon, int text) {
        // The empty view is built only once; later empty results reuse it.
        if (recyclerView.getEmptyView() != null) {
            return;
        }
        View mEmptyView = LayoutInflater.from(MessageCenterActivity.this)
                .inflate(R.layout.view_public_empty, null, false);
        ImageView emptyIcon = (ImageView) mEmptyView.findViewById(R.id.empty_icon);
        TextView emptyContent = (TextView) mEmptyView.findViewById(R.id.empty_content);
        TextView emptySmallContent = (TextView) mEmptyView.findViewById(R.id.empty_small_content);
        emptyIcon.setImageResource(icon);
        emptyContent.setText(text);
        // The secondary line is always blank on this screen.
        emptySmallContent.setText("");
        vEmptyViewGroup.removeAllViews();
        vEmptyViewGroup.addView(mEmptyView);
        // The group, now holding the inflated layout, is handed to the recycler view as its empty
        // view.
        recyclerView.setEmptyView(vEmptyViewGroup);
    }

    public void loadDataFromServer(){
        MessageCenterController.getInst().loadDataFromServer(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(final int nRetCode, final int retExtra, final Object data) {
                // Adapter and header updates are posted to the UI thread whatever thread the
                // callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the current list stays as it is; the header is finished on
                        // both paths so it does not keep spinning.
                        if (nRetCode==0){
                            mDataList.clear();
                            // data is the controller's merged list, copied into the adapter's
                            // list.
                            mDataList.addAll((List)data);
                            if (mDataList.isEmpty()){
                                setEmptyView(mRecycleView, mLlemptyViewGroup, R.mipmap.t_msg_center_empty, R.string.t_message_center_empty);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        mSpringView.onFinishFreshAndLoad();
                    }
                });

            }
        });
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    private void finishPage(){
        // Replaces the controller's saved copy with what is on screen, including read flags set by
        // taps.
        MessageCenterController.getInst().saveArray(mDataList);
        if (isFromMainPage){
            ActivityBackUtil.back(MessageCenterActivity.this);
        }else {
            // Builds a launcher intent and posts it on the bus under "IntentStartActivity" for a
            // subscriber to start, then closes this screen.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            IntentStartActivityData intentStartActivityData = new IntentStartActivityData("HomeActivitIntent", intent);
            FenrivoBus.getDefault().post("IntentStartActivity", intentStartActivityData);
            finish();
        }

    }

    private void showPortaitMenu(){
        SensorsEventKey.E4EventKey(this, "消息通知", "提示框");
        final MyTipDialog dialog=new MyTipDialog(this,R.layout.dialog_choose);
        dialog.setTitleText("温馨提示");
        dialog.setText(this.getString(R.string.t_notification_notice),"去打开",this.getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                SensorsEventKey.E4EventKey(MessageCenterActivity.this, "消息通知", "去打开");

                // The positive button opens the notification settings through TbbPermissionUtil.
                TbbPermissionUtil.toNotificationSetting(MessageCenterActivity.this);
            }

            @Override
            public void onNegativeClick() {
                // Cancel only logs the event; the version tag is already saved, so there is no
                // further prompt until the version code rises.
                SensorsEventKey.E4EventKey(MessageCenterActivity.this, "消息通知", "取消");

            }
        });
        dialog.show();
    }
}
