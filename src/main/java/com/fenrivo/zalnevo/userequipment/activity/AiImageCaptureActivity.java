/*
 * Runs a full-screen camera page that takes one photo per inspection point from a list handed in
 * by the caller, and returns that list with the new local photo paths. onCreate reads the list and
 * wraps each item for the adapter. It also counts required items into nMinSize and selects the
 * start item. Selecting an item switches the overlay between capture and retake modes. The capture
 * button fires the jpeg callback, which saves the bytes and writes the path into the current item;
 * MyRunnable then either reselects that item, offers to finish once the required items are done,
 * or moves on through doNextCapture. The camera is opened from the surface callbacks or onResume
 * and closed in onPause.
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
import com.fenrivo.zalnevo.userequipment.adapter.AiImageCaptureAdapter;
import com.fenrivo.zalnevo.userequipment.camerakit.CameraManager;
import com.fenrivo.zalnevo.userequipment.camerakit.CameraPreview;
import com.fenrivo.zalnevo.userequipment.camerakit.ImageCaptureHandler;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateSubItemEntity;
import com.fenrivo.zalnevo.userequipment.util.MyFileUtil;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片采集模块页面
 */


public class AiImageCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback{

    /**
     * 页面参数传递常量
     */
    public static String IMGLIST_IMG_LIST = "IMGLIST_IMG_LIST";    //文件列表
    /**
     * Intent extra keys read in onCreate and written by the buildIntent overloads;
     * IMGLIST_IMG_LIST also keys the list returned as the activity result.
     */
    public static String IMGLIST_TAG = "IMGLIST_TAG";
    public static String IMGLIST_INIT_INDEX = "IMGLIST_INIT_INDEX";
    public static String IMGLIST_MAX_SIZE = "IMGLIST_MAX_SIZE";
    public static String IMGLIST_CAPTURE_TIP = "IMGLIST_CAPTURE_TIP";
    
    /**
     * Values for the IMGLIST_TAG extra, which onCreate stores in nPreviewTag.
     */
    public static int TAG_CAPTURE = 0;
    public static int TAG_PREVIEW = 1;

    //参数
    private int nCurItem = 0;

    // <editor-fold defaultstate="collapsed" desc="页面组件">
    private LinearLayout mRLCover; //覆盖层
    private TextView mTvDotTip;    //提示：拍摄位置要求
    private TextView mTvDotDesc;    //描述：拍摄位置描述
    private SimpleDraweeView mIvCover; //拍摄位置图
    private RecyclerView mRecyclerView;

    private RelativeLayout mRlClose;   //关闭
    private RelativeLayout mRlChooseImage; //选择图片
    private RelativeLayout mRlCapture; //设备拍摄

    private RelativeLayout mRlReCapture;    //重拍
    private SimpleDraweeView mIvPreview;     //预览已采集图片
    private RelativeLayout mRlPreview;      //预览布局
    private TextView mTvPreviewDesc,mTvPreviewTip;    //预览：描述、提示

    private AiImageCaptureAdapter itemAdapter;
    FenrivoProgressiveDialog mProgress;
    // </editor-fold>

    /**
     * 图片采集实体
     */
    List<AiImageCaptureEntity> mCaptureEntityList;
    /**
     * Entries of this list are mutated in place, and the list itself may grow. mCaptureEntityList
     * wraps these same objects index by index, so both lists must stay the same length.
     */
    List<EquipmentTemplateSubItemEntity> mList;    //传入的采集列表参数

    /** 最大最小拍摄数量：最小=必拍数量， 最大=传入的最大数量*/
    private int nMinSize = 0;
    /**
     * Defaults to the size of the passed list when the extra is absent; doNextCapture appends
     * extra entries only while the next index stays below this count.
     */
    private int nMaxSize = 0;

    private String strCaptureTip;   //拍摄提示

    /**
     * 标识预览模式：0-待拍摄，1-已拍摄
     */
    private int nPreviewTag = 0;

    /**
     * Index selected through the adapter as the last step of onCreate.
     */
    private int nInitIndex = 0;

    // <editor-fold defaultstate="collapsed" desc="相机接口模块">
    /**
     * 图象临时预览
     */
    private Bitmap bitmapCamera = null;

