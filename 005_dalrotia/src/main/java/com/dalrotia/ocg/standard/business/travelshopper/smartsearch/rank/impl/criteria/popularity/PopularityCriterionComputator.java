/*
 * Scores a smart search proposal by how often the traveller booked the same flights before for the
 * same requested element. initialize must run first: it stores the availability input, the ranking
 * time, the segment match limit in milliseconds and the traveller's journey history.
 * computeCriterionValue then averages a per-element score over the proposal's elements. That score
 * is the recency-weighted share of past bookings in the matching history group whose segments
 * share supplier code, transport number and departure time within the limit. Missing history gives
 * 0 throughout.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.popularity;

import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.smartsearch.ElementGroupContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.JourneyContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SingleElementContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.smartsearch.SmartSearchSingleProposalHelper;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.ISemCriterionValueComputator;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementHelper;

import java.util.Iterator;

/**
 * Popularity of a proposal for the traveller: for each of its elements, the share of the past
 * bookings of the traveller for the same requested element (the contextualization data of the
 * search) that took the same flights, each booking weighted by its recency (1 / (1 + age in
 * years)). The popularity of a proposal is the average over its elements, 0 without history.
 * 
 * @see ISemCriterionValueComputator
 */
public class PopularityCriterionComputator implements ISemCriterionValueComputator {

    /** Site parameter: the largest gap, in minutes, between the departures of two matching segments. */
    private static final String SEGMENT_MATCH_LIMIT = "SITE_SSCH_SEG_MATCH_LIMIT";

    /**
     * 365.25 days of milliseconds, 31,557,600,000, so ages come out as fractional years.
     */
    private static final double MILLISECONDS_PER_YEAR = 365.25 * 24 * 60 * 60 * 1000;

    /**
     * Used to find the requested element of each proposal element.
     */
    private Input m_input;

    /** The past bookings of the traveller, null when there are none. */
    private JourneyContextualizationData m_journeyData;

    /** The largest gap between the departures of two matching segments, in milliseconds. */
    private long m_segmentMatchLimit;

    /** The date of the ranking, in milliseconds. */
    private long m_currentTime;

    /**
     * The stored input, ranking time, match limit and journey history are read by
     * computeCriterionValue and its helpers. Before this runs, the journey data is null and every
     * score is 0.
     */
    public void initialize(SemRankingServiceConfiguration config) {
        m_input = config.getAvailabilityInput();
        m_currentTime = config.getCurrentDate().getTimeInMillis();
        Integer limit = DatabaseHandlerWrapper.getIntegerParameter(config.getSiteContext(), SEGMENT_MATCH_LIMIT);
        // Minutes to milliseconds: 30 gives 1,800,000. A missing parameter gives 0, so only
        // identical departure times match.
        m_segmentMatchLimit = (limit == null ? 0 : limit.longValue()) * 60000L;
        // Only this input type carries contextualization data; with any other input the journey
        // data is not set here and scores stay 0.
        if (m_input instanceof AvailabilityInput) {
            SmartSearchContextualizationData data = ((AvailabilityInput) m_input).getCommon().getContextualizationData();
            if (data != null && data.getUserData() != null) {
                m_journeyData = data.getUserData().getJourneyData();
            }
        }
    }

    public float computeCriterionValue(SmartSearchSingleProposal recommendation) {
        if (m_journeyData == null) {
            return 0;
        }
        // A proposal that stands for a single element is scored on that element alone, not
        // averaged.
        if (SmartSearchElementHelper.isElement(recommendation)) {
            return (float) popularityOfElement(recommendation, SmartSearchElementHelper.getElementIndex(recommendation));
        }
        int elementsSize = recommendation.getAvailabilitySolution().getElementsSize();
        double result = 0;
        for (int elementIndex = 0; elementIndex < elementsSize; elementIndex++) {
            result += popularityOfElement(recommendation, elementIndex);
        }
        // A plain average: elements scoring 0.714 and 0 give 0.357. A proposal without elements
        // scores 0 rather than dividing by zero.
        return elementsSize == 0 ? 0 : (float) (result / elementsSize);
    }

