/*
 * Shows one of two contract lists, chosen by the "listType" argument: contracts the user created
 * ("owner") or contracts the user must sign ("signer"). Each onResume triggers a pull-to-refresh,
 * which loads the list into the adapter or shows an empty view. Tapping an item stores the item
 * and its action in clickedEntity and nStepTag; the async callbacks then read those fields.
 * Depending on the action, a tap leads to an auth check, real-name certification, preview, or
 * signing. Signing needs five runtime permissions, and the sign URL is fetched after certification
 * returns through onActivityResult.
 */
package com.fenrivo.zalnevo.contract;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.usercenter.RealnameAuthOperationActivity;
import com.fenrivo.zalnevo.activity.usercenter.RealnameCertificationActivity;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.activity.BrowserWithDownloadActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.contract.api.ContractCreateListApi;
import com.fenrivo.zalnevo.contract.api.ContractGetPreviewUrl;
import com.fenrivo.zalnevo.contract.api.ContractGetSignUrlApi;
import com.fenrivo.zalnevo.contract.api.ContractSignListApi;
import com.fenrivo.zalnevo.contract.entity.OutsideContract;
import com.fenrivo.zalnevo.entity.FaceAuthUserInfoEntity;
import com.fenrivo.zalnevo.fragment.controller.ContractController;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 合同列表Fragment
 */
public class ContractListFragment extends UmengTrackFragment {
    /**
     * Request code whose result reruns getUserAuth in onActivityResult; 1000 and 1001 are the
     * other codes this fragment starts activities with.
     */
    private static final int USR_TJB_DIALOG_CONFIRM = 10011;
    private List<OutsideContract> mDataList;
    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;
    private ContractListAdapter mContractListAdapter;
    private FenrivoProgressiveDialog mProgressDialog;
    private Subscription mBusStartPreview;

    private String typedValue = "";

    private LinearLayout mEmptyViewGroup;
    private int nCount = 0;

    /**
     * Item and action from the last tap. handleRequest, getUserAuth, showPortaitMenu,
     * onActivityResult and permissionCheck all read these later, so a newer tap replaces the
     * target of any flow still running.
     */
    OutsideContract clickedEntity;
    int nStepTag = 0;
    /**
     * Filled by the dialog flow in showPortaitMenu just before permissionCheck(..., 0), which
     * passes it to RealnameCertificationActivity.
     */
    FaceAuthUserInfoEntity userInfoEntity;
    /**
     * Set to 1 while a preview URL request runs, so previewContract drops calls from taps or bus
     * events that arrive meanwhile.
     */
    private int nLoading = 0;

    /**
     * Both counters are reset by permissionCheck and updated once for each permission result it
     * receives.
     */
    private int nPermissionCount = 0;
    private int nDeniedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads "listType" from the arguments, so the fragment relies on being created through
        // newInstance, which sets them.
        View view = inflater.inflate(R.layout.fragment_my_buy_car_list, null);
        typedValue = getArguments().getString("listType");
        initView(view);

