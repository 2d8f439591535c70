/*
 * Merges shuttle availability elements that share a routing into one element whose segments are
 * OpenTransportationSegment containers. The panels of a provider availability output are processed
 * one element group at a time: first each panel's own groups, then the groups of each combining
 * solution. Within a group, an element qualifies when its first segment is an open transportation
 * segment or a transportation segment with the open flag set. Qualifying elements are keyed by
 * their list of departure and arrival codes. The first element found for a key is rebuilt in place
 * as the aggregate, and the segments of later elements with the same key are appended to the
 * aggregate's open segments, position by position.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.postprocessor;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.OpenTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.helper.common.journey.OpenTransportationSegmentHelper;
import com.dalrotia.ocg.objectmodel.helper.common.journey.SegmentHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This post process creates an open transportation segment for the iberia shuttle segments that have the
 * "open" flag set.
 */
public class IberiaShuttlePostProcessor implements PostProcessor
{
    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor#postProcess(
     * com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PostProcessor.Transaction,
     *    java.util.Collection,
     *    com.dalrotia.ocg.standard.business.middleware.error.ErrorList,
     *    com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    public void postProcess(Transaction currentTransaction,
                            Collection previousTransactions,
                            ErrorList errorList,
                            SiteContext siteContext) {
        // The output is cast without a check, so a transaction whose output is not a
        // ProviderAvailabilityOutput fails with a ClassCastException before any panel is touched.
        ProviderAvailabilityOutput output = (ProviderAvailabilityOutput) currentTransaction.getOutput();
        for (Iterator<Panel> panelIterator = output.getPanelsIterator(); panelIterator.hasNext();) {
            aggregatePanel(panelIterator.next());
        }
    }

    /**
     * Each group gets its own routing map, so elements are only ever merged with elements of the
     * same group.
     */
    private void regroupElements(Iterator<ProposedElementGroup> elementsIterator) {
        while (elementsIterator.hasNext()) {
            ProposedElementGroup proposedElementGroup = elementsIterator.next();
            regroupOpenAvailabilityElementInfoByNumberOfSegment(proposedElementGroup);
        }
    }

    /**
     * Panel-level groups are regrouped first, then the groups of every proposal solution in every
     * day tab.
     */
    private void aggregatePanel(Panel panel) {
        regroupElements(panel.getElementsIterator());
        for (Iterator<DayProposal> tabsIterator = panel.getTabsIterator(); tabsIterator.hasNext();) {
            DayProposal tab = tabsIterator.next();
            for (Iterator<AvailabilityProposal> proposalsIterator = tab.getProposalsIterator(); proposalsIterator
                    .hasNext();) {
                AvailabilityProposal proposal = proposalsIterator.next();
                // Every solution is cast to CombiningAvailabilitySolution, and any other solution
                // type raises a ClassCastException.
                CombiningAvailabilitySolution solution = (CombiningAvailabilitySolution) proposal.getSolution();
                regroupElements(solution.getElementsIterator());
            }
        }
    }

    private void regroupOpenAvailabilityElementInfoByNumberOfSegment(ProposedElementGroup proposedElementGroup) {
        // Maps a routing key to the element chosen as the aggregate for it; a List key compares by
        // content, so two elements with routing [A, B] share one entry.
        Map<List<String>, AvailabilityElementInfo> rootOpenElementInfo
            = new HashMap<List<String>, AvailabilityElementInfo>();
        for (Iterator<AvailabilityElementInfo> elementsIterator = proposedElementGroup.getProposedElementsIterator();
                 elementsIterator.hasNext();) {
            AvailabilityElementInfo availElementInfo = elementsIterator.next();
            // Only the first segment decides whether the whole element is treated as open; later
            // segments are not checked.
            boolean isOpenTransportationSegment
                = availElementInfo.getSegmentAt(0).getSegment() instanceof OpenTransportationSegment;
            boolean isTransportationSegment
                = availElementInfo.getSegmentAt(0).getSegment() instanceof TransportationSegment;
            boolean isOpen = isTransportationSegment
                         && ((TransportationSegment) availElementInfo.getSegmentAt(0).getSegment()).getOpen();
            if ((isTransportationSegment && isOpen) || isOpenTransportationSegment) {
                int nbSegment = availElementInfo.getSegmentsSize();
                // Segments are collected before the aggregate may be created, because
                // createAggregatedAvailabilityElementInfo replaces this element's segments with
                // new open segments and the originals would otherwise be lost.
                List<TransportationSegment> segmentsToAdd
                    = getAvailElementInfoListOfSegments(availElementInfo, nbSegment, isTransportationSegment);
                // The key is built from the element's segments as they are before any conversion
                // into open segments.
                List<String> currentRoute = determineRouting(availElementInfo);
                AvailabilityElementInfo destAvailabilityElementInfo = rootOpenElementInfo.get(currentRoute);
                if (destAvailabilityElementInfo == null) {
                    destAvailabilityElementInfo = createAggregatedAvailabilityElementInfo(currentRoute,
                                                                                                   rootOpenElementInfo,
                                                                                                   availElementInfo,
                                                                                                   segmentsToAdd);
                }
                // The key holds two codes per segment, so every element under one key has the same
                // segment count as the aggregate and index i stays in range. For the element that
                // has just become the aggregate, its own segments are added here as well, after
                // being used to fill the new open segments. For example, two one-segment elements
                // A to B both get key [A, B], and the aggregate's single open segment ends up
                // holding both segments.
                for (int i = 0; i < nbSegment; i++) {
                    ((OpenTransportationSegment) destAvailabilityElementInfo.getSegmentAt(i).getSegment())
                            .addSegment(segmentsToAdd.get(i));
                }
            }
            // Every visited element is taken out of the group. Aggregates are put back after the
            // loop, so removing them here keeps each one from appearing twice.
            elementsIterator.remove();
        }
        // HashMap iteration has no fixed order, so the aggregates are appended in an order
        // unrelated to where their source elements stood.
        for (Iterator<Map.Entry<List<String>, AvailabilityElementInfo>> rootOpenElementInfoIterator
            = rootOpenElementInfo.entrySet().iterator(); rootOpenElementInfoIterator.hasNext();) {
            proposedElementGroup.addProposedElement(rootOpenElementInfoIterator.next().getValue());
        }
    }

