/*
 * Holds the fields of a shared remote and moves them through a Parcel. The constructor that takes
 * a Parcel and writeToParcel must keep the same field order. The static appendField builds a
 * payload text from int fields as hex, with "#" between fields.
 */
package share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shared remote as its QR code carries it: type and remote id, name, extra (brand name), code
 * (brand id), and for a set-top box its operator (channelCount) and area (channelNumber).
 */
public class QrCodeInfo implements Parcelable {
    public int type;
    public int remoteId;
    public String name;
    public String extra;
    public int code;
    public int channelCount;
    public int channelNumber;

    public QrCodeInfo() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field has to go in the
     * same place in both methods, or every later field is read wrong.
     */
    public QrCodeInfo(Parcel in) {
        type = in.readInt();
        remoteId = in.readInt();
        name = in.readString();
        extra = in.readString();
        code = in.readInt();
        channelCount = in.readInt();
        channelNumber = in.readInt();
    }

    /**
     * Appends the value in lowercase hex, after a "#" separator when asked.
     */
    public static void appendField(StringBuilder payload, int value, boolean separated) {
        if (separated) {
            payload.append("#");
        }
        // Integer.toHexString treats the value as unsigned: 255 gives "ff" and -1 gives
        // "ffffffff". With separated true, 26 appends "#1a".
        payload.append(Integer.toHexString(value));
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeInt(remoteId);
        out.writeString(name);
        out.writeString(extra);
        out.writeInt(code);
        out.writeInt(channelCount);
        out.writeInt(channelNumber);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled fields.
        return 0;
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild a QrCodeInfo from a Parcel, for
     * example from an Intent extra.
     */
    public static final Creator<QrCodeInfo> CREATOR = new Creator<QrCodeInfo>() {
        @Override
        public QrCodeInfo createFromParcel(Parcel in) {
            return new QrCodeInfo(in);
        }

        @Override
        public QrCodeInfo[] newArray(int size) {
            return new QrCodeInfo[size];
        }
    };
}
