/*
 * A single-field text editor hosted by an activity. buildBundle packs the hint, the starting text
 * and an optional length limit, onCreateView reads them back, and the view keeps a
 * remaining-characters counter current as the user types. Confirming, or choosing save when
 * leaving with changes, hands the text back to the host activity as the Content extra with
 * RESULT_OK and finishes it. retryDialog handles leaving: unchanged text finishes without a
 * result, and changed text prompts to save or discard.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.widget.MyTipDialog;

/**
 * 添加或修改输入框
 */
public class DetailInfoInputFragment extends UmengTrackFragment implements View.OnClickListener, TextWatcher {

    private EditText mEtContent;

    private ImageButton mIbClean;

    private TextView mTvTextCount;

    private Button mBtnOk;

    private String mHintText;

    private String mContent;

    /**
     * Default limit of 500, replaced by the MaxLength argument when present; the filter, the
     * counter and the truncation below all read it.
     */
    private int CONTENT_MAX_INPUT = 500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_info_input,null);
        mHintText = getArguments().getString("HintText");
        mContent = getArguments().getString("Content");
        // Must be read before initView, because the length filter is built there from this value.
        CONTENT_MAX_INPUT = getArguments().getInt("MaxLength",CONTENT_MAX_INPUT);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mEtContent = (EditText) view.findViewById(R.id.et_content);
        mIbClean = (ImageButton) view.findViewById(R.id.ib_clean_icon);
        mTvTextCount = (TextView) view.findViewById(R.id.tv_word_count);
        mBtnOk = (Button) view.findViewById(R.id.btn_ok);

        //限制输入框输入字符长度
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(CONTENT_MAX_INPUT)};
        // The filter caps typed, pasted and set text, so the counter's remaining value never drops
        // below zero.
        mEtContent.setFilters(inputFilters);

        mIbClean.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        // Added before upDateData, so setting the initial text there already fires onTextChanged;
        // upDateData then writes the counter again itself.
        mEtContent.addTextChangedListener(this);
        upDateData();

    }

    private void upDateData() {
        int hasInputCount = 0;
        if(!TextUtils.isEmpty(mContent)){
            hasInputCount = mContent.length();
            // Text at or over the limit is cut to its first CONTENT_MAX_INPUT chars. For example,
            // a limit of 500 and 520 chars keeps 500, and the count is then taken from the trimmed
            // text, so leading or trailing spaces are not counted.
            if(hasInputCount >= CONTENT_MAX_INPUT){
                mEtContent.setText(mContent.substring(0,CONTENT_MAX_INPUT));
                hasInputCount = mEtContent.getText().toString().trim().length();
            }else{
                mEtContent.setText(mContent);
            }
            // Places the cursor at hasInputCount, which is the end of the text unless trimming
            // shortened the count.
            mEtContent.setSelection(hasInputCount);
        }

        if(!TextUtils.isEmpty(mHintText)){
            mEtContent.setHint(mHintText);
        }

        // Counter text is formatted from the remaining and the maximum count; for example, 12
        // chars with a limit of 500 gives a remaining count of 488.
        String count = getString(R.string.word, (CONTENT_MAX_INPUT - hasInputCount) + "", CONTENT_MAX_INPUT + "");

        SpannableString spannableString = new SpannableString(count);
        // Colors as many leading characters as the remaining number has digits; for example, 488
        // colors the first three.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                        .c_F74D30)),
                0, (Integer.toString((CONTENT_MAX_INPUT - hasInputCount)).length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTextCount.setText(spannableString);

    }

    /*回调*/
    public void callBack(String result) {
        Intent intent = new Intent();
        intent.putExtra("Content", result);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


    /**
     * A maxLength of 0 is left out of the bundle, so the fragment falls back to its default of
     * 500.
     */
    public static Bundle buildBundle(String hint,String content, int maxLength) {
        Bundle bundle = new Bundle();
        bundle.putString("HintText", hint);
        bundle.putString("Content", content);
        if(maxLength!=0){
            bundle.putInt("MaxLength",maxLength);
        }
        return bundle;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field instead of using count, so the counter stays correct after
        // deletions, pastes and clearing alike.
        String content = mEtContent.getText().toString();

        String strCount = getString(R.string.word, (CONTENT_MAX_INPUT - content.length()) + "", CONTENT_MAX_INPUT + "");

        SpannableString spannableString = new SpannableString(strCount);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                        .c_F74D30)),
                0, (Integer.toString((CONTENT_MAX_INPUT - content.length())).length()),

                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTextCount.setText(spannableString);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_clean_icon://清空输入框
                // Clearing fires onTextChanged, which resets the counter to the full limit.
                mEtContent.setText("");
                break;
            case R.id.btn_ok://返回并回调
                // The keyboard is hidden before callBack finishes the activity.
                hideSoftInputMode();
                callBack(mEtContent.getText().toString());
                break;
        }
    }

    public void retryDialog() {
        // A null starting text compares as empty, so an untouched empty field exits without
        // prompting.
        if((mContent == null ? "" : mContent).equals(mEtContent.getText().toString())){
            getActivity().finish();
        }else {
            MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            // Save returns the current text just like the OK button; give up finishes with no
            // result set.
            dialog.setText(getString(R.string.not_save_text), getString(R.string.save), getString(R.string.give_up_text));
            dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    callBack(mEtContent.getText().toString());
                }

                @Override
                public void onNegativeClick() {
                    getActivity().finish();
                }
            });
            dialog.show();
        }
    }

    public void hideSoftInputMode() {
        SoftInputUtil.hideSoftInputMode(getActivity(), mEtContent);
    }
}
