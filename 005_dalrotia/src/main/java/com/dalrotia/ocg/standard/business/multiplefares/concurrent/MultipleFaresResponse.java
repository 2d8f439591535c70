/*
 * Collects, in insertion order, the trips and price information of one multiple-fares result, and
 * exposes the trips by iterator and the first price info.
 */
package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.standard.business.farecommon.entity.PriceInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MultipleFaresResponse implements Serializable {

	private static final long serialVersionUID = 768832265749888305L;
	private List<Trip> m_trips = new LinkedList<Trip>();
	private List<PriceInfo> m_priceInfos = new LinkedList<PriceInfo>();

	public void addTrip(Trip trip) {
		m_trips.add(trip);
	}
	
	public void addPriceInfo(PriceInfo priceInfo) {
		m_priceInfos.add(priceInfo);
	}

	public Iterator<Trip> tripIterator() {
		return m_trips.iterator();
	}
	
	public boolean hasPriceInfo() {
		return !m_priceInfos.isEmpty();
	}
	
	/**
	 * Throws IndexOutOfBoundsException when no price info was added, so call hasPriceInfo first.
	 */
	public PriceInfo getFirstPriceInfo() {
		return m_priceInfos.get(0);
	}
}
