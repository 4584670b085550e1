/*
 * Edit variant of VendorVideoFragment that supplies an empty video list.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorVideoItemEntity;

import java.util.ArrayList;
import java.util.List;

public class VendorVideoEditFragment extends VendorVideoFragment {

    public static Fragment newInstance() {
        return new VendorVideoEditFragment();
    }

    /**
     * Every call returns a new, empty list.
     */
    @Override
    protected List<VendorVideoItemEntity> getVideoList() {
        List<VendorVideoItemEntity> list = new ArrayList<>();
        return list;
    }

    private void loadList() {

    }

}
