/*
 * Lets the user edit a free-text experience entry and returns the result to the calling activity.
 * The starting text comes from the "Experience" argument set by buildBundle. A TextWatcher redraws
 * a remaining-character counter on each change, with the number shown in a highlight color.
 * retryDialog compares the current text with the starting text and either finishes directly or
 * asks whether to save. Saving goes through callBackIntent, which sets RESULT_OK with the text
 * under the same "Experience" key and finishes the activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.widget.MyTipDialog;

public class UserExperienceFragment extends UmengTrackFragment implements View.OnClickListener {
    private EditText mEtUserExperienceContent;
    private TextView mTvWordCount;
    /**
     * Used only for the counter, which displays 140 minus the current text length alongside 140.
     */
    private static final int CONTENT_MAX_INPUT = 140;
    private String experinece;
    private ImageView mIvCleanIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView calls length() on this value and retryDialog calls equals() on it. The
        // "Experience" argument therefore has to be present and non-null.
        experinece = getArguments().getString("Experience");
        View view = inflater.inflate(R.layout.fragment_user_experience, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mEtUserExperienceContent = view.findViewById(R.id.et_experience);
        mEtUserExperienceContent.setText(experinece);
        if (!TextUtils.isEmpty(experinece)) {
            // Puts the cursor after the prefilled text.
            mEtUserExperienceContent.setSelection(experinece.length());
        }
        mTvWordCount = view.findViewById(R.id.tv_word_count);
        // Example: a 20-character starting text formats the string with 120 and 140. The span then
        // colors the first 3 characters, from index 0 to the digit count of 120. This colors the
        // number only if R.string.word places it first.
        String text = getResources().getString(R.string.word, CONTENT_MAX_INPUT - experinece.length(), CONTENT_MAX_INPUT);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F74D30)), 0,
                Integer.toString(CONTENT_MAX_INPUT - experinece.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWordCount.setText(spannableString);
        //清除图标
        mIvCleanIcon = view.findViewById(R.id.clean_icon);
        mIvCleanIcon.setOnClickListener(this);
        // Attached after the initial setText, so the prefill does not trigger it; the counter is
        // already drawn above.
        mEtUserExperienceContent.addTextChangedListener(mWatcher);
    }

    public static Bundle buildBundle(String experience) {
        Bundle bundle = new Bundle();
        bundle.putString("Experience", experience);
        return bundle;
    }

    /**
     * Called by the dialog's save button, and public so the host can trigger a save directly.
     */
    public void callBackIntent() {
        callBack(mEtUserExperienceContent.getText().toString());
    }

    /**
     * The parameter holds the experience text despite its name. The caller reads it back from the
     * "Experience" extra.
     */
    private void callBack(String currentBalance) {
        Intent intent = new Intent();
        intent.putExtra("Experience", currentBalance);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 判断是否修改过，修改了是否需要保存
     */
    public void retryDialog() {
        // Unchanged text finishes the activity without setting any result here.
        if (experinece.equals(mEtUserExperienceContent.getText().toString())) {
            getActivity().finish();
        } else {
            MyTipDialog mStrategyDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            // Message, positive label and negative label in that order. Positive saves through
            // callBackIntent, negative finishes without saving.
            mStrategyDialog.setText(getString(R.string.not_save_text), getString(R.string.save), getString(R.string.give_up_text));
            mStrategyDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    callBackIntent();
                }

                @Override
                public void onNegativeClick() {
                    getActivity().finish();
                }
            });
            mStrategyDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_icon:
                // Setting the text fires the watcher, so the counter updates for the cleared text.
                mEtUserExperienceContent.setText(getResources().getString(R.string.empty_string));
                break;

        }
    }

    private TextWatcher mWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Reads the whole field rather than using s. The counter math then matches initView
            // for the current content.
            String content = mEtUserExperienceContent.getText().toString();
            String text = getResources().getString(R.string.word, CONTENT_MAX_INPUT - content.length(), CONTENT_MAX_INPUT);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_F74D30)), 0,
                    Integer.toString(CONTENT_MAX_INPUT - content.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvWordCount.setText(spannableString);
        }

    };
}
