/*
 * Makes a clickable span that, when tapped, turns its stored command text into an action on the
 * owning activity. Patterns are tried in a fixed order: an opentoline call opens a file at a line
 * and column, and a three-argument errorDocCallback is re-issued through callFunction with quoted
 * arguments. A one-argument errorDocCallback is re-issued with just the name, and anything else is
 * executed as a command after parseIfNecessary strips an executeCommandForUser wrapper around cd
 * or addpath. Each helper returns null on no match, which moves onClick on to the next case.
 */
package com.mathworks.matlabmobile.view;

import android.text.style.ClickableSpan;
import android.view.View;

import com.mathworks.matlabmobile.MatlabFragmentActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ClickableSpan tailored to run commands in the activity connected to the MATLAB session
 */
public class MatlabSpan extends ClickableSpan {

    private static final String OPEN_TO_LINE_PATTERN = "^\\s*opentoline[(]\\s*'(.+)'\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*[)]\\s*$";
    private static final Pattern sOpenToLinePattern = Pattern.compile(OPEN_TO_LINE_PATTERN);
    private static final String ERROR_DOC_CALLBACK_PATTERN = "^\\s*matlab.lang.internal.introspective.errorDocCallback[(]\\s*'([^']+)'\\s*,\\s*'(.+)'\\s*,\\s*(\\d+)\\s*[)]\\s*$";
    private static final Pattern sErrorDocCallbackPattern = Pattern.compile(ERROR_DOC_CALLBACK_PATTERN);
    private static final String ERROR_DOC_CALLBACK_SINGLE_ARG_PATTERN = "^\\s*matlab.lang.internal.introspective.errorDocCallback[(]\\s*'([^']+)'\\s*[)]\\s*$";
    private static final Pattern sErrorDocCallbackSingleArgPattern = Pattern.compile(ERROR_DOC_CALLBACK_SINGLE_ARG_PATTERN);
    /**
     * Example: executeCommandForUser('cd ''/tmp''') gives groups cd and '/tmp', so
     * parseIfNecessary returns cd '/tmp'; exactly two quotes must close the path.
     */
    private static final String EXECUTE_CODE_PATTERN = "^\\s*internal.matlab.desktop.commandwindow.executeCommandForUser[(]\\s*'(cd|addpath)\\s+?'(.+)'{2}?\\s*[)]\\s*$";
    private static final Pattern sExecuteCodePattern = Pattern.compile(EXECUTE_CODE_PATTERN);
    private final String mCommand;
    private final MatlabFragmentActivity mActivity;

    public MatlabSpan(String command, MatlabFragmentActivity activity) {
        mCommand = command;
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        CommandDetails openToLineCommandDetails = getOpenToLineCommandDetails(mCommand);
        if (openToLineCommandDetails != null) {
            mActivity.openToLine(openToLineCommandDetails.file, openToLineCommandDetails.line, openToLineCommandDetails.column);
        }
        else {
            CommandDetails errorDocCallbackDetails = getErrorDocCallbackDetails(mCommand);
            if (errorDocCallbackDetails != null) {
                try {
                    // Each argument is wrapped in double quotes; line is the parsed int, so a line
                    // that failed to parse is sent as 0.
                    mActivity.callFunction("matlab.lang.internal.introspective.errorDocCallback",
                            "\"" + errorDocCallbackDetails.name + "\"",
                            "\"" + errorDocCallbackDetails.file + "\"",
                            "\"" + errorDocCallbackDetails.line + "\"");
                }
                catch (Exception e) {}  // nothing else can be done if the call fails
            }
            else {
                String functionName = getFunctionName(mCommand);
                if (functionName != null) {
                    mActivity.callFunction("matlab.lang.internal.introspective.errorDocCallback", "\"" + functionName + "\"");
                }
                else {
                    // Commands matching none of the patterns pass through unchanged.
                    String command = parseIfNecessary(mCommand);
                    mActivity.executeCommand(command);
                }
            }
        }
    }

    public String getCommand() {
        return mCommand;
    }

    protected static CommandDetails getOpenToLineCommandDetails(String command) {
        CommandDetails result = null;
        Matcher matcher = sOpenToLinePattern.matcher(command);
        if (matcher.find()) {
            try {
                // Any exception from CommandDetails is swallowed, so the caller sees null just as
                // for no match.
                result = new CommandDetails(null, matcher.group(1), matcher.group(2), matcher.group(3));
            }
            catch (Exception e) {
                // If anything is wrong with the command string, then just catch the exception and return null.
            }
        }
        return result;
    }

    protected static CommandDetails getErrorDocCallbackDetails(String command) {
        CommandDetails result = null;
        Matcher matcher = sErrorDocCallbackPattern.matcher(command);
        if (matcher.find()) {
            try {
                // The group order differs from opentoline: name, file, line; column is passed as
                // null and stays 0.
                result = new CommandDetails(matcher.group(1), matcher.group(2), matcher.group(3), null);
            }
            catch (Exception e) {
                // If anything is wrong with the command string, then just catch the exception and return null.
            }
        }
        return result;
    }

    protected static String getFunctionName(String command) {
        Matcher matcher = sErrorDocCallbackSingleArgPattern.matcher(command);
        String functionName = null;
        if (matcher.find()) {
            // The name cannot contain a single quote, since the group excludes it.
            functionName = matcher.group(1);
        }
        return functionName;
    }

    protected static String parseIfNecessary(String command) {
        String parsed = command;
        Matcher matcher = sExecuteCodePattern.matcher(command);
        // Unlike the other helpers, matches requires the whole string to fit the pattern.
        if (matcher.matches() && matcher.groupCount() == 2) {
            parsed = matcher.group(1) + " " + matcher.group(2);
        }
        return parsed;
    }

    /**
     * Holds the parsed parts; line and column default to 0.
     */
    protected static final class CommandDetails {

        String name;
        String file;
        int line;
        int column;

        CommandDetails(String name, String file, String line, String column) {
            // Name and column may be null; file and line may not.
            if (file == null || file.length() == 0 || line == null || line.length() == 0) {
                throw new IllegalArgumentException();
            }

            // Fill in values.
            this.name = name;
            this.file = file.replace("''", "'"); // unescape doubled single quotes

            try {
                // A line too large for an int throws here, leaving line at 0 and skipping the
                // column parse, so column stays 0 as well.
                this.line = Integer.parseInt(line);
                if (column != null) {
                    this.column = Integer.parseInt(column);
                }
            }
            catch (Exception e) {
                // Leave the integer values as 0.
            }
        }
    }
}
