package com.dalrotia.ocg.objectmodel.common.time;

/**
 * The list of possible units of time for certain flex fares. E.g. Inbound Cancellation 5 <DURATIONUNIT>W</DURATIONUNIT>
 * before departure.
 * 
 *  
 *   Possible values are:DAY, HOUR, MINUTE, MONTH, WEEK, YEAR
 */
public final class DurationUnitEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{

	/**
	 * Calculation is based on a number of days.
	 */
	public static final DurationUnitEnum DAY = new DurationUnitEnum( "DAY", 0 );

	/**
	 * Calculation is based on a number of hours.
	 */
	public static final DurationUnitEnum HOUR = new DurationUnitEnum( "HOUR", 1 );

	
	/**
	 * Calculation is based on a number of minutes.
	 */
	public static final DurationUnitEnum MINUTE = new DurationUnitEnum( "MINUTE", 2 );
	
	
	/**
	 * Calculation is based on a number of months.
	 */
	public static final DurationUnitEnum MONTH = new DurationUnitEnum( "MONTH", 3 );
	
	
	/**
	 * Calculation is based on a number of weeks.
	 */
	public static final DurationUnitEnum WEEK = new DurationUnitEnum( "WEEK", 4 );
	
	
	/**
	 * Calculation is based on a number of years.
	 */
	public static final DurationUnitEnum YEAR = new DurationUnitEnum( "YEAR", 5 );
	
	/** All values in ordinal order. */
	private static final DurationUnitEnum[] $VALUES = { DAY, HOUR, MINUTE, MONTH, WEEK, YEAR };
	
	
	/**
	 * Duration stores units by name, so the constant names here are part of the stored format.
	 * Ordinals follow $VALUES order, 0 to 5.
	 */
	private DurationUnitEnum( String name, int ordinal )
	{
		super( name, ordinal );
	}
	
	/**
	 * Returns a copy, so callers cannot alter the shared $VALUES array.
	 */
	public static final DurationUnitEnum[] values()
	{
		return $VALUES.clone();
	}
	
	public static final DurationUnitEnum valueOf( String name )
	{
		return (DurationUnitEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf( DurationUnitEnum.class, name );
	}
	
}
