/*
 * Lists the device's image folders as albums and opens a photo grid for the chosen one. A
 * background task queries MediaStore for external images, newest modified first. It groups rows by
 * bucket display name into AlbumInfoEntity objects kept in insertion order, and a map by folder
 * name finds existing albums. On the UI thread the list is wrapped in PhotoFolderAdapter. A tap on
 * a non-empty album passes its photos to PhotoAlbumActivity.switchPhotoGridView when the host is
 * that activity.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.repair.PhotoAlbumActivity;
import com.fenrivo.zalnevo.adapter.repair.PhotoFolderAdapter;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.repair.AlbumInfoEntity;
import com.fenrivo.zalnevo.entity.repair.PhotoInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoAlbumFragment extends UmengTrackFragment {
    private ContentResolver mContentResolver;
    private ListView mListView;

    private List<AlbumInfoEntity> mAlbumInfoEntityList;
    private PhotoFolderAdapter mPhotoFolderAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_album, null);

        initView(view);
        mContentResolver = getActivity().getContentResolver();
        // The list is created before the task starts because doInBackground fills it directly.
        mAlbumInfoEntityList = new ArrayList<>();
        new ImageAsyncTask().execute();
        return view;
    }

    private void initView(View view) {
        mListView = (ListView)view.findViewById(R.id.lv_photo_album_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Until the task finishes the list has no adapter, and the grid is opened only for
                // albums that contain photos.
                if(mAlbumInfoEntityList == null){
                    return;
                }
                AlbumInfoEntity albumInfoEntity = mPhotoFolderAdapter.getItem(position);
                if(albumInfoEntity == null){
                    return;
                }
                List<PhotoInfoEntity> entityList = albumInfoEntity.getList();
                if(entityList != null && !entityList.isEmpty()){
                    //切换到网格
                    if (getActivity() instanceof PhotoAlbumActivity){
                        ((PhotoAlbumActivity)getActivity()).switchPhotoGridView(entityList);
                    }
                }
            }
        });
    }

    /**
     * Carries no arguments; the fragment needs none.
     */
    public static Bundle buildBundle(){
        Bundle bundle = new Bundle();
        return bundle;
    }

    private class ImageAsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            //通过ContentResolver， contentProvider读取应用中的的外部存储器中图片文件 ， 由MediaStore 定义的标准图片的URL
            Uri mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Sorting by DATE_MODIFIED descending makes each album's first row its newest image,
            // which becomes the cover.
            Cursor cursor = mContentResolver.query(mUri, null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // Maps folder name to its album so later rows from the same folder join it instead of
            // creating a duplicate.
            HashMap<String, AlbumInfoEntity> mGruopMap = new HashMap<>();
            // With no cursor the list stays empty, and onPostExecute still binds an empty adapter.
            if (cursor == null) return null;
            try {
            if (cursor.moveToFirst()) {
                do {
                    //获取_id
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    //获取图片路径
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    //获取文件夹名称
                    String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    List<PhotoInfoEntity> infoList = new ArrayList<>();
                    //文件夹下具体照片信息
                    PhotoInfoEntity infoEntity = new PhotoInfoEntity();
                    // Existing folder: the image is appended to that album's photo list and the
                    // album keeps its cover and its position.
                    if(mGruopMap.containsKey(folderName)){
                        AlbumInfoEntity repterAlbumInfoEntity = mGruopMap.remove(folderName);
                        // Defaults to index 0 when the album is not found in the list.
                        int indexNumner = 0;
                        if(mAlbumInfoEntityList.contains(repterAlbumInfoEntity)){
                            indexNumner = mAlbumInfoEntityList.indexOf(repterAlbumInfoEntity);
                        }
                        infoEntity.setImageId(id);
                        infoEntity.setPathFile("file://" + path);
                        infoEntity.setPathAbsolute(path);
                        //添加图片信息
                        repterAlbumInfoEntity.getList().add(infoEntity);
                        mAlbumInfoEntityList.set(indexNumner, repterAlbumInfoEntity);
                        mGruopMap.put(folderName, repterAlbumInfoEntity);
                    }else{
                        // First image seen in a folder: a new album is created, using this image
                        // as both cover and first entry.
                        AlbumInfoEntity localMediaFolder = new AlbumInfoEntity();
                        infoList.clear();
                        infoEntity.setImageId(id);
                        infoEntity.setPathFile("file://" + path);
                        infoEntity.setPathAbsolute(path);
                        infoList.add(infoEntity);

                        localMediaFolder.setImageId(id);
                        localMediaFolder.setPathFile("file://" + path);
                        localMediaFolder.setPathAbsolute(path);
                        localMediaFolder.setNameAblum(folderName);
                        localMediaFolder.setList(infoList);
                        //文件夹递增
                        mAlbumInfoEntityList.add(localMediaFolder);
                        mGruopMap.put(folderName, localMediaFolder);
                    }
                } while (cursor.moveToNext());
            }
            } finally {
                // Closed in finally so the cursor is released even if a column lookup throws.
                cursor.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            //防止空指针
            if(getActivity() == null){
                return;
            }
            mPhotoFolderAdapter = new PhotoFolderAdapter(getActivity(), mAlbumInfoEntityList);
            mListView.setAdapter(mPhotoFolderAdapter);
        }
    }

}
