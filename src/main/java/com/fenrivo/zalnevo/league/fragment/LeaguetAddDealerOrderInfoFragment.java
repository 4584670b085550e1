/*
 * Form where the user picks brands and a tonnage in drawers opened by
 * LeaguetAddDealerOrderInfoActivity, then submits them as a request. Clicking a row asks the host
 * activity to open a selector, and the picks come back as FenrivoBus events on the tags
 * "BusTagDrawerBrand", "BusTagDrawerTonnage" and "busBack". Their handlers store the selection in
 * fields, update the labels and close the drawer. submit checks those fields and requestApi sends
 * them; on success it sets DealerOrderListFragment.ISREFRESHDATA, returns RESULT_OK and finishes
 * the activity. The bus subscriptions made in onCreateView are released in onDestroyView.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.league.activity.LeaguetAddDealerOrderInfoActivity;
import com.fenrivo.zalnevo.league.api.LeagueInfoApiAddFindBuyer;
import com.fenrivo.zalnevo.league.entity.LeagueHelpFindBuyerBrandEntity;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.NoDoubleClickListener;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.zalnevo.db.entity.Brand;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LeaguetAddDealerOrderInfoFragment extends UmengTrackFragment {


    /**
     * Comma-joined ids of every selected brand, sent as the brand parameter.
     */
    protected String mGroupBrand;
    /**
     * Holds only the first selected id and is used for validation and to preselect the drawer; "0"
     * or null means no brand, and submit rejects both.
     */
    protected String mBrandId;
    /**
     * The key and display name from the tonnage event; submit checks the name, and the request
     * sends the name, not the id.
     */
    protected String mTonnageId;
    protected String mTonnageName;

    TextView mTvEquipmentCagegory;//工程机械
    TextView mTvEquipmentBrand;//品牌
    TextView mTvEqTonnage;//吨位
    Button mBtnSub;
    SpringView mSpringView;

    /**
     * Kept so that onDestroyView can unregister them.
     */
    private Subscription mBusSelectedBrand;
    private Subscription mBusSelectedTonnage;
    private Subscription mBusBack;

    public static final int REQUEST_REFRESH_DEALER_OREDER_LIST = 1032;
    /**
     * Rebuilt from each non-empty brand selection and passed back to switchBrand so the drawer can
     * show the current picks; it stays null until the first such selection.
     */
    ArrayList<LeagueHelpFindBuyerBrandEntity> mBrandList;
    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    protected boolean mProIsUpdate;
    /**
     * Set by any brand or tonnage event, even one that clears the selection, so confirmBackDailog
     * asks before leaving.
     */
    private boolean isChange;

    public LeaguetAddDealerOrderInfoFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.league_fragment_help_find_buyer, null);
        mTvEquipmentCagegory = (TextView) rootView.findViewById(R.id.tv_buyer_category);
        mTvEquipmentBrand = (TextView) rootView.findViewById(R.id.tv_buyer_car_brand);
        mTvEqTonnage = (TextView) rootView.findViewById(R.id.tv_buyer_tonnage);
        mBtnSub = (Button) rootView.findViewById(R.id.btn_submit_find_buyer);
        mSpringView = (SpringView) rootView.findViewById(R.id.springview_find_buyer);
        // Clicks do nothing when the fragment is hosted by any other activity.
        rootView.findViewById(R.id.rl_buyer_brand_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LeaguetAddDealerOrderInfoActivity) {
                    ((LeaguetAddDealerOrderInfoActivity) getActivity()).switchBrand(mBrandId, true, mBrandList);
                }
            }
        });
        rootView.findViewById(R.id.rl_buyer_tonnage_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof LeaguetAddDealerOrderInfoActivity) {
                    ((LeaguetAddDealerOrderInfoActivity) getActivity()).switchTonnage(mTonnageId);
                }
            }
        });
        // Created before any request, since requestApi shows and hides it.
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        initView();
        // Registered after the views are bound, because the handlers write into the text views.
        initBus();
        return rootView;
    }

    /**
     * Empty bundle; the shown code reads no arguments from it.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    protected void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setIntercept(true);

        mSpringView.setListener(new SpringView.OnFreshListener() {
            public void onRefresh() {
                springRefresh();
            }

            @Override
            public void onLoadmore() {

            }
        });
        mBtnSub.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                submit();
            }
        });
    }

    /**
     * Only the disabled case is handled here: after preNotUpdate disables the spring view, a pull
     * just ends the animation at once.
     */
    protected void springRefresh() {
        if (!mSpringView.isEnable()) {
            mSpringView.onFinishFreshAndLoad();
        }
    }

    /**
     * Modal dialog that cannot be dismissed by back: OK starts a refresh after 500 ms, and Cancel
     * finishes the host activity.
     */
    protected void retryDialog(String str) {
        MyTipDialog mMyTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        mMyTipDialog.setText(str, getString(R.string.ok), getString(R.string.cancel));
        mMyTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        mSpringView.callFresh();

                    }
                });
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
        mMyTipDialog.setCancelable(false);
        mMyTipDialog.show();
    }

    /**
     * Disables pulling and stops any animation in progress.
     */
    protected void preNotUpdate() {
        mSpringView.setEnable(false);
        mSpringView.onFinishFreshAndLoad();
    }

    private void initBus() {
        // Brand event: an empty list means the selection was cleared, so mBrandId goes back to "0"
        // and the hint returns, while mGroupBrand and mBrandList keep their old values. For brands
        // with ids "12" and "7" named A and B, mGroupBrand becomes "12,7", mBrandId "12" and the
        // label "A,B".
        mBusSelectedBrand = FenrivoBus.getDefault().register("BusTagDrawerBrand", ArrayList.class).subscribe(new Action1<ArrayList>() {
            @Override
            public void call(ArrayList kv) {
                isChange = true;
                if (kv.size() == 0) {
                    closeDrawer();
                    mBrandId = "0";
                    resetInputText(mTvEquipmentBrand);
                    return;
                }
                if (mBrandList == null) {
                    mBrandList = new ArrayList<>();
                }
                mBrandList.clear();
                // A comma is added before each item only when the buffer already holds text, so no
                // separator comes first.
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer id = new StringBuffer();
                for (int i = 0; i < kv.size(); i++) {
                    LeagueHelpFindBuyerBrandEntity brandBean1 = new LeagueHelpFindBuyerBrandEntity();
                    // The raw list's elements are cast to Brand, so any other element type throws
                    // ClassCastException.
                    brandBean1.setBrandName(((Brand) kv.get(i)).getName());
                    brandBean1.setBrandId(((Brand) kv.get(i)).getId());
                    brandBean1.setLetter(((Brand) kv.get(i)).getEnFirstChar());
                    mBrandList.add(brandBean1);

                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        stringBuffer.append(",");
                    }
                    if (!TextUtils.isEmpty(id.toString())) {
                        id.append(",");
                    }
                    id.append(((Brand) kv.get(i)).getId());
                    stringBuffer.append(((Brand) kv.get(i)).getName());
                }
                isChange = true;
                mGroupBrand = id.toString();
                mBrandId = ((Brand) kv.get(0)).getId();
                setInputText(mTvEquipmentBrand, stringBuffer.toString());
                closeDrawer();
            }
        });

        // Tonnage event: the key and value are cast to String; an empty name restores the hint,
        // which submit treats as missing.
        mBusSelectedTonnage = FenrivoBus.getDefault().register("BusTagDrawerTonnage", KeyValue.class).subscribe(new Action1<KeyValue>() {
            @Override
            public void call(KeyValue k_v) {
                isChange = true;
                mTonnageId = (String) k_v.getKey();
                mTonnageName = (String) k_v.getValue();
                if (!TextUtils.isEmpty(mTonnageName)) {
                    setInputText(mTvEqTonnage, mTonnageName);
                } else {
                    resetInputText(mTvEqTonnage);
                }
                closeDrawer();
            }
        });

        // A back event only closes the drawer and leaves the selections as they are.
        mBusBack = FenrivoBus.getDefault().register("busBack", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String key) {
                closeDrawer();
            }
        });
    }

    /**
     * Grey hint text, shown when a field has no value.
     */
    private void resetInputText(TextView item) {
        item.setTextColor(getResources().getColor(R.color.c_999999));
        item.setText(R.string.league_sel_hint);
    }


    /**
     * An empty string is ignored and leaves the previous text, so clearing a field needs
     * resetInputText.
     */
    protected void setInputText(TextView item, String str) {
        if (TextUtils.isEmpty(str)) return;
        item.setTextColor(getResources().getColor(R.color.black));
        item.setText(str);
    }

    private void closeDrawer() {
        if (getActivity() instanceof LeaguetAddDealerOrderInfoActivity) {
            ((LeaguetAddDealerOrderInfoActivity) getActivity()).closeDrawers();
        }
    }

    /**
     * Checks run in order, brand first and then tonnage; when the user is not logged in, nothing
     * happens and no message is shown.
     */
    protected void submit() {
        if (mBrandId == null || "0".equals(mBrandId)) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_brand));
            return;
        }
        if (TextUtils.isEmpty(mTonnageName)) {
            MyToast.showToast(getActivity(), getString(R.string.err_input_tonnage));
            return;
        }
        if (ZalneVoGlobal.getInst().isLogin()) {
            // Sends every selected brand id through mGroupBrand, the tonnage name, and the user's
            // sign as the uid argument.
            requestApi(4, mGroupBrand, mTonnageName, ZalneVoGlobal.getInst().getUser().getSign());
        }
    }

    protected void requestApi(int action, String brandId, String tonnageName, String uid) {
        // Shown before the request; the callback hides it only while the activity is still alive.
        showProgressDialog();
        LeagueInfoApiAddFindBuyer api = new LeagueInfoApiAddFindBuyer(action, brandId, tonnageName, uid);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideProgressDialog();
                if (response.mStatus == 0) {
                    MyToast.showToast(getActivity(), getString(R.string.apply_fault_code_success));
                    getActivity().setResult(Activity.RESULT_OK);
                    // Static flag on DealerOrderListFragment, set true on success and false on
                    // failure; the comment beside it marks it as a refresh flag.
                    DealerOrderListFragment.ISREFRESHDATA = true;//标识需要刷新
                    getActivity().finish();
                } else {
                    DealerOrderListFragment.ISREFRESHDATA = false;
                    MyToast.showToast(getActivity(), response.mMsg);
                }
            }
        });
    }


    // 返回当前页面确认框
    public void confirmBackDailog() {
        // With no selection events since creation, the activity finishes at once; otherwise OK
        // finishes it and Cancel stays on the form.
        if (!isChange) {
            getActivity().finish();
            return;
        }
        final MyTipDialog mMyTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        mMyTipDialog.setText(getString(R.string.not_save_text), getString(R.string.ok), getString(R.string.cancel));
        mMyTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                getActivity().finish();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        mMyTipDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases all three subscriptions so their handlers no longer write to views that have
        // been destroyed.
        FenrivoBus.getDefault().unregister(mBusSelectedBrand, mBusSelectedTonnage, mBusBack);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Null checks let the show and hide calls run before the dialog exists.
     */
    protected void hideProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }


    protected void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }

}
