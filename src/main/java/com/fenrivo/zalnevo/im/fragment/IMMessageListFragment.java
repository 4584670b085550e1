/*
 * Extends the conversation list by adding a header at its top that holds a vertical RecyclerView
 * of message groups, built over messageGroupEntityList. When the fragment sits in
 * TbbConversationListActivity, no header is added, and mRecyclerView and messageGroupAdapter stay
 * null. After the view is created, setup runs in the order initView, registerListener,
 * remoteMessageList. A pull refresh runs the base refresh before remoteMessageList.
 */
package com.fenrivo.zalnevo.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.activity.TbbConversationListActivity;
import com.fenrivo.zalnevo.im.adapter.MessageGroupAdapter;
import com.fenrivo.zalnevo.im.entity.MessageGroupEntity;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.widget.refresh.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IMMessageListFragment extends ConversationListFragment{

    private static final String TAG = "IMMessageListFragment";

    private RecyclerView mRecyclerView;

    private MessageGroupAdapter messageGroupAdapter;

    private List<MessageGroupEntity> messageGroupEntityList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        registerListener();
        remoteMessageList();
    }

    private void registerListener() {

    }

    private void initView(View view, Bundle savedInstanceState) {
        if (getActivity() instanceof TbbConversationListActivity) {
            return;
        }

        // Inflated without a parent. The RecyclerView is looked up inside this header view, not in
        // the fragment's own view.
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_im_message_header_view, null, false);
        addHeaderView(view1);
        mRecyclerView = view1.findViewById(R.id.im_message_header_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        messageGroupAdapter = new MessageGroupAdapter(getContext(), messageGroupEntityList);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(messageGroupAdapter);
    }

    @Override
    protected void onConversationListRefresh(RefreshLayout refreshLayout) {
        super.onConversationListRefresh(refreshLayout);
        remoteMessageList();
    }


    private void remoteMessageList() {

    }


}
