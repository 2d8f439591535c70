package com.dalrotia.ocg.standard.business.fare.check;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.Constants;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * This component performs checks on the sold cabin
 */
public class UpsellDownsellCheck {
    private static final Logger s_logger = LoggerFactory.getLogger(UpsellDownsellCheck.class);

	private FareContext m_fareContext;

	private boolean m_upSellAllowed;

	private boolean m_downSellAllowed;
	
	private boolean m_fareSoldOutFlight;
	
	private boolean m_waitlistAllowed;
	
	private boolean m_useBackendCabin;
	
	
	/**
	 * Flag used to encapsulate the behaviour by site parameter
	 * AUTHORIZE_WL_PENDING.
	 * It is set in the constructor: If the parameter is not found, it defaults
	 * to 'false'
	 */
	private boolean m_authorizedWLpending;

        
	/**
	 * Constructor
	 */
	public UpsellDownsellCheck(FareContext fareContext) {
        m_fareContext = fareContext;

        SiteContext siteParamHandler = fareContext.getSiteContext();

        // Each flag stays false when its site parameter lookup returns null; only a non-null value
        // overrides it.
        Boolean cabinUpsell = FareDatabaseHandler.getBooleanParameter(siteParamHandler, "SITE_PRICE_ALT_CLASS");
        if (cabinUpsell != null)
        {
        	m_upSellAllowed = cabinUpsell;
        }

        Boolean cabinDownsell = FareDatabaseHandler.getBooleanParameter(siteParamHandler, "SITE_DOWN_SELL_ALLOWED");
        if (cabinDownsell != null)
        {
        	m_downSellAllowed = cabinDownsell;
        }
        
        Boolean soldOutForFlight = FareDatabaseHandler.getBooleanParameter(siteParamHandler, "SITE_FARE_SOLD_OUT_FLIGHT");
        if (soldOutForFlight != null)
        {
        	m_fareSoldOutFlight = soldOutForFlight;
        }
        
        Boolean waitlist = FareDatabaseHandler.getBooleanParameter(siteParamHandler, "SITE_BOOK_ON_WAITLIST");
        if (waitlist != null)
        {
        	m_waitlistAllowed = waitlist;
        }
        
        Boolean useBackendCabin = FareDatabaseHandler.getBooleanParameter(siteParamHandler, "SITE_USE_BACKEND_CABIN");
        if (useBackendCabin != null)
        {
        	m_useBackendCabin = useBackendCabin;
        }        
            
        // Site parameter AUTHORIZE_WL_PENDING
        try
        {
            // Unlike the lookups above, a MissingResourceException here is logged and the flag
            // forced to false instead of aborting construction.
            Boolean authorizedWLpending = FareDatabaseHandler.getBooleanParameter(m_fareContext.getSiteContext(), "SITE_AUTHORIZE_WL_PENDING");
            m_authorizedWLpending = (authorizedWLpending != null) ? (authorizedWLpending) : false;
        }
        catch (MissingResourceException e)
        {
            s_logger.error("Missing site parameter AUTHORIZE_WL_PENDING, defaulting to FALSE", e);
            m_authorizedWLpending = false;
        }
	}

	/**
	 * Computes the Sold Cabin and WaitlistStatus 
	 *        
	 * 1) Compute and set the sold cabin.
     *	
     * 2) Waitlisting: add a warning in the pricing response for waitlisted segments.
     * 3) If Sold Cabin has not been set, raise an exception.
	 * 
	 * @param tripList
	 * @throws SoldCabinException Exception is raised if a problem of
	 *         upsell/downsell is encountered
	 */
	public void computeAndCheckSoldCabin(TripList tripList) throws SoldCabinException {
		Itinerary itinerary = tripList.getRequestedItinerary();
		TravellerGroup travellerGroup = tripList.getTravellerGroup();

		//usually it's number of adults/youth/children
		int numberNonInfants = travellerGroup.getNumberOfNonInfants();

		// Must run first: it stores the sold cabin that is read back just below. When a segment
		// has no suitable cabin it returns without storing anything, so the null check further
		// down raises the exception.
		computeAvailableCabin(tripList, numberNonInfants);
		
		// Cabin level now computed itinerary level and flight (segment) level altogether
		String  soldCabin = itinerary.getSoldCabin();
		
		// Add warning in pricing response for waitlisted segments
		findWaitlistedSegments(itinerary, soldCabin, numberNonInfants);
		
		// 3. if soldCabin is still not set : something went very wrong !
		if (soldCabin == null) {
			throw new SoldCabinException("Unable to get sold cabin");
		}
	}
	
