/*
 * Shows the signed-in user's name, avatar, group, credit and real-name badge above a VIP level
 * card with score progress, inside a RelativeLayout. notifyDataSetChanged is the entry point. It
 * hides the card when nobody is logged in. Otherwise it fills the user rows, loads the full level
 * list once into vipAllLevelList, and then requests the current VIP data. That data is merged with
 * its level's score bounds, handed to VipCallback and drawn by updateView, while a failed request
 * hides the card through emitHide. Tapping the card logs an event and opens a browser page.
 */
package com.fenrivo.zalnevo.fragment.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.api.usercenter.VipAllLevel;
import com.fenrivo.zalnevo.api.usercenter.VipApi;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.entity.usercenter.VipEntity;
import com.fenrivo.zalnevo.entity.usercenter.VipLevelEntity;
import com.fenrivo.zalnevo.fragment.controller.ContractController;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.BbsHomePageUserEntity;

import java.util.List;

public class VipCard extends RelativeLayout implements View.OnClickListener {

    private View mVipCardView;
    private TextView mVipName,mVipScore,mVipNextLevel;
    private SeekBar mVipProgress;
    private ImageView mVipIconBg,mVipIcon;
    private ImageView iv_user_verified;//用户标识
    private TextView tv_login_user_name;//用户名称
    private TextView tv_user_level;//用户等级
    private SimpleDraweeView iv_login_user_avatar;//用户头像
    private TextView tv_fenrivo_coin;//金币
    private TextView tv_look_detail;
    private ImageView ic_vip_arrow;

    /**
     * Optional listener; when it is null, results are only drawn on the card and nothing is
     * reported.
     */
    private VipCallback vipCallback;

    /**
     * Created in init with no Looper argument, so it is bound to the looper of the thread that
     * builds the view; the auth callback posts its badge change through it.
     */
    private Handler mMainThreadHandler;
    /**
     * Level list cached by the first successful VipAllLevel response and reused by later
     * refreshes; while it is null or empty, each refresh requests it again.
     */
    private List<VipLevelEntity> vipAllLevelList;

    public VipCard(Context context) {
        super(context);
        init(context);
    }

    public VipCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VipCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VipCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Shared by all four constructors. Inflating with this view as the root attaches the layout's
     * children to the card, and every lookup below then goes through the returned view.
     */
    private void init(Context context) {
        View inflate = View.inflate(getContext(), R.layout.include_user_center_vip, this);
        inflate.findViewById(R.id.ll_login).setBackgroundColor(Color.TRANSPARENT);
        mVipCardView = inflate.findViewById(R.id.vip_card_panel);
        mVipName = inflate.findViewById(R.id.tv_vip_name);
        mVipScore = inflate.findViewById(R.id.tv_vip_scone);
        mVipProgress = inflate.findViewById(R.id.tv_vip_progressBar);
        // Disabling, unclicking and unfocusing the SeekBar leaves it as a display-only progress
        // bar that the user cannot drag.
        mVipProgress.setEnabled(false);
        mVipProgress.setClickable(false);
        mVipProgress.setSelected(false);
        mVipProgress.setFocusable(false);

        mVipNextLevel = inflate.findViewById(R.id.tv_vip_next_level);
        mVipIconBg = inflate.findViewById(R.id.tv_vip_icon_bg);
        mVipIcon = inflate.findViewById(R.id.tv_vip_icon);

        tv_login_user_name = (TextView) inflate.findViewById(R.id.tv_login_user_name);
        tv_login_user_name.setTextColor(Color.WHITE);
        tv_user_level = (TextView) inflate.findViewById(R.id.tv_user_level);
        tv_fenrivo_coin = (TextView) inflate.findViewById(R.id.tv_fenrivo_coin);
        iv_login_user_avatar = (SimpleDraweeView) inflate.findViewById(R.id.iv_login_user_avatar);
        iv_user_verified = (ImageView) inflate.findViewById(R.id.iv_user_verified);

        // Only the card panel gets this listener, which is why onClick checks for that one id.
        mVipCardView.setOnClickListener(this);
        mMainThreadHandler = new Handler();
        tv_look_detail = inflate.findViewById(R.id.tv_look_detail);
        ic_vip_arrow = inflate.findViewById(R.id.ic_vip_arrow);
    }

