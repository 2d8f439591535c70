/*
 * Builds the air availability for a family-pricer request. process derives an input map whose
 * FARE_FAMILY comes from the first destination and hands it to the AirFareDriven implementation
 * the factory returns. It then runs the display check on the result and keeps that result in
 * m_availabilities for getAvailabilities.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.check.AvailabilityAirAvailabiltyDisplayCheck;
import com.dalrotia.ocg.standard.business.air.availability.factory.AirFareDriven;
import com.dalrotia.ocg.standard.business.air.availability.factory.AirFareDrivenFactory;
import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;

/**
 * Creates the availability data using the AirFareDriven implementation
 * provided by the factory.
 *
 */
public class AirAvailability extends com.dalrotia.ocg.standard.business.farecommon.Process implements Serializable {
    /**
     * Holds the result of the last process call; null before the first call.
     */
    protected DataMap m_availabilities;

    /**
     * Top-level process for air availability
     * 
     * @param dataIn
     *            the input data
     * 
     * @return the map of Data Out
     * 
     * @throws AirAvailabilityException
     *             the Air Availability Exception
     */
    public DataMap process(DataMap dataIn, SiteContext siteContext) throws AirAvailabilityException {
        // The factory implementation receives the adjusted copy, not the request itself.
        DataMap availabilityResponse = updateAvailabilityInput(dataIn);

        AirFareDriven airFareDriven = AirFareDrivenFactory.getAirFareDriven(false);

        m_availabilities = airFareDriven.processAvailability(availabilityResponse, siteContext);

        // The check runs after the availability is built and receives both the adjusted input and
        // the result.
        AvailabilityAirAvailabiltyDisplayCheck
                .check(availabilityResponse, null, siteContext, m_availabilities);

        logDataMapOutput(m_availabilities);
        return m_availabilities;
    }

    protected DataMap updateAvailabilityInput(DataMap requestInput) {
        Log.info(this, "updateAvailabilityInput(DataMap input)");
        // A new map receives the request's entries, so the FARE_FAMILY change below is made on it
        // and not at the top level of requestInput.
        DataMap availabilityInput = new DataMap();
        availabilityInput.putAll(requestInput);
        DataMap  destination = availabilityInput.getDataList("LIST_DESTINATION").getDataMapAt(0);
        String requestedFareFamily = destination.getString("FARE_FAMILY");
        // The first destination's family replaces the request-level one; e.g. destination "C" with
        // request "E" gives "C", and no destination value removes FARE_FAMILY entirely.
        if (requestedFareFamily != null) {
            availabilityInput.put("FARE_FAMILY", requestedFareFamily);
        }
        else {
            availabilityInput.remove("FARE_FAMILY");
        }

        return availabilityInput;
    }

    /**
     * Getter.
     * 
     * @return the availabilities
     */
    public DataMap getAvailabilities() {
        return m_availabilities;
    }
}
