/*
 * Shows the detail page for one used machine, identified by the equipmentId argument, and fills a
 * photo gallery and labelled text rows from a UsedEquipmentDetail. On creation a background thread
 * reads any cached row from the local database. A cached row under one hour old is shown as it is;
 * otherwise the pull-to-refresh view is triggered, and its listener fetches the record from the
 * server, writes it back over the cached row and redraws. mUsedEquipmentDetail, set on each
 * non-null read, is shared by the call, share and favourite actions, which are all dispatched from
 * one onClick switch. A dismissible advert banner is read from local storage and stays hidden for
 * fourteen days after the user closes it.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.imageloader.core.ImageLoader;
import com.fenrivo.cehomesdk.imageloader.core.assist.FailReason;
import com.fenrivo.cehomesdk.imageloader.core.listener.ImageLoadingListener;
import com.fenrivo.cehomesdk.uicomp.dialog.ProgressiveDialog;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshBase;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshScrollView;
import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.MechanicalPhotoViewActivity;
import com.fenrivo.zalnevo.adapter.MechanicalDetailGalleryAdapter;
import com.fenrivo.zalnevo.dao.AdvInfo;
import com.fenrivo.zalnevo.dao.UsedEquipmentDetail;
import com.fenrivo.zalnevo.model.ZalneVoGlobal;
import com.fenrivo.zalnevo.model.entity.ImageEntity;
import com.fenrivo.zalnevo.network.InfoApiUsedEquipmentDetail;
import com.fenrivo.zalnevo.network.InfoApiUsedEquipmentDetail.InfoApiUsedEquipmentDetailResponse;
import com.fenrivo.zalnevo.network.UserApiFavorEquipment;
import com.fenrivo.zalnevo.network.UserApiUnFavorite;
import com.fenrivo.zalnevo.util.DialogUtils;
import com.fenrivo.zalnevo.util.IntentUtils;
import com.fenrivo.zalnevo.util.MyToast;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 机械详情
 */
public class MechanicalDetailFragment extends Fragment implements OnClickListener{

	/*设备Id**/
	private int mEquipmentId;
	/**标题栏中间的文本**/
	private TextView mTitleBarTitle;
	/**标题栏左边的按钮**/
	private Button mTitleBarLeftBtn;
	/**
	 * Right title-bar button; like the layout around it, a tap on it opens the share sheet.
	 */
	private Button mTitleBarRightBtn;
	private RelativeLayout mTitleBarRightLayout;
	/**下拉刷新ScrollView**/
	private PullToRefreshScrollView mPullToRefreshScrollView;
	/**
	 * Horizontal image strip fed by MechanicalDetailGalleryAdapter; its selection drives the dot
	 * row in mGalleryIndicator, and a tap opens the photo viewer.
	 */
	private Gallery mGallery;
	/**
	 * Holds one dot ImageView per image, removed and re-created by refreshIndicator on each
	 * selection.
	 */
	private LinearLayout mGalleryIndicator;

	/**进度对话框**/
	private ProgressiveDialog mProgressiveDialog;
	/**
	 * Runs call(), which dials the agent number only after it passes the digits-only check.
	 */
	private Button mBtnCall;
	private TextView mTvName;
	private TextView mTvCustomerType;
	private TextView mTvPrice;
	private TextView mTvHourNum;
	private TextView mTvCreateDate;
	private TextView mTvCity;
	private TextView mTvApplationName;
	private TextView mTvOriginalCity;
	private TextView mTvCert;
	private TextView mTvInvoice;
	private TextView mTvRepack;
	private TextView mTvOutDate;
	private TextView mTvBuyDate;
	private TextView mTvStatus;
	private TextView mTvSn;
	private TextView mTvRepair;
	private TextView mTvCondition;
	private TextView mTvDesc;
	/**
	 * Shows the agent name and the agent mobile together through a single format string.
	 */
	private TextView mTvAgentInfo;

	private MechanicalDetailGalleryAdapter madapter;
	/**
	 * Images of the detail now on screen; while this is null the indicator stays hidden and
	 * gallery taps do nothing.
	 */
	private List<ImageEntity> mImageList;
	/**收藏图片 **/
	private ImageView mIvBtnFavor;
	/**
	 * Sold stamp, shown with a zoom animation one second after a detail whose sold flag is 1 is
	 * drawn.
	 */
	private ImageView mIvSold;

	/**
	 * Last non-null detail passed to onDataRead; the call, share and favourite actions all read
	 * from it, and it is null until the first read arrives.
	 */
	private UsedEquipmentDetail mUsedEquipmentDetail;

	/**
	 * Starts false on every new fragment, so the first tap on the favourite icon always sends a
	 * favour request; each successful request flips this flag and the icon image.
	 */
	private boolean isFavorSuccess; // 是否收藏成功
	/**
	 * Advert banner; it stays hidden until its image finishes loading in initAdvInfo, and closeAdv
	 * hides it again.
	 */
	private RelativeLayout mAdvLayout;
	private ImageButton mIbAdvCloseBtn;
	private ImageView mAdvImage;
	/**
	 * Default shared preferences, which hold the advLastCloseTime timestamp that suppresses the
	 * advert.
	 */
	private SharedPreferences mSP = null;
	/**
	 * Local primary key of the cached detail row, or 0 when none was found; queryNetWorkData
	 * copies it onto the fetched record so that insertOrReplace overwrites that row instead of
	 * adding another.
	 */
	private long mOldId;
	
