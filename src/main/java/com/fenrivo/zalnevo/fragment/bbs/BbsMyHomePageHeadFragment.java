/*
 * Shows the header of a forum user's home page: avatar, name, coin, level, post and reply counts,
 * and two tabs with a sliding indicator. The user id and the starting tab come from the host
 * activity's "BeUid" and "Flag" extras. loadReadData shows the cached user from the database on a
 * worker thread. Unless that cache is fresh and the id is unchanged, queryNetWork then fetches the
 * user and updates the views, the logged-in user's integral and the cache. Tab changes move the
 * indicator and ask the parent BbsMyHomePageGroupFragment to switch pages.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.usercenter.UserInfoActivity;
import com.fenrivo.zalnevo.api.bbs.BbsInfoApiGetUser;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.zalnevo.generator.entity.BbsHomePageUserEntity;

import java.util.List;

/**
 * 个人中心头部界面
 */
public class BbsMyHomePageHeadFragment extends Fragment {

    private SimpleDraweeView mSimpleDraweeView;

    private ImageView  mImageView;

    private LinearLayout mLinearImageIndex;

    private TextView mTvName;

    private TextView mTvCoin;

    private TextView mTvLevel;

    private RadioGroup mRgPublishTag;

    private RadioButton mRbPublish;

    private RadioButton mRbReply;

    private ImageView mImageViewIndex;

    /**
     * 0表示跳转我的也帖子，1表示跳回复
     */
    private int flag;

    /**
     * The user whose page is shown. It lives on the fragment, so it survives re-creation of the
     * view, and it is compared with the intent value to set isUpdateData.
     */
    private int mBeUid;

