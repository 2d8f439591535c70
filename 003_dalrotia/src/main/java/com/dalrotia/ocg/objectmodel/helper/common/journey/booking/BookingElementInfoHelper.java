package com.dalrotia.ocg.objectmodel.helper.common.journey.booking;

import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingElementInfo;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.TerminalLocationHelper;

import java.util.Date;

/**
 * This class contains helper method to create object
 * {@link BookingElementInfo}
 * 
 */
public class BookingElementInfoHelper {
    
    /**
     * This method creates an object {@link BookingElementInfo}
     *
     * @param start start date of the segment 
     * @param end end date of the segment
     * @param from location from
     * @param to location to
     * @return {@link BookingElementInfo}
     */
    public static BookingElementInfo createBookingElementInfo(final Date start, final Date end, final String from,
            final String to) {
        final BookingElementInfo be = new BookingElementInfo();
        final TransportationSegment tSeg = new TransportationSegment();
        // LocationHelper.createLocation always returns a Location, so neither terminal location is
        // null here. A null code still gives a Location whose code is null.
        final TerminalLocation fromLocation = TerminalLocationHelper.createTerminalLocation(LocationHelper
                .createLocation(from));
        final TerminalLocation toLocation = TerminalLocationHelper.createTerminalLocation(LocationHelper.createLocation(to));
        tSeg.setFrom(fromLocation);
        tSeg.setTo(toLocation);
        // Dates are stored as given, and the order of start and end is not checked.
        tSeg.setStartDate(start);
        tSeg.setEndDate(end);
        final ServiceSegmentInfo segmenInfo = new ServiceSegmentInfo();
        segmenInfo.setSegment(tSeg);
        // The element always holds exactly this one segment, at index 0.
        be.addSegmentAt(0, segmenInfo);
        return be;
    }
}
