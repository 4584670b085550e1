/*
 * Lets the user edit a passed-in experience text, shows a live count of characters left out of
 * 140, and returns the edited text to the calling activity. The starting text comes from the
 * fragment arguments and the hint choice from the host activity's intent. initView fills the
 * views, and the TextWatcher redraws the counter on each edit. submitExperience returns the text
 * under "Experience" and finishes, while retryDialog first checks whether the text changed.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;

/**
 * 描述: 经验信息输入
 */

public class BbsInputExperienceFragment extends Fragment implements View.OnClickListener {
    private EditText mEtEexperience;
    private TextView mWordNum;
    private static final int CONTENT_MAX_INPUT = 140;
    /**
     * Original text from the arguments. retryDialog compares the field against it to detect edits.
     */
    private String experinece;
    private ImageView mImageClean;
    /**
     * Value of the host intent's "HintTag" extra, 0 when absent. It only picks the hint in
     * initView.
     */
    private int experTag;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.bbs_fragment_input_experience,null);
        experinece=getArguments().getString("Experience");
        experTag=getActivity().getIntent().getIntExtra("HintTag",0);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mEtEexperience= (EditText) view.findViewById(R.id.et_experience);
        mWordNum= (TextView) view.findViewById(R.id.tv_word_count);
        mImageClean= (ImageView) view.findViewById(R.id.clean_icon);
        // A tag of 56 selects the job-info hint. Any other value, including the default 0, gets
        // the general job hint.
        if(experTag==56){
            mEtEexperience.setHint(getString(R.string.bbs_experience_hint_job_info));
        }else{
            mEtEexperience.setHint(getString(R.string.bbs_experience_hint_job));
        }

        mEtEexperience.setText(experinece);
        mEtEexperience.setSelection(experinece.length());
        String show_str = getResources().getString(R.string.word, (CONTENT_MAX_INPUT - experinece.length()),
                CONTENT_MAX_INPUT);
        SpannableString spannableString = new SpannableString(show_str);
        // Colours as many leading characters of the counter text as the remaining count has
        // digits. With 12 characters prefilled, 128 remain and the first three characters are
        // coloured.
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.c2)),
                0, Integer.toString(CONTENT_MAX_INPUT - experinece.length()).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWordNum.setText(spannableString);
        mImageClean.setOnClickListener(this);

        // The watcher is registered after setText, so the prefill does not trigger it. That is why
        // the initial counter is built directly above.
        mEtEexperience.addTextChangedListener(mWatcher);
    }

    private TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String content = mEtEexperience.getText().toString();
            String show_str = getResources().getString(R.string.word, (CONTENT_MAX_INPUT - content.length()),
                    CONTENT_MAX_INPUT);
            SpannableString spannableString = new SpannableString(show_str);

            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.c2)),
                    0, Integer.toString(CONTENT_MAX_INPUT - content.length()).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mWordNum.setText(spannableString);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 设置经验信息
     */
    public void submitExperience(){
        callBack(mEtEexperience.getText().toString());
    }

    private void callBack(String experience){
        Intent intent=new Intent();
        intent.putExtra("Experience",experience);
        // The result uses the same "Experience" key that buildBundle uses for the input, so a
        // returned value can seed a new instance.
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    public static Bundle buildBundle(String experience){
        Bundle bundle=new Bundle();
        bundle.putString("Experience",experience);
        return bundle;
    }

    public void retryDialog(){
        // This is a plain string comparison, so text edited and then restored to the original
        // counts as unchanged.
        if (experinece
                .equals(mEtEexperience.getText().toString())) {
            //没有编辑数据,则直接退出
            getActivity().finish();
            return;
        }

        //提示保存信息
        MyTipDialog dialog = new MyTipDialog(getActivity(),
                R.layout.dialog_choose);
        dialog.setText(getString(R.string.not_save_text),
                getString(R.string.save),
                getString(R.string.give_up_text));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {

            @Override
            public void onPositiveClick() {
                submitExperience();
            }

            @Override
            public void onNegativeClick() {
                // Discarding finishes without setResult, so the caller receives
                // Activity.RESULT_CANCELED.
                getActivity().finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.clean_icon){
            // Replaces the field with the empty_string resource. The TextWatcher then refreshes
            // the counter.
            mEtEexperience.setText(getResources().getString(R.string.empty_string));
        }
    }
}
