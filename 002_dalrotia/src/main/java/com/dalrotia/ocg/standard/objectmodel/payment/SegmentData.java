package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

public interface SegmentData extends Serializable {

    /**
     * Enum used to determine the type of element to consider.
     */
    public enum ElementType {
        /**
         * Inserting or reordering constants changes their ordinal() values.
         */
        SEGMENT, HOTEL, INSURANCE, MCO, SSR
    };

    public ElementType getType();

    public Amount getBaseFare();

    public Amount getTaxTotal();

    public String getValidatingCarrier();

    public FlightData[] getFlightInformation();

}
