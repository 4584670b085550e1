// Stand-in for RongCloud IMKit's conversation screen: title bar and the conversation fragment of the route's target.
package io.rong.imkit.conversation;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import io.rong.imkit.R;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.TitleBar;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongConversationActivity extends FragmentActivity {
    protected String mTargetId;
    protected Conversation.ConversationType mConversationType;
    protected TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_conversation_activity);
        if (TextUtils.isEmpty(mTargetId)) {
            mTargetId = getIntent().getStringExtra(RouteUtils.TARGET_ID);
        }
        mConversationType = Conversation.ConversationType.fromName(getIntent().getStringExtra(RouteUtils.CONVERSATION_TYPE));
        mTitleBar = findViewById(R.id.rc_title_bar);
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
        mTitleBar.setTitle(user != null && user.getName() != null ? user.getName() : mTargetId);
        mTitleBar.getLeftView().setOnClickListener(v -> finish());
        mTitleBar.getRightView().setOnClickListener(v -> onSettingClick());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rc_fragment_container, ConversationFragment.newInstance(mConversationType, mTargetId))
                    .commitNow();
        }
    }

    /** The title bar's right-hand action. */
    public void onSettingClick() {
    }

    /** Asks to show the other side's profile. */
    public void onPersonasClick() {
    }
}
