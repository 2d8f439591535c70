/*
 * Turns an upgrade award quotation response into fare entities in the caller's trip list.
 * buildResponse stores the response and trip list in fields and builds one Ticket per miles price
 * of each response ticket. Each Ticket gets travellers and segments from the association map that
 * the context holds under the response number. Each Ticket is added to the first trip, which is
 * created if missing. After all tickets are built, the award accounts in the response are added to
 * the traveller group's sponsor info. The private helpers read the fields, so they rely on
 * buildResponse having set them first.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.MilesPriceInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountResponseElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.UpgradeAwardTicket;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation.UpgradeQuotationResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAttributes;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesPromotionData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.SegmentWrapperForObjectModel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerWrapperForObjectModel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValidDateRange;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpgradeQuotationResponseBuilder extends AwardQuotationResponseBuilder {

	public static final String DISCOUNT_CODE_NON_PROMOTION = "N000";
	/**
	 * Per-call state written by buildResponse and read by buildTicket and buildAwardAccount; each
	 * call overwrites it.
	 */
	UpgradeQuotationResponseImpl m_Response;
	TripList m_TripList;
	int m_numberOfTicket = 0;

	/**
	 * Returns the same TripList object it was given, now holding the new tickets and award
	 * accounts.
	 */
	@Override
	public TripList buildResponse(Response accessResponse, Map mapContext, TripList inputTripList, int responseNumber, boolean isInformative, ErrorList localErrors) throws TechnicalException, FunctionalException {
		
		m_Response = (UpgradeQuotationResponseImpl) accessResponse;
		m_TripList = inputTripList;
		m_numberOfTicket = m_Response.getNumberOfTickets();
		for(int i = 0; i < m_numberOfTicket; i++){
			// In informative mode the ticket index becomes the association key, so tickets 0, 1, 2
			// look up context entries 0, 1, 2. Otherwise every ticket uses the caller's
			// responseNumber.
			responseNumber = isInformative ? i : responseNumber;
			buildTicket((UpgradeAwardTicket)m_Response.getTicket(i), mapContext, responseNumber, localErrors);
		}
		// Runs once, after all tickets, and reads the award accounts from the whole response
		// rather than from any single ticket.
		buildAwardAccount();
		
		return m_TripList;
	}

	/**
	 * Builds one ticket per miles price of the access ticket and adds it to the first trip.
	 */
	private void buildTicket(UpgradeAwardTicket accessTicket, Map mapContext, int vgNumber, ErrorList localErrors) throws TechnicalException {

		// A ticket with zero miles prices adds nothing to the trip list.
		int numberOfMilesPrice = accessTicket.getNumberOfMilesPrice();
		for(int i = 0; i <numberOfMilesPrice; i++ ) {
			
			Ticket ticket = new Ticket();
			Amount amount = new Amount();
			ticket.setAmount(amount);
			
			MilesPriceInterface responseMilesPrice = accessTicket.getMilesPrice(i);
			// May be null when the price has no discount unit quantity, and the amount then
			// carries no miles.
			Miles miles = buildDiscountInformation(responseMilesPrice);
			amount.setMiles(miles);
			// Rebuilt for each miles price, so every Ticket gets its own AwardAttributes with the
			// same content.
			ticket.setAwardAttributes(buildAwardDetails(accessTicket));
			amount.setAmount(responseMilesPrice.getAmount().intValue());
			
			setTicketAssociations(accessTicket, vgNumber, ticket, mapContext);
			
			// A new Trip is added only when the list has no trips or its first trip is null, and
			// the ticket then goes to that first trip.
			if(m_TripList.getNumberOfTrips() > 0 && m_TripList.getFirstTrip() != null){
				m_TripList.getFirstTrip().addTicket(ticket);
			} else {
				m_TripList.addTrip(new Trip());
				m_TripList.getFirstTrip().addTicket(ticket);
			}
			
		}
	}

	/**
	 * Looks up the context entry by vgNumber, which is boxed to an Integer key. A missing entry
	 * yields a null AssoMap, and the first call on it throws a NullPointerException.
	 */
	private void setTicketAssociations(UpgradeAwardTicket accessTicket, int vgNumber, Ticket FEMTicket, Map mapContext) {

		//Association in AssoMap (travellers, segments, ...) 
		UpgradeQuotationRequestFiller.AssoMap assoMap = (UpgradeQuotationRequestFiller.AssoMap)mapContext.get(vgNumber);
		//Traveller association
		List travellerList = assoMap.getTravellerList();
		for (Iterator iter = travellerList.iterator(); iter.hasNext();) {
			TravellerWrapperForObjectModel traveller = (TravellerWrapperForObjectModel) iter.next();
			FEMTicket.addTraveler(traveller.getTraveller());
		}
		
		/* AssociatedSegment association */
		List segmentList = assoMap.getSegmentList();
		// Reserves one ticket segment data slot per associated segment before they are added.
		FEMTicket.createTicketSegmentDatas(segmentList.size());
		int i = 0;
		// Pairs segments by position: the n-th segment of the map takes its class of service from
		// the n-th associated segment of the access ticket. The two lists must therefore be in the
		// same order, and the ticket must have at least as many associated segments.
		for(Iterator iter = segmentList.iterator(); iter.hasNext();){
		SegmentWrapperForObjectModel seg = (SegmentWrapperForObjectModel) iter.next();
  		TicketSegmentData tsd = new TicketSegmentData();
		tsd.setSegment(seg.getSegment());
		
		// Works on a copy, so the original segment, which other tickets may also reference, keeps
		// its class of service. The copy is what finally gets stored in the ticket segment data.
		Segment clonedSegment = cloneSegment(seg.getSegment());
		
		RequestedSegment UpdatedSeg = accessTicket.getAssociatedSegment(i++);
		String classOfService = UpdatedSeg.getClassOfService();
		// The response gives only one code, so the same value is passed as both arguments.
		clonedSegment.setClassOfServiceStatus(classOfService, classOfService);
		
		// The booking class recorded for the ticket segment is the class of service from the
		// response.
		tsd.setRbd(classOfService);
		tsd.setSegment(clonedSegment);

		FEMTicket.addTicketSegmentData(tsd);
		}

	}

	/**
	 * Builds the miles and promotion data of a miles price; null when no discount unit quantity is given.
	 */
	private Miles buildDiscountInformation(MilesPriceInterface responseMilesPrice) {
		
		Miles miles = null;
		
		// The whole block runs only when a discount unit quantity is present; otherwise null is
		// returned.
		if(responseMilesPrice.getDiscountUnitQuantity() != null){
			Float milesValue = new Float(responseMilesPrice.getDiscountUnitQuantity());
			// Converting through Float and then intValue drops any fraction, so 1500.7 becomes
			// 1500 miles.
			int milesValueAsInt = milesValue.intValue();
			miles = MilesHelper.create(milesValueAsInt);
			MilesPromotionData milesPromotionData = new MilesPromotionData();
			ValidDateRange dateRange = new ValidDateRange();
			
			// Each bound is set only when present, so the date range may be open at either end or
			// at both.
			if(responseMilesPrice.getNonValidBeforeDate() != null){
				dateRange.setStartDate(responseMilesPrice.getNonValidBeforeDate().getTime());
			}
			if(responseMilesPrice.getNonValidAfterDate()!=null){
				dateRange.setEndDate((responseMilesPrice.getNonValidAfterDate()).getTime());
			}
			milesPromotionData.setDateRange(dateRange);
			
			// Only the first discount code is read, and it is named with the price's discount
			// name.
			CodeDescriptor promotionCode = new CodeDescriptor (responseMilesPrice.getDiscountCode(0));
			promotionCode.setName(responseMilesPrice.getDiscountName());
			milesPromotionData.setPromotionCode(promotionCode);
			
			// The discount flag is set when a percentage is given or when the quantity is
			// positive. A zero quantity with no percentage leaves the flag as MilesHelper.create
			// set it.
			if(responseMilesPrice.getDiscountPercentage() != null){
                milesPromotionData.setPromotionDiscountPercentage(new Float(responseMilesPrice.getDiscountPercentage()));
                miles.getMilesTaxExclusive().setDiscountApplied(true);
            }
            if (milesValueAsInt > 0) {
                milesPromotionData.setPromotionDiscount(milesValueAsInt);
                miles.getMilesTaxExclusive().setDiscountApplied(true);
            }
            miles.getMilesTaxExclusive().setMilesPromotionData(milesPromotionData);
            // Set miles quantity
            miles.getMilesTaxExclusive().setQuantity(responseMilesPrice.getAmount().intValue());
		}
		
		return miles; 
	}

	/**
	 * Adds one code descriptor per award element, with the award type as code and the description
	 * as name. A ticket with no awards gets empty attributes.
	 */
	private AwardAttributes buildAwardDetails(UpgradeAwardTicket accessTicket) {
		
		AwardAttributes awardAttribute = new AwardAttributes();
		
		for (int i = 0; i < accessTicket.getNumberOfAwards(); i++){		
			CodeDescriptor cd = new CodeDescriptor (accessTicket.getAwardElement(i).getAwardType());
			cd.setName(accessTicket.getAwardElement(i).getAwardDescription());
			awardAttribute.addAttribute(cd);
		}
 
		return awardAttribute;
	} 
 
	
	/**
	 * Adds every award account that has a non-null inner account to the traveller group's sponsor
	 * info. The sponsor info is created on first need, and the traveller group must be non-null.
	 */
	private void buildAwardAccount() throws FunctionalException{
    	
		int aaNumber = m_Response.getNumberOfAwardAccountResponseElement();
		AwardAccount awardAccountFEM = null;
    	
		for(int i=0; i<aaNumber; i++ ){
			
			// Created for each element, but used only when the element holds an account.
			awardAccountFEM = new AwardAccount();
			
			AwardAccountResponseElement aaResponseElem = m_Response.getAwardAccountResponseElement(i);
			com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount awardAccount = aaResponseElem.getAwardAccount();
			if(awardAccount != null) {
				awardAccountFEM.setAccountCompanyCode(awardAccount.getMarketingSupplier());
				awardAccountFEM.setAccountNumber(awardAccount.getAccountId());
				
				if(awardAccount.getAccountRateClass() != null){
					try {
						// The rate class is parsed as a decimal integer miles balance, so "12000"
						// gives 12000. A value such as "12,000" fails and raises a
						// FunctionalException, which stops the loop. Accounts added before that
						// stay in the sponsor info.
						awardAccountFEM.setMilesBalance(Integer.valueOf(awardAccount.getAccountRateClass()));
					} catch (NumberFormatException e) {
						throw new FunctionalException(new Message(2, 1, "Invalid Format Miles Balance"));
					}
				}
				
				TravellerGroup travellerGroup =  m_TripList.getTravellerGroup();
				// Reuses existing sponsor info so that accounts from several elements, or from
				// earlier data, accumulate in one place.
				if(travellerGroup.getTravelSponsorInfo() != null){
					travellerGroup.getTravelSponsorInfo().addAwardAccount(awardAccountFEM);
				}else{
					TravelSponsorInfo travelSponsorInfo = new TravelSponsorInfo();
					travellerGroup.setTravelSponsorInfo(travelSponsorInfo);
					travellerGroup.getTravelSponsorInfo().addAwardAccount(awardAccountFEM);
				}
			}
		}
    }
	
	// Copies the flight details of a segment into a new segment
	private Segment cloneSegment(Segment originalSegment){

        // Copies only the listed properties; any other property keeps its default, and the caller
        // sets the class of service status afterwards.
        Segment cloneSegment = new Segment();
        cloneSegment.setAccessLevel(originalSegment.getAccessLevel());
        cloneSegment.setAirline(originalSegment.getAirline());
        cloneSegment.setAirlineAttribute(originalSegment.getAirlineAttribute());
        cloneSegment.setArrival(originalSegment.getArrival());
        cloneSegment.setArrivalDate(originalSegment.getArrivalDate());
        cloneSegment.setArrivalPoint(originalSegment.getArrivalPoint());
        cloneSegment.setArrivalTerminal(originalSegment.getArrivalTerminal());
        cloneSegment.setAvailableCabin(originalSegment.getAvailableCabin());
        cloneSegment.setAvailDataSource(originalSegment.getAvailDataSource());
        cloneSegment.setCodeAndShareIndicator(originalSegment.getCodeShareIndicator());
        cloneSegment.setDeparture(originalSegment.getDeparture());
        cloneSegment.setDepartureDate(originalSegment.getDepartureDate());
        cloneSegment.setDeparturePoint(originalSegment.getDeparturePoint());
        cloneSegment.setDepartureTerminal(originalSegment.getDepartureTerminal());
        cloneSegment.setDisplayNumber(originalSegment.getDisplayNumber());
        cloneSegment.setDisplayRank(originalSegment.getDisplayRank());
        cloneSegment.setEquipment(originalSegment.getEquipment());
        cloneSegment.setEquipmentAttribute(originalSegment.getEquipmentAttribute());
        cloneSegment.setEquipmentChangeIndicator(originalSegment.getEquipmentChangeIndicator());
        cloneSegment.setETicketIndicator(originalSegment.getETicketIndicator());
        cloneSegment.setFakeDisplayNumber(originalSegment.getFakeDisplayNumber());
        cloneSegment.setFareFamily(originalSegment.getFareFamily());
        cloneSegment.setFlightNumber(originalSegment.getFlightNumber());
        cloneSegment.setFlightTime(originalSegment.getFlightTime());
        cloneSegment.setHasEntertainment(originalSegment.hasEntertainment());
        cloneSegment.setHasMeal(originalSegment.hasMeal());
        cloneSegment.setHasStop(originalSegment.hasStop());
        cloneSegment.setHasTrafficRestriction(originalSegment.hasTrafficRestriction());
        cloneSegment.setId(originalSegment.getId());
        cloneSegment.setIrregularityIndicator(originalSegment.getIrregularityIndicator());
        cloneSegment.setIsCancelledFlight(originalSegment.isCancelledFlight());
        cloneSegment.setIsFlown(originalSegment.isFlown());
        cloneSegment.setIsLastSeatAvailable(originalSegment.isLastSeatAvailable());
        cloneSegment.setIsPastDated(originalSegment.isPastDated());
        cloneSegment.setIsShuttleFlight(originalSegment.isShuttleFlight());
        cloneSegment.setLastSeatAvailable(originalSegment.getLastSeatAvailable());
        cloneSegment.setLineNumber(originalSegment.getLineNumber());
        cloneSegment.setNumberOfStops(originalSegment.getNumberOfStops());
        cloneSegment.setOnTimePerformance(originalSegment.getOnTimePerformance());
        cloneSegment.setOtherAirline(originalSegment.getOtherAirline());
        cloneSegment.setOtherAirlineAttribute(originalSegment.getOtherAirlineAttribute());
        cloneSegment.setOnTimePerformance(originalSegment.getOnTimePerformance());
        cloneSegment.setSoldCabin(originalSegment.getSoldCabin());
        cloneSegment.setTattooNumber(originalSegment.getTattooNumber());
        cloneSegment.setTimeChangeIndicator(originalSegment.getTimeChangeIndicator());
		
		return cloneSegment;
	} 
}
