/*
 * Runs the second registration screen, using the mobile number and verification code from the
 * first step as fragment arguments. The user picks a user type from a bottom wheel dialog, enters
 * a user name and password, and must tick the protocol checkbox. register validates these in a
 * fixed order and maps the chosen type label to a numeric group id. It then sends a
 * UserApiRegister request, and on status 0 the whole activity finishes. The arguments must come
 * from buildBundle, and the back button and protocol link require the host to be LoginActivity.
 */
package com.fenrivo.zalnevo.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.dialog.ProgressiveDialog;
import com.fenrivo.cehomesdk.uicomp.wheel.WheelView;
import com.fenrivo.cehomesdk.util.EditTextUtil;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.adapter.WheelAdapter;
import com.fenrivo.zalnevo.network.UserApiRegister;
import com.fenrivo.zalnevo.util.DialogUtils;
import com.fenrivo.zalnevo.util.MyToast;

import java.util.ArrayList;
import java.util.List;

public class RegisterSecondStepFragment extends Fragment implements View.OnClickListener {

    private Button mTitleBarLeftBtn;
    private TextView mTitleBarTitle;
    private Button mTitleBarRightBtn;

    private ProgressiveDialog mProgressiveDialog;

    private EditText mUserName;
    private EditText mEtPwd;
    private Button mBtnRegister;

    private TextView mUserTypeName;
    private RelativeLayout mUserTypeSelectRelativeLauout;
    /**
     * Holds the label of the chosen type as shown in the wheel, or null until the user confirms a
     * choice. register compares it with string resources to derive the group id.
     */
    private String mCurrentUserType;
    private View mMenuView;
    private List<String> mUserTypeList;
    private LayoutInflater mLayoutInflater;

    private String mMobile;
    private String mVerification;
    /**
     * Argument keys written by buildBundle and read in onCreateView.
     */
    public static final String KEY_MOBILE="MOBILE";
    public static final String KEY_VERIFICATION="VERIFICATION";

