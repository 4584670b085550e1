/*
 * Binds the hot-recommend fragment's spring view, list, search-count text and floating button into
 * its fields, and routes debounced button clicks to target.aciontBtn(). The button view is also
 * stored here so unbind can detach its listener. unbind nulls the four fields and throws if it is
 * called a second time.
 */
package com.fenrivo.zalnevo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;

public class HotRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The guard in unbind relies on it.
   */
  private HotRecommendFragment target;

  private View viewFloatBtn;

  @UiThread
  public HotRecommendFragment_ViewBinding(final HotRecommendFragment target, View source) {
    this.target = target;

    View view;
    target.mSvHotRecommend = Utils.findRequiredViewAsType(source, R.id.sv_hot_recommend, "field 'mSvHotRecommend'", SpringView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.crv_hot_recommend, "field 'mRecycleView'", FenrivoRecycleView.class);
    target.mTvSearchNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_search_num, "field 'mTvSearchNum'", TextView.class);
    // One lookup serves both the field and the click binding, so it is cast separately below.
    view = Utils.findRequiredView(source, R.id.iv_float_btn, "field 'mIvFloatActionBtn' and method 'aciontBtn'");
    target.mIvFloatActionBtn = Utils.castView(view, R.id.iv_float_btn, "field 'mIvFloatActionBtn'", ImageView.class);
    viewFloatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aciontBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvHotRecommend = null;
    target.mRecycleView = null;
    target.mTvSearchNum = null;
    target.mIvFloatActionBtn = null;

    // Done after the fields are nulled, through the stored view rather than the fragment field.
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
  }
}