    /**
     * Builds a new map on each call, keyed by level ids 1 to 4. Each value holds the card
     * background, the icon, the icon backing and the title shown in the next-level text; for
     * example, key 2 gives vip_gold_bg and ic_vip2.
     */
    private SparseArray<VipBgEntity> initVipCardBg() {
        SparseArray<VipBgEntity> result = new SparseArray<>();
        result.put(1, new VipBgEntity(R.drawable.vip_silver_bg, R.mipmap.ic_vip1, R.mipmap.ic_vip1_bg, "白银"));
        result.put(2, new VipBgEntity(R.drawable.vip_gold_bg, R.mipmap.ic_vip2, R.mipmap.ic_vip2_bg, "黄金"));
        result.put(3, new VipBgEntity(R.drawable.vip_platinum_bg, R.mipmap.ic_vip3, R.mipmap.ic_vip3_bg, "铂金"));
        result.put(4, new VipBgEntity(R.drawable.vip_diamonds_bg, R.mipmap.ic_vip4, R.mipmap.ic_vip4_bg, "钻石"));
        return result;
    }

    /**
     * Expects a level id from 1 to 4, because those are the only keys the map holds.
     */
    private void updataVipIcon(int levelId) {
        VipBgEntity vipBgEntity = initVipCardBg().get(levelId);
        mVipCardView.setBackgroundResource(vipBgEntity.background);
        mVipIconBg.setImageResource(vipBgEntity.iconBackground);
        mVipIcon.setImageResource(vipBgEntity.icon);
    }

