/*
 * Defines three fixed display type constants as a hand-built enum, each with its name and an
 * ordinal that matches its position in the values array. values returns a copy so callers cannot
 * change the shared array, and valueOf finds a constant by its name through the base Enum.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class DisplayTypeEnum
	extends Enum // +baseGen+
{
	public static final DisplayTypeEnum CALENDAR_AND_ALL_DATES = new DisplayTypeEnum("CALENDAR_AND_ALL_DATES", 0);

	public static final DisplayTypeEnum CALENDAR = new DisplayTypeEnum("CALENDAR", 1);

	public static final DisplayTypeEnum CALENDAR_AND_FIRST_DATE = new DisplayTypeEnum("CALENDAR_AND_FIRST_DATE", 2);

	private static final DisplayTypeEnum[] $VALUES = { CALENDAR_AND_ALL_DATES, CALENDAR, CALENDAR_AND_FIRST_DATE };

	private DisplayTypeEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	public static final DisplayTypeEnum[] values()
	{
		return $VALUES.clone();
	}

	public static final DisplayTypeEnum valueOf(String name)
	{
		return (DisplayTypeEnum) Enum.valueOf(DisplayTypeEnum.class, name);
	}

} // +baseGen+
