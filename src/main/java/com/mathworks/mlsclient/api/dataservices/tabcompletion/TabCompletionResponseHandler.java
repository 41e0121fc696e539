/*
 * Single-callback contract that receives the reply to a tab-completion lookup as a typed response
 * object.
 */
package com.mathworks.mlsclient.api.dataservices.tabcompletion;

import com.mathworks.mlsclient.api.dataobjects.tabcompletion.GetTabCompletionResponseDO;

public interface TabCompletionResponseHandler {
    void getTabCompletionResponse(GetTabCompletionResponseDO response);
}
