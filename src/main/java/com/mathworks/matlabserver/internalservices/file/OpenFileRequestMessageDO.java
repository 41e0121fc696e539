/*
 * Request message naming one file to open through a single FileInfoDO, which may be null; equals,
 * hashCode and toString depend on that field alone.
 */
package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

@DataObject
public class OpenFileRequestMessageDO extends AbstractMessageDO
{

    private static final long serialVersionUID = 1L;

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // With seed 1 and prime 31, a null fileInfo yields 31 rather than 0, and a non-null one
        // yields 31 plus its hash.
        result = prime * result + ((this.fileInfo == null) ? 0 : this.fileInfo.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes instead of using instanceof means a subclass instance is never
        // equal to this class, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        OpenFileRequestMessageDO other = (OpenFileRequestMessageDO) obj;
        // Two requests whose fileInfo is null are equal; otherwise FileInfoDO.equals decides, and
        // a null on only one side makes them unequal.
        if (this.fileInfo == null)
        {
            if (other.fileInfo != null)
                return false;
        }
        else if (!this.fileInfo.equals(other.fileInfo))
            return false;
        return true;
    }

    @Override
    public String toString()
    {
        return "OpenFileRequestMessageDO [fileInfo=" + fileInfo + "]";
    }


    public FileInfoDO getFileInfo()
    {
        return this.fileInfo;
    }

    public void setFileInfo(FileInfoDO fileInfo)
    {
        this.fileInfo = fileInfo;
    }

    private FileInfoDO fileInfo;
}
