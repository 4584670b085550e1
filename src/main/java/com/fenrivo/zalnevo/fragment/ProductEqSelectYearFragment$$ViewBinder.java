/*
 * Binds the year fragment's views to its fields and wires its back button. bind looks up four
 * required views by id, casts them and assigns them to the target's fields. The back view also
 * gets a debounced click listener that calls postBackBus. The returned unbinder keeps the target
 * and the back view. unbind nulls the four fields and detaches the listener, and a second unbind
 * throws. createUnbinder is the overridable hook that creates that unbinder.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrivo.zalnevo.R;

public class ProductEqSelectYearFragment$$ViewBinder<T extends ProductEqSelectYearFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.fenrivo_recycleview, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.fenrivo_recycleview, "field 'mRecycleView'");
        // The back view is both a field on the target and a click target, so it is cast into the
        // field and also kept for the unbinder.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBackBtn' and method 'postBackBus'");
        target.mTvBackBtn = finder.castView(view, R.id.tv_back, "field 'mTvBackBtn'");
        unbinder.backView = view;
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.postBackBus();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'");
        target.mTvAction = finder.castView(view, R.id.tv_action, "field 'mTvAction'");
        return unbinder;
    }
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    protected static class InnerUnbinder<T extends ProductEqSelectYearFragment> implements Unbinder {
        private T target;
        View backView;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so any second call reaches this throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.mRecycleView = null;
            target.mTvBackBtn = null;
            target.mTvTitle = null;
            target.mTvAction = null;

            // Removing the listener drops the anonymous class's reference to the fragment.
            backView.setOnClickListener(null);
        }
    }
}
