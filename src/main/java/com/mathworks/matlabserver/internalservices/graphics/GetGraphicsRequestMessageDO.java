/*
 * Graphics request message carrying two optional sub-requests, an HgBase64GraphicsRequestDO and a
 * GrammarOfGraphicsRequestDO, either of which may be null. equals, hashCode and toString look only
 * at these two fields.
 */
package com.mathworks.matlabserver.internalservices.graphics;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import app.ui.DataObject;

@DataObject
public class GetGraphicsRequestMessageDO extends AbstractComputeRequestMessageDO {

    private static final long serialVersionUID = 1L;

    private HgBase64GraphicsRequestDO hgBase64;
    private GrammarOfGraphicsRequestDO ggJson;

    public HgBase64GraphicsRequestDO getHgBase64() {
        return hgBase64;
    }

    public GrammarOfGraphicsRequestDO getGgJson() {
        return ggJson;
    }

    public void setHgBase64(final HgBase64GraphicsRequestDO hgBase64) {
        this.hgBase64 = hgBase64;
    }

    public void setGgJson(final GrammarOfGraphicsRequestDO ggJson) {
        this.ggJson = ggJson;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final GetGraphicsRequestMessageDO ggrmdo = (GetGraphicsRequestMessageDO) o;

        // Fields inherited from AbstractComputeRequestMessageDO are not compared, so messages that
        // differ only there count as equal.
        if (hgBase64 != null ? !hgBase64.equals(ggrmdo.hgBase64) : ggrmdo.hgBase64 != null) {
            return false;
        }
        // GrammarOfGraphicsRequestDO does not override equals, so two distinct instances make the
        // messages unequal; only the same instance, or null on both sides, matches.
        if (ggJson != null ? !ggJson.equals(ggrmdo.ggJson) : ggrmdo.ggJson != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the hgBase64 hash, or 0 when it is null, then multiplies by 31 and adds the
        // ggJson hash.
        final int result = hgBase64 != null ? hgBase64.hashCode() : 0;

        return (31 * result) + (ggJson != null ? ggJson.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("GetGraphicsRequestMessageDO").append("{hgBase64=").append(hgBase64).append("; ggJson=").append(ggJson).append('}')
                .toString();
    }

}
