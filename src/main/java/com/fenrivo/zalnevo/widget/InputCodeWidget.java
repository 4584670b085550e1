/*
 * A horizontal row of single-character DetectDelEventEditText boxes, codeNumber of them, separated
 * by spacer views and read back as one code. currentPosition tracks the active box: it moves
 * forward when a character is typed and back on a delete event. The row intercepts every touch, so
 * individual boxes never receive taps. The joined code is reported to IOnInputSuccessListener once
 * the last box holds a character. Only the attribute constructor builds the boxes; the
 * one-argument constructor leaves the row empty and mContext null.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.searchlist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入框
 *
 */


public class InputCodeWidget extends LinearLayout implements TextWatcher,DetectDelEventEditText.DelEventListener {
    private Context mContext;

    private int codeSpace;//间隔
    private int textColor = 0xff000000;//字体颜色
    /**
     * 0x2 is InputType.TYPE_CLASS_NUMBER, the same value used as the attribute default.
     */
    private int inputType = 0x00000002;
    private float textSize;//字体大小
/**
 * 输入框边长
 */
     private int lengthSide;
    /**
     * 验证码绑定监听
     */
    private IOnInputSuccessListener inputListener;
    /**
     * 个数
     */
    private int codeNumber;

    private LayoutParams mEditparams;

    private LayoutParams mViewparams;

    public InputCodeWidget(Context context) {
        super(context);
    }

    public InputCodeWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.code);
        codeNumber = ta.getInteger(R.styleable.code_codeNumber, 4);
        codeSpace = ta.getInteger(R.styleable.code_codeSpace, 20);
        lengthSide = ta.getInteger(R.styleable.code_lengthSide, 50);
        // setTextSize(float) treats this value as sp.
        textSize = ta.getFloat(R.styleable.code_textsSize, 20);
        inputType = ta.getInteger(R.styleable.code_inputType, InputType.TYPE_CLASS_NUMBER);

        // Overrides the lengthSide attribute: each box is a square one-eleventh of the screen
        // width, so a 1080 px screen gives 98 px boxes.
        lengthSide = 1*ScreenUtils.getScreenWidth(mContext)/11;
         mEditparams = new LayoutParams(lengthSide,lengthSide);

        // codeSpace is used directly as the spacer's pixel width.
        mViewparams = new LayoutParams(codeSpace,lengthSide);

        initView();
    }

    private void initView() {
        for (int i = 0; i < codeNumber; i++) {
            //初始化编辑框
            DetectDelEventEditText mEditText = new DetectDelEventEditText(mContext);
            mEditText.setCursorVisible(true);//光标
            mEditText.setTextSize(textSize);//字体大小
            mEditText.setInputType(inputType);//键盘类型


            mEditText.setTextColor(textColor);
            mEditText.setPadding(0,0,0,0);
            // Limits each box to one character, which the start == 0 test in onTextChanged relies
            // on.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)}); //只能输入一个字符
            mEditText.addTextChangedListener(this);//设置监听
            mEditText.setLayoutParams(mEditparams);//大小
            mEditText.setGravity(Gravity.CENTER);//居中
            mEditText.setBackgroundResource(R.drawable.shape_input_code);
            mEditText.setDelListener(this);
            mEditText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.requestFocus();
                }
            });

            addView(mEditText);
            // List order matches on-screen order; both currentPosition and getVerificationCode
            // index into it.
            mEditTextList.add(mEditText);

            //非最后一个输入框时添加间隔
            if (i != codeNumber - 1) {
                View mView = new View(mContext);
                mView.setLayoutParams(mViewparams);
                addView(mView);
            }
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because every touch stops here, the row itself receives touch events (and
        // InputCodeDialog's click listener on it), and which box has focus is decided only by
        // currentPosition.
        return true;//在布局层面拦截获取焦点
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With one character per box, start 0 and count >= 1 means a character was typed into an
        // empty box; clearing a box gives count 0 and doesn't move focus.
        if (start == 0 && count >= 1) {
            // Stops at the last box, so currentPosition never passes size - 1.
            if(currentPosition != mEditTextList.size() -1)
                mEditTextList.get(++currentPosition).requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after onTextChanged has already advanced, so the new current box is usually
        // empty. With 4 boxes, typing into box 0 moves to box 1 and reports nothing; only a
        // character in box 3 (which doesn't advance) triggers the report.
        if (!TextUtils.isEmpty(mEditTextList.get(currentPosition).getText().toString())) {
            if (inputListener != null) inputListener.inputSuccess(getVerificationCode());
        }
    }

    /**
     * 获取当前输入框位置
     */
    private int currentPosition = 0;

    /**
     * 当前的输入框集合
     *
     */
    private List<DetectDelEventEditText> mEditTextList = new ArrayList<>();

    /**
     * 获取验证码
     *
     * @return 验证码字符串
     */
    public String getVerificationCode() {
        // Joins the boxes in order; empty boxes add nothing, so a partial entry yields a shorter
        // string.
        StringBuffer mBuffer = new StringBuffer();
        for (DetectDelEventEditText mEditText : mEditTextList)
            mBuffer.append(mEditText.getText().toString());
        return mBuffer.toString();
    }

    /**
     * 清除所有压入的字符
     */
    public void removeAll() {
        try {
        // Clears from the current box backwards, down to index 0. Position 0
        // itself clears nothing. The position is reset to 0 afterwards.
        for (int i = 0; i < mEditTextList.size(); i++) {
            if (currentPosition != 0 && currentPosition - i >= 0) {
                mEditTextList.get(currentPosition - i).requestFocus();
                // Each cleared box takes focus first, so focus ends on box 0; setText("") gives
                // count 0 and doesn't trigger an advance or a report.
                mEditTextList.get(currentPosition - i).setText("");
            }
        }
        }catch(ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        currentPosition = 0;
    }

    /**
     * 输入成功监听
     *
     */
    interface IOnInputSuccessListener {
        void inputSuccess(String code);
    }

    /**
     * 给当前输入框绑定监听
     *
     * @param listener
     */
    public void setInputListener(IOnInputSuccessListener listener) {
        inputListener = listener;
    }

    @Override
    public boolean delEvent() {
        // Steps back one box and clears it. For example, position 2 becomes 1, and box 1 is
        // focused and emptied; at position 0 nothing changes.
        if (currentPosition != 0) {
            currentPosition--;
            mEditTextList.get(currentPosition).requestFocus();
            mEditTextList.get(currentPosition).setText("");
        }
        return false;
    }
}
