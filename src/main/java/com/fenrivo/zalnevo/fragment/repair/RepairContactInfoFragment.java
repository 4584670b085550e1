/*
 * Lets the user enter or edit a contact phone number of up to 11 characters and returns it to the
 * calling activity. The starting number is read from the arguments bundle under the same key that
 * buildBundle writes. Each edit updates the clear button's visibility and sets mBlack. OK trims
 * the text, rejects empty or wrongly formatted numbers with a toast, and otherwise puts the number
 * in a RESULT_OK intent and finishes the activity. retryDialog finishes at once if the text never
 * changed; otherwise it asks whether to save or give up.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.widget.MyTipDialog;

public class RepairContactInfoFragment extends UmengTrackFragment implements View.OnClickListener,TextWatcher {
    private EditText         mEtTel;//电话号码输入框
    private ImageButton      mIbDelete;//删除一次写的电话号码
    private Button           mBtnOk;
    private String           mDefaultPhoneNumber;//默认电话号码
    private String           mEditTextHint;//提示
    /**
     * Set to true by the first text change after the listener is attached, and never reset;
     * retryDialog reads it to decide whether to warn about unsaved input.
     */
    private boolean          mBlack = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_contact, null);

        // getArguments() must be non-null here; a missing key leaves the field empty and the clear
        // button hidden.
        mDefaultPhoneNumber =  getArguments().getString("DefaultPhoneNumber");
        mEditTextHint="请输入手机号码";

        initView(view);
        return view;
    }

    private void initView(View contentView) {
        mEtTel = (EditText) contentView.findViewById(R.id.et_tel);
        mIbDelete = (ImageButton) contentView.findViewById(R.id.ib_delete);
        if(!TextUtils.isEmpty(mDefaultPhoneNumber)){
            mIbDelete.setVisibility(View.VISIBLE);
        }
        mBtnOk = (Button) contentView.findViewById(R.id.btn_ok);
        //限制输入11位的号码
        InputFilter filter2 = new InputFilter.LengthFilter(11);
        InputFilter[] filters = {filter2};
        // setFilters replaces any filters set earlier, such as a maxLength from the layout, with
        // this one cap. Filters also apply to setText, so a 12-character default number is cut to
        // its first 11 characters.
        mEtTel.setFilters(filters);

        mEtTel.setHint(mEditTextHint);

        if(!TextUtils.isEmpty(mDefaultPhoneNumber)){
            mEtTel.setText(mDefaultPhoneNumber);
            //号码为11位时将光标定位到末尾
            if(mDefaultPhoneNumber.length() == 11){
                mEtTel.setSelection(mDefaultPhoneNumber.length());
            }
        }

        // The listener is attached only after the default number is set, so prefilling neither
        // sets mBlack nor counts as an edit.
        mEtTel.addTextChangedListener(this);

        mIbDelete.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    public static Bundle buildBundle(String eidttextHint, String defaultPhoneNumber){
        Bundle bundle = new Bundle();
        bundle.putString("EditTextHint", eidttextHint);
        bundle.putString("DefaultPhoneNumber", defaultPhoneNumber);
        return bundle;
    }


    /**
     * Returns the number under the same "DefaultPhoneNumber" key that buildBundle uses for input,
     * so the caller reads and passes the value with one key.
     */
    public void callBack(String phoneNumber){
        Intent i = new Intent();
        i.putExtra("DefaultPhoneNumber", phoneNumber);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击小X, 删除电话号码
            case R.id.ib_delete:
                //将电话号码清空
                mEtTel.setText(getResources().getString(R.string.empty_string));
                break;
            case R.id.btn_ok:
                String phoneNumber = mEtTel.getText().toString().trim();
                callBackPhoneNumber(phoneNumber);
                break;
        }
    }

    private void callBackPhoneNumber(String phoneNumber){
        // The keyboard is hidden before validation, so it closes even when a toast then rejects
        // the input.
        hideSoftInputMode();
        if(TextUtils.isEmpty(phoneNumber)){
            MyToast.showToast(getActivity(), getString(R.string.error_contact_info));
            return;
        }
        //校验输入的电话号码格式是否正确
        if(!StringUtil.isRightMobile(phoneNumber)){
            MyToast.showToast(getActivity(), getString(R.string.err_wrong_mobile_format));
            return;
        }
        callBack(phoneNumber);
    }

    public void retryDialog(){
        // Any edit counts, even one that restores the original number, e.g. deleting a digit and
        // retyping it.
        if(mBlack){
            showBackTip();
        }else{
            getActivity().finish();
        }
    }

    private void showBackTip(){

        final MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        myTipDialog.setText(getString(R.string.not_save_text), getString(R.string.save),getString(R.string.give_up_text));
        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // Save runs the same empty and format checks as OK; if either check fails, a toast
                // shows and the activity stays open.
                String phoneNumber = mEtTel.getText().toString().trim();
                if(TextUtils.isEmpty(phoneNumber)){
                    MyToast.showToast(getActivity(), getString(R.string.error_contact_info));
                    return;
                }
                callBackPhoneNumber(mEtTel.getText().toString().trim());
            }

            @Override
            public void onNegativeClick() {
                // Give up finishes the activity without calling setResult here.
                getActivity().finish();
            }
        });
        myTipDialog.show();

    }

    public void hideSoftInputMode() {
        SoftInputUtil.hideSoftInputMode(getActivity(),mEtTel);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mBlack = true;
        if(TextUtils.isEmpty(s)){
            mIbDelete.setVisibility(View.GONE);
        }else{
            mIbDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
