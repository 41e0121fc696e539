package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.mathworks.matlabmobile.database.File;

import java.util.Comparator;
import java.util.Date;

/**
 * The class represents a file entry in the file navigation.
 */
public final class FileEntry implements Parcelable {
    // name of entry
    public String name = "";
    // location of entry
    public String location = "";
    // alias of entry
    public String alias;
    // is this a folder
    public boolean folder = true;
    // modification date
    public Date date;
    public long modifiedTime;
    // separator of the location
    public String separator;
    // is displayable on the screen
    public boolean visible = true;
    // is local or not
    public boolean local;
    // UUID in cloud
    public String uuid;
    // is in cloud
    public boolean cloud;
    // is hidden
    public boolean hidden;
    // is read only
    boolean readOnly;
    // is pinned
    public boolean pinned;
    // content of file
    public String content = "";
    // is selected
    public boolean selected;
    // index
    public int index = -1;
    public boolean valid = true;
    public String owner = "";
    public int rank = -1;
    // file type reported by the drive
    public String type;
    // size in bytes
    public long size;
    // is shared with other users
    public boolean isShared;
    // stands for no entry (an empty selection)
    public boolean placeholder;
    // open in the editor
    public boolean isOpen;
    // a save of the open file failed and waits for a retry
    public boolean refreshing;
    // the open file has changes kept offline (under uuid) that the drive has not got yet
    public boolean stale;
    // the open file must be read again from the drive
    public boolean needsRefresh;
    // reached by opening it in the file browser
    public boolean navigating;
    // shown while the session is not connected
    public boolean offline;
    // why the file could not be opened; "" when it could
    public String errorMessage = "";
    // where the editor puts the cursor; -1 when unset
    public int line = -1;
    public int column = -1;

    public FileEntry() {
    }

    public FileEntry(String name, String location, boolean isFolder) {
        this.name = name;
        this.location = location;
        this.folder = isFolder;
    }

    /**
     * An entry built from a database File is always a non-folder marked both local and cloud.
     * alias, hidden and readOnly keep their field defaults.
     */
    public FileEntry(File file) {
        this.name = file.getName();
        this.location = file.getLocation();
        this.folder = false;
        this.separator = file.getSeparator();
        this.visible = true;
        this.local = true;
        this.uuid = file.getUuid();
        this.cloud = true;
        this.content = file.getContent();
    }

    public static final Creator<FileEntry> CREATOR = new Creator<FileEntry>() {
        @Override
        public FileEntry createFromParcel(Parcel in) {
            // Fields are read in the same order writeToParcel writes them. date, uuid, content,
            // pinned, selected, index and rank are not carried, so they arrive with their
            // defaults.
            FileEntry entry = new FileEntry();
            entry.name = in.readString();
            entry.location = in.readString();
            entry.alias = in.readString();
            entry.folder = in.readByte() != 0;
            entry.modifiedTime = in.readLong();
            entry.separator = in.readString();
            entry.visible = in.readByte() != 0;
            entry.local = in.readByte() != 0;
            entry.cloud = in.readByte() != 0;
            entry.hidden = in.readByte() != 0;
            entry.valid = in.readByte() != 0;
            entry.owner = in.readString();
            entry.readOnly = in.readByte() != 0;
            return entry;
        }

        @Override
        public FileEntry[] newArray(int size) {
            return new FileEntry[size];
        }
    };

