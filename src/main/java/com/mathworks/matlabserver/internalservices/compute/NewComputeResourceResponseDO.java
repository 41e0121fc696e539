/*
 * Response data object carrying one ComputeInfoDO for a new compute resource. Equality and hashing
 * depend only on that field and never call the AbstractResponseMessageDO parent, so two responses
 * with equal compute info compare equal whatever state the parent holds.
 */
package com.mathworks.matlabserver.internalservices.compute;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class NewComputeResourceResponseDO extends AbstractResponseMessageDO {
    
    private static final long serialVersionUID = 1L;
    private ComputeInfoDO computeInfo;

    public NewComputeResourceResponseDO() {}

    public ComputeInfoDO getComputeInfo() {
        return computeInfo;
    }

    public void setComputeInfo(ComputeInfoDO computeInfo) {
        this.computeInfo = computeInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewComputeResourceResponseDO that = (NewComputeResourceResponseDO) o;

        // A null computeInfo matches only another null computeInfo.
        if (computeInfo != null ? !computeInfo.equals(that.computeInfo) : that.computeInfo != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return computeInfo != null ? computeInfo.hashCode() : 0;
    }
}
