/*
 * Lets the user write a reply in a forum thread and attach up to three images. Each image uploads
 * as soon as it is picked, using upload from BbsImageUploadFragment, which reports back through
 * uploadSuccess and uploadFail. mEquipPhotoMap maps each selected local path to an
 * EquipmentPhotoEntity holding a flag and the server image id. The flag is 1 when queued, 0 on
 * retry, 2 after success and 3 after failure. The public submit method posts only when there is
 * text and every image has a nonzero id. On success it raises the user's reply count, sets
 * RESULT_OK and finishes the activity.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.PhoneInfo;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.bbs.BbsCommentImageAdapter;
import com.fenrivo.zalnevo.api.bbs.BbsUserApNewPost;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MGridView;
import com.fenrivo.zalnevo.utils.BbsImageUploadFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

public class BbsCommentFragment extends BbsImageUploadFragment implements View.OnClickListener {
    private ImageButton mIbSelectImg;
    private EditText mEtCommentContent;
    private MGridView mGridView;
    /**
     * Paths from the last selector result. It is passed back to the selector so the current choice
     * is preselected.
     */
    private ArrayList<String> upImagesList;
    private LinkedHashMap<String, EquipmentPhotoEntity> mEquipPhotoMap;//存放上传图片的集合
    private int mTid; //帖子id
    private int mRepquoteId; //被回复帖子id
    private String mRepquoteName; //被回复帖子昵称
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs_comment, null);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        mTid = getArguments().getInt("Tid");
        mRepquoteId = getArguments().getInt("RepquoteId");
        mRepquoteName = getArguments().getString("RepquoteName");
        // This writes a shared static, so the selector opened in onClick allows at most 3 images.
        // Every other reader of this constant also sees 3 afterwards.
        Constants.PUBLISH_MAX_IMAGE_NUM = 3;
        mEquipPhotoMap = new LinkedHashMap<>();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mIbSelectImg = (ImageButton) view.findViewById(R.id.ib_select_img);
        view.findViewById(R.id.ll_content_layout).setOnClickListener(this);
        mIbSelectImg.setOnClickListener(this);
        mEtCommentContent = (EditText) view.findViewById(R.id.et_comment_content);
        // When replying to a named user, the hint shows the reply label, the name and a colon.
        if (!TextUtils.isEmpty(mRepquoteName)) mEtCommentContent.setHint(getString(R.string.bbs_reply) + mRepquoteName + ":");
        mGridView = (MGridView) view.findViewById(R.id.mg_gridview);
    }

    /**
     * @param tid          主帖id
     * @param repquote     被回复者id
     * @param repquoteName 被回复者昵称
     */
    public static Bundle buildBundle(int tid, int repquote, String repquoteName) {
        // These keys must match the ones read in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putInt("Tid", tid);
        bundle.putInt("RepquoteId", repquote);
        bundle.putString("RepquoteName", repquoteName);
        return bundle;
    }

    public void submit() {
        String content = mEtCommentContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            MyToast.showToast(getActivity(), R.string.bbs_not_comment_content);
            return;
        }
        // Ids go in the LinkedHashMap's insertion order, which is the order images were selected.
        JSONArray imgIds = new JSONArray();
        for (EquipmentPhotoEntity entry : mEquipPhotoMap.values()) {
            // An id of 0 means the image has no server id yet. Example: two images, one still at
            // 0, gives a toast and nothing is sent.
            if (entry.getImageId() == 0) {
                MyToast.showToast(getActivity(), R.string.bbs_not_image_upload_success);
                return;
            }
            imgIds.put(entry.getImageId());
        }
        showProgressDialog();
        ZalneVoHttpClient.execute(new BbsUserApNewPost(ZalneVoGlobalExtend.getInst().getUser().getBbsId(), mTid, content, mRepquoteId,
                imgIds.toString()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // No UI is touched once the activity has gone.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), R.string.bbs_new_pos_success);

                    //回复成功, 回复次数加1
                    UserEntity userEntity = ZalneVoGlobalExtend.getInst().getUser();
                    // Increments the locally stored user's reply count and writes the user back.
                    userEntity.setReplyCnt(userEntity.getReplyCnt() + 1);
                    ZalneVoGlobalExtend.getInst().setUser(userEntity);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_select_img:
                ImageSelectorActivity.start(getActivity(), Constants.PUBLISH_MAX_IMAGE_NUM, 1, true,
                        false, false, upImagesList);
                break;
            case R.id.ll_content_layout:
                PhoneInfo.showSoftInputMode(mEtCommentContent);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only image selector results are read as picked images.
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                // 获取返回数据
                upImagesList = (ArrayList<String>) data.getSerializableExtra("outputList");
                uploadImageList();
            }
        }
    }

    /**
     * Reconciles the map with the selector's new result. Example: the map holds A and B, and the
     * selector returns B and C. C is added with flag 1 and queued, A is dropped, and B keeps its
     * upload state. Only C is uploaded.
     */
    protected void uploadImageList() {
        if (mEquipPhotoMap == null) {
            mEquipPhotoMap = new LinkedHashMap<>();
        }
        // An empty or missing selection drops all pending and uploaded images.
        if (null == upImagesList || upImagesList.isEmpty()) {
            mEquipPhotoMap.clear();
            return;
        }
        List<String> needUpImgList = new ArrayList<>();
        for (int i = 0; i < upImagesList.size(); i++) {
            String local_path = upImagesList.get(i);
            if (!mEquipPhotoMap.containsKey(local_path)) {
                EquipmentPhotoEntity equipmentPhotoEntity = new EquipmentPhotoEntity();
                equipmentPhotoEntity.setmFlag(1);
                equipmentPhotoEntity.setPhotoPath(upImagesList.get(i));
                mEquipPhotoMap.put(upImagesList.get(i), equipmentPhotoEntity);
                needUpImgList.add(local_path);
            }
        }
        // Removals are collected first, because removing from mEquipPhotoMap while iterating its
        // keySet would throw ConcurrentModificationException.
        List<String> keyList = new ArrayList<>();
        for (String key : mEquipPhotoMap.keySet()) {
            if (!upImagesList.contains(key)) {
                keyList.add(key);
            }
        }
        for (String key : keyList) {
            mEquipPhotoMap.remove(key);
        }

        // The grid is redrawn before uploads start, so new images appear at once with flag 1.
        refreshImageGridView();
        if (!needUpImgList.isEmpty()) {
            upload(needUpImgList);
        }
    }

    /**
     * Rebuilds the grid adapter from the map on every change, in insertion order. The grid is
     * hidden while the map is empty.
     */
    private void refreshImageGridView() {
        if (null == mEquipPhotoMap || mEquipPhotoMap.isEmpty()) {
            mGridView.setVisibility(View.GONE);
            return;
        }
        mGridView.setVisibility(View.VISIBLE);
        List<EquipmentPhotoEntity> list = new ArrayList<>();
        for (EquipmentPhotoEntity equipmentPhotoEntity : mEquipPhotoMap.values()) {
            list.add(equipmentPhotoEntity);
        }
        BbsCommentImageAdapter equipImageAdapter = new BbsCommentImageAdapter(getActivity(), list, new BbsCommentImageAdapter
                .OnDeleteListener() {
            @Override
            public void onDelete(final String upLoadPath) {
                // The path is removed from both the map and upImagesList. This keeps the next
                // selector launch and the next diff in uploadImageList consistent.
                if (mEquipPhotoMap.containsKey(upLoadPath)) {
                    mEquipPhotoMap.remove(upLoadPath);
                    upImagesList.remove(upLoadPath);
                }
                refreshImageGridView();
            }

            @Override
            public void resetUpload(final String upLoadPath) {
                // Retries a single image. The flag is reset to 0 and shown before the new upload
                // starts.
                if (!mEquipPhotoMap.containsKey(upLoadPath)) return;
                EquipmentPhotoEntity equipmentPhotoEntity = mEquipPhotoMap.get(upLoadPath);
                equipmentPhotoEntity.setmFlag(0);
                refreshImageGridView();
                upload(equipmentPhotoEntity.getPhotoPath());
            }
        });
        mGridView.setAdapter(equipImageAdapter);
    }

    @Override
    protected boolean isShowUploadProgress() {
        // Reports false to the base class. Per-image progress shows through the flags in the grid.
        return false;
    }

    @Override
    protected void uploadSuccess(String upLoadPath, int imageId) {
        // A path already deleted or deselected is no longer in the map, so a late result for it is
        // ignored.
        EquipmentPhotoEntity equipmentPhotoEntity = mEquipPhotoMap.get(upLoadPath);
        if (equipmentPhotoEntity == null) return;
        // Storing the id is what lets submit accept this image.
        equipmentPhotoEntity.setImageId(imageId);
        equipmentPhotoEntity.setmFlag(2);
        refreshImageGridView();
    }

    @Override
    protected void uploadFail(final String upLoadPath) {
        // As in uploadSuccess, late results for removed paths are ignored. Flag 3 leaves the id at
        // 0, so submit stays blocked until a retry succeeds or the image is removed.
        EquipmentPhotoEntity equipmentPhotoEntity = mEquipPhotoMap.get(upLoadPath);
        if (equipmentPhotoEntity == null) return;
        equipmentPhotoEntity.setmFlag(3);
        refreshImageGridView();
    }

    public void hideProgressDialog() {
        // The dialog is created in onCreateView, so it is null-checked before use.
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }
}
