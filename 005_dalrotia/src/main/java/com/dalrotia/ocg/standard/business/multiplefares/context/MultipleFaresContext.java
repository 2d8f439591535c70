/*
 * Holds, per site context, the factories that multiple-fares pricing uses, together with an error
 * list. These are a verb handler factory built for the site and a fare command factory looked up
 * from the site's current provider. Both are built in the constructor, so a bad provider setting
 * makes construction fail with the lookup's exception.
 */
package com.dalrotia.ocg.standard.business.multiplefares.context;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.factory.ObjectFactory;
import com.dalrotia.ocg.framework.factory.StringArrayDataSource;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.familypricer.pricer.CommandFactoryInterface;
import com.dalrotia.ocg.standard.business.familypricer.pricer.VerbHandlerFactoryInterface;
import com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryLocator;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.multiplefares.factory.MultipleFaresVerbHandlerFactoryImpl;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;
import java.util.Map;

public class MultipleFaresContext {

	private static final int NUMBER_OF_SITES = 100;
	// Error list
	protected ErrorList m_errorList = null;
	private SiteContext m_siteContext = null;

	/**
	 * A single-row table mapping the key 1A to a factory class name, used only as the data source
	 * for the static load below.
	 */
	private static final String[][] FARE_FACTORY_SOURCE = {
			{
					"1A",
					"com.dalrotia.ocg.standard.business.familypricer.factory.CommandFactoryImpl" } };

	/**
	 * Declared above the static block so it is already set when that block runs, since Java runs
	 * static initializers in textual order.
	 */
	private static StringArrayDataSource fareFactoryDataSource = new StringArrayDataSource(
			FARE_FACTORY_SOURCE);

	static {
		// Try to get a dummy object
		try {
			// Loads the 1A command factory once, when the class is first initialized. The returned
			// object is discarded, and a failure is only logged, so the class still loads.
			ObjectFactory.getObject(CommandFactoryInterface.class, "1A",
					fareFactoryDataSource, new Object[] {});
		} catch (Exception ex) {
			Log.error(ex, "Cannot load information for provider aMaDEUS", ex);
		}
	}

	private static Map m_commandFactoryMap = new HashMap(NUMBER_OF_SITES);

	// Command factory
	private FareCommandFactoryInterface m_commandFactory;

	// Verb handler factory
	private VerbHandlerFactoryInterface m_verbHandlerFactory;


	public MultipleFaresContext(SiteContext siteContext)
			throws FareInvalidConfigException, FareSystemException {
		m_errorList = new ErrorList();
		// The site context must be stored before newVerbHandlerFactory runs, because that method
		// reads it through getSiteContext.
		m_siteContext = siteContext;
		// Create verb handler factory
		m_verbHandlerFactory = newVerbHandlerFactory();
		// Create fare command factory
		m_commandFactory = newFareCommandFactory(siteContext);
	}

	
	
	private final FareCommandFactoryInterface newFareCommandFactory(
			SiteContext siteContext) throws FareInvalidConfigException,
			FareSystemException {
	
		// The provider key comes from the site context, and the locator maps it to its fare
		// command factory.
		String provider = GDSTool.getCurrentGdsNoPass(siteContext);

		return FareCommandFactoryLocator.lookUpFareCommandFactory(provider);
	
	}

	private VerbHandlerFactoryInterface newVerbHandlerFactory() {
		
		return new MultipleFaresVerbHandlerFactoryImpl(getSiteContext());
	}

	public FareCommandFactoryInterface getCommandFactory() {
		return m_commandFactory;
	}

	public VerbHandlerFactoryInterface getVerbHandlerFactory() {
		return m_verbHandlerFactory;
	}

	public SiteContext getSiteContext() {
		return m_siteContext;
	}

	public ErrorList getErrorList() {
		return m_errorList;
	}
	
}