        return view;
    }


    /**
     * Waits 500 ms before callFresh, which shows the header and calls the onRefresh listener,
     * which then calls queryNetWork(1).
     */
    private void loadData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载网络数据
                mSpringView.callFresh();

            }
        }, 500);


    }


    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpringView = (SpringView) view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);
        mEmptyViewGroup = (LinearLayout) view.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mDataList = new ArrayList<>();
        mContractListAdapter = new ContractListAdapter(getActivity(), mDataList, typedValue);

        mRecycleView.setAdapter(mContractListAdapter);
        mProgressDialog = new FenrivoProgressiveDialog(getActivity());
        initListener();
    }

    private void initListener() {
        // The give setting is TOP, so pulling down refreshes. Both refresh and load-more end up in
        // queryNetWork.
        mSpringView.setGive(SpringView.Give.TOP);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                queryNetWork(1);
            }

            @Override
            public void onLoadmore() {
                queryNetWork(2);
            }
        });

        mContractListAdapter.setClickListener(new ContractListAdapter.OnSignClick() {
            @Override
            public void onSignClick(int stepTag, OutsideContract entity) {
                clickedEntity = entity;

                nStepTag = stepTag;

                // CONTRACT_EDIT opens the contract details straight away, with no auth or permission
                // check.
                if (ContractListAdapter.CONTRACT_EDIT == nStepTag) {
                    startActivity(ContractInfoActivity.buildIntent(getActivity(), clickedEntity.getContractId()));
                } else {
                    // 检测授权签名及用户信息
                    handleRequest();
                }
            }
        });


        // Another screen can ask for a preview over the bus. Only the signer tab acts on it;
        // events with a missing contractId or contractType are ignored. contractType must be
        // numeric, because Integer.parseInt throws on other text.
        mBusStartPreview = FenrivoBus.getDefault().register("preview_contract", Intent.class).subscribe(new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                if (TextUtils.equals(OWNER, typedValue)) {
                    return;
                }
                String cId = intent.getStringExtra("contractId");
                String strType = intent.getStringExtra("contractType");

                if (TextUtils.isEmpty(cId) || TextUtils.isEmpty(strType)) {
                    return;
                }

                previewContract(cId, Integer.parseInt(strType));
            }
        });
    }

    /**
     * queryType does not change the request: the owner tab calls ContractCreateListApi and the
     * signer tab calls ContractSignListApi, both with 1. Any other listType sends no request.
     */
    private void queryNetWork(final int queryType) {
        if (TextUtils.equals(OWNER, typedValue)) {
            ZalneVoHttpClient.execute(new ContractCreateListApi(1), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                    if(getActivity()==null||getActivity().isFinishing()){
                        return;
                    }

                    // Stops the refresh/load animation before the status is handled, so it ends on
                    // both success and failure.
                    mSpringView.onFinishFreshAndLoad();
                    if (fenrivoBasicResponse.mStatus == 0) {
                        ContractCreateListApi.ContractListApiResponse listResponse = (ContractCreateListApi.ContractListApiResponse) fenrivoBasicResponse;
                        onDataRead(listResponse.mList);
                    } else {
                        // On failure, a list that already has rows keeps them. The no-network
                        // empty view appears only when nothing has been loaded.
                        if (null != mDataList && mDataList.size() > 0) {
                            return;
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addNotNetWorkEmptyView();
                            }
                        });
                    }
                }

            });
        } else if (TextUtils.equals(SIGNER, typedValue)) {
            ZalneVoHttpClient.execute(new ContractSignListApi(1), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                    if(getActivity()==null||getActivity().isFinishing()){
                        return;
                    }
                    mSpringView.onFinishFreshAndLoad();
                    if (fenrivoBasicResponse.mStatus == 0) {
                        ContractSignListApi.ContractSignListApiResponse listResponse = (ContractSignListApi.ContractSignListApiResponse) fenrivoBasicResponse;
                        onDataRead(listResponse.mList);
                    } else {
                        if (null != mDataList && mDataList.size() > 0) {
                            return;
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addNotNetWorkEmptyView();
                            }
                        });
                    }
                }
            });
        }


    }

    /**
     * Replaces the whole list rather than appending to it. A null or empty result clears the rows
     * and shows the empty-contract view; otherwise the empty view is hidden.
     */
    private void onDataRead(final List<OutsideContract> list) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                if (null == list || list.isEmpty()) {
                    SetEmptyViewUtil.setEmptyView(getActivity(), mEmptyViewGroup, R.mipmap.icon_empty_mybuycar, R.string.empty_contract_list, R.string.empty_string);
                    mDataList.clear();
                    mContractListAdapter.notifyDataSetChanged();
                } else {
                    mEmptyViewGroup.setVisibility(View.GONE);
                    mDataList.clear();
                    mDataList.addAll(list);
                    mContractListAdapter.notifyDataSetChanged();
                }


            }
        });
    }

    /**
     * Asks the user to authenticate. On confirm, it fetches real-name info for the clicked
     * contract, stores it in userInfoEntity, and runs permissionCheck with mode 0, which opens
     * certification for request 1001. Cancel does nothing.
     */
    private void showPortaitMenu() {
        MyTipDialog mTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        mTipDialog.setText(getString(R.string.t_contract_auth_needed), getString(R.string.t_contract_do_auth), getString(R.string.cancel));
        mTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                ContractController.getUserInfoByCid(clickedEntity.getContractId(), new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int progress, Object result) {
                        if (null == getActivity() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }

                        if (status != 0) {
                            MyToast.showToast(getActivity(), "获取用户实名信息失败，请稍侯再试");
                            return;
                        }

                        userInfoEntity = (FaceAuthUserInfoEntity) result;
                        permissionCheck(clickedEntity.getContractId(), 0);
                    }
                });

            }

            @Override
            public void onNegativeClick() {

            }
        });
        mTipDialog.show();
    }

    /**
     * Runs the server auth check for the clicked contract. A status of -1 shows a network toast.
     * Progress 1 opens the auth dialog. Progress 0 branches on nStepTag. Any other progress value,
     * and an nStepTag with no case, does nothing.
     */
    private void handleRequest() {
        showProgress();

        ContractController.authCheck(clickedEntity.getContractId(), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int progress, Object result) {
                hideProgress();
                if (null == getActivity() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                if (status == -1) {
                    MyToast.showToast(getActivity(), "加载用户认证信息失败，请确认您的网络连接，稍后重试");
                    return;
                }


                if (progress == 1) {
                    // 用户认证
                    showPortaitMenu();
                    return;
                }


                if (progress == 0) {
                    switch (nStepTag) {
                        case ContractListAdapter.CONTRACT_SIGN_NORMAL:
                            //用户认证
                            getUserAuth();

                            break;


                        // CONTRACT_VIEW_NORMAL uses the contract PDF and CONTRACT_VIEW_DEPARTURE the
                        // entrust PDF. When the PDF URL is empty, the preview URL is requested
                        // instead, with type 0 for the first and 1 for the second.
                        case ContractListAdapter.CONTRACT_VIEW_NORMAL:
                        case ContractListAdapter.CONTRACT_VIEW_DEPARTURE:
                            // 有PDF地址时直接查看，否则请求预览地址
                            if (nStepTag == ContractListAdapter.CONTRACT_VIEW_NORMAL && !TextUtils.isEmpty(clickedEntity.getContractPdfUrl())) {
                                startActivity(BrowserWithDownloadActivity.buildIntent(getActivity(), getResources().getString(R.string.t_contract_view_contract), String.format("https://h5.viewer.example/res/hweb/pdfjs-view/web/viewer.html?file=%s", clickedEntity.getContractPdfUrl()), clickedEntity.getContractPdfUrl()));

                            } else if (nStepTag == ContractListAdapter.CONTRACT_VIEW_DEPARTURE && !TextUtils.isEmpty(clickedEntity.getEntrustPdfUrl())) {
                                startActivity(BrowserWithDownloadActivity.buildIntent(getActivity(), getResources().getString(R.string.t_contract_view_contract), String.format("https://h5.viewer.example/res/hweb/pdfjs-view/web/viewer.html?file=%s", clickedEntity.getEntrustPdfUrl()), clickedEntity.getEntrustPdfUrl()));

                            } else {
                                showProgress();
                                previewContract(clickedEntity.getContractId(), (nStepTag == ContractListAdapter.CONTRACT_VIEW_NORMAL ? 0 : 1));
                            }
                            break;

                        // Departure signing takes the same certification path as normal signing.
                        // onActivityResult tells the two apart later through nStepTag.
                        case ContractListAdapter.CONTRACT_SIGN_DEPARTURE:
                            getUserAuth();
                            break;


                        case ContractListAdapter.CONTRACT_CREATE_DEPARTURE:
                            //查看和更新配送信息
                            startActivity(DeliverContractAddActivity.buildIntent(getActivity(), clickedEntity.getContractId()));
                            break;
                    }

                }
            }
        });
    }

    /**
     * Fetches the user's real-name info and opens RealnameCertificationActivity with request code
     * 1000. An OK result continues in onActivityResult, which fetches the sign URL.
     */
    private void getUserAuth() {
        showProgress();
        ContractController.getUserInfoByCid(clickedEntity.getContractId(), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int progress, Object result) {
                if (null == getActivity() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                hideProgress();
                if (status != 0) {
                    MyToast.showToast(getActivity(), "获取用户实名信息失败，请稍侯再试");
                    return;
                }

                startActivityForResult(RealnameCertificationActivity.buildIntent(getActivity(), (FaceAuthUserInfoEntity) result, clickedEntity.getContractId(), 1), 1000);
            }
        });
    }

    /**
     * 预览
     */
    private void previewContract(final String cid, int ptype) {
        // While a request is running, any new call returns here without a request.
        if (nLoading != 0) {
            return;
        }
        nLoading = 1;
        // Values of 28 or more are shifted down by 28, so 28 becomes 0 and 29 becomes 1; values
        // below 28, such as the 0 and 1 from handleRequest, pass unchanged.
        if (ptype >= 28) {
            ptype -= 28;
        }

        int finalPtype = ptype;
        FenrivoRequestClient.execute(new ContractGetPreviewUrl(cid, finalPtype), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {

                // Cleared before the activity check, so the guard is released even when the result
                // is discarded.
                nLoading = 0;
                if (null == getActivity() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }

                hideProgress();
                if (fenrivoBasicResponse.mStatus != 0) {
                    MyToast.showToast(getActivity(), "获取合同预览地址出错，请稍侯重试");
                    return;
                }

                ContractGetPreviewUrl.ContractGetPreviewUrlResponse previewResponse = (ContractGetPreviewUrl.ContractGetPreviewUrlResponse) fenrivoBasicResponse;
                startActivity(BrowserActivity.buildIntent(getActivity(), previewResponse.previewUrl, getResources().getString(R.string.t_contract_view_contract)));
            }
        });
    }

    /**
     * Creates the dialog lazily in case it is missing, then shows it. hideProgress only hides it;
     * onDestroy dismisses it.
     */
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new FenrivoProgressiveDialog(getActivity());
        }

        mProgressDialog.show();
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.hide();
        }
    }


    public static Bundle buildBundle() {
        return new Bundle();
    }

    protected void addNotNetWorkEmptyView() {
        SetEmptyViewUtil.setEmptyView(getActivity(), mEmptyViewGroup, R.mipmap.icon_empty_mybuycar, R.string.t_contract_empty_list, R.string.empty_string);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code, including cancelled
        // certification.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1000:
                // The DATA extra is sent as ntype + 1, so 0 becomes 1. orderType is 29 for
                // CONTRACT_SIGN_DEPARTURE, 28 for CONTRACT_SIGN_NORMAL and 0 for any other action.
                int ntype = data.getIntExtra("DATA", 0);
                int orderType = 0;
                if (nStepTag == ContractListAdapter.CONTRACT_SIGN_DEPARTURE) {
                    orderType = 29;
                } else if (nStepTag == ContractListAdapter.CONTRACT_SIGN_NORMAL) {
                    orderType = 28;
                }

                // Passes the contract id, ntype + 1 and orderType. When the sign URL arrives,
                // permissionCheck runs in mode 1 and opens the signing screen. A failure shows the
                // server's message.
                FenrivoRequestClient.execute(new ContractGetSignUrlApi(clickedEntity.getContractId(), ntype + 1, orderType), new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                        if (null == getActivity() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                            return;
                        }

                        if (fenrivoBasicResponse.mStatus != 0) {
                            MyToast.showToast(getActivity(), fenrivoBasicResponse.mMsg);
                            return;
                        }

                        ContractGetSignUrlApi.ContractGetSignUrlApiResponse signUrlResponse = (ContractGetSignUrlApi.ContractGetSignUrlApiResponse) fenrivoBasicResponse;
                        permissionCheck(signUrlResponse.signUrl, 1);
                    }
                });
                break;

            // Certification started from permissionCheck mode 0 needs no follow-up here.
            case 1001:
                break;

            case USR_TJB_DIALOG_CONFIRM:
                //检测用户认证
                getUserAuth();
                break;
        }
    }


    /**
     * Requests five permissions; ntype 1 treats strValue as the sign URL, and ntype 0 opens
     * certification for clickedEntity with userInfoEntity. A grant adds one to nPermissionCount
     * and a denial resets it to 0 and adds one to nDeniedCount, so the target opens only when the
     * count reaches 5. For example, with CALL_PHONE denied the count goes 1, 2, 3, 0, 1 and
     * nothing opens.
     */
    private void permissionCheck(final String strValue, final int ntype) {
        nPermissionCount = 0;
        nDeniedCount = 0;
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission.requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)

                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.name.equals(Manifest.permission.CAMERA) && !permission.granted) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permission.granted) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else if (permission.name.equals(Manifest.permission.RECORD_AUDIO) && !permission.granted) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else if (permission.name.equals(Manifest.permission.CALL_PHONE) && !permission.granted) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else if (permission.name.equals(Manifest.permission.READ_PHONE_STATE) && !permission.granted) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else {
                            nPermissionCount++;

                        }


                        if (nPermissionCount == 5) {
                            if (ntype == 1) {
                                //签名
                                startActivity(RealnameAuthOperationActivity.buildIntent(getActivity(), strValue, getActivity().getResources().getString(R.string.t_contract_sign_name)));

                            } else if (ntype == 0) {
                                startActivityForResult(RealnameCertificationActivity.buildIntent(getActivity(), userInfoEntity, clickedEntity.getContractId(), 0), 1001);
                            }


                        }


                        // The toast check runs on the READ_PHONE_STATE result, the last permission
                        // requested, so nDeniedCount covers the earlier results by then.
                        if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                            if (nDeniedCount != 0) {
                                // Oups permission denied
                                MyToast.showToast(getActivity(), R.string.t_permission_needed_tip);

                            }
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the return from certification, signing or preview
        // screens.
        loadData();
    }

    @Override
    public void onDestroy() {

        // Unregisters the bus subscription first, so no preview event reaches a destroyed
        // fragment.
        FenrivoBus.getDefault().unregister(mBusStartPreview);
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * These must match the tab values set in ContractTabAdapter, because queryNetWork and the bus
     * handler compare listType against them.
     */
    private static final String OWNER = "owner";
    private static final String SIGNER = "signer";

    public static Fragment newInstance(String type) {
        ContractListFragment fragment = new ContractListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", type);
        fragment.setArguments(bundle);
        return fragment;
    }


}
