/*
 * Hosts a search screen with a custom search bar in the toolbar and swaps one fragment slot
 * between a default input fragment and a suggestion fragment as the user types. Each text change
 * updates mKeyWord. Empty text switches back to SearchInputFragment, and non-empty text sends the
 * keyword to SearchInputSuggestFragment, creating it first if needed. Submitting by the keyboard
 * search action, the search button or the cancel menu item opens NewCarListBySearchActivity and
 * finishes this one. A bus subscription made in onCreate and released in onDestroy lets other
 * screens close it. saveSearchHistory rewrites the stored history on a background thread.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.fragment.FragmentGroupActivity;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.utils.SoftInputUtil;

import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.fragment.SearchInputFragment;
import com.fenrivo.zalnevo.searchlist.fragment.SearchInputSuggestFragment;
import com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder;
import com.zalnevo.generator.entity.SearchHistoryEntity;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @describe 具体搜索页面, 自定义标题栏
 */
public class SearchInputActivity extends FragmentGroupActivity implements TextWatcher, View.OnClickListener {
    /**
     * Static dictionary list, set to null when any instance is destroyed.
     */
    public  static List<String> mSearchDictList;
    public static final String BUS_CLOSE_ACTIVITY_TAG = "SearchInputActivity";
    protected Toolbar                  mToolbar;
    protected View                     mLastView;
    protected TextView                 mTitle;
    public  EditText                   mSearchInput;
    protected ImageView                mSearchClear;
    protected Subscription mCloseActivitySubscription;
    public  static final int           SEARCH_INPUT_FRAGMENT_INDEX = 0;
    public  static final int           SEARCH_INPUT_SUGGEST_INDEX  = 1;
    /**
     * Latest input text; getPrimaryFragmentArguments reads it when it builds the suggestion
     * fragment, so it must be set before that fragment is switched in.
     */
    protected String                   mKeyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        // Subscribes before the toolbar is built, so a close event can be handled from creation
        // onward.
        initCloseActivityBus();
        initCustomerToolBar();
    }

    /**
     * 初始化自定义搜索栏
     */
    private void initCustomerToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.toolbar_title);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(null);
        setSupportActionBar(mToolbar);
        mTitle.setVisibility(View.GONE);
        //填充自定义标题栏
        View mLastView = getLayoutInflater().inflate(R.layout.actionbar_searchview_withsearch, null);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = layoutParams.gravity & Gravity.CENTER;
        // Removes any search bar added earlier, so calling this again leaves a single custom bar
        // in the toolbar.
        if (this.mLastView != null) {
            mToolbar.removeView(this.mLastView);
        }
        mToolbar.addView(mLastView, layoutParams);
        this.mLastView = mLastView;
        //绑定控件
        mSearchInput = mLastView.findViewById(R.id.actv_autotext);
        mSearchInput.setBackgroundResource(R.mipmap.t_bg_search);
        mSearchInput.setOnEditorActionListener(actionListener);
        // The hint shows the global default word, which doSearch also uses when the input is
        // blank.
        mSearchInput.setHint(ZalneVoGlobal.getInst().getDefaultSearchWord());
        mSearchClear = mLastView.findViewById(R.id.iv_search_clear);
        mSearchClear.setOnClickListener(this);
        // The clear icon is shown only if the field already holds non-blank text; later changes
        // are handled in onTextChanged.
        if (!TextUtils.isEmpty((mSearchInput.getText().toString().trim()))) {
            mSearchClear.setVisibility(View.VISIBLE);
        }
        mSearchInput.addTextChangedListener(this);
        if (MainApp.mAppSource.equals("bbs") && ZalneVoGlobal.getInst().mInterFaceStatusBar != null){
            ZalneVoGlobal.getInst().mInterFaceStatusBar.changeStatusBarUI() ;
        }
        mLastView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsEventKey.E22EventKey(SearchInputActivity.this, mSearchInput.getText().toString());
                SoftInputUtil.hideSoftInputMode(SearchInputActivity.this, mSearchInput);
                // Finishing 200 ms after hiding the soft input gives the keyboard time to close
                // before the activity goes away.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SearchInputActivity.this.finish();
                    }
                }, 200);
            }
        });
        mLastView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(SEARCH_INPUT_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        Class<? extends Fragment> fragmentClass = null;
        switch (position) {
            case SEARCH_INPUT_FRAGMENT_INDEX:
                fragmentClass = SearchInputFragment.class;
                break;
            // Any position other than these two yields null.
            case SEARCH_INPUT_SUGGEST_INDEX:
                fragmentClass = SearchInputSuggestFragment.class;
                break;
        }
        return fragmentClass;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        Bundle bundle = null;
        switch (position) {
            case SEARCH_INPUT_FRAGMENT_INDEX:
                bundle = SearchInputFragment.buildBundle();
                break;
            case SEARCH_INPUT_SUGGEST_INDEX:
                // Built from mKeyWord, so the suggestion fragment starts with the text typed at
                // the moment of the switch.
                bundle = SearchInputSuggestFragment.buildBundle(mKeyWord);
                break;
        }
        return bundle;

    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_input, menu);
        // The cancel item is inflated but hidden; onOptionsItemSelected still routes it to
        // doSearch.
        menu.findItem(R.id.action_cancel).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_cancel) {
            doSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the keyboard on the search field each time the screen comes back to the
        // foreground.
        SoftInputUtil.showSoftInputMode(this, mSearchInput);
    }

    TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after doSearch.
            return false;
        }
    };

    /**
     * Blank or whitespace-only input falls back to the default search word. For example, "   "
     * trims to "", so the default word is searched. The result list is started with source
     * "SearchInput", and this screen then finishes.
     */
    public void doSearch() {
        String searchWord = mSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(searchWord)) {
            searchWord = ZalneVoGlobal.getInst().getDefaultSearchWord();
        }
        SensorsEventKey.SearchE42EventKey(SearchInputActivity.this, "列表页", "确认搜索", "自定义", searchWord);
        startActivity(NewCarListBySearchActivity.buildIntent(this, new FilterParamBuilder()
                .setSearchKeyword(searchWord)
                .setSource("SearchInput")
                .getBundle()));
        finish();
    }

    /**
     * 保存用户输入历史
     */
    public static synchronized void saveSearchHistory( final String keyWord) {
        // The keyword "ewm" is never stored.
        if (TextUtils.equals(keyWord, "ewm")){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SearchHistoryEntity> historyEntities = MainApp.getDaoSession().getSearchHistoryEntityDao().loadAll();

                // When the loaded list has reached SEARCH_HISTORY_MAX, the first loaded entry is
                // dropped to make room.
                if (historyEntities.size() >= Constants.SEARCH_HISTORY_MAX) {
                    historyEntities.remove(0);
                }
                // Removes entries whose text equals the new keyword, so that keyword is added back
                // at the end as the newest entry.
                for (int i = 0; i < historyEntities.size(); i++){
                    if(keyWord.equals(historyEntities.get(i).getHistoryStr())){
                        historyEntities.remove(i);
                    }
                }

                SearchHistoryEntity model = new SearchHistoryEntity();
                model.setHistoryStr(keyWord);
                model.setModelCreateTime(System.currentTimeMillis());
                historyEntities.add(model);

                // The table is emptied and refilled in one insert transaction, so the stored rows
                // match the list built above.
                MainApp.getDaoSession().getSearchHistoryEntityDao().deleteAll();
                MainApp.getDaoSession().getSearchHistoryEntityDao().insertInTx(historyEntities);
            }
        }).start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            mSearchClear.setVisibility(View.GONE);
        } else {
            mSearchClear.setVisibility(View.VISIBLE);
        }
        // Stored before searchSuggest, because a newly created suggestion fragment gets its
        // arguments from this field.
        mKeyWord = s.toString();
        if (TextUtils.isEmpty(s)) {
            switchPrimaryFragment(SEARCH_INPUT_FRAGMENT_INDEX);
        } else {
            searchSuggest();
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, SearchInputActivity.class);
        return intent;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search_clear) {
            // Setting empty text fires onTextChanged, which hides the clear icon and switches back
            // to the input fragment.
            mSearchInput.setText("");
        }
    }

    public void searchSuggest() {
        // Reuses a suggestion fragment that is already shown instead of recreating it on every
        // keystroke.
        if (mCurrentPrimaryFragment != null && mCurrentPrimaryFragment instanceof SearchInputSuggestFragment) {
            ((SearchInputSuggestFragment) mCurrentPrimaryFragment).updateKeyword(mKeyWord);
        } else {
            switchPrimaryFragment(SEARCH_INPUT_SUGGEST_INDEX);
        }
    }

    @Override
    protected void onDestroy() {
        // The list is static, so it is cleared here to keep it from outliving the activity.
        mSearchDictList = null;
        FenrivoBus.getDefault().unregister(mCloseActivitySubscription);
        super.onDestroy();
    }
    /*
     * 监听关闭页面事件
     */
    private void initCloseActivityBus(){
        mCloseActivitySubscription =FenrivoBus.getDefault().register(BUS_CLOSE_ACTIVITY_TAG, String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only the exact message "closeSearchInputActivity" finishes the screen; empty and
                // other messages are ignored.
                if(TextUtils.isEmpty(s)) {
                    return;
                }
                if (s.equals("closeSearchInputActivity")){
                    finish();
                }
            }
        });
    }
}
