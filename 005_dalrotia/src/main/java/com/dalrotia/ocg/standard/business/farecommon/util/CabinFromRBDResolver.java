/*
 * Resolves a segment's cabin code from its airline and class of service through a cabin definition
 * service chosen from a site parameter, preloading airline data when that service needs it. Cabin
 * decoding can also be deferred: callers queue DecodeRBDCabin checks with their arguments, build
 * up a global fare type meanwhile, then replay the checks in queue order with
 * doDeferredDecodeRBDCabin. A fully successful replay clears the queue, the fare type and the
 * defer flag, so the same resolver can collect a new batch.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinition;
import com.dalrotia.ocg.standard.business.common.cabindefinition.CabinDefinitionServiceInterface;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.common.cabindefinition.factory.CabinDefinitionServiceFactory;
import com.dalrotia.ocg.standard.business.common.cabindefinition.impl.AirlineCabinDefinitionService;
import com.dalrotia.ocg.standard.business.common.cabindefinition.impl.TPAirimpCabinDefinitionService;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.decode.DecodeRBDCabin;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class CabinFromRBDResolver {
	private static Logger s_logger = LoggerFactory.getLogger(TPAirimpCabinDefinitionService.class);

	protected CabinDefinitionServiceInterface m_cabinDefinitionService;
	protected boolean m_needCabinDefinitionPreload;
	private final boolean m_isEnhancedAIRIMP;

	public CabinFromRBDResolver(SiteContext siteContext, Set airlinesCodeSet) {
		this(siteContext, airlinesCodeSet, false);
	}

	public CabinFromRBDResolver(SiteContext siteContext, Set airlinesCodeSet, boolean isEnhancedAIRIMP) {

    	final boolean isMPCabinDefProcess = FareDatabaseHandler.getStringParameter(siteContext, Parameters.SITE_MP_CABIN_DEF_PROCESS).equals(Constants.MP_CABIN_DEF_PROCESS_MP);
    	
		m_cabinDefinitionService = CabinDefinitionServiceFactory.getInstance(siteContext, isMPCabinDefProcess);
		// Because && binds tighter than ?:, preloading is skipped only when the site runs the MP
		// process and the factory returned an AirlineCabinDefinitionService; every other
		// combination preloads the given airlines.
		m_needCabinDefinitionPreload = (m_cabinDefinitionService instanceof AirlineCabinDefinitionService) && isMPCabinDefProcess?false:true;
		if (m_needCabinDefinitionPreload){
			m_cabinDefinitionService.initializePreloadedAirlinesData(airlinesCodeSet, isEnhancedAIRIMP);
		}
		m_isEnhancedAIRIMP = isEnhancedAIRIMP;
	}
	

	/**
	 * Solves requested cabin value of a segment given its class of service, using the cabin definition service.
	 */
	public String solveCabinFromClassOfService(String airline, String departurePoint, String arrivalPoint, String classOfService,
			String equipment, Integer flightNumber, Date departureDate, String fareType) {
		// The service fills this definition in place from the route, date, flight, equipment and
		// fare type, and the cabin for the requested class is then read back from it.
		CabinDefinition cabinDefinition =new CabinDefinition(airline, classOfService);

		m_cabinDefinitionService.resolveCabinDefinition(cabinDefinition, departurePoint, arrivalPoint, departureDate, flightNumber, equipment, fareType);
		return cabinDefinition.getClassOfServiceCabinCode(classOfService);
	}   
	
	public String solveCabinFromClassOfService(String airline, String departurePoint, String arrivalPoint, String classOfService,
			String equipment, Integer flightNumber, Date departureDate) {
		// Same resolution, with no fare type passed to the service.
		return solveCabinFromClassOfService(airline,  departurePoint,  arrivalPoint,  classOfService,
				equipment,  flightNumber,  departureDate, null);
	}   
	
	public boolean getIsEnhancedAirimp(){
		return this.m_isEnhancedAIRIMP;
	}

	private String m_globalFareType = null;
	private boolean m_deferCabinResolution = false;
	private ArrayList m_deferDecodeRBDCabinCache = null;	//Method argument caching as an array of object.
	
	public String getGlobalFareType() {
		return this.m_globalFareType;
	}
	
	public void setDeferCabinResolution(boolean defer) {
		//Be aware: Shall not throw exception
		this.m_deferCabinResolution = defer;
	}
	
	public boolean deferCabinResolution() {
		return this.m_deferCabinResolution;
	}
	
	public void calculateGlobalFareType(String fareType) {
		// Keeps the first fare type, then any later one that is different from 'RP'.
		if (this.m_globalFareType == null) {
			// Example: calls with RP, PV, RP leave PV, while calls with RP, RP leave RP.
			this.m_globalFareType = fareType;
		} else if (!fareType.equalsIgnoreCase("RP")) {
			this.m_globalFareType = fareType;
		}
	}
	
	public void deferDecodeRBDCabin(
			DecodeRBDCabin decodeRBDCabin, DataMap inputDataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) 
	{
		//Cache doCheck member method argument for latter caller.
		if(this.m_deferDecodeRBDCabinCache==null) {
			this.m_deferDecodeRBDCabinCache = new ArrayList();
		}
		// The index order here (check, input, errors, context, output) must match the casts in
		// doDeferredDecodeRBDCabin.
		this.m_deferDecodeRBDCabinCache.add(new Object[]{decodeRBDCabin, inputDataMap, errorList, ctx, outputDataMap});
	}
	
	public boolean doDeferredDecodeRBDCabin() {
		boolean result = false;
		
		
		// If nothing was ever queued, no check runs and false is returned.
		if(this.m_deferDecodeRBDCabinCache!=null) {
			//Do the cabin resolution.
			this.m_deferCabinResolution = false;	//Re-call on doCheck shall perform cabin resolution.
			Iterator i = this.m_deferDecodeRBDCabinCache.iterator();

			while(i.hasNext()) {
				Object[] item = (Object[])i.next();
				DecodeRBDCabin decodeRBDCabin = (DecodeRBDCabin)item[0];
				DataMap inputDataMap = (DataMap)item[1];
				ErrorList errorList = (ErrorList)item[2];
				SiteContext ctx = (SiteContext)item[3];
				DataMap outputDataMap = (DataMap)item[4];
				
				// Checks run in the order they were queued. The first false stops the replay and
				// returns at once, leaving the queue and the global fare type in place while the
				// defer flag stays cleared.
				result = decodeRBDCabin.doCheck(inputDataMap, errorList, ctx, outputDataMap);
				if(!result) {
					//If one check fails, the whole deferred resolution fails.
					return result;
				}
			}
			// This is reached only when every queued check returned true, so the result here is
			// true; a queue already emptied by an earlier reset yields false.
			resetDeferredDecodeRBDCabin();
		}
		
		return result;
	}
	
	private void resetDeferredDecodeRBDCabin() {
		//Be aware: Shall not throw exception
		this.m_globalFareType = null;
		this.m_deferCabinResolution = false;
		// The list is emptied rather than dropped, so later deferDecodeRBDCabin calls reuse it.
		this.m_deferDecodeRBDCabinCache.clear();
	}
}
