/*
 * Contract for picking the cheapest fare details for a pair of current and fare segment indexes,
 * split by in or out of policy and by non-stop, plus a connecting-time lookup.
 */
package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement;

public interface IFareMultiAirportManagement
{
    IFareDetails getLowestPriceInPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    IFareDetails getLowestPriceNonStopInPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    IFareDetails getLowestPriceOutPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    IFareDetails getLowestPriceNonStopOutPolicy(Integer currentSegmentIndex, Integer fareSegmentIndex);

    IFareDetails getLowestFareBasisWithConnectTime();
}
