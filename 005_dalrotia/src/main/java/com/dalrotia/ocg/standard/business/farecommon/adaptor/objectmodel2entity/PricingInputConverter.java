/*
 * Converts a pricing request and its requested PNR ticket group into a TripList input model for
 * fare pricing. createTripList is the entry point and runs the steps in a fixed order. It builds
 * the itinerary and traveller group, attaches customer discounts to the travellers, resolves point
 * of sale and point of ticketing, and then adds one trip that holds the requested tickets. The
 * AdapterContext passed through every step maps request-model travellers and segments to their
 * entity counterparts, so discount and ticket conversion only work on travellers and segments it
 * can resolve.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFeeHiddenInEnum;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroupSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedTicket;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.LocalMarketCredentials;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeHidden;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provides methods to create Middleware specific 
 * pricing input model entities starting from 
 * the request model Com.Amadeus.OCG.Common.Structure.IF.Request entities.
 * 
 */
public class PricingInputConverter {

	/**
	 * Shared logger, used only to report failures while converting resident discount credentials.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(PricingInputConverter.class);

	/**
	 * Every member is static, so the class is never instantiated.
	 */
	private PricingInputConverter() {

	}

	/**
	 * Creates a Middleware specific tripList object, filled with all the data
	 * arriving from the requestedPnr entity and pricingRequest entity.
	 * 
	 * @param pricingRequest
	 * @param requestedPnr
	 * @param adapterContext
	 * @return
	 * @throws FareBaseException
	 */
	public static TripList createTripList(
			PricingRequest pricingRequest, RequestedPNRTicketGroup requestedPnr,
			AdapterContext adapterContext) throws FareBaseException {
		
		TripList inputTripList = new TripList();
		
		// The itinerary has to be set on the trip list before initPointOfSalePointOfTicketing
		// runs, because that step reads the departure of the itinerary's first element.
		Itinerary itinerary = JourneyConverter.createItinerary(
				pricingRequest.getJourney(), requestedPnr, adapterContext);
		itinerary.setTripType(EnumsBinding.fromTripTypeEnum(pricingRequest
				.getTripType()));
		inputTripList.setRequestedItinerary(itinerary);

		// The traveller group is created and attached first, so that the discount step below can
		// change the same instance in place.
		TravellerGroup travellerGroup = TravellerListConverter
				.createTravellerGroup(requestedPnr, adapterContext);
		inputTripList.setTravellerGroup(travellerGroup);
		
		// Discounts are looked up through adapterContext, so this runs only after both the
		// itinerary and the travellers have been converted with that context.
		updateTravellerGroupWithDiscounts(pricingRequest, travellerGroup, adapterContext);

		initPointOfSalePointOfTicketing(inputTripList, pricingRequest,
				adapterContext.getSiteContext());

		// The requested ticket segments are mapped through adapterContext, which the itinerary
		// conversion above has already been given.
		convertRequestedPNRTicketGroup(inputTripList, requestedPnr,
				adapterContext);
		
		return inputTripList;
	}

	/**
	 * Convert SEM discount credentials to FEM discount credentails
	 * @param SEMdiscount
	 * @param FEMtraveller 
	 * @return
	 */
	private static ResidentDiscountCredentials convertSEMCredentialstoFEMcredentials(CustomerDiscount SEMdiscount, Traveller FEMtraveller) {
		
		ResidentDiscountCredentials femDiscountCredentials = new ResidentDiscountCredentials();
		
		// The cast assumes the discount's additional data is LocalMarketCredentials. Any other
		// type throws ClassCastException, which the callers catch and log.
		LocalMarketCredentials residentCredentials  = (LocalMarketCredentials) SEMdiscount.getAdditionalData();
		
		// if local market credentials are not set then return null
		if (residentCredentials == null) {
			return null;
		}
						
		// Passenger category, ID card number and area code come from the local-market credentials,
		// while the discount code comes from the discount's own code descriptor.
		femDiscountCredentials.setPaxCategory(residentCredentials.getPaxCategory());
		femDiscountCredentials.setIDCardNum(residentCredentials.getIdCardNumber());
		femDiscountCredentials.setAreaCode(residentCredentials.getAreaCode());
		femDiscountCredentials.setDiscountCode(SEMdiscount.getCode().getCode());
		femDiscountCredentials.setDiscountName("SPANISH_RESIDENT");
		// The traveller type is copied from the entity traveller, so each traveller receives its
		// own credentials object, even when one request discount covers several travellers.
		femDiscountCredentials.setTravellerType(FEMtraveller.getType()); 

		return femDiscountCredentials;
	}
			   

