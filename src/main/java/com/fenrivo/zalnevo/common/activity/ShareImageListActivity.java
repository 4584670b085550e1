/*
 * Lets the user pick some of a listing's images from a three-column grid and share them, each
 * turned into a composed card image, through the system share sheet. start() packs the listing
 * fields and image URLs into extras; onCreate reads them, renders a QR code bitmap on a background
 * thread and copies the share text to the clipboard. Pressing done checks the network and storage
 * permission, then on a worker thread renders an optional visit-card image first and each selected
 * image after it. Once every selected image has produced a file, the files go out as content URIs
 * in one ACTION_SEND_MULTIPLE chooser, and the chooser's return closes the screen.
 */
package com.fenrivo.zalnevo.common.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.QRCode;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.FrescoBitmapCallback;
import fenrivo.sdk.utils.FrescoLoadUtil;
import fenrivo.sdk.utils.ImageShareUtils;
import fenrivo.sdk.utils.ImageVisitCardShareUtils;
import fenrivo.sdk.utils.NetworkUtils;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.adapter.ShareImageItemAdapter;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its rendering inputs in fields so the asynchronous load callbacks can read them; mBitmap
 * and mSelectVisitCardUrl are written by worker or callback code and read later, when images are
 * composed and shared.
 */
public class ShareImageListActivity extends AppCompatActivity {
    /**
     * Extra key for the detail string that is passed unchanged into each composed image.
     */
    public static final String EQ_DETAIL = "eqDetail";
    private RecyclerView mRc;
    private Toolbar toolbar;
    private TextView doneText;
    ShareImageItemAdapter mShareAdapter;
    /**
     * Replaced wholesale in getArgement by the list from the extras, so the initial empty list
     * lasts only until then; its size is also the total shown in the done button label.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * 请求设备id
     */
    public static final String EXTRA_EQID = "eqId";//设备id

    /**
     * 请求名称
     */
    public static final String EXTRA_TITLE = "title";//名称
    /**
     * 请求价格
     */
    public static final String EXTRA_PRICE = "price";//价格
    /**
     * 请求定金
     */
    public static final String EXTRA_DOWN_PAYMENT = "downPayment";//定金
    /**
     * 请求分期
     */
    public static final String EXTRA_MOTHLY_PAYMENT = "mothlyPayment";//分期付款
    /**
     * 请求地址
     */
    public static final String EXTRA_ADDRESS = "address";//地址
    /**
     * 请求表显样式
     */
    public static final String EXTRA_HOUR = "hour";//表显样式
    /**
     * 出厂日期
     */
    public static final String EXTRA_PRODUCTS_TIME = "productsTime";//出厂日期
    /**
     * 二维码
     */
    public static final String QRCODE_URL = "qrcode_url";

    /**
     * 名片信息
     */
    public static final String VISIT_CARD = "visit_card_url";
    /**
     * 名片内容
     */
    public static final String VISIT_TEXT = "visitText";
    /**
     * 图片列表
     */
    public static final String EXTRA_IMG_LIST = "imgList";

    /**
     * One value feeds both the spacing decoration and the GridLayoutManager, so the two agree on
     * the column count.
     */
    private int spanCount = 3;

