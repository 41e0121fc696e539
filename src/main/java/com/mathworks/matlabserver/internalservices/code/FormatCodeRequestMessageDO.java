/*
 * Carries a request to format code: the source text, an optional file name, and integer selection
 * bounds and cursor position. It is a mutable bean filled through setters, with equality and
 * hashing over all five fields.
 */
package com.mathworks.matlabserver.internalservices.code;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

@DataObject
public class FormatCodeRequestMessageDO extends AbstractComputeRequestMessageDO {
    /**
     * A fixed serialVersionUID keeps the serialized form stable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String code;
    /**
     * The selection and cursor fields default to 0 until their setters run, so an unset request
     * equals one with all three set to 0.
     */
    private int startOfSelection;
    private int endOfSelection;
    private int cursorPosition;
    private String filename;
    
    public String getCode() {
        return this.code;
    }
    
    /**
     * Null is accepted and stored; equals and hashCode treat a null code as its own value.
     */
    public void setCode(final String pCode) {
        this.code = pCode;
    }

    public int getStartOfSelection() {
        return startOfSelection;
    }

    public void setStartOfSelection(int startOfSelection) {
        this.startOfSelection = startOfSelection;
    }
    
    public int getEndOfSelection() {
        return endOfSelection;
    }

    public void setEndOfSelection(int endSelection) {
        this.endOfSelection = endSelection;
    }
    
    public int getCursorPosition() {
        return cursorPosition;
    }
    
    public void setCursorPosition(final int cursorPosition) {
        this.cursorPosition = cursorPosition;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
    
    /**
     * Requests match only when their runtime classes are identical and all five fields match, with
     * a null code or filename equal only to null. State held by the superclass is not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FormatCodeRequestMessageDO formatCodeRequestMessageDO = (FormatCodeRequestMessageDO) o;

        if (cursorPosition != formatCodeRequestMessageDO.cursorPosition) {
            return false;
        }
        if (endOfSelection != formatCodeRequestMessageDO.endOfSelection) {
            return false;
        }
        if (startOfSelection != formatCodeRequestMessageDO.startOfSelection) {
            return false;
        }
        if (code != null ? !code.equals(formatCodeRequestMessageDO.code) : formatCodeRequestMessageDO.code != null) {
            return false;
        }
        if (filename != null ? !filename.equals(formatCodeRequestMessageDO.filename) : formatCodeRequestMessageDO.filename != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields as equals with the multiplier 31, counting null strings as 0.
        // Example: null code, selection 2 to 5, null filename and cursor 5 give 2, then 67, then
        // 2077, then 64392.
        int result = (code != null ? code.hashCode() : 0);
        result = 31 * result + startOfSelection;
        result = 31 * result + endOfSelection;
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        result = 31 * result + cursorPosition;
        return result;
    }
}
