/*
 * Edits the user's nickname: it shows the current one passed in the arguments, validates the
 * input, sends an edit request and, on success, stores the new name on the global user and
 * finishes the activity. The host calls changeNickNameFun to save and retryDialog on back; both
 * finish at once when the text equals the old nickname. onCreateView reads the "NickName" argument
 * that buildBundle writes, and initView calls length() on it, so the fragment needs those
 * arguments with a non-null name.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.UserApiEditUser;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeNickNameFragment extends UmengTrackFragment implements View.OnClickListener {

    private EditText mEtNickNameInput;//昵称编辑框
    private ImageView mIvClean;//清除编辑框昵称
    private String oldNickName;
    private FenrivoProgressiveDialog mProgressiveDialog;//加载进度条

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_nick_name, null);
        // A missing key gives null from getString, which fails at setSelection in initView.
        oldNickName = getArguments().getString("NickName");
        initView(view);
        mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        return view;
    }

    private void initView(View view) {
        mEtNickNameInput = (EditText) view.findViewById(R.id.et_nicke_content);
        mEtNickNameInput.setText(oldNickName);
        // Puts the cursor after the last character of the prefilled name.
        mEtNickNameInput.setSelection(oldNickName.length());
        mIvClean = (ImageView) view.findViewById(R.id.iv_nick_delete);
        mIvClean.setOnClickListener(this);
    }

    public static Bundle buildBundle(String NickName) {
        Bundle bundle = new Bundle();
        bundle.putString("NickName", NickName);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nick_delete:
                mEtNickNameInput.setText(getResources().getString(R.string.empty_string));
                break;
        }
    }

    /**
     * The whole string must be one or more CJK characters in U+4E00–U+9FA5, ASCII letters, digits
     * or underscores: "张三_01" matches, "a b" fails on the space and an empty string fails on the
     * +.
     */
    private boolean isRightNick(String email) {
        Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9_]+$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * 提交给后台,进行修改昵称
     */
    public void changeNickNameFun() {
        // Checks run in order: empty input, then the character rule, and only valid input hides
        // the keyboard and goes on to the request.
        final String nickName = mEtNickNameInput.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.err_input_nick_name));
        } else if (!isRightNick(nickName)) {
            MyToast.showToast(getActivity(), R.string.nick_format_error);
        } else {
            SoftInputUtil.hideSoftInputMode(getActivity(), mEtNickNameInput);
            changeNickNameSubmit(nickName);
        }
    }

    /**
     * 修改昵称进行网络请求,进行提交修改昵称
     *
     * @param nickName
     */
    private void changeNickNameSubmit(final String nickName) {
        // An unchanged name closes the page without a request, so retryDialog's save path also
        // ends here when nothing changed.
        if (oldNickName.equals(nickName)) {
            getActivity().finish();
        } else {
            showProgressDialog();
            // Only the nickname is set among the editable fields; the others are passed as null,
            // with the user's id and sign taken from the global user.
            ZalneVoHttpClient.execute(new UserApiEditUser(ZalneVoGlobalExtend.getInst().getUser().getuId(), null, nickName, null, null, null, null, ZalneVoGlobalExtend.getInst().getUser().getSign()), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    hideProgressDialog();
                    if (response.mStatus == 0) {
                        changeNickName(nickName);
                    } else {
                        MyToast.showToast(getActivity(), response.mMsg);
                    }
                }
            });
        }
    }

    /**
     * 点击返回按钮,判断是否修改昵称:
     * 未修改就直接退出当前页面,否则提示是否需要保存新修改的昵称
     */
    public void retryDialog() {
        // Compares the raw text with no validation, so any edit, even an invalid one, brings up
        // the save-or-discard dialog.
        if (oldNickName.equals(mEtNickNameInput.getText().toString())) {
            getActivity().finish();
        } else {
            final MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            dialog.setText(getString(R.string.not_save_text), getString(R.string.save), getString(R.string.give_up_text));
            dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    // Save goes through the same checks as the save action, so invalid input shows
                    // a toast and the page stays open.
                    changeNickNameFun();
                }

                @Override
                public void onNegativeClick() {
                    getActivity().finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * 更换昵称
     *
     * @param nickName
     */
    private void changeNickName(String nickName) {
        UserEntity userEntity = ZalneVoGlobalExtend.getInst().getUser();
        userEntity.setNickName(nickName);
        // The edited entity is passed back through setUser so the new name goes through the global
        // user holder before the page closes.
        ZalneVoGlobalExtend.getInst().setUser(userEntity);
        getActivity().finish();
    }

    /**
     * 显示网络进度条
     */
    private void showProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.show();
        }
    }

    /**
     * 隐藏网络进度条
     */
    private void hideProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
    }
}
