/*
 * Runs a brand picker inside a drawer. onCreateView reads the arguments, initView converts the
 * passed entities to Brand objects and builds the adapter, and onReadData then replaces the list
 * with the inherited getHelpFindBuyer result and builds the letter index for the scroller. Tapping
 * a row toggles that brand in the selection map, up to three brands. The action button copies the
 * selection into mFinalSelectedMap and posts the chosen brands on the bus under
 * BUS_TAG_DRAWER_BRAND. When the drawer closes, the working selection is reset from
 * mFinalSelectedMap, so changes not confirmed with the action button are dropped.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.league.adapter.HelpFindBuyerDrawerByBrandAdapter;
import com.fenrivo.zalnevo.league.entity.LeagueHelpFindBuyerBrandEntity;
import com.fenrivo.zalnevo.publish.activity.FilterBaseActivity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.fragment.BaseProductFragment;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.zalnevo.db.entity.Brand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//用于品牌显示界面
public class HelpFindBuyerDrawerByBrandFragment     extends BaseProductFragment
        implements DrawerLayout.DrawerListener {
    /**
     * Bus tag under which the action button posts the ArrayList of chosen Brand objects.
     */
    public static final String BUS_TAG_DRAWER_BRAND             = "BusTagDrawerBrand";
    public static final String INTENT_EXTER_BRAND_ID            = "BrandId";
    public static final String INTENT_EXTER_CATEGORY_ID         = "CategoryId";
    public static final String INTENT_EXTER_IS_SHOW_HOT_BRAND   = "showHotBrand";
    /**
     * Argument keys written by buildBundle and read in onCreateView.
     */
    public static final String INTENT_EXTER_BRAND_LIST         = "BrandEntityList";

    protected FilterBaseActivity mActivity;
    private HelpFindBuyerDrawerByBrandAdapter mSelectionBrandAdatper;

    IndexScroller mIndexScroller;
    StickyHeaderListView mStickyHeaderListView;
    //品牌列表
    private List<Brand>                                         mDateList;
    //品牌首字母所在列表中MAP
    private Map<String,Integer>                                 mLetterListIndexMap;
    /**
     * Selection map keyed by brand id parsed to int. It starts with every brand from the arguments
     * and is later pointed at the adapter's selected map on each row tap.
     */
    private Map<Integer, Brand>                                 mapBrandEntity;

    private ArrayList<LeagueHelpFindBuyerBrandEntity>           mlistHelpFindBuyerBrandEntity;
    private String                                              mSelectedCategoryId;
    private String                                              mSelectedBrandId;
    /**
     * The last confirmed selection. selectedCopy seeds it with every passed brand, the action
     * button overwrites it, and onDrawerClosed restores the working selection from it.
     */
    private Map<Integer, Brand>                                       mFinalSelectedMap     = null;

    ImageButton                                                      mTvBackBtn;
    RelativeLayout                                              mRlRootViewToolbar;
    TextView                                                         mTvTitle;
    TextView                                                         mTvAction;
    ArrayList<Brand>                                                 list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.drawer_sticky_listview, null);
        // Missing brand or category ids default to "0"; the brand id is passed to the adapter as
        // its current id.
        mSelectedBrandId            =   getArguments().getString(INTENT_EXTER_BRAND_ID,"0");//"0"表示默认值
        mSelectedCategoryId         =   getArguments().getString(INTENT_EXTER_CATEGORY_ID,"0");
        mlistHelpFindBuyerBrandEntity=  getArguments().getParcelableArrayList(INTENT_EXTER_BRAND_LIST);

        mTvBackBtn          =(ImageButton) rootView.findViewById(  R.id.back_btn);
        mTvTitle            =(TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        mTvAction           =(TextView) rootView.findViewById(  com.fenrivo.zalnevo.im.R.id.tv_action);
        mStickyHeaderListView = (StickyHeaderListView) rootView.findViewById(R.id.sticky_header_listview);
        mIndexScroller      = (IndexScroller) rootView.findViewById(R.id.index_scroller);
        mRlRootViewToolbar  =(RelativeLayout) rootView.findViewById(R.id.root_view_by_toolbar);

        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed map is cleared and refilled from the adapter's selection before
                // the list for the bus is built, so the two always match after a tap.
                Map<Integer, Brand> selectedMap =mSelectionBrandAdatper.getSelectedMap();
                list = new ArrayList<>();
                mFinalSelectedMap.clear();
                mFinalSelectedMap.putAll(selectedMap);
                if(selectedMap!=null){
                    for (Brand b: selectedMap.values()) {
                        list.add(b);
                    }
                }
                // Posts the list even when it is empty, so the receiver also learns when nothing
                // is chosen.
                FenrivoBus.getDefault().post(BUS_TAG_DRAWER_BRAND, list);
            }
        });
        mTvBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's simple class name travels with "busBack", so the receiver can tell
                // which drawer asked to close.
                FenrivoBus.getDefault().post("busBack", HelpFindBuyerDrawerByBrandFragment.this.getClass().getSimpleName());
            }
        });
        initView();
        onReadData();
        return rootView;
    }

    private void initView() {
        // Looks up the DrawerLayout in the host activity and registers this fragment as its
        // listener, so onDrawerClosed fires when the drawer is dismissed.
        DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(com.fenrivo.zalnevo.im.R.id.drawer_layout);
        drawerLayout.setDrawerListener(this);

        mTvTitle.setText(R.string.title_selection_brand);
        mTvAction.setText(R.string.ok);
        // With app source "bbs", the toolbar switches to a white background with black text and a
        // black back icon.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvAction.setTextColor(getResources().getColor(R.color.black_3));
            mTvTitle.setTextColor(getResources().getColor(R.color.black_3));
            mTvBackBtn.setImageDrawable(getResources().getDrawable(R.mipmap.bbs_icon_rank_back_black));
            mRlRootViewToolbar.setBackgroundColor(getResources().getColor(R.color.c_white));
        }
        // The host activity must be a FilterBaseActivity, otherwise this cast throws.
        mActivity = (FilterBaseActivity) getActivity();

        mIndexScroller.setIndexbarFontHoverColor(getResources().getColor(R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(getResources().getColor(R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(getResources().getColor(android.R.color.transparent));

        mDateList = new ArrayList<>();
        if(mlistHelpFindBuyerBrandEntity!=null&&mlistHelpFindBuyerBrandEntity.size()>0){
            //将LeagueHelpFindBuyerBrandEntity转化为Brand
            for (int i=0;i<mlistHelpFindBuyerBrandEntity.size();i++){
                // Each entity's brand id, letter and name become a Brand's id, first character and
                // name, in the same order.
                Brand brand=new Brand();
                brand.setId(mlistHelpFindBuyerBrandEntity.get(i).getBrandId());
                brand.setEnFirstChar(mlistHelpFindBuyerBrandEntity.get(i).getLetter());
                brand.setName(mlistHelpFindBuyerBrandEntity.get(i).getBrandName());
                mDateList.add(brand);
            }
        }
        //mapBrandEntity用来存放品牌ID 和品牌实体类的MAP，一个ID对应一个实体类
        mapBrandEntity = new HashMap<>();
        if(mDateList!=null&&!mDateList.isEmpty()){
            for (Brand brand:mDateList) {
                // Brand ids must be numeric strings, or Integer.parseInt throws. Duplicate ids
                // keep only the last brand.
                mapBrandEntity.put(Integer.parseInt(brand.getId()),brand);
            }
        }
        // Must run after mapBrandEntity is filled, so the confirmed map starts with the same
        // brands.
        selectedCopy();
        mSelectionBrandAdatper = new HelpFindBuyerDrawerByBrandAdapter(getActivity(),mapBrandEntity, mDateList);
        mSelectionBrandAdatper.setCurrentId(mSelectedBrandId);
        mStickyHeaderListView.setAdapter(mSelectionBrandAdatper);

        // Created empty here and filled by initSelectionLetters once onLoadData runs.
        mLetterListIndexMap = new HashMap<String, Integer>();
    }

    private void selectedCopy() {
        mFinalSelectedMap   =   new HashMap<>();
        mFinalSelectedMap.putAll(mapBrandEntity);
    }

    /**
     * The worker thread only posts straight back to the UI thread, so getHelpFindBuyer and the
     * list update both run on the main thread.
     */
    private void onReadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final List<Brand> list = getHelpFindBuyer("挖掘机");
                        onLoadData(list);
                    }
                });
            }
        }).start();
    }

    private void onLoadData(final List<Brand> list) {
                // Mutates the list instance the adapter was built with, so the brands built from
                // the arguments are replaced by the loaded ones.
                mDateList.clear();
                mDateList.addAll(list);
                initSelectionLetters(list);

                mSelectionBrandAdatper.notifyDataSetChanged();
                // Listeners are attached only after the data and letter map exist.
                initListener();
    }

    private void initListener() {

        mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
            @Override
            public void OnIndexScrollerTouchChanged(boolean isTouching,String letter) {
                // Letters with no brand in the list are ignored, so touching them does not move
                // the list.
                if(mLetterListIndexMap==null||mLetterListIndexMap.isEmpty()) return;
                if(!mLetterListIndexMap.containsKey(letter)) return;
                mStickyHeaderListView.setSelection(mLetterListIndexMap.get(letter));
            }
        });

        mStickyHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Brand baseSelection = (Brand) (parent.getAdapter().getItem(position));

                // Takes the adapter's selected map before the null check, so later toggles and
                // onDrawerClosed act on that map.
                mapBrandEntity =  mSelectionBrandAdatper.getSelectedMap();

                if(baseSelection == null)return;
                //判断mapBrandEntity当前是否包含了key为（int）见值对
                if(mapBrandEntity.containsKey(Integer.parseInt(baseSelection.getId()))){
                    mapBrandEntity.remove(Integer.parseInt(baseSelection.getId()));
                }else {
                    // The limit is three: with three brands selected, tapping a fourth shows a
                    // notice and changes nothing, while tapping a selected one still removes it.
                    if(mapBrandEntity.size()>=3){
                        MyToast.showToast(getActivity(), getString(R.string.notice_three_brand));
                        return;
                    }else mapBrandEntity.put(Integer.parseInt(baseSelection.getId()),baseSelection);
                }
                mSelectionBrandAdatper.notifyDataSetChanged();
            }
        });
    }

    //生成LETTER-INT键值对的MAP
    private void initSelectionLetters(List<Brand> list) {
        // Maps each uppercased first letter to the index of its first brand. For brands with first
        // letters a, B, b in that order, A maps to 0 and B maps to 1. An empty list leaves the map
        // empty and the scroller's sections unchanged.
        mLetterListIndexMap.clear();
        if(list==null||list.isEmpty())return;

        for (int k = 0; k < list.size(); k++) {
            String letterGroup = list.get(k).getEnFirstChar().toUpperCase();
            if (!mLetterListIndexMap.containsKey(letterGroup)) {
                mLetterListIndexMap.put(letterGroup, k);
            }
        }

        String[] mSectionLetter = getSectionLetter();

        if (mSectionLetter != null && mSectionLetter.length > 0) {
            mIndexScroller.setsSections(mSectionLetter);
        }
    }

    /**
     * Joins the map's letters with commas, splits them back into an array and sorts it, because
     * HashMap key order is unspecified. Letters {C, A} become ["A", "C"].
     */
    private String[] getSectionLetter() {
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : mLetterListIndexMap.keySet()) {

            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(",");
            }
            stringBuffer.append(key);
        }
        String[] split = stringBuffer.toString().split(",");
        Arrays.sort(split);
        return split;
    }

    /**
     * Packs the category id, brand id, hot-brand flag and entity list under the keys this fragment
     * reads.
     */
    public static Bundle buildBundle(String selectedCategoryId, String selectedBrandId, boolean showHotLabel,ArrayList<LeagueHelpFindBuyerBrandEntity> listHelpFindBuyerBrandEntity) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTER_CATEGORY_ID, selectedCategoryId);
        bundle.putString(INTENT_EXTER_BRAND_ID, selectedBrandId);
        bundle.putBoolean(INTENT_EXTER_IS_SHOW_HOT_BRAND, showHotLabel);
        bundle.putParcelableArrayList(INTENT_EXTER_BRAND_LIST,listHelpFindBuyerBrandEntity);
        return bundle;
    }
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Resets whatever map mapBrandEntity refers to back to the confirmed selection, discarding
        // taps made since the action button was last pressed.
        mapBrandEntity.clear();
        mapBrandEntity.putAll(mFinalSelectedMap);
        mSelectionBrandAdatper.notifyDataSetChanged();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

}
