/*
 * Hosts the search-entry screen. A custom search box is inflated into the toolbar, and each text
 * change swaps the single content slot between the input fragment (empty text) and the suggestion
 * fragment (non-empty text, built with the latest keyword). Pressing the keyboard's search action
 * with non-blank text records analytics and opens the keyword result list. The cancel menu item
 * hides the keyboard and finishes after a short delay. A bus subscription made in onCreate lets
 * other screens close this one by posting a fixed string, and onDestroy releases it; the static
 * saveSearchHistory rewrites a bounded search-history table on a background thread.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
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
import android.widget.Toast;

import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import fenrivo.sdk.utils.PhoneInfo;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.SensorsEventKey;
import com.fenrivo.zalnevo.dao.SearchHistoryEntity;
import com.fenrivo.zalnevo.fragment.SearchInputFragment;
import com.fenrivo.zalnevo.fragment.SearchInputSuggestFragment;
import com.fenrivo.zalnevo.utils.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class SearchInputActivity extends FragmentGroupActivity implements TextWatcher,View.OnClickListener {
    /**
     * Fragment indices given to switchFragment and resolved by getFragmentClass and
     * getFragmentArgs; any other index yields null from both.
     */
    public static final int FRAGMENT_INPUT = 0;
    public static final int FRAGMENT_SUGGEST = 1;
    public static final String TAG = "SearchInputActivity";
    public static final String KEYWORD_KEY = "Keyword";

    public EditText searchEditText;
    private ImageView clearButton;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private View searchView;
    /**
     * Static, so it is shared by every instance and outlives any one of them; onDestroy sets it
     * back to null.
     */
    public static List<String> keywords;
    /**
     * Latest text seen by onTextChanged, read by getFragmentArgs when the suggestion fragment is
     * built.
     */
    private String keyword;
    /**
     * Kept so onDestroy can unregister the close-event listener.
     */
    private Subscription busSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_stub);
        // The close listener is registered here and stays active until onDestroy.
        subscribeCloseEvent();
        initSearchBar();
        PushAgent.getInstance(this).onAppStart();

    }

    private void initSearchBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
        toolbarTitle.setVisibility(View.GONE);


        View actionView = getLayoutInflater().inflate(R.layout.actionbar_searchview, null);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        // A bitwise AND, so only the bits that the default gravity shares with CENTER are kept.
        layoutParams.gravity &= Gravity.CENTER;
        // Drops a search view added by an earlier call, so the toolbar holds at most one.
        if (searchView != null)
            toolbar.removeView(searchView);
        toolbar.addView(actionView, layoutParams); //将自定义的布局（这里是searchView）放置到ToolBar上
        this.searchView = actionView;

        //设置编辑框回车事件
        searchEditText = (EditText) searchView.findViewById(R.id.actv_autotext);
        searchEditText.setOnEditorActionListener(editorActionListener);

        clearButton = (ImageView) actionView.findViewById(R.id.iv_search_clear);
        clearButton.setOnClickListener(this);
        // Shows the clear button only if the box already has non-blank text; otherwise it keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
            clearButton.setVisibility(View.VISIBLE);
        }
        // The watcher is attached after the initial check, so setting up the bar does not by
        // itself trigger a fragment switch.
        searchEditText.addTextChangedListener(this);
    }

    @Override
    protected void showDefaultFragment() {
        switchFragment(FRAGMENT_INPUT);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int index) {
        switch (index) {
            case FRAGMENT_INPUT:
                return SearchInputFragment.class;
            case FRAGMENT_SUGGEST:
                return SearchInputSuggestFragment.class;
            default:
                return null;
        }
    }

    @Override
    protected Bundle getFragmentArgs(int index) {
        switch (index) {
            case FRAGMENT_INPUT:
                return SearchInputFragment.createArguments();
            case FRAGMENT_SUGGEST:
                return SearchInputSuggestFragment.createArguments(keyword);
            default:
                return null;
        }
    }

    @Override
    protected int getFragmentContainerId(int index) {
        return R.id.fl_stub;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_input, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean res = false;
        if (item.getItemId() == R.id.action_cancel) {
            SensorsEventKey.trackSearchWords(this, searchEditText.getText().toString());
            PhoneInfo.hideSoftInput(this, searchEditText);
            // Gives the keyboard 200 ms to hide before the activity closes.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 200);
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    /**
     * Returns false in every branch, so the editor's default handling of the action still runs.
     * Text made only of spaces, such as "   ", trims to "" and only shows the empty-keyword toast.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                String keyword = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    MyToast.makeText(SearchInputActivity.this, R.string.tip_search_keyword_not_null, Toast.LENGTH_SHORT).show();
                    return false;
                }
                SensorsEventKey.trackSearchOptions(SearchInputActivity.this, keyword, false, false);
                MobclickAgent.onEvent(SearchInputActivity.this, "SearchInputSearchBtn");//统计键盘搜索的次数
                startActivity(NewCarListBySearchActivity.createKeywordIntent(SearchInputActivity.this,
                        keyword, "Y", "SearchInput"));
            }
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the keyboard up again on every resume, not only the first time the screen is
        // shown.
        PhoneInfo.showSoftInput(searchEditText);
        MobclickAgent.onResume(this);
    }

    /**
     * Loads every stored entry, removes the entry at index 0 when there are 15 or more, removes an
     * entry equal to keyword, and appends a new one stamped with the current time. For example, 15
     * stored entries with no match become 14, and then 15 again after the append. keyword must be
     * non-null, because equals is called on it. synchronized only covers starting the thread; the
     * work runs on the new thread.
     */
    public static synchronized void saveSearchHistory(final String keyword) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SearchHistoryEntity> historyEntities = MainApp.getDaoSession().getSearchHistoryEntityDao().loadAll();
                if (historyEntities.size() >= 15) {
                    historyEntities.remove(0);
                }
                for (int i = 0; i < historyEntities.size(); i++) {
                    if (keyword.equals(historyEntities.get(i).getHistoryStr()))
                        historyEntities.remove(i);
                }
                SearchHistoryEntity historyEntity = new SearchHistoryEntity();
                historyEntity.setHistoryStr(keyword);
                historyEntity.setModelCreateTime(System.currentTimeMillis());
                historyEntities.add(historyEntity);
                //批量更新数据
                MainApp.getDaoSession().getSearchHistoryEntityDao().deleteAll();
                MainApp.getDaoSession().getSearchHistoryEntityDao().insertInTx(historyEntities);
            }
        }).start();
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SearchInputActivity.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Empty text hides the clear button and shows the input fragment, and any other text shows the
     * button and the suggestion fragment. For example, typing "a" into an empty box stores "a" and
     * switches to the suggestion fragment.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        // Must be stored before switching, because getFragmentArgs(FRAGMENT_SUGGEST) reads it.
        this.keyword = s.toString();
        if (TextUtils.isEmpty(s))
            switchFragment(FRAGMENT_INPUT);
        else
            showSuggestFragment();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_clear) {
            // Clearing the text fires onTextChanged, which hides this button and switches back to
            // the input fragment.
            searchEditText.setText("");
            PhoneInfo.hideSoftInput(this, searchEditText);
        }
    }

    public void showSuggestFragment() {
        switchFragment(FRAGMENT_SUGGEST);
    }

    @Override
    protected void onDestroy() {
        keywords = null;
        FenrivoBus.getInstance().unregister(busSubscription);
        super.onDestroy();
    }

    /*订阅关闭SearchInputActivity事件*/
    private void subscribeCloseEvent() {
        // Listens on the "SearchInputActivity" key for String events. Empty events are ignored,
        // and only "closeSearchInputActivity" finishes the screen.
        busSubscription = FenrivoBus.getInstance().register("SearchInputActivity", String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String event) {
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                if (event.equals("closeSearchInputActivity")) {
                   finish();
                }
            }
        });
    }


}