    /**
     * @return the recency-weighted share of the past bookings for the requested element of the
     *         element that took its flights
     */
    private double popularityOfElement(SmartSearchSingleProposal recommendation, int elementIndex) {
        // No history group for the requested element means no evidence, so the element scores 0.
        ElementGroupContextualizationData history = getHistory(
                SmartSearchSingleProposalHelper.getRequestedElement(m_input, recommendation, elementIndex));
        if (history == null) {
            return 0;
        }
        Element proposed = recommendation.getAvailabilitySolution().getElementAt(elementIndex).getElement();
        double total = 0;
        double matching = 0;
        for (int i = 0; i < history.getElementsSize(); i++) {
            SingleElementContextualizationData booking = history.getElementAt(i);
            double weight = getRecencyWeight(booking);
            total += weight;
            if (isSameElement(proposed, booking.getElement())) {
                matching += weight;
            }
        }
        // Bookings aged 0, 1 and 3 years weigh 1, 0.5 and 0.25. If the first and third match, the
        // score is 1.25 / 1.75, about 0.714. A group with no bookings gives 0.
        return total == 0 ? 0 : matching / total;
    }

    private ElementGroupContextualizationData getHistory(RequestedElement requested) {
        for (Iterator<ElementGroupContextualizationData> it = m_journeyData.getElementsIterator(); it.hasNext();) {
            ElementGroupContextualizationData group = it.next();
            // The == check lets a null requested element match a group with a null requested
            // element; otherwise equals decides, and the first matching group wins.
            if (group.getRequested() == requested || (group.getRequested() != null && group.getRequested().equals(requested))) {
                return group;
            }
        }
        return null;
    }

    private double getRecencyWeight(SingleElementContextualizationData booking) {
        // A booking without a creation date counts with full weight, like a booking made now.
        if (booking.getCreationDate() == null) {
            return 1;
        }
        // Creation dates after the ranking time are clamped to age 0, so the weight never exceeds
        // 1.
        double ageInYears = Math.max(0, m_currentTime - booking.getCreationDate().getTime()) / MILLISECONDS_PER_YEAR;
        return 1 / (1 + ageInYears);
    }

    /**
     * @return true when both elements take the same flights (supplier and number), each departing
     *         within the segment match limit of the other
     */
    private boolean isSameElement(Element proposed, Element booked) {
        // The segment counts must match, since segments are compared position by position; a
        // proposal with one extra connection never matches.
        if (booked == null || proposed.getSegmentsSize() != booked.getSegmentsSize()) {
            return false;
        }
        for (int i = 0; i < proposed.getSegmentsSize(); i++) {
            Segment proposedSegment = proposed.getSegmentAt(i);
            Segment bookedSegment = booked.getSegmentAt(i);
            // Any non-transportation segment on either side makes the elements different.
            if (!(proposedSegment instanceof TransportationSegment) || !(bookedSegment instanceof TransportationSegment)
                    || !isSameFlight((TransportationSegment) proposedSegment, (TransportationSegment) bookedSegment)) {
                return false;
            }
            // Departures must be within the limit in either direction: with 30 minutes, 10:00
            // against 10:25 matches but 10:00 against 10:31 does not. A missing start date never
            // matches.
            if (proposedSegment.getStartDate() == null || bookedSegment.getStartDate() == null
                    || Math.abs(proposedSegment.getStartDate().getTime() - bookedSegment.getStartDate().getTime()) > m_segmentMatchLimit) {
                return false;
            }
        }
        return true;
    }

    private boolean isSameFlight(TransportationSegment proposed, TransportationSegment booked) {
        String proposedSupplier = proposed.getMarketingSupplier() == null ? null : proposed.getMarketingSupplier().getCode();
        String bookedSupplier = booked.getMarketingSupplier() == null ? null : booked.getMarketingSupplier().getCode();
        // Both the marketing supplier code and the transport number must be present on the
        // proposed segment and equal on the booked one; a missing supplier on either side never
        // matches.
        return proposedSupplier != null && proposedSupplier.equals(bookedSupplier)
                && proposed.getTransportNumber() != null && proposed.getTransportNumber().equals(booked.getTransportNumber());
    }
}
