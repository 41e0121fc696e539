/*
 * Requests that a list of toolboxes be added to the path, along with a directory string and a flag
 * to keep all toolboxes on the path. Equality and hashing look only at the toolbox array, so two
 * requests that differ only in toolboxDirs or the flag compare equal. toString joins the toolbox
 * names with a comma and a space, then appends the other two fields.
 */
package com.mathworks.matlabserver.internalservices.path;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

/**
 * Add toolboxes to <code>MATLABPATH</code>.
 */
@DataObject
public class AddToolboxesRequestMessageDO extends AbstractComputeRequestMessageDO {

	private static final long serialVersionUID = 1L;

    private String[] toolboxes;
    
    /**
     * Starts as an empty string rather than null, so toString prints an empty value when it is
     * never set.
     */
    private String toolboxDirs = "";
    
    /**
     * Defaults to false until the setter changes it.
     */
    private boolean keepAllToolboxesInThePath = false;

    public String[] getToolboxes() {
        return toolboxes;
    }
    public void setToolboxes(String[] toolboxes) {
        this.toolboxes = toolboxes;
    }
    
	/**
	 * @return the toolboxDirs
	 */
	public String getToolboxDirs() {
		return toolboxDirs;
	}
	
	/**
	 * @param toolboxDirs the toolboxDirs to set
	 */
	public void setToolboxDirs(String toolboxDirs) {
		this.toolboxDirs = toolboxDirs;
	}
	
	/**
	 * @return the keepAllToolboxesInThePath
	 */
	public boolean getKeepAllToolboxesInThePath() {
		return keepAllToolboxesInThePath;
	}
	
	/**
	 * @param keepAllToolboxesInThePath the keepAllToolboxesInThePath to set
	 */
	public void setKeepAllToolboxesInThePath(boolean keepAllToolboxesInThePath) {
		this.keepAllToolboxesInThePath = keepAllToolboxesInThePath;
	}
	
	@Override
	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}

		if (!(other instanceof AddToolboxesRequestMessageDO)) {
			return false;
		}

		AddToolboxesRequestMessageDO atrmdo
				= (AddToolboxesRequestMessageDO) other;

		// Arrays.equals compares the arrays element by element and treats two null arrays as
		// equal. toolboxDirs and keepAllToolboxesInThePath are not compared.
		return Arrays.equals(toolboxes, atrmdo.toolboxes);
	}

	@Override
	public int hashCode() {
		// Returning zero for a null array matches Arrays.equals treating two nulls as equal, which
		// keeps hashCode consistent with equals.
		return (toolboxes != null) ? Arrays.hashCode(toolboxes) : 0;
	}
	@Override
	public String toString() {
		// Stays null when toolboxes is null, so the output shows the text null. An empty array
		// gives an empty string instead.
		String joined = null;
		if (toolboxes != null) {
			int length = toolboxes.length;
			if (length <= 0) {
				joined = "";
			} else {
				// Initial capacity: first entry's length (16 if null) plus the separator, per entry
				String first = toolboxes[0];
				// Example: three entries, the first of length 5, give an initial capacity of (5 +
				// 2) * 3 = 21. The builder grows past this if later entries are longer.
				int itemSize = (first == null ? 16 : first.length()) + 2;
				StringBuilder builder = new StringBuilder(itemSize * length);
				for (int index = 0; index < length; index++) {
					if (index > 0) {
						builder.append(", ");
					}
					String toolbox = toolboxes[index];
					// A null entry adds nothing, leaving only its separator, so the entries a,
					// null, b print as "a, , b".
					if (toolbox != null) {
						builder.append(toolbox);
					}
				}
				joined = builder.toString();
			}
		}
		return new StringBuilder("AddToolboxesRequestMessageDO{toolboxes='")
				.append(joined)
				.append("',toolboxDirs='").append(getToolboxDirs())
				.append("',keepAllToolboxesInThePath='").append(getKeepAllToolboxesInThePath())
				.append("'}")
				.toString();
	}
}
