/*
 * Edits an existing used-equipment listing. It first fetches the listing's details by id, then
 * loads the category's picklist data (brands with their models, provinces with their cities,
 * conditions, applications), from a local database row younger than 364 days or else from the
 * network, and fills the form from both. The user changes fields through text boxes and
 * bottom-sheet wheel dialogs, and adds photos that start uploading as soon as they are picked, one
 * after another off Wi-Fi or all at once on Wi-Fi. submit validates the form, sends only the
 * photos the server has accepted, and finishes the activity with RESULT_OK on success. mDetail and
 * mPublishMeta must both be loaded before the selector dialogs do anything, and the gallery list
 * is shared by the adapter, the click handlers and the upload callbacks.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoBasicResponse.APIFinishCallback;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.crouton.Crouton;
import com.fenrivo.cehomesdk.uicomp.crouton.Style;
import com.fenrivo.cehomesdk.uicomp.dialog.ProgressiveDialog;
import com.fenrivo.cehomesdk.uicomp.wheel.OnWheelChangedListener;
import com.fenrivo.cehomesdk.uicomp.wheel.WheelView;
import com.fenrivo.cehomesdk.util.EditTextUtil;
import com.fenrivo.cehomesdk.util.ImageUtils;
import fenrivo.sdk.utils.NetworkUtils;
import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CameraActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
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
import com.fenrivo.zalnevo.dao.PublishMeta;
import com.fenrivo.zalnevo.dao.UsedEquipmentDetail;
import com.fenrivo.zalnevo.model.ZalneVoGlobal;
import com.fenrivo.zalnevo.model.entity.CityEntity;
import com.fenrivo.zalnevo.model.entity.ImageEntity;
import com.fenrivo.zalnevo.model.entity.ProvinceEntity;
import com.fenrivo.zalnevo.model.entity.PublishApplicationEntity;
import com.fenrivo.zalnevo.model.entity.PublishConditionEntity;
import com.fenrivo.zalnevo.model.entity.PublishDictBrandEntity;
import com.fenrivo.zalnevo.model.entity.PublishDictModelEntity;
import com.fenrivo.zalnevo.network.InfoApiPublishMeta;
import com.fenrivo.zalnevo.network.InfoApiPublishMeta.InfoApiPublishMetaResponse;
import com.fenrivo.zalnevo.network.InfoApiUsedEquipmentDetail;
import com.fenrivo.zalnevo.network.InfoApiUsedEquipmentDetail.InfoApiUsedEquipmentDetailResponse;
import com.fenrivo.zalnevo.network.UserApiUsedEquipmentEdit;
import com.fenrivo.zalnevo.network.UtilApiUploadImage;
import com.fenrivo.zalnevo.network.UtilApiUploadImage.UtilApiUploadImageResponse;
import com.fenrivo.zalnevo.util.BaseDialog;
import com.fenrivo.zalnevo.util.BaseDialog.BaseDialogClickListener;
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
 * 机械类编辑
 * 
 */
