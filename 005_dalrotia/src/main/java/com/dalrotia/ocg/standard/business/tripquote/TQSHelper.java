/*
 * Static helpers for TQSComparator. They follow LIST_ITINERARY, ELEMENT and LIST_SEGMENT inside a
 * recommendation DataMap. For dates and cabin codes, they turn a segment's integer index into an
 * entry of the search result's DICTIONARY lists. formatDate rewrites 28-character Date.toString
 * strings into yyyyMMddHHmm digits, so the values can be compared as longs or parsed with
 * minuteFormat. getSortCriteriaList turns request criterion names into the integer codes
 * TQSComparator switches on, using tables the static block fills at class load.
 */
package com.dalrotia.ocg.standard.business.tripquote;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Hashtable;

public class TQSHelper implements Tags  {

	/**
	 * Adds segments minus one for each itinerary. Itineraries with 2 and 3 segments give 1 + 2 =
	 * 3. Itineraries without an ELEMENT or with no segments add nothing, and a missing list gives
	 * 0.
	 */
	public static int getNumberOfConnections(DataMap dmIn){
	  		
	  		int noOfConnection=0;
	  		
	  		DataList listSegment	= null;
	  		
	  		DataMap element = null ;
	  		
	  		DataList listItinerary	=	dmIn.getAsDataList(LIST_ITINERARY);
	  		
	  		if(listItinerary !=	null){
	  			for(int i=0; i< listItinerary.size(); i++){			
	  				element	=	(listItinerary.getDataMapAt(i)).getDataMap(ELEMENT);
	  				if(	element	!=	null && element.getAsDataList(LIST_SEGMENT)	!=	null
	  					&&	element.getAsDataList(LIST_SEGMENT).size()	>	0
	  				)
	  				{
	  					listSegment	=	element.getAsDataList(LIST_SEGMENT);	  		
	  					noOfConnection	+=	(listSegment.size()-1)	;
	  				}
	  			}	
	  		}

	  		return noOfConnection;
	  	}
	  	
	  	/**
	  	 * Sums ELEMENT DURATION over all itineraries and skips any that lack it.
	  	 */
	  	public static int getTotalDuration(DataMap dmIn){
	          
	  		int totalDuration=0;
	  	    
	  		DataMap element = null ;
	  		
	  		DataList listItinerary	=	dmIn.getAsDataList(LIST_ITINERARY);
	  		
	  		if(listItinerary !=	null){
	  			for(int i=0; i< listItinerary.size(); i++){			
	  				element	=	(listItinerary.getDataMapAt(i)).getDataMap(ELEMENT);
	  				
	  				if(element != null && element.getInteger(DURATION) != null)
					{
	  					totalDuration+=element.getInteger(DURATION).intValue();
					}
	  			}
	  		}

	  		return totalDuration;
	  	}
	  	
	  	
	  	/**
	  	 * The first segment's CARRIER_ID is an index into DICTIONARY.LIST_CARRIER, and that
	  	 * entry's B_DATE is returned. Returns null when there is no element, no segment or no
	  	 * CARRIER_ID. Once an index is present, airSearchResult must carry both the DICTIONARY and
	  	 * the LIST_CARRIER.
	  	 */
	  	public static String getDepartureDate(DataMap itinerary, DataMap airSearchResult)
	  	{
	  		String departureDate = null ;
	  		DataList listSegment = null;
	  		DataMap firstSegment = null;
	  		int carrierIdIndex;
	  		
	  		DataMap element = itinerary.getDataMap(ELEMENT);
	  		if(element != null	&& element.getAsDataList(LIST_SEGMENT) !=	null)
	  		{
		   		listSegment	=	element.getAsDataList(LIST_SEGMENT);
		   		if(listSegment != null && listSegment.size() > 0)
		   		{
		   			firstSegment	=	listSegment.getDataMapAt(0);
		       		if(firstSegment.getInteger(CARRIER_ID) != null )
					{
		       			carrierIdIndex  =	firstSegment.getInteger(CARRIER_ID).intValue();        		
		       			departureDate   =	(((airSearchResult.getDataMap(DICTIONARY)).getAsDataList(LIST_CARRIER)).getDataMapAt(carrierIdIndex)).getString(B_DATE);
					}
		   		}
	  		}
	  		  		
	    	return departureDate;
	    }
	  
