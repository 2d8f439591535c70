package com.dalrotia.ocg.standard.business.air.availability.bean;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Interface of the air availability service
 */
public interface AirAvailabilityIF
{
	/**
	 * Processes an air availability request and returns the answer
	 * 
	 * @param request
	 *            a DataMap containing the parameters of the request.
	 * @return the air availability answer
	 * @throws AirAvailabilityException
	 *             in case there was an error in the parameters of or when processing the request
	 */
	public DataMap processAvailability(DataMap request, SiteContext siteContext)
			throws AirAvailabilityException;

	/**
	 * Processes multiple air availability requests and returns their answers
	 * 
	 * @param requests
	 *            a DataList of DataMaps, each of them containing the parameters of a request
	 * @return a DataMap containing the answers
	 * @throws AirAvailabilityException
	 *             in case there was an error in the parameters of or when processing one of the requests
	 */
	public DataMap processMultipleAvailabilities(DataList requests, SiteContext siteContext)
			throws AirAvailabilityException;

	/**
	 * Processes a calendar air availability request and returns the answer
	 * 
	 * @param request
	 *            A DataMap containing the parameters of the request.
	 * @return the calendar availability answer
	 * @throws AirAvailabilityException
	 *             in case there was an error in the parameters of or when processing the request
	 */
	public DataMap processAwardCalendarAvailability(DataMap request, SiteContext siteContext)
			throws AirAvailabilityException;

	/**
	 * Processes multiple air availability requests with deferred move downs and returns their answers
	 * 
	 * @param requests
	 *            a DataList of DataMaps, each of them containing the parameters of a request
	 * @return a DataMap containing the answers
	 * @throws AirAvailabilityException
	 *             in case there was an error in the parameters of or when processing one of the requests
	 */
	public DataMap processAvailabilitiesWithDeferredMoveDowns(DataList requests, SiteContext siteContext)
			throws AirAvailabilityException;

	/**
	 * Processes one or multiple availabilities together, as specified in the provided AvailabilityPollingInput.
	 * @param parameters the usual search parameters, and the parameters for the polling
	 * @return the response of the availability
	 * @throws AirAvailabilityException
	 *             in case there was an error in the parameters of or when processing one of the requests
	 */
	public DataMap processAvailabilityPolling(AvailabilityPollingInput parameters, SiteContext siteContext)
			throws AirAvailabilityException;

	/**
	 * Processes a standalone availability for a single segment.
	 * @param parameters the information required for this search
	 * @throws AirAvailabilityException
	 */
	public DataMap processSegmentStandaloneAvailability(SiteContext siteContext, DataMap parameters)
			throws AirAvailabilityException;

	/**
	 * Processes a standalone availability for a single segment to upgrade.
	 * @param parameters the information required for this search
	 * @throws AirAvailabilityException
	 */
	public DataMap processUpgradeSegmentStandaloneAvailability(SiteContext siteContext, DataMap parameters)
			throws AirAvailabilityException;

}
