/*
 * Reuses the video step unchanged and only supplies its own factory method.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import androidx.fragment.app.Fragment;

public class VendorVideoPublishFragment extends VendorVideoFragment {
    public static Fragment newInstance() {
        return new VendorVideoPublishFragment();
    }
}
