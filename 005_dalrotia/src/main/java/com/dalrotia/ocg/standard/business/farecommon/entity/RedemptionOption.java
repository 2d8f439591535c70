/*
 * Lists redemption options, each carrying its own text name. getNegativeName adds the prefix NO_,
 * so ACCRUAL gives NO_ACCRUAL.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public enum RedemptionOption
{
	ACCRUAL("ACCRUAL"),
	CONVERSION("CONVERSION"),
	TRANS_CERT("TRANS_CERT"),
	PROMO_CERT("PROMO_CERT"),
	COMPANION("COMPANION");

	private final String name;

	private RedemptionOption(final String name)
	{
		this.name = name;
	}

	public String getNegativeName()
	{
		return "NO_" + getName();
	}

	public String getName()
	{
		return name;
	}
}
