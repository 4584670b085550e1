/*
 * Hosts the two-step equipment submission flow: a non-swipeable ViewPager whose page 0 is
 * EquipmentAddOrEditFragment and page 1 is EquipmentPhotoUploadFragment. Page changes arrive as
 * strings on the bus topic "goNext" or from the toolbar back button, and each change updates the
 * title, currentFragme and the pager together. The help menu item opens a browser page for the
 * photo page's category, and camera or gallery results are forwarded to the photo page. The bus
 * subscription made in onCreateView is released in onDestroyView.
 */
package com.fenrivo.zalnevo.userequipment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.viewpager.NoScrollViewPager;

import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.userequipment.adapter.EquipmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/*****
 *
 *提交设备的页面
 */
public class EquipmentHomeFragment extends UmengTrackFragment {

    //跳转到下一步
    public static String UPLOAD_IMG = "uploadImg";
    //跳转到上一步
    public static String UPLOAD_INFO = "uploadInfo";

    /**
     * Page currently shown; back navigation, the help item and the bus handler all test or cast
     * it, so it must always be one of the two pages built in initFragment.
     */
    Fragment currentFragme;

    NoScrollViewPager mViewPager;
    TextView mTitle;
    Toolbar mToolbar;

    private EquipmentViewPagerAdapter mAdapter;
    /**
     * Controls help item visibility in onPrepareOptionsMenu; only the bus handler changes it.
     */
    private boolean showOptionMenu = false;

    private Subscription mEquipmentTabSubscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.equipment_fragment_home,null);
        mViewPager = (NoScrollViewPager) mRoot.findViewById(R.id.view_pager);
        mTitle = (TextView) mRoot.findViewById(R.id.t_title);
        mToolbar = (Toolbar) mRoot.findViewById(R.id.toolbar);
        // Without this call, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked.
        setHasOptionsMenu(true);
        initView();
        registerHomeTabBus();
        return mRoot;
    }

    private void initView(){
        mTitle.setText(R.string.equipment_type_name_deviceInfo);

        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backLastFragment();//返回上一步
            }
        });
        initFragment();//初始化Fragment
    }

    /**
     * 点击上一步
     * */
    public boolean backLastFragment(){
        // On the info page, asks that fragment to confirm and returns true without moving. On the
        // photo page, shows that fragment's confirm dialog and, if not on page 0, steps back one
        // page at once. Returns false only when the photo fragment is current at page 0.
        if (currentFragme instanceof EquipmentAddOrEditFragment) { //基础信息Fragment
            ((EquipmentAddOrEditFragment) currentFragme).confirmBackDailog();
            return true;
        } else {  //上传设备照片Fragment
            ((EquipmentPhotoUploadFragment) currentFragme).confirmBackDailog();
            if (mViewPager.getCurrentItem() > 0) {
                mTitle.setText(R.string.equipment_type_name_deviceInfo);
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, false);
                currentFragme = mAdapter.getItem(mViewPager.getCurrentItem());
                mAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }


    /**
     * 初始化ViewPager
     * */
    private void initFragment() {
        List<Fragment> mList = new ArrayList<>();
        // List order fixes the page indices (0 is the info form, 1 is photo upload), and the bus
        // handler and back navigation depend on them.
        mList.add(restoredOr(EquipmentAddOrEditFragment.newInstance()));
        mList.add(restoredOr(EquipmentPhotoUploadFragment.newInstance()));
        // Uses the activity's fragment manager, the same one restoredOr searches, so pages that
        // manager already holds after recreation are found and reused.
        mAdapter = new EquipmentViewPagerAdapter(getActivity().getSupportFragmentManager(), mList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0,false);
        currentFragme = mAdapter.getItem(0);
    }

    /**
     * Returns the page of the same class the fragment manager already holds, else the given one.
     * */
    private Fragment restoredOr(Fragment created) {
        // Matches by exact class, so a subclass instance does not count, and the first match wins.
        for (Fragment f : getActivity().getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == created.getClass()) {
                return f;
            }
        }
        return created;
    }

    /**
     * 接收编辑、下一步通知，切换Fragment
     * */
    private void registerHomeTabBus() {
        mEquipmentTabSubscriber = FenrivoBus.getDefault()
                .register("goNext", String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String type) {
                        // Empty messages are ignored; any other unrecognised string changes no
                        // page but still invalidates the menu.
                        if(TextUtils.isEmpty(type)){
                            return;
                        }
                        if (type.equals(UPLOAD_IMG)) {
                            mTitle.setText(R.string.equipment_type_name_photo);
                            mViewPager.setCurrentItem(1,false);
                            currentFragme = mAdapter.getItem(mViewPager.getCurrentItem());
                            mAdapter.notifyDataSetChanged();
                            showOptionMenu = true;
                        } else if(type.equals(UPLOAD_INFO)){
                            mTitle.setText(R.string.equipment_type_name_deviceInfo);
                            mViewPager.setCurrentItem(0,false);
                            currentFragme = mAdapter.getItem(mViewPager.getCurrentItem());
                            mAdapter.notifyDataSetChanged();
                            showOptionMenu = false;
                        }

                        // Rebuilds the menu so that onPrepareOptionsMenu reapplies showOptionMenu.
                        getActivity().invalidateOptionsMenu();

                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.equipment_menu_help,menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem mItem = menu.findItem(R.id.equipment_action_help);
        // The title is recoloured on every prepare, and the span covers the whole title, from 0 to
        // its length.
        SpannableString stringAdd = new SpannableString(mItem.getTitle());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c_486CDC));
        stringAdd.setSpan(foregroundColorSpan, 0, stringAdd.length(), 0);
        mItem.setTitle(stringAdd);
        mItem.setVisible(showOptionMenu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        if (itemId == R.id.equipment_action_help) {
            // The cast expects the photo page to be current, as it is after the bus handler has
            // turned showOptionMenu on; that page's category id fills the %s in the URL.
            String url = String.format("https://m.equipment-help.example/help/eq/%s", ((EquipmentPhotoUploadFragment)currentFragme).getCategoryId());
            startActivity(BrowserActivity.buildIntent(
                    getActivity(),
                    url));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * 拍照或者相册返回
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the view and adapter exist are dropped.
        if(null==mViewPager||null==mAdapter){
            return;
        }
        // Forwards the result only when both pages exist and the photo page is showing; otherwise
        // it is ignored.
        if (mAdapter.getCount() == 2) {
            if(mAdapter.getItem(mViewPager.getCurrentItem()) instanceof EquipmentPhotoUploadFragment){
                mAdapter.getItem(mViewPager.getCurrentItem()).onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    /**
     * Always returns a new empty Bundle.
     */
    public  static Bundle buildBundle() {
        return new Bundle();
    }

    @Override
    public void onDestroyView() {
        // Releases the subscription made in onCreateView so that bus messages stop reaching views
        // that no longer exist.
        FenrivoBus.getDefault().unregister(mEquipmentTabSubscriber);
        super.onDestroyView();
    }
}
