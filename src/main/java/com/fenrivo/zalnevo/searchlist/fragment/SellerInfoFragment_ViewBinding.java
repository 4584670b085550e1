/*
 * Fills twelve SellerInfoFragment fields from the source view: an image, several text views, two
 * recycler views with their container layouts, two buttons and a SpringView. The two buttons also
 * get click handlers. btn_all_on_sale calls onSaleList, and btn_show_all_devices calls
 * turnOverList. The private view fields hold those two buttons so unbind can detach their
 * listeners after nulling every fragment field. Each lookup throws if a view is missing or of
 * another type, so the layout must carry all twelve ids with matching types.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SellerInfoFragment_ViewBinding<T extends SellerInfoFragment> implements Unbinder {
  protected T target;

  private View viewBtnAllOnSale;

  private View viewBtnShowAllDevices;

  @UiThread
  public SellerInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mIvSeller is a Fresco SimpleDraweeView, so the view in the layout must be of that type.
    target.mIvSeller = Utils.findRequiredViewAsType(source, R.id.iv_seller, "field 'mIvSeller'", SimpleDraweeView.class);
    target.mTvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'mTvSellerName'", TextView.class);
    // The ids differ from the field names. mTvLookDeviceNum reads R.id.tv_on_sell_device_num, and
    // mFenrivoTurnOver reads R.id.rl_fenrivo_turnover.
    target.mTvTurnOverDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_turnover_device_num, "field 'mTvTurnOverDeviceNum'", TextView.class);
    target.mTvLookDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_on_sell_device_num, "field 'mTvLookDeviceNum'", TextView.class);
    target.mFenrivoTurnOver = Utils.findRequiredViewAsType(source, R.id.rl_fenrivo_turnover, "field 'mFenrivoTurnOver'", FenrivoRecycleView.class);
    target.mFenrivoReycleviewAllSale = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview_all_sale, "field 'mFenrivoReycleviewAllSale'", FenrivoRecycleView.class);
    target.mLlTurnOverDevice = Utils.findRequiredViewAsType(source, R.id.ll_turnover_device, "field 'mLlTurnOverDevice'", RelativeLayout.class);
    // Both container lookups require a RelativeLayout.
    target.mLLAll_Sale = Utils.findRequiredViewAsType(source, R.id.ll_all_sale, "field 'mLLAll_Sale'", RelativeLayout.class);
    // The button is fetched untyped and then cast to TextView, so any TextView subclass such as
    // Button passes the cast.
    view = Utils.findRequiredView(source, R.id.btn_all_on_sale, "field 'mBtnAllOnSale' and method 'onSaleList'");
    target.mBtnAllOnSale = Utils.castView(view, R.id.btn_all_on_sale, "field 'mBtnAllOnSale'", TextView.class);
    viewBtnAllOnSale = view;
    // The handler takes no argument; debouncing keeps a fast double tap from calling onSaleList
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaleList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_all_devices, "field 'mBtnShowAllDevices' and method 'turnOverList'");
    target.mBtnShowAllDevices = Utils.castView(view, R.id.btn_show_all_devices, "field 'mBtnShowAllDevices'", TextView.class);
    viewBtnShowAllDevices = view;
    // Same pattern as the other button: one debounced call to turnOverList per tap, with the view
    // argument dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnOverList();
      }
    });
    // mSpringView reads R.id.fenrivo_springview_seller_info, a different id from the
    // fenrivo_springview used by the list fragments.
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.fenrivo_springview_seller_info, "field 'mSpringView'", SpringView.class);
    // mTvSellerDevice is read from R.id.tv_seller.
    target.mTvSellerDevice = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'mTvSellerDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSeller = null;
    target.mTvSellerName = null;
    target.mTvTurnOverDeviceNum = null;
    target.mTvLookDeviceNum = null;
    target.mFenrivoTurnOver = null;
    target.mFenrivoReycleviewAllSale = null;
    target.mLlTurnOverDevice = null;
    target.mLLAll_Sale = null;
    target.mBtnAllOnSale = null;
    target.mBtnShowAllDevices = null;
    target.mSpringView = null;
    target.mTvSellerDevice = null;

    // Listeners are removed after the fragment fields are nulled; they are reached through the
    // private view fields, which unbind still holds at this point.
    viewBtnAllOnSale.setOnClickListener(null);
    viewBtnAllOnSale = null;
    viewBtnShowAllDevices.setOnClickListener(null);
    viewBtnShowAllDevices = null;

    this.target = null;
  }
}
