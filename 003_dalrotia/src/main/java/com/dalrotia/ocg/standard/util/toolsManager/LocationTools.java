package com.dalrotia.ocg.standard.util.toolsManager;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.databasehandler.DatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;

/**
 * This class provides generic location code conversion methods. This class should be used to make conversion of the different
 * location codes inside OCG. If a location code needs to be converted between different formats, it should be done in this class.
 * The only exception is during processing of the content from third party providers where there are performances or storage space 
 * requirements that would dictate the conversion to be done at the provider level. 
 *
 */
public class LocationTools
{
    //------------------------------------------------------------------------
    //                          LOGGER DECLARATION  
    //------------------------------------------------------------------------
    /** Logger. */
    private static Logger s_logger = LoggerFactory.getLogger(LocationTools.class);

    //------------------------------------------------------------------------
    //                          PROVIDER CONSTANTS   
    //------------------------------------------------------------------------
    
    /** Provider code for DBAHN */
    public static final String PROVIDER_CODE_DBAHN        = "DBAHN";
    /** Provider code for SJ */
    public static final String PROVIDER_CODE_SJ           = "SJ";
    /** Provider code for SNCF */
    public static final String PROVIDER_CODE_SNCF         = "SNCF";

    /** Location code for UIC */
    public static final String PROVIDER_LOCATION_CODE_UIC = "UIC";
    
    //------------------------------------------------------------------------
    //                        INTERNAL CONSTANT DECLARATION  
    //------------------------------------------------------------------------
    /** Default IATA location code to be returned in case the IATA city code cannot be resolved from DBAHN */
    private static final String DEFAULT_IATA_CODE_DBAHN = "BER"; //Berlin
    /** Default IATA location code to be returned in case the IATA city location code cannot be resolved from SJ */
    private static final String DEFAULT_IATA_CODE_SJ    = "STO"; //Stockholm
    /** Default IATA city code to be returned in case the IATA location code cannot be resolved from SNCF */
    private static final String DEFAULT_IATA_CODE_SNCF  = "PAR"; //Paris
    
    /** Name of the stored procedure used to resolve DBAHN and SNCF rail station codes to IATA airport codes */
    private static final String RESOLVE_IATA_CODE_FROM_TRAIN_STATION_PROCEDURE = "PSGetTrainProviderIATACode";
    
    //------------------------------------------------------------------------
    //                          PUBLIC METHODS 
    //------------------------------------------------------------------------
    
    /**
     * Get the IATA 3 letter city code from an SNCF station code.
     * @param sncfStationCode
     * @param defaultLocationCode the default code to be returned in case when the method cannot return the IATA city code from the SNCF station code.
     * @return The IATA airport code resolved from the SNCF station code or the defaultLocationCode in case when the IATA airport code of the SNCF station 
     * code cannot be determined.
     */
    public String getIATACodeForSNCFStation(String sncfStationCode, String defaultLocationCode)
    {
        // A null or empty station code skips the database call and goes straight to the default.
        String iataAirportCode = null;
    
        if (sncfStationCode != null && sncfStationCode.length()>0)
        {
            try
            {
                // The procedure takes the provider code first, then the trimmed station code.
                String[] args = new String[2]; 
                args[0] = PROVIDER_CODE_SNCF;
                args[1] = sncfStationCode.trim();

                Result res = DatabaseHandler.callProcedure(RESOLVE_IATA_CODE_FROM_TRAIN_STATION_PROCEDURE, args);
                if (res != null && res.getCount() > 0)
                {
                    // Every row is read, and the airport code of the last row wins.
                    while (res.next())
                    {
                        iataAirportCode = res.getString(2); // AIRPORT_IATA
                    }
                }
            } catch (SQLException sqle)
            {
                // A database failure is logged, and the default code is used if one was given.
                s_logger.warn("Exception in decoding SNCF rail station code: " + sncfStationCode, sqle);
            }
        }
        
        // A null airport column also falls back to the default. With a null default the result is
        // null.
        if (iataAirportCode == null && defaultLocationCode != null)
        {
            s_logger.info("The SNCF rail station code [" + sncfStationCode + "] could not be decoded correctly, using the default city code instead ["
                + defaultLocationCode + "]");
            iataAirportCode = defaultLocationCode;
        }
        
        return iataAirportCode;
    }
    

