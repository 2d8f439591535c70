package com.dalrotia.ocg.standard.business.air.availability.factory;

import com.dalrotia.ocg.framework.factory.ObjectFactory;
import com.dalrotia.ocg.framework.factory.StringArrayDataSource;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.util.log.Log;

/**
 * Factory to get the AirCommandFactory.
 * 
 */
public class AirFactory {
	/** Air factory sources contains Amadeus GDS Implementation and MGDS Implementation */
	private static final String FACTORY_SOURCE[][] = { { "1A",
			AirCommandFactoryImpl.class.getName() }, { "XX", AirCommandFactoryMgdsImpl.class.getName() } };

	/** create a data source to get the Amadeus GDS Implementation for air command factory */
	private static StringArrayDataSource airDataSource = new StringArrayDataSource(FACTORY_SOURCE);

	/** Builds the Factory by loading the Amadeus GDS Implementation */
	static {
		// Runs once at class load. A failure is only logged, so the class still loads and
		// getInstance reports the error on each later call.
		try {
			ObjectFactory.getObject(AirCommandFactory.class, "1A", airDataSource, new Object[0]);
		} catch (Exception ex) {
			Log.error(AirCommandFactory.class, "Cannot load AirCommandFactory for provider aMaDEUS", ex);
		}
	}

	/** get the instance of an air command factory for a passed provider. */
	public static AirCommandFactory getInstance(String provider) throws TechnicalException {
		try {
			// provider is matched against the first column of FACTORY_SOURCE, "1A" or "XX".
			return (AirCommandFactory) ObjectFactory.getObject(AirCommandFactory.class, provider, airDataSource,
					new Object[0]);
		} catch (Exception ex) {
			Log.error((Object) null, "Cannot load AirCommandFactory for provider " + provider, ex);
			// Any failure, checked or unchecked, becomes a TechnicalException carrying only the
			// cause's message; the stack trace stays in the log above.
			throw new TechnicalException(new Message(2, 4000, ex.getMessage()));
		}
	}
}