    /**
     * 相机surface
     */
    CameraPreview cameraSurfaceView;
    /**
     * 容纳相机surface
     */
    private FrameLayout cameraKitView;
    /**
     * 相机
     */
    private Camera camera;
    /**
     * 图象处理类
     */
    private ImageCaptureHandler handler;
    /**
     * 屏幕分辨率
     */
    private Point mScreenResolution;
    /**
     * 图象预览尺寸
     */
    private Point previewSizeOnScreen;
    /**
     * 未使用
     */
    private Point pictureSizeOnScreen;
    /**
     * surface是否已创建
     */
    private boolean hasSurface = false;

    /**
     * Order matters here: views are bound before listeners use them, and the list is read before
     * the adapter is built. The progress dialog and CameraManager are also set up before the
     * initial selection, because the selection callbacks call CameraManager.get().startPreview().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setSystemUiVisibility replaces rather than adds flags, so the call just below decides
        // the final set: immersive sticky, fullscreen and hidden navigation.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        //沉浸式全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        //设置导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_image_capture);
        mRLCover = (LinearLayout)findViewById(R.id.rl_cover);
        mTvDotTip = (TextView)findViewById(R.id.tv_dot_tip);
        mTvDotDesc = (TextView)findViewById(R.id.tv_dot_desc);
        // Starts hidden; the selection callbacks still keep its text current.
        mTvDotDesc.setVisibility(View.INVISIBLE);
        mIvCover = (SimpleDraweeView)findViewById(R.id.iv_cover);

        mRlClose = (RelativeLayout)findViewById(R.id.rl_close);
        mRlChooseImage = (RelativeLayout)findViewById(R.id.rl_choose_image);
        mRlCapture = (RelativeLayout)findViewById(R.id.rl_capture);

        mRlReCapture = (RelativeLayout)findViewById(R.id.rl_re_capture);
        mIvPreview = (SimpleDraweeView)findViewById(R.id.iv_preview);
        mRlPreview = (RelativeLayout)findViewById(R.id.rl_preview);
        mTvPreviewDesc = (TextView)findViewById(R.id.tv_preview_desc);
        mTvPreviewTip = (TextView)findViewById(R.id.tv_preview_tip);

        mRecyclerView = (RecyclerView)findViewById(R.id.list_images);

        mRlCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden again by MyRunnable or doNextCapture once the saved photo
                // has been handled.
                mProgress.show();
                if(camera!=null){
                    // The result arrives asynchronously in the jpeg callback, which writes to the
                    // item at nCurItem.
                    CameraManager.get().takePicture(jpeg);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRlChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.showToast(AiImageCaptureActivity.this,"还没开发完，别着急。");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the possibly modified list, including any photos taken so far, even when
                // the required items are incomplete.
                intent.putExtra(IMGLIST_IMG_LIST, (Serializable) mList);
                setResult(Activity.RESULT_OK, intent);
                AiImageCaptureActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both buildIntent overloads put this extra; the mList.size() call below requires it to be
        // non-null.
        mList = (List<EquipmentTemplateSubItemEntity>) getIntent().getSerializableExtra(IMGLIST_IMG_LIST);
        nPreviewTag = getIntent().getIntExtra(IMGLIST_TAG,0);
        nInitIndex = getIntent().getIntExtra(IMGLIST_INIT_INDEX,0);
        nMaxSize = getIntent().getIntExtra(IMGLIST_MAX_SIZE,mList.size());

        if(mCaptureEntityList==null){
            mCaptureEntityList = new ArrayList<AiImageCaptureEntity>();
        }
        // Counts the required items. For example, flags 1,1,1,0,0 give nMinSize 3. Later checks
        // treat positions below nMinSize as the required ones, so required items are expected to
        // come first in the list.
        for(int i=0;i<mList.size();i++){
            EquipmentTemplateSubItemEntity element = mList.get(i);
            mCaptureEntityList.add(new AiImageCaptureEntity(element));

            if(element.getRequired()==1){
                nMinSize++;
            }
        }

        itemAdapter = new AiImageCaptureAdapter(this, mCaptureEntityList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//设置内置布局管理器
        mRecyclerView.setAdapter(itemAdapter);
        // Click handling only updates the cover overlay, the description and nCurItem. Unlike the
        // checked listener, it leaves the preview and the buttons alone.
        itemAdapter.setListener(new AiImageCaptureAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int nPosition, AiImageCaptureEntity entity) {
                AiImageCaptureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //显示线稿图
                        if(nPosition < nMinSize && !TextUtils.isEmpty(entity.getEntity().getOutlineImg())){
                            // The outline image is used only for a required position that has an
                            // outline URL; otherwise the wrapper's index is used as a drawable
                            // resource.
                            mIvCover.setImageURI(entity.getEntity().getOutlineImg());
                        }else{
                            mIvCover.setImageResource(entity.getIndex());
                        }

                        mTvDotDesc.setText(entity.getEntity().getDotName());
                        // Setting nCurItem here makes the next captured photo land on this item.
                        nCurItem = nPosition;

                        //开启预览
                        CameraManager.get().startPreview();

                    }
                });
            }
        });

        //如果item被选中
        itemAdapter.setCheckedListener(new AiImageCaptureAdapter.ItemCheckedListener() {
            // Called when an item becomes selected, including the initial setCheck. It refreshes
            // the overlay, shows any existing photo, and chooses capture or retake mode.
            @Override
            public void onItemChecked(int nPosition, AiImageCaptureEntity entity) {
                //拍摄图片路径
                String strImgPath = entity.getEntity().getImgPath();
                //线稿图片
                String strOutline = entity.getEntity().getOutlineImg();
                if(nPosition < nMinSize && !TextUtils.isEmpty(strOutline)){//必拍项且有线稿图
                    mIvCover.setImageURI(entity.getEntity().getOutlineImg());
                }else{
                    mIvCover.setImageResource(entity.getIndex());
                }

                mTvDotDesc.setText(entity.getEntity().getDotName());
                mTvPreviewDesc.setText(entity.getEntity().getDotName());

                if(!TextUtils.isEmpty(entity.getEntity().getImgPath())){
                    mIvPreview.setImageURI(Uri.parse("file://"+entity.getEntity().getImgPath()));
                }else if(!TextUtils.isEmpty(entity.getEntity().getImgUrl())){
                    mIvPreview.setImageURI(entity.getEntity().getImgUrl());
                }

                //根据是否取了照片，决定操作界面显示
                if(TextUtils.isEmpty(strImgPath) && TextUtils.isEmpty(entity.getEntity().getImgUrl())){
                    mRlPreview.setVisibility(View.GONE);
                    //显示相机拍摄按钮
                    initOperationArea(false);
                }else{
                    mRlPreview.setVisibility(View.VISIBLE);

                    //显示重拍按钮
                    initOperationArea(true);
                }

                nCurItem = nPosition;
                mRecyclerView.scrollToPosition(nPosition);
            }
        });

        // Only the UI changes here; the old path stays on the item until the next photo overwrites
        // it, and MyRunnable then treats that capture as a retake.
        mRlReCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlPreview.setVisibility(View.GONE);
                //显示拍摄按钮
                initOperationArea(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        //其他参数处理
        if(getIntent().hasExtra(IMGLIST_CAPTURE_TIP)){
            strCaptureTip = getIntent().getStringExtra(IMGLIST_CAPTURE_TIP);
            mTvDotTip.setText(strCaptureTip);
            mTvPreviewTip.setText(strCaptureTip);
        }

        mProgress = new FenrivoProgressiveDialog(this);

        CameraManager.init(getApplication(),camera);

        // Selects the start item; this must run after the adapter and its listeners are in place.
        itemAdapter.setCheck(nInitIndex);
    }

    //根据是否拍照，决定操作界面显示
    private void initOperationArea(boolean bButtonShow) {
        if(bButtonShow){
            mRlCapture.setVisibility(View.GONE);
            mRlReCapture.setVisibility(View.VISIBLE);
        }else{
            mRlCapture.setVisibility(View.VISIBLE);
            mRlReCapture.setVisibility(View.GONE);
        }

        //开启预览
        CameraManager.get().startPreview();
    }


    /**
     * Returns true when each of the first nMinSize items has a local image path or is a TYPE_MORE
     * entry. An item with only a remote URL counts as missing. Example: with nMinSize 2, paths
     * "a.jpg" and "" on a normal item give false.
     */
    private boolean miniConditionMet() {
        for(int i=0;i<nMinSize;i++){
            if(TextUtils.isEmpty(mList.get(i).getImgPath()) &&
            mList.get(i).getType()!=EquipmentTemplateSubItemEntity.TYPE_MORE){
                return false;
            }
        }

        return true;
    }