    /**
     * The order must match createFromParcel, so adding a field means changing both sides.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name);
        out.writeString(this.location);
        out.writeString(this.alias);
        out.writeInt(this.folder ? 1 : 0);
        out.writeLong(this.modifiedTime);
        out.writeString(this.separator);
        out.writeInt(this.visible ? 1 : 0);
        out.writeInt(this.local ? 1 : 0);
        out.writeInt(this.cloud ? 1 : 0);
        out.writeInt(this.hidden ? 1 : 0);
        out.writeInt(this.valid ? 1 : 0);
        out.writeString(this.owner);
        out.writeInt(this.readOnly ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileEntry)) {
            return false;
        }
        FileEntry f = (FileEntry) obj;
        // date, pinned, selected, index and rank take no part in equality. uuid and content do,
        // although they are not parcelled.
        return ((this.name == null ? f.name == null : name.equals(f.name))
                && (this.location == null ? f.location == null : location.equals(f.location)) &&
                (this.alias == null ? f.alias == null : alias.equals(f.alias))) && this.folder == f.folder
                && this.modifiedTime == f.modifiedTime
                && (this.separator == null ? f.separator == null : separator.equals(f.separator))
                && this.visible == f.visible && this.local == f.local
                && (this.uuid == null ? f.uuid == null : uuid.equals(f.uuid)) && this.cloud == f.cloud
                && (this.content == null ? f.content == null : content.equals(f.content))
                && this.hidden == f.hidden && this.valid == f.valid
                && (this.owner == null ? f.owner == null : owner.equals(f.owner))
                && this.readOnly == f.readOnly;
    }

    @Override
    public int hashCode() {
        // Only fields that equals also compares are hashed, so equal entries always hash equal.
        // hidden, valid, owner and readOnly are left out, which only weakens the spread.
        int result = 17;
        result = 31 * result + (name != null ? this.name.hashCode() : 0);
        result = 31 * result + (location != null ? this.location.hashCode() : 0);
        result = 31 * result + (alias != null ? this.alias.hashCode() : 0);
        result = 31 * result + (this.folder ? 1 : 0);
        // Folds the 64-bit time into 32 bits the same way Long.hashCode does.
        result = 31 * result + (int) (this.modifiedTime ^ (this.modifiedTime >>> 32));
        result = 31 * result + (separator != null ? this.separator.hashCode() : 0);
        result = 31 * result + (this.visible ? 1 : 0);
        result = 31 * result + (this.local ? 1 : 0);
        result = 31 * result + (this.uuid != null ? this.uuid.hashCode() : 0);
        result = 31 * result + (this.cloud ? 1 : 0);
        result = 31 * result + (this.content != null ? this.content.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Folders sort first, then names sort case-insensitively. Names that differ only in case fall
     * back to case-sensitive order, so "A" sorts before "a". A null name throws.
     */
    static final Comparator<FileEntry> NAME_ORDER = (lhs, rhs) -> {
        if (lhs.folder && !rhs.folder) {
            return -1;
        } else if (!lhs.folder && rhs.folder) {
            return 1;
        }

        int primary = lhs.name.compareToIgnoreCase(rhs.name);
        return primary == 0 ? lhs.name.compareTo(rhs.name) : lhs.name.compareToIgnoreCase(rhs.name);
    };

    /**
     * Unlike NAME_ORDER, files come before folders here, with the newest date first. A null lhs
     * date throws. Equal dates fall back to name order.
     */
    static final Comparator<FileEntry> DATE_ORDER = (lhs, rhs) -> {
        if (lhs.folder && !rhs.folder) {
            return 1;
        } else if (!lhs.folder && rhs.folder) {
            return -1;
        }

        if (lhs.date.equals(rhs.date)) {
            int primary = lhs.name.compareToIgnoreCase(rhs.name);
            return primary == 0 ? lhs.name.compareTo(rhs.name) : lhs.name.compareToIgnoreCase(rhs.name);
        } else {
            return rhs.date.compareTo(lhs.date);
        }
    };

    /**
     * Same ordering as DATE_ORDER, but by size, largest first. Comparing instead of subtracting keeps
     * large long differences from overflowing an int.
     */
    static final Comparator<FileEntry> SIZE_ORDER = (lhs, rhs) -> {
        if (lhs.folder && !rhs.folder) {
            return 1;
        } else if (!lhs.folder && rhs.folder) {
            return -1;
        }

        if (lhs.size == rhs.size) {
            int primary = lhs.name.compareToIgnoreCase(rhs.name);
            return primary == 0 ? lhs.name.compareTo(rhs.name) : lhs.name.compareToIgnoreCase(rhs.name);
        } else {
            return rhs.size > lhs.size ? 1 : -1;
        }
    };

    /**
     * Walks backwards from the last entry while entries are package folders. For each one it drops
     * the first character of the name and prepends the rest plus a dot. For example, package
     * folders "Xa" then "Xb" give "a.b.", with the location of the entry before "Xa". A null or
     * empty path gives ("", "").
     */
    public static Pair<String, String> buildPath(FileEntry[] path) {
        Pair<String, String> result = new Pair<>("", "");
        if (path != null) {
            for (int i = path.length - 1; i >= 0; i--) {
                FileEntry entry = path[i];
                if (!FileNameUtils.isPackageFolder(entry.name)) {
                    return result;
                }
                String name = entry.name.substring(1) + '.' + result.first;
                String loc = entry.location;
                if (i > 0) {
                    loc = path[i - 1].location;
                }
                result = new Pair<>(name, loc);
            }
        }
        return result;
    }

    /**
     * @return true for an entry of the drive: its location is an absolute drive path.
     */
    public boolean isRootDirectory() {
        return this.location != null && this.location.startsWith("/");
    }

    /**
     * @return true while this file is open in the editor, so its offline changes can be saved.
     */
    public boolean isReady() {
        return this.isOpen;
    }

    /**
     * @return true if this file can be opened, otherwise false.
     */
    public boolean isOpenable() {
        // The entry must be visible, local, valid, writable, not hidden, not pinned and not a
        // folder.
        return this.visible && this.local && this.valid && !this.readOnly && !this.hidden && !this.pinned && !this.folder;
    }

}
