package com.mathworks.matlabserver.internalservices.message;

import com.mathworks.matlabserver.internalservices.faults.MessageFaultDO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.DataObject;
import app.ui.FieldAnnotation;

/**
 * This is the abstract class that contains the support to define the general behavior of all response messages.
 */
@DataObject
abstract public class AbstractResponseMessageDO extends AbstractMessageDO implements MLSResponseMessage {

    @FieldAnnotation
    private boolean isUpdate;

    /**
     * Never null: it starts empty, and every setter either keeps the old list or adopts a non-null
     * one. Null entries are filtered out on the way in.
     */
    private List<MessageFaultDO> messageFaults = new ArrayList<MessageFaultDO>();
    
    
    /**
     * Every response is stamped with the current API version ("1.6"), not with the version of the
     * request it answers.
     */
    public AbstractResponseMessageDO() {
        super();
        setApiVersion(MessageApiVersionConstants.CURRENT_API_VERSION.getApiVersion());
    }

    /**
     * A null fault gives an empty fault list, not a list holding null.
     */
    public AbstractResponseMessageDO(boolean isUpdate, MessageFaultDO messageFault) {
        super();
        setApiVersion(MessageApiVersionConstants.CURRENT_API_VERSION.getApiVersion());
        this.isUpdate = isUpdate;
        if (messageFault != null) {
            messageFaults.add(messageFault);
        }
    }

    @Override
    public boolean isUpdate() {
        return isUpdate;
    }

    @Override
    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * Returns the live list, so changes made by the caller change this response's faults.
     */
    public List<MessageFaultDO> getMessageFaults() {
        return messageFaults;
    }
    
    /**
     * The caller's list itself is stripped of nulls and then kept, not copied. A null argument
     * leaves the current faults unchanged.
     */
    public void setMessageFaults(List<MessageFaultDO> messageFaults) {
        if (messageFaults != null) {
            messageFaults.removeAll(Collections.singletonList(null));
            this.messageFaults = messageFaults;
        }
    }

    /**
     * Returns the first of the message faults, or null if there is none.
     * Prefer {@link #getMessageFaults()} to get all faults.
     */
    public MessageFaultDO getFault() {
        return (messageFaults.size() > 0) ? messageFaults.get(0) : null;
    }

    /**
     * Adds new fault to the message faults.
     * If fault is null, don't modify the existing faults list.
     * 
     * @param messageFault the fault to be added
     */
    public void addFault(MessageFaultDO messageFault) {
        if (messageFault != null) {
            messageFaults.add(messageFault);
        }
    }

    /**
     * Adds faults to the message faults, dropping null entries from the given list.
     * If the given list is null, don't modify the existing faults list.
     * 
     * @param messageFaults faults to be added
     */
    public void addFaults(List<MessageFaultDO> messageFaults) {
        if (messageFaults != null) {
            // This removes nulls from the caller's list in place before copying its entries.
            messageFaults.removeAll(Collections.singletonList(null));
            this.messageFaults.addAll(messageFaults);
        }
    }

    /**
     * Clears the existing faults and, if the given fault is not null, adds it as the only fault.
     * Prefer {@link #addFault(MessageFaultDO)} or {@link #setMessageFaults(List)}
     * to avoid any confusion.
     * 
     * @param messageFault the fault to be set
     */
    public void setFault(MessageFaultDO messageFault) {
        // Clears the list first, so a null argument leaves no faults at all.
        messageFaults.clear();
        if (messageFault != null) {
            messageFaults.add(messageFault);
        }
    }
}
