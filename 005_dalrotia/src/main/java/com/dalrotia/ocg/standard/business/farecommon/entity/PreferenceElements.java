package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * This is an abstract class that represents the common elements that can be used for both included or excluded elements in VPs.
 */
public abstract class PreferenceElements extends Entity {

	// airline codes; "YY" stands for any airline
	private List m_airline = new ArrayList();
	
	private ArrayList m_connectingCity = new ArrayList();  
    
	/**
	 * <b>Description</b>
	 * <p>
	 * Retrieves the airlines.
	 * </p>
	 * 
	 * @return List: the list of airline codes
	 */
	public List getAirlines() {
		return m_airline;
	}
	
    /**
	 * 
	 * A utiliser si l'on sait que la liste n'a qu'un elt / pas plusieurs
	 * 
	 * @param index
	 * @return
	 */
	public String getAirline(int index){
		return (String) m_airline.get(index); 
	}
	
	public int getAirlineCount() {
		return m_airline.size();
}

	/**
	 * <b>Description</b>
	 * <p>
	 * Add the Airline
	 * </p>
	 * 
	 * @param airlineCode
	 *            String
	 */
	public void addAirline(String airlineCode) {
		this.m_airline.add(airlineCode);
	}
	
	
	/**
	 * 
	 * A utiliser si l'on sait que la liste n'a qu'un elt / pas plusieurs
	 * 
	 * @param index
	 * @return
	 */
	public String getConnectingCity(int index){
		return (String) m_connectingCity.get(index); 
	}
	
	public int getConnectingCityCount() {
		return m_connectingCity.size();
	}
	
	
	/**
	 * <b>Description</b>
	 * <p>
	 * Initializes the airlines from the site parameters or, in the Flex Pricer flow, from the database.
	 * </p>
	 * 
	 * @param fareContext
	 *            FareContext
	 */
	public void initializeFromDB(FareContext fareContext) {
		
		Log.info(this, "initializeFromDB(FareContext fareContext)");
		// Both lists are emptied first, so repeated calls never accumulate codes from an earlier
		// call.
		m_airline.clear();
		// Connecting cities come only from initializeFromInput, so after this call they stay
		// empty.
		m_connectingCity.clear(); //not initialized in DB
		
		SiteContext ctx = fareContext.getSiteContext();
		Settings settings = fareContext.settings();

		// Construct the parameter name depending froom business (included / excluded)
		String airlineParameter = getAirlinesSiteParameter(settings);
		
		// A null parameter name means the subclass has no airline parameter, and both lists stay
		// empty.
		if (airlineParameter != null) { //specific business paramater to be managed
			
			if(settings.isFlexPricerFlow()){
				ArrayList restrictedAirlines = null;
				 try {
					 // Only these two parameter names are mapped; any other name leaves
					 // restrictedAirlines null and the airline list empty.
					 if ("SITE_INCLUDED_AIRLINE".equalsIgnoreCase(airlineParameter)){
						restrictedAirlines = FareDatabaseHandler.getIncludedAirlinesList(ctx);
					} else if ("SITE_EXCLUDED_AIRLINE".equalsIgnoreCase(airlineParameter)){
						restrictedAirlines = FareDatabaseHandler.getExcludedAirlinesList(ctx);
					}
					if (restrictedAirlines != null){
						// The field now refers to the list returned by the handler itself, so
						// later adds and clears act on that list.
						m_airline =restrictedAirlines;
					}
				}catch( KeyNotFoundException  knfe){
					Log.warning(this, "Cannot get restricted airlines list (includes or excluded)");
				}catch ( RemoteException re){
					Log.warning(this, "Cannot get restricted airlines list (includes or excluded)");
				}
				
			}else{
				try {
					//Get the parameters from the site
					String airlines = ctx.getStringParameter(airlineParameter);
					if(airlines != null && airlines.length() > 0) {
						//split the parameter into two-letter airline codes
						for (int i = 0; i < airlines.length(); i=i+2) {
							m_airline.add(airlines.substring(i, i+2));
						}
					}
				}catch( KeyNotFoundException   knfe){
					//The site parameter for the airline is not found
					Log.error(this, "KeyNotFoundException: Unable to get parameter " + airlineParameter );
					// Clearing drops any codes already parsed, so a failed read always leaves an
					// empty list rather than a partial one.
					m_airline.clear();
				}catch(final RemoteException re) {
					//problem while accessing the site parameter
					Log.error(this, "RemoteException: Unable to get parameter " + airlineParameter );
					m_airline.clear();
				}catch(final Exception e) {
					//problem while accessing the site parameter
					Log.error(this, "Unexpected exception: Unable to get parameter " + airlineParameter );
					m_airline.clear();
				}		
			}	
		}  
	}
      

