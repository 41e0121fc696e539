package com.mathworks.matlabserver.internalservices.file;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Reply to an open-file request: the file with its content and, for a file opened by the debugger,
 * the line and column to show.
 */
@DataObject
public class OpenFileResponseMessageDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;

    private FileDO file;
    private int lineNumber;
    private int column;
    private boolean isDebugEvent;

    public FileDO getFile() {
        return file;
    }

    public void setFile(FileDO file) {
        this.file = file;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public boolean isIsDebugEvent() {
        return isDebugEvent;
    }

    public void setIsDebugEvent(boolean isDebugEvent) {
        this.isDebugEvent = isDebugEvent;
    }
}
