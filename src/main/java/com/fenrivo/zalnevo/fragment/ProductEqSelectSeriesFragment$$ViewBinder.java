/*
 * Binds the series fragment's views to its fields and wires its back button. bind looks up three
 * required views by id, casts them and assigns them to the target's fields. It then attaches a
 * debounced click listener to the back view that calls onBackClick. The returned unbinder keeps
 * the target and the back view, so unbind can null those fields and detach the listener.
 * createUnbinder is the overridable hook that supplies that unbinder.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrivo.zalnevo.R;

public class ProductEqSelectSeriesFragment$$ViewBinder<T extends ProductEqSelectSeriesFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'");
        target.mStickyHeaderListview = finder.castView(view, R.id.sticky_header_listview, "field 'mStickyHeaderListview'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.index_scroller, "field 'mIndexSroller'");
        target.mIndexSroller = finder.castView(view, R.id.index_scroller, "field 'mIndexSroller'");
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
        // The back view has no field on the target, so the unbinder holds it itself to remove the
        // click listener later.
        unbinder.backView = view;
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        return unbinder;
    }
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    protected static class InnerUnbinder<T extends ProductEqSelectSeriesFragment> implements Unbinder {
        private T target;
        View backView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind nulls target after the first call, so any second call reaches this throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.mStickyHeaderListview = null;
            target.mTvTitle = null;
            target.mIndexSroller = null;

            // Detaching the listener drops the anonymous class's reference to the fragment.
            backView.setOnClickListener(null);
        }
    }
}
