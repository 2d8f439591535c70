/*
 * Orders recommendation DataMaps by a caller-chosen list of criterion codes from 1 to 8. compare
 * tries each code in sortSequence in turn, and the first non-zero result decides, so later codes
 * only break ties. Each criterion reads values from the two records. Date and cabin criteria first
 * resolve segment indices through the airSearchResult dictionary, using TQSHelper. The codes come
 * from TQSHelper.getSortCriteriaList, which maps PRICE to 1 through COMPANY_PREFERENCE to 8. Every
 * numeric test goes through TQSHelper.compareTwoNumbers, which compares magnitudes, so order is
 * ascending by absolute value except for preference.
 */
package com.dalrotia.ocg.standard.business.tripquote;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Comparator;

public class TQSComparator implements Comparator,Tags{


	/**
	 * Holds the DICTIONARY whose LIST_CARRIER and LIST_CABIN entries the segment indices point
	 * into; only the date, cabin and time-difference criteria read it.
	 */
	private DataMap airSearchResult						=	null	;
	/**
	 * Requested time as a yyyyMMddHHmm number, read only by criterion 6.
	 */
	private long departureDate						=	0	;
	/**
	 * Must be non-null before compare runs; an empty array makes every pair equal.
	 */
	int[] sortSequence						=	null	;
	
	/**
	 * Leaves sortSequence null, so compare cannot run until the package-visible field is assigned.
	 */
	public TQSComparator()
	{
		
	}
		@Override
		public int compare(Object rec1,Object rec2){
			
		DataMap recommendation1		=	(DataMap)rec1	;
		DataMap recommendation2		=	(DataMap)rec2	;
		
		if(sortSequence.length > 0){
			for(int i=0;i< sortSequence.length;i++)
			{
				int compareResult = compareBasedOnSelection(sortSequence[i],recommendation1,recommendation2) ;
				
				// A tie moves on to the next code. With {1,2}, two records of equal price are
				// ordered by total duration.
				if(compareResult == 0)
				{
					continue;
				}
				else
				{
					return compareResult ;
				}
			}
		}
		
		// Equal on every sort criterion, return 0.
		return 0 ;
	}
	
	// constructor for passing parameters.
	public TQSComparator(DataMap airSearchResult,long departureDate,int[] sortSequence)
	{
		this.airSearchResult		=	airSearchResult			;
		this.departureDate		=	departureDate				;
		this.sortSequence				=	sortSequence	;
	}

	/**
	 * The case numbers must match the values in TQSHelper.sortCriteriaMap. An unknown code returns
	 * 0 and so never affects the order.
	 */
	private int compareBasedOnSelection(int selection,DataMap rec1,DataMap rec2)
	{
		switch(selection)
		{
			case 1:
				return compareOnPrice(rec1,rec2);
			
			case 2:
				return compareOnDuration(rec1,rec2);
			
			case 3:
				return compareOnDepartureDate(rec1,rec2);
			
			case 4:
				return compareOnArrivalDate(rec1,rec2);
			
			case 5:
				return compareOnConnection(rec1,rec2);
				
			case 6:
				return compareOnDiffFromTimeRequested(rec1,rec2);
									
			case 7:
				return compareOnCabinClass(rec1,rec2);
								
			case 8:
				return compareOnPreference(rec1,rec2);
			
			default:
				return 0;
		}
	}
	
	private int compareOnPrice(DataMap rec1, DataMap rec2)
	{
	  float amount1=0 , amount2 = 0 ;
	  	  
	  // A missing TRIP_PRICE or AMOUNT counts as 0, which sorts ahead of any priced record.
	  if(rec1.getDataMap(TRIP_PRICE) != null && rec1.getDataMap(TRIP_PRICE).getFloat(AMOUNT) != null)
	  {	  
		  amount1	= rec1.getDataMap(TRIP_PRICE).getFloat(AMOUNT);
	  } 
	  if(rec2.getDataMap(TRIP_PRICE) != null && rec2.getDataMap(TRIP_PRICE).getFloat(AMOUNT) != null)
	  {	  
		  amount2	= rec2.getDataMap(TRIP_PRICE).getFloat(AMOUNT);
	  }
	  return TQSHelper.compareTwoNumbers(amount1, amount2);
	}
	
