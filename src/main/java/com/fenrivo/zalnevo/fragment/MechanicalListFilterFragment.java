/*
 * Fragment that drives the filter bar and ad banner of the equipment list screen hosted by
 * MechanicalListActivity. On creation it reads this category's filter options from the local
 * database on a worker thread, falls back to the network when that row is missing or stale, and
 * turns the options into a row of buttons. Each button opens a dropdown; a pick writes an int into
 * one of the filter fields and hands all of them to the activity's queryNetWordList. The fields
 * are shared state: the menu listeners set them, a shake resets them, and isNeedReuest checks
 * whether anything differs from the defaults. A banner read from the database is shown unless the
 * user closed it recently.
 */
package com.fenrivo.zalnevo.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.imageloader.core.ImageLoader;
import com.fenrivo.cehomesdk.imageloader.core.assist.FailReason;
import com.fenrivo.cehomesdk.imageloader.core.listener.ImageLoadingListener;
import com.fenrivo.cehomesdk.uicomp.panel.StretchPanel;
import com.fenrivo.cehomesdk.util.ShakeUtil;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.MechanicalListActivity;
import com.fenrivo.zalnevo.activity.SearchActivity;
import com.fenrivo.zalnevo.dao.AdvInfo;
import com.fenrivo.zalnevo.dao.UsedEquipmentFilter;
import com.fenrivo.zalnevo.model.entity.EquipmentBrand;
import com.fenrivo.zalnevo.model.entity.EquipmentFilterBase;
import com.fenrivo.zalnevo.model.entity.EquipmentFilterOrderBy;
import com.fenrivo.zalnevo.model.entity.EquipmentFilterOther;
import com.fenrivo.zalnevo.model.entity.EquipmentHours;
import com.fenrivo.zalnevo.model.entity.EquipmentMainParam;
import com.fenrivo.zalnevo.model.entity.EquipmentPrice;
import com.fenrivo.zalnevo.model.entity.EquipmentProvince;
import com.fenrivo.zalnevo.network.InfoApiUsedEquipmentFilter;
import com.fenrivo.zalnevo.util.IntentUtils;
import com.fenrivo.zalnevo.widget.FilterContentLayout;
import com.fenrivo.zalnevo.widget.FilterStretchLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The int fields below hold the current query, and 0 is the unfiltered value that resetNetWorkList
 * restores. mCategoryId is the one exception: its default is the categoryId argument.
 */
public class MechanicalListFilterFragment extends Fragment implements View.OnClickListener {
    private Button mTitleBarLeftBtn;
    private Button mTitleBarRightBtn;
    private TextView mTitleBarTitle;
    private StretchPanel mStretchPanel;
    /**
     * Assigned in onCreateView before initAdvInfo, which reads advLastCloseTime from it; closeAdv
     * writes that key.
     */
    private SharedPreferences mSP = null;
    /**
     * Cached database row found by initFilterView, kept even when stale so a network refresh can
     * reuse its id and replace the row rather than add one.
     */
    private UsedEquipmentFilter mUsedEquipmentFilter;
    private ShakeUtil mShakeUtil;
    private RelativeLayout mAdvLayout;
    private ImageView mAdvImage;
    private ImageButton mIbAdvCloseBtn;
    private String mCategoryName;

    /**
     * Types of the two buttons built locally in onDataRead rather than from server lists;
     * listeners match them against EquipmentFilterBase.getType().
     */
    private static final String FILTER_DIY_ORDER_BY = "diy_order";
    private static final String FILTER_DIY_OTHER = "diy_other";

    /**
     * Starts as the categoryId argument; a "category" menu pick may change it, and isNeedReuest
     * and resetNetWorkList compare or restore it against that argument.
     */
    private int mCategoryId;
    private int mDistrictId;
    private int mProvinceId;
    private int mCityId;
    private int mBrandId;
    private int mModelId;
    private int mPriceId;
    private int mHours;
    private int mUserId;
    private int mUserGroupId;
    private int mMainParam;
    private int mOrder;

