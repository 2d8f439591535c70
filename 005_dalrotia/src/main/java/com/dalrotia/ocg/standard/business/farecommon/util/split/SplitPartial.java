/*
 * Splits an itinerary whose segments span several systems: segments are first grouped by system in
 * first-appearance order, then each system group is kept whole if it holds one carrier, or else
 * broken up by element or by carrier.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.split;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SplitPartial extends AbstractSplit {
    protected final SiteContext siteContext;

    public SplitPartial(SiteContext siteContext){
        this.siteContext = siteContext;
    }

    final List split(List groupedSegmentList) {
        List partialSplitResult = new ArrayList();

        SplitByCarrier splitByCarrier = new SplitByCarrier();
        SplitBySystem splitBySystem = new SplitBySystem(siteContext);

        // Flattens the element grouping before grouping by system, so a system group may mix
        // segments of several elements.
        List listGroupSegmentsSplitBySystem = splitBySystem.split(groupedSegmentList);

        for (Iterator i = listGroupSegmentsSplitBySystem.iterator(); i.hasNext(); ) {
            List listSegmentsSplitBySystem = (List) i.next();
            if (!listSegmentsSplitBySystem.isEmpty()) {
                Segment segment = (Segment) listSegmentsSplitBySystem.get(0);

                // The first segment's system stands for the whole group, since every segment in it
                // shares that system.
                String system = splitBySystem.getSystemForCarrier(segment.getAirline());

                if (system == null) {
                	/*
                	 * Segments without any system: kept together if they share one carrier,
                	 * otherwise split by bound.
                	 */

                    if (SplitByCarrier.isMonoCarrier(listSegmentsSplitBySystem)) {
                        partialSplitResult.add(listSegmentsSplitBySystem);
                    } else {
                        List listGroupSegmentsSplitByBound = groupedSegmentList;
                    	// Rebuilds the element grouping restricted to this group's segments,
                    	// dropping elements that have none of them; e.g. elements [[A1],[B1,C1]]
                    	// where only A1 and B1 lack a system give the system-less group [A1,B1]
                    	// with two carriers, so this adds [A1] and [B1] as separate groups.
                    	List filteredListGroupSegmentsSplitByBound = filterInclude(listGroupSegmentsSplitByBound, listSegmentsSplitBySystem);
                    	listGroupSegmentsSplitByBound = filteredListGroupSegmentsSplitByBound;

                        partialSplitResult.addAll(listGroupSegmentsSplitByBound);
                    }
                } else {
                    /*
                     * Segments sharing a system: kept together if they share one carrier, otherwise split by carrier.
                     */

                    if (SplitByCarrier.isMonoCarrier(listSegmentsSplitBySystem)) {
                        partialSplitResult.add(listSegmentsSplitBySystem);
                    } else {
                        // split rather than splitFlat: the group is flattened first, which leaves
                        // an already flat list unchanged.
                        List listGroupSegmentsSplitByCarrier = splitByCarrier.split(listSegmentsSplitBySystem);
                        partialSplitResult.addAll(listGroupSegmentsSplitByCarrier);
                    }
                }
            }
        }

        return partialSplitResult;
    }
}
