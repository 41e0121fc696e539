package com.mathworks.matlabserver.internalservices.syntaxhighlighting;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

/**
 * Request for the syntax highlighting color map.
 */
@DataObject
public class SyntaxHighlightingColorMapRequestMessageDO extends AbstractComputeRequestMessageDO
{
    /**
     * Java serialization version
     */
    private static final long serialVersionUID = 1L;
}
