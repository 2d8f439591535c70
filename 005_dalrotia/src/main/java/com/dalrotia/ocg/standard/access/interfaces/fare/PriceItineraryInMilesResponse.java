package com.dalrotia.ocg.standard.access.interfaces.fare;

/**
 * A pricing response that also gives each passenger's total fare amount in miles.
 */
public interface PriceItineraryInMilesResponse
{
    /**
     * @param passengerIndex the passenger
     * @param recommendationIndex the recommendation (fare)
     * @return the total fare amount in miles, as returned
     */
    public String getFareCalculationPassengerTotalFareAmountInMiles(int passengerIndex, int recommendationIndex);

    /**
     * @param passengerIndex the passenger
     * @param recommendationIndex the recommendation (fare)
     * @return the total fare amount in miles
     */
    public int getFareCalculationPassengerTotalFareAmountInMilesInt(int passengerIndex, int recommendationIndex);

    /**
     * @param passengerIndex the passenger
     * @param recommendationIndex the recommendation (fare)
     * @return the total fare amount in miles, null if none
     */
    public Integer getFareCalculationPassengerTotalFareAmountInMilesInteger(int passengerIndex, int recommendationIndex);
}
