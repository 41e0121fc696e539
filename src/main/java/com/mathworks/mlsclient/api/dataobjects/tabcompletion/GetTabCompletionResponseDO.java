/*
 * Copies a tab-completion reply into a ResponseDO holding the partial input and its candidate
 * completions.
 */
package com.mathworks.mlsclient.api.dataobjects.tabcompletion;

import com.mathworks.matlabserver.internalservices.tabcompletion.TabCompletionResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;

public final class GetTabCompletionResponseDO extends ResponseDO {

    private String partialString;    
    private String[] completions;

    public GetTabCompletionResponseDO() {
    }

    public GetTabCompletionResponseDO(TabCompletionResponseMessageDO tcrmdo) {
        // Unlike the load-session reply, both fields are copied even when the reply has faults.
        super(tcrmdo);
        this.partialString = tcrmdo.getPartialString();
        this.completions = tcrmdo.getCompletions();
    }

    public final String getPartialString() {
        return partialString;
    }

    /**
     * Returns the stored array itself, so any change a caller makes to it shows through to this
     * object.
     */
    public final String[] getCompletions() {
        return completions;
    }

}
