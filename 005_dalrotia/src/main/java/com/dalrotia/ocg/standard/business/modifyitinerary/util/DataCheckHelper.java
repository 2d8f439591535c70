package com.dalrotia.ocg.standard.business.modifyitinerary.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareDynamicFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.modifyitinerary.ModifyItineraryMessages;
import com.dalrotia.ocg.standard.business.modifyitinerary.Tags;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * DataCheckHelper class is a helper class
 * It is a checkHelper class designed to check every condition of the current itinerary.
 */
public class DataCheckHelper
{

    /**
     * Returns true when the entry count is at or above the limit. With a limit of 5, five entries
     * give true and four give false. A null list, or a missing or unreadable parameter, gives
     * false.
     */
    public static boolean hasMaxNumDest( DataList listItineraryDL, SiteContext siteContext )
    {
    	boolean tofilter = false;
        final Integer threshold = getInteger( siteContext, Tags.TAG_FP_MAX_NUM_DEST );

        // If no data, no validation
        // If parameter is unknown from site context, no validation
        if ( listItineraryDL == null || threshold == null )
        {
            tofilter = false;
        }
        else
        {
        	if ( listItineraryDL.size() >= threshold.intValue() )
        	tofilter = true;
        }
        
      return (tofilter);
    }
    
	

    /**
     * Returns the integer parameter from the site context, or null if it cannot be read.
     * @param ctx the site context
     * @param key the parameter name
     * @return integer the value
     */
    private static Integer getInteger( final SiteContext ctx, final String key )
    {
        // Any failure is logged as a warning and mapped to null, so callers treat an unreadable
        // value like an absent one.
        Integer value = null;

        try
        {
            value = ctx.getIntegerParameter( key );
        }
        catch ( final Exception e )
        {
            Log.warning( DataCheckHelper.class, "Cannot get integer value " + key, e );
            value = null;
        }

        return value;
    }

