package com.mathworks.matlabserver.internalservices.message;

import com.mathworks.matlabserver.internalservices.compute.ComputeTokenDO;
import com.mathworks.matlabserver.internalservices.faults.MLSException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import o.DefaultUdcService;
import o.ExtensionRegistry;
import o.ExtensionRegistries;
import o.FirstMessageService;
import o.MessageContainer;
import o.SecondMessageService;
import o.ThirdMessageService;
import o.UdcService;
import app.ui.UserToken;

/**
 * A chain of services that will process the messages passed to it, in order.
 * 
 * @see #isValidMessageChainOrder()
 */
public class MessageServiceChainImpl implements MessageServiceChain {
    private final static Logger logger = java.util.logging.Logger.getLogger(MessageServiceChainImpl.class.getName());

    /**
     * Computed once at construction. sendMessages throws if it is false, so a misordered chain
     * fails on first use rather than when built.
     */
    private final boolean isValidMessageOrder;
    private final UdcService udcService;
    private final MessageService[] serviceArray;
    private boolean collectUsageData = true;

    /**
     * Default constructor for this class; uses all registered extensions.
     */
    public MessageServiceChainImpl() {
        // Only MessageService entries form the chain; the same registry list supplies the
        // UdcService.
        ExtensionRegistry registry = ExtensionRegistries.registerAllExtensions();
    	List<MessageService> services = extractMessageServices(registry.Cymetro());
        serviceArray = new MessageService[services.size()];
        services.toArray(serviceArray);
        udcService = extractUDCService(registry.Cymetro());
        isValidMessageOrder = isValidMessageChainOrder();
    }

    /**
     * @param serviceList
     *            The service chain that should be used
     */
    public MessageServiceChainImpl(List<Object> serviceList) {
        List<MessageService> services = extractMessageServices(serviceList);
        serviceArray = new MessageService[services.size()];
        services.toArray(serviceArray);
        Arrays.toString(serviceArray);
        udcService = extractUDCService(serviceList);
        isValidMessageOrder = isValidMessageChainOrder();
    }

    /**
     * @param serviceArray
     *            The service array that should be used
     */
    public MessageServiceChainImpl(final MessageService[] serviceArray) {
        this.serviceArray = serviceArray;
        udcService = extractUDCService(Arrays.asList(serviceArray));
        isValidMessageOrder = isValidMessageChainOrder();
    }

    /**
     * @param collectUsageData
     *            A flag that indicates if the usage data should be collected so it can be sent to UDC.
     */
    public MessageServiceChainImpl(final boolean collectUsageData) {
    	// The default constructor runs first, so the registry chain is built before the flag is
    	// overridden.
    	this();
        this.collectUsageData = collectUsageData;
    }    
    
    /**
     * Passes the message container through every service of the chain.
     * 
     * @param userToken
     *            The token of the user the messages are sent for.
     * @param messageContainer
     *            The messages to be processed
     * 
     * @return The result of the last service of the chain.
     */
    @Override
    public MessageContainer sendMessages(final UserToken userToken, MessageContainer messageContainer) {
        if (!isValidMessageOrder) {
            throw new IllegalStateException("The service list is not configured in the correct order.");
        }

        // Copy of the original input, used for the usage data
        final MessageContainer inputMessageContainer = new MessageContainer();
        // The snapshot is taken before any service runs, because the messageContainer variable is
        // replaced by each service's result.
        inputMessageContainer.Cymetro$1(messageContainer.values());

        Exception exception = null;

        if (serviceArray != null) {
            // Services run in array order, and each one receives the container returned by the
            // previous one.
            for (MessageService service : serviceArray) {
                if (service != null) {
                    try {
                        messageContainer = service.sendMessages(userToken, messageContainer);
                    } catch (Exception e) {
                        if (exception == null) {
                            exception = e;
                        }
                    }
                }
            }
        }

        // Runs even after a failure, and puts the original input and the final output into one
        // container.
        if (collectUsageData) {
        	MessageContainer udcMessageContainer = new MessageContainer();
        	udcMessageContainer.Cymetro$1(inputMessageContainer.values());
        	udcMessageContainer.Cymetro$1(messageContainer.values());
        	collectUsageData(userToken, udcMessageContainer);
        }
        

        if (exception != null) {
            // Any other exception is wrapped, so callers only ever see MLSException, with the
            // original kept as the cause.
            if (!(exception instanceof MLSException)) {
                exception = new MLSException("There was an internal server error.", exception);
            }
            throw (MLSException) exception;
        }

        return messageContainer;
    }
    
	@Override
	public MessageContainer sendMessages(UserToken userToken,
			ComputeTokenDO computeToken, MessageContainer messageContainer) {
		// The compute token is added to the caller's container itself before the chain runs.
		MessageContainerUtil.addComputeToken(messageContainer, computeToken);
		return sendMessages(userToken, messageContainer);
	}
    
    /**
     * Collect usage data; currently does nothing.
     * 
     * @param userToken
     *            The token of the user the usage data is for.
     * @param messageContainer
     *            The input and output messages of the chain
     */
    private void collectUsageData(final UserToken userToken, final MessageContainer messageContainer) {
    }
    
    /**
     * Checks that no FirstMessageService comes before a SecondMessageService or a ThirdMessageService in the chain.
     * 
     * @return True if the message chain is in the expected order and false otherwise.
     * 
     */
    protected boolean isValidMessageChainOrder() {
        // -1 means no service of that kind was found. Each index ends at the last position of its
        // kind.
        int firstMessageServiceIndex = -1;
        int secondMessageServiceIndex = -1;
        int thirdMessageServiceIndex = -1;

        for (int i = 0; i < serviceArray.length; i++) {
            MessageService messageService = serviceArray[i];
            if (messageService instanceof FirstMessageService) {
                firstMessageServiceIndex = i;
            } else if (messageService instanceof ThirdMessageService) {
                thirdMessageServiceIndex = i;
            } else if (messageService instanceof SecondMessageService) {
                secondMessageServiceIndex = i;
            }
        }

        // Valid when the last FirstMessageService sits at or after the last Second and Third; a
        // missing kind always passes. Example: [Second, First] is valid, [First, Second] is not.
        return (firstMessageServiceIndex == -1 || secondMessageServiceIndex == -1 || firstMessageServiceIndex >= secondMessageServiceIndex)
                && (firstMessageServiceIndex == -1 || thirdMessageServiceIndex == -1 || firstMessageServiceIndex >= thirdMessageServiceIndex);
    }

    /**
     * Entries that are not a MessageService are dropped; the order of the rest is kept.
     */
    private List<MessageService> extractMessageServices(Collection<Object> serviceList) {
    	Iterator<Object> iterator = serviceList.iterator();
        List<MessageService> messageServiceList = new ArrayList<MessageService>();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (obj instanceof MessageService)
                messageServiceList.add((MessageService) obj);
        }
        
        return messageServiceList;
    }
    
    /**
     * The first UdcService in the list wins; when there is none, a DefaultUdcService is used.
     */
    private UdcService extractUDCService(Collection<Object> serviceList) {
       	UdcService udcService = new DefaultUdcService();
       	for(Object service : serviceList) {
       		if(service instanceof UdcService) {
       			udcService  = (UdcService) service;
       			break;
       		}
       	}
       	
       	return udcService;
    }

}
