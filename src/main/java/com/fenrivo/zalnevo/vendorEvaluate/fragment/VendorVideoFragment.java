/*
 * Runs the video step of a vendor equipment form. It shows a list of video slots, and each slot is
 * filled by recording or picking a video. The video is copied into the shared video folder and
 * uploaded at once through VideoFragmentController. A tap on an empty slot stores its position in
 * nCurPosition before the picker opens, and onActivityResult later fills that stored slot, so the
 * position must be set first. Each slot's upload status drives both the row display and the submit
 * checks. A successful post opens the vendor car list and clears the shared prepared data.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.publish.adapter.PublishEditItemAdatper;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.vendorEvaluate.activity.VendorCarListActivity;
import com.fenrivo.zalnevo.vendorEvaluate.adapter.VideoItemAdapter;
import com.fenrivo.zalnevo.vendorEvaluate.api.VendorApiAddEq;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorAddEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorImageItemEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorTagEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorVideoItemEntity;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Video step of the vendor equipment submission. Submit checks the shared entities in
 * ZalneVoGlobalExtend (device info, tags, images) before the video slots in mList, then posts
 * everything in one request.
 */
public class VendorVideoFragment extends Fragment {

    /**
     * Video slots handed to the adapter and checked on submit; initView seeds it with the default
     * slots only while it is null or empty, so slots filled earlier keep their videos when the
     * view is rebuilt.
     */
    protected List<VendorVideoItemEntity> mList;

    /**
     * Created in onCreateView, so show/hideProgressDialog test it for null in case they run before
     * a view exists.
     */
    protected FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    /**
     * Request codes passed to the host's startActivityForResult; onActivityResult acts only on the
     * record and choose codes and returns for any other.
     */
    private int VIDEO_RECORD_TAG = 10010;
    private int VIDEO_EDIT_TAG = 10011;
    private int VIDEO_PROCESS_TAG = 10012;
    private int VIDEO_CONFIRM_TAG = 10013;
    private int VIDEO_CHOOSE_TAG = 10014;
    protected String type;
    /**
     * Parent id of the last group that isHasSelectedAllLabel saw with an unchecked tag; the submit
     * handler looks for a tag whose id equals it to name the missing group in its toast.
     */
    private String mNotice;




    /**
     * Built in onCreateView before initView; its sign request starts right away with a null
     * callback, so the result is only stored inside the controller.
     */
    protected VideoFragmentController mController;

    /**
     * Key under which buildBundle stores the add entity.
     */
    public static final String INTENT_EXTER_VENDOR_ADD_ENTITY="getInputTableDate";

    VideoItemAdapter mAdapter;

