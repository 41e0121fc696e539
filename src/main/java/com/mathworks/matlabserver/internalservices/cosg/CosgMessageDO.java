package com.mathworks.matlabserver.internalservices.cosg;

/**
 * This is the base interface for the COSG data objects. 
 */
public interface CosgMessageDO<T> {
	/**
	 * Name of the DO type
	 */
	public String getType();
	
	/**
	 * Sets the name of the DO type
	 */
	public void setType(String type);
	
	/**
	 * Retrieves the actual DO
	 */
	public T getData();
	
	/**
	 * Sets the actual DO to be sent
	 */
	public void setData(T data);
}
