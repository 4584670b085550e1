/*
 * Lets the user review a set of equipment photos passed in the host activity's intent, add more
 * through the image selector, delete some, retry failed uploads and hand the result back. photoMap
 * (path to entity), entities and pathList are kept in step: onCreateView fills the two lists from
 * the map's key order, syncPhotoList and the delete listener change all three, and updateAdapter
 * redraws the grid from entities. The upload callbacks inherited from ImageUploadFragment move an
 * entity's flag to 2 on success or 3 on failure, after it was set to 1 when its upload began.
 * Submitting needs every photo at flag 2, and the result carries the map plus the ids of removed
 * photos.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.adapter.PhotoBrowseGridViewAdapter;
import com.fenrivo.zalnevo.constants.Constants;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.utils.ImageUploadFragment;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.SerializableMap;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PhotoBrowseGridViewFragment extends ImageUploadFragment implements View.OnClickListener {

    private Button okButton;
    private GridView gridView;
    private PhotoBrowseGridViewAdapter adapter;
    private List<EquipmentPhotoEntity> entities;
    private SerializableMap<String, EquipmentPhotoEntity> photoMap;
    private ArrayList<String> pathList;
    /**
     * Set once a photo is deleted or an upload succeeds; confirmExit uses it to decide whether to
     * ask before leaving.
     */
    private boolean changed = false;
    /**
     * Image ids of removed photos in string form, returned under "photoDelete"; the list only
     * grows while the fragment lives.
     */
    ArrayList<String> deletedPhotoIds = new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_browse_gridview, null);
        // The extra must be present and hold a non-null map, since the loop below dereferences it
        // without a check.
        photoMap = (SerializableMap) getActivity().getIntent().getSerializableExtra("EquipmentPhoto");
        this.entities = new ArrayList<>();
        pathList = new ArrayList<>();
        // Walking the key set fills entities and pathList in the map's iteration order, so grid
        // positions index entities directly.
        for (String key : photoMap.getMap().keySet()) {
            entities.add(photoMap.getMap().get(key));
            pathList.add(key);
        }
        initViews(view);
        updateAdapter();
        return view;
    }

    private void initViews(View view) {
        gridView = (GridView) view.findViewById(R.id.grid_view);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        // The OK button label is formatted with the current photo count and is refreshed the same
        // way after every add or delete.
        okButton.setText(getString(R.string.btn_ok, entities.size()));
        okButton.setOnClickListener(this);
        bindItemClick();
    }

    private void bindItemClick() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the extra last cell opens the image selector
                if (position == parent.getAdapter().getCount() - 1 && (parent.getAdapter().getCount() - entities.size()) == 1) {
                    // The adapter shows exactly one cell more than there are entities, and that
                    // last cell opens the selector with Constants.PAGE_SIZE and the current
                    // pathList; the chosen paths come back through onActivityResult.
                    ImageSelectorActivity.startSelectorWithModes(getActivity(), Constants.PAGE_SIZE, 1, true, false, false, pathList);
                } else {
                    // Only a photo whose upload failed (flag 3) reacts to a tap: it is set back to
                    // 1, redrawn, and uploaded again; taps on other photos do nothing.
                    if (entities.get(position).getmFlag() == 3) {
                        entities.get(position).setmFlag(1);
                        updateAdapter();
                        uploadImage(entities.get(position).getPhotoPath());
                    }
                }
            }
        });
    }

    public static Bundle createArguments() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // joinImageNames gives "error" while any photo is not yet uploaded; an empty map
                // gives "" and goes straight on to submitResult.
                String mResponseImages = joinImageNames();
                if (mResponseImages.equals("error")) {
                    MyToast.makeToast(getActivity(), R.string.error_upload_no_finish, Toast.LENGTH_SHORT).show();
                    return;
                }
                submitResult();
                break;
        }
    }

    public void submitResult() {
        Intent mIntent = new Intent();
        SerializableMap myMap = new SerializableMap();
        // Without a map nothing is returned and the activity stays open.
        if (photoMap != null) {
            myMap.setMap(photoMap.getMap());
            mIntent.putExtra("imagePathList", myMap);
            mIntent.putStringArrayListExtra("photoDelete", deletedPhotoIds);
            getActivity().setResult(Activity.RESULT_OK, mIntent);
            getActivity().finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 66 with RESULT_OK replaces pathList, but the button count below is
        // refreshed after every result.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
            syncPhotoList();
        }
        okButton.setText(getString(R.string.btn_ok, entities.size()));
    }

    public void syncPhotoList() {
        // A null or empty path list leaves the map untouched and only redraws, so clearing every
        // photo in the selector removes nothing here.
        if (this.pathList != null && !this.pathList.isEmpty()) {
            List<String> updateList = new ArrayList<>();
            if (this.photoMap == null) {
                this.photoMap = new SerializableMap<>();
            }
            if (this.photoMap.getMap() == null) {
                this.photoMap.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
            }
            // Paths not yet in the map become new entities with flag 1 and are queued for upload.
            // Example: map keys {a, b} and pathList [b, c] add c and upload it, then remove a and
            // record its image id.
            for (int i = 0; i < pathList.size(); i++) {
                String key = pathList.get(i);
                if (!this.photoMap.getMap().containsKey(key)) {
                    EquipmentPhotoEntity photo = new EquipmentPhotoEntity();
                    photo.setmFlag(1);
                    photo.setPhotoPath(pathList.get(i));
                    this.photoMap.getMap().put(pathList.get(i), photo);
                    this.entities.add(photo);
                    updateList.add(key);
                }
            }
            // Stale keys are gathered first and removed afterwards, because removing from the map
            // while iterating its key set would throw ConcurrentModificationException.
            List<String> deleteList = new ArrayList<>();
            for (String key : this.photoMap.getMap().keySet()) {
                if (!this.pathList.contains(key)) {
                    deleteList.add(key);
                }
            }
            for (String key : deleteList) {
                // Each removed photo's image id is recorded before the entity leaves both entities
                // and the map.
                deletedPhotoIds.add("" + this.photoMap.getMap().get(key).getImageId());
                this.entities.remove(this.photoMap.getMap().get(key));
                this.photoMap.getMap().remove(key);
            }
            // The grid is redrawn before uploads start, so new photos appear with flag 1 at once.
            updateAdapter();
            if (!updateList.isEmpty()) {
                uploadImageList(updateList);
            }
        } else {
            updateAdapter();
        }
    }

    private void updateAdapter() {
        // A new adapter is built on every call over the same entities list; its delete callback
        // updates entities, photoMap, pathList and the button count together and marks the screen
        // as changed.
        adapter = new PhotoBrowseGridViewAdapter(getActivity(), entities, new PhotoBrowseGridViewAdapter.DeletePhotoLinstener() {
            @Override
            public void onDeletePhoto(int position, String path) {
                // position indexes entities while path is the map key; both must refer to the same
                // photo for the three collections to stay in step.
                EquipmentPhotoEntity deleteImg = entities.remove(position);
                deletedPhotoIds.add("" + deleteImg.getImageId());
                photoMap.getMap().remove(path);
                pathList.remove(path);
                okButton.setText(getString(R.string.btn_ok, entities.size()));
                adapter.notifyDataSetChanged();
                changed = true;
            }
        });
        gridView.setAdapter(adapter);
    }

    private String joinImageNames() {
        // No photos yields an empty string, which onClick accepts.
        if (this.photoMap == null || this.photoMap.getMap() == null || this.photoMap.getMap().isEmpty()) {
            return "";
        }
        StringBuffer result = new StringBuffer();
        // Names are comma-joined in map order, so two uploaded photos named x and y give "x,y";
        // the first entity whose flag is not 2 aborts with "error".
        for (EquipmentPhotoEntity entity : this.photoMap.getMap().values()) {
            int flag = entity.getmFlag();
            if (flag == 2) {
                if (!TextUtils.isEmpty(result.toString())) {
                    result.append(",");
                }
                result.append(entity.getImageName());
            } else {
                return "error";
            }
        }
        return result.toString();
    }

    @Override
    protected void onUploadSuccess(String path, String newName) {
        // A path that is no longer in the map, such as a photo deleted during its upload, is
        // ignored, but the grid is still redrawn.
        if (this.photoMap != null && this.photoMap.getMap() != null) {
            if (this.photoMap.getMap().containsKey(path)) {
                EquipmentPhotoEntity entity = this.photoMap.getMap().get(path);
                entity.setImageName(newName);
                entity.setmFlag(2);
                changed = true;
            }
            updateAdapter();
        }
    }

    @Override
    protected void onUploadFailure(String path) {
        if (this.photoMap != null && this.photoMap.getMap() != null) {
            if (this.photoMap.getMap().containsKey(path)) {
                EquipmentPhotoEntity entity = this.photoMap.getMap().get(path);
                // Flag 3 makes the cell tappable for a retry in bindItemClick.
                entity.setmFlag(3);
            }
            updateAdapter();
        }
    }


    public void confirmExit() {
        // With unsaved changes a dialog offers to submit; choosing cancel finishes the activity
        // without setting a result.
        if (changed) {
            final MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            dialog.setTexts(getString(R.string.delete_photo_tip), getString(R.string.ok), getString(R.string.cancel));
            dialog.setOnClickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onOkClick() {
                    submitResult();
                }

                @Override
                public void onCancelClick() {
                    getActivity().finish();
                }
            });
            dialog.show();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause so Umeng analytics records time
        // spent on this screen.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
