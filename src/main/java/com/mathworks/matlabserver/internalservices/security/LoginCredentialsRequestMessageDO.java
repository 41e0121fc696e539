/*
 * Holds the login, password and context that concrete credential requests share, and leaves their
 * other fields to subclasses. Because it does not override toString, the inherited one prints only
 * the class name, uuid and API version, never these three fields.
 */
package com.mathworks.matlabserver.internalservices.security;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

/**
 * Base of the requests that carry the user's credentials: login name, password and the login
 * context.
 */
@DataObject
public abstract class LoginCredentialsRequestMessageDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;

    /**
     * These are protected so subclasses can read them directly without the accessors.
     */
    protected String login;
    protected String password;
    protected String context;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
