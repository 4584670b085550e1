/*
 * Switches one stub between three photo fragments: an album list, a grid of one album's photos,
 * and a browse grid of equipment photos. The launch tag picks the first screen. The tag value
 * equal to INTENT_EXTER_TAG opens the album list, and any other value opens the browse grid.
 * Choosing an album calls switchPhotoGridView, which stores the photo list in mList for
 * getPrimaryFragmentArguments to bundle. Back, home and the hardware back key all step from grid
 * to album to finish, or ask the browse grid to show its dialog. A broadcast receiver registered
 * in onCreate and removed in onDestroy pushes updated photo maps into the browse grid while it is
 * showing.
 */
package com.fenrivo.zalnevo.activity.repair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.entity.repair.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.repair.PhotoInfoEntity;
import com.fenrivo.zalnevo.entity.repair.PhotoSerializable;
import com.fenrivo.zalnevo.fragment.repair.PhotoAlbumFragment;
import com.fenrivo.zalnevo.fragment.repair.PhotoBrowseGridViewFragment;
import com.fenrivo.zalnevo.fragment.repair.PhotoGridViewFragment;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;

import java.util.List;

public class PhotoAlbumActivity extends BaseFragmentGroupActivityWithTitlebar {


    public static final String INTENT_EXTER_EQUIPMENT_PHOTO = "EquipmentPhoto";

    public static final String INTENT_EXTRA_PHOTO_SERIALIZABLE = "PhotoSerializable";

    /**
     * The same string serves as the extra key and as the tag value that selects the album list.
     * The two-argument buildIntent writes exactly this value, so it always opens on the album
     * list.
     */
    private static final String INTENT_EXTER_TAG = "Ablum";

    public static final String INTENT_EXTRA_PHOTO_DEL_IMG = "photoDelete";


    /**
     * Read with a default of false, so a launch without this extra passes false to the browse
     * grid.
     */
    private static final String INTENT_EXTER_HAS_LOCKED = "eqImageIsLocked";

    public static final String RESULT_IMAGE_PATH_LIST = "imagePathList";


    /**
     * getPrimaryFragmentClass and getPrimaryFragmentArguments switch on these three indices; any
     * other value gives a null class.
     */
    public static final int ALBUM_FRAGMENT_STEP_INDEX = 0;

    public static final int PHOTO_GRIDVIEW_FRAGMENT_STEP_INDEX = 1;

    public static final int PHOTO_BROWSE_GRIDVIEW_FRAGMENT_INDEX = 2;

    private String mTag;

