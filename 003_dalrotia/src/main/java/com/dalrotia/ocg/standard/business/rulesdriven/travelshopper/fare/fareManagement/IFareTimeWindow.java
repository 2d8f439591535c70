package com.dalrotia.ocg.standard.business.rulesdriven.travelshopper.fare.fareManagement;

/**
 * Business interface for FareManagement of fares with additionnal time window.
 *
 */
public interface IFareTimeWindow
{
    IFareDetails getLowestPriceInPolicy();

    IFareDetails getLowestPriceOutPolicy();

    IFareDetails getLowestPriceNonStopInPolicy();

    IFareDetails getLowestPriceNonStopOutPolicy();

    /**
     * Gives the connecting-time view that goes with the fares in this time window.
     */
    IFareConnectingTime getFareConnectingTime();

    boolean isValid();
}
