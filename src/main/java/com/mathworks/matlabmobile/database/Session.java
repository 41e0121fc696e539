/*
 * Keeps one Session per process, created and dated when the class loads, which every new Command
 * joins; its generated id stays 0 until ORMLite stores the row.
 */
package com.mathworks.matlabmobile.database;

import java.util.Date;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Session {

	public static final String ID = "_id";
	public static final String TABLE_NAME = "SESSION";
	public static final String DATE = "date";

	@DatabaseField(generatedId=true)
	long _id;

	@DatabaseField(dataType=DataType.DATE)
	Date date;

	private static final Session sSession = new Session();

	static {
		sSession.date = new Date();
	}

	static public Session getSessionInstance() {
		return sSession;
	}

	public long getId() {
		return _id;
	}

}