    /**
     * Get the IATA 3 letter city code from an DBAHN station code.
     * @param dbahnStationCode
     * @param defaultLocationCode the default location code to be returned in case when the method cannot return the IATA airport location code
     * from the DBAHN station code.
     * @return The IATA airport code resolved from the DBAHN station code or the defaultLocationCode in case when the IATA airport code of the DBAHN station 
     * code cannot be determined.
     */
    public String getIATACodeForDBAHNStation(String dbahnStationCode, String defaultLocationCode)
    {
        String iataAirportCode = null;
    
        // The rules are the same as for SNCF: an empty code or a failed lookup falls back to the
        // default, if one was given.
        if (dbahnStationCode != null && dbahnStationCode.length()>0)
        {
            try
            {
                String[] args = new String[2]; 
                args[0] = PROVIDER_CODE_DBAHN;
                args[1] = dbahnStationCode.trim();

                Result res = DatabaseHandler.callProcedure(RESOLVE_IATA_CODE_FROM_TRAIN_STATION_PROCEDURE, args);
                if (res != null && res.getCount() > 0)
                {
                    while (res.next())
                    {
                        iataAirportCode = res.getString(2); // AIRPORT_IATA
                    }
                }
            } catch (SQLException sqle)
            {
                s_logger.warn("Exception in decoding DBAHN rail station code: " + dbahnStationCode, sqle);
            }
        }
        
        if (iataAirportCode == null && defaultLocationCode !=null)
        {
            s_logger.info("The DBAHN rail station code [" + dbahnStationCode + "] could not be decoded correctly, using the default city code instead ["
                + defaultLocationCode + "]");
            iataAirportCode = defaultLocationCode;
        }
        
        return iataAirportCode;
    }
    
    /**
     * Get the IATA 3 letter city code from an SJ station code.
     * SJ station codes are not decoded, so the default location code is returned.
     * @param sjStationCode
     * @param defaultLocationCode the default code to be returned in case when the method cannot return the IATA city code from the SJ station code.
     * @return the defaultLocationCode.
     */
    public String getIATACodeForSJStation(String sjStationCode, String defaultLocationCode)
    {
        String iataAirportCode = null;

        // SJ codes are never looked up. The result is always defaultLocationCode, which may be
        // null.
        if (iataAirportCode == null && defaultLocationCode !=null)
        {
            s_logger.info("The SJ rail station code [" + sjStationCode + "] could not be decoded correctly, using the default city code instead ["
                + defaultLocationCode + "]");
            iataAirportCode = defaultLocationCode;
        }

        return iataAirportCode;
    }

    /**
     * Get the IATA 3 letter city code from the provided location code and its provider code.
     * 
     * @param providerCode The provider code that the location
     * belongs to (e.g. DBAHN). May be null.
     * @param locationCode The location code to translate into an IATA city code.
     * @param useDefaultLocationCode not used; a default IATA code is always applied
     * for the known providers.
     * @return The iata city code translated from the <code>locationCode</code> 
     * parameter, the provider's default IATA code if it cannot be translated, or the
     * <code>locationCode</code> itself if the provider is unknown or null. 
     */
    public String getIATACodeForProviderLocationCode(String providerCode, String locationCode, boolean useDefaultLocationCode)
    {
        // A null or empty location code returns null. Otherwise the result is never null, because
        // each known provider has a non-null default.
        String iataLocationCode = null;
        
        if (locationCode != null && locationCode.length()>0)
        {
            // handle the location code conversion based on the providerCode
            if (providerCode !=null)
            {
                // Provider codes match without regard to case. useDefaultLocationCode is not read.
                if (providerCode.equalsIgnoreCase(PROVIDER_CODE_DBAHN))
                {
                    iataLocationCode = getIATACodeForDBAHNStation(locationCode, DEFAULT_IATA_CODE_DBAHN);
                }
                else if (providerCode.equalsIgnoreCase(PROVIDER_CODE_SJ))
                {
                    iataLocationCode = getIATACodeForSJStation(locationCode, DEFAULT_IATA_CODE_SJ);
                }
                else if (providerCode.equalsIgnoreCase(PROVIDER_CODE_SNCF))
                {
                    iataLocationCode = getIATACodeForSNCFStation(locationCode, DEFAULT_IATA_CODE_SNCF);
                }
                else
                {
                    // For an unknown provider the location code is returned unchanged.
                    s_logger.warn("Warning when decoding the location code for the provider: " + providerCode + ". It does not have a decoding stored procedure.");
                }
            }
            
            //In case we did not have a provider code to start with or the conversion was skipped
            if (iataLocationCode == null)
            {
                //Take the received location code as the IATA location code.
                iataLocationCode = locationCode;
            }
        }
        return iataLocationCode;
    }
}
