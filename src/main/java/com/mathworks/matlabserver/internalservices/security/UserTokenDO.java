/*
 * Carries an authenticated user's roles, name, session id and mwaToken as a serializable data
 * object. It can be built empty, from a name alone, or as a field-by-field copy of another token
 * through a shared copier held in a static field. Equality and hashing cover all four fields,
 * comparing the roles array by content, while toString reports only whether a token is present.
 */
package com.mathworks.matlabserver.internalservices.security;

import java.io.Serializable;
import java.util.Arrays;

import app.ui.CopierHolder;
import app.ui.DataObject;
import app.ui.DefaultFieldCopier;

/**
 * This object contains the details of an authenticated user in the current session.
 */
@DataObject
public final class UserTokenDO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty array rather than null, though setGrantedRoles can still store null,
     * which equals, hashCode and toString all handle.
     */
    private String[] grantedRoles = new String[0];
    private String name;
    private String sessionId;
    private String mwaToken;

    public UserTokenDO() {
    }

    public UserTokenDO(final UserTokenDO utdo) {
        // A null source leaves the defaults in place: empty roles and a null name, session id and
        // token.
        if (utdo != null) {
            // lazily create the shared copier, then copy the given token's fields into this one
            if (CopierHolder.copier == null) {
                CopierHolder.copier = new DefaultFieldCopier();
            }

            CopierHolder.copier.copy(this, utdo);
        }
    }

    public UserTokenDO(final String name) {
        this.name = name;
    }

    public final String[] getGrantedRoles() {

        // Returns the stored array itself, so writing into it changes this token's roles.
        return grantedRoles;
    }

    public final void setGrantedRoles(final String[] grantedRoles) {

        this.grantedRoles = grantedRoles;
    }

    public final String getName() {

        return name;
    }

    public final void setName(final String name) {

        this.name = name;
    }

    public final String getSessionId() {

        return sessionId;
    }

    public final void setSessionId(final String sessionId) {

        this.sessionId = sessionId;
    }

    public final String getMwaToken() {

        return mwaToken;
    }

    public final void setMwaToken(final String mwaToken) {

        this.mwaToken = mwaToken;
    }

    @Override
    public final boolean equals(final Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final UserTokenDO utdo = (UserTokenDO) o;

        // Arrays.equals compares roles element by element and in order, so the same roles listed
        // in a different order make two tokens unequal.
        if (!Arrays.equals(grantedRoles, utdo.grantedRoles)) {
            return false;
        }

        if (name != null ? !name.equals(utdo.name) : utdo.name != null) {
            return false;
        }

        if (sessionId != null ? !sessionId.equals(utdo.sessionId) : utdo.sessionId != null) {
            return false;
        }

        if (mwaToken != null ? !mwaToken.equals(utdo.mwaToken) : utdo.mwaToken != null) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {

        // Arrays.hashCode matches the content comparison in equals, so tokens with equal role
        // arrays get equal hashes.
        int result = (grantedRoles != null ? Arrays.hashCode(grantedRoles) : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (mwaToken != null ? mwaToken.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "UserTokenDO{" +
            "grantedRoles=" + (grantedRoles == null ? null : Arrays.asList(grantedRoles)) +
            ", name='" + name + '\'' +
            ", sessionId='" + sessionId + '\'' +
            ", has mwaToken='" + (mwaToken != null) + '\'' +
            '}';
    }
}