	/**
	 * Sums the ELEMENT durations over all itineraries of each record.
	 */
	private int compareOnDuration(DataMap rec1, DataMap rec2)
	{  
		int duration1 = TQSHelper.getTotalDuration(rec1);
	  int duration2 = TQSHelper.getTotalDuration(rec2);
	  return TQSHelper.compareTwoNumbers(duration1, duration2);
	}
	
	private int compareOnConnection(DataMap rec1, DataMap rec2)
	{  
		int noOfConnection1 = TQSHelper.getNumberOfConnections(rec1);
	  int noOfConnection2 = TQSHelper.getNumberOfConnections(rec2);
	  return TQSHelper.compareTwoNumbers(noOfConnection1, noOfConnection2);
	}

	private int compareOnDiffFromTimeRequested(DataMap rec1, DataMap rec2)
	{
		long departureDateDiff1 = TQSHelper.getDepartureDateDiff(rec1, airSearchResult,departureDate);
		long departureDateDiff2 = TQSHelper.getDepartureDateDiff(rec2, airSearchResult,departureDate);
		// Because magnitudes are compared, a departure 30 minutes before the requested time ties
		// with one 30 minutes after it, and the closest departure sorts first.
		return TQSHelper.compareTwoNumbers(departureDateDiff1, departureDateDiff2);
	}

	private int compareOnDepartureDate(DataMap rec1, DataMap rec2)
	{
		
		int diff				=	0	;
		String bDate1			=	null;
		String bDate2				=	null;
		long departureDate1=	0					;
		long departureDate2		=	0				;
	
		
	  DataList listItinerary1	= rec1.getAsDataList(LIST_ITINERARY);
	  DataList listItinerary2	= rec2.getAsDataList(LIST_ITINERARY);
	  
	  		// If either record has no itineraries, the result is 0.
	  		if(	listItinerary1			!=	null	&&	listItinerary1.size()	>	0	
	  			&& listItinerary2		!=	null && listItinerary2.size()	>	0
	  		)
	  		{	  		
	  			// Walks the itineraries pairwise by index, bounded by rec1's list, and the first
	  			// differing departure decides.
	  			for(int i = 0; i< listItinerary1.size();i++)
	  			{
	  				bDate1		=	TQSHelper.getDepartureDate(listItinerary1.getDataMapAt(i), airSearchResult);
	  			
	  				bDate2		=	TQSHelper.getDepartureDate(listItinerary2.getDataMapAt(i), airSearchResult);  				
	  
	  				// An index where either date cannot be resolved is skipped.
	  				if(bDate1		!=	null && bDate2	!=	null)
	  				{
	  					// formatDate must yield only digits, e.g. "200708211230", for the Long
	  					// parse to work. yyyyMMddHHmm numbers sort in the same order as the times
	  					// they encode.
	  					departureDate1	=	new Long(TQSHelper.formatDate(bDate1)	)	;
	  					departureDate2	=	new Long(TQSHelper.formatDate(bDate2)	)	;
	  					diff		= TQSHelper.compareTwoNumbers(departureDate1, departureDate2)	;
	  					
	  					if(diff	!=	0)
	  					{
	  						return diff;
	  					}	
	  				}
	  			}		  			
	  		}  		
	  		
	  		return diff	;
	  }
	
