/*
 * Turns a timetable back-end response into a display structure. It copies the page ticket and
 * messages, rewrites field-error keys, builds begin and end location lists, and for each
 * availability week builds a time-table item with its flight list and previous/next week link
 * flags. Within a week, flights whose segments share flight number, times, terminals, stops,
 * locations and airline are merged: getListFlight keys them with getMergeKey, mergeFlight folds
 * each later match into the first one kept, mergeAircraftTypes replaces differing equipment with
 * EQV, and mergePeriod widens effective periods and ORs operational days. Operational days are
 * 7-bit masks with Monday in bit 0, exception days ride in the bits above, and addSegment turns
 * both into flight-level OPERATIONAL_DATA. putSearchData must run before a week's flights are
 * merged, because the window dates it writes become the search start and end.
 */
package com.dalrotia.ocg.standard.business.timetable;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

/**
 * This class is used to adapt a response structure to the output
 */
public class AdaptResponse extends Adaptator
{
    /** Number of milliseconds in three days */
    private static long timeTableStartDays = 3L * DateServices.DAY_IN_MILLISECONDS;

    /** Number of milliseconds in four days */
    private static long timeTableEndDays = 4L * DateServices.DAY_IN_MILLISECONDS;

    private static Logger s_logger = LoggerFactory.getLogger(AdaptResponse.class);

    public AdaptResponse()
    {
        super();
    }

    public AdaptResponse(SiteContext ctx)
    {
        super(ctx);
    }

    /**
     * Builds a new DataMap and returns null for a null response. A FAIL status adds error 9100 to
     * errorList, yet the partial result is still returned. When exactly two weeks come back,
     * dmRequest must carry B_DATE and E_DATE, because their times are read without a null check.
     */
    @Override
    public DataMap doAdapt(DataMap dmRequest, DataMap dmResponse, ErrorList errorList)
    {
        if (dmResponse == null)
        {
            return null;
        }

        DataMap result = new DataMap();

        putIfExists(dmResponse, result, "PAGE_TICKET");
        putIfExists(dmResponse, result, "LIST_MSG");
        
        // Each key is decoded to an HTTP field name and stripped of a single trailing "_n" suffix,
        // so "X_1" and "X_2" collapse into one entry set to TRUE. Keys that are not Strings are
        // dropped.
        if ( dmResponse.isThere("LIST_FIELD_ERROR") )
        {
            DataMap dmFieldError = dmResponse.getDataMap("LIST_FIELD_ERROR");
            DataMap dmNewFieldError = new DataMap();
            Enumeration e = dmFieldError.keys();
            while (e.hasMoreElements())
            {
                Object o = e.nextElement();
                if ( o instanceof String )
                {
                    dmNewFieldError.put(removeFinalNumber(DataMap.decodeTagToHttpField((String)o)), Boolean.TRUE);
                }
            }
            result.put("LIST_FIELD_ERROR", dmNewFieldError);
        }

        /* We put here the begin and end locations */
        if (dmResponse.isThere("LIST_DESTINATION"))
        {
            // Only the first destination is looked at. Each location list it lacks falls back to
            // the plain code held by the request.
            DataMap dm = dmResponse.getDataList("LIST_DESTINATION").getFirstDataMap();
            if (dm.isThere("LIST_B_LOCATION"))
            {
                result.put("LIST_B_LOCATION", dm.getDataList("LIST_B_LOCATION"));
            }
            else
            {
                putLocationAsADataMapInAList(dmRequest, result, "B_LOCATION");
            }

            if (dm.isThere("LIST_E_LOCATION"))
            {
                result.put("LIST_E_LOCATION", dm.getDataList("LIST_E_LOCATION"));
            }
            else
            {
                putLocationAsADataMapInAList(dmRequest, result, "E_LOCATION");
            }
        }
        else
        {
            // With no destination list, both lists come from the request codes. A code absent from
            // the request leaves its list unset.
            putLocationAsADataMapInAList(dmRequest, result, "B_LOCATION");
            putLocationAsADataMapInAList(dmRequest, result, "E_LOCATION");
        }
        
        // We put here structures to display the time table

        if (dmResponse.isThere("LIST_AVAILABILITY"))
        {
            DataList dlTimeTable = new DataList();
            DataList dlAvailabilities = dmResponse.getDataList("LIST_AVAILABILITY");
            // Both inner week links default to shown. They are hidden only when exactly two weeks
            // came back and the requested range spans at most seven days.
            boolean bMoreThanAWeekBetweenBDateAndEDate = true;
			
            // Indicates if there is a week link to display
            if(dlAvailabilities.getElementCount() == 2 )
            {
	            Date bDate = dmRequest.getDate("B_DATE");
	            Date eDate = dmRequest.getDate("E_DATE");
	            // 24*60*60*1000*7 is 604,800,000 and fits in an int, so the product does not
	            // overflow before it is widened to long.
	            long lSevenDaysInMilliSeconds = 24*60*60*1000*7; 
	            if ( (eDate.getTime() - bDate.getTime()) <= lSevenDaysInMilliSeconds)
	            {
	                bMoreThanAWeekBetweenBDateAndEDate = false;
	            } 
            }         
            for ( int i = 0; i < dlAvailabilities.getElementCount(); i++)
            {
                DataMap dmTimeTableItem = new DataMap();
                DataMap dmAvailabilityItem = (DataMap) dlAvailabilities.getAt(i);

                // putSearchData must come first: it writes the window B_DATE and E_DATE, which are
                // read back just below as the merge search period. Without SEARCH_DATA both dates
                // are null.
                if (dmAvailabilityItem.isThere("SEARCH_DATA"))
                {
                    putSearchData(dmAvailabilityItem.getDataMap("SEARCH_DATA"), dmTimeTableItem);
                }

                if (dmAvailabilityItem.isThere("LIST_FLIGHT"))
                {
                	Date startSearchDate = null;
                	Date endSearchDate = null;
                	
                	startSearchDate = dmTimeTableItem.getDate("B_DATE");
                	endSearchDate = dmTimeTableItem.getDate("E_DATE");
                	
                    dmTimeTableItem.put("LIST_FLIGHT", getListFlight(dmAvailabilityItem.getDataList("LIST_FLIGHT"), startSearchDate, endSearchDate));
                }

                // The first week hides its previous-week link when its date falls in the week of
                // MIN_B_DATE. The second week hides its next-week link in the week of MAX_B_DATE.
                // Items after the second get no link flags.
                if (i == 0) // current week
                {
                    dmTimeTableItem.put("DISPLAY_PREV_WEEK_LINK", !isMinimumAvailabilityWeek(dmAvailabilityItem.getDataMap("SEARCH_DATA")));
                    dmTimeTableItem.put("DISPLAY_NEXT_WEEK_LINK", new Boolean(bMoreThanAWeekBetweenBDateAndEDate));
                }
                else if (i == 1) // next week
                {
                    dmTimeTableItem.put("DISPLAY_PREV_WEEK_LINK", new Boolean(bMoreThanAWeekBetweenBDateAndEDate));
                    dmTimeTableItem.put("DISPLAY_NEXT_WEEK_LINK", !isMaximumAvailabilityWeek(dmAvailabilityItem.getDataMap("SEARCH_DATA")));
                }
                dlTimeTable.add(dmTimeTableItem);
            }

            result.put("LIST_TIME_TABLE", dlTimeTable);
        }
        else
        {
            // With no availability list, the requested dates are passed through unchanged.
            Date bDate = dmRequest.getDate("B_DATE");
            if( bDate != null )
            {
                result.put("B_DATE", bDate);
            }
            Date eDate = dmRequest.getDate("E_DATE");
            if( eDate != null )
            {
                result.put("E_DATE", eDate);
            }
        }

        if ( dmResponse.isThere("TX_STATUS" ) && dmResponse.getString("TX_STATUS").equals("FAIL"))
        {
           // The generic error is added only when no message list exists or the list is empty.
           if (!dmResponse.isThere( "LIST_MSG") || dmResponse.getAsDataList("LIST_MSG").isEmpty())
            {
                errorList.add(9100, new DataList());
            }
        }

        return result;
    }
    