    /**
     * True when BeUid changed since the last view creation; this forces a network fetch even over
     * a fresh cache.
     */
    private boolean isUpdateData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_my_home_page,null);
        int currentBeUid = getActivity().getIntent().getIntExtra("BeUid",0);
        flag = getActivity().getIntent().getIntExtra("Flag",0);
        // mBeUid starts at 0, so the first creation with any nonzero uid sets isUpdateData. For
        // example, intent uid 42 with mBeUid 0 gives true and stores 42; creating the view again
        // with 42 gives false.
        if(currentBeUid != mBeUid){
            isUpdateData = true;
            mBeUid = currentBeUid;
        }else {
            isUpdateData = false;
        }

        initView(view);
        loadReadData();
        return view;
    }

    private void initView(View view) {
        mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_login_user_avatar);
        mImageView = (ImageView) view.findViewById(R.id.tv_right_arrow);
        mImageView.setVisibility(View.GONE);
        mLinearImageIndex = (LinearLayout) view.findViewById(R.id.ll_img_index);
        mTvName = (TextView) view.findViewById(R.id.tv_login_user_name);
        mTvCoin = (TextView) view.findViewById(R.id.tv_cehomecoin);
        mTvLevel = (TextView) view.findViewById(R.id.tv_user_level);

        mRgPublishTag = (RadioGroup) view.findViewById(R.id.rg_publish_tab);
        mRbPublish = (RadioButton) view.findViewById(R.id.tv_publish_num);
        mRbReply = (RadioButton) view.findViewById(R.id.tv_reply_num);
        mImageViewIndex = (ImageView) view.findViewById(R.id.iv_tab_index);
        // This listener is never removed, so it runs before every draw; returning true lets the
        // draw go ahead. The indicator gets a quarter of the strip's width, with half that as its
        // left and right margins. For example, an 800 px strip gives a 200 px indicator with 100
        // px margins. The params are set only when the width changes: setting them asks for a new
        // layout, and so another draw, every time.
        mLinearImageIndex.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineWidth = mLinearImageIndex.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageViewIndex.getLayoutParams();
                if (params.width != lineWidth/4) {
                    params.width = lineWidth/4;
                    params.setMargins(params.width/2,0 ,params.width/2,0);
                    mImageViewIndex.setLayoutParams(params);
                }

                // Runs on every pre-draw: Flag 1 pins the indicator to the strip's right side and
                // Flag 0 to its left; any other value leaves the gravity unchanged.
                if(flag == 1){
                    mLinearImageIndex.setHorizontalGravity(Gravity.RIGHT);
                }else if(flag == 0){
                    mLinearImageIndex.setHorizontalGravity(Gravity.LEFT);
                }
                return true;
            }
        });

        // The listener is set before the initial check below, so that check can fire it.
        initListener();


        // A check that changes the checked id calls onCheckedChanged, which moves the indicator
        // and asks the parent to show that page; the parent ignores a request for the page already
        // shown. Flag 0 picks posts and any other value picks replies.
        if(flag == 0){
            mRgPublishTag.check(mRbPublish.getId());
        }else{
            mRgPublishTag.check(mRbReply.getId());
        }

    }

    private void loadReadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the cached user rows off the UI thread; only the first row is used.
                final List<BbsHomePageUserEntity> oldList = MainApp.getDaoSession().getBbsHomePageUserEntityDao().loadAll();
                boolean isEmpty ;
                boolean isRefresh = true;
                if(oldList == null || oldList.isEmpty()){
                    isEmpty = true;
                }else{
                    isEmpty = false;
                }
                if(!isEmpty){
                    long createTime = oldList.get(0).getModelCreateTime();
                    // The fetch is skipped only when the first row is at most 5000 ms old and the
                    // uid has not changed. For example, a row 2000 ms old for the same uid shows
                    // the cache only. An empty cache always leads to a fetch.
                    if(System.currentTimeMillis() - createTime <=5000 && !isUpdateData){
                        isRefresh = false;
                    }
                }
                // Stops if the fragment was detached during the read.
                if(getActivity() == null){
                    return;
                }
                final boolean finalIsEmpty = isEmpty;
                final boolean finalIsRefresh = isRefresh;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!finalIsEmpty){
                            onReadData(oldList.get(0));
                        }

                        if(!finalIsRefresh){
                            return;
                        }
                        // Runs on the UI thread after any cached data is shown, so the network
                        // result overwrites it.
                        queryNetWork();
                    }
                });

            }
        }).start();

    }

    private void queryNetWork(){
        // Requests the user for mBeUid; the callback returns early if the activity is gone or
        // finishing.
        ZalneVoHttpClient.execute(new BbsInfoApiGetUser(mBeUid), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(response.mStatus == 0){
                    BbsInfoApiGetUser.BbsInfoApiGetUserResponse darenResponse = (BbsInfoApiGetUser.BbsInfoApiGetUserResponse) response;
                    onReadData(darenResponse.entity);
                    // When the fetched user is the logged-in one, their credit is copied into the
                    // stored user's integral, and setUser is called only if the value differs.
                    if(ZalneVoGlobalExtend.getInst().isLogin()){
                        if(ZalneVoGlobalExtend.getInst().getUser().getBbsId() == darenResponse.entity.getUid()){
                                UserEntity userEntity = ZalneVoGlobalExtend.getInst().getUser();
                                if(userEntity.getBbsIntegral() != darenResponse.entity.getCredit()){
                                    userEntity.setBbsIntegral(darenResponse.entity.getCredit());
                                    ZalneVoGlobalExtend.getInst().setUser(userEntity);
                                }
                        }
                    }
                    // Replaces the whole cache with this one user.
                    MainApp.getDaoSession().getBbsHomePageUserEntityDao().deleteAll();
                    MainApp.getDaoSession().getBbsHomePageUserEntityDao().insertInTx(darenResponse.entity);
                }else {
                    // On failure the cached values stay on screen and the server message is shown.
                    MyToast.showToast(getActivity(),response.mMsg);
                }

            }
        });
    }

    private void onReadData(BbsHomePageUserEntity entity){
        // A null entity leaves the views untouched.
        if(entity == null) return;
        mSimpleDraweeView.setImageURI(Uri.parse(entity.getAvatarMiddle()));
        mTvName.setText(entity.getUserName());
        // The coin text and the two tab labels are built from string resources using the credit,
        // thread and reply counts.
        mTvCoin.setText(getString(R.string.bbs_fenrivo_coin,entity.getCredit()));
        mTvLevel.setText(entity.getGroup());
        mRbPublish.setText(getString(R.string.bbs_publish_text,entity.getThreadNum()));
        mRbReply.setText(getString(R.string.bbs_reply_text,entity.getReplyNum()));
    }

    /**
     * Sets the avatar click to open the user info screen only when someone is logged in and uid
     * equals their forum id; otherwise the click does nothing.
     */
    private void jumpUserInfoActivity(final int uid){
        //用户点击自己跳转
        mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ZalneVoGlobalExtend.getInst().isLogin()){
                    return;
                }
                if(uid == ZalneVoGlobalExtend.getInst().getUser().getBbsId()){
                    startActivity(UserInfoActivity.Companion.buildIntent(getActivity()));
                }
            }
        });
    }

    private void initListener() {
        mRgPublishTag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Acts only when nested in BbsMyHomePageGroupFragment; otherwise a tab change
                // neither moves the indicator nor switches pages.
                if (getParentFragment() instanceof BbsMyHomePageGroupFragment) {
                    BbsMyHomePageGroupFragment bbsMyHomePageGroupFragment = (BbsMyHomePageGroupFragment) getParentFragment();
                    if (checkedId == R.id.tv_publish_num) {
                        translationTabIndex(mRbPublish);
                        bbsMyHomePageGroupFragment.jumpMyHomeListFragment();
                    } else if (checkedId == R.id.tv_reply_num) {
                        translationTabIndex(mRbReply);
                        bbsMyHomePageGroupFragment.jumpMyHomeReplyFragment();
                    }
                }
            }
        });
    }

    /**
     * 滑动index
     */
    private void translationTabIndex(View v){
        if(v == null) return;
        int[] leftLocation = new int[2];
        v.getLocationInWindow(leftLocation);

        int[] indexLocation = new int[2];
        mImageViewIndex.getLocationInWindow(indexLocation);

        ViewPropertyAnimator animator = ViewPropertyAnimator.animate(mImageViewIndex);
        // Moves the indicator by the gap between the tab's window x and its own, plus a quarter of
        // the tab width, so its left edge lands a quarter of a tab in from the tab's left. For
        // example, a tab at x 400 and 400 px wide with the indicator at x 100 gives 400 - 100 +
        // 100 = 400, ending at x 500.
        float offTranslate = leftLocation[0] - indexLocation[0] + (v.getWidth()/4);
        // translationXBy adds to the current translation over 300 ms. The window position read
        // above already includes any earlier translation, so repeated moves stay aligned.
        animator.translationXBy(offTranslate).setDuration(300).start();

    }

    /**
     * Empty bundle; the group passes it as this fragment's arguments, which this fragment does not
     * read.
     */
    public static Bundle buildBundle(){
        Bundle bundle = new Bundle();
        return bundle;
    }

}
