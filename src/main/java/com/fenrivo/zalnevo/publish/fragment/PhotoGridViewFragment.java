/*
 * Shows a grid of photos the user can tick for publishing and returns the ticked ones to the
 * calling activity. onCreateView reads the photo list and any earlier selection from the arguments
 * that buildBundle makes, builds the adapter and shows the count badge. The selection lives in
 * mSelectedMap, keyed by absolute path, and the adapter holds the same map. Item taps add or
 * remove entries and refresh the badge. The browse button opens a preview of the selected paths,
 * and the OK button puts the map into the result intent and finishes the host activity.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import fenrivo.sdk.uiview.badgeview.BadgeView;

import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.PhotoInfoEntity;
import com.fenrivo.zalnevo.entity.PhotoSerializable;
import com.fenrivo.zalnevo.publish.activity.PhotoPreviewActivity;
import com.fenrivo.zalnevo.publish.adapter.GridViewPhotoAdatper;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PhotoGridViewFragment extends UmengTrackFragment implements View.OnClickListener{

    /**
     * Request code passed to startActivityForResult when the preview screen is opened from the
     * browse button.
     */
    private static final int PHOTO_PREVIWE_REQUEST_CODE = 0x0001;

    private GridView mGridView;
    private LinearLayout mLinearLayout;
    private Button mBtnOk;
    private Button mBtnBrowse;

    /** 图片数据集合 */
    private List<PhotoInfoEntity> mPhotoInfoEntityList;
    /** 已经选中图片数据集合 */
    private LinkedHashMap<String, EquipmentPhotoEntity> mSelectedMap;
    private GridViewPhotoAdatper mPhotoAdatper;

    /**
     * Created on the first resetBadgeNumber call, attached to mLinearLayout, and cleared in
     * onDestroy.
     */
    private BadgeView mBadgeView ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_gridview, null);

        // An earlier selection arrives under "EquipmentPhoto". When it is absent or holds a null
        // map, an empty LinkedHashMap is used, so later code never null-checks mSelectedMap;
        // insertion order then sets the order of paths sent to preview and back in the result.
        SerializableMap serializableMap = (SerializableMap) getArguments().get("EquipmentPhoto");
        if(serializableMap != null) {
            mSelectedMap = serializableMap.getMap();
        }
        if (mSelectedMap == null) {
            mSelectedMap = new LinkedHashMap<>();
        }
        // Runs before the adapter is set because the adapter is attached to the grid view it looks
        // up.
        initView(view);
        PhotoSerializable photoSerializable = (PhotoSerializable) getArguments().getSerializable("PhotoSerializable");
        mPhotoInfoEntityList = photoSerializable.getList();
        // The adapter receives the same mSelectedMap reference that the click handler changes.
        mPhotoAdatper = new GridViewPhotoAdatper(getActivity(), mPhotoInfoEntityList, mSelectedMap);
        mGridView.setAdapter(mPhotoAdatper);
        // Shows the starting count, so a passed-in selection of 3 paths shows 3 before any tap.
        resetBadgeNumber();
        return view;
    }

    private void initView(View view) {
        mGridView = (GridView) view.findViewById(R.id.grid_view);
        // Container the badge is attached to in resetBadgeNumber.
        mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_badge_view_stub);
        mBtnBrowse = (Button) view.findViewById(R.id.btn_browse);
        mBtnBrowse.setOnClickListener(this);
        mBtnOk = (Button) view.findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);

        mGridView = (GridView) view.findViewById(R.id.grid_view);
        // 透明选择器，点击item时没有选中的效果
        mGridView.setSelector(new ColorDrawable(0));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because the map is keyed by absolute path, a path already present means this tap
                // is a deselect.
                String path = mPhotoInfoEntityList.get(position).getPathAbsolute();
                if (mSelectedMap.containsKey(path)) {
                    // 只有标记为0的图片可以取消选中
                    if (mSelectedMap.get(path).getmFlag() == 0) {
                        // Entries with any other flag stay selected, and their icon is left
                        // unchanged.
                        mSelectedMap.remove(path);
                        ImageView selectImageBtn = (ImageView) view.findViewById(R.id.select_image_btn);
                        // Only the tapped cell's icon is swapped here; the adapter is not told to
                        // redraw.
                        selectImageBtn.setImageResource(R.mipmap.gridview_selected_n);
                    }
                } else {
                    // The limit is checked before the file, so once the map holds
                    // PUBLISH_MAX_IMAGE_NUM entries a toast is shown and nothing is added.
                    if(mSelectedMap.size() >= Constants.PUBLISH_MAX_IMAGE_NUM) {
                        MyToast.showToast(getActivity(), getString(R.string.publish_max_image, Constants.PUBLISH_MAX_IMAGE_NUM + ""));
                        return;
                    }

                    // A path whose file is missing on disk is refused with a toast instead of
                    // being selected.
                    File file = new File(mPhotoInfoEntityList.get(position).getPathAbsolute());
                    if (!file.exists()) {
                        MyToast.showToast(getActivity(), R.string.select_photo_not_image);
                        return ;
                    }

                    // The new entity carries only the path and is stored under the same path key
                    // used for the lookup above.
                    EquipmentPhotoEntity equipmentPhotoEntity = new EquipmentPhotoEntity();
                    equipmentPhotoEntity.setPhotoPath(path);
                    mSelectedMap.put(path, equipmentPhotoEntity);
                    ImageView selectImageBtn = (ImageView) view.findViewById(R.id.select_image_btn);
                    selectImageBtn.setImageResource(R.mipmap.gridview_selected_p);
                }
                // Skipped by the early returns above, which leave the count unchanged anyway.
                resetBadgeNumber();
            }
        });
    }

    /**
     * Needs initView to have run first, since the badge is created on mLinearLayout; the text is
     * the current map size, e.g. "2" after two selections.
     */
    private void resetBadgeNumber() {
        if (mBadgeView == null) {
            mBadgeView = new BadgeView(getActivity(),mLinearLayout);
        }
        mBadgeView.setText(Integer.toString(mSelectedMap.size()));
        mBadgeView.show();
    }

    /**
     * Builds the arguments onCreateView reads, using the same keys "PhotoSerializable" and
     * "EquipmentPhoto".
     */
    public static Bundle buildBundle(PhotoSerializable photoSerializable, SerializableMap<String, EquipmentPhotoEntity> serializableMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PhotoSerializable", photoSerializable);
        bundle.putSerializable("EquipmentPhoto", serializableMap);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_ok) {
            // 选中后点击确定按钮,将选中的图片转化path集合
            selectImageOk();
        }
        // Checked separately from the OK branch; each click matches at most one of the two ids.
        if(v.getId() == R.id.btn_browse) {
            // 选中图片跳转至预览页面进行预览
            Set<String> keySet = mSelectedMap.keySet();
            // Copies the selected paths in map insertion order into the list the preview intent
            // takes.
            ArrayList<String> imagePathList = new ArrayList<>();
            for (String key : keySet) {
                imagePathList.add(key);
            }
            // With nothing selected, a toast is shown and no preview is started.
            if (imagePathList.isEmpty()) {
                MyToast.showToast(getActivity(), R.string.not_select_photo);
                return;
            }
            startActivityForResult(PhotoPreviewActivity.buildIntent(getActivity(), imagePathList), PHOTO_PREVIWE_REQUEST_CODE);
        }
    }

    private void selectImageOk() {
        // Wraps mSelectedMap in a new SerializableMap and returns it under "imagePathList" with
        // RESULT_OK.
        Intent intent = new Intent();
        SerializableMap stringSerializableMap = new SerializableMap();
        stringSerializableMap.setMap(mSelectedMap);
        intent.putExtra("imagePathList", stringSerializableMap);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Drops the badge reference so the view it is attached to is not held after destruction.
        mBadgeView = null;
        super.onDestroy();
    }
}
