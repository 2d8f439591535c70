package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Top level check. Creates a SegmentToFlightCheck
 * for each segment of the outgoing document.
 */
public class AvailabilityResponseCheck extends DataMapCheck {
    /**
     * Reference on the input Datamap
     */
    protected DataMap m_input;
    /**
     * Reference on the global preferences datamap
     */
    protected DataMap m_globalPreferences;

    /**
     * Each entry of LIST_AVAILABILITY gets its own SegmentToFlightCheck sharing this input and
     * these preferences.
     */
    public AvailabilityResponseCheck(DataMap input, DataMap globalPreferences) {
        m_input = input;
        m_globalPreferences = globalPreferences;
        // Add a check for each segment in the LIST_AVAILABILITY.
        addCheck(new DataListCheck("LIST_AVAILABILITY", new SegmentToFlightCheck(m_input, m_globalPreferences)));
    }
    
    /**
     * Without preferences, m_globalPreferences stays null and the segment check gets null
     * preferences.
     */
    public AvailabilityResponseCheck(DataMap input) {
        m_input = input;
        addCheck(new DataListCheck("LIST_AVAILABILITY", new SegmentToFlightCheck(m_input, null)));
    }
}
