/*
 * Shows the photos chosen for a repair record in a grid, uploads newly added ones and returns the
 * final set to the calling activity. A path-keyed map read from the activity intent and an ordered
 * entity list hold the same entity objects, so upload callbacks can find an entity through the map
 * by path and the grid sees the change through the list. The add cell opens the image selector,
 * whose result rebuilds the list and uploads only unseen paths. Each upload result sets the
 * entity's flag and rebuilds the adapter on the UI thread. The OK button returns only when every
 * listed entity has flag 2, together with the image ids of original photos that were removed.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.fenrivo.imageupload.ImageUploadUtil;
import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.repair.PhotoBrowseGridViewAdapter;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.entity.repair.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PhotoBrowseGridViewFragment extends UmengTrackFragment implements View.OnClickListener {
    private static final String INTENT_EXTER_FRAGMENT_HAS_LOCKED = "HasLocked";
    private List<EquipmentPhotoEntity> mEquipmentPhotoEntityList;
    private PhotoBrowseGridViewAdapter mPhotoBrowseGridViewAdapter;
    private GridView mGridView;
    private Button mBtnShowPhotoNum;
    /**
     * Keyed by photo path; it keeps entries for photos deleted from the grid, so reselecting a
     * deleted path reuses its entity instead of uploading it again.
     */
    private SerializableMap<String, EquipmentPhotoEntity> map;
    private boolean mHasLocked;
    /**
     * Set to true by a grid deletion or by a successful upload; retryDialog uses it to decide
     * whether to ask before leaving.
     */
    private boolean flag = false;
    /**
     * Paths present when the fragment was created; callBackIntent compares them with the final
     * list to find deleted photos.
     */
    private ArrayList<String> originalImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_browse_gridview, null);
        map = (SerializableMap<String, EquipmentPhotoEntity>) getActivity().getIntent().getSerializableExtra("EquipmentPhoto");
        mHasLocked = getArguments().getBoolean(INTENT_EXTER_FRAGMENT_HAS_LOCKED);
        mEquipmentPhotoEntityList = new ArrayList<EquipmentPhotoEntity>();

        originalImages = new ArrayList<>();
        // The list and originalImages follow the map's key iteration order, and each list element
        // is the very object stored in the map.
        for(String key:map.getMap().keySet()){
            mEquipmentPhotoEntityList.add(map.getMap().get(key));
            originalImages.add(key);
        }
        initView(view);
        setPhotoBrowseGridViewAdapter();
        return view;
    }

    private void initView(View layout) {
        mGridView = (GridView) layout.findViewById(R.id.grid_view);
        mBtnShowPhotoNum = (Button) layout.findViewById(R.id.btn_ok);
        mBtnShowPhotoNum.setText(getString(R.string.btn_ok, "" + mEquipmentPhotoEntityList.size()));
        mBtnShowPhotoNum.setOnClickListener(this);
        initLinstener();
        // When locked, the OK button is hidden and nothing can be returned from this screen.
        if (mHasLocked) {
            mBtnShowPhotoNum.setVisibility(View.GONE);
        } else {
            mBtnShowPhotoNum.setVisibility(View.VISIBLE);
        }
    }

    private void initLinstener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter count is one more than the list size only when it shows an extra add
                // cell; for example, with 3 photos and a count of 4, a tap on position 3 opens the
                // selector.
                if (!mHasLocked && position == parent.getAdapter().getCount() - 1 && parent.getAdapter().getCount() - mEquipmentPhotoEntityList.size() == 1) {
                    if (map == null) {
                        return;
                    }

                    // The current list paths, in list order, are passed to the selector along with
                    // the maximum image count.
                    ArrayList<String> imagePathList = new ArrayList<>();
                    for (int i = 0; i < mEquipmentPhotoEntityList.size(); i++) {
                        imagePathList.add(mEquipmentPhotoEntityList.get(i).getPhotoPath());
                    }
                    ImageSelectorActivity.start(getActivity(), Constants.PUBLISH_MAX_IMAGE_NUM, 1, true, false, false, imagePathList);
                } else {
                    // flag 3: upload failed, retry by setting it back to 1 (uploading)
                    if (mEquipmentPhotoEntityList.get(position).getmFlag() == 3) {
                        // The adapter is rebuilt before the upload starts, so the cell shows the
                        // uploading state while the retry runs.
                        mEquipmentPhotoEntityList.get(position).setmFlag(1);
                        setPhotoBrowseGridViewAdapter();
                        upload(mEquipmentPhotoEntityList.get(position).getPhotoPath());
                    }
                }
            }
        });

    }

    /**
     * Builds the fragment arguments; onCreateView reads the locked flag back under the same key.
     */
    public static Bundle buildBund(boolean hasLocked) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_EXTER_FRAGMENT_HAS_LOCKED, hasLocked);
        return bundle;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // A result of "error" means at least one listed photo has not uploaded
                // successfully, so nothing is returned yet.
                if (getImageUploadName().equals("error")) {
                    MyToast.showToast(getActivity(), R.string.error_upload_no_finish);
                } else {
                    callBackIntent();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the current list as a new path-keyed map, plus the ids of removed originals. For
     * example, with originals [A, C] and list [A, B], the result map holds A and B and photoDelete
     * holds C's image id.
     */
    public void callBackIntent() {
        Intent intent = new Intent();
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
        ArrayList<String> photoDeleteList = new ArrayList<>();
        for (EquipmentPhotoEntity entity : mEquipmentPhotoEntityList) {
            serializableMap.getMap().put(entity.getPhotoPath(), entity);
        }
        for(String key : originalImages){
            if(!serializableMap.getMap().containsKey(key)){
                // The removed entity is still in map, because deletion only touches the list, so
                // its image id can be read from there.
                photoDeleteList.add(map.getMap().get(key).getImageId()+"");
            }
        }
        intent.putExtra("imagePathList", serializableMap);
        intent.putStringArrayListExtra("photoDelete", photoDeleteList);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                uploadImages(images);
            }
        }
        // The count is refreshed whatever the result code, because a cancelled selection leaves
        // the list unchanged.
        mBtnShowPhotoNum.setText(getString(R.string.btn_ok, "" + mEquipmentPhotoEntityList.size()));
    }

    /**
     * The list is rebuilt to match the selector's output order. For example, if map holds A (flag
     * 2) and the selector returns [A, B], A's entity is reused, B gets a new entity with flag 1,
     * and only B is uploaded.
     */
    public void uploadImages(ArrayList<String> images) {
        if (images != null && images.size() > 0) {
            List<String> upFileList = new ArrayList<>();
            if (map == null) {
                map = new SerializableMap<>();
            }
            if (map.getMap() == null) {
                map.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
            }
            if (mEquipmentPhotoEntityList != null) {
                // Clearing the list drops any photo the user left out of the new selection, while
                // its entry stays in map.
                mEquipmentPhotoEntityList.clear();
            }
            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i);
                // Known paths reuse the stored entity with its flag and image name, so they are
                // not uploaded a second time.
                if (!map.getMap().containsKey(path)) {
                    EquipmentPhotoEntity entity = new EquipmentPhotoEntity();
                    entity.setmFlag(1);
                    entity.setPhotoPath(images.get(i));
                    map.getMap().put(images.get(i), entity);
                    mEquipmentPhotoEntityList.add(entity);
                    upFileList.add(path);
                }else{
                    mEquipmentPhotoEntityList.add(map.getMap().get(images.get(i)));
                }
            }
            if(!upFileList.isEmpty()) {
                upload(upFileList);
            }
        }
        setPhotoBrowseGridViewAdapter();
    }

    /**
     * A new adapter is created on each call, which is how flag changes from uploads get redrawn.
     */
    private void setPhotoBrowseGridViewAdapter() {
        mPhotoBrowseGridViewAdapter = new PhotoBrowseGridViewAdapter(getActivity(), mEquipmentPhotoEntityList, new PhotoBrowseGridViewAdapter.DeletePhotoLinstener() {
            @Override
            public void deleteImage(int position, String path) {
                 // The photo is removed from the list only; callBackIntent builds its result from
                 // the list, so the removal still reaches the caller.
                 EquipmentPhotoEntity entity =  mEquipmentPhotoEntityList.remove(position);
                 mBtnShowPhotoNum.setText(getString(R.string.btn_ok, "" + mEquipmentPhotoEntityList.size()));
                 mPhotoBrowseGridViewAdapter.notifyDataSetChanged();
                flag = true;
            }
        }, mHasLocked);
        mGridView.setAdapter(mPhotoBrowseGridViewAdapter);
    }


    /**
     * Joins the image names of all listed entities with commas. For example, flags [2, 2] with
     * names x and y give "x,y", while flags [2, 1] give "error".
     */
    private String getImageUploadName() {
        // An empty or missing map gives "", which onClick treats as ready and returns at once.
        if (map == null || map.getMap() == null || map.getMap().isEmpty()) {
            return "";
        }

        StringBuffer imageUrls = new StringBuffer();
        for (EquipmentPhotoEntity entity : mEquipmentPhotoEntityList) {
            // flag 2: upload succeeded
            if (entity.getmFlag() == 2) {
                if (!TextUtils.isEmpty(imageUrls.toString())) {
                    imageUrls.append(",");
                }
                imageUrls.append(entity.getImageName());
            } else {
                return "error";
            }
        }
        return imageUrls.toString();
    }

    private void upload(String path) {
        ImageUploadUtil.getInst().upload(new ImageUploadUtil.ImageToUploadEntity(path), generalCallback);
    }

    private void upload(List<String> path) {
        List<ImageUploadUtil.ImageToUploadEntity> list = new ArrayList<>();
        for (String mPath : path) {
            list.add( new ImageUploadUtil.ImageToUploadEntity(mPath));
        }
        ImageUploadUtil.getInst().upload(list, generalCallback);
    }
    /**
     * A code of 0 is a success, 1000 is ignored, and any other code counts as a failure; results
     * are dropped once the activity is gone or finishing.
     */
    private PublishListener.GeneralCallback generalCallback = new PublishListener.GeneralCallback() {

        @Override
        public void onGeneralCallback(int arg0, int arg1, Object result) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            switch (arg0) {
                case 0:
                    uploadSuccess((ImageUploadUtil.ImageToUploadEntity) result);
                    break;
                case 1000:
                    break;
                default:
                    uploadFail((ImageUploadUtil.ImageToUploadEntity) result);
                    break;
            }
        }

    };

    /**
     * Stores the returned URL as the image name and sets flag 2 on the entity found by path;
     * because the list holds the same object, the grid shows the change.
     */
    protected void uploadSuccess(ImageUploadUtil.ImageToUploadEntity result) {
        if (map == null || map.getMap() == null) {
            return;
        }
        if (map.getMap().containsKey(result.getPath())) {
            EquipmentPhotoEntity entity = map.getMap().get(result.getPath());
            entity.setImageName(result.getUrl());
            entity.setmFlag(2);
            flag = true;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The adapter rebuild is posted to the UI thread, so it runs there whichever thread
        // delivers the callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPhotoBrowseGridViewAdapter();
            }
        });
    }

    /**
     * Sets flag 3 on the entity found by path; tapping that cell then retries the upload.
     */
    protected void uploadFail(ImageUploadUtil.ImageToUploadEntity result) {
        if (map == null || map.getMap() == null) {
            return;

        }

        if (map.getMap().containsKey(result.getPath())) {
            EquipmentPhotoEntity entity = map.getMap().get(result.getPath());
            entity.setmFlag(3);
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPhotoBrowseGridViewAdapter();
            }
        });
    }

    /**
     * If photos were deleted or uploaded, asks before leaving: confirming returns the current list
     * through callBackIntent without the upload check, and cancelling finishes without a result.
     */
    public void retryDialog() {
        if(flag){
            MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            dialog.setText(getString(R.string.delete_photo_tip), getString(R.string.ok), getString(R.string.cancel));
            dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {
                    callBackIntent();
                }

                @Override
                public void onNegativeClick() {
                   getActivity().finish();
                }
            });
            dialog.show();
        } else {
            getActivity().finish();
        }
    }



    /**
     * Merges flags and image names from another map into this one, but only for paths this map
     * already holds.
     */
    public void updateData(SerializableMap<String, EquipmentPhotoEntity> map) {
        Set<String> keySet = map.getMap().keySet();
        for(String key : keySet){
            if(this.map.getMap().containsKey(key)){
                this.map.getMap().put(key,map.getMap().get(key));
            }
        }
        // After the replacement, the list entities may no longer be the map's objects. So the flag
        // and image name are copied onto them directly, and they are put back into the map.
        for(EquipmentPhotoEntity entity : mEquipmentPhotoEntityList) {
            // The list entity takes the incoming flag and image name and is put back into this
            // map, so the list and the map hold the same objects again.
            if (this.map.getMap().containsKey(entity.getPhotoPath())) {
                entity.setmFlag(map.getMap().get(entity.getPhotoPath()).getmFlag());
                entity.setImageName(map.getMap().get(entity.getPhotoPath()).getImageName());
                this.map.getMap().put(entity.getPhotoPath(), entity);
            }
        }
        // Only the existing adapter is notified here, because the list itself was updated in
        // place.
        mPhotoBrowseGridViewAdapter.notifyDataSetChanged();
    }



}
