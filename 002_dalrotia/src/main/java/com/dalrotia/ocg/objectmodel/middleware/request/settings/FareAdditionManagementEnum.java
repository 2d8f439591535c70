/*
 * Defines three fixed constants as a hand-built enum, each with its name and an ordinal that
 * matches its position in the values array, and values returns a copy of that array.
 * FareAdditionPreference writes these by name() and restores them with valueOf, so renaming a
 * constant breaks reading stored data.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class FareAdditionManagementEnum
	extends Enum // +baseGen+
{
	public static final FareAdditionManagementEnum WITHHOLD = new FareAdditionManagementEnum("WITHHOLD", 0);

	public static final FareAdditionManagementEnum EXEMPT = new FareAdditionManagementEnum("EXEMPT", 1);

	public static final FareAdditionManagementEnum INCLUDE = new FareAdditionManagementEnum("INCLUDE", 2);

	private static final FareAdditionManagementEnum[] $VALUES = { WITHHOLD, EXEMPT, INCLUDE };

	private FareAdditionManagementEnum(String name, int ordinal)
	{
		super(name, ordinal);
	}

	public static final FareAdditionManagementEnum[] values()
	{
		return $VALUES.clone();
	}

	public static final FareAdditionManagementEnum valueOf(String name)
	{
		return (FareAdditionManagementEnum) Enum.valueOf(FareAdditionManagementEnum.class, name);
	}

} // +baseGen+
