package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FlightPreference;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is a builder that wraps a FlightPreference object in a Map
 */
public class FlightPreferenceDataMapBuilder implements
        DataMapBuilderInterface<FlightPreference> {

    /**
     * Shared instance returned by getInstanceOf. The class has no instance fields, so one instance
     * can serve every caller.
     */
    private final static FlightPreferenceDataMapBuilder m_instance = new FlightPreferenceDataMapBuilder();

    /**
     * Protected rather than private, so subclasses can still be created.
     */
    protected FlightPreferenceDataMapBuilder() {
    }

    public static FlightPreferenceDataMapBuilder getInstanceOf() {
        return m_instance;
    }

    /**
     * Builder method that wraps a FlightPreference object in a Map
     * 
     * @param flightPreference
     *            the FlightPreference object to be wrapped
     * @param context
     *            the context to be used during the build process
     * @return a DataMap object that wraps the FlightPreference object in the
     *         form of name-value pairs.
     */
    @Override
    public DataMap build(FlightPreference flightPreference,
            DataMapBuilderContext context) {
        // flightPreference must not be null. AIRLINE, FLIGHT_NUMBER and RBD are each present only
        // when their getter returns non-null, so readers must treat a missing key as unset.
        DataMap flightPreferenceOutput = new DataMap();

        final String airline = flightPreference.getAirline();
        if (airline != null) {
            flightPreferenceOutput.put("AIRLINE", airline);
        }

        final String flightNumber = flightPreference.getFlightNumber();
        if (flightNumber != null) {
            flightPreferenceOutput.put("FLIGHT_NUMBER",
                    flightNumber);
        }

        final String rbd = flightPreference.getRbd();
        if (rbd != null) {
            flightPreferenceOutput.put("RBD", rbd);
        }

        return flightPreferenceOutput;
    }

}
