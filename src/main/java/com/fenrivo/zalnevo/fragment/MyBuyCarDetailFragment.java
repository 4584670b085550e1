/*
 * Shows the details of one equipment order, either a sell order or a buy order, on a
 * pull-to-refresh screen. The order id and type come from the arguments bundle made by
 * buildBundle. onCreateView first reads any cached copy from the local database on a worker thread
 * and renders it on the UI thread. If nothing is cached, or the cached row is more than one second
 * old, a refresh starts after a short delay. The refresh listener fetches the order over the
 * network, renders it and replaces the cached row. Rendering also stores the city manager's phone
 * number, which the call button dials.
 */
package com.fenrivo.zalnevo.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.green.dao.BuyEquipmentEntityDao;
import fenrivo.green.dao.SellEquipmentEntityDao;

import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.api.usercenter.UserApiGetBuyDetail;
import com.fenrivo.zalnevo.api.usercenter.UserApiSellInfo;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.searchlist.utils.FenrivoPermissionUtils;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.BuyEquipmentEntity;
import com.zalnevo.generator.entity.SellEquipmentEntity;

import java.util.List;

/**
 * Implements OnClickListener itself, so the call button wired in initView is handled by onClick
 * below.
 */
public class MyBuyCarDetailFragment extends Fragment implements View.OnClickListener{
    /**
     * Order to show, read from the "orderId" argument; it is the key for the cache lookup and the
     * parameter for the network request.
     */
    private int mOrderId;
    /**
     * Chooses the sell or buy path wherever it is checked; any value other than 1 or 2 makes
     * onCreateView and onRefresh throw IllegalArgumentException.
     */
    private int mRequestType;

    /**
     * Badge images whose visibility follows the entity's inspect and quality flags in the render
     * methods.
     */
    public ImageView mIvInspect;
    public ImageView mIvQuality;

    private SimpleDraweeView mSimpleDraweeView;
    private SpringView mSpringView;
    private TextView mTvOrderStatusValue;
    private TextView mTvOrderNo;
    private TextView mTvPreAmount;
    private TextView mTvTitle;
    private TextView mTvHourNum;
    private TextView mTvPrice;
    private TextView mTvCity;
    private TextView mHotLine;

    private RelativeLayout mRlCarInfoLayout;
    private TextView mTvDealPreamount;

