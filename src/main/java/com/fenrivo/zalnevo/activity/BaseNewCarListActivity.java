/*
 * Base for equipment list screens: a subclass supplies the layout, and the launching intent is
 * turned into arguments for a single list fragment. Every filter and search value the fragment
 * receives comes from intent extras under the keys defined here, together with the bus,
 * close-event and page tags. Callers therefore put their values under these keys before starting a
 * subclass.
 */
package com.fenrivo.zalnevo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrivo.zalnevo.fragment.EqListFragment;

public abstract class BaseNewCarListActivity extends MyToolBarNomalActivity{
    public static final String EXTRA_IS_SHOW_TAB_FIXED="isShowTabFixed";

    public static final String EXTRA_KEY_WORD="KeyWord";
    public static final String EXTRA_BRAND_ID ="BrandId";
    public static final String EXTRA_BRAND_NAME ="BrandName";
    public static final String EXTRA_CATEGORY_ID ="CategoryId";
    public static final String EXTRA_CATEGORY_NAME ="CategoryName";
    public static final String EXTRA_CHILD_CATEGORY_ID ="ChildCategoryId";
    public static final String EXTRA_CHILD_CATEGORY_NAME ="ChildCategoryName";
    public static final String EXTRA_TONNAGE_ID ="TonnageId";
    public static final String EXTRA_TONNAGE_NAME ="TonnageName";
    public static final String EXTRA_EQ_SOURCE_ID ="EqSourceId";
    public static final String EXTRA_OPEN_SOURCE ="OpenSource";
    public static final String EXTRA_SEARCH_INPUT ="SearchInput";
    public static final String EXTRA_HOME_BUY="HomeBuy";
    public static final String EXTRA_BRAND = "Brand";
    public static final String EXTRA_CATEGORY="Category";
    public static final String EXTRA_SEARCH = "Search";
    public static final String EXTRA_IS_SHOW_COMMED_EQ = "IsSHowCommedEq";

    public static final int PAGE_INDEX_DEFAULT=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses choose the layout through getLayoutId, and it is applied only after the base
        // onCreate has run.
        setContentView(getLayoutId());
    }

    /**
     * 初始化fragment
     */
    @Override
    protected void setupFragments(){
        switchFragment(PAGE_INDEX_DEFAULT);
    }

    /**
     * 获取fragment class,可根据页面类型进行换页
     */
    @Override
    protected  Class<? extends Fragment> getFragmentClass(int fragmentPage){
        // Every page index maps to the same list fragment.
        return EqListFragment.class;
    };

    /**
     * 获取当前fragment 所传参数
     */
    @Override
    protected Bundle getFragmentArgs(int fragmentPage){
        // Absent extras fall back as follows: the fixed-tab flag to false, the source id to 0, and
        // every string to null, including the value under EXTRA_IS_SHOW_COMMED_EQ, which is read
        // as a string rather than a boolean. The argument order must match the parameter order of
        // EqListFragment.buildArguments, since the values are passed positionally.
        return EqListFragment.buildArguments(getBusTag(),getCloseEventTag(),getPageTag(),
                getIntent().getBooleanExtra(EXTRA_IS_SHOW_TAB_FIXED,false),getIntent().getIntExtra(EXTRA_EQ_SOURCE_ID,0),
                getIntent().getStringExtra(EXTRA_KEY_WORD),getIntent().getStringExtra(EXTRA_IS_SHOW_COMMED_EQ),
                getIntent().getStringExtra(EXTRA_CATEGORY_ID),getIntent().getStringExtra(EXTRA_CATEGORY_NAME),
                getIntent().getStringExtra(EXTRA_BRAND_ID),getIntent().getStringExtra(EXTRA_BRAND_NAME),
                getIntent().getStringExtra(EXTRA_TONNAGE_ID),getIntent().getStringExtra(EXTRA_TONNAGE_NAME),
                getIntent().getStringExtra(EXTRA_CHILD_CATEGORY_ID),getIntent().getStringExtra(EXTRA_CHILD_CATEGORY_NAME),
                getIntent().getStringExtra(EXTRA_OPEN_SOURCE)
        );
    }


    protected abstract int getLayoutId();
}
