/*
 * Shows a swipeable gallery of image paths with left and right arrow buttons and a "page / total"
 * counter, plus a call-center bar and an optional correction icon. onCreateView reads the
 * arguments written by buildBundle, then binds the views, then sets the pager's starting page, and
 * each step relies on fields filled by the one before it. Tapping the call-center bar sends most
 * of those argument values back to the hosting activity as a RESULT_OK intent and finishes it.
 * Tapping the correction icon asks the server whether the equipment can be corrected, then opens a
 * web page or shows a toast.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.adapter.PhotoBrowseAdapter;
import com.fenrivo.zalnevo.searchlist.api.SearchListReqImpl;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseCallCenterFragment extends UmengTrackFragment implements View.OnClickListener {
    private List<String> mImageList;
    private ViewPager mViewPager;
    private PhotoBrowseAdapter mViewPagerAdapter;
    private Button mPhotoBtnDirectionLeft;
    private Button mPhotoBtnDirectionRight;
    private TextView mPhotoIndex;
    /**
     * Zero-based page last reported by onPageSelected; the arrow buttons step one page from this
     * value.
     */
    private int currentIndex;
    private LinearLayout callCenterParent;
    private TextView callCenterText;
    private String buttonTitle;
    /**
     * Equipment id, used for analytics events, the correction check and URL, and the result
     * intent.
     */
    private String eqId;
    /**
     * This field and the ones down to actionId are only copied from the arguments into the result
     * intent; nothing else here reads them.
     */
    private String popDetailText;
    private String waitDetailText;
    private String regex;

    public static final String SP_CALL_CENTER_PHONE_NUMBER = "CallCenterPhoneNumber";
    /**
     * True hides the call-center bar; read from "buttonDisable", which is false when the key is
     * absent.
     */
    private boolean mButtonDisable;
    private String type;
    private String consultNum;
    private String actionId;
    //是否可以纠错
    private boolean canInfoBeCorrected = false;
    private ImageView ivEqinfoCorrection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initView, because initView reads buttonTitle, mButtonDisable and
        // canInfoBeCorrected.
        getArgumentValue();
        View layout = inflater.inflate(R.layout.fragment_photo_browser_has_callcenter, null);
        initView(layout);
        // Runs after initView because it needs the pager, the counter and both arrow buttons.
        setData();
        return layout;
    }

    private void initView(View layout) {
        mViewPager = (ViewPager) layout.findViewById(R.id.photo_view_pager);
        mPhotoBtnDirectionLeft = (Button) layout.findViewById(R.id.photo_direction_left);
        mPhotoBtnDirectionLeft.setOnClickListener(this);
        mPhotoBtnDirectionRight = (Button) layout.findViewById(R.id.photo_direction_right);
        mPhotoBtnDirectionRight.setOnClickListener(this);
        mPhotoIndex = (TextView) layout.findViewById(R.id.photo_index);
        callCenterParent = (LinearLayout) layout.findViewById(R.id.call_center_parent);
        callCenterText = (TextView) layout.findViewById(R.id.call_center_tv);
        ivEqinfoCorrection = (ImageView) layout.findViewById(R.id.ivEqinfoCorrection);
        // The icon's visibility is set once from the "infoCorrection" argument and is never
        // changed later.
        ivEqinfoCorrection.setVisibility(canInfoBeCorrected ? View.VISIBLE : View.GONE);
        callCenterText.setText(buttonTitle);

        callCenterParent.setOnClickListener(this);
        setListener();

        if (mButtonDisable) {
            callCenterParent.setVisibility(View.GONE);
        } else {
            callCenterParent.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        // onPageSelected gets a zero-based index, and the pre-increment turns it into a one-based
        // number for both the counter and the checks. With 5 images, index 4 becomes 5, which
        // shows "5 / 5", shows the left arrow and hides the right one. Index 0 becomes 1, which
        // shows "1 / 5" and hides the left arrow.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                currentIndex = index;
                mPhotoIndex.setText(++index + " / " + mImageList.size());
                if (index == mImageList.size()) {
                    showDirectionIcon(mPhotoBtnDirectionLeft);
                    hideDirectionIcon(mPhotoBtnDirectionRight);
                } else if (index == 1) {
                    showDirectionIcon(mPhotoBtnDirectionRight);
                    hideDirectionIcon(mPhotoBtnDirectionLeft);
                } else if (mImageList.size() == 1) {
                    hideDirectionIcon(mPhotoBtnDirectionLeft);
                    hideDirectionIcon(mPhotoBtnDirectionRight);
                } else {
                    showDirectionIcon(mPhotoBtnDirectionLeft);
                    showDirectionIcon(mPhotoBtnDirectionRight);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Logs an analytics event, then checks asynchronously whether this equipment can be
        // corrected.
        ivEqinfoCorrection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击埋点
                SensorsEventKey.E25EventKey(getActivity(), "查看设备大图", "设备纠错", eqId);
                SearchListReqImpl searchListReq = new SearchListReqImpl();
                searchListReq.equipmentCorrectableCheck(eqId, new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int success, int flag, Object result) {
                        // A success code of 0 means the check returned a result. A true result
                        // opens the correction page for eqId in the in-app browser, and a false
                        // result shows a toast saying a correction is already being verified. Any
                        // other code shows a toast asking the user to retry.
                        if (success == 0) {
                            if ((Boolean) result) {
                                startActivity(NewBrowserActivity.buildIntent(getActivity(), String.format("https://m.marketplace.example/correcting/sub?id=%1$s", eqId)));
                            } else {
                                MyToast.showToast(getActivity(), "该设备正在纠错核实期中，感谢您的参与！");
                            }
                        } else {
                            MyToast.showToast(getActivity(), "获取纠错信息出错，请稍侯重试");
                        }
                    }
                });
            }
        });
    }

    private void setData() {
        // The zero-based start page from buildBundle; this method does not clamp it.
        int position = getArguments().getInt("Position");
        mViewPagerAdapter = new PhotoBrowseAdapter(getActivity(), mImageList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(position);
        // A null image list gives a total of 0, for example "1 / 0".
        mPhotoIndex.setText((position + 1) + " / " + (mImageList == null ? 0 : mImageList.size()));
        // With more than one image, the first page hides the left arrow and the last page hides
        // the right one. Pages in between show both arrows. With 3 images and position 2, left is
        // shown and right is hidden. A null list or a single image hides both arrows.
        if (mImageList != null && mImageList.size() != 1) {
            if (position == 0) {
                hideDirectionIcon(mPhotoBtnDirectionLeft);
                showDirectionIcon(mPhotoBtnDirectionRight);
            } else if (position < mImageList.size() - 1) {
                showDirectionIcon(mPhotoBtnDirectionLeft);
                showDirectionIcon(mPhotoBtnDirectionRight);
            } else if (position == mImageList.size() - 1) {
                showDirectionIcon(mPhotoBtnDirectionLeft);
                hideDirectionIcon(mPhotoBtnDirectionRight);
            }
        } else {
            hideDirectionIcon(mPhotoBtnDirectionRight);
            hideDirectionIcon(mPhotoBtnDirectionLeft);
        }
    }

    /**
     * Reads every key that buildBundle writes; boolean keys that are missing read as false.
     */
    public void getArgumentValue() {
        mImageList = getArguments().getStringArrayList("ImageList");
        buttonTitle = getArguments().getString("buttonTitle");
        eqId = getArguments().getString("eqId");
        popDetailText = getArguments().getString("popDetailText");
        waitDetailText = getArguments().getString("waitDetailText");
        regex = getArguments().getString("regex");
        mButtonDisable = getArguments().getBoolean("buttonDisable");
        type = getArguments().getString("dialogType");
        consultNum = getArguments().getString("consultAllNum");
        actionId = getArguments().getString("actionId");
        canInfoBeCorrected = getArguments().getBoolean("infoCorrection", false);
    }

    /**
     * Attaches the show animation resource, then makes the arrow visible. The hide counterpart
     * uses GONE, so a hidden arrow takes no layout space.
     */
    private void showDirectionIcon(Button icon) {
        icon.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.show));
        icon.setVisibility(View.VISIBLE);
    }

    private void hideDirectionIcon(Button icon) {
        icon.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.hide));
        icon.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each arrow moves one page from currentIndex; ViewPager clamps targets beyond the first
        // or last page.
        if (v.getId() == R.id.photo_direction_left) {
            mViewPager.setCurrentItem(currentIndex - 1);
        }
        if (v.getId() == R.id.photo_direction_right) {
            mViewPager.setCurrentItem(currentIndex + 1);
        }
        // Logs an analytics event, packs the argument values under the same keys into a result
        // intent, and closes the hosting activity.
        if (v.getId() == R.id.call_center_parent) {
            SensorsEventKey.E27EventKey(getActivity(), "设备详情页", "查看大图拨打电话", eqId);
            Intent intent = new Intent();
            intent.putExtra("eqId", eqId);
            intent.putExtra("popDetailText", popDetailText);
            intent.putExtra("waitDetailText", waitDetailText);
            intent.putExtra("regex", regex);
            intent.putExtra("buttonTitle", buttonTitle);
            intent.putExtra("dialogType", type);
            intent.putExtra("consultAllNum", consultNum);
            intent.putExtra("actionId", actionId);
            // setResult must come before finish so the caller receives the intent.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * The keys written here must match those read in getArgumentValue and setData. pos is the
     * zero-based start page, disable hides the call-center bar, and infoCorrestion shows the
     * correction icon.
     */
    public static Bundle buildBundle(ArrayList<String> list, int pos, String title, String eqId, String mPopDetailText, String mWaitDetailText, String regex, boolean disable, String type, String consultNum, String actionId, boolean infoCorrestion) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImageList", list);
        bundle.putInt("Position", pos);
        bundle.putString("buttonTitle", title);
        bundle.putString("eqId", eqId);
        bundle.putString("popDetailText", mPopDetailText);
        bundle.putString("waitDetailText", mWaitDetailText);
        bundle.putString("regex", regex);
        bundle.putBoolean("buttonDisable", disable);
        bundle.putString("dialogType", type);
        bundle.putString("consultAllNum", consultNum);
        bundle.putString("actionId", actionId);
        bundle.putBoolean("infoCorrection", infoCorrestion);
        return bundle;
    }
}
