/*
 * Lets an int key and its String value travel inside a Bundle or an Intent. writeToParcel writes
 * the key and then the value, and CREATOR reads them back in that same order into a new instance.
 */
package com.fenrivo.zalnevo.entity.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An id and its name that can travel in a Bundle or an Intent.
 */
public class KeyValueParcelable implements Parcelable {

    private int key;
    private String value;

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<KeyValueParcelable> CREATOR = new Creator<KeyValueParcelable>() {
        @Override
        public KeyValueParcelable createFromParcel(Parcel source) {
            KeyValueParcelable entity = new KeyValueParcelable();
            // The reads must follow writeToParcel's order, int first and then String; changing one
            // order without the other would misread the data.
            entity.key = source.readInt();
            // A null value is written and read back as null, so it survives the round trip.
            entity.value = source.readString();
            return entity;
        }

        @Override
        public KeyValueParcelable[] newArray(int size) {
            return new KeyValueParcelable[size];
        }
    };

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
        dest.writeString(value);
    }
}