	private static void initPointOfSalePointOfTicketing(TripList inputTripList,
			PricingRequest pricingRequest, SiteContext siteContext) {

		String pointOfSale = null;
		String pointOfTicketing = null;

		// Only the pricing option of the first command at index 0 is consulted. Options on any
		// later commands are ignored here.
		PricingPreference pricingPreference = pricingRequest
				.getPricingPreference();
		if (pricingPreference != null
				&& pricingPreference.getPricingCommandAndOptionAt(0) != null
				&& pricingPreference.getPricingCommandAndOptionAt(0)
						.getPricingOption() != null) {

			PricingOption pricingOption = pricingPreference
					.getPricingCommandAndOptionAt(0).getPricingOption();

			pointOfSale = pricingOption.getPointOfSale();

			pointOfTicketing = pricingOption.getPointOfTicketing();

		}

		// Stays null when the itinerary is empty. The solver then receives null as the departure
		// city.
		String departureCity = null;
		if (inputTripList.getRequestedItinerary().size() > 0) {
			Location departureLocation = inputTripList.getRequestedItinerary()
					.getElement(0).getDeparture().getFullLocation();
			// When the location type equals 1, the departure city is taken from getCity().
			// Otherwise it is taken from getLocation().
			departureCity = departureLocation.getLocationType() == 1 ? departureLocation
					.getCity()
					: departureLocation.getLocation();
		}

		// The requested values, which may be null, are passed to the solver together with the site
		// context and the departure city. Both final values are computed from this one input
		// object.
		PointOfSaleOrTicketingSolver.POSPOTsolverInput posPotSolverInput = new PointOfSaleOrTicketingSolver.POSPOTsolverInput(
				siteContext, pointOfSale, pointOfTicketing, departureCity);

		pointOfSale = PointOfSaleOrTicketingSolver
				.solvePointOfSale(posPotSolverInput);
		pointOfTicketing = PointOfSaleOrTicketingSolver
				.solvePointOfTicketing(posPotSolverInput);

		// The resolved values overwrite whatever the fare options already held for point of sale
		// and point of ticketing.
		FareOptions fareOptions = inputTripList.getFareOptions(true);
		fareOptions.setPointOfSale(pointOfSale);
		fareOptions.setPointOfTicketing(pointOfTicketing);

	}

