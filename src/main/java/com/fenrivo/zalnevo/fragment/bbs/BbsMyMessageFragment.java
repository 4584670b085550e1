/*
 * Shows the forum "my messages" screen with two tappable entries, one for replies and one for
 * likes. onCreateView inflates the layout, and bindViews sets this fragment as the click listener
 * on both text views. onClick logs an analytics event, then opens either the login screen or the
 * matching list, depending on the global login state. onResume and onPause bracket the page for
 * analytics timing.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsReplyListActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsZanListActivity;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.umeng.analytics.MobclickAgent;

public class BbsMyMessageFragment extends Fragment implements View.OnClickListener{

    private TextView replyText;
    private TextView likeText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bbs_fragment_my_message,null);
        bindViews(view);
        return view;
    }
    private void bindViews(View parent){
        replyText = (TextView) parent.findViewById(R.id.tv_reply);
        likeText = (TextView) parent.findViewById(R.id.tv_like);
        replyText.setOnClickListener(this);
        likeText.setOnClickListener(this);
    }

    /**
     * Returns an empty Bundle, and the fragment reads no arguments from it.
     */
    public static Bundle newArguments(){
        return new Bundle();
    }

    @Override
    public void onClick(View v) {
        // Both branches log their event before the login check, so a tap is counted even when the
        // user is sent to log in instead of to the list.
        switch (v.getId()){
            case R.id.tv_reply:
                MobclickAgent.onEvent(getActivity(), "BbsMyMsgReplyBtn");
                if (!ZalneVoGlobal.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.buildIntent(getActivity()));
                } else {
                    startActivity(BbsReplyListActivity.buildIntent(getActivity()));
                }
                break;
            case R.id.tv_like:
                MobclickAgent.onEvent(getActivity(), "BbsMyMsgZanBtn");
                if (!ZalneVoGlobal.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.buildIntent(getActivity()));
                } else {
                    startActivity(BbsZanListActivity.buildIntent(getActivity()));
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause under the same simple class name, so each period the
        // fragment is in front is recorded as one page view.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
