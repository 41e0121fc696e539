/*
 * Holds one row of a local ORMLite-mapped table: a file's name, location, text content, path
 * separator, owning connection and uuid. Objects come from the full constructor or from ORMLite
 * through the empty one, and are then read and changed through the accessors. The connection id
 * has no setter, so it stays as built.
 */
package com.mathworks.matlabmobile.database;

import com.j256.ormlite.field.DatabaseField;

/**
 * A drive file kept on the phone for one connection: the file open in the editor, or the
 * working folder (connection 0).
 */
public class File {

	/**
	 * These strings equal the field names below, which ORMLite takes as column names when a field
	 * gives none.
	 */
	public static final String TABLE_NAME = "FILE";
	public static final String ID = "_id";
	public static final String CONNECTION_ID = "connectionId";
	public static final String UUID = "uuid";

	/**
	 * ORMLite fills this in when the row is created, so an unsaved object reports 0.
	 */
	@DatabaseField(generatedId=true)
	long _id;

	@DatabaseField
	String name;

	@DatabaseField
	String location;

	@DatabaseField
	String content;

	@DatabaseField
	String separator;

	@DatabaseField
	long connectionId;

	@DatabaseField
	String uuid;

	/**
	 * ORMLite needs this no-argument constructor to build objects from rows it reads.
	 */
	public File() {
	}

	public File(String name, String location, String content, String separator, long connectionId, String uuid) {
		this.name = name;
		this.location = location;
		this.content = content;
		this.separator = separator;
		this.connectionId = connectionId;
		this.uuid = uuid;
	}

	public long getId() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public long getConnectionId() {
		return connectionId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
