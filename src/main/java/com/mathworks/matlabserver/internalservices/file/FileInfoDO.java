package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.filesharing.ShareAttributesDO;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

import app.ui.DataObject;

/*************************************************************************************
 * DataObject which holds metadata about a file.
 **************************************************************************************/

@DataObject
public class FileInfoDO implements Serializable, Cloneable {

    /**
     * The '/' file separator.
     */
    public static final String MLS_FILE_SEPARATOR = "/";

    /**
     * String to describe a file's encoding.
     */
    public static final String TYPE_BASE64 = "base64";

    public static final String TYPE_BASE64_WIN = "base64win";

    /**
     * Integer which represents the version of this serializable object. If you add, modify, or delete a field within
     * this object then you must increment this value.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String location;
    private boolean isDirectory;
    private Date modified;
    private Date created;
    private String type;
    private FileVersionAttributesDO version;
    private long size = 0;
    private FilePermissionsDO filePermissions;
    private ShareAttributesDO shareAttributes;
    private boolean deleted;
    /**
     * Every instance starts with its own editable lock object with no owner, so two fresh
     * instances compare equal.
     */
    private FileLockDO fileLock = new FileLockDO();

    /**
     * Not part of equals, hashCode or toString; it only decides how setLocation terminates a
     * location.
     */
    private String separator;

    /**
     * Construct default FileInfoDO object. By default, the directory and deleted flags are set to false.
     */
    public FileInfoDO() {

    }

    /**
     * Construct a FileInfoDO from a full path identifying a file and an expectation of how components are separated.
     *
     * @param path      Fully qualified file name
     * @param separator File separator
     * @param limit     Unused.
     */
    public FileInfoDO(String path, String separator, int limit) {
        this();

        // The given separator is kept only if the path contains it; a backslash falls back to '/'
        // when the path has none, so "/var/tmp/file.txt" with "\\" still splits on '/'.
        String lsep = separator;

        // The path may use '/' rather than the suggested backslash separator, as in
        // D:\Work\foo.txt versus /var/tmp/file.txt.
        if (!path.contains(lsep)) {
            if (lsep.equals("\\")) {
                lsep = "/";
            }
        }
        // Establish the separator for future use
        this.separator = lsep;

        // Strip a trailing separator from the full path.
        int pos = path.length() - lsep.length();
        // pos > 0 keeps a path that is only the separator, such as "/", from being cut to an empty
        // string.
        if (path.endsWith(lsep) && pos > 0) {
            path = path.substring(0, pos);
        }

        // Example: "D:\Work\foo.txt" with "\\" gives location "D:\Work\" and name "foo.txt".
        int sep = path.lastIndexOf(lsep);

        // With no separator the whole path becomes the name and the location is empty.
        if (sep < 0 || sep >= path.length()) {
            setLocation("");
            setName(path);
        } else {
            // If separator is last character, the name is assumed to be empty
            setLocation(path.substring(0, sep + 1));
            setName(path.substring(sep + lsep.length()));
        }
    }

    public FileInfoDO(String fullPath) {
        // When the platform separator is a backslash and the path has none, the path splits on
        // '/'.
        this(fullPath, File.separator, -1);
    }

    /**
     * Construct a FileInfoDO given a location and a file/directory name. See setLocation for additional remarks.
     *
     * @param location Location of the file.
     * @param name     Name of the file.
     */
    public FileInfoDO(String location, String name) {
        this();
        setLocation(location);
        setName(name);
    }

