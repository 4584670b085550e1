/*
 * Lets the caller pick local images. onCreate reads the mode, limit, camera flag, earlier picks
 * and title from the intent built by a start overload, loads image paths from MediaStore newest
 * first into images, and shows them in a three-column grid. When showCamera is set, the grid's
 * first cell opens the camera. Every pick goes through onImageClick, which returns at once in
 * single mode or toggles the path in selected in multiple mode; onSelectDone sets the result and
 * finishes. A camera shot comes back through onActivityResult and is handled like a click on the
 * new file.
 */
package com.fenrivo.zalnevo.publish.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片选择：手机里的图片按时间倒序排成网格，可先拍一张。多选时点“完成”返回，单选点一下即返回；
 * 结果以 "outputList"（图片路径的 ArrayList）交给调用者的 onActivityResult。
 */
public class ImageSelectorActivity extends AppCompatActivity {

    /**
     * Request code used by the first start overload; the caller's onActivityResult receives it
     * with the result.
     */
    public static final int REQUEST_IMAGE = 66;
    public static final String REQUEST_OUTPUT = "outputList";

    /** 调用者传 1 为多选（上限 maxSelectNum），2 为单选 */
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    private static final String EXTRA_SELECT_MODE = "SelectMode";
    private static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    private static final String EXTRA_SELECTED = "SelectedImages";
    private static final String EXTRA_TITLE = "Title";
    private static final int REQUEST_CAMERA = 67;

    private int maxSelectNum;
    private int selectMode;
    private boolean showCamera;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private String cameraPath;
    private TextView doneText;

    public static void start(Activity activity, int maxSelectNum, int mode, boolean showCamera, boolean enablePreview,
                             boolean enableCrop, List<String> selectedImages) {
        // Delegates to the full overload with REQUEST_IMAGE as the request code.
        start(activity, maxSelectNum, mode, showCamera, enablePreview, enableCrop, selectedImages, REQUEST_IMAGE);
    }

    public static void start(Activity activity, int maxSelectNum, int mode, boolean showCamera, boolean enablePreview,
                             boolean enableCrop, List<String> selectedImages, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        if (selectedImages != null) {
            // Copied into a new ArrayList because the extra needs an ArrayList; with null, no
            // extra is put and onCreate starts with nothing picked.
            intent.putStringArrayListExtra(EXTRA_SELECTED, new ArrayList<>(selectedImages));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** 单选一张 */
    public static void start(Activity activity, int requestCode) {
        // One image in single mode, camera cell shown, nothing picked beforehand.
        start(activity, 1, MODE_SINGLE, true, false, false, null, requestCode);
    }

    /** 单选一张，标题为所拍部位 */
    public static void start(Activity activity, String title, int requestCode) {
        // Builds its own intent instead of delegating, so that it can add EXTRA_TITLE, which no
        // other overload sets.
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, 1);
        intent.putExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        intent.putExtra(EXTRA_SHOW_CAMERA, true);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // Clamps the limit to at least 1: a missing extra, 0 or a negative value all become 1.
        maxSelectNum = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1));
        // The mode is not checked against the two constants: the done button and check labels show
        // only for MODE_MULTIPLE, while onImageClick takes its single path only for MODE_SINGLE.
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        ArrayList<String> last = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        // Earlier picks are kept only in multiple mode; in single mode selected starts empty.
        if (last != null && selectMode == MODE_MULTIPLE) {
            selected.addAll(last);
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.toolbar_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.picture) : title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneText = findViewById(R.id.done_text);
        doneText.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is also disabled by updateDoneText while nothing is picked; this
                // check covers a click on it anyway.
                if (!selected.isEmpty()) {
                    onSelectDone(selected);
                }
            }
        });
        // The query runs before the adapter is attached, so images is full when the grid first
        // asks for its count.
        loadImages();
        RecyclerView recyclerView = findViewById(R.id.folder_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ImageAdapter());
        // Sets the label from the earlier picks; for example, 2 earlier picks with a limit of 9
        // pass 2 and 9 to done_num.
        updateDoneText();
    }

    private void loadImages() {
        // Only the file path column is read; a null cursor leaves the grid empty apart from the
        // camera cell.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows with an empty path or whose file no longer exists on disk.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            // Closes the cursor even if reading a row throws.
            cursor.close();
        }
    }

    private void updateDoneText() {
        doneText.setText(getString(R.string.done_num, selected.size(), maxSelectNum));
        doneText.setEnabled(!selected.isEmpty());
    }

    private void onImageClick(String path) {
        // In single mode a click returns that path at once as a one-element list, without touching
        // selected.
        if (selectMode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            onSelectDone(one);
            return;
        }
        if (selected.contains(path)) {
            // path is a String, so this calls remove(Object) and not the index-based remove(int).
            selected.remove(path);
        } else if (selected.size() >= maxSelectNum) {
            MyToast.showToast(this, getString(R.string.message_max_num, maxSelectNum));
            return;
        } else {
            selected.add(path);
        }
        updateDoneText();
    }

    private void startCamera() {
        // getExternalFilesDir returns null when external storage is unavailable, in which case
        // internal storage is used.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The file is named by the millisecond timestamp, so successive shots get distinct names.
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Kept in a field so that onActivityResult can find the file the camera wrote.
        cameraPath = out.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getUriForFile throws IllegalArgumentException unless this authority is a declared
        // FileProvider whose paths cover out's directory.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.fenrivo.zalnevo.fileprovider", out));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With no app able to take the picture, only a toast is shown and nothing is launched.
        if (intent.resolveActivity(getPackageManager()) == null) {
            MyToast.showToast(this, getString(R.string.camera_unavailable));
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks are needed: a cancelled or failed camera run may leave no file, and
        // cameraPath is null until startCamera has run.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null && new File(cameraPath).exists()) {
            // In single mode the shot is returned straight away and never added to the grid.
            if (selectMode == MODE_SINGLE) {
                onImageClick(cameraPath);
                return;
            }
            // Inserted at the front to match the newest-first order, then picked; at the limit it
            // stays in the grid unpicked and the toast is shown.
            images.add(0, cameraPath);
            onImageClick(cameraPath);
            RecyclerView recyclerView = findViewById(R.id.folder_list);
            // Refreshes the whole grid because the insert shifts every image cell by one.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void onSelectDone(ArrayList<String> paths) {
        // RESULT_OK is set only here; leaving with the back arrow or the system back keeps the
        // default RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(REQUEST_OUTPUT, paths));
        finish();
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selector, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            // The camera cell takes position 0, which shifts every image down by one.
            if (showCamera && position == 0) {
                // Clears the image because this holder may be a recycled image cell.
                holder.image.setImageURI((Uri) null);
                holder.check.setText(R.string.take_photo);
                holder.check.setSelected(false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera();
                    }
                });
                return;
            }
            // For example, with the camera shown, grid position 1 maps to images index 0.
            final String path = images.get(showCamera ? position - 1 : position);
            holder.image.setImageURI(Uri.fromFile(new File(path)));
            int index = selected.indexOf(path);
            // Shows the 1-based order of the pick; for example, the third path picked shows "3",
            // and removing an earlier pick renumbers the later ones.
            holder.check.setText(index < 0 ? "" : String.valueOf(index + 1));
            holder.check.setSelected(index >= 0);
            holder.check.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClick(path);
                    // Rebinds every cell, because one pick or removal can change the numbers shown
                    // on other cells.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra cell when the camera is shown.
            return images.size() + (showCamera ? 1 : 0);
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView check;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            check = itemView.findViewById(R.id.tv_check);
        }
    }
}
