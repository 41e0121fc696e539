/*
 * Parcelable description of a shared file: its content Uri, display name, MIME type and size. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them, so both must
 * change together.
 */
package app.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class SharedFileInfo implements Parcelable {
    public SharedFileInfo(Uri uri, String name, String mimeType, long size){
        this.uri = uri;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
    }

    public SharedFileInfo(Parcel in) {
        // The Uri is read with the Uri class loader, since a nested Parcelable needs one to be
        // recreated.
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        mimeType = in.readString();
        size = in.readLong();
    }

    public static final Creator CREATOR = new Creator() {
        public SharedFileInfo createFromParcel(Parcel in) {
            return new SharedFileInfo(in);
        }

        public SharedFileInfo[] newArray(int size) {
            return new SharedFileInfo[size];
        }
    };

    public Uri uri;
    public String name;
    public String mimeType;
    public long size;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeLong(size);
    }
}
