/*
 * Describes one specific condition inside a fault: an id, such as one of the file and folder ids
 * declared here, and an array of detail strings. MessageFaultDO keeps a list of these. The
 * value-based equals and hashCode let such lists be compared element by element.
 */
package com.mathworks.matlabserver.internalservices.faults;

import java.io.Serializable;
import java.util.Arrays;

import app.ui.ToStringBuilder;
import app.ui.DataObject;

@DataObject
public class FaultCondition implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * These are ids for faultId, and unlike the FaultCodes values they have no dotted service
	 * prefix.
	 */
	public static final String FILE_ACCESS_DENIED = "AccessDeniedException";
	public static final String FILE_ENCODING_NOT_SUPPORTED = "FileEncodingNotSupported";
	public static final String FILE_EXISTS = "FileAlreadyExists";
	public static final String FILE_IO_GENERIC = "FileGeneralFault";
	public static final String FILE_NAME_NOT_SUPPORTED = "InvalidFilename";
	public static final String FILE_NOT_AUTHORIZED = "AccessDeniedFault";
	public static final String FILE_NOT_FOUND = "FileNotFound";
	public static final String FOLDER_ACCESS_DENIED = "FolderAccessDenied";
	public static final String FOLDER_NOT_EMPTY = "DirectoryNotEmpty";
	public static final String FOLDER_NOT_SPECIFIED = "FolderNotSpecified";
	public static final String NOT_A_FOLDER = "IsNotFolder";
	public static final String CWD_NOT_ALLOWED = "NotAllowedCurrentFolder";
	public static final String CWD_NOT_EXISTING = "NotExistingCurrentFolder";
	public static final String OVER_DISK_QUOTA = "OverDiskQuota";

	private String faultId;
	private String[] faultInfo;

	/**
	 * Stores the given array itself, not a copy, and either argument may be null.
	 */
	public FaultCondition(String faultId, String[] faultInfo)
	{
		this.faultId = faultId;
		this.faultInfo = faultInfo;
	}

	public String getFaultId() {
		return faultId;
	}
	public void setFaultId(String faultId) {
		this.faultId = faultId;
	}
	public String[] getFaultInfo() {
		return faultInfo;
	}
	public void setFaultInfo(String[] faultInfo) {
		this.faultInfo = faultInfo;
	}

	@Override
	public String toString() {

		return ToStringBuilder.of(this)
				.add("faultId", this.faultId)
				.add("faultInfo", Arrays.toString(this.faultInfo))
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

		final FaultCondition that = (FaultCondition) o;

		// faultId is compared null-safely. Arrays.equals treats two null arrays as equal and
		// otherwise compares the strings position by position.
		return (faultId == that.faultId || (faultId != null && faultId.equals(that.faultId)))
				&&
				Arrays.equals(faultInfo, that.faultInfo);
	}

	@Override
	public int hashCode() {
		// deepHashCode hashes the array's contents rather than its identity, matching the
		// content-based equals above.
		return Arrays.deepHashCode(new Object[]{faultId, faultInfo});
	}
}
