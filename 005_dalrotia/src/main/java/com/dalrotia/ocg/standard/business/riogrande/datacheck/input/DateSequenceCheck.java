package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.ContextualDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.MissingResourceException;

/**
 * @see com.dalrotia.ocg.framework.datacheck
 */

public class DateSequenceCheck extends DateRangeCheck implements ContextualDataChecking {

	/**
	 * Error code used for every sequence rejection except the three-segment case.
	 */
	private int m_errorDateSequence;

	/**
	 * Constructor.
	 * @param errorBadValue the error Code key to use if value is invalid
	 * @param errorTooSoon the error Code key to use if value is before minimum allowed date
	 * @param errorTooLate the error Code key to use if value is after maximum allowed date
	 * @param errorDateSequence the error code key to use if value is not in a valid date sequence with previous value
	 */
	public DateSequenceCheck(int errorBadValue, int errorTooSoon, int errorTooLate, int errorDateSequence) {
		super(errorBadValue, errorTooSoon, errorTooLate,"SITE_MIN_AVAIL_DATE_SPAN","SITE_MAX_AIR_DATE_SPAN");
		m_errorDateSequence = errorDateSequence;	
	}

	/**
	 * 12 * 60 * 60 * 1000 = 43,200,000 ms. A gap must be strictly below this to count as near.
	 */
	public static final long MP_NEAR_REQUESTED_TIMES_THRESHOLD_MILLIS = 12L * 60 * 60 * 1000;
	
	@Override
	public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		DataMap currMap = dataList.getDataMapAt(position);
		boolean ret = false;
	
