/*
 * Finds the fare command factory for a provider code. A fixed table maps each code to a factory
 * class name, and ObjectFactory uses that table as its data source to create the factory. Lookups
 * check the code first, then wrap class-loading and configuration failures in FareSystemException.
 * A static block requests the 1A factory once when the class is loaded.
 */
package com.dalrotia.ocg.standard.business.fare.factory;

import com.dalrotia.ocg.framework.factory.ConfigurationMismatchException;
import com.dalrotia.ocg.framework.factory.ObjectFactory;
import com.dalrotia.ocg.framework.factory.StringArrayDataSource;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class can find the implementation of {@link FareCommandFactoryInterface}
 * dependant on the current Provider.
 */
public class FareCommandFactoryLocator {

/** Holds the two dimension array which in turn holds the ProviderCode and the FareCommandFactoryClass.*/
	private static final String[][] FARE_FACTORY_SOURCE = 
		new String[][] {
			{"1A", "com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryImpl"},
			{"1G", "com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryMgdsImpl"},
			{"1W", "com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryMgdsImpl"},
			{"1P", "com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryMgdsImpl"},
			{"1V", "com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryMgdsImpl"},
	};

	/**
	 * Holds the {@link StringArrayDataSource} built from the provider table.
	 */
	private static StringArrayDataSource fareFactoryDataSource = 
		new StringArrayDataSource(FARE_FACTORY_SOURCE);
	
	
	static{
		// Runs once when the class loads and asks ObjectFactory for the 1A entry, with no
		// constructor arguments.
		try {
			ObjectFactory.getObject(FareCommandFactoryInterface.class, "1A",
					fareFactoryDataSource, new Object[] {});
		} catch (Exception ex) {
			// The error is logged and not rethrown, so a failure here does not stop the class from
			// loading; each later lookUpFareCommandFactory call runs getObject again and reports
			// its own failure.
			Log.error(null, "Cannot load FlightInformationCommandFactory for provider aMaDEUS", ex);
		}
	}
	/**
	 * Returns the FareCommandFactory
	 * @param provider the current provider
	 * @return the implementation of {@link FareCommandFactoryInterface}
	 * @throws FareInvalidConfigException
	 * @throws FareSystemException
	 */
	public static FareCommandFactoryInterface lookUpFareCommandFactory(String provider)
	  throws FareInvalidConfigException, FareSystemException {
		// The code is checked before ObjectFactory is consulted, so null or unknown codes fail
		// with FareInvalidConfigException carrying event 6 and never reach the table lookup.
		if (!valideProvider(provider)){
			throw new FareInvalidConfigException("Unsupported provider",
					new EventLogItem(6, "INVALID CONFIG"));
		}
		try {
			// Uses the same table and empty argument array as the static block, so each call goes
			// through ObjectFactory.getObject again.
			return (FareCommandFactoryInterface) ObjectFactory
					.getObject(FareCommandFactoryInterface.class, provider,
							fareFactoryDataSource, new Object[] {});
		} catch (ClassNotFoundException classNotFoundException) {
			// A factory class name in the table that cannot be loaded is reported as a system
			// error, not as a configuration error.
			throw new FareSystemException (
					"Unexpected Exception when instantiating the FareCommandFactory class",
					classNotFoundException);
		} catch (ConfigurationMismatchException configException) {
			// Wrapped with the same message as a load failure, so callers tell the two cases apart
			// only by the wrapped cause.
			throw new FareSystemException (
					"Unexpected Exception when instantiating the FareCommandFactory class",
					configException);
		}
	}

	/**
	 * Compares case-sensitively with equals, so "1a" is rejected; null is tested first so the
	 * equals calls never run on a null code.
	 */
	private static boolean valideProvider(String provider){
		if (provider == null) return false;
		if (provider.equals("1A")) return true;
		if (provider.equals("1G")) return true;
		if (provider.equals("1W")) return true;
		if (provider.equals("1P")) return true;
		if (provider.equals("1V")) return true;
		if (provider.equals("AC")) return true;
		return false;

	}
}