	/**
	 * Builds the page in a fixed order. initView must bind the views before loadData starts,
	 * because loadData's UI-thread callback writes into them, and the indicator starts hidden
	 * because no image list exists yet.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mechanical_detail, null);
		mSP = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		// A missing argument reads as 0, which is rejected, so callers must pass a nonzero id
		// through buildBundle.
		mEquipmentId = getArguments().getInt("equipmentId", 0);
		if (mEquipmentId == 0)
			throw new IllegalArgumentException();
		
		initView(view);
		loadData();
		// mImageList is still null here, so this call only clears and hides the dot row.
		refreshIndicator(0);
		
		// The dialog is created after loadData has started; the show and hide helpers check for
		// null, so a call made before this point does nothing.
		mProgressiveDialog = new ProgressiveDialog(getActivity());
		mProgressiveDialog.setMessage(R.string.dialog_loading_message);
		
		// Reads local advert data on the UI thread; see initAdvInfo for the fourteen-day
		// suppression.
		initAdvInfo();
		return view;
	}

	/**
	 * 显示售出动画
	 */
	private void showSoldIcon() {
		// The stamp appears 1000 ms after the detail is drawn; the check inside skips it if the
		// activity is gone or finishing by then.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(getActivity() != null && !getActivity().isFinishing()){
					mIvSold.startAnimation(AnimationUtils.loadAnimation(
							getActivity(), R.anim.sold_zoom_anim));
					mIvSold.setVisibility(View.VISIBLE);
				}
				
			}
		}, 1000);
	}



	/**
	 * 隐藏售出标志
	 */
	private void hideSoldIcon() {
		// Called for every drawn detail whose sold flag is not 1, so a refresh that clears the
		// flag removes a stamp shown earlier.
		mIvSold.setVisibility(View.GONE);
	}

	private void initView(View view) {
		mPullToRefreshScrollView = (PullToRefreshScrollView)view.findViewById(R.id.pull_to_refresh_sv);
		// Only a pull from the top starts a refresh; the refresh listener in setListener then
		// calls queryNetWorkData.
		mPullToRefreshScrollView.setMode(com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
		
		mTitleBarTitle = (TextView)view.findViewById(R.id.title_bar_title);
		mTitleBarTitle.setText(R.string.mechanical_detail_page_title);
		
		mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
		mTitleBarLeftBtn.setOnClickListener(this);

		// The right layout and the right button both reach the same share case in onClick.
		mTitleBarRightLayout = (RelativeLayout) view.findViewById(R.id.title_bar_right_layout);
		mTitleBarRightLayout.setOnClickListener(this);
		
		mGallery = (Gallery) view.findViewById(R.id.galley_pics);
		mGalleryIndicator = (LinearLayout) view.findViewById(R.id.gallery_indicator);
		
		mBtnCall = (Button) view.findViewById(R.id.btn_call);
		mBtnCall.setOnClickListener(this);
		
		mTvName = (TextView) view.findViewById(R.id.tv_name);
		mTvCustomerType = (TextView) view.findViewById(R.id.tv_customer_type);
		mTvPrice = (TextView) view.findViewById(R.id.tv_price);
		mTvHourNum = (TextView) view.findViewById(R.id.tv_hour_number);
		mTvCreateDate = (TextView) view.findViewById(R.id.tv_create_date);
		mTvCity = (TextView) view.findViewById(R.id.tv_city);
		mTvApplationName = (TextView) view.findViewById(R.id.tv_applation_name);
		mTvOriginalCity = (TextView) view.findViewById(R.id.tv_original_city);
		mTvCert = (TextView) view.findViewById(R.id.tv_cert);
		mTvInvoice = (TextView) view.findViewById(R.id.tv_invoice);
		mTvRepack = (TextView) view.findViewById(R.id.tv_repack);
		mTvOutDate = (TextView) view.findViewById(R.id.tv_out_date);
		mTvBuyDate = (TextView) view.findViewById(R.id.tv_buy_date);
		mTvStatus = (TextView) view.findViewById(R.id.tv_status);
		mTvSn = (TextView) view.findViewById(R.id.tv_sn);
		mTvRepair = (TextView) view.findViewById(R.id.tv_repair);
		mTvCondition = (TextView) view.findViewById(R.id.tv_condition);
		mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
		mTvAgentInfo = (TextView) view.findViewById(R.id.tv_agent_info);
		mIvBtnFavor = (ImageView) view.findViewById(R.id.iv_btn_favor);
		mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
		mTitleBarRightBtn.setOnClickListener(this);
		mIvBtnFavor.setOnClickListener(this);
		mIvSold = (ImageView) view.findViewById(R.id.iv_sold);
		// Must run after mGallery and mPullToRefreshScrollView are bound, because it attaches
		// listeners to both.
		setListener();
		
		mAdvLayout = (RelativeLayout) view.findViewById(R.id.rl_adv_layout);
		mAdvImage = (ImageView) view.findViewById(R.id.iv_adv_image);
		mIbAdvCloseBtn = (ImageButton) view.findViewById(R.id.ib_adv_close_btn);
		mIbAdvCloseBtn.setOnClickListener(this);
	}
	
	/**
	 * Draws one detail into every field. mIsNetData is true for server results and for a fresh
	 * cache hit, and then a running pull-to-refresh is ended. A null detail leaves the page as it
	 * was. The method returns at once when the activity is gone, because getActivity() is
	 * dereferenced throughout.
	 */
	private void onDataRead(UsedEquipmentDetail usedEquipmentDetail, boolean mIsNetData){
		if(getActivity() == null || getActivity().isFinishing())
			return;

		if(mIsNetData && mPullToRefreshScrollView.isRefreshing())
			mPullToRefreshScrollView.onRefreshComplete();
		
		if(usedEquipmentDetail != null){
			/*显示收藏按钮*/
			mIvBtnFavor.setVisibility(View.VISIBLE);
			mUsedEquipmentDetail = usedEquipmentDetail;
			/* 画廊图片**/
			mImageList = ImageEntity.unBoxing(usedEquipmentDetail.getImageList());
			// A new adapter on each read replaces the gallery contents; refreshIndicator rebuilds
			// the dot row from the new mImageList on the next selection event.
			madapter = new MechanicalDetailGalleryAdapter(getActivity(), mImageList);
			mGallery.setAdapter(madapter);
			/* 机械名称**/
			mTvName.setText(usedEquipmentDetail.getBrandShortName() + usedEquipmentDetail.getModelName());
			/* 客户类型**/
			setCustomerType(usedEquipmentDetail.getUserGroupId());
			/* 在售价格**/
			Double price = usedEquipmentDetail.getPrice();
			// A null price and a zero price both show the no-price text; the null test must come
			// first, because comparing a null Double with 0 unboxes it and throws.
			if(price == null || price == 0)
				mTvPrice.setText(getActivity().getString(R.string.item_mechanical_money_format_not_price,
						getString(R.string.not_price)));
			else
				mTvPrice.setText(getActivity().getString(R.string.mechanical_detail_price_format, usedEquipmentDetail.getPrice()));
			/* 小时数量**/
			if(usedEquipmentDetail.getHours() == 0)
				mTvHourNum.setText(getActivity().getString(R.string.mechanical_list_hour_num_format_by_unknown, 
						getString(R.string.unknown)));
			else
				mTvHourNum.setText(getActivity().getString(R.string.mechanical_detail_hour_num_format, usedEquipmentDetail.getHours()));
			/* 刊登日期**/
			if(usedEquipmentDetail.getUpdated() == 0)
				mTvCreateDate.setText(getActivity().getString(R.string.mechanical_detail_create_date_format, 
						getString(R.string.list_empty_date)));
			else
				mTvCreateDate.setText(getActivity().getString(R.string.mechanical_detail_create_date_format, 
						TimeUtils.getFormatTime(usedEquipmentDetail.getUpdated() * 1000L, "yyyy-MM-dd")));
			/* 城市**/
			mTvCity.setText(getActivity().getString(R.string.mechanical_detail_city_format, 
					usedEquipmentDetail.getProvinceName() + usedEquipmentDetail.getCityName()));
			/* 应用名称**/
			mTvApplationName.setText(getActivity().getString(R.string.mechanical_detail_applation_name, usedEquipmentDetail.getApplicationName()));
			/* 原户籍城市**/
			mTvOriginalCity.setText(getActivity().getString(R.string.mechanical_detail_original_city, usedEquipmentDetail.getOriginInfo()));
			/** 证书**/
			mTvCert.setText(getActivity().getString(R.string.mechanical_detail_cert_format,  usedEquipmentDetail.getCertInfo()));
			/**发票**/
			mTvInvoice.setText(getActivity().getString(R.string.mechanical_detail_invoice_format, usedEquipmentDetail.getInvoiceInfo()));
			/*再包装**/
			mTvRepack.setText(getActivity().getString(R.string.mechanical_detail_repack_format, usedEquipmentDetail.getRepackName()));
			/*出厂日期**/
			mTvOutDate.setText(getActivity().getString(R.string.mechanical_detail_out_date, usedEquipmentDetail.getOutDate()));
			/*购买日期**/
			mTvBuyDate.setText(getActivity().getString(R.string.mechanical_detail_buy_date, usedEquipmentDetail.getBuyDate()));
			/*转让状态**/
			mTvStatus.setText(getActivity().getString(R.string.mechanical_detail_status, usedEquipmentDetail.getStatusName()));
			/*序列号**/
			if(TextUtils.isEmpty(usedEquipmentDetail.getSn()) || "null".equals(usedEquipmentDetail.getSn()))
				mTvSn.setText(getActivity().getString(R.string.mechanical_detail_sn, getActivity().getString(R.string.no)));
			else
				mTvSn.setText(getActivity().getString(R.string.mechanical_detail_sn, usedEquipmentDetail.getSn()));
			/*维修记录**/
			mTvRepair.setText(getActivity().getString(R.string.mechanical_detail_repair, usedEquipmentDetail.getRepairInfo()));
			/*机械状况**/
			mTvCondition.setText(getActivity().getString(R.string.mechanical_detail_condition, usedEquipmentDetail.getConditionInfo()));
			/*机械描述**/
			if(TextUtils.isEmpty(usedEquipmentDetail.getDesc()) || "null".equals(usedEquipmentDetail.getDesc()))
				mTvDesc.setText(getActivity().getString(R.string.mechanical_detail_desc, getActivity().getString(R.string.no)));
			else
				mTvDesc.setText(getActivity().getString(R.string.mechanical_detail_desc, usedEquipmentDetail.getDesc()));
			/*代理商联系方式**/
			mTvAgentInfo.setText(getActivity().getString(R.string.mechanical_detail_agent_info, usedEquipmentDetail.getAgentName(), usedEquipmentDetail.getAgentMobile()));
			/*是否已售 1-已售出*/
			if(usedEquipmentDetail.getSold() == 1){
				/*显示售出标志*/
				showSoldIcon();
			}else{
				/*隐藏售出标志*/
				hideSoldIcon();
			}
		}
	}
	
	/**
	 * Attaches the gallery and pull-to-refresh listeners. The refresh listener is the only path in
	 * this class to queryNetWorkData, so both a manual pull and the automatic setRefreshing in
	 * loadData depend on it to fetch.
	 */
	private void setListener(){
		mGallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the selected position, which becomes the highlighted dot.
				refreshIndicator(arg2);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		mGallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps made before any detail has loaded, or on an empty image list, are ignored.
				if (mImageList == null || mImageList.isEmpty())
					return;
				// Passes the whole image list and the tapped position to the photo viewer.
				startActivity(MechanicalPhotoViewActivity.buildIntent(getActivity(), mImageList, position));
			}
		});
		mPullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				queryNetWorkData();
			}
		});
	}
	
	/**
	 * 刷新Gallery图片饼
	 * @param pos
	 */
	private void refreshIndicator(int pos){
		// Every dot is removed and re-created on each call; for 4 images and pos 2 the row becomes
		// default, default, focused, default. A pos outside 0 to size-1 highlights no dot.
		mGalleryIndicator.removeAllViews();
		if (mImageList == null || mImageList.isEmpty()){
			mGalleryIndicator.setVisibility(View.GONE);
			return;
		}
		mGalleryIndicator.setVisibility(View.VISIBLE);
		for (int i = 0; i < mImageList.size(); i++) {
			ImageView iv = new ImageView(getActivity());
			if (i == pos) {
				iv.setImageResource(R.drawable.page_indicator_focused);
			} else {
				iv.setImageResource(R.drawable.page_indicator_default);
			}
			mGalleryIndicator.addView(iv);
		}
	}
	
	/**
	 * Reads the cached detail for mEquipmentId off the UI thread, then decides on the UI thread
	 * whether to show it and whether to fetch from the server.
	 */
	private void loadData(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Builds the raw clause " where EquipmentId = ?", and the id is bound as a string
				// argument instead of being concatenated into the clause.
				StringBuffer buffer = new StringBuffer();
				buffer.append(" where ");
				buffer.append("EquipmentId");
				buffer.append(" = ?");
				final List<UsedEquipmentDetail> list = MainApp
						.getDaoSession()
						.getUsedEquipmentDetailDao()
						.queryRaw(buffer.toString(),
								Integer.toString(mEquipmentId));
				
				// The fragment may have been detached while the query ran; without this check,
				// getActivity() below would be null.
				if(getActivity() == null || getActivity().isFinishing())
	    			return;
				
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						// With no cached row the flag stays true, so a first visit always fetches
						// from the server.
						boolean isAutoRefresh = true;
						if (list != null && !list.isEmpty()) {
							mOldId = list.get(0).getId();
							// A row younger than 60 * 60 * 1000 = 3,600,000 ms skips the refresh.
							// A row created 30 minutes ago is shown and passed as if it came from
							// the network; one created 2 hours ago is shown and then refreshed.
							isAutoRefresh = ( System.currentTimeMillis() - list.get(0).getCreateTime() ) < (60 * 60 * 1000) ? false : true;
								onDataRead(list.get(0), !isAutoRefresh);
						}
						
						if(isAutoRefresh){
							// Starts the refresh 500 ms later through the pull-to-refresh view, so
							// the spinner shows and the listener set in setListener performs the
							// fetch.
							new Handler().postDelayed(new Runnable() {
								
								@Override
								public void run() {
									mPullToRefreshScrollView.setRefreshing();
								}
							}, 500);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Fetches the detail from the server. Status 0 means success; any other status ends the
	 * refresh and shows the server message through onShowEmptyView.
	 */
	private void queryNetWorkData() {
		InfoApiUsedEquipmentDetail api = new InfoApiUsedEquipmentDetail(Integer
				.toString(mEquipmentId));
		
		new FenriVoHttpResponseHandler(api,
				new FenriVoBasicResponse.APIFinishCallback() {
					@Override
					public void OnRemoteApiFinish(FenriVoBasicResponse rspBase) {
						if(getActivity() == null || getActivity().isFinishing()){
							return;
						}
						if (rspBase.status == 0) {
							InfoApiUsedEquipmentDetailResponse rspObj = (InfoApiUsedEquipmentDetailResponse) rspBase;
							UsedEquipmentDetail usedEquipmentDetail = rspObj.mUsedEquipmentDetail;
							// With no cached row, mOldId is 0 and the record keeps the id it
							// arrived with, so insertOrReplace stores it as a row of its own.
							if( mOldId != 0 )
								usedEquipmentDetail.setId(mOldId);
							// The database is written before drawing, so a visit within the next
							// hour reads this copy from the cache.
							MainApp.getDaoSession().getUsedEquipmentDetailDao()
									.insertOrReplace(usedEquipmentDetail);
							onDataRead(usedEquipmentDetail, true);
						}else{
							onShowEmptyView(rspBase.status, rspBase.msg);
						}
					}
				});
		FenriVoRestClient.execute(api);
	}
	
	/**
	 * Maps user group ids 1 to 4 to their labels; any other id leaves the text view unchanged, so
	 * a label from an earlier detail can remain.
	 */
	private void setCustomerType(int customerType){
		switch (customerType) {
		case 1:
			mTvCustomerType.setText(R.string.customer_type_1);
			break;
		case 2:
			mTvCustomerType.setText(R.string.customer_type_2);
			break;
		case 3:
			mTvCustomerType.setText(R.string.customer_type_3);
			break;
		case 4:
			mTvCustomerType.setText(R.string.customer_type_4);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Stops the refresh spinner if it is running and shows msg as a long toast; the content
	 * already on screen stays.
	 */
	private void onShowEmptyView(int status, String msg){
		if(mPullToRefreshScrollView.isRefreshing())
			mPullToRefreshScrollView.onRefreshComplete();
		MyToast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示分享对话框
	 */
	private void showShareDialog() {
		// Inflates the share sheet and sends every icon and the cancel text to this fragment's
		// onClick, where each case dismisses the sheet before sharing.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_share, null);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		view.findViewById(R.id.iv_share_qzone).setOnClickListener(this);
		view.findViewById(R.id.iv_share_shortmessage).setOnClickListener(this);
		view.findViewById(R.id.iv_share_wechatmoments).setOnClickListener(this);
		view.findViewById(R.id.iv_share_wechat).setOnClickListener(this);
		view.findViewById(R.id.iv_share_sinaweibo).setOnClickListener(this);
		view.findViewById(R.id.iv_share_qq_friend).setOnClickListener(this);
		// DialogUtils shows the sheet anchored to the bottom of the screen and later dismisses it
		// from onClick.
		DialogUtils.getInstance().displayDialog(getActivity(), view,
				Gravity.BOTTOM);
		
	}

	/**
	 * Shows the progress dialog, then builds and sends the share on a background thread, picking
	 * the helper by comparing name with each platform's NAME constant. Success, error and cancel
	 * arrive later through mPlatformActionListener, which hides the dialog; exceptions thrown
	 * while building or sending are caught here instead.
	 */
	private void share(final String name) {
		showProgressDialog();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (name.equals(QZone.NAME)) {
						shareQzone();
					} else if (name.equals(ShortMessage.NAME)) {
						shareSms();
					} else if (name.equals(WechatMoments.NAME)) {
						shareWechatMoments();
					} else if (name.equals(Wechat.NAME)) {
						shareWechat();
					} else if (name.equals(SinaWeibo.NAME)) {
						shareSineWeiBo();
					} else if (name.equals(QQ.NAME)) {
						shareQQ();
					}
				} catch (Exception e) {
					// Any exception from a helper, including one raised while reading
					// mUsedEquipmentDetail, is reported on the UI thread as a share failure.
					e.printStackTrace();
					if (getActivity() == null || getActivity().isFinishing())
						return;
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgressDialog();
							MyToast.makeText(getActivity(), R.string.dialog_share_share_fail, Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * QQ
	 */
	private void shareQQ() {
		// The text is the share_info_content template filled with the name (brand, model and
		// category joined), price, buy date and hours, with the listing link appended; the QQ card
		// also carries the third image path, and the link serves as its title URL.
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setText(getString(
				R.string.share_info_content,
				mUsedEquipmentDetail.getBrandShortName()
						+ mUsedEquipmentDetail.getModelName()
						+ mUsedEquipmentDetail.getCategoryName(),
				mUsedEquipmentDetail.getPrice(),
				mUsedEquipmentDetail.getBuyDate(),
				mUsedEquipmentDetail.getHours())
				+ "http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId());
		sp.setImageUrl(mUsedEquipmentDetail.getImagePath3());
		sp.setTitleUrl("http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId());
		Platform qq = ShareSDK.getPlatform(getActivity(), QQ.NAME);
		qq.setPlatformActionListener(mPlatformActionListener);
		qq.share(sp);
	}

	/**
	 * 新浪微博
	 */
	private void shareSineWeiBo() {
		// Weibo gets the same text and appended link as QQ, with no image.
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setText(getString(
				R.string.share_info_content,
				mUsedEquipmentDetail.getBrandShortName()
						+ mUsedEquipmentDetail.getModelName()
						+ mUsedEquipmentDetail.getCategoryName(),
				mUsedEquipmentDetail.getPrice(),
				mUsedEquipmentDetail.getBuyDate(),
				mUsedEquipmentDetail.getHours())
				+ "http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId());

		Platform weibo = ShareSDK.getPlatform(getActivity(), SinaWeibo.NAME);
		weibo.setPlatformActionListener(mPlatformActionListener);
		weibo.share(sp);
	}

	/**
	 * QQ空间
	 */
	private void shareQzone() {
		QZone.ShareParams sp = new QZone.ShareParams();
		// The year part stays empty when the out year is blank or is the literal 未知; otherwise it
		// is the out year followed by the year unit string.
		String year = "";
		if (!TextUtils.isEmpty(mUsedEquipmentDetail.getOutYear())
				&& !mUsedEquipmentDetail.getOutYear().equals("未知")) {
			year = mUsedEquipmentDetail.getOutYear()
					+ getString(R.string.uint_year);
		}
		// String.valueOf on a null Double gives "null", which the check below replaces.
		String price = String.valueOf(mUsedEquipmentDetail.getPrice());
		// A missing or zero price is shown as the no-price text in the title instead of "0.0".
		if (mUsedEquipmentDetail.getPrice() == null || mUsedEquipmentDetail.getPrice() == 0) {
			price = getString(R.string.not_price);
		}
		// share_info_title2 takes the city, year, joined name, hours and price text in that order,
		// so these arguments must stay aligned with the template.
		sp.setTitle(getString(
				R.string.share_info_title2,
				mUsedEquipmentDetail.getCityName(),
				year,
				mUsedEquipmentDetail.getBrandShortName()
						+ mUsedEquipmentDetail.getModelName()
						+ mUsedEquipmentDetail.getCategoryName(),
				mUsedEquipmentDetail.getHours(), price));

		sp.setTitleUrl("http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId()); // 标题的超链接
		sp.setText(getString(
				R.string.share_info_content,
				mUsedEquipmentDetail.getBrandShortName()
						+ mUsedEquipmentDetail.getModelName()
						+ mUsedEquipmentDetail.getCategoryName(),
				mUsedEquipmentDetail.getPrice(),
				mUsedEquipmentDetail.getBuyDate(),
				mUsedEquipmentDetail.getHours())
				+ "http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId());
		sp.setImageUrl(mUsedEquipmentDetail.getImagePath3());
		// Qzone also takes a site name and site URL, alongside the title link.
		sp.setSite("EquipmentMarket");
		sp.setSiteUrl("http://www.equipment-market.example");

		Platform qzone = ShareSDK.getPlatform(getActivity(), QZone.NAME);
		qzone.setPlatformActionListener(mPlatformActionListener);
		qzone.share(sp);
	}

	/**
	 * 短信
	 */
	private void shareSms() {
		// Builds the same text as the other helpers and sends it through the ShortMessage
		// platform.
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setText(getString(
				R.string.share_info_content,
				mUsedEquipmentDetail.getBrandShortName()
						+ mUsedEquipmentDetail.getModelName()
						+ mUsedEquipmentDetail.getCategoryName(),
				mUsedEquipmentDetail.getPrice(),
				mUsedEquipmentDetail.getBuyDate(),
				mUsedEquipmentDetail.getHours())
				+ "http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId());

		Platform weibo = ShareSDK.getPlatform(getActivity(),
				ShortMessage.NAME);
		weibo.setPlatformActionListener(mPlatformActionListener);
		weibo.share(sp);
	}

	/**
	 * 朋友圈
	 */
	private void shareWechatMoments() {
		// Moments shares a web page: the title is built as in shareQzone, the listing link is the
		// URL, the text is the same as elsewhere, and the first image path is the thumbnail.
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		
		String year = "";
		if (!TextUtils.isEmpty(mUsedEquipmentDetail.getOutYear())
				&& !mUsedEquipmentDetail.getOutYear().equals("未知")) {
			year = mUsedEquipmentDetail.getOutYear()
					+ getString(R.string.uint_year);
		}
		String price = String.valueOf(mUsedEquipmentDetail.getPrice());
		if (mUsedEquipmentDetail.getPrice() == null || mUsedEquipmentDetail.getPrice() == 0) {
			price = getString(R.string.not_price);
		}
		sp.setTitle(getString(
				R.string.share_info_title2,
				mUsedEquipmentDetail.getCityName(),
				year,
				mUsedEquipmentDetail.getBrandShortName()
						+ mUsedEquipmentDetail.getModelName()
						+ mUsedEquipmentDetail.getCategoryName(),
				mUsedEquipmentDetail.getHours(), price));
		sp.setUrl("http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId());
		sp.setText(getString(
				R.string.share_info_content,
				mUsedEquipmentDetail.getBrandShortName()
						+ mUsedEquipmentDetail.getModelName()
						+ mUsedEquipmentDetail.getCategoryName(),
				mUsedEquipmentDetail.getPrice(),
				mUsedEquipmentDetail.getBuyDate(),
				mUsedEquipmentDetail.getHours())
				+ "http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId());
		sp.setImageUrl(mUsedEquipmentDetail.getImagePath1());
		sp.setShareType(Platform.SHARE_WEBPAGE);

		Platform wechatMoments = ShareSDK.getPlatform(getActivity(),
				WechatMoments.NAME);
		wechatMoments.setPlatformActionListener(mPlatformActionListener);
		wechatMoments.share(sp);
	}

	/**
	 * 微信好友
	 */
	private void shareWechat() {
		// Builds the same parameters as shareWechatMoments but targets the WeChat friends
		// platform.
		Wechat.ShareParams sp = new Wechat.ShareParams();
		String year = "";
		if (!TextUtils.isEmpty(mUsedEquipmentDetail.getOutYear())
				&& !mUsedEquipmentDetail.getOutYear().equals("未知")) {
			year = mUsedEquipmentDetail.getOutYear()
					+ getString(R.string.uint_year);
		}
		String price = String.valueOf(mUsedEquipmentDetail.getPrice());
		if (mUsedEquipmentDetail.getPrice() == null || mUsedEquipmentDetail.getPrice() == 0) {
			price = getString(R.string.not_price);
		}
		sp.setTitle(getString(
				R.string.share_info_title2,
				mUsedEquipmentDetail.getCityName(),
				year,
				mUsedEquipmentDetail.getBrandShortName()
						+ mUsedEquipmentDetail.getModelName()
						+ mUsedEquipmentDetail.getCategoryName(),
				mUsedEquipmentDetail.getHours(), price));
		sp.setUrl("http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId());
		sp.setText(getString(
				R.string.share_info_content,
				mUsedEquipmentDetail.getBrandShortName()
						+ mUsedEquipmentDetail.getModelName()
						+ mUsedEquipmentDetail.getCategoryName(),
				mUsedEquipmentDetail.getPrice(),
				mUsedEquipmentDetail.getBuyDate(),
				mUsedEquipmentDetail.getHours())
				+ "http://www.equipment-market.example/ue/"
				+ mUsedEquipmentDetail.getEquipmentId());
		sp.setImageUrl(mUsedEquipmentDetail.getImagePath1());
		sp.setShareType(Platform.SHARE_WEBPAGE);

		Platform wechatMoments = ShareSDK
				.getPlatform(getActivity(), Wechat.NAME);
		wechatMoments.setPlatformActionListener(mPlatformActionListener);
		wechatMoments.share(sp);
	}

	/**
	 * Each callback posts to the UI thread to hide the progress dialog and skips all work if the
	 * activity is gone. An error from a missing WeChat client gets its own message, any other
	 * error shows the general failure text, and a cancel only hides the dialog.
	 */
	PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
		@Override
		public void onError(Platform arg0, int arg1, final Throwable arg2) {
			if(getActivity() == null || getActivity().isFinishing())
				return;
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					hideProgressDialog();
					if (arg2 instanceof WechatClientNotExistException) {
						MyToast.makeText(getActivity(), R.string.dialog_share_not_init_wechat, Toast.LENGTH_LONG).show();
					} else {
						MyToast.makeText(getActivity(), R.string.dialog_share_share_fail, Toast.LENGTH_LONG).show();
					}
				}
			});
		}

		@Override
		public void onComplete(Platform arg0, int arg1,
				HashMap<String, Object> arg2) {

			if(getActivity() == null || getActivity().isFinishing())
				return;
			
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					hideProgressDialog();
					MyToast.makeText(getActivity(), R.string.dialog_share_share_success, Toast.LENGTH_LONG).show();
				}
			});
		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
			if(getActivity() == null || getActivity().isFinishing())
				return;
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					hideProgressDialog();
				}
			});
		}
	};
	
	/**
	 * 收藏机械
	 */
	private void userFavorEqipment() {
		// A logged-out user is sent to login and nothing is requested; otherwise the favour
		// request runs with the progress dialog showing.
		if (!ZalneVoGlobal.getInst().isLogin()) {
			startActivity(LoginActivity.buildIntent(getActivity()));
		} else {
			showProgressDialog();
			UserApiFavorEquipment api = new UserApiFavorEquipment(
					mUsedEquipmentDetail.getEquipmentId());
			new FenriVoHttpResponseHandler(api,
					new FenriVoBasicResponse.APIFinishCallback() {
						@Override
						public void OnRemoteApiFinish(
								FenriVoBasicResponse rspBase) {
							if (getActivity() == null || getActivity().isFinishing())
								return;
							hideProgressDialog();
							if (rspBase.status == 0) {
								isFavorSuccess = true;// 设置为已经收藏
								// The flag is set before the animation starts, so a tap during the
								// animation already sends an unfavour request. The icon turns 180
								// degrees about its Y axis over 500 ms and switches to the
								// favourite drawable only when the turn ends.
								ViewPropertyAnimator
										.animate(mIvBtnFavor)
										.rotationYBy(180)
										                 .setDuration(500)
										                 .setListener(new AnimatorListener() {
															@Override
															public void onAnimationStart(Animator animation) {
															}

															@Override
															public void onAnimationRepeat(Animator animation) {
															}

															@Override
															public void onAnimationEnd(Animator animation) {
																mIvBtnFavor.setImageResource(R.drawable.icon_favorite_p);
															}

															@Override
															public void onAnimationCancel(Animator animation) {
															}
														});
								MyToast.makeText(getActivity(), R.string.user_favor_success, Toast.LENGTH_LONG).show();
							} else {
								// On failure the flag and the icon stay unchanged, and the server
								// message is shown.
								MyToast.makeText(getActivity(), rspBase.msg, Toast.LENGTH_LONG).show();
							}
						}
					});
			FenriVoRestClient.execute(api);
		}
	}
	
	/**
	 * Mirrors userFavorEqipment: it sends the unfavour request and, on status 0, clears the flag
	 * and turns the icon back to the other drawable.
	 */
	private void unUserFavor(){
		if (!ZalneVoGlobal.getInst().isLogin()) {
			startActivity(LoginActivity.buildIntent(getActivity()));
		} else {
			showProgressDialog();
			// The id is sent as a string here, while the favour request takes it as an int.
			UserApiUnFavorite api = new UserApiUnFavorite(Integer.toString(mUsedEquipmentDetail.getEquipmentId()));
			
			new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback(){

				@Override
				public void OnRemoteApiFinish(FenriVoBasicResponse rspBase) {
					if(getActivity() == null || getActivity().isFinishing())
						return;
					hideProgressDialog();
					if(rspBase.status == 0){
						isFavorSuccess = false;
						ViewPropertyAnimator
						.animate(mIvBtnFavor)
						.rotationYBy(180)
						                 .setDuration(500)
						                 .setListener(new AnimatorListener() {
											@Override
											public void onAnimationStart(Animator animation) {
											}

											@Override
											public void onAnimationRepeat(Animator animation) {
											}

											@Override
											public void onAnimationEnd(Animator animation) {
												mIvBtnFavor.setImageResource(R.drawable.icon_favorite_n);
											}

											@Override
											public void onAnimationCancel(Animator animation) {
											}
										});
						MyToast.makeText(getActivity(), R.string.un_user_favor_success, Toast.LENGTH_LONG).show();
					}else{
						MyToast.makeText(getActivity(), rspBase.msg, Toast.LENGTH_LONG).show();
					}
				}
				
			});
			
			FenriVoRestClient.execute(api);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides any progress dialog left showing while another screen, such as login or a share
		// client, was in front.
		hideProgressDialog();
		// Page start and page end are reported to the analytics SDK under the class's simple name.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	/**
	 * Dials the agent mobile only when it is all digits; nothing happens when no detail is loaded
	 * or the number is empty.
	 */
	private void call() {
		if (mUsedEquipmentDetail == null
				|| TextUtils.isEmpty(mUsedEquipmentDetail.getAgentMobile())) {
			return;
		}
		
		String mobile = mUsedEquipmentDetail.getAgentMobile();
		
		// A number longer than ten characters that starts with 400 has its dashes dropped and is
		// cut to its first ten characters, so 400-123-4567 becomes 4001234567.
		if(mobile.length() > 10 && mobile.substring(0, 3).equals("400")){
			mobile = mobile.replace("-", "").substring(0, 10);
		}
		
		// [0-9]* accepts digits only, so a number that skipped the step above and contains spaces
		// or dashes, such as 138 0000 0000, is refused with a toast.
		Pattern pattern = Pattern.compile("[0-9]*"); 
	    Matcher isNum = pattern.matcher(mobile);
	    if( isNum.matches() ){
	    	startActivity(IntentUtils.getCallItent(mobile));
		} else {
			MyToast.makeText(getActivity(), getString(R.string.telephone_illegal), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onClick(View v) {
		// One switch serves the title bar, the favourite icon, the call button, the advert close
		// button and every share-sheet view, because each one was registered with this fragment as
		// its listener.
		switch (v.getId()) {
		case R.id.ib_adv_close_btn:
			closeAdv();
			break;
		case R.id.iv_share_wechatmoments:
			DialogUtils.getInstance().dismissDialog(getActivity());
			share(WechatMoments.NAME);
			break;
		case R.id.iv_share_wechat:
			DialogUtils.getInstance().dismissDialog(getActivity());
			share(Wechat.NAME);
			break;
		case R.id.iv_share_qzone:
			DialogUtils.getInstance().dismissDialog(getActivity());
			share(QZone.NAME);
			break;
		case R.id.iv_share_qq_friend:
			DialogUtils.getInstance().dismissDialog(getActivity());
			share(QQ.NAME);
			break;
		case R.id.iv_share_sinaweibo:
			DialogUtils.getInstance().dismissDialog(getActivity());
			share(SinaWeibo.NAME);
			break;
		case R.id.iv_share_shortmessage:
			DialogUtils.getInstance().dismissDialog(getActivity());
			share(ShortMessage.NAME);
			break;
		case R.id.tv_cancel:
			DialogUtils.getInstance().dismissDialog(getActivity());
			break;
		case R.id.iv_btn_favor: // 收藏
			// The flag picks the request: when it is set the item counts as favoured, so the tap
			// unfavours it.
			if(isFavorSuccess){
				unUserFavor();
			}else{
				userFavorEqipment();
			}
			MobclickAgent.onEvent(getActivity(), "DetailFavorButton");
			break;
		case R.id.btn_call:
			call();
			MobclickAgent.onEvent(getActivity(), "DetialCallButton");
			break;
		case R.id.title_bar_left_btn:
			getActivity().finish();
			break;
		case R.id.title_bar_right_btn:
		// The share case falls through into default, which only breaks.
		case R.id.title_bar_right_layout:
			showShareDialog();
			MobclickAgent.onEvent(getActivity(), "DetialShareButton");
		default:
			break;
		}
	}
	
	/**
	 * These public helpers guard against a null dialog, because mProgressiveDialog is created late
	 * in onCreateView.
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
	 * The banner stays suppressed for 14 * 24 * 3600 * 1000 = 1,209,600,000 ms, fourteen days
	 * after closeAdv stored the close time; this product fits in an int. With no stored time, the
	 * default 0 makes the difference large, so the advert is considered.
	 */
	private void initAdvInfo() {
		long lastCloseTime = mSP.getLong("advLastCloseTime", 0);
		if (System.currentTimeMillis() - lastCloseTime < 14 * 24 * 3600 * 1000) {
			return;
		}

		// Reads the advert rows stored for position 5 and uses only the first one.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" where ");
		buffer.append("Position");
		buffer.append(" = ?");
		final List<AdvInfo> list = MainApp
				.getDaoSession()
				.getAdvInfoDao()
				.queryRaw(buffer.toString(), Integer.toString(5));

		if (list == null || list.isEmpty()) {
			return;
		}

		// The banner becomes visible only after its image loads; a failed or cancelled load leaves
		// it hidden.
		ImageLoader.getInstance().displayImage(list.get(0).getMaterialUrl(),
				mAdvImage, MainApp.getImageOptions(), new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						mAdvLayout.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {}
				});

		// A tap opens the first row's link in a browser through IntentUtils.
		mAdvImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtils.startIntentSafe(getActivity(), IntentUtils.getBrowseWebIntent(list.get(0).getLinkUrl()), 0);
			}
		});
	}

	private void closeAdv() {
		// commit writes synchronously, so the next page opened reads the new close time; the
		// banner is then hidden.
		mSP.edit().putLong("advLastCloseTime", System.currentTimeMillis())
				.commit();
		mAdvLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Builds the arguments that onCreateView requires; equipmentId must be nonzero, or
	 * onCreateView throws IllegalArgumentException.
	 */
	public static Bundle buildBundle(int equipmentId){
		Bundle bundle = new Bundle();
		bundle.putInt("equipmentId", equipmentId);
		return bundle;
	}
	
}
