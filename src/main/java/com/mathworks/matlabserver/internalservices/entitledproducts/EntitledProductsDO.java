package com.mathworks.matlabserver.internalservices.entitledproducts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.DataObject;

/**
 * Entitlement data transfer object holding the entitled products and the entitlements.
 */
@DataObject
public class EntitledProductsDO implements Serializable {
    private static final String MATLAB_ENTRY = "MATLAB";
    private String[] entitledProducts;
    /**
     * Stays null until setEntitlements runs, even though entitlements starts as an empty list.
     */
    private String[] licenseNumbers;
    private List<EntitlementDO> entitlements = new ArrayList<EntitlementDO>();

    /**
     * Retrieve the String array of entitled products.
     *
     * @return entitled products
     */
    public String[] getEntitledProducts() {
        return entitledProducts;
    }

    /**
     * Set the entitled products array.
     *
     * @param entitledProducts array of entitled products
     */
    public void setEntitledProducts(final String[] entitledProducts) {
        this.entitledProducts = entitledProducts;
    }

    /**
     * Retrieve the license numbers of the entitlements
     * @return license numbers
     * @deprecated Use getEntitlements() instead
     */
    @Deprecated
    public String[] getLicenseNumbers() {
        return licenseNumbers;
    }

    /**
     * Retrieve the entitlements
     * @return unmodifiable list of entitlements
     */
    public List<EntitlementDO> getEntitlements() {
        // Returns a read-only view, so callers cannot change the list; a null list reads as empty.
        if (entitlements == null) {
            return Collections.<EntitlementDO>emptyList();
        }
        return Collections.unmodifiableList(entitlements);
    }

    /**
     * Set the entitlements and derive the license numbers from them.
     * @param entitlements list of entitlements
     */
    public void setEntitlements(final List<EntitlementDO> entitlements) {
        // The list is kept as given, and licenseNumbers is rebuilt from it. Example: two
        // entitlements with license numbers A and B give {"A", "B"}. A null list gives an empty
        // array; a null element throws NullPointerException.
        this.entitlements = entitlements;
        if (entitlements == null) {
            licenseNumbers = new String[0];
        } else {
            licenseNumbers = new String[entitlements.size()];
            for(int i = 0 ; i < entitlements.size(); i++) {
                licenseNumbers[i] = entitlements.get(i).getLicenseNumber();
            }
        }

    }

    /**
     * Returns whether MATLAB is among the entitled products.
     *
     * @return is Matlab entitled
     */
    public boolean isEntitled() {
        final boolean valid = isValid();
        // isValid runs first, so asList never gets a null array. The match on "MATLAB" is exact
        // and case-sensitive.
        return (valid) ? Arrays.asList(entitledProducts).contains(MATLAB_ENTRY) : valid;
    }

    /**
     * Returns whether the entitled products array is valid:
     * non-null, non-empty and without null entries.
     *
     * @return is a valid entitlement array
     */
    public boolean isValid() {
        // Null, empty, or any null entry makes the array invalid: {} and {"MATLAB", null} both
        // give false.
        boolean valid = (entitledProducts != null) && (entitledProducts.length > 0);
        if (valid) {
            for (final String currentProduct : entitledProducts) {
                if (currentProduct == null) {
                    return false;
                }
            }
        }
        return valid;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // getClass, unlike instanceof, keeps subclass instances from ever comparing equal.
        if (o == null || getClass() != o.getClass()) { return false; }

        final EntitledProductsDO that = (EntitledProductsDO)o;
        // Only entitledProducts is compared; entitlements and license numbers play no part.
        return Arrays.equals(entitledProducts, that.entitledProducts);
    }
    @Override
    public int hashCode() {
        return (entitledProducts != null) ? Arrays.hashCode(entitledProducts) : 0;
    }

    @Override
    public String toString() {
        // Prints only the products, e.g. [MATLAB, Simulink], or null when unset.
        return Arrays.toString(entitledProducts);
    }
}
