/*
 * Adapts a rebooking request for the miles external system: each given element becomes one bound
 * of external segments, and the PNR creation date, set after construction, is supplied as a
 * calendar.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemSegment;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;

public class RebookingFareMilesExternalSystemFacade extends AbstractFareExternalSystemMilesFacade {

    /**
     * Must be set through setPnrCreationDate before obtainPnrCreationDate runs, because the
     * constructor leaves it null.
     */
    private Date m_PnrCreationDate;
    private Element[] m_Elements;

    private final ExternalSystemEntityFactory m_entityFactory = new ExternalSystemEntityFactory();

    public RebookingFareMilesExternalSystemFacade(final Element[] elements, final DataMap siteParameters, final TripList tripList, final String officeID,
                                                  final String[] externalIds) throws FareBaseException {
        super(siteParameters, tripList, officeID, externalIds);
        m_Elements = elements;
    }

    @Override
    protected ExternalSystemBoundWithSegments[] obtainBounds() {
        // Bounds match the elements array one to one, so bound i describes m_Elements[i].
        ExternalSystemBoundWithSegments[] bounds = new ExternalSystemBoundWithSegments[m_Elements.length];
        for (int i = 0; i < m_Elements.length; i++) {
            // Every element's segments are converted against the same first trip of the list, not
            // a trip matched to the element.
            Trip globalTrip = tripList().getFirstTrip();
            ExternalSystemSegment[] ocSegments = toExternalSystemSegments(m_Elements[i].getSegments(), globalTrip);
            bounds[i] = m_entityFactory.createBoundWithSegments(ocSegments);
        }
        return bounds;
    }

    @Override
    protected Calendar obtainPnrCreationDate() {
        // Uses the JVM default time zone and applies no offset shift, unlike
        // OCStrategy.shiftTimeToCalendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(m_PnrCreationDate);
        return calendar;
    }

    public void setPnrCreationDate(Date pnrCreationDate) {
        m_PnrCreationDate = pnrCreationDate;
    }

}
