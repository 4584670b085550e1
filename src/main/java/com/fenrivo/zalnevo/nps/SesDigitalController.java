/*
 * Process-wide singleton that fetches the evaluation summary and tells subscribed observers
 * whether it contains data newer than the last id seen. loadSummary requests the summary on a
 * background thread and passes the result to dispatch. dispatch picks the bizType 0 entry,
 * notifies the listeners and saves that entry's maxDataId to SharedPreferences. showPopup loads
 * one evaluation's detail and opens a ServiceEvaluationDialog on the UI thread. After a successful
 * submit it may hide the entrance view, then reloads the summary.
 */
package com.fenrivo.zalnevo.nps;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

public class SesDigitalController {
    // Preference key of the largest data id already seen
    private static final String sesTag = "ses_v0.1";
    /**
     * Read once when the instance is created; after that it is updated in memory and in
     * preferences together.
     */
    private int nPrevMaxId; // Largest data id already seen, kept in SharedPreferences

    /**
     * Created eagerly; getInst hands out this instance.
     */
    private static SesDigitalController inst = new SesDigitalController();
    private SesDigitalController(){
        nPrevMaxId = SharedPrefUtil.Companion.getInst().getInt(sesTag);
    }
    public static SesDigitalController getInst(){
        if (inst == null){
            inst = new SesDigitalController();
        }
        return inst;
    }

    public interface ISummaryInspector{
        /**
         * code 1 with a null list means the summary could not be loaded for a logged-out user.
         * code 0 carries the list, and bShowNewTag is 1 when its maxDataId exceeds the stored one.
         */
        void onSummaryLoad(int code, int bShowNewTag, List<EvaluateSummary> list);
    }

    private List<ISummaryInspector> listeners = new ArrayList<>();
    public void subscribe(ISummaryInspector observer){
        listeners.add(observer);
    }
    /**
     * Listeners are matched by identity, and only one matching entry is removed.
     */
    public void unSubscribe(ISummaryInspector observer){
        for (int i = listeners.size()-1; i >= 0; i--) {
            if (listeners.get(i)==observer){
                listeners.remove(observer);
                break;
            }
        }
    }
    /**
     * The bizType 0 summary from the latest dispatch; getItem and the showPopup callback both read
     * it.
     */
    private EvaluateSummary item=null;

    private void dispatch(List<EvaluateSummary> list){
        if (list == null){   // 未登录等情况
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSummaryLoad(1, 0, list);  // 代表未登录
            }
            return;
        }

        // 只取bizType为0的汇总
        item = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBizType()==0){
                item = list.get(i);
                break;
            }
        }
        // Without a bizType 0 entry, no listener is notified and the stored id is left unchanged.
        if (item == null){
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            // The flag is computed before the stored id is raised, so each new maximum is reported
            // once: stored 40 and new max 42 give 1 and save 42, and a later load at 42 gives 0.
            listeners.get(i).onSummaryLoad(0, (item.getMaxDataId() > nPrevMaxId ? 1 : 0), list);
        }

        if (item.getMaxDataId() > nPrevMaxId){
             nPrevMaxId = item.getMaxDataId();
             SharedPrefUtil.Companion.getInst().putInt(sesTag, nPrevMaxId);
        }
    }

    public EvaluateSummary getItem(List<EvaluateSummary> list){
        // Returns the cached entry without looking at list; list must be non-null while nothing is
        // cached.
        if (item!=null)return item;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBizType()==0){
                item = list.get(i);
                break;
            }
        }
        return item;
    }

    public void loadSummary(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!ZalneVoGlobal.getInst().isLogin()){
                    // Listeners get code 1, and the thread then carries on to the delay and the
                    // request.
                    dispatch(null);
                }

                try {
                    // Waits one second before sending the summary request.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                FenrivoRequestClient.execute(new InfoApiGetEvaluateSummary(), new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse baseResponse) {
                    // A failed request notifies no listener.
                    if (baseResponse.mStatus != 0) {
                    }else{
                        InfoApiGetEvaluateSummary.EvaluateSummaryResponse realResponse = (InfoApiGetEvaluateSummary.EvaluateSummaryResponse)baseResponse;
                        dispatch(realResponse.entityList);

                    }
                    }
                });
            }
        }).start();

    }

    // 拉取评价详情并弹出评价框
    public void showPopup(Activity context, int evalId, RelativeLayout rlEvalEntrance) {
        FenrivoRequestClient.execute(new InfoApiGetEvalDetail( evalId+""), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse baseResponse) {

                if (context == null || context.isFinishing()) {
                    return;
                }
                if (baseResponse.mStatus != 0) {
                    MyToast.showToast(context, baseResponse.mMsg);
                }else{

                    InfoApiGetEvalDetail.EvaluateDetailResponse realResponse = (InfoApiGetEvalDetail.EvaluateDetailResponse)baseResponse;
                    EvaluateItemEntity entity = realResponse.itemEntity;
                     context.runOnUiThread(new Runnable() {

                         @Override
                         public void run() {

                             ServiceEvaluationDialog mAutoPlayDialog = new ServiceEvaluationDialog(context, null)
                                     .setTypeAndId(entity.getBizType(), entity.getId()).setData(entity);
                             mAutoPlayDialog.setOnMyOperItemClick(new PublishListener.GeneralCallback() {
                                 @Override
                                 public void onGeneralCallback(int code, int result, Object data) {
                                     if (code != 0) return;

                                     // A total of at most 1 means the evaluation just submitted
                                     // was the last one, so the entrance is hidden; item is
                                     // whatever the last dispatch cached.
                                     if (item != null && item.getTotal()<=1){   // 减去1条
                                         rlEvalEntrance.setVisibility(View.GONE);
                                     }

                                     // Reloading refreshes the listeners' counts and new-data flag
                                     // after the submission.
                                     SesDigitalController.getInst().loadSummary();
                                 }
                             });
                             mAutoPlayDialog.show();
                         }
                     });
                }
            }
        });
    }

}
