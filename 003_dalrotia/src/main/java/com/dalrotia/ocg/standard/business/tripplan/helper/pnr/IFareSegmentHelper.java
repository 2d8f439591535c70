/*
 * Fare segment type with no members; IAirElementPriceHelper returns arrays of it.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public interface IFareSegmentHelper
{
}
