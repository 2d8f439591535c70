/*
 * Parses each recommandationSegmentsFareDetails element into a RecommendationSegmentsFareDetails
 * object. Opening the element creates a fresh object. The recommendationSegRef and
 * segmentMonetaryInformation children are handed to their own handlers, and finished objects
 * collect in a list. On completion the list is copied, in document order, into the
 * recommendationSegmentsFareDetails array of the parent Recommendation.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class RecommendationSegmentsFareDetailsHandler extends BaseElementHandler {
    RecommendationSegmentsFareDetailsHandler() {
        m_list = new LinkedList();
        m_elementTag = "recommandationSegmentsFareDetails";
    }

    @Override
    protected void openElement(String qName) {
        super.openElement(qName);
        m_currentRecommendationSegmentsFareDetails = new RecommendationSegmentsFareDetails();
    }

    @Override
    protected void closeElement(String qName) {
        // An element is kept only if at least one child filled it; one with neither a segment
        // reference nor monetary information is dropped.
        if ((m_currentRecommendationSegmentsFareDetails.recommendationSegRef != null)
                || (m_currentRecommendationSegmentsFareDetails.segmentMonetaryInformation != null)) {
            m_list.add(m_currentRecommendationSegmentsFareDetails);
        }

        super.closeElement(qName);
    }

    @Override
    protected void dispatchInnerElements(String qName) {
        if ("recommendationSegRef".equals(qName)) {
            dispatchInnerNextElement(new RecommendationSegmentRefHandler(), qName);
        } else if ("segmentMonetaryInformation".equals(qName)) {
            dispatchInnerNextElement(new SegmentMonetaryInformationHandler(), qName);
        }
    }

    @Override
    protected void endInnerElement(String qName) {
        // An inner end tag carrying this element's own name also appends the current object and
        // clears it.
        if ("recommandationSegmentsFareDetails".equals(qName)) {
            m_list.add(m_currentRecommendationSegmentsFareDetails);
            m_currentRecommendationSegmentsFareDetails = null;
        }

        super.endInnerElement(qName);
    }

    @Override
    public Object currentResponseElement() {
        return m_currentRecommendationSegmentsFareDetails;
    }

    @Override
    public void complete() {
        // The array is presized to the list length so toArray fills it directly; when no element
        // was kept, the result is an empty array, not null.
        final int len = m_list.size();
        final Recommendation pc = (Recommendation) m_father.responseElement();
        pc.recommendationSegmentsFareDetails = (RecommendationSegmentsFareDetails[]) m_list.toArray(
                new RecommendationSegmentsFareDetails[len]);
    }

    private List m_list = null;
    private RecommendationSegmentsFareDetails m_currentRecommendationSegmentsFareDetails = null;
}