    /**
     * Method checkItinerary checks the given itinerary (ListBookedItinerary)
     * conditions with parameters values and fares context.
     * An exception is being throw when max number of different city is reached or max number of surface elements is reached.
     * @param listItineraryDL itinerary DataList
     * @param siteContext ocg context
     * @throws FareFunctionalException if the given itinerary (ListBookedItinerary)
     * conditions with parameters values and fares context.
     */
    public static boolean checkItinerary( final DataList listItineraryDL, final SiteContext siteContext )
    throws FareFunctionalException
    {

        // Data object name given to every EventLogItem raised below.
        final String sDO = "DATACHECK";

        // A missing limit becomes 100, so all checks still run against a default.
        Integer threshold = getInteger( siteContext, Tags.TAG_FP_MAX_NUM_DIFF_CITY );
        final int iMaxNumDiffCity = ( threshold == null ) ? 100 : threshold.intValue();
        
        threshold = getInteger( siteContext, Tags.TAG_FP_MAX_CITY_FOR_DATE );
        final int iMaxCityForDate = ( threshold == null ) ? 100 : threshold.intValue();
        
        threshold = getInteger( siteContext, Tags.TAG_FP_MAX_NUM_SURFACE );
        final int iMaxNumSurface = ( threshold == null ) ? 100 : threshold.intValue();

        
        final List diffCityAL = new ArrayList();
        int iCityForDate = 1;
        int iCurrentCityForDate = 1;
        Calendar currentElementCalendar = null;
        Calendar elementCalendar = Calendar.getInstance();
        int iNumSurface = 0;
        String sLastArrivalCity = null;
        boolean noDuplicateElem = true;
        boolean bTemp = true;
        
        // use of a set allows to check if same city pair is twice in the list
        final Set setOfElem = new HashSet();

        //
        //  1 - loop throw the data list
        //
        for ( final Iterator iterator = listItineraryDL.iterator(); iterator.hasNext(); )
        {
            // The list must not be null here, unlike in hasMaxNumDest. Every entry needs at least
            // one segment.
            final DataMap itineraryDM = (DataMap) iterator.next();

            // 1.1 - add arrival and departure in two different places
            addElementDiffCity( diffCityAL, itineraryDM );

            // 1.2 - count city pairs departing on the same day
            if ( currentElementCalendar == null )
            {
                currentElementCalendar = Calendar.getInstance();
                currentElementCalendar.setTime( DataMapHelper.getFirstBDate( itineraryDM ) );
            }
            else
            {
                elementCalendar.setTime( DataMapHelper.getFirstBDate( itineraryDM ) );
                if ( currentElementCalendar.get( Calendar.DAY_OF_YEAR ) == elementCalendar.get( Calendar.DAY_OF_YEAR ) &&
                        currentElementCalendar.get( Calendar.YEAR ) == elementCalendar.get( Calendar.YEAR ) )
                {
                    ++iCurrentCityForDate;
                    if ( iCurrentCityForDate > iCityForDate )
                    {
                        iCityForDate = iCurrentCityForDate;
                    }
                }
                else
                {
                    iCurrentCityForDate = 1;
                    currentElementCalendar.setTime( elementCalendar.getTime() );
                }
            }

            // 1.3 - count surface segments
            if ( sLastArrivalCity == null )
            {
                sLastArrivalCity = DataMapHelper.getLastELoc( itineraryDM );
            }
            else
            {
                // A surface segment is counted when an entry departs from somewhere other than the
                // previous entry's last arrival. PAR-NCE then LYS-ROM counts 1. The first entry
                // only records its arrival, and the result depends on list order.
                if ( !sLastArrivalCity.equals( DataMapHelper.getFirstBLoc( itineraryDM ) ) )
                {
                    iNumSurface++;
                }
                sLastArrivalCity = DataMapHelper.getLastELoc( itineraryDM );
            }

            // 1.4 - check for same city pair twice
            bTemp = setOfElem.add( DataMapHelper.getFirstBLoc( itineraryDM ) + DataMapHelper.getLastELoc( itineraryDM ) );
            // HashSet.add returns false on a repeat, which clears the flag for the rest of the
            // loop. The key is departure code plus arrival code, so PAR-NCE and NCE-PAR are
            // different pairs.
            noDuplicateElem = noDuplicateElem && bTemp;            
        }

        //
        //  2 - validate tests
        //

        // 2.1 - compare maximum number of different cities authorized
        if ( diffCityAL.size() > iMaxNumDiffCity )
        {
            // Checks run in the order 2.1 to 2.4, and only the first failing one is reported.
            // Limits are compared with >, so an itinerary exactly at the limit passes;
            // hasMaxNumDest uses >= instead.
            final DataMap datamap = new DataMap() ;
            datamap.put( Tags.TAG_MAXIMUM_NUMBER_OF_DIFFERENT_CITY,String.valueOf(iMaxNumDiffCity) );
            throw new FareDynamicFunctionalException( ModifyItineraryMessages.MAX_NUM_DIFF_CITY, "itinerary reached the maximum number of different cities authorized" ,
                    datamap, 
            																					new EventLogItem( 6, sDO ) );
        }

        // 2.2 - compare maximum number of cities for one date authorized
        if ( iCityForDate > iMaxCityForDate )
        {
            final DataMap datamap = new DataMap() ;
            datamap.put( Tags.TAG_LIMIT,String.valueOf(iMaxCityForDate) );
            throw new FareDynamicFunctionalException( ModifyItineraryMessages.MAX_CITY_FOR_DATE, "itinerary reached the maximum number of city pairs in one day authorized" , datamap, 
            															new EventLogItem( 6, sDO ) );
        }

        // 2.3 - compare maximum number of surface segments
        if ( iNumSurface > iMaxNumSurface )
        {
            final DataMap datamap = new DataMap() ;
            datamap.put( Tags.TAG_MAX_NUM_SURFACE,String.valueOf(iMaxNumSurface) );
            throw new FareDynamicFunctionalException( ModifyItineraryMessages.MAX_NUM_SURFACE, "itinerary reached the maximum number of surface segments authorized" ,
                    																			datamap, 
            																				new EventLogItem( 6, sDO ) );
        }

        // 2.4 compare for same city pair twice
        if ( ! noDuplicateElem)
        {
         // This error carries no limit, so it takes no DataMap.
         throw new FareFunctionalException( ModifyItineraryMessages.ERROR_SAME_CITY_PAIR_TWICE,
                                                             "itineray contains same city pair twice elememt",
                                                             new EventLogItem( 6, sDO ) );
        }
        
        // 2.5 response
        return true;
    }


    /**
     * AddElementDiffCity method adds the departure and arrival locations to the list if they are not already present.
     *
     * @param diffCityAL diffent city list
     * @param elementDM current element
     */
    protected static void addElementDiffCity( final List diffCityAL, final DataMap elementDM )
    {
        // Only an element's first departure and last arrival are counted. Intermediate stops are
        // ignored. PAR-NCE followed by NCE-PAR gives 2 distinct cities.
        addDiffCity( diffCityAL, DataMapHelper.getFirstBLoc( elementDM ) );
        addDiffCity( diffCityAL, DataMapHelper.getLastELoc( elementDM ) );
    }


    /**
     * AddDiffCity method adds the specified cityCode to the list if not already present.
     *
     * @param diffCityAL diffent city list
     * @param sCityCode city code to add
     */
    protected static void addDiffCity( final List diffCityAL, final String sCityCode )
    {
        // contains() keeps codes unique and insertion-ordered. A null code is stored once, like
        // any other value.
        if ( !diffCityAL.contains( sCityCode ) )
        {
            diffCityAL.add( sCityCode );
        }
    }

}
