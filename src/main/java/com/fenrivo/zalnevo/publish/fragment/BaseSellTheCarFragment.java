/*
 * Builds the shared part of a sell-the-equipment form: onCreateView inflates the layout, binds the
 * views and runs initView before the subclass hook preLooading, so listData and its adapter
 * already exist when a subclass fills them through reLoadLayout. Subclasses supply the abstract
 * hooks for loading data, drawing the photo grid and collecting submit parameters in loadParams,
 * which the submit button calls only for a logged-in user. Photo state lives in map, keyed by
 * local path; uploadImageList keeps it in step with images, and upload callbacks mark each entry
 * as uploaded or failed. Text watchers keep the experience counter and the price format in check.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.publish.adapter.PublishEditItemAdatper;
import com.fenrivo.zalnevo.publish.utils.EditTextShakeHelper;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.publish.utils.PublishUtil;
import com.fenrivo.zalnevo.publish.utils.SerializableMap;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.api.InfoApiFinalPrice;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.entity.ImageToUploadEntity;
import com.fenrivo.zalnevo.searchlist.fragment.BaseProductFragment;
import com.fenrivo.zalnevo.searchlist.utils.ImageUploadUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.NoDoubleClickListener;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.zalnevo.db.entity.EqProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;

/**
 * 我要卖车页面的公共部分
 */
public abstract class BaseSellTheCarFragment extends BaseProductFragment implements View.OnClickListener {
    public static final String INTENT_DRAWER_SELECTED_TAG = "DrawerSelectedTag";
    public static final String BUS_MOBILE_TAG = "BusMobileTag";
    /**
     * Request codes handed to started activities so that subclasses can tell the returning results
     * apart; each value is distinct.
     */
    protected final int ACTIVITY_REQUEST_CODE = 1;
    protected final int ACTIVITY_FORRESULT_CATEGORY_CODE = 2;
    protected final int ACTIVITY_FORRESULT_BRAND_CODE = 3;
    protected final int ACTIVITY_FORRESULT_YEARRANGE_CODE = 5;
    protected final int ACTIVITY_FORRESULT_LOCATION_CODE = 6;
    protected final int PHOTO_BROWSE_GRIDVIEW_CODE = 9; // 浏览大图的requestCode
    protected final int ACTIVITY_FORRESULT_MODEL_CODE = 10;
    protected final String INTENT_EXTER_GRIDBROWSE = "GridViewBrowse";
    /**
     * Largest length of the experience text; the word counter shows this minus the current length.
     */
    private static final int CONTENT_MAX_INPUT = 140;

    protected String mProvinceId;
    protected String mCountyId;
    protected String mCityId;
    protected String mRealName;
    protected String mMobile;

    protected String mUserExperience;

    protected String mCityName;
    protected String mCountyName;
    protected String mPriveinceName;
    protected int mGender;

    /**
     * Local paths of the photos the user has picked; uploadImageList compares them against the
     * keys of map.
     */
    protected ArrayList<String> images;
    /**
     * Photo entries keyed by local path, in insertion order once uploadImageList creates the
     * LinkedHashMap. The flag is set to 1 when a path is added, 2 after a successful upload and 3
     * after a failed one.
     */
    protected SerializableMap<String, EquipmentPhotoEntity> map;
    protected FenrivoProgressiveDialog mProgressiveDialog;

    protected PublishEditItemAdatper itemAdapter;
    /**
     * Rows shown by itemAdapter; setValue, getValueViaName and hasValueViaName all read this same
     * list, so it is cleared and refilled in place rather than replaced.
     */
    protected List<EqProperty> listData;

    TextView mTvWordCount;
    EditText mEtExperience;
    TextView mBtnSubmitEquipment;
    EditText mEtContacts;
    EditText mEtMobile;

    ScrollView mScrollView;
    TextView mBtnUploadPhoto;
    RelativeLayout mRlComeInPrice;
    TextView mTvComeInPriceDisplay;
    EditText mEtPrice;
    TextView mTvEquipmentLocation;
    TextView mTvDeviceInfo;
    RelativeLayout mRlImageUpload;
    GridView mGridView;
    TextView mUploadSituation;
    ProgressWheel mProgressWheel;
    TextView mFenriVoEvalutes;
    RelativeLayout mFenrivoRlEvaluates;
    SpringView mSpringView;
    TextView mTvLockImageNotice;
    FenrivoRecycleView mRecyclerView;

