package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * Resolves a cabin code for a booking class, using the flight map fixed at construction. The
 * resolver may take over and finish the work later.
 */
public class DecodeRBDCabin extends RgDataFieldCheck
{
    private CabinFromRBDResolver m_rbdSolver = null;
    private DataMap m_flightMap = null;

    /** Constructor
     * 
     * @param inTag
     * @param mandatory
     * @param outTag
     * @param mapsOutput
     * @param flightMap
     * @param rbdSolver
     */
    DecodeRBDCabin( String inTag, boolean mandatory,
                             String outTag, boolean mapsOutput, DataMap flightMap, CabinFromRBDResolver rbdSolver )
    {
        super(inTag,mandatory,outTag,mapsOutput);
        m_flightMap = flightMap;
        m_rbdSolver = rbdSolver;
    }

    /**
     * Calls the RBD solver to calculate the cabin code giving the rbd, fare type and flight map
     * and puts the output in the output datamap
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap )
    {

        boolean success = true;

        String rbdCode = dataMap.getString( getInTag() );
        
        // If RBD is present and we have a flight, we can do the check
        if(rbdCode != null && m_flightMap != null || !isMandatory())
        {
            if( isMappingOutput() && rbdCode != null && m_flightMap != null )
            {
                String airlineStr = m_flightMap.getString( "AIRLINE" );
                String departPointStr = m_flightMap.getString( "B_LOCATION" );
                String arrivalPointStr = m_flightMap.getString( "E_LOCATION" );
                // The class passed to the resolver comes from the RBD key, not from the input tag
                // that gated this branch.
                String rbdClassStr = dataMap.getString( "RBD" );
                String equipTypeStr = m_flightMap.getString( "EQUIPMENT_TYPE" );
                String flightNumberStr = m_flightMap.getString( "FLIGHT_NUMBER" );
                // This value is read before FARE_TYPE is recalculated below, so the direct path
                // uses the global fare type as it is now.
                String fareType = m_rbdSolver.getGlobalFareType();
                Date departureDate = m_flightMap.getDate( "B_DATE" );

                // If there's no equipment type then take the first one
                // of the equipment type list
                if( equipTypeStr == null )
                {
                    // An empty or missing list leaves the type null, which fails the field test
                    // below.
                    DataList equipList = m_flightMap.getAsDataList( "LIST_EQUIPMENT_TYPE" );
                    
                    if( equipList != null && !equipList.isEmpty() )
                    {
                        equipTypeStr = equipList.getStringAt( 0 );
                    }
                }

                // Only calculate the cabin if these are present
                if(airlineStr != null && departPointStr != null &&
                  arrivalPointStr != null && rbdClassStr != null && equipTypeStr != null && flightNumberStr != null)
                {
                    // Resolve the cabin code
                    Integer flightNumber = null;

                    // For example, "123" becomes 123, while "12A" leaves null, which the resolver
                    // still receives.
                    try
                    {
                        // Flight number is passed as a String and can potentially be alphanumeric
                        flightNumber = Integer.valueOf(flightNumberStr);
                    }
                    catch( NumberFormatException nfe )
                    {
                        // Don't set the flightNumber
                    }

                    // Defer cabin resolution to the RBD solver
                    if( m_rbdSolver.deferCabinResolution() )
                    {
                        // Calculate the Global Fare Type from the Fare Type
                        m_rbdSolver.calculateGlobalFareType( dataMap.getString( "FARE_TYPE" ) );

                        // This check is handed to the resolver and success is returned at once. No
                        // cabin is written to the output map here.
                        m_rbdSolver.deferDecodeRBDCabin( this, dataMap, errorList, ctx, outputDataMap );

                        return true;
                    }
                    else
                    {
                        String cabinCode =  m_rbdSolver.solveCabinFromClassOfService( airlineStr, departPointStr, arrivalPointStr,
                                                                                      rbdClassStr, equipTypeStr, flightNumber, departureDate, fareType );
                        // Check for errors
                        if( cabinCode == null )
                        {
                           // A null cabin fails the check and writes nothing under the out tag.
                           Log.error( this, "Error retrieving cabin for class of service: AIRLINE [ " + airlineStr + " ] , RBD [ " + rbdClassStr + " ] ." );

                           return false;
                        }

                        // Put the cabin code in the output map
                        outputDataMap.put( getOutTag(), cabinCode );
                    }

                }
                else
                {
                    // These mandatory fields are not present
                    success = false;
                }
            }
        }
        else
        {
            // RBD or flight is missing although mandatory
            // We can't do the check if this is not present
            success = false;
        }

        // The result is also false when mapping runs and any of airline, points, class, equipment
        // or flight number is missing.
        return success;
    }

}
