/*
 * Edits one piece of text under a character cap and returns it to the calling activity as a
 * result. The caller packs a hint, the starting text and an optional cap with buildBundle;
 * onCreateView reads them, initView wires the views and the length filter, and upDateData fills
 * the field and draws the remaining-character counter. Each edit redraws the counter, and OK or
 * the dialog's save button sends the text back as RESULT_OK with a "Content" extra and finishes
 * the activity. retryDialog decides whether leaving needs a confirmation first.
 */
package com.fenrivo.zalnevo.publish.fragment;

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

import androidx.annotation.Nullable;

import fenrivo.sdk.utils.PhoneInfo;

import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;

public class DetailInfoInputFragment extends UmengTrackFragment implements View.OnClickListener, TextWatcher {

    private EditText mEtContent;
    private ImageButton mIbClean;
    private TextView mTvTextCount;
    private Button mBtnOk;

    private String mHintText;
    private String mContent;
    /**
     * 最大长度
     **/
    private int CONTENT_MAX_INPUT = 500;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_info_input, null);

        // Arguments must be set before the view is created. MaxLength stays at 500 when
        // buildBundle got 0.
        mHintText = getArguments().getString("HintText");
        mContent = getArguments().getString("Content");
        CONTENT_MAX_INPUT = getArguments().getInt("MaxLength", CONTENT_MAX_INPUT);

        initView(view);
        return view;
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void initView(View view) {
        mEtContent = (EditText) view.findViewById(R.id.et_content);
        mIbClean = (ImageButton) view.findViewById(R.id.ib_clean_icon);
        mTvTextCount = (TextView) view.findViewById(R.id.tv_word_count);
        mBtnOk = (Button) view.findViewById(R.id.btn_ok);
        // The filter is installed before upDateData, so typed or pasted input cannot pass the cap.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_MAX_INPUT)});
        mIbClean.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        // The watcher is registered before upDateData, so its setText also triggers onTextChanged;
        // the counter code below then overwrites that result using len.
        mEtContent.addTextChangedListener(this);
        upDateData();
    }

    /**
     * 更新数据
     */
    private void upDateData() {
        int len = 0;
        if (!TextUtils.isEmpty(mContent)) {
            len = mContent.length();
            // Over-long starting text is cut to the cap. Example: cap 500 and 620 characters keeps
            // the first 500; len is the trimmed length, so trailing spaces are not counted.
            if (len >= CONTENT_MAX_INPUT) {
                mEtContent.setText(mContent.substring(0, CONTENT_MAX_INPUT));
                len = mEtContent.getText().toString().trim().length();
            } else {
                mEtContent.setText(mContent);
            }
            // Places the cursor at len, the end of the loaded text.
            mEtContent.setSelection(len);

        }
        if (!TextUtils.isEmpty(mHintText)) {
            mEtContent.setHint(mHintText);
        }
        // The span covers as many leading characters as the remaining count has digits. For
        // example, cap 500 with 120 characters leaves 380, so the first 3 characters are colored.
        String text = getString(R.string.word, (CONTENT_MAX_INPUT - len) + "", CONTENT_MAX_INPUT + "");
        SpannableString msp = new SpannableString(text);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F74D30)),
                0, Integer.toString(CONTENT_MAX_INPUT - len).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTextCount.setText(msp);

    }

    /**
     * Hands the text back through the activity result and closes the activity. The activity must
     * still be attached.
     */
    public void callBack(String content) {
        Intent result = new Intent();
        result.putExtra("Content", content);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    public static Bundle buildBundle(String hintText, String content, int maxLength) {
        Bundle bundle = new Bundle();
        bundle.putString("HintText", hintText);
        bundle.putString("Content", content);
        // Zero leaves MaxLength out, so the fragment keeps its own default.
        if (maxLength != 0)
            bundle.putInt("MaxLength", maxLength);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_clean_icon) {
            // The watcher then redraws the counter showing the full cap.
            mEtContent.setText("");
        }
        if (v.getId() == R.id.btn_ok) {
            // Hides the keyboard before the activity finishes.
            hideSoftInputMode();
            callBack(mEtContent.getText().toString());
        }

    }

    public void retryDialog() {
        // With the text unchanged, closes without asking. Otherwise asks to save or discard.
        // A missing Content argument counts as empty text.
        if ((mContent == null ? "" : mContent).equals(mEtContent.getText().toString())) {
            getActivity().finish();
        } else {
            final MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            dialog.setText(getString(R.string.not_save_text), getString(R.string.save), getString(R.string.give_up_text));
            dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    // Saving returns the edited text exactly as OK does, but without hiding the
                    // keyboard.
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed range, so the count always reflects the
        // full text.
        String content = mEtContent.getText().toString();
        String text = getString(R.string.word, (CONTENT_MAX_INPUT - content.length()) + "", CONTENT_MAX_INPUT + "");
        SpannableString msp = new SpannableString(text);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F74D30)),
                0, Integer.toString(CONTENT_MAX_INPUT - content.length()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTextCount.setText(msp);


    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Passes the input field so the keyboard tied to it can be dismissed.
     */
    public void hideSoftInputMode() {
        PhoneInfo.hideSoftInputMode(getActivity(), mEtContent);
    }
}
