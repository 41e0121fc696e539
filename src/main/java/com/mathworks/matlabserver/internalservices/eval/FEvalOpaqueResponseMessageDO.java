/*
 * Carries the reply to an opaque function-call request as one results string plus an error flag,
 * and equality, hashing and toString use both fields.
 */
package com.mathworks.matlabserver.internalservices.eval;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

@DataObject
public class FEvalOpaqueResponseMessageDO extends AbstractResponseMessageDO
{
	private static final long serialVersionUID = 1L;
	private String results;
	private boolean error;
	
	public FEvalOpaqueResponseMessageDO()
	{
		super();
		// Results start as the two-character string "[]" rather than null, so an untouched
		// response reports an empty bracket pair.
		results = "[]";
		error = false;	
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		FEvalOpaqueResponseMessageDO that = (FEvalOpaqueResponseMessageDO) o;

		if (error != that.error) return false;
		if (results != null ? !results.equals(that.results) : that.results != null) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// For example, the default state (results "[]", error false) hashes to 31 *
		// "[]".hashCode() + 0.
		int result = results != null ? results.hashCode() : 0;
		result = 31 * result + (error ? 1 : 0);
		return result;
	}

	@Override
	public String toString()
	{
		return "FEvalOpaqueResponseMessageDO{" +
				"results='" + results + '\'' +
				", error=" + error +
				'}';
	}
}
