package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.MarketSpecificSettings;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;

/**
 * This class match the shopping algorithm to use for a given availability element info.
 */
public class AlgorithmMatcher {
    /**
     * Both fields stay null when the protected no-argument constructor is used.
     */
    private MarketSpecificSettings m_mktSettings;
    private String m_countryPos;

    /** Creates an instance without settings. */
    protected AlgorithmMatcher() {
    }

    /**
     * 
     * Creates instance of this class.
     * @param context business context
     * @throws FareInvalidConfigException if a mandatory configuration parameter is not found.
     */
    public AlgorithmMatcher(MgdsPricerBusinessContext context) throws FareInvalidConfigException {
        m_mktSettings = new MarketSpecificSettings(context);
        // The point of sale is configured as a city; only its country is kept for market matching.
        String pos = FareDatabaseHandler.getStringParameter(context.getSiteContext(), "SITE_POINT_OF_SALE");
        m_countryPos = FareDatabaseHandler.getCountryFromCity(pos);   
    }

    /**
     * Determines the shopping algorithm from the departure and destination of the element.
     * @param elementInfo availability element info
     * @return the matching shopping algorithm
     * @throws MgdsShopperException if the algorithm cannot be determined
     */
    public ShoppingAlgorithm getMatchingAlgorithm(AvailabilityElementInfo elementInfo) throws MgdsShopperException {
        // The market runs from the first segment's origin to the last segment's destination, so
        // intermediate stops are ignored: A-B then B-C matches as A to C. Every segment is assumed
        // to be a transportation segment.
        TransportationSegment firstSegment =
            (TransportationSegment) elementInfo.getSegmentAt(0).getSegment();
        Location departureLocation = firstSegment.getFrom().getLocation();

        TransportationSegment lastSegment =
            (TransportationSegment) elementInfo.getSegmentAt(elementInfo.getSegmentsSize() - 1)
            .getSegment();
        Location destinationLocation = lastSegment.getTo().getLocation();

        // The last argument is true only for single-segment elements.
        return m_mktSettings.getShoppingAlgorithm(departureLocation,
            destinationLocation, m_countryPos, elementInfo.getSegmentsSize() == 1);
    }

    /**
     * @return the m_mktSettings
     */
    public MarketSpecificSettings getMktSettings() {
        return m_mktSettings;
    }
}
