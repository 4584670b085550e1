/*
 * Shows the logged-in vendor's paged evaluation records in a pull-to-refresh list and lets the
 * user change one record's floor price from a dialog. Pull-down requests page 1 and pull-up
 * requests the page after mCurrentPage; each reply records its page before onDataRead runs, so a
 * page-1 reply clears the list first. A 500 ms timer after setup triggers the first refresh. The
 * adapter's price callback opens the dialog, this fragment filters the price text as its
 * TextWatcher, and confirming validates the input before sending the update.
 */
package com.fenrivo.zalnevo.vendorEvaluate.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.NoDoubleClickListener;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.usercenter.UserApiVendorUpdatePrice;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.vendorEvaluate.adapter.VendorEqRecordListAdapter;
import com.fenrivo.zalnevo.vendorEvaluate.api.VendorApiEqListRecord;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorCarListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 评估记录Fragment列表
 *
 */

public class VendorCarListFragment extends Fragment implements TextWatcher {
    /**
     * Page of the last successful load. Load-more requests the page after it, and the
     * callback writes back the page it asked for.
     */
    private int mCurrentPage = 1;

    FenrivoRecycleView mRecycleView;
    SpringView mSpringView;
    LinearLayout mEmptyViewGroup;

    private List<VendorCarListEntity> mDataList;
    private VendorEqRecordListAdapter mAdapter;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;
    private EditText updatePriceEt;
    private AlertDialog alertDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vendor_fragment_car_list, null);

        mSpringView = (SpringView) view.findViewById(R.id.v_fenrivo_springview);
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.v_fenrivo_recycleview);
        mEmptyViewGroup = (LinearLayout) view.findViewById(R.id.v_ll_empty_view_group);
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initView();
        return view;
    }

    private void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Creates the list only when absent, so the adapter below always gets a non-null list, and
        // the same list object is what onDataRead later changes.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                // Asks for the next page without raising the counter. For example, after page 2 it
                // requests 3.
                queryNetWork(mCurrentPage + 1);
            }
        });

        // The adapter holds this same list, so onDataRead only has to change mDataList and call
        // notifyDataSetChanged.
        mAdapter = new VendorEqRecordListAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(mAdapter);

        mAdapter.setLisgener(new VendorEqRecordListAdapter.VendorChangeBasePrice() {
            @Override
            public void changeBasePrice(int position, VendorCarListEntity mCarListEntity) {
                showPortaitMenu(position, mCarListEntity);
            }
        });

        // Waits 500 ms on the main thread, then starts the header animation; callFresh fires
        // onRefresh, which requests page 1.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mSpringView.callFresh();
            }
        });
    }

    //数据请求接口
    private void queryNetWork(final int page) {
        // Without a login it sends no request and returns.
        if (!ZalneVoGlobalExtend.getInst().isLogin()) {
            return;
        }

        VendorApiEqListRecord mApiEqListRecord = new VendorApiEqListRecord(page);
        ZalneVoHttpClient.execute(mApiEqListRecord, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The reply can arrive after the host activity is gone; it is then dropped so no
                // toast or view is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (response.mStatus == 0) {
                    VendorApiEqListRecord.VendorApiEqListRecordResponse mResponse = (VendorApiEqListRecord.VendorApiEqListRecordResponse) response;
                    // Set before onDataRead, which reads it to decide whether to clear. Example: a
                    // refresh reply for page 1 clears and refills, while a page-3 reply appends.
                    mCurrentPage = page;

                    onDataRead(mResponse.mEntityList);

                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
                // Ends the header or footer animation for both success and error replies.
                mSpringView.onFinishFreshAndLoad();
            }
        });
    }

    //数据加载
    private void onDataRead(List<VendorCarListEntity> datas) {
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        // An empty or null page on any load installs the empty view, but setEmptyView does that
        // only once.
        if (datas != null &&!datas.isEmpty()){
            mDataList.addAll(datas);
        }else {
            setEmptyView(R.mipmap.vendor_icon_no_device, R.string.t_vendor_no_record, R.string.t_vendor_none);
        }

        mAdapter.notifyDataSetChanged();
    }
    //显示空视图
    public void setEmptyView(int icon, int content, int smallContent) {
        // Returns once an empty view is installed, so repeated empty replies do not inflate the
        // layout again.
        if (mRecycleView.getEmptyView() != null) {
            return;
        }
        View mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.vendor_empty_view, null);
        ImageView mEmptyIcon = (ImageView) mEmptyView.findViewById(R.id.empty_icon);
        TextView mEmptyContent = (TextView) mEmptyView.findViewById(R.id.empty_content);
        TextView mEmptySmallContent = (TextView) mEmptyView.findViewById(R.id.empty_small_content);

        TextView mAddDeviceBtn = (TextView) mEmptyView.findViewById(R.id.v_btn_vendorAddDevice);

        mEmptyIcon.setImageResource(icon);
        mEmptyContent.setText(content);
        mEmptySmallContent.setText(smallContent);

        // Clears the holder group first so it never holds more than one empty layout.
        mEmptyViewGroup.removeAllViews();
        mEmptyViewGroup.addView(mEmptyView);
        mRecycleView.setEmptyView(mEmptyViewGroup);

        mAddDeviceBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // The button in the empty layout closes the host activity.
                getActivity().finish();
            }
        });

    }

    /**
     * Builds a dialog whose window content is replaced after show(), which is why its views are
     * looked up on the dialog rather than on the inflated view. The dialog and edit field are
     * stored in fields, because onTextChanged and requestNetworkByUpdatePrice use them.
     */
    private void showPortaitMenu(final int position, final VendorCarListEntity entity) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_update_price, null);
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setView(view);
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_update_price);

        TextView mCurrentPriceTv = (TextView) alertDialog.findViewById(R.id.tv_current_price);
        updatePriceEt = (EditText) alertDialog.findViewById(R.id.et_update_price);
        // Caps the input at six characters. Together with the onTextChanged rules this allows
        // values such as 9999.9.
        InputFilter[] mFilters = {new InputFilter.LengthFilter(6)};
        updatePriceEt.setFilters(mFilters);
        // Registers the fragment as the watcher, so each edit runs onTextChanged below.
        updatePriceEt.addTextChangedListener(this);
        mCurrentPriceTv.setText(getString(R.string.mycar_current_price, entity.getFloorPrice() + " 万元"));

        alertDialog.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消修改
                alertDialog.dismiss();
            }
        });

        alertDialog.findViewById(R.id.btn_dialog_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trimmed text on unchanged. The dialog stays open unless validation in
                // requestNetworkByUpdatePrice passes.
                String priceAfter = updatePriceEt.getText().toString().trim();

                //修改价格网络请求
                requestNetworkByUpdatePrice(position, entity, priceAfter);
            }
        });
    }

    private void requestNetworkByUpdatePrice(final int position, final VendorCarListEntity entity, final String priceAfter) {
        if (!ZalneVoGlobal.getInst().isLogin()) {
            return;
        }

        if (entity == null) {
            return;
        }
        if (TextUtils.isEmpty(priceAfter)) {
            MyToast.showToast(getActivity(), getString(R.string.null_priceafter));
            return;
        }
        // Only 0 < price < 10000 is accepted. For example, "0." (from typing ".") parses to 0 and
        // is rejected, while "12.5" passes.
        float price = Float.parseFloat(priceAfter);
        if (price >= 10000 || price <= 0) {
            MyToast.showToast(getActivity(), getString(R.string.error_priceafter));
            return;
        }

        String eqId = String.valueOf(entity.getEqId());
        // Closes the dialog only after the input passed, so an invalid entry leaves it open for
        // correction.
        alertDialog.dismiss();

        showProgressDialog();
        // Sends the parsed float as text, for example "12.5", while the success toast and the list
        // entry use the original string.
        UserApiVendorUpdatePrice mREQC = new UserApiVendorUpdatePrice(eqId, String.valueOf(price));
        ZalneVoHttpClient.execute(mREQC, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), "修改设备底价成功，当前设备底价为：" + priceAfter +" 万元");

                    // Writes the new price into the entity at the position the adapter reported
                    // when the dialog was opened.
                    mDataList.get(position).setFloorPrice(priceAfter);
                } else {
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }

    public void hideProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Applies three rules in order, and each setText fires this watcher again on the new text.
     * More than one digit after the point is cut to one ("12.345" → "12.3"). A leading point gets
     * a zero (".5" → "0.5", cursor after "0."). A leading zero not followed by a point is cut to
     * that zero ("05" → "0").
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Counts the characters after the first point. For "12.34": 5 − 1 − 2 = 2, which is
            // more than 1, so the text is cut.
            if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 2);
                updatePriceEt.setText(s);
                updatePriceEt.setSelection(s.length());
            }
        }
        if (s.toString().trim().startsWith(".")) {
            s = "0" + s;
            updatePriceEt.setText(s);
            updatePriceEt.setSelection(2);
        }

        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                updatePriceEt.setText(s.subSequence(0, 1));
                updatePriceEt.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns an empty Bundle; the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle data = new Bundle();
        return data;
    }
}
