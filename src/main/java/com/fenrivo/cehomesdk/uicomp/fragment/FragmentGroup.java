/*
 * Hosts child fragments in two slots, primary and secondary, showing one fragment per slot and
 * keeping switched-out ones detached in the child manager for later reuse. Each fragment is tagged
 * with its class name; a switch uses that tag to find an earlier instance, and onActivityCreated
 * uses the tags stored by onSaveInstanceState to re-link the current fragments after recreation.
 * Subclasses map an integer id to a class, arguments and container id. mFragmentManager is set
 * only in onViewCreated, so switching must wait until the view exists.
 */
package com.fenrivo.cehomesdk.uicomp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

public abstract class FragmentGroup extends Fragment {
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before super so that onActivityCreated, which the lifecycle calls after
        // onViewCreated, can use it when restoring.
        mFragmentManager = getChildFragmentManager();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Gets the target id and the id shown before it (INVALID_FRAGMENT_ID on the first switch) so
     * an override can build the transaction per pair; the base ignores both.
     */
    protected FragmentTransaction beginPrimaryFragmentTransaction(int newFragmentId, int oldFragmentId) {
        return mFragmentManager.beginTransaction();
    }

    public void switchPrimaryFragment(int newFragmentId) {
        // Must not return null: its name is read at once to form the tag, with no early return as
        // the secondary slot has.
        Class<? extends Fragment> fragmentClass = getPrimaryFragmentClass(newFragmentId);

        mCurrentPrimaryFragmentTag = fragmentClass.getName();
        Fragment fragment = mFragmentManager.findFragmentByTag(mCurrentPrimaryFragmentTag);
        FragmentTransaction transaction = beginPrimaryFragmentTransaction(newFragmentId, mCurrentPrimaryFragmentId);
        setPrimaryFragmentAnim(transaction);

        mCurrentPrimaryFragmentId = newFragmentId;
        // Detaching instead of removing keeps the outgoing fragment in the manager under its tag,
        // so switching back reattaches that same instance.
        if (mCurrentPrimaryFragment != null) {
            transaction.detach(mCurrentPrimaryFragment);
        }

        Bundle arguments = getPrimaryFragmentArguments(newFragmentId);
        if (fragment == null) {
            fragment = Fragment.instantiate(getActivity(), fragmentClass.getName());
            fragment.setArguments(arguments);

            // Only the first switch to a class creates it; ids that map to the same class share
            // its tag and so share one instance.
            transaction.replace(getPrimaryFragmentStubId(newFragmentId), fragment, mCurrentPrimaryFragmentTag);
        } else {
            // A reused fragment keeps its own bundle: new arguments overwrite equal keys, and are
            // not applied if the fragment has no bundle.
            Bundle originalArguments = fragment.getArguments();
            if (originalArguments != null) {
                originalArguments.putAll(arguments);
            }
            transaction.attach(fragment);
        }

        mCurrentPrimaryFragment = fragment;
        // The commit is queued rather than run at once, and is allowed after state is saved, where
        // the change may not survive recreation.
        transaction.commitAllowingStateLoss();
    }

    protected FragmentTransaction beginSecondaryFragmentTransaction(int newFragmentId, int oldFragmentId) {
        return mFragmentManager.beginTransaction();
    }

    public void switchSecondaryFragment(int newFragmentId) {
        Class<? extends Fragment> fragmentClass = getSecondaryFragmentClass(newFragmentId);
        // With the default class hook returning null, this slot does nothing and its id and tag
        // stay unchanged.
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
            fragment = Fragment.instantiate(getActivity(), fragmentClass.getName());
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
    public void onSaveInstanceState(Bundle outState) {
        // Only tags are saved, so after recreation both current ids are back at
        // INVALID_FRAGMENT_ID.
        outState.putString(SAVE_INSTANCE_STATE_PRIMARY_FRAGMENT_TAG, mCurrentPrimaryFragmentTag);
        outState.putString(SAVE_INSTANCE_STATE_SECONDARY_FRAGMENT_TAG, mCurrentSecondaryFragmentTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The manager restores the fragments themselves; this only re-links the fields by tag, and
        // an empty tag leaves a field as it was.
        if (savedInstanceState != null) {
            String primaryTag = savedInstanceState.getString(SAVE_INSTANCE_STATE_PRIMARY_FRAGMENT_TAG);
            if (!TextUtils.isEmpty(primaryTag)) {
                mCurrentPrimaryFragmentTag = primaryTag;
                mCurrentPrimaryFragment = mFragmentManager.findFragmentByTag(mCurrentPrimaryFragmentTag);
            }

            String secondaryTag = savedInstanceState.getString(SAVE_INSTANCE_STATE_SECONDARY_FRAGMENT_TAG);
            if (!TextUtils.isEmpty(secondaryTag)) {
                mCurrentSecondaryFragmentTag = secondaryTag;
                mCurrentSecondaryFragment = mFragmentManager.findFragmentByTag(mCurrentSecondaryFragmentTag);
            }
        }

        // The init hooks run only when no fragment was recovered for a slot, so a restored screen
        // is not rebuilt over itself.
        if (mCurrentPrimaryFragment == null) {
            initPrimaryFragment();
        }

        if (mCurrentSecondaryFragment == null) {
            initSecondaryFragment();
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Current fragments are removed and the fields cleared, so if onActivityCreated runs again
        // without a matching tag the init hooks fill the slots anew.
        if (mCurrentPrimaryFragment != null && mCurrentPrimaryFragment.isAdded()) {
            mFragmentManager.beginTransaction().remove(mCurrentPrimaryFragment).commitAllowingStateLoss();
        }
        mCurrentPrimaryFragment = null;

        if (mCurrentSecondaryFragment != null && mCurrentSecondaryFragment.isAdded()) {
            mFragmentManager.beginTransaction().remove(mCurrentSecondaryFragment).commitAllowingStateLoss();
        }
        mCurrentSecondaryFragment = null;

        super.onDestroyView();
    }

    protected abstract void initPrimaryFragment();

    protected void initSecondaryFragment() {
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
     * Called before the detach and add are queued, so animations set here apply to both the
     * leaving and the entering primary fragment.
     */
    protected void setPrimaryFragmentAnim(FragmentTransaction transaction) {
    }
}
