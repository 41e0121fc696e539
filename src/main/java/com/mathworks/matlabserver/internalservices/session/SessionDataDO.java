/*
 * Holds a snapshot of a session: its name, command history, command window text, editor files,
 * window properties and a client properties string. The three array fields are compared, hashed
 * and printed by content through Arrays, so two instances whose arrays hold equal elements in the
 * same order are equal. The setters keep the array passed in and the getters hand back that same
 * array, so a caller that changes an array afterwards changes this object too.
 */
package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;

import java.io.Serializable;
import java.util.Arrays;

import app.Sensitive;
import app.ui.DataObject;

@DataObject
public class SessionDataDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private SessionNameDO sessionName;
    @Sensitive
    private HistoryCommandDO[] commandHistory;
    @Sensitive
    private String commandWindowText;
    private FileInfoDO[] editorFiles;
    private PropertyDO[] windowProperties;
    private String clientProperties;

    public HistoryCommandDO[] getCommandHistory() {
        return commandHistory;
    }

    public void setCommandHistory(HistoryCommandDO[] value) {
        commandHistory = value;
    }

    public String getCommandWindowText() {
        return commandWindowText;
    }

    public void setCommandWindowText(String value) {
        commandWindowText = value;
    }

    public FileInfoDO[] getEditorFiles() {
        return editorFiles;
    }

    public void setEditorFiles(FileInfoDO[] value) {
        editorFiles = value;
    }

    public PropertyDO[] getWindowProperties() {
        return windowProperties;
    }

    public void setWindowProperties(PropertyDO[] value) {
        windowProperties = value;
    }

    public SessionNameDO getSessionName() {
        return sessionName;
    }

    public void setSessionName(SessionNameDO value){
        sessionName = value;
    }
    
    public String getClientProperties() {
        return clientProperties;
    }
    
    public void setClientProperties(String value) {
        clientProperties = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        SessionDataDO sddo = (SessionDataDO)other;

        // Arrays.equals compares element by element and treats two null arrays as equal, but a
        // null array never equals an empty one.
        if (!Arrays.equals(commandHistory, sddo.commandHistory)) return false;
        // Null-safe string comparison: both null is equal, one null is not.
        if (commandWindowText != null ? !commandWindowText.equals(sddo.commandWindowText) : sddo.commandWindowText != null)
            return false;
        if (!Arrays.equals(editorFiles, sddo.editorFiles)) return false;
        if (sessionName != null ? !sessionName.equals(sddo.sessionName) : sddo.sessionName != null) return false;
        if (!Arrays.equals(windowProperties, sddo.windowProperties)) return  false;
        if (clientProperties != null ? !clientProperties.equals(sddo.clientProperties) : sddo.clientProperties != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Builds the hash with the multiply-by-31 pattern in a fixed order, where a null field
        // adds 0; for example, if only sessionName is set and hashes to 5, each of the five later
        // steps multiplies by 31, giving 5 * 31^5 = 143145755.
        int result = sessionName != null ? sessionName.hashCode() : 0;
        // Arrays.hashCode hashes by content, which keeps this in step with the Arrays.equals check
        // in equals.
        result = 31 * result + (commandHistory != null ? Arrays.hashCode(commandHistory) : 0);
        result = 31 * result + (commandWindowText != null ? commandWindowText.hashCode() : 0);
        result = 31 * result + (editorFiles != null ? Arrays.hashCode(editorFiles) : 0);
        result = 31 * result + (windowProperties != null ? Arrays.hashCode(windowProperties) : 0);
        result = 31 * result + (clientProperties != null ? clientProperties.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Arrays are printed through Arrays.asList so their elements appear rather than the array
        // identity, and a null array prints as the text null.
        return "SessionDataDO{" +
                "sessionName=" + sessionName +
                ", commandHistory=" + (commandHistory == null ? "null" : Arrays.asList(commandHistory).toString()) +
                ", commandWindowText='" + commandWindowText + '\'' +
                ", editorFiles=" + (editorFiles == null ? "null" : Arrays.asList(editorFiles).toString()) +
                ", windowProperties=" + (windowProperties == null ? "null": Arrays.asList(windowProperties).toString()) +
                ", clientProperties=" + clientProperties +
                '\'' +
                '}';
    }
}
