/*
 * Runs an in-app camera that takes a series of photos into a public external-storage folder, shows
 * them in a gallery strip with a count badge, and returns the chosen paths to the hosting
 * activity. onCreateView reads the photo cap, starts the preview and binds the adapter to
 * mGalleryBitmapList, a list that both the capture callback and the preview result rewrite.
 * Tapping a thumbnail sends every path to PhotoPreviewActivity, and its result replaces the list
 * with the paths checked there. OK returns the paths under "imagePathList", Cancel returns
 * RESULT_CANCELED, and onDestroyView stops the preview.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.Toast;

import fenrivo.sdk.uiview.badgeview.BadgeView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.PhotoPreviewActivity;
import com.fenrivo.zalnevo.adapter.CameraGalleryAdapter;
import com.fenrivo.zalnevo.adapter.CameraGalleryAdapter.OnCameraAdapterDeleteListener;
import com.fenrivo.zalnevo.adapter.CameraGalleryAdapter.ViewItem;
import com.fenrivo.zalnevo.util.MyToast;
import com.fenrivo.zalnevo.widget.camera.CameraView;
import com.fenrivo.zalnevo.widget.camera.listener.CameraListener;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends Fragment implements OnClickListener, OnCameraAdapterDeleteListener {

    private CameraView mCameraView;
    private Button mBtnTake;
    private Gallery mGallery;
    private Button mBtnCancel;
    private Button mBtnOk;

    /**
     * Captures are written to this directory with a name of the capture time in milliseconds plus
     * ".jpg".
     */
    private String mUploadImagePath;
    /**
     * After 3 s the gallery fades to half opacity over 500 ms; a tap or selection first restores
     * full opacity.
     */
    private static final int ANIM_DURATION = 500;
    private static final int ANIM_DELAYMILLIS = 3*1000;
    private CameraGalleryAdapter mAdapter;

    /**
     * The same list is passed to the adapter in onCreateView, and every change below is followed
     * by notifyDataSetChanged.
     */
    private List<ViewItem> mGalleryBitmapList;
    private static final int PHOTO_PREVIWE_REQUEST_CODE = 1;

    private LinearLayout mLlBadgeViewStub;
    private BadgeView mBadgeVeiw;
    /**
     * Upper bound on stored photos, checked before each capture; it defaults to 20 when the
     * argument is absent.
     */
    private int mMaxSeelctNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_camera,null);
        // getArguments() must be non-null, so create the fragment with buildBundle's result.
        mMaxSeelctNumber = getArguments().getInt("maxSelectNumber", 20);

        initView(fragmentLayout);

        mUploadImagePath = Environment.getExternalStoragePublicDirectory("Fenrivo/zalnevo/upload_images")
                .getAbsolutePath();
        mCameraView.setListener(mCameraListener);
        mCameraView.startView();

        mGalleryBitmapList = new ArrayList<ViewItem>();
        mAdapter = new CameraGalleryAdapter(getActivity(), mGalleryBitmapList, this);
        mGallery.setAdapter(mAdapter);

        return fragmentLayout;
    }

    private void initView(View view) {
        mLlBadgeViewStub = (LinearLayout)view.findViewById(R.id.ll_badge_view_stub);
        mCameraView = (CameraView)view.findViewById(R.id.my_camera);
        mCameraView.setOnClickListener(this);
        mBtnTake = (Button)view.findViewById(R.id.btn_take);
        mBtnTake.setOnClickListener(this);
        mGallery = (Gallery)view.findViewById(R.id.galley_pics);
        mBtnCancel = (Button)view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        mBtnOk = (Button)view.findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        setListener();
    }

    private void setListener() {
        mGallery.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                startGalleryAlpha();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        mGallery.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole list goes to the preview, not just the tapped position, and items
                // whose path is null or empty are skipped.
                if(mGalleryBitmapList != null && mGalleryBitmapList.isEmpty() == false){
                    ArrayList<String> stringList = new ArrayList<String>();
                    for(ViewItem item : mGalleryBitmapList){
                        if(!TextUtils.isEmpty(item.mImagePath))
                            stringList.add(item.mImagePath);
                    }
                    startActivityForResult(PhotoPreviewActivity.buildIntent(getActivity(), stringList), PHOTO_PREVIWE_REQUEST_CODE);
                }
            }

        });

    }

    /**
     * The badge is created on first use and attached to the stub layout, then only its text
     * changes on later calls.
     */
    private void setBadgeNumber(int number){
        if (mBadgeVeiw == null){
            mBadgeVeiw = new BadgeView(getActivity(), mLlBadgeViewStub);
        }
        mBadgeVeiw.setText(Integer.toString(number));
        mBadgeVeiw.show();
    }

    @Override
    public void onDestroyView() {
        if (mCameraView != null) {
            mCameraView.stopView();
        }
        // Dropping the badge makes the next setBadgeNumber attach a fresh one to the new view if
        // the view is recreated.
        mBadgeVeiw = null;
        super.onDestroyView();
    }

    public static Bundle buildBundle(int maxSelectNumber){
        Bundle bundle = new Bundle();
        bundle.putInt("maxSelectNumber", maxSelectNumber);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.my_camera:
            startGalleryAlpha();
            mCameraView.autoFocus();
            break;
        case R.id.btn_cancel:
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
            break;
        case R.id.btn_take:
            // With the default cap of 20, the 21st shot is refused with a toast and the button
            // stays enabled.
            if (mGalleryBitmapList.size() >= mMaxSeelctNumber) {
                MyToast.makeText(getActivity(), R.string.publish_max_image, Toast.LENGTH_SHORT).show();
                return;
            }

            // The button stays disabled until a shot completes or fails. onCameraPictureTaken or
            // onCameraPictureFailed re-enables it, which blocks a second capture while one is in flight.
            v.setEnabled(false);
            mCameraView.takePicture(mUploadImagePath, System.currentTimeMillis() + ".jpg");
            break;
        case R.id.btn_ok:
            selectImageOk();
            break;
        }
    }

    private void selectImageOk() {
        Intent intent = null;
        // With no photos the intent stays null, so the caller gets RESULT_OK with null data and
        // must handle that.
        if(mGalleryBitmapList != null && mGalleryBitmapList.isEmpty() == false){
            intent = new Intent();
            ArrayList<String> imagePathList = new ArrayList<String>();
            for(int i = 0; i< mGalleryBitmapList.size(); i++){
                ViewItem viewItem = mGalleryBitmapList.get(i);
                if(!TextUtils.isEmpty(viewItem.mImagePath))
                    imagePathList.add(viewItem.mImagePath);
            }
            intent.putStringArrayListExtra("imagePathList", imagePathList);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }


    private void startGalleryAlpha() {
        // A zero duration makes the gallery opaque at once.
        ViewPropertyAnimator.animate(mGallery)
                        .alpha(1)
                        .setDuration(0)
                        .setStartDelay(0);

        //startAnimation a half hide anim
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewPropertyAnimator.animate(mGallery).alpha(0.5f).setDuration(ANIM_DURATION).setStartDelay(0);
            }
        }, ANIM_DELAYMILLIS);
    }

    CameraListener mCameraListener = new CameraListener() {
        @Override
        public void onCameraPictureTaken(String pPath, Bitmap pBitmap) {
            ViewItem viewItem = new ViewItem();
            viewItem.mBitmap = pBitmap;
            viewItem.mImagePath = pPath;
            // Items from a fresh capture hold both the bitmap and the saved path.
            mGalleryBitmapList.add(viewItem);
            mAdapter.notifyDataSetChanged();
            // The preview is restarted so the next shot can be taken.
            mCameraView.startView();
            mBtnTake.setEnabled(true);
            // Selecting the last index scrolls the strip to the newest photo, which also fires
            // onItemSelected and resets the fade.
            mGallery.setSelection(mGalleryBitmapList.size() - 1);

            setBadgeNumber(mGalleryBitmapList.size());
        }

        @Override
        public void onCameraPictureFailed(Exception pException) {
            MyToast.makeText(getActivity(), R.string.camera_task_faile, Toast.LENGTH_SHORT).show();
            // Re-enabling here is what unlocks the take button after a failed capture.
            mBtnTake.setEnabled(true);
        }

        @Override
        public void onCameraOpenFailed(Exception pException) {
            // An open failure only shows a toast; the take button stays enabled.
            MyToast.makeText(getActivity(), R.string.camera_open_faile, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onclick() {
        setBadgeNumber(mGalleryBitmapList.size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the preview request that carries data changes the list; a cancel
        // or a back press leaves it as it was.
        if(requestCode == (PHOTO_PREVIWE_REQUEST_CODE) && data != null && resultCode == Activity.RESULT_OK){
            ArrayList<String> imagePathList = (ArrayList<String>)data.getStringArrayListExtra("checkedImageList");
            // The list is cleared even when no paths come back, so unchecking every photo empties
            // the gallery and sets the badge to 0.
            mGalleryBitmapList.clear();
            if(imagePathList != null && imagePathList.isEmpty() == false){
                for(String imagePath: imagePathList){
                    // Rebuilt items carry a path but no bitmap, unlike items from a fresh capture.
                    ViewItem viewItem = new ViewItem();
                    viewItem.mImagePath = imagePath;
                    mGalleryBitmapList.add(viewItem);
                }
            }

            mAdapter.notifyDataSetChanged();
            setBadgeNumber(mGalleryBitmapList.size());
        }

    }

}
