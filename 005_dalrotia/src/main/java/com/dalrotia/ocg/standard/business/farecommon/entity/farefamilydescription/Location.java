/*
 * Implements ILocation by holding one city code descriptor.
 * FareFamilyDescription.computeIdentifier reads it through getCity().getCode() when it builds its
 * identifier.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription;

import com.dalrotia.jcp.business.farecommon.ICodeDescriptor;
import com.dalrotia.jcp.business.farecommon.ILocation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

public class Location
	extends Entity implements ILocation
{
	/** serial version UID */
	private static final long serialVersionUID =	1L;
    
    /** code descriptor object containing the airport code */
    private ICodeDescriptor city;
    
    @Override
    public ICodeDescriptor getCity()
    {
        // Null until setCity is called, and then computeIdentifier returns a null identifier.
        return city;
    }
    
    @Override
    public void setCity(ICodeDescriptor city)
    {
        this.city = city;
    }
    
}
