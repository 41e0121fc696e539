package com.mathworks.mlsclient.api.dataobjects.session;

import com.mathworks.matlabserver.internalservices.session.SessionDataDO;

/**
 * An object that contains the main varieties of session state.
 *
 */
public final class SessionDO {

    /**
    * The history of commands entered.
    */
    private HistoryCommandDO[] commandHistory;

    /**
    * The contents of the command window.
    */
    private String commandWindowText;

    /**
     * The name of this session.
     */
    private String sessionName;

    /**
     * Create an empty session's data
     */
    public SessionDO() {
    }

    /**
     *
     * @param sddo the session data
     */
    public SessionDO(SessionDataDO sddo) {
        // A null source leaves all three fields null, while a null history inside a source becomes
        // an empty array.
        if (sddo != null) {
            this.sessionName = sddo.getSessionName().getName();
            this.commandHistory = toCommandHistory(sddo.getCommandHistory());
            this.commandWindowText = sddo.getCommandWindowText();
        }
    }


    public final HistoryCommandDO[] getCommandHistory() {
        return commandHistory;
    }


    public final String getCommandWindowText() {
        return commandWindowText;
    }


    public final String getSessionName() {
        return sessionName;
    }

    /**
     * Wraps entries one to one, in order; a null array yields an empty array, never null.
     */
    private static HistoryCommandDO[] toCommandHistory(com.mathworks.matlabserver.internalservices.session.HistoryCommandDO[] hcdos) {
        if (hcdos != null) {
            final HistoryCommandDO[] array = new HistoryCommandDO[hcdos.length];
            for (int i = 0; i < hcdos.length; i++) {
                // A null element still yields a HistoryCommandDO, with null text and time.
                array[i] = new HistoryCommandDO(hcdos[i]);
            }

            return array;
        } else {
            return new HistoryCommandDO[0];
        }
    }
}
