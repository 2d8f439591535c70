package com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription;

import com.dalrotia.jcp.business.farecommon.ICodeDescriptor;
import com.dalrotia.jcp.business.farecommon.ILocation;
import com.dalrotia.jcp.business.farefamilydescription.IFareFamilyDesc;
import com.dalrotia.jcp.business.farefamilydescription.IServiceInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FareFamilyDescription extends Entity implements IFareFamilyDesc
{
    /** serialVersionUID */
    private static final long serialVersionUID = 5961100739676750688L;
	
    /** Unique identifier of the FareFamilyDescription object */
    private String id;
    
    /** short description of the fare family concerned */
    private String name;
    
    /** item containing the airport code of origin */
    private ILocation origin;
    
    /** item containing the airport code of destination */
    private ILocation destination;
    
    /** name of the airline associated to the fare family concerned */
    private ICodeDescriptor airlineName;
    
    /** table of structures depicting the services included in the fare family */
    private List<IServiceInfo> listServiceInfo;
    
    /** list of segment */
    private List<Segment> listSegment;
    
    /** Default constructor */
    public FareFamilyDescription()
    {
    	super();
    }
    
    public void setId(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return this.id;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }
    
    public void setOrigin(ILocation origin)
    {
        this.origin = origin;
    }
    
    public ILocation getOrigin()
    {
        return this.origin;
    }
    
    public void setDestination(ILocation destination)
    {
        this.destination = destination;
    }
    
    public ILocation getDestination()
    {
        return this.destination;
    }
   
    public void setAirlineName(ICodeDescriptor airlineName)
    {
        this.airlineName = airlineName;
    }
    
    public ICodeDescriptor getAirlineName()
    {
        return this.airlineName;
    }
    
    public void setListServiceInfo(List<IServiceInfo> listServiceInfo)
    {
        this.listServiceInfo = listServiceInfo;
    }

    /**
     * Creates and stores an empty list on first access, so items added to the returned list
     * persist. Setting null restores this lazy creation.
     */
    public List<IServiceInfo> getListServiceInfo()
    {
    	if (listServiceInfo == null)
    	{
    		this.listServiceInfo = new ArrayList<IServiceInfo>();
    	}
        return this.listServiceInfo;
    }
    
    public void setListSegment(List<Segment> listSegment)
    {
        this.listSegment = listSegment;
    }
    
    public List<Segment> getListSegment()
    {
    	// Same lazy creation as the service info list: never returns null.
    	if (listSegment == null)
    	{
    		this.listSegment = new ArrayList<Segment>();
    	}
        return this.listSegment;
    }

	/**
	 * @return the result of {@link #computeIdentifier(ICodeDescriptor, ILocation, ILocation, String)}
	 */
	public String computeIdentifier()
	{
		// Overwrites the stored id even when the result is null, so an existing id is lost if any
		// part is missing.
		String uniqueId = computeIdentifier(this.airlineName, this.origin, this.destination, this.name);
		this.setId(uniqueId);
		return uniqueId;
	}

	/**
	 * @param airlineName the code descriptor for the airline
	 * @param origin the location of the origin airport
	 * @param destination the location of the destination airport
	 * @param name the fare family description name
	 * @return the unique identifier for a fare family description based on those parameters
	 */
	public static String computeIdentifier(ICodeDescriptor airlineName, ILocation origin, ILocation destination, String name)
	{
		// Stays null unless the airline, both cities and their codes are present and the codes and
		// name are non-blank.
		String uniqueId = null;
		// CHECKSTYLE:OFF
		if ((airlineName != null 
				&& origin != null 
				&& origin.getCity() != null 
				&& destination != null 
				&& destination.getCity() != null 
				&& StringUtils.isNotBlank(name) 
				&& StringUtils.isNotBlank(airlineName.getCode())
				&& StringUtils.isNotBlank(origin.getCity().getCode())
				&& StringUtils.isNotBlank(destination.getCity().getCode())))
		// CHECKSTYLE:ON
		{
			// Parts are joined without separators. For example, airline "XX", origin "AAA",
			// destination "BBB" and name "BASIC" give "XXAAABBBBASIC".
			uniqueId = airlineName.getCode() + origin.getCity().getCode() + destination.getCity().getCode() + name;
		}
		return uniqueId;
	}

}
