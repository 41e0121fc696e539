package com.mathworks.matlabserver.internalservices.file;

import java.io.Serializable;
import java.util.Arrays;

import app.ui.DataObject;

/*******************************************************************************************************
 * A DataObject which encapsulates a file represented as a byte array of data and a
 * FileInfoDO object which represents the metadata for a file.
 **********************************************************************************************************/

@DataObject
public class FileDO implements Serializable {

    /**
     * Integer which represents the version of this serializable object. If you add, modify, or delete a field within
     * this object then you must increment this value.
     */
    private static final long serialVersionUID = 1L;

    private byte[] data;
    private FileInfoDO fileInfo;

    /**
     * The default instance gets an empty FileInfoDO so the constructor below can set path and name
     * straight away.
     */
    public FileDO() {
        fileInfo = new FileInfoDO();
    }

    public FileDO(String path, String name, String content) {
        // Must run first so fileInfo exists before it is filled in.
        this();
        fileInfo.setLocation(path);
        fileInfo.setName(name);
        setContent(content);
    }

    /**
     * Override constructor that constructs a FileDO object with no file content.
     *
     * @param fileInfoDO File's metadata description.
     */
    public FileDO(FileInfoDO fileInfoDO) {
        // This constructor does not create a FileInfoDO, so fileInfo is exactly the argument,
        // which may be null.
        this.fileInfo = fileInfoDO;
        this.data = new byte[0];
    }

    /**
     * Returns the metadata about the file instance.
     *
     * @return FileInfoDO Returns File instance as a FileInfoDO object.
     */
    public FileInfoDO getFileInfo() {
        return fileInfo;
    }

    /**
     * Method to set the fileInfo object.
     *
     * @param fileInfoDO File object meta data.
     */
    public void setFileInfo(FileInfoDO fileInfoDO) {
        this.fileInfo = fileInfoDO;
    }

    /**
     * Returns the file content as a string. This method returns null if the content has been set to null, or if
     * the byte array representing the file has been set to null.
     *
     * @return The file content as a String.
     */
    public String getContent() {
        String content = null;
        if (data != null) {
            // Decodes with the platform default charset; a round trip through setContent only
            // holds under the same charset.
            content = new String(data);
        }
        return content;
    }

    /**
     * Sets the file content to a String, this method will set the file content to null, if the specified content is
     * set to null.
     *
     * @param content Content to set where the file content can be null.
     */
    public void setContent(String content) {
        if (content != null) {
            // Encodes with the platform default charset.
            data = content.getBytes();
        } else {
            data = null;
        }
    }

    /**
     * Returns the file content as a byte array. If the data for the file has not been set or has been set to null,
     * an empty byte array is returned.
     *
     * @return The file content as a byte array.
     */
    public byte[] getData() {
        if (data == null) {
            // The empty array is stored, so a read changes state: afterwards equals and toString
            // no longer see null.
            data = new byte[0];
        }
        // The internal array is returned, not a copy; writes to it change this object.
        return data;
    }

    /**
     * Sets the file contents as a byte array, this method can set the byte array to null.
     *
     * @param byteArray Sets the file content to the byte array, and this parameter can be null.
     */
    public void setData(byte[] byteArray) {
        data = byteArray;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        final FileDO fdo = (FileDO) o;

        // Arrays.equals compares contents; a null array and an empty one are not equal.
        if (data != null ? !Arrays.equals(data, fdo.data) : fdo.data != null) {
            return false;
        }
        if (fileInfo != null ? !fileInfo.equals(fdo.fileInfo) : fdo.fileInfo != null) {
            return false;
        }

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int result = fileInfo != null ? fileInfo.hashCode() : 0;
        result = 31 * result + (data != null ? Arrays.hashCode(data) : 0);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("FileDO").append("{fileInfo=").append(fileInfo);
        if (data != null) {
            result.append(", data.length=" + data.length);
        } else {
            result.append(", data==null");
        }
        result.append('}');
        return result.toString();
    }

}
