package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Represents fee details which can be hidden.
 */
public enum ApplicableFeeHidden
{
	/** Fare attribute. */
	FARE,
	/** Tax attribute. */
	TAX
}