    /**
     * Works in two passes. The first merges all input flights into mergedFlights by key; the
     * second rebuilds each merged flight through addSegment. Flights without LIST_SEGMENT are
     * skipped, and both dates must be non-null.
     */
    private DataList getListFlight(DataList dlInputFlights, Date startSearchDate, Date endSearchDate) 
    { 
    	DataList dlNewFlights = new DataList();
    	DataMap mergedFlights = new DataMap(new LinkedHashMap());
    	
    	int maxLoop = dlInputFlights.getElementCount();

		// searchPeriod is two ddMMyy dates, 12 characters, the same layout as EFFECTIVE_PERIOD, so
		// mergeEffectivePeriod can compare them as strings. For example, 1 to 8 March 2024 gives
		// "010324080324".
		String searchPeriod = DateServices.formatDateDescription(startSearchDate,  "ddMMyy");
		searchPeriod += DateServices.formatDateDescription(endSearchDate, "ddMMyy");
    	
		Calendar requestDate = Calendar.getInstance();
		requestDate.setTime(startSearchDate);
    	// Calendar numbers Sunday 1 to Saturday 7, and the next line remaps this to Monday 1 to
    	// Sunday 7. A Wednesday start gives 4, then 3, which matches bit 2 in the operational-day
    	// masks.
    	int referenceRequestDay = requestDate.get(Calendar.DAY_OF_WEEK); 
    	// Monday is 1 and Sunday is 7
    	referenceRequestDay = (referenceRequestDay == Calendar.SUNDAY) ? 7 : referenceRequestDay - 1; 
    	
    	for(int j=0; j < maxLoop; j++)
    	{
    		DataMap  dmInputFlight = (DataMap ) dlInputFlights.getAt(j);
    		if (dmInputFlight.isThere("LIST_SEGMENT"))
    		{
    			DataList dlInputSegments = dmInputFlight.getDataList("LIST_SEGMENT");

    			mergeFlight(mergedFlights, dmInputFlight, dlInputSegments, startSearchDate, endSearchDate, searchPeriod, referenceRequestDay);
    		}
    	}

		// Each merged flight's departure date, used for day indicators, is its first segment's
		// B_DATE. An empty segment list gives a null date and no segments.
		Enumeration mergedFlightBrowser = mergedFlights.elements();
		while (mergedFlightBrowser.hasMoreElements())
		{
			DataMap dmNewFlight = new DataMap();
			DataList dlNewSegments = new DataList();
			
			DataMap dmInputFlight = (DataMap) mergedFlightBrowser.nextElement();
			DataList dlInputSegments = dmInputFlight.getDataList("LIST_SEGMENT");
			Date flightDepartureDate = null;
			
			if (!dlInputSegments.isEmpty())
			{
				if (dlInputSegments.getDataMapAt(0) != null)
				{
					flightDepartureDate = dlInputSegments.getDataMapAt(0).getDate("B_DATE");
				}
			}

			for (int k = 0; k < dlInputSegments.getElementCount(); k++)
			{
				DataMap currentSegment = dlInputSegments.getDataMapAt(k);

				// NUMERIC_OPERATIONAL_DAYS exists only on segments seeded in mergeFlight. The
				// merged mask is written back as a digit string, replacing the original
				// OPERATIONAL_DAYS, before addSegment reads it.
				if ( currentSegment.isThere("NUMERIC_OPERATIONAL_DAYS"))
				{
					currentSegment.put("OPERATIONAL_DAYS", convertOperationalDaysToString(currentSegment.getInteger("NUMERIC_OPERATIONAL_DAYS").intValue()));
				}

				addSegment(currentSegment, dmNewFlight, dlNewSegments, flightDepartureDate);
			}
			dmNewFlight.put("LIST_SEGMENT", dlNewSegments);
			dlNewFlights.add(dmNewFlight);
		}
               	
    	return dlNewFlights;
    }

