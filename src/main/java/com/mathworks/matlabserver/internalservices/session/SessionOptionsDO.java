/*
 * Holds the switches for a session save: seven booleans that all start false and a timeout in
 * seconds. Every field takes part in equals, hashCode and toString, so two option sets are equal
 * only when all eight values match. The setters store whatever value they are given, so the
 * timeout can hold any int, including zero or a negative number.
 */
package com.mathworks.matlabserver.internalservices.session;

import java.io.Serializable;
import java.util.Objects;

import app.ui.DataObject;

@DataObject
public class SessionOptionsDO implements Serializable {

    private boolean includePath = false;
    private boolean includeClientProperties = false;
    private boolean includeWorkspaceAndFigures = false;
    private boolean includePrefdir = false;
    /**
     * Declared fifth but compared, hashed and printed last; equals ANDs every check, so the
     * position matters only to the hash value.
     */
    private boolean useAsDefaultSessionName = false;
    private boolean forceSyncSave = false;
    private boolean resetWorkspaceAndFiguresBeforeLoad = false;
    /**
     * 4*60 + 50 gives 290 seconds, that is four minutes and fifty seconds.
     */
    private int timeoutSeconds = 4*60 + 50;

    public boolean isIncludePath() {
        return includePath;
    }

    public void setIncludePath(boolean includePath) {
        this.includePath = includePath;
    }

    public boolean isIncludeClientProperties() {
        return includeClientProperties;
    }

    public void setIncludeClientProperties(boolean includeClientProperties) {
        this.includeClientProperties = includeClientProperties;
    }

    public boolean isIncludeWorkspaceAndFigures() {
        return includeWorkspaceAndFigures;
    }

    public void setIncludeWorkspaceAndFigures(boolean includeWorkspaceAndFigures) {
        this.includeWorkspaceAndFigures = includeWorkspaceAndFigures;
    }

    public boolean isIncludePrefdir() {
        return includePrefdir;
    }

    public void setIncludePrefdir(boolean includePrefdir) {
        this.includePrefdir = includePrefdir;
    }

    public boolean isResetWorkspaceAndFiguresBeforeLoad() {
        return resetWorkspaceAndFiguresBeforeLoad;
    }

    public void setResetWorkspaceAndFiguresBeforeLoad(boolean resetWorkspaceAndFiguresBeforeLoad) {
        this.resetWorkspaceAndFiguresBeforeLoad = resetWorkspaceAndFiguresBeforeLoad;
    }

    public boolean isForceSyncSave() {
        return forceSyncSave;
    }

    public void setForceSyncSave(boolean forceSyncSave) {
        this.forceSyncSave = forceSyncSave;
    }

    /**
     * Returns 290 unless setTimeoutSeconds has been called.
     */
    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setUseAsDefaultSessionName(boolean useAsDefaultSessionName) {
        this.useAsDefaultSessionName = useAsDefaultSessionName;
    }

    public boolean isUseAsDefaultSessionName() {
        return useAsDefaultSessionName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass())
            return false;

        SessionOptionsDO sodo = (SessionOptionsDO) other;

        // All fields are primitives, so == compares them directly with no null handling, and
        // because the checks are joined by && the first mismatch ends the comparison.
        return includePath == sodo.includePath
                && includeClientProperties == sodo.includeClientProperties
                && includeWorkspaceAndFigures == sodo.includeWorkspaceAndFigures
                && includePrefdir == sodo.includePrefdir
                && resetWorkspaceAndFiguresBeforeLoad == sodo.resetWorkspaceAndFiguresBeforeLoad
                && forceSyncSave == sodo.forceSyncSave
                && timeoutSeconds == sodo.timeoutSeconds
                && useAsDefaultSessionName == sodo.useAsDefaultSessionName;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each value into an array and hashes it in the order listed, so
        // reordering these arguments changes the hash but not equality. It names the same eight
        // fields that equals compares, which keeps equal objects at equal hash codes.
        return Objects.hash(
                includePath,
                includeClientProperties,
                includeWorkspaceAndFigures,
                includePrefdir,
                resetWorkspaceAndFiguresBeforeLoad,
                forceSyncSave,
                timeoutSeconds,
                useAsDefaultSessionName);
    }

    @Override
    public String toString() {
        // Prints all eight fields in the same order as equals, which helps when comparing two
        // option sets in a log.
        return "SessionOptionsDO{" +
                "includePath=" + includePath +
                ", includeClientProperties=" + includeClientProperties +
                ", includeWorkspaceAndFigures=" + includeWorkspaceAndFigures +
                ", includePrefdir=" + includePrefdir +
                ", resetWorkspaceAndFiguresBeforeLoad=" + resetWorkspaceAndFiguresBeforeLoad +
                ", forceSyncSave=" + forceSyncSave +
                ", timeoutSeconds=" + timeoutSeconds +
                ", useAsDefaultSessionName=" + useAsDefaultSessionName +
                '}';
    }
}
