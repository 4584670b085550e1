/*
 * Attaches an empty-state view to a ListView or a FenrivoRecycleView, built from view_public_empty
 * with an icon, main text and smaller text taken from the given resource ids. Each method does
 * nothing once the list already has an empty view, so repeat calls don't add duplicates. The
 * ListView form adds the empty view to the list's own parent. The recycle view form puts it into
 * the given LinearLayout and registers that layout as the empty view.
 */
package com.fenrivo.zalnevo.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import com.fenrivo.zalnevo.R;

public class SetEmptyViewUtil {
    public static void setEmptyView(Activity activity,ListView listView,int resIdX,int resIdY, int resIdZ){
        if (listView.getEmptyView() == null){
            // The parent must be a ViewGroup. It is passed to inflate for layout params with
            // attachToRoot false, and the view is then added to it explicitly.
            ViewGroup parent = (ViewGroup) listView.getParent();
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_public_empty, parent, false);
            ImageView icon_hint = (ImageView) emptyView.findViewById(R.id.empty_icon);
            TextView content_hint = (TextView) emptyView.findViewById(R.id.empty_content);
            TextView small_content_hint = (TextView) emptyView.findViewById(R.id.empty_small_content);
            icon_hint.setImageResource(resIdX);
            content_hint.setText(resIdY);
            small_content_hint.setText(resIdZ);
            parent.addView(emptyView);
            listView.setEmptyView(emptyView);
        }
    }

    public static void setEmptyView(Activity activity,FenrivoRecycleView recycleView,LinearLayout linearLayout,int resIdX,int resIdY, int resIdZ){
        if (recycleView.getEmptyView() == null){
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_public_empty, null);
            ImageView icon_hint = (ImageView) emptyView.findViewById(R.id.empty_icon);
            TextView content_hint = (TextView) emptyView.findViewById(R.id.empty_content);
            TextView small_content_hint = (TextView) emptyView.findViewById(R.id.empty_small_content);
            icon_hint.setImageResource(resIdX);
            content_hint.setText(resIdY);
            small_content_hint.setText(resIdZ);
            // Clearing the container first leaves the empty view as its only child.
            linearLayout.removeAllViews();
            linearLayout.addView(emptyView);
            recycleView.setEmptyView(linearLayout);
        }
    }
}
