package com.dalrotia.ocg.standard.business.flexpricer.filler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keys recos by whole lists of flight IDs added one at a time through setRef. Bounds are ignored
 * and complete has nothing to build.
 */
public class FlightIndexCAL implements FlightIndex {

	/**
	 * The lists of flight IDs used as keys
	 */
	private List refs = new ArrayList();

	FlightIndexCAL() {
	}

	public void setRef(List ref) {
		refs.add(ref);

	}

	/**
	 * Associate map of reco and map of FlightID together
	 * @param reco		the map of reco
	 * @param recoByFlights the map of FlightIDs
	 */
	public void associates(Map reco, Map recoByFlights) {
		Iterator iter = refs.iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			Map m = (Map) recoByFlights.get(key);
			if (m == null) {
				// Each key stores a copy of the first reco map only. Later recos with the same key
				// do not replace it.
				m = new HashMap(reco);
				recoByFlights.put(key, m);
			}
		}
	}

	/**
	 * Nothing to do in CAL, because references are added one by one with a call to setRef
	 */
	public void complete() {
		//nothing to do
	}

	/*
	 *  nothing to do
	 */
	public void setAtBound(String ref, int bound) {
		//nothing to do
	}
}
