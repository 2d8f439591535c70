package com.dalrotia.ocg.objectmodel.common.time;

/**
 * The recognized values encode the precision with which the calendar attribute can be applied. 
 * <p/>
 * A complete calendar implies that all attributes may be set. <code>SIMPLE_TIME_ONLY</code> is a more restrictive subset
 * of <code>COMPLETE_TIME_ONLY</code> (which means that for a calendar with <code>SIMPLE_TIME_ONLY</code>
 * granularity, the <code>COMPLETE_TIME_ONLY</code> time of operation must be set.
 * 
 * <p/>
 * The possible relevant combinations of <code>TimeTypeEnum</code>, <code>RelativeToEnum</code> and
 * <code>CalendarPrecisionEnum</code> are listed in the one tab described here below:
 * 
 * <pre>
 * RelativeToEnum           TimeTypeEnum   CalendarPrecisionEnum                
 * ---------------                         --------------------                        
 * APPLICATION_DATE          SELECTED      COMPLETE|DATE_ONLY(MANDATORY)       
 * APPLICATION_DATE          UNSELECTED    COMPLETE|DATE_ONLY(MANDATORY)  
 * DEPARTURE_INVOCATION      SELECTED      COMPLETE|DATE_ONLY(MANDATORY)       
 * DEPARTURE_INVOCATION      UNSELECTED    COMPLETE|DATE_ONLY(MANDATORY) 
 * DEPARTURE_TICKETING       SELECTED      COMPLETE|DATE_ONLY(MANDATORY)       
 * DEPARTURE_TICKETING       UNSELECTED    COMPLETE|DATE_ONLY(MANDATORY) 
 *  
 * CURRENT_DEPARTURE         SELECTED      COMPLETE
 * CURRENT_DEPARTURE         UNSELECTED    COMPLETE|DATE_ONLY(MANDATORY)  
 * PREVIOUS_DEPARTURE        SELECTED      COMPLETE|DATE_ONLY(MANDATORY)        
 * PREVIOUS_DEPARTURE        UNSELECTED    COMPLETE|DATE_ONLY(MANDATORY)   
 * NEXT_DEPARTURE            SELECTED      COMPLETE  
 *       
 * TICKETING                 SELECTED      COMPLETE 
 * JOURNEY_START             SELECTED      COMPLETE 
 * JOURNEY_END               SELECTED      COMPLETE               
 * 
 * <b>Restrictions</b>
 * 
 * <code>DATE_ONLY</code> implies that following attributes <b>must</b> be set for 
 * <code>TimeTypeEnum.SELECTED</code> to be taken into account:
 * 
 * -CountryCode
 * -Year
 * -Month
 * -DayOfMonth
 * 
 * <code>DATE_ONLY</code> implies that following attributes are ignored for 
 * <code>TimeTypeEnum.SELECTED</code> (their setting is optional):
 *  
 * -DayOfWeek
 * -SeasonalityLevelEnum
 * 
 * <code>COMPLETE_TIME_ONLY</code> implies that following attributes <b>must</b> be set for 
 * <code>TimeTypeEnum.SELECTED</code> to be taken into account:
 * 
 * -Time
 * -DayOfWeek
 * 
 * <code>COMPLETE_TIME_ONLY</code> implies that following attributes are ignored for 
 * <code>TimeTypeEnum.SELECTED</code> (their setting is optional):
 *  
 * -CountryCode
 * -Year
 * -Month
 * -DayOfMonth
 * -SeasonalityLevelEnum
 * 
 * <code>SIMPLE_TIME_ONLY</code> is a restricted set of <code>COMPLETE_TIME_ONLY</code> attributes.
 * 
 * <code>SIMPLE_TIME_ONLY</code> implies that following attributes <b>must</b> be set for 
 * <code>TimeTypeEnum.SELECTED</code> to be taken into account:
 * 
 * -Time
 * 
 * 
 * All these attributes are mandatory when <code>TimeTypeEnum.SELECTED</code> is set.
 * </pre>
 * 
 * The following encodings are available: 
 * <ul> 
 * <li> COMPLETE: all relevant attributes may be set. </li>
 * <li> COMPLETE_TIME_ONLY: all the legal time attributes must be set (<code>Time</code> and <code>dayOfWeek</code>). </li>
 * <li> DATE_ONLY: All the legal date attributes must be set (<code>country</code>, <code>year</code>, 
 * <code>month</code> and <code>dayOfMonth</code>).</li>
 * <li> SIMPLE_TIME_ONLY: Only the time must be set (must be a subset of <code>COMPLETE_TIME_ONLY</code>. </li>
 * </ul>
 *
 */
public final class CalendarPrecisionEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	/**
	 * All calendar attributes may be set.
	 */
	public static final CalendarPrecisionEnum COMPLETE = new CalendarPrecisionEnum( "COMPLETE", 0 );

	
	/**
	 * All the time attributes must be set (time and dayOfWeek).
	 */
	public static final CalendarPrecisionEnum COMPLETE_TIME_ONLY = new CalendarPrecisionEnum( "COMPLETE_TIME_ONLY", 1 );
	
	
	/**
	 * All the dates attributes must be set.
	 */
	public static final CalendarPrecisionEnum DATE_ONLY = new CalendarPrecisionEnum( "DATE_ONLY", 2 );
	
	
	/**
	 * Only the time must be set and not dayOfWeek.
	 */
	public static final CalendarPrecisionEnum SIMPLE_TIME_ONLY = new CalendarPrecisionEnum( "SIMPLE_TIME_ONLY", 3 );
	
	/** All values in ordinal order. */
	private static final CalendarPrecisionEnum[] $VALUES = { COMPLETE, COMPLETE_TIME_ONLY, DATE_ONLY, SIMPLE_TIME_ONLY };
	
	/**
	 * The constructor is private, so the four constants declared here are the only instances this
	 * class creates. $VALUES must list them by ordinal, 0 to 3, because values() returns them in
	 * that order. The class comment's precision rules are not checked here; code that reads a
	 * calendar's precision must apply them.
	 */
	private CalendarPrecisionEnum( String name, int ordinal )
	{
		super( name, ordinal );
	}
	
	/**
	 * Returns a copy of $VALUES, so a caller that changes the returned array cannot alter the
	 * shared list or later results.
	 */
	public static final CalendarPrecisionEnum[] values()
	{
		return $VALUES.clone();
	}
	
	/**
	 * Lookup is by the declared constant name, for example "DATE_ONLY". Renaming a constant
	 * changes which strings this accepts, so stored or transmitted names would stop matching.
	 */
	public static final CalendarPrecisionEnum valueOf( String name )
	{
		return (CalendarPrecisionEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf( CalendarPrecisionEnum.class, name );
	}
	
}