    /**
     * The first flight with a key is stored as is and becomes the merge target. Its segments get
     * NUMERIC_OPERATIONAL_DAYS and EXCEPTION_DAY seeded from their own days, through mergePeriod
     * with a null incoming list. Later flights with the same key are not stored; only their
     * segment data is folded into the stored segments.
     */
    private void mergeFlight(DataMap mergedFligths, DataMap currentFlight, DataList arrayOfSegments, Date startSearchDate, Date endSearchDate, String searchPeriod, int referenceRequestDay)
    {
    	String flightMergeKey = getMergeKey(arrayOfSegments);
    	
    	if( mergedFligths.isThere(flightMergeKey))
    	{
    		DataList existingMergedSegment = ((DataMap) mergedFligths.get(flightMergeKey)).getAsDataList("LIST_SEGMENT");
    		
    		// The fully-merged flags are read from and written to the incoming flight map.
    		// Aircraft merging is skipped when that flag is already true.
    		if ( !currentFlight.getBool("AIRCRAFT_TYPE_FULLY_MERGED") )
    		{
    			currentFlight.put("AIRCRAFT_TYPE_FULLY_MERGED", new Boolean(mergeAircraftTypes(arrayOfSegments, existingMergedSegment)));
    		}

    		currentFlight.put("PERIOD_FULLY_MERGED", new Boolean(mergePeriod(currentFlight.getBool("PERIOD_FULLY_MERGED"), arrayOfSegments, existingMergedSegment, startSearchDate, endSearchDate, searchPeriod, referenceRequestDay)));
    	}
    	else
    	{
    		currentFlight.put("AIRCRAFT_TYPE_FULLY_MERGED", new Boolean(false));
    		currentFlight.put("PERIOD_FULLY_MERGED", new Boolean(false));
    		// Seeding must happen before a later flight with the same key arrives, because
    		// mergeOperationalDays reads the stored NUMERIC_OPERATIONAL_DAYS and EXCEPTION_DAY
    		// with getInteger and ORs into them.
    		mergePeriod(true,  null, currentFlight.getAsDataList("LIST_SEGMENT"), startSearchDate, endSearchDate, searchPeriod, referenceRequestDay);
       		mergedFligths.put(flightMergeKey, currentFlight);
    	}
    }

    /**
     * Walks the stored segments by index and reads the incoming segment at the same index, so the
     * incoming list needs at least as many segments. A stored code that differs from the incoming
     * one (ignoring case) is replaced by EQV with its looked-up name, creating the equipment map
     * if it is missing. The method returns true only when every stored segment counts. For
     * example, stored "320","EQV" against incoming "321","EQV" turns the first into EQV and counts
     * 2 of 2, while equal codes "320","320" count nothing and give false.
     */
    private boolean mergeAircraftTypes(DataList arrayOfSegments, DataList arrayOfMergedSegment)
    {
    	int maxLoop = arrayOfMergedSegment.getElementCount();
    	int nbOfMergedAircraftType = 0;
		String decodedEquipmentName = null;  

    	for (int i=0; i<maxLoop; i++ )
    	{
    		DataMap mergedSegment = (DataMap) arrayOfMergedSegment.getAt(i);
			DataMap mergedEquipment = mergedSegment.isThere("EQUIPMENT") ? (DataMap)mergedSegment.get("EQUIPMENT"): null;
			DataMap currentSegment = (DataMap) arrayOfSegments.getAt(i);
			DataMap currentEquipment = currentSegment.isThere("EQUIPMENT") ? (DataMap)currentSegment.get("EQUIPMENT") : null;
			String mergedEquipmentCode = (mergedEquipment != null) ? mergedEquipment.getString("CODE"):new String("");
			
			if (! mergedEquipmentCode.equalsIgnoreCase("EQV"))
			{
				// The EQV name is fetched at most once per call and reused for later segments.
				decodedEquipmentName = (decodedEquipmentName != null)?decodedEquipmentName:FareDatabaseHandler.getAircraftName(null, "EQV") ;

				String currentEquipmentCode = (currentEquipment != null) ? currentEquipment.getString("CODE"):new String("");
    			if ( !mergedEquipmentCode.equalsIgnoreCase(currentEquipmentCode) )
    			{
    				if ( mergedEquipment == null )
					{
						mergedEquipment = new DataMap();
						mergedSegment.put("EQUIPMENT", mergedEquipment);
					}
					mergedEquipment.put("CODE", "EQV") ;
					mergedEquipment.put("NAME", decodedEquipmentName) ;
        			nbOfMergedAircraftType++;
    			}
			}
			else
			{
				nbOfMergedAircraftType++;
			}
    	}
    	
		return (nbOfMergedAircraftType == maxLoop);
    }

