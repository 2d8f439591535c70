/*
 * Replaces the CO2 lookup of AddCO2EmissionInformation with random amounts while keeping the
 * dictionary-building walk. getCO2Dictionary goes through each response's availabilities, flights
 * and segments, and for every cabin builds a criteria from the segment's begin and end location
 * codes and the cabin code. Each new criteria gets the next sequential id and a dictionary entry
 * holding that id and an amount; a repeated criteria reuses its id. The chosen id is written into
 * the cabin map as CO2_ID, so the caller's response is changed in place.
 */
package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.co2.ICO2Utility;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class MockAddCO2EmissionInformation extends AddCO2EmissionInformation
{
    private DataMap m_dmRequest;

    private DataMap m_dmGlobalPreference;

    private SiteContext m_siteContext;

    /**
     * Next id to hand out; it is reset at the start of each getCO2Dictionary call, so ids run 0,
     * 1, 2 and so on within one call.
     */
    private int m_co2_id;

    @Override
    public boolean isCO2AirActivated()
    {
        return m_isCO2AirActivated;
    }

    public void setCO2AirActivated( boolean isCO2AirActivated )
    {
        this.m_isCO2AirActivated = isCO2AirActivated;
    }

    public MockAddCO2EmissionInformation( DataMap dmGlobalPreferences, DataMap dmRequest, SiteContext siteContext )
    {
        Services.getString( dmRequest, dmGlobalPreferences, "CO2_AIR_ACTIVATED" );
        m_dmRequest = dmRequest;
        m_dmGlobalPreference = dmGlobalPreferences;
        // Boolean.valueOf on a string is true only for true in any letter case, so a missing value
        // or yes leaves the inherited flag false.
        m_isCO2AirActivated = Boolean.TRUE.equals( Boolean.valueOf( Services.getString( m_dmRequest, m_dmGlobalPreference,
                "CO2_AIR_ACTIVATED" ) ) ); //$NON-NLS-1$ 
        m_siteContext = siteContext;
    }

    /**
     * Builds the CO2 dictionary from the response and tags each cabin with its CO2 id
     */

    @Override
    public DataList getCO2Dictionary( DataList dlResponse )
    {
        m_co2_id = 0;
        HashMap<String, ICO2Utility.CabinClass> cabinToCabinClass = mapCabinToCabinClass();
        DataList dictionary = new DataList();
        HashMap<CO2EmissionCriteria, Integer> allCO2IDs = new HashMap<CO2EmissionCriteria, Integer>();

        // When the flag is false the walk is skipped and an empty list is returned, leaving the
        // response untouched.
        if ( m_isCO2AirActivated )
        {
            Iterator itResponse = dlResponse.iterator();
            while ( itResponse.hasNext() )
            {
                DataMap dmResponse = (DataMap) itResponse.next();
                DataList dlAvail = dmResponse.getAsDataList( "LIST_AVAILABILITY" );
                Iterator itA = dlAvail.iterator();
                while ( itA.hasNext() )
                {
                    DataMap dmAvail = (DataMap) itA.next();
                    DataList dlFlights = dmAvail.getAsDataList( "LIST_FLIGHT" );
                    Iterator itF = dlFlights.iterator();
                    while ( itF.hasNext() )
                    {
                        DataMap dmFlights = (DataMap) itF.next();
                        DataList dlSegm = dmFlights.getAsDataList( "LIST_SEGMENT" );
                        processCO2EmissionPerFlight( dlSegm, allCO2IDs, cabinToCabinClass, dictionary );
                    }
                }
            }
        }
        return dictionary;
    }

    private DataMap addInfoToListCO2( int co2_id, Integer cabinAmount )
    {
        final DataMap dmCO2 = new DataMap();
        // Each entry pairs an id with its amount, and the cabins point back at it through their
        // CO2_ID.
        dmCO2.put( "ID", Integer.valueOf( co2_id ) );
        dmCO2.put( "AMOUNT", cabinAmount );
        return dmCO2;
    }

    private String getELocationCode( DataMap dmSegment )
    {
        DataMap dmELocation = dmSegment.getDataMap( "E_LOCATION" );
        return dmELocation.getString( "LOCATION_CODE" );
    }

    private String getBLocationCode( DataMap dmSegment )
    {
        DataMap dmBLocation = dmSegment.getDataMap( "B_LOCATION" );
        return dmBLocation.getString( "LOCATION_CODE" );
    }

    private void processCO2EmissionPerFlight( DataList dlSegment, HashMap<CO2EmissionCriteria, Integer> allCO2IDs,
            HashMap<String, ICO2Utility.CabinClass> cabinToCabinClass, DataList dictionary )
    {
        DataMap dmSegment;
        Iterator itSegments = dlSegment.iterator();
        // A ClassCastException is printed and ends the walk over this flight's remaining segments,
        // but the caller moves on to the next flight.
        try
        {
            while ( itSegments.hasNext() )
            {
                dmSegment = (DataMap) itSegments.next();
                String eLocationCode = getELocationCode( dmSegment );
                String bLocationCode = getBLocationCode( dmSegment );

                DataList dlCabins = dmSegment.getAsDataList( "LIST_CABIN" );

                for ( int ic = 0; ic < dlCabins.size(); ic++ )
                {
                    DataMap dmCabin = dlCabins.getDataMapAt( ic );
                    processCO2EmissionPerCabin( eLocationCode, bLocationCode, dmCabin, allCO2IDs, cabinToCabinClass,
                            dictionary );
                }
            }
        }
        catch ( ClassCastException e )
        {
            e.printStackTrace();
        }
    }

    private void processCO2EmissionPerCabin( String eLocationCode, String bLocationCode, DataMap dmCabin,
            HashMap<CO2EmissionCriteria, Integer> allCO2IDs, HashMap<String, ICO2Utility.CabinClass> cabinToCabinClass,
            DataList dictionary )
    {
        final String cabin = dmCabin.getString( "CABIN" );
        CO2EmissionCriteria co2criteria = new CO2EmissionCriteria( bLocationCode, eLocationCode, cabin );
        // An empty map can hold no match, so this branch takes the same steps as a miss below.
        // Example: NYC to PAR with cabins E then F gets ids 0 and 1; a later flight with NYC to
        // PAR in E finds its criteria and reuses 0 without adding an entry, as far as
        // CO2EmissionCriteria's equality treats the two as the same.
        if ( allCO2IDs.isEmpty() )
        {
            // getCO2Data returns a primitive int, so the boxed value is never null and the check
            // below always passes.
            Integer co2Emission = getCO2Data();
            if ( co2Emission != null )
            {
                allCO2IDs.put( co2criteria, m_co2_id );
                dictionary.add( addInfoToListCO2( m_co2_id, co2Emission ) );
                dmCabin.put( "CO2_ID", Integer.valueOf( m_co2_id ) );
                // Incremented only after it is stored, so the map, the dictionary entry and the
                // cabin all share the same id.
                m_co2_id++;
            }
        }
        else
        {
            if ( allCO2IDs.containsKey( co2criteria ) )
            {
                dmCabin.put( "CO2_ID", allCO2IDs.get( co2criteria ) );
            }
            else
            {
                Integer co2Emission = getCO2Data();
                if ( co2Emission != null )
                {
                    allCO2IDs.put( co2criteria, m_co2_id );
                    dictionary.add( addInfoToListCO2( m_co2_id, co2Emission ) );
                    dmCabin.put( "CO2_ID", Integer.valueOf( m_co2_id ) );
                    m_co2_id++;
                }
            }
        }
    }

    private int getCO2Data()
    {
        // A new generator on each call gives an amount from 0 to 99, so amounts differ between
        // runs and only ids can be checked.
        Random randomGenerator = new Random();
        return randomGenerator.nextInt( 100 );
    }

    private HashMap<String, ICO2Utility.CabinClass> mapCabinToCabinClass()
    {
        HashMap<String, ICO2Utility.CabinClass> cabinToCabinClass = new HashMap<String, ICO2Utility.CabinClass>();
        cabinToCabinClass.put( "B", ICO2Utility.CabinClass.AirBusiness );
        cabinToCabinClass.put( "F", ICO2Utility.CabinClass.AirFirst );
        cabinToCabinClass.put( "E", ICO2Utility.CabinClass.AirEconomy );
        cabinToCabinClass.put( "N", ICO2Utility.CabinClass.AirEcoPremium );
        // R maps to the same class as E.
        cabinToCabinClass.put( "R", ICO2Utility.CabinClass.AirEconomy );
        return cabinToCabinClass;
    }// mapCabinToCabinClass()
}
