/*
 * Defines a closed set of two action codes as singleton instances of the project's Enum base
 * class. It offers lookup by name and returns a fresh copy of the constant list.
 */
package com.dalrotia.ocg.objectmodel.common.command;

public final class ActionCode extends com.dalrotia.ocg.objectmodel.lang.Enum
{
	public static final ActionCode ANY    = new ActionCode("ANY", 0);
	public static final ActionCode REMARK = new ActionCode("REMARK", 1);

	private static final ActionCode[] $VALUES = { ActionCode.ANY, ActionCode.REMARK };

	private ActionCode(String name, int ordinal)
	{
		super(name, ordinal);
	}

	public static final ActionCode[] values()
	{
		return $VALUES.clone();
	}

	public static final ActionCode valueOf(String name)
	{
		if (name.equals("ANY"))
		{
			return ANY;
		}
		if (name.equals("REMARK"))
		{
			return REMARK;
		}
		// Names other than the two listed fall through to the base class lookup by class and name.
		return (ActionCode) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ActionCode.class, name);
	}

	@Override
	public String toString()
	{
		// Compares by equals against each constant; any other instance falls back to its stored
		// name.
		if (this.equals(ActionCode.ANY))
		{
			return "ANY";
		}
		if (this.equals(ActionCode.REMARK))
		{
			return "REMARK";
		}
		return name();
	}
}
