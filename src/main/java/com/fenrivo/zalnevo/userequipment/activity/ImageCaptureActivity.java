/*
 * Runs a full-screen camera screen that steps through a list of equipment template sub-items
 * passed in the intent, takes one photo per item and returns the updated list as the activity
 * result. Each list item is wrapped one-to-one in an ImageCaptureEntity that backs the
 * RecyclerView adapter; selecting an item shows its outline overlay and either its existing photo
 * or the live preview. The capture button asks CameraManager for a JPEG, the jpeg callback saves
 * it, writes the file path into the current item and posts MyRunnable, which either stays on a
 * retaken item or moves on, appending extra "more" items while the list is below the max size. The
 * camera follows the surface lifecycle: onResume opens it at once when the surface exists or waits
 * for surfaceCreated, and onPause closes it.
 */
package com.fenrivo.zalnevo.userequipment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.userequipment.adapter.ImageCaptureAdapter;
import com.fenrivo.zalnevo.userequipment.camerakit.CameraManager;
import com.fenrivo.zalnevo.userequipment.camerakit.CameraPreview;
import com.fenrivo.zalnevo.userequipment.camerakit.ImageCaptureHandler;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateSubItemEntity;
import com.fenrivo.zalnevo.userequipment.util.MyFileUtil;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Intent extra keys; IMGLIST_IMG_LIST is also the key under which the edited list is sent back
     * in the result.
     */
    public static String IMGLIST_IMG_LIST = "IMGLIST_IMG_LIST";
    public static String IMGLIST_TAG = "IMGLIST_TAG";
    public static String IMGLIST_INIT_INDEX = "IMGLIST_INIT_INDEX";
    public static String IMGLIST_MAX_SIZE = "IMGLIST_MAX_SIZE";
    public static String IMGLIST_CAPTURE_TIP = "IMGLIST_CAPTURE_TIP";

    public static int TAG_CAPTURE = 0;
    public static int TAG_PREVIEW = 1;

    private ImageCaptureHandler handler;
    private Camera camera;
    private FrameLayout cameraKitView;
    CameraPreview cameraSurfaceView;

    private Point previewSizeOnScreen;
    private Point pictureSizeOnScreen;
    private Point mScreenResolution;
    private RecyclerView mRecyclerView;
    private ImageCaptureAdapter itemAdapter;
    /**
     * Index into both mList and mCaptureEntityList of the item the next photo is written to.
     */
    private int nCurItem = 0;
    private int nPreviewTag = TAG_CAPTURE;
    private int nInitIndex = 0; // 默认值为第0项
    /**
     * Upper bound used when appending extra items; defaults to the incoming list length, so
     * without the extra no items are appended.
     */
    private int nMaxSize = 0;

    /**
     * Number of items whose required flag is 1; positions below this count are treated as the
     * required ones for the outline image and the completion check.
     */
    private int nMinSize = 0;

    private Bitmap bitmapCamera = null;
    private RelativeLayout mRlClose;
    private RelativeLayout mRlChooseImage;
    private RelativeLayout mRlCapture;
    private RelativeLayout mRlReCapture;
    private RelativeLayout mRlPreview;
    private LinearLayout mRLCover;
    private SimpleDraweeView mIvCover;
    private SimpleDraweeView mIvPreview;
    private TextView mTvDotTip;
    private TextView mTvDotDesc;
    private TextView mTvPreviewDesc;
    private TextView mTvPreviewTip;
    List<EquipmentTemplateSubItemEntity> mList;
    List<ImageCaptureEntity> mCaptureEntityList;
    FenrivoProgressiveDialog mProgress;

    private String strCaptureTip;
    /**
     * Tracks whether the preview surface exists, so the camera is opened exactly once per surface.
     */
    private boolean hasSurface = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View decorView = getWindow().getDecorView();
        // Hides both the status bar and the navigation bar and lets the layout extend under the
        // navigation area.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);

        //SDK 21以上为底部虚拟按键区域填入透明色占位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_image_capture);

        mRLCover = (LinearLayout) findViewById(R.id.rl_cover);
        mTvDotTip = (TextView) findViewById(R.id.tv_dot_tip);
        mTvDotDesc = (TextView) findViewById(R.id.tv_dot_desc);
        mIvCover = (SimpleDraweeView) findViewById(R.id.iv_cover);
        mRlClose = (RelativeLayout) findViewById(R.id.rl_close);
        mRlChooseImage = (RelativeLayout) findViewById(R.id.rl_choose_image);
        mRlCapture = (RelativeLayout) findViewById(R.id.rl_capture);
        mRlReCapture = (RelativeLayout) findViewById(R.id.rl_re_capture);
        mIvPreview = (SimpleDraweeView) findViewById(R.id.iv_preview);
        mRlPreview = (RelativeLayout) findViewById(R.id.rl_preview);
        mTvPreviewDesc = (TextView) findViewById(R.id.tv_preview_desc);
        mTvPreviewTip = (TextView) findViewById(R.id.tv_preview_tip);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_images);

        mRlCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden again by MyRunnable or doNextCapture once the picture has
                // been handled.
                mProgress.show();
                if (camera != null) {
                    CameraManager.get().takePicture(jpeg);
                }
            }
        });

        mRlChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.showToast(ImageCaptureActivity.this, "还没开发完，别着急。");
            }
        });

        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns the list as edited so far, including any photos already taken and any
                // appended items.
                data.putExtra(IMGLIST_IMG_LIST, (Serializable) mList);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        // The list extra is required: its size is read on the next lines, so a missing list fails
        // here.
        mList = (List) getIntent().getSerializableExtra(IMGLIST_IMG_LIST);
        nPreviewTag = getIntent().getIntExtra(IMGLIST_TAG, 0);
        nInitIndex = getIntent().getIntExtra(IMGLIST_INIT_INDEX, 0); // 默认值为第0项
        nMaxSize = getIntent().getIntExtra(IMGLIST_MAX_SIZE,mList.size()); // 默认为列表长度

        if (mCaptureEntityList == null) {
            mCaptureEntityList = new ArrayList<>();
        }

        // Builds the adapter's wrapper list in the same order as mList so both can be indexed by
        // nCurItem, and counts the required items.
        for (int nIndex = 0; nIndex < mList.size(); nIndex++) {
            EquipmentTemplateSubItemEntity mItemEntity = mList.get(nIndex);
            mCaptureEntityList.add(new ImageCaptureEntity(mItemEntity));
            if (mItemEntity.getRequired() == 1) {
                nMinSize++;
            }
        }

        itemAdapter = new ImageCaptureAdapter(this, mCaptureEntityList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setListener(new ImageCaptureAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int nPosition, final ImageCaptureEntity entity) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A required position with an outline URL shows the remote outline;
                        // otherwise the drawable id stored in the wrapper is used.
                        if (nPosition < nMinSize &&!TextUtils.isEmpty(entity.getEntity().getOutlineImg())){
                            mIvCover.setImageURI(entity.getEntity().getOutlineImg());
                        } else {
                            mIvCover.setImageResource(entity.getIndex());
                        }
                        mTvDotDesc.setText(entity.getEntity().getDotName());
                        nCurItem = nPosition;
                        // Restarts the live preview so the newly chosen item can be captured.
                        CameraManager.get().startPreview();
                    }
                });
            }
        });

        itemAdapter.setCheckedListener(new ImageCaptureAdapter.ItemCheckedListener() {
            @Override
            public void onItemChecked(final int position, ImageCaptureEntity entity) {

                final String strImagePath = entity.getEntity().getImgPath();
                final String strImageUrl = entity.getEntity().getOutlineImg();

                if (position < nMinSize &&!TextUtils.isEmpty(strImageUrl)){
                    mIvCover.setImageURI(entity.getEntity().getOutlineImg());
                } else {
                    mIvCover.setImageResource(entity.getIndex());
                }

                mTvDotDesc.setText(entity.getEntity().getDotName());
                mTvPreviewDesc.setText(entity.getEntity().getDotName());

                // A local file path takes precedence over a remote URL for the preview image.
                if (!TextUtils.isEmpty(entity.getEntity().getImgPath())){
                    mIvPreview.setImageURI(Uri.parse("file://" + entity.getEntity().getImgPath()));
                } else if (!TextUtils.isEmpty(entity.getEntity().getImgUrl())){
                    mIvPreview.setImageURI(entity.getEntity().getImgUrl());
                }

                // With no photo at all the preview panel is hidden and the capture button shown;
                // otherwise the photo is shown with the retake button.
                if (TextUtils.isEmpty(strImagePath) && TextUtils.isEmpty(entity.getEntity().getImgUrl())){
                    mRlPreview.setVisibility(View.GONE);
                    initOperationArea(false);
                } else {
                    mRlPreview.setVisibility(View.VISIBLE);
                    initOperationArea(true);
                }

                nCurItem = position;
                // Keeps the selected row visible, which matters when selection is changed by code
                // after a capture.
                mRecyclerView.scrollToPosition(position);
            }
        });

        mRlReCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only switches back to live capture; the old photo is replaced when the next
                // picture is saved into nCurItem.
                mRlPreview.setVisibility(View.GONE);
                initOperationArea(false);
            }
        });

        if (getIntent().hasExtra(IMGLIST_CAPTURE_TIP)) {
            strCaptureTip = getIntent().getStringExtra(IMGLIST_CAPTURE_TIP);
            mTvDotTip.setText(strCaptureTip);
            mTvPreviewTip.setText(strCaptureTip);
        }

        mProgress = new FenrivoProgressiveDialog(this);

        // camera is still null at this point; the opened Camera is obtained later from openDriver
        // in initCamera.
        CameraManager.init(getApplication(), camera);

        // Selects the initial item through the adapter, which drives the checked listener's view
        // setup.
        itemAdapter.setCheck(nInitIndex);
    }

    /**
     * Shows either the capture button (no photo yet) or the retake button, and always restarts the
     * preview.
     */
    private void initOperationArea(boolean hasChecked){
        if (hasChecked){
            mRlCapture.setVisibility(View.GONE);
            mRlReCapture.setVisibility(View.VISIBLE);
        } else {
            mRlCapture.setVisibility(View.VISIBLE);
            mRlReCapture.setVisibility(View.GONE);
        }
        CameraManager.get().startPreview();
    }

    /**
     * True when each of the first nMinSize items has a local image path or is a TYPE_MORE item; a
     * remote URL alone does not count. Example: nMinSize 3 with item 1 lacking a path and not
     * TYPE_MORE gives false.
     */
    private boolean miniConditionMet() {
        for (int nIndex = 0; nIndex < nMinSize; nIndex++) {
            if (TextUtils.isEmpty(mList.get(nIndex).getImgPath()) && mList.get(nIndex).getType() != EquipmentTemplateSubItemEntity.TYPE_MORE) {
                return false;
            }
        }

        return true;
    }

    Camera.PictureCallback jpeg = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            MyFileUtil myFileUtil = new MyFileUtil(ImageCaptureActivity.this);
            // 将拍摄的图片数据保存为文件
            String fileName = System.currentTimeMillis() + ".jpg";
            String strFile = myFileUtil.saveFile(fileName, data);
            // The previous path is read before it is overwritten, so MyRunnable can tell a retake
            // from a first shot.
            final String strImagePath = mList.get(nCurItem).getImgPath();
            mList.get(nCurItem).setImgPath(strFile);
            // Clearing the URL and resetting the upload state marks the item as holding a new
            // local photo.
            mList.get(nCurItem).setImgUrl("");
            mList.get(nCurItem).setState(EquipmentTemplateSubItemEntity.UploadState.NONE);
            // The wrapper is rebuilt so the adapter sees the updated entity at the same position.
            mCaptureEntityList.set(nCurItem, new ImageCaptureEntity(mList.get(nCurItem)));
            // nCurItem and the old path are copied into the runnable now, before any later change
            // to nCurItem.
            runOnUiThread(new MyRunnable(nCurItem,strImagePath));
        }
    };

    /**
     * Adapter row model pairing an entity with an int that is used as a drawable resource id for
     * the cover image fallback.
     */
    public class ImageCaptureEntity {
        EquipmentTemplateSubItemEntity mEntity;
        int nIndex;

        public ImageCaptureEntity(EquipmentTemplateSubItemEntity mItemEntity) {
            mEntity = mItemEntity;
        }

        /**
         * Returns this so it can be chained onto the constructor.
         */
        public ImageCaptureEntity setIndex(int nIndex) {
            this.nIndex = nIndex;
            return this;
        }

        public int getIndex() {
            return nIndex;
        }

        public EquipmentTemplateSubItemEntity getEntity() {
            return mEntity;
        }
    }

    /**
     * Runs on the UI thread after a photo is saved and decides whether to stay on the item or
     * advance.
     */
    class MyRunnable implements Runnable {

        int nIndex;
        String oriPath;

        public MyRunnable(int nIndex,String oriPath) {
            this.nIndex = nIndex;
            this.oriPath = oriPath;
        }

        @Override
        public void run() {

            itemAdapter.notifyItemChanged(nIndex);

            // A retake keeps the same item selected and ends here without advancing.
            if (!TextUtils.isEmpty(oriPath)){
                itemAdapter.setCheck(nIndex);
                mProgress.hide();
                return;
            }

            // Example: nMinSize 3, first shot of item 2 makes nCurItem 3; if items 0 to 2 all have
            // photos the completion dialog appears, otherwise capture continues. Past that count
            // the equality never holds again, so the dialog is offered once per pass.
            nCurItem++;
            if (nCurItem == nMinSize && miniConditionMet()){
                mProgress.hide();
                showPortaitMenu();
            } else {
                doNextCapture();
            }
        }
    }

    /**
     * Returns the same mipmap for every position.
     */
    private int getResId(int position){
        return R.mipmap.third;
    }

    private void doNextCapture(){
        // Example: nMaxSize 5, list size 3, nCurItem 3 gives 3 <= 4 and 3 == 3, so one TYPE_MORE
        // item is appended and the list grows to 4.
        if (nCurItem <= nMaxSize -1){
            if (nCurItem == mList.size()){
                EquipmentTemplateSubItemEntity mItemEntity = new EquipmentTemplateSubItemEntity();
                mItemEntity.setType(EquipmentTemplateSubItemEntity.TYPE_MORE);
                mItemEntity.setDotName(getString(R.string.eq_dot_more));
                // The new item inherits the part tag of the first item, so the list must not be
                // empty.
                mItemEntity.setPartTagId(mList.get(0).getPartTagId());
                // Hundredths of a second modulo one billion stay below Integer.MAX_VALUE, so the
                // cast to int cannot overflow.
                mItemEntity.setId((int) (System.currentTimeMillis() / 10 % 1000000000));
                mList.add(mItemEntity);
                mCaptureEntityList.add(new ImageCaptureEntity(mItemEntity).setIndex(getResId(nCurItem)));
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Selecting nCurItem triggers the checked listener, which updates the overlay,
                // preview panel and buttons for that item.
                itemAdapter.setCheck(nCurItem);
                itemAdapter.notifyDataSetChanged();
            }
        });
        mProgress.hide();
    }

    /**
     * Offers to finish once the required photos are taken; the message is formatted with nMinSize.
     */
    private void showPortaitMenu() {
        MyTipDialog mTipDialog = new MyTipDialog(this, R.layout.dialog_equipment_min_matched);
        mTipDialog.setText(String.format(getString(R.string.eq_condition_meet_tip), nMinSize), getString(R.string.done), getString(R.string.eq_goon_capture));
        mTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                Intent data = new Intent();
                data.putExtra(IMGLIST_IMG_LIST, (Serializable) mList);
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void onNegativeClick() {
                // Continues with nCurItem already advanced past the required items, possibly
                // appending a TYPE_MORE item.
                doNextCapture();
            }
        });

        mTipDialog.show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so the next onResume waits for surfaceCreated instead of opening the camera on a
        // dead surface.
        hasSurface = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Guards against opening the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    /**
     * On an open failure it returns quietly, leaving camera null, so capture clicks do not take a
     * picture.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            camera = CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The handler is created once and kept until onPause discards it.
        if (handler == null) {
            handler = new ImageCaptureHandler(this, null, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.camera);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            // SurfaceHolder.setType is deprecated and ignored on newer Android versions, where the
            // type is set automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped before the driver is closed, and camera is nulled so capture
        // clicks are ignored until the camera is reopened.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        camera = null;
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here avoids leaking its window when the activity is destroyed
        // while it is showing.
        if (mProgress != null) {
            mProgress.dismiss();
        }

        // After onPause this is normally null already, since onPause clears the field.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        if (bitmapCamera != null) {
            bitmapCamera.recycle();
            bitmapCamera = null;
        }
        super.onDestroy();
    }

    /**
     * Omits the tag and initial index, so the activity starts on item 0 with the default tag.
     */
    public static Intent buildIntent(Context context, List<EquipmentTemplateSubItemEntity> mList, String strCaptureTip, int nMaxSize) {
        Intent intent = new Intent(context, ImageCaptureActivity.class);
        intent.putExtra(IMGLIST_IMG_LIST, (Serializable) mList);
        intent.putExtra(IMGLIST_MAX_SIZE, nMaxSize);
        intent.putExtra(IMGLIST_CAPTURE_TIP, strCaptureTip);
        return intent;
    }

    /**
     * Full variant that also sets the initial item index; nInitIndex must be a valid list
     * position.
     */
    public static Intent buildIntent(Context context, List<EquipmentTemplateSubItemEntity> mList, int nPreviewTag, int nInitIndex, String strCaptureTip, int nMaxSize) {
        Intent intent = new Intent(context, ImageCaptureActivity.class);
        intent.putExtra(IMGLIST_IMG_LIST, (Serializable) mList);
        intent.putExtra(IMGLIST_TAG, nPreviewTag);
        intent.putExtra(IMGLIST_INIT_INDEX, nInitIndex);
        intent.putExtra(IMGLIST_MAX_SIZE, nMaxSize);
        intent.putExtra(IMGLIST_CAPTURE_TIP, strCaptureTip);
        return intent;
    }
}
