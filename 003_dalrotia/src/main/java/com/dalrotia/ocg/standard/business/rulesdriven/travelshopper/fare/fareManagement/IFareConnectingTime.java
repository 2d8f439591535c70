package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement;

/**
 * Business interface for FareManagement of fares with additionnal connecting time.
 *
 */
public interface IFareConnectingTime
{
    /**
     * Each getter gives the lowest fare in one group: in or out of policy, any or non-stop.
     */
    IFareDetails getLowestPriceInPolicy();

    IFareDetails getLowestPriceOutPolicy();

    IFareDetails getLowestPriceNonStopInPolicy();

    IFareDetails getLowestPriceNonStopOutPolicy();

    boolean isValid();
}
