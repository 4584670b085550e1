/*
 * Decides when to pop up a dialog offering a call with a randomly chosen expert on the equipment
 * list pages, through one shared instance. getExpertInfo loads experts for an area and picks
 * entity, and without an entity no dialog is shown. A popup fires after three distinct items have
 * been opened and returned from (onItemClick, then onResume), after the list has been paged three
 * times (setEqListPageCount), or on demand (forceAutoPopup). nEqCalledCount works as a one-shot
 * latch: once any popup or onCall sets it to 1, every one of these paths returns without showing
 * anything for the rest of the instance's life.
 */
package com.fenrivo.zalnevo.searchlist;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.searchlist.entity.ExpertInfoEntity;
import com.fenrivo.zalnevo.searchlist.entity.MultiArea;
import com.fenrivo.zalnevo.searchlist.utils.ExpertDirectCallDialog;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ExpertPhoneCallController {
    public static final String EXPERT_STATE_TAG = "expert_state_tag_v0.1";
    private static ExpertPhoneCallController inst;
    private int nEqViewedCount = 0;
    private int nEqCalledCount = 0;
    private int nTemViewState = 0;
    private int nEqListPageCount = 0;
    private HashMap<String, Boolean> mIdMap;

    private List<ExpertInfoEntity> mList;

    ExpertInfoEntity entity = null;

    private ExpertPhoneCallController() {
        mIdMap = new HashMap<>(6);
    }

    /**
     * Creates the instance only if none exists; getInst also creates it lazily, so calling init
     * first is not required.
     */
    public static void init() {
        if (inst != null)
            return;

        inst = new ExpertPhoneCallController();
        inst.nEqViewedCount = 0;
        inst.nEqCalledCount = 0;
        inst.nTemViewState = 0;
        inst.nEqListPageCount = 0;
    }

    public static ExpertPhoneCallController getInst() {
        if (inst == null)
            inst = new ExpertPhoneCallController();
        return inst;
    }

    /**
     * 自动弹窗，(3次详情行为后会立刻触发弹窗，
     * 注意：此规则后多次触发弹窗都不会影响此规则的设定)
     *
     * @return 是否需要弹窗
     */
    public boolean autoPopup() {
        if (nEqCalledCount > 0)
            return false;

        // Checks and sets the latch in one step, so only the first call that sees three views
        // returns true: with 2 views it returns false and leaves the latch at 0, and with 3 it
        // sets the latch.
        nEqCalledCount = nEqViewedCount >= 3 ? 1 : 0;
        return nEqViewedCount >= 3 ? true : false;
    }


    /**
     * 监听设备条目的点击事件
     *
     * @param id 类目唯一id
     */
    public void onItemClick(String id) {
        if (nEqCalledCount > 0)
            return;

        // Each id counts once for the life of the instance because mIdMap is never cleared; a
        // repeat click leaves nTemViewState unchanged.
        if (mIdMap.containsKey(id))
            return;

        mIdMap.put(id, true);

        nTemViewState = 1;
    }

    /**
     * 供Activity 中主动触发弹窗时机,一般为ON resume 回调中主动触发
     */
    public void onResume(Context context) {
        // Only resumes that follow a new item click count, so ordinary returns to the page do not
        // advance the view count.
        if (nTemViewState == 0)
            return;

        if (nEqCalledCount > 0)
            return;

        // The count still grows while no expert is loaded and is clamped to 3 only once entity is
        // set. Either way, the next counted resume with an expert and a count of at least 3 fires
        // the popup.
        nEqViewedCount++;
        nTemViewState = 0;
        //过滤数量
        if (nEqViewedCount > 3 && entity != null)
            nEqViewedCount = 3;
        //调用弹窗
        if (entity == null)
            return;

        if (autoPopup()) {
            String pageSource = "";
            if (context instanceof NewCarListBySearchActivity) {
                pageSource = "搜索页";
            } else {
                pageSource = "筛选页";
            }
            SensorsEventKey.E71EventKey(context, pageSource, "主动弹窗", entity == null ? "" : entity.getName());
            showPortaitMenu(context);
        }
    }

    /**
     * 跳过所有规则触发,适用于其他地方的强制触发
     */
    public void forceAutoPopup(Context context) {
        if (entity == null) {
            return;
        }
        // Skips the view and page rules but still honours the latch, and sets it so no automatic
        // popup follows.
        if (nEqCalledCount > 0) {
            return;
        } else {
            nEqCalledCount = 1;
        }

        String pageSource = "";
        if (context instanceof NewCarListBySearchActivity) {
            pageSource = "搜索页";
        } else {
            pageSource = "筛选页";
        }
        SensorsEventKey.E71EventKey(context, pageSource, "主动弹窗", entity == null ? "" : entity.getName());
        showPortaitMenu(context);
    }

    /**
     * 用户完成一次调用时需记录
     */
    public void onCall() {
        // A call closes off popups only when it happens between an item click and the following
        // onResume.
        if (nTemViewState == 1)
            nEqCalledCount = 1;
    }

    /**
     * 监听记录列表滚动到底部的页数,用于计算页码触发弹窗条件
     *
     * @param nPageCount 翻页一次即为1
     */
    public void setEqListPageCount(Context context, int nPageCount) {
        nEqListPageCount = nPageCount;
        // Clamped to 3, so 5 pages records 3; bAutopopOnPageScroll then sets the latch on the
        // first call that sees 3.
        nEqListPageCount = nPageCount > 3 ? 3 : nPageCount;
        //调用弹窗
        if (entity != null && bAutopopOnPageScroll()) {
            String pageSource = "";
            if (context instanceof NewCarListBySearchActivity) {
                pageSource = "搜索页";
            } else {
                pageSource = "筛选页";
            }
            SensorsEventKey.E71EventKey(context, pageSource, "主动弹窗", entity == null ? "" : entity.getName());
            showPortaitMenu(context);
        }
    }

    /**
     * @return 翻页达到3页且未弹过窗时返回true
     */
    public boolean bAutopopOnPageScroll() {
        if (nEqCalledCount > 0)
            return false;

        nEqCalledCount = nEqListPageCount >= 3 ? 1 : 0;
        return nEqListPageCount >= 3 ? true : false;
    }

    public void showPortaitMenu(Context context) {
        if (entity == null)
            return;

        final Context context1 = context;
        ExpertDirectCallDialog dialog = new ExpertDirectCallDialog(context);
        dialog.setCancelable(false);
        dialog.setText(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber"));
        String strName = entity.getName();
        String strAvatar = entity.getAvatar() != null ? entity.getAvatar().getSmall() : "";
        dialog.setExpertName(strName);
        dialog.setExpertAvatar(strAvatar);
        dialog.setIsServiceModel(!TextUtils.isEmpty(entity.getServiceModel()));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int i, int i1, Object o) {
                // Code 0 carries the entered number in o; the number is saved as the next prefill
                // and used to start CallCenterActivity together with the expert's work mobile. Any
                // other code records that the dialog was closed.
                if (i == 0) {
                    SensorsEventKey.E28WithManagerName(context1, "", "设备列表页", "专家找车", (String) o, entity.getName(), "与专家通话");
                    SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", (String) o);
                    context1.startActivity(CallCenterActivity.buildTransferIntent(context1, "", (String) o, entity.getWorkMobile(), "", "专家找车", "L"));
                } else {
                    SensorsEventKey.E71EventKey(context1, "设备列表页", "关闭专家找车弹窗", entity == null ? "" : entity.getName());
                }
            }
        });
        dialog.show();
    }

    public void getExpertInfo(MultiArea mArea, final PublishListener.GeneralCallback mCallback) {
        SearchListReqImpl mSearchListReImpl = new SearchListReqImpl();
        mSearchListReImpl.getExpertByArea(mArea, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int i, int i1, Object o) {
                // Only a List result counts as success, and it replaces the contents of mList
                // wholesale.
                if (i == 0 && (o instanceof List)) {
                    if (mList == null)
                        mList = new ArrayList<ExpertInfoEntity>();
                    mList.clear();
                    mList.addAll((List<ExpertInfoEntity>) o);

                    if (mCallback != null) {
                        // A random expert is picked only when a callback was passed and the list
                        // is non-empty; an empty list keeps the previous entity, which is then
                        // reported and may be null.
                        if (mList.size() > 0) {
                            entity = mList.get(new Random().nextInt(mList.size()));
                        }
                        mCallback.onGeneralCallback(0, 0, entity);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.onGeneralCallback(1, 0, null);
                    }
                }
            }
        });

    }

    public ExpertInfoEntity getExpertEntity() {
        return entity;
    }

    public void resetExpert() {
        // With entity null every popup path returns early until getExpertInfo picks a new expert.
        entity = null;
    }
}
