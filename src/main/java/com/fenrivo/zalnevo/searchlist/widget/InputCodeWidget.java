/*
 * Row of single-character EditText boxes for a verification code, with a spacer view between
 * neighbours. One shared cursor, currentPosition, tracks the box being filled. Text entry moves it
 * forward, the delete callback moves it back and clears a box, and removeAll walks it down to box
 * 0. Touches are intercepted, so the user cannot pick a box; focus moves only with this cursor.
 * The listener gets the joined code whenever the box at the cursor is non-empty after a change,
 * which first happens when the last box is filled.
 */
package com.fenrivo.zalnevo.searchlist.widget;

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
 * 输入验证码
 */
public class InputCodeWidget extends LinearLayout implements TextWatcher, DetectDelEventEditText.DelEventListener {

    /**
     * 字体颜色
     */
    private int textColor = 0xff000000;

    /**
     * 输入类型
     */
    private int inputType = InputType.TYPE_CLASS_NUMBER;
    /**
     * 验证码位数
     */
    private int codeNumber;
    /**
     * 验证码EditText的间距
     */
    private int codeSpace;
    /**
     * 设置EditText边长 正方形
     */
    private int lengthSide;
    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 当前位置
     */
    private int currentPosition = 0;
    private Context mContext;
    /**
     * params
     */
    private LayoutParams mEditparams;
    private LayoutParams mViewparams;
    private IOnInputSuccessListener inputListener;
    /**
     * 所有的输入框
     */
    private List<DetectDelEventEditText> mEditTextList = new ArrayList<>();

    public InputCodeWidget(Context context) {
        // Builds no boxes and leaves mContext null, so only the attribute constructor yields a
        // usable widget.
        super(context);
    }

    public InputCodeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lengthSide attribute read below is then replaced by one eleventh of the screen
        // width, e.g. 98 px on a 1080 px screen; spacers are codeSpace pixels wide and one box
        // tall.
        this.mContext = context;

        // 自定义属性，从values中获取
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.code);
        // 验证码位数
        codeNumber = typedArray.getInteger(R.styleable.code_codeNumber, 4);
        // 验证码EditText的间距
        codeSpace = typedArray.getInteger(R.styleable.code_codeSpace, 20);
        // 设置EditText边长 正方形
        lengthSide = typedArray.getInteger(R.styleable.code_lengthSide, 50);
        // 文字大小
        textSize = typedArray.getFloat(R.styleable.code_textsSize, 20);
        //输入类型
        inputType = typedArray.getInteger(R.styleable.code_inputType, InputType.TYPE_CLASS_NUMBER);
        //边长计算
        lengthSide=ScreenUtils.getScreenWidth(mContext)*1/11;
        //编辑框params
        mEditparams = new LayoutParams(lengthSide, lengthSide);
        //View params
        mViewparams = new LayoutParams(codeSpace, lengthSide);
        initView();
    }

    private void initView() {

        for (int index = 0; index < codeNumber; index++) {
            DetectDelEventEditText editText = new DetectDelEventEditText(mContext);
            //光标不可见
            editText.setCursorVisible(false);
            // 设置属性
            editText.setTextSize(textSize);
            editText.setInputType(inputType);
            editText.setTextColor(textColor);
            editText.setPadding(0, 0, 0, 0);
            // 最多输入一个字符
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // 添加监听
            editText.addTextChangedListener(this);
            editText.setLayoutParams(mEditparams);
            // 让EditText中的内容水平垂直居中
            editText.setGravity(Gravity.CENTER);

            editText.setBackgroundResource(R.drawable.shape_input_code);
            editText.setDelListener(this);
            this.addView(editText);
            mEditTextList.add(editText);

            //添加空格
            if (index != codeNumber - 1) {
                // Only between boxes: with 4 boxes the row holds 7 children, box, spacer, box,
                // spacer, box, spacer, box.
                View view = new View(mContext);
                view.setLayoutParams(mViewparams);
                addView(view);
            }
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each box holds one character, so an insertion starts at 0. Clearing a box gives count 0,
        // which keeps setText("") from moving the cursor. The cursor stops at the last box.
        if (start == 0 && count >= 1 && currentPosition != mEditTextList.size() - 1) {
            currentPosition++;
            mEditTextList.get(currentPosition).requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Checks the box at the cursor, which has already moved on. Typing into box 0 of 4 moves
        // the cursor to box 1, still empty, so there is no callback. Typing into box 3 leaves the
        // cursor there and fires with all four characters.
        if (!TextUtils.isEmpty(mEditTextList.get(currentPosition).getText().toString())) {
            if (inputListener != null) {
                inputListener.inputSuccess(getVerificationCode());
            }
        }
    }

    public String getVerificationCode() {
        StringBuffer sb = new StringBuffer();
        for (DetectDelEventEditText et : mEditTextList) {
            sb.append(et.getText().toString());
        }
        return sb.toString();
    }

    /**
     * 移除验证码的值
     */
    public void removeAll(){
            try {
                // This walks back from currentPosition down to box 0, focusing and emptying
                // each. With currentPosition 0 nothing is cleared.
                for (int i = 0; i < mEditTextList.size(); i++) {
                    // For cursor 3, i from 0 to 3 clears boxes 3, 2, 1 and 0; any larger i would
                    // give a negative index and is skipped.
                    if (currentPosition != 0 && currentPosition - i>=0) {
                        mEditTextList.get(currentPosition- i).requestFocus();
                        mEditTextList.get(currentPosition- i).setText("");
                    }
                }
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }


        //回到第0位
        currentPosition=0;
    }

    interface IOnInputSuccessListener {
        void inputSuccess(String code);
    }

    public void setInputListener(IOnInputSuccessListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public boolean delEvent() {
        // From cursor k, a delete focuses and empties box k-1; at box 0 nothing happens.
        if (currentPosition != 0) {
            currentPosition--;
            mEditTextList.get(currentPosition).requestFocus();
            mEditTextList.get(currentPosition).setText("");
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to this layout itself, so the boxes never take focus
        // from a tap and a click listener set on the widget receives it.
        return true;  //拦截触摸消息
    }
}
