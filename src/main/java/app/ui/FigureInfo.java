/*
 * Parcelable record of a figure's descriptive strings plus the connection key it belongs to. The
 * Creator and writeToParcel move all nine fields through a Parcel in one fixed order, while equals
 * and hashCode give value equality over eight of them and leave connectionKey out.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class FigureInfo implements Parcelable {

    public String title = "";
    public String kind = "";
    public String arrayId = "";
    public String dimension = "";
    public String dataFrame = "";
    public String matlabArray = "";

    /**
     * These two default to "Unknown" rather than empty, and equals and hashCode treat a null in
     * them as that default.
     */
    public String sharedData = "Unknown";
    public String allDimension = "Unknown";

    /** The account a connection belongs to; two connections with the same key are the same one. */
    public String connectionKey = "";

    // ================================================================
    // Parcelable
    // ================================================================

    public static final Creator<FigureInfo> CREATOR =
            new Creator<FigureInfo>() {
                // Reads the fields in exactly the order writeToParcel writes them; adding or
                // reordering a field must change both, or every later field lands in the wrong
                // slot.
                public FigureInfo createFromParcel(Parcel in) {
                    FigureInfo info = new FigureInfo();
                    info.title = in.readString();
                    info.kind = in.readString();
                    info.arrayId = in.readString();
                    info.dimension = in.readString();
                    info.dataFrame = in.readString();
                    info.matlabArray = in.readString();
                    info.sharedData = in.readString();
                    info.allDimension = in.readString();
                    info.connectionKey = in.readString();
                    return info;
                }

                // Array factory the Parcelable framework uses when unparcelling arrays of this
                // type.
                public FigureInfo[] newArray(int size) {
                    return new FigureInfo[size];
                }
            };

    /**
     * No file descriptors or other special objects are written, so the contents flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as a null string and comes back null from createFromParcel, not as
     * its default.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(kind);
        out.writeString(arrayId);
        out.writeString(dimension);
        out.writeString(dataFrame);
        out.writeString(matlabArray);
        out.writeString(sharedData);
        out.writeString(allDimension);
        out.writeString(connectionKey);
    }

    // ================================================================
    // equals / hashCode
    // ================================================================

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so only another FigureInfo can match; connectionKey is not compared.
        if (!(o instanceof FigureInfo)) return false;

        FigureInfo f = (FigureInfo) o;

        // null fields of the other object count as their defaults; null fields of this one never match
        return (title != null && title.equals(f.title == null ? "" : f.title))
                && (kind != null && kind.equals(f.kind == null ? "" : f.kind))
                && (arrayId != null && arrayId.equals(f.arrayId == null ? "" : f.arrayId))
                && (dimension != null && dimension.equals(f.dimension == null ? "" : f.dimension))
                && (dataFrame != null && dataFrame.equals(f.dataFrame == null ? "" : f.dataFrame))
                && (matlabArray != null && matlabArray.equals(f.matlabArray == null ? "" : f.matlabArray))
                && (sharedData != null && sharedData
                .equals(f.sharedData == null ? "Unknown" : f.sharedData))
                && (allDimension != null && allDimension
                .equals(f.allDimension == null ? "Unknown" : f.allDimension));
    }

    @Override
    public int hashCode() {
        // Combines all eight fields with the usual 17/31 scheme, and a null field hashes as its default.
        int result = 17;

        // Starting from 17, each field folds in as 31*result+hash; with every field at its default
        // the first six add 0 and the last two add the hash of "Unknown".
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (kind == null ? 0 : kind.hashCode());
        result = 31 * result + (arrayId == null ? 0 : arrayId.hashCode());
        result = 31 * result + (dimension == null ? 0 : dimension.hashCode());
        result = 31 * result + (dataFrame == null ? 0 : dataFrame.hashCode());
        result = 31 * result + (matlabArray == null ? 0 : matlabArray.hashCode());
        result = 31 * result + (sharedData == null ? "Unknown" : sharedData).hashCode();
        result = 31 * result + (allDimension == null ? "Unknown" : allDimension).hashCode();

        return result;
    }
}
