/*
 * A client-side copy of account details: whether the terms of use were accepted, a user id and an
 * activation key. These are filled from the server's security object and can be changed
 * afterwards.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

public final class AccountInfoDO {
    private boolean acceptTermsOfUse;
    private String userId;
    private String activationKey;

    public AccountInfoDO() {
    }

    public AccountInfoDO(com.mathworks.matlabserver.internalservices.security.AccountInfoDO aido) {
        // A null source leaves acceptTermsOfUse false and both strings null, which is the same
        // state the no-argument constructor gives.
        if (aido != null) {
            this.acceptTermsOfUse = aido.isAcceptTermsOfUse();
            this.userId = aido.getUserId();
            this.activationKey = aido.getActivationKey();
        }
    }

    public final boolean isAcceptTermsOfUse() {
        return acceptTermsOfUse;
    }

    public final void setIsAcceptTermsOfUse(boolean acceptTermsOfUse) {
        this.acceptTermsOfUse = acceptTermsOfUse;
    }

    public final String getUserId() {
        return userId;
    }

    public final void getUserId(String userId) {
        this.userId = userId;
    }

    public final String getActivationKey() {
        return activationKey;
    }

    public final void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }
}
