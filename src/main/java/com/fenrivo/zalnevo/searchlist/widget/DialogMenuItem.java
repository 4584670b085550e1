/*
 * Mutable holder for a menu entry's operation name, operation type string and int resource id,
 * with a getter and setter per field and no checks or defaults beyond null and 0.
 */
package com.fenrivo.zalnevo.searchlist.widget;

public class DialogMenuItem {
    private String mOperName;
    private String mOperType;
    private int mResId;

    public String getOperName() {
        return mOperName;
    }

    public void setOperName(String operName) {
        mOperName = operName;
    }

    public String getOperType() {
        return mOperType;
    }

    public void setOperType(String operType) {
        mOperType = operType;
    }

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }


}