	/**
	 * Builds exactly one trip with one PnrTickets holder. The trip is both added to the trip list
	 * and set as its requested recommendation, and it is flagged as initialized from input.
	 */
	public static void convertRequestedPNRTicketGroup(TripList tripList,
			RequestedPNRTicketGroup requestedPnr, AdapterContext adapterContext) {
		Trip trip = new Trip();

		tripList.addTrip(trip);
		trip.setInitializedFromInput(true);

		PnrTickets pnrTickets = new PnrTickets();
		trip.addPnrTickets(pnrTickets);

		tripList.setRequestedRecommendation(trip);

		Iterator<RequestedTicket> ticketsIterator = requestedPnr
				.getTicketsIterator();
		// One Ticket is created for each requested ticket, in iteration order. An empty ticket
		// list leaves the PnrTickets holder empty.
		while (ticketsIterator.hasNext()) {
			RequestedTicket requestedTicket = ticketsIterator.next();
			Ticket ticket = new Ticket();

			pnrTickets.addTicket(ticket);

			if (!requestedTicket.isApplicableFeesEmpty()) {

				Iterator<ApplicableFee> iterator = requestedTicket
						.getApplicableFeesIterator();

				while (iterator.hasNext()) {
					ApplicableFee semFee = iterator.next();

					// The same converted fee object is added both to the ticket and to the
					// trip-wide fee list, so any later change to it shows up in both places.
					com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee femFee = convertApplicableFee(semFee);

					ticket.addApplicableFee(femFee);

					tripList.addApplicableFee(femFee);
				}

			}

			// Segment data comes from the PNR group as a whole and not from the individual ticket.
			// Each ticket therefore receives its own TicketSegmentData for every segment option of
			// the group, in the same order.
			int size = requestedPnr.getSegmentOptionsSize();

			for (int i = 0; i < size; i++) {
				RequestedPNRTicketGroupSegmentInfo segmentInfo = requestedPnr
						.getSegmentOptionAt(i);

				TicketSegmentData ticketSegmentData = new TicketSegmentData();
				ticket.addTicketSegmentData(ticketSegmentData);

				// The entity segment is found through adapterContext from the request-model
				// segment. The cast assumes every segment option holds a Segment.
				ticketSegmentData.setSegment(adapterContext
						.getFemFromSemSegment((Segment) segmentInfo
								.getSegment()));

				// The fare basis is set only when pricing info is present, and it is read as the
				// fare class of AirFareSegmentPricingInfo.
				if (segmentInfo.getPricingInfo() != null) {
					ticketSegmentData
							.setFareBasis(((AirFareSegmentPricingInfo) segmentInfo
									.getPricingInfo()).getFareClass());
				}

				// Only the last segment is marked as a fare break point. For example, with size 3,
				// i = 0 and 1 get FALSE and i = 2 gets TRUE.
				ticketSegmentData
						.setFareBreakPoint(i == (size - 1) ? Boolean.TRUE
								: Boolean.FALSE);

			}
		}

	}

	private static com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee convertApplicableFee(
			ApplicableFee applicableFee) {

		com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee newApplicableFee = new com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee();

		// The common fee fields are copied by ConversionUtils. Additional info and hiding are
		// handled below.
		ConversionUtils.convertToEntityFee(applicableFee, newApplicableFee);

		ApplicableFeeAdditionalInfo additionalInfo = applicableFee
				.getAdditionalInfo();

		if (additionalInfo != null) {

			// At most one additional-information entry is added, built from the single
			// request-model additional info.
			newApplicableFee.addAdditionalInformation(createAdditionalInfo(additionalInfo));
		}

		// Hiding is configured only when feeToBeHidden is non-null. In that case the hide target
		// is TAX only for an explicit TAX value, and FARE whenever hiddenIn is null or holds any
		// other value.
		if (applicableFee.getFeeToBeHidden() != null) {

			newApplicableFee.setFeeToBeHidden(applicableFee.getFeeToBeHidden());

			if (applicableFee.getHiddenIn() != null
					&& applicableFee.getHiddenIn().equals(
							ApplicableFeeHiddenInEnum.TAX)) {

				newApplicableFee.setHideIn(ApplicableFeeHidden.TAX);
			} else {
				newApplicableFee.setHideIn(ApplicableFeeHidden.FARE);
			}

		}

		return newApplicableFee;
	}

	private static com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo createAdditionalInfo(ApplicableFeeAdditionalInfo additionalInfo) {
		
		com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo newAdditionalInfo = new com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo();
		
		// Only the rule name, rule description and modification date are carried over.
		newAdditionalInfo.setRuleName(additionalInfo.getRuleName());
		newAdditionalInfo.setRuleDescription(additionalInfo.getRuleDescription());
		newAdditionalInfo.setModificationDate(additionalInfo.getModificationDate());
		
		return newAdditionalInfo;
		
	}

