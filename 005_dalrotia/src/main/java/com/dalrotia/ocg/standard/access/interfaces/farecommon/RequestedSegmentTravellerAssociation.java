/*
 * Links travellers to requested segments through two int arrays of indices.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

public interface RequestedSegmentTravellerAssociation {
	
	public int[] getTravellerIndices();
	
	public int[] getRequestedSegmentIndices();


}
