/*
 * Builds a request map whose single top-level key, PoweredPNR_AddMultiElements, points to an inner
 * map. The pnrActions and travellerInfo entries go into that inner map, not the outer one. Create
 * it through newPoweredPnrAddMultiElements, which requires the actions, then add traveller info to
 * the result.
 */
package com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Input dataMap "PoweredPNR_AddMultiElements", holding the pnrActions
 * and travellerInfo sections.
 */
public class PoweredPnrAddMultiElements extends DataHashMap {
public static final String  PNR_ACTIONS = "pnrActions";
public static final String  TRAVELLER_INFO = "travellerInfo";
/**
 * Inner map created in the constructor; both add methods write into it.
 */
private DataMap m_query;
 
  /**
   *  Build the dataMap.
   *  @return DataMap
   */
  
  public static DataMap buildDataMap()
  {
	return VerbHandler.buildDataMap();
  }


/**
   * Constructor
   */
   
public PoweredPnrAddMultiElements(){
	super(VerbHandler.buildDataMap());
	m_query = buildDataMap();
    this.add("PoweredPNR_AddMultiElements", m_query);
  }

public static PoweredPnrAddMultiElements newPoweredPnrAddMultiElements(PnrActions pnrActions){
	
	if(pnrActions==null)
		return null;
	
	PoweredPnrAddMultiElements poweredPnrAddMultiElements = new PoweredPnrAddMultiElements();
	poweredPnrAddMultiElements = poweredPnrAddMultiElements.addPnrActions(pnrActions);
	return poweredPnrAddMultiElements;
}
private PoweredPnrAddMultiElements addPnrActions(PnrActions pnrActions){
	m_query.add(PNR_ACTIONS, pnrActions.getDataMap());
	return this;
}
/**
 * Returns null for null input and leaves the inner map unchanged.
 */
public PoweredPnrAddMultiElements addTravellerInfo(TravellerInfo travellerInfo){
	if(travellerInfo==null)
		return null;
	m_query.add(TRAVELLER_INFO, travellerInfo.getDataMap());
	return this;
}
}
