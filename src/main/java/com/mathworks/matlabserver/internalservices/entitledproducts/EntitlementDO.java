/*
 * Pairs a license number with an entitlement number; both are fixed at construction since there
 * are no setters. Without an equals override, instances compare by identity. EntitledProductsDO
 * reads the license number from each instance.
 */
package com.mathworks.matlabserver.internalservices.entitledproducts;

import java.io.Serializable;

import app.ui.DataObject;

@DataObject
public class EntitlementDO implements Serializable {
    private String licenseNumber;
    private String entitlementNumber;

    public EntitlementDO(String licenseNumber, String entitlementNumber) {
        this.licenseNumber = licenseNumber;
        this.entitlementNumber = entitlementNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getEntitlementNumber() {
        return entitlementNumber;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "EntitlementDO{" +
            "licenseNumber=" + licenseNumber +
            ", entitlementNumber=" + entitlementNumber +
            "}";
    }
}