	  	/**
	  	 * Like getDepartureDate, but reads E_DATE through the last segment; with one segment, the
	  	 * first and the last segment are the same.
	  	 */
	  	public static String getArrivalDate(DataMap itinerary, DataMap airSearchResult)
	  	{
	  		String arrivalDate = null ;
	  		DataList listSegment = null;
	  		DataMap lastSegment = null;
	  		int carrierIdIndex;
	  		DataMap element=null;
	  		
	  		element = itinerary.getDataMap(ELEMENT);
	  		
	  		if(element	!=	null && element.getAsDataList(LIST_SEGMENT) !=	null)
	  		{
		   		listSegment	=	element.getAsDataList(LIST_SEGMENT);
		   		if(listSegment != null && listSegment.size() > 0)
		   		{
		   			lastSegment	=	listSegment.getDataMapAt(listSegment.size()-1);
		       		if(lastSegment.getInteger(CARRIER_ID) != null )
					{
		       			carrierIdIndex  =	lastSegment.getInteger(CARRIER_ID).intValue();        		
		       			arrivalDate   =	(((airSearchResult.getDataMap(DICTIONARY)).getAsDataList(LIST_CARRIER)).getDataMapAt(carrierIdIndex)).getString(E_DATE);
					}
		   		}
	  		}
	  		  		
	    	return arrivalDate ;
	    }

	  	/**
	  	 * The first segment's CABIN_ID indexes DICTIONARY.LIST_CABIN, and that entry's CODE is
	  	 * returned, or null under the same missing-data cases.
	  	 */
	  	public static String getCabinClass(DataMap itinerary, DataMap airSearchResult)
	  	{
	  		String cabinClass = null;
	  		DataList listSegment = null;
	  		DataMap firstSegment = null ;
	  		int cabinIdIndex;
	  		DataMap element =null;
	  		
	  		element = itinerary.getDataMap(ELEMENT);
	  		
	  		if(element	!=	null && element.getAsDataList(LIST_SEGMENT) !=	null)
	  		{
		   		listSegment	=	element.getAsDataList(LIST_SEGMENT);
		   		if(listSegment != null && listSegment.size() > 0)
		   		{
		   			firstSegment	=	listSegment.getDataMapAt(0);
		       		if(firstSegment.getInteger(CABIN_ID) != null )
					{
		       			cabinIdIndex  =	firstSegment.getInteger(CABIN_ID).intValue();        		
		       			cabinClass   =	(((airSearchResult.getDataMap(DICTIONARY)).getAsDataList(LIST_CABIN)).getDataMapAt(cabinIdIndex)).getString(CODE);
					}
		   		}
	  		}
	  		  		
	    	return cabinClass;
	    }
	  	
