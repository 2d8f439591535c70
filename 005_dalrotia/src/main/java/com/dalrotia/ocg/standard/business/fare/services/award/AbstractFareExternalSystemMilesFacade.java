/*
 * Gets award miles prices for a trip list from an external system and turns the reply into a
 * MilesCostCatalog. The constructor picks one of three strategies from the site parameters.
 * getTripMiles then gets a verb handler and builds traveller type counts from the first trip. It
 * calls the strategy's miles retriever service with bounds, frequent flyer data, office ID, PNR
 * creation date and promotion codes. It maps the first itinerary result into itinerary, bound and
 * per-traveller-type costs. Subclasses supply the bounds and PNR creation date, and can use
 * toExternalSystemSegments to build segments. The strategy turns command and technical exceptions
 * into fare exceptions.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemItineraryMiles;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerFarePartition;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerTravellerType;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemSegment;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemStructurePromotionCode;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTotalMilesInfo;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesRetrieverService;
import com.dalrotia.ocg.standard.business.farecommon.AbstractMilesExternalSystemFacade;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;

public abstract class AbstractFareExternalSystemMilesFacade extends AbstractMilesExternalSystemFacade {
	
    private static final Logger LOGGER = LoggerFactory
			.getLogger(AbstractFareExternalSystemMilesFacade.class);
	
	/**
	 * Set once during construction and never replaced. It provides the verb handler, the retriever
	 * service, exception conversion and the time shifting used for segments.
	 */
	private MilesRetrieverServiceStrategy m_strategy;

	private final TripList m_tripList;

	private final String m_officeID;

	/**
	 * Optional. While null, toMilesWithDetail skips validation.
	 */
	private MilesBreakDownValidator m_milesValidator;

	/**
	 * Builds the external-system traveller type counts and segments sent to the retriever service.
	 */
	private final ExternalSystemEntityFactory m_factory = new ExternalSystemEntityFactory();

	public AbstractFareExternalSystemMilesFacade(DataMap siteParameters,
			TripList tripList, String officeID, String[] externalIds) throws FareBaseException {
		super(siteParameters, externalIds);
		this.m_tripList = tripList;
		this.m_officeID = officeID;
		// The strategy is chosen here, so createVerbHandler and getTripMiles can use it right
		// after construction.
		initializeStrategy(siteParameters);
	}
		
	/**
	 * The comparison starts from the literal, so a null mode gives false rather than an exception.
	 * Only the exact value "EBMS" gives true.
	 */
	private static boolean hasEBMSInformation(DataMap dataMap) {
		String redemptionMode = dataMap.getString("SITE_FARING_REDEM_MODE");
		return "EBMS".equals(redemptionMode);
	}
	
	/**
	 * Checked in order, first match wins: EBMS mode; then OCNG when SITE_MILES_OC_NG_VH is present
	 * and true and SITE_MILES_TEST_OC is absent or false; otherwise OC. Example: OC_NG_VH true
	 * with TEST_OC true falls through to OCStrategy.
	 */
	void initializeStrategy(DataMap siteParameters) {
		if (hasEBMSInformation(siteParameters)) {
			this.m_strategy=new EBMSStrategy(getSiteParameters());
		} else if (getSiteParameters().isThere("SITE_MILES_OC_NG_VH")
				&& getSiteParameters().getBoolean("SITE_MILES_OC_NG_VH")
				&& (!getSiteParameters().isThere("SITE_MILES_TEST_OC")
				|| !getSiteParameters().getBoolean("SITE_MILES_TEST_OC"))) {
			this.m_strategy=new OCNGStrategy(getSiteParameters());
		} else {
			this.m_strategy=new OCStrategy(getSiteParameters());
		}
	}	
	
	@Override
	protected VerbHandler createVerbHandler() throws FareSystemException {
		return m_strategy.createVerbHandler();
	}

	/**
	 * Runs the whole retrieval: traveller counts, external call, then conversion into a catalog.
	 * Failures come back as fare exceptions built by the strategy.
	 */
	public MilesCostCatalog getTripMiles() throws FareBaseException {

		// An external handler is borrowed and left open. A handler created here is owned by this
		// call and released in the finally block.
		VerbHandler vh = isExternalVerbHandler() ? getExternalVerbHandler() : createVerbHandler();
		try {
			// Counts come only from the first trip's first PNR ticket group. They are reused later
			// to weight the miles totals.
			ExternalSystemTravellerTypeCount[] travellerCountPerType = obtainTravellerTypeCounts(tripList()
					.getFirstTrip());
			ExternalSystemTotalMilesInfo milesInfo = retrieveMilesFromOpenConnector(m_strategy.createMilesRetrieverService(vh), travellerCountPerType);

			return convertToRedemptionMilesCost(milesInfo, travellerCountPerType);
		}catch (TechnicalException te){
			// Technical failures are logged before being rethrown as converted fare exceptions.
			// Command failures are converted without logging.
			MilesExternalSystemTechnicalException fareException=m_strategy.createFareExceptionFromCommandException(te);
			LOGGER.error("Technical exception for External System Connection during miles retrieval from open connector : " + fareException.getMessage());
			throw fareException;
		} catch (CommandException ce) {
			throw m_strategy.createFareExceptionFromCommandException(ce);
		} finally {
			// Releases only a handler this method created, so an external handler stays usable for
			// its owner.
			if(!isExternalVerbHandler()) {
				vh.release();
			}
		}
	}

	public void setMilesBreakDownValidator(MilesBreakDownValidator validator) {
		this.m_milesValidator = validator;
	}
	
	/**
	 * Gathers every argument for the external miles call from the trip list, the subclass hooks
	 * and the office ID. Only the bounds and PNR date come from subclass code.
	 */
	private ExternalSystemTotalMilesInfo retrieveMilesFromOpenConnector(
			MilesRetrieverService milesRetrieveService, ExternalSystemTravellerTypeCount[] travellerCountPerType)
			throws CommandException {

		ExternalSystemBoundWithSegments[] boundsWithSegmentInformation = obtainBounds();
		String frequentFlyerID = m_tripList.getTravelSponsorInfo().getAwardAccount().getAccountNumber();
		
		boolean isFrequentFlyerTravelling = m_tripList.getTravelSponsorInfo().isTravelling();
			
		String frequentFlyerPaxType = null;
		// The passenger type is sent only when the sponsor is travelling; otherwise null is
		// passed. The sponsor's person is assumed to be a Traveller.
		if (isFrequentFlyerTravelling) {
			frequentFlyerPaxType = ((Traveller)m_tripList.getTravelSponsorInfo().getPerson()).getType();
		}
		String[] promotionCodeIDs = obtainPromotionCodeIDs();
		Calendar pnrCreationDate = obtainPnrCreationDate();
		return milesRetrieveService.executeGetTripMiles(
				boundsWithSegmentInformation, travellerCountPerType, frequentFlyerID,
				m_officeID, pnrCreationDate, promotionCodeIDs, externalIDs(), isFrequentFlyerTravelling, frequentFlyerPaxType);
	}

	protected String[] obtainPromotionCodeIDs() {
		String[] promotionIDs = tripList().getSearch().getPromotionCodeIDs();
		// Never returns null: a search without promotion codes yields an empty array.
		return promotionIDs == null ? new String[0] : promotionIDs;	
	}

	protected abstract Calendar obtainPnrCreationDate();

	protected abstract ExternalSystemBoundWithSegments[] obtainBounds();

	protected String getOfficeID() {
		return m_officeID;
	}

	/**
	 * One entry per ticket, holding its traveller type and number of such tickets. Example:
	 * tickets ADT×2 and CHD×1 give [(ADT,2),(CHD,1)].
	 */
	private ExternalSystemTravellerTypeCount[] obtainTravellerTypeCounts(Trip trip) {
		int ticketsCount = trip.getPnrTicketsAt(0).getNumberOfTickets();
		ExternalSystemTravellerTypeCount[] travellerTypeCount = new ExternalSystemTravellerTypeCount[ticketsCount];
		for (int i = 0; i < ticketsCount; ++i) {
			Ticket ticket = trip.getPnrTicketsAt(0).getTicketAt(i);
			travellerTypeCount[i] = m_factory.createTravellerTypeCount(ticket
					.getTravellerType(), ticket.getNumberOfSuchTickets());
		}

		return travellerTypeCount;

	}

	private MilesCostCatalog convertToRedemptionMilesCost(
			ExternalSystemTotalMilesInfo milesInfo,
			ExternalSystemTravellerTypeCount[] nbTravellerCountPerType) throws InvalidMilesException {
		// only the first itinerary miles element and the first fare partition of each bound are used
		ExternalSystemItineraryMiles itineraryMiles = milesInfo.getItineraryMiles()[0];
		int providedTotalMiles = itineraryMiles.getTotalMiles();

		ExternalSystemMilesPerTravellerType[] milesPerTravTypeArray = itineraryMiles
				.getMilesPerTravellerType();
		// Null when the reply has no per-type entries; the itinerary then carries no detail.
		TravellerMilesCatalog milesBreakDown = toMilesWithDetail(milesPerTravTypeArray, nbTravellerCountPerType, providedTotalMiles);

		MilesCostCatalog redemptionMilesCost = new MilesCostCatalog();

		ItineraryMilesCost itineraryMilesCost = new ItineraryMilesCost();
		// The itinerary cost takes the total and the trip discount exactly as the external system
		// gave them.
		itineraryMilesCost.setMilesCost(itineraryMiles.getTotalMiles(),
				itineraryMiles.getTotalTripDiscount());
		if (milesBreakDown != null) {
			itineraryMilesCost.setMilesWithDetail(milesBreakDown);
		}

		ExternalSystemMilesPerBound[] milesPerBoundArray = itineraryMiles.getMilesPerBound();

		// Each bound's position in the reply becomes its key in the itinerary cost.
		for (int i = 0; i < milesPerBoundArray.length; i++) {
			BoundMilesCost boundMilesCost = new BoundMilesCost();
			ExternalSystemMilesPerFarePartition milesPerBound = milesPerBoundArray[i].getExternalSystemMilesInfo()[0];

			int providedBoundMiles = milesPerBound.getTotalMiles();

			ExternalSystemMilesPerTravellerType[] milesPerBoundPerTravellerType = milesPerBound
					.getMilesDetail();
			TravellerMilesCatalog boundMilesBreakDown = toMilesWithDetail(milesPerBoundPerTravellerType, nbTravellerCountPerType, providedBoundMiles);
			// Unlike the itinerary, the bound breakdown is set even when it is null.
			boundMilesCost.setMilesWithDetail(boundMilesBreakDown);
			itineraryMilesCost.putBoundMilesCosts(i, boundMilesCost);
		}
		itineraryMilesCost.setAwardType(milesInfo.getAwardType());
		extractPromotionCodes(milesInfo, itineraryMilesCost);
		redemptionMilesCost.setGeneralItineraryMilesCost(itineraryMilesCost);
		// Remarks are copied in reply order; a null array adds none.
		String[] redemptionRemarks = milesInfo.getRedemptionRemarks();
		if (redemptionRemarks != null) {
			for (int i = 0; i < redemptionRemarks.length; i++) {
				redemptionMilesCost.addRedemptionRemark(redemptionRemarks[i]);
			}
		}
		return redemptionMilesCost;

	}

	/**
	 * Each promotion code becomes a CodeDescriptor decoded with its name. One with a segment ID
	 * goes to that segment, whose ID is parsed as an int (a non-numeric ID throws
	 * NumberFormatException). One without goes to the whole itinerary.
	 */
	private static void extractPromotionCodes(
			ExternalSystemTotalMilesInfo milesInfo,
			ItineraryMilesCost itineraryMilesCost) {
		if (milesInfo.getPromotionCodes() != null) {
			for (int i = 0; i < milesInfo.getPromotionCodes().length; i++) {
				ExternalSystemStructurePromotionCode ocPromoCode = milesInfo.getPromotionCodes()[i];
				CodeDescriptor cd = new CodeDescriptor(ocPromoCode.getCode());
				cd.decode(ocPromoCode.getName());

				if (ocPromoCode.getSegmentID() != null) {
					itineraryMilesCost.addSegmentPromotionCode(Integer
							.parseInt(ocPromoCode.getSegmentID()), cd);
				} else {
					itineraryMilesCost.addItineraryPromotionCode(cd);
				}

			}
		}
	}

	/**
	 * Sorts each per-type entry into one of four cases by which optional costs are null, and
	 * builds its Miles. It also sums undiscounted tax-exclusive cost times traveller count.
	 * Example: ADT 10000×2 + CHD 7500×1 = 27500. Returns null for an empty array.
	 */
	private TravellerMilesCatalog toMilesWithDetail(
			ExternalSystemMilesPerTravellerType[] milesPerTravTypeArray,
			ExternalSystemTravellerTypeCount[] count, int providedTotalMiles) throws InvalidMilesException {
		
		if (milesPerTravTypeArray.length == 0) {
			return null;
		}
		TravellerMilesCatalog result = new TravellerMilesCatalog(0);
		int totalMilesForAllPassengers = 0;

		for (int i = 0; i < milesPerTravTypeArray.length; i++) {
			ExternalSystemMilesPerTravellerType milesPerTravellerType = milesPerTravTypeArray[i];
			Miles miles=null;
			// Only four null patterns of (tax-exclusive discounted, tax-inclusive undiscounted,
			// tax-inclusive discounted) are accepted: all set, only tax-inclusive undiscounted
			// set, only tax-exclusive discounted set, or none set. Any other mix, such as a
			// discounted tax-inclusive cost without its undiscounted value, is rejected.
			if ( allInclusiveAndHasPromotions(milesPerTravellerType)) {
				miles=createAllInclusiveAndPromotionalMiles(milesPerTravellerType);								
			} else if ( allInclusiveNoPromotions(milesPerTravellerType) ) {
				miles=createAllInclusiveNonPromotionalMiles(milesPerTravellerType);				

            } else if ( nonAllInclusiveAndHasPromotions(milesPerTravellerType) ) {                
            	miles=createNonAllInclusivePromotionalMiles(milesPerTravellerType);				

            }else if ( nonAllInclusiveNoPromotions(milesPerTravellerType) ) {
            	miles=createNonAllInclusiveNonPromotionalMiles(milesPerTravellerType);
            } else {
            	throw  new InvalidMilesException("The miles costs combination are invalid");
            }            
			
			result.setMilesOfTravellerType(milesPerTravellerType
					.getTravellerType(), miles);
			int taxExclusiveWithoutDiscount=milesPerTravellerType.getCostTaxExclusiveWithoutDiscount();
			// The PNR total always uses the undiscounted tax-exclusive cost, whatever case the
			// entry fell into.
			int totalForPassengerType = taxExclusiveWithoutDiscount * countForType(milesPerTravTypeArray[i]
							.getTravellerType(), count);
			totalMilesForAllPassengers += totalForPassengerType;
		}
		result.setTaxesExclusivePNRMiles(totalMilesForAllPassengers);
		// Runs once per breakdown, so for the itinerary and again for each non-empty bound.
		if (m_milesValidator != null) {
			m_milesValidator.validate(result);
		}		
		return result;
	}

	/**
	 * Only the tax-exclusive option is set, at the undiscounted cost; no discount is recorded.
	 */
	private static Miles createNonAllInclusiveNonPromotionalMiles(
			ExternalSystemMilesPerTravellerType milesPerTravType) {
		Miles miles=new Miles();
		MilesOption taxExclusiveMilesCost = new MilesOption();
		taxExclusiveMilesCost.setQuantity(milesPerTravType.getCostTaxExclusiveWithoutDiscount());
		miles.setMilesTaxExclusive(taxExclusiveMilesCost);
		return miles;
	}

	/**
	 * Quantity is the discounted tax-exclusive cost; the discount is the undiscounted minus
	 * discounted cost.
	 */
	private static Miles createNonAllInclusivePromotionalMiles(
			ExternalSystemMilesPerTravellerType milesPerTravellerType) throws InvalidMilesException {

		Miles miles=new Miles();
		MilesOption taxExclusiveMilesCost = new MilesOption();		
		miles.setMilesTaxExclusive(taxExclusiveMilesCost);
		
		taxExclusiveMilesCost.setQuantity(milesPerTravellerType.getCostTaxExclusiveWithDiscount());		
		int discount = milesPerTravellerType.getCostTaxExclusiveWithoutDiscount()
				- milesPerTravellerType.getCostTaxExclusiveWithDiscount().intValue();
		// Example: 12000 undiscounted and 9000 discounted give 3000. A discounted cost above the
		// undiscounted one would make it negative and is rejected.
		if (discount<0) {
			throw new InvalidMilesException("The miles without discount is less than miles with discount");
		}
		taxExclusiveMilesCost.setPromotionDiscount(discount);		
		return miles;
	}


	/**
	 * Both options carry undiscounted costs and no promotion discount.
	 */
	private static Miles createAllInclusiveNonPromotionalMiles(
			ExternalSystemMilesPerTravellerType milesPerTravellerType) {
		Miles miles=new Miles();
		MilesOption taxExclusiveMilesCost = new MilesOption();
		MilesOption taxInclusiveMilesCost = new MilesOption();	
		miles.setMilesTaxExclusive(taxExclusiveMilesCost);
		miles.setMilesTaxInclusive(taxInclusiveMilesCost);
		
		taxExclusiveMilesCost.setQuantity(milesPerTravellerType.getCostTaxExclusiveWithoutDiscount());
		taxInclusiveMilesCost.setQuantity(milesPerTravellerType.getCostTaxInclusiveWithoutDiscount());
		return miles;
	}

	private static Miles createAllInclusiveAndPromotionalMiles(
			ExternalSystemMilesPerTravellerType milesPerTravellerType) throws InvalidMilesException {
		
		Miles miles=new Miles();
		MilesOption taxExclusiveMilesCost = new MilesOption();
		MilesOption taxInclusiveMilesCost = new MilesOption();
		miles.setMilesTaxExclusive(taxExclusiveMilesCost);
		miles.setMilesTaxInclusive(taxInclusiveMilesCost);
		
		taxExclusiveMilesCost.setQuantity(milesPerTravellerType.getCostTaxExclusiveWithDiscount());
		taxInclusiveMilesCost.setQuantity(milesPerTravellerType.getCostTaxInclusiveWithDiscount());
		int taxExclusiveDiscount = milesPerTravellerType.getCostTaxExclusiveWithoutDiscount()
				- milesPerTravellerType.getCostTaxExclusiveWithDiscount().intValue();
		// Both discounts are computed before the check, so a negative value on either side rejects
		// the whole entry.
		int taxInclusiveDiscount = milesPerTravellerType.getCostTaxInclusiveWithoutDiscount().intValue()
				- milesPerTravellerType.getCostTaxInclusiveWithDiscount().intValue();
		if (taxExclusiveDiscount<0 || taxInclusiveDiscount<0) {
			throw new InvalidMilesException("The miles without discount is less than miles with discount");
		}
		taxExclusiveMilesCost.setPromotionDiscount(taxExclusiveDiscount);
		taxInclusiveMilesCost.setPromotionDiscount(taxInclusiveDiscount);
		return miles;
	}

	private static boolean nonAllInclusiveNoPromotions(
			ExternalSystemMilesPerTravellerType miles) {
		return miles.getCostTaxInclusiveWithDiscount() == null
				&& miles.getCostTaxInclusiveWithoutDiscount() == null
				&& miles.getCostTaxExclusiveWithDiscount()== null;
	}
	
	private static boolean nonAllInclusiveAndHasPromotions(
			ExternalSystemMilesPerTravellerType miles) {
		return miles.getCostTaxExclusiveWithDiscount()!= null
				&& miles.getCostTaxInclusiveWithoutDiscount() == null
				&& miles.getCostTaxInclusiveWithDiscount() == null;
	}
	
	private static boolean allInclusiveNoPromotions(
			ExternalSystemMilesPerTravellerType miles) {
		return miles.getCostTaxInclusiveWithoutDiscount() != null
				&& miles.getCostTaxExclusiveWithDiscount()== null
				&& miles.getCostTaxInclusiveWithDiscount() == null;
	}	
	private static boolean allInclusiveAndHasPromotions(
			ExternalSystemMilesPerTravellerType miles) {
		return miles.getCostTaxInclusiveWithoutDiscount() != null
				&& miles.getCostTaxExclusiveWithDiscount() != null
				&& miles.getCostTaxInclusiveWithDiscount() != null;
	}	

	/**
	 * Returns the count of the first entry with an equal type, or 0 when none matches. A type
	 * absent from the counts adds nothing to the PNR total.
	 */
	private static int countForType(String type,
			ExternalSystemTravellerTypeCount[] count) {
		for (int i = 0; i < count.length; i++) {
			if (count[i].getTravellerType().equals(type)) {
				return count[i].getTravellerCount();
			}
		}
		return 0;
	}

	protected TripList tripList() {
		return m_tripList;
	}

	/**
	 * Builds one external segment per input segment, in the same order. Each end's date is shifted
	 * by the strategy using that end's time zone. The technical stop flag is true when the stop
	 * count is above zero. The RBD is taken from the trip's first ticket.
	 */
	protected ExternalSystemSegment[] toExternalSystemSegments(Segment[] segments,
			Trip trip) {
		ExternalSystemSegment[] ocSegments = new ExternalSystemSegment[segments.length];
		for (int i = 0; i < ocSegments.length; i++) {
			ocSegments[i] = m_factory.createSegment(segments[i].getId(),
					segments[i].getDeparturePoint(), segments[i]
							.getArrivalPoint(),
					m_strategy.shiftTimeToCalendar(segments[i].getDepartureDate(), segments[i].getDeparture().getTimeZone()), m_strategy.shiftTimeToCalendar(segments[i]
							.getArrivalDate(), segments[i].getArrival().getTimeZone()), segments[i]
							.getAirline(), obtainOperatingAirline(segments[i]),
					obtainRBD(trip, segments[i].getId()), segments[i]
							.getFlightNumber(), (segments[i]
							.getNumberOfTechnicalStop() > 0), segments[i].getArrival().getDayIndicator());

		}
		return ocSegments;
	}

	/**
	 * Looks only at the first ticket of the first PNR ticket group and matches ticket segment data
	 * by segment ID. It throws IllegalArgumentException when no data matches.
	 */
	private static String obtainRBD(Trip trip, int segmentIndex) {		
		Ticket ticket=trip.getPnrTicketsAt(0).getTicketAt(0);
		for (int i=0; i<ticket.getNumberOfTicketSegmentData();i++) {
			TicketSegmentData tsd=ticket.getTicketSegmentDataAt(i);
			if (tsd.getSegment().getId() == segmentIndex) {				
				return ticket.getTicketSegmentDataAt(i).getRbd();
			}			
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Uses the other airline when one is set, otherwise falls back to the segment's own airline.
	 */
	private static String obtainOperatingAirline(Segment segment) {
		return segment.getOtherAirline() == null ? segment.getAirline()
				: segment.getOtherAirline();
	}	
}
