package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check for Departure destinations, with the possibility to have many times
 * Location:date:time
 * 
 */
public class DepartureDestinationCheck extends DestinationCheck {

    /**
     * Constructor.
     * 
     * @param input
     *            Input
     */
    public DepartureDestinationCheck(DataMap input) {
        addCheck(new DateSequenceCheck(10030,
                10031, 10032, 10201));

        // The location lists are shared by reference. The field initialisers have run before this
        // body, so the lists are non-null here.
        addCheck(new ComplexCountCheck(m_departureLocations, m_arrivalLocations, input));
    }

}