    /**
     * Created lazily on the first album choice and reused afterwards; it is null until
     * switchPhotoGridView runs.
     */
    private PhotoSerializable mList;


    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mTag = getIntent().getStringExtra(INTENT_EXTER_TAG);
        // The receiver only acts while the browse grid is current; broadcasts that arrive while
        // the album list or photo grid is showing are dropped.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(mCurrentPrimaryFragment instanceof PhotoBrowseGridViewFragment){
                    SerializableMap map = (SerializableMap) intent.getSerializableExtra(INTENT_EXTER_EQUIPMENT_PHOTO); //读出map
                    ((PhotoBrowseGridViewFragment)mCurrentPrimaryFragment).updateData(map);
                }
            }
        };

        // Registration must follow the assignment above, because registerBoradcastReceiver passes
        // mBroadcastReceiver directly.
        registerBoradcastReceiver();
    }

    @Override
    protected int getPrimaryFragmentStubId(int index) {
        return R.id.fl_stub;
    }

    @Override
    protected void initPrimaryFragment() {
        // mTag comes straight from the intent extra, so only a launch built with the matching tag
        // starts on the album list.
        if(mTag.equals(INTENT_EXTER_TAG)) {
            switchPrimaryFragment(ALBUM_FRAGMENT_STEP_INDEX);
        }else{
            switchPrimaryFragment(PHOTO_BROWSE_GRIDVIEW_FRAGMENT_INDEX);
        }
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int index) {
        switch (index){
            case ALBUM_FRAGMENT_STEP_INDEX:
                return PhotoAlbumFragment.class;
            case PHOTO_GRIDVIEW_FRAGMENT_STEP_INDEX:
                return PhotoGridViewFragment.class;
            case PHOTO_BROWSE_GRIDVIEW_FRAGMENT_INDEX:
                return PhotoBrowseGridViewFragment.class;
            default:
                return null;
        }
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int index) {
        if(index == PHOTO_GRIDVIEW_FRAGMENT_STEP_INDEX){
            // The grid receives the chosen album's photos from mList together with the equipment
            // map from the launching intent.
            return PhotoGridViewFragment.buildBundle(mList, (SerializableMap)getIntent().getSerializableExtra(INTENT_EXTER_EQUIPMENT_PHOTO));
        }else if(index == ALBUM_FRAGMENT_STEP_INDEX){
            return PhotoAlbumFragment.buildBundle();
        }else{
            // Every index other than the grid and the album list falls through to here.
            return PhotoBrowseGridViewFragment.buildBund(getIntent().getBooleanExtra(INTENT_EXTER_HAS_LOCKED, false));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the browse grid; the other fragments do not receive them
        // through this method.
        if(mCurrentPrimaryFragment instanceof PhotoBrowseGridViewFragment){
            ((PhotoBrowseGridViewFragment)mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Does the same forwarding as the broadcast receiver, for callers that hold the activity
     * directly.
     */
    public void updateData(SerializableMap<String,EquipmentPhotoEntity> map){
        if(mCurrentPrimaryFragment instanceof PhotoBrowseGridViewFragment){
            ((PhotoBrowseGridViewFragment)mCurrentPrimaryFragment).updateData(map);
        }
    }


    public void switchPhotoGridView(List<PhotoInfoEntity> list) {
        if(mList == null){
            mList = new PhotoSerializable();
        }
        // mList must hold the new photos before the switch, because getPrimaryFragmentArguments
        // reads it while the grid fragment is being built.
        mList.setList(list);

        switchPrimaryFragment(PHOTO_GRIDVIEW_FRAGMENT_STEP_INDEX, false);

    }

    @Override
    public void onBackPressed() {
        // The same three-way handling is repeated in onOptionsItemSelected and onKeyDown, so a
        // change to one needs the same change in the others. The final branch casts without a type
        // check, treating the browse grid as the only remaining fragment class.
        if(mCurrentPrimaryFragment instanceof PhotoAlbumFragment) {
            //相册列表
            finish();
        }else if(mCurrentPrimaryFragment instanceof PhotoGridViewFragment){
            //本地相册
            switchPrimaryFragment(ALBUM_FRAGMENT_STEP_INDEX);
        }else{
            ((PhotoBrowseGridViewFragment)mCurrentPrimaryFragment).retryDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            if(mCurrentPrimaryFragment instanceof PhotoAlbumFragment) {
                //相册列表
                finish();
            }else if(mCurrentPrimaryFragment instanceof PhotoGridViewFragment){
                //本地相册
                switchPrimaryFragment(ALBUM_FRAGMENT_STEP_INDEX);
            }else{
                ((PhotoBrowseGridViewFragment)mCurrentPrimaryFragment).retryDialog();
            }
            // Consuming home here keeps the superclass from handling it as well.
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监控键盘
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(mCurrentPrimaryFragment instanceof PhotoAlbumFragment) {
                //相册列表
                finish();
            }else if(mCurrentPrimaryFragment instanceof PhotoGridViewFragment){
                //本地相册
                switchPrimaryFragment(ALBUM_FRAGMENT_STEP_INDEX);
            }else{
                ((PhotoBrowseGridViewFragment)mCurrentPrimaryFragment).retryDialog();
            }
            // Returning true consumes the back key-down instead of passing it on to
            // super.onKeyDown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //*****************************************buildIntent*************************************************//
    public static Intent buildIntent(Context context, SerializableMap<String,EquipmentPhotoEntity> map, String tag , boolean isLocked) {
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        // The map is stored as a Serializable extra and read back with getSerializableExtra in
        // getPrimaryFragmentArguments.
        intent.putExtra(INTENT_EXTER_EQUIPMENT_PHOTO, map);
        intent.putExtra(INTENT_EXTER_TAG, tag);
        intent.putExtra(INTENT_EXTER_HAS_LOCKED, isLocked);
        return intent;
    }

    public static Intent buildIntent(Context context, SerializableMap<String,EquipmentPhotoEntity> map, boolean isLocked){
        return buildIntent(context, map, INTENT_EXTER_TAG, isLocked);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration done in onCreate.
        unregisterBoradcastReceiver();
        super.onDestroy();
    }

    /**
     * 注销广播
     */
    public void unregisterBoradcastReceiver() {
        if (mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        // Only the single action added below is matched, and RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent from within this app.
        IntentFilter myIntentFilter = new IntentFilter();
        // 添加接收频道
        myIntentFilter.addAction("zalnevo_image_upload_stat_changed");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
