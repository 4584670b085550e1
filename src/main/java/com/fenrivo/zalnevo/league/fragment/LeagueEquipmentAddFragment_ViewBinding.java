/*
 * Connects a LeagueEquipmentAddFragment to its inflated layout. The constructor looks up each
 * required child of the source view by resource id, stores it in a fragment field, and attaches
 * click listeners to the form rows that forward taps to fragment methods. Rows that the fragment
 * also keeps as fields are cast to RelativeLayout. Rows bound only for clicks are held in this
 * object's private fields. unbind reverses all of it by clearing the fragment's fields, detaching
 * every listener and dropping the target, and it succeeds only once per binding.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.widget.NoScrollGridView;

/**
 * Generic over T so a subclass of the fragment can reuse this binding. Each fragment field written
 * here must be visible from this package, because it is assigned directly rather than through
 * reflection or setters.
 */
public class LeagueEquipmentAddFragment_ViewBinding<T extends LeagueEquipmentAddFragment> implements Unbinder {
  /**
   * The fragment that receives the views and answers the clicks. It is set in the constructor and
   * nulled at the very end of unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View from here down holds one clickable row so unbind can remove its listener.
   * For most rows the fragment keeps no field, so these are the binding's only references to them.
   */
  private View viewOutAddress;

  private View viewStructure;

  private View viewIsDachui;

  private View viewOperatingType;

  private View viewPromise;

  private View viewLeagueDeviceInfo;

  private View viewPriceLayout;

  private View viewFactoryLifeLayout;

  private View viewMaintenanceHistoryLayout;

  private View viewAccidentLayout;

  private View viewHasInvoiceLayout;

  private View viewHasCertificateLayout;

  private View viewHoursLayout;

  private View viewOfficialPaintLayout;

  private View viewNotDebtsLayout;

  private View viewNotSellLayout;

  private View viewAddressLayout;

  private View viewEquipmentDescLayout;

  private View viewSellerName;

  private View viewSellerMobile;

  private View viewSn;

