package com.dalrotia.ocg.standard.access.powered.air.awardcalendar;

import com.dalrotia.ocg.standard.access.AbstractResponse;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.implementation.air.award.AwardCalendarBoundResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.AwardCalendarDateImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.SegmentInfoImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.TravelSolutionInfoImpl;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarBoundResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarDate;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.award.SegmentInfo;
import com.dalrotia.ocg.standard.access.interfaces.air.award.TravelSolutionInfo;

import java.util.ArrayList;

/**
 * Combines the first, business and economy cabin responses into the bounds of the first one.
 */
public class AwardCalendarResponseImpl extends AbstractResponse implements AwardCalendarResponse {
	/**
	 * Result.
	 */
	private AwardCalendarBoundResponse[] m_bounds;
	
	/**
	 * Constructor with a first cabin response.
	 * @param awardFirstCabinResponse
	 */
	public AwardCalendarResponseImpl(AwardCalendarResponse awardFirstCabinResponse) throws FunctionalException {
		super(null);
		// Later merges call setDates on these bound objects, so the first response's bounds change
		// too.
		m_bounds = awardFirstCabinResponse.getBounds();
	}
	
	// getters, setter
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse#getBounds()
	 */
	@Override
	public AwardCalendarBoundResponse[] getBounds() {
		return m_bounds;
	}

	// methods

	/**
	 * Merge the responses of second and third calls (first cabin call is in member variable)
	 * @param awardBusinessResponse
	 * @param awardEcoResponse
	 * @throws FunctionalException 
	 */
	void mergeResponses(AwardCalendarResponse awardBusinessResponse, AwardCalendarResponse awardEcoResponse) throws FunctionalException {
		// Bounds are paired by index, so every response needs the same bound count as the first. A
		// null bound array on either side throws.
		if (m_bounds==null || awardBusinessResponse.getBounds() == null 
				|| m_bounds.length != awardBusinessResponse.getBounds().length)
			throw new FunctionalException(
					new Message(2, -2, "Different number of bounds between business and first cabin response"));

		if (m_bounds==null || awardEcoResponse.getBounds() == null 
				|| m_bounds.length != awardEcoResponse.getBounds().length)
			throw new FunctionalException(
					new Message(2, -2, "Different number of bounds between business and first cabin response"));
		for (int i=0; i<m_bounds.length; i++) 
			mergeBounds(m_bounds[i], awardBusinessResponse.getBounds()[i], awardEcoResponse.getBounds()[i]);
	}


	/**
	 * @param firstBound
	 * @param bizBound
	 * @param ecoBound
	 */
	private void mergeBounds(AwardCalendarBoundResponse firstBound,
			AwardCalendarBoundResponse bizBound,
			AwardCalendarBoundResponse ecoBound) {
		// If any of the three bounds is null, the first bound keeps its dates unchanged.
		if (firstBound ==null || bizBound==null || ecoBound==null ) {return;}
		// The dates are copied into a list so that new dates can be inserted in order.
		ArrayList arrDates = new ArrayList(firstBound.getDates().length);
		AwardCalendarDate[] firstDates = firstBound.getDates();
		for (int i=0; i<firstDates.length; i++)
			arrDates.add(firstDates[i]);

		
		// The cabin code passed here selects which not-available and not-proposed flags mergeDate
		// copies.
		mergeOneBound(arrDates, bizBound.getDates(), -2);
		mergeOneBound(arrDates, ecoBound.getDates(), -3);

		firstDates = new AwardCalendarDate[arrDates.size()];
		firstDates = (AwardCalendarDate[]) arrDates.toArray(firstDates);
		((AwardCalendarBoundResponseImpl)firstBound).setDates(firstDates);
	}


	/**
	 * @param arrDates
	 * @param newDates
	 * @param iCabin
	 */
	private void mergeOneBound(ArrayList arrDates, AwardCalendarDate[] newDates, int iCabin) {
		
		if (newDates == null) { return;}
		// Expects arrDates in ascending date order. An equal date is merged, and an earlier one is
		// inserted in front of the first later date. A new date later than all existing dates, or
		// any date when arrDates is empty, is appended at the end.
		for (int iNewDate=0; iNewDate<newDates.length; iNewDate++) {
			AwardCalendarDate newDate = newDates[iNewDate];
			int iDestDate=0;
			for (; iDestDate<arrDates.size(); iDestDate++) {
				AwardCalendarDateImpl destDate = (AwardCalendarDateImpl) arrDates.get(iDestDate);
				if (destDate.getDate().equals(newDate.getDate())) {
					mergeDate(destDate, newDate, iCabin);
					break; // leave loop searching for dest date...
				}
				else if (newDate.getDate().before(destDate.getDate())) {
					arrDates.add(iDestDate, newDate);
					break;
				}
			} //for iDestDate
			if (iDestDate==arrDates.size()) arrDates.add(newDate);
		} // for iNewDate
	}


