/*
 * Static helpers that show small dialogs. favorDialog shows a favourite-result popup that closes
 * itself after one second. The public showDirectCallDialog fetches a service number through
 * SearchListReqImpl, falls back to a resource number on failure, then hands the number to the
 * private overload, which shows a call or cancel prompt and dials on confirm. callManagerDialog
 * collects a mobile number, checks it and passes it to the caller's callback.
 */
package com.fenrivo.zalnevo.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.searchlist.utils.CallCenterNewStyleDialog;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class Dialogs {

    /**
     * result 1 means added, 0 removed, 2 already a favourite; any other value is shown as a
     * failure.
     */
    public static void favorDialog(Context context, final int result) {
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_favor, null);
        final AlertDialog mCompleteDialog = new AlertDialog.Builder(context).create();
        mCompleteDialog.setView(view);
        // show comes before the lookups below because they search the window content set right
        // after it.
        mCompleteDialog.show();
        mCompleteDialog.getWindow().setContentView(R.layout.dialog_favor);

        ImageView imgFavor = (ImageView) mCompleteDialog.findViewById(R.id.img_favor);
        TextView mFavor = (TextView) mCompleteDialog.findViewById(R.id.tv_favor);
        TextView tv_favor_tip = (TextView) mCompleteDialog.findViewById(R.id.tv_favor_tip);
        if (result == 1) {
            imgFavor.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_favor));
            mFavor.setText(context.getString(R.string.car_detail_favor_success));
            tv_favor_tip.setVisibility(View.VISIBLE);
            tv_favor_tip.setText(context.getString(R.string.car_detail_favor_tip));
        } else if(result == 0){
            imgFavor.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_favor_cannel));
            mFavor.setText(context.getString(R.string.car_detail_favor_cannel));
            tv_favor_tip.setVisibility(View.GONE);
        } else if(result == 2){
            imgFavor.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_favor));
            mFavor.setText(context.getString(R.string.t_car_favorite_already_exists));
            tv_favor_tip.setVisibility(View.VISIBLE);
            tv_favor_tip.setText(context.getString(R.string.car_detail_favor_tip));
        } else {
            imgFavor.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_favor_cannel));
            mFavor.setText(context.getString(R.string.t_car_favorite_failed));
            tv_favor_tip.setVisibility(View.GONE);
        }
        // The dismiss runs on the main thread 1000 ms after subscribing, whatever the result was.
        Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mCompleteDialog.dismiss();
            }
        });
    }

    /**
     * On a callback code of 0, arg2 is used as the number; any other code uses the resource number
     * and toasts arg2 when it is non-empty.
     */
    public static void showDirectCallDialog(final Context context, String sourceType, String sourceId, String carId, String bizSystem, final PublishListener.GeneralCallback mCallback) {
        SearchListReqImpl impl = new SearchListReqImpl();
        impl.getServiceTel(sourceType, sourceId, carId,bizSystem, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int arg0, int arg1, Object arg2) {
                // The context is cast to Activity here and below, and nothing is shown once that
                // activity is finishing.
                if (context == null || ((Activity) context).isFinishing()) return;
                String tel;
                if (arg0 == 0) {
                    tel = (String) arg2;
                } else  {
                    tel = context.getResources().getString(R.string.service_tel_num);
                    String msg = (String) arg2;
                    if (!TextUtils.isEmpty(msg)) {
                        MyToast.showToast((Activity) context, msg);
                    }
                }
                // Resolves to the private three-argument overload, which shows the prompt.
                showDirectCallDialog(context, tel, mCallback);
            }
        });
    }

    private static void showDirectCallDialog(final Context context, final String phoneNumber, final PublishListener.GeneralCallback mCallback) {
        MyTipDialog mDialog = new MyTipDialog(context, R.layout.dialog_direct_call);
        mDialog.setText(StringUtil.format400Number(phoneNumber), context.getString(R.string.t_call), context.getString(R.string.cancel));
        mDialog.setOnclickListener(new MyTipDialog.OnClickListener() {

            @Override
            public void onPositiveClick() {
                // The caller is told before the dial request is made, with codes 0, 0 and no
                // payload.
                if (mCallback != null) {
                    mCallback.onGeneralCallback(0, 0, null);
                }
                TbbPermissionUtil.phoneCall((Activity) context, phoneNumber);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        mDialog.show();
    }

    //联系管家
    public static void callManagerDialog(final Activity context, String phoneStr, final PublishListener.GeneralCallback mCallback) {
        // The number is checked before the callback: empty and wrong-length input each show a
        // toast and keep the dialog open.
        final CallCenterNewStyleDialog newDialog = new CallCenterNewStyleDialog(context);
        newDialog.setListener(new CallCenterNewStyleDialog.OnCallCenterListener() {

            @Override
            public void onCallClick(final String mobile) {
                if (TextUtils.isEmpty(mobile)) {
                    MyToast.showToast(context, R.string.call_center_not_phone_number);
                    return;
                } else if (mobile.length() != 11) {
                    MyToast.showToast(context, R.string.err_wrong_mobile);
                    return;
                }
                if (mCallback != null) {
                    // The accepted number goes to the caller as arg2, and the dialog then closes.
                    mCallback.onGeneralCallback(0,0,mobile);
                }
                newDialog.dismiss();
            }
        });
        newDialog.setText(phoneStr);
        // Pattern: eleven digits, starting with 1 and then a digit from 3 to 9.
        newDialog.setRegex("^1[3-9]\\d{9}$");
        newDialog.show();
    }
}
