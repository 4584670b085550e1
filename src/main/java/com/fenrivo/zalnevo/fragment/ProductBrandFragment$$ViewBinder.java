/*
 * Connects a ProductBrandFragment to the views of its inflated layout and later disconnects it.
 * bind looks up each required view by id, casts it into the matching fragment field, and attaches
 * click handlers that call onSeeAllBtnClick and onBackClick. The returned InnerUnbinder keeps the
 * two clicked views so that unbind can detach their listeners and null the fields. bind must run
 * before unbind, and unbind works only once.
 */
package com.fenrivo.zalnevo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import com.fenrivo.zalnevo.R;

public class ProductBrandFragment$$ViewBinder<T extends com.fenrivo.zalnevo.fragment.ProductBrandFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mStickyHeaderListview = finder.castView(finder.findRequiredView(source, R.id.sticky_header_listview, "field 'mStickyHeaderListview'"), R.id.sticky_header_listview, "field 'mStickyHeaderListview'");
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        // One lookup serves both the mTvSeeAll field and its click handler, so the error text
        // names both in case the id is absent from the layout.
        View view = finder.findRequiredView(source, R.id.tv_see_all, "field 'mTvSeeAll' and method 'onSeeAllBtnClick'");
        target.mTvSeeAll = finder.castView(view, R.id.tv_see_all, "field 'mTvSeeAll'");
        // Kept on the unbinder because clearFields nulls the target's field and still needs this
        // view to remove its listener.
        unbinder.seeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSeeAllBtnClick();
            }
        });
        target.mIndexScroller = finder.castView(finder.findRequiredView(source, R.id.index_scroller, "field 'mIndexScroller'"), R.id.index_scroller, "field 'mIndexScroller'");
        target.mBrandByToolbar = finder.castView(finder.findRequiredView(source, R.id.brand_by_toolbar, "field 'mBrandByToolbar'"), R.id.brand_by_toolbar, "field 'mBrandByToolbar'");
        // The back view has no field on the fragment, so the unbinder's reference is the only
        // handle for detaching its listener.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        return unbinder;
    }

    /**
     * Protected factory so a subclass binder can return its own unbinder type from bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.fenrivo.zalnevo.fragment.ProductBrandFragment> implements Unbinder {
        private T target;

        View seeAllView;

        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks a finished unbind, so a second call fails here instead of
            // touching the fragment again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Listeners are removed through the saved views because the back view has no fragment
         * field and the see-all field is cleared here.
         */
        protected void clearFields(T target) {
            target.mStickyHeaderListview = null;
            target.mTvTitle = null;
            seeAllView.setOnClickListener(null);
            target.mTvSeeAll = null;
            target.mIndexScroller = null;
            target.mBrandByToolbar = null;
            backView.setOnClickListener(null);
        }
    }
}