    /**
     * For each stored segment, when allPeriodMerged is false and an incoming segment exists,
     * mergeEffectivePeriod adds 1 if the stored period now equals the search period. Operational
     * days are merged in every case. With allPeriodMerged true nothing is counted, so the result
     * is true only for an empty list.
     */
    private boolean mergePeriod(boolean allPeriodMerged, DataList arrayOfSegments, DataList arrayOfMergedSegment, Date startSearchDate, Date endSearchDate, String searchPeriod, int referenceRequestDay)
    {
    	int maxLoop = arrayOfMergedSegment.getElementCount();
    	int nbOfMergedPeriods = 0;

    	for (int i=0; i<maxLoop; i++ )
    	{
    		DataMap mergedSegment = (DataMap) arrayOfMergedSegment.getAt(i);
    		DataMap currentSegment = (arrayOfSegments == null) ? null : (DataMap) arrayOfSegments.getAt(i);
    		
    		if (!allPeriodMerged && (currentSegment != null) )
    		{
    			nbOfMergedPeriods += mergeEffectivePeriod(mergedSegment, currentSegment, searchPeriod);
    		}
    		
    		mergeOperationalDays(mergedSegment, currentSegment, startSearchDate, endSearchDate, referenceRequestDay);
    	}
    	
    	return (nbOfMergedPeriods == maxLoop);
    }
    
    /**
     * With a null incoming segment, the stored segment's counters are reset to zero and its own
     * days and period are then ORed in; this is how mergeFlight seeds them. Otherwise the incoming
     * segment's days, clipped to its effective period, are ORed into the stored counters, so days
     * accumulate across merged flights.
     */
    private void mergeOperationalDays(DataMap mergedSegment, DataMap currentSegment, Date startSearchDate, Date endSearchDate, int referenceRequestDay ) {
    	
    	//Manage variables 
    	String operationalDays = null;
    	int numericOperationalDays = 0;
    	int actualOperationalDays = 0;
    	int exceptionDays = 0;
    	
    	//Date variables
    	int differenceBegingDate = 0;
    	int differenceEndDate = 0;
    	String effectivePeriod = null;
    	
    	if( currentSegment == null )
    	{
    		mergedSegment.put("EXCEPTION_DAY", Integer.valueOf(0) );
    		mergedSegment.put("NUMERIC_OPERATIONAL_DAYS", Integer.valueOf(0));
    		
    		currentSegment = mergedSegment;
    	}

   		operationalDays = currentSegment.getString("OPERATIONAL_DAYS");
    	// No operational days means every day of the week
    	operationalDays = operationalDays==null ? "1234567" : operationalDays; 
    	// Each digit sets one bit, so "135" becomes bits 0, 2 and 4, value 21, and "1234567"
    	// becomes 127.
    	numericOperationalDays = convertOperationalDaysToInt(operationalDays);
   		
   		//Compute effective periods
   		effectivePeriod = currentSegment.getString("EFFECTIVE_PERIOD");
   		
   		// The first six characters are compared with the search start, and the last six with the
   		// search end, but only for a full 12-character period. A shorter or missing period leaves
   		// the offsets at 0, so no column is clipped.
   		if ( effectivePeriod != null ){
	   		if ( effectivePeriod.length() >=  6)
	   		{
	   			differenceBegingDate = getDiffDaysBetweenRequestAndEffectivePeriod(effectivePeriod.substring(0,6), startSearchDate );
	   		}
	   		
	   		if ( effectivePeriod.length() ==  12)
	   		{
	   			differenceEndDate = getDiffDaysBetweenRequestAndEffectivePeriod(effectivePeriod.substring(6,12),endSearchDate );
	   		}
   		}
   		
   		actualOperationalDays = getTrueFlyingDays( referenceRequestDay, numericOperationalDays, differenceBegingDate, differenceEndDate);
	
		// Bits above the first seven hold the exception days
   		exceptionDays = actualOperationalDays >> 7;
   		// After the split, exceptionDays holds 0, 1, 128 or 129, flagging the first and eighth
   		// display columns, and actualOperationalDays holds the weekday mask. For example, 132
   		// splits into 1 and 4.
   		actualOperationalDays &= 0x7F;
   		
   		//Merge Operational days
   		mergedSegment.put("NUMERIC_OPERATIONAL_DAYS", Integer.valueOf( mergedSegment.getInteger("NUMERIC_OPERATIONAL_DAYS").intValue() | actualOperationalDays));
   		// Because exceptions are ORed, two merged flights flying on different columns of the pair
   		// give 129, which addSegment treats as no exception.
   		mergedSegment.put("EXCEPTION_DAY", Integer.valueOf( mergedSegment.getInteger("EXCEPTION_DAY").intValue() | exceptionDays));
    }
    
