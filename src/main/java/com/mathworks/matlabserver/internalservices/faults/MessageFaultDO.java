/*
 * Serializable fault payload made of a fault code, a message and a list of FaultCondition details.
 * Constructors either fill these directly or default the code to GENERAL_SERVER_FAULT_CODE, and
 * addFaultCondition appends to the list. equals and hashCode compare all three fields by value.
 */
package com.mathworks.matlabserver.internalservices.faults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.ToStringBuilder;
import app.ui.DataObject;

@DataObject
public class MessageFaultDO implements Serializable {
	public final static String FAULT_CODES_TAG = "faultCodes";
	public final static String FAULT_CONDITIONS_TAG = "faultConditions";

	private static final long serialVersionUID = 1L;

	private String faultCode;
	private String message;
	private List<FaultCondition> faultConditions;


	/**
	 * Leaves every field null, so addFaultCondition fails until setFaultConditions supplies a
	 * list.
	 */
	public MessageFaultDO()
	{
	}

	public MessageFaultDO(String faultCode, String message,
	                      List<FaultCondition> filesInfo) {
		this.faultCode = faultCode;
		this.message = message;
		this.faultConditions = filesInfo;
	}

	// Constructor with no faultConditions parameter - sets it to the empty list
	public MessageFaultDO(String faultCode, String message) {
		this.faultCode = faultCode;
		this.message = message;
		// The trailing braces make an anonymous ArrayList subclass. It still equals any other list
		// with the same elements, because List.equals ignores the concrete class.
		this.faultConditions = new ArrayList<FaultCondition>() {};  // Instantiate anon inner class
	}

	public MessageFaultDO(String internalMessage) {
		this(FaultCodes.GENERAL_SERVER_FAULT_CODE, internalMessage);
	}

	/**
	 * Uses the code as the message too: newInstanceWithFaultCode("Request.Timeout") gives code and
	 * message both Request.Timeout, with an empty condition list.
	 */
	public static MessageFaultDO newInstanceWithFaultCode(String faultCode) {
		return new MessageFaultDO(faultCode, faultCode);
	}

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	public String getFaultCode() {
		return faultCode;
	}
	public void setFaultCode(String faultCode) {
		this.faultCode = faultCode;
	}
	public List<FaultCondition> getFaultConditions() {
		return faultConditions;
	}
	public void setFaultConditions(List<FaultCondition> faultConditions) {
		this.faultConditions = faultConditions;
	}

	/**
	 * Appends to the stored list itself, which may be one the caller passed in, and a null list
	 * throws NullPointerException.
	 */
	public void addFaultCondition(FaultCondition condition) {
		this.faultConditions.add(condition);
	}

	@Override
	public String toString() {

		return ToStringBuilder.of(this)
				.add("faultCode", this.faultCode)
				.add("faultMessage", this.message)
				.add("faultConditions", this.faultConditions)
				.toString();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final MessageFaultDO that = (MessageFaultDO) o;

		// Each field is compared null-safely, and the condition lists are compared element by
		// element using FaultCondition.equals.
		return (faultCode == that.faultCode || (faultCode != null && faultCode.equals(that.faultCode)))
				&&
				(message == that.message || (message != null && message.equals(that.message)))
				&&
				(faultConditions == that.faultConditions || (faultConditions != null && faultConditions.equals(that.faultConditions)));
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{faultCode, message, faultConditions});
	}

}