	private int compareOnArrivalDate(DataMap rec1, DataMap rec2)
	{
		
		int diff				=	0	;
		String eDate1			=	null;
		String eDate2		=	null;
		long arrivalDate1		=	0;
		long arrivalDate2				=	0;
		
		
	  DataList listItinerary1	= rec1.getAsDataList(LIST_ITINERARY);
	  DataList listItinerary2	= rec2.getAsDataList(LIST_ITINERARY);
	  
	  		if(	listItinerary1			!=	null	&&	listItinerary1.size()	>	0	
	  			&& listItinerary2		!=	null && listItinerary2.size()	>	0
	  		)
	  		{	  		
	  			for(int i = 0; i< listItinerary1.size();i++)
	  			{
	  				// Uses each itinerary's last segment and its E_DATE, otherwise the same as
	  				// departure.
	  				eDate1		=	TQSHelper.getArrivalDate(listItinerary1.getDataMapAt(i), airSearchResult);
	  				eDate2		=	TQSHelper.getArrivalDate(listItinerary2.getDataMapAt(i), airSearchResult);  				
	  				if(eDate1		!=	null && eDate2		!=	null)
	  				{
	  					arrivalDate1		=	new Long(TQSHelper.formatDate(eDate1)	)	;
	  					arrivalDate2				=	new Long(TQSHelper.formatDate(eDate2)	)	;
	  					diff		= TQSHelper.compareTwoNumbers(arrivalDate1, arrivalDate2)	;
	  					
	  					if(diff	!=	0)
	  					{
	  						return diff;
	  					}	
	  				}
	  			}		  			
	  		}  		
	  		
	  		return diff	;
	  }
	  	

	private int compareOnCabinClass(DataMap rec1, DataMap rec2)
	{
		
		int diff				=	0	;
		String cabinCodeStr1			=	null	;
		String cabinCodeStr2				=	null	;
		int cabin1		=	0	;
		int cabin2		=	0	;
		
		
	  DataList listItinerary1	= rec1.getAsDataList(LIST_ITINERARY);
	  DataList listItinerary2	= rec2.getAsDataList(LIST_ITINERARY);
	  
	  		if(	listItinerary1			!=	null	&&	listItinerary1.size()	>	0	
	  			&& listItinerary2		!=	null && listItinerary2.size()	>	0
	  		)
	  		{	  		
	  			for(int i = 0; i< listItinerary1.size();i++)
	  			{
	  				cabinCodeStr1		=	TQSHelper.getCabinClass(listItinerary1.getDataMapAt(i), airSearchResult);
	  				cabinCodeStr2		=	TQSHelper.getCabinClass(listItinerary2.getDataMapAt(i), airSearchResult);  				
	  				if(cabinCodeStr1	!=	null	&&	cabinCodeStr2		!=	null)
	  				{
	  					// Each code must be a key in cabinClassMap, which ranks M as 1 up to F as
	  					// 6, so ascending order puts M first.
	  					cabin1	=	Integer.valueOf((String)TQSHelper.cabinClassMap.get(cabinCodeStr1)).intValue();  			
	  					cabin2	=	Integer.valueOf((String)TQSHelper.cabinClassMap.get(cabinCodeStr2)).intValue();
	  				 		
	  					diff	= TQSHelper.compareTwoNumbers(cabin1, cabin2)	;
	  					
	  					if(diff	!=	0)
	  					{
	  						return diff;
	  					}	
	  				}
	  			}		  			
	  		}  		
	  		
	  		return diff	;
	  }
	  	

	private int compareOnPreference(DataMap rec1, DataMap rec2)
	{
		int dispRank1=0;
		int dispRank2=0;
		if(rec1.getDataMap(RULES) != null && rec1.getDataMap(RULES).getInteger(DISPLAY_RANK)!=null)
		{
			dispRank1	=	rec1.getDataMap(RULES).getInteger(DISPLAY_RANK).intValue()	; 
		}
		if(rec2.getDataMap(RULES) != null && rec2.getDataMap(RULES).getInteger(DISPLAY_RANK)!=null)
		{
			dispRank2	=	rec2.getDataMap(RULES).getInteger(DISPLAY_RANK).intValue()	;
		}
		// The arguments are swapped, so a higher DISPLAY_RANK sorts first and a missing rank,
		// taken as 0, sorts last.
		return TQSHelper.compareTwoNumbers(dispRank2, dispRank1);
	}
}
