/*
 * Removes availability elements whose stop count exceeds a fixed limit. The constructor fixes both
 * the limit and whether technical stops are counted, and filterOut reads them through the getters.
 */
package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.AvailabilityElementInfoHelper;

/**
 * Filters out availability elements having more stops than allowed
 */
public class NumberOfStopsFilter implements AvailabilityElementInfoFilter {

	private final int m_MaxStops;
	private final boolean m_TechnicalStopsIncluded;

	public NumberOfStopsFilter(int maxStops, boolean countTechnicalStops) {
		m_MaxStops = maxStops;
		m_TechnicalStopsIncluded = countTechnicalStops;
	}
	
	@Override
	public boolean filterOut(AvailabilityElementInfo availabilityElement) {
		
		int numberOfStops;
		
		if (isTechnicalStopsIncluded())
			numberOfStops = AvailabilityElementInfoHelper.getNumberOfStopsIncludingTechnicalStops(availabilityElement);
		else 
			numberOfStops = AvailabilityElementInfoHelper.getNumberOfStops(availabilityElement);
		
		// The comparison is strictly greater. With a limit of 1, an element with 1 stop is kept
		// and one with 2 is filtered out. A limit of 0 keeps only elements counted at 0.
		return (numberOfStops > getMaxStops());
	}
	
	 public int getMaxStops() {
		return m_MaxStops;
	 }
	 
	 public boolean isTechnicalStopsIncluded() {
		return m_TechnicalStopsIncluded;
	 }
}
