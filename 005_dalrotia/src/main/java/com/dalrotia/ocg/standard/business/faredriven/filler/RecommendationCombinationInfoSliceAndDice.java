/*
 * Builds availability element infos for fare-driven recommendations in which each passenger-fare
 * ticket can carry its own per-segment connection ("slice and dice") types. For a bound,
 * updateAvailContextCache first turns each recommendation-specific detail and ticket pair into an
 * availability context of connection codes and RBDs, deduplicates it into the caller's shared
 * cache list and records its position in a three-level index array.
 * createAvailElementInfoWithSliceAndDiceInfos then resolves the bound's segment ("S") and
 * availability ("A") references and picks either the cached context or an all-"OND" fallback for
 * each ticket. It then attaches to each segment a product class holding RBD, posting level and
 * cabin. The index array links these steps, so the cache update must run before the lookup, as
 * createAirAvailabilityElementInfo does.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.air.AirElementAvailabilityContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Variant of RecommendationCombinationInfo whose availability contexts come from the
 * recommendation-specific connection details of the pricer response.
 */
public class RecommendationCombinationInfoSliceAndDice extends RecommendationCombinationInfo {
	/**
	 * Reference qualifier marking an availability reference; it is compared case-insensitively.
	 */
	private static final String A_SEG_REF_IDENTIFIER = "A";

	/**
	 * Maps [bound][ticket][specific recommendation detail] to a position in the shared cache list;
	 * it is allocated on the first cache update, with sizes taken from that call's counts.
	 */
	private int[][][] m_availabilityContextIndexes;

	/** * Creates a new instance of RecommendationCombinationInfoSliceAndDice. */
	public RecommendationCombinationInfoSliceAndDice(int recoGroupIndex, MasterPricerResponse masterPricerResponse,
			Map[] availElementsPerBoundContext, List airElementAvailCache, CommandContext commandContext,
			CabinFromRBDResolver rbdCache) throws FareInvalidConfigException {
		super(recoGroupIndex, masterPricerResponse, availElementsPerBoundContext, airElementAvailCache, commandContext,
				rbdCache);
	}

	/**
	 * Refreshes the index array for this bound before building the element info, because the
	 * lookup reads indexes written by that refresh.
	 */
	protected AvailabilityElementInfo createAirAvailabilityElementInfo(int recoGroupIndex,
			MasterPricerResponse masterPricerResponse, Map availElementsPerBound[], List airElementAvailCache,
			int boundIndex, int index) throws FareInvalidConfigException {
		updateAvailContextCache(masterPricerResponse, airElementAvailCache, recoGroupIndex, boundIndex);
		return createAvailElementInfoWithSliceAndDiceInfos(masterPricerResponse, availElementsPerBound,
				airElementAvailCache, recoGroupIndex, index, boundIndex);
	}

	/**
	 * Returns the position of the recommendation-specific detail linked to the flight's "A"
	 * reference, or -1 when there is none. Example: references S 1 and A 3 give 3; details A 2 and
	 * A 3 then yield position 1.
	 */
	private int getAvailabilityContextRef(MasterPricerResponse masterPricerResponse, int recoGroupIndex, int index) {
		int numberOfRefDetails = masterPricerResponse.getNumberOfRecommendationGroupSegmentFlightReferencingDetails(
				recoGroupIndex, index);
		int result = -1;
		int avlReference = -1;
		// When several "A" references exist, the last one wins; when there is none, -1 stays and
		// no detail will match it.
		for (int refIndex = 0; refIndex < numberOfRefDetails; refIndex++) {
			String refType = masterPricerResponse.getRecommendationFlightSegmentRefQualifier(recoGroupIndex, index,
					refIndex);
			if (refType.equalsIgnoreCase(A_SEG_REF_IDENTIFIER)) {
				avlReference = Integer.parseInt(masterPricerResponse.getRecommendationFlightSegmentRefNumber(
						recoGroupIndex, index, refIndex));
			}
		}
		// A reference number of 0 is treated as no availability reference.
		if (avlReference == 0) {
			return -1;
		}

		int nbOfAvailabilityRef = masterPricerResponse.getNumberOfRecommendationSpecificRecDetails(recoGroupIndex);

		// The last detail whose type is "A" and whose number matches is kept.
		for (int j = 0; j < nbOfAvailabilityRef; j++) {
			if (A_SEG_REF_IDENTIFIER.equalsIgnoreCase(masterPricerResponse.getSpecficRecItemReferenceType(
					recoGroupIndex, j))) {
				if (masterPricerResponse.getSpecificRecItemReferenceNr(recoGroupIndex, j) == avlReference) {
					result = j;
				}
			}
		}

		return result;
	}

