package com.mathworks.matlabserver.internalservices.session;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

import app.ui.DataObject;

/**
 * Session service response message for listing all saved sessions.
 */
@DataObject
public class ListSessionResponseMessageDO extends AbstractResponseMessageDO {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The array is stored and returned as is, not copied, so changes made by a caller show up
	 * here.
	 */
	private SessionNameDO[] sessionNameList;
	
	/**
	 * Get the ListSessionResponseMessageDO's sessionNameList property.
	 * @return the session name list
	 */
	public SessionNameDO[] getSessionNameList() {
		return sessionNameList;
	}

	/**
	 * Set the ListSessionResponseMessageDO's sessionNameList property.
	 * @param sessionNameList the session name list to set.
	 */
	public void setSessionNameList(SessionNameDO[] sessionNameList) {
		this.sessionNameList = sessionNameList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		ListSessionResponseMessageDO other = (ListSessionResponseMessageDO) obj;
		// Compares element by element. Two null arrays are equal, but a null array and an empty
		// one are not.
		if(!Arrays.equals(sessionNameList, other.sessionNameList)) {
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// The same null-or-elements rule as equals, so equal lists give equal hash codes.
		return sessionNameList != null ? Arrays.hashCode(sessionNameList) : 0;
	}
}
