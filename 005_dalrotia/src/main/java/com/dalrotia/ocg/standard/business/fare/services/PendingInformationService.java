/*
 * Records a waitlist pending time limit on a trip, but only when the site allows it and some cabin
 * in the trip list is waitlisted. isThereWL walks trips, itinerary elements, segments and cabins
 * in order to find a waitlisted cabin. updateTkInput marks the shared TKInput as an informative
 * WAITLIST request and adds no per-trip request. processTicketLimitOverride then computes the date
 * through the inherited tkService and stores it in point-of-sale local time.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.RequestedEligibilityType;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.TKInput;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response.TKResponse;
import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.factory.SiteContextHelperFactory;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;

public class PendingInformationService extends AbstractTicketTimeLimitService {
	
	private static Logger s_logger = LoggerFactory.getLogger(PendingInformationService.class);
	
	private static PendingInformationService s_instance = new PendingInformationService();
	
	private PendingInformationService(){
		super();
	}
	
	public static PendingInformationService getInstance(){
		return s_instance;
	}

	/**
	 * Returns true at the first non-null waitlisted cabin; a null itinerary, element or segment
	 * stops the whole scan with false, even if later trips would have matched.
	 */
	private boolean isThereWL(TripList tripList){
		Iterator<Trip> itTrips = tripList.tripIterator();
		int tripIndex = 0;
		int cabinIndex = 0;
		while (itTrips.hasNext()) {
			Trip trip = itTrips.next();
			Itinerary itinerary = trip.getItinerary();
			if (itinerary == null)
				return false;
			for (int elementIndex = 0; elementIndex < itinerary.size(); ++elementIndex) {
				Element element = itinerary.getElement(elementIndex);
				if (element == null)
					return false;
				for (int segmentIndex = 0; segmentIndex < element.size(); ++segmentIndex) {
					Segment segment = element.getSegment(segmentIndex);
					if (segment == null)
						return false;
					Iterator<Cabin> itCabins = segment.cabinIterator();
					// A segment whose cabin iterator is null is treated as having no cabins rather
					// than failing.
					while (itCabins != null && itCabins.hasNext()) {
						Cabin cabin = itCabins.next();
						if (cabin != null && cabin.isWaitListed())
							return true;
						cabinIndex++;
					}
				}
			}
			tripIndex++;
		}
		return false;
	}

	protected Logger getLogger(){
		return s_logger;
	}

	/**
	 * Eligibility determined through the SITE_AUTHORIZE_WL_PENDING parameter.
	 */
	protected boolean isEligible(SiteContext sc, TripList tripList){
		// The parameter is checked first, so the cabin scan runs only on sites that enable
		// waitlist pending; a null parameter counts as disabled.
		Boolean showWlPendingInfo = FareDatabaseHandler.getBooleanParameter(sc, "SITE_AUTHORIZE_WL_PENDING");
		if ((showWlPendingInfo != null) && (showWlPendingInfo.booleanValue())){
			// check if any segment is waitlisted
			if (isThereWL(tripList)){
				return true;
			}
		}
		return false;
	}

	protected void updateTkInput(SiteContext sc, TKInput tkInput, TripList tripList){
		// waitlist time limit, requested as an informative call
		tkInput.setRequestedType(RequestedEligibilityType.WAITLIST);
		// Unlike the on-hold service, no booking date, flow indicator or AirTKRequest is set here;
		// only the requested type and the informative flag change.
		tkInput.setInformativeCall(Boolean.TRUE);
	}

	protected void processTicketLimitOverride(SiteContext sc, Trip trip, TKInput tkInput, String pos) throws RemoteException, Exception{
		ISiteContextHelper scHelper = SiteContextHelperFactory.INSTANCE.createSiteContextHelper(null, sc);
		
		// Computed without an eligibility check, since isEligible has already covered both the
		// site switch and the waitlist condition.
		TKResponse tkResponse = tkService.computeTkDate(tkInput, scHelper);
		if (tkResponse!=null)
		{
			Date gmt = tkResponse.getGMTTKDate();
			// Converts the GMT limit into the point-of-sale zone, for example the time zone of the
			// selling city given as pos.
			Date pendingTime = dateService.getGMTDateInLocalTime(gmt, pos);
			// On a null response this is skipped, so the trip keeps whatever pending time limit it
			// already had.
			trip.setPendingTimeLimit(pendingTime);
		}

	}
}
