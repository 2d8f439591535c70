/*
 * Defines three fixed fare application type constants as a hand-built enum, each with its name and
 * an ordinal that matches its position in the values array. values returns a copy so callers
 * cannot change the shared array, and valueOf finds a constant by its name through the base Enum.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class FareApplicationTypeEnum
	extends Enum // +baseGen+
{
	public static final FareApplicationTypeEnum ONE_WAY = new FareApplicationTypeEnum("ONE_WAY", 0);

	public static final FareApplicationTypeEnum ROUND_TRIP = new FareApplicationTypeEnum("ROUND_TRIP", 1);

	public static final FareApplicationTypeEnum BOTH_ONE_WAY_ROUND_TRIP = new FareApplicationTypeEnum(
			"BOTH_ONE_WAY_ROUND_TRIP", 2);

	private static final FareApplicationTypeEnum[] $VALUES = { ONE_WAY, ROUND_TRIP, BOTH_ONE_WAY_ROUND_TRIP };

	private FareApplicationTypeEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	public static final FareApplicationTypeEnum[] values()
	{
		return $VALUES.clone();
	}

	public static final FareApplicationTypeEnum valueOf(String name)
	{
		return (FareApplicationTypeEnum) Enum.valueOf(FareApplicationTypeEnum.class, name);
	}

} // +baseGen+
