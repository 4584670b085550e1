/*
 * Plain holder for a dialog menu entry: an operation name, an operation type and a resource id,
 * each read and written through its getter and setter.
 */
package com.fenrivo.zalnevo.widget;

public class DialogMenuItem {

    private String   mOperName;
    private String   mOperType;
    private int mResId;

    public String getOperName() {
        return mOperName;
    }

    public void setOperName(String operName) {
        this.mOperName = operName;
    }

    public String getOperType() {
        return mOperType;
    }

    public void setOperType(String operType) {
        this.mOperType = operType;
    }

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        this.mResId = resId;
    }


}
