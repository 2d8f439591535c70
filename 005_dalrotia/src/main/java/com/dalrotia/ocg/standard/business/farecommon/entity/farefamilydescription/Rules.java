/*
 * Carries the rules of one fare family: its FareFamily, long and short descriptions, uri, origin
 * and destination, airline and services, plus an ErrorList. Each value is held through plain
 * getters and setters that do no checks, so any field can be null.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription;

import com.dalrotia.jcp.business.farecommon.ICodeDescriptor;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

import java.util.List;

public class Rules extends Entity
{
	/** serial version UID */
	private static final long serialVersionUID =	1L;
	
	/** FareFamily */
	private FareFamily fareFamily;
	
	/** Description */
	private String description;
	
	/** Short description of the fare family */
	private String shortDescription;
	
	/** Fare family uri (url) */
	private String uri;
	
	/** Origin Destination */
	private OriginDestination originDestination;
	
	/** Airline name */
	private ICodeDescriptor airlineName;
	
	/** Service info */
	private List<ServiceInfo> listServiceInfo;
	
	/** error list */
    private ErrorList errorList;

	public FareFamily getFareFamily()
	{
		return fareFamily;
	}

	public void setFareFamily(FareFamily FareFamily)
	{
		fareFamily = FareFamily;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String Description)
	{
		description = Description;
	}
	
	public String getShortDescription()
	{
		return shortDescription;
	}
	
	public void setShortDescription(String ShortDescription)
	{
		shortDescription = ShortDescription;
	}
	
	public String getUri()
	{
		return uri;
	}

	public void setUri(String Uri)
	{
		uri = Uri;
	}	
	
	public OriginDestination getOriginDestination()
	{
		return originDestination;
	}

	public void setOriginDestination(OriginDestination originDestination)
	{
		this.originDestination = originDestination;
	}
	
	public ICodeDescriptor getAirlineName()
	{
		return airlineName;
	}

	public void setAirlineName(ICodeDescriptor airlineName)
	{
		this.airlineName = airlineName;
	}
	
	
	public List<ServiceInfo> getListServiceInfo()
	{
		// Returns the stored list itself, which may be null. Unlike
		// FareFamilyDescription.getListServiceInfo, this getter never creates an empty list on
		// first access. It holds ServiceInfo rather than IServiceInfo elements.
		return listServiceInfo;
	}
	
	/**
	 * @param listServiceInfo
	 */
	public void setListServiceInfo(List<ServiceInfo> listServiceInfo)
	{
		// Keeps the caller's list reference rather than a copy, so later changes the caller makes
		// show through this object.
		this.listServiceInfo = listServiceInfo;
	}

    /**
     * @return the error list
     */
    public ErrorList getErrorList()
    {
        // Null until setErrorList is called, because no list is created here.
        return errorList;
    }

    /**
     * @param errorList to set
     */
    public void setErrorList(ErrorList errorList)
    {
        // Replaces any earlier error list, and a null argument is stored as given.
        this.errorList = errorList;
    }
}
