/*
 * Holds session limits copied from the server: a session timeout, an unattended code-execution
 * limit, a recommended delay and a retry count, each stored as an int. Each value can be read and
 * replaced.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

public class SessionInfoDO {
    private int sessionTimeoutSeconds;
    private int maxUnattendedCodeExecutionSeconds;
    private int recommendedDelayInSeconds;
    private int numRetries;
    
    public SessionInfoDO (com.mathworks.matlabserver.internalservices.security.SessionInfoDO sido) {
        // With a null source all four values stay at zero. The only constructor takes a source, so
        // callers must pass one or null.
        if (sido != null) {
            this.sessionTimeoutSeconds = sido.getSessionTimeout();
            this.maxUnattendedCodeExecutionSeconds = sido.getMaxUnattendedCodeExecutionSeconds();
            this.recommendedDelayInSeconds = sido.getRecommendedDelayInSeconds();
            this.numRetries = sido.getNumRetries();
        }
    }

    /**
     * Reads the field that the constructor filled from the source's getSessionTimeout. The
     * matching setter writes that same field, so a local change replaces the server value.
     */
    public int getSessionTimeout() {
        return sessionTimeoutSeconds;
    }

    public void setSessionTimeout (int sessionTimeoutSeconds) {
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
    }
    
    public int getMaxUnattendedCodeExecutionSeconds () {
        return maxUnattendedCodeExecutionSeconds;
    }
    
    public void setMaxUnattendedCodeExecutionSeconds (int maxUnattendedCodeExecutionSeconds) {
        this.maxUnattendedCodeExecutionSeconds = maxUnattendedCodeExecutionSeconds;
    }
    
    public int getRecommendedDelayInSeconds () {
        return recommendedDelayInSeconds;
    }
    
    public void setRecommendedDelayInSeconds (int recommendedDelayInSeconds) {
        this.recommendedDelayInSeconds = recommendedDelayInSeconds;
    }
    
    public int getNumRetries () {
        return numRetries;
    }
    
    public void setNumRetries (int numRetries) {
        this.numRetries = numRetries;
    }
}
