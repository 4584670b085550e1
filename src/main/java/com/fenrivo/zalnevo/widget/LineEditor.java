/*
 * Compound form row that inflates widget_line_editor into itself and shows four children: a
 * required-mark sign, a label, an input box and a unit label. Every constructor routes to
 * initView, which binds the children and applies the lineEditor styleable values only when XML
 * attributes are present. The public setters change one child at runtime. isRequired and isValid
 * read state back: the sign's visibility decides whether the row is mandatory, and the input text
 * decides whether a mandatory row is filled.
 */
package com.fenrivo.zalnevo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenrivo.zalnevo.searchlist.R;

public class LineEditor extends LinearLayout
{
    /**
     * Child views are bound once in initView. They are null only if the inflated layout lacks the
     * matching id, which is the case the setters' null checks guard.
     */
    private TextView tvSign;
    private TextView tvInfo;
    private EditText etInput;
    private TextView tvUnit;

    public LineEditor(Context context)
    {
        super(context);
        // Code-created instances have no attributes, so initView skips all styling and the
        // children keep the layout's own values, including no fallback hint.
        initView(context, null);
    }

    public LineEditor(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public LineEditor(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LineEditor(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can locate them.
        LayoutInflater.from(context).inflate(R.layout.widget_line_editor, this, true);
        tvSign = (TextView)findViewById(R.id.tvSign);
        tvInfo = (TextView)findViewById(R.id.tvInfo);
        etInput = (EditText)findViewById(R.id.etInput);
        tvUnit = (TextView)findViewById(R.id.tvUnit);

        TypedArray typedArray = null;
        if (attrs != null)
        {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.lineEditor);
        }

        int nDefaultTextColor = ContextCompat.getColor(context, R.color.c_4A4A53);

        if (null != typedArray)
        {
            boolean bHasSign = typedArray.getBoolean(R.styleable.lineEditor_hasSign, false);

            int nInfoTextColor = typedArray.getColor(R.styleable.lineEditor_infoTextColor, nDefaultTextColor);
            // Sizes are read as plain integers and passed to setTextSize(float), which treats them
            // as sp, so the default gives a 16sp label.
            int nInfoTextSize = typedArray.getInt(R.styleable.lineEditor_infoTextSize, 16);
            String strInfoText = typedArray.getString(R.styleable.lineEditor_infoText);

            boolean bEditable = typedArray.getBoolean(R.styleable.lineEditor_editable, true);
            int nEditTextColor = typedArray.getColor(R.styleable.lineEditor_editTextColor, nDefaultTextColor);
            int nEditTextSize = typedArray.getInt(R.styleable.lineEditor_editTextSize, 14);
            String strEditHint = typedArray.getString(R.styleable.lineEditor_inputHint);
            String strEditText = typedArray.getString(R.styleable.lineEditor_editText);
            // Only value 1 selects a numeric keyboard. The default 2 and any other value fall
            // through to plain text at the setInputType call.
            int nType = typedArray.getInt(R.styleable.lineEditor_leInputType, 2);
            int nMaxLength = typedArray.getInt(R.styleable.lineEditor_maxLength, 50);// 最大输入长度,默认50个字符
            int nMaxLines = typedArray.getInt(R.styleable.lineEditor_maxLines, 1);// 最大行数,默认1行

            boolean bHasUnit = typedArray.getBoolean(R.styleable.lineEditor_hasUnit, false);
            int nUnitTextColor = typedArray.getColor(R.styleable.lineEditor_unitTextColor, nDefaultTextColor);
            int nUnitTextSize = typedArray.getInt(R.styleable.lineEditor_unitTextSize, 14);
            String strUnitText = typedArray.getString(R.styleable.lineEditor_unitText);

            //根据设置的属性进行相关控件的初始化
            tvSign.setVisibility(bHasSign ? VISIBLE : GONE);
            tvInfo.setText(strInfoText);
            tvInfo.setTextColor(nInfoTextColor);
            tvInfo.setTextSize(nInfoTextSize);
            etInput.setText(strEditText);
            // The fallback hint is used both when inputHint is missing and when it is an empty
            // string.
            etInput.setHint(TextUtils.isEmpty(strEditHint) ? "请输入" : strEditHint);
            etInput.setTextColor(nEditTextColor);
            etInput.setTextSize(nEditTextSize);
            etInput.setEnabled(bEditable);
            etInput.setInputType(nType == 1 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
            // setFilters replaces any filters from the inflated layout with a single length cap,
            // so with the default of 50 a 51st character is rejected.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(nMaxLength)});
            // setSingleLine adjusts the line limits itself, so it must run before setMaxLines for
            // nMaxLines to be the final limit. For example, maxLines 3 turns single-line off and
            // then caps the box at three lines.
            etInput.setSingleLine(nMaxLines == 1);
            etInput.setMaxLines(nMaxLines);

            tvUnit.setVisibility(bHasUnit ? VISIBLE : GONE);
            tvUnit.setTextColor(nUnitTextColor);
            tvUnit.setTextSize(nUnitTextSize);
            tvUnit.setText(strUnitText);

            // Recycled only after every attribute has been read, because the array cannot be read
            // afterwards.
            typedArray.recycle();

        }
    }

    /**
     * 设置星标是否显示
     *
     * @param bVisible 是否可见
     */
    public void setSignVisibility(boolean bVisible)
    {
        if (null == tvSign)
        {
            return;
        }

        // The sign also drives isRequired, so hiding it makes the row optional for isValid.
        tvSign.setVisibility(bVisible ? VISIBLE : GONE);
    }

    /**
     * 设置标签文本
     *
     * @param strInfo 标签内容
     */
    public void setInfo(String strInfo)
    {
        if (null == tvInfo)
        {
            return;
        }

        tvInfo.setText(strInfo);
    }

    /**
     * 设置编辑框是否可用
     *
     * @param bEditable 是否可以编辑
     */
    public void setEditable(boolean bEditable)
    {
        if (null == etInput)
        {
            return;
        }

        etInput.setEnabled(bEditable);
    }

    /**
     * 设置编辑框内容
     *
     * @param strContent 编辑框内容
     */
    public void setEditText(String strContent)
    {
        if (null == etInput)
        {
            return;
        }

        etInput.setText(strContent);
    }

    /**
     * 设置编辑框hint
     *
     * @param strContent 编辑框提示内容
     */
    public void setEditHint(String strContent)
    {
        if (null == etInput)
        {
            return;
        }

        etInput.setHint(strContent);
    }

    /**
     * 设置编辑框字体颜色
     *
     * @param nColor 编辑框颜色值
     */
    public void setEditColor(int nColor)
    {
        if (null == etInput)
        {
            return;
        }

        etInput.setTextColor(nColor);
    }

    /**
     * 设置单位颜色
     *
     * @param nColor 单位颜色
     */
    public void setUnitColor(int nColor)
    {
        if (null == tvUnit)
        {
            return;
        }

        tvUnit.setTextColor(nColor);
    }

    /**
     * 设置单位内容
     *
     * @param strContent 单位内容
     */
    public void setUnit(String strContent)
    {
        if (null == tvUnit)
        {
            return;
        }

        // Setting unit text forces the unit visible even when hasUnit was false in XML.
        tvUnit.setVisibility(View.VISIBLE);
        tvUnit.setText(strContent);
    }

    /**
     * 获取编辑器内容
     *
     * @return 编辑器内容
     */
    public String getData()
    {
        // Null is returned only when the input view is missing. Otherwise the result is the
        // current text, possibly empty, and it stays readable even after hideInput.
        if (null == etInput || null == etInput.getText())
        {
            return null;
        }

        return etInput.getText().toString();
    }

    /**
     * 编辑器是否必填，是否需要用户录入内容
     *
     * @return true表示该编辑器必须填写信息，否则表示可以不用录入信息
     */
    public boolean isRequired()
    {
        if (null == tvSign)
        {
            return false;
        }

        // Whether input is required is not stored separately but read from the sign's current
        // visibility, so INVISIBLE and GONE both count as optional.
        return tvSign.getVisibility() == View.VISIBLE;
    }

    /**
     * 判断编辑器是否已经拥有合法的值
     *
     * @return true表示合法
     */
    public boolean isValid()
    {
        // 如果该选项为非必须填写的，则返回true(都默认为合法的了），
        // 否则必须有值，才返回true
        if (!isRequired())
        {
            return true;
        }
        else if (null != etInput && etInput.getText() != null)
        {
            // TextUtils.isEmpty does not trim, so a required row holding a single space counts as
            // filled, while "" returns false.
            return !TextUtils.isEmpty(etInput.getText().toString());
        }
        else
        {
            return false;
        }
    }

    public void hideInput()
    {
        if (null == etInput)
        {
            return;
        }
        // Only the input is hidden. Its text still counts for isValid.
        etInput.setVisibility(GONE);
    }
}
