/*
 * Runs an activity that shows one fragment per slot, primary and secondary, with each fragment
 * tagged by its class name so a switch can reattach a detached earlier instance or create and
 * place a new one. Tags saved in onSaveInstanceState let onPostCreate re-link the current
 * fragments after recreation before falling back to the init hooks. onCreate also sets a window
 * flag and a status-bar mode, and getResources caches one Resources object with a reset
 * configuration.
 */
package fenrivo.sdk.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import fenrivo.sdk.utils.FlymeUtils;
import fenrivo.sdk.utils.MIUIUtils;

public abstract class FragmentGroupActivity extends AppCompatActivity {
    protected static final int INVALID_FRAGMENT_ID = -1;

    private static final String SAVE_INSTANCE_STATE_PRIMARY_FRAGMENT_TAG = "primary_fragment_tag";
    private static final String SAVE_INSTANCE_STATE_SECONDARY_FRAGMENT_TAG = "secondary_fragment_tag";

    protected FragmentManager mFragmentManager;
    protected Fragment mCurrentPrimaryFragment;
    protected Fragment mCurrentSecondaryFragment;

    private String mCurrentPrimaryFragmentTag;
    private String mCurrentSecondaryFragmentTag;
    private int mCurrentPrimaryFragmentId = INVALID_FRAGMENT_ID;
    private int mCurrentSecondaryFragmentId = INVALID_FRAGMENT_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate; onPostCreate and both switch methods read this field.
        mFragmentManager = getSupportFragmentManager();
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) { //如果系统版本在3.0之上
            // Passing the flag as both value and mask turns on only that bit and leaves the other
            // window flags unchanged.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // The second helper is tried only when the first check fails, so at most one status-bar
        // call is made.
        if (MIUIUtils.isMIUI()){
            MIUIUtils.setMiuiStatusBarDarkMode(this,true);
        }
        else if(FlymeUtils.isFlyme()){
            FlymeUtils.setMeizuStatusBarDarkIcon(this,true);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Each saved tag replaces the field even when null or empty; only a non-empty tag
            // leads to the lookup of the current fragment.
            mCurrentPrimaryFragmentTag = savedInstanceState.getString(SAVE_INSTANCE_STATE_PRIMARY_FRAGMENT_TAG);
            if (!TextUtils.isEmpty(mCurrentPrimaryFragmentTag)) {
                mCurrentPrimaryFragment = mFragmentManager.findFragmentByTag(mCurrentPrimaryFragmentTag);
            }

            mCurrentSecondaryFragmentTag = savedInstanceState.getString(SAVE_INSTANCE_STATE_SECONDARY_FRAGMENT_TAG);
            if (!TextUtils.isEmpty(mCurrentSecondaryFragmentTag)) {
                mCurrentSecondaryFragment = mFragmentManager.findFragmentByTag(mCurrentSecondaryFragmentTag);
            }
        }

        // onPostCreate runs after onStart, so an init hook sees a started activity, and it is
        // skipped for any slot whose tagged fragment was found.
        if (mCurrentPrimaryFragment == null) {
            initPrimaryFragment();
        }

        if (mCurrentSecondaryFragment == null) {
            initSecondaryFragment();
        }

        super.onPostCreate(savedInstanceState);
    }

    protected FragmentTransaction beginPrimaryFragmentTransaction(int newFragmentId, int oldFragmentId) {
        return mFragmentManager.beginTransaction();
    }

    public void switchPrimaryFragment(int newFragmentId) {
        // Reuses an existing instance of the target class if the manager still holds one.
        switchPrimaryFragment(newFragmentId, true);
    }

    public void switchPrimaryFragment(int newFragmentId, boolean usePreviousInstance) {
        Class<? extends Fragment> fragmentClass = getPrimaryFragmentClass(newFragmentId);

        // getPrimaryFragmentClass must return non-null for every id passed here, since its name
        // forms the tag right away.
        mCurrentPrimaryFragmentTag = fragmentClass.getName();
        Fragment fragment = mFragmentManager.findFragmentByTag(mCurrentPrimaryFragmentTag);
        FragmentTransaction transaction = beginPrimaryFragmentTransaction(newFragmentId, mCurrentPrimaryFragmentId);
        setPrimaryFragmentAnim(transaction);

        mCurrentPrimaryFragmentId = newFragmentId;
        // Detaching keeps the outgoing fragment under its tag so a later call can find it;
        // switching to the class already shown detaches and reattaches the same instance in one
        // transaction.
        if (mCurrentPrimaryFragment != null) {
            transaction.detach(mCurrentPrimaryFragment);
        }

        Bundle arguments = getPrimaryFragmentArguments(newFragmentId);
        // With reuse off, any instance under the tag is removed in this same transaction and a
        // fresh one is built from the class name with only the new arguments.
        if (!usePreviousInstance) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
            fragment = null;
        }
        if (fragment == null) {
            fragment = Fragment.instantiate(this, fragmentClass.getName());
            fragment.setArguments(arguments);

            // Ids that map to one class share its tag, and so share one instance when reuse is on.
            transaction.replace(getPrimaryFragmentStubId(newFragmentId), fragment, mCurrentPrimaryFragmentTag);
        } else {
            // Equal keys are overwritten; if the fragment has no bundle, the new arguments are not
            // applied.
            Bundle originalArguments = fragment.getArguments();
            if (originalArguments != null) {
                originalArguments.putAll(arguments);
            }
            transaction.attach(fragment);
        }

        mCurrentPrimaryFragment = fragment;
        // The commit is queued, not run at once, and is allowed after onSaveInstanceState, where
        // the change may be lost on recreation.
        transaction.commitAllowingStateLoss();
    }

    protected FragmentTransaction beginSecondaryFragmentTransaction(int newFragmentId, int oldFragmentId) {
        return mFragmentManager.beginTransaction();
    }

    public void switchSecondaryFragment(int newFragmentId) {
        Class<? extends Fragment> fragmentClass = getSecondaryFragmentClass(newFragmentId);
        // The default secondary class is null, so this slot does nothing until a subclass supplies
        // one; there is no reuse flag here, and a found instance is reattached.
        if (fragmentClass == null) {
            return;
        }

        mCurrentSecondaryFragmentTag = fragmentClass.getName();
        Fragment fragment = mFragmentManager.findFragmentByTag(mCurrentSecondaryFragmentTag);
        FragmentTransaction transaction = beginSecondaryFragmentTransaction(newFragmentId, mCurrentSecondaryFragmentId);

        mCurrentSecondaryFragmentId = newFragmentId;
        if (mCurrentSecondaryFragment != null) {
            transaction.detach(mCurrentSecondaryFragment);
        }

        Bundle arguments = getSecondaryFragmentArguments(newFragmentId);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, fragmentClass.getName());
            fragment.setArguments(arguments);

            transaction.replace(getSecondaryFragmentStubId(newFragmentId), fragment, mCurrentSecondaryFragmentTag);
        } else {
            Bundle originalArguments = fragment.getArguments();
            if (originalArguments != null) {
                originalArguments.putAll(arguments);
            }
            transaction.attach(fragment);
        }

        mCurrentSecondaryFragment = fragment;
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only tags are saved, so after recreation both getCurrent id getters return
        // INVALID_FRAGMENT_ID until the next switch.
        outState.putString(SAVE_INSTANCE_STATE_PRIMARY_FRAGMENT_TAG, mCurrentPrimaryFragmentTag);
        outState.putString(SAVE_INSTANCE_STATE_SECONDARY_FRAGMENT_TAG, mCurrentSecondaryFragmentTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Each current fragment is removed only if it is still added, and the reference is dropped
        // either way.
        if (mCurrentPrimaryFragment != null && mCurrentPrimaryFragment.isAdded()) {
            mFragmentManager.beginTransaction().remove(mCurrentPrimaryFragment).commitAllowingStateLoss();
        }
        mCurrentPrimaryFragment = null;

        if (mCurrentSecondaryFragment != null && mCurrentSecondaryFragment.isAdded()) {
            mFragmentManager.beginTransaction().remove(mCurrentSecondaryFragment).commitAllowingStateLoss();
        }
        mCurrentSecondaryFragment = null;

        super.onDestroy();
    }

    /**
     * Holds the id from the last primary switch, or INVALID_FRAGMENT_ID if none has happened since
     * creation.
     */
    protected int getCurrentPrimaryFragmentId() {
        return mCurrentPrimaryFragmentId;
    }

    protected int getCurrentSecondaryFragmentId() {
        return mCurrentSecondaryFragmentId;
    }

    protected abstract void initPrimaryFragment();

    protected void initSecondaryFragment() {
    }


    /**
     * 一些修正，包括锁定字体
     **/
    Resources resources = null;
    @Override
    public Resources getResources() {
        if (resources == null)
        {
            resources = super.getResources();
            try {
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return resources;
    }

    protected abstract Class<? extends Fragment> getPrimaryFragmentClass(int newFragmentId);

    protected abstract Bundle getPrimaryFragmentArguments(int newFragmentId);

    protected abstract int getPrimaryFragmentStubId(int newFragmentId);

    protected Class<? extends Fragment> getSecondaryFragmentClass(int newFragmentId) {
        return null;
    }

    protected Bundle getSecondaryFragmentArguments(int newFragmentId) {
        return null;
    }

    protected int getSecondaryFragmentStubId(int newFragmentId) {
        return 0;
    }

    /**
     * Called before the detach and add are queued, so custom animations set here cover both the
     * leaving and the entering primary fragment.
     */
    protected void setPrimaryFragmentAnim(FragmentTransaction transaction) {
    }
}