	/**
	 * Updates the travellerGroup with discounts:
	 * 1. group-level PTC discounts;
	 * 2. Spanish resident discount credentials;
	 * 
	 * @param pricingRequest
	 * @param travellerGroup
	 * @param adapterContext
	 */
	static void updateTravellerGroupWithDiscounts(
			PricingRequest pricingRequest, TravellerGroup travellerGroup,
			AdapterContext adapterContext) {
		
		PricingPreference pricingPreference = pricingRequest.getPricingPreference();
		// As with point of sale, only the first pricing command's customer option is read. If any
		// link in this chain is null, the traveller group is left unchanged.
		if (pricingPreference != null
				&& pricingPreference.getPricingCommandAndOptionAt(0) != null
				&& pricingPreference.getPricingCommandAndOptionAt(0).getPricingOption() != null
				&& pricingPreference.getPricingCommandAndOptionAt(0).getPricingOption().getPricingCustomerOption() != null) {
			
			Iterator<CustomerDiscount> customerDiscountIterator = pricingPreference.getPricingCommandAndOptionAt(0).getPricingOption().getPricingCustomerOption().getCustomerDiscountsIterator();
			while (customerDiscountIterator.hasNext()) {
				CustomerDiscount customerDiscount = customerDiscountIterator.next();
				
				CustomerDiscountTypeEnum discountType = customerDiscount.getType();
				// Only the PTC and SpanishResident discount types are handled. Discounts of any
				// other type are skipped without notice.
				if (CustomerDiscountTypeEnum.PTC.equals(discountType)) {
					updateTravellerGroupWithPTCDiscount(travellerGroup, customerDiscount, adapterContext);
					
				} else if (CustomerDiscountTypeEnum.SpanishResident.equals(discountType)) {
					updateTravellerGroupWithSpanishResidentDiscounts(travellerGroup, customerDiscount, adapterContext);
				} 
				
			}
		}
	}

	/**
	 * Updates the TravellerGroup with the data from Group-PTC-Level customer option
	 * 
	 * @param travellerGroup
	 * @param customerDiscount
	 * @param adapterContext
	 */
	private static void updateTravellerGroupWithPTCDiscount(
			TravellerGroup travellerGroup, CustomerDiscount customerDiscount,
			AdapterContext adapterContext) {

		// Fare options are created on the traveller group only when it has none yet, so earlier
		// discount data is kept.
		FareOptions fareOptions = travellerGroup.getFareOptions();
		if (fareOptions == null) {
			fareOptions = new FareOptions();
			travellerGroup.setFareOptions(fareOptions);
		}
		
		CodeDescriptor semDiscountCodeDescriptor = customerDiscount.getCode();
		com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor femDiscountCodeDescriptor = ConversionUtils.convertToEntityCodeDescriptor(semDiscountCodeDescriptor);
		// One Discount instance is built from the request's code and shared by every traveller the
		// discount lists.
		Discount femDiscount = new Discount(femDiscountCodeDescriptor);
		
		Iterator<com.dalrotia.ocg.objectmodel.common.traveller.Traveller> semTravellerIterator = customerDiscount.getCustomersIterator();
		while (semTravellerIterator.hasNext()) {
			com.dalrotia.ocg.objectmodel.common.traveller.Traveller semTraveller = semTravellerIterator.next();
			// Each listed request-model traveller is mapped to its entity traveller, and the
			// discount is added to that traveller's single PTC discount info.
			Traveller femTraveller = adapterContext.getEntityTravellerFromObjectModelTraveller(semTraveller);
			DiscountInfo discountInfo = getPTCDiscountInfoByTraveller(fareOptions, femTraveller);
			
			discountInfo.addDiscount(femDiscount);
		}
		
	}

