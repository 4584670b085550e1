/*
 * Lets the user pick photos for a repair record from a grid of local images and returns the picks
 * to the calling activity. The selection is a path-keyed map that comes in through the arguments,
 * or starts empty, and is passed to the grid adapter. Taps add or remove entries under rules on
 * size, file existence and upload state, and a badge shows the count after each change. The browse
 * button opens a preview of the selected paths, and OK returns the map as the activity result.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import fenrivo.sdk.uiview.badgeview.BadgeView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.repair.GridViewPhotoAdatper;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.entity.repair.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.repair.PhotoInfoEntity;
import com.fenrivo.zalnevo.entity.repair.PhotoSerializable;
import com.fenrivo.zalnevo.publish.activity.PhotoPreviewActivity;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PhotoGridViewFragment extends UmengTrackFragment implements View.OnClickListener{
    /**
     * Request code used when opening the photo preview.
     */
    private static final int PHOTO_PREVIWE_REQUEST_CODE=1;
    private GridView mGridView;
    private Button mBtnBrowse, mBtnOk;
    private GridViewPhotoAdatper mPhotoAdatper;
    private List<PhotoInfoEntity> mPhotoInfoEntityList;
    /**
     * Selected photos keyed by absolute path, in the order they were picked; it is the same
     * instance given to the adapter.
     */
    private LinkedHashMap<String,EquipmentPhotoEntity> mSelectedMap;
    private BadgeView mBadgeView;
    private LinearLayout mLinearLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_gridview, null);

        // Entries passed in through buildBundle stay selected, including any upload flags they
        // already carry.
        SerializableMap<String, EquipmentPhotoEntity> map = (SerializableMap<String, EquipmentPhotoEntity>) getArguments().get("EquipmentPhoto");
        if(map != null) {
            mSelectedMap = map.getMap();
        }
        if(mSelectedMap == null) {
            mSelectedMap = new LinkedHashMap<>();
        }
        initView(view);
        // The grid items come from the PhotoSerializable argument, so buildBundle must always be
        // given one.
        mPhotoInfoEntityList = ((PhotoSerializable) getArguments().getSerializable("PhotoSerializable")).getList();
        mPhotoAdatper = new GridViewPhotoAdatper(getActivity(), mPhotoInfoEntityList, mSelectedMap);
        mGridView.setAdapter(mPhotoAdatper);
        resetBadgeNumber();
        return view;
    }

    private void initView(View view) {
        this.mGridView=(GridView)view.findViewById(R.id.grid_view);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_badge_view_stub);
        mBtnBrowse = (Button) view.findViewById(R.id.btn_browse);
        mBtnBrowse.setOnClickListener(this);
        mBtnOk = (Button) view.findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        mGridView=(GridView)view.findViewById(R.id.grid_view);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String key = mPhotoInfoEntityList.get(position).getPathAbsolute();
                // A tap on a selected photo removes it only when its flag is 0; any other flag
                // keeps the selection and leaves the icon as it is.
                if (mSelectedMap.containsKey(key)) {
                    // only photos that have not been uploaded (flag 0) can be deselected
                    if (mSelectedMap.get(key).getmFlag() == 0){
                        mSelectedMap.remove(key);
                        ((ImageView) view.findViewById(R.id.select_image_btn)).setImageResource(R.mipmap.gridview_selected_n);
                    }
                } else {
                    // Checked before the file check, so when the map already holds the maximum
                    // count, any new tap only shows the limit toast.
                    if(mSelectedMap.size() >= Constants.PUBLISH_MAX_IMAGE_NUM) {
                        MyToast.showToast(getActivity(),getString(R.string.publish_max_image,Constants.PUBLISH_MAX_IMAGE_NUM+""));
                        return;
                    }
                    // A path whose file no longer exists on disk is refused and not added to the
                    // selection.
                    if (!new File(mPhotoInfoEntityList.get(position).getPathAbsolute()).exists()) {
                        MyToast.showToast(getActivity(),R.string.select_photo_not_image);
                        return;
                    }
                    // The new entity holds only its path; its flag is whatever
                    // EquipmentPhotoEntity starts with.
                    EquipmentPhotoEntity entity = new EquipmentPhotoEntity();

                    entity.setPhotoPath(key);
                    mSelectedMap.put(key,entity);

                    ((ImageView) view.findViewById(R.id.select_image_btn)).setImageResource(R.mipmap.gridview_selected_p);
                }
                resetBadgeNumber();
            }
        });
    }

    /**
     * The badge is created once, attached to the stub layout, and then only gets its text updated.
     */
    private void resetBadgeNumber(){
        if(mBadgeView == null){
            mBadgeView = new BadgeView(getActivity(), mLinearLayout);
        }
        mBadgeView.setText(Integer.toString(mSelectedMap.size()));
        mBadgeView.show();
    }

    /**
     * Builds the arguments that onCreateView reads back under the same two keys.
     */
    public static Bundle buildBundle(PhotoSerializable serializable, SerializableMap<String, EquipmentPhotoEntity> map){
        Bundle bundle = new Bundle();
        bundle.putSerializable("PhotoSerializable", serializable);
        bundle.putSerializable("EquipmentPhoto", map);
        return  bundle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                selectImageOk();
                break;
        }
        if(v.getId() == R.id.btn_browse){
            // The keys keep their selection order, so the preview gets the photos in the order
            // they were picked.
            Set< String > keys = mSelectedMap.keySet();
            ArrayList<String> selectPhotoList = new ArrayList<>();
            for(String key : keys){
                selectPhotoList.add(key);
            }
            if(selectPhotoList.isEmpty()){
                MyToast.showToast(getActivity(), R.string.not_select_photo);
                return;
            }
            Intent intent=PhotoPreviewActivity.buildIntent(getActivity(),selectPhotoList);
            startActivityForResult(intent,PHOTO_PREVIWE_REQUEST_CODE);
        }
    }

    /**
     * Returns the selection under the same extra name, "imagePathList", that the browse fragment
     * uses for its own result.
     */
    private void selectImageOk(){
        Intent intent = new Intent();
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(mSelectedMap);
        intent.putExtra("imagePathList", serializableMap);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Clearing the badge reference makes resetBadgeNumber build a new badge for the next view.
        mBadgeView = null;
        super.onDestroy();

    }

}