    /**
     * Parsed in onDataRead from the server or cached strings; each stays null when its source
     * string is empty, and the "other" panel checks hoursList and mainParamList for null or empty
     * before use.
     */
    private List<EquipmentFilterBase> mainParamList;
    private List<EquipmentFilterBase> hoursList;
    private List<EquipmentFilterBase> brandList;
    private List<EquipmentFilterBase> priceList;
    private List<EquipmentFilterBase> provinceList;
    private List<EquipmentFilterBase> categoryList;

    /**
     * Label and selection map of the last pick in the "other" panel, restored into a newly built
     * panel so it shows the previous choice; resetNetWorkList clears the label but leaves the map.
     */
    private String mCurrentChildViewText;
    private Map<String, EquipmentFilterBase> mChildLastSelected;

    /**
     * Handles a pick in a single-level dropdown: sets the clicked button's label to the item name,
     * closes the panel, parses the item value into the field for its type, then reloads the list.
     * Example: type "price", value "3" sets mPriceId to 3. A value that is not a decimal int makes
     * Integer.parseInt throw NumberFormatException.
     */
    FilterStretchLayout.OnMenuClickListener mOnMenuClickListener = new FilterStretchLayout
            .OnMenuClickListener() {
        @Override
        public void onClick(int parentPos, EquipmentFilterBase entity) {
            MobclickAgent.onEvent(getActivity(), "ListFilterButton");
            FilterContentLayout view = (FilterContentLayout) mStretchPanel.getContentView();
            view.replaceBtnText(parentPos, entity.getName());
            mStretchPanel.closeStretchView();
            String type = entity.getType();
            if (type.equals("category")) {
                mCategoryId = Integer.parseInt(entity.getValue());
            } else if (type.equals("brand")) {
                mBrandId = Integer.parseInt(entity.getValue());
            } else if (type.equals("hours")) {
                mHours = Integer.parseInt(entity.getValue());
            } else if (type.equals("mainparam")) {
                mMainParam = Integer.parseInt(entity.getValue());
            } else if (type.equals("price")) {
                mPriceId = Integer.parseInt(entity.getValue());
            } else if (type.equals("province")) {
                mProvinceId = Integer.parseInt(entity.getValue());
            } else if (type.equals(FILTER_DIY_ORDER_BY)) {
                mOrder = Integer.parseInt(entity.getValue());
            } else if (type.equals("diy_user_group")) {
                mUserGroupId = Integer.parseInt(entity.getValue());
            } else {
                // An unrecognised type still gets its label replaced and its panel closed, but no
                // field changes and no reload is requested.
                return;
            }
            queryNetWorkList();
        }
    };

    /**
     * Handles the "other" panel, whose map holds one picked entity per sub-group. Each entity of
     * type hours, mainparam or diy_user_group sets its field, and other types are skipped. A
     * single reload follows the loop, so picks in several sub-groups cost one request.
     */
    FilterStretchLayout.OnMenuChildClickListener mOnMenuChildChickListener = new
            FilterStretchLayout
                    .OnMenuChildClickListener() {
                @Override
                public void onClick(int parentPos, Map<String, EquipmentFilterBase> entityMap,
                                    String text) {
                    MobclickAgent.onEvent(getActivity(), "ListSearchButton");
                    mStretchPanel.closeStretchView();
                    // Saved before the empty check, so an empty pick is still remembered for the
                    // next time the panel opens.
                    mCurrentChildViewText = text;
                    mChildLastSelected = entityMap;
                    // A null or empty map only closes the panel; no fields change and no reload
                    // happens.
                    if (entityMap != null && !entityMap.isEmpty()) {
                        for (String key : entityMap.keySet()) {
                            EquipmentFilterBase entity = entityMap.get(key);
                            String type = entity.getType();
                            if (type.equals("hours")) {
                                mHours = Integer.parseInt(entity.getValue());
                            } else if (type.equals("mainparam")) {
                                mMainParam = Integer.parseInt(entity.getValue());
                            } else if (type.equals("diy_user_group")) {
                                mUserGroupId = Integer.parseInt(entity.getValue());
                            }
                        }
                        queryNetWorkList();
                    }
                }
            };

