package com.mathworks.matlabserver.internalservices.entitledproducts;

import java.io.Serializable;

import app.ui.DataObject;

/**
 * Data object containing the Terms of Use text and version information.
 */
@DataObject
public class TermsOfUseDO implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String termsOfUseText;
    private String version;

    /**
     * Get the terms of use text.
     * 
     * @return The terms of use text
     */
    public String getTermsOfUseText() {
        return termsOfUseText;
    }

    /**
     * Set the terms of use text.
     * @param termsOfUseText the terms of use text
     */
    public void setTermsOfUseText(final String termsOfUseText) {
        this.termsOfUseText = termsOfUseText;
    }

    /**
     * @return the version of the Terms of Use.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Set the Terms of Use version.
     * @param version the Terms of Use version
     */
    public void setVersion(final String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Leaves out the text and prints only the version, e.g. "Terms of Use version null" when
        // unset.
        return "Terms of Use version " + version;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TermsOfUseDO)) {
            return false;
        }
        TermsOfUseDO other = (TermsOfUseDO) o;
        // Same version with different text still counts as unequal; both fields must match.
        if (this.termsOfUseText != null ? !this.termsOfUseText.equals(other.termsOfUseText)
                : other.termsOfUseText != null) {
            return false;
        }
        if (this.version != null ? !this.version.equals(other.version) : other.version != null) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, combined with the 31-based step.
        int result = termsOfUseText != null ? termsOfUseText.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }
}
