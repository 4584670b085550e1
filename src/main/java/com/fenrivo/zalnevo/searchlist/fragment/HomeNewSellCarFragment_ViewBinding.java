/*
 * Connects the sell-car fragment's layout to its view fields and click handlers under Butter
 * Knife's Unbinder contract. The constructor finds each required view in the source hierarchy and
 * assigns it to a field on the target. For eight views it also installs a debouncing listener that
 * forwards the click to a no-argument method on the target. Those eight views are kept in private
 * fields so that unbind can detach their listeners. Unbind may run only once; a second call throws
 * because the target reference has already been cleared.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.widget.FastLoginCountDownButton;
import com.fenrivo.zalnevo.searchlist.widget.IScrollView;
import com.fenrivo.zalnevo.searchlist.widget.NoScrollExpandableListView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T accepts the fragment or any subclass of it. Fields are assigned and handler methods are called
 * directly on target, so each of those members must be visible from this package.
 */
public class HomeNewSellCarFragment_ViewBinding<T extends HomeNewSellCarFragment> implements Unbinder {
  /**
   * Becomes null at the end of unbind, and unbind treats null as the already-cleared signal.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener. The same object also sits in
   * target.mBtnTvNext, but unbind nulls that field before it reaches the listeners.
   */
  private View viewBtnTvNext;

  private View viewBtnHelpMeUploadTvNext;

  private View viewTvHotLine;

  private View viewTvHelpMeEvaluate;

  private View viewIvDevicePhoto;

  /**
   * No target field matches this view. The deal-history view is bound for its click alone, so this
   * is the only reference the binding keeps to it.
   */
  private View viewBtnGotoDealHistory;

  private View viewRlTakePhoto;

  private View viewIvDeleteImage;

