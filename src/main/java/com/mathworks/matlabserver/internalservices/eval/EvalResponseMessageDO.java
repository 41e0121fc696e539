/*
 * Carries the result of an eval request back to the caller: the command-window text, an error
 * flag, whether the command window should be cleared, and which kind of prompt follows. Fields are
 * set one by one through setters after the no-argument constructor. Equality, hashing and the
 * string form are built from responseStr, isError and promptType only.
 */
package com.mathworks.matlabserver.internalservices.eval;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * The EvalResponseMessageDO class provides a response for an eval request
 *
 * It contains following elements:
 *
 * isError - flag shows if Matlab/Simulink report any error
 * responseStr - a human readable string which contains response reported by Matlab/Simulink in command window
 */

@DataObject
public class EvalResponseMessageDO extends AbstractResponseMessageDO
{
	private static final long serialVersionUID = 1L;

	/**
	 * These are the values for promptType, but the field accepts any int, and nothing checks that
	 * a set value is one of these five.
	 */
	public static final int BASE_PROMPT = 0;
	public static final int DEBUG_PROMPT = 1;
	public static final int KEYBOARD_PROMPT = 2;
	public static final int INPUT_PROMPT = 3;
	public static final int COMPLETING_BLOCK_PROMPT = 4;

	private String responseStr;
	private boolean isError;
	private boolean clearCommandWindow;
	private int promptType = BASE_PROMPT;

	public EvalResponseMessageDO()
	{
		super(true, null);
	}
	
	public String getResponseStr()
	{
		return responseStr;
	}

	public void setResponseStr(String responseStr)
	{
		this.responseStr = responseStr;
	}

	
	public boolean isError()
	{
		return isError;
	}

	
	public void setError(boolean isError)
	{
		this.isError = isError;
	}
	
        public boolean getClearCommandWindow() {
            return clearCommandWindow;
        }

        public void setClearCommandWindow(boolean value) {
            clearCommandWindow = value;
        }
        
        public int getPromptType() {
            return promptType;
        }

        public void setPromptType(int value) {
            promptType = value;
        }

	/**
	 * Compares isError, promptType and responseStr, with responseStr compared null-safely.
	 * clearCommandWindow is not compared, so two responses that differ only in it are equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		EvalResponseMessageDO that = (EvalResponseMessageDO) o;

		if (isError != that.isError)
		{
			return false;
		}

		if (promptType != that.promptType)
		{
			return false;
		}
		
		if (responseStr != null ? !responseStr.equals(that.responseStr) : that.responseStr != null)
		{
			return false;
		}

		return true;
	}

	/**
	 * Mixes the same three fields as equals, so equal objects hash alike. For example, responseStr
	 * null, isError true and promptType 2 give 31*(31*0+1)+2 = 33.
	 */
	@Override
	public int hashCode()
	{
		int result = responseStr != null ? responseStr.hashCode() : 0;
		result = 31 * result + (isError ? 1 : 0);
		result = 31 * result + promptType;
		return result;
	}

	@Override
	public String toString()
	{
		return "EvalResponseMessageDO{" +
				"responseStr='" + responseStr + '\'' +
				", isError=" + isError +
				", promptType=" + promptType +
				'}';
	}
}
