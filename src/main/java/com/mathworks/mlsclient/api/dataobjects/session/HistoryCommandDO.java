package com.mathworks.mlsclient.api.dataobjects.session;

import java.util.Date;

/**
 * An object that represents a command added to the command history.  For
 * example:
 *
 *   <pre>
 *   "today = datestr(now, 1);" 10Jun2008 10:10:41 AM
 *   "tomorrow = datestr(now+1, 1);", 10Jun2008 10:12:25 AM
 *   </pre>
 *
 */
public final class HistoryCommandDO {

    /**
     * The command text.
     */
    private String text;

    /**
     * Date and time when the command was added to the history.
     */
    private Date time;

    /**
     * A null source leaves both text and time null rather than throwing.
     */
    public HistoryCommandDO(com.mathworks.matlabserver.internalservices.session.HistoryCommandDO hcdo) {
        if (hcdo != null){
            this.text = hcdo.getText();
            this.time = hcdo.getTime();
        }
    }


    public final String getText() {
        return text;
    }


    /**
     * Returns the stored Date reference itself, not a copy, so changes to it show here.
     */
    public final Date getTime() {
        return time;
    }
}
