/*
 * Binds the home screen's views to a HomeFragment: the title and toolbar, the tab RadioGroup with
 * five radio buttons, the NoScrollViewPager, and the last-visited history row with its close icon,
 * title, image and time. No listeners are attached, so the binding keeps no views of its own, and
 * unbind only nulls the fourteen fragment fields. A second unbind throws IllegalStateException.
 */
package com.fenrivo.zalnevo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;
import fenrivo.sdk.uiview.viewpager.NoScrollViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The target parameter is not final because no listener captures it. Each lookup throws if the
   * ID is missing from source or the view is of another class.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRgHomeTab = Utils.findRequiredViewAsType(source, R.id.rg_home_tab, "field 'mRgHomeTab'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    // The five radio buttons are bound individually as well as through mRgHomeTab, so the fragment
    // can reach each tab directly.
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", AppCompatRadioButton.class);
    target.mRbBuyCar = Utils.findRequiredViewAsType(source, R.id.rb_buy_car, "field 'mRbBuyCar'", AppCompatRadioButton.class);
    target.mRbSellCar = Utils.findRequiredViewAsType(source, R.id.rb_sell_car, "field 'mRbSellCar'", AppCompatRadioButton.class);
    target.mRbBBS = Utils.findRequiredViewAsType(source, R.id.rb_bbs, "field 'mRbBBS'", AppCompatRadioButton.class);
    target.mRbUserCenter = Utils.findRequiredViewAsType(source, R.id.rb_usercenter, "field 'mRbUserCenter'", AppCompatRadioButton.class);
    target.mLlLastHistoryItem = Utils.findRequiredViewAsType(source, R.id.t_ll_last_visited_item, "field 'mLlLastHistoryItem'", LinearLayout.class);
    target.mIvCloseHistory = Utils.findRequiredViewAsType(source, R.id.t_iv_close_history, "field 'mIvCloseHistory'", ImageView.class);
    target.mTxtHistoryTitle = Utils.findRequiredViewAsType(source, R.id.t_txt_history_title, "field 'mTxtHistoryTitle'", TextView.class);
    // mIvHistoryIcon is typed as Fresco's SimpleDraweeView, so the view at t_iv_history_icon must
    // be that class or a subclass, or the lookup throws.
    target.mIvHistoryIcon = Utils.findRequiredViewAsType(source, R.id.t_iv_history_icon, "field 'mIvHistoryIcon'", SimpleDraweeView.class);
    target.mTxtHistoryTime = Utils.findRequiredViewAsType(source, R.id.t_txt_history_time, "field 'mTxtHistoryTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that a repeat call fails at the check above.
    this.target = null;

    // With no listeners or stored views, nulling these fields is all the cleanup needed.
    target.mTitle = null;
    target.mToolbar = null;
    target.mRgHomeTab = null;
    target.mViewPager = null;
    target.mRbHome = null;
    target.mRbBuyCar = null;
    target.mRbSellCar = null;
    target.mRbBBS = null;
    target.mRbUserCenter = null;
    target.mLlLastHistoryItem = null;
    target.mIvCloseHistory = null;
    target.mTxtHistoryTitle = null;
    target.mIvHistoryIcon = null;
    target.mTxtHistoryTime = null;
  }
}
