/*
 * Rong IM conversation adapter that drops conversations belonging to the other app mode before
 * handing the list to the base adapter, then reports each delivery to an optional
 * DataLoadedListener. Which prefixes are dropped follows TbbIMConfigure.getIsPrivate at the moment
 * the data arrives.
 */
package com.fenrivo.zalnevo.moduleadapter.views;

import android.text.TextUtils;

import io.rong.imkit.conversationlist.ConversationListAdapter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;

import java.util.ArrayList;
import java.util.List;

public class FenrivoConversationListAdapter extends ConversationListAdapter {
    String type;
    private DataLoadedListener listener;


    public FenrivoConversationListAdapter(String type) {
        this.type = type;
    }

    public void setListener(DataLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataCollection(List<BaseUiConversation> data) {
        // A null list becomes an empty one, so the base adapter and the listener still run.
        if (data == null) {
            data = new ArrayList<BaseUiConversation>();

        }

        // Hide conversations whose target id prefix belongs to the other app mode
        if (!TextUtils.isEmpty(type)) {
            // Private mode drops ESJ_M- targets; the other mode drops ESJ_C- and ESJ_B- targets.
            // Entries are removed from the given list itself.
            if (TbbIMConfigure.getIsPrivate()) {
                // Walks backwards so each removal shifts only entries already checked; for
                // example, in a list of three, removing index 2 leaves indexes 0 and 1 in place.
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (data.get(i).mCore.getTargetId().startsWith("ESJ_M-")) {
                        data.remove(i);
                    }
                }
            } else {
                for (int i = data.size() - 1; i >= 0; i--) {
                    BaseUiConversation conversation = data.get(i);
                    if (conversation.mCore.getTargetId().startsWith("ESJ_C-") || conversation.mCore.getTargetId().startsWith("ESJ_B-")) {
                        data.remove(i);
                    }
                }
            }
        }
        super.setDataCollection(data);
        notifyDataSetChanged();
        // The listener is told after the list is set, whether or not anything was filtered.
        if (listener != null) {
            listener.onDataLoaded();
        }
    }


    public interface DataLoadedListener {
        void onDataLoaded();
    }
}
