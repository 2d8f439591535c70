/*
 * Implements IServiceInfo as a mutable Entity that describes one service of a fare family: four
 * descriptive strings, the airline as an ICodeDescriptor, and a MonetaryAmount. Each interface
 * method maps straight to its own private field. A getter therefore returns exactly what the
 * matching setter last stored, or null if nothing was set. No method checks or converts a value,
 * and no field depends on another, so a caller may fill any subset in any order.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription;

import com.dalrotia.jcp.business.farecommon.ICodeDescriptor;
import com.dalrotia.jcp.business.farefamilydescription.IServiceInfo;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * A service of a fare family: its type and sub type, its status (indicator), its description,
 * its airline and its amount.
 */
public class ServiceInfo
	extends Entity implements IServiceInfo
{
	/** serial version UID */
	private static final long serialVersionUID =	1L;

	private String type;
	private String subType;
	private String indicator;
	private String description;
	/**
	 * Holds an ICodeDescriptor rather than a String, even though the accessors call it a name.
	 */
	private ICodeDescriptor airlineName;
	/**
	 * Kept by reference: setMonetaryAmount assigns the object it is given, so later changes to
	 * that object show through getMonetaryAmount.
	 */
	private MonetaryAmount monetaryAmount;

	@Override
	public String getType()
	{
		return type;
	}

	@Override
	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String getSubType()
	{
		return subType;
	}

	@Override
	public void setSubType(String subType)
	{
		this.subType = subType;
	}

	@Override
	public String getIndicator()
	{
		return indicator;
	}

	@Override
	public void setIndicator(String indicator)
	{
		this.indicator = indicator;
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	@Override
	public void setDescription(String description)
	{
		this.description = description;
	}

	@Override
	public ICodeDescriptor getAirlineName()
	{
		return airlineName;
	}

	@Override
	public void setAirlineName(ICodeDescriptor airlineName)
	{
		this.airlineName = airlineName;
	}

	@Override
	public MonetaryAmount getMonetaryAmount()
	{
		return monetaryAmount;
	}

	@Override
	public void setMonetaryAmount(MonetaryAmount monetaryAmount)
	{
		this.monetaryAmount = monetaryAmount;
	}
}
