package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Fare restrictions asked for, each one possibly qualified by an amount or a percentage.
 */
public interface FareRestrictionsRequestElement extends RequestElement {
	/**
	 * Returns the number of fare restrictions.
	 */
	public int getNumberOfFareRestrictions();

	/**
	 * Returns the fare restriction.
	 */
	public RateRestrictionEnum getFareRestriction(int restrictionIndex);

	/**
	 * Returns true when the restriction is qualified by an amount or a percentage.
	 */
	public boolean isFareRestrictionQualified(int restrictionIndex);

	/**
	 * Returns the qualifying amount of the restriction, or null.
	 */
	public Double getFareRestrictionQualificationAmount(int restrictionIndex);

	/**
	 * Returns the qualifying percentage of the restriction, or null.
	 */
	public Double getFareRestrictionQualificationPercentage(int restrictionIndex);
}