    /**
     * Supplies the cover drawable stored as the index of appended extra entries; the result does
     * not depend on nIndex.
     */
    private int getResId(int nIndex) {
        return R.mipmap.third;
    }


    //图片回调
    Camera.PictureCallback jpeg = new Camera.PictureCallback(){
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            //进行图片保存操作
            MyFileUtil myFileUtil = new MyFileUtil(AiImageCaptureActivity.this);

            // The timestamp makes each file name distinct, for example 1234567890123.jpg.
            String strFile = System.currentTimeMillis() + ".jpg";
            //把二进制数据保存为一张图片
            String strPhotoLocalPath=myFileUtil.saveFile(strFile, data);

            //原图片路径，非空表示重拍
            String strImgPath = mList.get(nCurItem).getImgPath();

            mList.get(nCurItem).setImgPath(strPhotoLocalPath);
            // Clearing the URL lets the new local file take precedence in the preview and marks
            // the old upload as replaced.
            mList.get(nCurItem).setImgUrl("");

            //设置未上传状态
            mList.get(nCurItem).setState(EquipmentTemplateSubItemEntity.UploadState.NONE);
            mCaptureEntityList.set(nCurItem, new AiImageCaptureEntity(mList.get(nCurItem)));

            //刷新列表
            MyRunnable myRunnable = new MyRunnable(nCurItem,strImgPath);
            // The adapter and the views are touched only from the UI thread, so the follow-up work
            // is posted there.
            AiImageCaptureActivity.this.runOnUiThread(myRunnable);
        }
    };

    /**
     * Holds the index and previous path as they were when the picture was taken, so a later change
     * to nCurItem does not affect this run.
     */
    class MyRunnable implements Runnable {
        int nIndex;
        String oriPath;

        public MyRunnable(int nIndex, String oriPath) {
            this.nIndex = nIndex;
            this.oriPath = oriPath;
        }

        @Override
        public void run() {
            itemAdapter.notifyItemChanged(nIndex);

            //如果是重拍，只重新选中当前项
            if(!TextUtils.isEmpty(oriPath)){
                // A retake stays on the same item instead of advancing.
                itemAdapter.setCheck(nIndex);
                mProgress.hide();
                return;
            }

            //如果达到最少要求，询问是否接着拍摄其他部件
            nCurItem++;
            // The check runs only when the index lands exactly on nMinSize. Example: with nMinSize
            // 3, capturing item 2 for the first time makes nCurItem 3; if items 0 to 2 all have
            // paths, the finish-or-continue dialog appears instead of moving on.
            if(nCurItem==nMinSize && miniConditionMet()){
                mProgress.hide();
                //点击完成则结束，点击继续则接着采集
                showPortaitMenu();
                return;
            }

            doNextCapture();
        }
    }

    /**
     * Selects nCurItem. When that index is one past the end of mList and still below nMaxSize, it
     * first appends a TYPE_MORE item. Example: with size 3 and nMaxSize 5, indexes 3 and 4 get
     * appended, and index 5 does not.
     */
    private void doNextCapture(){
        //用于判断是否有多拍
        if(nCurItem<=nMaxSize-1 && nCurItem==mList.size()){
            EquipmentTemplateSubItemEntity equipment = new EquipmentTemplateSubItemEntity();
            equipment.setType(EquipmentTemplateSubItemEntity.TYPE_MORE);    //多拍
            equipment.setDotName(getString(R.string.eq_dot_more));    //其他部件
            // Copies the part tag from the first item, so this needs a non-empty mList.
            equipment.setPartTagId(mList.get(0).getPartTagId());
            //以本地时间生成临时id
            equipment.setId((int)(System.currentTimeMillis()/10 %1000000000));

            mList.add(equipment);
            // Both lists get the new item at the same index, which keeps them in step.
            mCaptureEntityList.add((new AiImageCaptureEntity(equipment)).setIndex(getResId(nCurItem)));
        }

        // Callers are already on the UI thread, where runOnUiThread runs the block at once; the
        // selection therefore happens before the dialog is hidden below.
        AiImageCaptureActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                itemAdapter.setCheck(nCurItem);
                itemAdapter.notifyDataSetChanged();//刷新采集列表
            }
        });

        mProgress.hide();
    }


    /**
     * 满足最小要求后选择
     */
    private void showPortaitMenu() {
        MyTipDialog myTipDialog = new MyTipDialog(this, R.layout.dialog_equipment_min_matched);
        myTipDialog.setText(String.format(getString(R.string.eq_condition_meet_tip),nMinSize),
                getString(R.string.done), getString(R.string.eq_goon_capture));
        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                //退出采集页面
                Intent intent = new Intent();
                intent.putExtra(IMGLIST_IMG_LIST, (Serializable) mList);
                setResult(Activity.RESULT_OK, intent);
                AiImageCaptureActivity.this.finish();
            }

            @Override
            public void onNegativeClick() {
                //多拍逻辑
                doNextCapture();
            }
        });
        myTipDialog.show();
    }

    //region SurfaceHolder.Callback implementations请实现视图的回调处理，相机预览所需要的步骤
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps the camera from being opened twice; onResume also relies on it when the
        // surface has survived a pause.
        if(!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes onResume wait for surfaceCreated again instead of opening the
        // camera on a destroyed surface.
        hasSurface = false;
    }
    //endregion
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            camera = CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }

        if (handler == null) {
            handler = new ImageCaptureHandler(AiImageCaptureActivity.this,null,null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.camera);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The comments below follow the pause-without-stop lifecycle: a surviving surface means
        // surfaceCreated will not fire again.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            // Newer platform versions set this surface type automatically, so the call matters
            // only on old ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

    }

    @Override
    protected void onPause() {
        // Quits the handler first, then closes the driver, and clears camera so capture clicks are
        // ignored until the camera reopens.
        super.onPause();

        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        camera = null;
    }

    /**
     * Adapter-facing wrapper that shares its EquipmentTemplateSubItemEntity with mList rather than
     * copying it. nIndex holds a drawable resource id used as the cover when no outline applies.
     */
    public class AiImageCaptureEntity{
        EquipmentTemplateSubItemEntity mEntity;
        int nIndex;
        public AiImageCaptureEntity(EquipmentTemplateSubItemEntity entity){
            this.mEntity = entity;
        }

        /**
         * Returns this so construction and setting can be chained, as doNextCapture does.
         */
        public AiImageCaptureEntity setIndex(int nIndex){
            this.nIndex = nIndex;

            return this;
        }

        public int getIndex(){
            return nIndex;
        }

        public EquipmentTemplateSubItemEntity getEntity(){
            return mEntity;
        }
    }


    /**
     * onPause normally clears camera already; the release here runs only if a camera reference is
     * still held.
     */
    @Override protected void onDestroy() {
        if(mProgress!=null){
            mProgress.dismiss();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        if(bitmapCamera!=null){
            bitmapCamera.recycle();
            bitmapCamera = null;
        }
        super.onDestroy();

    }


    /**
     * Leaves the tag, start index and tip unset, so onCreate uses 0 for both numbers and keeps the
     * layout's tip text.
     */
    public static Intent buildIntent(Context context, List<EquipmentTemplateSubItemEntity> list, int maxSize) {
        Intent intent = new Intent(context, AiImageCaptureActivity.class);
        intent.putExtra(IMGLIST_IMG_LIST, (Serializable) list);
        intent.putExtra(IMGLIST_MAX_SIZE,maxSize);
        return intent;
    }

    /**
     * Sets every extra onCreate reads, including the preview tag and the start index passed to
     * setCheck.
     */
    public static Intent buildIntent(Context context, List<EquipmentTemplateSubItemEntity> list,
                                     int nPreviewTag, int nInitIndex,String tipMsg, int maxSize) {
        Intent intent = new Intent(context, AiImageCaptureActivity.class);
        intent.putExtra(IMGLIST_IMG_LIST, (Serializable) list);
        intent.putExtra(IMGLIST_TAG,nPreviewTag);
        intent.putExtra(IMGLIST_INIT_INDEX,nInitIndex);
        intent.putExtra(IMGLIST_MAX_SIZE, maxSize);
        intent.putExtra(IMGLIST_CAPTURE_TIP, tipMsg);
        return intent;
    }

}
