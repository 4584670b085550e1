/*
 * Shows a bottom-anchored action list with an optional title, a divider, the items and a separate
 * cancel button, all built in code instead of from a layout. Items come from a caller's
 * BaseAdapter, or from DialogMenuItem entries or plain strings drawn by the inner
 * ListDialogAdapter. The chainable setters only store style values; setUiBeforShow applies them to
 * the views made in onCreateView, so set them before showing. A row tap goes to OnOperItemClickL
 * with the raw adapter arguments and to OnMyOperItemClick with the matching DialogMenuItem.
 */
package com.fenrivo.zalnevo.searchlist.utils;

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

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;

/**
 * 仿IOS 底部弹出按钮列表类
 */
public class BottomDialogUtils extends BottomBaseDialog<BottomDialogUtils> {

    private ListView mLv;
    private BaseAdapter mAdapter;
    private TextView mTvCancel;
    /**
     * In dp; dp2px converts it in setUiBeforShow and again for each row in getView.
     */
    private float mCornerRadius = 5;//圆角度数
    private int mTitleBgColor = Color.parseColor("#ffffff");
    /**
     * Field initializers run after the super constructor, so the mContext set by the base class is
     * usable here for the default title and cancel text.
     */
    private String mTitle = mContext.getString(R.string.tip);//标题内容
    private float mTitleHeight = 48;
    private int mTitleTextColor = Color.parseColor("#8F8F8F");
    private float mTitleTextSize = 17.5f;
    private int mLvBgColor = Color.parseColor("#f6f7f9");
    private int mDividerColor = Color.parseColor("#dcdcdc");
    /**
     * In dp; used for both the title divider and the list divider.
     */
    private float mDividerHeight = 0.4f;
    private int mItemPressColor = Color.parseColor("#eeeeee");
    private int mItemTextColor = Color.parseColor("#157efb");
    private float mItemTextSize = 17.5f;
    /**
     * Sets the height of both the built-in rows and the cancel button.
     */
    private float mItemHeight = 48;
    private boolean mIsTitleShow = true;
    private String mCancelText = mContext.getString(R.string.cancel);
    private int mCancelTextColor = Color.parseColor("#999999");
    private float mCancelTextSize = 17.5f;
    private TextView mTvTitle;
    private View mVLineTitle;
    private OnOperItemClickL mOnOperItemClickL;
    private OnMyOperItemClick mOnMyOperItemClick;
    /**
     * Backs the built-in adapter and the OnMyOperItemClick lookup. It stays empty with the adapter
     * constructor, so OnMyOperItemClick is then never called.
     */
    private ArrayList<DialogMenuItem> mContents=new ArrayList<>();

    /**
     * The caller's adapter is used as is; item text, colour and height setters only shape built-in
     * rows.
     */
    public BottomDialogUtils(Context context, BaseAdapter adapter, View animateView) {
        super(context, animateView);
        mAdapter = adapter;
    }

    /**
     * Entries are copied into this dialog's own list, so later changes to contentList are not
     * seen.
     */
    public BottomDialogUtils(Context context, ArrayList<DialogMenuItem> contentList, View animateView) {
        super(context, animateView);
        mContents.addAll(contentList);
    }

    /**
     * Each string becomes an item with an empty type and resource id 0, which getView treats as no
     * icon.
     */
    public BottomDialogUtils(Context context, String[] contents, View animateView) {
        super(context, animateView);

        mContents = new ArrayList<DialogMenuItem>();
        for(String str: contents)
        {
            DialogMenuItem menuItem=new DialogMenuItem();
            menuItem.setOperName(str);
            menuItem.setOperType("");
            menuItem.setResId(0);
            mContents.add(menuItem);
        }
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    public void setOnMyOperItemClick(OnMyOperItemClick onMyOperItemClick)
    {
        mOnMyOperItemClick=onMyOperItemClick;
    }
    @Override
    public View onCreateView() {
        widthScale(0.95f);

        LinearLayout ll_root = new LinearLayout(mContext);
        ll_root.setOrientation(LinearLayout.VERTICAL);
        ll_root.setBackgroundColor(Color.TRANSPARENT);

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.topMargin = dp2px(20);
        ll_root.addView(mTvTitle, params1);

        mVLineTitle = new View(mContext);
        ll_root.addView(mVLineTitle);

        mLv = new ListView(mContext);
        // Weight 1 lets the list use the height left over by the title and cancel button.
        mLv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mLv.setCacheColorHint(Color.TRANSPARENT);
        mLv.setFadingEdgeLength(0);
        mLv.setVerticalScrollBarEnabled(false);
        // A transparent selector; press feedback comes from the row backgrounds built in getView.
        mLv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        ll_root.addView(mLv);

        mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(7);
        params.bottomMargin = dp2px(7);
        mTvCancel.setLayoutParams(params);
        ll_root.addView(mTvCancel);
        return ll_root;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(mCornerRadius);

        mTvTitle.setHeight(dp2px(mTitleHeight));
        // The title rounds only its top corners and the list below only its bottom ones, so
        // together they form one card; without a title the list is rounded all round.
        mTvTitle.setBackgroundDrawable(CornerUtils.cornerDrawable(mTitleBgColor, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}));
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);

        mVLineTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(mDividerHeight)));
        mVLineTitle.setBackgroundColor(mDividerColor);
        mVLineTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);

        // The cancel button has the same press colours and corner radius as the list, drawn as a
        // separate card.
        mTvCancel.setHeight(dp2px(mItemHeight));
        mTvCancel.setText(mCancelText);
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCancelTextSize);
        mTvCancel.setTextColor(mCancelTextColor);
        mTvCancel.setBackground(CornerUtils.listItemSelector(radius, mLvBgColor, mItemPressColor, 1, 0));
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        mLv.setDivider(new ColorDrawable(mDividerColor));
        mLv.setDividerHeight(dp2px(mDividerHeight));
        if(mIsTitleShow) {
            mLv.setBackground(CornerUtils.cornerDrawable(mLvBgColor, new float[]{0, 0, 0, 0, radius, radius, radius, radius}));
        } else {
            mLv.setBackground(CornerUtils.cornerDrawable(mLvBgColor, radius));
        }
        // The built-in adapter is created only when none was supplied, and it is reused on later
        // shows.
        if(mAdapter==null) {
            mAdapter = new ListDialogAdapter();
        }
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both listeners may fire for the same tap, OnOperItemClickL first.
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
                if (mOnMyOperItemClick != null) {
                    // The empty check keeps a custom-adapter dialog from indexing an empty
                    // mContents.
                    if(mContents!=null && !mContents.isEmpty()) {
                        mOnMyOperItemClick.onMyOperItemClick(mContents.get(position));
                    }
                }
            }
        });
    }

    public BottomDialogUtils titleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return this;
    }

    public BottomDialogUtils title(String title) {
        mTitle = title;
        return this;
    }

    public BottomDialogUtils titleHeight(float dp) {
        mTitleHeight = dp;
        return this;
    }

    public BottomDialogUtils titleTextSize_SP(float spValue) {
        mTitleTextSize = spValue;
        return this;
    }

    public BottomDialogUtils titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public BottomDialogUtils isTitleShow(boolean show) {
        mIsTitleShow = show;
        return this;
    }

    public BottomDialogUtils lvBgColor(int lvBgColor) {
        mLvBgColor = lvBgColor;
        return this;
    }

    public BottomDialogUtils cornerRadius(float dp) {
        mCornerRadius = dp;
        return this;
    }

    public BottomDialogUtils dividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    public BottomDialogUtils dividerHeight(float dp) {
        mDividerHeight = dp;
        return this;
    }

    public BottomDialogUtils itemPressColor(int itemPressColor) {
        mItemPressColor = itemPressColor;
        return this;
    }

    public BottomDialogUtils itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    public BottomDialogUtils itemTextSize(float spValue) {
        mItemTextSize = spValue;
        return this;
    }

    public BottomDialogUtils itemHeight(float dp) {
        mItemHeight = dp;
        return this;
    }

    public BottomDialogUtils cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public BottomDialogUtils cancelTextColor(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    public BottomDialogUtils cancelTextSize(float spValue) {
        mCancelTextSize = spValue;
        return this;
    }

    class ListDialogAdapter extends BaseAdapter
    {
        public int getCount() {
            // The row count follows mContents, so every item becomes a row.
            return mContents.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call builds a new row with an icon followed by centred single-line text in the
         * configured colour, size and height.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            DialogMenuItem dialogMenuItem=mContents.get(position);

            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);

            ImageView imageView=new ImageView(mContext);
            imageView.setPadding(0,0,dp2px(15),0);

            layout.addView(imageView);

            TextView textView=new TextView(mContext);
            LinearLayout.LayoutParams tv_params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(tv_params);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(mItemTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
            textView.setHeight(dp2px(mItemHeight));

            layout.addView(textView);

            float radius = dp2px(mCornerRadius);
            // With a title, only the last row is marked for rounded corners. Example: with 3
            // items, position 2 gets true and positions 0 and 1 get false. Without a title, the
            // count and position are passed instead.
            if(mIsTitleShow) {
                layout.setBackgroundDrawable(CornerUtils.listItemSelector(radius, Color.TRANSPARENT, mItemPressColor, (position == mContents.size() - 1)));
            } else {
                layout.setBackgroundDrawable(CornerUtils.listItemSelector(radius, Color.TRANSPARENT, mItemPressColor, mContents.size(), position));
            }

            imageView.setImageResource(dialogMenuItem.getResId());
            textView.setText(dialogMenuItem.getOperName());
            // A resource id of 0 hides the icon, so text-only items stay centred.
            imageView.setVisibility((dialogMenuItem.getResId())==0?View.GONE:View.VISIBLE);

            return layout;
        }
    }

    /**
     * Receives the DialogMenuItem behind the tapped row, looked up by position in mContents.
     */
    public interface OnMyOperItemClick
    {
        void onMyOperItemClick(DialogMenuItem dialogMenuItem);
    }
}