    /**
     * Shaking closes any open dropdown. It clears the filters only when isNeedReuest finds one
     * set, so a shake with nothing selected sends no extra request. Button labels are reset here,
     * because resetNetWorkList does not touch the views.
     */
    private ShakeUtil.OnShakeListener mOnShakeListener = new ShakeUtil.OnShakeListener() {
        @Override
        public void onShake() {
            if (mStretchPanel.isStretchViewOpened()) {
                mStretchPanel.closeStretchView();
            }
            if (isNeedReuest()) {
                FilterContentLayout view = (FilterContentLayout) mStretchPanel.getContentView();
                view.resetBtnText();
                resetNetWorkList();
            }
        }
    };

    /**
     * Order matters: arguments are read first because initView shows mCategoryName and
     * initFilterView queries by mCategoryId, and mSP plus the views must exist before initAdvInfo.
     * getArguments() must be non-null; buildBundle supplies both keys.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mechanical_filter, null);
        mSP = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mCategoryId = getArguments().getInt("categoryId");
        mCategoryName = getArguments().getString("categoryName");
        initView(view);
        initShake();
        initFilterView();
        initAdvInfo();
        return view;
    }

    /**
     * Looks up the views and wires clicks. The title falls back to R.string.list when the category
     * name is null or empty. The right button shows only the search icon, since its text is
     * cleared and a drawable is set.
     */
    private void initView(View view) {
        mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
        if (TextUtils.isEmpty(mCategoryName)) {
            mTitleBarTitle.setText(R.string.list);
        } else {
            mTitleBarTitle.setText(mCategoryName);
        }
        mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
        mTitleBarLeftBtn.setOnClickListener(this);
        mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
        mTitleBarRightBtn.setText("");
        mTitleBarRightBtn.setBackgroundResource(R.drawable.white_search_btn_selector);
        mTitleBarRightBtn.setOnClickListener(this);
        mStretchPanel = (StretchPanel) view.findViewById(R.id.stretch_panel);
        mStretchPanel.setClickable(false);
        mAdvLayout = (RelativeLayout) view.findViewById(R.id.rl_adv_layout);
        mAdvImage = (ImageView) view.findViewById(R.id.iv_adv_image);
        mIbAdvCloseBtn = (ImageButton) view.findViewById(R.id.ib_adv_close_btn);
        mIbAdvCloseBtn.setOnClickListener(this);
    }

