/*
 * Carries a status's strings and flags between Android components through a Parcel. writeToParcel
 * writes seventeen fields in a fixed order, and the Parcel constructor reads them back in that
 * same order, so adding or moving a field means changing both together. CREATOR is what the
 * framework calls to rebuild instances from a Parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelableStatus implements Parcelable {
    /**
     * The framework finds this field by its name CREATOR; createFromParcel rebuilds one instance
     * and newArray makes an array of the given size.
     */
    public static final Creator<ParcelableStatus> CREATOR = new Creator() {
        @Override
        public ParcelableStatus createFromParcel(Parcel in) {
            return new ParcelableStatus(in);
        }

        @Override
        public ParcelableStatus[] newArray(int size) {
            return new ParcelableStatus[size];
        }
    };
    public String author;
    public String extra;
    public boolean favorite;
    public boolean hidden;
    public String hash;
    public int position;
    public String label;
    public String mimeType;
    public String name;
    public String title;
    public String caption;
    public String date;
    public String description;
    public String key;
    public String path;
    public String size;
    public String token;
    public String type;
    public String url;
    public String thumbnail;
    public String imageUrl;
    public String videoUrl;
    public String fileName;
    /**
     * Multi-select state of the grid; like position, it is not parcelled.
     */
    public boolean selected;

    public ParcelableStatus() {
        new ArrayList<>();
    }

    /**
     * Sets only position; every other field stays null or false.
     */
    public ParcelableStatus(int initialPosition) {
        new ArrayList<>();
        position = initialPosition;
    }

    public ParcelableStatus(Parcel in) {
        new ArrayList<>();
        // Mirrors writeToParcel. position, caption, thumbnail, imageUrl, videoUrl, fileName and
        // selected are never written, so they come back as 0, false or null.
        path = in.readString();
        name = in.readString();
        mimeType = in.readString();
        title = in.readString();
        size = in.readString();
        date = in.readString();
        author = in.readString();
        url = in.readString();
        hash = in.readString();
        type = in.readString();
        key = in.readString();
        extra = in.readString();
        // Any nonzero byte reads back as true; writeToParcel writes 1 for true and 0 for false.
        hidden = in.readByte() != 0;
        label = in.readString();
        favorite = in.readByte() != 0;
        description = in.readString();
        token = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeString(title);
        dest.writeString(size);
        dest.writeString(date);
        dest.writeString(author);
        dest.writeString(url);
        dest.writeString(hash);
        dest.writeString(type);
        dest.writeString(key);
        dest.writeString(extra);
        dest.writeByte(hidden ? (byte) 1 : 0);
        dest.writeString(label);
        dest.writeByte(favorite ? (byte)1 : 0);
        dest.writeString(description);
        dest.writeString(token);

    }
}
