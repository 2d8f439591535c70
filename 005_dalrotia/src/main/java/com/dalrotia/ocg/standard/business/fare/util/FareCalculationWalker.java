package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentSegment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * Walks the fare components of a fare calculation to find the ones matching
 * given segments.
 */
public class FareCalculationWalker {

	/**
	 * Both indexes stay at -1 until the first successful seek, so the getCurrent* methods are
	 * valid only after seek has returned true.
	 */
	private FareCalculation m_fc = null;
	private int m_fareComponentIndex = -1;
	private int m_fareComponentSegmentIndex = -1;
	private boolean m_hasChangedFareComponent = true;

	/**
	 * C'tor fare calculation walker.
	 * 
	 * @param fc
	 *            the fare calculation to walk upon
	 */
	public FareCalculationWalker(FareCalculation fc) {
		m_fc = fc;
	}

	/**
	 * Gets the current fare component.
	 * 
	 * @return the fare component
	 */
	public FareComponent getCurrentFareComponent() {
		return m_fc.getFareComponentAt(m_fareComponentIndex);
	}

	/**
	 * Gets the current fare component segment.
	 * 
	 * @return the fare component segment
	 */
	public FareComponentSegment getCurrentFareComponentSegment() {
		return getCurrentFareComponent().getFareComponentSegmentAt(
				m_fareComponentSegmentIndex);
	}

	/**
	 * Did the fare component change after last operation?
	 * 
	 * @return true if it changed
	 */
	public boolean hasChangedOfFareComponent() {
		return m_hasChangedFareComponent;
	}

	/**
	 * Walks the fare components (search forward).
	 * <p>
	 * If it finds a valid fair component it will set the internal marker to this
	 * component (getCurrentFareComponent etc.).
	 * </p>
	 * 
	 * @param segment
	 *            the segment to search for the fare component
	 * @return true if we found a fare component
	 */
	public boolean seek(Segment segment) {
		FareComponent fcomp;
		FareComponentSegment fcSegment;
		// The search resumes just after the last matched segment, so a segment position is
		// returned at most once and the walk only moves forward.
		int segIndex = m_fareComponentSegmentIndex + 1;

		// seek next fare component if required
		m_hasChangedFareComponent = false;
		// Moves to the next component on the first call, or when the previous match was the last
		// segment of its component.
		if (m_fareComponentIndex == -1
				|| segIndex >= getCurrentFareComponent()
						.getNumberOfFareComponentSegments()) {
			segIndex = 0;
			++m_fareComponentIndex;
			m_fareComponentSegmentIndex = -1;
			if (m_fareComponentIndex >= m_fc.getNumberOfFareComponents()) {
				m_hasChangedFareComponent = false;
				return false;
			}
			m_hasChangedFareComponent = true;
		}

		// do the search through the fare components and segments
		for (int i = m_fareComponentIndex; i < m_fc
				.getNumberOfFareComponents(); ++i) {
			fcomp = m_fc.getFareComponentAt(i);
			for (int j = segIndex; j < fcomp.getNumberOfFareComponentSegments(); ++j) {
				fcSegment = fcomp.getFareComponentSegmentAt(j);
				// A side matches when the component location equals the segment airport, equals
				// the segment city, or resolves through getCityFromAirport to the segment city.
				// The first two comparisons are case-sensitive; the third ignores case.
				if ((fcSegment.getLocationFrom().equals(
						segment.getDeparture().getLocation())
						|| fcSegment.getLocationFrom().equals(
								segment.getDeparture().getCity())
						|| getCityFromAirport(fcSegment.getLocationFrom())
								.equalsIgnoreCase(segment.getDeparture().getCity()))
						&& (fcSegment.getLocationTo().equals(
								segment.getArrival().getLocation())
						|| fcSegment.getLocationTo().equals(
								segment.getArrival().getCity())
						|| getCityFromAirport(fcSegment.getLocationTo())
								.equalsIgnoreCase(segment.getArrival().getCity())))
				{
					// The OR keeps the flag set by the advance step above, and it also turns on
					// when the match lies in a later component.
					m_hasChangedFareComponent = m_hasChangedFareComponent
							|| i != m_fareComponentIndex;
					m_fareComponentIndex = i;
					m_fareComponentSegmentIndex = j;
					return true; // we found a matching component
				}
			}
			// Components after the first one searched are scanned from their first segment.
			segIndex = 0;
		}
		return false;
	}

	/**
	 * Retrieve the CityCode for an Airport Code.
	 * 
	 * @param airport
	 *            the airport code to be resolved
	 * @return the city code found for the airport
	 */
	protected String getCityFromAirport(String airport) {
		// Being protected, this lookup can be overridden by a subclass.
		return FareDatabaseHandler.getCityFromAirportStrict(airport);
	}

}
