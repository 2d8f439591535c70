/*
 * Computes whether a trip list may be put on hold and, when it may, stamps each given trip with
 * its hold time limit. isEligible gates the feature on a site boolean parameter. updateTkInput
 * fills a shared TKInput with a hold request and one AirTKRequest built from the first trip.
 * processTicketLimitOverride then asks tkService for hold eligibility and, only if eligible, for
 * the ticketing date. It converts that date into point-of-sale, departure-city and GMT times on
 * the trip. The tkService, tksFactory and dateService fields it uses are inherited, not declared
 * here.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.FlowType;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.RequestedEligibilityType;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.TKService;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.AirTKRequest;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.TKInput;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response.TKEligibilityOnHoldOutput;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response.TKResponse;
import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.factory.SiteContextHelperFactory;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.rmi.RemoteException;
import java.util.Date;

public class OnHoldInformationService extends AbstractTicketTimeLimitService {
	
	private static Logger s_logger = LoggerFactory.getLogger(OnHoldInformationService.class);
	/**
	 * Created eagerly when the class loads; the private constructor makes this the only instance,
	 * so its state is shared by every caller of getInstance.
	 */
	private static OnHoldInformationService s_instance = new OnHoldInformationService();
	
	private OnHoldInformationService(){
		super();
	}
	
	public static OnHoldInformationService getInstance(){
		return s_instance;
	}
	
	/**
	 * Because the instance is a shared singleton, replacing tkService here changes the service
	 * used by every later caller, not just the one that set it.
	 */
	public void setTkService(TKService tkService){
		this.tkService = tkService;
	}

	protected Logger getLogger() {
		return s_logger;
	}

	/**
	 * Eligibility determined through the SITE_DISPLAY_ONHOLD_LIMIT parameter.
	 */
	protected boolean isEligible(SiteContext sc, TripList tripList) {
		// A missing parameter comes back as null and is treated the same as false, so the feature
		// is off unless the site explicitly enables it.
		Boolean showOnHoldLimitInfo = FareDatabaseHandler.getBooleanParameter(sc, "SITE_DISPLAY_ONHOLD_LIMIT");
		if ((showOnHoldLimitInfo != null) && (showOnHoldLimitInfo.booleanValue())){
			return true;
		}
		return false;
	}

	protected void updateTkInput(SiteContext sc, TKInput tkInput, TripList tripList) {
		// company type, see parameter SITE_PL_COMPANY_TYPE
		String companyType = FareDatabaseHandler.getStringParameter(sc, "SITE_PL_COMPANY_TYPE");
		// Corporate computation is on only for an exact case-insensitive match of CORPORATION; a
		// null or any other company type turns it off.
		tkInput.setCorporateComputation("CORPORATION".equalsIgnoreCase(companyType));

		tkInput.setRequestedType(RequestedEligibilityType.HOLD);
		tkInput.setFlowIndicator(FlowType.PENDING);
		tkInput.setBookingDateGMT(LocalToGMTDateService.getNowGMT());
		//technical process is based on one trip, but each trip copy should define the eligibility state
		Trip trip = tripList.getFirstTrip();
		// Only the first trip feeds the request, so every trip in the list shares its departure
		// city, date and GDS time limit.
		Itinerary itinerary = trip.getItinerary();
		AirTKRequest tkrequest = tksFactory.newAirTkRequest();
		tkrequest.setDepartureCity(itinerary.getItineraryDeparture());
		// Takes the departure date of element 0, so the itinerary must contain at least one
		// element.
		tkrequest.setDepartureDate(itinerary.getElement(0).getDepartureDate());
		tkrequest.setTicketingTimeLimitGDS(trip.getTicketingTimeLimitGDS());

		tkrequest.setAvailableModList(this.getAvailableModList(tripList.getRequestedItinerary()));
		tkInput.addTKRequest(tkrequest); 
	}

	protected void processTicketLimitOverride(SiteContext sc, Trip trip, TKInput tkInput, String pos) throws RemoteException, Exception{
		// Created up front but used only by computeTkDate, which runs only on the eligible path.
		ISiteContextHelper scHelper = SiteContextHelperFactory.INSTANCE.createSiteContextHelper(null, sc);
		
		TKEligibilityOnHoldOutput tkEligibilityOnHoldOutput = tkService.computeOnHoldEligibility(tkInput, sc);
		
		boolean tkEligibleOnHold = false;
		// A null eligibility answer is not an error: the trip is treated as not eligible and a
		// warning is logged if warn logging is enabled.
		if (tkEligibilityOnHoldOutput!=null)
			tkEligibleOnHold = tkEligibilityOnHoldOutput.isEligible();
		else if (s_logger.isWarnEnabled())
			s_logger.warn(
					"TKEligibilityOnHoldOutput response from TKService.computeOnHoldEligibility(...) was null, defaulting to false (=non eligible for on hold)"
				);
		
		if (tkEligibleOnHold){
			TKResponse tkResponse = tkService.computeTkDate(tkInput, scHelper);
			if (tkResponse!=null)
			{
				// get on hold time limit
				Date gmt = tkResponse.getGMTTKDate();
				// The GMT ticketing date is shown to the user in the point-of-sale time zone given
				// by pos.
				Date localTime = dateService.getGMTDateInLocalTime(gmt, pos);
				trip.setOnHoldTimeLimit(localTime);
				// get departure time limit
				String departureCity = trip.getItinerary().getItineraryDeparture();
				// The same GMT instant is converted again, this time into the departure city's
				// local time, and recorded under the DEP_CITY label.
				Date departureTime = dateService.getGMTDateInLocalTime(gmt, departureCity);
				trip.addCityTime(departureCity,departureTime,"DEP_CITY");
				//get GMT time using static city
				trip.addCityTime("Greenwich",gmt,"GMT");
			}			
		}
		// Set on every path, so an eligible trip whose date response was null is still flagged
		// eligible, but it gets no time limit.
		trip.setTripEligibleForOnHold(tkEligibleOnHold);
	}

}
