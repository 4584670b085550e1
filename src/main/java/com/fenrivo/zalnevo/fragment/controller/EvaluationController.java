/*
 * Decides whether to show the app-rating dialog. It shows only in March, June, September or
 * December, and only when more than 91 days have passed since the last display. showEvaluation
 * stores the context on the single shared instance and runs check. check compares the current time
 * with the timestamp that updateCache saved in shared preferences at the last display.
 */
package com.fenrivo.zalnevo.fragment.controller;

import android.app.Activity;
import android.content.Context;

import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.widget.MarketDialog;

/**
 * 用来控制评价弹出的逻辑
 */
public class EvaluationController {
    /**
     * One instance shared by all callers; each showEvaluation call overwrites its mContext.
     */
    private static EvaluationController inst = new EvaluationController();
    private Context mContext;
    private static final String TAG_EVALUATION = "evaluation_tag_v2.0";

    private EvaluationController() {

    }

    public static void showEvaluation(Context context) {
        if (null == context) {
            return;
        }
        // The cast requires context to be an Activity.
        if (((Activity) context).isFinishing()) {
            return;
        }
        inst.mContext = context;
        inst.check();
    }

    private void check() {
        String month = TimeUtils.getFormatDate("MM");
        int month_i = Integer.parseInt(month);
        Long longCache = SharedPrefUtil.Companion.getInst().getLong(TAG_EVALUATION);
        // 91 days in milliseconds: 3600 × 1000 × 24 × 91 = 7,862,400,000.
        long timeOut = 3600L * 1000L * 24L * 91L;
        //因为不是每次点击都弹出，所以只要一次点击到月份是3,6,9,12月就判断当前是否是第一次弹出，如果第一次弹出，则等待3个月再次弹出
        if (System.currentTimeMillis() - longCache > timeOut) {
            switch (month_i) {
                case 3:
                case 6:
                case 9:
                case 12:
                    showDialog();
                    break;
                default:
                    break;
            }
        }
    }

    private void showDialog() {
        MarketDialog marketDialog = new MarketDialog(mContext);
        marketDialog.show();
        // The timestamp is saved right after showing, which starts the next 91-day wait.
        updateCache();
    }

    private void updateCache() {
        SharedPrefUtil.Companion.getInst().putLong(TAG_EVALUATION,System.currentTimeMillis());
    }
}
