/*
 * Shows the logged-in user's inquiry records in a pull-to-refresh list, first from a local
 * database cache and then from the server. When the view is created, the cache is read on a
 * background thread. If the cache is empty, older than a minute, or the static needRefresh flag is
 * set, a refresh is triggered half a second later. Refresh and load-more both go through
 * requestRecords, which stores the page number on success, shows the rows and, for page 1 only,
 * replaces the cache. Tapping a row opens a detail screen, and the adapter's call-center callback
 * opens the call-center activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CallCenterActivity;
import com.fenrivo.zalnevo.activity.CarDetailActivity;
import com.fenrivo.zalnevo.adapter.InquiryRecordAdapter;
import com.fenrivo.zalnevo.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.api.UserApiInquiryList;
import com.fenrivo.zalnevo.constants.SensorsEventKey;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.InquiryRecordEntity;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's call-center listener, so call buttons in the rows come back to
 * onCallCenterRequested.
 */
public class EnquiryRecordFragment extends Fragment implements InquiryRecordAdapter.OnCallCenterListenr {


    private FenrivoRecycleView recycleView;
    private InquiryRecordAdapter adapter;
    /**
     * The same list instance is handed to the adapter; showRecords changes it in place and then
     * notifies the adapter, so it must not be reassigned.
     */
    private ArrayList<InquiryRecordEntity> records;

    /**
     * Last page that loaded successfully; it is set only in the success branch of requestRecords.
     */
    private int pageIndex = 1;


    /**
     * Static, so every instance shares it; when true, the next cache load forces a refresh, and
     * any successful response clears it.
     */
    public static boolean needRefresh = false;

    private SpringView springView;
    private LinearLayout emptyViewGroup;


    public static Bundle newArguments() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the returned view is attached by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_enquiry_record, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        springView = (SpringView) view.findViewById(R.id.fenrivo_springview);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        springView.setFooter(new AliFooter(getActivity(), true));


        recycleView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        records = new ArrayList<>();
        // The list must exist before the adapter is built, because the adapter is given this
        // instance.
        adapter = new InquiryRecordAdapter(getActivity(), records, this);
        recycleView.setAdapter(adapter);
        emptyViewGroup = (LinearLayout) view.findViewById(R.id.ll_empty_view_group);

