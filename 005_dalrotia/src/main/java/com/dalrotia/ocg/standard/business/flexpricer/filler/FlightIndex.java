package com.dalrotia.ocg.standard.business.flexpricer.filler;

import java.util.List;
import java.util.Map;

/**
 * Stores the recos indexed by flight IDs in the subsequent Maps
 */
public interface FlightIndex {
	
	/**
	 * Build the list of references to Map
	 * @param ref a List of FlightID
	 */
	public void setRef(List ref);
	
	/**
	 * Add a ref to build a map of flight id.
	 * @param ref the flightID
	 * @param bound the boundindex
	 */
	public void setAtBound(String ref, int bound);
	
	/**
	 * When all recos are indexed with Flight IDs, the index have to be completed.
	 *
	 */
	public void complete();
	
	/**
	 * Add a reference to a reco in the appropriate indexed list of map 
	 * @param reco the map 
	 * @param recoByFlights the parent map where the list is added
	 */
	public void associates(Map reco,Map recoByFlights);
	
	/**
	 * Implementations may describe the built index. FlightIndexFP returns its expanded
	 * combinations; FlightIndexCAL keeps the default Object form.
	 */
	public String toString();

}
