/*
 * Builds a bottom sheet menu from a BaseAdapter, a list of DialogMenuItem, or plain strings.
 * onCreateView only lays out the title, divider, list and cancel row in a vertical LinearLayout
 * without styling; setUiBeforShow then applies sizes, colours and rounded backgrounds from the
 * fields and attaches the adapter and click handling. An item click goes first to the
 * OnOperItemClickL listener, then to OnMyOperItemClick with the DialogMenuItem at that position.
 */
package com.fenrivo.zalnevo.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;

/**
 * Bottom list dialog with an optional title, a divider, a list and a cancel row. Every setter
 * returns this for chaining. Setters only change fields, and those fields are applied to the views
 * in setUiBeforShow(), so values set after setUiBeforShow() has run do not reach the screen.
 */
public class BottomDialogUtils extends BottomBaseDialog<BottomDialogUtils> {

    private TextView cancelView;
    private ListView listView;
    private BaseAdapter adapter;
    /**
     * Radius, heights and divider height are dp values and the text sizes are sp; dp2px converts
     * the dp values when the UI and rows are built.
     */
    private float cornerRadius = 5;
    private int titleBgColor = Color.parseColor("#ddffffff");
    /**
     * Field initialisers run after the super constructor returns, so these getString calls use the
     * mContext the base dialog holds by then.
     */
    private String title = mContext.getString(R.string.tip);
    private TextView titleView;
    private float titleHeight = 48;
    private int titleTextColor = Color.parseColor("#8F8F8F");
    private float titleTextSize = 17.5f;
    private int listBgColor = Color.parseColor("#f6f7f9");
    private int dividerColor = Color.parseColor("#dcdcdc");
    private float dividerHeight = 0.4f;
    private View divider;
    private int itemBgColor = Color.parseColor("#eeeeee");
    private int itemTextColor = Color.parseColor("#157efb");
    private float itemTextSize = 17.5f;
    private OnMyOperItemClick myItemClickListener;
    private float itemHeight = 48;
    private OnOperItemClickL operItemClickListener;
    private boolean showTitle = true;
    private String cancelText = mContext.getString(R.string.cancel);
    private int cancelTextColor = Color.parseColor("#157efb");
    private float cancelTextSize = 17.5f;
    private ArrayList<DialogMenuItem> items = new ArrayList<>();

    /**
     * With a custom adapter items stays empty, so rows come from the adapter and only the
     * OnOperItemClickL callback is reached on a click.
     */
    public BottomDialogUtils(Context context, BaseAdapter adapter, View animateView) {
        super(context, animateView);
        this.adapter = adapter;
    }

    /**
     * Copies the entries into this dialog's own list, so later adds or removes on the passed list
     * do not reach it.
     */
    public BottomDialogUtils(Context context, ArrayList<DialogMenuItem> items, View animateView) {
        super(context, animateView);
        this.items.addAll(items);

    }

    /**
     * Wraps each string as a DialogMenuItem with an empty description and icon 0, which getView
     * treats as no icon.
     */
    public BottomDialogUtils(Context context, String[] data, View animateView) {
        super(context, animateView);
        items = new ArrayList<DialogMenuItem>();
        for (String s : data) {
            DialogMenuItem item = new DialogMenuItem();
            item.setName(s);
            item.setDescription("");
            item.setIconResId(0);
            items.add(item);
        }
    }


    public void setOperItemClickListener(OnOperItemClickL operItemClickListener) {
        this.operItemClickListener = operItemClickListener;
    }

    public void setMyOperItemClickListener(OnMyOperItemClick myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public View onCreateView() {
        // Asks the base dialog for 95% of the screen width.
        widthScale(0.95f);
        LinearLayout llyContainer = new LinearLayout(mContext);
        llyContainer.setOrientation(LinearLayout.VERTICAL);
        llyContainer.setBackgroundColor(Color.TRANSPARENT);
        titleView = new TextView(mContext);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(-1, -2);
        lpTitle.topMargin = dp2px(20f);
        llyContainer.addView(titleView, lpTitle);
        divider = new View(mContext);
        llyContainer.addView(divider);
        listView = new ListView(mContext);
        // Weight 1 gives the list the height left over between the title and the cancel row.
        listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1));
        listView.setCacheColorHint(0);
        listView.setFadingEdgeLength(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        llyContainer.addView(listView);
        cancelView = new TextView(mContext);
        cancelView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(-1, -2);
        lpLeft.topMargin = dp2px(7f);
        lpLeft.bottomMargin = dp2px(7f);
        cancelView.setLayoutParams(lpLeft);
        llyContainer.addView(cancelView);
        return llyContainer;
    }


