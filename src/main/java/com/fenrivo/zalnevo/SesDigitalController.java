/*
 * A process-wide singleton that fetches an evaluation summary on a worker thread, picks the entry
 * whose business type is 0, and tells subscribed listeners whether that entry's max data id is
 * above the last one seen. The highest id seen is stored in shared preferences under a fixed key.
 * showPopup fetches one evaluation detail and shows it in a dialog on the UI thread. After a
 * successful submission it may hide the entrance view, then reloads the summary. The cached
 * summary entry is shared by dispatch, getItem and the popup callback.
 */
package com.fenrivo.zalnevo;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.api.InfoApiGetEvalDetail;
import com.fenrivo.zalnevo.api.InfoApiGetEvaluateSummary;
import com.fenrivo.zalnevo.entity.EvaluateItemEntity;
import com.fenrivo.zalnevo.entity.EvaluateSummary;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.widget.ServiceEvaluationDialog;

import java.util.ArrayList;
import java.util.List;

public class SesDigitalController {
    /**
     * Listeners in subscription order; dispatch notifies them in that order, and subscribe does
     * not reject duplicates.
     */
    private List<ISummaryInspector> listeners;
    private static SesDigitalController inst = new SesDigitalController();
    private static final String sesTag = "ses_v0.1";
    /**
     * Cached summary entry with business type 0. dispatch resets it on each load, and getItem
     * fills it lazily.
     */
    private EvaluateSummary item = null;
    /**
     * Highest max data id already reported, read from shared preferences in the constructor and
     * written back when a larger one arrives.
     */
    private int nPrevMaxId;
    public interface ISummaryInspector{
        /**
         * status 1 comes with hasNew 0 and a null list; status 0 carries the full list, with
         * hasNew 1 when the entry's max id exceeds the stored one.
         */
        void onSummaryLoad(int status, int hasNew, List<EvaluateSummary> list);
    }
    private SesDigitalController() {
        listeners = new ArrayList<>();
        nPrevMaxId = SharedPrefUtil.Companion.getInst().getInt(sesTag);
    }
    public static SesDigitalController getInst() {
        if(inst == null){
            inst = new SesDigitalController();
        }
        return inst;
    }
    public void subscribe(ISummaryInspector listener){
        listeners.add(listener);
    }
    public void unSubscribe(ISummaryInspector listener){
        // The scan compares by identity, but remove(Object) then drops the first element equal to
        // the listener. So only one occurrence goes per call.
        for(int i = listeners.size() - 1; i >= 0; i--){
            if(listeners.get(i) == listener){
                listeners.remove(listener);
                break;
            }
        }
    }
    private void dispatch(List<EvaluateSummary> list){
        // A null list means no data: every listener gets status 1 and the stored id is left
        // unchanged.
        if(list == null){
            for(int i = 0; i < listeners.size(); i++){
                listeners.get(i).onSummaryLoad(1, 0, null);
            }
            return;
        }
        // Cleared before scanning so an entry from an earlier load is never reported for a new
        // list.
        item = null;
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getBizType() == 0){
                item = list.get(i);
                break;
            }
        }
        // Without a business type 0 entry, no listener is notified at all.
        if(item == null){
            return;
        }
        for(int i = 0; i < listeners.size(); i++){
            // Example: stored id 40 and entry max 42 give hasNew 1, and 42 is then saved. The next
            // load with max 42 gives hasNew 0.
            listeners.get(i).onSummaryLoad(0, item.getMaxDataId() > nPrevMaxId ? 1 : 0, list);
        }
        // The stored id changes only after the loop, so every listener in this round sees the same
        // hasNew value.
        if(item.getMaxDataId() > nPrevMaxId){
            nPrevMaxId = item.getMaxDataId();
            SharedPrefUtil.Companion.getInst().putInt(sesTag, nPrevMaxId);
        }
    }
    /**
     * Returns the cached entry without looking at list. The list is only scanned, and must then be
     * non-null, when nothing is cached yet.
     */
    public EvaluateSummary getItem(List<EvaluateSummary> list){
        if(item != null){
            return item;
        }
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getBizType() == 0){
                item = list.get(i);
                break;
            }
        }
        return item;
    }
    public void loadSummary(){
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                // When logged out, listeners are told status 1 first; the request below still
                // runs.
                if(!ZalneVoGlobal.getInst().isLogin()){
                    dispatch(null);
                }
                try {
                    // The one-second wait blocks only this worker thread, not the caller.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                FenrivoRequestClient.execute(new InfoApiGetEvaluateSummary(), new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        // A non-zero status dispatches nothing, so listeners hear nothing for a
                        // failed request.
                        if (response.mStatus == 0) {
                            InfoApiGetEvaluateSummary.EvaluateSummaryResponse summaryResponse = (InfoApiGetEvaluateSummary.EvaluateSummaryResponse) response;
                            dispatch(summaryResponse.entityList);
                        }
                    }
                });
            }
        });
        th.start();
    }
    /**
     * Shows the progress dialog, then requests the detail using nPrice converted to a string as
     * the request argument.
     */
    public void showPopup(Activity context, int nPrice, FenrivoProgressiveDialog dialog, RelativeLayout rlEvalEntrance){
        dialog.show();
        FenrivoRequestClient.execute(new InfoApiGetEvalDetail(""+nPrice), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // If the activity is gone, it returns before hiding the progress dialog or
                // touching any views.
                if(context == null || context.isFinishing()){
                    return;
                }
                dialog.hide();
                if (response.mStatus == 0) {
                    final EvaluateItemEntity entity = ((InfoApiGetEvalDetail.EvaluateDetailResponse)response).itemEntity;
                    // The evaluation dialog is built and shown inside runOnUiThread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ServiceEvaluationDialog evaluationDialog = new ServiceEvaluationDialog(context, null).setTypeAndId(entity.getBizType(), entity.getId()).setData(entity);
                            evaluationDialog.setOnMyOperItemClick(new PublishListener.GeneralCallback() {
                                @Override
                                public void onGeneralCallback(int status, int type, Object data) {
                                    switch (status) {
                                        case 0:    //提交成功后，根据总数决定是否隐藏入口，并刷新数字
                                            // If no summary has been cached, item is null and the
                                            // entrance stays visible.
                                            if (item != null && item.getTotal() <= 1) {
                                                rlEvalEntrance.setVisibility(View.GONE);
                                            }
                                            // Reloading dispatches fresh counts to every
                                            // subscribed listener.
                                            getInst().loadSummary();

                                        default:
                                            break;
                                    }
                                }
                            });
                            evaluationDialog.show();
                        }
                    });
                }
                else{
                    // A failed request shows the server message as a toast instead of the dialog.
                    MyToast.showToast(context, response.mMsg);
                }
            }
        });
    }
}
