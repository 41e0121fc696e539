/*
 * Wraps an FEval response around a single string result. The superclass constructor runs first, so
 * hasFaults and isError reflect the response. A clean response has its raw results unwrapped from
 * the bracket-and-quote form, and a faulted or errored one yields an empty string.
 */
package com.mathworks.mlsclient.api.dataobjects.execution;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;

public final class AddStaticContentOnPathResponseDO extends FEvalResponseDO {

    public AddStaticContentOnPathResponseDO() { }

    public AddStaticContentOnPathResponseDO (final FEvalOpaqueResponseMessageDO response) {
        super(response);

        if (!hasFaults() && !isError()) {
            result = parseResult(response.getResults());
        } else {
            result = "";
        }
    }

    // Strips the surrounding ["..."] from a single-string result
    private String parseResult (String in) {
        // For ["a/b"] (length 7), substring(2, 5) gives a/b. Null or any other shape is returned
        // unchanged.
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
