/*
 * Marker interface that extends MessageService without declaring any methods of its own.
 */
package com.mathworks.matlabserver.internalservices.message;

public interface MessageServiceChain extends MessageService {
}
