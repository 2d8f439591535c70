/*
 * Resolves the point of sale and point of ticketing codes for a request when the site parameter
 * SITE_ADD_POS_POT_OVERRIDE is on, and formats a pair of codes as a comma-and-dot suffix. A
 * POSPOTsolverInput holds the site context, the request's own codes and a departure city, usually
 * taken from a request DataMap. solvePointOfSale or solvePointOfTicketing reads the site office id
 * and site-level code and passes everything to solve. solve picks the first non-blank of request
 * code, site code and departure city, where "*" stands for the first three characters of the
 * office id.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class PointOfSaleOrTicketingSolver implements Serializable {
    
    private static Logger s_logger = LoggerFactory.getLogger(PointOfSaleOrTicketingSolver.class);
    
    /**
     * Immutable holder whose package-private fields are read directly by the solve methods; any of
     * them may be null.
     */
    public static class POSPOTsolverInput implements Serializable {

        final SiteContext m_siteContext;
        final String m_inputPointOfSale;
        final String m_inputPointOfTicketing;
        final String m_departureCity;
        
        /**
         * All codes and the departure city stay null, so only the site parameters can resolve a
         * value.
         */
        public POSPOTsolverInput(SiteContext siteContext) {
            this(siteContext, null, null, null); 
        }

        public POSPOTsolverInput(SiteContext siteContext, DataMap inputPointOfPosPot) {
            // The departure city comes from the same map, and DEPARTURE_AIRPORT is preferred over
            // DEPARTURE_CITY.
            this(siteContext, inputPointOfPosPot, getDepartureCity(inputPointOfPosPot));
        }

        public POSPOTsolverInput(SiteContext siteContext, DataMap inputPointOfPosPot, String departureCity) {
            // A null map gives null codes instead of failing.
            this(siteContext, ((inputPointOfPosPot != null)? inputPointOfPosPot.getString("POINT_OF_SALE") : null), ((inputPointOfPosPot != null)?inputPointOfPosPot.getString("POINT_OF_TICKETING") : null), departureCity);
        }

        public POSPOTsolverInput(SiteContext siteContext, String inputPointOfSale, String inputPointOfTicketing, String departureCity) {
            m_siteContext = siteContext;
            m_inputPointOfSale = inputPointOfSale;
            m_inputPointOfTicketing = inputPointOfTicketing;
            m_departureCity = departureCity;
        }
        
    }
    
    protected PointOfSaleOrTicketingSolver() {
        
    }

    public static String solvePointOfSale(POSPOTsolverInput posPotSolverInput) {

        boolean isPosPotOverrideActivated = FareDatabaseHandler.getBooleanParameter(posPotSolverInput.m_siteContext, "SITE_ADD_POS_POT_OVERRIDE");
        if (isPosPotOverrideActivated) {
            String officeId = FareDatabaseHandler.getStringParameter(posPotSolverInput.m_siteContext, "SITE_OFFICE_ID");
            String sitePointOfSale = FareDatabaseHandler.getStringParameter(posPotSolverInput.m_siteContext, "SITE_POINT_OF_SALE");
            // Precedence is the request POS, then SITE_POINT_OF_SALE, then the departure city.
            return solve(officeId, sitePointOfSale, posPotSolverInput.m_inputPointOfSale, posPotSolverInput.m_departureCity);
        }

        // With the override flag off, null is returned without reading any code and without
        // logging.
        return null;
    }

    public static String solvePointOfTicketing(POSPOTsolverInput posPotSolverInput) {

        boolean isPosPotOverrideActivated = FareDatabaseHandler.getBooleanParameter(posPotSolverInput.m_siteContext, "SITE_ADD_POS_POT_OVERRIDE");
        if (isPosPotOverrideActivated) {
            String officeId = FareDatabaseHandler.getStringParameter(posPotSolverInput.m_siteContext, "SITE_OFFICE_ID");
            String sitePointOfTicketing = FareDatabaseHandler.getStringParameter(posPotSolverInput.m_siteContext, "SITE_POINT_OF_TICKETING");
            return solve(officeId, sitePointOfTicketing, posPotSolverInput.m_inputPointOfTicketing, posPotSolverInput.m_departureCity);
        }

        return null;
    }
    
    static String getDepartureCity(DataMap dataIn) {
        String departureCity = null;
        if (dataIn != null) {
            departureCity = dataIn.getString("DEPARTURE_CITY");
            // When DEPARTURE_AIRPORT is present it replaces DEPARTURE_CITY, even if the city was
            // set.
            if (dataIn.isThere("DEPARTURE_AIRPORT")) {
                departureCity = dataIn.getString("DEPARTURE_AIRPORT");
            }
        }
        return departureCity;
    }

    /**
     * Solve POS or POT between internal site parameters and the parameters in
     * the incoming request, plus the departure city if neither of the other
     * parameters is set.
     * 
     * @param siteOfficeId the site office id received from context
     * @param cityDB the city code give in site parameter
     * @param cityIn the city code given in the current input dataMap
     * @param departureCity the fallback departure city
     * 
     * @return the resolved parameter (POS or POT)
     */
    public static String solve(String siteOfficeId, String cityDB, String cityIn,
            String departureCity) {

        // The departure city is only a fallback and is returned as given, untrimmed and without
        // the "*" substitution. Example: cityIn " ", cityDB "" and departureCity "AAA" give "AAA";
        // if all three are blank, an error is logged and null is returned.
        String returnValue = solve(siteOfficeId, cityDB, cityIn);
        if (returnValue == null) {
            if (departureCity == null || departureCity.trim().equals("")) {
                s_logger.error("Could not resolve point of sale or ticketing");
                return null;
            }
            returnValue = departureCity;
        }

        return returnValue;

    }

    static String solve(String siteOfficeId, String cityDB, String cityIn) {

        String returnValue = null;

        // Blank strings count as absent, so a whitespace-only request code falls through to the
        // site code.
        if (cityIn != null && cityIn.trim().equals(""))
            cityIn = null;
        if (cityDB != null && cityDB.trim().equals(""))
            cityDB = null;

        if (cityIn != null)// always take cityIn if there
            returnValue = cityIn.trim();
        else if (cityDB != null)
            returnValue = cityDB.trim();

        // Example: with office id "ABC1234", a code of "*" gives "ABC"; siteOfficeId must then be
        // non-null and hold at least three characters.
        if (returnValue != null && returnValue.equals("*"))
            returnValue = siteOfficeId.substring(0, 3);

        return returnValue;
    }

    public static String getCrypticPointOfSaleAndTicketing(String pos, String pot) {
        if (pos != null && pos.trim().equals("")) {
            pos = null;
        }
        if (pot != null && pot.trim().equals("")) {
            pot = null;
        }
        StringBuffer pospot = new StringBuffer(8);

        // Examples: "AAA" and "BBB" give ",AAA.BBB"; null and "BBB" give ",.BBB"; "AAA" and null
        // give ",AAA"; two blanks give an empty string.
        if (pos != null) {
            pospot.append(',');
            pospot.append(pos);
        }
        if (pot != null) {
            // The leading comma is written once, whether or not a point of sale comes before the
            // point of ticketing.
            if (pos == null) {
                pospot.append(',');
            }
            pospot.append('.');
            pospot.append(pot);
        }
        return pospot.toString();
    }

}