    /**
     * Phone number of the city manager from the last rendered entity; it stays null until an
     * entity sets it, and onClick ignores the call button while it is empty.
     */
    private String mHotLineMobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_buy_car_detail,null);

        // getArguments() must be non-null here, so the fragment needs arguments such as those from
        // buildBundle; a missing key reads as 0, which falls into the throwing branch below.
        mOrderId = getArguments().getInt("orderId");
        mRequestType = getArguments().getInt("requestType");
        // Views must be bound before loading starts, because the load callbacks write to them and
        // start the refresh.
        initView(view);

        // request type: 1 = sell order, 2 = buy order
        if(mRequestType == 1){
            loadDataSell();
        }else if(mRequestType == 2){
            loadDataBuy();
        }else{
            throw new IllegalArgumentException();
        }
        return view;
    }
    private void initView(View view){
        mSimpleDraweeView = (SimpleDraweeView)view.findViewById(R.id.iv_pic);
        mSpringView = (SpringView)view.findViewById(R.id.springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali,true));
        // Only the call button is wired here; the car info row gets a new click listener each time
        // an entity is rendered.
        view.findViewById(R.id.ll_call_btn).setOnClickListener(this);

        mTvOrderStatusValue = (TextView)view.findViewById(R.id.tv_order_status_value);
        mTvOrderNo = (TextView)view.findViewById(R.id.tv_order_no);
        mTvPreAmount = (TextView)view.findViewById(R.id.tv_preamount);
        mTvTitle = (TextView)view.findViewById(R.id.tv_title);
        mTvHourNum = (TextView)view.findViewById(R.id.tv_hour_num);
        mTvPrice = (TextView)view.findViewById(R.id.tv_price);
        mTvCity = (TextView)view.findViewById(R.id.tv_city);
        mHotLine = (TextView)view.findViewById(R.id.btn_hotline);
        mRlCarInfoLayout = (RelativeLayout)view.findViewById(R.id.rl_car_info_layout);
        mTvDealPreamount = (TextView)view.findViewById(R.id.tv_deal_preamount);
        mIvInspect = (ImageView)view.findViewById(R.id.iv_test_equip);
        mIvQuality = (ImageView)view.findViewById(R.id.iv_warranty_equip);


        initListener();
    }

    private void initListener(){
        // A pull-down, or callFresh from the load methods, leads here and fetches from the network
        // for the current request type.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            public void onRefresh() {
                if(mRequestType == 1){
                    queryNetWorkSell();
                }else if(mRequestType == 2){
                    queryNetWorkBuy();
                }else{
                    throw new IllegalArgumentException();
                }
            }

            // Load-more has no action; the screen shows a single order.
            public void onLoadmore() {
            }
        });
    }

    private void loadDataSell(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The WHERE clause uses a bound "?" parameter, so the order id is passed as an
                // argument and not spliced into the SQL text.
                StringBuffer sbWhereClause = new StringBuffer();
                sbWhereClause.append(" where ").append(SellEquipmentEntityDao.Properties.OrderId.name).append(" = ?");
                final List<SellEquipmentEntity>  oldList = MainApp.getDaoSession().getSellEquipmentEntityDao().queryRaw(sbWhereClause.toString(), Integer.toString(mOrderId));
                final boolean isEmpty = oldList == null || oldList.isEmpty();
                // The first cached row counts as stale when its stored creation time is more than
                // 1000 ms before now: stored at 10000 and read at 12500 gives 2500 > 1000, so a
                // refresh follows. The || short-circuits, so get(0) is never reached on an empty
                // list.
                final boolean isRefresh = isEmpty || (System.currentTimeMillis() - oldList.get(0).getModelCreateTime()) > 1000;

                // The fragment may have been detached, or its activity closed, while the query
                // ran; then nothing is rendered and no refresh is started.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Views may only be touched on the main thread, so rendering and the refresh are
                // posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cached data is shown at once, so the screen is not blank while the
                        // network refresh runs.
                        if (!isEmpty) {
                            onSellDataRead(oldList.get(0));
                        }

                        if (isRefresh) {
                            // The Handler is created inside the UI-thread runnable, so it binds to
                            // the main looper; callFresh then starts the pull-to-refresh 500 ms
                            // later, reaching the listener set in initListener.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mSpringView.callFresh();
                                }
                            }, 500);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * Same flow as loadDataSell, but against the buy-order table and BuyEquipmentEntity rows.
     */
    private void loadDataBuy(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuffer sbWhereClause = new StringBuffer();
                sbWhereClause.append(" where ").append(SellEquipmentEntityDao.Properties.OrderId.name).append(" = ?");
                // The order id is bound as its decimal string, the same value Integer.toString
                // gives in the sell path.
                final List<BuyEquipmentEntity>  oldList = MainApp.getDaoSession().getBuyEquipmentEntityDao().queryRaw(sbWhereClause.toString(), mOrderId+"");
                final boolean isEmpty = oldList == null || oldList.isEmpty();
                // Same staleness rule as the sell path: no cached row, or a row stored more than
                // 1000 ms ago, triggers a refresh.
                final boolean isRefresh = isEmpty || (System.currentTimeMillis() - oldList.get(0).getModelCreateTime()) > 1000;

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isEmpty) {
                            onBuyDataRead(oldList.get(0));
                        }

                        if (isRefresh) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mSpringView.callFresh();
                                }
                            }, 500);
                        }
                    }
                });

            }
        }).start();
    }

    private void queryNetWorkSell(){
        // The request carries the order id and the current user's sign, so getUser() must return a
        // user at this point.
        ZalneVoHttpClient.execute(new UserApiSellInfo(mOrderId, ZalneVoGlobalExtend.getInst().getUser().getSign()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // If the activity is gone when the response arrives, everything is skipped,
                // including stopping the refresh indicator.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Status 0 is the success case, and only then is the response cast to the
                // sell-specific type; its entity is rendered first and then cached on a worker
                // thread. Any other status shows the server message and leaves the screen as it
                // was.
                if (response.mStatus == 0) {
                    final UserApiSellInfo.UserApiSellInfoResponse prompt = (UserApiSellInfo.UserApiSellInfoResponse) response;
                    onSellDataRead(prompt.mEntity);
                    replaceSellCache(prompt.mEntity);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }

                // Ends the refresh animation after both success and failure.
                mSpringView.onFinishFreshAndLoad();
            }
        });

    }

    private void queryNetWorkBuy(){
        // Buy-order counterpart of queryNetWorkSell, with the same success, failure and finish
        // handling.
        ZalneVoHttpClient.execute(new UserApiGetBuyDetail(mOrderId, ZalneVoGlobalExtend.getInst().getUser().getSign()), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    final UserApiGetBuyDetail.UserApiGetBuyListResponse prompt = (UserApiGetBuyDetail.UserApiGetBuyListResponse) response;
                    onBuyDataRead(prompt.mEntity);
                    replaceBuyCache(prompt.mEntity);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }

                mSpringView.onFinishFreshAndLoad();
            }
        });

    }

    /**
     * Renders a sell entity into every view, whether it came from the cache or the network;
     * calling it again overwrites the earlier values.
     */
    private void onSellDataRead(final SellEquipmentEntity entity) {
        mTvOrderStatusValue.setText(" "+entity.getOrderDealStatus());
        mTvOrderNo.setText(getString(R.string.order_no_format,entity.getOrderOrderNo()));
        mTvPreAmount.setText(getString(R.string.million_yuan,entity.getOrderPreAmount()+entity.getOrderFinalAmount()));
        // Only the first image is used: its mid-size path for the thumbnail here and its big path
        // for the detail screen on click. With no images, the thumbnail keeps whatever it showed
        // before.
        final List<ImageEntity> imageList = ImageEntity.unBoxing(entity.getImageListStr());
        if(imageList != null && imageList.size() > 0){
            mSimpleDraweeView.setImageURI(Uri.parse(imageList.get(0).getPathMid()));
        }
        mTvTitle.setText(entity.getBrand()+entity.getModel()+entity.getCategory());
        String outHours = "";
        // The out date is read as 4 digits (year) or 6 digits (year then month). For example, 2015
        // uses new_out_date_format, while 201506 splits into "2015" and "06" for t_n_year_month; a
        // month of "00" counts as year-only. Any other length leaves year empty and month "00", so
        // the year-only format gets an empty year.
        if (entity.getOutDate() != null && entity.getOutDate() != 0) {
            String date = entity.getOutDate() + "";
            String year = "";
            String month = "00";
            if (date.length() == 4) {
                year = date;
            } else if (date.length() == 6) {
                year = date.substring(0, 4);
                month = date.substring(4, 6);
            }
            if (month.equals("00")) {
                outHours = outHours + getActivity().getString(R.string.new_out_date_format, year);
            } else {
                outHours = outHours + getActivity().getString(R.string.t_n_year_month, year, month);
            }
        }

        // Hours of 0 are still shown; with no out date, the text starts with the " | " separator.
        if (entity.getHours() != null && entity.getHours() >= 0) {
            outHours = outHours + " | " + getString(R.string.new_hours_format, entity.getHours().toString());
        }

        mTvHourNum.setText(outHours);
        mTvPrice.setText(StringUtil.isZero(getActivity(),entity.getPrice()));
        mTvCity.setText(" | "+entity.getProvince()+"-"+entity.getCity());
        // Each render replaces the listener, capturing this entity and imageList so a tap opens
        // the detail for the latest data; carImgUrl stays empty when there are no images.
        mRlCarInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String carImgUrl = "";
                if(imageList != null && imageList.size() > 0){
                    carImgUrl = imageList.get(0).getPathBig();
                }
                startActivity(CarDetailActivity.buildIntent(getActivity(),entity.getEquipmentId(),entity.getBrand()+entity.getModel()+entity.getCategory(),entity.getPrice(),carImgUrl,entity.getHttpUrl(),entity.getShowInspect(),entity.getShowQuality()));
            }
        });
        // The two flags give four badge states, and each branch sets both views so no state from
        // an earlier render is left over.
        if(entity.getShowInspect() && entity.getShowQuality()){
            mIvInspect.setVisibility(View.VISIBLE);
            mIvQuality.setVisibility(View.VISIBLE);
        }else if(entity.getShowInspect()){
            mIvQuality.setVisibility(View.GONE);
            mIvInspect.setVisibility(View.VISIBLE);
        }else if(entity.getShowQuality()){
            mIvQuality.setVisibility(View.VISIBLE);
            mIvInspect.setVisibility(View.GONE);
        }else{
            mIvInspect.setVisibility(View.GONE);
            mIvQuality.setVisibility(View.GONE);
        }
        mTvDealPreamount.setText(getString(R.string.million_yuan,entity.getOrderDealAmount()));
        mHotLine.setText(getString(R.string.fenrivo_house_keeper,entity.getCityManageName(),entity.getCityManageMobile()));
        // Stored for the call button in onClick.
        mHotLineMobile =entity.getCityManageMobile();
    }

    /**
     * Renders a buy entity the same way onSellDataRead renders a sell entity, except that the
     * badge, deal-amount and hotline updates sit behind the null check below.
     */
    private void onBuyDataRead(final BuyEquipmentEntity entity) {
        mTvOrderStatusValue.setText(" "+entity.getOrderDealStatus());
        mTvOrderNo.setText(getString(R.string.order_no_format,entity.getOrderOrderNo()));
        mTvPreAmount.setText(getString(R.string.million_yuan, entity.getOrderPreAmount() + entity.getOrderFinalAmount()));
        final List<ImageEntity> imageList = ImageEntity.unBoxing(entity.getImageListStr());
        if(imageList != null && imageList.size() > 0){
            mSimpleDraweeView.setImageURI(Uri.parse(imageList.get(0).getPathMid()));
        }
        mTvTitle.setText(entity.getBrand()+entity.getModel()+entity.getCategory());
        String outHours = "";
        if (entity.getOutDate() != null && entity.getOutDate() != 0) {
            String date = entity.getOutDate() + "";
            String year = "";
            String month = "00";
            if (date.length() == 4) {
                year = date;
            } else if (date.length() == 6) {
                year = date.substring(0, 4);
                month = date.substring(4, 6);
            }
            if (month.equals("00")) {
                outHours = outHours + getActivity().getString(R.string.new_out_date_format, year);
            } else {
                outHours = outHours + getActivity().getString(R.string.t_n_year_month, year, month);
            }
        }

        if (entity.getHours() != null && entity.getHours() >= 0) {
            outHours = outHours + " | " + getString(R.string.new_hours_format, entity.getHours().toString());
        }

        mTvHourNum.setText(outHours);
        mTvPrice.setText(StringUtil.isZero(getActivity(),entity.getPrice()));
        mTvCity.setText(" | "+entity.getProvince()+"-"+entity.getCity());
        mRlCarInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String carImgUrl = "";
                if(imageList != null && imageList.size() > 0){
                    carImgUrl = imageList.get(0).getPathBig();
                }
                startActivity(CarDetailActivity.buildIntent(getActivity(),entity.getEquipmentId(),entity.getBrand()+entity.getModel()+entity.getCategory(),entity.getPrice(),carImgUrl,entity.getHttpUrl(),entity.getShowInspect(),entity.getShowQuality()));
            }
        });
        // When either flag is null this block is skipped, so the badges, deal amount, hotline text
        // and mHotLineMobile keep their earlier values; the call button stays inactive if nothing
        // set the number before.
        if(entity.getShowInspect() == null || entity.getShowQuality() == null){

        }else{
            if (entity.getShowInspect() && entity.getShowQuality()) {
                mIvInspect.setVisibility(View.VISIBLE);
                mIvQuality.setVisibility(View.VISIBLE);
            } else if (entity.getShowInspect()) {
                mIvQuality.setVisibility(View.GONE);
                mIvInspect.setVisibility(View.VISIBLE);
            } else if (entity.getShowQuality()) {
                mIvQuality.setVisibility(View.VISIBLE);
                mIvInspect.setVisibility(View.GONE);
            } else {
                mIvInspect.setVisibility(View.GONE);
                mIvQuality.setVisibility(View.GONE);
            }
            mTvDealPreamount.setText(getString(R.string.million_yuan, entity.getOrderDealAmount()));
            mHotLine.setText(getString(R.string.fenrivo_house_keeper, entity.getCityManageName(), entity.getCityManageMobile()));
            mHotLineMobile = entity.getCityManageMobile();
        }
    }

    /**
     * Runs on a worker thread so the database writes stay off the main thread. Every row with the
     * entity's order id is deleted before the insert, leaving this entity as that order's cached
     * row for the load methods to read with get(0). The delete runs as its own transaction and the
     * insert follows separately.
     */
    private void replaceSellCache(final SellEquipmentEntity entity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuffer sbWhereClause = new StringBuffer();
                sbWhereClause.append(" where ").append(SellEquipmentEntityDao.Properties.OrderId.name).append(" = ?");
                List<SellEquipmentEntity> orderList = MainApp.getDaoSession().getSellEquipmentEntityDao().queryRaw(sbWhereClause.toString(), Integer.toString(entity.getOrderId()));
                MainApp.getDaoSession().getSellEquipmentEntityDao().deleteInTx(orderList);
                MainApp.getDaoSession().getSellEquipmentEntityDao().insert(entity);
            }
        }).start();

    }

    /**
     * Buy-table counterpart of replaceSellCache, with the same delete-then-insert steps.
     */
    private void replaceBuyCache(final BuyEquipmentEntity entity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuffer sbWhereClause = new StringBuffer();
                sbWhereClause.append(" where ").append(SellEquipmentEntityDao.Properties.OrderId.name).append(" = ?");
                List<BuyEquipmentEntity> orderList = MainApp.getDaoSession().getBuyEquipmentEntityDao().queryRaw(sbWhereClause.toString(), Integer.toString(entity.getOrderId()));
                MainApp.getDaoSession().getBuyEquipmentEntityDao().deleteInTx(orderList);
                MainApp.getDaoSession().getBuyEquipmentEntityDao().insert(entity);
            }
        }).start();

    }

    /**
     * Builds the arguments onCreateView expects; the keys must match the ones read there, and
     * requestType must be 1 or 2 or the fragment throws when it is created.
     */
    public static Bundle buildBundle(int orderId,int requestType){
        Bundle bundle = new Bundle();
        bundle.putInt("orderId",orderId);
        bundle.putInt("requestType",requestType);
        return bundle;
    }

    /**
     * Only the call button is handled; any other view routed here falls through the switch with no
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_call_btn:
                // The tap is ignored while there is no number yet, either because nothing has been
                // rendered or because the entity had none.
                if(TextUtils.isEmpty(mHotLineMobile)){
                    return;
                }
                FenrivoPermissionUtils.phoneCall(getActivity(),mHotLineMobile);
                break;

        }
    }
}
