/*
 * Static helpers that build and show short-lived dialogs. They cover a favorite-result notice that
 * closes itself, bottom sheets asking for a phone number, and a confirm dialog that dials a
 * hotline number fetched from the server. The public callCenter and callCenterDialog overloads
 * only resolve the title text and defaults. All of them then reach one private builder, which
 * wires up validation, the prefilled number and the result callback. Chosen numbers are reported
 * back through PublishListener.GeneralCallback.
 */
package com.fenrivo.zalnevo.searchlist.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InfoApiDirectCallCenter;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.searchlist.utils.CallCenterBottomDialog;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class Dialogs {


    /**
     * Shows a one-second notice for a favorite action: result 1 means added, 0 removed, 2 already
     * present, and any other value failed. Only 1 and 2 show the extra tip line, and a null
     * context shows nothing.
     */
    public static void favorDialog(final Context context, int result) {
        if (context == null)
            return;
        LayoutInflater inflater = LayoutInflater.from(context);
        final View login_view = inflater.inflate(R.layout.dialog_favor, null);
        final AlertDialog builder = new AlertDialog.Builder(context).create();
        builder.setView(login_view);
        builder.show();
        builder.getWindow().setContentView(R.layout.dialog_favor); //避免出现边框
        // Views are looked up on the dialog after its content view was replaced, because the
        // inflated login_view passed to setView is no longer the one displayed.
        final ImageView mIvFavor = (ImageView) builder.findViewById(R.id.img_favor);
        TextView tvFavor = (TextView) builder.findViewById(R.id.tv_favor);
        TextView tvFavorTip = (TextView) builder.findViewById(R.id.tv_favor_tip);
        if (result == 1) {
            mIvFavor.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_favor));
            tvFavor.setText(context.getString(R.string.car_detail_favor_success));
            tvFavorTip.setVisibility(View.VISIBLE);
            tvFavorTip.setText(context.getString(R.string.car_detail_favor_tip));
        } else if (result == 0) {
            mIvFavor.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_favor_cannel));
            tvFavor.setText(context.getString(R.string.car_detail_favor_cannel));
            tvFavorTip.setVisibility(View.GONE);
        } else if (result == 2) {
            mIvFavor.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_favor));
            tvFavor.setText(context.getString(R.string.t_car_favorite_already_exists));
            tvFavorTip.setVisibility(View.VISIBLE);
            tvFavorTip.setText(context.getString(R.string.car_detail_favor_tip));
        } else {
            mIvFavor.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_favor_cannel));
            tvFavor.setText(context.getString(R.string.t_car_favorite_failed));
            tvFavorTip.setVisibility(View.GONE);
        }

        // An Rx timer on the main thread dismisses the dialog after 1000 ms.
        Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                builder.dismiss();
            }
        });
    }


    /**
     * Takes the title from isBootShow, then uses no consult line, no custom button text and id 0.
     */
    public static void callCenterDialog(Activity mContext, String tel, boolean isVisiable, boolean isBootShow, PublishListener.GeneralCallback mCallback) {
        callCenterDialog(mContext, tel, "", isVisiable, getCallCenterTitleStyle(mContext, isBootShow), "", mCallback);

    }

    /**
     * Like the first overload, but uses the default title and passes id through to the dialog.
     */
    public static void callCenter(Activity mContext, String tel, boolean isVisiable, int id, PublishListener.GeneralCallback mCallback) {
        callCenterDialog(mContext, tel, "", isVisiable, getCallCenterTitleStyle(mContext, ""), "", mCallback, id);

    }

    /**
     * An empty describe falls back to the default title; otherwise describe becomes the title as a
     * span-capable copy.
     */
    public static void callCenterDialog(Activity mContext, String tel, boolean isVisiable, String describe, PublishListener.GeneralCallback mCallback) {
        callCenterDialog(mContext, tel, "", isVisiable, getCallCenterTitleStyle(mContext, describe), "", mCallback);

    }

    /**
     * Adds a consult-number line, which getCallCenterConsultNumStyle restyles before display.
     */
    public static void callCenterDialog(Activity mContext, String tel, String mTvDetailConsultNum, boolean isVisiable, String describe, PublishListener.GeneralCallback mCallback) {
        callCenterDialog(mContext, tel, mTvDetailConsultNum, isVisiable, getCallCenterTitleStyle(mContext, describe), "", mCallback);

    }

    /**
     * Fullest public form: the consult line, custom button text and id are all passed through.
     */
    public static void callCenter(Activity mContext,String tel, String mTvDetailConsultNum, boolean isVisiable, String describe, String btn_text,int id,  PublishListener.GeneralCallback mCallback) {
        callCenterDialog(mContext, tel, mTvDetailConsultNum, isVisiable, getCallCenterTitleStyle(mContext, describe), btn_text, mCallback, id);

    }

    public static void callCenterDialog(Activity mContext, String tel, String mTvDetailConsultNum, boolean isVisiable, String describe, String btn_text, PublishListener.GeneralCallback mCallback) {
        callCenterDialog(mContext, tel, mTvDetailConsultNum, isVisiable, getCallCenterTitleStyle(mContext, describe), btn_text, mCallback);
    }


    /**
     * Delegates with id 0 as the default.
     */
    private static void callCenterDialog(final Activity mContext, String tel, String mTvDetailConsultNum, final boolean isVisiable, CharSequence describe, String callback_text, final PublishListener.GeneralCallback mCallback) {
        callCenterDialog(mContext, tel, mTvDetailConsultNum, isVisiable, describe, callback_text, mCallback, 0);
    }

    /**
     * Builds the bottom dialog, which cannot be dismissed by touching outside when isVisiable is
     * true. A chosen number is reported as onGeneralCallback(0, 1 if isVisiable else 0, number).
     */
    private static void callCenterDialog(final Activity mContext, String tel, String mTvDetailConsultNum, final boolean isVisiable, CharSequence describe, String callback_text, final PublishListener.GeneralCallback mCallback, final int id) {

        final CallCenterBottomDialog builder = new CallCenterBottomDialog(mContext, isVisiable);
        if (isVisiable) {
            builder.setCanceledOnTouchOutside(false);
        }

        builder.setListener(new CallCenterBottomDialog.OnCallCenterListener() {
            @Override
            public void onCallClick(String mStrPhone) {
                // Checks run in order, empty first and then any length other than 11. Only an
                // 11-character value reaches the callback and closes the dialog; after either
                // error toast the dialog stays open.
                if (TextUtils.isEmpty(mStrPhone)) {
                    MyToast.showToast(mContext, R.string.call_center_not_phone_number);
                } else if (mStrPhone.length() != 11) {
                    MyToast.showToast(mContext, R.string.err_wrong_mobile);
                } else {
                    if (mCallback != null)
                        mCallback.onGeneralCallback(0, isVisiable ? 1 : 0, mStrPhone);
                    builder.dismiss();
                }
            }
        });
        // The pattern requires a 1, then a digit from 3 to 9, then nine more digits, 11 characters
        // in all, matching the length check above.
        builder.setRegex("^1[3-9]\\d{9}$"); //  判断是否输入正确

        // Prefill order: an explicit tel wins, then the signed-in user's mobile, else no number. A
        // signed-in user with an empty mobile gets no setText call at all, so the title is not set
        // either.
        if (!TextUtils.isEmpty(describe)) {
            if (!TextUtils.isEmpty(tel)){
                builder.setText(tel, describe);
            }else if (ZalneVoGlobal.getInst().isLogin()) {
                String mStrPhone = ZalneVoGlobal.getInst().getUser().getMobile();
                if (!TextUtils.isEmpty(mStrPhone)) {
                    builder.setText(mStrPhone, describe);
                }
            } else {
                builder.setText(null, describe);
            }
        }
        // The consult line and button text are applied only when non-empty and are otherwise left
        // untouched.
        if (!TextUtils.isEmpty(mTvDetailConsultNum) )
            builder.setmTvDetailConsultNum(getCallCenterConsultNumStyle(mContext, mTvDetailConsultNum));
        if (!TextUtils.isEmpty(callback_text) )
            builder.setmBtnTextDisplay(callback_text);
        builder.setEqId(id);
        builder.show();
    }

    /**
     * true selects the newer notice text, false the standard one.
     */
    private static CharSequence getCallCenterTitleStyle(Context context, boolean bootShow) {
        if (bootShow) {
            return context.getString(R.string.dialog_notice_phone_newtext);
        } else {
            return context.getString(R.string.dialog_notice_phone);
        }
    }

    private static CharSequence getCallCenterTitleStyle(Context context, String describe) {
        if (TextUtils.isEmpty(describe)) {
            return getCallCenterTitleStyle(context, false);
        } else {
            return new SpannableStringBuilder(describe);
        }
    }

    /**
     * Colors the second space-separated word red and deletes the spaces around it. For "A B C":
     * mstr is "B" at index 2, and the red span covers [2,3) since 3 is below 5. Removing the space
     * at 3 gives "A BC", then removing the space at 1 gives "ABC" with B red.
     */
    private static CharSequence getCallCenterConsultNumStyle(Context context, String describe) {
        if (TextUtils.isEmpty(describe)) {
            return "";
        } else {
            String mstr="";
            if (describe.contains(" ")) mstr = describe.split(" ")[1];
            SpannableStringBuilder builder = new SpannableStringBuilder(describe);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c_F74D30));
            int mrint = describe.indexOf(mstr);
            SpannableStringBuilder mrresult = builder;
            // The color is applied only when the word starts after index 0 and text follows it.
            // For "A B" the end 3 is not below 3, so no span is set, though the space is still
            // removed, giving "AB".
            if (mrint > 0 && mstr.length() + mrint < describe.trim().length()) {
                builder.setSpan(redSpan, mrint, mstr.length() + mrint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int start=0;
            if (mrint !=0 ) {
                start = mrint -1;
            }else {
                start = 0;
            }
            // Drop the separator after the highlighted part first, then the one before it
            mrresult = mrresult.replace(mstr.length() + mrint, Math.min(mstr.length() + mrint + 1, mrresult.length()), "");
            // start is mrint - 1, so exactly one character before the word is cut. The previous
            // cut lay after the word and did not shift these indexes.
            mrresult = mrresult.replace(start, mrint, "");
            return mrresult;
        }
    }

    /**
     * 直接呼叫弹框
     *
     * @param context
     * @param eq70Id
     * @param category_ID
     * @param brand_ID
     * @param model_ID
     * @param mCallback
     */
    public static void showDirectCallDialog(final Context context, String eq70Id, String category_ID, String brand_ID, String model_ID, final PublishListener.GeneralCallback mCallback) {
        // The context must be an Activity, because the response handler casts it. A pending
        // request with the same tag is cancelled before this one is sent.
        InfoApiDirectCallCenter callCenterApi = new InfoApiDirectCallCenter(eq70Id, category_ID, brand_ID, model_ID);
        ZalneVoHttpClient.cancelRequest(callCenterApi.getTag());
        ZalneVoHttpClient.execute(callCenterApi, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Skips the dialog if the screen has gone away before the reply arrives.
                if (context == null || ((Activity) context).isFinishing())
                    return;

                String phoneNumber;
                // Status 0 means success, and the response is then the DirectCallResponse subtype
                // carrying the number. Any other status falls back to the service number resource
                // and toasts the server message if there is one, so a dialog appears in both
                // cases.
                if (response.mStatus == 0) {
                    InfoApiDirectCallCenter.DirectCallResponse response1 = (InfoApiDirectCallCenter.DirectCallResponse) response;
                    phoneNumber = response1.strPhoneNumber;
                } else {
                    phoneNumber = context.getResources().getString(R.string.service_tel_num);
                    if (null != response.mMsg && response.mMsg.length() > 0) {
                        MyToast.showToast((Activity) context, response.mMsg);
                    }
                }
                showDirectCallDialog(context, phoneNumber, mCallback);
            }
        });

    }

    /**
     * Confirm dialog showing the number as formatted by StringUtil.format400Number. The positive
     * button notifies the callback with (0, 0, null) before placing the call through
     * TbbPermissionUtil, and cancel does nothing extra.
     */
    private static void showDirectCallDialog(final Context context, final String phoneNumber, final PublishListener.GeneralCallback mCallback) {
        MyTipDialog tipDialog = new MyTipDialog(context, R.layout.dialog_direct_call);
        tipDialog.setText(StringUtil.format400Number(phoneNumber), context.getString(R.string.t_call), context.getString(R.string.cancel));
        tipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                if (mCallback != null)
                    mCallback.onGeneralCallback(0, 0, null);
                TbbPermissionUtil.phoneCall((Activity) context, phoneNumber);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        tipDialog.show();
    }

    /**
     * Same validation flow as the call-center builder, but it always reports 0 as the second
     * callback argument and prefills mStrPhone under a fixed description.
     */
    public static void callManagerDialog(final Activity mContext, String mStrPhone, final PublishListener.GeneralCallback mCallback) {
        final CallCenterBottomDialog builder = new CallCenterBottomDialog(mContext, false);
        builder.setListener(new CallCenterBottomDialog.OnCallCenterListener() {
            @Override
            public void onCallClick(String mStrPhone) {
                if (TextUtils.isEmpty(mStrPhone)) {
                    MyToast.showToast(mContext, R.string.call_center_not_phone_number);
                } else if (mStrPhone.length() != 11) {
                    MyToast.showToast(mContext, R.string.err_wrong_mobile);
                } else {
                    if (mCallback != null)
                        mCallback.onGeneralCallback(0, 0, mStrPhone);
                    builder.dismiss();
                }
            }
        });
        // Same pattern as in the call-center dialog: a 1, a digit from 3 to 9, then nine more
        // digits.
        builder.setRegex("^1[3-9]\\d{9}$"); //  判断是否输入正确
        CharSequence describe = "了解设备销售动态，一个电话全解决。";
        builder.setText(mStrPhone, describe);
        builder.show();
    }
}
