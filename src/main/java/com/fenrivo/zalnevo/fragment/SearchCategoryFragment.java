/*
 * Shows first-level car categories as expandable groups with their child categories. initViews
 * binds the adapter to a shared list and starts a background load through loadCategories, which
 * copies each first-level category and attaches the children fetched for its id. The result
 * replaces the list's contents on the main thread. A click on a group without children opens the
 * result list for that category, and a child click opens it for the parent and child pair. Both
 * clicks finish the host activity one second later.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.NewCarListBySearchActivity;
import com.fenrivo.zalnevo.adapter.bbs.SearchCategoryTypeAdapter;
import com.fenrivo.zalnevo.dao.Category;
import com.fenrivo.zalnevo.prdContrller.api.FilterApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * used to show car search type.
 */
public class SearchCategoryFragment extends Fragment {

    private ExpandableListView listView;

    private SearchCategoryTypeAdapter adapter;

    private List<Category> categories;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_category, null);
        initViews(view);
        return view;
    }

    /**
     * Runs on the background thread started in initViews and makes one getCategoriesWithOption
     * call per first-level category. Each entry is copied field by field, so the child list is set
     * on a new object and not on the items FilterApi returned.
     */
    public List<Category> loadCategories() {

        List<Category> firstCategoryList = FilterApi.getInstance().getFirstLevelCategories(false);
        List<Category> categoryList = new ArrayList<>();

        for (Category c : firstCategoryList) {
            Category clone = new Category();
            clone.setEnFirstChar(c.getEnFirstChar());
            clone.setHot(c.getHot());
            clone.setId(c.getId());
            clone.setName(c.getName());
            clone.setWeight(c.getWeight());
            clone.setChildList(FilterApi.getInstance().getCategoriesWithOption(c.getId(), false));
            categoryList.add(clone);
        }
        return categoryList;
    }

    private void initViews(View view) {
        listView = (ExpandableListView) view.findViewById(R.id.expandable_listview);
        listView.setGroupIndicator(null);
        categories = new ArrayList<>();
        adapter = new SearchCategoryTypeAdapter(getActivity(), categories);
        listView.setAdapter(adapter);
        // Uses the same pattern as the brand tab: one emission on a new thread, delivered on the
        // main thread, passed through flatMap unchanged.
        Observable.create(new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                subscriber.onNext(loadCategories());
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Category>, Observable<? extends List<Category>>>() {
            @Override
            public Observable<? extends List<Category>> call(List<Category> categories) {
                return Observable.just(categories);
            }
        }).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> categories) {
                // An empty result keeps the current list. Otherwise the contents are replaced in
                // place, because the adapter holds the same list instance.
                if (!categories.isEmpty()) {
                    SearchCategoryFragment.this.categories.clear();
                    SearchCategoryFragment.this.categories.addAll(categories);
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Indexes this fragment's list, which is the one the adapter displays, so group
                // positions match.
                Category parentCategory = categories.get(groupPosition);
                if (parentCategory.getChildList() == null || parentCategory.getChildList().isEmpty()) {
                    //eventId:SearchAllCategoryItemClick
                    MobclickAgent.onEvent(getActivity(), "SearchAllCategoryItemClick");
                    startActivity(NewCarListBySearchActivity.createCategoryOnlyIntent(getActivity(), parentCategory.getId(), parentCategory.getName(), "Y", "Search"));
                    Observable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            getActivity().finish();
                        }
                    });
                }
                // Returning false lets ExpandableListView do its default expand or collapse, so
                // groups with children open normally.
                return false;

            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // True only when navigation started, which marks the click as handled.
                boolean isBackListener = false;
                Category cildCategory = (Category) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                Category parentCategory = (Category) parent.getExpandableListAdapter().getGroup(groupPosition);
                if (parentCategory != null && cildCategory != null) {
                    //eventId:SearchAllCategoryItemClick
                    MobclickAgent.onEvent(getActivity(), "SearchAllCategoryItemClick");
                    // Null ids are sent as "0" for both the parent and the child.
                    startActivity(NewCarListBySearchActivity.createChildCategoryIntent(
                            getActivity(),
                            parentCategory.getId() == null ? "0" : parentCategory.getId(),
                            parentCategory.getName(),
                            cildCategory.getId() == null ? "0" : cildCategory.getId(),
                            cildCategory.getName(), "Y", "Search"
                    ));
                    isBackListener = true;
                    Observable.timer(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            getActivity().finish();
                        }
                    });
                }
                return isBackListener;
            }
        });

    }

    /**
     * The category tab takes no arguments; an empty bundle is returned for the fragment group.
     */
    public static Bundle newArguments() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
