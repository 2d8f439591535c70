package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * This Class provides utility methods to add stopover flags to the request.
 * For every element except the last one, the identifier (tattoo number or segment id)
 * of the segment departing latest (compared in GMT) is added to the given set.
 */
public final class StopoverFlagUtility {
    /**
     * the logger
     */
    private Logger                  s_logger                  = LoggerFactory.getLogger(StopoverFlagUtility.class);

    /** LocalToGMTService to be used to convert the date to GMT dates */
    private LocalToGMTDateService   m_gmtService              = null;

    /**
     * Leaves the date service unset; it is then created on the first call to
     * addStopoverFlagsToRequest, or supplied through setGmtService.
     */
    public StopoverFlagUtility() {

    }

    public StopoverFlagUtility(LocalToGMTDateService gmtService) {
        m_gmtService = gmtService;
    }

    /**
     * Selects which segment value is collected as the stopover identifier.
     */
    enum STOPOVER_ID_TYPE {
        STOPOVER_ID_TYPE_TATTOO_NUMBER,
        STOPOVER_ID_TYPE_SEGMENT_ID
    }

    public void addStopoverFlagsToRequest(Itinerary requestedItinerary, Set<Integer> setForceStopOver) {
        addStopoverFlagsToRequest(requestedItinerary, setForceStopOver, STOPOVER_ID_TYPE.STOPOVER_ID_TYPE_TATTOO_NUMBER);
    }

    public void addStopoverFlagsToRequestBySegmentId(Itinerary requestedItinerary, Set<Integer> setForceStopOver) {
        addStopoverFlagsToRequest(requestedItinerary, setForceStopOver, STOPOVER_ID_TYPE.STOPOVER_ID_TYPE_SEGMENT_ID);
    }


    /**
     * Adds to the given set the identifier of the latest departing segment of every element
     * except the last one
     *
     * @param requestedItinerary The itinerary on which stopover processing needs to be performed
     * @param setForceStopOver The set receiving the stopover segment identifiers
     * @param idType The kind of identifier to collect
     */
    private void addStopoverFlagsToRequest(Itinerary requestedItinerary, Set<Integer> setForceStopOver,
                                           STOPOVER_ID_TYPE idType) {
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("addStopoverFlagsToRequest(DataList listItinerary)");
        }

        // Lazy default so instances built with the no-argument constructor still work; a service
        // that was injected or set is kept.
        if (m_gmtService == null) {
            m_gmtService = new LocalToGMTDateService(true);
        }

        List<Element> elements = requestedItinerary.getElements();
        if (elements != null) {
            int numElements = elements.size();
            if (numElements > 1) {
                // Stops before the last element, so the final element never contributes a
                // stopover. With three elements, only elements 0 and 1 are processed.
                for (int i = 0; i < numElements - 1; i++) {
                    // Starts at the epoch so that any later departure date wins the first
                    // comparison.
                    Date latestDate = new Date(0);
                    String latestLocation = null;
                    Integer stopoverSegIdentifier = null;
                    Element element = elements.get(i);
                    int n = element.getNumberOfSegments();
                    for (int j = 0; j < n; j++) {
                        Segment segment = element.getSegment(j);
                        Date date = segment.getDepartureDate();
                        String location = segment.getDeparturePoint();

                        // Gives the epoch start date the first segment's location, so the first
                        // comparison has a location on both sides.
                        if (latestLocation == null) {
                            latestLocation = location;
                        }

                        // Strict comparison: when two segments depart at the same GMT instant, the
                        // earlier one in the element is kept.
                        if (m_gmtService.compareDatesInGMT(date, location, latestDate, latestLocation) > 0) {
                            // latest departing segment so far
                            latestDate = date;
                            latestLocation = location;
                            stopoverSegIdentifier = getStopoverSegIdentifier(segment, idType);
                        }
                    }
                    // An element with no segments, or with none departing after the epoch, passes
                    // null to the set.
                    setForceStopOver.add(stopoverSegIdentifier);
                }
            }
        }
    }

    /**
     * Returns null for any type other than the two handled here.
     */
    private Integer getStopoverSegIdentifier(Segment segment, STOPOVER_ID_TYPE idType) {
        Integer stopoverSegIdentifier = null;
        if (idType.equals(StopoverFlagUtility.STOPOVER_ID_TYPE.STOPOVER_ID_TYPE_TATTOO_NUMBER)) {
            stopoverSegIdentifier =  segment.getTattooNumber() == null ? null : Integer.valueOf(segment.getTattooNumber());
         } else if (idType.equals(StopoverFlagUtility.STOPOVER_ID_TYPE.STOPOVER_ID_TYPE_SEGMENT_ID)) {
            stopoverSegIdentifier = segment.getId();
        }
        return stopoverSegIdentifier;
    }

    /**
     * Sets m_gmtService
     * 
     * @param gmtService The value to assign to m_gmtService
     */
    public void setGmtService(LocalToGMTDateService gmtService) {
        this.m_gmtService = gmtService;
    }

}
