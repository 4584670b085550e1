// Stand-in for RongCloud IMKit's conversation list screen: the conversation list fragment under the route's title.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.rong.imkit.R;
import io.rong.imkit.utils.RouteUtils;

public class RongConversationListActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.rc_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rc_fragment_container, new ConversationListFragment()).commitNow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(getIntent().getStringExtra(RouteUtils.TITLE));
    }
}
