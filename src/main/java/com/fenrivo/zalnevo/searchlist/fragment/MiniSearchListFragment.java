/*
 * Shows a paged, pull-to-refresh list of equipment search results for a keyword and a
 * province/city passed in as fragment arguments, and routes row actions to other screens.
 * onCreateView builds the views and adapter, wires the adapter callbacks, then triggers a refresh
 * after 500 ms. Refresh and load-more set the page index in mHttpParam and call
 * requestNetWorkByCarList, which copies the arguments into mHttpParam and runs the search. The
 * response callback updates the footer and the count banner, then onDataRead merges the rows into
 * mEqList, the list the adapter shows. The fragment needs arguments from buildBundle, because
 * initHttpParam reads them before every request.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.activity.HelpMeFindCarActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.CarDetailActivity;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.SimilarEqListActivity;
import com.fenrivo.zalnevo.searchlist.adapter.EquipmentRecordListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.api.EquipmentRecordResponseParser;
import com.fenrivo.zalnevo.searchlist.api.InfoApiSearch;
import com.fenrivo.zalnevo.searchlist.api.UserApiAddFavorite;
import com.fenrivo.zalnevo.searchlist.entity.CarListFilterParam;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.widget.ClueDialogController;
import com.fenrivo.zalnevo.widget.Dialogs;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.SpringViewNotDataFooter;
import com.zalnevo.generator.entity.EquipmentRecordListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MiniSearchListFragment extends Fragment {

    /**
     * Result-count banner; showNotification shows it after a page-1 load and hides it again after
     * two seconds.
     */
    private TextView mTvResult;


    private FenrivoRecycleView mRecycleView;
    /**
     * The same list instance is handed to the adapter, so changes made in onDataRead are what the
     * adapter displays; getAreaById also searches it.
     */
    private List<EquipmentRecordListEntity> mEqList;
    private EquipmentRecordListAdapter mAdapter;

    private SpringView mSpringView;
    /**
     * Keeps the page index across refresh and load-more; its filter fields are overwritten from
     * the arguments before each request.
     */
    protected CarListFilterParam mHttpParam = new CarListFilterParam();

    /**
     * Argument keys: buildBundle writes them and initHttpParam reads them back, so both sides must
     * use the same constants.
     */
    private static final String STR_KEYWORD = "STR_KEYWORD";
    private static final String STR_PROVINCENAME = "STR_PROVINCENAME";
    private static final String STR_PROVINCEID = "STR_PROVINCEID";
    private static final String STR_CITYNAME = "STR_CITYNAME";
    private static final String STR_CITYID = "STR_CITYID";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mini_searchlist,null);
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.t_fenrivo_recycleview);
        mSpringView = (SpringView) view.findViewById(R.id.t_fenrivo_springview);
        mTvResult = (TextView) view.findViewById(R.id.t_fenrivo_search_count);
        // Lets both the header (refresh) and the footer (load more) be pulled.
        mSpringView.setGive(SpringView.Give.BOTH);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEqList = new ArrayList<>();
        // The adapter receives mEqList by reference rather than a copy of its contents, so later
        // list changes only need a notify call.
        mAdapter = new EquipmentRecordListAdapter(getActivity(), mEqList, null);
        mRecycleView.setAdapter(mAdapter);
        // Must run after the adapter is created, because initListener calls setters on mAdapter.
        initListener();

        // The Handler is created on the main thread here, so callFresh runs there and fires
        // onRefresh, which loads page 1.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mSpringView.callFresh();
            }
        }, 500);

        return view;
    }

    private void initListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onDataRead clear the list instead of appending to it.
                mHttpParam.setPageIndex(1);
                requestNetWorkByCarList();
            }

            @Override
            public void onLoadmore() {
                // The index is raised before the request; if the request fails it is lowered
                // again, so a failed page 3 leaves the index at 2 and the next pull asks for 3
                // again.
                mHttpParam.setPageIndex(mHttpParam.getPageIndex() + 1);
                requestNetWorkByCarList();
            }
        });


        /*点击空view*/
        mAdapter.setEmptyClickListener(new EquipmentRecordListAdapter.OnEmptyClickListener() {
            @Override
            public void onPhoneCall() {
                retryEnptyCallDialog();
            }
        });
        /*帮我找车*/
        mAdapter.setHelpFindCarListener(new EquipmentRecordListAdapter.OnHelpFindCarClickListener() {
            @Override
            public void onFindCarListener(int position) {
                // Ignores a repeated tap on the same position when FastClickUtil reports it as a
                // fast double click.
                if (FastClickUtil.isFastDoubleClick(position)) {
                    return;
                }
                // The tracking event is sent only when the tap is not at position 0; navigation
                // happens either way.
                if (position != 0) {
                    SensorsEventKey.E42EventKey(getActivity(), "筛选列表页", "智能找车", "");
                }
                Intent intob = new Intent();
                intob.setClass(getActivity(), HelpMeFindCarActivity.class);
                intob.putExtra("pageFromSource", "列表页找车");
                startActivity(intob);
            }
        });
        /*查看相似设备*/
        mAdapter.setSimilarEqlistListener(new EquipmentRecordListAdapter.OnSimilarEqlistListener() {
            @Override
            public void onIntentSimilarEqList(String eqId) {
                getActivity().startActivity(SimilarEqListActivity.buildIntent(getActivity(), eqId));
                SensorsEventKey.E42EventKey(getActivity(), getActivity().getClass().getSimpleName(), "", "长按找相似");
            }
        });

        /*关闭相似设备*/
        mAdapter.setCloseRecommandedListener(new EquipmentRecordListAdapter.OnCloseRecommendedListener() {
            @Override
            public void onLongPressCanceled() {
                // Hides the long-press overlay that onItemLongClick opened.
                mAdapter.setIsShowSimilaAndNotify(false, 0);
            }
        });
        /*收藏设备*/
        mAdapter.setAddToFavorListener(new EquipmentRecordListAdapter.OnAddToFavorListener() {
            @Override
            public void onAddToFavor(String eqId) {
                SensorsEventKey.E42EventKey(getActivity(), getActivity().getClass().getSimpleName(), "", "长按收藏");
                // A logged-out user is sent to the login page through ModelTrampler and no
                // favorite request is made.
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    try {
                        ModelTrampler.getInst().onPageRequest(getActivity(), new JSONObject().put("pageName", "login"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    UserApiAddFavorite addFavor = new UserApiAddFavorite(eqId + "",
                            ZalneVoGlobal.getInst().getUser().getSign());
                    ZalneVoHttpClient.execute(addFavor, new APIFinishCallback() {
                        @Override
                        public void OnRemoteApiFinish(FenrivoBasicResponse r) {
                            // The response can arrive after the activity has gone away, so dialogs
                            // are shown only while it is alive.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // Status 0 sets MYFAVOUT_ISREFRESHLIST and shows dialog variant 1,
                            // status 131352 shows variant 2, and any other status shows variant 3.
                            if (r.mStatus == 0) {
                                Constants.MYFAVOUT_ISREFRESHLIST = true;
                                Dialogs.favorDialog(getActivity(), 1);
                            } else if (r.mStatus == 131352) {
                                Dialogs.favorDialog(getActivity(), 2);
                            } else {
                                Dialogs.favorDialog(getActivity(), 3);
                            }
                        }
                    });
                }
            }
        });
        /*查询底价*/
        mAdapter.setListenerBasePrice(new EquipmentRecordListAdapter.OnListenerQueryBasePrice() {
            @Override
            public void onCallPhoneBasePrice(int nTag, int eqId, boolean callLongpress) {
                // Concatenating with an empty string turns a null title into the text "null"
                // instead of throwing.
                String a = getActivity().getTitle() + "";
                if (callLongpress) {
                    SensorsEventKey.E42EventKey(getActivity(), getActivity().getClass().getSimpleName(), "", "长按询底价");
                } else {
                    SensorsEventKey.E27_1EventKey(getActivity(), a, "询底价", eqId + "");
                }
                // The region comes from the matching row's area text. When ClueDialogController
                // asks for it, the tip dialog is shown with the numeric eqId; otherwise the plain
                // call-center dialog gets the id as a string.
                if (ClueDialogController.isClueNeeded(getAreaById(eqId))) {
                    callCenterDialogWithTip(nTag, eqId, true);
                } else {
                    callCenterDialog(nTag, eqId + "", true);
                }
            }
        });

        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemClick(View itemView, int pos, EquipmentRecordListEntity itemData) {
                // Null rows are ignored.
                if(itemData == null){
                    return;
                }
                // Ad rows are recognised by an eqId equal to TYPE_AD. They open the browser only
                // when the detail URL starts with "http", which also covers https, and they never
                // open the detail screen.
                if(itemData.getEqId() == EquipmentRecordListAdapter.TYPE_AD) {//中联重科广告位
                    SensorsEventKey.E42EventKey(getActivity(), "搜索列表页", "广告区域", "中联重科广告");
                    String status = itemData.getDetailUrl();
                    if (!TextUtils.isEmpty(status) && status.startsWith("http")) {
                        startActivity(BrowserActivity.buildIntent(getActivity(), status));
                    }
                    return;
                }
                // Clears any long-press overlay before leaving the list.
                mAdapter.setIsShowSimilaAndNotify(false, 0);
                // The position is sent one-based, so the first row is reported as 1.
                SensorsEventKey.E6EventKey(getActivity(), "搜索列表页", "搜索结果区域", itemData, pos + 1);
                startActivity(CarDetailActivity.buildIntent(getActivity(), itemData.getEqId(), itemData.getEqTitle(), itemData.getPriceInfo(), itemData.getMidImageUrl(), itemData.getDetailUrl()));
            }
        });

        mAdapter.setOnItemLongClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemLongClickListener<EquipmentRecordListEntity>() {
            @Override
            public void onItemLongClick(View itemView, int pos, EquipmentRecordListEntity itemData) {
                // Shows the overlay for this row's eqId. It is cleared by onLongPressCanceled, by
                // a normal item click, or by a failed search.
                mAdapter.setIsShowSimilaAndNotify(true, itemData.getEqId());
            }
        });

        mAdapter.setIMListener(new EquipmentRecordListAdapter.OnIMListener() {
            @Override
            public void onIM(EquipmentRecordListEntity entity) {
                // Login state only changes which event is logged; the entity is posted on the bus
                // in both cases.
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    SensorsEventKey.E82EventKey(getActivity(), "搜索列表页", "发送设备-未登录");
                } else {
                    SensorsEventKey.E82EventKey(getActivity(), "搜索列表页", "发送设备");
                }
                FenrivoBus.getDefault().post(Constants.BUS_START_CONVERSATION, entity);
            }
        });

    }


    /**
     * Opens the call dialog with the stored call-center number. Its callback casts obj to a
     * String, saves it as the new stored number, and opens the clue dialog with "3_33" and that
     * number. An nTag of 0 is logged as a plain inquiry and any other value as a long-press
     * inquiry.
     */
    private void callCenterDialogWithTip(int nTag, int eqId, boolean isBasePrice) {
        new EsjDialogBuilder(getActivity())
                .setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber"))
                .setShowSpecial(isBasePrice)
                .setEqId(eqId)
                .setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int mStatus, int arg, Object obj) {
                        String specialPhone = (String) obj;
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", specialPhone);
                        SensorsEventKey.E28_1EventKey(getActivity(), eqId + "", "设备列表页", specialPhone, nTag == 0 ? "询价" : "长按询价", "免费通话");
                        ClueDialogController clueDialogController = new ClueDialogController(getActivity());
                        clueDialogController.showDialog("3_33", specialPhone);
                    }
                })
                .show();
    }

    /**
     * Does nothing when the activity is gone. The dialog callback saves the phone string it
     * returns as the stored number and then starts CallCenterActivity for equipment eq with that
     * number.
     */
    public void callCenterDialog(int nTag, String eq, boolean isBaseTips) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new EsjDialogBuilder(getActivity())
                .setPhone(SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber"))
                .setShowSpecial(isBaseTips)
                .setCallback(new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int mStatus, int eqId, Object obj) {
                        String specialPhone = (String) obj;
                        SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", specialPhone);
                        SensorsEventKey.E28_1EventKey(getActivity(), eq, "搜索列表页", specialPhone, nTag == 0 ? "询价" : "长按询价", "免费通话");
                        startActivity(CallCenterActivity.buildIntent(getActivity(), eq, specialPhone, "", "列表", "L"));
                    }
                })
                .show();
    }

    /**
     * Offers to call the service line. The positive button dials the service_tel_num resource
     * through TbbPermissionUtil, and the negative button adds no action of its own.
     */
    public void retryEnptyCallDialog() {
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.contact_fenrivo_housekeeper), getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                TbbPermissionUtil.phoneCall(getActivity(),getString(R.string.service_tel_num));
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    /**
     * Null or empty messages are ignored. Otherwise the banner fades in, and a two-second timer on
     * the main thread hides it, unless the activity is gone or the banner is already hidden.
     */
    protected void showNotification(String msg){
        if(TextUtils.isEmpty(msg)){return;}
        Context context = getActivity();
        mTvResult.startAnimation(AnimationUtils.loadAnimation(context, R.anim.show));
        mTvResult.setVisibility(View.VISIBLE);
        mTvResult.setText(msg);
        Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null || getActivity().isFinishing() || mTvResult.getVisibility() == View.GONE) {
                    return;
                }
                mTvResult.setVisibility(View.GONE);
                mTvResult.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.hide));
            }
        });
    }
    /**
     * Scans mEqList and stops at the first row with this eqId, returning "" when none matches. It
     * returns only the text before the first "-", so "A-B-C" gives "A", and text without "-" is
     * returned whole.
     */
    protected String getAreaById(int eqId){
        String areaInfo = "";
        for (EquipmentRecordListEntity eqEntity : mEqList) {
            if (eqId == eqEntity.getEqId()) {
                areaInfo = eqEntity.getAreaInfo();
                break;
            }
        }
        if (areaInfo.contains("-")) return areaInfo.split("-")[0];
        return areaInfo;
    }


    /**
     * Runs before every request, so it overwrites the filters from the arguments but leaves the
     * page index alone; recommendations are always requested with "Y".
     */
    private void initHttpParam() {
        mHttpParam.setKeyWord(getArguments().getString(STR_KEYWORD));
        mHttpParam.setCityName(getArguments().getString(STR_CITYNAME));
        mHttpParam.setCityId(getArguments().getString(STR_CITYID));
        mHttpParam.setProvinceName(getArguments().getString(STR_PROVINCENAME));
        mHttpParam.setProvinceId(getArguments().getString(STR_PROVINCEID));
        mHttpParam.setShowRecommend("Y");
    }

    protected void requestNetWorkByCarList() {
        initHttpParam();
        InfoApiSearch carListApi = new InfoApiSearch(mHttpParam.getHttpParams());
        // Cancels any pending request that carries the same tag as this one before sending the new
        // one.
        FenrivoRequestClient.cancelRequest(carListApi.getTag());
        ZalneVoHttpClient.execute(carListApi, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse resp) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Ends the refresh and load-more animations on both success and failure.
                mSpringView.onFinishFreshAndLoad();
                if (resp.mStatus == 0) {
                    EquipmentRecordResponseParser response = (EquipmentRecordResponseParser) resp;
                    // On page 1, a nonzero total shows the count banner; a total of zero sets the
                    // empty-state texts on the adapter instead.
                    if (mHttpParam.getPageIndex() == 1) {
                        if (response.mTotal != 0) {
                            showNotification(getString(R.string.search_number, Integer.toString(response.mTotal)));
                        } else {
                            if (mAdapter != null) {
                                mAdapter.setEmptyContent(getString(R.string.not_data_error_title),
                                        getString(R.string.not_data_error_text));
                            }
                        }
                    } else {
                        // On later pages, an empty result switches to the no-more-data footer, and
                        // a non-empty result puts the normal loading footer back.
                        if (response.mList == null || response.mList.isEmpty()) {
                            mSpringView.setFooter(new SpringViewNotDataFooter(getActivity()));
                        } else {
                            mSpringView.setFooter(new AliFooter(getActivity(), true));
                        }
                    }
                    onDataRead(response.mList, mHttpParam);
                    // After load-more, the list is scrolled 150 px so new rows come into view;
                    // after page 1 it returns to the top.
                    if (mHttpParam.getPageIndex() != 1) {
                        mRecycleView.smoothScrollBy(0, 150);
                    } else {
                        mRecycleView.smoothScrollToPosition(0);
                    }
                } else {
                    MyToast.showToast(getActivity(), resp.mMsg);
                    // Undoes the load-more increment so the failed page is asked for again next
                    // time; page 1 stays at 1.
                    if (mHttpParam.getPageIndex() != 1) {
                        mHttpParam.setPageIndex(mHttpParam.getPageIndex() - 1);
                    }
                    if (mAdapter != null) {
                        // Statuses -1, 2, 500 and 502 show generic error texts; any other failure
                        // shows the server message as the empty-state title.
                        if (resp.mStatus == -1 || resp.mStatus == 2 || resp.mStatus == 502 || resp.mStatus == 500) {
                            mAdapter.setEmptyContent(getString(R.string.error_404), getString(R.string.error_404_2));
                        } else {
                            mAdapter.setEmptyContent(resp.mMsg, getString(R.string.error_404_2));
                        }
                        mAdapter.setIsShowSimilaAndNotify(false, 0);
                    }
                }
            }
        });
    }

    /**
     * Page 1 clears mEqList before appending, and later pages only append. Notification is a full
     * refresh when the page is empty or is page 1. Otherwise it is a range insert: 20 rows plus a
     * page of 10 gives a size of 30, positionStart 30 - 10 = 20, and rows 20 to 29 inserted.
     */
    private void onDataRead(List<EquipmentRecordListEntity> list, final CarListFilterParam filterParam) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (filterParam.getPageIndex() == 1) {
            mEqList.clear();
        }
        // A null or empty page adds nothing but still reaches the notify step below.
        if (list != null && !list.isEmpty()) {
            mEqList.addAll(list);
        }
        // Adapter notifications are posted to the UI thread; the list itself is already updated at
        // this point.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                if (list != null) {
                    count = list.size();
                }
                if (count == 0) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    int positionStart = 0;
                    if (filterParam.getPageIndex() != 1) {
                        positionStart = mEqList.size() - count;
                        mAdapter.notifyItemRangeInserted(positionStart, count);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Packs the search keyword and the province and city names and ids under the keys that
     * initHttpParam reads.
     */
    public static Bundle buildBundle(String keyword,String provinceName,String provinceId,String cityName,String cityId){
        Bundle b = new Bundle();
        b.putString(STR_KEYWORD,keyword);
        b.putString(STR_PROVINCENAME,provinceName);
        b.putString(STR_PROVINCEID,provinceId);
        b.putString(STR_CITYNAME,cityName);
        b.putString(STR_CITYID,cityId);
        return b;
    }

    /**
     * Creates the fragment with its arguments already set, which requestNetWorkByCarList needs
     * through initHttpParam.
     */
    public static Fragment newInstants(String keyword,String provinceName,String provinceId,String cityName,String cityId){
        MiniSearchListFragment fragment = new MiniSearchListFragment();
        fragment.setArguments(buildBundle(keyword,provinceName,provinceId,cityName,cityId));
        return fragment;
    }
}
