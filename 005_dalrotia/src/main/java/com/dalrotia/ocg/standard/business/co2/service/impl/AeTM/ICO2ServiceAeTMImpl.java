/*
 * Answers CO2 questions for a site from two site parameters per means of transport and one stored
 * procedure. isCO2Enabled and retrieveDataSetId read the SITE_CO2_AIR_ or SITE_CO2_RAIL_
 * parameters. The data set id they give is what getCO2Data passes to the procedure, which returns
 * the emission for a city pair and cabin. Lookup failures are logged and turned into false or null
 * rather than thrown.
 */
package com.dalrotia.ocg.standard.business.co2.service.impl.AeTM;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility.CabinClass;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility.TransportType;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;

/**
 * CO2 emissions read from the emission data sets of the database. A site enables the CO2
 * display per means of transport (site parameter SITE_CO2_&lt;transport&gt;_ENABLED) and names
 * the data set to use (SITE_CO2_&lt;transport&gt;_DATASET).
 */
public class ICO2ServiceAeTMImpl
{
    /** Stored procedure giving the emission of a city pair in a data set. */
    public static final String CO2_EMISSION_PROCEDURE = "PSGetCO2Emission";

    private static final Logger s_logger = LoggerFactory.getLogger(ICO2ServiceAeTMImpl.class);

    /**
     * @param siteContext the site
     * @param transportType the means of transport
     * @return whether the site shows the CO2 emissions of this means of transport; false when
     *         the site does not say
     */
    public boolean isCO2Enabled(SiteContext siteContext, TransportType transportType)
    {
        try
        {
            // The key is built from the enum constant's name, so AIR gives SITE_CO2_AIR_ENABLED. A
            // null value gives false, and so does any exception from the lookup, which is logged.
            return Boolean.TRUE.equals(siteContext.getBooleanParameter("SITE_CO2_" + transportType + "_ENABLED"));
        }
        catch (Exception e)
        {
            s_logger.warn("CO2 not enabled for " + transportType + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * @param siteContext the site
     * @param transportType the means of transport
     * @return the emission data set of the site for this means of transport, or null
     */
    public String retrieveDataSetId(SiteContext siteContext, TransportType transportType)
    {
        try
        {
            // RAIL gives SITE_CO2_RAIL_DATASET; any exception is logged and turns into null.
            return siteContext.getStringParameter("SITE_CO2_" + transportType + "_DATASET");
        }
        catch (Exception e)
        {
            s_logger.warn("No CO2 data set for " + transportType + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * @param origin the departure location code
     * @param destination the arrival location code
     * @param transportType the means of transport
     * @param dataSetId the emission data set
     * @param cabinClass the travel class
     * @return the emission per passenger, or null when the data set has none
     */
    public Integer getCO2Data(String origin, String destination, TransportType transportType, String dataSetId,
            CabinClass cabinClass)
    {
        try
        {
            // The arguments go in this order: data set, transport, origin, destination, cabin. The
            // enums are passed by name, for example AIR and AirEconomy.
            Result result = DatabaseFacade.callProcedure(CO2_EMISSION_PROCEDURE, new String[] {dataSetId,
                    transportType.name(), origin, destination, cabinClass.name()});
            // Only the first row is read. No result, or a result with no row, gives null.
            if (result != null && result.next())
            {
                return result.getInteger(1);
            }
        }
        catch (SQLException e)
        {
            s_logger.error("CO2 emission lookup failed for " + origin + "-" + destination, e);
        }
        return null;
    }
}
