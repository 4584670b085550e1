/*
 * Connects a BaseSellTheCarFragment to the views of its inflated layout and later disconnects it.
 * The constructor looks up each view by resource id under source, casts it, and stores it in a
 * field of the fragment. It also wires clicks on the clean icon to the fragment's clean method.
 * unbind reverses this: it clears every stored field, detaches the listener and drops the target.
 * Both run on the UI thread, and the constructor must come first.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.searchlist.R;

public class BaseSellTheCarFragment_ViewBinding<T extends BaseSellTheCarFragment> implements Unbinder {
  /**
   * Fragment that receives the views. It is protected so a binding for a subclass can reach it,
   * and unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can still reach the clean icon to remove its listener after the fragment's
   * mCleanIcon field has been nulled.
   */
  private View cleanIconView;

  /**
   * Every lookup here is required: a missing id, or a view of another class, makes ButterKnife's
   * Utils throw IllegalStateException naming the quoted field. Fields assigned before such a
   * failure stay set on the fragment.
   */
  @UiThread
  public BaseSellTheCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'mTvWordCount'", TextView.class);
    target.mEtExperience = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'mEtExperience'", EditText.class);
    // The view is fetched untyped first because it serves two bindings, the mCleanIcon field and
    // the clean click handler. It is cast to ImageView separately.
    view = Utils.findRequiredView(source, R.id.clean_icon, "field 'mCleanIcon' and method 'clean'");
    target.mCleanIcon = Utils.castView(view, R.id.clean_icon, "field 'mCleanIcon'", ImageView.class);
    cleanIconView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap calls clean once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clean();
      }
    });
    target.mBtnSubmitEquipment = Utils.findRequiredViewAsType(source, R.id.btn_submit_equipment, "field 'mBtnSubmitEquipment'", TextView.class);
    target.mEtContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'mEtContacts'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sl_id, "field 'mScrollView'", ScrollView.class);
    target.mTvComeInPriceDisplay = Utils.findRequiredViewAsType(source, R.id.tv_come_in_price_display, "field 'mTvComeInPriceDisplay'", TextView.class);
    target.mRlComeInPrice = Utils.findRequiredViewAsType(source, R.id.rl_come_in_price, "field 'mRlComeInPrice'", RelativeLayout.class);
    // The field name and the id differ here, and the view must be an EditText. A layout that
    // changes this view's type fails at bind time.
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.tv_machinese_price, "field 'mEtPrice'", EditText.class);
    target.mTvEquipmentLocation = Utils.findRequiredViewAsType(source, R.id.tv_machinese_address, "field 'mTvEquipmentLocation'", TextView.class);
    target.mTvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info_choose, "field 'mTvDeviceInfo'", TextView.class);
    target.mRlImageUpload = Utils.findRequiredViewAsType(source, R.id.rl_image_upload, "field 'mRlImageUpload'", RelativeLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_image_upload, "field 'mGridView'", GridView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", ProgressWheel.class);
    target.mUploadSituation = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'mUploadSituation'", TextView.class);
    target.mFenriVoEvalutes = Utils.findRequiredViewAsType(source, R.id.tv_fenrivo_evaluates, "field 'mFenriVoEvalutes'", TextView.class);
    target.mFenrivoRlEvaluates = Utils.findRequiredViewAsType(source, R.id.rl_fenrivo_evaluates, "field 'mFenrivoRlEvaluates'", RelativeLayout.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_sell_car, "field 'mSpringView'", SpringView.class);
    target.mBtnUploadPhoto = Utils.findRequiredViewAsType(source, R.id.btn_upload_photo, "field 'mBtnUploadPhoto'", TextView.class);
    target.mTvLockImageNotice = Utils.findRequiredViewAsType(source, R.id.tv_lockImage_content, "field 'mTvLockImageNotice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'mRecyclerView'", FenrivoRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from holding views of a layout being torn down.
    // Fragment code reading these fields after unbind sees null.
    target.mTvWordCount = null;
    target.mEtExperience = null;
    target.mCleanIcon = null;
    target.mBtnSubmitEquipment = null;
    target.mEtContacts = null;
    target.mEtMobile = null;
    target.mScrollView = null;
    target.mTvComeInPriceDisplay = null;
    target.mRlComeInPrice = null;
    target.mEtPrice = null;
    target.mTvEquipmentLocation = null;
    target.mTvDeviceInfo = null;
    target.mRlImageUpload = null;
    target.mGridView = null;
    target.mProgressWheel = null;
    target.mUploadSituation = null;
    target.mFenriVoEvalutes = null;
    target.mFenrivoRlEvaluates = null;
    target.mSpringView = null;
    target.mBtnUploadPhoto = null;
    target.mTvLockImageNotice = null;
    target.mRecyclerView = null;

    // The anonymous listener captured the fragment, so removing it drops the clean icon's
    // reference back to the fragment.
    cleanIconView.setOnClickListener(null);
    cleanIconView = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
