package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;

/**
 * Age is split into a Double value and a DurationUnitEnum unit. Read both with the same
 * travellerIndex, because the value means nothing without its unit.
 */
public interface TravellerIdentityRequestElement extends TravellerRequestElement {

    /**
     * Returns the passenger age or type of passenger age expressed in additional
     * information, associated to the passenger.
     *
     * @return the passenger age of passenger type.
     */
    public abstract Double getTravellerAge(int travellerIndex);

    /**
     * Returns passenger age or type of passenger - additional information to
     * add if the age value is not provided
     * <ul>
     * <li>C - Children
     * </ul>
     * @return the additional information associated with the passenger age.
     */
    public abstract DurationUnitEnum getTravellerAgeUnit(int travellerIndex);

}