	/**
	 * 2) Waitlisting
	 * This flow is different if soldCabin is M (mixed) or a single cabin.
	 * 
	 * @param itinerary
	 * @param soldCabin
	 * @param numberNonInfants
     */
	void findWaitlistedSegments(Itinerary itinerary, String soldCabin, int numberNonInfants) {

		// Single cabin: a warning is considered only on segments where that cabin is available,
		// and it is judged on the segment's sold RBD. Mixed: any input class of service with
		// status "L" triggers it. In both cases error 2612 is added at most once.
		if (!"M".equals(soldCabin)) {	// soldCabin is a single cabin
			for (int i = 0; i < itinerary.size(); ++i) {
				Element element = itinerary.getElement(i);
				for (int j = 0; j < element.size(); ++j) {
					Segment segment = element.getSegment(j); 
					if (segment.isCabinAvailable(soldCabin, numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
						addWarningInWaitlistPendingFlowCase(segment);
					}					
				}
			}
		} else {	// If soldCabin = mixed, look for waitlisted classes of service in the input cabins
			for (int i = 0; i < itinerary.size(); ++i) {
				Element	element = itinerary.getElement(i);
				for (int j = 0; j < element.size(); ++j) {
					Segment segment = element.getSegment(j);
					for (int k = 0; k < segment.getNumberOfInputCabin(); ++k) {
						Cabin cabin = segment.getInputCabinAt(k);
						for (int l = 0; l < cabin.getNumberOfClassOfService(); ++l) {
							ClassOfService classOfService = cabin.getClassOfServiceAt(l);
							if ("L".equals(classOfService.getStatus())) {
								addWarningInWaitlistPendingFlowCaseMixedCabin();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Checks whether priced cabin and sold cabin match.
	 * @param itinerary the itinerary to use
	 * @param pricedCabin the priced cabin
	 * @throws FareBaseException
	 */
	public void checkPricedCabin(Itinerary itinerary, String pricedCabin) throws FareBaseException {
		// With backend cabins in use, priced and sold cabins are never compared and nothing is
		// thrown.
		if (m_useBackendCabin) {
			// no check 
			return;
		}
		
		boolean cabinMatch = false;
		String soldCabin = itinerary.getSoldCabin();
		
		// The sold cabin must already be set; a null value throws NullPointerException here. A
		// mixed sold cabin has no single rank, so it is accepted as is.
		if (soldCabin.equalsIgnoreCase("M"))
		{
			return;
		} 
		
		// Are sold and priced identical?
		if (pricedCabin.equalsIgnoreCase(soldCabin))
		{
			cabinMatch = true;
		}
		
		// Are sold and priced different, but is upsell / downsell okay anyway
		if (cabinMatch == false)
		{
			int pricedCabinIndex = -1;
			int soldCabinIndex = -1;
			// Get cabin indexes
			for (int i = 0; i < Constants.cabinOrder.length; i++) {
				if (Constants.cabinOrder[i].equalsIgnoreCase(pricedCabin))
				{
					pricedCabinIndex = i;
				}
				if (Constants.cabinOrder[i].equalsIgnoreCase(soldCabin))
				{
					soldCabinIndex = i;
				}
			}
			
			if (s_logger.isInfoEnabled())
			{
				String cabinMsg = "Sold cabin   = " + soldCabin.toString() + Constants.NEW_LINE +
					"Priced cabin = " + pricedCabin.toString() + Constants.NEW_LINE;
				
				if (m_upSellAllowed == true)
				{
					cabinMsg += "Upsell allowed." + Constants.NEW_LINE;
				}
				else
				{
					cabinMsg += "Upsell not allowed." + Constants.NEW_LINE;
				}
				
				if (m_downSellAllowed == true)
				{
					cabinMsg += "Downsell allowed.";
				}
				else
				{
					cabinMsg += "Downsell not allowed.";
				}
				
				s_logger.info(cabinMsg);
			}
			
			// An unknown code on either side is a system error, raised whatever the
			// upsell/downsell flags say.
			if (pricedCabinIndex == -1 || soldCabinIndex == -1)
			{
				throw new FareSystemException("Cabin code " + pricedCabin + " or (and) " + soldCabin + " is (are) not valid.");
			}
			else if (pricedCabinIndex < soldCabinIndex)
			{
				// Upsell
				if (m_upSellAllowed)
				{
					cabinMatch = true;
				}
				else
				{
					throw new SoldCabinException("UpSell detected but not allowed");
				}
			}
			else if (pricedCabinIndex > soldCabinIndex)
			{
				// Downsell
				if (m_downSellAllowed)
				{
					cabinMatch = true;
				}
				else
				{
					throw new SoldCabinException("DownSell detected but not allowed");
				}
			}
		}
	}
	
	/**
	 * Computes the available cabin for the given trip list and sets it as
	 * sold cabin on the itineraries.
	 * @param tripList the trip list to serv
	 */
	private void computeAvailableCabin(TripList tripList, int numberNonInfants) {
		String availableCabin = null;
        Itinerary itineraryRequested = tripList.getRequestedItinerary();
		Itinerary itinerary = null;
		
		// Outside the unused-ticket case, ATC computes on the itinerary to update. The result is
		// still written to the requested itinerary as well.
		if (m_fareContext.settings().isATCFlow() && !m_fareContext.settings().isUnusedTicketWithATC()) {
			itinerary = tripList.getItineraryToUpdate();
		} else {
			itinerary = tripList.getRequestedItinerary();
		}
		
		// If the cabin of the first search data is mixed, the sold cabin is mixed
		String firstSearchDataCabin = null; 
		// Assumes the itinerary has at least one element.
		SearchData searchData = itinerary.getElement(0).getSearchData();
		
		if (searchData!=null) 
		   {firstSearchDataCabin = searchData.getCabin();}
		if (firstSearchDataCabin != null && 
				"M".equalsIgnoreCase(firstSearchDataCabin)) {
				availableCabin = "M";
		} 
		
		String tripType = itinerary.getTripType();
		// For trip type "C" this scan is skipped, so only a mixed first search data or the
		// requested cabin can decide without a segment check. Example scan: search cabins E,
		// empty, E give "E"; E, E, B give "M".
		if (tripType == null || !"C".equalsIgnoreCase(tripType)) {
			if (availableCabin == null) {
				String cabinToCompare = null;

				for (int i = 0; i < itinerary.size(); i++) {
					searchData = itinerary.getElement(i).getSearchData();
					if (searchData != null) {
						String cabinSearchData = searchData.getCabin();
						if (cabinSearchData != null && !cabinSearchData.equalsIgnoreCase("")) {
							availableCabin = new String(cabinSearchData);
							if (cabinToCompare != null &&
								!availableCabin.equalsIgnoreCase(cabinToCompare)) {
								// Mixed cabin
								availableCabin = "M";
								break;
							}
							cabinToCompare = new String(availableCabin);
						}
					}
				}
			}
		}
		
		// A requested cabin of "M" overrides whatever the search data gave. The requested cabin
		// must be non-null.
		String requestedCabin = itinerary.getRequestedCabin();
		if (requestedCabin.equalsIgnoreCase("M")) {
			availableCabin = requestedCabin;
		}
		else
		{
			// Segment availability is checked only when search data yielded no cabin.
			if (availableCabin == null) {
				// Check if requested cabin is available on each flight.
				// If requested cabin is not available,
				// look for suitable cabin
				Element element = itinerary.getElement(0);
				availableCabin = computeSoldCabin(element, requestedCabin,
					m_upSellAllowed, m_downSellAllowed, numberNonInfants);
				// One unresolved element aborts the whole computation, and no itinerary gets a new
				// sold cabin.
				if (availableCabin == null) {
					return;
				}
				
				for (int i = 1; i < itinerary.size(); i++) {
					element = itinerary.getElement(i);
					String cabin = computeSoldCabin(element, requestedCabin,
						m_upSellAllowed, m_downSellAllowed, numberNonInfants);
					
					if (cabin == null) {
						return;
					}
	
					if (!availableCabin.equalsIgnoreCase(cabin)) {
						// Mixed cabin
						availableCabin = "M";
					}
				}
			}
		}

		itinerary.setSoldCabin(availableCabin);
		itineraryRequested.setSoldCabin(availableCabin);
		// Outside ATC, every trip itinerary gets the same sold cabin as the requested one.
		if (!m_fareContext.settings().isATCFlow() && tripList.hasTrip()) {
			Iterator<Trip> tripIterator = tripList.tripIterator();
			while (tripIterator.hasNext()) {
				Trip trip = tripIterator.next();
				Itinerary tripItinerary = trip.getItinerary();
				if (tripItinerary != null) {
					tripItinerary.setSoldCabin(availableCabin);
				}
			}
		}
	}

	/**
	 * Computes the sold cabin for the given element.
	 * The returned cabin is the only cabin available on each segments
	 * of the element.
	 * @param element the element to analyze
	 * @param requestedCabin the requested cabin
	 * @param upsell true if upsell allowed
	 * @param downsell true if downsell allowed
	 * @return the sold cabin
	 * @param numberNonInfants 
	 */
	private String computeSoldCabin(Element element, String requestedCabin,
		boolean upsell, boolean downsell, int numberNonInfants) {
		// Check if requested cabin is available for first segment.
		// If requested cabin is not available,
		// check if some other cabin are available
		Segment segment = element.getSegment(0);
		// Each segment's sold cabin is stored as it is computed, including null. An early return
		// leaves the later segments untouched. Example: segments resolving to E, E, B give "M".
		String soldCabin = computeSoldCabin(segment, requestedCabin, upsell,
				downsell, numberNonInfants);
		segment.setSoldCabin(soldCabin);
		
		if (soldCabin == null) {
			return null;
		}
		
		// For subsequent segments, compute the sold cabin and compare it
		// with the previously computed one
		for (int i = 1; i < element.size(); i++) {
			segment = element.getSegment(i);
			String cabin = computeSoldCabin(segment, requestedCabin, upsell,
					downsell, numberNonInfants);
			segment.setSoldCabin(cabin);
			
			if (cabin == null) {
				return null;
			}
			
			if (!soldCabin.equalsIgnoreCase(cabin)) {
				// Mixed cabin
				soldCabin = "M";
			}
		}

		return soldCabin;
	}

	/**
	 * Computes the sold cabin for the given segment.
	 * @param segment the segment to analyze
	 * @param requestedCabin the requested cabin
	 * @param upsell true if upsell allowed
	 * @param downsell true if downsell allowed
	 * @return the sold cabin
	 * @param numberNonInfants
	 */
	private String computeSoldCabin(Segment segment, String requestedCabin, boolean upsell, boolean downsell, int numberNonInfants) {
		String  cabin = requestedCabin;

		if (segment.isCabinAvailable(cabin, numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
			return cabin;
		} 
		
		// Only one input cabin on the segment: pick it
		if (segment.getNumberOfInputCabin() == 1)
		{
			return segment.getInputCabinAt(0).getCabin();
		}
		
		// Downsell is tried first unless upsell before downsell is configured
		boolean bUpsellBeforeDownsell = FareDatabaseHandler.upsellBeforeDownsell(m_fareContext.getSiteContext());
		
		if(!bUpsellBeforeDownsell)
		{
			if (downsell) {
				String soldCabin = downsell(segment, cabin,	numberNonInfants);
				if (soldCabin != null) {
					return soldCabin;
				}
			}
		}

		if (upsell) {
			String soldCabin = upsell(segment, cabin, numberNonInfants);
			if (soldCabin != null) {
				return soldCabin;
			}
		}

		
		//If upsell before downsell is active and a downsell is allowed
		if( (bUpsellBeforeDownsell) && ( downsell) )
			{
				String soldCabin = downsell(segment, cabin,	numberNonInfants);
				if (soldCabin != null) {
					return soldCabin;
				}
			}
		
		return null;
	}

	/**
	 * 1) Waitlist
	 *    Add warning in pricing response only if the following conditions are met:
	 *    . BOOK_ON_WAITLIST parameter is true
	 *    . AUTHORIZE_WL_PENDING parameter is true
	 *    . the status of the sold RBD is L or 0
	 *          
	 * @param segment
	 */
	private void addWarningInWaitlistPendingFlowCase(Segment segment) {
		// Without a sold RBD no warning is added.
		ClassOfService rbd = segment.getSoldRbd();
		
		if (rbd != null)
		{
			String status = rbd.getStatus();
			if( (m_waitlistAllowed)
			   && (m_authorizedWLpending)
			   && (("L".equalsIgnoreCase(status)) || ("0".equalsIgnoreCase(status))))
			{
				ErrorList errorList = m_fareContext.getErrorList(); 
				// 2612 goes into the shared error list once, as "W", no matter how many segments
				// qualify.
				if(!errorList.isThere(2612))
				{
					com.dalrotia.ocg.framework.error.Error error = new com.dalrotia.ocg.framework.error.Error(2612, "W", null); 
					errorList.add(error, true);
				}
			}
		}
	}

	/**
	 * 1) In Waitlist when the sold cabin is mixed
	 * Adds the waitlist warning once if BOOK_ON_WAITLIST and
	 * AUTHORIZE_WL_PENDING parameters are true.
	 */
	private void addWarningInWaitlistPendingFlowCaseMixedCabin() {
		
		ErrorList errorList = m_fareContext.getErrorList(); 

		// Same flag guard as the single-cabin path, but the status check ("L" only) is done by the
		// caller.
		if (m_waitlistAllowed && m_authorizedWLpending && !errorList.isThere(2612)) {
			com.dalrotia.ocg.framework.error.Error	error = new com.dalrotia.ocg.framework.error.Error(2612, "W", null); 
			errorList.add(error, true);
		}
	}	

	/**
	 * Downsells the given cabin for the given segment, and returns the best 
	 * sold cabin.
	 * @param segment the segment to analyze
	 * @param final_cabin the cabin to downsell
	 * @return the best cabin
	 * @param numberNonInfants
	 */
	private String downsell(Segment segment, String final_cabin, int numberNonInfants) { 
		// Walks down F, B, N, E, R and returns the first available cabin below the given one.
		// Example: from F with B unavailable and N available, the result is "N". R or any unknown
		// code gives null. Input matching ignores case, and the returned codes are upper case.
		if (final_cabin.equalsIgnoreCase("F")) {
			if (segment.isCabinAvailable("B", numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
				return "B";
			} else {
				return downsell(segment, "B", numberNonInfants);
			}
		} else if (final_cabin.equalsIgnoreCase("B")) {
			if (segment.isCabinAvailable("N", numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
				return "N";
			} else {
				return downsell(segment, "N", numberNonInfants);
			}
		} else if (final_cabin.equalsIgnoreCase("N")) {
			if (segment.isCabinAvailable("E", numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
				return "E";
			} else {
				return downsell(segment, "E", numberNonInfants);
			}
		} else if (final_cabin.equalsIgnoreCase("E")) {
			if (segment.isCabinAvailable("R", numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
				return "R";
			} else {
				return null;
			}
		}

		return null;
	}

	/**
	 * Upsells the given cabin for the given segment, and returns the best 
	 * sold cabin.
	 * @param segment the segment to analyze
	 * @param final_cabin the cabin to upsell
	 * @return the best cabin
	 * @param numberNonInfants 
	 */
	private String upsell(Segment segment, String final_cabin, int numberNonInfants) {
		// Walks up R, E, N, B, F and returns the first available cabin above the given one.
		// Example: from E with N unavailable and B available, the result is "B". F or any unknown
		// code gives null.
		if (final_cabin.equalsIgnoreCase("R")) {
			if (segment.isCabinAvailable("E", numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
				return "E";
			} else {
				return upsell(segment, "E", numberNonInfants);
			}
		} else if (final_cabin.equalsIgnoreCase("E")) {
			if (segment.isCabinAvailable("N", numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
				return "N";
			} else {
				return upsell(segment, "N", numberNonInfants);
			}
		} else if (final_cabin.equalsIgnoreCase("N")) {
			if (segment.isCabinAvailable("B", numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
				return "B";
			} else {
				return upsell(segment, "B", numberNonInfants);
			}
		} else if (final_cabin.equalsIgnoreCase("B")) {
			if (segment.isCabinAvailable("F", numberNonInfants, m_fareSoldOutFlight, m_waitlistAllowed)) {
				return "F";
			} else {
				return null;
			}
		}

		return null;
	}
}