    /**
     * Gets a FileInfoDO object with default file permissions and share attributes
     * and the specified path.
     *
     * @param location location of the file.
     * @param name     of the file
     */
    public static FileInfoDO newInstanceWithMetadataDefaults(String location, String name) {
        // Unlike the plain constructors, permissions and share attributes start as fresh defaults
        // rather than null.
        FileInfoDO fileInfoDO = new FileInfoDO();
        fileInfoDO.setLocation(location);
        fileInfoDO.setName(name);
        fileInfoDO.setFilePermissions(new FilePermissionsDO());
        fileInfoDO.setShareAttributes(new ShareAttributesDO());
        return fileInfoDO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FileInfoDO that = (FileInfoDO) o;

        // separator is not compared, so two objects differing only in separator are equal.
        if (deleted != that.deleted) return false;
        if (isDirectory != that.isDirectory) return false;
        if (size != that.size) return false;
        if (created != null ? !created.equals(that.created) : that.created != null) return false;
        if (fileLock != null ? !fileLock.equals(that.fileLock) : that.fileLock != null) return false;
        if (filePermissions != null ? !filePermissions.equals(that.filePermissions) : that.filePermissions != null)
            return false;
        if (location != null ? !location.equals(that.location) : that.location != null) return false;
        if (modified != null ? !modified.equals(that.modified) : that.modified != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (shareAttributes != null ? !shareAttributes.equals(that.shareAttributes) : that.shareAttributes != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (modified != null ? modified.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        // Folds the 64-bit size into an int, as Long.hashCode does.
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + (filePermissions != null ? filePermissions.hashCode() : 0);
        result = 31 * result + (deleted ? 1 : 0);
        result = 31 * result + (isDirectory ? 1 : 0);
        result = 31 * result + (fileLock != null ? fileLock.hashCode() : 0);
        result = 31 * result + (shareAttributes != null ? shareAttributes.hashCode() : 0);
        return result;
    }

    /**
     * Creates and returns a copy of the same file info DO.
     *
     * @return the FileInfoDO providing access to the cloned file info DO.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies field references, so the dates, version, permissions, share
        // attributes and lock are shared with the copy.
        return super.clone();
    }

    /**
     * Returns the name of the file or directory represented by this object.
     *
     * @return This object's file or directory name.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the file or directory represented by this object. Note: This does not change the name of
     * the actual file/directory on disk.
     *
     * @param name This object's new file or directory name.
     */
    public void setName(String name) {
        // Surrounding whitespace is trimmed; null is stored as null.
        this.name = name != null ? name.trim() : name;
    }

    /**
     * Returns the name of the directory where this file or directory is located.
     *
     * @return This object's file or parent directory name.
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the location where the file or directory represented by this object is located.
     * Note: This does not change the location of the actual file/directory on disk.
     *
     * @param location This object's new file or parent directory location.
     */
    public void setLocation(String location) {

        if (location != null) {
            // A backslash anywhere takes precedence over '/'; with neither, the previous separator
            // is kept.
            if (location.contains("\\")) {
                separator = "\\";
            } else if (location.contains("/")) {
                separator = "/";
            }
        }

        if (location != null) {
            location = location.trim();
            // A trailing separator is added only to a non-empty location when a separator is
            // known: "a/b" becomes "a/b/", while "" stays "".
            if (separator != null) {
                int len = location.length();
                if (len > 0 && !location.endsWith(separator)) {
                    location += separator;
                }
            }
        }
        this.location = location;
    }

    /**
     * Returns the separator found in the path or location, or null if none is known yet.
     */
    public String getSeparator() {
        return separator;
    }

    /**
     * Returns the modified date for the file.
     */
    public Date getModified() {
        return modified;
    }

    /**
     * Sets the modified date for the file.
     */
    public void setModified(Date modified) {
        this.modified = modified;
    }

    /**
     * Returns the creation date for the file.
     */
    public Date getCreated() {
        return created;
    }

    /**
     * Sets the creation date for the file.
     */
    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Returns the type of file that this object represents.
     *
     * @return The string describing the type of file.
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type of file that this object represents.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the version attributes of the file specified by this object.
     *
     * @return The file version attributes.
     */
    public FileVersionAttributesDO getVersion() {
        return version;
    }

    /**
     * Sets the version attributes of the file specified by this object.
     */
    public void setVersion(FileVersionAttributesDO version) {
        this.version = version;
    }

    /**
     * Returns the size of the file in bytes that this object represents.
     *
     * @return The size of the file in bytes.
     */
    public long getSize() {
        return size;
    }

    /**
     * Sets the size of the file represented by this object in bytes.
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Get the permissions for the file or directory represented by this DO.
     *
     * @return The file permissions.
     */
    public FilePermissionsDO getFilePermissions() {
        return filePermissions;
    }

    /**
     * Set the permissions for the file or directory represented by this DO.
     *
     * @param permissions The file permissions.
     */
    public void setFilePermissions(FilePermissionsDO permissions) {
        this.filePermissions = permissions;
    }

    /**
     * Gets the share attributes for the file or directory represented by this DO.
     *
     * @return The share attributes.
     */
    public ShareAttributesDO getShareAttributes() {
        return shareAttributes;
    }

    /**
     * Sets the share attributes for the file or directory represented by this DO.
     *
     * @param shareAttributes The share attributes.
     */
    public void setShareAttributes(ShareAttributesDO shareAttributes) {
        this.shareAttributes = shareAttributes;
    }

    /**
     * Returns if this object represents a directory or a file.
     *
     * @return This object's directory or file flag
     */
    public boolean isDirectory() {
        return isDirectory;
    }

    /**
     * Sets if this object represents a directory or a file. Note: This does not change the status of the existing file.
     *
     * @param isDirectory This object is a directory or not.
     */
    public void setDirectory(boolean isDirectory) {
        this.isDirectory = isDirectory;
    }

    /**
     * Returns if this object is tagged as deleted or not.
     *
     * @return True if the object is tagged as deleted, false otherwise.
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Sets if this object represents a deleted object or not. Note: This does not actually delete the actual file.
     *
     * @param deleted Is the file tagged as deleted.
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Get the file lock information for the file
     *
     * @return file lock information or null if there is no file lock information
     */
    public FileLockDO getFileLock() {
        return fileLock;
    }

    /**
     * Set the file lock information for the file
     *
     * @param fileLock file lock information - can be null
     */
    public void setFileLock(FileLockDO fileLock) {
        // A null lock is accepted; equals and hashCode treat it as a distinct value.
        this.fileLock = fileLock;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Dates, type, size, the deleted flag and the lock are left out of the text.
        StringBuilder builder = new StringBuilder("FileInfoDO{");
        builder.append("name='").append(name).append('\'');
        builder.append(", location='").append(location).append('\'');
        builder.append(", isDirectory='").append(isDirectory ? "true" : "false").append("'");
        builder.append(", version=").append(version);
        builder.append(", filePermissions=").append(filePermissions);
        builder.append(", shareAttributes=").append(shareAttributes);
        builder.append('}');

        return builder.toString();
    }

}