    //这个viewGum就是把基本的view拿过来处理一下，布局都在onCreateView（）这里变好了。
    @Override
    public void setUiBeforShow() {
        // Pixel radius that shadows the dp field for the rest of this method. The title gets radii
        // only in the first four slots and, when a title shows, the list only in the last four, so
        // the two read as one rounded card.
        float cornerRadius = dp2px(this.cornerRadius);
        titleView.setHeight(dp2px(titleHeight));
        titleView.setBackgroundDrawable(CornerUtils.cornerDrawable(titleBgColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}));
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setTextColor(titleTextColor);
        // Hiding the title also hides the divider, and the list below then rounds all four corners
        // instead.
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        divider.setLayoutParams(new LinearLayout.LayoutParams(-1, dp2px(dividerHeight)));
        divider.setBackgroundColor(dividerColor);
        divider.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        cancelView.setHeight(dp2px(itemHeight));
        cancelView.setText(cancelText);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
        cancelView.setTextColor(cancelTextColor);
        cancelView.setBackgroundDrawable(CornerUtils.listItemSelector(cornerRadius,listBgColor, itemBgColor, 1, 0));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The same colour and dp height serve the title divider and the lines between rows.
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(dp2px(dividerHeight));
        if (showTitle) {
            listView.setBackgroundDrawable(CornerUtils.cornerDrawable(listBgColor, new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius,  cornerRadius}));
        } else {
            listView.setBackgroundDrawable(CornerUtils.cornerDrawable(listBgColor, cornerRadius));
        }
        // The built-in adapter is created only when none was passed, and it reads items each time
        // a row is drawn.
        if (adapter == null) {
            adapter = new ListDialogAdapter();
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (operItemClickListener != null) {
                    operItemClickListener.onOperItemClick(parent, view, position, id);
                }
                // position indexes items directly, so it only lines up with the built-in adapter.
                // Empty or missing items, or no listener, skip the item callback.
                if (myItemClickListener == null || items == null || items.isEmpty()) {
                    return;
                }
                myItemClickListener.onItemClick2(items.get(position));
            }
        });
    }

    /**
     * Builds new row views on every call and does not reuse convertView. Each row is an optional
     * icon followed by one centred, single-line label.
     */
    class ListDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DialogMenuItem item = items.get(position);
            LinearLayout llyItem = new LinearLayout(mContext);
            llyItem.setOrientation(LinearLayout.HORIZONTAL);
            llyItem.setGravity(Gravity.CENTER_VERTICAL);
            ImageView imgIcon = new ImageView(mContext);
            imgIcon.setPadding(0, 0, dp2px(15f), 0);
            llyItem.addView(imgIcon);
            TextView tvContent = new TextView(mContext);
            tvContent.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            tvContent.setSingleLine(true);
            tvContent.setGravity(Gravity.CENTER);
            tvContent.setTextColor(itemTextColor);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
            tvContent.setHeight(dp2px(itemHeight));
            llyItem.addView(tvContent);
            float cornerRadius = dp2px(BottomDialogUtils.this.cornerRadius);
            // With a title the top of the list joins the title, so only the last row, where
            // position == size - 1, is flagged for the rounded bottom; without one, the row count
            // and position are passed so the first row can be rounded too.
            if (showTitle) {
                llyItem.setBackgroundDrawable(CornerUtils.listItemSelector(cornerRadius, 0, itemBgColor, position == (items.size() - 1)));
            } else {
                llyItem.setBackgroundDrawable(CornerUtils.listItemSelector(cornerRadius, 0, itemBgColor, items.size(), position));
            }
            imgIcon.setImageResource(item.getIconResId());
            tvContent.setText(item.getName());
            // Icon resource 0 hides the icon, so its 15 dp right padding does not push the label
            // aside.
            imgIcon.setVisibility(item.getIconResId() == 0 ? View.GONE : View.VISIBLE);
            return llyItem;
        }
    }


    public BottomDialogUtils setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public BottomDialogUtils setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomDialogUtils setTitleHeight(float titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public BottomDialogUtils setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public BottomDialogUtils setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    /**
     * false hides both title and divider and switches the rows to the rounding used without a
     * title.
     */
    public BottomDialogUtils setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public BottomDialogUtils setListBgColor(int listBgColor) {
        this.listBgColor = listBgColor;
        return this;
    }

    /**
     * Radius in dp, converted separately for the title, list, cancel row and each list row.
     */
    public BottomDialogUtils setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public BottomDialogUtils setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public BottomDialogUtils setDividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    public BottomDialogUtils setItemBgColor(int itemBgColor) {
        this.itemBgColor = itemBgColor;
        return this;
    }

    public BottomDialogUtils setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public BottomDialogUtils setItemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
        return this;
    }

    /**
     * Row height in dp, used by every list row and by the cancel row.
     */
    public BottomDialogUtils setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public BottomDialogUtils setCancelText(String cancel) {
        this.cancelText = cancel;
        return this;
    }

    public BottomDialogUtils setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public BottomDialogUtils setCancelTextSize(float cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
        return this;
    }


    /**
     * Receives the DialogMenuItem at the clicked position, and only while items is non-empty.
     */
    public interface OnMyOperItemClick {
        void onItemClick2(DialogMenuItem item);

    }
}
