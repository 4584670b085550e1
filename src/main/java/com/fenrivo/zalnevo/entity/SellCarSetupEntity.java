/*
 * Builds display items, each an icon resource id with a title and a description, from three
 * parallel resource arrays. The two static factories differ only in which arrays they read: one
 * set for the self-service sell flow and one for the help flow. Each walks the title array by
 * index and takes the icon and the description at the same index. The three arrays must therefore
 * list entries in the same order, and the icon and description arrays must be at least as long as
 * the titles.
 */
package com.fenrivo.zalnevo.entity;

import android.content.Context;
import android.content.res.TypedArray;

import com.fenrivo.zalnevo.searchlist.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SellCarSetupEntity implements Serializable {

    private static final long serialVersionUID = -3594800455558116945L;
    private int    icon;
    private String title;
    private String desc;

    public int getIcon() {
        return this.icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static List<SellCarSetupEntity> getSellCarSetupWithSelf(Context context) {// 卖车自助
        String[] titles = context.getResources().getStringArray(R.array.sell_car_self_titles);
        String[] descs = context.getResources().getStringArray(R.array.sell_car_self_desc);
        TypedArray iconRes = context.getResources().obtainTypedArray(R.array.sell_car_self_icons);
        List<SellCarSetupEntity> mList = new ArrayList<SellCarSetupEntity>();
        // The title count alone sets the item count: 4 titles give 4 items even if the other
        // arrays are longer.
        for (int i = 0; i < titles.length; i++) {
            SellCarSetupEntity item = new SellCarSetupEntity();
            // getResourceId returns the default -1 when the entry at i is not a resource
            // reference, so an item can end up with -1 as its icon.
            item.setIcon(iconRes.getResourceId(i, -1));
            item.setTitle(titles[i]);
            // A description array shorter than the titles makes descs[i] throw
            // ArrayIndexOutOfBoundsException.
            item.setDesc(descs[i]);
            mList.add(item);
        }
        return mList;
    }

    public static List<SellCarSetupEntity> getSellCarSetupWithHelp(Context context) {// 卖车求助
        String[] titles = context.getResources().getStringArray(R.array.sell_car_help_titles);
        String[] descs = context.getResources().getStringArray(R.array.sell_car_help_desc);
        TypedArray iconRes = context.getResources().obtainTypedArray(R.array.sell_car_help_icons);
        List<SellCarSetupEntity> mList = new ArrayList<SellCarSetupEntity>();
        // Same index-aligned walk as getSellCarSetupWithSelf, over the help arrays.
        for (int i = 0; i < titles.length; i++) {
            SellCarSetupEntity item = new SellCarSetupEntity();
            item.setIcon(iconRes.getResourceId(i, -1));
            item.setTitle(titles[i]);
            item.setDesc(descs[i]);
            mList.add(item);
        }
        return mList;
    }

}
