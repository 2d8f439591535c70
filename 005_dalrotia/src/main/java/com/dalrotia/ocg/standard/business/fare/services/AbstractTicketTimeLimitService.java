package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.ITkServiceBuilderFactory;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.TKService;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.TKServiceFactory;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.AirTKRequest;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.TKInput;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * defines the basics for processing ticket limits for a specific Pos
 *
 */
public abstract class AbstractTicketTimeLimitService implements BusinessPostProcessingService {
    protected ITkServiceBuilderFactory tksFactory = null;
    protected TKService tkService = null;
    protected LocalToGMTDateService dateService = null;

    /**
     * Builds one TKService per instance from the shared factory and hands it the date tool before
     * any request can reach processTicketLimitOverride.
     */
    protected AbstractTicketTimeLimitService() {
        this.tksFactory = TKServiceFactory.getInstance();
        this.tkService = tksFactory.newTKService();
        dateService = new LocalToGMTDateService(true);
        tkService.setDateTool(dateService);
    }

	/**
	 * @param sc
	 * @return city code taken from the first three characters of the site office id
	 */
	protected String getOfficeCity(final SiteContext sc) {
		// An office id shorter than three characters throws StringIndexOutOfBoundsException;
		// postProcess catches and logs it, so the trips get no time limit.
		String ret = null;
		final String officeId = FareDatabaseHandler.getStringParameter(
                sc, "SITE_OFFICE_ID");
		ret = officeId.substring(0, 3);
		return ret;
	}

	/**
	 * The method is used to extract the MODs allowed from the requested itinerary.
	 * It checks the availability of the MOD attribute and then adds that to mod list.
	 *  
	 * @param  requestedItinerary
	 */
	protected List<String> getAvailableModList(Itinerary requestedItinerary) {
		// The set merges mods shared by several ticket types into one entry, so the returned list
		// has no duplicates and no fixed order. A null itinerary gives an empty list.
		Set<String> availableMods = new HashSet<String>();
		
		if (requestedItinerary != null) {
			Iterator<?> ticketTypeIter = null;
			ticketTypeIter = requestedItinerary.ticketTypeIterator();
			
			while (ticketTypeIter.hasNext()) {
				TicketType allowedTicketType = (TicketType) ticketTypeIter.next();
				List<?> allowedMods = allowedTicketType.getListMod();
				
				for (int modIdx = 0; modIdx < allowedMods.size(); modIdx++) {
					availableMods.add((String)allowedMods.get(modIdx));
				}
			}
		}
		return new ArrayList<String>(availableMods);
	}
	/**
	 * Populate Segment information in tktInput. Make an AirTkRequest for the
	 * itinerary of the first trip
	 * 
	 * @param sc
	 * @param tripList
	 * @param pos
	 * @throws RemoteException 
	 * @throws Exception 
	 */
	private void updateTicketLimitInformation(final SiteContext sc, final TripList tripList, final String pos)
			throws RemoteException, Exception {

		// Template steps. Subclasses decide eligibility, fill tkInput before the air request is
		// added, and then run the override. Only the first trip's itinerary and its first
		// element's departure date are used.
		if (isEligible(sc, tripList)) {

			final TKInput tkInput = tksFactory.newTkInput();
			updateTkInput(sc,tkInput,tripList);
			Trip trip = tripList.getFirstTrip();
			final Itinerary itinerary = trip.getItinerary();
			final AirTKRequest tkrequest = tksFactory.newAirTkRequest();
			tkrequest.setDepartureCity(itinerary.getItineraryDeparture());
			tkrequest.setDepartureDate(itinerary.getElement(0).getDepartureDate());
			tkrequest.setTicketingTimeLimitGDS(trip.getTicketingTimeLimitGDS());
			tkrequest.setAvailableModList(getAvailableModList(tripList.getRequestedItinerary()));
			tkInput.addTKRequest(tkrequest);
			processTicketLimitOverride(sc, trip, tkInput, pos);
		}
	}
	/**
	 * @return the logger of the service
	 */
	protected abstract Logger getLogger();
	protected abstract boolean isEligible(SiteContext sc, TripList tripList);
	protected abstract void updateTkInput(SiteContext sc, TKInput tkInput, TripList tripList);
	protected abstract void processTicketLimitOverride(final SiteContext sc, final Trip trip, final TKInput tkInput, final String pos) throws RemoteException, Exception;


	/**
	 * Get Office City information and call updateTicketLimitInformation()
	 * to update tripList with Time Limit information
	 */
	public void postProcess(final FareContext context, final TripList tripList) throws FareBaseException {
		// Every failure is logged and swallowed, so this method never throws FareBaseException and
		// the trip list is just left without time limit data.
		try {
			final SiteContext sc = context.getSiteContext();
			updateTicketLimitInformation(sc, tripList, getOfficeCity(sc));
		} catch (RemoteException e) {
			// RemoteException must be caught before Exception because it is a subclass; reversing
			// the order does not compile.
			if (getLogger().isErrorEnabled()) {
				getLogger().error(
						"Caught RemoteException while "
								+ "getting Time Limit Information. "
								+ "Unable to add these to trip.", e);
			}
		} catch (Exception e) {
			if (getLogger().isErrorEnabled()) {
				getLogger().error(
						"Caught generic exception while "
								+ "getting Time Limit Information. "
								+ "Unable to add these to trip.", e);
			}
		}
	}
}
