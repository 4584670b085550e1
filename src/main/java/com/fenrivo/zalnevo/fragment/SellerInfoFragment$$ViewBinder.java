/*
 * Binds the views of a SellerInfoFragment layout to the fragment's fields and wires two buttons to
 * its list-opening methods, returning an unbinder that later undoes both. bind looks up each
 * required view by id in source through the Finder, casts it to the field's type and stores it on
 * the target. The two clickable views are also kept on the unbinder, so clearFields can detach
 * their listeners without relying on the fragment's fields. An unbinder works once: after the
 * first unbind its target is null and a second call throws.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SellerInfoFragment$$ViewBinder<T extends com.fenrivo.zalnevo.fragment.SellerInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each button view can be stored on it as soon as it
    // is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in the message the finder reports.
    target.mIvSeller = finder.castView(finder.<View>findRequiredView(source, R.id.iv_seller, "field 'mIvSeller'"), R.id.iv_seller, "field 'mIvSeller'");
    target.mTvSellerName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_seller_name, "field 'mTvSellerName'"), R.id.tv_seller_name, "field 'mTvSellerName'");
    target.mTvTurnOverDeviceNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_turnover_device_num, "field 'mTvTurnOverDeviceNum'"), R.id.tv_turnover_device_num, "field 'mTvTurnOverDeviceNum'");
    target.mTvLookDeviceNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_on_sell_device_num, "field 'mTvLookDeviceNum'"), R.id.tv_on_sell_device_num, "field 'mTvLookDeviceNum'");
    target.mFenrivoTurnOver = finder.castView(finder.<View>findRequiredView(source, R.id.rl_fenrivo_turnover, "field 'mFenrivoTurnOver'"), R.id.rl_fenrivo_turnover, "field 'mFenrivoTurnOver'");
    target.mFenrivoReycleviewAllSale = finder.castView(finder.<View>findRequiredView(source, R.id.fenrivo_recycleview_all_sale, "field 'mFenrivoReycleviewAllSale'"), R.id.fenrivo_recycleview_all_sale, "field 'mFenrivoReycleviewAllSale'");
    target.mLlTurnOverDevice = finder.castView(finder.<View>findRequiredView(source, R.id.ll_turnover_device, "field 'mLlTurnOverDevice'"), R.id.ll_turnover_device, "field 'mLlTurnOverDevice'");
    target.mLLAll_Sale = finder.castView(finder.<View>findRequiredView(source, R.id.ll_all_sale, "field 'mLLAll_Sale'"), R.id.ll_all_sale, "field 'mLLAll_Sale'");
    // The button is looked up once into the local view so the same instance is cast into the
    // field, kept on the unbinder and given the listener.
    view = finder.<View>findRequiredView(source, R.id.btn_all_on_sale, "field 'mBtnAllOnSale' and method 'onSaleList'");
    target.mBtnAllOnSale = finder.castView(view, R.id.btn_all_on_sale, "field 'mBtnAllOnSale'");
    unbinder.onSaleView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onSaleList only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaleList();
      }
    });
    view = finder.<View>findRequiredView(source, R.id.btn_show_all_devices, "field 'mBtnShowAllDevices' and method 'turnOverList'");
    target.mBtnShowAllDevices = finder.castView(view, R.id.btn_show_all_devices, "field 'mBtnShowAllDevices'");
    unbinder.showAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.turnOverList();
      }
    });
    target.mSpringView = finder.castView(finder.<View>findRequiredView(source, R.id.fenrivo_springview_seller_info, "field 'mSpringView'"), R.id.fenrivo_springview_seller_info, "field 'mSpringView'");
    target.mTvSellerDevice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_seller, "field 'mTvSellerDevice'"), R.id.tv_seller, "field 'mTvSellerDevice'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound fragment plus the two views that carry click listeners, so both can be
   * released together.
   */
  protected static class InnerUnbinder<T extends com.fenrivo.zalnevo.fragment.SellerInfoFragment> implements Unbinder {
    private T target;

    View onSaleView;

    View showAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call is reported instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mIvSeller = null;
      target.mTvSellerName = null;
      target.mTvTurnOverDeviceNum = null;
      target.mTvLookDeviceNum = null;
      target.mFenrivoTurnOver = null;
      target.mFenrivoReycleviewAllSale = null;
      target.mLlTurnOverDevice = null;
      target.mLLAll_Sale = null;
      // Each listener is removed through the unbinder's own view reference before the matching
      // field is nulled, so the view stops calling back into the fragment.
      onSaleView.setOnClickListener(null);
      target.mBtnAllOnSale = null;
      showAllView.setOnClickListener(null);
      target.mBtnShowAllDevices = null;
      target.mSpringView = null;
      target.mTvSellerDevice = null;
    }
  }
}
