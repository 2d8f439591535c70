/*
 * Pairs an origin and a destination ILocation for a fare family description. Both start as null
 * and are set separately through plain accessors, so an instance may have only one end filled, or
 * neither.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription;

import com.dalrotia.jcp.business.farecommon.ILocation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * Origin and destination locations of a fare family description.
 */
public class OriginDestination
	extends Entity
{
	/** serial version UID */
	private static final long serialVersionUID =	1L;

	/** Origin */
	private ILocation origin;

	/** Destination */
	private ILocation destination;

	public ILocation getOrigin()
	{
		return origin;
	}

	public void setOrigin(ILocation origin)
	{
		this.origin = origin;
	}

	public ILocation getDestination()
	{
		return destination;
	}

	public void setDestination(ILocation destination)
	{
		this.destination = destination;
	}
}