    /**
     * QR code bitmap made by generateQRCode on a background thread and passed into every composed
     * image; it stays null until that thread finishes and is recycled in onDestroy.
     */
    private Bitmap mBitmap;
    private String mEqid;//设备id
    private String mTitle;//名称
    private String mPrice;//价格
    private String mDownPayment;//定金
    private String mMothlyPayment;//分期
    private String mAddress;//地址
    private String mHours;//表显小时
    private String mProductsTime;//出厂时间
    private String mQrcodeUrl;
    private String mVisitCardUrl;//名片信息
    private String mShareContent;//分享内容
    private String mEqDetail;//分享详情
    /**
     * File name of the rendered visit card, set only after the card renders; shareMultipleImage
     * adds it to the shared set when it is non-empty.
     */
    private String mSelectVisitCardUrl;//选中的名片分享链接
    private TextView mTvTitle;
    private TextView mTvCancel;
    private ArrayList<String> shareList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_img);
        // The dialog is created before getArgement because generateQRCode shows it; with a null
        // dialog, show and hide would do nothing.
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(this);
        getArgement();
        initView();
        registerListener();
        // Only warns; the screen still opens, and the done button repeats the check before
        // sharing.
        if (!NetworkUtils.isNetworkAvaliable(this)) {
            Toast.makeText(this, getString(R.string.share_network_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    private void getArgement() {
        mEqid = getIntent().getStringExtra(EXTRA_EQID);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mPrice = getIntent().getStringExtra(EXTRA_PRICE);
        mDownPayment = getIntent().getStringExtra(EXTRA_DOWN_PAYMENT);
        mMothlyPayment = getIntent().getStringExtra(EXTRA_MOTHLY_PAYMENT);
        mAddress = getIntent().getStringExtra(EXTRA_ADDRESS);
        mHours = getIntent().getStringExtra(EXTRA_HOUR);
        mProductsTime = getIntent().getStringExtra(EXTRA_PRODUCTS_TIME);
        mQrcodeUrl = getIntent().getStringExtra(QRCODE_URL);
        // getStringArrayListExtra returns null when the extra is absent, hence the null test
        // below.
        imgList = getIntent().getStringArrayListExtra(EXTRA_IMG_LIST);
        if (imgList == null || imgList.isEmpty()) {
            Toast.makeText(this, "分享图片获取失败，请稍后重试。", Toast.LENGTH_LONG).show();
            // finish() only marks the activity to close; this method keeps running, so the
            // remaining extras are still read and onCreate goes on into initView.
            finish();
        }
        mVisitCardUrl = getIntent().getStringExtra(VISIT_CARD);
        mShareContent = getIntent().getStringExtra(VISIT_TEXT);
        mEqDetail = getIntent().getStringExtra(EQ_DETAIL);
        // A missing or empty QR URL falls back to a fixed URL, so generateQRCode always receives a
        // non-empty string from here.
        generateQRCode(TextUtils.isEmpty(mQrcodeUrl) ? "https://m.sample-market.example/" : mQrcodeUrl);
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The share text is put on the clipboard so that, as the toast says, the user can paste it
        // by hand where a target app does not show it.
        manager.setText(mShareContent);
        Toast.makeText(this, "已帮您复制好分享描述,如不显示需要您手动粘贴", Toast.LENGTH_LONG).show();
    }

    private void initView() {
        toolbar = findViewById(R.id.tl_image_toolbar);
        // The toolbar's own title is blanked and the heading is shown through the separate
        // toolbar_title view set below.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);//设置这行就没有返回按钮了
        setSupportActionBar(toolbar);
        doneText = findViewById(R.id.tv_done_text);
        mRc = findViewById(R.id.rc_img);
        mTvTitle = findViewById(R.id.toolbar_title);
        mTvCancel = findViewById(R.id.toolbar_cancel);
        mTvTitle.setText("分享图片");
        mRc.setHasFixedSize(true);
        // A 2 dp gap, converted to pixels for the current screen density.
        mRc.addItemDecoration(new GridSpacingItemDecoration(spanCount, ScreenUtils.dip2px(this, 2), false));
        mRc.setLayoutManager(new GridLayoutManager(this, spanCount));
        // The adapter holds the selection state; getmSelectImages reads it from the adapter when
        // done is pressed.
        mShareAdapter = new ShareImageItemAdapter(this, imgList);
        mRc.setAdapter(mShareAdapter);
    }

    private void registerListener() {
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on each press, because the network may have dropped since
                // onCreate.
                if (!NetworkUtils.isNetworkAvaliable(ShareImageListActivity.this)) {
                    Toast.makeText(ShareImageListActivity.this, getString(R.string.share_network_unavailable), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The rendered files need storage access; the callback's arguments are not
                // examined here, so each invocation of the callback starts a share run.
                TbbPermissionUtil.storagePermission(ShareImageListActivity.this, new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int permissionType, int result, Object data) {
                        // The dialog is shown from the UI thread, as dialogs require, and the
                        // rendering chain then runs on a new thread so that loading does not block
                        // the UI.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgressDialog();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onSelectDone(mShareAdapter.getmSelectImages());
                                    }
                                }).start();
                            }
                        });
                    }
                });
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShareAdapter.setOnImageSelectChangedListener(new ShareImageItemAdapter.OnImageUrlSelectChangedListener() {
            @Override
            public void onChange(List<String> urls) {
                // Enabled only while at least one image is selected; for example, 2 of 9 selected
                // formats done_num with "2" and "9", and clearing the selection restores the plain
                // done label.
                boolean enable = urls.size() != 0;
                doneText.setEnabled(enable);
                if (enable) {
                    int urlSize = urls.size();
                    doneText.setText(getString(R.string.done_num, "" + urlSize, "" + imgList.size()));
                } else {
                    doneText.setText(R.string.done);
                }
            }

            @Override
            public void onPictureClick(String imageUrl, int position) {
                mShareAdapter.isSelected(imageUrl);
            }
        });

    }

    /**
     * Always routes through onVisitCardResult so that the visit card, if any, is rendered before
     * the selected images.
     */
    public void onSelectDone(List<String> paths) {
        onVisitCardResult(mVisitCardUrl, paths);
    }

    /**
     * Loads each selected path as a bitmap and composes it with the listing fields and the QR
     * bitmap into a file; the loads run concurrently and a local list gathers the resulting file
     * names. An empty selection returns without sharing.
     */
    public void onResult(ArrayList<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        // This local list shadows the field of the same name and is final so that the callbacks
        // can add to it.
        final ArrayList<String> shareList = new ArrayList<>();
        for (String path : paths) {
            FrescoLoadUtil
                    .getInstance()
                    .loadImageBitmap(path, new FrescoBitmapCallback<Bitmap>() {
                        @Override
                        public void onSuccess(final Uri uri, final Bitmap bitmap) {
                            ImageShareUtils imageShareUtils = new ImageShareUtils(ShareImageListActivity.this);
                            imageShareUtils.setData(bitmap, mTitle,
                                    mPrice,
                                    mEqid,
                                    mDownPayment,
                                    mMothlyPayment,
                                    mAddress,
                                    mHours,
                                    mProductsTime,
                                    mBitmap, mEqDetail, uri);
                            imageShareUtils.shotScreen(new ImageShareUtils.IOnSuccessListener() {
                                @Override
                                public void onSuccess(String fileName) {
                                    // A file name that is already in the list is counted once.
                                    if (!shareList.contains(fileName)) {
                                        shareList.add(fileName);
                                    }
                                    // Completion is detected by count: with 3 selected paths, the
                                    // share starts when the third distinct file name arrives,
                                    // whichever callback delivers it. A load or render failure
                                    // only hides the dialog, so no share is launched for that run.
                                    if (shareList.size() == paths.size()) {
                                        hideProgressDialog();
                                        shareMultipleImage(shareList);
                                    }
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    hideProgressDialog();
                                }
                            });
                        }

                        @Override
                        public void onFailure(Uri uri, Throwable throwable) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onCancel(Uri uri) {

                        }
                    });
        }
    }

    /**
     * With no visit-card URL the selection goes straight to onResult. Otherwise the card is
     * downloaded and rendered first, and onResult runs only after its file name is stored, so
     * shareMultipleImage can include it.
     */
    public void onVisitCardResult(String visitCardUrl, List<String> paths) {
        if (TextUtils.isEmpty(visitCardUrl)) {
            onResult((ArrayList<String>) paths);
            return;
        }
        FrescoLoadUtil
                .getInstance()
                .loadImageBitmap(visitCardUrl, new FrescoBitmapCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Uri uri, Bitmap bitmap) {
                        ImageVisitCardShareUtils utils = new ImageVisitCardShareUtils(ShareImageListActivity.this);
                        utils.setData(bitmap);
                        utils.shotScreen(new ImageShareUtils.IOnSuccessListener() {
                            @Override
                            public void onSuccess(String fileName) {
                                mSelectVisitCardUrl = fileName;
                                onResult((ArrayList<String>) paths);
                            }

                            @Override
                            public void onFailed(Exception e) {
                                hideProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Uri uri, Throwable throwable) {
                        hideProgressDialog();
                        // Only a failed card download shows a message; a failed card render just
                        // hides the dialog.
                        Toast.makeText(ShareImageListActivity.this, "图片下载失败，无法完成分享，请尝试其它分享方式", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Uri uri) {
                    }
                });
    }

    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    public void hideProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }

    }

    /**
     * Empty input returns without showing the dialog; otherwise the dialog is shown, the QR render
     * runs on a new thread, and the dialog is hidden once mBitmap is set.
     */
    private void generateQRCode(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mBitmap = QRCode.createQRCode(url);
                hideProgressDialog();
            }
        }).start();
    }


    /**
     * 分享多张图片
     * path 多张图片的路径
     */
    public void shareMultipleImage(List<String> path) {
        // The visit card goes in at index 4 when there are 5 or more images and at the end
        // otherwise: 3 images make the card the fourth of 4, 6 images make it the fifth of 7. The
        // passed list itself is changed.
        if (!TextUtils.isEmpty(mSelectVisitCardUrl)) {
            if (path.size() < 5) {
                path.add(path.size(), mSelectVisitCardUrl);
            } else {
                path.add(4, mSelectVisitCardUrl);
            }
        }
        //设置分享列表
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            // Each file is exposed as a content URI through FileProvider under a fixed authority,
            // which must match a provider declared for the app; FLAG_GRANT_READ_URI_PERMISSION
            // below lets the receiving app read these URIs.
            imageUris.add(FileProvider.getUriForFile(this, "com.fenrivo.zalnevo.fileprovider", new File(path.get(i))));
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.setType("image/*");
        // Custom extra carrying the share text; where a receiving app does not read it, the user
        // pastes the text from the clipboard.
        intent.putExtra("Kdescription", mShareContent);
        // Started for a result so that onActivityResult learns when the chooser returns.
        startActivityForResult(Intent.createChooser(intent, "分享到"), REQUEST_CODE_INTENT);
    }


    /**
     * REQUEST_CODE_INTENT matches the chooser launch above; SENKEY_E51 is both the tag and the
     * payload of the bus event posted after sharing.
     */
    public static final int REQUEST_CODE_INTENT = 1656;
    public static final String SENKEY_E51 = "SenE51";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any resultCode, so the event is posted and the screen closes whether or not a
        // target was chosen.
        if (requestCode == REQUEST_CODE_INTENT) {
            FenrivoBus.getDefault().post(SENKEY_E51, SENKEY_E51);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the QR bitmap's pixel memory; the isRecycled test keeps it from being recycled
        // twice.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }

    /**
     * Request code that start() uses, so the caller's onActivityResult can recognise this screen
     * returning.
     */
    public static final int REQUEST_IMAGE_RESULT = 26248;
    public static final String REQUEST_OUTPUT_IMG_LIST = "outputImgList";

    /**
     * Each argument is stored under the extra key that getArgement reads back; imgList must be
     * non-empty, or the screen closes right after it opens.
     */
    public static void start(Activity activity, String eqid, String title, String price, String downPayment,
                             String mothlyPayment, String address, String hour, String productsTime,
                             String qrcodeUrl, ArrayList<String> imgList, String visitCardUrl, String visitText, String eqDetail) {
        Intent intent = new Intent(activity, ShareImageListActivity.class);
        intent.putExtra(EXTRA_EQID, eqid);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_DOWN_PAYMENT, downPayment);
        intent.putExtra(EXTRA_MOTHLY_PAYMENT, mothlyPayment);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_HOUR, hour);
        intent.putExtra(EXTRA_PRODUCTS_TIME, productsTime);
        intent.putExtra(QRCODE_URL, qrcodeUrl);
        intent.putExtra(VISIT_CARD, visitCardUrl);
        intent.putExtra(VISIT_TEXT, visitText);
        intent.putStringArrayListExtra(EXTRA_IMG_LIST, imgList);
        intent.putExtra(EQ_DETAIL, eqDetail);
        activity.startActivityForResult(intent, REQUEST_IMAGE_RESULT);
    }
}
