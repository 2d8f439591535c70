package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.log.Log;

/**
 * Fare family filler implementation for {@link Element} objects.
 */
class FamilyElementFiller implements FlexPricerFiller<Element> {

	/** Decoding cache. */
	private DecodeCache m_cache = null;

	/**
	 * Default constructor.
	 * 
	 * @param cache Decoding cache.
	 */
	FamilyElementFiller(DecodeCache cache) {
		m_cache = cache;
	}

	@Override
	public void updateFromResponse(FlexPricerContext flexPricerContext,
			FareDrivenResponse flexPricerResponse, Element element,
			FlexPricerCache flexPricerCache, FlexPricerRequest flexPricerRequest)
			throws FareBaseException {

		Log.info(this, "updateFromResponse");
		// The bound and flight positions come from the shared cache, so the caller must have set
		// both keys before this runs.
		int currentBoundIndex = flexPricerCache
				.getCurrentIndex("currentGroupOfFlightsIndex");
		int currentFlightIndex = flexPricerCache
				.getCurrentIndex("CurrentFlightIndex");

		int nbOfFlightProp = flexPricerResponse
				.getNumberOfProposedSegmentDetails(currentBoundIndex,
						currentFlightIndex);

		String flightID = null;
		String eft = null;

		// Each proposed-segment detail is told apart by its qualifier: none gives the flight
		// number, EFT the flight time, RJS an integer index, others are ignored. If a qualifier
		// repeats, the last value wins. A non-numeric RJS reference makes Integer.parseInt throw
		// NumberFormatException.
		for (int flightPropIndex = 0; flightPropIndex < nbOfFlightProp; flightPropIndex++) {
			String qualifier = flexPricerResponse
					.getProposedSegmentUnitQualifier(currentBoundIndex,
							currentFlightIndex, flightPropIndex);
			if (qualifier == null) {
				// No qualifier, so this is the element ID
				flightID = flexPricerResponse.getProposedSegmentReference(
						currentBoundIndex, currentFlightIndex, flightPropIndex);
			} else if (qualifier.equalsIgnoreCase("EFT")) {
				// "EFT" qualifier, so this is the element flight time
				eft = flexPricerResponse.getProposedSegmentReference(
						currentBoundIndex, currentFlightIndex, flightPropIndex);
			} else if (qualifier.equalsIgnoreCase("RJS")) {
				// RJS element
				element.setRjsIndex(Integer
						.parseInt(flexPricerResponse
								.getProposedSegmentReference(currentBoundIndex,
										currentFlightIndex, flightPropIndex)));
			}
			addSoldOutIndicatorToElement(flexPricerResponse, element,
					currentBoundIndex, currentFlightIndex);
		}

		// For example, a reference of "3" gives element id 2. A non-numeric reference makes
		// parseInt throw.
		if (flightID != null) {
			// Element id = flightID - 1 (because flightID starts at 1)
			element.setId(Integer.parseInt(flightID) - 1);
		}
		if (eft != null) {
			// The eft format is different between what we get and what is
			// expected => need to reformat.
			element.setFlightTime(FTimeTool.formatDurationForAPI(eft));
		}

		int nbOfFlightDetails = flexPricerResponse.getNumberOfFlightSegments(
				currentBoundIndex, currentFlightIndex);
		element.createSegment(nbOfFlightDetails);
		Segment first = null, segment = null;

		for (int flightDetailsIndex = 0; flightDetailsIndex < nbOfFlightDetails; flightDetailsIndex++) {
			// Publish the detail position in the shared cache before the segment filler runs for
			// it.
			flexPricerCache
					.setCurrentIndex(
							"CurrentFlightDetailsIndex",
							flightDetailsIndex);
			segment = new Segment();
			// Segment ids are drawn from the cache, not restarted per element.
			segment.setId(flexPricerCache.nextSegmentId());
			if (0 == flightDetailsIndex) {
				first = segment;
			}
			FamilySegmentFiller familySegmentFiller = new FamilySegmentFiller(
					m_cache);
			familySegmentFiller.updateFromResponse(flexPricerContext,
					flexPricerResponse, segment, flexPricerCache,
					flexPricerRequest);

			element.addSegment(segment);
		}

		// Departure from the first segment, arrival from the last one.
		element.setDeparture(first.getDeparture());
		// After the loop, segment holds the last filled segment.
		element.setArrival(segment.getArrival());
	}

	/**
	 * Set the sold-out flag to the element. Returns true if the sold-out flight
	 * must be kept and displayed in the page.
	 * 
	 * @param flexPricerResponse
	 *            Where to retrieve information used to determine the flight
	 *            characteristic.
	 * @param element
	 *            The business element that need to be marked (sold-out).
	 * @param currentBoundIndex
	 *            The bound index in the response.
	 * @param currentFlightIndex
	 *            The flight index in the response.
	 * @return The sold-out flag for the given element.
	 */
	protected boolean addSoldOutIndicatorToElement(
			FareDrivenResponse flexPricerResponse, Element element,
			int currentBoundIndex, int currentFlightIndex) {
		// The characteristic is read per flight, not per proposal index. "SOC" marks the element
		// sold out and returns true. "ANY" returns true without marking it. Any other value, or
		// null, returns false. A null value leaves the element untouched. Matching here is
		// case-sensitive, unlike the qualifiers above.
		String flightCharacteristic = flexPricerResponse
				.getPropFlightGrDetailCharacteristic(currentBoundIndex,
						currentFlightIndex);
		boolean addSolOutFlight = false;
		if (flightCharacteristic != null) {

			element.setFlightCharacteristic(flightCharacteristic);

			if ("SOC".equals(flightCharacteristic)) {
				element.getAvailabilityInformation().setSoldoutFlightIndicator(
						Boolean.TRUE);
				addSolOutFlight = true;
			} else if (flightCharacteristic.equals("ANY")) {
				addSolOutFlight = true;
			}

		}
		return addSolOutFlight;
	}
}
