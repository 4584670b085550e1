/*
 * Hosts a three-page photo flow in one container: an album page, a grid page and a browse page.
 * The pages are selected by position constants and built through getFragmentClass and
 * getFragmentArgs. The albumType extra decides whether the flow starts at the album or at the
 * browse page. showPhotoGrid stores a photo list in photoSerializable before showing the grid, and
 * the grid's arguments combine that list with the equipment-photo map from the Intent. The back
 * key, back press and home icon all follow one rule: the album finishes, the grid returns to the
 * album, and the browse page asks its fragment to confirm exit.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.PhotoInfoEntity;
import com.fenrivo.zalnevo.entity.PhotoSerializable;
import com.fenrivo.zalnevo.fragment.PhotoAlbumFragment;
import com.fenrivo.zalnevo.fragment.PhotoBrowseGridViewFragment;
import com.fenrivo.zalnevo.fragment.PhotoGridViewFragment;
import com.fenrivo.zalnevo.utils.SerializableMap;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class PhotoAlbumActivity extends MyToolBarNomalActivity {

    /**
     * Page positions passed to switchFragment and showFragment, and mapped to fragment classes in
     * getFragmentClass.
     */
    public static final int PAGE_ALBUM = 0;
    public static final int PAGE_GRID = 1;
    public static final int PAGE_BROWSE = 2;

    public static final String EXTRA_IMAGE_PATH_LIST = "imagePathList";
    public static final String EXTRA_PHOTO_SERIALIZABLE = "PhotoSerializable";
    public static final String EXTRA_PHOTO_DELETE= "photoDelete";
    public static final String EXTRA_EQUIPMENT_PHOTO = "EquipmentPhoto";
    /**
     * Used both as the extra key for the album type and as the value that means album mode; the
     * one-argument createAlbumIntent stores this same string.
     */
    private static final String EXTRA_ALBUM= "Ablum";


    private String albumType;
    /**
     * Created on the first showPhotoGrid call and reused after that.
     */
    private PhotoSerializable photoSerializable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        setupToolbar(R.id.toolbar,R.id.toolbar_title);

        albumType=getIntent().getStringExtra(EXTRA_ALBUM);
        // umeng push messge ,app start,push changes and activate online parameter if need
        PushAgent.getInstance(this).onAppStart();
    }


    @Override
    protected void setupFragments() {
        // Only the exact value of EXTRA_ALBUM starts the album page; any other string starts the
        // browse page. For example, createAlbumIntent(ctx, map) opens the album, while
        // createAlbumIntent(ctx, map, "x") opens the browse page.
        if(albumType.equals(EXTRA_ALBUM))
        {
        switchFragment(PAGE_ALBUM);
        }
        else
        {
            switchFragment(PAGE_BROWSE);
        }
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int position) {
        Class<? extends Fragment> clazz=null;
        // An unknown position leaves clazz as null.
        switch (position) {
            case PAGE_ALBUM:
                clazz = PhotoAlbumFragment.class;
                break;
            case PAGE_GRID:
                clazz = PhotoGridViewFragment.class;
                break;
            case PAGE_BROWSE:
                clazz = PhotoBrowseGridViewFragment.class;
                break;
        }
        return clazz;
    }

    @Override
    protected Bundle getFragmentArgs(int position) {

        // The grid arguments take the list saved by showPhotoGrid, so that call has to come before
        // the grid page is built.
        if (position == PAGE_GRID) {
            return PhotoGridViewFragment.createArguments(photoSerializable ,(SerializableMap) getIntent().getSerializableExtra(EXTRA_EQUIPMENT_PHOTO));
        } else if (position == PAGE_ALBUM) {
            return PhotoAlbumFragment.createArguments();
        } else {
            // Any position other than grid or album gets browse arguments.
            return PhotoBrowseGridViewFragment.createArguments();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the browse page receives forwarded results, and it receives them after the
        // superclass handling.
        if (currentFragment instanceof PhotoBrowseGridViewFragment) {
            ((PhotoBrowseGridViewFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected int getFragmentContainerId(int position) {
        return R.id.fl_stub;
    }

    /**
     * A second call replaces the list in the existing holder instead of creating a new one.
     */
    public void showPhotoGrid(List<PhotoInfoEntity> list) {
        if(photoSerializable == null ){
            photoSerializable = new PhotoSerializable();
        }
        photoSerializable.setList(list);
        showFragment(PAGE_GRID,false);
    }

    @Override
    public void onBackPressed() {
        if (currentFragment instanceof PhotoAlbumFragment) {
            finish();
        } else if (currentFragment instanceof PhotoGridViewFragment) {
            switchFragment(PAGE_ALBUM);
        } else {
            ((PhotoBrowseGridViewFragment) currentFragment).confirmExit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            if (currentFragment instanceof PhotoAlbumFragment) {
                finish();
            } else if (currentFragment instanceof PhotoGridViewFragment) {
                switchFragment(PAGE_ALBUM);
            } else {
                ((PhotoBrowseGridViewFragment) currentFragment).confirmExit();
            }
            // Returning true marks the home tap as handled, so the superclass is not consulted.
            return  true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here. Returning true consumes it, so the
        // superclass key handling does not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentFragment instanceof PhotoAlbumFragment) {
                finish();
            } else if (currentFragment instanceof PhotoGridViewFragment) {
                switchFragment(PAGE_ALBUM);
            } else {
                ((PhotoBrowseGridViewFragment) currentFragment).confirmExit();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static Intent createAlbumIntent(Context context, SerializableMap<String,EquipmentPhotoEntity> map , String albumType){
        // Bundles the equipment-photo map used by the grid page together with the album type that
        // setupFragments tests.
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        intent.putExtra(EXTRA_EQUIPMENT_PHOTO,map);
        intent.putExtra(EXTRA_ALBUM,albumType);
        return intent;
    }
    public static Intent createAlbumIntent(Context context, SerializableMap<String,EquipmentPhotoEntity> map ){
        return createAlbumIntent(context,map,EXTRA_ALBUM);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics pairs this call with the onPause call below to time the page session.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
