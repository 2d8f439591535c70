/*
 * Mutable pair of a code and its display name, each read and written separately.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.data;

public interface CodeNameData {

	// CODE
	public String getCode();

	public void setCode(String code);

	// NAME
	public String getName();

	public void setName(String name);

}
