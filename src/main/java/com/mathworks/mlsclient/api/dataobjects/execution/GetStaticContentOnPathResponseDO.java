/*
 * Builds a single string result from an FEval response. When the inherited fault and error checks
 * both pass, the raw results text is parsed. Otherwise the result becomes an empty string, unlike
 * the no-argument constructor, which leaves it null.
 */
package com.mathworks.mlsclient.api.dataobjects.execution;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;

public final class GetStaticContentOnPathResponseDO extends FEvalResponseDO {

    public GetStaticContentOnPathResponseDO() { }

    public GetStaticContentOnPathResponseDO (final FEvalOpaqueResponseMessageDO response) {
        super(response);

        if (!hasFaults() && !isError()) {
            result = parseResult(response.getResults());
        } else {
            result = "";
        }
    }

    // Strips the surrounding ["..."] from a single-string result
    private String parseResult (String in) {
        // Both prefix and suffix must match. For ["x"] (length 5), substring(2, 3) yields x, while
        // a result such as [1] passes through as is.
        if ((in != null) && (in.startsWith("[\"") && in.endsWith("\"]"))) {
            return in.substring(2, in.length()-2);
        }

        return in;
    }

    public final String getResult() {
        return result;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    private String result;

}
