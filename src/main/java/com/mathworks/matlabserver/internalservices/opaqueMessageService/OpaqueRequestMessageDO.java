/*
 * Carries a compute request whose payload is an array of opaque message objects. Equality and
 * hashing look only at that array and ignore any state held by the superclass.
 */
package com.mathworks.matlabserver.internalservices.opaqueMessageService;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Arrays;

import app.ui.TypeAnnotation;
import app.ui.DataObject;

@TypeAnnotation
@DataObject
public class OpaqueRequestMessageDO extends AbstractComputeRequestMessageDO
{
    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the caller's array and the getter hands back that same array. Editing its
     * elements later changes this message's equality and hash.
     */
    private OpaqueMessageDO[] opaqueMessageDOs;

    public OpaqueMessageDO[] getOpaqueMessageDOs()
    {
        return opaqueMessageDOs;
    }

    public void setOpaqueMessageDOs(OpaqueMessageDO[] opaqueMessageDOs)
    {
        this.opaqueMessageDOs = opaqueMessageDOs;
    }

    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OpaqueRequestMessageDO)) {
            return false;
        }

        OpaqueRequestMessageDO ormdo = (OpaqueRequestMessageDO) other;

        // Arrays.equals checks that both arrays have the same length and that each pair of
        // elements is equal by the element's own equals; two null arrays count as equal.
        if (!Arrays.equals(opaqueMessageDOs, ormdo.opaqueMessageDOs)) {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        // A null array hashes to 0, which matches equals treating two nulls as equal.
        return Arrays.hashCode(opaqueMessageDOs);
    }
}
