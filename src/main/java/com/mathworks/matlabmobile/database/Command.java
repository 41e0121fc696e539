/*
 * Persists one entered command as an ORMLite row tied to a Session, with column-name constants
 * matching the field names for queries. New commands join the shared session from
 * Session.getSessionInstance() and start out shown in history, while a cancel flag lives only in
 * memory.
 */
package com.mathworks.matlabmobile.database;

import java.util.Date;

import com.j256.ormlite.field.DatabaseField;

public class Command {

	public static final String COMMAND = "command";
	public static final String PROMPT = "prompt";
	public static final String COMMAND_HTML = "commandHtml";
	public static final String ID = "_id";
	public static final String TABLE_NAME = "COMMAND";
	public static final String SESSION_ID = "session_id";
	public static final String SHOW_IN_HISTORY = "showInHistory";
	public static final String WAS_CLEARED = "wasCleared";

	@DatabaseField(generatedId=true)
	long _id;

    @DatabaseField
	String command;

    @DatabaseField(defaultValue="")
    String commandHtml;

	@DatabaseField(canBeNull=false, foreign=true)
	public Session session;

	@DatabaseField
	Date date;

	@DatabaseField
	boolean showInHistory;

	@DatabaseField(defaultValue="0")
	boolean wasCleared;

	@DatabaseField
	int prompt = 0;

	/**
	 * ORMLite builds rows read back through this no-arg constructor; commandHtml starts as "" to
	 * match the column default.
	 */
	protected Command() {
		commandHtml = "";
	}

    public Command(String contents, String html, int prompt) {
    	command = contents;
        commandHtml = html;
    	// Every command made this way points to the same static Session object.
    	session = Session.getSessionInstance();
    	showInHistory = true;
    	this.prompt = prompt;
    }

    public long getId() {
    	return _id;
    }

    public String getCommand() {
    	return command;
    }

    public int getPrompt() {
    	return prompt;
    }

	/**
	 * Not annotated, so it is never stored: a command read back from the database starts
	 * uncanceled.
	 */
	private boolean mIsCanceled;
	{
		mIsCanceled = false;
	}

	public void cancel() {
		mIsCanceled = true;
	}

	public boolean isNotCanceled() {
		return !mIsCanceled;
	}

	public void setWasCleared(boolean cleared) {
		wasCleared = cleared;
	}

	public boolean getWasCleared() {
		return wasCleared;
	}

}
