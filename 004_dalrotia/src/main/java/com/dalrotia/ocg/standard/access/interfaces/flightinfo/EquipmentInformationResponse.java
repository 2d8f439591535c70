package com.dalrotia.ocg.standard.access.interfaces.flightinfo;

import java.io.Serializable;
import java.util.List;

/**
 * Contains information about the equipment used for the flight.
 * 
 */
public interface EquipmentInformationResponse extends Serializable {

	/**
	 * Returns the service information responses of the cabin layout
	 * 
	 * @return List of ServiceInformationResponse
	 */
	public List<ServiceInformationResponse> getCabinLayout();
	
	/**
	 * Add a service information response to the cabin layout
	 * 
	 * @param serviceInformationResponse
	 */
	public void addCabinLayout(ServiceInformationResponse serviceInformationResponse);
	
	/**
	 * Return the equipment code
	 * 
	 * @return String
	 */
	public String getEquipmentCode();
	
	/**
	 * Return the equipment name
	 * 
	 * @return String
	 */
	public String getEquipmentName();

	/**
	 * Set the equipment code
	 * 
	 * @param equipmentCode
	 */
	public void setEquipmentCode(String equipmentCode);
	
	/**
	 * Set the equipment name
	 * 
	 * @param equipmentName
	 */
	public void setEquipmentName(String equipmentName);
	
}
