/*
 * Shows a grid of images the user can pick, turns each picked image into a composite share picture
 * and hands the results to the system share chooser. start() packs every equipment field into
 * extras, and onCreate reads them back, builds a QR bitmap, copies the share text to the
 * clipboard, then sets up the grid and listeners. Pressing done checks the network and storage
 * permission, shows the progress dialog and runs onSelectDone on a new thread. From there
 * onVisitCardResult optionally renders the visit card, then onResult renders each image, and
 * shareMultipleImage fires once every image has a file path. mBitmap and mSelectVisitCardUrl are
 * shared across these steps, and the chooser's return posts a bus event and closes the page.
 */
package com.fenrivo.cehomesdk.image.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.R;
import com.fenrivo.cehomesdk.image.adapter.ShareImageItemAdapter;
import com.fenrivo.cehomesdk.image.utils.GridSpacingItemDecoration;
import com.fenrivo.cehomesdk.image.utils.QRCode;
import fenrivo.sdk.image.utils.ScreenUtils;
import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.FrescoLoadUtil;
import com.fenrivo.cehomesdk.util.ImageShareUtils;
import com.fenrivo.cehomesdk.util.ImageVisitCardShareUtils;
import fenrivo.sdk.utils.NetworkUtils;
import com.fenrivo.cehomesdk.vapi.FrescoBitmapCallback;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ShareImageListActivity extends AppCompatActivity {


    public static final String EQ_DETAIL = "eqDetail";
    public static final String VISIT_CARD = "visit_card_url";  // 名片
    public static final String QRCODE_URL = "qrcode_url";  // 二维码连接
    public static final String EXTRA_IMG_LIST = "imgList";
    /**
     * Posted to FenrivoBus as both arguments once the share chooser returns.
     */
    public static final String SENKEY_E51 = "SenE51";
    public static final String REQUEST_OUTPUT_IMG_LIST = "outputImgList";
    /**
     * Request code start() uses, so the calling activity can match this page's result.
     */
    public static final int REQUEST_IMAGE_RESULT = 26248;
    public static final String VISIT_TEXT = "visitText"; //	分享内容
    private Toolbar toolbar;
    private TextView doneText;

    private RecyclerView mRc;

    public static final String EXTRA_EQID = "eqId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PRICE = "price"; //	价格
    public static final String EXTRA_DOWN_PAYMENT = "downPayment"; //	首付
    public static final String EXTRA_MOTHLY_PAYMENT = "mothlyPayment"; //	月供
    public static final String EXTRA_ADDRESS = "address"; //	地址
    public static final String EXTRA_HOUR = "hour"; //	工时
    public static final String EXTRA_PRODUCTS_TIME = "productsTime"; //	生产时间
    private String mDownPayment; //	首付
    private String mMothlyPayment; //	月供
    private String mPrice; //	价格
    private String mEqDetail;
    private String mEqid;
    private String mAddress; //	地址
    private String mHours; //	工时
    private String mProductsTime; //	生产时间

    private String mTitle; // 将标题展示
    private String mQrcodeUrl; //	二维码连接
    private String mVisitCardUrl; // 名片连接
    private String mShareContent; // 纯文本分享描述
    /**
     * Set by the visit card render callback before onResult runs; shareMultipleImage adds it to
     * the list only when non-empty.
     */
    private String mSelectVisitCardUrl; // 已经截屏的名片连接
    /**
     * Request code of the share chooser; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_CODE_INTENT = 1656;

    /**
     * Replaced by the intent's list in getArgement; its size is the total shown on the done
     * button.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Shared by the spacing decoration and the GridLayoutManager, so the spacing matches the
     * column count.
     */
    private int spanCount = 3;
    private TextView mTvTitle;
    private TextView mTvCancel;
    /**
     * QR bitmap built in getArgement, drawn into every composite share image, and recycled in
     * onDestroy.
     */
    private Bitmap mBitmap;

    /**
     * @param eqId 	装备id
     * @param title 	标题
     * @param price 	价格
     * @param downPayment 	首付
     * @param mothlyPayment 	月供
     * @param address 	地址
     * @param hours 	工时
     * @param productsTime 	生产时间
     * @param qrcodeUrl 	二维码连接
     * @param imgList 	图片 列表
     * @param visitCardUrl 	名片连接
     * @param visitText 	分享内容
     * @param eqDetail 	装备详情
     */
    public static void start(Activity activity, String eqId, String title, String price, String downPayment,
            String mothlyPayment, String address, String hours, String productsTime,
            String qrcodeUrl, ArrayList<String> imgList, String visitCardUrl, String visitText, String eqDetail) {
        // Each argument goes in under its own key, and getArgement reads them back by the same
        // keys, so both sides must change together.
        Intent intent = new Intent(activity, ShareImageListActivity.class);
        intent.putExtra(EXTRA_EQID, eqId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_DOWN_PAYMENT, downPayment);
        intent.putExtra(EXTRA_MOTHLY_PAYMENT, mothlyPayment);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_HOUR, hours);
        intent.putExtra(EXTRA_PRODUCTS_TIME, productsTime);
        intent.putExtra(QRCODE_URL, qrcodeUrl);
        intent.putExtra(VISIT_CARD, visitCardUrl);
        intent.putExtra(VISIT_TEXT, visitText);
        intent.putStringArrayListExtra(EXTRA_IMG_LIST, imgList);
        intent.putExtra(EQ_DETAIL, eqDetail);
        activity.startActivityForResult(intent, REQUEST_IMAGE_RESULT);
    }

    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_img);
        // Order matters: initView builds the adapter from imgList read here, and registerListener
        // needs the views and adapter from initView.
        getArgement();
        initView();
        registerListener();
        // Only a warning; the page still opens, and the done click checks the network again.
        if (!NetworkUtils.isNetworkAvaliable(this)) {
            Toast.makeText(this, getString(R.string.share_network_unavailable), Toast.LENGTH_SHORT).show();
        }
        // Storage permission is requested up front; a denial only shows a toast asking to enable
        // it in settings, and the done click requests it again.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isGranted) {
                if (!isGranted) {
                    Toast.makeText(ShareImageListActivity.this, "请在应用设置中打开SD卡权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private ArrayList<String> shareList = new ArrayList<>();

    private void getArgement() {
        mEqid = getIntent().getStringExtra(EXTRA_EQID);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE); // 将标题展示
        mPrice = getIntent().getStringExtra(EXTRA_PRICE); //	价格
        mDownPayment = getIntent().getStringExtra(EXTRA_DOWN_PAYMENT); //	首付
        mMothlyPayment = getIntent().getStringExtra(EXTRA_MOTHLY_PAYMENT); //	月供
        mAddress = getIntent().getStringExtra(EXTRA_ADDRESS); //	地址
        mHours = getIntent().getStringExtra(EXTRA_HOUR); //	工时
        mProductsTime = getIntent().getStringExtra(EXTRA_PRODUCTS_TIME); //	生产时间
        mQrcodeUrl = getIntent().getStringExtra(QRCODE_URL);
        imgList = getIntent().getStringArrayListExtra(EXTRA_IMG_LIST);
        // finish() does not leave this method, so the remaining extras are still read and the QR
        // code is still built.
        if (imgList == null) {
            Toast.makeText(this, "分享图片获取失败，请稍后重试。", Toast.LENGTH_LONG).show();
            finish();
        }
        mVisitCardUrl = getIntent().getStringExtra(VISIT_CARD);// 名片连接
        mShareContent = getIntent().getStringExtra(VISIT_TEXT); // 纯文本分享描述
        mEqDetail = getIntent().getStringExtra(EQ_DETAIL);
        // The QR code encodes the given link, or a fixed default address when none was passed.
        if (!TextUtils.isEmpty(mQrcodeUrl)) {
            mBitmap = QRCode.createQRCode(mQrcodeUrl);
        } else {
            mBitmap = QRCode.createQRCode("https://m.site.example/");
        }
        // The share text is placed on the clipboard, and the toast tells the user it may need to
        // be pasted by hand.
        ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(mShareContent);
        Toast.makeText(this, "已帮您复制好分享描述,如不显示需要您手动粘贴", Toast.LENGTH_LONG).show();

    }

    private void initView() {
        toolbar = (Toolbar)findViewById(R.id.tl_image_toolbar);
        // The toolbar's own title and navigation icon are cleared; the heading and the cancel
        // action come from the toolbar_title and toolbar_cancel views.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
        doneText = (TextView)findViewById(R.id.tv_done_text);
        mRc = (RecyclerView)findViewById(R.id.rc_img);
        mTvTitle = (TextView)findViewById(R.id.toolbar_title);
        mTvCancel = (TextView)findViewById(R.id.toolbar_cancel);
        mTvTitle.setText("分享图片");
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(this);

        mRc.setHasFixedSize(true);
        mRc.addItemDecoration(
                new GridSpacingItemDecoration(spanCount, ScreenUtils.dip2px(this, 2.0F), false));
        mRc.setLayoutManager(new GridLayoutManager(this, spanCount));
        // The adapter holds the selection state; getmSelectImages returns the list handed to
        // onSelectDone.
        mShareAdapter = new ShareImageItemAdapter(this, imgList);
        mRc.setAdapter(mShareAdapter);
    }

    ShareImageItemAdapter mShareAdapter;

    private void registerListener() {
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Without a network it stops here, before any permission request or dialog.
                if (!NetworkUtils.isNetworkAvaliable(ShareImageListActivity.this)) {
                    Toast.makeText(ShareImageListActivity.this, getString(R.string.share_network_unavailable),
                            Toast.LENGTH_SHORT).show();
                    return;
                }


                new RxPermissions(ShareImageListActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isGranted) {
                        if (!isGranted) {
                            Toast.makeText(ShareImageListActivity.this, "请在应用设置中打开SD卡权限", Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog is shown on the UI thread, and the loading and rendering
                            // chain then runs on a separate thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showProgressDialog();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog stays up until a failure callback or the
                                            // final share hides it.
                                            onSelectDone(mShareAdapter.getmSelectImages());
                                        }
                                    }).start();
                                }
                            });
                        }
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
            public void onChange(List<String> paths) {
                // Done is enabled only while at least one image is selected; for example, 2 of 6
                // selected passes "2" and "6" to done_num.
                boolean keep = paths.size() != 0;
                doneText.setEnabled(keep);
                if (keep) {
                    int size = paths.size();
                    doneText.setText(getString(R.string.done_num, "" + size, "" + imgList.size()));
                } else {
                    doneText.setText(R.string.done);
                }
            }

            @Override
            public void onPictureClick(String path, int index) {
                mShareAdapter.isSelected(path);
            }
        });

    }


    /**
     * 图片选择结束
     */
    public void onSelectDone(final List<String> images) {
        // The visit card is handled first, so its rendered path exists before shareMultipleImage
        // runs.
        onVisitCardResult(mVisitCardUrl, images);
    }

    public void onResult(final ArrayList<String> images) {
        // A null or empty selection returns at once, and nothing is loaded or shared.
        if (images == null || images.size() == 0) {
            return;
        }
        // Collects rendered paths; callbacks arrive per image in any order, and the share starts
        // when the count equals the selection, e.g. after the third distinct path for 3 images.
        final ArrayList<String> shareList = new ArrayList<>();
        for (final String imagePath : images) {
            FrescoLoadUtil instance = FrescoLoadUtil.getInstance();

            instance.loadImageBitmap(imagePath, new FrescoBitmapCallback<Bitmap>() {
                @Override
                public void onSuccess(Uri errorUrl, Bitmap bitmap) {
                    final ImageShareUtils imageShareUtils = new ImageShareUtils(ShareImageListActivity.this);
                    // Each composite gets the loaded photo, the equipment fields, the shared QR
                    // bitmap and the loaded uri.
                    imageShareUtils.setData(bitmap, mTitle, mPrice, mEqid, mDownPayment, mMothlyPayment, mAddress, mHours, mProductsTime,
                            mBitmap, mEqDetail, errorUrl);

                    imageShareUtils.shotScreen(new ImageShareUtils.IOnSuccessListener() {
                        @Override
                        public void onSuccess(String s) {
                            // A repeated path is not added again, so only a new path raises the
                            // count.
                            if (!shareList.contains(s)) {
                                shareList.add(s);
                            }

                            if (shareList.size() == images.size()) {
                                hideProgressDialog();
                                shareMultipleImage(shareList);
                            }

                        }

                        @Override
                        public void onFailed(Exception e) {
                            // After a failed render the count can no longer reach images.size(),
                            // so no share starts for this batch.
                            hideProgressDialog();

                        }
                    });
                }

                @Override
                public void onFailure(Uri errorUrl, Throwable throwable) {
                    // A failed load also leaves the count short, so only the dialog is hidden.
                    hideProgressDialog();
                }

                @Override
                public void onCancel(Uri errorUrl) {

                }
            });

        }
    }

    public void onVisitCardResult(String image, final List<String> images) {
        // With no visit card, the selected images go straight to onResult; otherwise the card is
        // loaded and rendered first, and onResult runs from its success callback.
        if (TextUtils.isEmpty(image)) {
            onResult((ArrayList<String>)images);
        } else {
            FrescoLoadUtil.getInstance().loadImageBitmap(image, new FrescoBitmapCallback<Bitmap>() {
                @Override
                public void onSuccess(Uri errorUrl, Bitmap bitmap) {
                    final ImageVisitCardShareUtils imageShareUtils = new ImageVisitCardShareUtils(ShareImageListActivity.this);
                    imageShareUtils.setData(bitmap);
                    imageShareUtils.shotScreen(new ImageShareUtils.IOnSuccessListener() {
                        @Override
                        public void onSuccess(String s) {
                            // Stored before onResult, so shareMultipleImage can add the card once
                            // all images are ready.
                            mSelectVisitCardUrl = s;
                            onResult((ArrayList<String>)images);
                        }

                        @Override
                        public void onFailed(Exception e) {
                            // A failed card render stops the whole chain; onResult is never
                            // called.
                            hideProgressDialog();
                        }
                    });
                }

                @Override
                public void onFailure(Uri errorUrl, Throwable throwable) {
                    hideProgressDialog();
                    // The toast says the image download failed and suggests another way to share.
                    Toast.makeText(ShareImageListActivity.this, "图片下载失败，无法完成分享，请尝试其它分享方式", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel(Uri errorUrl) {

                }
            });
        }

    }


    /**
     * 隐藏进度条
     */
    public void hideProgressDialog() {

        // The dialog is created in initView, so the check only matters before that point.
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog() {

        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

    public void shareMultipleImage(List<String> imgList) {
        // The card goes last when there are fewer than 5 images, otherwise at index 4; with 3
        // images it lands at index 3, and with 7 it becomes the fifth item.
        if (!TextUtils.isEmpty(mSelectVisitCardUrl)) {
            if (imgList.size() < 5) {
                imgList.add(imgList.size(), mSelectVisitCardUrl);
            } else {
                imgList.add(4, mSelectVisitCardUrl);
            }
        }

        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        // A single ContentValues is reused, with DATA overwritten on each pass.
        ContentValues contentValues = new ContentValues(1);
        for (int i = 0; i < imgList.size(); i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentValues.put(MediaStore.Images.Media.DATA, imgList.get(i));
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                imageUris.add(uri);
            } else {
                File file = new File(imgList.get(i));
                Uri uri = Uri.fromFile(file);
                imageUris.add(uri);
            }
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("image/*");
        // The share text also travels under the custom "Kdescription" extra, which only targets
        // that read that key will see.
        shareIntent.putExtra("Kdescription", mShareContent);
        // Started for a result, so onActivityResult sees REQUEST_CODE_INTENT however the chooser
        // ends.
        startActivityForResult(Intent.createChooser(shareIntent, "分享到"), REQUEST_CODE_INTENT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled share, posts the event and closes the page.
        if (requestCode == REQUEST_CODE_INTENT) {
            FenrivoBus.getDefault().post(SENKEY_E51, SENKEY_E51);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps the QR bitmap from being recycled twice.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }
}
