/*
 * Represents one filter option with a string id, name and type, built from a JSON object and
 * carried between Android components as a Parcelable. boxing packs a whole list into one string:
 * each item is written into a Parcel, its bytes are Base64-encoded, and the pieces are joined with
 * spaces. unBoxing splits on spaces and reverses each step, so unBoxing(boxing(list)) gives back
 * items with equal fields in the same order.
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

public class FilterItemModelEntity implements Parcelable {
    private static final String SPLIT_CHAR = " ";
    /**
     * A null object is rejected with IllegalArgumentException, and each getString throws
     * JSONException when its key is missing, so a partial object yields no instance.
     */
    public static FilterItemModelEntity newInstance(final JSONObject model) throws JSONException {
        if (model == null) {
            throw new IllegalArgumentException();
        }
        final FilterItemModelEntity itemModelEntity = new FilterItemModelEntity();
        itemModelEntity.setId(model.getString("id"));
        itemModelEntity.setName(model.getString("name"));
        itemModelEntity.setType(model.getString("type"));
        return itemModelEntity;
    }

    private String id;
    private String name;
    private String type;

    public FilterItemModelEntity() {
    }

    /**
     * Reads id, name, type in exactly the order writeToParcel writes them; changing one order
     * without the other would shift values into the wrong fields.
     */
    protected FilterItemModelEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
    }

    public static final Creator<FilterItemModelEntity> CREATOR = new Creator<FilterItemModelEntity>() {
        @Override
        public FilterItemModelEntity createFromParcel(Parcel in) {
            return new FilterItemModelEntity(in);
        }

        @Override
        public FilterItemModelEntity[] newArray(int size) {
            return new FilterItemModelEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static String boxing(List<FilterItemModelEntity> dataList) {
        if (dataList == null || dataList.size() == 0) return "";
        final StringBuffer boxingBuffer = new StringBuffer();
        for (int i = 0; i < dataList.size(); i++) {
            final FilterItemModelEntity itemModel = dataList.get(i);
            final Parcel parcel = Parcel.obtain();
            // writeValue records a type marker and the class name ahead of the fields, which is
            // what lets readValue in unBoxing rebuild this class from the bytes alone.
            parcel.writeValue(itemModel);
            boxingBuffer.append(Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
            // The space separator works because the Base64 alphabet never contains a space; it
            // goes only between items, so two items give "A B" and a single item gives no
            // separator.
            if (i < dataList.size() - 1) {             //分割符
                boxingBuffer.append(SPLIT_CHAR);
            }
            // The Parcel is recycled only after marshall has copied its bytes out.
            parcel.recycle();
        }
        return boxingBuffer.toString();
    }

    public static List<FilterItemModelEntity> unBoxing(String modelStrs) {
        final List<FilterItemModelEntity> models = new ArrayList<FilterItemModelEntity>();
        // Null or empty input returns an empty list, matching the "" that boxing produces for an
        // empty list.
        if (!TextUtils.isEmpty(modelStrs)) {
            final String[] itemStrings = modelStrs.split(SPLIT_CHAR);
            for (String itemString : itemStrings) {
                final Parcel parcel = Parcel.obtain();
                final byte[] data = Base64.decode(itemString, Base64.DEFAULT);
                parcel.unmarshall(data, 0, data.length);
                // The read position is reset to 0 after unmarshall, so reading starts at the first
                // written value.
                parcel.setDataPosition(0);
                final FilterItemModelEntity model = (FilterItemModelEntity) parcel.readValue(FilterItemModelEntity.class.getClassLoader());
                models.add(model);
                parcel.recycle();
            }
        }
        return models;
    }
}
