/*
 * Request message carrying one WorkerProviderRulesDO, the rules a provider is asked to apply.
 * Equality and hashing depend on that rules object alone.
 */
package com.mathworks.matlabserver.internalservices.workerprovider;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

public class ApplyProviderRulesRequestDO extends AbstractMessageDO {

    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty rules object, so getConfig returns non-null unless setConfig is given
     * null.
     */
    private WorkerProviderRulesDO config = new WorkerProviderRulesDO();

    /**
     * Get provider configuration rules.
     * @return
     */
    public WorkerProviderRulesDO getConfig() {
        return config;
    }

    /**
     * Set provider configuration rules.
     * @param config
     */
    public void setConfig(WorkerProviderRulesDO config) {
        this.config = config;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApplyProviderRulesRequestDO aprrdo = (ApplyProviderRulesRequestDO) o;
        // Two null configs count as equal; otherwise the comparison goes to
        // WorkerProviderRulesDO.equals, and fields inherited from AbstractMessageDO are not
        // compared.
        if( config != null ? !config.equals(aprrdo.config) : aprrdo.config != null ) return false;
        return true;
    }

    @Override
    public int hashCode() {
        if ( config != null ) {
            return config.hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "ApplyProviderRulesRequestDO{" +
                "config=" + config +
                '}';
    }
}