	/**
	 * <b>Description</b>
	 * <p>
	 * Initializes the airlines and connecting cities from the input lists.
	 * </p>
	 * 
	 * @param airlineList
	 *            DataList
	 * @param connectingCityList
	 *            DataList
	 */
	public void initializeFromInput(DataList airlineList, DataList connectingCityList) {
		
		Log.info(this, "initializeFromInput()");
		
		// fill airline partition from input
		// all airlines except "YY" are removed first
		if(airlineList != null && !airlineList.isEmpty()){
			
			// This runs only when the input has airlines; a null or empty list keeps the loaded
			// airlines. "YY" survives and the input codes are appended after it.
			clearAllAirlinesExceptYY();
		
			for (int i = 0; i < airlineList.getElementCount(); i++) {
				String tempAirline = null;
				if (airlineList.getAt(i) instanceof DataMap) {
					DataMap currentAirlineMap = airlineList.getDataMapAt(i);
					if (currentAirlineMap.isThere("AIRLINE")) {
						if (currentAirlineMap.get("AIRLINE") instanceof String) {
							tempAirline = currentAirlineMap.getString("AIRLINE");
						} 
						else if (currentAirlineMap.get("AIRLINE") instanceof DataMap) {
							tempAirline = currentAirlineMap.getDataMap("AIRLINE").getString("CODE");
						}
						}
				} 
				else if (airlineList.getAt(i) instanceof String) {
					tempAirline = airlineList.getStringAt(i); 
				}
				// Duplicates are skipped. An element that is neither a String nor a map with
				// AIRLINE leaves tempAirline null, which is then added once like any other value.
				if(!m_airline.contains(tempAirline)){ // Avoid the same value twice
					m_airline.add(tempAirline);	
				}
			}
		}

		// fill connectingCity from input
		if(connectingCityList != null){
						
			// A null list keeps the current cities, but a non-null empty list clears them. Entries
			// of any other shape are skipped.
			m_connectingCity.clear();
			
			for (int i = 0; i < connectingCityList.getElementCount(); i++) {
				if(connectingCityList.getAt(i) instanceof DataMap){
					if(connectingCityList.getDataMapAt(i).isThere("LOCATION_CODE")){
					if( connectingCityList.getDataMapAt(i).get("LOCATION_CODE") instanceof String){
						m_connectingCity.add(connectingCityList.getDataMapAt(i).getString("LOCATION_CODE"));
					}					
				}
			}
				else if (connectingCityList.getAt(i) instanceof String) { 
					m_connectingCity.add(connectingCityList.getStringAt(i));
		}
			}
		}
	}

	/**
	 * If "YY" is present in the list, only this carrier is kept.
	 * This is achieved by removing all occurrences and then only adding "YY" again.
	 * 
	 */
	private void clearAllAirlinesExceptYY() {
		// Is "YY" present?
		boolean isYYPresent =false;
		String yy_current = "YY";
		// Example: ["AF","YY","BA"] becomes ["YY"]; ["AF","BA"] becomes [].
		if(m_airline.contains(yy_current)) {
			isYYPresent = true; 
		}
		//clear all
		m_airline.clear();
		if(isYYPresent) {
			//put only "YY" back
			m_airline.add(yy_current);
		}
	}
	
	//Methods that manages each specific parameter for VPs. It's called by initializeFromDB
	protected abstract String getAirlinesSiteParameter(Settings settings);


}
