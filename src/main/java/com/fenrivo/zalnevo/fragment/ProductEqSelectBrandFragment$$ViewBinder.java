/*
 * Binds the fragment's views. bind looks up three required views by id, casts each one into the
 * matching fragment field, and attaches a debounced click listener to the tv_back view that calls
 * onBackClick. The returned InnerUnbinder holds the target and the back view, so a later unbind
 * can null the fields and remove the listener.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;

public class ProductEqSelectBrandFragment$$ViewBinder<T extends ProductEqSelectBrandFragment>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		target.mStickyHeaderListview = finder.castView(finder.findRequiredView(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'"), R.id.sticky_header_listview, "field 'mStickyHeaderListview'");
		target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
		target.mIndexSroller = finder.castView(finder.findRequiredView(source, R.id.index_scroller, "field 'mIndexSroller'"), R.id.index_scroller, "field 'mIndexSroller'");
		unbinder.backButton = finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
		unbinder.backButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onBackClick();
			}
		});
		return unbinder;
	}

	/**
	 * Protected hook, so a subclass can return its own InnerUnbinder, for example one whose
	 * clearFields resets more fields.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends ProductEqSelectBrandFragment> implements Unbinder {
		private T target;

		/**
		 * Kept only so that clearFields can remove the click listener that bind set on the back
		 * view.
		 */
		View backButton;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind call throws, because the first call set target to null after
			// clearing the fields.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearFields(target);
			target = null;
		}

		protected void clearFields(T target) {
			target.mStickyHeaderListview = null;
			target.mTvTitle = null;
			target.mIndexSroller = null;
			backButton.setOnClickListener(null);
		}
	}
}
