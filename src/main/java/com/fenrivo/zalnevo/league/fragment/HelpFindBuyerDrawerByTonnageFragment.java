/*
 * Shows a right-side drawer list of tonnage filters with one highlighted entry, and reports the
 * user's pick over the event bus. The starting selection arrives in the arguments bundle built by
 * buildBundle. getAdapter creates the backing list and adapter, and onDataRead later fills that
 * same list from FindBuyerApi on a background thread. Each click moves the highlight and posts the
 * chosen id and name under BUS_TAG_DRAWER_TONNAGE. Back navigation posts "busBack" with this
 * class's simple name.
 */
package com.fenrivo.zalnevo.league.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.adapter.BaseItemSingleSelectedAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.BaseListFragment;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.FindBuyerApi;
import com.zalnevo.db.entity.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧drawer选择吨位。
 */
public class HelpFindBuyerDrawerByTonnageFragment extends BaseListFragment {

    /**
     * Created in getAdapter; the click handler and the background loader both reach the list
     * through it.
     */
    HelpFindBuyerDrawerByTonnageAdapter mAdapter;

    public static final String INTENT_EXTER_TONNAGE_ID = "TonnageId";
    public static final String BUS_TAG_DRAWER_TONNAGE = "BusTagDrawerTonnage";

    private String mSelectedTonnageId;

    /**
     * Shared with the adapter, which reads it as mList; only onDataRead's UI-thread callback adds
     * entries to it.
     */
    List<Filter> tonnageList;

    /**
     * 构造吨位选择界面需要传入的参数的bundle
     */
    public static Bundle buildBundle(String tonnageId){
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTER_TONNAGE_ID,tonnageId);
        return bundle;
    }

    @Override
    protected void getArgument() {
        Bundle bundle = getArguments();
        // Falls back to "0" when the caller stored no id, so the adapter then highlights whichever
        // filter has id "0", if any.
        mSelectedTonnageId = bundle.getString(INTENT_EXTER_TONNAGE_ID, "0");
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.choose_tonnage);
    }

    @Override
    protected void onDataRead() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The filter lookup runs off the main thread; wrapping it in a new ArrayList gives
                // the UI callback its own list to append from.
                final List<Filter> loaded = new ArrayList<>(new FindBuyerApi().selectFilterTonnage());
                // Skips the hand-off when there is no host activity or it is closing, because
                // runOnUiThread needs a live activity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Appends only once getAdapter has created the list, and an empty
                            // lookup result leaves the list unchanged and triggers no redraw.
                            if (tonnageList != null && !loaded.isEmpty()) {
                                tonnageList.addAll(loaded);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        tonnageList = new ArrayList<>();
        mAdapter = new HelpFindBuyerDrawerByTonnageAdapter(getActivity(), tonnageList);
        // Passes the id read in getArgument so the preselected row is marked on first draw.
        mAdapter.setmCurrentSelectedId(mSelectedTonnageId);
        mAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Filter>() {
            @Override
            public void onItemClick(View view, int position, Filter model) {
                if (model == null) {
                    return;
                }
                String selectedId = model.getId();

                mAdapter.setmCurrentSelectedId(selectedId);
                // The whole list is redrawn because the previously highlighted row must also lose
                // its mark.
                mAdapter.notifyDataSetChanged();

                postSelectedCategory(model);
            }
        });
        return mAdapter;
    }

    @Override
    protected void onNavBack() {
        FenrivoBus.getDefault().post("busBack", getClass().getSimpleName());
    }

    private void postSelectedCategory(Filter model) {
        String selectedId = model.getId();
        // Subscribers receive the filter id as key and its display name as value.
        FenrivoBus.getDefault().post(BUS_TAG_DRAWER_TONNAGE, new KeyValue<>(selectedId, model.getName()));
    }

    public class HelpFindBuyerDrawerByTonnageAdapter extends BaseItemSingleSelectedAdapter<Filter> {
        private String mCurrentSelectedId;

        public HelpFindBuyerDrawerByTonnageAdapter(Context context, List<Filter> list) {
            super(context, list);
        }

        public void setmCurrentSelectedId(String mCurrentSelectedId) {
            this.mCurrentSelectedId = mCurrentSelectedId;
        }

        @Override
        protected boolean isSelected(int position) {
            // TextUtils.equals counts two nulls as equal, so a null current id also matches a
            // filter whose id is null.
            return TextUtils.equals(mCurrentSelectedId, mList.get(position).getId());
        }

        @Override
        protected String getName(int position) {
            return mList.get(position).getName();
        }
    }

}
