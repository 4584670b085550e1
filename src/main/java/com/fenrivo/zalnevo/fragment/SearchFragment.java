/*
 * Shows a search box above a list of past keywords stored as SearchLog rows. A search stores the
 * keyword in the log, reloads the list and opens SearchListActivity with that keyword. Tapping a
 * past entry copies its keyword back into the box. mSearchLogList is shared state: onDataRead
 * replaces it with the rows from onQueryLocalData in reversed order, and insertSearchLog appends
 * to it and rewrites the whole table from it.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.fragment.BasicOnlyLoadDataBaseDataFragment;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.SearchListActivity;
import com.fenrivo.zalnevo.adapter.SearchLogAdapter;
import com.fenrivo.zalnevo.dao.SearchLog;
import com.fenrivo.zalnevo.util.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFragment extends BasicOnlyLoadDataBaseDataFragment<SearchLog> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button mTitleBarLeftBtn;
    private TextView mTitleBarTitle;
    private Button mTitleBarRightBtn;

    private Button mBtnSearch;
    private EditText mSearchKeyWord;
    private ListView mListView;
    private  SearchLogAdapter mAdapter;


    /**
     * Cap used by insertSearchLog. An entry is dropped only when more than 10 are held, so the
     * list can reach 11 after the new one is added. The drop also happens when the keyword then
     * proves to be a duplicate, and in that case the table is left untouched.
     */
    private static final int LOG_MAX_NUMBER = 10;

    private List<SearchLog> mSearchLogList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        initView(view);
        loadData();
        return view;

    }

    private void initView(View view){
        mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
        mTitleBarTitle.setText(R.string.search);
        mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
        mTitleBarLeftBtn.setOnClickListener(this);
        mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
        mTitleBarRightBtn.setVisibility(View.INVISIBLE);

        mBtnSearch = (Button) view.findViewById(R.id.btn_search);
        mBtnSearch.setOnClickListener(this);
        mSearchKeyWord = (EditText) view.findViewById(R.id.search_keyword);

        mListView= (ListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
    }

    private void search() {

        // The keyword is not trimmed, so " abc" and "abc" are logged as different entries.
        String keyword = mSearchKeyWord.getText().toString();
        if(TextUtils.isEmpty(keyword)){
            MyToast.makeText(getActivity(), R.string.search_not_keyword, Toast.LENGTH_SHORT).show();
            return;
        }

        SearchLog entity=new SearchLog();
        entity.setKeyWord(keyword);
        entity.setCreateTime(System.currentTimeMillis());
        insertSearchLog(entity);

        // Reloads so the list includes the new entry, then opens the results screen with the
        // keyword.
        loadData();
        startActivity(SearchListActivity.buildIntent(getActivity(),keyword));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_search:
                search();
                // The analytics event is sent after search runs, even when search returned early
                // on an empty keyword.
                MobclickAgent.onEvent(getActivity(),"SearchSearchButoon");
                break;
            case R.id.title_bar_left_btn:
                getActivity().finish();
                break;
        }
    }

    private void insertSearchLog(SearchLog entity){

        // mSearchLogList is null before any rows are read, or when onDataRead received null.
        if(mSearchLogList==null){
            mSearchLogList=new ArrayList<SearchLog>();
        }

        if(mSearchLogList.size()>LOG_MAX_NUMBER){
            mSearchLogList.remove(mSearchLogList.size()-1);
        }
        // Keywords are compared with exact equals. A repeated keyword adds nothing and writes
        // nothing, so its old entry keeps its place and time.
        for(SearchLog sl:mSearchLogList){
            if(sl.getKeyWord().equals(entity.getKeyWord())){
                return;// only  add to mSearchLogList when it is not repeated data.
            }
        }


        mSearchLogList.add(entity);
        // The table is cleared, then every entry in the list is written back inside one
        // transaction, so the stored rows follow the in-memory list and its order.
        MainApp.getDaoSession().getSearchLogDao().deleteAll();
        MainApp.getDaoSession().runInTx(new Runnable() {
                                            @Override
                                            public void run() {
                                                for(int i=0;i<mSearchLogList.size();i++){
                                                    SearchLog entity=mSearchLogList.get(i);
                                                            MainApp.getDaoSession().getSearchLogDao().insertOrReplace(entity);

                                                }
                                            }
                                        }
        );
    }


    @Override
    protected void onDataRead(List<SearchLog> entityList) {
        // The field takes the result even when it is null or empty. reverse changes the same list
        // in place. The adapter is replaced only when rows exist, so an empty result leaves any
        // earlier adapter on screen.
        mSearchLogList=entityList;
        if(entityList!=null && !entityList.isEmpty()) {
            Collections.reverse(mSearchLogList);
            mAdapter = new SearchLogAdapter(getActivity(), mSearchLogList);
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    protected List<SearchLog> onQueryLocalData(){
        return MainApp.getDaoSession().getSearchLogDao().loadAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Returns an empty Bundle because the fragment reads no arguments.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // Positions index mSearchLogList because the adapter was built on that same list. The
       // cursor is then placed at the end of the copied keyword.
       mSearchKeyWord.setText(mSearchLogList.get(position).getKeyWord());
        mSearchKeyWord.setSelection(mSearchLogList.get(position).getKeyWord().length());
    }
}
