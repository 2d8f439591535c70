package com.dalrotia.ocg.standard.business.air.availability.input.avail;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.AllowedCityCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.ArrivalCityCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.CitiesDifferentCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.DepartureCityCheck;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.sql.SQLException;
import java.util.Enumeration;

/**
 * Validates one destination entry: departure, arrival and optional via cities, and that each pair
 * differs. When discount cards are used, it also checks that each card is valid for this route.
 */
public class DestinationCheck extends DataMapCheck {
	
	/**
	 * These lists are shared with the checks registered in the constructor, and subclasses hand
	 * them to their own checks. Change their contents, never the field.
	 */
	protected DataList m_departureLocations = new DataList();
	protected DataList m_arrivalLocations = new DataList();
	protected DataList m_viaLocations = new DataList();
	protected DataList	m_dlDiscountCardUsed;
	
	/**
	 * Instantiates a new destination check.
	 */
	public DestinationCheck() {
		super();
	}

	/**
	 * Instantiates a new destination check.
	 * 
	 * @param dlDiscountCardsUsed the dl discount cards used
	 */
	public DestinationCheck(DataList dlDiscountCardsUsed) {
		super();
		m_dlDiscountCardUsed = dlDiscountCardsUsed;
		addCheck(new DepartureCityCheck(m_departureLocations));
		addCheck(new ArrivalCityCheck(m_arrivalLocations));
		
		// check if VIA_LOCATION is in the list of allowed countries
		// m_viaLocations will be filled with the possible via locations
		// the check is not mandatory
		addCheck(new AllowedCityCheck( "VIA_LOCATION", false, 
				10120,10121,10122,30506,30506,"PLSiteCityCode2", "SITE_VIA_COUNTRY_IN_AVAIL",
				m_viaLocations ));
		
		// check departure and return cities are different
		addCheck(new CitiesDifferentCheck( m_departureLocations, m_arrivalLocations));
		// check departure and via cities are different
		addCheck(new CitiesDifferentCheck( m_departureLocations, m_viaLocations, 
				"B_LOCATION","VIA_LOCATION"));
		// check return and via cities are different
		addCheck(new CitiesDifferentCheck( m_arrivalLocations, m_viaLocations,
				"B_LOCATION","VIA_LOCATION"));
	}
	
	/**
	 * Gets the departure locations.
	 * 
	 * @return the departure locations
	 */
	public DataList getDepartureLocations(){ return m_departureLocations; }
	
	/**
	 * Gets the arrival locations.
	 * 
	 * @return the arrival locations
	 */
	public DataList getArrivalLocations(){ return m_arrivalLocations; }
	
	/**
	 * Gets the via locations.
	 * 
	 * @return the via locations
	 */
	public DataList getViaLocations(){ return m_viaLocations; }
	
	/**
	 * Method doCheck.
	 * @param dataList
	 * @param position
	 * @param errorList
	 * @param ctx
	 * @param outputDataMap
	 * @return boolean
	 * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(DataList, int, ErrorList, SiteContext, DataMap)
	 */
	
	public boolean doCheck(
			DataList dataList,
			int position,
			ErrorList errorList,
			SiteContext ctx,
			DataMap outputDataMap) {
		// Discount validation runs even when the base checks have already failed.
		boolean bRet = super.doCheck(dataList, position, errorList, ctx, outputDataMap);
		
		//For each discount card used, validate it for this origin and destination
		if (m_dlDiscountCardUsed != null && !m_dlDiscountCardUsed.isEmpty()) {
			DataMap dmDestination = dataList.getDataMapAt(position);

			// B_LOCATION may be a map holding LOCATION_CODE or a plain string. Either way, a
			// missing value leaves null.
			String sBLocation = "";
			//We support the two possible format for the DESTINATION list
			if (dmDestination.get("B_LOCATION") instanceof DataMap){
				sBLocation = dmDestination.getDataMap("B_LOCATION").getString("LOCATION_CODE");
			} else {
				sBLocation = dmDestination.getString("B_LOCATION");
			}
		
			String sELocation = "";
			//We support the two possible format for the DESTINATION list
			if (dmDestination.get("E_LOCATION") instanceof DataMap){
				sELocation = dmDestination.getDataMap("E_LOCATION").getString("LOCATION_CODE");
			} else {
				sELocation = dmDestination.getString("E_LOCATION");
			}
			
			//If all necessary fields can be found, then do the check
			if (sBLocation != null && sELocation != null) {
			
				Enumeration enumDiscountCardsUsed = m_dlDiscountCardUsed.elements();
				while(enumDiscountCardsUsed.hasMoreElements()){
					DataMap dmDiscountCardUsed = (DataMap) enumDiscountCardsUsed.nextElement();
			
					//The key might not be present, but we have to loop on all DISCOUNT CARD present in the list
					String sCardCode = dmDiscountCardUsed.getString("DISCOUNT");
				
					// Cards without DISCOUNT are skipped. Each failing card adds its own error, so
					// a repeated card adds the error twice.
					if(sCardCode != null) {
						String[] parameters ={
							sCardCode,
							sBLocation,
							sELocation
						};
				
			    	
						try {
							// One database call per card, with parameters in the order card,
							// departure, arrival.
							Result result = DatabaseHandler.callProcedure("PSGetDiscountValidation", parameters);
	
							// No row means the card is not valid for this route: add 10066 and
							// fail. Only the first row is read.
							if(result.next()){
	
								//If it's allowed to perform non-stop flight, then flag the destination
								if(result.getString(1).equals("Y")){
									// The flag is written into the input entry, and a later card
									// answering otherwise never clears it.
									dmDestination.put("DIRECT_NON_STOP", Boolean.TRUE);
								}
						
							}else{
								errorList.add(10066, new DataList());
								bRet = false;
							}
						} catch (SQLException e) {
							// A database failure is only logged; the card then counts as valid and
							// the result is unchanged.
							Log.warning(this, "SQL Exception when calling PSGetDiscountValidation",e);
						}
					}
				}
			}			
			
		}

		return bRet;
	}
}
