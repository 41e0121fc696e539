package app.ui;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import java.util.ArrayList;

/**
 * Holds messages that are sent together. Both constructors start with exactly one message and
 * leave sequence null.
 */
public final class MessageRequest
{
    public ArrayList<AbstractMessageDO> messages;
    public Long sequence;
    public ExecutorKind executor; // Where to execute the request
    public boolean async;
    
    public MessageRequest(AbstractMessageDO message, ExecutorKind executor) {

        // Defaults to a synchronous request.
        this(message, executor, false);
    }

    public MessageRequest(AbstractMessageDO message, ExecutorKind executor, boolean async) {

        messages = new ArrayList<AbstractMessageDO>();
        messages.add(message);
        this.executor = executor;
        this.async = async;
    }
}