	  	/**
	  	 * Only the first itinerary's first segment is used. Returns the signed difference in
	  	 * minutes, so departureDate must use the formatDate yyyyMMddHHmm form. Missing data
	  	 * returns 0, the same as an exact match.
	  	 */
	  	public static long getDepartureDateDiff(DataMap dm, DataMap airSearchResult,long departureDate)
	  	{
	  		
	  		String bDate			=	null				;
	  		long departureDateTemp		=	0				;
	  		int carrierIdIndex 		=	0				;
	  		DataMap element 	=	null					;
	  		DataList listItinerary	=	dm.getAsDataList(LIST_ITINERARY)	;
	  		
	  		
	  		if(	listItinerary	!=	null	&&	listItinerary.size()	>	0	)
	  		{
	  			element	=	listItinerary.getDataMapAt(0).getDataMap(ELEMENT);
	  			if(element != null && element.getAsDataList(LIST_SEGMENT) != null)
	  			{
	  				DataMap firstSegment	=	element.getAsDataList(LIST_SEGMENT).getDataMapAt(0)	;
	  					
	  				if(firstSegment						!=	null			&&	
	  					firstSegment.getInteger(CARRIER_ID)		!=	null	)
	  				{
	  				
	  					carrierIdIndex				=	firstSegment.getInteger(CARRIER_ID).intValue();
	  					bDate 						=	((airSearchResult.getDataMap(DICTIONARY)).getDataList(LIST_CARRIER)).getDataMapAt(carrierIdIndex).getString(B_DATE);
	  					departureDateTemp			=	new Long(TQSHelper.formatDate(bDate)	)	;
	  					// between(requested, found) is positive when the found time is later. A
	  					// requested 200708211200 and a B_DATE of 'Tue Aug 21 12:30:00 GMT 2007'
	  					// give 30.
	  					return	ChronoUnit.MINUTES.between(LocalDateTime.parse(String.valueOf(departureDate), minuteFormat), LocalDateTime.parse(String.valueOf(departureDateTemp), minuteFormat))	;
	  				}
	  			}
	  		}

			return 	0	;
	  	}
	  	
	  	public static String formatDate(String dateInOldFormat)
		{
		
			StringBuffer newDate	=	new StringBuffer(15);
				
			// Only a three-letter zone gives 28 characters. A four-letter zone makes the string 29
			// long, and it is returned unchanged. The example in the comment below becomes
			// "200708211230".
			if(dateInOldFormat!=null && dateInOldFormat.length()==28)
			{
				// Uppercasing lets "Aug" match the AUG key in months.
				String month	=	(String)months.get(dateInOldFormat.substring(4,7).toUpperCase()) ;
				
				// Expects the Date.toString() layout with a three-letter time zone,
				// e.g. 'Tue Aug 21 12:30:00 GMT 2007'; day name, seconds and zone are ignored.
				return newDate.append(dateInOldFormat.substring(24,28))	// Year
					.append(month)		// Month
					.append(dateInOldFormat.substring(8,10))	// Day
					.append(dateInOldFormat.substring(11,13))	// Hour
					.append(dateInOldFormat.substring(14,16))	// Minute 
					.toString(); 
			}else {
				return dateInOldFormat ;
			}
		}
	  	
	  	/**
	  	 * Takes the same 28-character input as formatDate but drops the time, so 'Tue Aug 21
	  	 * 12:30:00 GMT 2007' becomes "2007-08-21"; other lengths are returned as given.
	  	 */
	  	public static String formatDateForTqe(String dateInOldFormat)
		{
		
			StringBuffer newDate	=	new StringBuffer(15);
				
			if(dateInOldFormat!=null && dateInOldFormat.length()==28)
			{
				String month	=	(String)months.get(dateInOldFormat.substring(4,7).toUpperCase()) ;
				
				// Expects the Date.toString() layout with a three-letter time zone,
				// e.g. 'Tue Aug 21 12:30:00 GMT 2007'; result is yyyy-MM-dd.
				return newDate.append(dateInOldFormat.substring(24,28))	// Year
					.append("-")
					.append(month)		// Month
					.append("-")
					.append(dateInOldFormat.substring(8,10))	// Day
					.toString(); 
			}else {
				return dateInOldFormat;
			}
		}

	  	
		/**
		 * Compares absolute values, so (-5, 3) returns 1. A NaN fails both tests and counts as
		 * equal to anything.
		 */
		public static int compareTwoNumbers(float amount1,float amount2)
		{
			amount1	=	Math.abs(amount1) ;
			amount2	=	Math.abs(amount2) ;
			
			if(amount1<amount2)
			{
				return -1;
			}
			else if(amount1>amount2)
			{
				return 1;
			}
			return 0;    	
		}
		
