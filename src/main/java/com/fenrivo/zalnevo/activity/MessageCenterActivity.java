/*
 * Shows the user's message list. The controller's cached messages appear at once, and half a
 * second later a pull-to-refresh replaces them with the server's list, showing an empty-state view
 * when that list is empty. Tapping a message that has a URL marks it read, records two
 * SensorsEventKey events and opens a car detail page or a forum thread page, chosen by the item's
 * type and URL. Leaving by the back button or the toolbar arrow saves the in-memory list back to
 * the controller and then returns to the previous screen, or to HomeActivity when the page was not
 * opened from the main page. After each rise in the app's version code, the first open prompts the
 * user to enable notifications if they are off.
 */
package com.fenrivo.zalnevo.activity;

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

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.TimeUtils;
import fenrivo.sdk.utils.VersionUtils;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.adapter.MessageCenterAdapter;
import com.fenrivo.zalnevo.entity.messagecenter.MessageItemEntity;
import com.fenrivo.zalnevo.entity.messagecenter.NormalMessageItemEntity;
import com.fenrivo.zalnevo.fragment.controller.MessageCenterController;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.fenrivo.zalnevo.utils.ActivityBackUtil;
import com.fenrivo.zalnevo.utils.NotificationsUtils;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseNormalActivity {

    /**
     * Extra key read in onCreate; when the extra is absent it defaults to false, so finishPage
     * restarts HomeActivity instead of going back.
     */
    private static final String IS_FROM_MAIN = "isFromMainPage";
    /**
     * The same list instance is handed to the adapter in onCreate; later code mutates it in place
     * and then notifies the adapter rather than giving it a new list.
     */
    private List<MessageItemEntity> mDataList;

    private LinearLayout mLlemptyViewGroup;
    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;
    private MessageCenterAdapter mAdapter;
    private boolean isFromMainPage = false;

    /**
     * Factory used by callers to set the flag that decides how finishPage leaves this screen.
     */
    public static Intent buildIntent(Context context, boolean isFromMainPage){
        Intent intent = new Intent(context,MessageCenterActivity.class);
        intent.putExtra(IS_FROM_MAIN,isFromMainPage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Registers this activity through MainApp.regFenriVoBus unless
        // Constants.IS_REJECT_EVENTBUS is set.
        if(!Constants.IS_REJECT_EVENTBUS)
            MainApp.regFenriVoBus(this);
        initTitleBar(R.string.t_message_center);
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });

        isFromMainPage = getIntent().getBooleanExtra(IS_FROM_MAIN,false);

        mSpringView = (SpringView) findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(this, R.mipmap.icon_spring_ali, true));
        mRecycleView = (FenrivoRecycleView)findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        mDataList = new ArrayList<>();
        // Seeds the list from the controller's cache so something shows before the network refresh
        // finishes.
        mDataList.addAll(MessageCenterController.getInst().getCachedList());
        mAdapter = new MessageCenterAdapter(this,mDataList);
        mRecycleView.setAdapter(mAdapter);

        mLlemptyViewGroup = (LinearLayout)findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        setListener();

        // The delayed callFresh starts the SpringView refresh, whose onRefresh listener (set in
        // setListener) calls loadDataFromServer; setListener must run first or the refresh would
        // have no listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.callFresh();
            }
        },500);

        // The stored tag defaults to 0. For example, with version code 57 the check 0 < 57 passes,
        // 57 is stored, and the dialog shows only if notifications are disabled; later opens under
        // 57 skip the check until the version code rises again.
        if(SharedPrefUtil.Companion.getInst().getInt("NOTIFICATION_CHECK_TAG",0) < VersionUtils.getAppVersionCode(this)){
            SharedPrefUtil.Companion.getInst().putInt("NOTIFICATION_CHECK_TAG", VersionUtils.getAppVersionCode(this));
            if(!NotificationsUtils.isNotificationEnabled(this)){
                showPortaitMenu();
            }
        }
    }

    private void initData() {
        // Fills the list with ten type-0 entries whose times are "0", "1000" … "9000", each
        // wrapping a NormalMessageItemEntity, then redraws the adapter.
        for (int i=0;i<10;i++){
            MessageItemEntity messageItemEntity = new MessageItemEntity(0,
                    i*1000+"",
                    "1000000000",
                    "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1533712982&"
                            +"di=5c6eee6208581ccd146eb4851201f74f&imgtype=jpg&er=1&src=http%3A%2F%2F"+
                            "cdn.iciba.com%2Fnews%2F2017%2F0307%2F20170307110151879.jpg");
            NormalMessageItemEntity entity = new NormalMessageItemEntity("title + "+i,"content "+i,"http://www.baidu.com");
            messageItemEntity.setData(entity);
            mDataList.add(messageItemEntity);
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
            public void onMsgItemClick(int position,MessageItemEntity messageItemEntity) {
                // Items with no URL do nothing when tapped, so they are neither marked read nor
                // logged, whatever their type.
                if(messageItemEntity == null || TextUtils.isEmpty(messageItemEntity.getMsgUrl()))
                    return;

                // The read flag lives on the shared list entry, so finishPage's saveArray keeps
                // it.
                messageItemEntity.setRead(true);
                mAdapter.notifyDataSetChanged();
                mAdapter.notifyItemChanged(position);
                // msgTime is a string of seconds; parseLong then ×1000 gives milliseconds, e.g.
                // "1000" → 1000000 ms. A non-numeric msgTime makes parseLong throw
                // NumberFormatException.
                SensorsEventKey.E59EventKey(MessageCenterActivity.this,messageItemEntity.getMsgTitle(), TimeUtils.getFormatTime(Long.parseLong(messageItemEntity.getMsgTime())*1000,"yyyy/MM/dd HH:mm"));
                SensorsEventKey.E60EventKey(MessageCenterActivity.this, messageItemEntity.getMsgTitle(),"消息中心","链接", messageItemEntity.getMsgUrl());

                // 跳转
                if(messageItemEntity.getType() == 1){
                    //jump car detail page
                    EquipmentRecordListEntity entity = (EquipmentRecordListEntity) messageItemEntity.getData();
                    // For type 1 the item's data must be an EquipmentRecordListEntity or the cast
                    // fails with ClassCastException; its eqId and detail URL open the car page.
                    startActivity(CarDetailActivity.buildIntentNoHistory(MessageCenterActivity.this,entity.getEqId(),entity.getDetailUrl()));
                }else if(messageItemEntity.getMsgUrl().contains("eqId=")) {
                    // URLs carrying an eqId parameter open the car page with id 0, leaving the
                    // page to work from the URL.
                    startActivity(CarDetailActivity.buildIntentNoHistory(MessageCenterActivity.this,0,messageItemEntity.getMsgUrl()));
                }else{
                    startActivity(BbsThreadDetailActivity.buildIntent(MessageCenterActivity.this,messageItemEntity.getMsgUrl()));
                }

            }
        });
    }

    /**
     * Builds the empty view only once: if the recycler view already has one, it returns at once.
     * The container's old children are removed so repeated setup never stacks views.
     */
    public void setEmptyView(FenrivoRecycleView recyclerView,LinearLayout layout, int imgResId,int textResId) {
        if (recyclerView.getEmptyView() != null)
            return;

        //view loads
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_public_empty, null);
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView emptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
        TextView emptySmallContent = (TextView) emptyView.findViewById(R.id.empty_small_content);

        emptyIcon.setImageResource(imgResId);
        emptyContent.setText(textResId);
        emptySmallContent.setText("");
        layout.removeAllViews();
        layout.addView(emptyView);
        recyclerView.setEmptyView(layout);
    }

    public void loadDataFromServer(){
        // The callback's thread is not assumed, so all list and view work is moved onto the UI
        // thread.
        MessageCenterController.getInst().loadDataFromServer(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(final int nRetCode, int subCode, final Object data) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a zero return code replaces the list; on any other code the current
                        // entries stay on screen.
                        if(nRetCode == 0){
                            mDataList.clear();
                            // Unchecked cast: on success, data must be a List<MessageItemEntity>.
                            mDataList.addAll((List<MessageItemEntity>) data);
                            if(mDataList.isEmpty())
                                setEmptyView(mRecycleView,mLlemptyViewGroup,R.mipmap.t_msg_center_empty,R.string.t_message_center_empty);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Runs on success and failure alike so the refresh indicator always stops.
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

    /**
     * Both the toolbar arrow and onBackPressed end here, so the list is always saved before
     * leaving.
     */
    private void finishPage(){
        MessageCenterController.getInst().saveArray(mDataList);
        if(isFromMainPage){
            ActivityBackUtil.back(this);
        }else{
            // With no main page to return to, this launches HomeActivity like a launcher tap,
            // clearing any activities above it in its task, and then finishes this one.
            Intent it = new Intent(Intent.ACTION_MAIN);
            it.addCategory(Intent.CATEGORY_LAUNCHER);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            it.setClass(MainApp.getInst(),HomeActivity.class);
            startActivity(it);
            finish();
        }
    }

    /**
     * 弹出开启通知的提示框
     */
    private void showPortaitMenu(){

        // Logs the dialog being shown; each button logs its own event before acting.
        SensorsEventKey.E4EventKey(this,"消息通知","提示框");
        MyTipDialog tipDialog = new MyTipDialog(this,R.layout.dialog_choose);
        tipDialog.setTitleText("温馨提示");
        tipDialog.setText(getString(R.string.t_notification_notice), "去打开", getString(R.string.cancel));
        tipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                SensorsEventKey.E4EventKey(MessageCenterActivity.this,"消息通知","去打开");
                // The positive button opens the system notification settings for this app.
                NotificationsUtils.toNotificationSetting(MessageCenterActivity.this);
            }

            @Override
            public void onNegativeClick() {
                SensorsEventKey.E4EventKey(MessageCenterActivity.this,"消息通知","取消");
            }
        });
        tipDialog.show();
    }
}
