package com.mathworks.matlabserver.internalservices.entitledproducts;

import java.io.Serializable;

/**
 * The Class ProductProfileDO. This is an internal object holding the profile of a product.
 */
public class ProductProfileDO implements Serializable {

    /**
     * Changing this breaks reading back instances serialized earlier. No equals or hashCode is
     * defined, so instances compare by identity.
     */
    private static final long serialVersionUID = 1L;

    /** The expiration date. */
    private String expirationDate;

    /** The flexname. */
    private String flexname;

    /** The license option. */
    private String licenseOption;

    /** The license use. */
    private String licenseUse;

    /**
     * Gets the expiration date.
     *
     * @return the expiration date
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * Sets the expiration date.
     *
     * @param expirationDate
     *            the new expiration date
     */
    public void setExpirationDate(String expirationDate) {
        // Kept as a plain string; no format is checked or parsed, and null is accepted.
        this.expirationDate = expirationDate;
    }

    /**
     * Gets the flexname.
     *
     * @return the flexname
     */
    public String getFlexname() {
        return flexname;
    }

    /**
     * Sets the flexname.
     *
     * @param flexname
     *            the new flexname
     */
    public void setFlexname(String flexname) {
        this.flexname = flexname;
    }

    /**
     * Gets the license option.
     *
     * @return the license option
     */
    public String getLicenseOption() {
        return licenseOption;
    }

    /**
     * Sets the license option.
     *
     * @param licenseOption
     *            the new license option
     */
    public void setLicenseOption(String licenseOption) {
        // Stored as given with no check; null is accepted.
        this.licenseOption = licenseOption;
    }

    /**
     * Gets the license use.
     *
     * @return the license use
     */
    public String getLicenseUse() {
        return licenseUse;
    }

    /**
     * Sets the license use.
     *
     * @param licenseUse
     *            the new license use
     */
    public void setLicenseUse(String licenseUse) {
        // Stored as given with no check; null is accepted.
        this.licenseUse = licenseUse;
    }
}