		/**
		 * The long form of the magnitude comparison above.
		 */
		public static int compareTwoNumbers(long amount1,long amount2)
		{
				amount1	=	Math.abs(amount1) ;
				amount2	=	Math.abs(amount2) ;
				
				if(amount1<amount2)
				{
					return -1;
				}
				else if(amount1>amount2)
				{
					return 1;
				}
				return 0;    	
		}
		
		/**
		 * Returns null, not an empty array, when SORT_CRITERIA_LIST or its SORT_CRITERIA list is
		 * missing or empty. The request order is kept, so the first name becomes the primary
		 * criterion.
		 */
		public static int[] getSortCriteriaList(DataMap inputDm)
		{
			DataList sortCriteriaList =null;
			if(inputDm.getDataMap(SORT_CRITERIA_LIST) != null)
			{	
				sortCriteriaList =	inputDm.getDataMap(SORT_CRITERIA_LIST).getAsDataList(SORT_CRITERIA);		
				if(sortCriteriaList	!=	null &&	sortCriteriaList.size()	>	0	)
				{		
					int[] criteriaArr 	=	new int[sortCriteriaList.size()];
			
					for(int i=0;i<sortCriteriaList.size();i++)
					{
						// Each entry's toString must be a key in sortCriteriaMap.
						criteriaArr[i]	=	((Integer)sortCriteriaMap.get(sortCriteriaList.getAt(i).toString())).intValue();
					}
					return criteriaArr	;
				}
			}
			
			return null; 
		}
		
		//	String to Hashtables for getting month, Cabin Class and Sort Criteria
		private	static	Hashtable months	=	new Hashtable()	;
		/**
		 * Parses the 12-digit strings in getDepartureDateDiff; a DateTimeFormatter is immutable,
		 * so one shared static instance serves all calls.
		 */
		private	static	final	DateTimeFormatter minuteFormat	=	DateTimeFormatter.ofPattern("yyyyMMddHHmm")	;
		/**
		 * Public because TQSComparator reads these string ranks and parses them with
		 * Integer.valueOf.
		 */
		public static Hashtable cabinClassMap	=	new Hashtable()	;
		private static Hashtable sortCriteriaMap	=	new Hashtable()	;
		
		/**
		 * Runs after the field initializers above, since static initialization follows textual
		 * order, so the tables already exist when filled.
		 */
		static
		{
			months.put(JAN,"01");
			months.put(FEB,"02");
			months.put(MAR,"03");
			months.put(APR,"04");
			months.put(MAY,"05");
			months.put(JUN,"06");
			months.put(JUL,"07");
			months.put(AUG,"08");
			months.put(SEP,"09");
			months.put(OCT,"10");
			months.put(NOV,"11");
			months.put(DEC,"12");
				
			// Hashtable for getting the integer Cabin Class from String cabin class 
				
			cabinClassMap.put("M","1");
			cabinClassMap.put("R","2");
			cabinClassMap.put("E","3");
			cabinClassMap.put("N","4");
			cabinClassMap.put("B","5");
			cabinClassMap.put("F","6");
				
			// These codes must stay in step with the cases in
			// TQSComparator.compareBasedOnSelection.
			sortCriteriaMap.put(PRICE,Integer.valueOf("1"));
			sortCriteriaMap.put(DURATION,Integer.valueOf("2"));
			sortCriteriaMap.put(DEPARTURE_TIME,Integer.valueOf("3"));
			sortCriteriaMap.put(ARRIVAL_TIME,Integer.valueOf("4"));
			sortCriteriaMap.put(CONNECTIONS,Integer.valueOf("5"));
			sortCriteriaMap.put(DIFF_FROM_TIME_REQUESTED,Integer.valueOf("6"));
			sortCriteriaMap.put(CABIN_CLASS,Integer.valueOf("7"));
			sortCriteriaMap.put(COMPANY_PREFERENCE,Integer.valueOf("8"));
		}
	
}
