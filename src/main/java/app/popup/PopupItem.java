/*
 * Parcelable that pairs a Badge's label and value with a list position, so popup choices can
 * travel in fragment argument bundles. Only the label, value and position are written; unparceling
 * builds a fresh Badge from them.
 */
package app.popup;

import android.os.Parcel;
import android.os.Parcelable;

import badge.Badge;

public final class PopupItem implements Parcelable {

    public static final Creator<PopupItem> CREATOR = new Creator<PopupItem>() {
        @Override
        public PopupItem createFromParcel(Parcel in) {
            return new PopupItem(in);
        }

        @Override
        public PopupItem[] newArray(int size) {
            return new PopupItem[size];
        }
    };

    public final Badge payload;
    public final int position;

    public PopupItem(int position, Badge item) {
        this.position = position;
        this.payload = item;
    }

    /**
     * Reads in the same order writeToParcel writes: label, value, then position; changing either
     * side alone corrupts the fields.
     */
    public PopupItem(Parcel in) {
        payload =  new Badge();
        payload.label = in.readString();
        payload.value = in.readInt();
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString((String) payload.label);
        dest.writeInt(payload.value);
        dest.writeInt(position);
    }

}
