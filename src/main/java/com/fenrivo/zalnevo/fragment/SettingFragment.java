/*
 * Settings screen with three actions: opening the profile, clearing caches and logging out. Clicks
 * on all three views go through the single onClick switch. The profile entry opens a login screen
 * first when no one is logged in, and opens the profile in onActivityResult once that screen
 * returns RESULT_OK. Clearing caches and logging out each wait for a confirm dialog. Logout
 * reports to the analytics SDK, sends a server request, clears local login state, broadcasts the
 * change and closes the host activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.UserInfoActivity;
import com.fenrivo.zalnevo.api.UserApiLogout;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;

public class SettingFragment extends Fragment implements View.OnClickListener{

    private TextView userInfoButton;
    private TextView clearCacheButton;
    private TextView exitButton;
    /**
     * Request code for the login screen, checked in onActivityResult so that only a login started
     * from here opens the profile afterwards.
     */
    private static final int REQUEST_LOGIN = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, null);
        bindViews(view);

        // Logout is offered only when someone is logged in. The check runs once per view creation,
        // so the button keeps this visibility until the view is rebuilt.
        if(!ZalneVoGlobal.getInstance().isLoggedIn()){
            exitButton.setVisibility(View.GONE);
        }
        return view;
    }


    private void bindViews(View view){
        userInfoButton = (TextView) view.findViewById(R.id.btn_user_info);
        clearCacheButton = (TextView) view.findViewById(R.id.btn_clear_cache);
        exitButton = (TextView) view.findViewById(R.id.btn_exit);

        exitButton.setOnClickListener(this);

        clearCacheButton.setOnClickListener(this);

        userInfoButton.setOnClickListener(this);
    }

    /**
     * Confirming starts the async cache clear and shows the success toast at once, without waiting
     * for the clear to finish; cancelling does nothing.
     */
    private void showClearCacheDialog() {
        MyTipDialog tipDialog = new MyTipDialog(getActivity(),R.layout.dialog_choose);
        tipDialog.setTexts(getString(R.string.clear_cache_dialog),getString(R.string.ok), getString(R.string.cancel));
        tipDialog.setOnClickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                MobclickAgent.onEvent(getActivity(), "UserCenterClearCacheBtn");
                ZalneVoGlobal.getInstance().clearAllCachesAsync();
                MyToast.makeToast(getActivity(), R.string.clear_cache_success, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel() {

            }
        });
        tipDialog.show();
    }

    /**
     * Returns an empty Bundle; this fragment reads no arguments from it.
     */
    public static Bundle newArguments() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_user_info:
                //进入个人信息界面
                if (!ZalneVoGlobal.getInstance().isLoggedIn()) {
                    startActivityForResult(LoginActivity.createIntent(getActivity()), REQUEST_LOGIN);
                } else {
                    startActivity(UserInfoActivity.createIntent(getActivity()));
                }
                break;
            case R.id.btn_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.btn_exit:
                //退出登录弹出提示框
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled login, or a result for another request code, leaves
        // the user on this screen.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN) {
            startActivity(UserInfoActivity.createIntent(getActivity()));
        }
    }

    /**
     * Reached only after the logout dialog is confirmed.
     */
    private void logout2() {

        //Sensors.
        SensorsDataAPI.sharedInstance(getActivity()).logout();

        // Taken before the local logout below so that the server request carries the current
        // session.
        String sessionId = ZalneVoGlobal.getInstance().getUser().getSessionId();

        // The callback is empty: the response is neither awaited nor checked, and local logout
        // goes ahead straight away.
        ZalneVoHttpClient.send(new UserApiLogout(sessionId),new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {

            }
        });


        ZalneVoGlobal.getInstance().logout();
        // Components listening for this action can react to the logout before the host activity is
        // closed.
        getActivity().sendBroadcast (new Intent("zalnevo_logout_success"));
        getActivity().finish();
    }
    private void showLogoutDialog() {
        MyTipDialog tipDialog = new MyTipDialog(getActivity(),R.layout.dialog_choose);
        tipDialog.setTexts(getString(R.string.logout_is_true),getString(R.string.ok),getString(R.string.cancel));
        tipDialog.setOnClickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                MobclickAgent.onEvent(getActivity(), "UserCenterLogoutBtn");

                logout2();
            }

            @Override
            public void onCancel() {

            }
        });
        tipDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same class name, so the analytics SDK can
        // time this page.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