    /**
     * The order is login check, then user rows, then level list, then current VIP data, so the
     * merge in getCurrentVipData can see the cached bounds.
     */
    public void notifyDataSetChanged() {
        if (!ZalneVoGlobalExtend.getInst().isLogin()) {
            emitHide(null);
            return;
        }
        updateUserInfo();
        if (vipAllLevelList != null && vipAllLevelList.size() != 0) {
            getCurrentVipData();
        } else {
            ZalneVoHttpClient.execute(new VipAllLevel(), new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse baseResponse) {
                    // If the level request fails, the list stays empty but the VIP request still
                    // runs, and its entity is then used without merged score bounds.
                    if (baseResponse.mStatus == 0) {
                        VipAllLevel.VipLevelResponse result = (VipAllLevel.VipLevelResponse) baseResponse;
                        vipAllLevelList = result.vipLevelEntities;
                    }
                    getCurrentVipData();
                }
            });
        }
    }

    /**
     * Prefers the forum user entity and falls back to the global UserEntity. If both are null, the
     * name, avatar, level and credit views keep whatever they showed before.
     */
    private void updateUserInfo() {
        BbsHomePageUserEntity bbsHomePageUserEntity = ZalneVoGlobalExtend.getInst().getBbsUser();
        if (bbsHomePageUserEntity != null) {
            tv_login_user_name.setText(bbsHomePageUserEntity.getUserName());
            iv_login_user_avatar.setImageURI(Uri.parse(bbsHomePageUserEntity.getAvatarMiddle()));
            // An empty group name hides the level label instead of showing a blank tag.
            if (TextUtils.isEmpty(bbsHomePageUserEntity.getGroup())) {
                tv_user_level.setVisibility(GONE);
            } else {
                tv_user_level.setVisibility(VISIBLE);
                tv_user_level.setText(bbsHomePageUserEntity.getGroup());
            }
            // Appending an empty string turns the numeric credit into the string argument that the
            // format resource takes.
            tv_fenrivo_coin.setText(getContext().getString(R.string.fenrivo_money, bbsHomePageUserEntity.getCredit() + ""));
        } else {
            UserEntity user = ZalneVoGlobal.getInst().getUser();
            if (user != null) {
                String userName = user.getUserName();
                tv_login_user_name.setText(userName);
                iv_login_user_avatar.setImageURI(Uri.parse(user.getImagePath2()));
                if (TextUtils.isEmpty(user.getBbsGradeName())) {
                    tv_user_level.setVisibility(GONE);
                } else {
                    tv_user_level.setVisibility(VISIBLE);
                    tv_user_level.setText(user.getBbsGradeName());
                }
                tv_fenrivo_coin.setText(getContext().getString(R.string.fenrivo_money, user.getBbsIntegral() + ""));
            }
        }
        /****************************************** 显示认证图标 ******************************************/
        if (ZalneVoGlobal.getInst().getUser() != null && ZalneVoGlobal.getInst().getUser().getRealNameAuthStatus() == 1) {
            // A stored status of 1 shows the badge at once, with no server call.
            iv_user_verified.setVisibility(View.VISIBLE);
        } else {
            iv_user_verified.setVisibility(View.GONE);
            // Any other stored status hides the badge and asks the server. A non-zero error code,
            // a false result or a missing user leaves the badge hidden.
            ContractController.getAuthStatus(new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int errCode, int ext, Object addData) {
                    if (errCode != 0) {
                        return;
                    }
                    boolean ret = (boolean) addData;
                    if (!ret) {
                        return;
                    }
                    UserEntity oldUser = ZalneVoGlobal.getInst().getUser();
                    if (oldUser == null) {
                        return;
                    }
                    // Writing status 1 into both global user holders lets the next updateUserInfo
                    // show the badge straight away, without another request.
                    oldUser.setRealNameAuthStatus(1);
                    ZalneVoGlobalExtend.getInst().setUser(oldUser);
                    ZalneVoGlobal.getInst().setUser(oldUser);
                    // Posted through the handler so that the visibility change runs on the
                    // handler's thread rather than on the callback's thread.
                    mMainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iv_user_verified.setVisibility(View.VISIBLE);
                        }
                    });

                }
            });
        }
    }

    /**
     * 获取当前的会员信息
     */
    public void getCurrentVipData() {
        // Requests the user's VIP data. On success it merges level bounds when the list is cached,
        // notifies the callback and updates the view; on failure it calls emitHide with the
        // response.
        ZalneVoHttpClient.execute(new VipApi(), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse baseResponse) {
                if (baseResponse.mStatus == 0) {
                    VipApi.VipResponse vipResponse = (VipApi.VipResponse) baseResponse;
                    VipEntity vipEntity;
                    if (vipResponse.vipEntity != null && vipAllLevelList != null && vipAllLevelList.size() > 0) {
                        vipEntity = getNewVipEntity(vipResponse.vipEntity);
                    } else {
                        vipEntity = vipResponse.vipEntity;
                    }
                    // The callback runs before the view update and can receive null. In that case
                    // updateView returns early and the card's visibility is left unchanged.
                    if (vipCallback != null) {
                        vipCallback.success(vipEntity);
                    }
                    updateView(vipEntity);
                } else {
                    emitHide(baseResponse);
                }
            }
        });
    }

    /**
     * Receives null when called for a logged-out user, so fail() must accept a null response.
     */
    private void emitHide(FenrivoBasicResponse response) {
        if (vipCallback != null) {
            vipCallback.fail(response);
        }
        VipCard.this.setVisibility(View.GONE);
    }

    /**
     * Scans the level list linearly for an id equal to the entity's levelId and copies that
     * level's id and min/max scores into the same entity object. With no match, the entity comes
     * back unchanged.
     */
    private VipEntity getNewVipEntity(VipEntity entity) {
        if (vipAllLevelList == null || vipAllLevelList.size() == 0) {
            return entity;
        }
        VipLevelEntity item = null;
        int size = vipAllLevelList.size();
        for (int i = 0; i < size; i++) {
            VipLevelEntity temp = vipAllLevelList.get(i);
            if (entity.getLevelId() == temp.getId()) {
                item = temp;
                break;
            }
        }
        if (item != null) {
            entity.setLevelId(item.getId());
            entity.setMinScore(item.getMinScore());
            entity.setMaxScore(item.getMaxScore());
        }
        return entity;
    }

    /**
     * A null entity changes nothing; a non-null one makes the card visible before drawing it.
     */
    private void updateView(VipEntity vipEntity) {
        if (vipEntity == null) {
            return;
        }
        VipCard.this.setVisibility(View.VISIBLE);
        updataVipIcon(vipEntity.getLevelId());
        String vipName = String.format(getResources().getString(R.string.vip_user_center_level_name), vipEntity.getTitle());
        mVipName.setText(vipName);


        String vipScore = String.format(getResources().getString(R.string.vip_user_center_score), vipEntity.getScore());
        mVipScore.setText(vipScore);

        // Levels below 4 show progress toward the next level. For example, score 300 with maxScore
        // 500 sets the bar to 300 out of 500 and shows 200 points still needed.
        if (vipEntity.getLevelId() < 4) {
            mVipProgress.setVisibility(View.VISIBLE);
            mVipProgress.setMax(vipEntity.getMaxScore());
            mVipProgress.setProgress(vipEntity.getScore());
            ic_vip_arrow.setImageResource(R.mipmap.ic_vip_arrow);

            //升级到下一级
            VipBgEntity vipBgEntity = initVipCardBg().get(vipEntity.getLevelId() + 1);
            // The next level's title comes from the map at levelId + 1, which is why only levels
            // below 4 reach this branch.
            String format = getResources().getString(R.string.vip_user_center_next_level);
            int value = vipEntity.getMaxScore() - vipEntity.getScore();
            if (value >= 0) {
                // A gap of 0 is shown as 1. A negative gap (score above max) skips setText, so the
                // text view keeps its previous content.
                value = value == 0 ? 1 : value;
                String nextlevleName = String.format(format, vipBgEntity.title, value);
                mVipNextLevel.setText(nextlevleName);
            }


        } else {
            // Level 4 hides the bar, shows a fixed message and paints the score, name, message and
            // detail texts with a gradient.
            mVipProgress.setVisibility(View.GONE);
            mVipNextLevel.setText("加油守住荣耀吧");
            setTextViewStyles(mVipScore);
            setTextViewStyles(mVipName);
            setTextViewStyles(mVipNextLevel);
            setTextViewStyles(tv_look_detail);

            ic_vip_arrow.setImageResource(R.mipmap.ic_vip_diamonds_arrow);

        }
    }

    /**
     * 设置文本的渐变色
     */
    private void setTextViewStyles(TextView textView) {
        // The gradient runs horizontally from x = 0 to the text size in pixels, and CLAMP keeps
        // the end colour past that point. With a 42 px font, only the first 42 px blend and the
        // rest stays the end colour.
        if (textView == null) {
            return;
        }
        Shader shader = new LinearGradient(0, 0, textView.getPaint().getTextSize(), 0, Color.parseColor("#FBE6AE"), Color.parseColor("#EBAB71"), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    /**
     * success receives the merged entity or null; fail receives the failed response, or null when
     * no user is logged in.
     */
    public interface VipCallback {
        void success(VipEntity vipEntity);

        void fail(FenrivoBasicResponse response);
    }

    public void setVipCallback(VipCallback vipCallback) {
        this.vipCallback = vipCallback;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vip_card_panel) {
            // The user's mobile number goes into the analytics event that is logged before the VIP
            // page opens.
            String mobile = ZalneVoGlobalExtend.getInst().getUser().getMobile();
            SensorsEventKey.E81EventKey(getContext(), "我的", "VIP卡片", mobile);
            //VIP卡片
            getContext().startActivity(NewBrowserActivity.buildIntent(getContext(), "https://m.shop.example/app/vip"));
        }
    }

    /**
     * One row of the level map built by initVipCardBg: resource ids plus the title used in the
     * next-level text.
     */
    private class VipBgEntity {
        public int background;
        public int icon;
        public int iconBackground;
        public String title;

        public VipBgEntity(int background, int icon, int iconBackground, String title) {
            this.background = background;
            this.icon = icon;
            this.iconBackground = iconBackground;
            this.title = title;
        }
    }
}