  /**
   * Must run on the main thread. A required lookup throws IllegalStateException, naming the quoted
   * field or method, when the id is absent from source or the view is of another class. A layout
   * that lacks any of these ids therefore fails here rather than leaving a null field for later.
   */
  @UiThread
  public HomeNewSellCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is fetched once, cast for its
    // field, saved for unbind, then given its listener.
    View view;
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_seller_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mTvSellerText = Utils.findRequiredViewAsType(source, R.id.tv_seller_total_text, "field 'mTvSellerText'", TextView.class);
    target.mEtInputMobile = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'mEtInputMobile'", EditText.class);
    target.mIvClearText = Utils.findRequiredViewAsType(source, R.id.iv_clear_text, "field 'mIvClearText'", ImageView.class);
    // The two radio buttons are bound without listeners, so the fragment must handle their checked
    // state itself.
    target.mRbUploadYourself = Utils.findRequiredViewAsType(source, R.id.rb_upload_yourself, "field 'mRbUploadYourself'", AppCompatRadioButton.class);
    target.mRbHelpMeUpload = Utils.findRequiredViewAsType(source, R.id.rb_help_me_upload, "field 'mRbHelpMeUpload'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_tv_next, "field 'mBtnTvNext' and method 'next'");
    // btn_tv_next must be a FastLoginCountDownButton in the layout, or castView throws
    // IllegalStateException.
    target.mBtnTvNext = Utils.castView(view, R.id.btn_tv_next, "field 'mBtnTvNext'", FastLoginCountDownButton.class);
    viewBtnTvNext = view;
    // The debouncing listener drops taps that arrive again in quick succession, so a fast double
    // tap reaches next only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help_me_upload_tv_next, "field 'mBtnHelpMeUploadTvNext' and method 'submitImageAndPhone'");
    target.mBtnHelpMeUploadTvNext = Utils.castView(view, R.id.btn_help_me_upload_tv_next, "field 'mBtnHelpMeUploadTvNext'", Button.class);
    viewBtnHelpMeUploadTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitImageAndPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_line, "field 'mTvHotLine' and method 'callHotLine'");
    target.mTvHotLine = Utils.castView(view, R.id.tv_hot_line, "field 'mTvHotLine'", TextView.class);
    viewTvHotLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callHotLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_me_evaluate, "field 'mTvHelpMeEvaluate' and method 'helpMeEvaluate'");
    target.mTvHelpMeEvaluate = Utils.castView(view, R.id.tv_help_me_evaluate, "field 'mTvHelpMeEvaluate'", TextView.class);
    viewTvHelpMeEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.helpMeEvaluate();
      }
    });
    target.mRgUpload = Utils.findRequiredViewAsType(source, R.id.rg_uplod, "field 'mRgUpload'", RadioGroup.class);
    target.mRlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'mRlBanner'", RelativeLayout.class);
    target.mRlHelpYourselfUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload_yourself, "field 'mRlHelpYourselfUpload'", RelativeLayout.class);
    target.mRlHelpMeUpload = Utils.findRequiredViewAsType(source, R.id.rl_help_me_upload, "field 'mRlHelpMeUpload'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_device_photo, "field 'mIvDevicePhoto' and method 'onClickDevicePhoto'");
    // iv_device_photo must be a SimpleDraweeView; its click is routed to onClickDevicePhoto.
    target.mIvDevicePhoto = Utils.castView(view, R.id.iv_device_photo, "field 'mIvDevicePhoto'", SimpleDraweeView.class);
    viewIvDevicePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDevicePhoto();
      }
    });
    target.mIvSellCarStep = Utils.findRequiredViewAsType(source, R.id.iv_sell_car_step, "field 'mIvSellCarStep'", ImageView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel_device, "field 'mProgressWheel'", ProgressWheel.class);
    target.mTvUploadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUploadImg'", TextView.class);
    // A RelativeLayout is used as the tap target for choosePhoto, so taps anywhere inside that
    // container go to the handler.
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'mRlTakePhoto' and method 'choosePhoto'");
    target.mRlTakePhoto = Utils.castView(view, R.id.rl_take_photo, "field 'mRlTakePhoto'", RelativeLayout.class);
    viewRlTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePhoto();
      }
    });
    target.mNoSCListView = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'mNoSCListView'", NoScrollExpandableListView.class);
    target.mIsCrollview = Utils.findRequiredViewAsType(source, R.id.i_scrollview, "field 'mIsCrollview'", IScrollView.class);
    // The id is btn_delete_image, but the view is cast to ImageView for mIvDeleteImage; any other
    // class in the layout throws.
    view = Utils.findRequiredView(source, R.id.btn_delete_image, "field 'mIvDeleteImage' and method 'deleteImage'");
    target.mIvDeleteImage = Utils.castView(view, R.id.btn_delete_image, "field 'mIvDeleteImage'", ImageView.class);
    viewIvDeleteImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteImage();
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.fenrivo_recycleview, "field 'recycleView'", FenrivoRecycleView.class);
    // The description names only a method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_goto_dealhistory, "method 'gotoDealHistory'");
    viewBtnGotoDealHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoDealHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call fails here because the previous call ended by setting this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the view tree be collected while the fragment object lives on.
    // Fragment code that touches these fields after unbind sees null.
    target.mTvTotalNum = null;
    target.mTvSellerText = null;
    target.mEtInputMobile = null;
    target.mIvClearText = null;
    target.mRbUploadYourself = null;
    target.mRbHelpMeUpload = null;
    target.mBtnTvNext = null;
    target.mBtnHelpMeUploadTvNext = null;
    target.mTvHotLine = null;
    target.mTvHelpMeEvaluate = null;
    target.mRgUpload = null;
    target.mRlBanner = null;
    target.mRlHelpYourselfUpload = null;
    target.mRlHelpMeUpload = null;
    target.mIvDevicePhoto = null;
    target.mIvSellCarStep = null;
    target.mProgressWheel = null;
    target.mTvUploadImg = null;
    target.mRlTakePhoto = null;
    target.mNoSCListView = null;
    target.mIsCrollview = null;
    target.mIvDeleteImage = null;
    target.recycleView = null;

    // Each anonymous listener holds target, so clearing it breaks the view's path back to the
    // fragment before the saved reference is dropped.
    viewBtnTvNext.setOnClickListener(null);
    viewBtnTvNext = null;
    viewBtnHelpMeUploadTvNext.setOnClickListener(null);
    viewBtnHelpMeUploadTvNext = null;
    viewTvHotLine.setOnClickListener(null);
    viewTvHotLine = null;
    viewTvHelpMeEvaluate.setOnClickListener(null);
    viewTvHelpMeEvaluate = null;
    viewIvDevicePhoto.setOnClickListener(null);
    viewIvDevicePhoto = null;
    viewRlTakePhoto.setOnClickListener(null);
    viewRlTakePhoto = null;
    viewIvDeleteImage.setOnClickListener(null);
    viewIvDeleteImage = null;
    viewBtnGotoDealHistory.setOnClickListener(null);
    viewBtnGotoDealHistory = null;

    // Done last so that any later unbind call hits the null check above.
    this.target = null;
  }
}
