package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.ServiceInfo;

import java.util.List;

/**
 * Fare family entity class
 *
 */
public class FareFamilyDescriptionEntity extends Entity {
	
	private Integer id;
	private String name;
	
	private Location origin;
	private Location destination;
	
	private CodeDescriptor airlineName;
	
	/**
	 * Every field is null until its setter is called.
	 */
	private List<ServiceInfo> listServiceInfo;
	
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param origin the origin to set
	 */
	public void setOrigin(Location origin) {
		this.origin = origin;
	}

	/**
	 * @return the origin
	 */
	public Location getOrigin() {
		return origin;
	}

	/**
	 * @param destination the destination to set
	 */
	public void setDestination(Location destination) {
		this.destination = destination;
	}

	/**
	 * @return the destination
	 */
	public Location getDestination() {
		return destination;
	}

	/**
	 * @param airlineName the airlineName to set
	 */
	public void setAirlineName(CodeDescriptor airlineName) {
		this.airlineName = airlineName;
	}

	/**
	 * @return the airlineName
	 */
	public CodeDescriptor getAirlineName() {
		return airlineName;
	}

	/**
	 * @param listServiceInfo the listServiceInfo to set
	 */
	public void setListServiceInfo(List<ServiceInfo> listServiceInfo) {
		// The list is stored as given, not copied. The caller and this entity share it, so changes
		// on either side show on both.
		this.listServiceInfo = listServiceInfo;
	}

	/**
	 * @return the listServiceInfo
	 */
	public List<ServiceInfo> getListServiceInfo() {
		return listServiceInfo;
	}

}
