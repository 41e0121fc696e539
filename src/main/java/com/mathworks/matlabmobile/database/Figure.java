/*
 * Holds one figure image and its metadata as an ORMLite row, optionally linked to the command that
 * produced it, plus axes data kept only in memory. setAxes and setAxesIsModified maintain a set of
 * axes ids marked modified, and replacing the axes drops marks for ids no longer present.
 */
package com.mathworks.matlabmobile.database;

import com.mathworks.mlsclient.api.dataobjects.figure.AxesDO;

import java.util.HashSet;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Figure {

	public static final String TABLE_NAME = "FIGURE";
	public static final String ID = "_id";
	public static final String COMMAND_ID = "command_id";
	public static final String FIGURE_ID = "figureId";
	public static final String NAME = "name";
	public static final String IMAGE_BYTES = "imageBytes";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String FIGURE_TIMESTAMP = "figureTimestamp";
	public static final String IS_LIVE = "isLive";

	@DatabaseField(generatedId=true)
	long _id;
	
	@DatabaseField
	public String figureId;
	
	@DatabaseField
	public String name;

	@DatabaseField(dataType=DataType.BYTE_ARRAY)
	public byte[] imageBytes;
	
	@DatabaseField
	public int width;
	
	@DatabaseField
	public int height;
	
	@DatabaseField
	public String figureTimestamp;

	@DatabaseField(canBeNull=true, foreign=true)
	public Command command;

	@DatabaseField
	public boolean isLive = true;

	/**
	 * Neither field is annotated, so a figure read back from the database has null axes and no
	 * marks.
	 */
	private AxesDO[] axes;

	private HashSet<String> modifiedAxes = new HashSet<String>();

	public long getId() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public void setAxes(final AxesDO[] ax) {
		axes = ax;
		// Example: marks {"a","b"} and new axes with ids "a" and "c" leave {"a"}, while null axes
		// clear every mark. A fresh set replaces the old one, so a set returned earlier by
		// getModifiedAxes stops tracking changes.
		HashSet<String> newModified = new HashSet<String>();
		if (axes != null) {
			for (AxesDO set : axes) {
                if (modifiedAxes.contains(set.getAxesID())) {
                    newModified.add(set.getAxesID());
                }
			}
		}
		modifiedAxes = newModified;
	}

    public AxesDO[] getAxes() {
        return axes;
    }

	public boolean getAxesIsModified(final String name) {
		return modifiedAxes.contains(name);
	}

	public void setAxesIsModified(final String name, final boolean isModified) {
		if (isModified) {
			modifiedAxes.add(name);
		} else {
			modifiedAxes.remove(name);
		}
	}

    /**
     * Returns the live set, so changes made through it alter the marks directly.
     */
    public HashSet<String> getModifiedAxes() { return modifiedAxes; }
}
