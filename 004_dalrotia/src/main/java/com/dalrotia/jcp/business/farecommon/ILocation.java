/*
 * A location described by a city code and name.
 */
package com.dalrotia.jcp.business.farecommon;

public interface ILocation {
	public ICodeDescriptor getCity();

	public void setCity(ICodeDescriptor city);
}
