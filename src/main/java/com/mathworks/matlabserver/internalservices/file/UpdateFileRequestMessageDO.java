/*
 * Request message carrying a whole FileDO for an update, rather than only a FileInfoDO. equals and
 * hashCode depend on that field alone, and null is accepted.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

@DataObject
public class UpdateFileRequestMessageDO extends AbstractMessageDO
{
    private static final long serialVersionUID = 1L;

    public UpdateFileRequestMessageDO()
    {
    }


    public FileDO getFile()
    {
        return file;
    }

    public void setFile(FileDO file)
    {
        this.file = file;
    }

    private FileDO file;

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        // The exact-class test rejects null and subclass instances.
        if (other == null || getClass() != other.getClass())
        {
            return false;
        }

        UpdateFileRequestMessageDO ufrmdo = (UpdateFileRequestMessageDO) other;

        // Two null files are equal; otherwise FileDO.equals decides.
        if (file != null ? !file.equals(ufrmdo.file)
                : ufrmdo.file != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // A null file hashes to 0, matching equals.
        return file != null ? file.hashCode() : 0;
    }
}
