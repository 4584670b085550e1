/*
 * Shows image slots grouped by module, lets the user fill either a whole group through multiple
 * selection or one slot, uploads each picked file, and marks the slot's state from the upload
 * result. The type list comes once from the global prepared data, and every slot is also gathered
 * into a flat total list. The adapter's click callbacks store the group list, slot index and group
 * index in fields before opening the image selector. onActivityResult reads those fields back, so
 * a result is only meaningful after the matching click. The next button posts a bus event asking
 * the host to move to video upload.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.fragment.FragmentWithStatus;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.imageupload.ImageUploadUtil;
import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.searchlist.entity.VendorImageToUploadEntity;
import com.fenrivo.zalnevo.vendorEvaluate.adapter.VendorUploadImgAdapter;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorImageItemEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorImageTypeEntity;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import java.util.ArrayList;
import java.util.List;

public class VendorPhotoUploadFragment extends FragmentWithStatus implements VendorUploadImgAdapter.OnPlistUploadOnCLick, VendorUploadImgAdapter.OnSingleUploadOnClick {
    /**
     * Group selection code; it is below REQUEST_CODE_IMAGE, so onActivityResult's range check
     * keeps it apart from single picks.
     */
    public static final int REQUEST_CODE_IMAGE_MULTIPLE = 40000;
    /**
     * Single picks use this base plus the slot index, e.g. slot 3 gives 50003; any code at or
     * above this is treated as a single pick.
     */
    private static final int REQUEST_CODE_IMAGE = 50000;
    /**
     * Slot list of the group being edited; success and failure callbacks search it by id.
     */
    protected List<VendorImageItemEntity> mImgList;
    /**
     * Flat list of every slot from all modules, built once in onResume and updated by id on each
     * upload result.
     */
    protected List<VendorImageItemEntity> mTotalImgList;
    FenrivoRecycleView mRecycleView;
    TextView mVbtnNext;
    protected int mPosition;
    /**
     * Paths assigned during the current group selection; it is cleared on each group click and
     * passed to the selector.
     */
    private ArrayList<String> mOtherImgPathList = new ArrayList<>();
    private List<VendorImageTypeEntity> mListVImgTypeEntity;
    private VendorUploadImgAdapter mAdapter;
    private boolean isChange = false;
    /**
     * Adapter row (module group) to refresh when its slots change.
     */
    private int parentPosition = 0;      // 点击的哪个标题


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vendor_fragment_photo_listview, null);
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.v_cr);
        // Posts to the bus rather than navigating directly, leaving the step change to whoever
        // listens for "vendorjumpActivity".
        view.findViewById(R.id.v_btn_next).setOnClickListener(new View.OnClickListener() {   // 发布去上传视频
            @Override
            public void onClick(View v) {
                FenrivoBus.getDefault().post("vendorjumpActivity", VendorHomeFragment.UPLOAD_VIDEO);
            }
        });
        initView();
        return view;
    }


    private void initView(){
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isInited comes from the base class; nothing is loaded until it is true.
        if (!isInited){return;}
        if (mTotalImgList == null) {
            mTotalImgList = new ArrayList<>();
        }
        // The type list is loaded only on the first resume that finds global data, so later
        // resumes keep the same entities and their upload states.
        if (mListVImgTypeEntity == null){
            if (ZalneVoGlobalExtend.getInst().getmVendorPrepareDate() != null){
                if (ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleImage() != null){
                    mListVImgTypeEntity = ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleImage();
                    for (int i=0; i<mListVImgTypeEntity.size(); i++){
                        mTotalImgList.addAll(mListVImgTypeEntity.get(i).getImages());
                    }
                }
            }
        }
        // The adapter is rebuilt on every resume; if no global data was found, it receives a null
        // type list.
        mAdapter = new VendorUploadImgAdapter(getActivity(), mListVImgTypeEntity);
        mAdapter.setmPlistUploaclick(this);
        mAdapter.setmSingleUploadOnclick(this);
        if (mRecycleView != null){
            mRecycleView.setAdapter(mAdapter);
        }
    }

    public static Fragment newInstance() {
        return new VendorPhotoUploadFragment();
    }

    @Override
    public void onPlistUploadClick(List<VendorImageItemEntity> list, int position) {
        parentPosition = position;      // 标记是哪个标题
        // Copies the group's entity references, so state changes made here show in the adapter's
        // list too.
        mImgList = new ArrayList<>();
        mImgList.addAll(list);
        if (mOtherImgPathList != null){
            mOtherImgPathList.clear();
        }
        // The selection limit is the group's slot count.
        ImageSelectorActivity.start(getActivity(), list.size(), 1, true, false, false, mOtherImgPathList, REQUEST_CODE_IMAGE_MULTIPLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_IMAGE_MULTIPLE){
            ArrayList<String> newImgList = (ArrayList<String>) data.getSerializableExtra("outputList");
            uploadImgByMultipleSel(newImgList);
        } else if (requestCode >= REQUEST_CODE_IMAGE){
            ArrayList<String> newImgList = (ArrayList<String>) data.getSerializableExtra("outputList");
            // mImgList and mPosition were set by onSingleUpload before the selector opened.
            VendorImageItemEntity vImgItemEntity = mImgList.get(mPosition);
            // Only the first returned path is used for a single slot.
            vImgItemEntity.setPath(newImgList.get(0));
            vImgItemEntity.setState(VendorImageItemEntity.UploadState.UPLOAD);
            // The row is refreshed before the upload so the UPLOAD state shows at once.
            mAdapter.notifyItemChanged(parentPosition);
            upload(vImgItemEntity.getPath(), vImgItemEntity.getId(), parentPosition);
        }
    }

    /**
     * Clears each slot whose path is no longer selected, then fills slots in order from the new
     * paths and uploads each. E.g. a 3-slot group with picks A and B gives slot 0 A and slot 1 B,
     * and leaves slot 2 as it was.
     */
    private void uploadImgByMultipleSel(ArrayList<String> newImgList) {
        List<String> removeList = new ArrayList<>();
        for (int i = 0; i < mImgList.size(); i++) {
            if (!TextUtils.isEmpty(mImgList.get(i).getPath())) {
                if (mImgList.get(i).getPath() != null) {
                    if (!newImgList.contains(mImgList.get(i).getPath())) {
                        mImgList.get(i).setPath("");
                        mImgList.get(i).setState(VendorImageItemEntity.UploadState.NONE);
                        if (!TextUtils.isEmpty(mImgList.get(i).getPath())) {
                            removeList.add(mImgList.get(i).getPath());
                        }
                    }
                }
            }
        }
        // 删除其他图片sd卡路径
        mOtherImgPathList.removeAll(removeList);

        // 添加其他图片sd卡路径
        List<String> addList = new ArrayList<>();
        // More paths than slots: nothing is assigned or uploaded and the row is not refreshed,
        // though the clearing above has already happened.
        if (newImgList.size() > mImgList.size()) {
            return;
        }
        for (int i = 0; i < newImgList.size(); i++) {
            if (!mOtherImgPathList.contains(newImgList.get(i))) {
                mImgList.get(i).setPath(newImgList.get(i));
                mImgList.get(i).setState(VendorImageItemEntity.UploadState.UPLOAD);
                mOtherImgPathList.add(newImgList.get(i));
                addList.add(newImgList.get(i));
                // Each path is uploaded separately with its slot id and the group index, so the
                // callback can find the slot.
                upload(addList.get(i), mImgList.get(i).getId(), parentPosition);
            }
        }
        // One refresh for the whole group after all uploads have started.
        mAdapter.notifyItemChanged(parentPosition);
    }


    /**
     * Wraps path, slot id and group index into an upload entity; the callback receives that entity
     * back as object and routes by status.
     */
    protected void upload(String absolutePath, String s, int parentPosition) {
        isChange = true;
        VendorImageToUploadEntity entity = new VendorImageToUploadEntity(absolutePath, s, parentPosition);
        ImageUploadUtil.getInst().upload(entity, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int uploadNum, Object object) {
                // Results that arrive after the activity is gone are dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                VendorImageToUploadEntity it = (VendorImageToUploadEntity) object;
                // Status 0 counts as success; 1000 is ignored; any other status counts as failure.
                if (status == 0) {
                    iUploadSuccess(it.getPath(), it.getUrl(),it.getKey(), it.getParentPosition());
                } else if (status != 1000) {
                    iUploadFail(it.getPath(),it.getKey(), it.getParentPosition());
                }
            }
        });
    }

    /**
     * On confirm, finishes the activity and clears the global prepared data that onResume reads
     * the type list from.
     */
    public void confirmBackDailog() {
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                getActivity().finish();
                /** Global中保存的数据置空*/
                ZalneVoGlobalExtend.getInst().setmVendorPrepareDate(null);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    @Override
    public void onSingleUpload(List<VendorImageItemEntity> list, int position, int parentPosition) {
        // Keeps the adapter's list itself, not a copy.
        mImgList = list;
        mPosition = position;
        this.parentPosition = parentPosition;
        // The slot index is encoded in the request code and recovered in onActivityResult.
        ImageSelectorActivity.start(getActivity(), mPosition + REQUEST_CODE_IMAGE);
    }

    @Override
    public void onReUploadSingle(int position, int parentPosition) {
        // Looks the slot up in the type list by group and slot index and uploads its existing path
        // again.
        VendorImageItemEntity vImgItemEntity = mListVImgTypeEntity.get(parentPosition).getImages().get(position);
        vImgItemEntity.setState(VendorImageItemEntity.UploadState.UPLOAD);
        mAdapter.notifyItemChanged(parentPosition);
        upload(vImgItemEntity.getPath(), vImgItemEntity.getId(), parentPosition);
    }

    /**
     * Marks the first entity with a matching id in mImgList and then in mTotalImgList, storing the
     * returned URL; id must be non-null.
     */
    private void iUploadSuccess(String absolutePath, String url, String id, final int parentPosition) {
        if (mImgList == null) {
            return;
        }
        for (VendorImageItemEntity vImgeItemEntity : mImgList ) {
            if (id.equals(vImgeItemEntity.getId())){
                vImgeItemEntity.setState(VendorImageItemEntity.UploadState.SUCCESS);
                vImgeItemEntity.setUrl(url);
                break;
            }
        }
        // 总集合上传成功的item
        for (VendorImageItemEntity vImgeItemEntity : mTotalImgList ) {
            if (id.equals(vImgeItemEntity.getId())){
                vImgeItemEntity.setState(VendorImageItemEntity.UploadState.SUCCESS);
                vImgeItemEntity.setUrl(url);
                break;
            }
        }
        // State is already updated at this point; only the UI refresh is skipped when the activity
        // is gone.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // runOnUiThread runs the adapter refresh on the main thread, whatever thread the callback
        // arrives on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(parentPosition);
            }
        });
    }

    /**
     * Same matching as on success, but sets FAIL and leaves the URL unchanged.
     */
    private void iUploadFail(String absolutePath, String id, final int parentPosition) {
        if (mImgList == null) {
            return;
        }
        for (VendorImageItemEntity vImgeItemEntity : mImgList ) {
            if (id.equals(vImgeItemEntity.getId())){
                vImgeItemEntity.setState(VendorImageItemEntity.UploadState.FAIL);
                break;
            }
        }
        for (VendorImageItemEntity vImgeItemEntity : mTotalImgList ) {
            if (id.equals(vImgeItemEntity.getId())){
                vImgeItemEntity.setState(VendorImageItemEntity.UploadState.FAIL);
                break;
            }
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(parentPosition);
            }
        });
    }
}