		// A null map at this position returns false without adding an error.
		if(currMap != null){
		
			// first, check the date value
			ret = super.doCheck(currMap, errorList, ctx, outputDataMap);

			// then, make sure the date is in a valid sequence with the previous one
			// unless we are looking at the very first date
			if (ret && position >= 1) {
				try {
					// A missing current date, previous map or previous date skips the sequence
					// check and keeps the date-check result.
					Date dateValue = currMap.getDate(m_tag);
					if (dateValue == null)
						return ret;
	
					DataMap previousMap = dataList.getDataMapAt(position - 1);
					if (previousMap == null)
						return ret;
					Date previousDate = previousMap.getDate(m_tag);
					if (previousDate == null)
						return ret;
	
					// Both dates are first shifted by their own PLUS_DATE_RANGE minus
					// MINUS_DATE_RANGE days. For example, a previous date of the 10th with PLUS 2
					// becomes the 12th, and a current date of the 11th with no range stays the
					// 11th. The previous date is then after the current one and not the same day,
					// so the sequence is rejected.
					if (!beforeConsideringDateRange(previousMap, currMap) && !isSameDayConsideringDateRange(previousMap, currMap)) {
						// if previous date is strictly after the current date,
						errorList.add(m_errorDateSequence, null, m_tag, true);
						return false;
					} else if (isSameDay(previousDate, dateValue) && isOverlappingConsideringDateRange(previousMap, currMap)) {
						// reject if date ranges are used and they generate an overlap
						errorList.add(m_errorDateSequence, null, m_tag, true); 
						return false;
					} else if (isSameDay(previousDate, dateValue)) {
	
						// check if the current date is the same as the next one
						if( dataList.size() > position + 1 ) 
						{
							DataMap nextMap = dataList.getDataMapAt(position + 1);
							if( nextMap != null )
							{
								Date nextDate = nextMap.getDate(m_tag);
								if( nextDate != null )
								{
									if( isSameDay(dateValue, nextDate) )
									{
										errorList.add(m_errorDateSequence, null, m_tag, true);
										return false;
									}
								
								}
							}
						}
						
						// Rule 1 delegates to the day slice handler and rule 2 to the specific
						// time handler. Rule 0, or -1 when the parameter is missing, falls through
						// to the handling below.
						int sameDayRule = getSameDayRule(ctx);
						if(sameDayRule == 1){
							return createDaySliceSameDayHandler(ctx).handleSameDayRequest(previousMap, currMap, errorList);
						}
						else if(sameDayRule == 2){
							boolean result = SpecificTimeSameDayHandler.handleSameDayRequest(previousMap, currMap, getBusinessGAP(ctx), errorList);
							
							// reject if the two segments are also close to another segment
							if ( result ) {
								// Rejected with fixed code 10041 and an empty tag, not with the
								// sequence error.
								if ( isThreeSegmentsSpecialCase(dataList, position, previousMap, currMap) ) {
									errorList.add(10041, null, "", true);
									result = false;
								}
							}
							
							return result;
						}						 
						
						// the two sequential dates are indeed the same one.
						// make sure they have non-conflicting time constraints
		
						Integer timeWindow;
						Boolean currAnytime = currMap.getBoolean("B_ANYTIME");
						String currUserTimeWin = currMap.getString("B_USER_TIME_WINDOW");
						Boolean prevAnytime = previousMap.getBoolean("B_ANYTIME");
						String prevUserTimeWin = previousMap.getString("B_USER_TIME_WINDOW");
						boolean allowedAnyTimeForCurr = false;
						boolean allowedAnyTimeForPrev = false;
						Integer currMapBTimeWin = null;
						
						// A named user time window pins the clock time on the same day. MORNING
						// becomes 11:59 and EVENING becomes 18:00. AFTERNOON becomes 12:00 when
						// the previous window is MORNING or absent, and 17:59 otherwise. Names are
						// compared ignoring case, and any other value leaves the time unchanged.
						if( currUserTimeWin != null ){
							Calendar myCal = Calendar.getInstance();
							myCal.setTime(dateValue);
							if(currUserTimeWin.equalsIgnoreCase("MORNING")){
								allowedAnyTimeForCurr = true;
								
								myCal.set(Calendar.HOUR_OF_DAY,11);
								myCal.set(Calendar.MINUTE,59);
								currMap.put(m_tag, myCal.getTime());
								currMap.remove("B_TIME_WINDOW");
							}else if(currUserTimeWin.equalsIgnoreCase("AFTERNOON")){
								allowedAnyTimeForCurr = true;
								if(prevUserTimeWin != null && prevUserTimeWin.equalsIgnoreCase("MORNING")){
									myCal.set(Calendar.HOUR_OF_DAY,12);
									myCal.set(Calendar.MINUTE,0); 
								}else{
									if(prevUserTimeWin == null){
										myCal.set(Calendar.HOUR_OF_DAY,12);
										myCal.set(Calendar.MINUTE,0);
									}else{
										myCal.set(Calendar.HOUR_OF_DAY,17);
										myCal.set(Calendar.MINUTE,59);
									}
								}
								currMap.put(m_tag, myCal.getTime());
								currMap.remove("B_TIME_WINDOW");
							}else if(currUserTimeWin.equalsIgnoreCase("EVENING")){
								allowedAnyTimeForCurr = true;
								myCal.set(Calendar.HOUR_OF_DAY,18);
								myCal.set(Calendar.MINUTE,0);
								currMap.put(m_tag, myCal.getTime());
								currMap.remove("B_TIME_WINDOW");
							}
						}
						if( prevUserTimeWin != null ){
							Calendar myCal = Calendar.getInstance();
							// The previous segment's pinned time is built on the current date's
							// day, which is valid because this branch runs only when both fall on
							// the same calendar day.
							myCal.setTime(dateValue);
							if(prevUserTimeWin.equalsIgnoreCase("MORNING")){
								allowedAnyTimeForPrev = true;
								myCal.set(Calendar.HOUR_OF_DAY,11);
								myCal.set(Calendar.MINUTE,59);
								previousMap.put(m_tag, myCal.getTime());
								previousMap.remove("B_TIME_WINDOW");
							}else if(prevUserTimeWin.equalsIgnoreCase("AFTERNOON")){
								allowedAnyTimeForPrev = true;
								if(currUserTimeWin != null && currUserTimeWin.equalsIgnoreCase("EVENING")){
									myCal.set(Calendar.HOUR_OF_DAY,17);
									myCal.set(Calendar.MINUTE,59);
								}else{
									myCal.set(Calendar.HOUR_OF_DAY,12);
									myCal.set(Calendar.MINUTE,0);
								}
								previousMap.put(m_tag, myCal.getTime());
								previousMap.remove("B_TIME_WINDOW");
							}else if(prevUserTimeWin.equalsIgnoreCase("EVENING")){
								allowedAnyTimeForPrev = true;
								myCal.set(Calendar.HOUR_OF_DAY,18);
								myCal.set(Calendar.MINUTE,0);
								previousMap.put(m_tag, myCal.getTime());
								previousMap.remove("B_TIME_WINDOW");
							}
						}
						// An explicit named window overrides B_ANYTIME set to true.
						if( currAnytime != null && currAnytime.booleanValue() == true && allowedAnyTimeForCurr){
							currMap.put("B_ANYTIME",new Boolean(false));
							currAnytime = Boolean.FALSE;
						}
						if( prevAnytime != null && prevAnytime.booleanValue() == true && allowedAnyTimeForPrev){
							previousMap.put("B_ANYTIME",new Boolean(false));
							prevAnytime = Boolean.FALSE;
						}
						
						// The local dates are reloaded so that later comparisons use the pinned
						// times.
						if(allowedAnyTimeForPrev) previousDate = previousMap.getDate(m_tag);
						if(allowedAnyTimeForCurr) dateValue = currMap.getDate(m_tag);
						
						
						// When both segments carry a window, only {MORNING, AFTERNOON}, {MORNING,
						// EVENING} and {AFTERNOON, EVENING} pass among the three named windows.
						// The maps have already been rewritten above, even if this rejects.
						if((currUserTimeWin != null) && (prevUserTimeWin != null)){
							if(currUserTimeWin.equalsIgnoreCase("MORNING")) {		// {X, MORNING} invalid
								errorList.add(m_errorDateSequence, null, m_tag, true);
								return false;
							}else if(currUserTimeWin.equalsIgnoreCase("AFTERNOON") && !prevUserTimeWin.equalsIgnoreCase("MORNING")) {	// { ~MORNING, AFTERNOON} invalid
								errorList.add(m_errorDateSequence, null, m_tag, true);
								return false;
							}else if( currUserTimeWin.equalsIgnoreCase(prevUserTimeWin) ) {		// {X, X} invalid 
								errorList.add(m_errorDateSequence, null, m_tag, true);
								return false;
							}
						}
						
						
						// Without anytime, the previous departure must be strictly earlier; equal
						// times are rejected.
						if ( !Boolean.TRUE.equals(currAnytime) &&
								  !Boolean.TRUE.equals(prevAnytime) ) {
							
							if(previousDate.before(dateValue) ){
	
							}else{
								errorList.add(m_errorDateSequence, null, m_tag, true);
								return false;
							}
						}
						
						
						Calendar prevCal = Calendar.getInstance();
						Calendar dateValueCal = Calendar.getInstance();
						prevCal.setTime(previousDate);
						dateValueCal.setTime(dateValue);
						int prevDateHour = prevCal.get(Calendar.HOUR_OF_DAY);
							
						int dateValueHour = dateValueCal.get(Calendar.HOUR_OF_DAY);
						int dateValueMinute = dateValueCal.get(Calendar.MINUTE);
						boolean prevArrBy = Boolean.TRUE.equals(previousMap.getBoolean("ARRIVE_BY"));
						
						// If either segment is anytime, both are set to 12:00 and both anytime
						// flags are cleared.
						if ( Boolean.TRUE.equals(currAnytime) || Boolean.TRUE.equals(prevAnytime) ) {
							// set both dates to noon
							dateValueCal.set(Calendar.HOUR_OF_DAY,12);
							dateValueCal.set(Calendar.MINUTE,0);
							prevCal.set(Calendar.HOUR_OF_DAY,12);
							prevCal.set(Calendar.MINUTE,0);
							currMap.put(m_tag, dateValueCal.getTime());
							currMap.put("B_ANYTIME",new Boolean(false));
	
							previousMap.put(m_tag, prevCal.getTime());
							previousMap.put("B_ANYTIME",new Boolean(false));
						} else {
							if( !allowedAnyTimeForPrev && !allowedAnyTimeForCurr){
								// Neither segment had a named window. If the current hour minus 3
								// is below 10 (for example, current 12:20), the current time
								// becomes 14:20 and the previous becomes 11:59. Otherwise, if the
								// previous hour is before 12, the previous becomes 11:59.
								// Otherwise, unless the previous segment is arrive-by, the
								// previous is set 3 hours earlier with the current minutes (for
								// example, 18:45 gives 15:45).
								int proposedPrevDateHour = dateValueHour - 3;
								
								// if xxx - 3 < 10 then xxx = 14 and yyy = 11:59
								if( proposedPrevDateHour  < 10 ) {
									dateValueCal.set(Calendar.HOUR_OF_DAY, 14);
									prevCal.set(Calendar.MINUTE,59);
									prevCal.set(Calendar.HOUR_OF_DAY, 11);
									currMap.put(m_tag, dateValueCal.getTime());
								}
								// if yyy < 12 then yyy = 11:59
								else if ( prevDateHour < 12 ) {
									prevCal.set(Calendar.HOUR_OF_DAY, 11);
									prevCal.set(Calendar.MINUTE,59);
									
									// set the current time to the earliest departure time excluding the time window
									timeWindow = currMap.getInteger("B_TIME_WINDOW");
									if ( timeWindow != null ) {
										// The current departure moves back by its time window, but
										// never before 12:00. For example, 16:00 with window 3
										// gives 13:00, while 14:00 with window 3 gives 12:00.
										int TDminTimeWindow = dateValueHour - timeWindow.intValue();
										if ( TDminTimeWindow > 12 )
											dateValueCal.set(Calendar.HOUR_OF_DAY, TDminTimeWindow);
										else
											dateValueCal.set(Calendar.HOUR_OF_DAY, 12);
										currMap.put(m_tag, dateValueCal.getTime());
									}
								
								}
								else {
									if (!prevArrBy) {
										// previous departure is set 3 hours before the current one
										prevCal.set(Calendar.HOUR_OF_DAY, proposedPrevDateHour);
										prevCal.set(Calendar.MINUTE,dateValueMinute);
									}
								}
								
								// keep the (possibly modified) date in previous map
								previousMap.put(m_tag, prevCal.getTime());
								
							}
							else if( !allowedAnyTimeForPrev && prevDateHour <11){
								prevCal.set(Calendar.HOUR_OF_DAY, 11);
								prevCal.set(Calendar.MINUTE,59);
								if(dateValueHour - 3 < 11 ) {
									dateValueCal.set(Calendar.HOUR_OF_DAY, 14);
									currMap.put(m_tag, dateValueCal.getTime());
								}
								previousMap.put(m_tag, prevCal.getTime());
							}
						}
	
						// time windows are not kept for same day segments
						currMap.remove("B_TIME_WINDOW");
						previousMap.remove("B_TIME_WINDOW");
					} else {
						// ok, the two previous dates are not the same
						
						if ( isSameDayConsideringDateRange(previousMap, currMap)
							 || isNearRequestedTimes(previousMap,currMap) ) {
							// depending on parameter value processing will differ
							int sameDayRule = getSameDayRule(ctx);
							
							if ( sameDayRule == 1 ) {
								return createDaySliceSameDayHandler(ctx).handleConsecutiveDaysRequest(previousMap, currMap, 
																									  errorList);
							}
							else if ( sameDayRule == 0 || sameDayRule == 2 ) {
							
								formatInputForNearRequestedTimes(previousDate,previousMap, currMap);
								
								if ( sameDayRule == 2 ) {
									// mark the input for post filtering, unless more than two
									// segments are involved, which is rejected
									if ( isThreeSegmentsSpecialCase(dataList, position, previousMap, currMap) ) {
										errorList.add(10041, null, "", true);
										return false;
									} else {
										AbstractSameDayHandler.markAsPostFilteringNeeded(previousMap);
										AbstractSameDayHandler.markAsPostFilteringNeeded(currMap);
									}
								}
								
							}
						} else if(isConsecutiveDay(previousDate,dateValue) && isDateRangeUsed(previousMap,currMap)){
							errorList.add(m_errorDateSequence, null, m_tag, true);
							return false;
						}
					}
					
				} catch (RgInvalidInputException riie) {
					Log.warning(this, "Invalid input when checking dates", riie);
					ret = false;
				} catch (Exception e) {
					errorList.add(m_errorDateSequence, null, m_tag, true);
					FunctionalLogger.log(this, 6, "MasterPricer", m_errorDateSequence,"Datacheck: Bad date value");
					ret = false;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Prepares a close pair of segments on different days. The first segment is forced to
	 * arrive-by and the second is not. The first segment's time is set to 12:00 when ranges are
	 * used on consecutive or shifted-same days, and to 23:59 otherwise. Anytime is cleared and
	 * user windows are removed.
	 */
	private void formatInputForNearRequestedTimes(Date firstDate, DataMap dmFirstSegment, DataMap dmSecondSegment) {
		
		 Boolean prevArrBy = dmFirstSegment.getBoolean("ARRIVE_BY");
		 
		 if ( !Boolean.TRUE.equals(prevArrBy) ) {
			// for first segment, arrive by is forced to true
			dmFirstSegment.put("ARRIVE_BY", new Boolean(true));
		 }
		 
		 Calendar calInst = Calendar.getInstance(); 
		 calInst.setTime(firstDate);

		 // Step 3.1: convert B_DATE time to 12:00 for 1st flight 
		 // Step 3.2: set B_ANYTIME to false for 1st flight
		 if ((isDateRangeUsed(dmFirstSegment, dmSecondSegment))
				 && (isConsecutiveDay(dmFirstSegment.getDate("B_DATE"), dmSecondSegment.getDate("B_DATE")) || 
						 DateSequenceCheck.isSameDayConsideringDateRange(dmFirstSegment, dmSecondSegment))){
			calInst.set(Calendar.HOUR_OF_DAY,12);
			calInst.set(Calendar.MINUTE,0);
		} else {
			calInst.set(Calendar.HOUR_OF_DAY,23);
			calInst.set(Calendar.MINUTE,59);
		}
		 dmFirstSegment.put(m_tag, calInst.getTime());
		 dmFirstSegment.put("B_ANYTIME",new Boolean(false));
		 dmFirstSegment.remove("B_TIME_WINDOW");
		 
		 Boolean currArrBy = dmSecondSegment.getBoolean("ARRIVE_BY");
		 if ( Boolean.TRUE.equals(currArrBy) ) {
			 // for last segment, arrive by is forced to false
			 dmSecondSegment.put("ARRIVE_BY", new Boolean(false));
		 }
		 
		 if ((isDateRangeUsed(dmFirstSegment, dmSecondSegment)
				 && (isConsecutiveDay(dmFirstSegment.getDate("B_DATE"), dmSecondSegment.getDate("B_DATE")) || 
						 DateSequenceCheck.isSameDayConsideringDateRange(dmFirstSegment, dmSecondSegment)))){
			 // Step 4.1: convert B_DATE time to 12:00 for 2nd flight
			 calInst.setTime(dmSecondSegment.getDate("B_DATE"));
			 calInst.set(Calendar.HOUR_OF_DAY, 12);
			 calInst.set(Calendar.MINUTE, 0);
			 // Step 4.2: set B_ANYTIME to false for 2nd flight
			 dmSecondSegment.put(m_tag, calInst.getTime());
			 dmSecondSegment.put("B_ANYTIME", new Boolean(false));
			 dmSecondSegment.remove("B_TIME_WINDOW");
		 }

		 dmFirstSegment.remove("B_USER_TIME_WINDOW");
		 dmSecondSegment.remove("B_USER_TIME_WINDOW");
		 
		 // calculates new time window
		 Date secondDate = dmSecondSegment.getDate(m_tag); 
		 // The second segment's window is capped at its departure hour, and secondDate may already
		 // be 12:00 from the step above. For example, 05:00 with window 6 stores 5, written back
		 // as a string.
		 if ( dmSecondSegment.isThere("B_TIME_WINDOW") ) {
			 int actualTimeWindow = dmSecondSegment.getInteger("B_TIME_WINDOW");
			 Calendar calSecondDate = Calendar.getInstance(); 
			 calSecondDate.setTime(secondDate);

			 int newTimeWindow = calSecondDate.get(Calendar.HOUR_OF_DAY) < actualTimeWindow ?  
					calSecondDate.get(Calendar.HOUR_OF_DAY) : actualTimeWindow; 
			 dmSecondSegment.put("B_TIME_WINDOW", Integer.valueOf(newTimeWindow).toString());
		 }
	}
	
	/**
	 * Compares year and day of year in the default time zone, so times on the same calendar day
	 * match.
	 */
	private static boolean isSameDay(Date date1, Date date2) {
		
		// Calculate day date1 of year
		// Calculate day date2 of year
		Calendar calendarDate = Calendar.getInstance();
	
		calendarDate.setTime(date1);
		int day1 = calendarDate.get(Calendar.DAY_OF_YEAR);
		int year1 = calendarDate.get(Calendar.YEAR);
		
		calendarDate.setTime(date2);
		int day2 = calendarDate.get(Calendar.DAY_OF_YEAR);
		int year2 = calendarDate.get(Calendar.YEAR);
		
		// return true if dates are the same
		return ((year1 == year2)&&(day1 == day2));
	}
	
	private static boolean isSameDayConsideringDateRange(DataMap firstMap, DataMap secondMap) {
		
		Date dateFirst = firstMap.getDate("B_DATE");
		Date dateSecond = secondMap.getDate("B_DATE");

		Integer firstPlusDay = firstMap.getInteger("PLUS_DATE_RANGE");
		Integer firstMinusDay = firstMap.getInteger("MINUS_DATE_RANGE");
		Integer secondPlusDay = secondMap.getInteger("PLUS_DATE_RANGE");
		Integer secondMinusDay = secondMap.getInteger("MINUS_DATE_RANGE");

		// Calculate day date1 of year
		// Calculate day date2 of year
		Calendar dateBuilder_first = Calendar.getInstance();
		dateBuilder_first.setTime(dateFirst);
		dateBuilder_first.add(Calendar.DAY_OF_MONTH, firstPlusDay!=null?firstPlusDay.intValue():0);
		dateBuilder_first.add(Calendar.DAY_OF_MONTH, firstMinusDay!=null?-firstMinusDay.intValue():0);
		
		Calendar dateBuilder_second = Calendar.getInstance();
		dateBuilder_second.setTime(dateSecond);
		dateBuilder_second.add(Calendar.DAY_OF_MONTH, secondPlusDay!=null?secondPlusDay.intValue():0);
		dateBuilder_second.add(Calendar.DAY_OF_MONTH, secondMinusDay!=null?-secondMinusDay.intValue():0);
		
		if (isSameDay(dateBuilder_first.getTime(), dateBuilder_second.getTime())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Compares full timestamps after the day shift, so an earlier time on the same shifted day
	 * also counts as before.
	 */
	private boolean beforeConsideringDateRange(DataMap firstMap, DataMap secondMap) {
		
		Date dateFirst = firstMap.getDate("B_DATE");
		Date dateSecond = secondMap.getDate("B_DATE");

		Integer firstPlusDay = firstMap.getInteger("PLUS_DATE_RANGE");
		Integer firstMinusDay = firstMap.getInteger("MINUS_DATE_RANGE");
		Integer secondPlusDay = secondMap.getInteger("PLUS_DATE_RANGE");
		Integer secondMinusDay = secondMap.getInteger("MINUS_DATE_RANGE");

		// Calculate day date1 of year
		// Calculate day date2 of year
		Calendar dateBuilder_first = Calendar.getInstance();
		dateBuilder_first.setTime(dateFirst);
		dateBuilder_first.add(Calendar.DAY_OF_MONTH, firstPlusDay!=null?firstPlusDay.intValue():0);
		dateBuilder_first.add(Calendar.DAY_OF_MONTH, firstMinusDay!=null?-firstMinusDay.intValue():0);
		
		Calendar dateBuilder_second = Calendar.getInstance();
		dateBuilder_second.setTime(dateSecond);
		dateBuilder_second.add(Calendar.DAY_OF_MONTH, secondPlusDay!=null?secondPlusDay.intValue():0);
		dateBuilder_second.add(Calendar.DAY_OF_MONTH, secondMinusDay!=null?-secondMinusDay.intValue():0);

		if (dateBuilder_first.getTime().before(dateBuilder_second.getTime())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Holds only when date2 is exactly the next calendar day after date1, including 31 December to
	 * 1 January of the following year. Reversed arguments give false.
	 */
	private static boolean isConsecutiveDay(Date date1, Date date2){
		
		boolean result = false;
		
		Calendar calendarDate = Calendar.getInstance();
		
		calendarDate.setTime(date1);
		int day1 = calendarDate.get(Calendar.DAY_OF_MONTH);
		int dayOfYear1 = calendarDate.get(Calendar.DAY_OF_YEAR);
		int month1 = calendarDate.get(Calendar.MONTH);
		int year1 = calendarDate.get(Calendar.YEAR);

		calendarDate.setTime(date2);
		int dayOfYear2 = calendarDate.get(Calendar.DAY_OF_YEAR);
		int year2 = calendarDate.get(Calendar.YEAR);
		
		if(year1==year2){
			result = ((dayOfYear2-dayOfYear1)==1);
		} else if(year2-year1 ==1){
			result = (month1==Calendar.DECEMBER && day1==31 && dayOfYear2==1);
		}		
		return result;
	}
	
	/**
	 * Date ranges are accepted only when they extend away from the other segment. Valid cases are:
	 * no range on either side, a minus range on the first with no range on the second, a plus
	 * range on the second with no range on the first, or a minus range on the first with a plus
	 * range on the second. Any other combination counts as overlap.
	 */
	private boolean isOverlappingConsideringDateRange(DataMap firstMap, DataMap secondMap){
			
		Integer firstPlusDay = firstMap.getInteger("PLUS_DATE_RANGE");
		Integer firstMinusDay = firstMap.getInteger("MINUS_DATE_RANGE");
		Integer secondPlusDay = secondMap.getInteger("PLUS_DATE_RANGE");
		Integer secondMinusDay = secondMap.getInteger("MINUS_DATE_RANGE");
	
		boolean isFirstPlus = firstPlusDay!=null && ((firstPlusDay).intValue())>0;
		boolean isFirstMinus = firstMinusDay!=null && ((firstMinusDay).intValue())>0;
		boolean isSecondPlus = secondPlusDay!=null && ((secondPlusDay).intValue())>0;
		boolean isSecondMinus = secondMinusDay!=null && ((secondMinusDay).intValue())>0;
	
		boolean isFirstRange = isFirstPlus || isFirstMinus;
		boolean isSecondRange = isSecondPlus || isSecondMinus;
		
		boolean isOk = (!isFirstRange && !isSecondRange)||(isFirstMinus && !isSecondRange)||(isSecondPlus && !isFirstRange)||(isFirstMinus && isSecondPlus);
	
		return !isOk;
	}
	
	 /**
	  * Check if requested segments (including possible time windows and date ranges)
	  * are close enough to decide for performing same day search (2 sequential days)
	  * According to time discrepancy minimum (12 hours)
	  * @param firstMap first requested segment
	  * @param secondMap second requested segment
	  * @return true if the segments are less than 12 hours apart
	  * @throws RgInvalidInputException if a time or location code is incorrect
	  */
	 private static boolean isNearRequestedTimes(DataMap firstMap, DataMap secondMap) throws RgInvalidInputException {
		 
		 // retrieve the latest departure date allowed (if needed expanded by plus date range) for the requester's
		 // first segment, and the earliest departure date allowed (if needed expanded by minus date range)
		 // for the requester's second segment
		 Date latestDepartureDateFirstSegment = getLatestDepartureTime(firstMap);
		 // The first segment's latest departure is pushed forward by its plus range, and the
		 // second segment's earliest departure is pulled back by its minus range. Both shifts are
		 // skipped when the shifted dates already fall on the same day.
		 Date earliestDepartureDateSecondSegment = getEarliestDepartureTime(secondMap);
		 boolean isSameDayCDR = isSameDayConsideringDateRange(firstMap, secondMap);
		 
		 Integer firstPlusDay = firstMap.getInteger("PLUS_DATE_RANGE");
		 Integer secondMinusDay = secondMap.getInteger("MINUS_DATE_RANGE");
		 
		 if ((firstPlusDay!= null) && (firstPlusDay).intValue()>0 && !isSameDayCDR) {
			 Calendar dateBuilder_latest = Calendar.getInstance();
			 dateBuilder_latest.setTime(latestDepartureDateFirstSegment);
			 dateBuilder_latest.add(Calendar.DAY_OF_MONTH, firstPlusDay);
			 latestDepartureDateFirstSegment =  dateBuilder_latest.getTime();
		 }
		 
		 if ((secondMinusDay!= null) && (secondMinusDay).intValue()>0 && !isSameDayCDR) {
			 Calendar dateBuilder_earliest = Calendar.getInstance();
			 dateBuilder_earliest.setTime(earliestDepartureDateSecondSegment);
			 dateBuilder_earliest.add(Calendar.DAY_OF_MONTH, -secondMinusDay.intValue());
			 earliestDepartureDateSecondSegment =  dateBuilder_earliest.getTime(); 
		 }
		 
		 // b_location first segment
		 String firstLocationCode = firstMap.getString("B_LOCATION");
		 // b_location second segment
		 String secondLocationCode = secondMap.getString("B_LOCATION");
		 
		 if ( firstLocationCode == null ) {
			 // look some additional options for b_location for first segment 
			 DataList firstListBLocation = firstMap.getDataList("LIST_B_LOCATION");
			 if ( firstListBLocation != null ) {
					 firstLocationCode = firstListBLocation.getFirstString();
			 } 
		 }
		
		 if ( secondLocationCode == null ) {
			 // look some additional options for b_location for second segment
			 DataList secondListBLocation = secondMap.getDataList("LIST_B_LOCATION");
			 if ( secondListBLocation != null ) {
					 secondLocationCode = secondListBLocation.getFirstString();
			 }
		 }

		 // Only the second segment falls back to the first segment's E_LOCATION, then to the first
		 // entry of its LIST_E_LOCATION. The first segment has no such fallback.
		 if ( secondLocationCode == null ) {
		 	// as absolutely last resort use the e_location element of the first segment

		 	secondLocationCode = firstMap.getString("E_LOCATION");
			if ( secondLocationCode == null ) {
				DataList firstListELocation = firstMap.getDataList("LIST_E_LOCATION");
				if ( firstListELocation != null ) 
					secondLocationCode = firstListELocation.getFirstString();
			}
		 }

		 // Both local times are converted with their location codes so the gap is measured across
		 // time zones. A null result from either conversion is reported as invalid input.
		 LocalToGMTDateService gmtDateService = new LocalToGMTDateService(false);
		 latestDepartureDateFirstSegment = gmtDateService.getLocalDateInGMT(latestDepartureDateFirstSegment, firstLocationCode);
		 earliestDepartureDateSecondSegment = gmtDateService.getLocalDateInGMT(earliestDepartureDateSecondSegment, secondLocationCode);
	
		 if ( latestDepartureDateFirstSegment == null ) {
			 if (earliestDepartureDateSecondSegment == null)
				 throw new RgInvalidInputException("earliestDepartureDateSecondSegment and latestDepartureDateFirstSegment invalid, time or location code incorrect");
			 else
				 throw new RgInvalidInputException("latestDepartureDateFirstSegment invalid, time or location code incorrect");

		 } else if ( earliestDepartureDateSecondSegment == null ) {
			 throw new RgInvalidInputException("earliestDepartureDateSecondSegment invalid, time or location code incorrect");
		 }
		 
		 long minimumInterval = earliestDepartureDateSecondSegment.getTime() -  
								 latestDepartureDateFirstSegment.getTime();
		 
		 // A negative interval, where the second segment could leave before the first, also counts
		 // as near.
		 return minimumInterval < MP_NEAR_REQUESTED_TIMES_THRESHOLD_MILLIS;
		 
	 }
	 
	 /**
	  * With no window, a zero window or B_ANYTIME set, the latest departure is 23:59 of the
	  * requested day. Otherwise it is the requested time plus the window in hours; for example,
	  * 10:00 with window 3 gives 13:00.
	  */
	 private static Date getLatestDepartureTime(DataMap dmRequestedSegment) { 
		 Date requestedDate = dmRequestedSegment.getDate("B_DATE");
		 Calendar dateBuilder = Calendar.getInstance();
		 dateBuilder.setTime(requestedDate);
		 Integer timeWindow = dmRequestedSegment.getInteger("B_TIME_WINDOW");
		  
		 if ( ( timeWindow == null ) || ((timeWindow).intValue() == 0) || (Boolean.TRUE.equals(dmRequestedSegment.getBoolean("B_ANYTIME")))) {
			 dateBuilder.setTime(requestedDate);
			 dateBuilder.set(Calendar.HOUR_OF_DAY, 23);
			 dateBuilder.set(Calendar.MINUTE, 59);
		 } else if ( timeWindow != null ) {
			 dateBuilder.add(Calendar.HOUR, (timeWindow).intValue());
		 }
		 return dateBuilder.getTime();
	 } 
	 
	 /**
	  * Mirrors getLatestDepartureTime. With no window it is 00:00 of the day; otherwise it is the
	  * requested time minus the window; for example, 10:00 with window 3 gives 07:00.
	  */
	 private static Date getEarliestDepartureTime(DataMap dmRequestedSegment) {
		 Date requestedDate = dmRequestedSegment.getDate("B_DATE");
		 Calendar dateBuilder = Calendar.getInstance();
		 dateBuilder.setTime(requestedDate);
		 Integer timeWindow = dmRequestedSegment.getInteger("B_TIME_WINDOW");
		
		 if ( ( timeWindow == null ) || ( timeWindow == 0 ) || (Boolean.TRUE.equals(dmRequestedSegment.getBoolean("B_ANYTIME")))) {
			 dateBuilder.setTime(requestedDate);
			 dateBuilder.set(Calendar.HOUR_OF_DAY, 0);
			 dateBuilder.set(Calendar.MINUTE, 0);
		 } else if ( timeWindow != null ) {
			 dateBuilder.add(Calendar.HOUR, -timeWindow.intValue());
		 }
		 
		 return dateBuilder.getTime();
	 } 
	 
	 /**
	  * True if either segment has a positive plus or minus date range.
	  */
	 private boolean isDateRangeUsed(DataMap previous, DataMap current){
		 boolean result = false;
		 
		 Integer currPlusDay = current.getInteger("PLUS_DATE_RANGE");
		 Integer prevPlusDay = previous.getInteger("PLUS_DATE_RANGE");
		 
		 if( (currPlusDay != null && currPlusDay > 0) || prevPlusDay != null && prevPlusDay > 0 ){
			 return true; 
		 }
		 
		 Integer currMinusDay = current.getInteger("MINUS_DATE_RANGE");
		 Integer prevMinusDay = previous.getInteger("MINUS_DATE_RANGE");
		 
		 if( (currMinusDay != null && currMinusDay > 0) || prevMinusDay != null && prevMinusDay > 0 ){
			 return true; 
		 }
		 
		 return result;
	 }
	 
	 private DaySliceSameDayHandler createDaySliceSameDayHandler(SiteContext ctx){
		 return new DaySliceSameDayHandler(m_errorDateSequence, m_tag);
	 }
	 
	 /**
	  * Falls back to a gap of 1, with a log entry, when the site parameter is missing.
	  */
	 private static int getBusinessGAP(SiteContext ctx){
		 int businessGAP;
		 	try {
		 		businessGAP = FareDatabaseHandler.getIntegerParameter(ctx, "SITE_MP_SAMEDAY_BUSNS_GAP");
		 	} catch (MissingResourceException e) {
		 		FunctionalLogger.log(DateSequenceCheck.class, 6, "MasterPricer", -1,"BusinessGAP hasn't beed defined as a site parameter despite the fact that default same day search functionality was activated. The default value of 1 was used instead.");
		 		businessGAP = 1;
		 	}
		 return businessGAP;
	 }
	 
	 /**
	  * Returns -1 when the parameter is missing, which selects neither handler.
	  */
	 private static int getSameDayRule(SiteContext ctx){
		 int result;
		 
		 try{
			 result = FareDatabaseHandler.getIntegerParameter(ctx, "SITE_MP_SAMEDAY_MGMT_VER");	
		 } catch(MissingResourceException e) {
			result = -1;
		 }
		 
		 return result;
	 }
	 
	 
	 /**
	  * Check if according to IQE check rules the current solution is in presence of an 
	  * IQE for three (or more) segments request
	  *  
	  * @param dataList DataList object associated to the DataCheck in execution
	  * @param currPosition position of the current map being analyzed in dataList 
	  * @param previousMap previous map info
	  * @param currMap current map info
	  * @return true if the request solution is invalid (IQE); false otherwise
	  * @throws RgInvalidInputException if a time or location code is incorrect
	  */
	 private boolean isThreeSegmentsSpecialCase(DataList dataList, int currPosition,
			 DataMap previousMap, DataMap currMap) throws RgInvalidInputException {

		// A pair is rejected if either neighbour is also close. The next map is checked against
		// the current one, and the map two positions back against the previous one. Near-time
		// checks may throw, and doCheck catches this.
		boolean result = false;

		if ( dataList.size() > currPosition + 1 ) {
			DataMap nextMap = dataList.getDataMapAt(currPosition + 1);
			if ( nextMap != null ) {
				result = isSameDayConsideringDateRange(currMap, nextMap) || 
					     isNearRequestedTimes(currMap, nextMap);
			}
		} 
		
		if (currPosition - 2 >= 0) {
			DataMap beforePreviousMap = dataList.getDataMapAt(currPosition - 2);
			if ( beforePreviousMap != null ) {
				result = result || isSameDayConsideringDateRange(beforePreviousMap, previousMap) ||
						 isNearRequestedTimes(beforePreviousMap, previousMap);
			}
	 	}		
		return result;
	}
	 
}
