/*
 * Lets the user pick one image, uploads it right away, and returns its server url to the hosting
 * activity. Tapping the preview opens the selector. The chosen path arrives in onActivityResult,
 * which shows a resized thumbnail and calls upload; the upload callback then routes to
 * uploadSuccess or uploadFail on the UI thread. Three fields hold the screen state: isUploading
 * blocks taps while a request runs, isNeedSelect is false only after a failure so the next tap
 * retries the same path, and intentResult holds the result built on success. Submit passes that
 * intent to the activity only after a successful upload with none pending.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.entity.ImageToUploadEntity;
import com.fenrivo.zalnevo.searchlist.utils.ImageUploadUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

/**
 * 选择图片的fragment。实现传入key和接收图片url
 */
public class LeagueChooseImageFragment extends Fragment {


    /**
     * Extra names in the result intent: the caller's key is echoed under IMAGE_KEY and the
     * uploaded url is stored under IMAGE_URL.
     */
    public static final String IMAGE_KEY = "IMAGE_KEY";
    public static final String IMAGE_URL = "IMAGE_URL";

    /**
     * Set only in uploadSuccess and cleared only by the delete button; a later pick does not clear
     * it, so the submit check also tests isNeedSelect and isUploading.
     */
    private Intent intentResult;

    private ImageView mIvDelete;
    private TextView mTvuploadFail;
    private TextView mTvSubmit;
    private ProgressWheel mProgressWheel;


    protected FenrivoProgressiveDialog mProgressiveDialog;

    private boolean isNeedSelect = true;//只有上传失败的时候才不用选择，默认是需要选择的。
    private boolean isUploading = false;

    private SimpleDraweeView simpleDraweeView;

    private String keyStr; /**接收传递过来的key**/

    /**
     * Only the first path is used, both for the thumbnail and for the first upload and any retry.
     */
    private ArrayList<String> images; /**选择的图片本地路径**/

    /**
     * The value is read back under "key" in onCreateView; the hosting activity builds its own
     * bundle with the same key.
     */
    public static Bundle buildBunlde(String tabKey) {
        Bundle bundle = new Bundle();
        bundle.putString("key", tabKey);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**将布局文件实例化*/
        View v = inflater.inflate(R.layout.league_upload_image, null);

        // The fragment must be created with an arguments bundle, or this lookup fails.
        keyStr = getArguments().getString("key");
        mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initView(v);
        initListener();
        return v;
    }

    private void initView(View v) {
        simpleDraweeView = (SimpleDraweeView) v.findViewById(R.id.iv_edit_floor);
        mTvSubmit = (TextView) v.findViewById(R.id.edit_floor_submit);
        mProgressWheel = (ProgressWheel) v.findViewById(R.id.progress_wheel_img);
        mIvDelete = (ImageView) v.findViewById(R.id.iv_delete);//删除按钮
        mTvuploadFail = (TextView) v.findViewById(R.id.tv_upload_fail);
    }


    /**
     * 提交返回
     */
    public void submit() {
        // The stored intent is passed unchanged; the submit button reaches this method only when
        // it is non-null.
        getActivity().setResult(Activity.RESULT_OK, intentResult);
        getActivity().finish();
    }

