/*
 * Exposes the passengers to name by 0-based index: read getNumberOfPassengers() first, then pass
 * each index below it to the name and type getters.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

/**
 * The names of the passengers to add to a booking, with their infants. Indices are 0-based.
 */
public interface CreateNameElementRequestInterface extends Request {

    public int getNumberOfPassengers();

    public String getFirstName(int passengerIndex);

    public String getLastName(int passengerIndex);

    public String getPassengerType(int passengerIndex);

    /**
     * The infant getters below take the same passenger index, so an infant is always read through
     * the passenger it belongs to.
     */
    public boolean hasInfant(int passengerIndex);

    public String getInfantIndicator(int passengerIndex);

    public String getInfantFirstName(int passengerIndex);
}