	/**
	 * For every specific detail and ticket, builds a context and stores its cache position. Equal
	 * contexts, as judged by their equals method, share one entry across calls, so the caller's
	 * list must persist while these calls are made.
	 */
	private void updateAvailContextCache(MasterPricerResponse masterPricerResponse, List airElementAvailCache,
			int recoGroupIndex, int boundIndex) {
		int numberOfSegmentsForBound = masterPricerResponse
				.getNumberOfRecommendationSpecificRecDetails(recoGroupIndex);
		// Sized only once; later calls reuse these dimensions.
		if (m_availabilityContextIndexes == null) {
			int numPaxFareFamily = masterPricerResponse.getNumberOfTickets(recoGroupIndex);
			m_availabilityContextIndexes = new int[m_numberOfBounds][numPaxFareFamily][numberOfSegmentsForBound];
		}
		for (int s = 0; s < numberOfSegmentsForBound; s++) {
			// Loop over the specific product details, one per Pax fare
			int numSpecificProductDetailsQ = masterPricerResponse.getNumberOfTickets(recoGroupIndex);
			for (int specificProductDetailsIndex = 0; specificProductDetailsIndex < numSpecificProductDetailsQ; specificProductDetailsIndex++) {

				AirElementAvailabilityContext airElementAvailabilityContext = createAirElementContext(
						masterPricerResponse, recoGroupIndex, s, specificProductDetailsIndex, boundIndex);
				int airElementAvaibilityIndex;
				// Example: with two cached entries, a new context is appended at position 2, while
				// one equal to entry 1 reuses position 1.
				if (!airElementAvailCache.contains(airElementAvailabilityContext)) {
					airElementAvailCache.add(airElementAvailabilityContext);
					airElementAvaibilityIndex = airElementAvailCache.size() - 1;
				} else {
					airElementAvaibilityIndex = airElementAvailCache.indexOf(airElementAvailabilityContext);
				}
				m_availabilityContextIndexes[boundIndex][specificProductDetailsIndex][s] = airElementAvaibilityIndex;
			}
		}
	}

	/**
	 * Attaches to the bound's element info one availability context per ticket and, for each newly
	 * added context, one product class per segment.
	 */
	private AvailabilityElementInfo createAvailElementInfoWithSliceAndDiceInfos(MasterPricerResponse masterPricerResponse,
			Map availElementsPerBound[], List airElementAvailCache, int recoGroupIndex, int index, int boundIndex) {
		// Finds the segment reference that keys the element info in this bound's map, and the
		// detail position that drives context and posting-level lookups.
		int refIdForBound = getSegmentRef(masterPricerResponse, recoGroupIndex, index, boundIndex);
		int avlIdForBound = getAvailabilityContextRef(masterPricerResponse, recoGroupIndex, index);
		int numbOfTickets = masterPricerResponse.getNumberOfTickets(recoGroupIndex);
		// The map is looked up with the boxed segment reference number, so its keys must be
		// Integer values.
		AvailabilityElementInfo availElementInfo = (AvailabilityElementInfo) availElementsPerBound[boundIndex]
				.get(refIdForBound);
		for (int paxFareIndex = 0; paxFareIndex < numbOfTickets; paxFareIndex++) {
			AirElementAvailabilityContext availabilityContext;
			// A non-negative position means a specific detail exists, so the cached context
			// computed for this ticket is reused.
			if (avlIdForBound >= 0) {
				int availContextIndex = m_availabilityContextIndexes[boundIndex][paxFareIndex][avlIdForBound];
				availabilityContext = (AirElementAvailabilityContext) airElementAvailCache.get(availContextIndex);
			} else {
				// Without an availability reference, a context whose connection codes are all
				// "OND" is built for this ticket.
				availabilityContext = createONDAirElementContext(masterPricerResponse, recoGroupIndex, paxFareIndex,
						boundIndex);
			}
			// Skipping contexts already present keeps segments from receiving duplicate product
			// classes when several tickets share one context.
			if (!availElementInfo.containsAvailabilityContext(availabilityContext)) {
				availElementInfo.addAvailabilityContext(availabilityContext);
				int numberOfSegmentsForBound = availElementInfo.getSegmentsSize();
				for (int segmentIndex = 0; segmentIndex < numberOfSegmentsForBound; segmentIndex++) {
					AvailabilitySegmentInfo avlSegmentInfo = availElementInfo.getSegmentAt(segmentIndex);
					AirProductClass airClass = new AirProductClass();
					// The RBD comes from the context at the same segment position, so the
					// context's RBD list must cover every segment of the element info.
					ClassOfService newClassOfService = createClassOfService(masterPricerResponse, availabilityContext,
							recoGroupIndex, avlIdForBound, boundIndex, paxFareIndex, segmentIndex);
					airClass.addClassOfService(newClassOfService);
					// The cabin text returned by the response is passed on; getCabinCode decides
					// whether to use it.
					String cabinFromApi = masterPricerResponse.getTicketSegmentCabin(recoGroupIndex, paxFareIndex, boundIndex,
							segmentIndex);
					CodeDescriptor cabinDescriptor = createCabinCodeDescriptor(avlSegmentInfo, newClassOfService.getRbdCode(), cabinFromApi);
					airClass.setCabin(cabinDescriptor);
					avlSegmentInfo.addAvailability(airClass);
				}
			}
		}

		return availElementInfo;
	}