    /**
     * Builds the filter button row from one filter row and installs it as the panel content.
     * Brand, price and province each add a button only when their string is non-empty, and the
     * button's label and type come from the first parsed element, so each non-empty string must
     * parse to at least one item. Hours and main param add no button of their own but feed the
     * "other" panel. With every string present the order is brand, price, province, other,
     * order-by. It returns early if the activity is gone or the entity is null.
     */
    private void onDataRead(final UsedEquipmentFilter entity) {
        if (getActivity() == null || getActivity().isFinishing() || entity == null) {
            return;
        }
        List<FilterContentLayout.Item> itemList = new ArrayList<FilterContentLayout.Item>();
        if (!TextUtils.isEmpty(entity.getBrandList())) {
            FilterContentLayout.Item item = new FilterContentLayout.Item();
            brandList = EquipmentBrand.unBoxing(entity.getBrandList());
            item.setName(brandList.get(0).getTypeName());
            item.setType(brandList.get(0).getType());
            itemList.add(item);
        }
        if (!TextUtils.isEmpty(entity.getPriceList())) {
            FilterContentLayout.Item item = new FilterContentLayout.Item();
            priceList = EquipmentPrice.unBoxing(entity.getPriceList());
            item.setName(priceList.get(0).getTypeName());
            item.setType(priceList.get(0).getType());
            itemList.add(item);
        }
        if (!TextUtils.isEmpty(entity.getProvinceList())) {
            FilterContentLayout.Item item = new FilterContentLayout.Item();
            provinceList = EquipmentProvince.unBoxing(entity.getProvinceList());
            item.setName(provinceList.get(0).getTypeName());
            item.setType(provinceList.get(0).getType());
            itemList.add(item);
        }
        if (!TextUtils.isEmpty(entity.getHoursList())) {
            hoursList = EquipmentHours.unBoxing(entity.getHoursList());
        }
        if (!TextUtils.isEmpty(entity.getMainParamList())) {
            mainParamList = EquipmentMainParam.unBoxing(entity.getMainParamList());
        }
        FilterContentLayout.Item otheritem = new FilterContentLayout.Item();
        otheritem.setName(getString(R.string.filter_diy_other));
        otheritem.setType(FILTER_DIY_OTHER);
        itemList.add(otheritem);
        FilterContentLayout.Item item = new FilterContentLayout.Item();
        item.setName(getString(R.string.filter_diy_order_by));
        item.setType(FILTER_DIY_ORDER_BY);
        itemList.add(item);
        // Clicking a filter button while any dropdown is open only closes that dropdown; a second
        // click is needed to open another. Otherwise the button type picks the option list and a
        // new FilterStretchLayout is built for it.
        mStretchPanel.setContentView(new FilterContentLayout(getActivity(), itemList,
                new FilterContentLayout.FiletrButtonClickListener() {
                    @Override
                    public void onClick(int pos, String type) {
                        if (mStretchPanel.isStretchViewOpened()) {
                            mStretchPanel.closeStretchView();
                        } else {
                            List<EquipmentFilterBase> list;
                            List<List<EquipmentFilterBase>> childList = null;
                            // Single lists size themselves; only the "other" panel, which has
                            // nested child lists, is forced to the maximum height.
                            FilterStretchLayout.ListHeight mListHeight = FilterStretchLayout.ListHeight.AUTO;
                            if (type.equals("category")) {
                                list = categoryList;
                            } else if (type.equals("brand")) {
                                list = brandList;
                            } else if (type.equals("hours")) {
                                list = hoursList;
                            } else if (type.equals("mainparam")) {
                                list = mainParamList;
                            } else if (type.equals("price")) {
                                list = priceList;
                            } else if (type.equals("province")) {
                                list = provinceList;
                            } else if (type.equals(FILTER_DIY_ORDER_BY)) {
                                list = EquipmentFilterOrderBy.getDiyOrderByList(getActivity());
                            } else if (type.equals(FILTER_DIY_OTHER)) {
                                mListHeight = FilterStretchLayout.ListHeight.MAX;
                                String hoursName = null, mainParamName = null;
                                if (hoursList != null && !hoursList.isEmpty()) {
                                    hoursName = hoursList.get(0).getTypeName();
                                }
                                if (mainParamList != null && !mainParamList.isEmpty()) {
                                    mainParamName = mainParamList.get(0).getTypeName();
                                }
                                list = EquipmentFilterOther.getDiyOtherByList(getActivity(),
                                        hoursName, mainParamName);
                                childList = new ArrayList<List<EquipmentFilterBase>>();
                                if (hoursList != null && !hoursList.isEmpty()) {
                                    childList.add(hoursList);
                                }
                                if (mainParamList != null && !mainParamList.isEmpty()) {
                                    childList.add(mainParamList);
                                }
                                childList.add(EquipmentFilterOther.getDiyUserGroupList());
                            } else {
                                // Unknown types open nothing.
                                return;
                            }
                            FilterStretchLayout stretchView = new FilterStretchLayout
                                    (getActivity(), list, childList, pos, mListHeight);
                            mStretchPanel.setStretchView(stretchView);
                            // The open and close animation runs for 300 ms.
                            mStretchPanel.setStretchAnimationDuration(300);
                            stretchView.setOnMenuClickListener(mOnMenuClickListener);
                            stretchView.setOnChildmenuClickListener(mOnMenuChildChickListener);
                            // Only the "other" panel has a child list; there it is never empty
                            // because the user group list is always added, so its last selection
                            // is restored every time it opens.
                            if (childList != null && !childList.isEmpty()) {
                                stretchView.setLastChildMenuSelected(mCurrentChildViewText,mChildLastSelected);
                            }
                            mStretchPanel.openStretchView();
                        }
                    }
                }));
    }

