/*
 * Reuses AiEquipmentFragment's page, overriding only where its data controller comes from.
 */
package com.fenrivo.zalnevo.userequipment.fragment;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.fenrivo.zalnevo.userequipment.controller.EquipmentDataController;

/**
 * 提交设备的上传照片页：与AI识别流程的照片页相同，数据取自EquipmentHomeActivity的控制器。
 */
public class EquipmentPhotoUploadFragment extends AiEquipmentFragment {

    public static Fragment newInstance() {
        return new EquipmentPhotoUploadFragment();
    }

    @Override
    protected EquipmentDataController getDataController() {
        // Throws unless attached to an EquipmentHomeActivity: another host fails the cast, and a
        // detached fragment's null activity fails on the call.
        return ((EquipmentHomeActivity) getActivity()).getDataController();
    }
}
