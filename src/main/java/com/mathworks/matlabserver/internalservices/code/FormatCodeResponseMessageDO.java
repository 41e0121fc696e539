/*
 * Carries the result of a format request: the formatted text, the start and end of the formatted
 * region, and adjusted selection bounds and cursor position. Each value is a plain mutable field
 * with a getter and setter, and equals and hashCode cover all six fields.
 */
package com.mathworks.matlabserver.internalservices.code;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class FormatCodeResponseMessageDO extends AbstractResponseMessageDO {
    /**
     * A fixed serialVersionUID keeps the serialized form stable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String formattedCode;
    /**
     * The five int fields default to 0 until set, so a response that never sets one equals a
     * response that set it to 0 explicitly.
     */
    private int startOfFormattedCode;
    private int endOfFormattedCode;
    private int adjustedStartOfSelection;
    private int adjustedEndOfSelection;
    private int adjustedCursorPosition;
    
    public String getFormattedCode() {
        return this.formattedCode;
    }
    
    /**
     * Null is accepted and stored; equals and hashCode treat a null formattedCode as its own
     * value.
     */
    public void setFormattedCode(final String pFormattedCode) {
        this.formattedCode = pFormattedCode;
    }

    public int getStartOfFormattedCode() {
        return startOfFormattedCode;
    }

    public void setStartOfFormattedCode(int startOfFormattedCode) {
        this.startOfFormattedCode = startOfFormattedCode;
    }
    
    public int getEndOfFormattedCode() {
        return endOfFormattedCode;
    }

    public void setEndOfFormattedCode(int endOfFormattedCode) {
        this.endOfFormattedCode = endOfFormattedCode;
    }
    
    public int getAdjustedStartOfSelection() {
        return adjustedStartOfSelection;
    }
    
    public void setAdjustedStartOfSelection(int adjustedStartOfSelection) {
        this.adjustedStartOfSelection = adjustedStartOfSelection;
    }

    public int getAdjustedEndOfSelection() {
        return adjustedEndOfSelection;
    }
    
    public void setAdjustedEndOfSelection(int adjustedEndOfSelection) {
        this.adjustedEndOfSelection = adjustedEndOfSelection;
    }

    public int getAdjustedCursorPosition() {
        return adjustedCursorPosition;
    }
    
    public void setAdjustedCursorPosition(int adjustedCursorPosition) {
        this.adjustedCursorPosition = adjustedCursorPosition;
    }
    
    /**
     * Responses match only when their runtime classes are identical and all six fields match. The
     * five ints are checked first, then formattedCode, where null equals only null. State held by
     * the superclass is not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FormatCodeResponseMessageDO formatCodeResponseMessageDO = (FormatCodeResponseMessageDO) o;

        if (adjustedCursorPosition != formatCodeResponseMessageDO.adjustedCursorPosition) {
            return false;
        }
        if (adjustedEndOfSelection != formatCodeResponseMessageDO.adjustedEndOfSelection) {
            return false;
        }
        if (adjustedStartOfSelection != formatCodeResponseMessageDO.adjustedStartOfSelection) {
            return false;
        }
        if (endOfFormattedCode != formatCodeResponseMessageDO.endOfFormattedCode) {
            return false;
        }
        if (startOfFormattedCode != formatCodeResponseMessageDO.startOfFormattedCode) {
            return false;
        }
        if (formattedCode != null ? !formattedCode.equals(formatCodeResponseMessageDO.formattedCode) : formatCodeResponseMessageDO.formattedCode != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds all six fields with the multiplier 31, counting a null formattedCode as 0. The int
        // arithmetic may overflow and wrap, giving the same value each time. Example: null text,
        // region 1 to 4, selection 1 to 4 and cursor 4 give 1, then 35, then 1086, then 33670,
        // then 1043774.
        int result = (formattedCode != null ? formattedCode.hashCode() : 0);
        result = 31 * result + startOfFormattedCode;
        result = 31 * result + endOfFormattedCode;
        result = 31 * result + adjustedStartOfSelection;
        result = 31 * result + adjustedEndOfSelection;
        result = 31 * result + adjustedCursorPosition;
        return result;
    }
}
