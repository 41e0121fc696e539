/*
 * A response message data object that carries a map from integer keys to AWT colors used for
 * syntax highlighting.
 */
package com.mathworks.matlabserver.internalservices.syntaxhighlighting;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import app.ui.DataObject;

@DataObject
public class SyntaxHighlightingColorMapResponseMessageDO extends AbstractResponseMessageDO {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty HashMap, so getColorMap returns a non-null map before any setter call.
	 * setColorMap stores the caller's map itself, so later changes to it show through, and passing
	 * null replaces it.
	 */
	private Map<Integer, Color> colorMap = new HashMap<Integer, Color>();
	
	public void setColorMap(Map<Integer, Color> map) {
		this.colorMap = map;
	}
	
	public Map<Integer, Color> getColorMap() {
		return this.colorMap;
	}
}