    /**
     * Parses a ddMMyy date and returns its signed day difference from datetoCompare through
     * DateServices. An unparsable string leaves the compared date in place, so the difference is
     * taken between that date and itself. The begin mask acts only on a positive result, and the
     * end mask only on a negative one.
     */
    private int getDiffDaysBetweenRequestAndEffectivePeriod(String strEffectivePeriod, Date datetoCompare){
    	
    	Date currentOperDate = datetoCompare;
    	SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
        
    	try
    	{
    		currentOperDate = sdf.parse(strEffectivePeriod);
    	}
    	catch (ParseException pe)
    	{
    	}
    	
    	return Integer.parseInt(DateServices.getSignedDiffDaysBetweenTwoDates(datetoCompare, currentOperDate));

    }
    
    /**
     * Works on a two-week bit line where bit k is weekday k mod 7 + 1, so the eight display
     * columns from the reference day are bits s to s+7, with s = referenceRequestDay - 1. Trace:
     * Wednesday start (s = 2), Wednesday-only days (mask 4), period ending one day early
     * (differenceEndDate -1). The doubled days are bits 2 and 9 (516), the base mask covers bits 2
     * to 9, and the end mask covers 1 to 8, so only bit 2 survives. The exception check gives 1,
     * folding gives 4, and the method returns 1 << 7 | 4 = 132.
     */
    private int getTrueFlyingDays(int referenceRequestDay,  int binaryCurrentOperationalDays, int differenceBegingDate, int differenceEndDate )
    {
    	int exceptionDay = 0;
    	int result = 0;
    	
   		//Generate mask covering the displayed days starting at the request day
   		int baseMask = (0xFF) << (referenceRequestDay-0x01);
   		
   		// Bits s and s+7 mark the first and eighth columns, which fall on the same weekday.
   		// exceptionDay records which of that pair the flight flies, inside the period.
   		int referenceRequestDayOn2Weeks = (0x81) << (referenceRequestDay-0x01);
   		
   		//Offset flying days by 7 to check in both weeks
   		int operationalDaysOn2Weeks = (binaryCurrentOperationalDays << 7) | binaryCurrentOperationalDays;
   			
		//Generate masks to filter days outside the effective period
   		int beginingPeriodMask = 0xFF << (referenceRequestDay-0x01) + ((differenceBegingDate > 0)? differenceBegingDate : 0);
   		// The begin mask is shifted left by a positive begin offset (+ binds tighter than <<),
   		// dropping columns before the period start. The end mask is shifted right by the size of a
   		// negative end offset, dropping columns after the period end.
   		int endPeriodMask = (0xFF << (referenceRequestDay-0x01)) >> ((differenceEndDate < 0)? -differenceEndDate : 0);
   		
  		result = operationalDaysOn2Weeks & baseMask & beginingPeriodMask & endPeriodMask;
 		exceptionDay = (referenceRequestDayOn2Weeks & beginingPeriodMask & endPeriodMask & operationalDaysOn2Weeks) >> (referenceRequestDay-0x01);
		
		// Folding moves bits 7 and up down by seven so both weeks land on one 7-bit weekday mask.
		// The eighth column's bit ORs into the first column's weekday.
		result = (result & 0x7F) | (result >> 7);
 		// The exception flags sit above bit 6 so one int carries both values; mergeOperationalDays
 		// separates them again.
 		result = (exceptionDay  << 7) | result;
 
    	
    	return result;
    	
    }
    
    /**
     * Appends digit j for each set bit j-1, so 21 gives "135". The loop runs from '1' to '8',
     * covering bits 0 to 7.
     */
    private String convertOperationalDaysToString(int operationalDaysToConvert) {
    	    	
		StringBuffer result = new StringBuffer(7);

		for ( char j = '1' ; j <= '8' ; j++ )
		{
			if ( ( (operationalDaysToConvert) & (1 << (j-0x31) )) != 0 )
			{
				result.append(j);
			}
		}
		
		return result.toString();
    }
    
    /**
     * The inverse of convertOperationalDaysToString: each digit c sets bit c - '1', so "1234567"
     * gives 127. A repeated digit sets the same bit again and changes nothing.
     */
    private int convertOperationalDaysToInt(String operationalDaysToConvert)
    {
		int result = 0;
		
		for ( int j = 0 ; j < operationalDaysToConvert.length() ; j++ )
		{
			result |= (1 << (operationalDaysToConvert.charAt(j)-0x31));

		}
		
		return result;
    }
    
    /**
     * Returns 1 when the stored period ends up equal to the search period. Differing periods
     * (ignoring case, and null against a value counts as differing) are widened to the whole
     * search period. Matching periods are left alone and count only if they already equal it. For
     * example, stored "010324040324" against incoming "050324080324" under search "010324080324"
     * becomes the search period and returns 1.
     */
    private int mergeEffectivePeriod(DataMap mergedSegment, DataMap currentSegment, String searchPeriod)
    {
    	String mergedEffectivePeriod = mergedSegment.getString("EFFECTIVE_PERIOD" ) ;
    	String currentEffectivePeriod = currentSegment.getString("EFFECTIVE_PERIOD") ;
    	int result = 0;
    	
    	if ( mergedEffectivePeriod == null ? currentEffectivePeriod != null : ! ( mergedEffectivePeriod.equalsIgnoreCase(currentEffectivePeriod) ) )
    	{
    		mergedSegment.put("EFFECTIVE_PERIOD", searchPeriod);
    		result = 1;
    	}
    	else
    	{
    		if (searchPeriod.equalsIgnoreCase(mergedEffectivePeriod))
    		{
    			result = 1;
    		}
    	}

    	return result;
    }
     
