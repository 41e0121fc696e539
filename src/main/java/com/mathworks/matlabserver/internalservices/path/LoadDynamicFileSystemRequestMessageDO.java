/*
 * Requests that a dynamic file system be loaded from a repository location onto a mount location.
 * The request also carries a list of tokens, a per-action timeout in milliseconds and a maximum
 * number of loading attempts. All five values are set and read through plain accessors with no
 * checks. toString prints the mount location, the repository location and the token list, but not
 * the timeout or the attempt count.
 */
package com.mathworks.matlabserver.internalservices.path;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.List;

import app.ui.DataObject;

/**
 * Load the Dynamic File System
 */
@DataObject
public class LoadDynamicFileSystemRequestMessageDO extends AbstractComputeRequestMessageDO {

	private String repositoryLocation;
    private String mountLocation;
    private List<String> tokens;
    /**
     * As a primitive, this defaults to 0 when it is never set.
     */
    private long individualActionRequestTimeoutMillis;
    /**
     * Defaults to 0 when it is never set; no range check is applied here.
     */
    private int maxNumLoadingAttempts;

	private static final long serialVersionUID = 1L;

	public String getRepositoryLocation() {
        return repositoryLocation;
    }

    public void setRepositoryLocation(String repositoryLocation) {
        this.repositoryLocation = repositoryLocation;
    }

    public String getMountLocation() {
        return mountLocation;
    }

    public void setMountLocation(String mountLocation) {
        this.mountLocation = mountLocation;
    }

    public List<String> getTokens() {
        return tokens;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through getTokens.
     */
    public void setTokens(List<String> tokens) {
        this.tokens = tokens;
    }

    public long getIndividualActionRequestTimeoutMillis() {
        return individualActionRequestTimeoutMillis;
    }

    public void setIndividualActionRequestTimeoutMillis(long individualActionRequestTimeoutMillis) {
        this.individualActionRequestTimeoutMillis = individualActionRequestTimeoutMillis;
    }

    public int getMaxNumLoadingAttempts() {
        return maxNumLoadingAttempts;
    }

    public void setMaxNumLoadingAttempts(int maxNumLoadingAttempts) {
        this.maxNumLoadingAttempts = maxNumLoadingAttempts;
    }

    @Override
    public String toString() {
        return new StringBuilder("LoadDynamicFileSystemRequestMessageDO{mountLocation='").append(mountLocation)
	            .append(", repositoryLocation=").append(repositoryLocation)
	            .append(", tokens=").append(tokens)
	            .append('}')
	            .toString();
    }

}
