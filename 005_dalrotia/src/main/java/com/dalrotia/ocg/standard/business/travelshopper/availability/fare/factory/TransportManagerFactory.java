package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.factory;

import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.DefaultTravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.transport.AbstractTransportManager;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.transport.manager.AirTransportManager;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Factory class for creating Transport managers
 * 
 */
public class TransportManagerFactory {

	/**
	 * The AIR Search Option
	 */
	public static final String SEARCH_OPTION_AIR = "AIR";

	/**
	 * The RAIL Search Option
	 */
	public static final String SEARCH_OPTION_RAIL = "RAIL";

	/**
	 * The MIXED Search Option
	 */
	public static final String SEARCH_OPTION_MIXED = "MIXED";

	/**
	 * Constructor
	 */
	public TransportManagerFactory() {
		super();
	}

	/**
	 * Method to return the AbstractTransportManager object to perform the search
	 * 
	 * @param dmDisplayOption
	 *            the displayOption input information
	 * @exception com.dalrotia.ocg.standard.business.travelshopper.availability.fare.TravelShopperException
	 * @return AbstractTransportManager The transport manager
	 */
	public AbstractTransportManager createTransportManager(DataMap dmDisplayOption) throws TravelShopperException {
		// The info check avoids the log call when info logging is off.
		if (DefaultTravelShopperLog.isInfoEnabled()) {
			DefaultTravelShopperLog.info("In TransportManagerFactory.createTransportManager()");
		}

		// A new AirTransportManager is returned for every dmDisplayOption. The SEARCH_OPTION
		// constants are not read here.
		return new AirTransportManager();
	}

}