    private TextView mTvProtocol;
    private CheckBox mCbProtocol;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_second_step, null);
        // getArguments must be non-null, so the fragment has to be created with buildBundle's
        // result. A missing key leaves the field null, which register then rejects with a toast.
        mMobile = getArguments().getString(KEY_MOBILE);
        mVerification = getArguments().getString(KEY_VERIFICATION);
        mLayoutInflater = LayoutInflater.from(getActivity());
        initView(view);
        return view;
    }

    void initView(View view) {
        mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
        mTitleBarTitle.setText(R.string.register);
        mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
        mTitleBarLeftBtn.setOnClickListener(this);
        mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
        mTitleBarRightBtn.setVisibility(View.INVISIBLE);

        mUserName = (EditText) view.findViewById(R.id.et_register_username);
        mUserName.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());

        mEtPwd = (EditText) view.findViewById(R.id.et_register_passwd);
        mEtPwd.setTypeface(Typeface.DEFAULT);
        mEtPwd.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());
        mBtnRegister = (Button) view.findViewById(R.id.btn_new_register);
        mBtnRegister.setOnClickListener(this);

        mUserTypeName = (TextView) view.findViewById(R.id.tv_user_type);
        mUserTypeSelectRelativeLauout = (RelativeLayout) view.findViewById(R.id.rl_user_type);
        mUserTypeSelectRelativeLauout.setOnClickListener(this);

        mTvProtocol= (TextView) view.findViewById(R.id.tv_user_protocol);
        mTvProtocol.setOnClickListener(this);
        mCbProtocol=(CheckBox)view.findViewById(R.id.cb_user_protocol);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_type:
                showSelectUserTypeDialog();
                break;

            case R.id.btn_new_register:
                register();
                break;
            case R.id.tv_user_protocol:
                ((LoginActivity) getActivity()).switchPrimaryFragment(3);
                break;
            case R.id.title_bar_left_btn:
                ((LoginActivity)getActivity()).onBackPressed();
                break;
        }
    }

    private void showSelectUserTypeDialog() {
        // The list is rebuilt on every open. Its order (person, factory, agent, business,
        // intermediary) is the order shown on the wheel and is unrelated to the group ids register
        // assigns.
        mUserTypeList = new ArrayList<String>();
        mUserTypeList.add(this.getString(R.string.user_type_person));
        mUserTypeList.add(this.getString(R.string.user_type_factory));
        mUserTypeList.add(this.getString(R.string.user_type_agent));
        mUserTypeList.add(this.getString(R.string.user_type_business));
        mUserTypeList.add(this.getString(R.string.user_type_person_Intermediary));

        // The wheel always opens on the first entry, even when a type was chosen earlier.
        int defaultSelectIndex = 0;
        mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.wheel_view);
        final WheelAdapter wheelAdapter = new WheelAdapter(getActivity(), mUserTypeList);
        wheelView.setViewAdapter(wheelAdapter);
        wheelView.setCurrentItem(defaultSelectIndex);
        mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
                // Only OK stores a choice: the label at the wheel's current position becomes
                // mCurrentUserType and the text turns black. Cancel below just dismisses, keeping
                // any earlier choice.
                mCurrentUserType = wheelAdapter.getBean(wheelView.getCurrentItem());
                mUserTypeName.setText(mCurrentUserType);
                mUserTypeName.setTextColor(Color.BLACK);
            }
        });
        mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
            }
        });
        // Shown through the shared DialogUtils instance, which both buttons also use to dismiss
        // it.
        DialogUtils.getInstance().displayDialog(getActivity(), mMenuView, Gravity.BOTTOM);
    }

    private void register() {
        // Starts at 1 so the person label, which has no branch below, keeps the default. For
        // example, choosing the factory label matches the last branch and sends 5.
        int userGroupId=1;// 普通用户为1，企业用户2，代理商3,中介4,厂家5

        // The checks run in this order and stop at the first failure, each with its own toast:
        // type, mobile, code, user name, password, password length, protocol.
        if (TextUtils.isEmpty(mCurrentUserType)) {
            MyToast.makeText(getActivity(), R.string.register_not_user_type, Toast.LENGTH_SHORT).show();
            return;
        } else if (mCurrentUserType.equals(this.getString(R.string.user_type_business))) {
            userGroupId=2;
        } else if (mCurrentUserType.equals(this.getString(R.string.user_type_agent))) {
            userGroupId=3;
        } else if (mCurrentUserType.equals(this.getString(R.string.user_type_person_Intermediary))) {
            userGroupId=4;
        } else if (mCurrentUserType.equals(this.getString(R.string.user_type_factory))) {
            userGroupId=5;
        }

        if (TextUtils.isEmpty(mMobile)) {
            MyToast.makeText(getActivity(), R.string.register_not_mobile, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mVerification)) {
            MyToast.makeText(getActivity(), R.string.register_not_verification, Toast.LENGTH_SHORT).show();
            return;
        }

        // The user name is trimmed, so input made only of spaces counts as empty. The password
        // below is not trimmed, and spaces count toward its length.
        String userName = mUserName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            MyToast.makeText(getActivity(), R.string.register_not_user_name, Toast.LENGTH_SHORT).show();
            return;
        }

        final String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            MyToast.makeText(getActivity(), R.string.register_not_pwd, Toast.LENGTH_SHORT).show();
            return;
        }

        // A password needs at least 8 characters: abcd1234 passes, while abc1234 with 7 is
        // rejected.
        if (pwd.length() < 8) {
            MyToast.makeText(getActivity(), R.string.pwd_length_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if(!mCbProtocol.isChecked()){
            MyToast.makeText(getActivity(), R.string.protocol_error, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog();
        UserApiRegister api = new UserApiRegister(userName, pwd,mMobile,mVerification,userGroupId);
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                // Replies that arrive after the activity is gone or finishing are ignored before
                // any view or toast is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                hideProgressDialog();
                // Status 0 finishes the hosting activity, closing the whole registration flow.
                // Otherwise the server's msg is shown and the form stays filled for another try.
                if (response.status == 0) {
                    MyToast.makeText(getActivity(), R.string.register_success, Toast.LENGTH_LONG).show();
                    getActivity().finish();
                } else {
                    MyToast.makeText(getActivity(), response.msg, Toast.LENGTH_LONG).show();
                }
            }
        });
        // The handler carrying the callback is built before execute sends the request.
        FenriVoRestClient.execute(api);
    }

    /**
     * Each dialog helper does nothing while mProgressiveDialog is null.
     */
    public void setProgressDialogMessage(int messageResid) {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.setMessage(messageResid);
        }
    }

    public void hideProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.show();
        }
    }

    /**
     * Builds the arguments onCreateView expects. Either value may be null, in which case register
     * stops with the matching toast.
     */
    public static Bundle buildBundle(String mobile,String verification) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MOBILE,mobile);
        bundle.putString(KEY_VERIFICATION,verification);
        return bundle;
    }
}
