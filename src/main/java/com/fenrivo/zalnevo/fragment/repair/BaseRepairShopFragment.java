/*
 * Base fragment for the repair-shop information form. onCreateView inflates the shared layout, and
 * initView binds its views and sends clicks from the rows, the upload buttons, the license image
 * and the submit button to this fragment. Subclasses must supply onClick, because the class is
 * abstract and declares View.OnClickListener. When launching editors, subclasses use the request
 * codes below so that onActivityResult can tell the results apart. Helpers toggle the two progress
 * wheels, the blocking progress dialog and the soft keyboard, and retryDialog lets the user
 * refresh through the SpringView or leave the screen.
 */
package com.fenrivo.zalnevo.fragment.repair;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.repair.RepairContactInfoActivity;
import com.fenrivo.zalnevo.adapter.repair.ShowSelectPhotoAdapter;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.searchlist.fragment.BaseProductFragment;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 维修店铺信息页面基类
 */
public abstract class BaseRepairShopFragment extends BaseProductFragment implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult. Each value is distinct, so a subclass's
     * onActivityResult can route the returned data to the matching field.
     */
    protected final int ACTIVITY_FORRESULT_SHOP_SIGN_CODE = 2;

    protected final int ACTIVITY_FORRESULT_PHONENUMBER_CODE = 3;

    protected final int ACTIVITY_FORRESULT_TELEPHONE_CODE = 4;

    protected final int ACTIVITY_FORRESULT_DETAILINFO_CODE = 5;

    /**
     * Request code for the photo browse grid, kept apart from the editor codes above.
     */
    protected final int PHOTO_BROWSE_GRIDVIEW_CODE = 12;

    protected final String INTENT_EXTER_GRIDBROWSE = "GridViewBrowse";

    protected SpringView mSpringView;

    protected TextView mTvShopType;

    protected TextView mTvShopServicType;

    protected TextView mTvShopAddressName;

    protected TextView mTvMarkAddress;

    protected TextView mTvPhoneNumber;

    protected TextView mTvDetailInfo;

    protected TextView mBtnUpLoadLicense;

    protected SimpleDraweeView mIvLicenseImg;

    protected Button mBtnSub;

    protected TextView mTvShopAddress;

    protected TextView mTvSignAddress;

    protected RelativeLayout mRlRepairShop;

    protected ProgressWheel mProgressWheel;

    protected ProgressWheel mProgressWheelLicense;

    protected TextView mTvUploadFail;

    protected TextView mBtnUploadShopImg;

    protected GridView mGvShopImage;

    protected TextView mTvUploadFailShopImg;

    protected EditText mEtStoreAddress;

    protected EditText mEtContact;

    protected EditText mEtShopName;

    protected ShowSelectPhotoAdapter mShowSelectPhotoAdapter;

    /**
     * Created in onCreateView after initView and null until then, which is why the show and hide
     * helpers check it.
     */
    protected FenrivoProgressiveDialog mProgressiveDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vgAct, Bundle savedInstanceState) {
        // Sets a global static, not a field of this fragment, so from here on every reader of
        // Constants.PUBLISH_MAX_IMAGE_NUM sees a limit of 5 images.
        Constants.PUBLISH_MAX_IMAGE_NUM = 5;
        // Inflated with a null parent, so no container's layout params are applied to the root;
        // the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_repair_add_shop_info, null);
        initView(view);
        mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        return view;
    }

    protected void initView(View view) {
        mSpringView = view.findViewById(R.id.springview);
        // FOLLOW type with the custom header gives the pull-down refresh indicator, and
        // retryDialog relies on this SpringView to trigger callFresh.
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mRlRepairShop = view.findViewById(R.id.ll_repair_shop_name);
        // Each row listens through this fragment, so the subclass's onClick must switch on these
        // view ids.
        view.findViewById(R.id.ll_repair_shop_type).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_service_type).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_address).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_sign_address).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_contact_phonenumber).setOnClickListener(this);
        view.findViewById(R.id.ll_repair_business_detail).setOnClickListener(this);
        mBtnSub = view.findViewById(R.id.btn_apply);
        mTvShopAddress = view.findViewById(R.id.tv_shop_address);
        mTvSignAddress = view.findViewById(R.id.tv_sign_address);
        mTvShopType = view.findViewById(R.id.tv_type_name);
        mTvShopServicType = view.findViewById(R.id.tv_service_type_name);
        mTvShopAddressName = view.findViewById(R.id.tv_address_name);
        mTvMarkAddress = view.findViewById(R.id.tv_sign_address_name);
        mTvPhoneNumber = view.findViewById(R.id.tv_contact_phonenumber);
        mTvDetailInfo = view.findViewById(R.id.tv_business_detail_name);
        mBtnUpLoadLicense = view.findViewById(R.id.tv_upload_license);
        mIvLicenseImg = view.findViewById(R.id.iv_business_license);
        mProgressWheel = view.findViewById(R.id.progress_wheel);
        mProgressWheelLicense = view.findViewById(R.id.progress_wheel_license);
        mTvUploadFail = view.findViewById(R.id.tv_license_upload_fail);
        mBtnUploadShopImg = view.findViewById(R.id.tv_upload_image);
        mGvShopImage = view.findViewById(R.id.gv_image_upload);
        mTvUploadFailShopImg = view.findViewById(R.id.tv_image_hint);
        mEtStoreAddress = view.findViewById(R.id.et_shop_address_name);
        mEtContact = view.findViewById(R.id.et_contact_name);
        mEtShopName = view.findViewById(R.id.et_shop_name);

        mBtnUploadShopImg.setOnClickListener(this);
        mBtnUpLoadLicense.setOnClickListener(this);
        mIvLicenseImg.setOnClickListener(this);
        mBtnSub.setOnClickListener(this);

        // Called last, so an overriding subclass can assume every view above is already bound.
        setPullToRefreshScrollViewListener();
    }

    /**
     * 注册下拉ScrollView
     */
    protected void setPullToRefreshScrollViewListener() {
    }

    // 打开联系方式编辑页面，结果在onActivityResult中返回
    public void showContactTypeMenu(String name, final String num) {
        // The editor's label comes from R.string.mobile and num prefills it; the reply returns
        // under ACTIVITY_FORRESULT_PHONENUMBER_CODE.
        startActivityForResult(RepairContactInfoActivity.buildIntent(getActivity(), getString(R.string.mobile), num),
                ACTIVITY_FORRESULT_PHONENUMBER_CODE);

    }


    /**
     * Shows host as the message with OK and Cancel. OK restarts the pull-to-refresh so the load
     * runs again, while Cancel closes the whole host activity, not just this fragment.
     */
    protected void retryDialog(String host) {
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(host, getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                mSpringView.callFresh();
            }

            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing until onCreateView has created the dialog.
     */
    protected void showProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
    }

    protected void showRedIcon(int redIcon) {
        Drawable drawable = getResources().getDrawable(redIcon);
        if (drawable == null) return;
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // nothing shows; the same Drawable instance is then shared by both address labels, on
        // their left side.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvShopAddress.setCompoundDrawables(drawable, null, null, null);
        mTvSignAddress.setCompoundDrawables(drawable, null, null, null);
    }

    protected void showProgressWheel() {
        // Only GONE switches to VISIBLE, so a wheel set to INVISIBLE elsewhere stays as it is; the
        // hide helper likewise only turns VISIBLE into GONE.
        if (mProgressWheel.getVisibility() == View.GONE) {
            mProgressWheel.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressWheel() {

        if (mProgressWheel.getVisibility() == View.VISIBLE) {
            mProgressWheel.setVisibility(View.GONE);
        }
    }

    /**
     * Same GONE/VISIBLE toggle as above, for the wheel beside the business license.
     */
    protected void showProgressWheelLicense() {
        if (mProgressWheelLicense.getVisibility() == View.GONE) {
            mProgressWheelLicense.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressWheelLicese() {
        if (mProgressWheelLicense.getVisibility() == View.VISIBLE) {
            mProgressWheelLicense.setVisibility(View.GONE);
        }
    }

    public void hideSoftInputMode() {
        // Called for each input field because the keyboard may be attached to any of the three.
        SoftInputUtil.hideSoftInputMode(getActivity(), mEtShopName);
        SoftInputUtil.hideSoftInputMode(getActivity(), mEtContact);
        SoftInputUtil.hideSoftInputMode(getActivity(), mEtStoreAddress);

    }
}
