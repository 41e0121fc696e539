/*
 * Response message holding the FileDO returned for an open-or-create request; equality, hash and
 * string form all follow that one field, and null is accepted throughout.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class OpenOrCreateFileResponseMessageDO extends AbstractResponseMessageDO
{
    public FileDO getFile()
    {
        return file;
    }

    public void setFile(FileDO file)
    {
        this.file = file;
    }

    private FileDO file;

    private static final long serialVersionUID = 1L;

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        // An instanceof test, unlike the exact-class checks in the request classes, also accepts
        // subclass instances, and it returns false for null without a separate check.
        if (!(obj instanceof OpenOrCreateFileResponseMessageDO))
        {
            return false;
        }

        OpenOrCreateFileResponseMessageDO oocfrmdo = (OpenOrCreateFileResponseMessageDO) obj;

        // Null-safe comparison: two null files count as equal, and a null on only one side does
        // not.
        if (file != null ? !file.equals(oocfrmdo.file) : oocfrmdo.file != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Stays consistent with equals: equal files give equal hashes, and a null file gives 0.
        return file != null ? file.hashCode() : 0;
    }

    @Override
    public String toString()
    {
        return "OpenOrCreateFileResponseMessageDO" + "{" + "file=" + file + '}';
    }

}
