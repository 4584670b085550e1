package com.fenrivo.zalnevo.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Formats a mobile number field as it is typed into groups of 3, 4 and 4 digits
 * ("138 0000 0000"; readers strip the spaces) and shows the clear button only while the field
 * holds text.
 */
public class PhoneTextWatcher implements TextWatcher {

    private final EditText mEditText;
    private final View mClearView;

    public PhoneTextWatcher(EditText editText, View clearView) {
        mEditText = editText;
        mClearView = clearView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mClearView != null) {
            mClearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            mEditText.removeTextChangedListener(this);
            mEditText.setText(formatted);
            mEditText.setSelection(formatted.length());
            mEditText.addTextChangedListener(this);
        }
    }
}