    RecyclerView recyclerView;
    Button tvSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_upload, null);

        recyclerView = view.findViewById(R.id.recyclerView);
        tvSubmit = view.findViewById(R.id.tv_submit);

        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());

        mController = new VideoFragmentController(getActivity());
        initView();
        mController.getSign(null);

        return view;
    }

    void initView() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        if (mList.size() == 0) {
            mList.addAll(getVideoList());
        }
        mAdapter = new VideoItemAdapter(getActivity(), mList, new PublishEditItemAdatper.OnItemClickListener<VendorVideoItemEntity>() {
            @Override
            public void onItemClick(View view, int position, VendorVideoItemEntity item) {
                // Only two kinds of tap act. A slot with no thumbnail opens the record/pick sheet,
                // and a slot whose upload failed re-uploads its existing local file. Taps on slots
                // that are uploading or already uploaded do nothing.
                if (item != null) {
                    if (TextUtils.isEmpty(item.getThumbnailPath())) {
                        // 未录制或未选择
                        nCurPosition = position;
                        showBottomDialog();
                    } else if (item.getUploadStatus() == VendorVideoItemEntity.Companion.getUPLOADFAILED()) {
                        // 上传失败重试
                        nCurPosition = position;
                        // The slot is marked uploading before the call, so the row redraws at once
                        // and submit treats it as busy until the callback sets uploaded or failed.
                        mList.get(nCurPosition).setUploadStatus(VendorVideoItemEntity.Companion.getUPLOADING());
                        mAdapter.notifyItemChanged(nCurPosition);
                        videoUpload(mList.get(nCurPosition));
                    }
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when FastClickUtil reports a quick repeat on this view id.
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Checks run in a fixed order: brand, location, hours, base price, tags, images,
                // then video slots. The first failure shows its toast and stops the submit.
                if (TextUtils.isEmpty(ZalneVoGlobalExtend.getInst().getmVendorAddEntity().getBrandId())) {
                    MyToast.showToast(getActivity(), getString(R.string.not_input_device_info));
                    return;
                }
                // Location needs all three of province, city and country ids. The empty branch
                // lets the submit go on, and any blank id falls to the else.
                if (!TextUtils.isEmpty(ZalneVoGlobalExtend.getInst().getmVendorAddEntity().getProvinceId()) && !TextUtils.isEmpty(ZalneVoGlobalExtend.getInst().getmVendorAddEntity().getCityId()) && !TextUtils.isEmpty(ZalneVoGlobalExtend.getInst().getmVendorAddEntity().getCountryId())) {
                } else {
                    MyToast.showToast(getActivity(), R.string.err_input_category_location);
                    return;
                }
                if (TextUtils.isEmpty(ZalneVoGlobalExtend.getInst().getmVendorAddEntity().getHours())) {
                    MyToast.showToast(getActivity(), R.string.err_input_hours);
                    return;
                } else {
                    // Hours is compared as text, so only the exact string "0" is refused here;
                    // "00" or "0.0" pass this check.
                    if (ZalneVoGlobalExtend.getInst().getmVendorAddEntity().getHours().equals("0")) {
                        MyToast.showToast(getActivity(), R.string.err_input_factory_life);
                        return;
                    }
                }

                // The base price must parse as a double, be non-zero and be below 10000. For
                // example, "9999.5" passes, while "10000", "0" and "abc" each stop with their own
                // toast.
                String value = ZalneVoGlobalExtend.getInst().getmVendorAddEntity().getBasePrice();
                if (TextUtils.isEmpty(value)) {
                    MyToast.showToast(getActivity(), R.string.t_base_price_not_input_err);
                    return;
                }
                double price;
                try {
                    price = Double.parseDouble(value);
                } catch (Exception e) {
                    MyToast.showToast(getActivity(), R.string.t_base_price_wrong_input_err);

                    return;
                }
                if (price == 0) {
                    MyToast.showToast(getActivity(), R.string.t_base_price_zero_err);
                    return;
                }
                if (price >= 10000) {
                    MyToast.showToast(getActivity(), R.string.t_base_price_exceeded_err);
                    return;
                }
                boolean hasSelectedAllLabel = isHasSelectedAllLabel();
                if (!hasSelectedAllLabel) {
                    String tag = "";
                    // With no tag modules at all the generic tag toast is shown; otherwise the
                    // loop finds the name of the tag whose id equals mNotice. When none matches,
                    // tag stays empty and only the generic text appears.
                    if (ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleEq()==null || ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleEq().isEmpty()){
                        MyToast.showToast(getActivity(), getString(R.string.t_vendor_tag));
                        return;
                    }
                    for (int i = 0; i< ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleEq().size(); i++){
                        for (VendorTagEntity vendorTagEntity: ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleEq().get(i).getModuleEq()) {
                            if (!TextUtils.isEmpty(mNotice)) {
                                if (vendorTagEntity.getId().equals(mNotice)) {
                                    tag = vendorTagEntity.getName();
                                }
                            }
                        }
                    }
                    MyToast.showToast(getActivity(), getString(R.string.t_vendor_tag) + tag);
                    return;
                }
                //检查信息完整性
                List<VendorImageItemEntity> mLists = new ArrayList<>();
                // Gathers the images of every module in order. The first image that failed, is
                // still uploading, or is required but still in NONE state stops the submit.
                // Required is compared to the text "true", so any other value lets an image that
                // was never uploaded through.
                for (int i = 0; i< ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleImage().size(); i++){
                    mLists.addAll(ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleImage().get(i).getImages());
                }
                for (VendorImageItemEntity imageItemEntity : mLists) {
                    if (imageItemEntity.getState() == VendorImageItemEntity.UploadState.FAIL) {
                        MyToast.showToast(getActivity(), R.string.league_upload_fail);
                        return;
                    }
                    if (imageItemEntity.getState() == VendorImageItemEntity.UploadState.UPLOAD) {
                        MyToast.showToast(getActivity(), R.string.league_upload_loading);
                        return;
                    }
                    if (imageItemEntity.getState() == VendorImageItemEntity.UploadState.NONE) {
                        if (imageItemEntity.getRequired().equals("true")) {
                            MyToast.showToast(getActivity(), getString(R.string.vendor_upload) + imageItemEntity.getTitle() + "  " + getString(R.string.vendor_type_name_photo));
                            return;
                        }
                    }
                }

                //检查视频是否已录制并上传完毕
                if (!isDataChanged()) {
                    // An untouched list, with every slot still in its default status, stops here.
                    // A list with any slot not yet uploaded gets the same message from
                    // isAllDataReady before the failed and uploading checks are reached.
                    MyToast.showToast(getActivity(), R.string.vendor_video_unupload);
                    return;
                }
                if (!isAllDataReady()) {
                    MyToast.showToast(getActivity(), R.string.vendor_video_unupload);
                    return;
                }
                if (hasFailedItem()) {
                    MyToast.showToast(getActivity(), R.string.vendor_video_failed);
                    return;
                }
                if (hasUploadingItem()) {
                    MyToast.showToast(getActivity(), R.string.vendor_video_loading);
                    return;
                }
                if (isDataReadyForPublish()) {
                    // Reached only when every slot has a non-empty path and uploaded status.
                    submit();
                } else {
                    MyToast.showToast(getActivity(), "YOU SHOULD NEVER SEE THIS !!!");
                }
            }
        });
    }


    /**
     * Scans the tags of every module in order, skipping those whose parent id is "-1", and tracks
     * the current parent in lastType. hasThisType becomes true once a tag of that parent has
     * checked "true". On a change of parent, a group with a checked tag resets the flag and goes
     * on, while a group with none breaks out of that module's tags with the flag still false. An
     * unchecked tag of the current group stores its parent in mNotice. Example: tag A checked,
     * then tag B unchecked gives lastType B, the flag reset, mNotice B, and a result of false.
     */
    public boolean isHasSelectedAllLabel() {
        boolean hasThisType = false;
        // Null or empty module list means no labels chosen.
        if (ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleEq()==null || ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleEq().isEmpty()){
            return false;
        }

        try {
            String lastType = null;
            for (int i = 0; i < ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleEq().size(); i++) {
                for (VendorTagEntity vendorTagEntity : ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleEq().get(i).getModuleEq()) {
                    if (vendorTagEntity.getParenId().equals("-1")) {
                        continue;
                    }
                    if (lastType == null) {
                        lastType = vendorTagEntity.getParenId();
                    } else if (!lastType.equals(vendorTagEntity.getParenId()) && !lastType.equals("-1")) {
                        lastType = vendorTagEntity.getParenId();
                        if (!hasThisType) {
                            break;
                        } else {
                            hasThisType = false;
                        }
                    }
                    if (lastType.equals(vendorTagEntity.getParenId()) && "true".equals(vendorTagEntity.getChecked())) {
                        hasThisType = true;
                    }
                    if (lastType.equals(vendorTagEntity.getParenId()) && "false".equals(vendorTagEntity.getChecked())) {
                        mNotice = lastType;
                    }
                }
            }

        } catch (Exception e) {
            // Any exception in the walk is logged, and the flag as it stood is returned.
            Log.e("ContentValues", e.getMessage());
        }


        return hasThisType;
    }

    protected boolean hasFailedItem() {
        for (VendorVideoItemEntity item : mList) {
            if (item.getUploadStatus() == VendorVideoItemEntity.Companion.getUPLOADFAILED()) {
                return true;
            }
        }
        return false;
    }

    protected boolean hasUploadingItem() {
        for (VendorVideoItemEntity item : mList) {
            if (item.getUploadStatus() == VendorVideoItemEntity.Companion.getUPLOADING()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stricter than isAllDataReady: each slot also needs a non-empty path, which a successful
     * upload callback sets to the remote address.
     */
    protected boolean isDataReadyForPublish() {
        for (VendorVideoItemEntity item : mList) {
            if (TextUtils.isEmpty(item.getPath())) {
                return false;
            }
            if (item.getUploadStatus() != VendorVideoItemEntity.Companion.getUPLOADED()) {
                return false;
            }
        }
        return true;
    }

    protected boolean isAllDataReady() {
        for (VendorVideoItemEntity item : mList) {
            if (item.getUploadStatus() != VendorVideoItemEntity.Companion.getUPLOADED()) {
                return false;
            }
        }
        return true;
    }


    /**
     * True as soon as one slot has left the default status; an empty or untouched list gives
     * false.
     */
    protected boolean isDataChanged() {
        for (VendorVideoItemEntity item : mList) {
            if (item.getUploadStatus() != VendorVideoItemEntity.Companion.getUPLOADDEFAULT()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks before leaving. Confirming finishes the host and then sets the shared prepared data to
     * null; cancel does nothing.
     */
    public void confirmBackDailog() {
        MyTipDialog confirmDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        confirmDialog.setText(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
        confirmDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                getActivity().finish();
                ZalneVoGlobalExtend.getInst().setmVendorPrepareDate(null);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        confirmDialog.show();
    }


    protected void retryDialog(String str, int nType) {
        MyTipDialog tipDialog;
        tipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        tipDialog.setText(str, getString(R.string.ok), getString(R.string.cancel));
        tipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                tipDialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 500);

            }

            @Override
            public void onNegativeClick() {

                getActivity().finish();
            }
        });
    }


    public void hideProgressDialog() {
        if (null != mFenrivoProgressiveDialog) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (null != mFenrivoProgressiveDialog) {
            mFenrivoProgressiveDialog.show();
        }
    }

    /**
     * Reports RESULT_OK to the caller before finishing; the submit path instead starts the car
     * list.
     */
    protected void finishAndRefernce() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        mController.clearCache();
        super.onDestroy();
    }

    public static Fragment newInstance() {
        return new VendorVideoFragment();
    }

    /**
     * Default slots, seeded by initView when mList is empty. The first four fields are blank and
     * the last is the slot title. Their order here is the order copied into the submit request,
     * and being protected it can be overridden to change the slots.
     */
    protected List<VendorVideoItemEntity> getVideoList() {
        List<VendorVideoItemEntity> list = new ArrayList<>();
        list.add(new VendorVideoItemEntity("", "", "", "", "怠速支车"));
        list.add(new VendorVideoItemEntity("", "", "", "", "复合动作"));
        list.add(new VendorVideoItemEntity("", "", "", "", "设备行走"));
        return list;
    }

    /**
     * Wraps the entity as a Serializable under INTENT_EXTER_VENDOR_ADD_ENTITY, for a caller to
     * pass as arguments.
     */
    public static Bundle buildBundle(VendorAddEntity entity){
        Bundle aBundle=new Bundle();
        aBundle.putSerializable(INTENT_EXTER_VENDOR_ADD_ENTITY,entity);

        return aBundle;
    }

    private void submit() {
        // Copies the current images and video slots into fresh lists, then posts them with the
        // shared add entity in one request. The progress dialog stays up until the response
        // arrives.
        List<VendorImageItemEntity> mLists = new ArrayList<>();
        for (int i = 0; i< ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleImage().size(); i++){
            mLists.addAll(ZalneVoGlobalExtend.getInst().getmVendorPrepareDate().getModuleImage().get(i).getImages());
        }
        List<VendorVideoItemEntity> uploadVideoList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            uploadVideoList.add(mList.get(i));
        }
        showProgressDialog();
        // Analytics event logged before the request starts.
        SensorsEventKey.E4EventKey(getActivity(),"代理商设备","提交");
        VendorApiAddEq vendorApiAddEq = new VendorApiAddEq(ZalneVoGlobalExtend.getInst().getmVendorAddEntity(), mLists, uploadVideoList);
        ZalneVoHttpClient.execute(vendorApiAddEq, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse mResponse) {
                // The response can arrive after the host has closed; returning here avoids
                // touching a finished activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                // Status 0 is success: it opens the car list, finishes, and clears the shared
                // prepared data. Any other status shows the server message and keeps the form, so
                // the user can submit again.
                if (mResponse.mStatus == 0) {
                    startActivity(VendorCarListActivity.buildIntent(getActivity()));
                    getActivity().finish();
                    ZalneVoGlobalExtend.getInst().setmVendorPrepareDate(null);
                } else {
                    MyToast.showToast(getActivity(), mResponse.mMsg);
                }

            }
        });
    }

    /** Uploads the slot's local video; its address goes out with the save. */
    private void videoUpload(final VendorVideoItemEntity item) {
        // The slot index comes from mList.indexOf both when the upload starts and in the callback,
        // so the row redrawn is wherever the item sits when the result comes in.
        mController.publishVideo(mList.indexOf(item), item.getLocalTitle(), item.getLocalPath(), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int value, Object url) {
                // Status 0 carries the remote address in url, which becomes the path that
                // isDataReadyForPublish requires. Any other status marks the slot failed, so a
                // later tap retries it.
                if (status == 0) {
                    item.setPath((String) url);
                    item.setUploadStatus(VendorVideoItemEntity.Companion.getUPLOADED());
                } else {
                    item.setUploadStatus(VendorVideoItemEntity.Companion.getUPLOADFAILED());
                }
                // The status is stored on the item even if the host has gone; only the redraw is
                // skipped.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mAdapter.notifyItemChanged(mList.indexOf(item));
                }
            }
        });
    }


    /** The video recorded or picked for the slot last tapped (the host hands the result on): kept in the video folder, shown and uploaded. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != VIDEO_RECORD_TAG && requestCode != VIDEO_CHOOSE_TAG) || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Named by the current time in milliseconds, so each copy gets a new file in the shared
        // video folder.
        File file = new File(VideoFragmentController.getVideoFolder(), System.currentTimeMillis() + ".mp4");
        // Copies the picked content in 8 KB chunks until read returns -1. An IOException shows the
        // failed toast and leaves the slot as it was.
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            MyToast.showToast(getActivity(), R.string.vendor_video_failed);
            return;
        }
        // nCurPosition is the slot tapped last. The copied file also becomes the thumbnail path,
        // so the slot no longer counts as empty on the next tap.
        VendorVideoItemEntity item = mList.get(nCurPosition);
        item.setLocalPath(file.getPath());
        item.setThumbnailPath(file.getPath());
        item.setUploadStatus(VendorVideoItemEntity.Companion.getUPLOADING());
        mAdapter.notifyItemChanged(nCurPosition);
        videoUpload(item);
    }

    /** Record a video or pick one from the phone. */
    public void showBottomDialog() {
        final String[] titles = new String[]{getString(R.string.vendor_video_record), getString(R.string.vendor_video_choose)};
        final BottomDialogUtils dialog = new BottomDialogUtils(getActivity(), titles, null);
        dialog.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem dialogMenuItem) {
                if (dialogMenuItem == null) return;
                // Matched by title text: the first title records, and any other item picks a file
                // of video type.
                if (dialogMenuItem.getOperName().equals(titles[0])) {
                    // Started on the host activity rather than the fragment, so the request code
                    // is the one the activity receives.
                    getActivity().startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), VIDEO_RECORD_TAG);
                } else {
                    getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), VIDEO_CHOOSE_TAG);
                }
                dialog.dismiss();
            }
        });
        dialog.isTitleShow(false).show();
    }

    /**
     * Slot last tapped, 0 by default; onActivityResult reads it to choose which slot receives the
     * video.
     */
    int nCurPosition = 0;
}