	/**
	 * @param destDate
	 * @param newDate
	 * @param iCabin
	 */
	private void mergeDate(AwardCalendarDateImpl destDate,
			AwardCalendarDate newDate, int iCabin) {
		// Once a date is marked not processed, no other cabin's data is merged into it.
		if (destDate.isDateNotProcessed()) return; // process date failure
		// If any cabin failed for this date, the whole date becomes not processed and all flight
		// and cabin data is cleared.
		if (newDate.isDateNotProcessed()) { 
			destDate.setFlights(null);
			destDate.setHasNoFlight(false);
			destDate.setDateNotProcessed(true);
			destDate.setFirstNotAvailable(null);
			destDate.setFirstNotProposed(null);
			destDate.setBusinessNotAvailable(null);
			destDate.setBusinessNotProposed(null);
			destDate.setEconomyNotAvailable(null);
			destDate.setEconomyNotProposed(null);
			return;
		}
		// hasNoFlight stays true only if every merged cabin reports no flight.
		if (!newDate.hasNoFlight()) destDate.setHasNoFlight(false);
		// Only the flags of the cabin being merged are copied. The flags of other cabins stay as
		// they were.
		destDate.setCabinNotAvailable(iCabin, newDate.isCabinNotAvailable(iCabin));
		destDate.setCabinNotProposed(iCabin, newDate.isCabinNotProposed(iCabin));

		if (newDate.getFlights() == null) return;
		if (destDate.getFlights() ==null) {
			// The destination has no flights yet, so it takes the new array as it is.
			destDate.setFlights(newDate.getFlights());
			return; // no need to look more
		}
		TravelSolutionInfo[] destFlights = destDate.getFlights();
		TravelSolutionInfo[] newFlights = newDate.getFlights();
		// Each new flight is looked up linearly among the destination flights, and an unmatched
		// one is appended.
		for (int iNewFlight=0; iNewFlight<newFlights.length; iNewFlight++) {
			int iDestFlight = 0;
			while (iDestFlight<destFlights.length) {
				if (compareAndMergeFlight((TravelSolutionInfoImpl) destFlights[iDestFlight], newFlights[iNewFlight])) break;
				else iDestFlight++;
			}
			if (iDestFlight==destFlights.length) {
				// not found, add travelSolutionInfo
				destDate.addFlight(newFlights[iNewFlight]);
				// Refreshed so that later new flights can also match the one just appended.
				destFlights= destDate.getFlights();
			}
		} // for (int iNewFlight=0; iNewFlight<newDate.getFlights.length; iNewFlight++)
	}


	/**
	 * @param destFlight
	 * @param newFlight
	 */
	private boolean compareAndMergeFlight(
			TravelSolutionInfoImpl destFlight, TravelSolutionInfo newFlight) {
		// Two flights match when they have the same segment count and each segment, in order, has
		// equal flight number and marketing company code. Null segments never match, so such a
		// flight is appended. A matching new flight is not added again.
		if (destFlight ==null || newFlight==null 
				|| destFlight.getSegments() == null 
				|| newFlight.getSegments() == null ) return false; 
			if (destFlight.getSegments().length != newFlight.getSegments().length) return false;
			// same length
			SegmentInfo[] destSegments = destFlight.getSegments();
			SegmentInfo[] newSegments = newFlight.getSegments();
			for (int iSegment =0; iSegment<destSegments.length; iSegment++) {
				// small check 
				if (!destSegments[iSegment].getFlightNumber().equals(newSegments[iSegment].getFlightNumber()))
					return false;
				if (!destSegments[iSegment].getMarketingCompanyCode().equals(newSegments[iSegment].getMarketingCompanyCode()))
					return false;
			} //for (int iSegment =0; iSegment<destSegments.length; iSegment++)
			// same flight: merge cabin information
			boolean bDeactivateForAPIv2= true; // disable the flight merge in cabins
			if (!bDeactivateForAPIv2)
			for (int iSegment =0; iSegment<destSegments.length; iSegment++) {
				SegmentInfoImpl destSegment = (SegmentInfoImpl)destSegments[iSegment];
				SegmentInfo newSegment = newSegments[iSegment];
				if (destSegment.getCabins()== null) destSegment.setCabins(newSegment.getCabins()); // or nothing...
				else if (newSegment.getCabins() != null)
					// add this cabin if not present
					for (int iNewCabin=0; iNewCabin<newSegment.getCabins().length; iNewCabin++) {
						int iDestCabin = 0;
						while (iDestCabin<destSegment.getCabins().length) {
							if (newSegment.getCabins()[iNewCabin].getCabinType() == destSegment.getCabins()[iDestCabin].getCabinType()) 
								//found !
								break;
							else 
								iDestCabin++;
						} // while (iDestCabin<destSegment.getCabins().legth;)
						if (iDestCabin==destSegment.getCabins().length)
							// add this cabin
							destSegment.addCabin(newSegment.getCabins()[iNewCabin]);
					} //for (int iNewCabin=0; iNewCabin<newSegments.getCabins().length; iNewCabin++)
			} //for (int iSegment =0; iSegment<destSegments.length; iSegment++)
				
			// flight found !
			return true;
	}
}
