/*
 * Hosts a two-page pager that cannot be swiped: page 0 is the image capture page
 * (AiEquipmentFragment) and page 1 is the info page (AiEquipmentAddOrEditFragment). Pages switch
 * on "goNext" bus events carrying UPLOAD_IMG or UPLOAD_INFO, and each switch also sets the title
 * and whether the help menu is shown. currentFragme tracks the shown page, and back navigation,
 * the help item and activity results all act on it. The bus subscription opens in onCreateView and
 * is released in onDestroyView.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class AiEquipmentHomeFragment extends UmengTrackFragment {

    NoScrollViewPager mViewPager;
    TextView mTitle;
    Toolbar mToolbar;
    /**
     * Reassigned after every setCurrentItem; backLastFragment and the help item cast it to a
     * concrete page type.
     */
    Fragment currentFragme;

    private EquipmentViewPagerAdapter mAdapter;
    private Subscription mEquipmentTabSubscriber;
    /**
     * These are the payloads of the "goNext" event, matched with equals in registerHomeTabBus.
     */
    public static String UPLOAD_IMG = "uploadImg";
    public static String UPLOAD_INFO = "uploadInfo";

    /**
     * Read in onPrepareOptionsMenu; it is true with page 0 and false with page 1.
     */
    private boolean showOptionMenu = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ai_equipment_fragment_home, null);
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.view_pager);
        mTitle = (TextView) view.findViewById(R.id.t_title);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        initView();
        // This runs after initView, so mViewPager and mAdapter already exist before the event
        // handler uses them.
        registerHomeTabBus();
        return view;
    }

    private void initView() {
        mTitle.setText(R.string.equipment_type_name_photo);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(view -> {
            backLastFragment();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        initFragment();

    }


    /**
     * On the capture page this only asks that page to confirm and returns true, without switching
     * pages. On any other page it casts to AiEquipmentAddOrEditFragment, so currentFragme must be
     * one of the two page types. It asks that page to confirm, then in this same call steps back
     * one page, restoring the page 0 title and showing the help menu again.
     */
    public boolean backLastFragment() {
        if (currentFragme instanceof AiEquipmentFragment) {
            AiEquipmentFragment photoUploadFragment = (AiEquipmentFragment) currentFragme;
            photoUploadFragment.confirmBackDailog();
            return true;
        } else {
            AiEquipmentAddOrEditFragment equipmentAddOrEditFragment = (AiEquipmentAddOrEditFragment) currentFragme;
            equipmentAddOrEditFragment.confirmBackDailog();
        }

        if (mViewPager.getCurrentItem() > 0) {
            mTitle.setText(R.string.equipment_type_name_photo);
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, false);
            currentFragme = mAdapter.getItem(mViewPager.getCurrentItem());
            mAdapter.notifyDataSetChanged();
            showOptionMenu = true;
            // This rebuilds the menu through onPrepareOptionsMenu, which applies the updated
            // showOptionMenu.
            getActivity().invalidateOptionsMenu();

            return true;
        } else {
            return false;
        }
    }

    /**
     * List order fixes the page indexes that the bus handler and backLastFragment rely on. The
     * adapter uses the activity's fragment manager, which is the same manager that restoredOr
     * searches.
     */
    private void initFragment() {
        List<Fragment> mFragment = new ArrayList<>();
        mFragment.add(restoredOr(AiEquipmentFragment.newInstance()));
        mFragment.add(restoredOr(AiEquipmentAddOrEditFragment.newInstance()));
        mAdapter = new EquipmentViewPagerAdapter(getActivity().getSupportFragmentManager(), mFragment);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0, false);
        currentFragme = mAdapter.getItem(0);
    }

    /**
     * Returns the page of the same class the fragment manager already holds, else the given one.
     */
    private Fragment restoredOr(Fragment created) {
        for (Fragment f : getActivity().getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == created.getClass()) {
                return f;
            }
        }
        return created;
    }


    private void registerHomeTabBus() {
        mEquipmentTabSubscriber = FenrivoBus.getDefault().register("goNext", String.class)
                .subscribe(type -> {
                    // A null or empty payload returns before the menu refresh. An unknown string
                    // changes nothing but still refreshes the menu.
                    if (TextUtils.isEmpty(type)) return;
                    if (type.equals(UPLOAD_IMG)) {
                        mTitle.setText(R.string.equipment_type_name_photo);
                        mViewPager.setCurrentItem(0, false);
                        currentFragme = mAdapter.getItem(mViewPager.getCurrentItem());
                        mAdapter.notifyDataSetChanged();
                        showOptionMenu = true;
                    } else if (type.equals(UPLOAD_INFO)) {
                        mTitle.setText(R.string.equipment_type_name_deviceInfo);
                        mViewPager.setCurrentItem(1, false);
                        currentFragme = mAdapter.getItem(mViewPager.getCurrentItem());
                        mAdapter.notifyDataSetChanged();
                        showOptionMenu = false;
                    }
                    getActivity().invalidateOptionsMenu();
                });

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.equipment_menu_help, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.equipment_action_help);
        // Wrapping the title and colouring its full length each time keeps the help text coloured
        // on every menu rebuild; visibility is then taken from showOptionMenu.
        SpannableString spannableString = new SpannableString(item.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_486CDC)),
                0, spannableString.length(), 0);
        item.setTitle(spannableString);
        item.setVisible(showOptionMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The home item finishes the whole activity instead of stepping back one page.
            getActivity().finish();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        } else if (id == R.id.equipment_action_help) {
            // The cast holds because the help item is visible only while showOptionMenu is true,
            // and that is set together with page 0, the AiEquipmentFragment page.
            startActivity(BrowserActivity.buildIntent(getActivity(),
                    String.format("https://m.equipment-market.example/help/eq/%s", ((AiEquipmentFragment) currentFragme).getCategoryId())));
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }

        boolean isOnMenuItemSelect = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return isOnMenuItemSelect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while both pages exist and the capture page is shown; with
        // the info page current, they go nowhere.
        if (mViewPager != null && mAdapter != null && mAdapter.getCount() == 2) {
            if (mAdapter.getItem(mViewPager.getCurrentItem()) instanceof AiEquipmentFragment) {
                mAdapter.getItem(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Returns a new, empty Bundle; no arguments are read from it.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops bus events from touching this fragment's views once they are
        // destroyed.
        FenrivoBus.getDefault().unregister(mEquipmentTabSubscriber);
        super.onDestroyView();

    }

}
