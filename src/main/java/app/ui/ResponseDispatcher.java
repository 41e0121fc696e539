package app.ui;

import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A class to facilitate the dispatching responses to the user.
 */
public final class ResponseDispatcher {
    
    /**
     * Dispatches all of the messages of a specific type in a message container back to a client.
     * @param messageType The type of message to dispatch.
     * @param responseClass The type of response that it will eventually be converter into for the user.
     * @param container The message container hold the messages to dispatch.
     * @param clientContainer The container to which the messages should be dispatched.
     * @return The updated client message container where all the messages are dispatched.
     * @throws ServiceException
     */
    public static ClientMessageContainerDO dispatch(Class<? extends AbstractResponseMessageDO> messageType, Class<? extends ResponseDO> responseClass, MessageContainer container, ClientMessageContainerDO clientContainer) throws ServiceException {
        AbstractResponseMessageDO msg = container.peek(messageType);
        while (msg != null) {
            // remove runs before convert, so if conversion throws, remove has already been applied
            // to the container for this type.
            container.discard(messageType);
            clientContainer.addObject(responseClass, convert(msg, messageType, responseClass));
            msg = container.peek(messageType);
        }
        return clientContainer;
    }

    /**
     * Dispatches all of the messages of a specific type in a message container back to a client.
     * @param responseClass The type of response that it will eventually be converter into for the user.
     * @param responseString The response type
     * @param container The message container hold the messages to dispatch.
     * @param clientContainer The container to which the messages should be dispatched.
     * @param cache Maps message UUIDs to the response type they are expected to produce.
     * @return The updated client message container where all the messages are dispatched.
     * @throws ServiceException
     */
    public static ClientMessageContainerDO dispatchMatching(Class<? extends ResponseDO> responseClass, String responseString,
                                                            MessageContainer container, ClientMessageContainerDO clientContainer,
                                                            TimedCache cache) throws ServiceException {
        List<FEvalOpaqueResponseMessageDO> msgs = container.peekAll(FEvalOpaqueResponseMessageDO.class);
        List<FEvalOpaqueResponseMessageDO> matchedMsgs = new ArrayList<FEvalOpaqueResponseMessageDO>();

        for (FEvalOpaqueResponseMessageDO resp: msgs) {
            String uuid = resp.getUuid();
            // A message matches only when cache maps its UUID to responseString. Expired or
            // unknown UUIDs give null and stay unmatched.
            boolean matches = responseString.equals((String) cache.get(uuid)) ? true : false;
            if (matches) {
                // Removing the cache entry means a later call will not match the same UUID again.
                cache.remove(uuid);
            }

            if (matches) {
                clientContainer.addObject(responseClass, convert(resp, FEvalOpaqueResponseMessageDO.class, responseClass));
                matchedMsgs.add(resp);
            }
        }
        // Unmatched messages are written back, so other response types can still claim them.
        removeAll(msgs, matchedMsgs);
        container.takeAll(FEvalOpaqueResponseMessageDO.class);
        container.addAll(FEvalOpaqueResponseMessageDO.class, msgs);

        return clientContainer;
    }

    /**
     * Dispatches all of the responses of a specific type within a response container to a method in a specific class.
     * @param responseType The type of response that is being converted to.
     * @param handlerMethod The name of the method to which all responses of this type within the container should be dispatched.
     * @param handler The handler that will handle the responses.
     * @param clientContainer The container which has the responses to dispatch.
     * @throws ServiceException
     */
    public static void dispatchToHandler(Class<? extends ResponseDO> responseType, String handlerMethod, Object handler, ClientMessageContainerDO clientContainer) throws ServiceException {
        ResponseDO responseDO = clientContainer.getObject(responseType);
        while (responseDO != null) {
            // The response is consumed before the handler runs, so a handler that throws will not
            // see the same response again.
            clientContainer.consumeObject(responseType);
            invokeMethod(handler, handlerMethod, new Class[] { responseType}, responseDO);
            responseDO = clientContainer.getObject(responseType);
        }
    }
    
    private static ResponseDO convert(AbstractResponseMessageDO msg, Class<? extends AbstractResponseMessageDO> messageType, Class<? extends ResponseDO> responseClass) throws ServiceException {
        try {
            // getConstructors lists only public constructors, so the response class needs a public
            // one-argument constructor.
            Constructor<?>[] cons = responseClass.getConstructors();

            ////
            // First, we check for the constructor that will take the exact message type
            ////
            for (Constructor co : cons) {
                // Parameter types are compared with ==, so a constructor taking a supertype or
                // subtype of messageType is not picked here.
                if (co.getParameterTypes().length == 1 && co.getParameterTypes()[0] == messageType) {
                    final Object responseObject = co.newInstance(msg);
                    return responseClass.cast(responseObject);
                }
            }

            ////
            // Otherwise, fall back to a constructor that takes the base response message type.
            ////
            for (Constructor co : cons) {
                if (co.getParameterTypes().length == 1 && co.getParameterTypes()[0] == AbstractResponseMessageDO.class) {
                    return responseClass.cast(co.newInstance(msg));
                }
            }

            // This exception is thrown inside the try, so callers receive it wrapped as a "Failed
            // to instantiate" ServiceException.
            throw new ServiceException("No appropriate constructor found for class:" + responseClass.getName());
        }
        catch (Exception e) {
            throw new ServiceException("Failed to instantiate class:" + responseClass.getName(), e);
        }
    }
    
    private static void invokeMethod(Object object, String methodName, Class<?>[] parameterTypes, Object... data) throws ServiceException {

        if (object == null) {
            throw new ServiceException("Input class object cannot be empty.");
        }

        try {
            // getMethod finds only public methods whose parameter types equal parameterTypes
            // exactly. An exception thrown by the handler itself also ends up wrapped in
            // ServiceException.
            Method method = object.getClass().getMethod(methodName, parameterTypes);
            method.invoke(object, data);
        }
        catch (Exception e) {
            throw new ServiceException("Failed to invoke method:" + object.getClass().getName() + "." + methodName, e);
        }
    }

    private static void removeAll(List<?> startList, List<?> valuesToRemove) {
        for (Object object : valuesToRemove) {
            // List.remove drops only the first equal element, once for each entry in
            // valuesToRemove.
            startList.remove(object);
        }
    }
}
