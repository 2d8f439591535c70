/*
 * Builds a dictionary of CO2 emission amounts for air availability responses and stamps each cabin
 * in those responses with the ID of its dictionary entry. Either full constructor reads the
 * CO2_AIR_ACTIVATED preference and asks the CO2 service whether CO2 is enabled for air.
 * getCO2Dictionary walks the responses only when both flags are true, going down through flights
 * and segments to cabins. Each distinct origin, destination and cabin triple costs one service
 * lookup and adds one entry, and later cabins with the same triple reuse that ID. The ID counter
 * is instance state that is reset at the start of each getCO2Dictionary call.
 */
package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility.CabinClass;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility.TransportType;
import com.dalrotia.ocg.standard.business.co2.service.impl.AeTM.ICO2ServiceAeTMImpl;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AddCO2EmissionInformation {
	
	private Response 		m_response;
	private DataMap			m_dmRequest;
	private DataMap			m_dmGlobalPreference;
	boolean					m_isCO2AirActivated;
	boolean 				m_isCO2Enabled;
	ICO2ServiceAeTMImpl 	m_service;
	/**
	 * Next dictionary ID to hand out. It grows only when an emission value is found, so the IDs in
	 * one result run 0, 1, 2 and so on without gaps.
	 */
	private int 			m_co2_id = 0;
	private SiteContext 	m_siteContext;
			
	/**
	 * Leaves both flags false and the service null, so getCO2Dictionary on such an instance
	 * returns an empty list without calling the service.
	 */
	public AddCO2EmissionInformation(){
		
	}
	
	public AddCO2EmissionInformation(SiteContext ctx,DataMap dmRequest, DataMap dmGlobalPreferences){
    	m_dmRequest = dmRequest;
    	m_dmGlobalPreference = dmGlobalPreferences;
    	m_siteContext = ctx;
     	// Boolean.valueOf yields true only for the text "true" in any letter case, so any other
     	// value, including null, leaves CO2 off.
     	m_isCO2AirActivated = Boolean.TRUE.equals(Boolean.valueOf(Services.getString(m_dmRequest,
                m_dmGlobalPreference, "CO2_AIR_ACTIVATED")));
     	m_service = ObjectFactoryService.instance(ICO2ServiceAeTMImpl.class);
     	m_isCO2Enabled = m_service.isCO2Enabled(m_siteContext,TransportType.AIR);
    	
	}
	
	/**
	 * Settings come from the first list element only, and only when it is a Request whose payload
	 * is an AirAvailabilityParallelRequest (any other payload fails the cast). For a null or empty
	 * list, or a first element that is not a Request, both flags stay false.
	 */
	public AddCO2EmissionInformation(List requests, SiteContext ctx) {
		m_siteContext = ctx;
		if ((requests != null) && (!requests.isEmpty())) {
			Iterator it = requests.iterator();
			if (it.hasNext()) {
				Object testRequest = it.next();
				if (testRequest instanceof Request) {
					Request request = (Request) testRequest;
					AirAvailabilityParallelRequest airAvailRequest = (AirAvailabilityParallelRequest) request.getRequest();
					m_dmRequest = airAvailRequest.getRequest();
					m_dmGlobalPreference = airAvailRequest.getGlobalPreferences();
					m_isCO2AirActivated = Boolean.TRUE.equals(Boolean.valueOf(Services.getString(m_dmRequest, m_dmGlobalPreference, "CO2_AIR_ACTIVATED")));
					m_service = ObjectFactoryService.instance(ICO2ServiceAeTMImpl.class);
					m_isCO2Enabled = m_service.isCO2Enabled(m_siteContext,TransportType.AIR);
				}
			}
		}
	}

	public boolean isCO2AirActivated(){
		return m_isCO2AirActivated;
	}
	
     /**
      * The name is fully qualified because the imported Receiver type has the same simple name.
      */
     protected Receiver createReceiverInstance() {
        return new com.dalrotia.ocg.standard.business.middleware.shopper.process.impl.concurrent.Receiver();
    }
     
     /**
      * Returns a list of maps holding ID and AMOUNT, and adds CO2_ID to cabin maps inside
      * dlResponse as a side effect. If either flag is false, the result is an empty list and the
      * input is left unchanged.
      */
     public DataList getCO2Dictionary(DataList dlResponse){
    	m_co2_id = 0;
    	HashMap<String, CabinClass> cabinToCabinClass = mapCabinToCabinClass(); 
		String dataSetId = "";
		if (m_isCO2Enabled){
			dataSetId = m_service.retrieveDataSetId(m_siteContext, TransportType.AIR);
		}
     	
     	DataList dictionary = new DataList();
     	// Cache of IDs already given out in this call, so a repeated route and cabin reuses its
     	// entry without a new service lookup.
     	HashMap<CO2EmissionCriteria, Integer> allCO2IDs = new HashMap<CO2EmissionCriteria, Integer>();
     	
      	if (m_isCO2AirActivated && m_isCO2Enabled){
     	DataMap dmResponse;
     	DataList dlAvail;
     	DataMap dmAvail;
     	DataList dlFlights;
     	DataMap dmFlights;
     	DataList dlSegm;
     	Iterator itResponse = dlResponse.iterator();
        while (itResponse.hasNext()){
            dmResponse = (DataMap) itResponse.next();

			// Items with LIST_AVAILABILITY are walked availability, then flight, then segment.
			// Items with only LIST_FLIGHT start at the flight level, and items with neither list
			// are skipped.
			if (dmResponse.isThere("LIST_AVAILABILITY")){
				dlAvail = dmResponse.getAsDataList("LIST_AVAILABILITY");
				Iterator itA = dlAvail.iterator();
				while (itA.hasNext()){
					dmAvail = (DataMap)itA.next();
					dlFlights = dmAvail.getAsDataList("LIST_FLIGHT");
					Iterator itF = dlFlights.iterator();
					while (itF.hasNext()){
						dmFlights = (DataMap)itF.next();
						dlSegm = dmFlights.getAsDataList("LIST_SEGMENT");
						processCO2EmissionPerFlight(dlSegm,allCO2IDs,cabinToCabinClass,m_service,dataSetId,dictionary);
					}
				}
			}
			else if (dmResponse.isThere("LIST_FLIGHT")){
				dlFlights = dmResponse.getAsDataList("LIST_FLIGHT");
				Iterator itF = dlFlights.iterator();
				while (itF.hasNext()){
					dmFlights = (DataMap)itF.next();
					dlSegm = dmFlights.getAsDataList("LIST_SEGMENT");
					processCO2EmissionPerFlight(dlSegm,allCO2IDs,cabinToCabinClass,m_service,dataSetId,dictionary);
				}
			}

		}
      	}
    	return dictionary;
	} 
     
    private DataMap addInfoToListCO2(int co2_id, Integer cabinAmount){
    	DataMap dmCO2 = new DataMap();
    	dmCO2.put("ID",Integer.valueOf(co2_id)); 
    	dmCO2.put("AMOUNT",cabinAmount);
    	return dmCO2;
    }
     
    /**
     * The E_LOCATION code becomes the destination, and getBLocationCode's B_LOCATION code becomes
     * the origin, both in the cache key and in the service lookup.
     */
    private String getELocationCode(DataMap dmSegment){
    	String eLocationCode;
    	DataMap dmELocation;
    	dmELocation = dmSegment.getDataMap("E_LOCATION");
		eLocationCode = dmELocation.getString("LOCATION_CODE");
		return eLocationCode;
    }
    
    private String getBLocationCode(DataMap dmSegment){
    	String bLocationCode;
    	DataMap dmBLocation;
    	dmBLocation = dmSegment.getDataMap("B_LOCATION");
		bLocationCode = dmBLocation.getString("LOCATION_CODE");
		return bLocationCode;
    }
         
    private void processCO2EmissionPerFlight (DataList dlSegment, HashMap<CO2EmissionCriteria, Integer> allCO2IDs, HashMap<String, CabinClass> cabinToCabinClass, ICO2ServiceAeTMImpl service, String dataSetId, DataList dictionary){
		Iterator itSegments = dlSegment.iterator();
		while (itSegments.hasNext()) {
			DataMap dmSegment = (DataMap) itSegments.next();
			String eLocationCode = getELocationCode(dmSegment);
			String bLocationCode = getBLocationCode(dmSegment);
			// Segments without LIST_CABIN get no CO2_ID on any cabin.
			if (dmSegment.isThere("LIST_CABIN")) {
				DataList dlCabins = dmSegment.getAsDataList("LIST_CABIN");
				for (int ic = 0; ic<dlCabins.size(); ic++) {
					DataMap dmCabin = dlCabins.getDataMapAt(ic);
					processCO2EmissionPerCabin(dmCabin,eLocationCode,bLocationCode,allCO2IDs,cabinToCabinClass,service,dataSetId, dictionary);
				}
			}
		}
    }

    /**
     * A cabin with a cached triple gets the cached ID. Otherwise the service is queried only if
     * the cabin code has a CabinClass. Example: on one segment, cabin R is looked up as AirEconomy
     * and gets ID 0, then cabin E builds an equal key because R is folded into E, so it reuses 0
     * with no lookup. An unmapped code or a null emission leaves the cabin without CO2_ID and
     * caches nothing.
     */
    private void processCO2EmissionPerCabin (DataMap dmCabin, String eLocationCode, String bLocationCode, HashMap<CO2EmissionCriteria, Integer> allCO2IDs, HashMap<String, CabinClass> cabinToCabinClass, ICO2ServiceAeTMImpl service, String dataSetId, DataList dictionary){
	
    	Integer co2Emission = null;
    	String cabin = dmCabin.getString("CABIN");
		CO2EmissionCriteria co2criteria = new CO2EmissionCriteria(bLocationCode, eLocationCode, cabin);
		CabinClass cabinClass = cabinToCabinClass.get(cabin);
		// With an empty cache no key can match, so this branch does the same lookup as the final
		// else.
		if (allCO2IDs.isEmpty()){
			if (cabinClass != null) {
				co2Emission = service.getCO2Data(bLocationCode,eLocationCode,TransportType.AIR,dataSetId,cabinClass);
			}
			if (co2Emission != null) {
				allCO2IDs.put(co2criteria, m_co2_id);
				dictionary.add(addInfoToListCO2(m_co2_id,co2Emission));
				dmCabin.put("CO2_ID", Integer.valueOf(m_co2_id));
				m_co2_id++;
			}
		}
		else if (allCO2IDs.containsKey(co2criteria)){
			dmCabin.put("CO2_ID", allCO2IDs.get(co2criteria));
		}
		else {
			if (cabinClass != null) {
				co2Emission = service.getCO2Data(bLocationCode,eLocationCode,TransportType.AIR,dataSetId,cabinClass);
			}
			if (co2Emission != null) {
				allCO2IDs.put(co2criteria, m_co2_id);
				dictionary.add(addInfoToListCO2(m_co2_id,co2Emission));
				dmCabin.put("CO2_ID", Integer.valueOf(m_co2_id));
				m_co2_id++;
			}				
		}
     }
     
     /**
      * R and E both map to AirEconomy, matching the R-to-E folding in CO2EmissionCriteria. Any
      * other code has no class and is never looked up.
      */
     private HashMap<String, CabinClass> mapCabinToCabinClass (){
    	 HashMap<String, CabinClass> cabinToCabinClass = new HashMap<String, CabinClass>();
     	cabinToCabinClass.put("B", CabinClass.AirBusiness);
     	cabinToCabinClass.put("F", CabinClass.AirFirst);
     	cabinToCabinClass.put("E", CabinClass.AirEconomy);
     	cabinToCabinClass.put("N", CabinClass.AirEcoPremium);
     	cabinToCabinClass.put("R", CabinClass.AirEconomy);
     	return cabinToCabinClass;
     	
     }

}
