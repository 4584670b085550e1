/*
 * Shows a paged list of equipment records similar to one equipment id, which is read from the
 * fragment arguments, inside a pull-to-refresh and load-more container. Half a second after the
 * view is built, a refresh is triggered, and load-more requests the page after the current one. A
 * successful response records its page, merges its rows into the list given to the adapter and
 * notifies the adapter. A failure shows a toast and puts an error message in the adapter's empty
 * view. Tapping a row opens a detail screen, and the price-enquiry and empty-view buttons open
 * dialogs that lead to a call.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.adapter.EquipmentRecordListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSeimilarEqList;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.widget.ClueDialogController;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.SpringViewNotDataFooter;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SimilarEqListFragment extends UmengTrackFragment {

    /**
     * Page of the last successful response, starting at 1; load-more asks for the page after it,
     * and onDataRead reads it to choose between replacing and appending.
     */
    private int               mCurrentPage  = 1;
    private String            mEqId;
    /**
     * Argument key under which buildBundle stores the equipment id that onCreateView reads back.
     */
    public static final String INTENT_EXTER_SIMILAR_EQID = "eqId";
    FenrivoRecycleView mRecycleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_car_list, null);
        mSvHotRecommend = (SpringView) view.findViewById(R.id.fenrivo_springview);
        mRecycleView = (FenrivoRecycleView)view.findViewById(R.id.fenrivo_recycleview);
        // getArguments() is null unless the fragment was given a bundle, such as one from
        // buildBundle, so the fragment must be created with arguments.
        mEqId = this.getArguments().getString(INTENT_EXTER_SIMILAR_EQID);
        // initView must run before initListener, because initListener registers listeners on the
        // adapter that initView creates.
        initView();
        initListener();
        return view;
    }


    SpringView mSvHotRecommend;
    protected List<EquipmentRecordListEntity>           mEqList;
    protected EquipmentRecordListAdapter           mAdapter;


    protected void initView() {
        mSvHotRecommend.setGive(SpringView.Give.BOTH);
        mSvHotRecommend.setType(SpringView.Type.FOLLOW);
        mSvHotRecommend.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSvHotRecommend.setFooter(new AliFooter(getActivity(), true));

        // After a 500 ms delay on the main thread the container's refresh is triggered, unless the
        // activity is gone or finishing by then.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mSvHotRecommend.callFresh();
                }
            }
        });



        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An existing list is kept, so only the first call allocates one.
        if(mEqList == null){
            mEqList = new ArrayList<>();
        }
        mAdapter = new EquipmentRecordListAdapter(getActivity(),mEqList,null);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    protected void initListener() {
        mSvHotRecommend.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, which onDataRead treats as a replacement of
                // the rows.
                requestNetWorkByCarList(1);
            }

            // For example, after page 2 has loaded, load-more requests page 3; if that request
            // fails, mCurrentPage stays 2 and the next load-more asks for page 3 again.
            @Override
            public void onLoadmore() {
                // The counter stays as it is until the request returns. A successful response then
                // sets it to the page that was actually requested.
                requestNetWorkByCarList(mCurrentPage + 1);
            }
        });

        mAdapter.setEmptyClickListener(new EquipmentRecordListAdapter.OnEmptyClickListener() {
            @Override
            public void onPhoneCall() {
                retryEnptyCallDialog();
            }
        });

        mAdapter.setListenerBasePrice(new EquipmentRecordListAdapter.OnListenerQueryBasePrice() {
            @Override
            public void onCallPhoneBasePrice(final int position, final int clickableInfo, boolean isOld) {
                // Only calls with isOld false send the tracking event; the dialog choice below
                // runs either way.
                if (!isOld) {
                    SensorsEventKey.E27_1EventKey(getActivity(), "找相似", "询底价", clickableInfo + "");
                }
                // The area of the tapped equipment is looked up among the loaded rows, and
                // ClueDialogController decides from it whether to use the dialog that ends in a
                // clue dialog or the one that opens CallCenterActivity.
                if(ClueDialogController.isClueNeeded(getAreaById(clickableInfo))) {
                    callCenterDialogWithTip(clickableInfo,true);
                }else{
                    callCenterDialog(clickableInfo + "",true,"");
                }

            }
        });

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemClick(View view, int position, EquipmentRecordListEntity data) {
                mAdapter.setIsShowSimilaAndNotify(false,0);
                SensorsEventKey.E6EventKey(getActivity(),"找相似","",data,position + 1);
                Intent intentCarDetail  = CarDetailActivity.buildIntent(getActivity(),data.getEqId(),data.getEqTitle(),data.getPriceInfo(),data.getMidImageUrl(),data.getDetailUrl());
                startActivity(intentCarDetail);
            }
        });
    }

    /**
     * Opens a dialog prefilled with the number stored under CallCenterPhoneNumber and bound to the
     * equipment id. The callback saves the returned number under the same key, tracks it and
     * passes it to a ClueDialogController.
     */
    public void callCenterDialogWithTip(final int clickableInfo, final boolean isShowPrice) {
        new EsjDialogBuilder(getActivity()).setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber","")).setShowSpecial(isShowPrice).setEqId(clickableInfo)
                .setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int majorVersion, int minorVersion, Object eventData) {
                        // eventData must be a String; any other type throws ClassCastException
                        // here.
                        String phone = (String)eventData;
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber",phone);
                        SensorsEventKey.E28_1EventKey(getActivity(),clickableInfo+"","找相似列表页",phone,"询价","免费通话");
                        ClueDialogController controller = new ClueDialogController(getActivity());
                        controller.showDialog("3_33",phone);
                    }
                }).show();
    }

    /**
     * Uses the same dialog as callCenterDialogWithTip but without the equipment id on the builder;
     * the returned number opens CallCenterActivity with the id, the number and waitDetailText.
     * Nothing is shown if the activity is missing or finishing.
     */
    public void callCenterDialog(final String clickableInfo, final boolean isShowPrice,final String waitDetailText) {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        new EsjDialogBuilder(getActivity()).setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber","")).setShowSpecial(isShowPrice)
                .setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int majorVersion, int minorVersion, Object eventData) {
                        String phone = (String)eventData;
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber",phone);
                        SensorsEventKey.E28_1EventKey(getActivity(),clickableInfo,"找相似列表页",phone,"询价","免费通话");
                        startActivity(CallCenterActivity.buildIntent(getActivity(),clickableInfo,phone,waitDetailText,"列表","L"));
                    }
                }).show();
    }

    /**
     * Confirmation dialog reached from the empty view; confirming places a call to the service
     * number from resources through the permission helper, and cancelling does nothing else.
     */
    public void retryEnptyCallDialog() {
        final MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.contact_fenrivo_housekeeper), getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                TbbPermissionUtil.phoneCall(getActivity(), getString(R.string.service_tel_num));
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    /**
     * The page argument is used both for the request and, on success, as the new mCurrentPage.
     */
    protected void requestNetWorkByCarList(final int page) {
        ZalneVoHttpClient.execute(new InfoApiSeimilarEqList(page,mEqId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // A response that arrives after the activity has finished or been destroyed is
                // dropped before any view or field is touched, including mCurrentPage.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                if (response.mStatus == 0) {
                    EquipmentRecordResponseParser parser = (EquipmentRecordResponseParser)response;
                    // mCurrentPage is set before onDataRead, because onDataRead reads it to decide
                    // between clearing and appending.
                    mCurrentPage = page;
                    onDataRead(parser.mList);
                    // An empty page swaps in the no-data footer; any non-empty page puts the
                    // loading footer back.
                    if(parser.mList.isEmpty()){
                        mSvHotRecommend.setFooter(new SpringViewNotDataFooter(getActivity()));
                    }else{
                        mSvHotRecommend.setFooter(new AliFooter(getActivity(),true));
                    }
                    // Page 1 scrolls back to the top; later pages scroll the list 150 pixels down
                    // to bring new rows into view.
                    if(page != 1){
                        mRecycleView.smoothScrollBy(0,150);
                    }else{
                        mRecycleView.smoothScrollToPosition(0);
                    }

                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                    if(mAdapter != null){
                        // Statuses -1, 2, 500 and 502 get the generic error text; any other
                        // failure shows the server message in the empty view.
                        if (response.mStatus == -1 || response.mStatus == 2 || response.mStatus == 502 || response.mStatus == 500) {
                            mAdapter.setEmptyContent(getString(R.string.error_404), getString(R.string.error_404_2));
                        } else {
                            mAdapter.setEmptyContent(response.mMsg, getString(R.string.error_404_2));
                        }
                    }
                }

                // Runs after both success and failure so that the refresh or load-more indicator
                // stops.
                mSvHotRecommend.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * A null or empty page leaves the list unchanged and sends no notification, so a refresh that
     * returns no rows keeps the earlier rows on screen.
     */
    private void onDataRead(final List<EquipmentRecordListEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // Page 1 replaces the list contents; any other page appends.
        if (mCurrentPage == 1) {
            mEqList.clear();
        }
        mEqList.addAll(list);
        mAdapter.setIsShowSimilaAndNotify(false,0);

        // The notification runs after the list has already been changed, so its index arithmetic
        // uses the final size.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int addResultCount = list.size();
                // Worked numbers: page 1 with 10 rows notifies changed from 0 with count 10; a later
                // page adding 10 rows to make 20 notifies inserted from 20-10 = 10 with count 10.
                if (mCurrentPage == 1) {
                    mAdapter.notifyItemRangeChanged(0, addResultCount);
                } else {
                    mAdapter.notifyItemRangeInserted(mEqList.size() - addResultCount, addResultCount);
                }
            }
        });
    }

    /**
     * Builds the arguments onCreateView expects, with the id under INTENT_EXTER_SIMILAR_EQID.
     */
    public static Bundle buildBundle(String eqId) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTER_SIMILAR_EQID,eqId);
        return bundle;
    }


    /**
     * Returns the area of the first loaded row whose id equals eqId, cut at the first hyphen; for
     * example, an area "A-B" gives "A", and no matching row gives an empty string.
     */
    protected String getAreaById(int eqId){
        String area = "";
        for(EquipmentRecordListEntity item : mEqList){
            if(eqId == item.getEqId()){
                area = item.getAreaInfo();
                break;
            }
        }

        if(area.contains("-")){
            area = area.split("-")[0];
        }

        return area;
    }
}
