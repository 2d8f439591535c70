package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * Adds name lookup to the inherited traveller selection; first and last name use the same
 * traveller index.
 */
public interface TravellerNameRequestElement extends TravellerRequestElement {	
	
	/**
	 * Gives the first name of a traveller selected in createParameters
	 * @param travellerIndex
     * @return String	first name of the traveller
     */
    public String getTravellerFirstName(int travellerIndex);
    
	/**
	 * Gives the last name of a traveller selected in createParameters
	 * @param travellerIndex
     * @return String	last name of the traveller
     */
	public String getTravellerLastName(int travellerIndex);
	
}
