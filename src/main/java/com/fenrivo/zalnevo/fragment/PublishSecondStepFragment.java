/*
 * Collects, checks and submits one item listing: photos, brand, model, hours, province and city,
 * year and month, price, condition, usage, description and contact details. onCreateView reads the
 * category from its arguments, restores any saved draft into the fields, and then loads the
 * category's option lists, first from the local database and otherwise from the network. The wheel
 * dialogs copy picks from those lists into the mCurrent* fields. Photos join the gallery list at
 * once with only a path, gain an ImageEntity when their upload succeeds, and are removed if it
 * fails. submit checks every field, stores the form as the single local draft and posts it;
 * backDialog offers to keep or drop a draft on leaving.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.dialog.ProgressiveDialog;
import com.fenrivo.cehomesdk.uicomp.wheel.OnWheelChangedListener;
import com.fenrivo.cehomesdk.uicomp.wheel.WheelView;
import com.fenrivo.cehomesdk.util.EditTextUtil;
import com.fenrivo.cehomesdk.util.ImageUtils;
import fenrivo.sdk.utils.NetworkUtils;
import fenrivo.sdk.utils.PhoneInfo;
import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CameraActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.MechanicalPhotoViewActivity;
import com.fenrivo.zalnevo.activity.MyHomeActivity;
import com.fenrivo.zalnevo.activity.PhotoAlbumActivity;
import com.fenrivo.zalnevo.adapter.ApplicationWheelAdapter;
import com.fenrivo.zalnevo.adapter.BrandWheelAdapter;
import com.fenrivo.zalnevo.adapter.CityWheelAdapter;
import com.fenrivo.zalnevo.adapter.ConditionWheelAdapter;
import com.fenrivo.zalnevo.adapter.ModelWheelAdapter;
import com.fenrivo.zalnevo.adapter.ProvinceWheelAdapter;
import com.fenrivo.zalnevo.adapter.PublishGalleryAdapter;
import com.fenrivo.zalnevo.adapter.WheelAdapter;
import com.fenrivo.zalnevo.dao.PublishLocalInfo;
import com.fenrivo.zalnevo.dao.PublishMeta;
import com.fenrivo.zalnevo.model.ZalneVoGlobal;
import com.fenrivo.zalnevo.model.entity.CityEntity;
import com.fenrivo.zalnevo.model.entity.ImageEntity;
import com.fenrivo.zalnevo.model.entity.ProvinceEntity;
import com.fenrivo.zalnevo.model.entity.PublishApplicationEntity;
import com.fenrivo.zalnevo.model.entity.PublishConditionEntity;
import com.fenrivo.zalnevo.model.entity.PublishDictBrandEntity;
import com.fenrivo.zalnevo.model.entity.PublishDictModelEntity;
import com.fenrivo.zalnevo.model.entity.User;
import com.fenrivo.zalnevo.network.InfoApiPublish;
import com.fenrivo.zalnevo.network.InfoApiPublishMeta;
import com.fenrivo.zalnevo.network.UtilApiUploadImage;
import com.fenrivo.zalnevo.util.BaseDialog;
import com.fenrivo.zalnevo.util.ChooseDialog;
import com.fenrivo.zalnevo.util.DialogUtils;
import com.fenrivo.zalnevo.util.MyToast;
import com.fenrivo.zalnevo.util.TipDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title buttons, the form rows, the submit button and the photo
 * menu options, and onClick dispatches on the view id.
 */
public class PublishSecondStepFragment extends Fragment implements View.OnClickListener {
    private TextView mTitleBarTitle;
    private Button mTitleBarLeftBtn;
    private Button mTitleBarRightBtn;
    private Gallery mGallery;
    private PublishGalleryAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. An item holds only mImagePath while its upload is
     * pending, or an mImageEntity once uploaded or restored from a draft. Items are appended on
     * camera or album results and removed when their upload fails.
     */
    private List<PublishGalleryAdapter.ViewItem> mGalleryBitmapList;
    /**
     * Holds the indicator dots rebuilt by refreshIndicator, one more dot than there are gallery
     * items.
     */
    private LinearLayout mGalleryIndicator;
    private LayoutInflater mLayoutInflater;

    /**
     * These request codes tell the two results apart in onActivityResult. Album images are
     * compressed before upload and camera images are sent as they are.
     */
    private final static int CAMERA_REQUEST_CODE = 1;
    private final static int PHOTO_ALBUM_REQUEST_CODE = 2;
    /**
     * Content of the bottom dialog most recently inflated. Each show* method replaces it, and the
     * dialog is closed through DialogUtils, not through this view.
     */
    private View mMenuView;

    private RelativeLayout mRlSelectTime;
    private TextView mReleaseDate;

    private EditText mEtUserMobile;
    private EditText mEtUserName;
    private Button mBtnSubmit;

    private EditText mEtPrice;
    private EditText mEtHours;
    private EditText mEtDescription;

    /**
     * The mCurrent* entities are the current picks, and null means not chosen yet. The wheel
     * dialogs or the restored draft write them; submit, getLocalInfo and backDialog read them.
     */
    private PublishDictBrandEntity mCurrentBrandEntity;
    private TextView mTvBrandName;
    private PublishDictModelEntity mCurrentModelEntity;
    private TextView mTvModelName;
    private ProvinceEntity mCurrentProvinceEntity;
    private TextView mTvCity;
    private CityEntity mCurrentCityEntity;
    /**
     * Year and month joined by a dash, with the month zero-padded to two digits. It comes from the
     * time wheel or the draft, and empty or null means not chosen.
     */
    private String mCurrentBirthTime;
    private PublishConditionEntity mCurrentConditionEntity;
    private TextView mTvCondition;
    /**
     * Directory where compressImage writes the downscaled JPEG copies it uploads.
     */
    private String mUploadImagePath;
    private PublishApplicationEntity mCurrentApplicationEntity;
    private TextView mTvApplication;
    /**
     * Category from the arguments. A value of 0 means none was given, and loadLastSaveInfo may
     * then take the draft's category.
     */
    private int mCategoryId;
    private ProgressiveDialog mProgressiveDialog;
    /**
     * Option lists for the category. It stays null until loadMeta or queryNetWorkPublishMeta sets
     * it, and every option dialog returns without showing while it is null.
     */
    private PublishMeta mPublishMeta;
    private String mCategoryName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null, as when the arguments come from buildBundle. getInt
        // yields 0 when the key is missing.
        mCategoryId = getArguments().getInt("categoryId");
        mCategoryName = getArguments().getString("categoryName");
        // Public external storage folder used only as the output directory of compressImage.
        mUploadImagePath = Environment.getExternalStoragePublicDirectory("Fenrivo/zalnevo/upload_images").getAbsolutePath();
        View view = inflater.inflate(R.layout.fragment_publish_second_step, null);
        mLayoutInflater = LayoutInflater.from(getActivity());
        // mCategoryName must already be read here, because initView picks the title from it.
        initView(view);
        // The list and adapter must exist before loadLastSaveInfo, which appends the draft's
        // images to them.
        mGalleryBitmapList = new ArrayList<PublishGalleryAdapter.ViewItem>();
        mAdapter = new PublishGalleryAdapter(getActivity(), mGalleryBitmapList);
        mGallery.setAdapter(mAdapter);
        mProgressiveDialog = new ProgressiveDialog(getActivity());
        mProgressiveDialog.setMessage(R.string.dialog_loading_message);
        // The draft is restored before the option lists are loaded because it may replace
        // mCategoryId, and loadMeta queries by mCategoryId.
        loadLastSaveInfo();
        loadMeta();