    /**
     * Concatenates, per segment: flight number, departure and arrival hour and minute, flight
     * time, stops, terminals, arrival then departure location code, and airline code. Only the
     * time of day is used, not the date, so the same flight on different days gets the same key
     * and merges. Hours and minutes are unpadded, so 9:05 gives "95". Every segment needs B_DATE,
     * E_DATE and the three location and airline maps.
     */
    private String getMergeKey(DataList arrayOfSegment)
    {
    	StringBuffer result = new StringBuffer(arrayOfSegment.getElementCount());
    	int i = 0;
    	int maxLoop = arrayOfSegment.getElementCount();
		Calendar tempTime = Calendar.getInstance();
    	
    	while (i < maxLoop)
    	{
    		DataMap currentSegment = (DataMap) arrayOfSegment.getAt(i++);
    		result.append(currentSegment.getString("FLIGHT_NUMBER"));
    		tempTime.setTime(currentSegment.getDate("B_DATE"));
    		result.append(tempTime.get(Calendar.HOUR_OF_DAY) + "" + tempTime.get(Calendar.MINUTE));
    		tempTime.setTime(currentSegment.getDate("E_DATE"));
    		result.append(tempTime.get(Calendar.HOUR_OF_DAY) + "" + tempTime.get(Calendar.MINUTE));
    		result.append(currentSegment.getString("FLIGHT_TIME"));
    		result.append(currentSegment.getString("NUMBER_OF_STOPS"));
    		result.append(currentSegment.getString("B_TERMINAL"));
    		result.append(currentSegment.getString("E_TERMINAL"));
    		result.append(((DataMap)currentSegment.get("E_LOCATION")).getString("LOCATION_CODE"));
    		result.append(((DataMap)currentSegment.get("B_LOCATION")).getString("LOCATION_CODE"));
    		result.append(((DataMap)currentSegment.get("AIRLINE")).getString("CODE"));
    	}
    	
    	return result.toString();
    }

    /**
     * The response B_DATE is kept as R_DATE, and the window runs from three days before it to four
     * days after. A Thursday request gives Monday to the following Monday, eight columns; these
     * window dates, not the request date, become the merge search period.
     */
    private void putSearchData(DataMap dmSearchData, DataMap dmTimeTableItem)
    {
        // The B_LOCATION and the E_LOCATION are displayed as it comes from the back-end response
        putLocationAsAList(dmSearchData, dmTimeTableItem, "B_LOCATION");
        putLocationAsAList(dmSearchData, dmTimeTableItem, "E_LOCATION");

        if ( dmSearchData.isThere("B_DATE") )
        {
            /* The request date is the middle of the date range. */
            Date rDate = dmSearchData.getDate("B_DATE");
            dmTimeTableItem.put("R_DATE", rDate);

            // the leftmost column date
            Date bDate = new Date(rDate.getTime() - timeTableStartDays);
            dmTimeTableItem.put("B_DATE", bDate);

            // the rightmost column date
            Date eDate = new Date(rDate.getTime() + timeTableEndDays);
            dmTimeTableItem.put("E_DATE", eDate);
        }
    }

