package com.dalrotia.ocg.standard.business.common.cabindefinition.factory;

import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinitionServiceInterface;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.common.cabindefinition.impl.AirlineCabinDefinitionService;
import com.dalrotia.ocg.standard.business.common.cabindefinition.impl.AirlinePlusOnlineCabinDefinitionService;
import com.dalrotia.ocg.standard.business.common.cabindefinition.impl.TPAirimpCabinDefinitionService;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

/** 
 * <p>Title: CabinDefinitionServiceFactory.java</p>
 *
 * <p>Description: Generates the requested CabinDefinitionServiceInterface implementation.
 * The site abstract parameter SITE_CABIN_DEF_PROCESS defines the way cabins are defined.
 * The boolean airlineDefinitionAvailable is passed to the airline plus online implementation.</p>
 *
 */
public class CabinDefinitionServiceFactory {
	/**
	 * @param siteContext 
	 * @param airlineDefinitionAvailable boolean set to true if airline code is supplied when user is defining site context.
	 * @return cabin definition service 
	 */
	public static CabinDefinitionServiceInterface getInstance(SiteContext siteContext, boolean airlineDefinitionAvailable) {
		// A missing parameter yields null here, which matches no constant below and so falls
		// through to the TP AIRIMP default.
		String cabinDefinitionProcess = cabinDefinitionServiceProcess(siteContext);
		// Calling equalsIgnoreCase on the constant keeps a null parameter value from throwing; the
		// match ignores case.
		if (Constants.CABIN_DEF_PROCESS_TP_AIRIMP.equalsIgnoreCase(cabinDefinitionProcess)) {
			return new TPAirimpCabinDefinitionService();
		}
		if (Constants.CABIN_DEF_PROCESS_AIRLINE.equalsIgnoreCase(cabinDefinitionProcess)) {
			return new AirlineCabinDefinitionService();
		}
		if (Constants.CABIN_DEF_PROCESS_AIRLINE_PLUS_ONLINE.equalsIgnoreCase(cabinDefinitionProcess)) {
			// Only this implementation receives the site context and the airline flag; the other
			// two are built without either.
			return new AirlinePlusOnlineCabinDefinitionService(siteContext, airlineDefinitionAvailable);
		}
		/* default process is TP AIRIMP */
		return new TPAirimpCabinDefinitionService();
	}

	/**
	 * Gets the value of the site parameter defining the kind of process used to feed the cabin definition.
	 * @param parameterContext the parameter context
	 * @return the value of the site parameter
	 */
	private static String cabinDefinitionServiceProcess(ParameterContext parameterContext) {
		// The site context is passed as a ParameterContext, so the parameter is read from the
		// caller's site settings.
		return FareDatabaseHandler.getStringParameter(parameterContext, Parameters.SITE_CABIN_DEF_PROCESS);
	}
}