        // Runs after the draft restore, so a logged-in user's mobile and real name overwrite the
        // draft's contact fields.
        User user = ZalneVoGlobal.getInst().getUser();
        if(user != null){
            mEtUserMobile.setText(user.getMobile());
            mEtUserName.setText(user.getRealName());
        }
        return view;
    }

    /**
     * Looks up every view and wires each tappable row, button and description label to onClick.
     */
    private void initView(View view) {
        mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
        if(!TextUtils.isEmpty(mCategoryName)){
            mTitleBarTitle.setText(mCategoryName);
        }else{
            mTitleBarTitle.setText(R.string.publish_type);
        }
        mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
        mTitleBarLeftBtn.setOnClickListener(this);
        mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
        // The right button shows only an icon background. onResume swaps that icon according to
        // the login state.
        mTitleBarRightBtn.setText("");
        mTitleBarRightBtn.setBackgroundResource(R.drawable.title_bar_reight_white_user_btn_selector);
        mTitleBarRightBtn.setOnClickListener(this);
        mGallery = (Gallery)view.findViewById(R.id.galley_pics);
        mGalleryIndicator = (LinearLayout) view.findViewById(R.id.gallery_indicator);
        mRlSelectTime = (RelativeLayout)view.findViewById(R.id.rl_select_time);
        mRlSelectTime.setOnClickListener(this);
        mReleaseDate = (TextView)view.findViewById(R.id.tv_release_date);
        mEtUserMobile = (EditText)view.findViewById(R.id.et_user_mobile);
        mEtUserName = (EditText)view.findViewById(R.id.et_user_name);
        mBtnSubmit = (Button)view.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        mEtPrice = (EditText)view.findViewById(R.id.et_price);
        mEtHours = (EditText)view.findViewById(R.id.et_hours);
        mEtDescription = (EditText)view.findViewById(R.id.et_description);
        view.findViewById(R.id.rl_select_brand).setOnClickListener(this);
        view.findViewById(R.id.rl_select_model).setOnClickListener(this);
        view.findViewById(R.id.rl_condition).setOnClickListener(this);
        view.findViewById(R.id.rl_application).setOnClickListener(this);
        view.findViewById(R.id.rl_select_city).setOnClickListener(this);
        // Each input field hides its hint while focused, through the shared listener.
        mEtHours.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());
        mEtPrice.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());
        mEtUserMobile.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());
        mEtUserName.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());
        mEtDescription.setOnFocusChangeListener(EditTextUtil.getHideHintOnFocusChangeListener());
        mTvBrandName = (TextView) view.findViewById(R.id.tv_brand_name);
        mTvModelName = (TextView) view.findViewById(R.id.tv_model_name);
        mTvCity = (TextView) view.findViewById(R.id.tv_city);
        mTvApplication = (TextView) view.findViewById(R.id.tv_application_name);
        mTvCondition = (TextView) view.findViewById(R.id.tv_condition);
        // Tapping either description label focuses the matching input and raises the keyboard, as
        // handled in onClick.
        view.findViewById(R.id.publish_use_time_describe).setOnClickListener(this);
        view.findViewById(R.id.publish_moneye_describe).setOnClickListener(this);
        setListener();
    }

    private void setListener() {
        // Keeps the indicator dots in step with the gallery item currently selected.
        mGallery.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refreshIndicator(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        mGallery.setOnItemClickListener(new Gallery.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list, or a position at or past the list size, counts as a request to
                // add photos. With 20 items already present only a toast is shown; otherwise the
                // camera or album menu opens.
                if(mGalleryBitmapList == null || mGalleryBitmapList.isEmpty() || position >= mGalleryBitmapList.size()){
                    if(mGalleryBitmapList.size()>=20){
                        MyToast.makeText(getActivity(),R.string.publish_max_image,Toast.LENGTH_SHORT).show();
                    }else{
                        showPortaitMenu();
                    }
                    return;
                }
                // Only uploaded items go to the viewer, so a position past the uploaded count
                // falls back to 0. For example, with 3 items of which 2 are uploaded, a tap at
                // position 2 gives a list of size 2 and shows index 0.
                List<ImageEntity> list = new ArrayList<ImageEntity>();
                for(PublishGalleryAdapter.ViewItem viewItem : mGalleryBitmapList){
                    if(viewItem.mImageEntity != null){
                        list.add(viewItem.mImageEntity);
                    }
                }
                if(position >= list.size()){
                    position = 0;
                }
                if(list.isEmpty()){
                    MyToast.makeText(getActivity(), R.string.not_updateload_success_image,Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(MechanicalPhotoViewActivity.buildIntent(getActivity(), list, position));
            }
        });
    }

    /**
     * Reads the cache on a worker thread. A fresh cached row sets mPublishMeta straight from that
     * thread and ends there. A stale row is deleted, and the network query is then posted to the
     * UI thread because it shows dialogs.
     */
    private void loadMeta() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PublishMeta meta = getDBCache(mCategoryId);
                if(meta != null){
                    // cached meta stays valid for 364 days
                    if(System.currentTimeMillis() - meta.getCreateTime() < 31449600000L){
                        mPublishMeta = meta;
                        return;
                    }else{
                        MainApp.getDaoSession().getPublishMetaDao().delete(meta);
                    }
                }
                // The fragment may have been detached while the database was read, so the network
                // query is skipped when no live activity remains.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        queryNetWorkPublishMeta();
                    }
                });

            }
        }).start();
    }

    /**
     * Restores the single saved draft held by ZalneVoGlobal into the fields. Each selection is
     * stored as a boxed list, and only its first entry is used. An empty or unparsable list leaves
     * that field unset.
     */
    private void loadLastSaveInfo() {
        // Takes the draft held in memory by ZalneVoGlobal, not the one stored in the database.
        PublishLocalInfo info = ZalneVoGlobal.getInst().getCurrentPublishLocalInfo();
        if(info == null){
            return;
        }
        // A draft of another category is not restored: its brand, model, condition and usage
        // belong to that category, not to the one chosen for this step.
        if(mCategoryId != 0 && info.getCategoryId() != mCategoryId){
            return;
        }
        // Restored images carry an ImageEntity and no path, so they count as already uploaded for
        // submit and the viewer.
        String imageListStr = info.getImageList();
        if(!TextUtils.isEmpty(imageListStr)){
            List<ImageEntity> list = ImageEntity.unBoxing(imageListStr);
            for(ImageEntity imageEntity : list){
                PublishGalleryAdapter.ViewItem item = new PublishGalleryAdapter.ViewItem();
                item.mImageEntity = imageEntity;
                mGalleryBitmapList.add(item);
            }
            mAdapter.notifyDataSetChanged();
            // Starts the indicator on the first dot, matching the gallery's first item.
            refreshIndicator(0);
        }

        // The draft's category is used only when the arguments carry none (0), so the category
        // chosen for this step matches the title set in initView.
        if(mCategoryId == 0){
            mCategoryId = info.getCategoryId();
            mCategoryName=info.getCategoryName();
        }

        String brandStr = info.getBrandList();
        if(!TextUtils.isEmpty(brandStr)){
            List<PublishDictBrandEntity> list = PublishDictBrandEntity.unBoxing(brandStr);
            if(!(list == null || list.isEmpty())){
                mCurrentBrandEntity = list.get(0);
                mTvBrandName.setText(mCurrentBrandEntity.getName());
                mTvBrandName.setTextColor(Color.BLACK);
            }
        }

        String modelStr = info.getModelList();
        if(!TextUtils.isEmpty(modelStr)){
            List<PublishDictModelEntity> list = PublishDictModelEntity.unBoxing(modelStr);
            if(!(list == null || list.isEmpty())){
                mCurrentModelEntity = list.get(0);
                mTvModelName.setText(mCurrentModelEntity.getName());
                mTvModelName.setTextColor(Color.BLACK);
            }
        }

        String hours = info.getHours();
        if(!TextUtils.isEmpty(hours)){
            mEtHours.setText(hours);
        }
        String provinceStr = info.getProvinceList();
        if(!TextUtils.isEmpty(provinceStr)){
            List<ProvinceEntity> list = ProvinceEntity.unBoxing(provinceStr);
            if(!(list == null || list.isEmpty())){
                mCurrentProvinceEntity = list.get(0);
                // The province name alone shows until the city step below appends its part.
                mTvCity.setText(mCurrentProvinceEntity.getName());
                mTvCity.setTextColor(Color.BLACK);
            }
        }
        String cityStr = info.getCityList();
        if(!TextUtils.isEmpty(cityStr)){
            List<CityEntity> list = CityEntity.unBoxing(cityStr);
            if(!(list == null || list.isEmpty())){
                mCurrentCityEntity = list.get(0);
                // Appends the city to the province text with a space between them.
                mTvCity.setText(mTvCity.getText()+" "+mCurrentCityEntity.getName());
            }
        }

        mCurrentBirthTime = info.getBirthTime();
        if(!TextUtils.isEmpty(mCurrentBirthTime)){
            mReleaseDate.setText(mCurrentBirthTime);
            mReleaseDate.setTextColor(Color.BLACK);
        }

        // Price, description, mobile and name are set even when the draft holds nothing, so the
        // field shows the draft's value as it is.
        mEtPrice.setText(info.getPrice());
        String conditionListStr = info.getConditionList();
        if(!TextUtils.isEmpty(conditionListStr)){
            List<PublishConditionEntity> list = PublishConditionEntity.unBoxing(conditionListStr);
            if(!(list == null || list.isEmpty())){
                mCurrentConditionEntity = list.get(0);
                mTvCondition.setText(mCurrentConditionEntity.getName());
                mTvCondition.setTextColor(Color.BLACK);
            }
        }
        String applicationListStr = info.getApplicationList();
        if(!TextUtils.isEmpty(applicationListStr)){
            List<PublishApplicationEntity> list = PublishApplicationEntity.unBoxing(applicationListStr);
            if(!(list == null || list.isEmpty())){
                mCurrentApplicationEntity = list.get(0);
                mTvApplication.setText(mCurrentApplicationEntity.getName());
                mTvApplication.setTextColor(Color.BLACK);
            }
        }

        mEtDescription.setText(info.getDescription());
        mEtUserMobile.setText(info.getMobile());
        mEtUserName.setText(info.getUserName());

    }

    /**
     * Builds a where clause with one bound parameter for the DAO's queryRaw and returns the first
     * matching row, or null when none matches.
     */
    private PublishMeta getDBCache(int categoryId) {
        StringBuffer sql = new StringBuffer();
        sql.append(" where ");
        sql.append("CategoryId");
        sql.append(" = ?");
        List<PublishMeta> list = MainApp.getDaoSession().getPublishMetaDao().queryRaw(sql.toString(),Integer.toString(categoryId));
        if(list == null || list.isEmpty()){
            return null;
        }
        return list.get(0);
    }

    /**
     * Shows the progress dialog and requests the option lists for mCategoryId. On success the
     * result becomes mPublishMeta and is cached with insertOrReplace, so a row with the same key
     * is overwritten. On failure a dialog offers a retry, which calls this method again, or closes
     * the activity.
     */
    private void queryNetWorkPublishMeta() {
        showProgressDialog();
        InfoApiPublishMeta api = new InfoApiPublishMeta(mCategoryId);
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                final PublishSecondStepFragment fragment = PublishSecondStepFragment.this;
                // The callback can arrive after the screen has closed, so nothing is touched then.
                if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
                    return;
                }
                fragment.hideProgressDialog();
                if (response.status == 0) {
                    InfoApiPublishMeta.InfoApiPublishMetaResponse r = (InfoApiPublishMeta.InfoApiPublishMetaResponse) response;
                    mPublishMeta = r.mPublishMeta;
                    MainApp.getDaoSession().getPublishMetaDao().insertOrReplace(mPublishMeta);
                } else {
                    Dialog dialog = new ChooseDialog.Builder(fragment.getActivity()).
                            setTitle(R.string.dialog_hint).setContent(response.msg).setPositiveBtn(R.string.again, new BaseDialog.BaseDialogClickListener.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            queryNetWorkPublishMeta();
                        }
                    }).setNegativeBtn(R.string.dialog_cancel, new BaseDialog.BaseDialogClickListener.OnCancelListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            fragment.getActivity().finish();
                        }
                    }).build();
                    // Not cancelable, so the user must choose either retry or leave; the form
                    // cannot run without option lists.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        });
        FenriVoRestClient.execute(api);
    }

    /**
     * Rebuilds the dots from scratch, one for each item plus one more, and highlights pos. For
     * example, with 3 items and pos 3 it draws four dots with the last one focused. An empty list
     * hides the indicator.
     */
    private void refreshIndicator(int pos){
        mGalleryIndicator.removeAllViews();
        if(mGalleryBitmapList == null || mGalleryBitmapList.isEmpty()){
            mGalleryIndicator.setVisibility(View.GONE);
            return;
        }
        mGalleryIndicator.setVisibility(View.VISIBLE);
        ImageView iv;
        for(int i=0;i<mGalleryBitmapList.size()+1;i++){
            iv = new ImageView(getActivity());
            if(i==pos){
                iv.setImageResource(R.drawable.page_indicator_focused);
            }else{
                iv.setImageResource(R.drawable.page_indicator_default);
            }
            mGalleryIndicator.addView(iv);
        }
    }

    /**
     * Bottom menu with camera, album and cancel options, each handled by onClick.
     */
    private void showPortaitMenu() {
        mMenuView = mLayoutInflater.inflate(R.layout.dialog_select_image, null);
        mMenuView.findViewById(R.id.tv_dialog_select_image_sel_camera).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_dialog_select_image_sel_photo).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_dialog_select_image_sel_cancel).setOnClickListener(this);
        DialogUtils.getInstance().displayDialog(getActivity(), mMenuView, Gravity.BOTTOM);
    }

    /**
     * Year and month picker. The years run from 1980 up to the current year, because maxYear is
     * the current year plus 1 and works as an exclusive bound. The wheel starts at 2011, index 31,
     * or at index 0 when 2011 is not in the list.
     */
    private void showTimeMenuDislog(){
        mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.wheel_view);
        final WheelView wheelView_two = (WheelView) mMenuView.findViewById(R.id.wheel_view_two);
        wheelView_two.setVisibility(View.VISIBLE);
        List<String> yearList = new ArrayList<String>();

        int defaultSelectIndex = 0;
        int maxYear = TimeUtils.getCurrentYear()+1;
        for(int i=1980;i<maxYear;i++){
            yearList.add(Integer.toString(i));
            if(i==2011){
                defaultSelectIndex = yearList.size()-1;
            }
        }
        List<String> monthList = new ArrayList<String>();
        for(int i=1;i<13;i++){
            String m = Integer.toString(i);
            // Pads single-digit months, so month 3 becomes 03 and the result always has two
            // digits.
            if(i<10){
                m = "0"+m;
            }
            monthList.add(m);
        }
        final WheelAdapter wheelAdapter = new WheelAdapter(getActivity(), yearList);
        wheelView.setViewAdapter(wheelAdapter);
        wheelView.setCurrentItem(defaultSelectIndex);

        final WheelAdapter monthAdapter = new WheelAdapter(getActivity(), monthList);
        wheelView_two.setViewAdapter(monthAdapter);


        mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
                // Joins the two wheel picks with a dash, in the same form as loadLastSaveInfo
                // restores.
                mCurrentBirthTime = new StringBuilder().append(wheelAdapter.getBean(wheelView.getCurrentItem())).append("-").append(monthAdapter.getBean(wheelView_two.getCurrentItem())).toString();
                mReleaseDate.setText(mCurrentBirthTime);
                mReleaseDate.setTextColor(Color.BLACK);
            }
        });
        mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
            }
        });
        DialogUtils.getInstance().displayDialog(getActivity(), mMenuView, Gravity.BOTTOM);
    }

    /**
     * Brand picker fed by the brand list of mPublishMeta. It returns quietly when that list is
     * missing or unboxes to nothing.
     */
    private void showBrandDialog(){
        if(mPublishMeta == null || mPublishMeta.getBrandList() == null){
            return;
        }
        List<PublishDictBrandEntity> list = PublishDictBrandEntity.unBoxing(mPublishMeta.getBrandList());
        if(list == null || list.isEmpty()){
            return;
        }
        mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.wheel_view);
        final BrandWheelAdapter adapter = new BrandWheelAdapter(getActivity(), list);
        wheelView.setViewAdapter(adapter);

        mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
                mCurrentBrandEntity = adapter.getBean(wheelView.getCurrentItem());
                mTvBrandName.setText(mCurrentBrandEntity.getName());
                mTvBrandName.setTextColor(Color.BLACK);
                // Models belong to a brand, so a new brand clears any model picked earlier and
                // resets its label.
                if(mCurrentModelEntity != null){
                    mCurrentModelEntity = null;
                    mTvModelName.setText(R.string.please_select);
                    mTvModelName.setTextColor(Color.BLACK);
                }
            }
        });
        mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
            }
        });
        DialogUtils.getInstance().displayDialog(getActivity(), mMenuView, Gravity.BOTTOM);
    }

    /**
     * Model picker. Its options come from the chosen brand's own model list, so a brand must be
     * picked first; otherwise a toast asks for one.
     */
    private void showModelDialog(){
        if(mPublishMeta == null || TextUtils.isEmpty(mPublishMeta.getBrandList())){
           return;
        }
        if(mCurrentBrandEntity == null){
            MyToast.makeText(getActivity(), R.string.publish_not_select_brand, Toast.LENGTH_SHORT).show();
            return;
        }
        List<PublishDictModelEntity> list = PublishDictModelEntity.unBoxing(mCurrentBrandEntity.getDictModelListStr());
        if(list == null || list.isEmpty()){
            return;
        }
        mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.wheel_view);
        final ModelWheelAdapter adapter = new ModelWheelAdapter(getActivity(), list);
        wheelView.setViewAdapter(adapter);

        mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
                mCurrentModelEntity = adapter.getBean(wheelView.getCurrentItem());
                mTvModelName.setText(mCurrentModelEntity.getName());
                mTvModelName.setTextColor(Color.BLACK);
            }
        });
        mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
            }
        });
        DialogUtils.getInstance().displayDialog(getActivity(), mMenuView, Gravity.BOTTOM);
    }

    /**
     * Condition picker fed by the condition list of mPublishMeta, with the same empty checks as
     * the other pickers.
     */
    private void showConditionDialog(){
        if(mPublishMeta == null || TextUtils.isEmpty(mPublishMeta.getPublishCondition())){
            return;
        }
        List<PublishConditionEntity> list = PublishConditionEntity.unBoxing(mPublishMeta.getPublishCondition());
        if(list == null || list.isEmpty()){
            return;
        }
        mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.wheel_view);
        final ConditionWheelAdapter adapter = new ConditionWheelAdapter(getActivity(), list);
        wheelView.setViewAdapter(adapter);

        mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
                mCurrentConditionEntity = adapter.getBean(wheelView.getCurrentItem());
                mTvCondition.setText(mCurrentConditionEntity.getName());
                mTvCondition.setTextColor(Color.BLACK);
            }
        });
        mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
            }
        });
        DialogUtils.getInstance().displayDialog(getActivity(), mMenuView, Gravity.BOTTOM);
    }

    /**
     * Usage picker fed by the application list of mPublishMeta, built in the same way as the
     * condition picker.
     */
    private void showApplicationDialog() {
        if(mPublishMeta == null || TextUtils.isEmpty(mPublishMeta.getPublishApplication())){
            return;
        }
        List<PublishApplicationEntity> list = PublishApplicationEntity.unBoxing(mPublishMeta.getPublishApplication());
        if(list == null || list.isEmpty()){
            return;
        }
        mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.wheel_view);
        final ApplicationWheelAdapter adapter = new ApplicationWheelAdapter(getActivity(), list);
        wheelView.setViewAdapter(adapter);

        mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
                mCurrentApplicationEntity = adapter.getBean(wheelView.getCurrentItem());
                mTvApplication.setText(mCurrentApplicationEntity.getName());
                mTvApplication.setTextColor(Color.BLACK);
            }
        });
        mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
            }
        });
        DialogUtils.getInstance().displayDialog(getActivity(), mMenuView, Gravity.BOTTOM);
    }

    /**
     * Two-wheel province and city picker. The second wheel starts with the first province's cities
     * and is rebuilt each time the province wheel changes.
     */
    private void showCityDialog(){
        if(mPublishMeta == null || TextUtils.isEmpty(mPublishMeta.getProvinceList())){
            return;
        }
        final List<ProvinceEntity> list = ProvinceEntity.unBoxing(mPublishMeta.getProvinceList());
        if(list == null || list.isEmpty()){
            return;
        }
        mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
        final WheelView wheelView = (WheelView) mMenuView.findViewById(R.id.wheel_view);
        final WheelView wheelView_two = (WheelView) mMenuView.findViewById(R.id.wheel_view_two);
        wheelView_two.setVisibility(View.VISIBLE);
        final ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(getActivity(), list);
        wheelView.setViewAdapter(adapter);
        CityWheelAdapter cityApapter = new CityWheelAdapter(getActivity(),CityEntity.unBoxing(list.get(0).getCity()));
        wheelView_two.setViewAdapter(cityApapter);

        wheelView.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue indexes the province list, so the city wheel always shows the cities of
                // the province now shown.
                List<CityEntity> cityList = CityEntity.unBoxing(list.get(newValue).getCity());
                CityWheelAdapter cityApapter = new CityWheelAdapter(getActivity(),cityList);
                wheelView_two.setViewAdapter(cityApapter);
            }
        });

        mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
                mCurrentProvinceEntity = adapter.getBean(wheelView.getCurrentItem());
                // Reads the adapter the city wheel holds at this moment, which the change listener
                // may have replaced since the dialog opened.
                mCurrentCityEntity = ((CityWheelAdapter)wheelView_two.getViewAdapter()).getBean(wheelView_two.getCurrentItem());
                mTvCity.setText(new StringBuilder().append(mCurrentProvinceEntity.getName()).append(" ").append(mCurrentCityEntity.getName()).toString());
                mTvCity.setTextColor(Color.BLACK);
            }
        });

        mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog(getActivity());
            }
        });
        DialogUtils.getInstance().displayDialog(getActivity(), mMenuView, Gravity.BOTTOM);
    }

    /**
     * Checks the fields in a fixed order, and the first one missing or invalid shows its toast and
     * stops the submit. It then saves the form as the single draft, shows progress and posts it.
     * Condition and usage are optional and are sent as 0 when not chosen.
     */
    public void submit(){
        if(mCurrentBrandEntity == null){
            MyToast.makeText(getActivity(), R.string.publish_submit_not_sel_brand, Toast.LENGTH_SHORT).show();
            return;
        }
        if(mCurrentModelEntity == null){
            MyToast.makeText(getActivity(), R.string.publish_submit_not_sel_model, Toast.LENGTH_SHORT).show();
            return;
        }
        String hours = mEtHours.getText().toString();
        if(TextUtils.isEmpty(hours)){
            MyToast.makeText(getActivity(), R.string.publish_submit_not_input_hours, Toast.LENGTH_SHORT).show();
            return;
        }
        if(mCurrentProvinceEntity == null){
            MyToast.makeText(getActivity(), R.string.publish_submit_mot_sel_province, Toast.LENGTH_SHORT).show();
            return;
        }
        if(mCurrentCityEntity == null){
            MyToast.makeText(getActivity(), R.string.publish_submit_mot_sel_city, Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mCurrentBirthTime)){
            MyToast.makeText(getActivity(), R.string.publish_submit_not_inpout_birth_time, Toast.LENGTH_SHORT).show();
            return;
        }
        String price = mEtPrice.getText().toString();
        if(TextUtils.isEmpty(price)){
            MyToast.makeText(getActivity(), R.string.publish_submit_not_inpout_price, Toast.LENGTH_SHORT).show();
            return;
        }
        float priceInt = 0;
        try{
            priceInt = Float.parseFloat(price);
        }catch(Exception e){
            MyToast.makeText(getActivity(),R.string.publish_submit_price_error,Toast.LENGTH_SHORT).show();
            return;
        }
        // The price must lie above 0 and at most 9999. It is then formatted to two decimals, so
        // 12.5 is sent as 12.50.
        if(priceInt<=0 || priceInt>9999){
            MyToast.makeText(getActivity(),R.string.publish_submit_price_error_input, Toast.LENGTH_SHORT).show();
            return;
        }
        DecimalFormat dcmFmt = new DecimalFormat("0.00");
        price = dcmFmt.format(priceInt);
        String userName = mEtUserName.getText().toString();
        if(TextUtils.isEmpty(userName)){
            MyToast.makeText(getActivity(), R.string.publish_submit_not_intput_user_name, Toast.LENGTH_SHORT).show();
            return;
        }
        String userMobile = mEtUserMobile.getText().toString();
        if(TextUtils.isEmpty(userMobile)){
            MyToast.makeText(getActivity(), R.string.publish_submit_not_intoput_user_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        // At least 5 gallery items are needed, and the loop below also rejects any item still
        // waiting for its upload.
        if(mGalleryBitmapList == null || mGalleryBitmapList.size()<5){
            MyToast.makeText(getActivity(),R.string.publish_submit_not_image, Toast.LENGTH_SHORT).show();
            return;
        }
        List<ImageEntity> imageList = new ArrayList<ImageEntity>();
        StringBuffer imageIds = null;
        for(PublishGalleryAdapter.ViewItem item : mGalleryBitmapList){
            if(item.mImageEntity == null){
                MyToast.makeText(getActivity(),R.string.publish_submit_image_not_all_upload, Toast.LENGTH_SHORT).show();
                return;
            }
            imageList.add(item.mImageEntity);
            // Builds a comma-separated id list with no trailing comma; ids 7, 9 and 12 give
            // 7,9,12.
            if(imageIds == null){
                imageIds = new StringBuffer();
            }else{
                imageIds.append(",");
            }
            imageIds.append(item.mImageEntity.getId());
        }
        String desc = mEtDescription.getText().toString();

        int conditionID = 0;
        if(mCurrentConditionEntity != null){
            conditionID = mCurrentConditionEntity.getId();
        }

        int applicationId = 0;
        if(mCurrentApplicationEntity != null){
            applicationId = mCurrentApplicationEntity.getId();
        }
        // Replaces any stored draft before posting, so the form is kept in the database if the
        // post fails; only success deletes it.
        PublishLocalInfo localInfo = getLocalInfo(imageList, hours, price, userName, userMobile, desc);
        MainApp.getDaoSession().getPublishLocalInfoDao().deleteAll();
        MainApp.getDaoSession().getPublishLocalInfoDao().insert(localInfo);
        showProgressDialog();
        InfoApiPublish api = new InfoApiPublish(mCategoryId,mCurrentBrandEntity.getId(),
                mCurrentModelEntity.getId(),hours,price,
                mCurrentProvinceEntity.getId(),mCurrentCityEntity.getId(),
                mCurrentBirthTime,userName,userMobile,imageList.get(0).getId(),
                localInfo.getDescription(),conditionID,applicationId,imageIds.toString());
        final PublishSecondStepFragment fragment = PublishSecondStepFragment.this;
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
                    return;
                }
                fragment.hideProgressDialog();
                if (response.status == 0) {
                    MainApp.getDaoSession().getPublishLocalInfoDao().deleteAll();
                    ZalneVoGlobal.getInst().setCurrentPublishLocalInfo(null);
                    MyToast.makeText(getActivity(),R.string.publish_submit_success,Toast.LENGTH_LONG).show();
                    // After success the home screen opens only for a logged-in user, and this
                    // activity finishes either way.
                    if(ZalneVoGlobal.getInst().isLogin()){
                        startActivity(MyHomeActivity.buildIntent(getActivity()));
                    }
                    getActivity().finish();
                }else{
                    MyToast.makeText(getActivity(),response.msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
        FenriVoRestClient.execute(api);
    }

    /**
     * Packs the form into a new PublishLocalInfo, boxing each picked entity into the string form
     * that loadLastSaveInfo unboxes. Unpicked entities leave their field unset. The name and
     * mobile are read again from their fields, and the title is refreshed from mCategoryName.
     */
    private PublishLocalInfo getLocalInfo(List<ImageEntity> imageList, String hours, String price, String userName,
                                          String userMobile, String desc) {
        PublishLocalInfo localInfo = new PublishLocalInfo();
        localInfo.setImageList(ImageEntity.boxing(imageList));

        localInfo.setCategoryId(mCategoryId);
        localInfo.setCategoryName(mCategoryName);
        if(!TextUtils.isEmpty(mCategoryName)){
            mTitleBarTitle.setText(mCategoryName);
        }
        if(mCurrentBrandEntity != null){
            localInfo.setBrandList(PublishDictBrandEntity.boxing(mCurrentBrandEntity));
        }
        if(mCurrentModelEntity != null){
            localInfo.setModelList(PublishDictModelEntity.boxing(mCurrentModelEntity));
        }
        localInfo.setHours(hours);
        if(mCurrentProvinceEntity != null){
            localInfo.setProvinceList(ProvinceEntity.boxing(mCurrentProvinceEntity));
        }
        if(mCurrentCityEntity != null){
            localInfo.setCityList(CityEntity.boxing(mCurrentCityEntity));
        }
        localInfo.setBirthTime(mCurrentBirthTime);
        localInfo.setPrice(price);

        if(mCurrentConditionEntity != null){
            localInfo.setConditionList(PublishConditionEntity.boxing(mCurrentConditionEntity));
        }
        if(mCurrentApplicationEntity != null){
            localInfo.setApplicationList(PublishApplicationEntity.boxing(mCurrentApplicationEntity));
        }

        localInfo.setDescription(desc);
        localInfo.setUserName(mEtUserName.getText().toString());
        localInfo.setMobile(mEtUserMobile.getText().toString());
        return localInfo;
    }

    /**
     * When anything has been entered, picked or added to the gallery, asks whether to keep a
     * draft. Saving replaces the stored draft and the in-memory one; not saving deletes both.
     * Either choice finishes the activity, and with nothing entered it finishes at once.
     */
    public void backDialog(){
        String hours = mEtHours.getText().toString();
        String price = mEtPrice.getText().toString();
        String userName = mEtUserName.getText().toString();
        String userMobile = mEtUserMobile.getText().toString();
        String description = mEtDescription.getText().toString();
        if(!TextUtils.isEmpty(hours) || !TextUtils.isEmpty(price) || !TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userMobile) || !TextUtils.isEmpty(description) ||
                mCurrentBrandEntity != null || mCurrentModelEntity != null || mCurrentProvinceEntity != null || mCurrentCityEntity != null || mCurrentConditionEntity != null ||
                mCurrentApplicationEntity != null || !(mGalleryBitmapList == null || mGalleryBitmapList.isEmpty())){
            // Only uploaded images go into the draft; items still pending have no ImageEntity to
            // store.
            List<ImageEntity> imageList = new ArrayList<ImageEntity>();
            for(PublishGalleryAdapter.ViewItem item : mGalleryBitmapList){
                if(item.mImageEntity != null){
                    imageList.add(item.mImageEntity);
                }
            }
            final PublishLocalInfo info = getLocalInfo(imageList, hours, price, userName, userMobile, description);
            Dialog dialog = new ChooseDialog.Builder(getActivity()).
                    setTitle(R.string.dialog_hint).setContent(R.string.publish_save_info_text).setPositiveBtn(R.string.dialog_save, new BaseDialog.BaseDialogClickListener.OnClickListener() {
                @Override
                public void onClick(BaseDialog dialog) {
                    dialog.dismiss();
                    MainApp.getDaoSession().getPublishLocalInfoDao().deleteAll();
                    MainApp.getDaoSession().getPublishLocalInfoDao().insert(info);
                    ZalneVoGlobal.getInst().setCurrentPublishLocalInfo(info);
                    MobclickAgent.onEvent(getActivity(), "PublisdetailSaveButton");
                    getActivity().finish();
                }
            }).setNegativeBtn(R.string.dialog_not_save, new BaseDialog.BaseDialogClickListener.OnCancelListener() {
                @Override
                public void onClick(BaseDialog dialog) {
                    dialog.dismiss();
                    MainApp.getDaoSession().getPublishLocalInfoDao().deleteAll();
                    ZalneVoGlobal.getInst().setCurrentPublishLocalInfo(null);
                    MobclickAgent.onEvent(getActivity(), "PublisdetailDeleButton");
                    getActivity().finish();
                }
            }).build();
            dialog.show();
        }else{
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_dialog_select_image_sel_camera:
                DialogUtils.getInstance().dismissDialog(getActivity());
                // Passes the room left under the limit of 20, so 3 when 17 items are present.
                startActivityForResult(CameraActivity.buildIntent(getActivity(), 20-mGalleryBitmapList.size()), CAMERA_REQUEST_CODE);
                break;
            case R.id.tv_dialog_select_image_sel_photo:
                DialogUtils.getInstance().dismissDialog(getActivity());
                startActivityForResult(PhotoAlbumActivity.buildIntent(getActivity(), 20-mGalleryBitmapList.size()), PHOTO_ALBUM_REQUEST_CODE);
                break;
            case R.id.tv_dialog_select_image_sel_cancel:
                DialogUtils.getInstance().dismissDialog(getActivity());
                break;
            case R.id.btn_submit:
                submit();
                // The analytics event is logged after submit returns, whether or not validation
                // passed.
                MobclickAgent.onEvent(getActivity(), "PublisdetailSubmitButton");
                break;
            case R.id.rl_select_brand:
                showBrandDialog();
                break;
            case R.id.rl_select_model:
                showModelDialog();
                break;
            case R.id.publish_use_time_describe:
                PhoneInfo.showSoftInputMode(mEtHours);
                break;
            case R.id.rl_select_city:
                showCityDialog();
                break;
            case R.id.rl_select_time:
                showTimeMenuDislog();
                break;
            case R.id.publish_moneye_describe:
                PhoneInfo.showSoftInputMode(mEtPrice);
                break;
            case R.id.rl_condition:
                showConditionDialog();
                break;
            case R.id.rl_application:
                showApplicationDialog();
                break;
            case R.id.title_bar_left_btn:
                backDialog();
                break;
            case R.id.title_bar_right_btn:
                // Opens the user's home screen when logged in, otherwise the login screen.
                if(ZalneVoGlobal.getInst().isLogin()){
                    startActivity(MyHomeActivity.buildIntent(getActivity()));
                }else{
                    startActivity(LoginActivity.buildIntent(getActivity()));
                }
                MobclickAgent.onEvent(getActivity(), "PublisdetailUserButton");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result carries no paths, so it is ignored for both request codes.
        if(data == null){
            return;
        }
        if(requestCode == CAMERA_REQUEST_CODE){
            if (resultCode == FragmentActivity.RESULT_OK) {
                ArrayList<String> paths = data.getStringArrayListExtra("imagePathList");
                if(paths == null || paths.isEmpty()){
                    return;
                }
                // The new paths are added as pending items before uploading, so they show at once.
                // The last one is selected and marked in the indicator.
                for(String path : paths){
                    PublishGalleryAdapter.ViewItem viewItem = new PublishGalleryAdapter.ViewItem();
                    viewItem.mImagePath = path;
                    mGalleryBitmapList.add(viewItem);
                }
                mAdapter.notifyDataSetChanged();
                mGallery.setSelection(mGalleryBitmapList.size() - 1);
                refreshIndicator(mGalleryBitmapList.size() - 1);
                sendImages(paths,false);
            }
        }else if(requestCode == PHOTO_ALBUM_REQUEST_CODE){
            if (resultCode == FragmentActivity.RESULT_OK) {
                ArrayList<String> paths = data.getStringArrayListExtra("imagePathList");
                if(paths == null || paths.isEmpty()){
                    return;
                }
                for(String path : paths){
                    PublishGalleryAdapter.ViewItem viewItem = new PublishGalleryAdapter.ViewItem();
                    viewItem.mImagePath = path;
                    mGalleryBitmapList.add(viewItem);
                }
                mAdapter.notifyDataSetChanged();
                mGallery.setSelection(mGalleryBitmapList.size()-1);
                refreshIndicator(mGalleryBitmapList.size()-1);
                // Album images are compressed (true), while camera images upload unchanged
                // (false).
                sendImages(paths,true);
            }
        }
    }

    /**
     * Compresses every file on a worker thread, falling back to the original file when compression
     * throws. It then starts the serial upload chain on the UI thread with a fail count of 0.
     * fileList and paths stay index-aligned.
     */
    private void sendImagesBySingle(final List<String> paths, final boolean isCompress){
        new Thread(new Runnable(){
            @Override
            public void run() {
                final List<File> fileList = new ArrayList<File>();
                File file;
                for (String path : paths) {
                    if (isCompress) {
                        try {
                            file = compressImage(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                            file = new File(path);
                        }
                    } else {
                        file = new File(path);
                    }
                    fileList.add(file);
                }
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                getActivity().runOnUiThread(new Runnable(){

                    @Override
                    public void run() {
                        sendImageNetWorkBySingle(fileList,paths,0);
                    }
                });
            }
        }).start();
    }

    /**
     * Picks the upload mode from the network type, as the comment inside notes. On wifi each path
     * gets its own thread to compress and upload it, and all of them share one counter array.
     */
    private void sendImages(final List<String> paths, final boolean isCompress){
        // parallel uploads on wifi only, otherwise one after another
        if(NetworkUtils.getNetworkType(getActivity()) != ConnectivityManager.TYPE_WIFI){
            sendImagesBySingle(paths,isCompress);
        }else{
            final SparseIntArray statusList = new SparseIntArray();
            for (final String path : paths) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File file = null;
                        if (isCompress) {
                            try {
                                file = compressImage(path);
                            } catch (Exception e) {
                                e.printStackTrace();
                                file = new File(path);
                            }
                        } else {
                            file = new File(path);
                        }
                        sendImgeNetWork(path, file, paths.size(), statusList);
                    }
                }).start();
            }
        }
    }

    /**
     * Uploads the head of the two aligned lists. When it finishes, it removes that head and calls
     * itself on the rest, carrying the fail count. A head file that is null or missing ends the
     * chain at that point.
     */
    private void sendImageNetWorkBySingle(final List<File> fileList, final List<String> paths, int failNumber){
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        final File currentFile = fileList.get(0);
        final String path = paths.get(0);
        if (currentFile == null || !currentFile.exists()) {
            return;
        }
        UtilApiUploadImage api = new UtilApiUploadImage(currentFile);
        final int finalNumber = failNumber;
        final PublishSecondStepFragment fragment = PublishSecondStepFragment.this;
        new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
                    return;
                }
                int newFailNumber = finalNumber;
                // Defaults to the list size, so the selection goes to the end when no pending item
                // matches or the upload failed.
                int selPos = fragment.mGalleryBitmapList.size();
                if (response.status == 0) {
                    UtilApiUploadImage.UtilApiUploadImageResponse r = (UtilApiUploadImage.UtilApiUploadImageResponse)response;
                    PublishGalleryAdapter.ViewItem item;
                    for (int i = 0; i < fragment.mGalleryBitmapList.size(); i++) {
                        item = fragment.mGalleryBitmapList.get(i);
                        // Fills only the first pending item with this path, so duplicate paths are
                        // filled one per upload, in order.
                        if (item.mImageEntity == null && item.mImagePath.equals(path)) {
                            item.mImageEntity = r.mImageEntity;
                            selPos = i;
                            break;
                        }
                    }
                } else {
                    PublishGalleryAdapter.ViewItem item;
                    for (int i = 0; i < fragment.mGalleryBitmapList.size(); i++) {
                        item = fragment.mGalleryBitmapList.get(i);
                        if (item.mImageEntity == null && item.mImagePath.equals(path)) {
                            fragment.mGalleryBitmapList.remove(i);
                            break;
                        }
                    }
                    newFailNumber++;
                }
                fragment.mAdapter.notifyDataSetChanged();
                fragment.mGallery.setSelection(selPos);
                fileList.remove(0);
                paths.remove(0);
                // The summary shows once the lists are empty. For example, with 3 files where the
                // second fails, the count is 1 after the third finishes and the tip reports 1.
                if(fileList.isEmpty() && newFailNumber>0){
                    fragment.showTipDialog(fragment.getString(R.string.upload_fail_msg,newFailNumber));
                }
                if(!fileList.isEmpty()){
                    fragment.sendImageNetWorkBySingle(fileList,paths,newFailNumber);
                }
            }
        });

        FenriVoRestClient.execute(api);
    }

    /**
     * Posts to the UI thread and uploads one file. On success it gives the returned entity to
     * every pending item with this path; on failure it removes pending items with this path. The
     * counters in statusList decide when the summary tip appears.
     */
    private void sendImgeNetWork(final String path, File file, final int threadNumber, final SparseIntArray statusList) {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        final File finalFile = file;
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run() {
                if (finalFile == null || !finalFile.exists()) {
                    return;
                }
                UtilApiUploadImage api = new UtilApiUploadImage(finalFile);
                final PublishSecondStepFragment fragment = PublishSecondStepFragment.this;
                new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {

                    @Override
                    public void OnRemoteApiFinish(FenriVoBasicResponse response) {
                        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
                            return;
                        }
                        // statusList keys: 3 = finished, 0 = succeeded, 1 = failed
                        statusList.put(3, statusList.get(3) + 1);
                        if (response.status == 0) {
                            statusList.put(0, statusList.get(0) + 1);
                            UtilApiUploadImage.UtilApiUploadImageResponse r = (UtilApiUploadImage.UtilApiUploadImageResponse) response;
                            for (int i = 0; i < fragment.mGalleryBitmapList.size(); i++) {
                                PublishGalleryAdapter.ViewItem item = fragment.mGalleryBitmapList.get(i);
                                if (item.mImageEntity == null && item.mImagePath.equals(path)) {
                                    item.mImageEntity = r.mImageEntity;
                                }
                            }
                        } else {
                            statusList.put(1, statusList.get(1) + 1);
                            for (int i = 0; i < fragment.mGalleryBitmapList.size(); i++) {
                                PublishGalleryAdapter.ViewItem item = fragment.mGalleryBitmapList.get(i);
                                if (item.mImageEntity == null && item.mImagePath.equals(path)) {
                                    fragment.mGalleryBitmapList.remove(i);
                                }
                            }
                        }
                        fragment.mAdapter.notifyDataSetChanged();
                        // The summary tip appears once the finished count reaches the number of
                        // paths and at least one upload failed. For example, with 4 paths and 1
                        // failure it shows on the fourth callback with a count of 1.
                        if (statusList.get(3) == threadNumber && statusList.get(1) > 0) {
                            fragment.showTipDialog(getString(R.string.upload_fail_msg, statusList.get(1)));
                        }
                    }
                });

                FenriVoRestClient.execute(api);
            }
        });
    }

    /**
     * Tip dialog with a single OK button, which can also be closed with back or an outside touch.
     */
    private void showTipDialog(String str){
        Dialog dialog = new TipDialog.Builder(getActivity()).setContent(
                str).setTitle(R.string.dialog_hint).setPositiveBtn(
                R.string.dialog_ok, new BaseDialog.BaseDialogClickListener.OnClickListener() {

                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * First decodes only the bounds to read the height, then sets the sample size to height / 600
     * using integer division. A result of 1 or less keeps the original file. For example, a height
     * of 2400 gives 4, and the image is decoded at a reduced size and saved as a JPEG named by the
     * current time in mUploadImagePath.
     */
    private File compressImage(String path) {
        File file;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int realheight = opts.outHeight;
        int scal = realheight / 600;
        if (scal <= 1) {
            file = new File(path);
        } else {
            opts.inSampleSize = scal;
            opts.inJustDecodeBounds = false;
            Bitmap pictureBitmap = BitmapFactory.decodeFile(path, opts);
            file = ImageUtils.saveBitmapByJpg(getActivity(), mUploadImagePath, System.currentTimeMillis() + ".jpg", pictureBitmap);
        }
        return file;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // The icon is set again on every resume so it matches the current login state after the
        // user returns from another screen.
        if(ZalneVoGlobal.getInst().isLogin()){
            mTitleBarRightBtn.setBackgroundResource(R.drawable.title_bar_reight_white_user_btn_login_selector);
        }else{
            mTitleBarRightBtn.setBackgroundResource(R.drawable.title_bar_reight_white_user_btn_selector);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * The progress helpers below do nothing before onCreateView has created the dialog.
     */
    public void setProgressDialogMessage(int messageResid) {
        if (this.mProgressiveDialog != null) {
            this.mProgressiveDialog.setMessage(messageResid);
        }
    }

    public void hideProgressDialog() {
        if (this.mProgressiveDialog != null) {
            this.mProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (this.mProgressiveDialog != null) {
            this.mProgressiveDialog.show();
        }
    }

    /**
     * Its keys must match the ones onCreateView reads; a missing category id reads as 0 there.
     */
    public static Bundle buildBundle(int categoryId ,String categoryName){
        Bundle bundle=new Bundle();
        bundle.putInt("categoryId", categoryId);
        bundle.putString("categoryName",categoryName);
        return bundle;
    }

}
