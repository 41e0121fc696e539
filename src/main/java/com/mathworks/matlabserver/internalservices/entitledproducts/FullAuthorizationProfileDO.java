package com.mathworks.matlabserver.internalservices.entitledproducts;

import java.util.List;

/**
 * Form of the authorization profile that also holds the authorization components.
 */
public class FullAuthorizationProfileDO extends AuthorizationProfileDO {

    private List<AuthorizationComponentDO> components;

    /**
     * Returns the list of authorization components.
     *
     * @return List of authorization components.
     */
    public List<AuthorizationComponentDO> getComponents() {
        return components;
    }

    /**
     * Sets the list of authorization components
     *
     * @param components
     *            List of components.
     */
    public void setComponents(List<AuthorizationComponentDO> components) {
        this.components = components;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FullAuthorizationProfileDO)) {
            return false;
        }

        FullAuthorizationProfileDO that = (FullAuthorizationProfileDO) o;

        // The parent check runs first and compares the session id and authorization info;
        // components are compared only if that passes.
        if (!super.equals(that)) {
            return false;
        }
        // Both null counts as equal; otherwise the lists compare element by element, in order.
        if (components != null ? !components.equals(that.components) : that.components != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Extends the parent hash with the same 31-based step, so it matches this equals.
        int result = super.hashCode();
        result = 31 * result + (components != null ? components.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("FullAuthorizationProfileDO{")
                .append("authorizationProfile=").append(super.toString())
                .append(", components=").append(components)
                .append('}').toString();
    }
}
