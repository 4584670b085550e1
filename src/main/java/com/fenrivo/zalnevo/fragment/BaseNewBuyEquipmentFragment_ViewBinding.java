/*
 * Wires the buy-equipment form's layout into a BaseNewBuyEquipmentFragment. The constructor looks
 * up each required view in source by resource ID and stores it in the fragment's fields. It
 * attaches a debounced click listener to nine RelativeLayout rows and to the btn_buy_car button,
 * and every one of them forwards to the fragment's single onClick(View). The clickable views are
 * also kept in this object's own fields so that unbind can later detach their listeners. The
 * constructor runs on the UI thread against an inflated layout, and unbind may be called only
 * once, because a second call throws IllegalStateException.
 */
package com.fenrivo.zalnevo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class BaseNewBuyEquipmentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private BaseNewBuyEquipmentFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. The fragment's
   * own fields are cleared separately, and btn_buy_car has no fragment field at all, so
   * viewBtnBuyCar is the only reference to it that unbind can use.
   */
  private View viewRlCategory;

  private View viewRlBrand;

  private View viewRlModel;

  private View viewRlTonnage;

  private View viewRlPrice;

  private View viewRlConstructionAddress;

  private View viewRlHoursRange;

  private View viewRlYearRange;

  private View viewRlIdentity;

  private View viewBtnBuyCar;

  /**
   * Each lookup throws IllegalStateException quoting the field or method text if the ID is missing
   * from source, and the typed lookups throw if the view is not of the stated class. A layout
   * change that drops or retypes any of these views therefore fails here, not later as a null
   * field.
   */
  @UiThread
  public BaseNewBuyEquipmentFragment_ViewBinding(final BaseNewBuyEquipmentFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvSendBuyCategory = Utils.findRequiredViewAsType(source, R.id.tv_send_buy_category, "field 'mTvSendBuyCategory'", TextView.class);
    // The row is fetched once as a plain View and then cast for the mRlCategory field. That same
    // instance gets the listener and is kept in viewRlCategory for unbind; the other eight rows
    // repeat this pattern.
    view = Utils.findRequiredView(source, R.id.rl_category, "field 'mRlCategory' and method 'onClick'");
    target.mRlCategory = Utils.castView(view, R.id.rl_category, "field 'mRlCategory'", RelativeLayout.class);
    viewRlCategory = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the main thread
    // re-enables it after a click, so a fast double tap calls onClick once. The enabled flag is
    // shared by all such listeners, so a tap on another row in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onClick(View), so the fragment must tell rows apart by
        // the clicked view, for example by v.getId().
        target.onClick(v);
      }
    });
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvSendBuyBrand = Utils.findRequiredViewAsType(source, R.id.tv_send_buy_brand, "field 'mTvSendBuyBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_brand, "field 'mRlBrand' and method 'onClick'");
    target.mRlBrand = Utils.castView(view, R.id.rl_brand, "field 'mRlBrand'", RelativeLayout.class);
    viewRlBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvSendBuyModel = Utils.findRequiredViewAsType(source, R.id.tv_send_buy_model, "field 'mTvSendBuyModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_model, "field 'mRlModel' and method 'onClick'");
    target.mRlModel = Utils.castView(view, R.id.rl_model, "field 'mRlModel'", RelativeLayout.class);
    viewRlModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTonnage = Utils.findRequiredViewAsType(source, R.id.tv_tonnage, "field 'mTvTonnage'", TextView.class);
    target.mTvSendBuyTonnage = Utils.findRequiredViewAsType(source, R.id.tv_send_buy_tonnage, "field 'mTvSendBuyTonnage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tonnage, "field 'mRlTonnage' and method 'onClick'");
    target.mRlTonnage = Utils.castView(view, R.id.rl_tonnage, "field 'mRlTonnage'", RelativeLayout.class);
    viewRlTonnage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mViewLine is bound as a plain View with no cast, so a view of any class with this ID is
    // accepted.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvSendBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_buy_price, "field 'mTvSendBuyPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'mRlPrice' and method 'onClick'");
    target.mRlPrice = Utils.castView(view, R.id.rl_price, "field 'mRlPrice'", RelativeLayout.class);
    viewRlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here the send-buy text view is bound before its label, the reverse of the earlier rows; the
    // order does not matter because each lookup is independent.
    target.mTvSendBuyConstructionAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_buy_construction_address, "field 'mTvSendBuyConstructionAddress'", TextView.class);
    target.mTvConstructionAddress = Utils.findRequiredViewAsType(source, R.id.tv_construction_address, "field 'mTvConstructionAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_construction_address, "field 'mRlConstructionAddress' and method 'onClick'");
    target.mRlConstructionAddress = Utils.castView(view, R.id.rl_construction_address, "field 'mRlConstructionAddress'", RelativeLayout.class);
    viewRlConstructionAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvHoursRange = Utils.findRequiredViewAsType(source, R.id.tv_hours_range, "field 'mTvHoursRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hours_range, "field 'mRlHoursRange' and method 'onClick'");
    target.mRlHoursRange = Utils.castView(view, R.id.rl_hours_range, "field 'mRlHoursRange'", RelativeLayout.class);
    viewRlHoursRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvYearRange = Utils.findRequiredViewAsType(source, R.id.tv_year_range, "field 'mTvYearRange'", TextView.class);
    // The nearly identical field names mTvYearRange and mTvYearsRange map to the distinct IDs
    // tv_year_range and tv_years_range, so renaming one must keep this pairing.
    target.mTvYearsRange = Utils.findRequiredViewAsType(source, R.id.tv_years_range, "field 'mTvYearsRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_year_range, "field 'mRlYearRange' and method 'onClick'");
    target.mRlYearRange = Utils.castView(view, R.id.rl_year_range, "field 'mRlYearRange'", RelativeLayout.class);
    viewRlYearRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSendBuyContacts = Utils.findRequiredViewAsType(source, R.id.tv_send_buy_contacts, "field 'mTvSendBuyContacts'", TextView.class);
    // The contact and mobile EditTexts get no listener in this class; only their references are
    // stored.
    target.mEtSendBuyContacts = Utils.findRequiredViewAsType(source, R.id.et_send_buy_contacts, "field 'mEtSendBuyContacts'", EditText.class);
    target.mTvSendBuyMobile = Utils.findRequiredViewAsType(source, R.id.tv_send_buy_mobile, "field 'mTvSendBuyMobile'", TextView.class);
    target.mEtSendBuyMobile = Utils.findRequiredViewAsType(source, R.id.et_send_buy_mobile, "field 'mEtSendBuyMobile'", EditText.class);
    target.mTvMachineseIdentity = Utils.findRequiredViewAsType(source, R.id.tv_machinese_identity, "field 'mTvMachineseIdentity'", TextView.class);
    target.mTvIdentityType = Utils.findRequiredViewAsType(source, R.id.tv_identity_type, "field 'mTvIdentityType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_identity, "field 'mRlIdentity' and method 'onClick'");
    target.mRlIdentity = Utils.castView(view, R.id.rl_identity, "field 'mRlIdentity'", RelativeLayout.class);
    viewRlIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The SpringView is also stored without any listener being attached here.
    target.mSpringviewBuyCar = Utils.findRequiredViewAsType(source, R.id.springview_buy_car, "field 'mSpringviewBuyCar'", SpringView.class);
    // btn_buy_car is bound only for its click handler, so the description text names just the
    // method, and no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.btn_buy_car, "method 'onClick'");
    viewBtnBuyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before clearing anything. A repeat call therefore
   * hits the null check and throws instead of touching a fragment already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseNewBuyEquipmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the fragment holds no views once its layout
    // is gone. Any field added to the constructor must also be cleared here.
    target.mTvCategory = null;
    target.mTvSendBuyCategory = null;
    target.mRlCategory = null;
    target.mTvBrand = null;
    target.mTvSendBuyBrand = null;
    target.mRlBrand = null;
    target.mTvModel = null;
    target.mTvSendBuyModel = null;
    target.mRlModel = null;
    target.mTvTonnage = null;
    target.mTvSendBuyTonnage = null;
    target.mRlTonnage = null;
    target.mViewLine = null;
    target.mTvPrice = null;
    target.mTvSendBuyPrice = null;
    target.mRlPrice = null;
    target.mTvSendBuyConstructionAddress = null;
    target.mTvConstructionAddress = null;
    target.mRlConstructionAddress = null;
    target.mTvTime = null;
    target.mTvHoursRange = null;
    target.mRlHoursRange = null;
    target.mTvYearRange = null;
    target.mTvYearsRange = null;
    target.mRlYearRange = null;
    target.mTvSendBuyContacts = null;
    target.mEtSendBuyContacts = null;
    target.mTvSendBuyMobile = null;
    target.mEtSendBuyMobile = null;
    target.mTvMachineseIdentity = null;
    target.mTvIdentityType = null;
    target.mRlIdentity = null;
    target.mSpringviewBuyCar = null;

    // Each anonymous listener captured the fragment, so removing it stops these views from keeping
    // the fragment reachable. Nulling the view fields then leaves this binding holding no views.
    // These calls assume the constructor completed, since a field left null would throw
    // NullPointerException here.
    viewRlCategory.setOnClickListener(null);
    viewRlCategory = null;
    viewRlBrand.setOnClickListener(null);
    viewRlBrand = null;
    viewRlModel.setOnClickListener(null);
    viewRlModel = null;
    viewRlTonnage.setOnClickListener(null);
    viewRlTonnage = null;
    viewRlPrice.setOnClickListener(null);
    viewRlPrice = null;
    viewRlConstructionAddress.setOnClickListener(null);
    viewRlConstructionAddress = null;
    viewRlHoursRange.setOnClickListener(null);
    viewRlHoursRange = null;
    viewRlYearRange.setOnClickListener(null);
    viewRlYearRange = null;
    viewRlIdentity.setOnClickListener(null);
    viewRlIdentity = null;
    viewBtnBuyCar.setOnClickListener(null);
    viewBtnBuyCar = null;
  }
}
