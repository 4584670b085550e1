/*
 * Hosts two swappable child fragments, a primary and a secondary, in the child fragment manager;
 * subclasses map a numeric id to the class, container id and arguments of each. A switch detaches
 * the current child, then reattaches an instance found by its class-name tag or creates one and
 * replaces it into the container. The current tags are saved with the instance state and used in
 * onActivityCreated to find the current children again, and the init hooks run only when none is
 * found. onViewCreated must run before any switch, since it sets the manager.
 */
package fenrivo.sdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentGroup extends FragmentWithStatus {

    /**
     * Starting id for both slots, handed to the begin-transaction hooks as the previous id on the
     * first switch.
     */
    protected static final int INVALID_FRAGMENT_ID = -1;
    private int mCurrentPrimaryFragmentId = INVALID_FRAGMENT_ID;
    private int mCurrentSecondaryFragmentId = INVALID_FRAGMENT_ID;

    /**
     * 当前显示的Fragment
     */
    protected Fragment mCurrentPrimaryFragment;
    protected Fragment mCurrentSecondaryFragment;
    /**
     * Fragment Manager
     */
    protected FragmentManager mFragmentManager;

    private static final String SAVE_INSTANCE_STATE_PRIMARY_FRAGMENT_TAG = "primary_fragment_tag";
    private static final String SAVE_INSTANCE_STATE_SECONDARY_FRAGMENT_TAG = "secondary_fragment_tag";

    private String mCurrentPrimaryFragmentTag;
    private String mCurrentSecondaryFragmentTag;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // switchPrimaryFragment, switchSecondaryFragment, onActivityCreated and onDestroyView all
        // read this field.
        mFragmentManager = getChildFragmentManager();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Subclass hook; the default ignores both the new and the previous id and returns a plain
     * transaction.
     */
    protected FragmentTransaction beginPrimaryFragmentTransaction(int fragmentId, int prevFragmentId) {
        return mFragmentManager.beginTransaction();
    }

    /**
     * 切换模式Fragment
     *
     */
    public void switchPrimaryFragment(int modeId) {
        Class<? extends Fragment> fragmentClass = getPrimaryFragmentClass(modeId);
        // The class name is the tag, so mode ids that map to the same class share one instance.
        mCurrentPrimaryFragmentTag = fragmentClass.getName();
        Fragment fragment = mFragmentManager.findFragmentByTag(mCurrentPrimaryFragmentTag);
        FragmentTransaction transaction = beginPrimaryFragmentTransaction(modeId,
                mCurrentPrimaryFragmentId);
        // Animations apply only to operations added after them, so they are set before the detach,
        // attach or replace below.
        setPrimaryFragmentAnim(transaction);
        mCurrentPrimaryFragmentId = modeId;
        // 如果当前有Fragment，detach
        if (mCurrentPrimaryFragment != null) {
            // Detach keeps the instance in the manager under its tag, so a later switch back to
            // that class can find and reattach it.
            transaction.detach(mCurrentPrimaryFragment);
        }
        Bundle args = getPrimaryFragmentArguments(modeId);
        if (fragment == null) {
            // Reached when no fragment carries this tag, for example on the first switch to this
            // class.
            fragment = Fragment.instantiate(getActivity(), fragmentClass.getName());
            fragment.setArguments(args);

            transaction.replace(getPrimaryFragmentStubId(modeId), fragment, mCurrentPrimaryFragmentTag);
        } else {
            // New arguments are merged into the existing bundle: keys missing from args keep their
            // old values, and if the fragment has no bundle, the new args are not applied.
            Bundle oldArgs = fragment.getArguments();
            if (oldArgs != null) {
                oldArgs.putAll(args);
            }
            transaction.attach(fragment);
        }
        mCurrentPrimaryFragment = fragment;
        // Lets a switch run after the state is saved without throwing, at the cost that such a
        // change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取模式Fragment arguments
     *
     * @param modeId 模式ID
     * @return Bundle
     */
    protected abstract Bundle getPrimaryFragmentArguments(int modeId);

    /**
     * 获取模式Fragment显示的根容器ID
     *
     * @param modeId 模式ID
     * @return Id
     */
    protected abstract int getPrimaryFragmentStubId(int modeId);

    /**
     * 获取模式Fragment
     *
     * @param modeId 模式ID
     * @return Class extends Fragment
     */
    protected abstract Class<? extends Fragment> getPrimaryFragmentClass(int modeId);

    protected FragmentTransaction beginSecondaryFragmentTransaction(int fragmentId, int prevFragmentId) {
        return mFragmentManager.beginTransaction();
    }

    /**
     * 切换副Fragment
     *
     */
    public void switchSecondaryFragment(int poolId) {
        Class<? extends Fragment> fragmentClass = getSecondaryFragmentClass(poolId);
        // The default getSecondaryFragmentClass returns null, which makes this method do nothing,
        // so subclasses without a secondary child can ignore it.
        if (fragmentClass == null) {
            return;
        }
        mCurrentSecondaryFragmentTag = fragmentClass.getName();
        Fragment fragment = mFragmentManager.findFragmentByTag(mCurrentSecondaryFragmentTag);
        FragmentTransaction transaction = beginSecondaryFragmentTransaction(poolId, mCurrentSecondaryFragmentId);
        mCurrentSecondaryFragmentId = poolId;
        // 如果当前有Fragment，detach
        if (mCurrentSecondaryFragment != null) {
            transaction.detach(mCurrentSecondaryFragment);
        }
        Bundle args = getSecondaryFragmentArguments(poolId);
        if (fragment == null) {
            fragment = Fragment.instantiate(getActivity(), fragmentClass.getName());
            fragment.setArguments(args);

            // replace needs a real container id, and the default stub id is 0, so a subclass that
            // returns a class must also override getSecondaryFragmentStubId.
            transaction.replace(getSecondaryFragmentStubId(poolId), fragment, mCurrentSecondaryFragmentTag);
        } else {
            Bundle oldArgs = fragment.getArguments();
            if (oldArgs != null) {
                oldArgs.putAll(args);
            }
            transaction.attach(fragment);
        }
        mCurrentSecondaryFragment = fragment;
        transaction.commitAllowingStateLoss();
    }

    protected int getSecondaryFragmentStubId(int modeId) {
        return 0;
    }

    protected Bundle getSecondaryFragmentArguments(int poolId) {
        return null;
    }

    protected Class<? extends Fragment> getSecondaryFragmentClass(int poolId) {
        return null;
    }

    protected void setPrimaryFragmentAnim(FragmentTransaction ft) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only tags are saved; after recreation both ids start again at INVALID_FRAGMENT_ID.
        outState.putString(SAVE_INSTANCE_STATE_PRIMARY_FRAGMENT_TAG, mCurrentPrimaryFragmentTag);
        outState.putString(SAVE_INSTANCE_STATE_SECONDARY_FRAGMENT_TAG, mCurrentSecondaryFragmentTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The child manager restores its own fragments; this step only reconnects the saved tags
        // to those instances, so later switches detach them.
        if (savedInstanceState != null) {
            String fragmentTag = savedInstanceState.getString(SAVE_INSTANCE_STATE_PRIMARY_FRAGMENT_TAG);
            if (!TextUtils.isEmpty(fragmentTag)) {
                mCurrentPrimaryFragmentTag = fragmentTag;
                mCurrentPrimaryFragment = mFragmentManager.findFragmentByTag(fragmentTag);
            }

            fragmentTag = savedInstanceState.getString(SAVE_INSTANCE_STATE_SECONDARY_FRAGMENT_TAG);
            if (!TextUtils.isEmpty(fragmentTag)) {
                mCurrentSecondaryFragmentTag = fragmentTag;
                mCurrentSecondaryFragment = mFragmentManager.findFragmentByTag(fragmentTag);
            }
        }
        // 如果没有现存的Fragment，初始化
        if (mCurrentPrimaryFragment == null) {
            initPrimaryFragment();
        }
        if (mCurrentSecondaryFragment == null) {
            initSecondaryFragment();
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 没有现存的副Fragment时调用，用于初始化副Fragment
     */
    protected void initSecondaryFragment() {
    }

    /**
     * 没有现存的模式Fragment时调用，用于初始化模式Fragment
     */
    protected abstract void initPrimaryFragment();

    @Override
    public void onDestroyView() {
        // 清空模式Fragment
        if (mCurrentPrimaryFragment != null && mCurrentPrimaryFragment.isAdded()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(mCurrentPrimaryFragment);
            ft.commitAllowingStateLoss();
        }
        mCurrentPrimaryFragment = null;
        // 清空副Fragment
        if (mCurrentSecondaryFragment != null && mCurrentSecondaryFragment.isAdded()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(mCurrentSecondaryFragment);
            ft.commitAllowingStateLoss();
        }
        mCurrentSecondaryFragment = null;
        super.onDestroyView();
    }

}