  /**
   * Runs on the UI thread with source being the inflated root. A layout that lacks any id below
   * makes the lookup throw with the quoted field or method name in its message, so a layout
   * mismatch shows up when binding instead of as a later null field.
   */
  @UiThread
  public LeagueEquipmentAddFragment_ViewBinding(final T target, View source) {
    // target is final because every anonymous click listener below captures it, so each view with
    // a listener keeps the fragment reachable until unbind detaches that listener.
    this.target = target;

    // Scratch reference reused for each row lookup; its value is copied into a private field
    // before the next row overwrites it.
    View view;
    // findRequiredViewAsType both finds the view and checks its class, so swapping an EditText for
    // a TextView in the layout without changing the field fails here.
    target.mEtTheSellerName = Utils.findRequiredViewAsType(source, R.id.et_the_seller_name, "field 'mEtTheSellerName'", EditText.class);
    target.mEtTheSellerMobileNum = Utils.findRequiredViewAsType(source, R.id.et_the_seller_mobile_num, "field 'mEtTheSellerMobileNum'", EditText.class);
    target.mEtEquipmentSerialNum = Utils.findRequiredViewAsType(source, R.id.et_equipment_serial_num, "field 'mEtEquipmentSerialNum'", EditText.class);
    target.mTvEquipmentDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info_category, "field 'mTvEquipmentDeviceInfo'", TextView.class);
    target.mEtEquipmentPrice = Utils.findRequiredViewAsType(source, R.id.et_equipment_price, "field 'mEtEquipmentPrice'", EditText.class);
    target.mTvEquipmentFactoryLife = Utils.findRequiredViewAsType(source, R.id.tv_equipment_factory_life, "field 'mTvEquipmentFactoryLife'", TextView.class);
    target.mTvEquipmentOutAddress = Utils.findRequiredViewAsType(source, R.id.tv_equipment_out_address, "field 'mTvEquipmentOutAddress'", TextView.class);
    target.mTvEquipmentAddress = Utils.findRequiredViewAsType(source, R.id.tv_equipment_address, "field 'mTvEquipmentAddress'", TextView.class);
    target.mTvEquipmentIsHasInvoice = Utils.findRequiredViewAsType(source, R.id.tv_equipment_is_has_invoice, "field 'mTvEquipmentIsHasInvoice'", TextView.class);
    target.mTvEquipmentIsHasCertificate = Utils.findRequiredViewAsType(source, R.id.tv_equipment_is_has_certificate, "field 'mTvEquipmentIsHasCertificate'", TextView.class);
    target.mEtEquipmentHours = Utils.findRequiredViewAsType(source, R.id.et_equipment_hours, "field 'mEtEquipmentHours'", EditText.class);
    target.mTvEquipmentIsDachui = Utils.findRequiredViewAsType(source, R.id.tv_equipment_is_dachui, "field 'mTvEquipmentIsDachui'", TextView.class);
    target.mTvEquipmentOperatingType = Utils.findRequiredViewAsType(source, R.id.tv_equipment_operating_type, "field 'mTvEquipmentOperatingType'", TextView.class);
    target.mTvEquipmentIsOfficialPaint = Utils.findRequiredViewAsType(source, R.id.tv_equipment_is_official_paint, "field 'mTvEquipmentIsOfficialPaint'", TextView.class);
    target.mTvEquipmentIsNotDebts = Utils.findRequiredViewAsType(source, R.id.tv_equipment_is_not_debts, "field 'mTvEquipmentIsNotDebts'", TextView.class);
    target.mTvEquipmentIsNotSell = Utils.findRequiredViewAsType(source, R.id.tv_equipment_is_not_sell, "field 'mTvEquipmentIsNotSell'", TextView.class);
    target.mTvEquipmentMainTenanceHistory = Utils.findRequiredViewAsType(source, R.id.tv_equipment_maintenance_history, "field 'mTvEquipmentMainTenanceHistory'", TextView.class);
    target.mTvEquipmentIsAccident = Utils.findRequiredViewAsType(source, R.id.tv_equipment_is_accident, "field 'mTvEquipmentIsAccident'", TextView.class);
    target.mTvEquipmentDesc = Utils.findRequiredViewAsType(source, R.id.tv_equipment_desc, "field 'mTvEquipmentDesc'", TextView.class);
    target.mTvEquipmentStructure = Utils.findRequiredViewAsType(source, R.id.tv_equipment_structure, "field 'mTvEquipmentStructure'", TextView.class);
    target.mGridViewImgs = Utils.findRequiredViewAsType(source, R.id.gridview_equipment_imgs, "field 'mGridViewImgs'", NoScrollGridView.class);
    // The submit button and SpringView are plain lookups; this class attaches no listener to the
    // submit button.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'mSpringView'", SpringView.class);
    target.mTvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'mTvPromise'", TextView.class);
    // Divider lines are bound as plain View with no cast, so the layout may use any view type for
    // them.
    target.mVOutAddressLine = Utils.findRequiredView(source, R.id.v_out_address, "field 'mVOutAddressLine'");
    target.mVStructureLine = Utils.findRequiredView(source, R.id.v_structure_line, "field 'mVStructureLine'");
    target.mVIsDachui = Utils.findRequiredView(source, R.id.v_is_dachui, "field 'mVIsDachui'");
    target.mVOperatingType = Utils.findRequiredView(source, R.id.v_operating_type, "field 'mVOperatingType'");
    // Pattern for rows with both a field and a handler: one lookup by id, castView to type-check
    // for the field, keep the raw view for unbind, then set the listener. The description names
    // both the field and the method, so a missing id reports which of them needed it.
    view = Utils.findRequiredView(source, R.id.rl_out_address, "field 'mRlOutAddress' and method 'showOutAddressMenu'");
    target.mRlOutAddress = Utils.castView(view, R.id.rl_out_address, "field 'mRlOutAddress'", RelativeLayout.class);
    viewOutAddress = view;
    // DebouncingOnClickListener passes a click on to doClick only if no other debounced click has
    // just been handled, so a quick double tap opens one menu instead of two. The clicked View
    // argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A direct method call, so renaming or removing the fragment method breaks compilation of
        // this class instead of failing when the row is tapped.
        target.showOutAddressMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_structure, "field 'mRlStructure' and method 'showStructure'");
    target.mRlStructure = Utils.castView(view, R.id.rl_structure, "field 'mRlStructure'", RelativeLayout.class);
    viewStructure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStructure();
      }
    });
    // The Dachui, operating type, structure and out-address rows each pair with a divider View
    // bound above, and they follow the same lookup, cast, store, listen order.
    view = Utils.findRequiredView(source, R.id.rl_is_dachui, "field 'mRlIsDachui' and method 'showDachuiMenu'");
    target.mRlIsDachui = Utils.castView(view, R.id.rl_is_dachui, "field 'mRlIsDachui'", RelativeLayout.class);
    viewIsDachui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDachuiMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operating_type, "field 'mRlOperatingType' and method 'showOperatingType'");
    target.mRlOperatingType = Utils.castView(view, R.id.rl_operating_type, "field 'mRlOperatingType'", RelativeLayout.class);
    viewOperatingType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOperatingType();
      }
    });
    // The promise title and its line are looked up between the row bindings. Each lookup depends
    // only on source, so their order inside the constructor does not change the result.
    target.mTvPromiseTitle = Utils.findRequiredViewAsType(source, R.id.tv_promise_title, "field 'mTvPromiseTitle'", TextView.class);
    target.mVPromiseLine = Utils.findRequiredView(source, R.id.v_promise_line, "field 'mVPromiseLine'");
    view = Utils.findRequiredView(source, R.id.rl_promise, "field 'mRlPromise' and method 'showPromise'");
    target.mRlPromise = Utils.castView(view, R.id.rl_promise, "field 'mRlPromise'", RelativeLayout.class);
    viewPromise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPromise();
      }
    });
    target.mTvImgDesc = Utils.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'mTvImgDesc'", TextView.class);
    target.mTvEquipmentImgDesc = Utils.findRequiredViewAsType(source, R.id.tv_league_equipment_img_desc, "field 'mTvEquipmentImgDesc'", TextView.class);
    // A tap on the device info row calls showFirst. The category text for that row is shown in
    // mTvEquipmentDeviceInfo, which is bound separately above.
    view = Utils.findRequiredView(source, R.id.rl_league_device_info, "field 'mRlLeagueDeviceInfo' and method 'showFirst'");
    target.mRlLeagueDeviceInfo = Utils.castView(view, R.id.rl_league_device_info, "field 'mRlLeagueDeviceInfo'", RelativeLayout.class);
    viewLeagueDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFirst();
      }
    });
    target.mTvLockedImageContent = Utils.findRequiredViewAsType(source, R.id.tv_lockImage_content, "field 'mTvLockedImageContent'", TextView.class);
    // From here on, rows are bound only for clicks. There is no cast and no fragment field, so the
    // layout may use any View type for them, and the private field is the only handle unbind has
    // to detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_price_layout, "method 'clickPrice'");
    viewPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_factory_life_layout, "method 'showOutYear'");
    viewFactoryLifeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOutYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_maintenance_history_layout, "method 'showMaintenanceHistory'");
    viewMaintenanceHistoryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMaintenanceHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_layout, "method 'showAccident'");
    viewAccidentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAccident();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_has_invoice_layout, "method 'showIsHasInvoice'");
    viewHasInvoiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIsHasInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_has_certificate_layout, "method 'showcertificateMenu'");
    viewHasCertificateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showcertificateMenu();
      }
    });
    // The hours, price, seller name, seller mobile and serial rows forward to click methods rather
    // than show menus. Their matching EditText fields are bound separately near the top.
    view = Utils.findRequiredView(source, R.id.rl_hours_layout, "method 'clickHours'");
    viewHoursLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHours();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_official_paint_layout, "method 'showOfficialPaintMenu'");
    viewOfficialPaintLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOfficialPaintMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_debts_layout, "method 'showNotDebtsMenu'");
    viewNotDebtsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotDebtsMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_sell_layout, "method 'showNotSellMenu'");
    viewNotSellLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotSellMenu();
      }
    });
    // showEqumentAddress is spelled exactly as the fragment declares it, and both sides must
    // change together.
    view = Utils.findRequiredView(source, R.id.rl_address_layout, "method 'showEqumentAddress'");
    viewAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEqumentAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_equipment_desc_layout, "method 'openEquipmentDesc'");
    viewEquipmentDescLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEquipmentDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_name, "method 'clickSellerName'");
    viewSellerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSellerName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seller_mobile, "method 'clickSellerMobile'");
    viewSellerMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSellerMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sn, "method 'clickSn'");
    viewSn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. After a completed unbind it is null, so a second call
    // stops here with a clear message instead of a NullPointerException on the already-nulled row
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every fragment field the constructor set, so a fragment that outlives its view no
    // longer holds the old view tree.
    target.mEtTheSellerName = null;
    target.mEtTheSellerMobileNum = null;
    target.mEtEquipmentSerialNum = null;
    target.mTvEquipmentDeviceInfo = null;
    target.mEtEquipmentPrice = null;
    target.mTvEquipmentFactoryLife = null;
    target.mTvEquipmentOutAddress = null;
    target.mTvEquipmentAddress = null;
    target.mTvEquipmentIsHasInvoice = null;
    target.mTvEquipmentIsHasCertificate = null;
    target.mEtEquipmentHours = null;
    target.mTvEquipmentIsDachui = null;
    target.mTvEquipmentOperatingType = null;
    target.mTvEquipmentIsOfficialPaint = null;
    target.mTvEquipmentIsNotDebts = null;
    target.mTvEquipmentIsNotSell = null;
    target.mTvEquipmentMainTenanceHistory = null;
    target.mTvEquipmentIsAccident = null;
    target.mTvEquipmentDesc = null;
    target.mTvEquipmentStructure = null;
    target.mGridViewImgs = null;
    target.mBtnSubmit = null;
    target.mSpringView = null;
    target.mTvPromise = null;
    target.mVOutAddressLine = null;
    target.mVStructureLine = null;
    target.mVIsDachui = null;
    target.mVOperatingType = null;
    target.mRlOutAddress = null;
    target.mRlStructure = null;
    target.mRlIsDachui = null;
    target.mRlOperatingType = null;
    target.mTvPromiseTitle = null;
    target.mVPromiseLine = null;
    target.mRlPromise = null;
    target.mTvImgDesc = null;
    target.mTvEquipmentImgDesc = null;
    target.mRlLeagueDeviceInfo = null;
    target.mTvLockedImageContent = null;

    // Listeners are removed because each one captures the fragment. Left in place, they would keep
    // the fragment reachable from these views. Each view is then nulled so the binding itself
    // holds no views.
    viewOutAddress.setOnClickListener(null);
    viewOutAddress = null;
    viewStructure.setOnClickListener(null);
    viewStructure = null;
    viewIsDachui.setOnClickListener(null);
    viewIsDachui = null;
    viewOperatingType.setOnClickListener(null);
    viewOperatingType = null;
    viewPromise.setOnClickListener(null);
    viewPromise = null;
    viewLeagueDeviceInfo.setOnClickListener(null);
    viewLeagueDeviceInfo = null;
    viewPriceLayout.setOnClickListener(null);
    viewPriceLayout = null;
    viewFactoryLifeLayout.setOnClickListener(null);
    viewFactoryLifeLayout = null;
    viewMaintenanceHistoryLayout.setOnClickListener(null);
    viewMaintenanceHistoryLayout = null;
    viewAccidentLayout.setOnClickListener(null);
    viewAccidentLayout = null;
    viewHasInvoiceLayout.setOnClickListener(null);
    viewHasInvoiceLayout = null;
    viewHasCertificateLayout.setOnClickListener(null);
    viewHasCertificateLayout = null;
    viewHoursLayout.setOnClickListener(null);
    viewHoursLayout = null;
    viewOfficialPaintLayout.setOnClickListener(null);
    viewOfficialPaintLayout = null;
    viewNotDebtsLayout.setOnClickListener(null);
    viewNotDebtsLayout = null;
    viewNotSellLayout.setOnClickListener(null);
    viewNotSellLayout = null;
    viewAddressLayout.setOnClickListener(null);
    viewAddressLayout = null;
    viewEquipmentDescLayout.setOnClickListener(null);
    viewEquipmentDescLayout = null;
    viewSellerName.setOnClickListener(null);
    viewSellerName = null;
    viewSellerMobile.setOnClickListener(null);
    viewSellerMobile = null;
    viewSn.setOnClickListener(null);
    viewSn = null;

    // Cleared last, after every step that reads it, so the check at the top rejects any later
    // call.
    this.target = null;
  }
}
