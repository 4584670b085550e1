/*
 * Lets the user pick one image, uploads it straight away and hands its URL back to the calling
 * activity. Picking goes through ImageSelectorActivity. onActivityResult previews the chosen file
 * and starts the upload, and the upload callback routes to uploadSuccess or uploadFail, which
 * change the views on the UI thread. The two flags and intentResult decide what each tap does: a
 * tap on the image picks a new one, retries a failed upload, or is ignored while uploading. A tap
 * on submit returns the key and URL, or shows an error.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.progressbar.ProgressWheel;

import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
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

public class LeagueChooseImageFragment extends UmengTrackFragment {
    private SimpleDraweeView simpleDraweeView;
    private TextView mTvSubmit;
    protected FenrivoProgressiveDialog mProgressiveDialog;
    private ArrayList<String> images;
    /**
     * Built only in uploadSuccess, carrying the key and the uploaded URL, and cleared by the
     * delete button.
     */
    private Intent intentResult;
    /**
     * Key taken from the "key" argument and echoed back under IMAGE_KEY, so the caller can tell
     * which slot the image belongs to.
     */
    private String keyStr;
    private ImageView mIvDelete;
    private ProgressWheel mProgressWheel;
    private TextView mTvuploadFail;

    private boolean isNeedSelect = true; //是否需要去选择图片
    private boolean isUploading = false; //是否正在上传

    public static final String IMAGE_KEY = "IMAGE_KEY";
    public static final String IMAGE_URL = "IMAGE_URL";

    /**
     * Stores the key under "key", which onCreateView reads back; the fragment needs these
     * arguments to start.
     */
    public static Bundle buildBunlde(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.league_upload_image, null);
        keyStr = getArguments().getString("key");
        mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initView(view);
        initListener();
        return view;
    }


    private void initView(View view) {
        simpleDraweeView =  view.findViewById(R.id.iv_edit_floor);
        mTvSubmit = view.findViewById(R.id.edit_floor_submit);
        mProgressWheel =  view.findViewById(R.id.progress_wheel_img);
        mIvDelete =  view.findViewById(R.id.iv_delete);
        mTvuploadFail = view.findViewById(R.id.tv_upload_fail);
    }

    public void submit() {
        getActivity().setResult(Activity.RESULT_OK, intentResult);
        getActivity().finish();
    }



    private void initListener(){
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores every tap while an upload is running, so a second upload cannot start
                // alongside it.
                if(isUploading){
                    return;
                }

                //如果是需要选择图片
                if (isNeedSelect){
                    // Opens the selector in single mode. Its result comes back through
                    // onActivityResult with REQUEST_IMAGE.
                    ImageSelectorActivity.start(getActivity(),
                            1,
                            ImageSelectorActivity.MODE_SINGLE,
                            true,
                            false,
                            false,
                            null);
                }
                else{
                    //上传失败后点击重新上传
                    if (mIvDelete.getVisibility() == View.VISIBLE){

                        if(isUploading){
                            return;
                        }

                        // Retry path: hides the failure marks and uploads again the first path of
                        // the last pick. The images list is still set from onActivityResult.
                        mTvuploadFail.setVisibility(View.GONE);
                        mIvDelete.setVisibility(View.GONE);
                        showProgressWheel();
                        upload(images.get(0));//上传图片
                        isUploading = true;
                    }
                }
            }

        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // intentResult is set only by a successful upload, and isNeedSelect is false only
                // after a failure. So submitting is blocked until an upload succeeds, and while a
                // newly picked image is still uploading.
                if(intentResult ==null || !isNeedSelect || isUploading){
                    MyToast.showToast(getActivity(),R.string.error_upload_no_finish);
                    return;
                }

                if (intentResult != null) {
                    submit();
                } else {
                    MyToast.showToast(getActivity(),R.string.null_shop_imgs);
                }
            }
        });

        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the preview, result and flags returns to the starting state. The next
                // tap on the image opens the selector, and submit is refused until a new upload
                // succeeds.
                simpleDraweeView.setImageURI("");
                mIvDelete.setVisibility(View.GONE);
                mTvuploadFail.setVisibility(View.GONE);
                intentResult = null;
                isNeedSelect = true;
                isUploading = false;
            }
        });


    }

    protected void showProgressWheel(){
        // Only switches from GONE, so a wheel set INVISIBLE elsewhere is left as it is;
        // hideProgressWheel mirrors this for VISIBLE.
        if (mProgressWheel.getVisibility() == View.GONE){
            mProgressWheel.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressWheel(){
        if (mProgressWheel.getVisibility() == View.VISIBLE){
            mProgressWheel.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick changes nothing, so the current preview and state stay.
        if(resultCode!=Activity.RESULT_OK){
            return;
        }

        if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {

            // Hides marks left from an earlier failure before the new image is shown.
            mIvDelete.setVisibility(View.GONE);
            mTvuploadFail.setVisibility(View.GONE);

            images = data.getStringArrayListExtra("outputList");
            // Only the first selected path is used, for both the preview and the upload.
            if (images.size() >= 1) {

                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse("file:///"+images.get(0)))
                        .setResizeOptions(new ResizeOptions(800,600))
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController)
                        Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .build();
                simpleDraweeView.setController(controller);

                // From here until the callback, isUploading blocks taps on the image and on
                // submit.
                upload(images.get(0));//上传图片
                showProgressWheel();
                isUploading = true;
            }
        }
    }


    private void upload(String path) {
        ImageUploadUtil.getInst().upload(new ImageToUploadEntity(path), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int code, int extra, Object data) {
                // Drops the result when the fragment has no activity or it is finishing, because
                // the handlers below call getActivity().runOnUiThread.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The callback's data is cast back to the upload entity. Code 0 counts as success
                // and any other code as failure.
                ImageToUploadEntity textData = (ImageToUploadEntity) data;

                if (code == 0){
                    // getUrl is null unless setUrl was called on this entity, and any "img/" was
                    // already removed there.
                    uploadSuccess(textData.getPath(),textData.getUrl());
                    return;
                }
                uploadFail(textData.getPath());
            }
        });
    }

    protected void uploadSuccess(String imagePath, final String imageUrl) {

        // Posts to the UI thread, so the view changes run there whichever thread delivers the
        // callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressWheel();
                intentResult = new Intent();
                intentResult.putExtra(IMAGE_KEY,keyStr);
                intentResult.putExtra(IMAGE_URL,imageUrl);
                // The delete button appears so the user can discard the uploaded image.
                // isNeedSelect set to true means the next tap on the image picks a new one and
                // submit is allowed.
                mIvDelete.setVisibility(View.VISIBLE);
                isNeedSelect = true;
                isUploading = false;
            }
        });
    }

    /**
     * Failure sets isNeedSelect to false, so the next tap on the image retries and submit is
     * refused. This holds even when intentResult still holds an earlier success.
     */
    protected void uploadFail(String imagePath) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressWheel();
                mTvuploadFail.setVisibility(View.VISIBLE);
                // The delete button also appears on failure, and the retry branch checks for it
                // before uploading again.
                mIvDelete.setVisibility(View.VISIBLE);
                isNeedSelect = false;
                isUploading = false;
            }
        });
    }
}
