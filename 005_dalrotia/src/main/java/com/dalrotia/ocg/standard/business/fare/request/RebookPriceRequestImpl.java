package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * Pricing request implementation for rebook fare calculation on ATC
 */
public class RebookPriceRequestImpl extends PriceRequest
{
	/**
	 * One logger is shared by all instances and is exposed to subclasses through getLogger.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(RebookPriceRequestImpl.class);
	
	/**
	 * Constructor of RebookPriceRequestImpl.
	 *
	 * @param fareCommandImplementation      The fare command implementation to use for processing the pricing request
	 * @param tripList                       Interface defining the trip information required for carrying out fare processing
	 * @param isBooking
	 * 
	 */
	public RebookPriceRequestImpl(FareCommandsCommon fareCommandImplementation, TripList tripList, boolean isBooking)
	{
		// Uses the three-argument super constructor, so no traveller list is passed.
		// PriceRequestFactory uses the four-argument one.
		super(fareCommandImplementation, tripList, isBooking);
	}

	/**
	 * Accessor for protected static logger
	 * @return logger
	 */
	protected static Logger getLogger() {
		return s_logger;
	}


  /**
	     Not supported: always throws an UnsupportedOperationException.
	 *
	 * @param fareContext The fare context containing information required for processing the pricing
	 * @return never returns normally
	 * @throws FareTechnicalException in case of failure while accessing dependent external services
	 * @throws FareFunctionalException in case of invalid information submitted by the caller
	 */
	@Override
	public Response execute(FareContext fareContext) throws FareTechnicalException, FareFunctionalException
	{
        // The call is logged before throwing, so it still shows in the log.
        getLogger().info("execute(FareContext fareContext)");

		// Always throws. UnsupportedOperationException is unchecked, so callers are not forced by
		// the throws clause to handle it.
		throw new UnsupportedOperationException("WEBEFF 2291840 - AC deprecated code not supported");

	}
}