public class MechanicalEditFragment extends Fragment implements
		OnClickListener {

	/**
	 * Built from the host activity in onCreateView and used to inflate each bottom-sheet layout.
	 */
	private LayoutInflater mLayoutInflater;

	/**
	 * Holds the bottom sheet inflated last; every show...Dialog and showPortaitMenu replaces it
	 * before displaying, so its buttons always belong to the sheet on screen.
	 */
	private View mMenuView;

	private TextView mTitleBarTitle;

	private Button mTitleBarLeftBtn;

	private Button mTitleBarRightBtn;

	private Gallery mGallery;

	/**
	 * Backing list shared with mAdapter and with the upload callbacks. An item with only
	 * mImagePath is a local photo whose upload is pending; it gets mImageEntity once the server
	 * accepts it, or is removed if the upload fails. notifyDataSetChanged must follow every change
	 * to it.
	 */
	private List<PublishGalleryAdapter.ViewItem> mGalleryBitmapList;

	private PublishGalleryAdapter mAdapter;

	private static final int PUBLISH_MAX_IMAGE_NUM = 10;

	private LinearLayout mGalleryIndicator;

	private EditText mEtHours;

	private EditText mEtPrice;

	private RelativeLayout mRlSelectTime;

	private TextView mReleaseDate;

	private EditText mEtUserMobile;

	private EditText mEtUserName;

	private Button mBtnSubmit;

	private EditText mEtDescription;

	private TextView mTvBrandName;

	private TextView mTvModelName;

	private TextView mTvCity;

	/**
	 * Current picks for the selectors. onDataRead fills them from the loaded detail and the wheel
	 * dialogs overwrite them; submit refuses to send while brand, model, province or city is null.
	 */
	private PublishApplicationEntity mCurrentApplicationEntity;

	private PublishDictBrandEntity mCurrentBrandEntity;

	private PublishDictModelEntity mCurrentModelEntity;

	private ProvinceEntity mCurrentProvinceEntity;

	private CityEntity mCurrentCityEntity;

	/**
	 * Purchase date as sent to the server. The wheel dialog stores year-month-01, while onDataRead
	 * copies the detail's buy date unchanged.
	 */
	private String mCurrentBirthTime;

	private PublishConditionEntity mCurrentConditionEntity;

	private TextView mTvApplication;

	private TextView mTvCondition;

	/**
	 * Picklist data for the listing's category. It stays null until loadMeta or
	 * queryNetWorkPublishMeta sets it, and each selector dialog returns without showing while it
	 * is null.
	 */
	private PublishMeta mPublishMeta;

	private ProgressiveDialog mProgressiveDialog;

	/**
	 * Id of the listing being edited, read from the fragment arguments and used only for the
	 * detail query.
	 */
	private int mEquipmentId;

	/**
	 * Listing details from the server. onDataRead, queryNetWorkPublishMeta and submit read it, so
	 * none of them may run before queryMechanicalDetail succeeds.
	 */
	private UsedEquipmentDetail mDetail;

	/**
	 * Argument key shared by buildBundle and onCreateView.
	 */
	private static final String BUILD_PARAMETER_EQUIPMENTiD = "equipmentId";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires arguments made by buildBundle; without them getArguments returns null and this
		// line throws.
		mEquipmentId = getArguments().getInt(BUILD_PARAMETER_EQUIPMENTiD);
		// Folder in public external storage where compressImage writes downscaled copies before
		// upload.
		mUploadImagePath = Environment.getExternalStoragePublicDirectory(
				"Fenrivo/zalnevo/upload_images").getAbsolutePath();

		// Inflated without a parent, so the root view's layout params from the XML are not
		// applied.
		View view = inflater.inflate(R.layout.fragment_publish_second_step,
				null);

		mLayoutInflater = LayoutInflater.from(getActivity());

		initView(view);

		// The adapter wraps this very list instance, so later adds and removes appear after
		// notifyDataSetChanged without rebinding.
		mGalleryBitmapList = new ArrayList<PublishGalleryAdapter.ViewItem>();
		mAdapter = new PublishGalleryAdapter(getActivity(), mGalleryBitmapList);
		mGallery.setAdapter(mAdapter);

		// Created before queryMechanicalDetail runs, because the show and hide helpers do nothing
		// while this is null.
		mProgressiveDialog = new ProgressiveDialog(getActivity());
		mProgressiveDialog.setMessage(R.string.dialog_loading_message);

		// 先在本地找资源，没有再到网络请求
		queryMechanicalDetail();

		return view;

	}

	/**
	 * Finds every form view, sets the title, turns the right title button into an icon-only button
	 * and routes all tappable rows to onClick, then attaches the gallery listeners.
	 */
	private void initView(View view) {
		mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
		mTitleBarTitle.setText(R.string.edit);

		mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
		mTitleBarLeftBtn.setOnClickListener(this);

		mTitleBarRightBtn = (Button) view
				.findViewById(R.id.title_bar_right_btn);
		// The text is cleared so only the drawable background shows on this button.
		mTitleBarRightBtn.setText("");
		mTitleBarRightBtn
				.setBackgroundResource(R.drawable.title_bar_reight_white_user_btn_login_selector);
		mTitleBarRightBtn.setOnClickListener(this);

		mGallery = (Gallery) view.findViewById(R.id.galley_pics);
		mGalleryIndicator = (LinearLayout) view
				.findViewById(R.id.gallery_indicator);

		mRlSelectTime = (RelativeLayout) view.findViewById(R.id.rl_select_time);
		mRlSelectTime.setOnClickListener(this);

		mReleaseDate = (TextView) view.findViewById(R.id.tv_release_date);

		mEtUserMobile = (EditText) view.findViewById(R.id.et_user_mobile);
		mEtUserName = (EditText) view.findViewById(R.id.et_user_name);

		mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
		mBtnSubmit.setOnClickListener(this);
		mBtnSubmit.setText(R.string.publish_page_submit);

		mEtPrice = (EditText) view.findViewById(R.id.et_price);
		mEtHours = (EditText) view.findViewById(R.id.et_hours);
		mEtDescription = (EditText) view.findViewById(R.id.et_description);

		view.findViewById(R.id.rl_select_brand).setOnClickListener(this);
		view.findViewById(R.id.rl_select_model).setOnClickListener(this);
		view.findViewById(R.id.rl_condition).setOnClickListener(this);
		view.findViewById(R.id.rl_application).setOnClickListener(this);
		view.findViewById(R.id.rl_select_city).setOnClickListener(this);

		// Each input gets the same shared listener from EditTextUtil, applied on focus changes.
		mEtHours.setOnFocusChangeListener(EditTextUtil
				.getHideHintOnFocusChangeListener());
		mEtPrice.setOnFocusChangeListener(EditTextUtil
				.getHideHintOnFocusChangeListener());
		mEtUserMobile.setOnFocusChangeListener(EditTextUtil
				.getHideHintOnFocusChangeListener());
		mEtUserName.setOnFocusChangeListener(EditTextUtil
				.getHideHintOnFocusChangeListener());
		mEtDescription.setOnFocusChangeListener(EditTextUtil
				.getHideHintOnFocusChangeListener());

		mTvBrandName = (TextView) view.findViewById(R.id.tv_brand_name);
		mTvModelName = (TextView) view.findViewById(R.id.tv_model_name);
		mTvCity = (TextView) view.findViewById(R.id.tv_city);
		mTvApplication = (TextView) view.findViewById(R.id.tv_application_name);
		mTvCondition = (TextView) view.findViewById(R.id.tv_condition);

		setListener();

	}

	/**
	 * Wires the gallery: selection moves the page dots, and a tap on the slot past the last image
	 * opens the photo source menu.
	 */
	private void setListener() {

		mGallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Keeps the dot row in step with the image centred in the gallery.
				refreshIndicator(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		mGallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only positions at or past the end of the image list react. With 4 images, a tap
				// at position 4 opens the source menu and taps at 0 to 3 do nothing; with 10 or
				// more images a toast is shown instead.
				if (mGalleryBitmapList == null || mGalleryBitmapList.isEmpty()
						|| position >= mGalleryBitmapList.size()) {
					if (mGalleryBitmapList.size() >= 10) {
						MyToast.makeText(getActivity(),
								R.string.publish_max_image, Toast.LENGTH_SHORT)
								.show();
					} else {
						showPortaitMenu();
					}
				}
			}

		});

	}

	/** 两次查询 ，第一次查询机械详情，第二次查询相关的数据 */
	private void queryMechanicalDetail() {
		// The progress dialog shown here stays up through loadMeta when this call succeeds, and is
		// hidden only once the picklist data is ready or has failed.
		showProgressDialog();

		InfoApiUsedEquipmentDetail api = new InfoApiUsedEquipmentDetail(
				Integer.toString(mEquipmentId));
		new FenriVoHttpResponseHandler(api, new APIFinishCallback() {

			@Override
			public void OnRemoteApiFinish(FenriVoBasicResponse response) {
				// Callbacks can arrive after the user has left, so every response handler here
				// checks that the activity is still present and not finishing before touching
				// views.
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (response.status == 0) {
						InfoApiUsedEquipmentDetailResponse r = (InfoApiUsedEquipmentDetailResponse) response;
						mDetail = r.mUsedEquipmentDetail;
						// The progress dialog is left showing on purpose; loadMeta or the network
						// metadata call hides it.
						loadMeta();
					} else {
						hideProgressDialog();

						// On failure the server message is shown with a retry button that repeats
						// the whole detail query, and a cancel button that closes the activity.
						Dialog dialog = new ChooseDialog.Builder(getActivity())
								.setTitle(R.string.dialog_hint)
								.setContent(response.msg)
								.setPositiveBtn(R.string.again,
										new BaseDialogClickListener.OnClickListener() {

											@Override
											public void onClick(BaseDialog dialog) {
												dialog.dismiss();
												queryMechanicalDetail();
											}
										})
								.setNegativeBtn(R.string.dialog_cancel,
										new BaseDialogClickListener.OnCancelListener() {

											@Override
											public void onClick(BaseDialog dialog) {
												dialog.dismiss();
												getActivity().finish();
											}
										}).build();
						// Not cancelable, so the user must either retry or leave; the form cannot
						// be used without the details.
						dialog.setCancelable(false);
						dialog.show();
					}
				}
			}

		});
		FenriVoRestClient.execute(api);

	}

	/** 从数据库中加载meta数据 */
	private void loadMeta() {
		// The database read runs on a worker thread; every view update is posted back with
		// runOnUiThread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 查询数据库获取
				PublishMeta metaData = getDBCache(mDetail.getCategoryId());
				if (metaData != null) {
					// Maximum cache age of 364 days: 364 * 1000 * 24 * 3600 = 31,449,600,000 ms.
					// The 1000L makes the product a long; in int arithmetic it would overflow.
					long max = 364 * 1000L * 24 * 3600;
					if (System.currentTimeMillis() - metaData.getCreateTime() < max) {
						// Written on the worker thread and read by onDataRead only after
						// runOnUiThread has posted to the UI thread.
						mPublishMeta = metaData;
						if (getActivity() != null
								&& !getActivity().isFinishing()) {
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									hideProgressDialog();
									onDataRead();
								}
							});
						}
						return;
					} else {
						// A row that is too old is deleted, and control falls through to the
						// network request below.
						MainApp.getDaoSession().getPublishMetaDao()
								.delete(metaData);
					}
				}

				if (getActivity() != null && !getActivity().isFinishing()) {
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// false because the progress dialog from queryMechanicalDetail is
							// still showing.
							queryNetWorkPublishMeta(false);
						}
					});
				}

			}
		}).start();

	}

	/** 数据加载完成 */
	private void onDataRead() {
		// Requires mPublishMeta to be set, since the brand step reads its brand list.
		if (mDetail != null) {

			// 加载图片
			String imageListStr = mDetail.getImageList();
			if (!TextUtils.isEmpty(imageListStr)) {
				// Images already on the listing are added with their server entity and no local
				// path, so submit counts them as uploaded and the upload callbacks never match
				// them.
				List<ImageEntity> list = ImageEntity.unBoxing(imageListStr);
				for (ImageEntity imageEntity : list) {
					PublishGalleryAdapter.ViewItem item = new PublishGalleryAdapter.ViewItem();
					item.mImageEntity = imageEntity;
					mGalleryBitmapList.add(item);
				}
				mAdapter.notifyDataSetChanged();
				refreshIndicator(0);
			}

			// 加载品牌
			String brandStr = mDetail.getBrandName();
			// The brand is looked up by id in the picklist instead of being built from the detail,
			// because that entity carries the model list that showModelDialog reads.
			if (!TextUtils.isEmpty(brandStr) && mPublishMeta.getBrandList() != null) {
				List<PublishDictBrandEntity> list = PublishDictBrandEntity
						.unBoxing(mPublishMeta.getBrandList());
				for (PublishDictBrandEntity e : list) {
					if (e.getId() == mDetail.getBrandId()) {
						mCurrentBrandEntity = e;
						mTvBrandName.setText(mCurrentBrandEntity.getName());
						mTvBrandName.setTextColor(Color.BLACK);
						break;
					}
				}
			}

			// 加载model
			String modelStr = mDetail.getModelName();
			if (!TextUtils.isEmpty(modelStr)) {
				// Model, province, city, condition and application are rebuilt from the detail's
				// own id and name rather than looked up in the picklists.
				mCurrentModelEntity = new PublishDictModelEntity();
				mCurrentModelEntity.setId(mDetail.getModelId());
				mCurrentModelEntity.setName(mDetail.getModelName());
				mTvModelName.setText(mCurrentModelEntity.getName());
				mTvModelName.setTextColor(Color.BLACK);
			}

			// 加载工时
			String hours = Integer.toString(mDetail.getHours());
			if (!TextUtils.isEmpty(hours)) {
				mEtHours.setText(hours);
			}

			// 省份
			String provinceStr = mDetail.getProvinceName();
			if (!TextUtils.isEmpty(provinceStr)) {
				mCurrentProvinceEntity = new ProvinceEntity();
				mCurrentProvinceEntity.setId(mDetail.getProvinceId());
				mCurrentProvinceEntity.setName(mDetail.getProvinceName());
				mTvCity.setText(mCurrentProvinceEntity.getName());
				mTvCity.setTextColor(Color.BLACK);
			}

			// 城市城镇
			String cityStr = mDetail.getCityName();
			if (!TextUtils.isEmpty(cityStr)) {
				mCurrentCityEntity = new CityEntity();
				mCurrentCityEntity.setId(mDetail.getCityId());
				mCurrentCityEntity.setName(mDetail.getCityName());
				// The city is appended to the province text, giving "Province City"; with no
				// province name the text starts with whatever the field already held.
				mTvCity.setText(mTvCity.getText() + " "
						+ mCurrentCityEntity.getName());
			}

			// 年份
			mCurrentBirthTime = mDetail.getBuyDate();
			if (!TextUtils.isEmpty(mCurrentBirthTime)) {
				mReleaseDate.setText(mCurrentBirthTime);
				mReleaseDate.setTextColor(Color.BLACK);
			}

			// 价格
			mEtPrice.setText(mDetail.getPrice() + "");

			// 新旧
			String conditionListStr = mDetail.getConditionInfo();
			if (!TextUtils.isEmpty(conditionListStr)) {
				mCurrentConditionEntity = new PublishConditionEntity();
				mCurrentConditionEntity.setId(mDetail.getCondition());
				mCurrentConditionEntity.setName(mDetail.getConditionInfo());
				mTvCondition.setText(mCurrentConditionEntity.getName());
				mTvCondition.setTextColor(Color.BLACK);
			}

			// 用途
			String applicationListStr = mDetail.getApplicationName();
			if (!TextUtils.isEmpty(applicationListStr)) {
				mCurrentApplicationEntity = new PublishApplicationEntity();

				mCurrentApplicationEntity.setId(mDetail.getApplication());
				mCurrentApplicationEntity.setName(mDetail.getApplicationName());
				mTvApplication.setText(mCurrentApplicationEntity.getName());
				mTvApplication.setTextColor(Color.BLACK);
			}

			mEtDescription.setText(mDetail.getDesc());
			mEtUserMobile.setText(mDetail.getAgentMobile());
			mEtUserName.setText(mDetail.getAgentName());

		}

	}

	/**
	 * Looks up the cached picklist row for a category with a raw where clause bound to one
	 * argument, and returns the first match or null when none exists.
	 */
	private PublishMeta getDBCache(int categoryId) {
		StringBuffer whereCause = new StringBuffer();
		whereCause.append(" where ").append("CategoryId")
				.append(" = ?");
		List<PublishMeta> list = MainApp.getDaoSession().getPublishMetaDao()
				.queryRaw(whereCause.toString(), Integer.toString(categoryId) 
						 );
		return (list != null && !list.isEmpty()) ? list.get(0) : null;
	}

	/**
	 * Fetches the picklist data for the listing's category, stores it in the local database for
	 * later loads, then fills the form. isShowProgress is true only on retry, because the failure
	 * path hides the dialog.
	 */
	private void queryNetWorkPublishMeta(boolean isShowProgress) {
		if (isShowProgress) {
			showProgressDialog();
		}

		InfoApiPublishMeta api = new InfoApiPublishMeta(mDetail.getCategoryId());
		new FenriVoHttpResponseHandler(api, new APIFinishCallback() {

			@Override
			public void OnRemoteApiFinish(FenriVoBasicResponse response) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					hideProgressDialog();

					if (response.status == 0) {
						InfoApiPublishMetaResponse r = (InfoApiPublishMetaResponse) response;
						mPublishMeta = r.mPublishMeta;

						// insertOrReplace overwrites an existing row with the same key instead of
						// adding a duplicate.
						MainApp.getDaoSession().getPublishMetaDao()
								.insertOrReplace(mPublishMeta);

						onDataRead();
					} else {
						Dialog dialog = new ChooseDialog.Builder(getActivity())
								.setTitle(R.string.dialog_hint)
								.setContent(response.msg)
								.setPositiveBtn(R.string.again,
										new BaseDialogClickListener.OnClickListener() {

											@Override
											public void onClick(BaseDialog dialog) {
												dialog.dismiss();
												// true because the progress dialog was hidden when
												// this failure was handled.
												queryNetWorkPublishMeta(true);
											}
										})
								.setNegativeBtn(R.string.dialog_cancel,
										new BaseDialogClickListener.OnCancelListener() {

											@Override
											public void onClick(BaseDialog dialog) {
												dialog.dismiss();
												getActivity().finish();
											}
										}).build();
						dialog.setCancelable(false);
						dialog.show();
					}
				}

			}
		});
		FenriVoRestClient.execute(api);

	}

	/**
	 * Rebuilds the dot row from scratch, highlighting the dot at pos; it is hidden entirely when
	 * there are no images.
	 */
	private void refreshIndicator(int pos) {
		mGalleryIndicator.removeAllViews();

		if (mGalleryBitmapList == null || mGalleryBitmapList.isEmpty()) {
			mGalleryIndicator.setVisibility(View.GONE);
		} else {
			mGalleryIndicator.setVisibility(View.VISIBLE);

			// Adds one dot more than there are images; with 3 images it adds 4 dots, the last
			// matching the position the click handler treats as the add slot.
			for (int i = 0; i < mGalleryBitmapList.size() + 1; i++) {
				ImageView iv = new ImageView(getActivity());
				if (i == pos) {
					iv.setImageResource(R.drawable.page_indicator_focused);
				} else {
					iv.setImageResource(R.drawable.page_indicator_default);
				}
				mGalleryIndicator.addView(iv);
			}
		}
	}

	/**
	 * Shows the bottom sheet that asks for camera or album; its three buttons are handled in
	 * onClick.
	 */
	private void showPortaitMenu() {

		mMenuView = mLayoutInflater.inflate(R.layout.dialog_select_image, null);

		mMenuView.findViewById(R.id.tv_dialog_select_image_sel_camera)
				.setOnClickListener(this);
		mMenuView.findViewById(R.id.tv_dialog_select_image_sel_photo)
				.setOnClickListener(this);
		mMenuView.findViewById(R.id.tv_dialog_select_image_sel_cancel)
				.setOnClickListener(this);

		DialogUtils.getInstance().displayDialog(getActivity(), mMenuView,
				Gravity.BOTTOM);
	}

	/**
	 * Two-wheel year and month picker. Confirming sets the shown date and mCurrentBirthTime, and
	 * cancel leaves both unchanged.
	 */
	private void showTimeMenuDislog() {
		mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);

		final WheelView wheelView = (WheelView) mMenuView
				.findViewById(R.id.wheel_view);
		final WheelView wheelView_two = (WheelView) mMenuView
				.findViewById(R.id.wheel_view_two);
		wheelView_two.setVisibility(View.VISIBLE);

		List<String> yearList = new ArrayList<String>();
		// Years run from 1980 through the current year inclusive, because maxYear is one past it
		// and the bound is exclusive.
		for (int i = 1980, maxYear = TimeUtils.getCurrentYear() + 1; i < maxYear; i++) {
			yearList.add(Integer.toString(i));
		}
		List<String> monthList = new ArrayList<String>();
		for (int i = 1; i < 13; i++) {
			String m = Integer.toString(i);
			// Months are zero-padded to two digits, so 3 becomes "03".
			if (i < 10) {
				m = "0" + m;
			}
			monthList.add(m);
		}
		final WheelAdapter wheelAdapter = new WheelAdapter(getActivity(),
				yearList);
		wheelView.setViewAdapter(wheelAdapter);
		final WheelAdapter monthAdapter = new WheelAdapter(getActivity(),
				monthList);
		wheelView_two.setViewAdapter(monthAdapter);
		mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());

						// The text is built from the items under each wheel. Year item 1980 and
						// month item 3 show as "1980-03", and mCurrentBirthTime then becomes
						// "1980-03-01".
						mCurrentBirthTime = new StringBuilder().append(
								wheelAdapter.getBean(wheelView.getCurrentItem()))
								.append("-").append(monthAdapter
								.getBean(wheelView_two.getCurrentItem()))
								.toString();
						mReleaseDate.setText(mCurrentBirthTime);
						mReleaseDate.setTextColor(Color.BLACK);
						mCurrentBirthTime += "-01";

					}

				});
		mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
					}

				});
		DialogUtils.getInstance().displayDialog(getActivity(), mMenuView,
				Gravity.BOTTOM);

	}

	/**
	 * Brand picker fed from the picklist's brand list; it returns silently when that list is
	 * missing or empty.
	 */
	private void showBrandDialog() {
		if (mPublishMeta == null || mPublishMeta.getBrandList() == null) {
			return;
		}

		List<PublishDictBrandEntity> list = PublishDictBrandEntity
				.unBoxing(mPublishMeta.getBrandList());
		if (list == null || list.isEmpty()) {
			return;
		}

		mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
		final WheelView wheelView = (WheelView) mMenuView
				.findViewById(R.id.wheel_view);
		final BrandWheelAdapter adapter = new BrandWheelAdapter(getActivity(),
				list);
		wheelView.setViewAdapter(adapter);
		mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());

						mCurrentBrandEntity = adapter.getBean(wheelView
								.getCurrentItem());
						mTvBrandName.setText(mCurrentBrandEntity.getName());
						// Picking a brand clears the model, because models come from the chosen
						// brand's own list.
						mCurrentModelEntity = null;
						mTvModelName.setText(R.string.please_select);
						mTvBrandName.setTextColor(Color.BLACK);

					}
				});
		mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
					}
				});
		DialogUtils.getInstance().displayDialog(getActivity(), mMenuView,
				Gravity.BOTTOM);
	}

	/**
	 * Model picker. It needs picklist data and a chosen brand (a toast asks for the brand first),
	 * and lists only that brand's models.
	 */
	private void showModelDialog() {
		if (mPublishMeta == null
				|| TextUtils.isEmpty(mPublishMeta.getBrandList())) {
			return;
		}
		if (mCurrentBrandEntity == null) {
			MyToast.makeText(getActivity(), R.string.publish_not_select_brand,
					Toast.LENGTH_SHORT).show();
			return;
		}

		List<PublishDictModelEntity> list = PublishDictModelEntity
				.unBoxing(mCurrentBrandEntity.getDictModelListStr());
		if (list == null || list.isEmpty()) {
			return;
		}

		mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
		final WheelView wheelView = (WheelView) mMenuView
				.findViewById(R.id.wheel_view);
		final ModelWheelAdapter adapter = new ModelWheelAdapter(getActivity(),
				list);
		wheelView.setViewAdapter(adapter);
		mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
						mCurrentModelEntity = adapter.getBean(wheelView
								.getCurrentItem());
						mTvModelName.setText(mCurrentModelEntity.getName());
						mTvModelName.setTextColor(Color.BLACK);

					}
				});
		mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
					}
				});
		DialogUtils.getInstance().displayDialog(getActivity(), mMenuView,
				Gravity.BOTTOM);
	}

	/**
	 * Condition picker fed from the picklist's condition list; it returns silently when the list
	 * is missing or empty.
	 */
	private void showConditionDialog() {
		if (mPublishMeta == null
				|| TextUtils.isEmpty(mPublishMeta.getPublishCondition())) {
			return;
		}
		List<PublishConditionEntity> list = PublishConditionEntity
				.unBoxing(mPublishMeta.getPublishCondition());
		if (list == null || list.isEmpty()) {
			return;
		}
		mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
		final WheelView wheelView = (WheelView) mMenuView
				.findViewById(R.id.wheel_view);
		final ConditionWheelAdapter adapter = new ConditionWheelAdapter(
				getActivity(), list);
		wheelView.setViewAdapter(adapter);
		mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
						mCurrentConditionEntity = adapter.getBean(wheelView
								.getCurrentItem());
						mTvCondition.setText(mCurrentConditionEntity.getName());
						mTvCondition.setTextColor(Color.BLACK);

					}
				});
		mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
					}
				});
		DialogUtils.getInstance().displayDialog(getActivity(), mMenuView,
				Gravity.BOTTOM);

	}

	/**
	 * Application picker fed from the picklist's application list; it returns silently when the
	 * list is missing or empty.
	 */
	private void showApplicationDialog() {
		if (mPublishMeta == null
				|| TextUtils.isEmpty(mPublishMeta.getPublishApplication())) {
			return;
		}
		List<PublishApplicationEntity> list = PublishApplicationEntity
				.unBoxing(mPublishMeta.getPublishApplication());
		if (list == null || list.isEmpty()) {
			return;
		}
		mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
		final WheelView wheelView = (WheelView) mMenuView
				.findViewById(R.id.wheel_view);
		final ApplicationWheelAdapter adapter = new ApplicationWheelAdapter(
				getActivity(), list);
		wheelView.setViewAdapter(adapter);
		mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
						mCurrentApplicationEntity = adapter.getBean(wheelView
								.getCurrentItem());
						mTvApplication.setText(mCurrentApplicationEntity
								.getName());
						mTvApplication.setTextColor(Color.BLACK);

					}

				});
		mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
					}
				});
		DialogUtils.getInstance().displayDialog(getActivity(), mMenuView,
				Gravity.BOTTOM);
	}

	/**
	 * Province and city picker on two wheels; the city wheel is refilled whenever the province
	 * wheel changes.
	 */
	private void showCityDialog() {

		if (mPublishMeta == null
				|| TextUtils.isEmpty(mPublishMeta.getProvinceList())) {
			return;
		}

		final List<ProvinceEntity> list = ProvinceEntity.unBoxing(mPublishMeta
				.getProvinceList());
		if (list == null || list.isEmpty()) {
			return;
		}

		mMenuView = mLayoutInflater.inflate(R.layout.dialog_wheel, null);
		final WheelView wheelView = (WheelView) mMenuView
				.findViewById(R.id.wheel_view);

		final WheelView wheelView_two = (WheelView) mMenuView
				.findViewById(R.id.wheel_view_two);
		wheelView_two.setVisibility(View.VISIBLE);

		final ProvinceWheelAdapter adapter = new ProvinceWheelAdapter(
				getActivity(), list);
		wheelView.setViewAdapter(adapter);
		final CityWheelAdapter cityApapter = new CityWheelAdapter(
				getActivity(), CityEntity.unBoxing(list.get(0).getCity()));
		wheelView_two.setViewAdapter(cityApapter);
		// Each province change builds a new city adapter for that province and swaps it in.
		wheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				List<CityEntity> list1 = CityEntity.unBoxing(list.get(newValue)
						.getCity());
				CityWheelAdapter cityApapter = new CityWheelAdapter(
						getActivity(), list1);
				wheelView_two.setViewAdapter(cityApapter);
			}

		});

		mMenuView.findViewById(R.id.wheel_button_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
						mCurrentProvinceEntity = adapter.getBean(wheelView
								.getCurrentItem());
						// Reads the adapter currently set on the city wheel, not the first one
						// built above, which may have been replaced since.
						mCurrentCityEntity = ((CityWheelAdapter) wheelView_two
								.getViewAdapter()).getBean(wheelView_two
								.getCurrentItem());
						mTvCity.setText(mCurrentProvinceEntity.getName() + " "
								+ mCurrentCityEntity.getName());
						mTvCity.setTextColor(Color.BLACK);

					}

				});
		mMenuView.findViewById(R.id.wheel_button_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtils.getInstance().dismissDialog(getActivity());
					}
				});
		DialogUtils.getInstance().displayDialog(getActivity(), mMenuView,
				Gravity.BOTTOM);
	}

	/**
	 * Checks the fields in a fixed order and stops at the first problem with a toast: brand,
	 * model, hours, province, city, date, price, name, mobile, then images. Only then does it send
	 * the edit.
	 */
	public void submit() {

		if (mCurrentBrandEntity == null) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_not_sel_brand, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (mCurrentModelEntity == null) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_not_sel_model, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Hours are only checked for emptiness and are sent as the typed text.
		String hours = mEtHours.getText().toString();
		if (TextUtils.isEmpty(hours)) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_not_sel_model, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (mCurrentProvinceEntity == null) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_mot_sel_province,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (mCurrentCityEntity == null) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_mot_sel_city, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (TextUtils.isEmpty(mCurrentBirthTime)) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_not_inpout_birth_time,
					Toast.LENGTH_SHORT).show();
			return;
		}

		String price = mEtPrice.getText().toString();
		if (TextUtils.isEmpty(price)) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_not_inpout_price, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		float priceInt = 0;
		try {
			// A value that does not parse as a float shows the price error and stops.
			priceInt = Float.parseFloat(price);
		} catch (Exception e) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_price_error, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Accepted range is above 0 and at most 9999; for example 0 and 10000 are both rejected.
		if (priceInt <= 0 || priceInt > 9999) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_price_error_input,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The price is sent with two decimals, so "12.5" becomes "12.50".
		DecimalFormat dcmFmt = new DecimalFormat("0.00");
		price = dcmFmt.format(priceInt);

		String userName = mEtUserName.getText().toString();
		if (TextUtils.isEmpty(userName)) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_not_intput_user_name,
					Toast.LENGTH_SHORT).show();
			return;
		}

		String userMobile = mEtUserMobile.getText().toString();
		if (TextUtils.isEmpty(userMobile)) {
			MyToast.makeText(getActivity(),
					R.string.publish_submit_not_intoput_user_mobile,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// 不足5张不能提交
		if (mGalleryBitmapList == null || mGalleryBitmapList.size() < 5) {
			MyToast.makeText(getActivity(), R.string.publish_submit_not_image,
					Toast.LENGTH_SHORT).show();
			return;
		}

		List<ImageEntity> imageList = new ArrayList<ImageEntity>();
		StringBuffer imageIds = null;
		// Collects only uploaded images and joins their ids with commas; ids 11, 12 and 13 give
		// "11,12,13". Pending photos are left out.
		for (PublishGalleryAdapter.ViewItem item : mGalleryBitmapList) {
			if (item.mImageEntity != null) {
				imageList.add(item.mImageEntity);
				if (imageIds == null) {
					imageIds = new StringBuffer();
				} else {
					imageIds.append(",");
				}
				imageIds.append(item.mImageEntity.getId());
			}
		}

		// imageIds is non-null past this check, because it is created together with the first
		// added image.
		if (imageList == null || imageList.size() <= 0) {
			MyToast.makeText(getActivity(), R.string.publish_submit_not_image,
					Toast.LENGTH_SHORT).show();
			return;
		}

		String desc = mEtDescription.getText().toString();

		// Condition and usage are optional, as in publishing: 0 is sent when none is chosen.
		int conditionId = mCurrentConditionEntity == null ? 0 : mCurrentConditionEntity.getId();
		int applicationId = mCurrentApplicationEntity == null ? 0 : mCurrentApplicationEntity.getId();

		showProgressDialog();
		
		// The first uploaded image's id is sent on its own as well as inside the joined id list.
		UserApiUsedEquipmentEdit api = new UserApiUsedEquipmentEdit(
				mDetail.getEquipmentId(), mCurrentBrandEntity.getId(),
				mCurrentModelEntity.getId(), hours, price,
				mCurrentProvinceEntity.getId(), mCurrentCityEntity.getId(),
				mCurrentBirthTime, userName, userMobile,
				imageList.get(0).getId(), desc, conditionId,
				applicationId, imageIds.toString());
		new FenriVoHttpResponseHandler(api, new APIFinishCallback() {

			@Override
			public void OnRemoteApiFinish(FenriVoBasicResponse response) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					hideProgressDialog();
					if (response.status == 0) {
						// 发布成功的提醒
						Crouton.makeText(getActivity(),
								R.string.edit_submit_success, Style.ALERT)
								.show();

						// RESULT_OK tells the caller that the listing changed.
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					} else {
						MyToast.makeText(getActivity(), response.msg,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		FenriVoRestClient.execute(api);
	}

	@Override
	public void onClick(View v) {
		// Single click handler for the title bar, the form rows, the submit button and the photo
		// source sheet.
		int id = v.getId();
		switch (id) {
		case R.id.tv_dialog_select_image_sel_camera:
			DialogUtils.getInstance().dismissDialog(getActivity());
			// Both pickers are given 20 minus the current gallery count.
			startActivityForResult(
					CameraActivity.buildIntent(getActivity(),
							20 - mGalleryBitmapList.size()),
					CAMERA_REQUEST_CODE);
			break;
		case R.id.tv_dialog_select_image_sel_photo:
			DialogUtils.getInstance().dismissDialog(getActivity());
			startActivityForResult(PhotoAlbumActivity.buildIntent(
					getActivity(),
					20 - mGalleryBitmapList.size()),
					PHOTO_ALBUM_REQUEST_CODE);
			break;
		case R.id.tv_dialog_select_image_sel_cancel:
			DialogUtils.getInstance().dismissDialog(getActivity());
			break;
		case R.id.btn_submit:
			submit();
			// The analytics event is sent after every tap, whether or not submit passed
			// validation.
			MobclickAgent.onEvent(getActivity(), "EditSubmitButton");
			break;
		case R.id.rl_select_brand:
			showBrandDialog();
			break;
		case R.id.rl_select_model:
			showModelDialog();
			break;
		case R.id.rl_select_city:
			showCityDialog();
			break;
		case R.id.rl_select_time:
			showTimeMenuDislog();
			break;
		case R.id.rl_condition:
			showConditionDialog();
			break;
		case R.id.rl_application:
			showApplicationDialog();
			break;
		case R.id.title_bar_left_btn:
			getActivity().finish();
			break;
		case R.id.title_bar_right_btn:
			// The right title button opens the user's home page when logged in, otherwise the
			// login screen.
			if (ZalneVoGlobal.getInst().isLogin()) {
				startActivity(MyHomeActivity.buildIntent(getActivity()));
			} else {
				startActivity(LoginActivity.buildIntent(getActivity()));
			}
			MobclickAgent.onEvent(getActivity(), "EditUserButton");
			break;
		default:
			break;
		}
	}

	/**
	 * Request codes that onActivityResult uses to tell the camera result from the album result.
	 */
	private static final int CAMERA_REQUEST_CODE = 0x01, PHOTO_ALBUM_REQUEST_CODE = 0x02;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without data, such as a cancelled picker, is ignored.
		if (data == null) {
			return;
		}

		switch (requestCode) {
		case CAMERA_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				ArrayList<String> list = data
						.getStringArrayListExtra("imagePathList");

				if (list != null && !list.isEmpty()) {

					for (String path : list) {
						PublishGalleryAdapter.ViewItem item = new PublishGalleryAdapter.ViewItem();
						item.mImagePath = path;
						mGalleryBitmapList.add(item);
					}

					mAdapter.notifyDataSetChanged();
					// New photos are appended, and both the gallery and the dots jump to the last
					// one.
					mGallery.setSelection(mGalleryBitmapList.size() - 1);
					refreshIndicator(mGalleryBitmapList.size() - 1);

					// Camera photos are uploaded without compression.
					sendImages(list, false);
				}
			}
			break;
		case PHOTO_ALBUM_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				ArrayList<String> list = data
						.getStringArrayListExtra("imagePathList");

				if (list != null && !list.isEmpty()) {

					for (String path : list) {
						PublishGalleryAdapter.ViewItem item = new PublishGalleryAdapter.ViewItem();
						item.mImagePath = path;
						mGalleryBitmapList.add(item);
					}

					mAdapter.notifyDataSetChanged();
					mGallery.setSelection(mGalleryBitmapList.size() - 1);
					refreshIndicator(mGalleryBitmapList.size() - 1);

					// Album photos are compressed before upload.
					sendImages(list, true);
				}
			}
			break;
		}
	}

	private String mUploadImagePath;

	/**
	 * Returns the original file when the image is at most about 1199 px tall; otherwise it decodes
	 * a downsampled bitmap and saves it as a new JPEG under mUploadImagePath.
	 */
	private File compressImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The first decode reads only the dimensions, without allocating pixels.
		BitmapFactory.decodeFile(path, options);

		int realheight = options.outHeight;
		// Integer division by 600: a height of 1800 gives 3 and 1199 gives 1. A file that cannot
		// be read reports a height of 0, so it also stays as is.
		int scal = realheight / 600;

		File file = null;
		if (scal <= 1) {
			file = new File(path);
		} else {

			// BitmapFactory may round the sample size down to a power of two, so 3 can decode at
			// half size.
			options.inSampleSize = scal;
			options.inJustDecodeBounds = false;
			Bitmap pictureBitmap = BitmapFactory.decodeFile(path, options);
			file = ImageUtils.saveBitmapByJpg(getActivity(), mUploadImagePath,
					System.currentTimeMillis() + ".jpg", pictureBitmap);
		}
		return file;
	}

	/**
	 * Off-Wi-Fi path: compresses all files on a worker thread, then starts the one-at-a-time
	 * upload chain on the UI thread. A failed compression falls back to the original file.
	 */
	private void sendImagesBySingle(final List<String> paths,
			final boolean isCompress) {

		new Thread(new Runnable() {

			@Override
			public void run() {

				final List<File> fileList = new ArrayList<File>();
				for (String path : paths) {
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
					fileList.add(file);
				}

				if (getActivity() != null && !getActivity().isFinishing()) {
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The chain starts with a failure count of 0; fileList and paths stay
							// in step, index for index.
							sendImageNetWorkBySingle(fileList, paths, 0);
						}
					});
				}

			}
		}).start();

	}

	/**
	 * Uploads the head of fileList. When it answers, it updates the gallery, drops the head from
	 * both lists and calls itself for the next file, so uploads run strictly one after another.
	 */
	private void sendImageNetWorkBySingle(final List<File> fileList,
			final List<String> paths, final int failNumber) {

		if (getActivity() != null && !getActivity().isFinishing()) {

			final File currentFile = fileList.get(0);
			final String path = paths.get(0);

			// A missing head file ends the chain here, without uploading the remaining files and
			// without a tip.
			if (currentFile == null || !currentFile.exists()) {
				return;
			}
			
			UtilApiUploadImage api = new UtilApiUploadImage(currentFile);
			new FenriVoHttpResponseHandler(api, new APIFinishCallback() {

				@Override
				public void OnRemoteApiFinish(FenriVoBasicResponse response) {
					if (getActivity() != null && !getActivity().isFinishing()) {
						int newFailNumber = failNumber;
						// When no gallery item matches, the selection goes to the end of the list.
						int selPos = mGalleryBitmapList.size();
						if (response.status == 0) {
							UtilApiUploadImageResponse r = (UtilApiUploadImageResponse) response;

							for (int i = 0; i < mGalleryBitmapList.size(); i++) {
								PublishGalleryAdapter.ViewItem item = mGalleryBitmapList
										.get(i);
								// The first pending item with the same path takes the result;
								// items that already have an entity are skipped.
								if (item.mImageEntity == null
										&& item.mImagePath.equals(path)) {
									item.mImageEntity = r.mImageEntity;
									selPos = i;
									break;
								}
							}

						} else {

							for (int i = 0; i < mGalleryBitmapList.size(); i++) {
								PublishGalleryAdapter.ViewItem item = mGalleryBitmapList
										.get(i);
								if (item.mImageEntity == null
										&& item.mImagePath.equals(path)) {
									// A failed upload removes the photo from the gallery and adds
									// to the failure count.
									mGalleryBitmapList.remove(i);
									break;
								}
							}

							newFailNumber++;

						}

						mAdapter.notifyDataSetChanged();
						mGallery.setSelection(selPos);

						// paths is the list handed in from onActivityResult, so removing the head
						// here changes that list too.
						fileList.remove(0);
						paths.remove(0);
						if (fileList.isEmpty()) {
							// The failure tip is shown once, after the last file; with 5 files and
							// 2 failures it reports 2.
							if (newFailNumber > 0) {
								showTipDialog(getString(R.string.upload_fail_msg, newFailNumber));
							}
						}
						if (fileList != null && !fileList.isEmpty()) {
							sendImageNetWorkBySingle(fileList, paths,
									newFailNumber);
						}

					}

				}
			});
			
			FenriVoRestClient.execute(api);
		}
	}

	/**
	 * Chooses the upload strategy: one chain of sequential uploads when the network type is not
	 * Wi-Fi (including no network), or one worker thread per photo on Wi-Fi.
	 */
	private void sendImages(final List<String> paths, final boolean isCompress) {

		if (NetworkUtils.getNetworkType(getActivity()) != ConnectivityManager.TYPE_WIFI) {

			sendImagesBySingle(paths, isCompress);

		} else {

			// Counters shared by every upload in this batch; the comment in the callback gives the
			// key meanings.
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

						// The batch size is passed along so each callback can tell when it is the
						// last to finish.
						sendImgeNetWork(path, file, paths.size(), statusList);

					}
				}).start();

			}

		}
	}

	/**
	 * Starts one upload on the UI thread. Its callback records the result in the shared counters,
	 * marks or removes the matching gallery items, and shows the failure tip when the finished
	 * count reaches threadNumber.
	 */
	private void sendImgeNetWork(final String path, final File file,
			final int threadNumber, final SparseIntArray statusList) {

		if (getActivity() != null && !getActivity().isFinishing()) {
			// Posting to the UI thread means the counters and the gallery list are only ever
			// touched from that thread.
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (file == null || !file.exists()) {
						return;
					}
					
					UtilApiUploadImage api = new UtilApiUploadImage(file);
					new FenriVoHttpResponseHandler(api, new APIFinishCallback() {

						@Override
						public void OnRemoteApiFinish(FenriVoBasicResponse response) {
							if (getActivity() != null
									&& !getActivity().isFinishing()) {
								// key 3: finished count, 0: succeeded, 1: failed
								statusList.put(3, statusList.get(3) + 1);

								if (response.status == 0) {
									statusList.put(0, statusList.get(0) + 1);

									UtilApiUploadImageResponse r = (UtilApiUploadImageResponse) response;

									// Unlike the sequential path, the loop has no break, so every
									// pending item with this path takes the entity.
									for (int i = 0; i < mGalleryBitmapList
											.size(); i++) {
										PublishGalleryAdapter.ViewItem item = mGalleryBitmapList
												.get(i);
										if (item.mImageEntity == null
												&& item.mImagePath
														.equals(path)) {
											item.mImageEntity = r.mImageEntity;
										}
									}

								} else {
									statusList.put(1, statusList.get(1) + 1);

									for (int i = 0; i < mGalleryBitmapList
											.size(); i++) {
										PublishGalleryAdapter.ViewItem item = mGalleryBitmapList
												.get(i);
										if (item.mImageEntity == null
												&& item.mImagePath
														.equals(path)) {
											mGalleryBitmapList.remove(i);
										}
									}
								}

								mAdapter.notifyDataSetChanged();

								// With 3 photos and 1 failure, the third response brings the
								// finished count to 3 and the tip reports 1.
								if (statusList.get(3) == threadNumber) {
									if (statusList.get(1) > 0) {
										showTipDialog(getString(R.string.upload_fail_msg, statusList
												.get(1)));
									}
								}
							}

						}
					});
					
					FenriVoRestClient.execute(api);
				}

			});

		}
	}

	/**
	 * Shows a message with a single OK button; it can be dismissed by back or by touching outside.
	 */
	private void showTipDialog(String str) {
		Dialog dialog = new TipDialog.Builder(getActivity())
				.setContent(str)
				.setTitle(R.string.dialog_hint)
				.setPositiveBtn(R.string.dialog_ok,
						new BaseDialogClickListener.OnClickListener() {

							@Override
							public void onClick(BaseDialog dialog) {
								dialog.dismiss();
							}
						}).build();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing for analytics, keyed by the simple class name and closed again in onPause.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		 
	}

	/**
	 * The helpers below do nothing until onCreateView has created the dialog.
	 */
	public void setProgressDialogMessage(int messageResid) {
		if (mProgressiveDialog != null) {
			mProgressiveDialog.setMessage(messageResid);
		}
	}

	public void hideProgressDialog() {
		if (mProgressiveDialog != null) {
			mProgressiveDialog.dismiss();
		}
	}

	public void showProgressDialog() {
		if (mProgressiveDialog != null) {
			mProgressiveDialog.show();
		}
	}
	
	/**
	 * Builds the arguments onCreateView requires, keyed by the same constant it reads.
	 */
	public static Bundle buildBundle(int equipmentId) {
		Bundle bundle = new Bundle();
		bundle.putInt(BUILD_PARAMETER_EQUIPMENTiD, equipmentId);
		return bundle;
	}

}
