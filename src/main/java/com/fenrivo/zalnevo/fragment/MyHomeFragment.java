/*
 * Shows the signed-in user's home page: their name and phone, badge counts of their listings, and
 * rows that open other screens. onCreateView binds the views, fills in the user text and creates
 * the progress dialog. Each onResume either closes the host activity when nobody is logged in or
 * requests the counts again; the reply is stored in the five int fields and drawn by
 * onNumDataRead. Logout asks for confirmation, then calls the server with the progress dialog
 * shown. Both network callbacks touch views only while the host activity exists and is not
 * finishing.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.dialog.ProgressiveDialog;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.FavorActivity;
import com.fenrivo.zalnevo.activity.MyPublishActivity;
import com.fenrivo.zalnevo.activity.SettingActivity;
import com.fenrivo.zalnevo.model.ZalneVoGlobal;
import com.fenrivo.zalnevo.model.entity.User;
import com.fenrivo.zalnevo.network.UserApiLogout;
import com.fenrivo.zalnevo.network.UserApiUsedEquipmentNum;
import com.fenrivo.zalnevo.util.BaseDialog;
import com.fenrivo.zalnevo.util.ChooseDialog;
import com.fenrivo.zalnevo.util.MyToast;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户主页
 * @see Fragment
 */
public class MyHomeFragment extends Fragment implements View.OnClickListener{


    private Button mTitleBarRightBtn;
    private Button mTitleBarLeftBtn;
    private TextView mTitleBarTitle;
    private RelativeLayout mRlSellLayout;
    private RelativeLayout mRlSoldLayout;
    private RelativeLayout mRlWaitReviewLayout;
    private RelativeLayout mRlReviewRefusedLayout;
    private TextView mTvUserName;
    private TextView mTvMobile;
    private Button mBtnLogout;
    private RelativeLayout mRlFavor;
    private RelativeLayout mRlSetting;

    private TextView mSoldNum;
    private TextView mSellNum;
    private TextView mWaitReviewNum;
    private TextView mReviewRefusedNum;
    private TextView mFavorNum;

    /**
     * Counts from the last successful count request, all 0 until one arrives; a failed request
     * leaves the previous values in place.
     */
    private int mSell;
    private int mSold;
    private int mWaitReview;
    private int mReviewRefused;
    private int mFavor;

    /**
     * Created in onCreateView, so showProgressDialog and hideProgressDialog do nothing before then
     * because of their null checks.
     */
    private ProgressiveDialog mProgressiveDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the layout root's own layout parameters are not applied
        // from a container.
        View view =inflater.inflate(R.layout.fragment_my_home,null);
        initView(view);

        // Must run after initView, because it writes to text views that initView looks up.
        onUserDataRead();

