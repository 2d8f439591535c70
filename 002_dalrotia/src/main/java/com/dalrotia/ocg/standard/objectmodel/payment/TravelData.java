package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * This interface represents the travel data (PAX count and departing code).
 */
public interface TravelData extends Serializable {

    /**
     * Read-only: no setters are declared, so the values are fixed by the implementation.
     */
    public int getPAXCount();

    public String getDepartingCode();

}