    protected Subscription mBusSelectedDeviceInfo;
    protected Subscription mBusSelectedYear;
    protected Subscription mBusSelectedAddress;
    protected Subscription mBusBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the shared image limit to 20 before any view or subclass hook runs, so every later
        // check of Constants.PUBLISH_MAX_IMAGE_NUM sees this value.
        Constants.PUBLISH_MAX_IMAGE_NUM = 20;
        // Inflated with a null parent, so the layout params on the root of the layout are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_mywant_sell_car, null);
        mTvWordCount = (TextView) view.findViewById(R.id.tv_word_count);
        mEtExperience = (EditText) view.findViewById(R.id.et_experience);
        mBtnSubmitEquipment = (TextView) view.findViewById(R.id.btn_submit_equipment);
        mEtContacts = (EditText) view.findViewById(R.id.et_contacts);
        mEtMobile = (EditText) view.findViewById(R.id.et_mobile);
        mScrollView = (ScrollView) view.findViewById(R.id.sl_id);
        mTvComeInPriceDisplay = (TextView) view.findViewById(R.id.tv_come_in_price_display);
        mRlComeInPrice = (RelativeLayout) view.findViewById(R.id.rl_come_in_price);
        mEtPrice = (EditText) view.findViewById(R.id.tv_machinese_price);
        mTvEquipmentLocation = (TextView) view.findViewById(R.id.tv_machinese_address);
        mTvDeviceInfo = (TextView) view.findViewById(R.id.tv_device_info_choose);
        mRlImageUpload = (RelativeLayout) view.findViewById(R.id.rl_image_upload);
        mGridView = (GridView) view.findViewById(R.id.gv_image_upload);
        mProgressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        mUploadSituation = (TextView) view.findViewById(R.id.tv_photo_tip);
        mFenriVoEvalutes = (TextView) view.findViewById(R.id.tv_fenrivo_evaluates);
        mFenrivoRlEvaluates = (RelativeLayout) view.findViewById(R.id.rl_fenrivo_evaluates);
        mSpringView = (SpringView) view.findViewById(R.id.springview_sell_car);
        mBtnUploadPhoto = (TextView) view.findViewById(R.id.btn_upload_photo);
        mTvLockImageNotice = (TextView) view.findViewById(R.id.tv_lockImage_content);
        mRecyclerView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        // Clearing the experience text fires mWatcher, which resets the counter to the full 140.
        view.findViewById(R.id.clean_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtExperience.setText("");
            }
        });
        mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        // initView must run before preLooading, because it creates listData and itemAdapter, which
        // the subclass loading may fill through reLoadLayout.
        initView(view);
        preLooading();
        return view;
    }

    protected abstract void isLoadMeInfo();

    protected abstract String getFirstCarImageName();

    protected abstract String getImageUploadName();

    /**
     * 加载发布车时要用的信息
     */
    protected abstract void preLooading();

    /**
     * 请求网络之后的接口
     */
    protected void queryNetWorkPreLoadingSuccess() {
    }

    /**
     * 初始化用户信息
     */
    protected void userLoading() {
    }

    /**
     * Sets up the refresh header, the submit button, the word counter, the price watchers, the
     * user fields and the attribute list; it reads the current user from ZalneVoGlobal, so that
     * user object must be available here.
     */
    protected void initView(View view) {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mUserExperience = mEtExperience.getText().toString();
        // NoDoubleClickListener filters repeated taps; a logged-in user goes to the subclass
        // loadParams, otherwise a bus event asks for the login screen instead of submitting.
        mBtnSubmitEquipment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (ZalneVoGlobal.getInst().isLogin()) {
                    loadParams();
                } else {
                    FenrivoBus.getDefault().post("IntentExterClass", "loginForResultActivity");
                }
            }
        });
        // Places the cursor after any text already in the field, so typing continues at the end.
        if (!TextUtils.isEmpty(mEtExperience.getText().toString())) {
            mEtExperience.setSelection(mUserExperience.length());
        }
        // Worked example for the counter: with 20 characters already present the remaining count
        // is 120, whose text "120" is 3 characters long, so the colour span covers the first 3
        // characters of the formatted string.
        String countStr = getResources().getString(R.string.word, 140 - mUserExperience.length() + "", "140");
        SpannableString spanString = new SpannableString(countStr);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c2)), 0, Integer.toString(CONTENT_MAX_INPUT - mUserExperience.length()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWordCount.setText(spanString);
        //限制输入点的格式
        setPricePoint(mEtPrice);
        setPullToRefreshScrollViewListener();
        userLoading();

        if (!TextUtils.isEmpty(mEtPrice.getText().toString().trim())) {
            mRlComeInPrice.setVisibility(View.GONE);
        } else {
            mRlComeInPrice.setVisibility(View.GONE);
        }
        // Each price change calls isShowComeInPrice, and only when it returns true is the
        // after-tax price requested.
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isShowComeInPrice()) {
                    requestComeIntoPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBtnUploadPhoto.setOnClickListener(this);
        view.findViewById(R.id.rl_device_info).setOnClickListener(this);
        view.findViewById(R.id.rl_equipment_address).setOnClickListener(this);
        mEtExperience.addTextChangedListener(mWatcher);
        // The display name falls back to the mobile number when the user has no real name.
        mMobile = ZalneVoGlobal.getInst().getUser().getMobile();
        if (TextUtils.isEmpty(ZalneVoGlobal.getInst().getUser().getRealName())) {
            mRealName = mMobile;
        } else {
            mRealName = ZalneVoGlobal.getInst().getUser().getRealName();
        }
        mGender = ZalneVoGlobal.getInst().getUser().getGender();
        // Touching the scroll view hides the soft keyboard; returning false leaves the touch
        // unconsumed, so scrolling still happens.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PhoneInfo.hideSoftInputMode(getActivity());
                return false;
            }
        });
        listData = new ArrayList<>();
        // A row click only acts on date-type properties, parsing the stored value into a
        // two-element array and passing it to loadYear.
        itemAdapter = new PublishEditItemAdatper(getActivity(), listData, new PublishEditItemAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                EqProperty mData = listData.get(position);
                if (PublishUtil.isDateType(mData.getType())) {
                    int[] dates = PublishUtil.strToDate(mData.getValue());
                    boolean isName = PublishUtil.isMonthNeeded(mData.getType());

                    // When a month is needed, a zero second element means no full date was parsed,
                    // so the picker opens with no preset; otherwise it opens at both parsed
                    // values.
                    if (isName) {
                        if (dates[1] == 0) {
                            loadYear(position, isName, 0, 0);
                        } else {
                            loadYear(position, isName, dates[0], dates[1]);
                        }
                    } else {
                        // When no month is needed, a non-zero second element does not fit this
                        // type, so the picker opens with no preset; otherwise only the first value
                        // is preset and the second is 0.
                        if (dates[1] != 0) {
                            loadYear(position, isName, 0, 0);
                        } else {
                            loadYear(position, isName, dates[0], 0);
                        }
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(itemAdapter);
    }

    protected void setPullToRefreshScrollViewListener() {
    }

    /**
     * An empty list is ignored and the rows already shown stay as they are; otherwise the same
     * listData instance is refilled so that the adapter and the lookups by name see the new rows.
     */
    protected void reLoadLayout(List<EqProperty> lists){
        if (lists.size() == 0) {
            return;
        }

        mRecyclerView.removeAllViews();
        listData.clear();
        listData.addAll(lists);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Empty input leaves both the text and its colour unchanged; otherwise the text is set and
     * turned black to mark it as a chosen value.
     */
    protected void setInputText(TextView textView, String inputTxt) {
        if (TextUtils.isEmpty(inputTxt)) {
            return;
        }
        textView.setText(inputTxt);
        textView.setTextColor(getResources().getColor(R.color.black));
    }


    private boolean isShowComeInPrice() {
        mRlComeInPrice.setVisibility(View.GONE);
        return false;
    }

    /**
     * Recomputes the remaining-character label on every edit; the isAdded check keeps getResources
     * from being called once the fragment has been detached.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //获取editText的字符串
            String str_content = mEtExperience.getText().toString();

            if (isAdded()) {
                //显示字符数限制的TextView的文字
                String countStr = getResources().getString(R.string.word, CONTENT_MAX_INPUT - str_content.length() + "", "140");
                SpannableString spanString = new SpannableString(countStr);
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c2)), 0, Integer.toString(CONTENT_MAX_INPUT - str_content.length()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWordCount.setText(spanString);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Asks whether to retry: confirming triggers the SpringView refresh after 500 ms, while
     * cancelling finishes the host activity. The Handler binds to the looper of the calling
     * thread, so this must be called on a thread that has one, such as the main thread.
     */
    protected void retryDialog(String inputString) {
        MyTipDialog validDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        validDialog.setText(inputString, getString(R.string.ok), getString(R.string.cancel));
        validDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSpringView.callFresh();
                    }
                }, 500);
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
        validDialog.show();
    }

    /**
     * Brings map into line with images, shows the grid and uploads only the paths that are new.
     * With no images selected it just shows the grid and leaves map untouched.
     */
    protected void uploadImageList() {
        if (images == null || images.isEmpty()) {
            onShowGridViewPic();
            return;
        }

        List<String> imageLists = new ArrayList<>();
        if (map == null) {
            map = new SerializableMap<>();
        }

        if (map.getMap() == null) {
            map.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
        }

        // A path already in map is skipped, so a photo that was uploaded earlier, or a path listed
        // twice, is never uploaded again.
        for (int i = 0; i < images.size(); i++) {
            String imagePath = images.get(i);
            if (map.getMap().containsKey(imagePath)) {
                continue;
            }
            EquipmentPhotoEntity photo = new EquipmentPhotoEntity();
            photo.setmFlag(1);
            photo.setPhotoPath(images.get(i));
            map.getMap().put(images.get(i), photo);
            imageLists.add(imagePath);
        }

        // Stale keys are gathered first and removed afterwards, because removing from map while
        // iterating its key set would make the iterator throw ConcurrentModificationException.
        List<String> removeLists = new ArrayList<>();
        Iterator iterator = map.getMap().keySet().iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            if (images.contains(path)) {
                continue;
            }
            removeLists.add(path);
        }

        for (String path : removeLists) {
            // Lets the subclass drop the server-side image by its id before the local entry
            // disappears.
            removeImage(map.getMap().get(path).getImageId());
            map.getMap().remove(path);
        }
        // The grid is refreshed before the upload starts, so new photos show with flag 1 straight
        // away.
        onShowGridViewPic();

        if (imageLists.isEmpty()) {
            return;
        }

        upload(imageLists);
    }

    /**
     * Shows the progress wheel and wraps each path in an upload entity; the callback index picks
     * the outcome: 0 is a success, 1000 hides the wheel on the UI thread, and any other value is a
     * failure.
     */
    private void upload(List<String> images) {
        showProgressWheel();
        List<ImageToUploadEntity> misEntities = new ArrayList<>();
        for (String url : images) {
            ImageToUploadEntity entity = new ImageToUploadEntity(url);
            misEntities.add(entity);
        }
        ImageUploadUtil.getInst().upload(misEntities, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int index, int command, Object object) {
                // Stops handling callbacks once the host activity is gone or finishing, so no
                // views are touched after that.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (index == 0) {
                    uploadSuccess((ImageToUploadEntity) object);
                } else if (index == 1000) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressWheel();
                        }
                    });
                } else {
                    uploadFail((ImageToUploadEntity) object);
                }
            }
        });
    }

    /**
     * Records the returned URL as the image name and sets flag 2; a path already removed from map
     * is ignored, so late callbacks for deleted photos do nothing.
     */
    protected void uploadSuccess(ImageToUploadEntity file) {
        if (map == null || map.getMap() == null) {
            return;
        }
        if (map.getMap().containsKey(file.getPath())) {
            EquipmentPhotoEntity equipmentPhoto = map.getMap().get(file.getPath());
            equipmentPhoto.setImageName(file.getUrl());
            equipmentPhoto.setmFlag(2);
        }
    }

    /**
     * Sets flag 3 and recounts the failures; the recount is posted to the UI thread because
     * setFailCount changes views.
     */
    protected void uploadFail(ImageToUploadEntity file) {
        if (map == null || map.getMap() == null) {
            return;
        }
        if (map.getMap().containsKey(file.getPath())) {
            EquipmentPhotoEntity equipmentPhoto = map.getMap().get(file.getPath());
            equipmentPhoto.setmFlag(3);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setFailCount();
                }
            });
        }
    }

    // 统计上传失败的图片数量，并更新图片上方的上传状态提示
    protected void setFailCount() {
        // Counts the entries with flag 3, giving 0 when map or its inner map is null or empty.
        int count = 0;
        if (map == null || map.getMap() == null || map.getMap().isEmpty()) {
        } else {
            Iterator keys = map.getMap().keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (map.getMap().get(key).getmFlag() == 3) {
                    count++;
                }
            }
        }

        // For example, two failed photos show the show_upload_status text with the number 2 in
        // colour c2, while zero failures restore the hint with an empty text in colour c7.
        if (count != 0) {
            mUploadSituation.setText(getString(R.string.show_upload_status, count + ""));
            mUploadSituation.setTextColor(getResources().getColor(R.color.c2));
        } else {
            mUploadSituation.setHint(R.string.highest_one_words);
            mUploadSituation.setText(R.string.empty_string);
            mUploadSituation.setTextColor(getResources().getColor(R.color.c7));
        }
    }

    // 移除图片
    protected void removeImage(int imageId) {
    }

    /**
     * 显示图片网格
     */
    protected abstract void onShowGridViewPic();

    /**
     * Sends the trimmed price to the after-tax price API; status 0 shows mAfterTaxPrice in colour
     * c1, and any other status clears the display and logs the message.
     */
    protected void requestComeIntoPrice() {
        ZalneVoHttpClient.execute(new InfoApiFinalPrice(mEtPrice.getText().toString().trim()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    InfoApiFinalPrice.InfoApiFinalPriceReponse finalPriceReponse = (InfoApiFinalPrice.InfoApiFinalPriceReponse) response;
                    mTvComeInPriceDisplay.setTextColor(getResources().getColor(R.color.c1));
                    mTvComeInPriceDisplay.setText(finalPriceReponse.mAfterTaxPrice);
                } else {
                    mTvComeInPriceDisplay.setText("");
                    Log.w("lj", response.mMsg);
                }
            }
        });
    }

    protected void showProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
    }

    /**
     * 子类请求参数
     */
    protected abstract void loadParams();

    /**
     * Only a wheel that is GONE is shown, so a wheel set to INVISIBLE elsewhere stays hidden.
     */
    protected void showProgressWheel() {
        if (mProgressWheel.getVisibility() == View.GONE) {
            mProgressWheel.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressWheel() {
        if (mProgressWheel.getVisibility() == View.VISIBLE) {
            mProgressWheel.setVisibility(View.GONE);
        }
    }

    /**
     * Hook that opens the year picker for the row at the given position, preset with the given
     * values.
     */
    protected void loadYear(int position, boolean isName, int year, int name) {
    }

    /**
     * Checks the price after every edit, but the check is skipped while the text is empty or ends
     * with a dot, so "12." can be typed on the way to "12.5" without a warning.
     */
    protected void setPricePoint(final EditText ed) {
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String express = s.toString();

                if (TextUtils.isEmpty(express)) {
                    return;
                }
                if (express.endsWith(".")) {
                    return;
                }

                if (!isMeetPoint(express)) {
                    MyToast.showToast(getActivity(), R.string.error_point);
                    new EditTextShakeHelper(getActivity()).shake(mEtPrice);
                }
            }
        });
    }

    /**
     * The match is against the whole string: one or more digits, then optionally a dot and exactly
     * one digit. "12" and "12.5" pass, while "12.55", ".5" and "1,2" fail.
     */
    protected boolean isMeetPoint(String str) {
        Pattern p = Pattern.compile("^[\\d]+(\\.\\d)?");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * The position must lie inside listData; only that one row is redrawn.
     */
    protected void setValue(int position, String value) {
        listData.get(position).setValue(value);
        itemAdapter.notifyItemChanged(position);
    }

    /**
     * Returns the value of the first row whose name matches, or "" when PublishUtil rejects the
     * name or no row has it, so callers cannot tell a missing row from an empty value.
     */
    protected String getValueViaName(String name) {
        if (!PublishUtil.isCorrectName(name)) {
            return "";
        }
        for (EqProperty property : listData) {
            if (property.getName().equals(name)) {
                return property.getValue();
            }
        }
        return "";
    }

    /**
     * Reports only that a row with this name exists, whatever its value, and is false for a name
     * that PublishUtil rejects.
     */
    protected boolean hasValueViaName(String name) {
        if (!PublishUtil.isCorrectName(name)) {
            return false;
        }
        for (EqProperty property : listData) {
            if (property.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