    /**
     * Builds one output segment and appends it to the flight's segment list. The flight's
     * OPERATIONAL_DATA is built once, from the first segment with operational days or an effective
     * period; later segments do not change it.
     */
    private void addSegment(DataMap dmInputSegment, DataMap dmCurrentFlight, DataList dlSegmentsOfCurrentFlight, Date flightDepartureDate)
    {
        DataMap dmNewSegment = new DataMap();

        if ( (dmInputSegment.isThere("OPERATIONAL_DAYS") || dmInputSegment.isThere("EFFECTIVE_PERIOD"))&& ! dmCurrentFlight.isThere("OPERATIONAL_DATA") )
        {
            // The OPERATIONAL_DATA has to be an attribute of the flight
        	DataMap dmOperationalData = new DataMap();

        	if (dmInputSegment.isThere("OPERATIONAL_DAYS")){
	        	String strOperationalDays = dmInputSegment.getString("OPERATIONAL_DAYS");
	            // Each weekday flag is true when its digit appears, 1 for Monday through 7 for
	            // Sunday.
	            dmOperationalData.put("MONDAY",     new Boolean(strOperationalDays.indexOf("1") != -1));
	            dmOperationalData.put("TUESDAY",    new Boolean(strOperationalDays.indexOf("2") != -1));
	            dmOperationalData.put("WEDNESDAY",  new Boolean(strOperationalDays.indexOf("3") != -1));
	            dmOperationalData.put("THURSDAY",   new Boolean(strOperationalDays.indexOf("4") != -1));
	            dmOperationalData.put("FRIDAY",     new Boolean(strOperationalDays.indexOf("5") != -1));
	            dmOperationalData.put("SATURDAY",   new Boolean(strOperationalDays.indexOf("6") != -1));
	            dmOperationalData.put("SUNDAY",     new Boolean(strOperationalDays.indexOf("7") != -1));
        	}

        	
            // The exception day is either weekly or daily. When it is 0 or 129 no exception day is set,
            // so the exception day icon is not displayed
            if ( dmInputSegment.isThere("EXCEPTION_DAY"))
            {
	            int exceptionDay = dmInputSegment.getInteger("EXCEPTION_DAY");
	            if ( exceptionDay != 129 && exceptionDay != 0)
	            {
		            // A value of 1 (first column only) stays 1. Any other nonzero value except
		            // 129, such as 128 (eighth column only), becomes 8.
		            dmOperationalData.put("EXCEPTION_DAY",    Integer.valueOf( exceptionDay == 1 ? 1 : 8));
	            }
            }
                   		
        	// Compute dates 
            String strEffectivePeriod = dmInputSegment.getString("EFFECTIVE_PERIOD");
            
            // Operating dates are set only for a full 12-character period. A half that fails to
            // parse is logged and left out, while the other half is still set.
            if ( strEffectivePeriod != null && strEffectivePeriod.length() == 12)
            {
	            String strOperBDate = strEffectivePeriod.substring(0, 6);
	            String strOperEDate = strEffectivePeriod.substring(6, 12);
	            
	            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
	            
	            try
	            {
		            Date operBDate = sdf.parse(strOperBDate);
		            dmOperationalData.put("OPER_B_DATE",  operBDate);
	            }
	            catch (ParseException pe)
	            {
	            	s_logger.info("Couldn't parse correctly OPER_B_DATE", pe);
	            }
	
	            try
	            {
		            Date operEDate = sdf.parse(strOperEDate);
		            dmOperationalData.put("OPER_E_DATE", operEDate);
	            }
	            catch (ParseException pe)
	            {
	            	s_logger.info("Couldn't parse correctly OPER_E_DATE", pe);
	            }
            }
            dmCurrentFlight.put("OPERATIONAL_DATA", dmOperationalData);
        }

        putIfExists(dmInputSegment, dmNewSegment, "AIRLINE");
         
		// The OTHER_AIRLINE has to be modified in some cases
        if ( dmInputSegment.isThere("OTHER_AIRLINE") )
        {
        	DataMap dmOtherAirline = dmInputSegment.getDataMap("OTHER_AIRLINE");
        	// When the site parameter SITE_TT_MOCK_OP_CARRIER is true, a missing operating carrier
        	// code is filled with a fixed code in the input map itself. A lookup failure is
        	// logged, and the airline is copied without a code.
        	if ( dmOtherAirline.isThere("CODE") == false )
        	{                             
				try
				{
					Boolean isMocked = m_ctx.getBooleanParameter("SITE_TT_MOCK_OP_CARRIER");
					if (isMocked.booleanValue())
					{
						dmOtherAirline.put("CODE", "1A");
					}
				}
				catch (KeyNotFoundException exception)
				{
					s_logger.info("Error in retrieving site parameter TT_MOCK_OP_CARRIER", exception);
				}
				catch (RemoteException exception)
				{
					s_logger.info("Error in retrieving site parameter TT_MOCK_OP_CARRIER", exception);
				}   

            	dmNewSegment.put("OTHER_AIRLINE", dmOtherAirline);
			}
			else
			{
            	dmNewSegment.put("OTHER_AIRLINE", dmOtherAirline);
			}			
        }
            
        putIfExists(dmInputSegment,dmNewSegment, "EQUIPMENT", "EQUIPEMENT");
        putIfExists(dmInputSegment,dmNewSegment, "B_TERMINAL");
        putIfExists(dmInputSegment,dmNewSegment, "E_TERMINAL");
        putIfExists(dmInputSegment,dmNewSegment, "FLIGHT_NUMBER");

        Date bDate = dmInputSegment.getDate("B_DATE");
        if ( bDate != null)
        {
        	dmNewSegment.put("B_DATE", bDate);
        
        	if ( flightDepartureDate != null )
        	{
        		// Day indicators are the signed day difference from the first segment's departure
        		// date and are set only when nonzero. For example, a segment that arrives the day
        		// after the flight departs gets a nonzero E_DAY_INDICATOR.
        		Integer iDaySpan = Integer.valueOf(DateServices.getSignedDiffDaysBetweenTwoDates(flightDepartureDate, bDate));
        		
        		if ( iDaySpan.intValue() != 0 )
        		{
        			dmNewSegment.put("B_DAY_INDICATOR", iDaySpan);
        		}
        	}
        }

        Date eDate = dmInputSegment.getDate("E_DATE");
        if ( eDate != null)
        {
        	dmNewSegment.put("E_DATE", eDate);

        	if ( flightDepartureDate != null )
        	{
        		Integer iDaySpan = Integer.valueOf(DateServices.getSignedDiffDaysBetweenTwoDates(flightDepartureDate, eDate));

        		if ( iDaySpan.intValue() != 0 )
        		{
        			dmNewSegment.put("E_DAY_INDICATOR", iDaySpan);
        		}
        	}
        }

        putIfExists(dmInputSegment,dmNewSegment, "NUMBER_OF_STOPS");
        putIfExists(dmInputSegment,dmNewSegment, "OP_FLAG");
        putLocationAsAList(dmInputSegment, dmNewSegment, "B_LOCATION");
        putLocationAsAList(dmInputSegment, dmNewSegment, "E_LOCATION");
        if (dmInputSegment.isThere("FLIGHT_TIME") )
        {
        	Integer flightTime = dmInputSegment.getInteger("FLIGHT_TIME");
			dmNewSegment.put("FLIGHT_TIME", flightTime);
			// Each FLIGHT_TIME is also copied onto the segments already added, so they carry the
			// value of the latest segment that had one.
			Enumeration e = dlSegmentsOfCurrentFlight.elements();
			while (e.hasMoreElements()) 
			{
				DataMap dmItem  = (DataMap) e.nextElement();
				dmItem.put("FLIGHT_TIME", flightTime);
			}
        }
        
        
        dlSegmentsOfCurrentFlight.add(dmNewSegment);
	}
    
