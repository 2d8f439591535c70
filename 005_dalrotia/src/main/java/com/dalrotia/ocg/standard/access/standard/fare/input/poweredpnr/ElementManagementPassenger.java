/*
 * Wraps a map holding a reference map and a segment name for a passenger element. The factory
 * needs both values and returns null if either is missing.
 */
package com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Create elementManagementPassenger for input dataMap "PoweredPNR_AddMultiElements".
 */
public class ElementManagementPassenger extends DataHashMap {
	
	//Reference of the segment.
	public static String REFERENCE= "reference";
	//Segment name.
	public static String SEGMENT_NAME="segmentName";

	/**
	 * Constructor
	 */
	public ElementManagementPassenger(){
		// Each instance starts from a fresh map built by VerbHandler.
		super(VerbHandler.buildDataMap());
	}
	
	public static ElementManagementPassenger newElementManagementPassenger(Reference reference, String segmentName){
		if(segmentName==null)
			return null;
		if(reference==null)
			return null;
		ElementManagementPassenger elementManagementPassenger = new ElementManagementPassenger();
		elementManagementPassenger.add(REFERENCE, reference.getDataMap());
		elementManagementPassenger.add(SEGMENT_NAME, segmentName);
		return elementManagementPassenger;
	}
	/**
	 * Stores the reference's map under the reference key and returns this for chaining. With null
	 * it returns null and leaves the map unchanged.
	 */
	public ElementManagementPassenger setReference(Reference reference){
		if(reference==null)
			return null;
		this.add(REFERENCE, reference.getDataMap());
		return this;
	}
}
