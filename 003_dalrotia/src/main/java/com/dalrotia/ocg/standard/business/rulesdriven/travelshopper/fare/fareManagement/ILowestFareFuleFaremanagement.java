/*
 * Contract returning fare details for the lowest and highest amounts in or out of policy, the same
 * four segment-indexed lookups as the multi-airport contract, and a validity flag.
 */
package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement;

/**
 * Interface pour les offres moins cher
 *
 */
public interface ILowestFareFuleFaremanagement 
{
    /**
     * Unlike the segment-indexed lookups below, this group takes no arguments, and only the
     * in-policy side has a highest-amount counterpart.
     */
    IFareDetails getLowestInPolicy();

    IFareDetails getLowestAmountNonStopInPolicy();

    IFareDetails getLowestAmountNonStopOutPolicy();

    IFareDetails getLowestAmountOutPolicy();

    IFareDetails getHighestAmountInPolicy();

    IFareDetails getLowestPriceInPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    IFareDetails getLowestPriceNonStopInPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    IFareDetails getLowestPriceOutPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    IFareDetails getLowestPriceNonStopOutPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    IFareDetails getLowestFareBasisWithConnectTime();

    boolean isValid();

}
