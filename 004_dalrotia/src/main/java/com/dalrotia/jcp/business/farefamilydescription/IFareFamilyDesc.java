/*
 * Describes one fare family: an id and name, origin and destination locations, the airline as a
 * code descriptor, and a list of IServiceInfo entries for its services, each readable and
 * writable. Dictionary carries lists of these descriptions.
 */
package com.dalrotia.jcp.business.farefamilydescription;

import com.dalrotia.jcp.business.farecommon.ICodeDescriptor;
import com.dalrotia.jcp.business.farecommon.ILocation;

import java.util.List;

public interface IFareFamilyDesc {
	public String getId();
	public String getName();
	public ILocation getOrigin();
	public ILocation getDestination();
	public ICodeDescriptor getAirlineName();
	public List<IServiceInfo> getListServiceInfo();
	
	public void setId(String fareFamilyId); 
	public void setName(String fareFamilyName);
	public void setOrigin(ILocation origine) ;
	public void setDestination(ILocation destination);
	public void setAirlineName(ICodeDescriptor airlineName);
	public void setListServiceInfo(List<IServiceInfo> listServiceInfo);

}
