/*
 * Response message returning the FileDO that was read; equality and hashing depend only on that
 * field, and a null file is handled everywhere.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

public class ReadFileResponseMessageDO extends AbstractResponseMessageDO
{

    public FileDO getFile()
    {
        return this.file;
    }

    public void setFile(FileDO file)
    {
        this.file = file;
    }

    private static final long serialVersionUID = 1L;

    private FileDO file;

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        // The exact-class test rejects null and subclass instances.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        ReadFileResponseMessageDO rfrmdo = (ReadFileResponseMessageDO) obj;

        // Both null counts as equal; a null on only one side makes the messages unequal.
        if (this.file != null ? !this.file.equals(rfrmdo.file) : rfrmdo.file != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        return this.file != null ? this.file.hashCode() : 0;

    }

    @Override
    public String toString()
    {
        // Class.toString prints "class " followed by the fully qualified name, and a null file
        // shows as the text NULL rather than null.
        return getClass() + "[file=" + (file == null ? "NULL" : file) + "]";
    }

}
