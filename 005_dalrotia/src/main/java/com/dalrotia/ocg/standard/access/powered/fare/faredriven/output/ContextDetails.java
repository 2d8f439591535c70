/*
 * Holds the availabilityCnxType text of a contextDetails element, which its handler fills through
 * the setter.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

public class ContextDetails extends ResponseElement
{
	private String availabilityCnxType;

	public String getAvailabilityCnxType() { return availabilityCnxType; }
	public void setAvailabilityCnxType(String connectionType)
	{
		this.availabilityCnxType = connectionType;
	}
}
