/*
 * Shows device photos in a grid and lets the user pick up to Constants.PAGE_SIZE of them, keyed by
 * absolute path. The photo list and any existing selection come from the arguments built by
 * createArguments; the selection map is the same object given to GridViewPhotoAdatper, so item
 * clicks change it in place and swap the tapped cell's icon directly. A badge shows the selection
 * size after each change. The browse button opens PhotoPreviewActivity on the selected paths, and
 * the OK button returns the map under "imagePathList" and finishes the activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import fenrivo.sdk.uiview.badgeview.BadgeView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.PhotoPreviewActivity;
import com.fenrivo.zalnevo.adapter.GridViewPhotoAdatper;
import com.fenrivo.zalnevo.constants.Constants;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.PhotoInfoEntity;
import com.fenrivo.zalnevo.entity.PhotoSerializable;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.SerializableMap;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PhotoGridViewFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code for the preview activity started from the browse button.
     */
    private static final int REQUEST_PREVIEW = 1;
    private GridView gridView;
    private GridViewPhotoAdatper adapter;
    private Button browseButton;
    private BadgeView badgeView;
    private LinearLayout badgeContainer;
    private Button okButton;
    private List<PhotoInfoEntity> photoInfos;
    /**
     * Insertion-ordered, so browsing and the returned map keep the order in which photos were
     * picked; each entity's flag decides whether it can be unselected.
     */
    private LinkedHashMap<String, EquipmentPhotoEntity> selectedPhotos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_gridview, null);
        // The argument may be missing or hold a null map; either way an empty selection is used.
        SerializableMap map = (SerializableMap) getArguments().get("EquipmentPhoto");
        if (map != null) {
            selectedPhotos = map.getMap();
        }
        if(selectedPhotos == null){
            selectedPhotos = new LinkedHashMap<>();
        }
        initViews(view);
        // The PhotoSerializable argument is required; without it this line throws.
        photoInfos = ((PhotoSerializable) getArguments().getSerializable("PhotoSerializable")).getList();
        adapter = new GridViewPhotoAdatper(getActivity(), photoInfos, selectedPhotos);
        gridView.setAdapter(adapter);
        updateBadge();
        return view;
    }

    private void initViews(View view) {
        gridView = (GridView) view.findViewById(R.id.grid_view);
        this.badgeContainer = (LinearLayout) view.findViewById(R.id.ll_badge_view_stub);
        browseButton = (Button) view.findViewById(R.id.btn_browse);
        browseButton.setOnClickListener(this);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        // Color 0 is transparent, so tapping a cell shows no selector highlight.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index photoInfos, the same list handed to the adapter.
                String photoPath = photoInfos.get(position).getPathAbsolute();
                if (selectedPhotos.containsKey(photoPath)) {
                    // only photos in their initial state can be unselected
                    if (selectedPhotos.get(photoPath).getmFlag() == 0) {
                        selectedPhotos.remove(photoPath);
                        ((ImageView) view.findViewById(R.id.select_image_btn)).setImageResource(R.mipmap.gridview_selected_n);
                    }
                } else {
                    // At the limit a new photo is refused with a toast and the method returns
                    // before the badge update.
                    if (selectedPhotos.size() >= Constants.PAGE_SIZE) {
                        MyToast.makeToast(getActivity(), getString(R.string.publish_max_image, Constants.PAGE_SIZE), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        File file = new File(photoInfos.get(position).getPathAbsolute());
                        // A path whose file no longer exists is refused rather than added.
                        if (!file.exists()) {
                            MyToast.makeToast(getActivity(), R.string.select_photo_not_image, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // The new entity gets only its path; its flag keeps the entity's
                            // default value.
                            EquipmentPhotoEntity photo = new EquipmentPhotoEntity();
                            photo.setPhotoPath(photoPath);
                            selectedPhotos.put(photoPath, photo);
                            ((ImageView) view.findViewById(R.id.select_image_btn)).setImageResource(R.mipmap.gridview_selected_p);
                        }
                    }
                }
                updateBadge();
            }
        });
    }

    private void updateBadge() {
        // The badge is created once on the container and reused; onDestroy clears it so a new view
        // gets a fresh one.
        if (this.badgeView == null) {
            this.badgeView = new BadgeView(getActivity(), this.badgeContainer);
        }
        this.badgeView.setText(Integer.toString(this.selectedPhotos.size()));
        this.badgeView.show();
    }

    public static Bundle createArguments(PhotoSerializable data, SerializableMap<String, EquipmentPhotoEntity> map) {
        Bundle args = new Bundle();
        args.putSerializable("PhotoSerializable", data);
        args.putSerializable("EquipmentPhoto", map);
        return args;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                returnSelection();
                break;
            case R.id.btn_browse:
                // Keys are copied into a list in selection order, since
                // PhotoPreviewActivity.createIntent takes an ArrayList of paths.
                Set<String> photoSet = selectedPhotos.keySet();
                ArrayList<String> selectedPhotoPaths = new ArrayList<>();
                for (String str : photoSet) {
                    selectedPhotoPaths.add(str);
                }
                if (selectedPhotoPaths == null || selectedPhotoPaths.isEmpty()) {
                    MyToast.makeToast(getActivity(), R.string.not_select_photo, Toast.LENGTH_SHORT).show();
                } else {
                    startActivityForResult(PhotoPreviewActivity.createIntent(getActivity(), selectedPhotoPaths), REQUEST_PREVIEW);
                }
                break;

        }
    }

    private void returnSelection() {
        Intent intent = new Intent();
        SerializableMap serializableMap = new SerializableMap();
        // The live selection map is returned, including entities passed in that could not be
        // unselected.
        serializableMap.setMap(selectedPhotos);
        intent.putExtra("imagePathList", serializableMap);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        badgeView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
