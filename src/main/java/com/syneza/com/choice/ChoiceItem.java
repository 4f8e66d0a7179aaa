/*
 * A selectable option holding a name, checked flag, price, id and an int n, made Parcelable.
 * writeToParcel and the Parcel constructor use the same field order.
 */
package com.syneza.com.choice;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceItem implements Parcelable {

    private String name;
    private boolean checked;
    private float price;
    private String id;
    private int n;

    public ChoiceItem(String name, boolean checked, float price, String id, int n) {
        this.name = name;
        this.checked = checked;
        this.price = price;
        this.id = id;
        this.n = n;
    }

    protected ChoiceItem(Parcel in) {
        // Reads in writeToParcel's exact order: name, checked byte, price, id, n. Changing one
        // side without the other misreads every later field.
        this(in.readString(), in.readByte() != 0, in.readFloat(), in.readString(), in.readInt());
    }

    public static final Creator<ChoiceItem> CREATOR = new Creator<ChoiceItem>() {
        @Override
        public ChoiceItem createFromParcel(Parcel in) {
            return new ChoiceItem(in);
        }

        @Override
        public ChoiceItem[] newArray(int size) {
            return new ChoiceItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The boolean is stored as a byte, 1 or 0; on reading, any nonzero byte becomes true.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeFloat(price);
        dest.writeString(id);
        dest.writeInt(n);
    }
}
