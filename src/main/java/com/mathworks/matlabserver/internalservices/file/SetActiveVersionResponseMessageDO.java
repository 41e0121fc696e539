/*
 * Response message returning a FileDO after a set-active-version request. equals, hashCode and
 * toString depend only on that field, and each one handles a null file.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class SetActiveVersionResponseMessageDO extends AbstractResponseMessageDO
{
    private static final long serialVersionUID = 1L;

    public SetActiveVersionResponseMessageDO()
    {
    }

    public FileDO getFile()
    {
        return this.file;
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

        // Exact class match, so null and subclass instances are both rejected.
        if (other == null || this.getClass() != other.getClass())
        {
            return false;
        }

        SetActiveVersionResponseMessageDO savrmdo = (SetActiveVersionResponseMessageDO) other;
        // Null-safe comparison: two null files match, and a null on only one side returns false.
        if (this.file != null ? !this.file.equals(savrmdo.file) : savrmdo.file != null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public int hashCode()
    {
        // A null file hashes to 0, consistent with equals treating all null-file responses as
        // equal.
        return this.file != null ? this.file.hashCode() : 0;
    }

    @Override
    public String toString()
    {
        // Class.toString gives "class " plus the fully qualified name, and a null file prints as
        // the text NULL.
        return this.getClass() + "[file=" + (this.file == null ? "NULL" : this.file) + "]";
    }
}