    /**
     * Returns the plain segments to add, one per position. These are the element's own segments
     * when its first segment is a transportation segment, and otherwise the first segment held
     * inside each of its open segments.
     */
    private List<TransportationSegment> getAvailElementInfoListOfSegments(AvailabilityElementInfo availElementInfo,
                                                                                  int nbSegment,
                                                                                  boolean isTransportationSegment) {
        List<TransportationSegment> segmentsToAdd = new ArrayList<TransportationSegment>(nbSegment);
        if (isTransportationSegment) {
            for (int i = 0; i < nbSegment; i++) {
                segmentsToAdd.add((TransportationSegment) availElementInfo.getSegmentAt(i).getSegment());
            }
        } else {
            for (int i = 0; i < nbSegment; i++) {
                segmentsToAdd.add(((OpenTransportationSegment) availElementInfo.getSegmentAt(i).getSegment())
                        .getSegmentAt(0));
            }
        }
        return segmentsToAdd;
    }

    /**
     * Turns the given element into the aggregate for its routing. The element's segment list is
     * emptied, and each position gets a new open segment filled from the matching plain segment,
     * set on both the segment info and the element. The element is then registered in the map
     * under its key.
     */
    private AvailabilityElementInfo createAggregatedAvailabilityElementInfo(List<String> currentRoute,
                                           Map<List<String>, AvailabilityElementInfo> rootOpenElementInfo,
                                           AvailabilityElementInfo availElementInfo,
                                           List<TransportationSegment> segmentsToAdd) {
        // The count is read before clearSegments, so the loop runs over the element's original
        // size.
        int nbSegment = availElementInfo.getSegmentsSize();
        availElementInfo.getElement().clearSegments();
        for (int i = 0; i < nbSegment; i++) {
            OpenTransportationSegment currentOpenTransportationSegment = new OpenTransportationSegment();
            OpenTransportationSegmentHelper.fillWithTransportationSegment(currentOpenTransportationSegment,
                                                                          segmentsToAdd.get(i));
            availElementInfo.getSegmentAt(i).setSegment(currentOpenTransportationSegment);
            availElementInfo.getElement().addSegment(currentOpenTransportationSegment);
        }
        rootOpenElementInfo.put(currentRoute, availElementInfo);
        return availElementInfo;
    }

    /**
     * Determine the routing.
     *
     * @param elementInfo the element info
     * @return the departure and arrival location codes of each segment, in order
     */
    protected static List<String> determineRouting(AvailabilityElementInfo elementInfo) {
        // Two entries per segment, origin then destination: a two-segment element A to B to C
        // gives [A, B, B, C].
        List<String> routing = new ArrayList<String>(2 * elementInfo.getSegmentsSize());
        for (int indexSegment = 0; indexSegment < elementInfo.getSegmentsSize(); indexSegment++) {
            AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(indexSegment);
            // The helper resolves whatever segment type is stored to a transportation segment
            // before its locations are read.
            TransportationSegment segment = SegmentHelper.getTransportationSegment(segmentInfo.getSegment());
            routing.add(segment.getFrom().getLocation().getLocation().getCode());
            routing.add(segment.getTo().getLocation().getLocation().getCode());
        }
        return routing;
    }
}