        mProgressiveDialog = new ProgressiveDialog(getActivity());
        mProgressiveDialog.setMessage(R.string.dialog_loading_message);
        return view;
    }

    private void initView(View view) {
        mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
        mTitleBarTitle.setText(R.string.user_home);
        mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);

        // The left title button closes the host activity; see the title_bar_left_btn case in
        // onClick.
        mTitleBarLeftBtn.setOnClickListener(this);

        mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
        // INVISIBLE rather than GONE, so the hidden button still takes its space in the title bar.
        mTitleBarRightBtn.setVisibility(View.INVISIBLE);

        mRlFavor = (RelativeLayout)view.findViewById(R.id.rl_favor);
        mRlFavor.setOnClickListener(this);
        mRlSetting = (RelativeLayout)view.findViewById(R.id.rl_setting);
        mRlSetting.setOnClickListener(this);

        mRlSellLayout = (RelativeLayout)view.findViewById(R.id.rl_sell_lyout);
        mRlSellLayout.setOnClickListener(this);

        mRlSoldLayout = (RelativeLayout)view.findViewById(R.id.rl_sold_layout);
        mRlSoldLayout.setOnClickListener(this);
        mRlWaitReviewLayout = (RelativeLayout)view.findViewById(R.id.rl_wait_review_layout);
        mRlWaitReviewLayout.setOnClickListener(this);
        mRlReviewRefusedLayout = (RelativeLayout)view.findViewById(R.id.rl_review_refused_layout);
        mRlReviewRefusedLayout.setOnClickListener(this);

        mTvUserName = (TextView)view.findViewById(R.id.tv_user_name);
        mTvMobile = (TextView)view.findViewById(R.id.tv_mobile);

        mBtnLogout = (Button)view.findViewById(R.id.btn_logout);
        mBtnLogout.setOnClickListener(this);

        mSoldNum = (TextView)view.findViewById(R.id.tv_sold_num);
        mSellNum = (TextView)view.findViewById(R.id.tv_sell_num);
        mWaitReviewNum = (TextView)view.findViewById(R.id.tv_wait_review_num);
        mReviewRefusedNum = (TextView)view.findViewById(R.id.tv_review_refused_num);
        mFavorNum = (TextView)view.findViewById(R.id.tv_my_favor_num);
    }

    /**
     * Uses the real name when it is non-empty and otherwise the user name, e.g. realName "" with
     * userName "abc" shows "abc" through the format string. With no global user, both text views
     * keep their layout text.
     */
    private void onUserDataRead() {
        User user = ZalneVoGlobal.getInst().getUser();
        if(user != null) {
            String userName = "";
            if(!TextUtils.isEmpty(user.getRealName())) {
                userName = user.getRealName();
            } else {
                userName = user.getUserName();
            }
            mTvUserName.setText(getString(R.string.my_home_user_name_format,userName));
            mTvMobile.setText(getString(R.string.my_home_user_phone_format,user.getMobile()));
        }
    }

    /**
     * Redraws the five badges from the count fields. A non-zero count sets its number and the
     * equipment_num background, so mSold = 3 shows "3". A zero count only clears the text.
     */
    private void onNumDataRead() {

        if(mSold != 0) {
            mSoldNum.setText(Integer.toString(mSold));
            mSoldNum.setBackgroundResource(R.drawable.equipment_num);
        } else {
            mSoldNum.setText("");
        }
        if(mSell != 0) {
            mSellNum.setText(Integer.toString(mSell));
            mSellNum.setBackgroundResource(R.drawable.equipment_num);
        } else {
            mSellNum.setText("");
        }
        if(mWaitReview != 0) {
            mWaitReviewNum.setText(Integer.toString(mWaitReview));
            mWaitReviewNum.setBackgroundResource(R.drawable.equipment_num);
        } else {
            mWaitReviewNum.setText("");
        }

        if(mReviewRefused != 0) {
            mReviewRefusedNum.setText(Integer.toString(mReviewRefused));
            mReviewRefusedNum.setBackgroundResource(R.drawable.equipment_num);
        } else {
            mReviewRefusedNum.setText("");
        }
        if(mFavor != 0) {
            mFavorNum.setText(Integer.toString(mFavor));
            mFavorNum.setBackgroundResource(R.drawable.equipment_num);
        } else {
            mFavorNum.setText("");
        }
    }

    /**
     * Positive button dismisses the dialog and then starts the logout request; negative button
     * only dismisses, so nothing changes.
     */
    private void logoutDialog() {
        ChooseDialog logoutDialog = new ChooseDialog.Builder(getActivity())
                .setTitle(R.string.dialog_hint)
                .setContent(R.string.logout_confirm)
                .setPositiveBtn(R.string.dialog_ok, new BaseDialog.BaseDialogClickListener.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();

                        logout();
                    }
                }).setNegativeBtn(R.string.dialog_cancel, new BaseDialog.BaseDialogClickListener.OnCancelListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();

        logoutDialog.show();
    }

    /**
     * Fetches the listing counts. Only a status of 0 is handled: the response is cast to the count
     * response type, copied into the fields, and then redrawn. Any other status, or a closed
     * activity, leaves the fields and badges as they were.
     */
    private void getEquipmentNum(){
        UserApiUsedEquipmentNum api = new UserApiUsedEquipmentNum();
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if(response.status == 0) {
                        UserApiUsedEquipmentNum.UserApiUsedEquipmentNumResponse r = (UserApiUsedEquipmentNum.UserApiUsedEquipmentNumResponse)response;
                        mSell = r.mSell;
                        mSold = r.mSold;
                        mWaitReview = r.mWaitReview;
                        mReviewRefused = r.mReviewRefused;
                        mFavor = r.mFavor;
                        onNumDataRead();
                    }
                }
            }
        });
        // The response handler is built around the api object before the request is executed.
        FenriVoRestClient.execute(api);
    }

    /**
     * Shows the progress dialog first; it is hidden in the callback only when the activity is
     * still alive.
     */
    private void logout() {
        showProgressDialog();
        UserApiLogout api = new UserApiLogout();
        new FenriVoHttpResponseHandler(api,new FenriVoBasicResponse.APIFinishCallback(){

            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                if(getActivity()!=null && !getActivity().isFinishing()) {
                    hideProgressDialog();
                    if(response.status == 0) {
                        // On success, clears the global user, broadcasts "action_logout_success"
                        // from the host activity and then finishes it, in that order.
                        ZalneVoGlobal.getInst().setUser(null);
                        getActivity().sendBroadcast(new Intent("action_logout_success"));
                        getActivity().finish();

                    } else {
                        // On failure, the server's message is shown and the user stays on this
                        // screen, still logged in.
                        MyToast.makeText(getActivity(), response.msg, Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        FenriVoRestClient.execute(api);
    }

    public void hideProgressDialog() {
        if(mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if(mProgressiveDialog != null) {
            mProgressiveDialog.show();
        }
    }
    /**
     * Returns an empty bundle; this fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        return new Bundle();
    }

    @Override
    public void onClick(View v) {
        // Each listing row opens MyPublishActivity with its own pair of numbers and logs an
        // analytics event. The favor and setting rows open their activities without logging an
        // event. Logout logs its event after only showing the confirmation dialog, so the event is
        // counted even when the user cancels.
        int id = v.getId();
        switch (id) {
            case R.id.rl_sell_lyout:
                startActivity(MyPublishActivity.buildIntent(getActivity(), 2, 2));
                MobclickAgent.onEvent(getActivity(), "UserhomeOnsaleButton");
                break;
            case R.id.rl_sold_layout:
                startActivity(MyPublishActivity.buildIntent(getActivity(), 2, 1));
                MobclickAgent.onEvent(getActivity(), "UserhomeSoldButton");
                break;
            case R.id.rl_wait_review_layout:
                startActivity(MyPublishActivity.buildIntent(getActivity(), 1, 0));
                MobclickAgent.onEvent(getActivity(), "UserhomeUncheckButton");
                break;
            case R.id.rl_review_refused_layout:
                startActivity(MyPublishActivity.buildIntent(getActivity(), 3, 0));
                MobclickAgent.onEvent(getActivity(), "UserhomeFaildButton");
                break;
            case R.id.rl_favor:
                startActivity(FavorActivity.buildIntent(getActivity()));
                break;
            case R.id.rl_setting:
                startActivity(SettingActivity.buildIntent(getActivity()));
                break;
            case R.id.btn_logout:
                logoutDialog();
                MobclickAgent.onEvent(getActivity(), "UserhomeSignoutButton");
                break;
            case R.id.title_bar_left_btn:
                getActivity().finish();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning after a logout elsewhere closes this screen, and
        // returning while logged in refreshes the counts.
        if(!ZalneVoGlobal.getInst().isLogin()) {
            getActivity().finish();
        } else {
            getEquipmentNum();
            // Paired with onPageEnd in onPause under the same simple class name, so each visit is
            // timed as one page.
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
