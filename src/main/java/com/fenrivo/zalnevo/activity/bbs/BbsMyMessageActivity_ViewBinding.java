/*
 * Connects a BbsMyMessageActivity to its reply and like text views. The constructor looks up each
 * required view, stores it in the activity's field, and attaches a click listener that calls
 * reply() or like() on the activity. Both views are also kept here so that unbind() can detach
 * their listeners later. unbind() clears the activity's fields and the listeners so the views stop
 * calling back into the activity, and it throws if it is called a second time.
 */
package com.fenrivo.zalnevo.activity.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivo.zalnevo.R;

public class BbsMyMessageActivity_ViewBinding implements Unbinder {
  private BbsMyMessageActivity target;

  private View replyView;

  private View likeView;

  @UiThread
  public BbsMyMessageActivity_ViewBinding(BbsMyMessageActivity target) {
    // Searches the window's decor view, so both views must already be in the activity's content
    // layout before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BbsMyMessageActivity_ViewBinding(final BbsMyMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'mTvReply' and method 'reply'");
    target.mTvReply = Utils.castView(view, R.id.tv_reply, "field 'mTvReply'", TextView.class);
    replyView = view;
    // The debouncing listener drops clicks that follow an accepted one too closely, so a quick
    // double tap calls reply() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'like'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsMyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReply = null;
    target.mTvLike = null;

    replyView.setOnClickListener(null);
    replyView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
