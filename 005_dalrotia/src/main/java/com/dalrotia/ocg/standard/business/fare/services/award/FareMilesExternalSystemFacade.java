/*
 * Extends the abstract facade with the two inputs it needs. The PNR creation date is taken as the
 * current time in the city given by the office ID. The bounds are one per itinerary element of the
 * first trip. Both are built anew on each call, while the entity factory is created once per
 * facade and reused for every bound.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemSegment;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.List;

/**
 * Provides the external miles system with the PNR creation date and the bounds of the first trip.
 */
public class FareMilesExternalSystemFacade extends AbstractFareExternalSystemMilesFacade
{

    /**
     * Office IDs are read as starting with a three-character city code.
     */
    private static final int LOCATION_CODE_LEN = 3;

    private final ExternalSystemEntityFactory m_EntityFactory;


    public FareMilesExternalSystemFacade(DataMap siteParameters,
                                         TripList tripList,
                                         String officeID, String[] externalIds)
            throws FareBaseException {
        super(siteParameters, tripList, officeID, externalIds);
        m_EntityFactory = new ExternalSystemEntityFactory();
    }


    protected Calendar obtainPnrCreationDate() {
        Calendar calendar = Calendar.getInstance();
        LocalToGMTDateService dateService = new LocalToGMTDateService();
        // Uses the current time in that city rather than any stored creation date.
        calendar.setTime(dateService.getNowInCity(getOfficeIDCity()));
        return calendar;
    }


    protected ExternalSystemBoundWithSegments[] obtainBounds() {

        Trip globalTrip = tripList().getFirstTrip();

        List elementsList = globalTrip.getItinerary().getElements();
        Element[] elements = (Element[]) elementsList.toArray(new Element[elementsList.size()]);
        ExternalSystemBoundWithSegments[] bounds = new ExternalSystemBoundWithSegments[elements.length];
        // Bounds keep the itinerary's element order, and each element's segments are converted
        // against the first trip. An itinerary with two elements yields two bounds.
        for (int i = 0; i < elements.length; i++) {

            ExternalSystemSegment[] ocSegments =
                    toExternalSystemSegments(elements[i].getSegments(), globalTrip);
            bounds[i] = m_EntityFactory.createBoundWithSegments(ocSegments);
        }

        return bounds;
    }


    private String getOfficeIDCity() {
        // Only IDs longer than three characters give a city. A nine-character ID gives its first
        // three characters, while an ID of exactly three characters gives null.
        return getOfficeID().length() > LOCATION_CODE_LEN ? getOfficeID().substring(0, LOCATION_CODE_LEN)
                : null;
    }
}
