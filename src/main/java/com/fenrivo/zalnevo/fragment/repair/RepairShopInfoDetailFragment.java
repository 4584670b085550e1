/*
 * Shows the read-only details of one repair shop application, loaded by its id from the server.
 * onCreateView reads ShopId from the arguments, binds the views, and after 500 ms calls
 * mSpringView.callFresh. The pull-to-refresh listener is what calls getRepairShopDetail, so the
 * first load and user pulls share one request path. A successful response goes to onDataRead,
 * which fills the text fields, the license image and the photo grid, then sets up the collapsible
 * description. A failed response opens a dialog that either retries the request or finishes the
 * activity, and the refresh header is closed after every response.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.TimeUtils;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.repair.ShowSelectPhotoAdapter;
import com.fenrivo.zalnevo.api.repair.UserRepairApiGetDetail;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.ImageEntity;
import com.fenrivo.zalnevo.entity.repair.DictServiceItemEntity;
import com.fenrivo.zalnevo.entity.repair.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.searchlist.activity.PhotoBrowserActivity;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.RepairShopDetailEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RepairShopInfoDetailFragment extends UmengTrackFragment {
    private RelativeLayout mRlShopName;
    private RelativeLayout mRlShopImg;

    private TextView mTvShopType;
    private TextView mTvShopName;
    private TextView mTvServiceItem;
    private TextView mTvSelectArea;
    private TextView mTvStoreAddress;
    private TextView mTvMarkAddress;
    private TextView mTvContact;
    private TextView mTvPhoneNumber;
    private TextView mTvDetailInfo;
    private TextView mTvApplyData;
    private TextView mTvShopStatus;
    private TextView mTvReason;
    private RelativeLayout mRl_reason;


    private SimpleDraweeView simpleDraweeView;//营业执照
    private SpringView mSpringView;
    private ImageView mIcon_arrows;
    private GridView mGvShopImg;

    private int mShopId;
    /**
     * The number of description lines shown when collapsed; showExpand uses it both for the
     * initial height and as the collapse target.
     */
    int maxDescripLine = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_repair_shop_info_detail,null);
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent, so a bundle not built by buildBundle requests
        // shop 0.
        mShopId = bundle.getInt("ShopId");

        initView(rootView);
        getRepairShopDetailNetWork();
        return rootView;
    }


    private void initView(View rootView) {
        mSpringView = (SpringView) rootView.findViewById(R.id.springview);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(),R.mipmap.icon_spring_ali, true));
        // onRefresh is the only path that loads data here; onLoadmore does nothing.
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getRepairShopDetail();
            }

            @Override
            public void onLoadmore() {

            }
        });


        mRlShopName = (RelativeLayout) rootView.findViewById(R.id.ll_repair_shop_name);
        mRlShopImg = (RelativeLayout) rootView.findViewById(R.id.rl_show_image);
        mGvShopImg = (GridView) rootView.findViewById(R.id.gv_image);

        mTvShopType = (TextView) rootView.findViewById(R.id.tv_type_name);
        mTvShopName = (TextView) rootView.findViewById(R.id.tv_shop_name);
        mTvServiceItem = (TextView) rootView.findViewById(R.id.tv_service_type_name);


        mTvSelectArea = (TextView) rootView.findViewById(R.id.select_area);
        mTvStoreAddress = (TextView) rootView.findViewById(R.id.store_address);
        mTvMarkAddress = (TextView) rootView.findViewById(R.id.mark_address);
        mTvContact = (TextView) rootView.findViewById(R.id.tv_contact_name);
        mTvPhoneNumber = (TextView) rootView.findViewById(R.id.tv_contact_phonenumber);
        simpleDraweeView = (SimpleDraweeView) rootView.findViewById(R.id.iv_business_license);

        mTvDetailInfo = (TextView) rootView.findViewById(R.id.tv_business_detail);
        mTvApplyData = (TextView) rootView.findViewById(R.id.tv_apply_data);
        mTvShopStatus = (TextView) rootView.findViewById(R.id.tv_shop_status);
        mTvReason = (TextView) rootView.findViewById(R.id.tv_reason);
        mIcon_arrows = (ImageView) rootView.findViewById(R.id.icon_arrows);
        // The arrow starts pointing down to match the collapsed description.
        mIcon_arrows.setImageResource(R.mipmap.icon_arrows_down);
        mRl_reason = (RelativeLayout) rootView.findViewById(R.id.rl_reason);



    }


    private void getRepairShopDetailNetWork(){
        // The timer runs on the main thread, so callFresh touches the view on the UI thread even
        // though it fires later.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // The timer still fires if the activity was closed within the 500 ms, so this
                // check skips the refresh on a gone or finishing activity.
                if (getActivity() == null||getActivity().isFinishing()){
                    return;
                }
                mSpringView.callFresh();
            }
        });
    }

    private void getRepairShopDetail(){
        // Assumes a logged-in user; the sign is sent with the shop id.
        String sign = ZalneVoGlobalExtend.getInst().getUser().getSign();
        UserRepairApiGetDetail userRepairApiGetDetail = new UserRepairApiGetDetail(mShopId, sign);
        ZalneVoHttpClient.execute(userRepairApiGetDetail, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                if (getActivity() == null||getActivity().isFinishing()){
                    return;
                }
                // mStatus 0 is treated as success, and only then is the response cast to the
                // detail response type.
                if (fenrivoBasicResponse.mStatus==0){
                    UserRepairApiGetDetail.UserRepairApiGetResponse response= (UserRepairApiGetDetail.UserRepairApiGetResponse) fenrivoBasicResponse;
                    onDataRead(response.shopDetailEntity);
                }else{
                    retryDialog(fenrivoBasicResponse.mMsg);
                }
                // Reached on both success and failure, so the header closes even while the retry
                // dialog is open.
                mSpringView.onFinishFreshAndLoad();

            }
        });
    }


    private void onDataRead(RepairShopDetailEntity shopDetailEntity) {
        if(shopDetailEntity == null) {
            return;
        }
        // getTypeAttribute must be non-null. Any value other than "person" or "shop" leaves the
        // name row as the layout set it.
        if (shopDetailEntity.getTypeAttribute().equals("person")) {
            mRlShopName.setVisibility(View.GONE);
        } else if (shopDetailEntity.getTypeAttribute().equals("shop")) {
            mRlShopName.setVisibility(View.VISIBLE);
            mTvShopName.setText(shopDetailEntity.getName());
        }
        mTvShopType.setText(shopDetailEntity.getTypeStr());
        List<DictServiceItemEntity> dictServiceItemEntities = DictServiceItemEntity.unBoxing(shopDetailEntity.getServiceItemList());
        StringBuffer serviceItem = new StringBuffer();
        for (int i=0;i<dictServiceItemEntities.size();i++){
            // A separator is added only once the buffer has text, so ["A","B","C"] becomes
            // "A、B、C". Leading items with empty names add nothing and get no separator.
            if (!TextUtils.isEmpty(serviceItem.toString())){
                serviceItem.append("、");
            }
            serviceItem.append(dictServiceItemEntities.get(i).getName());
        }

        mTvServiceItem.setText(serviceItem.toString());
        String provinceName   = shopDetailEntity.getProvinceName();
        String cityName       = shopDetailEntity.getCityName();
        String countyName = shopDetailEntity.getCountyName();
        mTvSelectArea.setText(provinceName+"、"+cityName+"、"+countyName);
        mTvStoreAddress.setText( shopDetailEntity.getAddress());
        mTvMarkAddress.setText( shopDetailEntity.getMarkAddress());

        mTvContact.setText( shopDetailEntity.getBossName());
        // The landline number is preferred, and the mobile number is shown only when the landline
        // is null or empty.
        if(TextUtils.isEmpty(shopDetailEntity.getTelePhone())){
            mTvPhoneNumber.setText(shopDetailEntity.getMobile());
        }else {
            mTvPhoneNumber.setText(shopDetailEntity.getTelePhone());
        }

        List<ImageEntity> imageEntityList = ImageEntity.unBoxing(shopDetailEntity.getLiceseImg());
        if (imageEntityList!=null){
            // Each entry overwrites the image and the click target, so the view ends up showing
            // the last entry, and a tap opens that entry's big path.
            for (final  ImageEntity imageEntity:imageEntityList){
                simpleDraweeView.setImageURI(Uri.parse(imageEntity.getPathMid()));
                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(PhotoBrowserActivity.buildIntent(getActivity(), imageEntity.getPathBig()));
                    }
                });
            }
        }
        // getCreateTimeApply must be non-null. Only the date part is shown.
        mTvApplyData.setText(TimeUtils.formatHourAndMinByTimeZone(shopDetailEntity.getCreateTimeApply().longValue(), "yyyy-MM-dd"));
        mTvDetailInfo.setText(shopDetailEntity.getContent());
        mTvShopStatus.setText(shopDetailEntity.getShopStatusStr());
        // getAuditComment must be non-null; an empty comment hides the reason row.
        if (shopDetailEntity.getAuditComment().equals("")){
            mRl_reason.setVisibility(View.GONE);
        }else{
            mRl_reason.setVisibility(View.VISIBLE);
            mTvReason.setText(shopDetailEntity.getAuditComment());
        }

        writeImgData(ImageEntity.unBoxing(shopDetailEntity.getImgStrList()));
        showExpand();

    }

    public   void showExpand() {
        // The collapsed height is one line plus 4 px; with a 40 px line height that gives 44 px.
        mTvDetailInfo.setHeight(mTvDetailInfo.getLineHeight() * maxDescripLine + 4);

        // Posting defers the check until after layout, so getLineCount counts wrapped lines; the
        // arrow shows only when the text needs more than one line.
        mTvDetailInfo.post(new Runnable() {
            @Override
            public void run() {
                if (mTvDetailInfo.getLineCount() > 1) {
                    mIcon_arrows.setVisibility(View.VISIBLE);
                } else {
                    mIcon_arrows.setVisibility(View.GONE);
                }
            }
        });

        // Each data load installs a new listener whose isExpand starts false, matching the height
        // just reset on the line above.
        mIcon_arrows.setOnClickListener(new View.OnClickListener() {
            boolean isExpand;
            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                mTvDetailInfo.clearAnimation();
                final int startValue = mTvDetailInfo.getHeight();//展开前的高度

                final int endValue, distance;
                if (isExpand) {
                    // The expanded target is (lines + 1) times the collapsed height. With 3 lines
                    // and a 44 px start, endValue is 176 px and distance is 132 px.
                    endValue = (mTvDetailInfo.getLineCount() + 1) * startValue;
                    distance = endValue - startValue;
                    mIcon_arrows.setImageResource(R.mipmap.icon_arrows_up);

                } else {
                    // Collapsing targets line height times maxDescripLine, with no 4 px added,
                    // e.g. 40 px.
                    endValue = mTvDetailInfo.getLineHeight() * maxDescripLine;
                    distance = endValue - startValue;
                    mIcon_arrows.setImageResource(R.mipmap.icon_arrows_down);
                }
                final int deltaValue = distance;
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // The height is set on the view in each frame rather than through the
                        // Transformation, so the last value stays after the animation ends.
                        mTvDetailInfo.setHeight((int)(startValue + deltaValue * interpolatedTime));
                    }
                };
                mTvDetailInfo.startAnimation(animation);
            }
        });
    }


    private void writeImgData(List<ImageEntity> mImgList) {
        if(mImgList==null||mImgList.isEmpty()){
            mRlShopImg.setVisibility(View.GONE);
            return;
        }
        mRlShopImg.setVisibility(View.VISIBLE);
        mGvShopImg.setVisibility(View.VISIBLE);
        // The map is keyed by small path. Entries with the same small path leave one map entry,
        // kept at its first position but holding the later value, while imgList still gets every
        // mid path.
        LinkedHashMap<String, EquipmentPhotoEntity> mShowImgMap = null;
        final ArrayList<String> imgList = new ArrayList<>();
        for (int i=0;i<mImgList.size();i++){
            ImageEntity imageEntity= mImgList.get(i);
            if(mShowImgMap == null || mShowImgMap.isEmpty()) {
                mShowImgMap = new LinkedHashMap<>();
            }
            imgList.add(imageEntity.getPathMid());
            EquipmentPhotoEntity mImgListPhoto = new EquipmentPhotoEntity();
            String mSmallPath = imageEntity.getPathSmall();
            String mMiddlePath = imageEntity.getPathSmall();
            mImgListPhoto.setPhotoPath(mMiddlePath);
            mImgListPhoto.setmFlag(2);
            mImgListPhoto.setImageId(imageEntity.getPid());
            mShowImgMap.put(mSmallPath, mImgListPhoto);
        }
        ShowSelectPhotoAdapter imgListAdapter = new ShowSelectPhotoAdapter(getActivity(), mShowImgMap, true);
        mGvShopImg.setAdapter(imgListAdapter);
        mGvShopImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes imgList, which holds the mid paths in the order of the
                // response.
                getActivity().startActivity(PhotoBrowserActivity.buildIntent(getActivity(),imgList, position));
            }
        });


    }



    private void retryDialog(String msg){
        final MyTipDialog myTipDialog = new MyTipDialog(getActivity(),R.layout.dialog_choose);
        myTipDialog.setText(msg,getString(R.string.ok),getString(R.string.cancel));
        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // Retry calls the request directly, without showing the pull-to-refresh header;
                // cancel finishes the activity.
                getRepairShopDetail();
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();

            }
        });
        myTipDialog.show();
    }


    /**
     * Writes the "ShopId" key that onCreateView reads.
     */
    public static Bundle buildBundle(int shopId){
        Bundle bundle = new Bundle();
        bundle.putInt("ShopId", shopId);
        return bundle;
    }
}
