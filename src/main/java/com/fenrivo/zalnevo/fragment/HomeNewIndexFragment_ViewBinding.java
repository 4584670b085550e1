/*
 * Binds the home fragment's views from a root view into the fragment's fields and wires one click
 * handler. The constructor does all the work, and each lookup goes through Butter Knife's Utils,
 * which throws when an id is missing or the view has the wrong type. The floating button's view is
 * also held in this object so that unbind can remove its listener. unbind reverses the
 * constructor: it nulls every field it set and may run only once.
 */
package com.fenrivo.zalnevo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeNewIndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It doubles as the flag that tells unbind whether
   * bindings were already cleared.
   */
  private HomeNewIndexFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still reach the button and drop its
   * listener after the fragment's fields are nulled.
   */
  private View viewFloatBtn;

  @UiThread
  public HomeNewIndexFragment_ViewBinding(final HomeNewIndexFragment target, View source) {
    this.target = target;

    View view;
    target.mSvIndex = Utils.findRequiredViewAsType(source, R.id.sv_index, "field 'mSvIndex'", SpringView.class);
    target.mCrListHome = Utils.findRequiredViewAsType(source, R.id.cr_home, "field 'mCrListHome'", FenrivoRecycleView.class);
    // Looked up untyped first because the same view feeds both a field and a click method. The
    // description names both uses so a lookup failure reports either one.
    view = Utils.findRequiredView(source, R.id.t_iv_float_btn, "field 'mIvFloatActionBtn' and method 'aciontBtn'");
    target.mIvFloatActionBtn = Utils.castView(view, R.id.t_iv_float_btn, "field 'mIvFloatActionBtn'", ImageView.class);
    viewFloatBtn = view;
    // The debouncing listener keeps rapid repeat taps from each reaching aciontBtn; it captures
    // the final target, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aciontBtn();
      }
    });
    target.mRLMarketing = Utils.findRequiredViewAsType(source, R.id.t_rl_marketing, "field 'mRLMarketing'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.t_webview, "field 'mWebView'", WebView.class);
    target.mAble = Utils.findRequiredViewAsType(source, R.id.abl_bar, "field 'mAble'", AppBarLayout.class);
    // Weather, message-centre and search widgets are each bound twice from distinct ids, one set
    // ending in _collapsed, so the fragment holds both copies.
    target.mIvWeatherExpanded = Utils.findRequiredViewAsType(source, R.id.t_iv_weather_icon, "field 'mIvWeatherExpanded'", SimpleDraweeView.class);
    target.mTxtWeatherExpanded = Utils.findRequiredViewAsType(source, R.id.t_tv_weather_temperature, "field 'mTxtWeatherExpanded'", TextView.class);
    target.mTxtMsgCenterExpanded = Utils.findRequiredViewAsType(source, R.id.t_tv_msgcenter, "field 'mTxtMsgCenterExpanded'", TextView.class);
    target.mEtSearchExpanded = Utils.findRequiredViewAsType(source, R.id.et_actv_autotext, "field 'mEtSearchExpanded'", EditText.class);
    target.mIvWeatherCollapsed = Utils.findRequiredViewAsType(source, R.id.t_iv_weather_icon_collapsed, "field 'mIvWeatherCollapsed'", SimpleDraweeView.class);
    target.mTxtWeatherCollapsed = Utils.findRequiredViewAsType(source, R.id.t_tv_weather_temperature_collapsed, "field 'mTxtWeatherCollapsed'", TextView.class);
    target.mTxtMsgCenterCollapsed = Utils.findRequiredViewAsType(source, R.id.t_tv_msgcenter_collapsed, "field 'mTxtMsgCenterCollapsed'", TextView.class);
    target.mEtSearchCollapsed = Utils.findRequiredViewAsType(source, R.id.et_actv_autotext_collapsed, "field 'mEtSearchCollapsed'", EditText.class);
    // No type check here, since these two fields are plain View.
    target.mViewReddot = Utils.findRequiredView(source, R.id.t_view_reddot, "field 'mViewReddot'");
    target.mViewReddotCollapsed = Utils.findRequiredView(source, R.id.t_view_reddot_collapsed, "field 'mViewReddotCollapsed'");
    target.mFloatMarketingBtn = Utils.findRequiredViewAsType(source, R.id.t_iv_marketing_btn, "field 'mFloatMarketingBtn'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the guard above.
    this.target = null;

    target.mSvIndex = null;
    target.mCrListHome = null;
    target.mIvFloatActionBtn = null;
    target.mRLMarketing = null;
    target.mWebView = null;
    target.mAble = null;
    target.mIvWeatherExpanded = null;
    target.mTxtWeatherExpanded = null;
    target.mTxtMsgCenterExpanded = null;
    target.mEtSearchExpanded = null;
    target.mIvWeatherCollapsed = null;
    target.mTxtWeatherCollapsed = null;
    target.mTxtMsgCenterCollapsed = null;
    target.mEtSearchCollapsed = null;
    target.mViewReddot = null;
    target.mViewReddotCollapsed = null;
    target.mFloatMarketingBtn = null;

    // The listener holds the fragment through its captured target, so it is removed here along
    // with the stored view.
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
  }
}
