/*
 * Describes a compute request to call a named function with string arguments, an output count, a
 * priority, a timeout and a deque mode. The no-argument constructor gives every field a non-null
 * default, and the setters overwrite them. equals, hashCode and toString read function, arguments,
 * nargout, priority and timeoutMs, but not dequeMode.
 */
package com.mathworks.matlabserver.internalservices.eval;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

@DataObject
public class FEvalOpaqueRequestMessageDO extends AbstractComputeRequestMessageDO
{
	private static final long serialVersionUID = 1L;
	
	private String function;
	private String[] arguments;
	private int nargout;
	private int priority;
    private long timeoutMs;
    private String dequeMode;
    
	public FEvalOpaqueRequestMessageDO()
	{
		super();
		function    = "";
		arguments   = new String[0];
		nargout     = 0;
		priority    = 0;
        // The default timeout is -1 rather than 0, so an untouched request can be told apart from
        // one explicitly set to zero.
        timeoutMs   = -1;
        dequeMode   = "";
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	/**
	 * Returns the stored array itself, and setArguments keeps the caller's array, so later changes
	 * to that array show through this object.
	 */
	public String[] getArguments() {
		return arguments;
	}

	public void setArguments(String[] arguments) {
		this.arguments = arguments;
	}

	public int getNargout() {
		return nargout;
	}

	public void setNargout(int nargout) {
		this.nargout = nargout;
	}
    
    public long getTimeoutMs() {
        return timeoutMs;
    }
    
    public void setTimeoutMs(long value) {
        timeoutMs = value;
    }
	
    public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public String getDequeMode() {
		return dequeMode;
	}

	public void setDequeMode(String dequeMode) {
		this.dequeMode = dequeMode;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		FEvalOpaqueRequestMessageDO that = (FEvalOpaqueRequestMessageDO) o;

		if (nargout != that.nargout) return false;
		if (priority != that.priority) return false;
        if (timeoutMs != that.timeoutMs) return false;
		// Arrays.equals compares arguments element by element, so two distinct arrays holding
		// equal strings match, and two null arrays match too.
		if (!Arrays.equals(arguments, that.arguments)) return false;
		if (function != null ? !function.equals(that.function) : that.function != null) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result = function != null ? function.hashCode() : 0;
		result = 31 * result + (arguments != null ? Arrays.hashCode(arguments) : 0);
		result = 31 * result + nargout;
		result = 31 * result + priority;
        // Folds the 64-bit timeout into an int by XORing its two halves. For the default -1, -1 ^
        // (-1 >>> 32) is 0xFFFFFFFF00000000, whose low 32 bits cast to int are 0.
        result = 31 * result + (int) (timeoutMs ^ (timeoutMs >>> 32));
		return result;
	}

	@Override
	public String toString()
	{
		return "FEvalOpaqueRequestMessageDO{" +
				"function='" + function + '\'' +
				", arguments=" + (arguments == null ? null : Arrays.asList(arguments)) +
				", nargout=" + nargout +
				", priority=" + priority +
				", timeout=" + timeoutMs +
				'}';
	}
}