	private AirElementAvailabilityContext createONDAirElementContext(MasterPricerResponse masterPricerResponse,
			int recoGroupIndex, int paxFareIndex, int boundIndex) {
		return createAirElementContext(masterPricerResponse, recoGroupIndex, -1, paxFareIndex, boundIndex);
	}

	/**
	 * Collects the marketing airline, the departure and arrival location codes, the flight number
	 * and the departure date from the segment to resolve its cabin.
	 */
	private CodeDescriptor createCabinCodeDescriptor(AvailabilitySegmentInfo avlSegment, String rbdCode, String backendCabin) {
		TransportationSegment segment = (TransportationSegment) avlSegment.getSegment();
		String airline = segment.getMarketingSupplier().getCode();
		String departurePoint = segment.getFrom().getLocation().getLocation().getCode();
		String arrivalPoint = segment.getTo().getLocation().getLocation().getCode();
		// The transport number is converted to an Integer for the resolver.
		Integer flightNumber = Integer.valueOf(segment.getTransportNumber());
		Date departureDate = segment.getStartDate();
		// Equipment is not taken from the segment, so the resolver always receives an empty string
		// here.
		String equipment = "";
		return createCabin(rbdCode, airline, departurePoint, arrivalPoint, equipment, flightNumber, departureDate, backendCabin);
	}

	/**
	 * Resolves the cabin code and returns the decode cache's product class description for it,
	 * looked up with type argument 0.
	 */
	private CodeDescriptor createCabin(String rbdCode, String airline, String departurePoint, String arrivalPoint,
			String equipment, Integer flightNumber, Date departureDate, String backendCabin) {
		String cabinString = getCabinCode(rbdCode, airline, departurePoint, arrivalPoint, equipment, flightNumber,
				departureDate, backendCabin);
		CodeDescriptor cabinCodeDescriptor = new CodeDescriptor();
		cabinCodeDescriptor.setCode(cabinString);
		return m_commandContext.getDecodeCache().getProductClassDescriptionForType(
				cabinString, 0);
	}

	/**
	 * The command context's backend cabin mode chooses the source: mode 1 takes the response cabin
	 * unchanged, mode 4 converts it through ApiCabin, and any other mode, or a null response
	 * cabin, derives the cabin from the RBD through the resolver.
	 */
	private String getCabinCode(String rbdCode, String airline, String departurePoint, String arrivalPoint,
			String equipment, Integer flightNumber, Date departureDate, String backendCabin) {
		String bookingEngineCabinCode = null;
		if (m_commandContext.getBackendCabinMode() == 1 && backendCabin != null) {
			bookingEngineCabinCode = backendCabin;
		} else if (m_commandContext.getBackendCabinMode() == 4 && backendCabin != null) {
			bookingEngineCabinCode = ApiCabin.convertOutputCabinFromApi2be(backendCabin);
		} else {
			bookingEngineCabinCode = m_rbdSolver.solveCabinFromClassOfService(airline, departurePoint, arrivalPoint,
					rbdCode, equipment, flightNumber, departureDate);
		}
		return bookingEngineCabinCode;
	}