    /**
     * Strips the last underscore and the character after it, but only when exactly one character
     * follows. "CITY_1" gives "CITY", while "CITY_12" stays as it is.
     */
    private String removeFinalNumber(String str)
    {
        if ( str == null )
        {
            return null;
        }
        int index = str.lastIndexOf('_');
        if ( index == str.length()-2 )
        {
            return str.substring(0, index);
        }
        return str;
    }

    /**
     * Put a location information (for example a B_LOCATION)in the right output structure.<br>
     *  For example, if the strTag is B_LOCATION, the following structure:
     *  <code>
     * <DataMap>
     *   <B_LOCATION>Paris</B_LOCATION>
     *   ...
     * </DataMap>
     * </code>
     * will be replaced by:
     * <code>
     * <DataMap>
     *   <LIST_B_LOCATION>
     *      <DataList>
     *          <DataMap>
     *              <LOCATION_CODE>Paris</LOCATION_CODE>
     *              ...
     *          </DataMap>
     *      </DataList>
     *   </LIST_B_LOCATION>
     *   ...
     * </DataMap>
     * </code>
     * @param dmSource <code>DataMap</code> containing the location information
     * @param dmDest <code>DataMap</code> on which it should be put
     * @param strTag <code>String</code> containing the name of the location information
     */
    private void putLocationAsADataMapInAList(DataMap dmSource, DataMap dmDest, String strTag)
    {
        // When either map is null or the tag is absent, nothing is written and any earlier LIST_
        // entry stays in place.
        if ( (dmSource != null) && (dmDest != null) && dmSource.isThere(strTag) )
        {
            DataMap dmTmp = new DataMap();
            dmTmp.put("LOCATION_CODE", dmSource.getString(strTag));

            DataList dlTmp = new DataList();
            dlTmp.add(dmTmp);

            dmDest.put("LIST_" + strTag, dlTmp);
        }
    }

    /**
     * Put a location information (for example a B_LOCATION) in the right output structure. <br>
     *  For example, if the strTag is B_LOCATION, the following structure:
     *  <code>
     * <DataMap>
     * <B_LOCATION>
     *   <LOCATION_CODE>Paris</LOCATION_CODE>
     *   ...
     * </B_LOCATION>
     *   ...
     * </DataMap>
     * </code>
     * will be replaced by:
     * <code>
     * <DataMap>
     *   <LIST_B_LOCATION>
     *      <DataList>
     *          <DataMap>
     *              <LOCATION_CODE>Paris</LOCATION_CODE>
     *              ...
     *          </DataMap>
     *      </DataList>
     *   </LIST_B_LOCATION>
     *   ...
     * </DataMap>
     * </code>
     * @param dmSource <code>DataMap</code> containing the location information
     * @param dmDest <code>DataMap</code> on which it should be put
     * @param strTag <code>String</code> containing the name of the location information
     */
    private void putLocationAsAList(DataMap dmSource, DataMap dmDest, String strTag)
    {
        // When either map is null or the tag is absent, nothing is written and the destination
        // keeps whatever it had under that LIST_ key.
        if ( (dmSource != null) && (dmDest != null) && dmSource.isThere(strTag) )
        {
            DataList dlLocations = new DataList();
            dlLocations.add(dmSource.getDataMap(strTag));

            dmDest.put("LIST_" + strTag, dlLocations);
        }
    }

    /**
     * checks if the input date corresponds to the first WEEK of AVAILABILITIES.<br>
     * For example:
     * Return true if request  date is in the same week of the year as the min availability date
     * @param dmSearchData <code>DataMap</code> containing the B_DATE and MIN_B_DATE
     * @return boolean <code>true</code> if the current request is within the min availability week.
     */
    private boolean isMinimumAvailabilityWeek(DataMap dmSearchData)
    {
        // A null map gives false, so the previous-week link is shown. Week numbers come from
        // Calendar.getInstance, so they follow the default locale's week rules.
        boolean result = false;
        if ( dmSearchData != null )
        {
            Date bDate = dmSearchData.getDate("B_DATE");
            Date minBDate = dmSearchData.getDate("MIN_B_DATE");

            Calendar calendar = Calendar.getInstance();

            calendar.setTime(bDate);
            int bWeek = calendar.get(Calendar.WEEK_OF_YEAR);

            calendar.setTime(minBDate);
            int minBWeek = calendar.get(Calendar.WEEK_OF_YEAR);

            result = bWeek == minBWeek;
        }
        return result;
    }

    /**
     * Checks if the input date corresponds to the last WEEK of AVAILABILITIES.<br>
     * for example:
     * if request date is in the same week of the year as the max availability date
     * @param dmSearchData <code>DataMap</code> containing the B_DATE and MAX_B_DATE
     * @return boolean <code>true</code> if the current request is within the max availability week.
     */
    private boolean isMaximumAvailabilityWeek(DataMap dmSearchData)
    {
        // A null map gives false, so the next-week link is shown. As in isMinimumAvailabilityWeek,
        // week numbers follow the default locale's week rules.
        boolean result = false;
        if ( dmSearchData != null )
        {
            Date bDate = dmSearchData.getDate("B_DATE");
            Date maxBDate = dmSearchData.getDate("MAX_B_DATE");

            Calendar calendar = Calendar.getInstance();

            calendar.setTime(bDate);
            int bWeek = calendar.get(Calendar.WEEK_OF_YEAR);

            calendar.setTime(maxBDate);
            int maxBWeek = calendar.get(Calendar.WEEK_OF_YEAR);

            result = bWeek == maxBWeek;
        }
        return result;
    }

}
