/*
 * Defines two fixed break point constants as a hand-built enum, each with its name and an ordinal
 * that matches its position in the values array. values returns a copy so callers cannot change
 * the shared array, and valueOf finds a constant by its name through the base Enum.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class FareBreakPointPreferenceEnum
	extends Enum // +baseGen+
{
	public static final FareBreakPointPreferenceEnum PROHIBIT_BREAK_POINT = new FareBreakPointPreferenceEnum(
			"PROHIBIT_BREAK_POINT", 0);

	public static final FareBreakPointPreferenceEnum FORCE_BREAK_POINT = new FareBreakPointPreferenceEnum(
			"FORCE_BREAK_POINT", 1);

	private static final FareBreakPointPreferenceEnum[] $VALUES = { PROHIBIT_BREAK_POINT, FORCE_BREAK_POINT };

	private FareBreakPointPreferenceEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	public static final FareBreakPointPreferenceEnum[] values()
	{
		return $VALUES.clone();
	}

	public static final FareBreakPointPreferenceEnum valueOf(String name)
	{
		return (FareBreakPointPreferenceEnum) Enum.valueOf(FareBreakPointPreferenceEnum.class, name);
	}

} // +baseGen+
