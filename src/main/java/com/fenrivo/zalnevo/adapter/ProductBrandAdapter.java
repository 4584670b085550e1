/*
 * Fills a sticky-header brand list in which each row shows a brand name and marks the selected
 * brand. Rows are grouped under headers keyed by the upper-cased first letter of each brand's
 * English initial. Callers set the selected brand id, the selected series name and the hide-series
 * switch, and getView reads all three on every bind. Brand id "0" and brands with at most one
 * series get a highlight colour and a selected icon, while a brand with several series shows the
 * selected series name instead. When series info is hidden, every row uses the highlight rule.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.dao.Brand;

import java.util.List;

/**
 * 产品品牌
 */

public class ProductBrandAdapter extends BaseAdapter implements StickyHeaderListAdapter {

    private List<Brand> brands;
    /**
     * A brand whose initial equals this symbol gets its header text hidden.
     */
    private static final String sectionSymbol = "#";
    private Context context;
    /**
     * Compared with equals against every row's id, so it must be set to a non-null value before
     * the list first draws.
     */
    private String selectedBrandId;
    private String selectedSeriesName;
    /**
     * When true, the series name column is never shown and only the highlight marks selection.
     */
    private boolean hideSeriesInfo;

    public ProductBrandAdapter(Context context, List<Brand> brands) {
        this.context = context;
        this.brands = brands;
    }

    public void setSelectedSeriesName(String selectedSeriesName) {
        this.selectedSeriesName = selectedSeriesName;
    }

    public void setHideSeriesInfo(boolean hideSeriesInfo) {
        this.hideSeriesInfo = hideSeriesInfo;
    }

    @Override
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int i) {
        return brands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectedBrandId(String selectedBrandId) {
        this.selectedBrandId = selectedBrandId;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ProductBrandViewHolder viewHolder;
        // The holder lives in the row's tag. Every branch below sets the name colour, compound
        // drawables and series-text visibility, so a recycled row never keeps an old highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_brand, null);
            viewHolder = new ProductBrandViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductBrandViewHolder)convertView.getTag();
        }

        Brand brand = brands.get(i);
        if (!hideSeriesInfo) {
            // Brand id "0" never shows series text, only the highlight when selected.
            if (brand.getId().equals("0")) {

                if (selectedBrandId.equals(brand.getId())) {
                    viewHolder.selectedNameText.setVisibility(View.GONE);
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.app_color));
                    Drawable drawableRight = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    viewHolder.nameText.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    viewHolder.selectedNameText.setVisibility(View.GONE);
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c8));
                    viewHolder.nameText.setCompoundDrawables(null, null, null, null);
                }

            } else {
                // A brand with several series never gets the highlight colour or icon, even when
                // selected. Selection is shown only by the series text, so with 3 series and
                // selected series "X" the selected row shows "X" and others show "".
                if (brand.getSeriesCount() > 1) {
                    // 有多个型号
                    viewHolder.selectedNameText.setVisibility(View.VISIBLE);

                    if (selectedBrandId.equals(brand.getId())) {
                        // A null or empty series name shows as blank rather than failing on
                        // setText.
                        if (TextUtils.isEmpty(selectedSeriesName)) {
                            viewHolder.selectedNameText.setText("");
                        } else {
                            viewHolder.selectedNameText.setText(selectedSeriesName);
                        }
                    } else {
                        viewHolder.selectedNameText.setText("");
                    }

                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c8));
                    viewHolder.nameText.setCompoundDrawables(null, null, null, null);
                } else {
                    // A brand with zero or one series follows the same highlight rule as brand id
                    // "0".
                    viewHolder.selectedNameText.setVisibility(View.GONE);
                    if (selectedBrandId.equals(brand.getId())) {
                        viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.app_color));
                        Drawable drawableRight = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        viewHolder.nameText.setCompoundDrawables(null, null, drawableRight, null);
                    } else {
                        viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c8));
                        viewHolder.nameText.setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        } else {
            viewHolder.selectedNameText.setVisibility(View.GONE);
            if (selectedBrandId.equals(brand.getId())) {
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.app_color));
                Drawable drawableRight = context.getResources().getDrawable(R.mipmap.icon_filter_item_selected);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                viewHolder.nameText.setCompoundDrawables(null, null, drawableRight, null);
            } else {
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c8));
                viewHolder.nameText.setCompoundDrawables(null, null, null, null);
            }

        }
        // The name is set last, after the styling branches, and applies in every mode.
        viewHolder.nameText.setText(brand.getName());
        return convertView;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup parent) {
        ViewHolderHeader holderHeader;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selection_brand_header, null);
            holderHeader = new ViewHolderHeader(convertView);
            convertView.setTag(holderHeader);
        } else {
            holderHeader = (ViewHolderHeader) convertView.getTag();
        }

        // The header view is still returned for a "#" section, just with its text hidden.
        Brand entity = brands.get(i);
        if (sectionSymbol.equals(entity.getEnFirstChar())) {
            holderHeader.headerText.setVisibility(View.GONE);
        } else {
            holderHeader.headerText.setVisibility(View.VISIBLE);
        }

        holderHeader.headerText.setText(entity.getEnFirstChar());
        return convertView;
    }

    /**
     * 得到首字母的ID
     */
    @Override
    public long getHeaderId(int l) {
        // The id is the character code of the upper-cased first letter, so "bmw" gives 'B' (66)
        // and "#" gives 35. A null brand or empty initial gives 0, and rows with equal ids share
        // one header.
        Brand entity = brands.get(l);
        if (entity == null || TextUtils.isEmpty(entity.getEnFirstChar())) {
            return 0;
        }
        char[] array = entity.getEnFirstChar().toUpperCase().toCharArray();
        if (array.length == 0) {
            return 0;
        }
        return array[0];
    }

    private static class ViewHolderHeader {
        TextView headerText;

        public ViewHolderHeader(View convertView) {
            headerText = (TextView) convertView.findViewById(R.id.tv_header_name);
            // Bold is faked on the paint so header letters render bold without a bold typeface.
            headerText.getPaint().setFakeBoldText(true);
        }
    }

    private static class ProductBrandViewHolder {
        TextView nameText;
        TextView selectedNameText;

        public ProductBrandViewHolder(View itemView) {
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            selectedNameText = (TextView) itemView.findViewById(R.id.tv_selected_name);
        }
    }
}
