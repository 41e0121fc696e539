/*
 * Response-side counterpart of the opaque request: it holds an array of opaque message objects.
 * Two responses are equal when their arrays match element by element, and fields inherited from
 * the response superclass are not compared.
 */
package com.mathworks.matlabserver.internalservices.opaqueMessageService;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

import app.ui.TypeAnnotation;
import app.ui.DataObject;

@TypeAnnotation
@DataObject
public class OpaqueResponseMessageDO extends AbstractResponseMessageDO
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until the setter runs; no copy is made in either direction.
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

        if (!(other instanceof OpaqueResponseMessageDO)) {
            return false;
        }

        OpaqueResponseMessageDO ormdo = (OpaqueResponseMessageDO) other;

        // Because of the instanceof check above, a subclass instance whose array matches also
        // compares equal.
        if (!Arrays.equals(opaqueMessageDOs, ormdo.opaqueMessageDOs)) {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        // Follows equals: equal arrays, including two nulls, give the same hash.
        return Arrays.hashCode(opaqueMessageDOs);
    }
}
