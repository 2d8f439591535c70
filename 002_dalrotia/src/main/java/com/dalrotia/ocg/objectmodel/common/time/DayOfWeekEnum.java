package com.dalrotia.ocg.objectmodel.common.time;

/**
 * A day of the week code.
 * 
 * <p>The set of common fare <tt>DayOfWeekEnum</tt> is:
 * <ul>
 * <li>0x00 SUNDAY</li>
 * <li>0x01 THURSDAY</li>
 * <li>0x02 WEDNESDAY</li>
 * <li>0x03 MONDAY</li>
 * <li>0x04 FRIDAY</li>
 * <li>0x05 SATURDAY</li>
 * <li>0x06 TUESDAY</li>
 * </ul>
 */
public final class DayOfWeekEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    /** A <tt>DayOfWeekEnum</tt> for SUNDAY. */
    public static final DayOfWeekEnum SUNDAY = new DayOfWeekEnum("SUNDAY", 0);

    /** A <tt>DayOfWeekEnum</tt> for THURSDAY. */
    public static final DayOfWeekEnum THURSDAY = new DayOfWeekEnum("THURSDAY", 1);

    /** A <tt>DayOfWeekEnum</tt> for WEDNESDAY. */
    public static final DayOfWeekEnum WEDNESDAY = new DayOfWeekEnum("WEDNESDAY", 2);

    /** A <tt>DayOfWeekEnum</tt> for MONDAY. */
    public static final DayOfWeekEnum MONDAY = new DayOfWeekEnum("MONDAY", 3);

    /** A <tt>DayOfWeekEnum</tt> for FRIDAY. */
    public static final DayOfWeekEnum FRIDAY = new DayOfWeekEnum("FRIDAY", 4);

    /** A <tt>DayOfWeekEnum</tt> for SATURDAY. */
    public static final DayOfWeekEnum SATURDAY = new DayOfWeekEnum("SATURDAY", 5);

    /** A <tt>DayOfWeekEnum</tt> for TUESDAY. */
    public static final DayOfWeekEnum TUESDAY = new DayOfWeekEnum("TUESDAY", 6);

    /** All values in ordinal order. */
    private static final DayOfWeekEnum[] $VALUES = {SUNDAY, THURSDAY, WEDNESDAY, MONDAY, FRIDAY, SATURDAY, TUESDAY};
    
	/**
	 * Ordinals do not follow calendar order: SUNDAY 0, THURSDAY 1, WEDNESDAY 2, MONDAY 3, FRIDAY
	 * 4, SATURDAY 5, TUESDAY 6. Never derive a weekday, or a distance between days, from ordinal
	 * arithmetic.
	 */
	private DayOfWeekEnum( String name, int ordinal )
	{
		super( name, ordinal );
	}
	
	/**
	 * Returns a copy, so callers cannot alter the shared $VALUES array.
	 */
	public static final DayOfWeekEnum[] values()
	{
		return $VALUES.clone();
	}
	
	public static final DayOfWeekEnum valueOf( String name )
	{
		return (DayOfWeekEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf( DayOfWeekEnum.class, name );
	}
	
}
