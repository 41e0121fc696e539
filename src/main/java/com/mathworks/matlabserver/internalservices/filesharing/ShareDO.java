/*
 * Pairs a FileInfoDO with a producer UserInfoDO and an array of consumer UserInfoDO entries, and
 * is the element type carried by the share request and response messages. All three fields take
 * part in equals, hashCode and toString, so two shares match only when the file, the producer and
 * every consumer, in order, match.
 */
package com.mathworks.matlabserver.internalservices.filesharing;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.security.UserInfoDO;

import java.io.Serializable;
import java.util.Arrays;

import app.ui.DataObject;

/**
 * To hold file info and sharing info.
 *
 *
 * @see FileInfoDO
 */
@DataObject
public class ShareDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private FileInfoDO fileInfo;

    private UserInfoDO producer;

    private UserInfoDO[] consumers;

    public FileInfoDO getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(final FileInfoDO fileInfo) {
        this.fileInfo = fileInfo;
    }

    public UserInfoDO getProducer() {
        return producer;
    }

    public void setProducer(final UserInfoDO producer) {
        this.producer = producer;
    }

    public UserInfoDO[] getConsumers() {
        return consumers;
    }

    public void setConsumers(final UserInfoDO[] consumers) {
        this.consumers = consumers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ShareDO shareDO = (ShareDO) o;

        // Consumer order matters, so the same users in a different order make the shares unequal.
        if (!Arrays.equals(consumers, shareDO.consumers)) {
            return false;
        }
        // Null-safe comparison: two null values match, while one null value and one set value do
        // not.
        if (fileInfo != null ? !fileInfo.equals(shareDO.fileInfo) : shareDO.fileInfo != null) {
            return false;
        }
        if (producer != null ? !producer.equals(shareDO.producer) : shareDO.producer != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the multiplier 31 in a fixed order; with every
        // field null the result is 0, and with only an empty consumers array it is 31*0 + 1 = 1.
        int result = fileInfo != null ? fileInfo.hashCode() : 0;
        result = 31 * result + (producer != null ? producer.hashCode() : 0);
        result = 31 * result + (consumers != null ? Arrays.hashCode(consumers) : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ShareDO{");
        sb.append("fileInfo=").append(fileInfo);
        sb.append(", producer=").append(producer);
        // Wraps the array in a list so the consumers print by content rather than as an array
        // identity; a null array prints as null.
        sb.append(", consumers=").append(consumers == null ? null : Arrays.asList(consumers));
        sb.append('}');
        return sb.toString();
    }
}
