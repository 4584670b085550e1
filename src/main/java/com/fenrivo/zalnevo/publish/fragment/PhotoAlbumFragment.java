/*
 * Groups every image in the device's external MediaStore into one album per folder name and shows
 * those albums in a list; tapping an album that holds photos passes its photo list to the hosting
 * PhotoAlbumActivity. onCreateView sets up the list view, the ContentResolver and an empty album
 * list, then starts ImageAsyncTask. The task's background step fills the album list, and its
 * onPostExecute, on the main thread, wraps that list in the adapter. Row clicks read albums back
 * through that adapter, so the list is empty and unclickable until the task has finished.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.AlbumInfoEntity;
import com.fenrivo.zalnevo.entity.PhotoInfoEntity;
import com.fenrivo.zalnevo.publish.activity.PhotoAlbumActivity;
import com.fenrivo.zalnevo.publish.adapter.PhotoFolderAdapter;
import com.fenrivo.zalnevo.searchlist.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片夹列表碎片
 */

public class PhotoAlbumFragment extends UmengTrackFragment
{

    private ListView mListView;
    /**
     * One entry per distinct folder name, in the order each folder is first met in the
     * newest-first query; written by the background task and only read after onPostExecute hands
     * it to the adapter.
     */
    private List<AlbumInfoEntity> mAlbumInfoEntityList;
    private ContentResolver mContentResolver;
    private PhotoFolderAdapter mPhotoFolderAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_photo_album, null);
        initView(view);
        // Both the resolver and the list must exist before execute, because doInBackground reads
        // the resolver and appends to the list.
        mContentResolver = getActivity().getContentResolver();
        mAlbumInfoEntityList = new ArrayList<>();

        ImageAsyncTask imageAsyncTask = new ImageAsyncTask();
        imageAsyncTask.execute();
        return view;
    }

    private void initView(View view)
    {
        mListView = (ListView) view.findViewById(R.id.lv_photo_album_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (mAlbumInfoEntityList == null)
                {
                    return;
                }
                // The adapter wraps mAlbumInfoEntityList itself, so position maps straight onto
                // the album built by the task.
                AlbumInfoEntity entity = (AlbumInfoEntity) mPhotoFolderAdapter.getItem(position);

                if (entity == null)
                {
                    return;
                }

                List<PhotoInfoEntity> list = entity.getList();

                // Albums without photos are ignored, and the switch happens only when the host is
                // a PhotoAlbumActivity.
                if (list != null && !list.isEmpty())
                {
                    if (getActivity() instanceof PhotoAlbumActivity)
                    {
                        ((PhotoAlbumActivity) getActivity()).switchPhotoGridView(list);
                    }
                }
            }
        });
    }


    /**
     * The fragment reads no arguments, so the bundle stays empty.
     */
    public static Bundle buildBundle()
    {
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * The result object is unused; the work is done by filling mAlbumInfoEntityList, which
     * onPostExecute then shows.
     */
    private class ImageAsyncTask extends AsyncTask<Void, Void, Object>
    {

        @Override
        protected Object doInBackground(Void... params)
        {
            // A null projection returns all columns; sorting by DATE_MODIFIED descending means the
            // first row met for a folder is its newest image, which becomes the album's cover
            // below.
            Cursor cursor = mContentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // Maps folder name to its album so later rows of the same folder find it without
            // scanning the list.
            HashMap<String, AlbumInfoEntity> hashMap = new HashMap();
            if (cursor != null && cursor.moveToFirst())
            {
                do
                {
                    int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));


                    List<PhotoInfoEntity> list = new ArrayList<>();

                    PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
                    if (hashMap.containsKey(folderName))
                    {
                        int index = 0;
                        // The album in the map is the same object held in the list, so adding the
                        // photo to its list already updates the shown album; set only writes it
                        // back at its own position.
                        AlbumInfoEntity entity = hashMap.remove(folderName);
                        if (mAlbumInfoEntityList.contains(entity))
                        {
                            index = mAlbumInfoEntityList.indexOf(entity);
                        }
                        photoInfoEntity.setImageId(imageId);
                        photoInfoEntity.setPathFile("file://" + data);
                        photoInfoEntity.setPathAbsolute(data);
                        entity.getList().add(photoInfoEntity);
                        mAlbumInfoEntityList.set(index, entity);
                        hashMap.put(folderName, entity);
                    } else
                    {
                        // First row of a folder: the album takes this newest image as cover and
                        // starts its photo list with it. Example: folder X holds A (newest) then
                        // B; A creates album X with cover A and list [A], and B's row appends to
                        // give [A, B].
                        AlbumInfoEntity entity = new AlbumInfoEntity();
                        list.clear();

                        photoInfoEntity.setImageId(imageId);
                        photoInfoEntity.setPathFile("file://" + data);
                        photoInfoEntity.setPathAbsolute(data);

                        list.add(photoInfoEntity);
                        entity.setImageId(imageId);
                        entity.setPathFile("file://" + data);
                        entity.setPathAbsolute(data);
                        entity.setNameAblum(folderName);
                        entity.setList(list);

                        mAlbumInfoEntityList.add(entity);

                        hashMap.put(folderName, entity);
                    }


                } while (cursor.moveToNext());
            }
            // The cursor is closed whether or not it had rows.
            if (cursor != null)
            {
                cursor.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o)
        {
            super.onPostExecute(o);
            // The fragment may have been detached while the query ran; then no adapter is set.
            if (getActivity() != null)
            {
                mPhotoFolderAdapter = new PhotoFolderAdapter(getActivity(), mAlbumInfoEntityList);
                mListView.setAdapter(mPhotoFolderAdapter);
            }
        }

    }

}
