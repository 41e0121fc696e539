/*
 * Serializable data object holding granted roles and several session and token strings. The
 * no-argument constructor starts with an empty role array and null strings. The copy constructor
 * creates the shared CopierHolder copier on first use, then copies the source's fields into the
 * new token. toString prints every field, while equality and hashing read only the role array.
 */
package app.ui;

import java.io.Serializable;
import java.util.Arrays;

@DataObject
public final class UserToken implements Serializable
{
    private String[] grantedRoles;
    private String name;
    private String sessionId;
    private String fileSessionId;
    private String mwaToken;
    private String udcServiceToken;
    private String sessionCorrelationId;
    
    public UserToken() {
        this.grantedRoles = new String[0];
    }
    
    /**
     * Roles are set to an empty array first, so a null source leaves a token equal to a default
     * one.
     */
    public UserToken(final UserToken userTokenDO) {
        this.grantedRoles = new String[0];
        if (userTokenDO != null) {
            if (CopierHolder.copier == null) {
                CopierHolder.copier = new DefaultFieldCopier();
            }
            CopierHolder.copier.copy(this, userTokenDO);
        }
    }
    
    // Only the granted roles take part in equality.
    @Override
    public final boolean equals(final Object o) {
        boolean b = false;
        if (this == o) {
            b = true;
        }
        else if (o != null && this.getClass() == o.getClass()) {
            final UserToken userToken = (UserToken)o;
            if (!Arrays.equals(this.grantedRoles, userToken.grantedRoles)) {
                return false;
            }
            b = true;
        }
        return b;
    }
    
    @Override
    public final int hashCode() {
        int hashCode;
        if (this.grantedRoles != null) {
            hashCode = Arrays.hashCode(this.grantedRoles);
        }
        else {
            hashCode = 0;
        }
        // A default token hashes as Arrays.hashCode of an empty array, which is 1, times the
        // constant, giving 887503681. A null role array gives 0.
        return hashCode * 887503681;
    }
    
    @Override
    public final String toString() {
        return "UserTokenDO{grantedRoles=" + ((this.grantedRoles == null) ? null : Arrays.asList(this.grantedRoles)) + ", name='" + this.name + '\'' + ", sessionId='" + this.sessionId + '\'' + ", mwaToken='" + this.mwaToken + '\'' + ", udcServiceToken='" + this.udcServiceToken + '\'' + ", sessionCorrelationId='" + this.sessionCorrelationId + '\'' + ", fileSessionId='" + this.fileSessionId + '\'' + '}';
    }
}
