package com.fenrivo.zalnevo.entity;

import java.io.Serializable;

/**
 * The year and month picked for an equipment's production date, posted on the bus.
 */
public class SelectYearMonthEntity implements Serializable {

    private int mYear;
    private int mMonth;

    public int getmYear() {
        return mYear;
    }

    public void setmYear(int mYear) {
        this.mYear = mYear;
    }

    public int getmMonth() {
        return mMonth;
    }

    public void setmMonth(int mMonth) {
        this.mMonth = mMonth;
    }
}
