/*
 * Hosts UserExperienceFragment, handing it the message string given to buildIntent, with a save
 * item in the toolbar menu. The toolbar home button and the back key both hide the keyboard and
 * call the fragment's retryDialog; neither path finishes the activity itself. Save hides the
 * keyboard and then calls the fragment's callBackIntent. Each of these paths acts only while
 * UserExperienceFragment is the current fragment.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BaseFragmentGroupActivityWithTitlebar;
import com.fenrivo.zalnevo.fragment.UserExperienceFragment;

public class UserExperienceActivity extends BaseFragmentGroupActivityWithTitlebar {
    private static final int USER_EXPERIENCE_FRAGMENT_INDEX = 0;
    public static final String INTENT_EXTER_EXPERIENCE = "Experience";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stub);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(USER_EXPERIENCE_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        return UserExperienceFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // A missing extra passes null to buildBundle.
        return UserExperienceFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_EXPERIENCE));
    }

    @Override
    protected int getPrimaryFragmentStubId(int position) {
        return R.id.fl_stub;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is shared with another screen; action_save is the item handled below.
        getMenuInflater().inflate(R.menu.menu_change_nick_name, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // For any other current fragment, every menu item goes straight to super.
        if(mCurrentPrimaryFragment instanceof UserExperienceFragment){
            UserExperienceFragment userExperienceFragment = (UserExperienceFragment)mCurrentPrimaryFragment;
            switch (itemId){
                case android.R.id.home:
                    hintKbOne();
                    userExperienceFragment.retryDialog();
                    // Returning true here keeps the base class from also handling home, for
                    // example by finishing.
                    return true;
                case R.id.action_save:
                    hintKbOne();
                    userExperienceFragment.callBackIntent();
                    // break rather than return, so after callBackIntent the save item also reaches
                    // super.onOptionsItemSelected.
                    break;
                default:
                    break;
            }
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);

    }
    @Override
    public void onBackPressed() {
        // super is never called, so back does nothing when another fragment is current.
        if(mCurrentPrimaryFragment instanceof UserExperienceFragment){
            UserExperienceFragment userExperienceFragment = (UserExperienceFragment)mCurrentPrimaryFragment;
            hintKbOne();
            userExperienceFragment.retryDialog();
        }
    }
    public static Intent buildIntent(Context context,String message){
        Intent intent = new Intent(context,UserExperienceActivity.class);
        intent.putExtra(INTENT_EXTER_EXPERIENCE,message);
        return intent;
    }
    /**
     * toggleSoftInput flips the keyboard's state rather than only hiding it. The isActive check
     * skips the call when the input method manager reports no active view.
     */
    public void hintKbOne() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