    private void initListener() {

        /**用户点击图片选择器进行选择图片*/
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isUploading) {//正在上传的时候，点击无效。
                    return;
                }
                /**如果需要重新选择，跳到图片选择的activity，否则重新上传。*/
                if (isNeedSelect) {
                    // The chosen paths come back through onActivityResult, which reads them from
                    // the outputList extra.
                    ImageSelectorActivity.start(getActivity(), 1, 2, true, false, false, null);
                } else {//只有上传失败才会走到这个里面

                    // In this branch a visible delete button marks the failed state; the retry
                    // reuses images.get(0) from the last pick.
                    if (mIvDelete.getVisibility() == View.VISIBLE && !isUploading) {//上传失败的时候 isNeedSelect==false
                        mTvuploadFail.setVisibility(View.GONE);//失败提示文本
                        mIvDelete.setVisibility(View.GONE);//删除按钮

                        showProgressWheel();
                        upload(images.get(0));
                        // Keeps further taps and submit blocked until the callback clears the
                        // flag.
                        isUploading = true;
                    }
                }
            }

        });


        /**提交按钮*/
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //intentResult为空表示尚未上传成功，isNeedSelect为false表示上传失败
                if (intentResult == null || !isNeedSelect || isUploading) {
                    // Covers nothing uploaded yet, an upload still running, and the last upload failed.
                    MyToast.showToast(getActivity(), R.string.error_upload_no_finish);
                } else {
                    if (intentResult == null) {
                        MyToast.showToast(getActivity(), R.string.null_shop_imgs);
                    } else {
                        submit();
                    }
                }
            }
        });

        // Puts the screen back into its first state: empty preview, no result, and the next tap
        // opens the selector.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleDraweeView.setImageURI("");
                mIvDelete.setVisibility(View.GONE);
                mTvuploadFail.setVisibility(View.GONE);
                intentResult = null;
                isNeedSelect = true;
                isUploading = false;
            }
        });
    }

    protected void showProgressWheel() {
        // The visibility check makes this a no-op when the wheel is already shown;
        // hideProgressWheel works the same way.
        if (mProgressWheel.getVisibility() == View.GONE) {
            mProgressWheel.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressWheel() {
        if (mProgressWheel.getVisibility() == View.VISIBLE) {
            mProgressWheel.setVisibility(View.GONE);
        }
    }


    /**
     * 选择完图片后回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 66 is handled; a cancelled pick or any other code leaves the state
            // unchanged.
            case 66:
                if (resultCode == Activity.RESULT_OK) {//已选择图片
                    mIvDelete.setVisibility(View.GONE);//隐藏删除按钮
                    mTvuploadFail.setVisibility(View.GONE);
                    images = data.getStringArrayListExtra("outputList");

                    // With an empty list nothing is shown or uploaded, and the flags keep their
                    // previous values.
                    if (images.size() >= 1) {

                        /**put instance of ImageRequest(with uri) into ImagePipelineController**/
                        Uri uri = Uri.parse("file:///" + images.get(0));

                        // ResizeOptions has the pipeline decode the thumbnail at about 800x600 to
                        // save memory; the upload still sends the file at its original path.
                        ImageRequest request =
                                ImageRequestBuilder
                                        .newBuilderWithSource(uri)
                                        .setResizeOptions(new ResizeOptions(800, 600))
                                        .build();

                        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request).build();

                        /**加载图片，用于显示小缩略图**/
                        simpleDraweeView.setController(controller);

                        /**上传给服务器图片**/
                        upload(images.get(0));
                        showProgressWheel();
                        isUploading = true;
                    }
                }
                break;
        }
    }

    /**
     * 上传给服务器
     */
    private void upload(String path) {
        // uploadSuccess and uploadFail post their work to the UI thread before they touch views or
        // flags.
        ImageUploadUtil.getInst().upload(new ImageToUploadEntity(path), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int eventType, int result, Object obj) {
                /**get param from callback function**/
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ImageToUploadEntity imageUploadResultEntity = (ImageToUploadEntity) obj;
                    // eventType 0 means success and any other value means failure; obj is cast
                    // without a check, so the callback must deliver an ImageToUploadEntity.
                    if (eventType == 0) {
                        uploadSuccess(imageUploadResultEntity.getPath(), imageUploadResultEntity.getUrl());
                    } else {
                        uploadFail(imageUploadResultEntity.getPath());
                    }
                }
            }
        });
    }


    /**
     * 上传成功后,把服务器返回的结果封装到intent里面，提交的时候直接传过去
     */
    protected void uploadSuccess(String path, final String imgUrl) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressWheel();
                // A new intent is built on each success, so the key and url from an earlier upload
                // are replaced.
                intentResult = new Intent();
                intentResult.putExtra(IMAGE_KEY, keyStr);
                intentResult.putExtra(IMAGE_URL, imgUrl);
                mIvDelete.setVisibility(View.VISIBLE);
                // Returns to picking mode, so the next tap opens the selector instead of retrying,
                // and submit is allowed.
                isNeedSelect = true;
                isUploading = false;
            }
        });

    }

    /**
     * 上传失败提示重试
     */
    protected void uploadFail(String path) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 上传失败，显示删除按钮和失败提示，再次点击图片时重新上传
                hideProgressWheel();
                mTvuploadFail.setVisibility(View.VISIBLE);
                mIvDelete.setVisibility(View.VISIBLE);
                // Makes the next tap on the preview re-upload images.get(0) instead of opening the
                // selector, and keeps submit refused until a retry succeeds or delete resets the
                // screen.
                isNeedSelect = false;
                isUploading = false;
            }
        });
    }


}
