/*
 * Stores the output of one Command as an ORMLite row, with column-name constants for queries. A
 * result must point to its command, since the foreign key cannot be null. Its flags change only
 * through setters that turn them on, and the figure count stays -1 until setNumFiguresInSession is
 * called.
 */
package com.mathworks.matlabmobile.database;

import com.j256.ormlite.field.DatabaseField;

public class CommandResult {

	public static final String TABLE_NAME = "COMMANDRESULT";
	public static final String COMMAND_ID = "command_id";
	public static final String ID = "_id";
	public static final String IS_TRUNCATED = "isTruncated";
	public static final String COMMAND_RESULT = "result";
	public static final String HAS_SUGGESTION = "hasSuggestion";
	public static final String NUM_FIGURES_IN_SESSION = "numFiguresInSession";

	@DatabaseField
	String result;

	@DatabaseField(generatedId=true)
	long _id;

	@DatabaseField
	boolean isError;

	@DatabaseField(canBeNull=false, foreign=true)
	public Command command;

	@DatabaseField(defaultValue="0")
	boolean isTruncated;

	@DatabaseField(defaultValue="0")
	boolean hasSuggestion;

	/**
	 * -1 is both the Java initializer and the column default, so objects and rows agree when no
	 * count was recorded.
	 */
	@DatabaseField(defaultValue="-1")
	int numFiguresInSession = -1;

	protected CommandResult() {}

	public CommandResult(Command source, String res) {
		command = source;
		result = res;
	}

	public long getId() {
		return _id;
	}

	public Command getCommand() {
		return command;
	}

	public void setResult(String res) {
		result = res;
	}

	public String getResult(){
        return result;
    }

	public void setHasSuggestion() {
		hasSuggestion = true;
	}

	public void setIsTruncated() {
		isTruncated = true;
	}

	public void setNumFiguresInSession(int figuresInSession) { numFiguresInSession = figuresInSession; }
}
