package fenrivo.sdk.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A fragment that knows whether its view has been built ({@link #isInited}) and whether it is
 * currently shown to the user ({@link #isVisible}).
 */
public class FragmentWithStatus extends Fragment {

    /**
     * True once the view has been created; subclasses skip view work in onResume until then.
     */
    protected boolean isInited = false;

    /**
     * True while the fragment is resumed, not hidden and (inside a pager) the visible page.
     */
    protected boolean isVisible = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInited = true;
    }

    @Override
    public void onResume() {
        isVisible = getUserVisibleHint() && !isHidden();
        super.onResume();
    }

    @Override
    public void onPause() {
        isVisible = false;
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser && isResumed() && !isHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden && isResumed() && getUserVisibleHint();
    }

    @Override
    public void onDestroyView() {
        isInited = false;
        super.onDestroyView();
    }
}
