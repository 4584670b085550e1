/*
 * Represents one filter value: an int id, the int filterId it belongs to, and a string value. It
 * is built from JSON, passed as a Parcelable, and packed into one string by boxing and unboxing.
 * boxing Base64-encodes each item's Parcel bytes and joins them with spaces. unBoxing splits that
 * string on spaces and rebuilds each item through readValue, keeping the list order.
 */
package com.fenrivo.zalnevo.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterValueEntity implements Parcelable {
    private static final String SPLIT_CHAR = " ";
    /**
     * Null input throws IllegalArgumentException; getInt throws JSONException when "id" or
     * "filterId" is missing or cannot be read as a number, and getString does so for a missing
     * "value".
     */
    public static FilterValueEntity newInstance(final JSONObject model) throws JSONException {
        if (model == null) {
            throw new IllegalArgumentException();
        }
        final FilterValueEntity itemValueEntity = new FilterValueEntity();
        itemValueEntity.setId(model.getInt("id"));
        itemValueEntity.setFilterId(model.getInt("filterId"));
        itemValueEntity.setValue(model.getString("value"));
        return itemValueEntity;
    }

    private int id;
    private int filterId;
    private String value;

    public FilterValueEntity() {
    }

    /**
     * Two ints and then a string, read in the same order writeToParcel writes them.
     */
    protected FilterValueEntity(Parcel in) {
        id = in.readInt();
        filterId = in.readInt();
        value = in.readString();
    }

    public static final Creator<FilterValueEntity> CREATOR = new Creator<FilterValueEntity>() {
        @Override
        public FilterValueEntity createFromParcel(Parcel in) {
            return new FilterValueEntity(in);
        }

        @Override
        public FilterValueEntity[] newArray(int size) {
            return new FilterValueEntity[size];
        }
    };

    public static String boxing(List<FilterValueEntity> dataList) {
        if (dataList == null || dataList.size() == 0) return "";
        final StringBuffer boxingBuffer = new StringBuffer();
        for (int i = 0; i < dataList.size(); i++) {
            final FilterValueEntity itemValue = dataList.get(i);
            final Parcel parcel = Parcel.obtain();
            // writeValue stores a type marker and the class name before the fields, so the Base64
            // text carries enough to rebuild the object.
            parcel.writeValue(itemValue);
            boxingBuffer.append(Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
            // The separator goes only between items, so three items give "A B C" with no trailing
            // space.
            if (i < dataList.size() - 1) {             //分割符
                boxingBuffer.append(SPLIT_CHAR);
            }
            parcel.recycle();
        }
        return boxingBuffer.toString();
    }

    public static List<FilterValueEntity> unBoxing(String valueStrs) {
        final List<FilterValueEntity> models = new ArrayList<FilterValueEntity>();
        // Null or empty text gives an empty list, never null, mirroring boxing's "" for an empty
        // list.
        if (!TextUtils.isEmpty(valueStrs)) {
            final String[] valueStringArrray = valueStrs.split(SPLIT_CHAR);
            for (String valueString : valueStringArrray) {
                final Parcel parcel = Parcel.obtain();
                final byte[] data = Base64.decode(valueString, Base64.DEFAULT);
                parcel.unmarshall(data, 0, data.length);
                // Rewinding to 0 after unmarshall is required, or readValue would start past the
                // data.
                parcel.setDataPosition(0);
                // The class loader passed here lets readValue resolve the class name stored by
                // writeValue.
                final FilterValueEntity value = (FilterValueEntity) parcel.readValue(FilterValueEntity.class.getClassLoader());
                models.add(value);
                parcel.recycle();
            }
        }
        return models;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must stay id, filterId, value to match the Parcel constructor.
        dest.writeInt(id);
        dest.writeInt(filterId);
        dest.writeString(value);
    }
}
