package com.fenrivo.zalnevo.widget;

/**
 * Describe: This interface provides parameters for the dragbar.
 */
public interface DoubleHeadedDragBarListener {

    boolean hasUnlimit();

    int getMaxVal();

    int getMinVal();

    /**
     * Increment between selectable values, read together with getMinVal and getMaxVal.
     */
    int getStepVal();

    String getUnit();
}
