/*
 * Connects the manager-info fragment's fifteen views to target fields by id, and routes three of
 * them to click handlers. Clickable views are also saved here so that unbind can strip their
 * listeners. Unbind then nulls every field and marks the binding as spent. Each lookup throws
 * IllegalStateException when an id is missing or the view is of another class, so the layout must
 * hold all fifteen ids with the expected types.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T lets the fragment or a subclass be bound. The fields and call_manager, onSaleList and
 * turnOverList are reached directly, so they must be visible from this package.
 */
public class ManagerInfoFragment_ViewBinding<T extends ManagerInfoFragment> implements Unbinder {
  protected T target;

  /**
   * The three saved views are kept only so that unbind can clear their listeners.
   */
  private View viewIvContactManager;

  private View viewBtnAllOnSale;

  private View viewBtnShowAllDevices;

  /**
   * Must run on the main thread, and before unbind.
   */
  @UiThread
  public ManagerInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvManagerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_manager_avatar, "field 'mIvManagerAvatar'", SimpleDraweeView.class);
    target.mTvManagerName = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'mTvManagerName'", TextView.class);
    target.mTvEntryTime = Utils.findRequiredViewAsType(source, R.id.tv_entry_time, "field 'mTvEntryTime'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    // Clicks on the contact icon reach call_manager through a debouncing listener, so a quick
    // second tap is dropped.
    view = Utils.findRequiredView(source, R.id.iv_contact_manager, "field 'mIvContactManager' and method 'call_manager'");
    target.mIvContactManager = Utils.castView(view, R.id.iv_contact_manager, "field 'mIvContactManager'", ImageView.class);
    viewIvContactManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call_manager();
      }
    });
    target.mTvTurnOverDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_turnover_device_num, "field 'mTvTurnOverDeviceNum'", TextView.class);
    target.mTvLookDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_look_device_num, "field 'mTvLookDeviceNum'", TextView.class);
    target.mTvGroupPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_group_photo_num, "field 'mTvGroupPhotoNum'", TextView.class);
    // Bound by rl_fenrivo_turnover, yet it must be a FenrivoRecycleView or the cast throws. The id
    // prefix does not describe its type.
    target.mFenrivoTurnOver = Utils.findRequiredViewAsType(source, R.id.rl_fenrivo_turnover, "field 'mFenrivoTurnOver'", FenrivoRecycleView.class);
    target.mFenrivoReycleviewAllSale = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview_all_sale, "field 'mFenrivoReycleviewAllSale'", FenrivoRecycleView.class);
    // ll_turnover_device is cast to RelativeLayout despite its prefix; a different class in the
    // layout makes this throw.
    target.mLlTurnOverDevice = Utils.findRequiredViewAsType(source, R.id.ll_turnover_device, "field 'mLlTurnOverDevice'", RelativeLayout.class);
    // btn_all_on_sale only has to be a TextView, and its click calls onSaleList.
    view = Utils.findRequiredView(source, R.id.btn_all_on_sale, "field 'mBtnAllOnSale' and method 'onSaleList'");
    target.mBtnAllOnSale = Utils.castView(view, R.id.btn_all_on_sale, "field 'mBtnAllOnSale'", TextView.class);
    viewBtnAllOnSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaleList();
      }
    });
    // The show-all view opens the turnover list through turnOverList, not the on-sale list.
    view = Utils.findRequiredView(source, R.id.btn_show_all_devices, "field 'mBtnShowAllDevices' and method 'turnOverList'");
    target.mBtnShowAllDevices = Utils.castView(view, R.id.btn_show_all_devices, "field 'mBtnShowAllDevices'", TextView.class);
    viewBtnShowAllDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnOverList();
      }
    });
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.fenrivo_springview, "field 'mSpringView'", SpringView.class);
    // ll_all_sale must also be a RelativeLayout.
    target.mLLAll_Sale = Utils.findRequiredViewAsType(source, R.id.ll_all_sale, "field 'mLLAll_Sale'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one ends by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvManagerAvatar = null;
    target.mTvManagerName = null;
    target.mTvEntryTime = null;
    target.mTvIntroduce = null;
    target.mIvContactManager = null;
    target.mTvTurnOverDeviceNum = null;
    target.mTvLookDeviceNum = null;
    target.mTvGroupPhotoNum = null;
    target.mFenrivoTurnOver = null;
    target.mFenrivoReycleviewAllSale = null;
    target.mLlTurnOverDevice = null;
    target.mBtnAllOnSale = null;
    target.mBtnShowAllDevices = null;
    target.mSpringView = null;
    target.mLLAll_Sale = null;

    // The listeners hold target, so removing them lets the fragment go even while the views
    // survive.
    viewIvContactManager.setOnClickListener(null);
    viewIvContactManager = null;
    viewBtnAllOnSale.setOnClickListener(null);
    viewBtnAllOnSale = null;
    viewBtnShowAllDevices.setOnClickListener(null);
    viewBtnShowAllDevices = null;

    this.target = null;
  }
}
