/*
 * Holds the user's authorization tier, copied from the server, and checks it against three known
 * tier names.
 */
package com.mathworks.mlsclient.api.dataobjects.wra;

public class AuthorizationInfoDO {
    public static final String DEFAULT_TIER_VALUE = "";

    public static final String FREE = "free";
    public static final String LICENSED = "licensed";
    public static final String UNDEFINED = "UNDEFINED"; 
    
    private String tier = DEFAULT_TIER_VALUE;
    
    public AuthorizationInfoDO() {
    }

    public AuthorizationInfoDO(com.mathworks.matlabserver.internalservices.security.AuthorizationInfoDO aido) {
        if (aido != null) {
            // This replaces the default with whatever the source returns, and that can be null.
            this.tier = aido.getTier();
        }
    }

    public String getTier() {
        return tier;
    }

    public void setTier (String tier) {
        this.tier = tier;
    }

    /**
     * Uses exact, case-sensitive matching. For example, "licensed" gives true, while "Licensed" or
     * a null tier gives false.
     */
    public boolean tierIsSupported() {
        return FREE.equals(tier) || LICENSED.equals(tier) || UNDEFINED.equals(tier);
    }
}
