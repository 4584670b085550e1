/*
 * Lets the user pick one machine model for a category and brand, then publishes the choice on the
 * app event bus under "BusTagDrawerModel". onCreateView reads the category, brand and preset model
 * id from the arguments and builds the views. onLoadData then fetches hot models and the full
 * model list on separate background threads. Hot models appear in a three-column grid added as the
 * list header, and the full list appears in a sticky-header list with a letter index scroller. A
 * pick in either view goes through checkItem, which moves the checkmark in both adapters and posts
 * the model's id and name.
 */
package com.fenrivo.zalnevo.tools.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.GridSpacingItemDecoration;
import fenrivo.sdk.image.utils.ScreenUtils;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.BaseProductNomalEqFragment;
import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class YearQueryDrawerByModelFragment extends BaseProductNomalEqFragment implements View.OnTouchListener {
    /**
     * Argument key for the preset model id; buildBundle writes it and onCreateView reads it back.
     */
    public static final String INTENT_EXTER_MODEL = "selectedModelId";

    private YearQueryModelAdapter mAdapter;
    /**
     * Maps a model's English first character to the index of the first model with that character
     * in the loaded list. initSelectionLetters fills it, and the index scroller listener reads it
     * to scroll the list.
     */
    private Map<String, Integer> mSelectionLetter;

    IndexScroller mIndexScroller;
    StickyHeaderListView mStickyHeaderListview;
    TextView mTvTitle;
    Button mBtnOk;

    private TextView mHotModel;
    private RecyclerView mTagCloudByHotModel;
    private YearQueryHotModelsAdapter mHotByModelAdapter;
    private List<Model> mHotModelList;
    private LinearLayout mProductByHotRootView;

    private String mCategoryId;
    private String mSelectBrandId;
    /**
     * Current selection. It starts from the arguments, checkItem replaces it, and the back button
     * and resetSelected push it back into both adapters.
     */
    private String mSelectedModelId;
    private String mSelectedModelName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_model, null);
        // getArguments must be non-null here, so the fragment has to be created with a bundle such
        // as the one from buildBundle.
        mCategoryId = getArguments().getString("categoryId");
        mSelectBrandId = getArguments().getString("KeyValueBrand");
        mSelectedModelId = getArguments().getString(INTENT_EXTER_MODEL);
        mTvTitle = (TextView) rootView.findViewById(io.rong.imkit.R.id.tv_title);
        mStickyHeaderListview = (StickyHeaderListView) rootView.findViewById(R.id.sticky_header_listview);
        mIndexScroller = (IndexScroller) rootView.findViewById(R.id.index_scroller);
        mBtnOk = (Button) rootView.findViewById(R.id.btn_done);
        rootView.findViewById(R.id.llTip).setVisibility(View.GONE);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postSelectModels();
            }
        });
        // Back reapplies the current selection to both adapters. mAdapter is checked for null
        // because it exists only after the full model list has loaded.
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.setCheckedItems(mSelectedModelId);
                }
                mHotByModelAdapter.setCheckedItems(mSelectedModelId);
            }
        });
        mTvTitle.setText(getString(R.string.machinese_model));

        rootView.findViewById(R.id.root_view_by_toolbar).setOnTouchListener(this);
        // When the app source is "bbs", the toolbar uses a white background, a black title and a
        // different back icon.
        if (MainApp.mAppSource.equals("bbs")) {
            mTvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_3));
            rootView.findViewById(R.id.root_view_by_toolbar).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.c_white));
            ((ImageView)rootView.findViewById(R.id.iv_back)).setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.t_icon_back));
        }

        // initView must run before onLoadData, because the hot-model callback writes into
        // mHotModelList and mHotByModelAdapter, which initView creates.
        initView();
        onLoadData();
        return rootView;
    }

    /**
     * The parameters are not used; only mSelectedModelId is reapplied. mAdapter must already
     * exist, which means the full list has loaded.
     */
    public void resetSelected(KeyValue<String, String> brand, String categoryId, String brandId, List<Model> cars, KeyValue<String, String> model) {
        mHotByModelAdapter.setCheckedItems(mSelectedModelId);
        mAdapter.setCheckedItems(mSelectedModelId);
    }

    private void initView() {
        mSelectionLetter = new HashMap<>();
        mIndexScroller.setIndexbarFontHoverColor(ContextCompat.getColor(getActivity(), R.color.c_C93437));
        mIndexScroller.setIndexbarFontNormalColor(ContextCompat.getColor(getActivity(), R.color.c_4A4A53));
        mIndexScroller.setIndexBgColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        mHotModelList = new ArrayList<>();
        mHotByModelAdapter = new YearQueryHotModelsAdapter(getActivity(), mHotModelList);
        // The hot-model section is a separate layout added as a list header, so it scrolls with
        // the list and sits at its top.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.product_category_hot_layout, null);
        mProductByHotRootView = (LinearLayout) v.findViewById(R.id.category_hot_by_rootview);
        mTagCloudByHotModel = (RecyclerView) v.findViewById(R.id.cloud_category_hot);
        mTagCloudByHotModel.setFocusable(true);
        mTagCloudByHotModel.setFocusableInTouchMode(true);
        mTagCloudByHotModel.requestFocus();
        // Three columns with 5dp spacing and no outer edge spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mTagCloudByHotModel.setLayoutManager(layoutManager);
        mTagCloudByHotModel.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getActivity(), 5.0F), false));

        mHotModel = (TextView) v.findViewById(R.id.tv_hot_catgory);
        mHotModel.setText(getString(R.string.hot_model));

        mStickyHeaderListview.addHeaderView(v, null, true);

        mTagCloudByHotModel.setAdapter(mHotByModelAdapter);
    }

    /**
     * A null list becomes an empty one. The adapter is rebuilt, then the letter index, then the
     * listeners, then the checkmarks, so both adapters show the preset model.
     */
    private void onDataRead(List<Model> thingSubcategories) {
        if (thingSubcategories == null) {
            thingSubcategories = new ArrayList<>();
        }
        mAdapter = new YearQueryModelAdapter(getActivity(), thingSubcategories);
        initSelectionLetters(thingSubcategories);
        mStickyHeaderListview.setAdapter(mAdapter);
        initListener();
        mAdapter.setCheckedItems(mSelectedModelId);
        mHotByModelAdapter.setCheckedItems(mSelectedModelId);

    }

    /**
     * The two loads run independently on new threads and deliver on the main thread in no fixed
     * order. An empty brand id is replaced with "0" before either load starts.
     */
    private void onLoadData() {
        if (TextUtils.isEmpty(mSelectBrandId))
            mSelectBrandId = "0";

        Observable.create(new Observable.OnSubscribe<List<Model>>() {
            @Override
            public void call(Subscriber<? super List<Model>> subscriber) {
                // Each source emits one value and never calls onCompleted.
                subscriber.onNext(getHotModelByBrand(mCategoryId, mSelectBrandId));
            }
        }).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Model>>() {
                    @Override
                    public void call(List<Model> models) {
                        // A null or empty result hides the whole hot-model section.
                        if (models != null && !models.isEmpty()) {
                            if (mProductByHotRootView != null) {
                                mProductByHotRootView.setVisibility(View.VISIBLE);
                            }
                            // The list is refilled in place because mHotByModelAdapter was built
                            // on this same list instance.
                            mHotModelList.clear();
                            mHotModelList.addAll(models);
                            mHotByModelAdapter.setCheckedItems(mSelectedModelId);
                            mHotByModelAdapter.notifyDataSetChanged();
                        } else {
                            if (mProductByHotRootView != null) {
                                mProductByHotRootView.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        Observable.create(new Observable.OnSubscribe<List<Model>>() {
            @Override
            public void call(Subscriber<? super List<Model>> subscriber) {
                subscriber.onNext(getModelByBrand(mCategoryId, mSelectBrandId));
            }
        }).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Model>>() {
                    @Override
                    public void call(List<Model> brands) {
                        // On a null or empty result onDataRead is skipped, so mAdapter stays null,
                        // no listeners are attached and no letter index is set.
                        if (brands != null && !brands.isEmpty()) {
                            onDataRead(brands);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Records the picked model and publishes it right away, so a pick takes effect without the OK
     * button.
     */
    public void checkItem(Model model) {
        if (model == null) {
            return;
        }
        // Ignores picks once the activity is gone or finishing, since the UI update below needs
        // it.
        if ((getActivity() == null || getActivity().isFinishing())) {
            return;
        }
        mSelectedModelId = model.getId();
        mSelectedModelName = model.getName();
        // runOnUiThread runs the block at once when called on the UI thread, and posts it
        // otherwise. Both adapters are updated so the grid and the list show the same checkmark.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHotByModelAdapter.setCheckedItems(mSelectedModelId);
                mAdapter.setCheckedItems(mSelectedModelId);
            }
        });
        postSelectModels();
    }

    /**
     * Example: ids/first chars ["0"/"#", "1"/"A", "2"/"A", "3"/"B"] skips index 0 and yields A→1
     * and B→3. Only the first index for each character is kept.
     */
    private void initSelectionLetters(List<Model> thingSpecCategoryResponses) {
        mSelectionLetter.clear();
        if (thingSpecCategoryResponses != null && !thingSpecCategoryResponses.isEmpty()) {
            for (int i = 0; i < thingSpecCategoryResponses.size(); ++i) {
                Model category = thingSpecCategoryResponses.get(i);
                // Entries whose id is "0" never become scroll targets for any letter.
                if (category.getId().equals("" + 0)) {
                    continue;
                }
                String begin = category.getEnFirstChar();
                if (!mSelectionLetter.containsKey(begin)) {
                    mSelectionLetter.put(begin, i);
                }
            }
            // The scroller sections are set only when the list is non-empty and the array has at
            // least one entry.
            String[] tops = getSectionLetter();
            if (tops != null && tops.length > 0) {
                mIndexScroller.setsSections(tops);
            }
        }
    }

    /**
     * Joins the map keys with commas, splits them again and sorts the result, because HashMap key
     * order is unspecified. Example: keys {B, #, A} give "B,#,A" and then [A, B, #]. An empty map
     * yields a single empty string.
     */
    private String[] getSectionLetter() {
        StringBuffer buffer = new StringBuffer();
        for (String name : mSelectionLetter.keySet()) {
            if (!TextUtils.isEmpty(buffer.toString())) {
                buffer.append(",");
            }
            buffer.append(name);
        }
        String[] title = buffer.toString().split(",");
        Arrays.sort(title, new SortLetter());
        return title;
    }

    /**
     * Both a list row click and the adapter's own click callback end in checkItem.
     */
    private void initListener() {
        if (mAdapter != null) {
            mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the item through the adapter the list reports, not by indexing
                    // mAdapter directly, so the position is resolved against what the list
                    // actually holds.
                    Model m = (Model) parent.getAdapter().getItem(position);
                    if (m == null) {
                        return;
                    }
                    checkItem(m);
                }
            });
            mAdapter.setClickListener(new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int action, int positioin, Object extra1) {
                    checkItem((Model) extra1);
                }
            });
        }
        if (mIndexScroller != null) {
            mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
                @Override
                public void OnIndexScrollerTouchChanged(boolean isTouch, String currentSection) {
                    // Example: touching "B" with B→3 calls setSelection(3). A letter not in the
                    // map returns without scrolling, and an empty map scrolls to 0.
                    int position = 0;
                    if (mSelectionLetter != null && !mSelectionLetter.isEmpty()) {
                        // The "热" section jumps to position 0, where the hot-model header sits.
                        if (currentSection.equals("热")) {
                            mStickyHeaderListview.setSelection(0);
                            return;
                        } else if (mSelectionLetter.containsKey(currentSection)) {
                            position = mSelectionLetter.get(currentSection);
                        } else {
                            return;
                        }
                    }
                    mStickyHeaderListview.setSelection(position);
                }
            });
        }

        // The hot-grid click listener is attached only here, after the full list has loaded, so
        // grid taps do nothing before that.
        if (mTagCloudByHotModel != null && mHotByModelAdapter != null) {
            mHotByModelAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Model>() {
                @Override
                public void onItemClick(View view, int position, Model model) {
                    if (model == null) {
                        return;
                    }
                    checkItem(model);
                }
            });
        }
    }

    /**
     * Nothing is posted without a model id. If only the preset id from the arguments exists, the
     * posted name is null, because only checkItem sets mSelectedModelName.
     */
    private void postSelectModels() {
        if (TextUtils.isEmpty(mSelectedModelId)) {
            return;
        }
        FenrivoBus.getDefault().post("BusTagDrawerModel", new KeyValue<String, String>(mSelectedModelId, mSelectedModelName));
    }

    // Sorts section letters alphabetically with "#" placed last.
    private static class SortLetter implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            // Equal strings are checked first, so "#" against "#" returns 0 rather than an extreme
            // value.
            if (lhs.equals(rhs)) {
                return 0;
            } else if (lhs.equals("#")) {
                // Only the sign of the result matters to the sort, so the extreme values simply
                // force "#" after every other letter.
                return Integer.MAX_VALUE;
            } else if (rhs.equals("#")) {
                return Integer.MIN_VALUE;
            }
            return lhs.compareTo(rhs);
        }
    }

    /**
     * Writes the three keys that onCreateView reads back.
     */
    public static Bundle buildBundle(String categoryId, String brandId, String selectedModelId, boolean sourceBbs) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putString("KeyValueBrand", brandId);
        bundle.putString(INTENT_EXTER_MODEL, selectedModelId);
        return bundle;
    }

    // Consumes touches on the toolbar so they don't pass through to views beneath.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
