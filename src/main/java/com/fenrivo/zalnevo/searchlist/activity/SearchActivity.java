/*
 * Search entry screen that hosts one SearchFragmentGroup in the fl_stub container through the
 * FragmentGroupActivity hooks. It replaces the toolbar title with a non-editable search box that
 * opens SearchInputActivity when tapped. The fragment's starting tab comes from the DefaltTab
 * intent extra set by buildIntent and is 0 when that extra is absent. The toolbar look depends on
 * MainApp.mAppSource: "bbs" gets an image background for the box and a status bar update, and any
 * other source gets a white background.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.fragment.SearchFragmentGroup;
import com.umeng.message.PushAgent;

public class SearchActivity extends FragmentGroupActivity implements View.OnClickListener {
    public static final String INTENT_EXTER_DEFAULT_TAB = "DefaltTab";
    public static final int SEARCH_GROUP_FRAGMENT_INDEX = 0;
    private View mLastView;
    private Toolbar mToolbar;
    private TextView mTitle;
    public EditText mSearchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        // The toolbar is built after setContentView because it looks up views inside the inflated
        // layout.
        initCustomerToolBar();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //sdk开启应用推送
        mPushAgent.onAppStart();
    }

    private void initCustomerToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.toolbar_title);
        // An empty title plus a hidden title TextView leaves the search view as the only visible
        // toolbar content.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        setSupportActionBar(mToolbar);
        mTitle.setVisibility(View.GONE);
        View searchView = getLayoutInflater().inflate(R.layout.actionbar_searchview, null);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ANDing with 0b00010001 keeps only the CENTER_VERTICAL and CENTER_HORIZONTAL bits of the
        // default gravity and clears every other bit.
        layoutParams.gravity &= 0b00010001;
        // setMargins takes raw pixels, so the 65 right margin is not scaled by screen density.
        layoutParams.setMargins(0, 0, 65, 0);
        mSearchInput = (EditText) searchView.findViewById(R.id.actv_autotext);
        if(MainApp.mAppSource.equals("bbs")){
            mSearchInput.setBackgroundResource(R.mipmap.t_bg_search);
        }else{
            mSearchInput.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        }
        // Removing the view added last time keeps the toolbar from holding two search boxes if
        // this setup runs again.
        if (mLastView != null) {
            mToolbar.removeView(mLastView);
        }
        mToolbar.addView(searchView, layoutParams);
        mLastView = searchView;
        // Because the box is not focusable, a tap never raises the keyboard here; it only fires
        // onClick, which opens the separate input screen.
        mSearchInput.setFocusable(false);
        mSearchInput.setOnClickListener(this);

        //设置状态栏的通知状态
        if(MainApp.mAppSource.equals("bbs")){
            // The status bar callback is optional and only used for the bbs source; when it is
            // unset nothing changes.
            if(ZalneVoGlobal.getInst().mInterFaceStatusBar !=null){
                ZalneVoGlobal.getInst().mInterFaceStatusBar.changeStatusBarUI();
            }
        }

    }


    @Override
    protected void initPrimaryFragment() {
        // Always selects index 0, the only primary fragment this screen defines.
        switchPrimaryFragment(SEARCH_GROUP_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        return SearchFragmentGroup.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // Without the extra, as with buildIntent(Context), the group starts on tab 0.
        return SearchFragmentGroup.buildBundle(getIntent().getIntExtra(INTENT_EXTER_DEFAULT_TAB, 0));
    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        // The single case and the fallback both return fl_stub, so every position maps to the same
        // container.
        switch (position) {
            case SEARCH_GROUP_FRAGMENT_INDEX:
                return R.id.fl_stub;
        }
        return R.id.fl_stub;
    }

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        return intent;
    }

    public static Intent buildIntent(Context context, int defalt_position) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(INTENT_EXTER_DEFAULT_TAB, defalt_position);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }
        // Home finishes the screen but still falls through to super, so the return value comes
        // from the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Only the search box registers this listener; its case has no break but is the last
            // one.
            case R.id.actv_autotext:
                startActivity(SearchInputActivity.buildIntent(this));
        }
    }
}
