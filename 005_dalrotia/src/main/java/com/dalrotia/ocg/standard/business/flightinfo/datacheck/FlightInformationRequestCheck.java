/*
 * Validates a flight-information request by registering checks for B_LOCATION, E_LOCATION,
 * FLIGHT_NUMBER, AIRLINE_CODE and B_DATE. doCheck first requires that at least one of these five
 * fields is present, and then runs every registered check.
 */
package com.dalrotia.ocg.standard.business.flightinfo.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Defines the elements to check in data sent by client.
 *
 */
public class FlightInformationRequestCheck extends DataMapCheck {
    
    /**
     * Constructor
     */
    public FlightInformationRequestCheck() {
        addCheck(new CityCheck("B_LOCATION", false, 10020, 10021, 10022));
        addCheck(new CityCheck("E_LOCATION", false, 10025, 10026, 10027));
        addCheck(new FlightNumberCheck("FLIGHT_NUMBER"));
        addCheck(new AirlineCodeCheck("AIRLINE_CODE", true));
        addCheck(new DateCheck("B_DATE", true, 10030));
        // B_DATE is checked twice: once as a mandatory date, and once against a window that starts
        // and ends at offsets from now, read from site parameters.
        addCheck(new TimeSpanCheck("B_DATE", false, "SITE_MIN_FLIFO_DATE_SPAN", 
        		"SITE_MAX_FLIFO_DATE_SPAN", 
        		10031, 
        		10032));
    }

    /**
     * Apply checks if at least one field is filled.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        boolean ret = true;
        if (  !dataMap.isThere("B_LOCATION")
           && !dataMap.isThere("E_LOCATION") 
           && !dataMap.isThere("FLIGHT_NUMBER")
           && !dataMap.isThere("AIRLINE_CODE")
           && !dataMap.isThere("B_DATE")) {
            errorList.add(10302);
            ret = false;
        }
        
        // The registered checks run even after error 10302 has been added, so all errors are
        // collected; the &= keeps ret false once it has failed.
        ret &= super.doCheck(dataMap, errorList, ctx, outputDataMap);
        return ret;
    }
   
}
