/*
 * Lets the user pick local images from a grid, or take a photo, and returns the chosen file paths
 * to the caller. The static launchers first ask for storage permission through RxPermissions. When
 * it is granted, they start this activity for a result and pass the options as intent extras.
 * onCreate reads the options back, loads every image through LocalMediaLoader and shows the first
 * folder in the grid adapter. Taps on images and on the camera cell reach the adapter's listener,
 * while camera, preview and crop results arrive in onActivityResult. Every exit that returns a
 * result goes through finishWithResult, which sends selectedPaths back under outputListKey.
 */
package com.fenrivo.zalnevo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.image.adapter.ImageFolderAdapter;
import com.fenrivo.cehomesdk.image.adapter.ImageListAdapter;
import com.fenrivo.cehomesdk.image.model.LocalMedia;
import com.fenrivo.cehomesdk.image.model.LocalMediaFolder;
import com.fenrivo.cehomesdk.image.utils.FileUtils;
import com.fenrivo.cehomesdk.image.utils.LocalMediaLoader;
import fenrivo.sdk.image.utils.ScreenUtils;
import com.fenrivo.cehomesdk.image.view.FolderWindow;
import com.fenrivo.zalnevo.R;
import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import com.fenrivo.zalnevo.utils.MyToast;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ImageSelectorActivity extends AppCompatActivity {

    /**
     * Private key, so callers can only pass earlier selections through the launcher methods, which
     * write this extra and onCreate reads it back.
     */
    private static final String lastSelectedImagesKey = "LastSelectedImagess";

    public static final int defaultRequestCode = 0x42;
    /**
     * Works out to 0x43, one more than defaultRequestCode, so onActivityResult can tell a camera
     * result apart from other results.
     */
    public static final int cameraRequestCode = defaultRequestCode + 1;
    public static final String cameraPathKey = "CameraPath";
    /**
     * Used both for the result's string list and for the serializable selection list that the
     * preview page returns.
     */
    public static final String outputListKey = "outputList";

    public static final String selectModeKey = "SelectMode";
    public static final String showCameraKey = "ShowCamera";
    public static final String enablePreviewKey = "EnablePreview";
    public static final String enableCropKey = "EnableCrop";
    public static final String maxSelectNumKey = "MaxSelectNum";

    /**
     * onCreate uses the mode to switch options off: single mode forces crop off, and multi mode
     * forces preview off.
     */
    public static final int modeSingle = 1;
    public static final int modeMulti = 2;

    private Toolbar toolbar;
    private TextView doneText, previewText;
    private RecyclerView imageRecyclerView;
    private LinearLayout folderLayout;
    private TextView folderNameText;

    private FolderWindow folderWindow;
    private ImageListAdapter imageListAdapter;

    /**
     * These defaults match the ones onCreate uses when an extra is missing.
     */
    private int maxSelectNum = 9;
    private int selectMode = modeSingle;
    private boolean showCamera = true;
    private boolean enablePreview = true;
    private boolean enableCrop = false;

    private int spanCount = 3;

    /**
     * Set by openCamera before the camera starts and restored in onCreate, so the photo can still
     * be found if the activity is recreated while the camera is open.
     */
    private String cameraPath;

    /**
     * The result list. addPathAndFinish and addMediaAndFinish add to it, so anything already in it
     * is returned along with the new paths.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Holds the earlier selections, rebuilt as LocalMedia objects once loading completes and
     * marked as selected in the adapter.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();

    private ArrayList<String> lastSelectedImages;


    /**
     * start to selector image，Maximum number of default settings
     */
    public static void startSelector(Activity activity, int requestCode) {
        // Uses a maximum of 1, multi mode, camera and preview on, crop off and no earlier
        // selection. Because the mode is multi, onCreate then turns preview off as well.
        requestPermissionAndStart(activity, 1, modeMulti, true, true, false, new ArrayList<String>(), requestCode);
    }

    /**
     * start to selector image
     *
     * @param maxSelectNum       Maximum number
     * @param selectMode         mode for selector ,there is 2 choices in total Single | Multi
     * @param showCamera         show the camera in the list or not
     * @param enablePreview      enable preview in the list or not
     * @param enableCrop         enable crop image or not
     * @param lastSelectedImages paths selected before
     */
    public static void startSelectorWithModes(Activity activity, int maxSelectNum, int selectMode,
                                              boolean showCamera, boolean enablePreview, boolean enableCrop,
                                              ArrayList<String> lastSelectedImages
    ) {
        // Always uses defaultRequestCode (0x42), so the caller's onActivityResult must check for
        // that code.
        requestPermissionAndStart(activity, maxSelectNum, selectMode, showCamera, enablePreview, enableCrop, lastSelectedImages, defaultRequestCode);
    }

    public static void requestPermissionAndStart(final Activity activity, final int maxSelectNum, final int selectMode,
                                                 final boolean showCamera, final boolean enablePreview, final boolean enableCrop,
                                                 final ArrayList<String> lastSelectedImages, final int requestCode
    ) {
        // The selector is only launched once storage permission is granted. If it is denied, a
        // toast is shown and the caller never gets an activity result.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(activity, ImageSelectorActivity.class);
                            intent.putExtra(maxSelectNumKey, maxSelectNum);
                            intent.putExtra(selectModeKey, selectMode);
                            intent.putExtra(showCameraKey, showCamera);
                            intent.putExtra(enablePreviewKey, enablePreview);
                            intent.putExtra(enableCropKey, enableCrop);
                            // A null list is allowed here; onCreate and onTakePhoto both check for
                            // null before using it.
                            intent.putStringArrayListExtra(lastSelectedImagesKey, lastSelectedImages);
                            activity.startActivityForResult(intent, requestCode);
                        } else {
                            MyToast.makeToast(activity, "请在应用权限管理中开启读取手机存储权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_imageselector);

        maxSelectNum = getIntent().getIntExtra(maxSelectNumKey, 9);
        selectMode = getIntent().getIntExtra(selectModeKey, modeSingle);
        showCamera = getIntent().getBooleanExtra(showCameraKey, true);
        enablePreview = getIntent().getBooleanExtra(enablePreviewKey, true);
        enableCrop = getIntent().getBooleanExtra(enableCropKey, false);
        lastSelectedImages = getIntent().getStringArrayListExtra(lastSelectedImagesKey);

        // Example: single mode with crop requested ends up with crop off, so tapping a picture
        // opens the preview or returns the path. Multi mode with crop on turns preview off, so
        // tapping a picture opens the crop page.
        if (selectMode == modeSingle) {
            enableCrop = false;
        } else {
            enablePreview = false;
        }

        // The camera path has to be restored before onActivityResult handles the camera's result.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(cameraPathKey);
        }
        // initViews creates the adapter and the folder window, so it must run before initListeners
        // and before loading, because the load callback uses both.
        initViews();

        initListeners();

        LocalMediaLoader mediaLoader = new LocalMediaLoader(this, 1);

        mediaLoader.loadAllImage(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                folderWindow.bindFolder(folders);
                // The loader is expected to return at least one folder. The first folder fills the
                // grid at start.
                List<LocalMedia> foldImageList = folders.get(0).getImages();
                imageListAdapter.bindImages(foldImageList);
                //for last selected images
                if (lastSelectedImages != null && !lastSelectedImages.isEmpty() && foldImageList != null) {
                    // Each earlier path becomes a LocalMedia. It is kept when its path is in
                    // lastSelectedImages, and the kept list is then marked as selected in the
                    // adapter.
                    LocalMedia media = null;
                    for (String path : lastSelectedImages) {
                        media = new LocalMedia(path);
                        if (lastSelectedImages.contains(media.getPath())) {
                            selectedMedia.add(media);
                        }
                    }
                    imageListAdapter.bindSelectImages(selectedMedia);
                }
            }
        });
    }


    /**
     * The Done text is shown only in single mode, and the Preview text only when preview is still
     * on after onCreate's mode rules.
     */
    public void initViews() {
        folderWindow = new FolderWindow(this);

        toolbar = (Toolbar) findViewById(R.id.image_toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolbar);

        doneText = (TextView) findViewById(R.id.done_text);
        doneText.setVisibility(selectMode == modeSingle ? View.VISIBLE : View.GONE);

        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.picture));

        previewText = (TextView) findViewById(R.id.preview_text);
        previewText.setVisibility(enablePreview ? View.VISIBLE : View.GONE);

        folderLayout = (LinearLayout) findViewById(R.id.folder_layout);
        folderNameText = (TextView) findViewById(R.id.folder_name);

        imageRecyclerView = (RecyclerView) findViewById(R.id.folder_list);
        imageRecyclerView.setHasFixedSize(true);
        // Converts 2dp to pixels for the gaps between cells in the spanCount-column grid.
        int spacingInPixels = ScreenUtils.dip2px(this, 2.0F);
        imageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacingInPixels, false));
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));

        // The adapter receives the options after onCreate has applied the mode rules, so both
        // agree on preview.
        imageListAdapter = new ImageListAdapter(this, maxSelectNum, selectMode, showCamera, enablePreview);

        imageRecyclerView.setAdapter(imageListAdapter);
    }

    /**
     * Wires the back arrow, the folder picker, the grid callbacks and the Done and Preview texts.
     * It uses the views and adapter that initViews created.
     */
    public void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the folder bar toggles the folder popup just below the toolbar.
                if (folderWindow.isShowing()) {
                    folderWindow.dismiss();
                } else {
                    folderWindow.showAsDropDown(toolbar);
                }

            }
        });

        imageListAdapter.setOnImageSelectChangedListener(new ImageListAdapter.OnImageSelectChangedListener() {
            @Override
            public void onChange(List<LocalMedia> selectImages) {
                //只有数量大于0才高亮显示
                boolean enable = selectImages.size() != 0;

                doneText.setEnabled(enable);
                previewText.setEnabled(enable);

                if (enable) {
                    int selectImagesSize = selectImages.size();
                    // Example: 3 selected with a maximum of 9 fills done_num with 3 and 9, and
                    // preview_num with 3.
                    doneText.setText(getString(R.string.done_num, selectImagesSize, maxSelectNum));
                    previewText.setText(getString(R.string.preview_num, selectImages.size()));
                } else {
                    doneText.setText(R.string.done);
                    previewText.setText(R.string.preview);
                }
            }

            @Override
            public void onTakePhoto() {
                // In single mode, the camera is blocked once the earlier selection already fills
                // the maximum. For example, 9 earlier paths with a maximum of 9 show a toast
                // instead of opening the camera.
                if (lastSelectedImages != null && !lastSelectedImages.isEmpty() &&
                        lastSelectedImages.size() >= maxSelectNum && selectMode == modeSingle) {
                    MyToast.makeToast(ImageSelectorActivity.this, getString(R.string.publish_max_image, maxSelectNum), Toast.LENGTH_SHORT).show();
                } else {

                    // Camera permission is requested on each tap. If it is denied, a toast is
                    // shown and the camera does not open.
                    RxPermissions rxPermissions = new RxPermissions(ImageSelectorActivity.this);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(final Boolean aBoolean) {
                                    if (aBoolean) {
                                        openCamera();
                                    } else {
                                        MyToast.makeToast(ImageSelectorActivity.this, "请在应用设置中打开相机权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onPictureClick(LocalMedia image, int position) {
                // With preview on, the whole current folder opens at the tapped position.
                // Otherwise the tap crops the image or returns its single path right away.
                if (enablePreview) {
                    openPreview(imageListAdapter.getImages(), position);
                } else {
                    if (enableCrop) {
                        openCrop(image.getPath());
                    } else {
                        addPathAndFinish(image.getPath());
                    }
                }
            }
        });

        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the adapter's current selection as the result.
                addMediaAndFinish(imageListAdapter.getSelectedImages());
            }
        });

        folderWindow.setOnItemClickListener(new ImageFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String folderName, List<LocalMedia> images) {
                // Picking a folder closes the popup, refills the grid with that folder's images
                // and updates the folder label.
                folderWindow.dismiss();
                imageListAdapter.bindImages(images);
                folderNameText.setText(folderName);
            }
        });

        previewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previews only the selected images, starting at the first one.
                openPreview(imageListAdapter.getSelectedImages(), 0);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are ignored, and the selector stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                // Broadcasts a media-scanner request so the new photo is added to the device's
                // media index.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraPath))));
                if (enableCrop) {
                    openCrop(cameraPath);
                } else {
                    // In single mode, earlier paths go ahead of the photo. For example, earlier
                    // [a, b] plus photo c returns [a, b, c].
                    if (lastSelectedImages != null && !lastSelectedImages.isEmpty() && selectMode == modeSingle) {
                        selectedPaths.addAll(lastSelectedImages);
                    }
                    addPathAndFinish(cameraPath);
                }
            } else if (requestCode == 68) {
                // result of the preview page
                boolean isDone = data.getBooleanExtra("isDone", false);
                // The preview returns the current selection and an isDone flag. If it is not done,
                // the selection is copied back into the grid and the user keeps choosing.
                List<LocalMedia> currentSelectMediaList = (List<LocalMedia>) data.getSerializableExtra(outputListKey);
                if (isDone) {
                    addMediaAndFinish(currentSelectMediaList);
                } else {
                    imageListAdapter.bindSelectImages(currentSelectMediaList);
                }
            } else if (requestCode == 69) {
                // result of the crop page
                addPathAndFinish(data.getStringExtra("outputPath"));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only cameraPath is saved, which is what onCreate needs to handle a camera result that
        // arrives after recreation.
        outState.putString(cameraPathKey, cameraPath);
    }

    /**
     * Does nothing if no app can handle the capture intent. Otherwise it creates the output file,
     * records its path and passes the camera a FileProvider content URI with read access granted.
     */
    public void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
            File outImage = FileUtils.createCameraFile(this);
            cameraPath = outImage.getAbsolutePath();
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ImageSelectorActivity.this, "com.fenrivo.zalnevo.fileprovider", outImage));
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(openCameraIntent, cameraRequestCode);
        }
    }

    public void openPreview(List<LocalMedia> previewImages, int position) {
        // Passes the current selection and the maximum along with the images to show, so the
        // preview can show and change what is selected.
        ImagePreviewActivity.startPreview(this, previewImages, imageListAdapter.getSelectedImages(), maxSelectNum, position);
    }

    public void openCrop(String url) {
        ImageCropActivity.startCrop(this, url);
    }

    /**
     * Adds each image's path to selectedPaths in list order, then finishes with the full list.
     */
    public void addMediaAndFinish(List<LocalMedia> selectImages) {
        for (LocalMedia media : selectImages) {
            selectedPaths.add(media.getPath());
        }
        finishWithResult(selectedPaths);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }


    public void addPathAndFinish(String path) {
        selectedPaths.add(path);
        finishWithResult(selectedPaths);
    }

    /**
     * Sets RESULT_OK with the path list under outputListKey, then closes the activity.
     */
    public void finishWithResult(ArrayList<String> selectedPaths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(outputListKey, selectedPaths));
        finish();
    }


    /**
     * Return intent to launch ImageSelectorActivity
     */
    public static Intent createIntent(Context packageContext) {
        // No extras are set, so onCreate falls back to a maximum of 9, single mode, camera and
        // preview on, and crop off.
        Intent intent = new Intent(packageContext, ImageSelectorActivity.class);
        return intent;
    }

}
