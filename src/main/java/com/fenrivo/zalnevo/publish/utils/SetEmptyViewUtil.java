/*
 * Builds the shared empty-state layout, with an icon, a main text and a smaller text taken from
 * resource ids, and attaches it to a ListView, a FenrivoRecycleView or a plain container. The two
 * list variants install it only when no empty view is set yet, so repeat calls keep the first icon
 * and texts. The LinearLayout variant rebuilds on every call and pairs with removeEmptyView, which
 * only hides the container.
 */
package com.fenrivo.zalnevo.publish.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.searchlist.R;

public class SetEmptyViewUtil {

    public static void setEmptyView(Activity activity, ListView listView, int resourceID, int textID, int textIDsmall) {
        if (listView.getEmptyView() == null){
            ViewGroup parent = (ViewGroup) listView.getParent();
            // Inflated against the list's parent for layout parameters but not attached, because
            // it is added to that parent explicitly below; the parent must be a ViewGroup for the
            // cast to hold.
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_public_empty, parent, false);
            ImageView img = (ImageView) emptyView.findViewById(R.id.empty_icon);
            TextView text = (TextView) emptyView.findViewById(R.id.empty_content);
            TextView textSmall = (TextView) emptyView.findViewById(R.id.empty_small_content);
            img.setImageResource(resourceID);
            text.setText(textID);
            textSmall.setText(textIDsmall);
            parent.addView(emptyView);
            listView.setEmptyView(emptyView);
        }
    }

    public static void setEmptyViewByRecycleView(Activity activity, FenrivoRecycleView recycleView, LinearLayout viewRoot, int resourceID, int textID, int textIDsmall){
        if (recycleView.getEmptyView() == null){
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_public_empty, null);
            ImageView img = (ImageView) emptyView.findViewById(R.id.empty_icon);
            TextView text = (TextView) emptyView.findViewById(R.id.empty_content);
            TextView textSmall = (TextView) emptyView.findViewById(R.id.empty_small_content);
            img.setImageResource(resourceID);
            text.setText(textID);
            textSmall.setText(textIDsmall);
            viewRoot.removeAllViews();
            viewRoot.addView(emptyView);
            // The container, not the inflated layout, becomes the empty view, and its old children
            // are cleared first so only one empty layout sits inside.
            recycleView.setEmptyView(viewRoot);
        }
    }

    public static void setEmptyView(Activity activity, LinearLayout emptyView, int resourceID, int textID, int textIDsmall) {
        View emptyViewInf = LayoutInflater.from(activity).inflate(R.layout.view_public_empty, null);
        ImageView img = (ImageView) emptyViewInf.findViewById(R.id.empty_icon);
        TextView text = (TextView) emptyViewInf.findViewById(R.id.empty_content);
        TextView textSmall = (TextView) emptyViewInf.findViewById(R.id.empty_small_content);
        img.setImageResource(resourceID);
        text.setText(textID);
        textSmall.setText(textIDsmall);
        emptyView.removeAllViews();
        emptyView.addView(emptyViewInf);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the container without removing its children; a later setEmptyView clears and refills
     * it anyway.
     */
    public static void removeEmptyView(LinearLayout viewRoot){
        viewRoot.setVisibility(View.GONE);
    }
}
