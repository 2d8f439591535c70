package com.dalrotia.ocg.standard.business.valuepricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;

import java.util.Iterator;

/**
 * Abstract class defining the recommendation rule.
 */
public abstract class RecommendationFilterImpl implements RecommendationFilter {

    /**
     * Check the filter validity. Returns true if one of the segments is not valid.
     *
     * @param theTrip on which the recommendation filtering should be applied.
     * @return boolean indicating the filtering of the recommendation.
     *          Returns true if the recommendation is not valid and should be filtered out.
     */
    @Override
    public boolean filterRecommendationOut(Trip theTrip) {
        Itinerary itinerary = theTrip.getItinerary();
        // A trip with no itinerary, or one without elements, is never filtered out by any filter.
        if (itinerary != null && itinerary.hasElement()) {
            Iterator elements = itinerary.elementIterator();
            while (elements.hasNext()) {
                Element currentElement = (Element) elements.next();
                // Segments are checked element by element. The first invalid segment returns true
                // and stops the scan.
                for (Element.SegmentIterator itSegment = currentElement.segmentIterator();
                     itSegment.hasNext(); ) {
                    Segment currentSegment = itSegment.next();
                    if (!segmentIsValid(currentSegment)) {
                        return true;
                    }
                }
            }
        }
        // This is reached only when every segment passed or there were no segments.
        return false;
    }

    /**
     * Method in charge of looking if the segment is valid. The segment at this point is taken from the recommendation.
     *
     * @param segment on which filter should apply.
     * @return if the segment is valid or not.
     */
    protected abstract boolean segmentIsValid(Segment segment);
}
