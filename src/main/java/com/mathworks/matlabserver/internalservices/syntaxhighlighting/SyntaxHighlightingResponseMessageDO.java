/*
 * Holds the result of syntax highlighting: three int arrays for tokens, offsets and cell
 * locations, plus a flag telling whether a valid tree was produced. Setters store the caller's
 * array itself, so later edits to that array show through the getters, equals and hashCode.
 * Equality compares array contents rather than references and skips the inherited message faults.
 */
package com.mathworks.matlabserver.internalservices.syntaxhighlighting;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

/**
 * This response will return all the necessary information from syntax highlighting the
 * code in the request.
 */
@DataObject
public class SyntaxHighlightingResponseMessageDO extends AbstractResponseMessageDO
{
    /**
     * Java serialization version
     */
    private static final long serialVersionUID = 1L;

    private int[] tokens;
    private int[] offsets;
    private int[] cellLocations;
    private boolean validTree;

    public void setTokens(int[] tokens)
    {
        this.tokens = tokens;
    }
    
    public int[] getTokens()
    {
        return tokens;
    }

    public void setOffsets(int[] offsets)
    {
        this.offsets = offsets;
    }
    
    public int[] getOffsets()
    {
        return offsets;
    }

    public void setCellLocations(int[] cellLocations)
    {
        this.cellLocations = cellLocations;
    }
    
    public int[] getCellLocations()
    {
        return cellLocations;
    }

    public void setValidTree(boolean validTree)
    {
        this.validTree = validTree;
    }
    
    public boolean isValidTree()
    {
        return this.validTree;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class.
        if (other == null || getClass() != other.getClass())
        {
            return false;
        }

        SyntaxHighlightingResponseMessageDO shrmdo = (SyntaxHighlightingResponseMessageDO) other;

        // Arrays.equals compares element by element and treats two null arrays as equal.
        if (!Arrays.equals(offsets, shrmdo.offsets))
        {
            return false;
        }
        
        if (!Arrays.equals(tokens, shrmdo.tokens))
        {
            return false;
        }        
        
        if (!Arrays.equals(cellLocations, shrmdo.cellLocations))
        {
            return false;
        }

        // Ignore the message faults

        return validTree == shrmdo.validTree;
    }

    @Override
    public int hashCode()
    {
        // Example: tokens {1} hashes to 32, and null offsets and cellLocations each add 0. With
        // validTree true the result is ((32*31)*31)*31+1 = 953313.
        int result = tokens != null ? Arrays.hashCode(tokens) : 0;
        result = 31 * result + (offsets != null ? Arrays.hashCode(offsets) : 0);
        result = 31 * result + (cellLocations != null ? Arrays.hashCode(cellLocations) : 0);
        result = 31 * result + (validTree ? 1 : 0);
        return result;
    }
}
