package com.mathworks.matlabserver.internalservices.message;

import com.mathworks.matlabserver.internalservices.faults.MessageFaultDO;

import app.ui.Identifiable;

/**
 * Interface to be implemented by all response messages.
 */
public interface MLSResponseMessage extends Identifiable {

    /**
     * True when this response is an update rather than a first reply.
     */
    public boolean isUpdate();

    /**
     * Sets whether this response is an update.
     */
    public void setUpdate(boolean isUpdate);

    /**
     * Returns the first message fault, if there is one.
     * Prefer {@link AbstractResponseMessageDO#getMessageFaults()} 
     * to avoid any confusion.
     * 
     * @return MessageFaultDO
     */
    public MessageFaultDO getFault();

    /**
     * Replaces the existing message faults with the given fault.
     * Prefer {@link AbstractResponseMessageDO#addFault(MessageFaultDO)} 
     * or {@link AbstractResponseMessageDO#setMessageFaults(List)}
     * to avoid any confusion.
     *
     * @param mfdo MessageFaultDO
     */
    public void setFault(MessageFaultDO mfdo);

}