	/**
	 * Looks-up for an existent DiscountInfo of the PTC type
	 * for the input traveller. If not found, creates a
	 * new DiscountInfo, populates it with default data, and 
	 * adds to the discountInfoList.
	 * 
	 * @param fareOptions
	 * @param traveller
	 * @return
	 */
	private static DiscountInfo getPTCDiscountInfoByTraveller(FareOptions fareOptions, Traveller traveller) {
		
		DiscountInfo resultDiscountInfo = null;
		// The per-traveller discount record is created and registered the first time a traveller
		// is seen. Later PTC discounts for the same traveller reuse it.
		TravellerDiscountInfo travellerDiscountInfo = fareOptions.getTravellerDiscountInfo(traveller);
		if (travellerDiscountInfo == null) {
			travellerDiscountInfo = new TravellerDiscountInfo(traveller);
			fareOptions.addTravellerDiscountInfo(travellerDiscountInfo);
		}

		List<DiscountInfo> discountInfoList = travellerDiscountInfo.getDiscountInfoList(); 
		if (discountInfoList != null) {
			// The first entry whose type is "PTC" is reused. Several PTC discounts for one
			// traveller therefore build up in the same DiscountInfo instead of creating
			// duplicates.
			for (DiscountInfo discountInfo : discountInfoList) {
				if ("PTC".equals(discountInfo.getType())) {
					resultDiscountInfo = discountInfo;
					break;
				}
			}
		}

		if (resultDiscountInfo == null) {
			// A new PTC entry is seeded with the traveller's type and added to the traveller's
			// list, so the next lookup will find it.
			resultDiscountInfo = new PTCDiscountInfo(traveller.getType());
			travellerDiscountInfo.addDiscountInfo(resultDiscountInfo);
		}
				
		return resultDiscountInfo;
	}

	private static void updateTravellerGroupWithSpanishResidentDiscounts(
			TravellerGroup travellerGroup, CustomerDiscount customerDiscount,
			AdapterContext adapterContext) {

		// no customers given: the discount applies to every traveller of the group
		if (customerDiscount.getCustomersSize() == 0) {

			// One try wraps the whole loop, so an exception for one traveller stops processing of
			// every traveller after it in the group.
			try {
				Iterator<Traveller> femIterator = travellerGroup.getTravellers()
						.iterator();

				while (femIterator.hasNext()) {
					Traveller FEMtraveller = femIterator.next();

					ResidentDiscountCredentials FEMCredentials = convertSEMCredentialstoFEMcredentials(
							customerDiscount, FEMtraveller);

					List<ResidentDiscountCredentials> discCredList = new ArrayList<ResidentDiscountCredentials>();
					discCredList.add(FEMCredentials);
					// The traveller's credential list is replaced by a new one-element list, so a
					// later resident discount for the same traveller overwrites it. The
					// group-level list, by contrast, keeps every credential added.
					FEMtraveller.setDiscountCredentials(discCredList);
					travellerGroup.addDiscountCredential(FEMCredentials);

				}
			} catch (Exception e) {
				if (s_logger.isErrorEnabled()) {
					s_logger.error(
							"error processing resident discount for input travellers",
							e);
				}
			}

		} else {

			Iterator<com.dalrotia.ocg.objectmodel.common.traveller.Traveller> customerIter = customerDiscount
					.getCustomersIterator();

			while (customerIter.hasNext()) {

				com.dalrotia.ocg.objectmodel.common.traveller.Traveller SEMtraveller = customerIter
						.next();

				// Only travellers named by the discount are updated, each mapped to its entity
				// traveller through adapterContext.
				Traveller FEMtraveller = adapterContext
						.getEntityTravellerFromObjectModelTraveller(SEMtraveller);

				// Here the try is inside the loop, so a failure is logged with the traveller's ID
				// and the remaining customers are still processed.
				try {
					ResidentDiscountCredentials FEMCredentials = convertSEMCredentialstoFEMcredentials(
							customerDiscount, FEMtraveller);

					List<ResidentDiscountCredentials> discCredList = new ArrayList<ResidentDiscountCredentials>();
					discCredList.add(FEMCredentials);
					FEMtraveller.setDiscountCredentials(discCredList);
					travellerGroup.addDiscountCredential(FEMCredentials);

				} catch (Exception e) {
					if (s_logger.isErrorEnabled()) {
						s_logger.error(
								"error processing resident discount for input traveller ID "
										+ SEMtraveller.getId().toString(), e);
					}
				}
			}

		}

	}
}
