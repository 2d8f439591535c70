package com.dalrotia.ocg.standard.business.common.airlinefee;

/**
 * List of the different states of an OB Fee at flexi-fares/JPR level
 */
public enum OBFeeState
{
	APPLIED						("APPLIED"),
	ON_REQUEST					("ON REQUEST"),
	EXEMPTED					("EXEMPTED"),
	AVAILDISPLAY				("AVAIL_DISPLAY"),
	/** Different from one of others state, Indicate that the fee is returned by the GDS but not managed by Fare and Pricing*/
	CATALOG						("CATALOG"),
	MAX_CATALOG					("MAX_CATALOG"),
	MAX_COMPUTED				("MAX_COMPUTED"),
	/** Different from one of others state, Indicate that the fee is managed by GDS and shopping services*/
	AUTOMATICALLY_HANDLED		("AUTOMATICALLY_HANDLED");

	private final String	m_name;

	OBFeeState(final String name)
	{
		m_name = name;
	}

	/**
	 * Matches the display name ignoring case, not the constant name. "on request" gives
	 * ON_REQUEST, but "ON_REQUEST" gives null. Null or unknown names give null.
	 */
	public static OBFeeState create(final String name)
	{
		if (name != null)
		{
			for (final OBFeeState obState : OBFeeState.values())
			{
				if (name.equalsIgnoreCase(obState.getName()))
				{
					return obState;
				}
			}
		}
		return null;
	}

	public String getName()
	{
		return m_name;
	}

	@Override
	public String toString()
	{
		// Returns the display name, so it differs from name() for ON_REQUEST and AVAILDISPLAY.
		return m_name;
	}
}