        // Listeners need both adapter and springView, so they come after them; the cache load runs
        // last because its callbacks use these views.
        setListeners();
        loadCachedRecords();
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<InquiryRecordEntity>() {
            @Override
            public void onItemClick(View view, int position, InquiryRecordEntity data) {
                //to detail page
                if (data == null || TextUtils.isEmpty(data.getHttpUrl())) {
                    return;
                }
                // The title joins brand, model and category names with no separator.
                startActivity(CarDetailActivity.createIntent(getActivity(), data.getEqId(),
                        data.getBrandName() + data.getModelName() + data.getCategoryName(), data.getPrice(),
                        data.getImagePath2(), data.getHttpUrl(), data.getIsInspect(), data.getIsQuality()));


            }
        });

        springView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // Asks for page 1; on success pageIndex becomes 1, so showRecords clears the list
                // before filling it.
                requestRecords(1);
            }

            @Override
            public void onLoadmore() {
                // The next page is requested; pageIndex is raised only once that page arrives.
                requestRecords(pageIndex + 1);
            }
        });
    }

    private void requestRecords(final int page) {
        // Logged-out users send no request.
        if (!ZalneVoGlobal.getInstance().isLoggedIn())
            return;
        UserApiInquiryList request = new UserApiInquiryList(page, ZalneVoGlobal.getInstance().getUser().getSessionId(),
                ZalneVoGlobal.getInstance().getUser().getPhone());
        ZalneVoHttpClient.send(request, new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                // A reply that arrives after the fragment is detached, or while its activity is
                // finishing, is dropped.
                if (null == getActivity() || getActivity().isFinishing())
                    return;
                if (response.status == 0) {
                    UserApiInquiryList.UserApiInquiryListResponse casteResponse = (UserApiInquiryList
                            .UserApiInquiryListResponse) response;
                    // Must be set before showRecords, which uses it to choose between clear and
                    // append; for example, pageIndex 2 with load-more requests page 3, and on
                    // success pageIndex becomes 3 and the rows are appended.
                    pageIndex = page;
                    showRecords(casteResponse.inquiries);
                    needRefresh = false;
                    // Only the first page is cached, so the cache never holds more than one page.
                    if (pageIndex == 1)
                        saveRecords(casteResponse.inquiries);
                } else {
                    // On failure pageIndex is unchanged, so the next load-more asks for the same
                    // page again.
                    MyToast.makeToast(getActivity(), response.msg, Toast.LENGTH_SHORT).show();
                }
                // Ends the header or footer animation whether the request succeeded or failed.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    private void saveRecords(final List<InquiryRecordEntity> records) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the old rows are deleted first, then the new ones are
                // inserted in one transaction.
                MainApp.getDaoSession().getInquiryRecordEntityDao().deleteAll();
                MainApp.getDaoSession().getInquiryRecordEntityDao().insertInTx(records);
            }
        }).start();
    }

    private void loadCachedRecords() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<InquiryRecordEntity> cachedList = MainApp.getDaoSession().getInquiryRecordEntityDao().loadAll();
                // The fragment may have been detached while the database read ran, in which case
                // nothing is shown.
                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isEmpty = (cachedList == null || cachedList.isEmpty());
                        // an empty cache or one older than a minute is refreshed from the server
                        boolean isOutOfDate = isEmpty || ((System.currentTimeMillis() - cachedList.get(0)
                                .getModelCreateTime()) > 60 * 1000);
                        if (!isEmpty) {
                            showRecords(cachedList);
                        }
                        if (isOutOfDate || needRefresh) {
                            // After 500 ms, callFresh fires the onRefresh listener set in
                            // setListeners, which calls requestRecords(1).
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                  springView.callFresh();
                                }
                            }, 500);

                        }
                    }
                });
            }
        }).start();
    }

    private void showRecords(List<InquiryRecordEntity> records) {
        // While pageIndex is 1, each call replaces the list; a later page is appended instead.
        if (pageIndex == 1)
            this.records.clear();
        // An empty or null result adds nothing and installs the empty view.
        if (records == null || records.isEmpty()) {
            //show empty view
           showEmptyView(R.mipmap.icon_history,
                   R.string.my_enquiry_record_empty_content, R.string.my_enquiry_record_empty_small_content);
        } else {
            this.records.addAll(records);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts here and is ended in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }



    @Override
    public void onCallCenterRequested(InquiryRecordEntity data) {
        // Nothing happens for a null row or a logged-out user.
        if (null == data || !ZalneVoGlobal.getInstance().isLoggedIn())
            return;

        String seller = data.getPhoneNum();
        String buyer = ZalneVoGlobal.getInstance().getUser().getMobile();
        // The buyer's number comes from the session user and the seller's from the row; the
        // integer id is sent as a string.
        startCallCenter(Integer.toString(data.getEqId()), buyer, seller);
    }


    public void startCallCenter(String equipId, String buyerMobile, String sellerMobile) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // All three values must be non-empty, or no screen opens.
        if (TextUtils.isEmpty(equipId) || TextUtils.isEmpty(buyerMobile) || TextUtils.isEmpty(sellerMobile))
            return;
        // Passes null for two arguments and a freshly generated unique id.
        startActivity(CallCenterActivity.createIntent(getActivity(), equipId,
                buyerMobile, null, null, SensorsEventKey.generateUniqueId(getActivity())));
    }


    public void showEmptyView(int iconRes, int contentRes, int smallContentRes) {
        // The empty view is built only once; after that, later calls with other resources change
        // nothing.
        if (recycleView.getEmptyView() == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_public_empty, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.empty_icon);
            TextView contentView = (TextView) view.findViewById(R.id.empty_content);
            TextView smallContentView = (TextView) view.findViewById(R.id.empty_small_content);
            iconView.setImageResource(iconRes);
            contentView.setText(contentRes);
            smallContentView.setText(smallContentRes);
            // The group is cleared first, so it holds just this one empty view.
            emptyViewGroup.removeAllViews();
            emptyViewGroup.addView(view);
            recycleView.setEmptyView(emptyViewGroup);
        }
    }
}
