/*
 * Shows a grid of photos that the host activity passes in as a path-keyed map, uploads new or
 * failed ones, and returns the final set as the activity result. map (path to entity),
 * mEquipmentPhotoEntityList (grid order) and originalImages (starting paths) share the same entity
 * objects, so an upload callback that changes an entity found through map also changes the grid.
 * An entity's mFlag is set to 1 when its upload starts, 2 on success and 3 on failure; tapping a
 * photo at 3 retries it. The OK button only returns a result when every photo is at 2, and
 * callBackIntent reports the remaining photos plus the image ids of removed originals. Upload
 * callbacks redraw the grid through runOnUiThread.
 */
package com.fenrivo.zalnevo.publish.fragment;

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

import androidx.annotation.Nullable;

import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.publish.adapter.PhotoBrowseGridViewAdapter;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.entity.ImageToUploadEntity;
import com.fenrivo.zalnevo.searchlist.utils.ImageUploadUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PhotoBrowseGridViewFragment extends UmengTrackFragment implements View.OnClickListener
{

    /**
     * Argument key written by buildBund and read in onCreateView; when locked, the OK button is
     * hidden, the plus tile does nothing and the adapter is told of the lock.
     */
    private static final String INTENT_EXTER_FRAGMENT_HAS_LOCKED = "HasLocked";

    private GridView mGridView;

    private Button mBtnShowPhotoNum;

    private List<EquipmentPhotoEntity> mEquipmentPhotoEntityList;

    private PhotoBrowseGridViewAdapter mPhotoBrowseGridViewAdapter;

    private boolean mHasLocked;

    /**
     * Path to photo entity; upload callbacks find entities here by the local path they were
     * uploaded from.
     */
    private SerializableMap<String, EquipmentPhotoEntity> map;

    //记录原图片
    private ArrayList<String> originalImages;

    /**
     * Set after a delete or a successful upload; retryDialog then asks before leaving instead of
     * just finishing.
     */
    private boolean flag = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_photo_browse_gridview, null);
        Intent intent = getActivity().getIntent();
        // The "EquipmentPhoto" extra must be present, since the loop below reads map.getMap()
        // without a null check.
        map = (SerializableMap<String, EquipmentPhotoEntity>) intent.getSerializableExtra("EquipmentPhoto");

        Bundle bundle = getArguments();
        // getArguments must be non-null, which holds when the fragment is created with buildBund.
        mHasLocked = bundle.getBoolean(INTENT_EXTER_FRAGMENT_HAS_LOCKED);

        mEquipmentPhotoEntityList = new ArrayList<>();
        originalImages = new ArrayList<>();
        // Grid order follows the map's iteration order, and originalImages records the starting
        // paths so callBackIntent can tell which were deleted.
        for (String key : map.getMap().keySet())
        {
            mEquipmentPhotoEntityList.add(map.getMap().get(key));
            originalImages.add(key);
        }

        initView(view);
        setPhotoBrowseGridViewAdapter();
        return view;
    }

    private void initView(View view)
    {
        mGridView = (GridView) view.findViewById(R.id.grid_view);
        mBtnShowPhotoNum = (Button) view.findViewById(R.id.btn_ok);
        mBtnShowPhotoNum.setText(getString(R.string.btn_ok, "" + mEquipmentPhotoEntityList.size()));
        mBtnShowPhotoNum.setOnClickListener(this);

        initLinstener();

        if (mHasLocked)
        {
            mBtnShowPhotoNum.setVisibility(View.GONE);
        }
        else
        {
            mBtnShowPhotoNum.setVisibility(View.VISIBLE);
        }
    }



    private void initLinstener()
    {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                //为加号事件
                if (!mHasLocked && position == (parent.getAdapter().getCount() - 1) && (parent.getAdapter().getCount() - mEquipmentPhotoEntityList.size()) == 1)
                {
                    if (map == null)
                    {
                        return;
                    }
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < mEquipmentPhotoEntityList.size(); i++)
                    {
                        images.add(mEquipmentPhotoEntityList.get(i).getPhotoPath());
                    }
                    // Current paths are passed so the selector can start from the current
                    // selection; onActivityResult handles request code 66 with an "outputList"
                    // extra.
                    ImageSelectorActivity.start(getActivity(), Constants.PUBLISH_MAX_IMAGE_NUM, 1, true, false, false, images);
                }
                else if (mEquipmentPhotoEntityList.get(position).getmFlag() == 3)
                {
                    mEquipmentPhotoEntityList.get(position).setmFlag(1);
                    setPhotoBrowseGridViewAdapter();
                    upload(mEquipmentPhotoEntityList.get(position).getPhotoPath());

                }
            }

        });
    }

    public static Bundle buildBund(boolean hasLocked)
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_EXTER_FRAGMENT_HAS_LOCKED, hasLocked);
        return bundle;
    }

    @Override
    public void onClick(View v)
    {

        // getImageUploadName returns "error" while any photo is not uploaded (2); an empty or
        // missing map gives "", which is accepted.
        if (v.getId() == R.id.btn_ok)
        {
            String imgNames = getImageUploadName();
            if (imgNames.equals("error"))
            {
                MyToast.showToast(getActivity(),R.string.error_upload_no_finish);
            }
            else
            {
                callBackIntent();
            }
        }
    }

    /**
     * Rebuilds a LinkedHashMap in grid order. Example: originals [a, b] and grid [b, c] give
     * imagePathList {b, c} and photoDelete holding a's image id as a string.
     */
    public void callBackIntent()
    {
        Intent intent = new Intent();
        SerializableMap<String, EquipmentPhotoEntity> eep = new SerializableMap<>();
        eep.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
        ArrayList photoDelete = new ArrayList();

        for (EquipmentPhotoEntity entity : mEquipmentPhotoEntityList)
        {
            eep.getMap().put(entity.getPhotoPath(), entity);
        }

        for (String image : originalImages){
            if (!eep.getMap().containsKey(image)){
                photoDelete.add(""+map.getMap().get(image).getImageId());
            }
        }

        intent.putExtra("imagePathList", eep);
        intent.putStringArrayListExtra("photoDelete",photoDelete);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // "outputList" is read as the whole new selection, not just the additions.
        if (resultCode == Activity.RESULT_OK && requestCode == 66)
        {
            List<String> serializableMap = (ArrayList<String>) data.getSerializableExtra("outputList");
            uploadImages((ArrayList<String>) serializableMap);
        }
        // The count is refreshed even when the selector was cancelled.
        mBtnShowPhotoNum.setText(getString(R.string.btn_ok, "" + mEquipmentPhotoEntityList.size()));
    }


    /**
     * Rebuilds the grid in selection order: paths already in map reuse their entity and upload
     * state, new ones start at 1 and are uploaded together. Example: grid [a, b] and selection [b,
     * c] give [b, c] with only c uploaded; a leaves the grid but stays in map. A null or empty
     * selection leaves the grid as it is.
     */
    public void uploadImages(ArrayList<String> images)
    {
        if (images != null && images.size() > 0)
        {

            List<String> list = new ArrayList<>();
            if (map == null)
            {
                map = new SerializableMap<String, EquipmentPhotoEntity>();
            }
            if (map.getMap() == null)
            {
                map.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
            }

            if (mEquipmentPhotoEntityList != null)
            {
                mEquipmentPhotoEntityList.clear();
            }

            for (int i = 0; i < images.size(); i++)
            {
                String photoPath = images.get(i);
                if (!map.getMap().containsKey(photoPath))
                {
                    EquipmentPhotoEntity entity = new EquipmentPhotoEntity();
                    entity.setmFlag(1);
                    entity.setPhotoPath(images.get(i));
                    map.getMap().put(images.get(i), entity);
                    mEquipmentPhotoEntityList.add(entity);
                    list.add(photoPath);
                }
                else
                {
                    mEquipmentPhotoEntityList.add(map.getMap().get(images.get(i)));
                }

            }

            if (!list.isEmpty())
            {
                upload(list);
            }
        }
        setPhotoBrowseGridViewAdapter();

    }

    /**
     * A new adapter is built over the same list on every redraw.
     */
    private void setPhotoBrowseGridViewAdapter()
    {
        mPhotoBrowseGridViewAdapter = new PhotoBrowseGridViewAdapter(getActivity(),
                mEquipmentPhotoEntityList,
                new PhotoBrowseGridViewAdapter.DeletePhotoLinstener()
                {
                    @Override
                    public void deleteImage(int position, String url)
                    {
                        // Deleting removes only the grid entry; the entity stays in map, and
                        // originalImages still lists it, so callBackIntent reports it in
                        // photoDelete if it was an original.
                        EquipmentPhotoEntity photoEntity = mEquipmentPhotoEntityList.remove(position);
                        mBtnShowPhotoNum.setText(getString(R.string.btn_ok, "" + mEquipmentPhotoEntityList.size()));
                        mPhotoBrowseGridViewAdapter.notifyDataSetChanged();
                        flag = true;
                    }
                },
                mHasLocked);
        mGridView.setAdapter(mPhotoBrowseGridViewAdapter);
    }


    /**
     * Joins the uploaded names with commas in grid order. Example: flags [2, 2] with names n1 and
     * n2 give "n1,n2", while flags [2, 1] give "error".
     */
    private String getImageUploadName()
    {

        if (map == null || map.getMap() == null || map.getMap().isEmpty())
        {
            return "";
        }

        StringBuffer imgsBuffer = new StringBuffer();

        for (EquipmentPhotoEntity entity : mEquipmentPhotoEntityList)
        {
            if (entity.getmFlag() == 2)
            {
                if (!TextUtils.isEmpty(imgsBuffer.toString()))
                {
                    imgsBuffer.append(",");
                }
                imgsBuffer.append(entity.getImageName());
            }
            else
            {
                 return "error";
            }
        }


        return imgsBuffer.toString();
    }


    /**
     * 上传图片
     *
     * @param path
     */
    private void upload(final String path)
    {
        // Code 0 carries the uploaded ImageToUploadEntity in arg2 and marks success; code 1000
        // triggers neither branch; any other code marks failure. Nothing happens once the activity
        // is gone or finishing.
        ImageUploadUtil.getInst().upload(new ImageToUploadEntity(path), new PublishListener.GeneralCallback()
        {
            @Override
            public void onGeneralCallback(int code, int arg1, final Object arg2)
            {
                if (getActivity() != null && !getActivity().isFinishing())
                {
                    if (code == 0)
                    {
                        final ImageToUploadEntity entity = (ImageToUploadEntity) arg2;

                        uploadSuccess(entity);

                    }
                    else if (code != 1000)
                    {
                        ImageToUploadEntity entity = (ImageToUploadEntity) arg2;
                        uploadFail(entity);
                    }
                }
            }
        });
    }

    /**
     * Same callback handling as the single-path upload, for a batch of paths.
     */
    private void upload(List<String> path){
        List<ImageToUploadEntity> list = new ArrayList<>();
        for (String url : path)
        {
            list.add(new ImageToUploadEntity(url));
        }
        ImageUploadUtil.getInst().upload(list, new PublishListener.GeneralCallback()
        {
            @Override
            public void onGeneralCallback(int code, int arg1, final Object arg2)
            {
                if (getActivity() != null && !getActivity().isFinishing())
                {
                    if (code == 0)
                    {
                        final ImageToUploadEntity entity = (ImageToUploadEntity) arg2;

                        uploadSuccess(entity);

                    }
                    else if (code != 1000)
                    {
                        ImageToUploadEntity entity = (ImageToUploadEntity) arg2;
                        uploadFail(entity);
                    }
                }
            }
        });
    }

    protected void uploadSuccess(ImageToUploadEntity entity)
    {

        if (map == null || map.getMap() == null)
        {
            return;
        }

        // The entity is found by the local path it was uploaded from, and the returned url is
        // stored as its image name.
        if (map.getMap().containsKey(entity.getPath()))
        {
            EquipmentPhotoEntity photoEntity = map.getMap().get(entity.getPath());
            photoEntity.setImageName(entity.getUrl());
            photoEntity.setmFlag(2);
            flag = true;
        }
        if (getActivity() != null && !getActivity().isFinishing())
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    setPhotoBrowseGridViewAdapter();
                }
            });
        }
    }

    protected void uploadFail(ImageToUploadEntity entity)
    {

        if (map == null || map.getMap() == null)
        {
            return;
        }

        if (map.getMap().containsKey(entity.getPath()))
        {
            // State 3 makes the photo tappable for a retry.
            map.getMap().get(entity.getPath()).setmFlag(3);
        }
        if (getActivity() != null && !getActivity().isFinishing())
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    setPhotoBrowseGridViewAdapter();
                }
            });
        }
    }


    /**
     * After changes, the dialog's positive choice returns the result and its negative choice
     * finishes without setting one; with no changes the activity simply finishes.
     */
    public void retryDialog()
    {
        if (flag)
        {
            MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
            myTipDialog.setText(getString(R.string.delete_photo_tip), getString(R.string.ok), getString(R.string.cancel));
            myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener()
            {
                @Override
                public void onPositiveClick()
                {
                    callBackIntent();
                }

                @Override
                public void onNegativeClick()
                {
                    getActivity().finish();
                }
            });
            myTipDialog.show();
        }
        else
        {
            getActivity().finish();
        }
    }


    /**
     * Copies state from data only for paths already known: map entries are replaced first, then
     * each grid entity whose path is in data takes its flag and name and is put back into map, so
     * map and the grid share objects again. The adapter must already exist, which holds after
     * onCreateView.
     */
    public void updateData(SerializableMap<String, EquipmentPhotoEntity> data)
    {
        for (String key : data.getMap().keySet())
        {
            if (map.getMap().containsKey(key))
            {
                map.getMap().put(key, data.getMap().get(key));
            }
        }
        for (EquipmentPhotoEntity entity : mEquipmentPhotoEntityList)
        {
            if (data.getMap().containsKey(entity.getPhotoPath())){
                entity.setmFlag(data.getMap().get(entity.getPhotoPath()).getmFlag());
                entity.setImageName(data.getMap().get(entity.getPhotoPath()).getImageName());
                map.getMap().put(entity.getPhotoPath(), entity);
            }
        }
        mPhotoBrowseGridViewAdapter.notifyDataSetChanged();
    }
}