    /**
     * A missing close time defaults to 0, which makes the elapsed time far above the threshold, so
     * the banner is considered. It uses the first AdvInfo row whose Position is 4. The banner only
     * becomes visible in onLoadingComplete, so a failed or cancelled image load leaves it as the
     * layout set it.
     */
    private void initAdvInfo() {
        long lastCloseTime = mSP.getLong("advLastCloseTime", 0);
        // the ad stays hidden for 14 days after it was closed
        if ((System.currentTimeMillis() - lastCloseTime) >= 1209600000L) {
            // Builds " where Position = ?" for queryRaw, with 4 bound as the string argument.
            StringBuffer buffer = new StringBuffer();
            buffer.append(" where ");
            buffer.append("Position");
            buffer.append(" = ?");
            final List<AdvInfo> list = MainApp.getDaoSession().getAdvInfoDao().queryRaw(buffer
                    .toString(), Integer.toString(4));
            if (list != null && !list.isEmpty()) {
                ImageLoader.getInstance().displayImage(list.get(0).getMaterialUrl(), mAdvImage,
                        MainApp.getImageOptions(), new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                                        FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                mAdvLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                // A tap opens the link URL of the same first row through
                // IntentUtils.startIntentSafe.
                mAdvImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startIntentSafe(getActivity(), IntentUtils
                                .getBrowseWebIntent(list.get(0).getLinkUrl()), 0);
                    }
                });
            }
        }
    }

    /**
     * Stores the close time that initAdvInfo measures against. commit() writes synchronously, so
     * the time is saved before the banner hides.
     */
    private void closeAdv() {
        mSP.edit().putLong("advLastCloseTime", System.currentTimeMillis()).commit();
        mAdvLayout.setVisibility(View.GONE);
    }

    /**
     * The database query runs on a new thread, and the result is handled on the UI thread.
     * Example: a row created 30 hours ago is 108,000,000 ms old, which is not under 86,400,000, so
     * it is remembered for its id and the network is queried. No row also leads to the network.
     */
    private void initFilterView() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuffer buffer = new StringBuffer();
                buffer.append(" where ");
                buffer.append("CategoryId");
                buffer.append(" = ?");
                final List<UsedEquipmentFilter> list = MainApp.getDaoSession().getUsedEquipmentFilterDao()
                        .queryRaw(buffer.toString(), Integer.toString(mCategoryId));
                // getActivity() returns null once the fragment is detached, so this check comes
                // before runOnUiThread is called on it.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null && !list.isEmpty()) {
                            mUsedEquipmentFilter = list.get(0);
                            // cached filter data is used for one day
                            if (System.currentTimeMillis() - list.get(0).getCreateTime() < 86400000L) {
                                onDataRead(list.get(0));
                                return;
                            }
                        }
                        queryNetWorkData();
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches filter options for mCategoryId. Status 0 is the only case handled: the response is
     * cast to the filter response type, stored, and displayed. On any other status nothing changes
     * and no filter buttons are built.
     */
    private void queryNetWorkData() {
        InfoApiUsedEquipmentFilter api = new InfoApiUsedEquipmentFilter(mCategoryId);
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.status == 0) {
                    InfoApiUsedEquipmentFilter.InfoApiUsedEquipmentFilterResponse infoResponse
                            = (InfoApiUsedEquipmentFilter
                            .InfoApiUsedEquipmentFilterResponse) response;
                    UsedEquipmentFilter entity = infoResponse.mUsedEquipmentFilter;
                    // Giving the new entity the cached row's id makes insertOrReplace overwrite
                    // that row, so each category keeps one cached row.
                    if (mUsedEquipmentFilter != null) {
                        entity.setId(mUsedEquipmentFilter.getId());
                    }
                    MainApp.getDaoSession().getUsedEquipmentFilterDao().insertOrReplace(entity);
                    onDataRead(entity);
                }
            }
        });
        FenriVoRestClient.execute(api);

    }

    /**
     * ShakeUtil is built on a separate thread with the host activity, and the shake listener is
     * attached there; mShakeUtil stays null until that thread runs.
     */
    private void initShake() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mShakeUtil = new ShakeUtil(getActivity());
                mShakeUtil.setOnShakeListener(mOnShakeListener);
            }
        }).start();
    }

    /**
     * True when any filter field is non-zero or the category differs from the argument. Example:
     * with only mOrder set to 2 it returns true; right after resetNetWorkList it returns false.
     */
    private boolean isNeedReuest() {
        return mDistrictId != 0 || mProvinceId != 0 || mCityId != 0 || mBrandId != 0
                || mModelId != 0 || mPriceId != 0 || mHours != 0 || mUserId != 0
                || mUserGroupId != 0 || mMainParam != 0 || mOrder != 0 || mCategoryId != getArguments().getInt("categoryId");
    }

    /**
     * Stops shake detection and drops the reference before the view goes, because the shake
     * listener works on mStretchPanel.
     */
    @Override
    public void onDestroyView() {
        if (mShakeUtil != null) {
            mShakeUtil.stop();
        }
        mShakeUtil = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Back finishes the host activity, the right title button opens search, and the close
        // button hides the ad and records the time.
        switch (v.getId()) {
            case R.id.title_bar_left_btn:
                getActivity().finish();
                break;
            case R.id.title_bar_right_btn:
                startActivity(SearchActivity.buildIntent(getActivity()));
                break;
            case R.id.ib_adv_close_btn:
                closeAdv();
                break;
        }

    }

    /**
     * The host activity must be MechanicalListActivity, or the cast throws ClassCastException. All
     * twelve filter values are passed in this fixed order, with 0 for any that are unset.
     */
    public void queryNetWorkList() {
        MechanicalListActivity activity = (MechanicalListActivity) getActivity();
        activity.queryNetWordList(mCategoryId, mDistrictId, mProvinceId, mCityId, mBrandId,
                mModelId, mPriceId, mHours, mUserId, mUserGroupId, mMainParam, mOrder);
    }

    /**
     * Restores the argument category, zeroes every other filter and the child label, then reloads.
     * Button labels are not reset here, so the shake listener resets them itself.
     */
    public void resetNetWorkList() {
        mCategoryId = getArguments().getInt("categoryId");
        mDistrictId = 0;
        mProvinceId = 0;
        mCityId = 0;
        mBrandId = 0;
        mModelId = 0;
        mPriceId = 0;
        mHours = 0;
        mUserId = 0;
        mUserGroupId = 0;
        mMainParam = 0;
        mOrder = 0;
        mCurrentChildViewText= null;
        queryNetWorkList();
    }
    
    /**
     * Builds the arguments this fragment needs: onCreateView reads both keys, and isNeedReuest and
     * resetNetWorkList read categoryId again later.
     */
    public static Bundle buildBundle(int categoryId, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        bundle.putString("categoryName", categoryName);
        return bundle;
    }
}
