/*
 * Supplies one TextView per string for a TagCloudLayout, inflated from R.layout.tagview, with the
 * position as the item id.
 */
package fenrivo.sdk.uiview.tagcloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrivo.sdk.R;

/**
 * Plain text tags for a TagCloudLayout.
 */
public class TagBaseAdapter extends BaseAdapter {

    private final Context mContext;
    private final String[] mTags;

    public TagBaseAdapter(Context context, String[] tags) {
        mContext = context;
        mTags = tags;
    }

    @Override
    public int getCount() {
        // A null array counts as no tags.
        return mTags == null ? 0 : mTags.length;
    }

    @Override
    public String getItem(int position) {
        return mTags[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused as it is, and either way the view is cast to TextView, so the
        // tagview layout's root must be one.
        TextView tag = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.tagview, parent, false));
        tag.setText(getItem(position));
        return tag;
    }
}
