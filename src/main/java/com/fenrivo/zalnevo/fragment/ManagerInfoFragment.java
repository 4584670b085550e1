/*
 * Shows a manager's profile: avatar, name, entry date, experience, three counts, and lists of
 * dealt and on-sale equipment, with a button to call the manager and buttons that open the full
 * lists. onCreateView binds the views, reads the employee and equipment ids that createArguments
 * put in the arguments, schedules a refresh 500 ms later, and sets up the pull-to-refresh view and
 * the two adapters. The refresh listener requests the manager info. On success, showManagerInfo
 * fills the views and further refreshes are switched off. The two device lists are shared with
 * their adapters and refilled in place. The contact flow opens a bottom dialog that remembers the
 * last phone number entered in default shared preferences.
 */
package com.fenrivo.zalnevo.fragment;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.CallCenterActivity;
import com.fenrivo.zalnevo.activity.ManagerListActivity;
import com.fenrivo.zalnevo.adapter.OnSaleDeviceGroupPhotoAdapter;
import com.fenrivo.zalnevo.adapter.TurnOverDeviceAdapter;
import com.fenrivo.zalnevo.api.UserApiManagerInfo;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.fenrivo.zalnevo.entity.ManagerBaseInfo;
import com.fenrivo.zalnevo.utils.CallCenterBottomDialog;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ManagerInfoFragment extends Fragment {
    /**
     * Argument key for the employee id, used by both createArguments and onCreateView; the
     * equipment id uses the literal "eqId" in those same two places.
     */
    private static final String employeeIdKey = "employeeId";
    /**
     * Passed to ManagerListActivity.createIntent to choose between the sold list and the on-sale
     * list.
     */
    public static String soldType = "sold";
    public static String onSellType = "onSell";


    /**
     * Read from the arguments in onCreateView; a key absent from the Bundle reads as 0.
     */
    private int employeeId;
    private int equipmentId;

    /**
     * Created once and handed to the adapters; showManagerInfo clears and refills these same
     * objects, so the adapters keep seeing the current data.
     */
    private List<EquipMentListEntity> turnOverDevices;
    private List<EquipMentListEntity> onSaleDevices;

    TurnOverDeviceAdapter turnOverAdapter;
    OnSaleDeviceGroupPhotoAdapter onSaleAdapter;

    @BindView(R.id.iv_manager_avatar)
    SimpleDraweeView mIvManagerAvatar;
    @BindView(R.id.tv_manager_name)
    TextView mTvManagerName;
    @BindView(R.id.tv_entry_time)
    TextView mTvEntryTime;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.iv_contact_manager)
    ImageView mIvContactManager;
    @BindView(R.id.tv_turnover_device_num)
    TextView mTvTurnOverDeviceNum;
    @BindView(R.id.tv_look_device_num)
    TextView mTvLookDeviceNum;
    @BindView(R.id.tv_group_photo_num)
    TextView mTvGroupPhotoNum;
    @BindView(R.id.rl_fenrivo_turnover)
    FenrivoRecycleView mFenrivoTurnOver;
    @BindView(R.id.fenrivo_recycleview_all_sale)
    FenrivoRecycleView mFenrivoReycleviewAllSale;
    @BindView(R.id.ll_turnover_device)
    RelativeLayout mLlTurnOverDevice;
    @BindView(R.id.btn_all_on_sale)
    TextView mBtnAllOnSale;
    @BindView(R.id.btn_show_all_devices)
    TextView mBtnShowAllDevices;
    @BindView(R.id.fenrivo_springview)
    SpringView mSpringView;
    @BindView(R.id.ll_all_sale)
    RelativeLayout mLLAll_Sale;

    /**
     * Set only by showManagerInfo; until a load succeeds it is null and the contact button opens
     * nothing.
     */
    private String mobile;

    private SharedPreferences preferences = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_info, null);
        // Binding must come before initViews and the timer callback, because both use the bound
        // view fields.
        ButterKnife.bind(this, view);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        employeeId = getArguments().getInt(employeeIdKey);
        equipmentId = getArguments().getInt("eqId");
        // The timer is scheduled before initViews, but it fires on the main thread no sooner than
        // 500 ms later, after onCreateView has returned, so the refresh listener is already set
        // when it fires.
        startDelayedRefresh();
        initViews();

        return view;
    }

    private void initViews() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        AliHeader header = new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true);
        mSpringView.setHeader(header);
        mFenrivoReycleviewAllSale.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFenrivoReycleviewAllSale.setNestedScrollingEnabled(false);
        mFenrivoTurnOver.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFenrivoTurnOver.setNestedScrollingEnabled(false);
        // The null checks keep lists that already exist when the view is rebuilt on the same
        // fragment instance, so the new adapters get the data loaded earlier.
        if (turnOverDevices == null) {
            turnOverDevices = new ArrayList<>();
        }
        turnOverAdapter = new TurnOverDeviceAdapter(getActivity(), turnOverDevices);
        mFenrivoTurnOver.setAdapter(turnOverAdapter);
        if (onSaleDevices == null) {
            onSaleDevices = new ArrayList<>();
        }
        onSaleAdapter = new OnSaleDeviceGroupPhotoAdapter(getActivity(), onSaleDevices);
        mFenrivoReycleviewAllSale.setAdapter(onSaleAdapter);
        initRefreshListener();

    }

    private void initRefreshListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Each pull reloads the same employee's info, until the first successful load
                // switches pulling off.
                loadManagerInfo(employeeId);
            }

            @Override
            public void onLoadmore() {

            }
        });

    }

    // Triggers the first pull-to-refresh 500 ms after the view is created
    private void startDelayedRefresh() {
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // The timer can fire after the user has left, so refreshing is skipped
                        // when there is no activity or it is finishing.
                        if (getActivity() == null || getActivity().isFinishing())
                            return;

                        // This starts the refresh programmatically, which runs the listener from
                        // initRefreshListener and sends the request without a user gesture.
                        mSpringView.callFresh();
                    }
                });
    }


    private void loadManagerInfo(int employeeId) {
        UserApiManagerInfo request = new UserApiManagerInfo(employeeId);
        ZalneVoHttpClient.send(request, new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                // The response can arrive after the activity has gone, and the view updates below
                // need a live activity.
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                if (response.status == 0) {
                    // Data is loaded once; further pulls are disabled
                    mSpringView.setEnable(false);
                    // A status of 0 is taken to mean the response is the manager-info subclass, so
                    // the cast relies on that.
                    UserApiManagerInfo.UserApiManagerInfoResponse managerInfoResponse = (UserApiManagerInfo.UserApiManagerInfoResponse) response;
                    showManagerInfo(managerInfoResponse.managerInfo);
                } else {
                    // On failure only the server message is shown; refreshing stays enabled, so
                    // the user can pull again.
                    MyToast.makeToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
                // Runs on both branches so the refresh state ends even when the request failed.
                mSpringView.onFinishFreshAndLoad();


            }
        });
    }

    private void showManagerInfo(ManagerBaseInfo managerInfo) {
        // A null manager info leaves every view as it was.
        if (managerInfo != null) {
            mIvManagerAvatar.setImageURI(Uri.parse(managerInfo.getPictrueUrl()));
            mTvManagerName.setText(managerInfo.getName());
            mTvEntryTime.setText(getString(R.string.entry_time) + managerInfo.getEnterDateStr());
            // The experience line is hidden when the text is the literal string "null"; otherwise
            // it is shown with its label.
            if (!managerInfo.getExperience().equals("null")) {
                mTvIntroduce.setVisibility(View.VISIBLE);
                mTvIntroduce.setText(getString(R.string.experience) + managerInfo.getExperience());
            } else {
                mTvIntroduce.setVisibility(View.GONE);
            }
            // Concatenating with "" turns the number into text; setText(int) would treat the
            // number as a string resource id.
            mTvTurnOverDeviceNum.setText("" + managerInfo.getDealNum());
            mTvLookDeviceNum.setText("" + managerInfo.getSeeNum());
            mTvGroupPhotoNum.setText("" + managerInfo.getGroupPhotoNum());
            mobile = managerInfo.getMobile();
            // The dealt section depends on the deal count, not on the list. For example, dealNum 0
            // hides it even when getDealEqList has items.
            if (managerInfo.getDealNum() > 0) {
                mLlTurnOverDevice.setVisibility(View.VISIBLE);
                if (managerInfo.isShowSoldBtn()) {
                    mBtnShowAllDevices.setVisibility(View.VISIBLE);
                } else {
                    mBtnShowAllDevices.setVisibility(View.GONE);
                }
                // The list is replaced only when the new one is non-empty; an empty list from the
                // server leaves the previous items in place.
                if (managerInfo.getDealEqList().size() > 0) {
                    turnOverDevices.clear();
                    turnOverDevices.addAll(managerInfo.getDealEqList());
                }
                turnOverAdapter.f();

            } else {
                mLlTurnOverDevice.setVisibility(View.GONE);
            }
            // The on-sale section's visibility depends on the list size, unlike the dealt section,
            // which uses a count.
            if (managerInfo.getOnSaleEqList().size() == 0) {
                mLLAll_Sale.setVisibility(View.GONE);
            } else {
                mLLAll_Sale.setVisibility(View.VISIBLE);
                if (managerInfo.isShowOnSaleBtn()) {
                    mBtnAllOnSale.setVisibility(View.VISIBLE);
                } else {
                    mBtnAllOnSale.setVisibility(View.GONE);
                }
            }
            // Same rule as the dealt list: an empty result keeps the current on-sale items.
            if (managerInfo.getOnSaleEqList().size() > 0) {
                onSaleDevices.clear();
                onSaleDevices.addAll(managerInfo.getOnSaleEqList());
            }
            onSaleAdapter.f();
        }
    }

    @OnClick(R.id.iv_contact_manager)
    public void call_manager() {
        MobclickAgent.onEvent(getActivity(), "ManagerContactBtn");
        // No dialog opens until a load has supplied a mobile number.
        if (!TextUtils.isEmpty(mobile)) {
            String hint = getString(R.string.call_center_wait);
            // The equipment id goes in as text. The pattern accepts exactly 11 digits that begin
            // with 1 followed by 3, 4, 5, 7 or 8, so a number starting 16 would not match.
            showCallCenterDialog(equipmentId + "", mobile, hint, "^1[34578]\\d{9}$");
        }


    }

    @OnClick(R.id.btn_show_all_devices)
    public void turnOverList() {
        // soldType makes ManagerListActivity show this employee's sold equipment; the slide-in
        // animation is set right after starting it.
        startActivity(ManagerListActivity.createIntent(getActivity(), soldType, employeeId));
        getActivity().overridePendingTransition(R.anim.push_bottom_in,R.anim.push_buttom_out);

    }

    @OnClick(R.id.btn_all_on_sale)
    public void onSaleList() {
        // onSellType selects the on-sale list for the same employee.
        startActivity(ManagerListActivity.createIntent(getActivity(), onSellType, employeeId));
        getActivity().overridePendingTransition(R.anim.push_bottom_in,R.anim.push_buttom_out);

    }


    public void showCallCenterDialog(final String eqId, String mobile, String hint, String regex) {
        // The dialog needs a live activity, so it is skipped when the fragment is detached or its
        // activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        MobclickAgent.onEvent(getActivity(), "CallCenterContactBtn");
        final CallCenterBottomDialog callCenterDialog = new CallCenterBottomDialog(getActivity());
        callCenterDialog.setOnCallCenterListener(new CallCenterBottomDialog.OnCallCenterListener() {
            @Override
            public void onCall(String number) {
                MobclickAgent.onEvent(getActivity(), "CallCenterDialogCallBtn");
                // The entered number is checked only for being empty or not 11 characters long.
                // For example, "12345" gets the mobile-error toast, and any 11-character entry
                // passes.
                if (TextUtils.isEmpty(number)) {
                    MyToast.makeToast(getActivity(), R.string.call_center_not_phone_number, Toast.LENGTH_SHORT).show();
                } else if (number.length() != 11) {
                    MyToast.makeToast(getActivity(), R.string.error_mobile, Toast.LENGTH_SHORT).show();
                } else {
                    // Saving the number before leaving lets the next dialog prefill it through the
                    // lookup below.
                    preferences.edit().putString("CallCenterPhoneNumber", number).apply();
                    callCenterDialog.dismiss();
                    startActivity(CallCenterActivity.createIntent(getActivity(),
                            eqId, number, hint, "carDetail", ""));
                }
            }
        });
        // Prefill order: the saved number first, then the logged-in user's mobile, otherwise
        // nothing. A logged-in user with an empty mobile gets no setContent call at all.
        String lastNumber = preferences.getString("CallCenterPhoneNumber", null);
        CharSequence content = buildCallCenterTitle();
        callCenterDialog.setPhoneRegex(regex);
        if (!TextUtils.isEmpty(lastNumber)) {
            callCenterDialog.setContent(lastNumber, content);
        } else if (ZalneVoGlobal.getInstance().isLoggedIn()) {
            String userNumber = ZalneVoGlobal.getInstance().getUser().getMobile();
            if (!TextUtils.isEmpty(userNumber)) {
                callCenterDialog.setContent(userNumber, content);
            }
        } else {
            callCenterDialog.setContent(null, content);
        }
        callCenterDialog.show();
    }

    // Highlights the hotline number inside the dialog title
    private CharSequence buildCallCenterTitle() {
        String content = getString(R.string.call_center_title);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // The number is colored only when it is found past the first character. When it is absent,
        // indexOf returns -1 and the title stays plain.
        int index = content.indexOf("010-12345678");
        if (index > 0) {
            // The span covers the number's exact length, and exclusive ends keep text added at
            // either edge uncolored.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c1)), index, index + "010-12345678".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Builds the arguments onCreateView reads, under the same two keys.
     */
    public static Bundle createArguments(int employeeId, int equipmentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(employeeIdKey, employeeId);
        bundle.putInt("eqId", equipmentId);
        return bundle;
    }
}
