/*
 * Generic response container that pairs a payload of type T with a type name and a message type
 * string, implementing the CosgMessageDO accessors for the type and data. equals, hashCode and
 * toString all cover these three fields, and none of them consult the AbstractResponseMessageDO
 * parent.
 */
package com.mathworks.matlabserver.internalservices.cosg;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * This is the POJO class for a COSG data object carried in a response.
 */
@DataObject
public class CosgResponseMessageContainerDO<T> extends AbstractResponseMessageDO implements CosgMessageDO<T> {
	
	private T data;
	private String type;
	private String messageType;
			
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
		
	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
	
	public String getMessageType(){
		return this.messageType;
	}
	
	public void setMessageType(String messageType){
		this.messageType = messageType;
	}	
	
	@Override
	public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The cast is raw because T is erased at run time, so containers with different T but
        // equal fields compare equal.
        final CosgResponseMessageContainerDO that = (CosgResponseMessageContainerDO) o;

        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (messageType != null ? !messageType.equals(that.messageType) : that.messageType != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;

        return true;
    }

	@Override
	public int hashCode() {
		// Fields combine with the 31 multiplier in the order type, messageType, data; a null field
		// adds 0, so an all-null container hashes to 0.
		int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (messageType != null ? messageType.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }
	
	@Override
	public String toString() {
		return "CosgResponseMessageContainerDO{" +
				"type='" + type + '\'' +
				", messageType='" + messageType + '\'' +
				", data=" + data +
				'}';
	}
}