	/**
	 * Builds one connection code and one RBD for each ticket segment in the bound; a negative
	 * detail index skips the connection-type lookup.
	 */
	private AirElementAvailabilityContext createAirElementContext(MasterPricerResponse masterPricerResponse,
			int recoGroupIndex, int specificProductDetailsIndex, int paxFareFamilyIndex, int boundIndex) {
		AirElementAvailabilityContext newAvailContext = new AirElementAvailabilityContext();
		int numberOfSegmentsForBound = masterPricerResponse.getNumberOfTicketSegmentProductInfos(recoGroupIndex,
				paxFareFamilyIndex, boundIndex);
		for (int segmentIndex = 0; segmentIndex < numberOfSegmentsForBound; segmentIndex++) {
			CodeDescriptor sliceDiceInfo = new CodeDescriptor();
			String sliceAndDiceCode = null;
			if (specificProductDetailsIndex >= 0) {
				sliceAndDiceCode = masterPricerResponse.getRecommendationGroupAvailabilityCnxType(recoGroupIndex,
						specificProductDetailsIndex, paxFareFamilyIndex, boundIndex, segmentIndex);
			}
			// A missing connection type, from a negative index or a null response value, becomes
			// "OND".
			sliceDiceInfo.setCode((sliceAndDiceCode != null) ? sliceAndDiceCode : "OND");
			
			newAvailContext.addConnectionType(sliceDiceInfo);

			newAvailContext.addRbdCode(masterPricerResponse.getTicketSegmentRBD(recoGroupIndex, paxFareFamilyIndex,
					boundIndex, segmentIndex));
		}
		return newAvailContext;
	}

	/**
	 * Sets the RBD from the context and a posting level read from the response.
	 */
	private ClassOfService createClassOfService(MasterPricerResponse masterPricerResponse,
			AirElementAvailabilityContext availContext, int recoGroupIndex, int avlIdForBound, int boundIndex,
			int paxIndex, int segmentIndex) {
		ClassOfService newClassOfService = new ClassOfService();
		String rbdCode = availContext.getRbdCodeAt(segmentIndex);
		newClassOfService.setRbdCode(rbdCode);

		int postingLevel = -1;
		String postingLevelString = null;
		// The connection-specific status is tried first, and only when a specific detail exists;
		// non-numeric text makes parseInt throw NumberFormatException.
		if (avlIdForBound >= 0) {
			 postingLevelString = masterPricerResponse.getRecoCnxCxnDetailsAvailStatus(recoGroupIndex,
					avlIdForBound, paxIndex, boundIndex, segmentIndex);
			if (postingLevelString != null) {
				postingLevel = Integer.parseInt(postingLevelString);
			}
		}
		
		// Falls back to the ticket segment status when no connection status was found.
		if (postingLevel == -1) {
			postingLevelString = masterPricerResponse.getTicketSegmentAvlStatus(recoGroupIndex, paxIndex, boundIndex,
					segmentIndex);
			if (postingLevelString != null) {
				postingLevel = Integer.parseInt(postingLevelString);
			}
		}
		// With neither status present, the posting level is left unset; otherwise it is narrowed
		// to a byte.
		if (postingLevel != -1) {
			newClassOfService.setPostingLevel((byte) postingLevel);
		}
		return newClassOfService;
	}

	/**
	 * Returns the number of the segment reference belonging to this bound, or 0 when the flight
	 * has too few "S" references.
	 */
	private int getSegmentRef(MasterPricerResponse masterPricerResponse, int recoGroupIndex, int index, int boundIndex) {

		int refSegmentCounter = -1;

		int numberOfRefDetails = masterPricerResponse.getNumberOfRecommendationGroupSegmentFlightReferencingDetails(
				recoGroupIndex, index);
		int result = 0;

		for (int refIndex = 0; refIndex < numberOfRefDetails; refIndex++) {
			String refType = masterPricerResponse.getRecommendationFlightSegmentRefQualifier(recoGroupIndex, index,
					refIndex);
			if (refType.equalsIgnoreCase("S")) {
				refSegmentCounter++;
			}

			// Since we iterate over all the detail elements and because not all them are S elements
			// we must compare the S element counter to the current bound index
			if (refSegmentCounter == boundIndex) {
				result = Integer.parseInt(masterPricerResponse.getRecommendationFlightSegmentRefNumber(recoGroupIndex, index,
						refIndex));
				break;
			}
		}

		return result;
	}
}
