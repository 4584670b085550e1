/*
 * Shows the conversation list as the only page of a ViewPager, holding one FenrivoConversationList
 * fragment. onCreate sets the TbbIMConfigure private flag from the intent before inflating the
 * layout and creating the fragment.
 */
package com.fenrivo.zalnevo.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.adapter.TbbConversationListAdapter;
import com.fenrivo.zalnevo.moduleadapter.views.FenrivoConversationList;
import com.fenrivo.zalnevo.moduleadapter.views.TbbIMConfigure;

import java.util.ArrayList;
import java.util.List;

/*
 * 会话列表页面
 */
public class TbbConversationListActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TbbConversationListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        // TextUtils.equals accepts null, so a missing "type" extra gives false; only "bbs" gives
        // true.
        TbbIMConfigure.setIsPrivate(TextUtils.equals(type, "bbs"));

        setContentView(R.layout.activity_conversation_list);
        //隐藏操作按钮
        findViewById(R.id.tv_action).setVisibility(View.GONE);
        viewPager = findViewById(R.id.viewPager);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(FenrivoConversationList.newInstance());
        // One fragment means the pager has exactly one page.
        adapter = new TbbConversationListAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);

    }

    /**
     * Puts no "type" extra, so the private flag is set to false.
     */
    public static Intent buildIntent(Context ctx){
        return new Intent(ctx, TbbConversationListActivity.class);
    }

    /**
     * Passing "bbs" as the type sets the private flag to true.
     */
    public static Intent buildIntent(Context ctx, String type){
        final Intent intent = new Intent(ctx, TbbConversationListActivity.class);
        intent.putExtra("type", type);
        return intent;
    }
}
